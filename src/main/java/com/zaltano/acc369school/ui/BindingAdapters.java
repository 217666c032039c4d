/*
 * Data-binding adapters referenced from layout XML. liveItemImage loads an image URL into an
 * ImageView, with a fixed default picture for loading and failure. jobState takes a string
 * resource id and uses it both as the TextView's text and to choose a matching outline background
 * and text color.
 */
package com.zaltano.acc369school.ui;

import android.databinding.BindingAdapter;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import helper.ImageLoader2;

import com.zaltano.acc369school.R;
import com.zaltano.framework.util.DrawableUtils;

public class BindingAdapters
{
	@BindingAdapter("liveItemImage")
	public static void loadLiveItemImage(ImageView imageView, String url)
	{
		// With a null or empty URL nothing is loaded, and the default drawable is set as the
		// view's background rather than its image.
		if (!TextUtils.isEmpty(url))
		{
			ImageLoader2.displayImage(url,imageView,R.drawable.icon_live_introduce_defalut,R.drawable.icon_live_introduce_defalut);
		}
		else
		{
			imageView.setBackgroundResource(R.drawable.icon_live_introduce_defalut);
		}
	}

	@BindingAdapter("jobState")
	public static void bindJobState(TextView textView,int stateStringResId)
	{
		// Cases are string resource ids, so the bound value must be one of them; for example,
		// job_state_end gives a grey outline and grey text. An unmatched id keeps the current
		// style, but its text is still set, so it must still name a string.
		switch (stateStringResId)
		{
			case R.string.job_state_doing:
				textView.setBackgroundDrawable(DrawableUtils.getDrawable(R.drawable.shape_hollow_rectangle_round_corner_blue));
				textView.setTextColor(DrawableUtils.getColor(R.color.text_color_blue));
				break;
			case R.string.job_state_end:
				textView.setBackgroundDrawable(DrawableUtils.getDrawable(R.drawable.shape_hollow_rectangle_round_corner_main_grey));
				textView.setTextColor(DrawableUtils.getColor(R.color.text_color_grey));
				break;
			case R.string.job_state_not_start:
				textView.setBackgroundDrawable(DrawableUtils.getDrawable(R.drawable.shape_hollow_rectangle_round_corner_green));
				textView.setTextColor(DrawableUtils.getColor(R.color.text_color_green));
				break;
			case R.string.job_state_edit:
				textView.setBackgroundDrawable(DrawableUtils.getDrawable(R.drawable.shape_hollow_rectangle_round_corner_red));
				textView.setTextColor(DrawableUtils.getColor(R.color.bg_button_red));
				break;
			default:
				break;
		}
		textView.setText(DrawableUtils.getString(stateStringResId));
	}
}
