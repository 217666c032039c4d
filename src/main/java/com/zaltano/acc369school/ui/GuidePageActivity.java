/*
 * Shows a first-launch guide as a ViewPager of GIF pages with one dot per page. initViews builds a
 * page and a dot for each entry of guideImages, sizing the dots with the density read in initData,
 * and registers the activity as the page listener. Each page selection or resume goes through
 * updateIndicator, which highlights the matching dot, shows the enter text on the last page and
 * replays that page's GIF. Tapping the last page ends the guide.
 */
package com.zaltano.acc369school.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import session.UserSession;

import android.databinding.ViewDataBinding;

import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.adapter.AdapterViewPager;
import com.zaltano.acc369school.ui.user.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GuidePageActivity extends CheckVersionActivity<ViewDataBinding> implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private LinearLayout dotContainer;
	private List<View> pageViews;
	private List<ImageView> dotViews;
	private AdapterViewPager pagerAdapter;
	private float density;
	/**
	 * Drawable resource ids, one per guide page; the page list, the dots and the indicator loop
	 * all follow its length.
	 */
	private int[] guideImages = new int[0];
	private TextView enterText;
	private View lastPage;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_guidepage;
	}
	
	@Override
	protected int getTitleBarId() {
		return 0;
	}
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		density = getResources().getDisplayMetrics().density;
	}

	@Override
	protected void initViews() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		enterText = (TextView)findViewById(R.id.tv_enter);
		dotContainer = (LinearLayout) findViewById(R.id.ll_dot);

		pageViews = new ArrayList<View>();
		dotViews = new ArrayList<ImageView>();

		LayoutInflater mInflater = LayoutInflater.from(this);
		for (int i = 0; i < guideImages.length; i++) {
			View view = mInflater.inflate(R.layout.activity_guide_step, null);
			GifImageView guideView = (GifImageView) view
					.findViewById(R.id.giv_guide);
			try {
				GifDrawable gifDraw = new GifDrawable(getResources(),
						guideImages[i]);

				guideView.setImageDrawable(gifDraw);
				// A loop count of 1 plays each GIF once, and updateIndicator rewinds and restarts
				// it. A decoding failure is printed, and the page is still added without the
				// animation.
				gifDraw.setLoopCount(1);
			} catch (Exception e) {
				e.printStackTrace();
			}

			pageViews.add(view);

			ImageView dotView = new ImageView(GuidePageActivity.this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Sets a 10 dp right margin between dots, converted to pixels; at density 2.0 this is
			// 20 px.
			layoutParams.setMargins(0, 0, (int) (10 * density), 0);
			dotView.setLayoutParams(layoutParams);

			dotContainer.addView(dotView);

			dotViews.add(dotView);
		}

		pagerAdapter = new AdapterViewPager(GuidePageActivity.this, pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		setupEnterButton();
	}

	/**
	 * 配置按钮
	 */
	private void setupEnterButton() {
		// Only the last page is clickable. It clears the first-launch flag, opens login with the
		// guide transition and finishes this activity so that Back does not return to the guide.
		lastPage = pageViews.get(pageViews.size() - 1);
		lastPage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UserSession userSession = UserSession.getInstance();
				userSession.setFirstLaunch(false);
				Intent intent = new Intent(GuidePageActivity.this,
						LoginActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.guid_in_anim,
						R.anim.guid_out_anim);
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume resets the dots and the enter text to page 0 and restarts page 0's GIF,
		// whatever page the pager is showing.
		updateIndicator(0);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		updateIndicator(position);

	}

	void updateIndicator(int position) {
		for (int i = 0; i < guideImages.length; i++) {
			if (i == position)
				dotViews.get(i).setImageResource(
						R.drawable.shape_circle_grey_more);
			else
				dotViews.get(i).setImageResource(R.drawable.shape_circle_grey);
		}

		if (position == guideImages.length - 1) {
			enterText.setVisibility(View.VISIBLE);
		} else {
			enterText.setVisibility(View.GONE);
		}
		View view = pageViews.get(position);
		GifImageView guideView = (GifImageView) view
				.findViewById(R.id.giv_guide);
		GifDrawable gifDrawable = (GifDrawable) guideView
				.getDrawable();
		// Rewinds to the first frame before starting, since a one-loop GIF stops on its last frame
		// once played.
		gifDrawable.seekTo(0);
		gifDrawable.start();
	}
}
