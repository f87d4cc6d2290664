/*
 * Handles the "form" tag: builds one FormViewGroup per element, passes submit and reset listener
 * flags to it, and forwards scripted submit and reset calls to it. applyEvent catches the two form
 * events before falling back to the base handling for any other event. invokeMethod ignores
 * unknown method names and always returns null.
 */
package com.dorrobex.html.form;

import android.view.View;

import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.bridge.ModuleCall;
import com.dorrobex.referer.dom.BaseComponent;

public class FormTag extends BaseComponent {

	public FormTag(RefererContract owner) {
		super(owner);
	}

	@Override
	public String getTagName() {
		return "form";
	}

	@Override
	public void applyEvent(String domId, View view, String eventType, boolean pass) {
		// The cast means this handler expects only views built by createView.
		this.applyEvent(domId, (FormViewGroup) view, eventType, pass);
	}

	public void applyEvent(String domId, FormViewGroup view, String eventType, boolean pass) {
		switch (eventType) {
		case "submit":
			view.setSubmitEnabled(pass);
			return;
		case "reset":
			view.setResetEnabled(pass);
			return;
		}

		// Events other than submit and reset get the base component's handling.
		super.applyEvent(domId, view, eventType, pass);
	}

	@Override
	public Object invokeMethod(View target, String name, Props params, ModuleCall call) {
		switch (name) {
		case "submit":
			((FormViewGroup) target).submit();
			break;
		case "reset":
			((FormViewGroup) target).reset();
			break;
		}
		return null;
	}

	public FormViewGroup createView(Props data) {
		return new FormViewGroup(this.getOwner());
	}

	@Override
	public View buildView(Props data) {
		return createView(data);
	}

}
