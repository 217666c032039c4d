/*
 * Sizes and spaces the items of a horizontal RecyclerView: fitItemWidth narrows a child to the
 * parent's width minus fixed dp gaps, and applyEdgeSpacing pads each child and gives only the
 * first and last items an extra outer margin. Both read the two dp fields, and the setters affect
 * only later calls.
 */
package com.view.jameson.library;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zaltano.framework.util.NetworkUtils;

public class HorizontalItemSpacer {
	/** 每个item左右的padding值, 单位:dp */
	private int horizontalPadding = 15;
	/** 每张首尾间隔值, 单位:dp */
	private int itemSpacing = 60;

	public void fitItemWidth(ViewGroup recyclerView, View child) {
		RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
		// With the defaults, (15 + 60) * 2 = 150 dp is converted to pixels and subtracted. The
		// child's params must be RecyclerView.LayoutParams or the cast throws.
		lp.width = recyclerView.getWidth() - NetworkUtils.dp2px(child.getContext(), (horizontalPadding + itemSpacing) * 2);
		child.setLayoutParams(lp);
	}

	public void applyEdgeSpacing(View child, int pos, int totalSize) {
		int horizontalPx = NetworkUtils.dp2px(child.getContext(), horizontalPadding);
		child.setPadding(horizontalPx, 0, horizontalPx, 0);
		// By default the outer margin is 15 + 60 = 75 dp. Items in between get 0, and a one-item
		// list (pos 0 == totalSize - 1) gets it on both sides.
		applyMargins(child,
				(pos == 0) ? horizontalPx + NetworkUtils.dp2px(child.getContext(), itemSpacing) : 0,
				0,
				(pos == totalSize - 1) ? horizontalPx + NetworkUtils.dp2px(child.getContext(), itemSpacing) : 0,
				0);
	}

	private void applyMargins(View child, int left, int top, int right, int bottom) {
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
		// Params are reassigned only when a margin differs, because setLayoutParams requests a new
		// layout.
		if (lp.leftMargin != left || lp.topMargin != top
				|| lp.rightMargin != right || lp.bottomMargin != bottom) {
			lp.setMargins(left, top, right, bottom);
			child.setLayoutParams(lp);
		}
	}

	/**
	 * @see #horizontalPadding
	 */
	public void setHorizontalPadding(int horizontalPadding) {
		this.horizontalPadding = horizontalPadding;
	}

	/**
	 * @see #itemSpacing
	 */
	public void setItemSpacing(int itemSpacing) {
		this.itemSpacing = itemSpacing;
	}
}
