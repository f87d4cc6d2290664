/*
 * Turns the pressed state into setPressed and any other state id into setActivated on the view; a
 * null view is ignored.
 */
package com.dorrobex.referer.util.state;

import android.view.View;

import com.dorrobex.referer.RefererContract;

/**
 * 把焦点和按下状态写到视图上，它的背景按状态绘制
 */
public class StateHelper {

	public static void applyState(RefererContract host, View view, boolean on, int state) {
		if (view == null) {
			return;
		}
		if (state == android.R.attr.state_pressed) {
			if (on || !view.isClickable()) { // 可点击的视图点击后自己取消按下，先取消会丢掉点击
				view.setPressed(on);
			}
		} else {
			view.setActivated(on);
		}
	}
}
