/*
 * A ScrollView that forwards every scroll change to one optional listener and can animate to a
 * position over 380 ms. The activity uses the listener to toggle its floating tab bar, and the
 * animated scroll to move to the top or to the tabs.
 */
package com.zaltano.acc369school.ui.course;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CourseDetailScrollView extends ScrollView {

	public static interface OnScrollListener
	{
		public void onScroll(int scrollX, int scrollY, int oldX, int oldY);
	}
	
	/**
	 * Only one listener is held; setting another replaces it, and null stops the callbacks.
	 */
	private OnScrollListener scrollListener;
	
	public void setOnScrollListener(OnScrollListener listener)
	{
		this.scrollListener = listener;
	}
	
	public CourseDetailScrollView(Context context) {
		super(context);
	}
	
	public CourseDetailScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CourseDetailScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Runs for every change of scroll position, including each frame of animateScrollTo.
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.onScroll(l, t, oldl, oldt);
		}
	}
	
	// Animates both scroll axes to the target position together
	public void animateScrollTo(int x, int y)
	{

		// The "scrollX" and "scrollY" property names make the animators call setScrollX and
		// setScrollY, so each animated frame reaches onScrollChanged and the listener.
		ObjectAnimator animator1 = ObjectAnimator.ofInt(this, "scrollX", x);
		ObjectAnimator animator2 = ObjectAnimator.ofInt(this, "scrollY", y);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setDuration(380);
		animatorSet.playTogether(animator1, animator2);
		animatorSet.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {

			}
			
			@Override
			public void onAnimationEnd(Animator animation) {

			}
			
			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
		animatorSet.start();
	}
}
