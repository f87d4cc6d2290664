/*
 * Reports how many header entries come before a container's items, and how many items there are.
 */
package com.dorrobex.referer.ui.widget.container;

/**
 * 容器的内容：首个项目之前的条目数和项目数
 */
public interface ContentSizeProvider {

	int getHeaderCount();

	int getItemCount();
}
