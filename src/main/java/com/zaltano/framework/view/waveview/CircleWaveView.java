/*
 * Animates rings that grow outward from a central circle of radius imageRadius and fade as they
 * go. Two parallel lists hold one ring per index, its alpha and its offset beyond imageRadius.
 * Each onDraw paints every ring, grows it by one pixel, recomputes its alpha, drops finished rings
 * and adds a new ring when the newest one has moved width pixels. While running, onDraw requests
 * the next frame itself, but invalidate only passes through while the window has focus, and
 * regaining focus restarts the loop.
 */
package com.zaltano.framework.view.waveview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.zaltano.acc369common.R;

import java.util.ArrayList;
import java.util.List;

public class CircleWaveView extends View {

	private int color = getResources().getColor(R.color.blue);
	private int width = 3;
	private int imageRadius = 80;
	private Paint paint;
	private Integer maxRadius = 150;
	private boolean running = false;

	/**
	 * alphas and radii are kept the same length, and the ring at index i uses both entries.
	 * initPaint seeds one ring at alpha 255 and offset 0.
	 */
	private List<Integer> alphas = new ArrayList<Integer>();
	private List<Integer> radii = new ArrayList<Integer>();
	
	private boolean fill = true;


	public CircleWaveView(Context context) {
		this(context, null);
	}

	public CircleWaveView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleWaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray a = context.obtainStyledAttributes(
				attrs, R.styleable.CicleWaveView, defStyleAttr, 0);
		color = a.getColor(R.styleable.CicleWaveView_wave_circle_color , color);
		width = a.getInt(R.styleable.CicleWaveView_wave_circle_space, width);
		imageRadius = a.getInt(R.styleable.CicleWaveView_center_imageview_radius, imageRadius);
		a.recycle();
		
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		alphas.add(255);
		radii.add(0);
		paint.setColor(color);
	}

	/**
	 * Half the smaller measured side, so the rings stop at the view's edge; a 300 by 200 view
	 * gives 100. Recomputed on every draw.
	 */
	private void updateMaxRadius(){
		if(getMeasuredWidth()>getMeasuredHeight()){
			maxRadius = getMeasuredHeight() / 2 ;
		}else{
			maxRadius = getMeasuredWidth() / 2 ;
		}
	}
	@Override
	public void onDraw(Canvas canvas) {
		updateMaxRadius();
		int xradius = getWidth();
		int yradius = getHeight();
		for (int i = 0; i < alphas.size(); i++) {
			Integer curalpha = alphas.get(i);
			paint.setAlpha(curalpha);
			Integer curradius = radii.get(i);
			// Fill mode paints a translucent disk and then a 5 pixel outline at the same alpha;
			// otherwise only the outline is drawn.
			if(fill){
				paint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(xradius / 2, yradius / 2, imageRadius + curradius, paint);
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(5);
				canvas.drawCircle(xradius / 2, yradius / 2, imageRadius + curradius, paint);
			}else{
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(5);
				canvas.drawCircle(xradius / 2, yradius / 2, imageRadius + curradius, paint);
			}

			if (curalpha > 0 && imageRadius + curradius < maxRadius) {
				// Alpha falls linearly to 0 at maxRadius. With imageRadius 80, offset 40 and
				// maxRadius 150 the ring sits at 120 and alpha becomes 255 * (1 - 120/150) = 51.
				// The new alpha takes effect on the next frame.
				curalpha = (int) (255 * (1.0f - (imageRadius + curradius) * 1.0f / maxRadius));
				alphas.set(i, curalpha);
				curradius = curradius + 1;
				radii.set(i, curradius);
			} else {
				if (curalpha <= 0 || imageRadius + curradius >= maxRadius) {
					radii.remove(i);
					alphas.remove(i);
				}
			}

		}

		// A new ring starts once the newest has grown to width, so rings sit width pixels apart,
		// or when every ring has ended.
		if (radii.isEmpty() || radii.get(radii.size() - 1) == width) {
			addWave();
		}

		if (running)
			invalidate();
	}

	@Override
	public void invalidate() {
		// Skipping repaints without focus pauses the animation while the window lacks focus.
		if (hasWindowFocus()) {
			super.invalidate();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		if (hasWindowFocus && running) {
			invalidate();
		}
	}

	/**
	 * 开始
	 */
	public void start() {
		// Adds a ring on top of the one seeded in initPaint, then asks for the first frame.
		running = true;
		addWave();
		invalidate();
	}

	/**
	 * 停止
	 */
	public void stop() {
		// onDraw no longer requests another frame, so the animation halts after the current one.
		running = false;
	}

	public boolean isRunning() {
		return this.running;
	}

	/**
	 * 扩散颜色
	 * 
	 * @param color
	 */
	public void setColor(int color) {
		this.color = color;
	}
	
	/**
	 * 扩散间距
	 * 
	 * @param i
	 */
	public void setWidth(int i) {
		this.width = i;
	}
	/**
	 * 扩散最大半径
	 * 
	 * @param maxRadius
	 */
	public void setMaxRadius(int maxRadius) {
		this.maxRadius = maxRadius;
	}
	
	/**
	 * 中心图片半径
	 * 
	 * @param imageRadius
	 */
	public void setImageRadius(int imageRadius) {
		this.imageRadius = imageRadius;
		
	}

	public boolean isFill() {
		return fill;
	}

	public void setFill(boolean fill) {
		this.fill = fill;
	}
	
	public void addWave(){
		alphas.add(255);
		radii.add(0);
	}
}
