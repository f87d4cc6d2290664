/*
 * Registers the "textarea" view type. It builds TextAreaView instances and hands out one
 * TextAreaComponent as both behaviour and component; new views default to 160 by 40. Event binding
 * goes to ViewModule, except "linechange", which attaches or detaches a LineCountWatcher that the
 * event registry keeps under the binding id.
 */
package com.dorrobex.textarea;

import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.behavior.Behavior;
import com.dorrobex.referer.event.EventRegistry;
import com.dorrobex.referer.callback.EventSink;
import com.dorrobex.referer.ui.base.input.InputView;
import com.dorrobex.referer.ui.base.input.ViewComponent;
import com.dorrobex.referer.ui.base.input.ViewModule;

public class TextAreaModule extends ViewModule {
    
	/**
	 * A single instance created with the module and shared by every view, because getComponent
	 * ignores its argument.
	 */
	private final TextAreaComponent component;

	public TextAreaModule(RefererContract context) {
		super(context);
		component = new TextAreaComponent(context);
	}

    @Override
    public String getTypeName() {
        return "textarea";
    }

	@Override
	public InputView createView(Props props) {
		return newView(props);
	}
	
	public TextAreaView newView(Props props) {
		return new TextAreaView(getContract());
	}

	public TextAreaComponent getComponent(InputView view) {
		return component;
	}

	@Override
	public Behavior createBehavior(Object ext) {
		return getComponent((InputView) ext);
	}

	@Override
	public ViewComponent createComponent(InputView view) {
		return getComponent(view);
	}

	@Override
	public void bindEvent(String id, InputView view, String name, boolean flag) {
		if ("linechange".equals(name)) {
			bindLineChange(id, view, name, flag);
		} else {
			super.bindEvent(id, view, name, flag);
		}
	}

    private void bindLineChange(String id, InputView view, String jsName, boolean flag) {
    	EventRegistry register = getContract().getEventRegistry();
    	if (flag) {
			// LineCountWatcher requires an EditText, so the InputView is one; the watcher
			// dispatches to the view's sink under jsName.
			EventSink callback = getContract().getViewHierarchy().getCallbackFor(view);
    		LineCountWatcher watcher = new LineCountWatcher(view, jsName, callback);
        	view.addTextChangedListener(watcher);
    		// Registered under id so the unbind branch can find this same watcher.
    		register.bind(id, watcher);
    	} else {
    		// Unbinding an id that was never bound finds no watcher and does nothing.
    		LineCountWatcher watcher = register.find(id, LineCountWatcher.class);
    		if (watcher != null) {
    			view.removeTextChangedListener(watcher);
    		}
    	}
    }

	@Override
	public Props getDefaultAttributes() {
		Props data = new Props();
		data.set("height", 40);
		data.set("width", 160);
		return data;
	}

}
