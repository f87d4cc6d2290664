/*
 * Registers the "dialog" element. It builds DialogView instances with a backdrop color taken from
 * the "dialog"/"backdrop" style. It routes the script methods show, showModal and close to the
 * view. It turns the view's dismiss and cancel callbacks into "close" and "cancel" events. One
 * DialogListener on the view serves both event types, so binding either installs it and unbinding
 * either removes it. getPropertyNames exposes the three method names plus returnValue.
 */
package com.dorrobex.referer.ui.widget.dialog;

import android.view.View;

import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.callback.EventSink;
import com.dorrobex.referer.bridge.ModuleCall;
import com.dorrobex.referer.module.ViewFactory;
import com.dorrobex.referer.util.ColorParser;
import com.dorrobex.referer.util.ValueException;
import com.dorrobex.referer.ui.ViewUtils;
import com.dorrobex.referer.ui.widget.base.BaseModule;
import com.dorrobex.referer.ui.widget.base.BaseView;
import com.dorrobex.referer.dom.widget.group.BaseGroup;

public class DialogModule extends BaseModule {
	private final DialogViewFactory viewFactory;
	private static String[] METHOD_NAMES = { "close", "show", "showModal" };
	private static String[] PROPERTY_NAMES = { "returnValue" };
	
	public DialogModule(RefererContract context) {
		super(context);
		this.viewFactory=new DialogViewFactory(context);
	}

	@Override
	public String getName() {
		return "dialog";
	}
	
	/** 对话框消失或取消时派发 "close" / "cancel" 事件*/
	private void bindBackdropClose(final DialogView view, boolean bind) {
		// Passing null on unbind stops both events at once, because one listener object carries
		// both callbacks.
		view.setListener(!bind ? null :new DialogListener() {
			@Override
			public void onDismissed() {
				// The sink is looked up when the callback fires, not at bind time, so it follows
				// whatever callback the hierarchy holds for this view at that moment; with none,
				// the event is dropped.
				EventSink sink = getContract().getViewHierarchy().getCallbackFor(view);
				if (sink != null) {
					sink.dispatch("close", null);
				}
			}
			
			@Override
			public void onCanceled(){
				EventSink sink = getContract().getViewHierarchy().getCallbackFor(view);
				if (sink != null) {
					sink.dispatch("cancel", null);
				}
			}
		});
	}
	
	
	/** 设置 遮罩背景色属性*/
	private void applyBackdropColor(DialogView view) {
		Props props = getContract().getStyleHelper().lookup("dialog", "backdrop");
		if (props != null) {
			String value = props.getString("backgroundColor");
			if (value == null) {
				value = props.getString("background");
			}
			// Black at alpha 0x99, used when the style gives neither key or its value fails to
			// parse; if the style lookup returns null, the view keeps its own initial color, which
			// is the same value.
			int color = 0x99000000;
			if (value != null) {
				try {
					color = ColorParser.parse(value);
				} catch (ValueException ex) {
				}
			}
			view.setBackdropColor(color);
		}
	}  
	
	@Override
	public BaseView createView(Props param) {
		return createDialog(param);
	}

	@Override
	public ViewFactory getViewFactory(BaseGroup view) {
		// Both overloads return the single factory made in the constructor, whichever view asks.
		return getViewFactory((DialogView) view);
	}	
	public DialogViewFactory getViewFactory(DialogView view) {
		return viewFactory;
	}
	
	@Override
	public Object invokeMethod(View target, String name, Props params,ModuleCall controller) {
		return invokeMethod((DialogView) target, name, params, controller);
	}
	
	/**
	 * Unknown method names fall through the switch, and the result is null for every name.
	 */
	public Object invokeMethod(DialogView view, String name, Props params,ModuleCall callback) {
		switch(name){
			case "show":
				view.show();
				break;
			case "showModal":
				view.showModal();
				break;
			case "close":
				// The argument is read from "js_parameters", defaulting to an empty string, and
				// stored as the return value before the window is dismissed.
				String returnValue=params.getString("js_parameters","");
				view.close(returnValue);
				break;
		}
		return null;
	}

	@Override
	public void bindEvent(String domId, View target, String eventType,boolean bind) {
		bindEvent(domId, (DialogView) target, eventType, bind);
	}
	public void bindEvent(String domId, DialogView target, String eventType,boolean bind) {
		// Only close and cancel are handled here; every other event type goes to the base module.
		if("close".equals(eventType) || "cancel".equals(eventType)){
			bindBackdropClose(target,bind);
		}else{
			super.bindEvent(domId, target, eventType, bind);
		}
	}

	@Override
	public Props getDefaults() {
		Props defaults = new Props();
		defaults.put("width", "auto");
		defaults.put("height", "auto");
		defaults.put("border", "1px solid #ccc");
		defaults.put("backgroundColor", "#FFFFFF");
		return defaults;
	}
	
	public DialogView createDialog(Props param){
		DialogView dialogView=new DialogView(getContract());
		// The color is cached on the view before any window exists; DialogView copies it into the
		// window when it first creates one.
		applyBackdropColor(dialogView);
		return dialogView;
	}

	@Override
	public final Object getPropertyNames() {
		return ViewUtils.concat(METHOD_NAMES, PROPERTY_NAMES);
	}
}
