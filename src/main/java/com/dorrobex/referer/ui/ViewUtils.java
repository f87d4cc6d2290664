/*
 * Static helpers for the data a view carries. setAttributes stores the id and name props as an
 * Attributes map in the view's plain tag, and the value prop under a resource-keyed tag; the
 * getters read them back. getIndex gives an adapter position only for grid items, and concat joins
 * two string arrays.
 */
package com.dorrobex.referer.ui;

import android.view.View;
import android.view.ViewGroup;

import com.dorrobex.c.a.a.StaggeredGridLayoutManager;
import com.dorrobex.referer.Props;
import com.dorrobex.referer.attr.Attributes;
import com.mob.pushsdk.R;

public class ViewUtils {

	private static final String[] ATTRIBUTE_NAMES = { "id", "name" };

	/** 创建元素时保存它的属性；value 存在标签 R.color.abc_hint_foreground_material_dark 下 */
	public static void setAttributes(View view, Props props) {
		Attributes attributes = new Attributes();
		for (String name : ATTRIBUTE_NAMES) {
			if (props.has(name)) {
				attributes.put(name, props.getString(name));
			}
		}
		// The plain tag is always replaced, even by an empty map. Any earlier tag is lost, and
		// getAttributes still finds a map.
		view.setTag(attributes);
		if (props.has("value")) {
			view.setTag(R.color.abc_hint_foreground_material_dark, props.getString("value"));
		}
	}

	public static Attributes getAttributes(View view) {
		Object tag = view.getTag();
		return tag instanceof Attributes ? (Attributes) tag : null;
	}

	public static String getName(View view) {
		Attributes attributes = getAttributes(view);
		return attributes == null ? null : (String) attributes.get("name");
	}

	public static boolean matchesId(View view, String id) {
		Attributes attributes = getAttributes(view);
		// id must be non-null, since equals is called on it. A view without attributes gives
		// false.
		return attributes != null && id.equals(attributes.get("id"));
	}

	/** 网格中的元素的位置，其他元素没有 */
	public static Integer getIndex(View view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		return params instanceof StaggeredGridLayoutManager.LayoutParams
				? ((StaggeredGridLayoutManager.LayoutParams) params).getViewLayoutPosition() : null;
	}

	public static Object concat(String[] first, String[] second) {
		// The result has length first.length + second.length, with first's items before second's.
		String[] all = new String[first.length + second.length];
		System.arraycopy(first, 0, all, 0, first.length);
		System.arraycopy(second, 0, all, first.length, second.length);
		return all;
	}
}
