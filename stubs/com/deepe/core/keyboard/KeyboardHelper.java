/* Stand-in for the maker's base library: the soft keyboard. */
package com.deepe.core.keyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardHelper {

	private final InputMethodManager manager;

	private KeyboardHelper(Context context) {
		manager = context.getSystemService(InputMethodManager.class);
	}

	public static KeyboardHelper from(Context context) {
		return new KeyboardHelper(context);
	}

	public void hide(View view) {
		manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
