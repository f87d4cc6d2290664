/*
 * A RecyclerView subclass that measures and lays out through a LayoutHelper. onMeasure takes the
 * spec width whatever its mode and asks the helper for the content height; onLayout has the helper
 * place the children. Subclasses set the manager and decoration in initialize, and supply the
 * size, bounds, column count, column width and aspect ratio.
 */
package com.dorrobex.referer.ui.widget.container;

import android.graphics.Rect;
import android.view.View;

import com.dorrobex.c.a.a.RecyclerView;
import com.dorrobex.c.a.a.StaggeredGridLayoutManager;
import com.dorrobex.referer.RefererContract;

/**
 * 项目按列排列的容器元素
 */
public abstract class ContainerView extends RecyclerView {

	private final RefererContract host;
	private LayoutHelper layoutHelper;

	public ContainerView(RefererContract host) {
		super(host.getContext());
		this.host = host;
		// initialize runs inside the constructor, before a subclass's own field initializers, so
		// overrides must not rely on those fields.
		initialize(host);
	}

	/** 创建时调用，设置管理器和装饰 */
	protected void initialize(RefererContract context) {
	}

	public RefererContract getHost() {
		return host;
	}

	public RecyclerView getContainerView() {
		return this;
	}

	public void setLayoutManager(StaggeredGridLayoutManager manager) {
		this.manager = manager;
	}

	public void setItemDecoration(ItemDecoration decoration) {
		this.decoration = decoration;
	}

	public void setLayoutHelper(LayoutHelper layoutHelper) {
		this.layoutHelper = layoutHelper;
	}

	void itemOffsets(Rect outRect, View child) {
		// Cleared first so that, with no decoration, the offsets are zero rather than the previous
		// child's values, because LayoutHelper reuses one Rect.
		outRect.setEmpty();
		if (decoration != null) {
			decoration.getItemOffsets(outRect, child, this, state);
		}
	}

	protected abstract void setSize(int w, int h);

	protected abstract int[] createStartBounds();

	protected abstract int[] createEndBounds();

	public abstract void applyMode(int mode);

	protected abstract boolean supportsRecycling();

	protected abstract int getColumnCount();

	public abstract float getAspectRatio();

	public abstract int getColumnWidth();

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		setSize(w, h);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Without a helper the height passed to resolveSize is 0.
		int height = layoutHelper == null ? 0 : layoutHelper.arrange(width, false);
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (layoutHelper != null) {
			// Arranges the children with layout true, using the sizes they were given in
			// onMeasure.
			layoutHelper.arrange(r - l, true);
		}
	}
}
