/*
 * A ViewGroup that stacks its visible children top to bottom with their margins. It sizes itself
 * to the widest child plus padding, and to the sum of child heights. Before measuring each child
 * it lets ViewLayoutParams turn percentage sizes into pixels against this group's spec. dimMode
 * picks the placement: -1 puts each child at left padding plus left margin, 0 centres each child
 * horizontally, and a positive value also centres the whole stack vertically.
 */
package com.dorrobex.referer.dom.widget.group;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.ui.base.layout.LayoutParamsSupport.ViewLayoutParams;

/**
 * 包含子元素的元素：子元素按外边距自上而下排列
 */
public class BaseGroup extends ViewGroup {

	private RefererContract host;
	/**
	 * Stays -1 until setDimMode is called, which gives the left-aligned placement in onLayout.
	 */
	private int dimMode = -1;

	public BaseGroup(Context context) {
		super(context);
	}

	public BaseGroup(RefererContract host) {
		this(host.getContext());
		this.host = host;
	}

	public RefererContract getHost() {
		return host;
	}

	/** 0 不裁剪子视图，非 0 裁剪到自身边界 */
	public void setClipMode(int mode) {
		setClipChildren(mode != 0);
	}

	/** 作为遮罩层：0 子视图水平居中，非 0 在遮罩上水平和垂直居中 */
	public void setDimMode(int mode) {
		dimMode = mode;
		requestLayout();
	}

	public void setTheme(Resources.Theme theme) {
	}

	/** 子元素的尺寸可能变了，重新布局 */
	public void onChildLayoutRequest(View child) {
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		int height = getPaddingTop() + getPaddingBottom();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// Resolving percentages rewrites the child's width and height in place, so it must run
			// before measureChildWithMargins reads them. Children with other params keep their
			// sizes.
			if (child.getLayoutParams() instanceof ViewLayoutParams) {
				((ViewLayoutParams) child.getLayoutParams()).resolvePercent(widthMeasureSpec,
						getPaddingLeft() + getPaddingRight(), heightMeasureSpec, getPaddingTop() + getPaddingBottom());
			}
			// Used width and height are passed as 0, so each child is measured against the full
			// spec rather than the space left below earlier children.
			measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
			MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
			width = Math.max(width, child.getMeasuredWidth() + params.leftMargin + params.rightMargin);
			height += child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
		}
		width += getPaddingLeft() + getPaddingRight();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int top = getPaddingTop();
		if (dimMode > 0) {
			// With dimMode above 0 the stack starts half the free space lower. With zero padding,
			// a height of 1000 and content of 400, top becomes 300.
			top += (b - t - getMeasuredContentHeight()) / 2;
		}
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
			int left = getPaddingLeft() + params.leftMargin;
			if (dimMode >= 0) {
				// Centring uses the full width r - l and ignores padding and margins. A width of
				// 600 and a child of 200 give left 200.
				left = (r - l - child.getMeasuredWidth()) / 2;
			}
			top += params.topMargin;
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			// Stepping past the bottom margin puts the next child below this one, matching the
			// heights summed in onMeasure.
			top += child.getMeasuredHeight() + params.bottomMargin;
		}
	}

	private int getMeasuredContentHeight() {
		int height = getPaddingTop() + getPaddingBottom();
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i).getVisibility() == GONE) {
				continue;
			}
			MarginLayoutParams params = (MarginLayoutParams) getChildAt(i).getLayoutParams();
			height += getChildAt(i).getMeasuredHeight() + params.topMargin + params.bottomMargin;
		}
		return height;
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new ViewLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams params) {
		// Only width and height are copied; margins from the incoming params are dropped.
		return new ViewLayoutParams(params.width, params.height);
	}

	@Override
	protected boolean checkLayoutParams(LayoutParams params) {
		// Params that are not MarginLayoutParams fail this check, so ViewGroup wraps them through
		// generateLayoutParams. This matters because onMeasure and onLayout cast to
		// MarginLayoutParams.
		return params instanceof MarginLayoutParams;
	}
}
