/*
 * Grid stretch modes keyed by their style-value strings.
 */
package com.dorrobex.referer.ui.widget.container;

/**
 * 网格多出的宽度怎样分配
 */
public enum StretchMode {
	NONE("none"),
	SPACING("spacingWidth"),
	COLUMN_WIDTH("columnWidth"),
	SPACING_UNIFORM("spacingWidthUniform");

	private final String value;

	StretchMode(String value) {
		this.value = value;
	}

	public static StretchMode fromName(String name) {
		for (StretchMode mode : values()) {
			if (mode.value.equals(name)) {
				return mode;
			}
		}
		// Unknown names and null fall back to NONE; matching is exact and case-sensitive, so
		// "ColumnWidth" gives NONE.
		return NONE;
	}
}
