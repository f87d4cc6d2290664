/*
 * A form container that, on submit, walks its descendant views and gathers each Component's name
 * and value into one map, then dispatches a "submit" event carrying it. On reset it clears every
 * descendant Component and then dispatches "reset". Each event is sent only after its enable flag
 * has been set through the setters, and only when the host's view hierarchy has a callback
 * registered for this view.
 */
package com.dorrobex.html.form;

import android.view.View;
import android.view.ViewGroup;

import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.callback.EventSink;
import com.dorrobex.event.Params;
import com.dorrobex.event.ValueData;
import com.dorrobex.referer.dom.event.ValueMap;
import com.dorrobex.referer.dom.widget.group.BaseGroup;
import com.dorrobex.engine.ui.widget.base.Component;
import com.dorrobex.referer.dom.widget.input.Submittable;
import com.dorrobex.referer.util.ViewWalker;

public class FormViewGroup extends BaseGroup implements Submittable {

	/**
	 * Both flags start false, so submit() does nothing and reset() only clears children until
	 * FormTag enables the events.
	 */
	private boolean submitEnabled;
	private boolean resetEnabled;

	public FormViewGroup(RefererContract owner) {
		super(owner);
	}

	private ValueMap collectValues(ViewGroup container) {

		final ValueMap values = new ValueMap();

		ViewWalker.walk(this, new ViewWalker.Visitor<View>(View.class) {
			@Override
			public void visit(View child) {
				if (child instanceof Component) {
					ValueData valueData = ((Component) child).getData();
					// Components that report no data are left out of the map.
					if (valueData != null) {
						values.put(valueData.name, valueData.value);
					}
				}
			}
		});

		return values;

	}

	private void resetChildren() {
		ViewWalker.walk(this, new ViewWalker.Visitor<View>(View.class) {
			@Override
			public void visit(View child) {
				if (child instanceof Component) {
					((Component) child).reset();
				}
			}
		});
	}

	@Override
	public void submit() {
		if (!this.submitEnabled) {
			return;
		}

		EventSink sink = getHost().getViewHierarchy().getCallbackFor(this);
		if (sink != null) {
			Params params = new Params();
			params.put("value", collectValues(this));
			sink.dispatch("submit", params);
		}
	}

	public void setSubmitEnabled(boolean enabled) {
		this.submitEnabled = enabled;
	}

	@Override
	public void reset() {

		// Children are cleared even when the reset event is disabled; the flag only gates the
		// notification.
		resetChildren();

		if (!this.resetEnabled) {
			return;
		}

		EventSink sink = getHost().getViewHierarchy().getCallbackFor(this);
		if (sink != null) {
			sink.dispatch("reset", null);
		}
	}

	public void setResetEnabled(boolean enabled) {
		this.resetEnabled = enabled;
	}

}
