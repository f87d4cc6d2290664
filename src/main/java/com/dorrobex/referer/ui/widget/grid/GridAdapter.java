/*
 * Staggered-grid layout manager that also serves as the grid's ContentSizeProvider; the only
 * behaviour added here is a fixed header count.
 */
package com.dorrobex.referer.ui.widget.grid;

import com.dorrobex.c.a.a.StaggeredGridLayoutManager;
import com.dorrobex.referer.ui.widget.container.ContentSizeProvider;

/**
 * 网格的布局管理：列数、方向和项目
 */
class GridAdapter extends StaggeredGridLayoutManager implements ContentSizeProvider {

	/** 网格只有项目，首个项目之前没有条目 */
	@Override
	public int getHeaderCount() {
		return 0;
	}
}
