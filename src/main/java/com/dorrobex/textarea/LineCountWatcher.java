/*
 * Dispatches an event whenever an edit changes the EditText's line count, carrying the new count
 * and the view's height in dp.
 */
package com.dorrobex.textarea;

import android.text.Editable;
import android.widget.EditText;

import com.dorrobex.referer.callback.EventSink;
import com.dorrobex.referer.ui.base.input.TextWatcherBase;
import com.dorrobex.event.Params;
import com.dorrobex.referer.util.ModuleHelper;

public class LineCountWatcher extends TextWatcherBase {
	private int lastLineCount = 0;

    public LineCountWatcher(EditText target, String name, EventSink listener) {
        super(target, name, listener);
        // Because counting starts from the current value, an edit fires only if it changes the
        // line count.
        lastLineCount = view.getLineCount();
    }

    @Override
    public void afterTextChanged(Editable s) { // 文字输入时调用此方法！！！
        int curCount = view.getLineCount();
        if (lastLineCount != curCount) {
        	// Updated even while detached, so a change made then is never reported later.
        	lastLineCount = curCount;
        	if (isAttached()) {
        		Params data = new Params();
        		data.set("lineCount", curCount);
                data.set("height", ModuleHelper.pxToDp(view.getHeight()));
        		dispatch(data);
        	}
        }
    }

}
