/*
 * Holds the dialog's content and drives a DialogWindow that is created lazily on the first show or
 * showModal. Settings made before that point (backdrop color, cancelable) are cached in fields,
 * copied into the window when it is built, and forwarded directly afterwards. The window reports
 * back through DialogEventListener, and this view passes dismiss and cancel on to the
 * DialogListener set by the module.
 */
package com.dorrobex.referer.ui.widget.dialog;

import android.content.DialogInterface;

import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.ui.widget.base.BaseView;
import com.dorrobex.referer.ui.widget.event.EventTarget;
import com.deepe.core.app.ActivityHelper;

public class DialogView extends BaseView implements EventTarget,DialogEventListener{
	private DialogWindow dialogWindow;
	private DialogListener listener;
	private String returnValue="";
	private boolean cancelable=true;
	private int backdropColor=0x99000000;
	
	public DialogView(RefererContract context){
		super(context);
		setClickable(true);
	}
	
	private void ensureDialog(){
		if(dialogWindow==null){
			// The window needs the hosting activity, resolved from this view's context; the cached
			// settings are copied so calls made before creation still take effect.
			dialogWindow=new DialogWindow(ActivityHelper.getActivity(getContext()));
			dialogWindow.setListener(this);
			dialogWindow.setCancelable(cancelable);
			dialogWindow.setBackdropColor(backdropColor);
		}
	}
	
	/**-- 显示 --**/
	void show(){
		ensureDialog();
		// The content is set again on each show because the window detaches it in its dismiss
		// handler.
		dialogWindow.setContentView(this);
		dialogWindow.showModal(false);
	}
	
	/**-- 背景颜色 --**/
	final void setBackdropColor(int color) {
		this.backdropColor = color;
		if(dialogWindow != null){
			dialogWindow.setBackdropColor(color);
		}
	}
	
	final void setListener(DialogListener listener){
		this.listener=listener;
	}
	
	/**-- 关闭 --**/
	final void close(String value) {
		// The value is kept even when no window exists yet; in that case nothing is dismissed and
		// no event follows.
		setReturnValue(value);
		if(dialogWindow!=null){
			dialogWindow.dismiss();
		}
	}
	
	/**-- 是否可以取消 --**/
	final void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		if(dialogWindow!=null){
			dialogWindow.setCancelable(cancelable);
		}
	}
	
	/**-- 显示模式 --**/
	void showModal() {
		ensureDialog();
		dialogWindow.setContentView(this);
		dialogWindow.showModal(true);
	}
	
	final void setReturnValue(String returnValue){
		this.returnValue=returnValue;
	}
	
	final String getReturnValue(){
		return returnValue;
	}
	
	@Override
	public String toString(){
		return "[dialog]";
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// With no listener bound, dismiss and cancel are ignored.
		if(listener!=null){
			listener.onDismissed();
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if(listener!=null){
			listener.onCanceled();
		}
	}

	@Override
	public void onShow(DialogInterface dialog) {
	}
}
