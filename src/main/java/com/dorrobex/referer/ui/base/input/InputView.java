/*
 * An EditText for input elements with its default background and padding cleared, carrying a
 * hold-keyboard flag that isFocusBlocking reports to focus handling; onFocusState does nothing
 * here.
 */
package com.dorrobex.referer.ui.base.input;

import android.widget.EditText;

import com.dorrobex.event.FocusCallback;
import com.dorrobex.referer.RefererContract;

/**
 * 输入元素的视图；取得和失去焦点由页面的 FocusHandler 通知
 */
public class InputView extends EditText implements FocusCallback {

	private boolean holdKeyboard;

	public InputView(RefererContract context) {
		super(context.getContext());
		init(context);
	}

	/**
	 * Called from the constructor right after super, so an override runs before any subclass field
	 * initializers.
	 */
	protected void init(RefererContract context) {
		setBackground(null);
		setPadding(0, 0, 0, 0);
	}

	/** 最多显示的行数，0 不限 */
	protected void applyLineMode(int lines) {
		// Zero or a negative count becomes Integer.MAX_VALUE, lifting the limit; 3 shows at most
		// three lines.
		setMaxLines(lines > 0 ? lines : Integer.MAX_VALUE);
	}

	/** 聚焦时点击页面其他元素是否保持焦点和键盘（hold-keyboard） */
	public boolean isFocusBlocking() {
		return holdKeyboard;
	}

	public void setHoldKeyboard(boolean holdKeyboard) {
		this.holdKeyboard = holdKeyboard;
	}

	@Override
	public void onFocusState(FocusState state) {
	}
}
