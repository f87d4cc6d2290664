/*
 * Multi-line text input view. init sets wrapping, top-left aligned multi-line text, and every
 * layout request is also reported to the parent group.
 */
package com.dorrobex.textarea;

import android.text.InputType;
import android.view.Gravity;

import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.dom.widget.group.BaseGroup;
import com.dorrobex.referer.ui.base.input.InputView;

public class TextAreaView extends InputView {
    private boolean autoHeight;

	public TextAreaView(RefererContract context) {
		super(context);
	}

	@Override
	protected void init(RefererContract context) {
		super.init(context);
		setSingleLine(false);
		setGravity(Gravity.TOP | Gravity.LEFT);
		applyLineMode(0);
		setInputType(InputType.TYPE_CLASS_TEXT 
				| InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		setHorizontallyScrolling(false);
	}

    /**
     * Set to true by TextAreaComponent when auto-height is enabled.
     */
    public void setAutoHeight(boolean autoHeight) {
        this.autoHeight = autoHeight;
    }

	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (autoHeight) {
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
	
	@Override
		public void requestLayout() {
		if (getParent() != null) {
			// The parent must be a BaseGroup, or the cast throws ClassCastException. The parent is
			// told first, and then the normal layout request runs.
			BaseGroup parent = (BaseGroup) getParent();
			parent.onChildLayoutRequest(this);
		}
		super.requestLayout();
	}

	@Override
	public String toString() {
		// Returns a fixed label, not the text content.
		return "[textarea]";
	}

	
}
