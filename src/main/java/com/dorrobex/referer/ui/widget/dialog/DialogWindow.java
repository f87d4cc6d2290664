/*
 * A full-screen Dialog with a transparent background whose real content is an internal BaseGroup
 * layer; the caller's view goes inside that layer through setContentView, and onCreate installs
 * the layer itself. showModal(true) dims the backdrop by the alpha of the backdrop color and
 * consumes touches, cancelling on release when cancelable. showModal(false) removes the dim and
 * forwards touches to the activity underneath. The dialog is its own show, dismiss and cancel
 * listener and relays these to one DialogEventListener, suppressing the dismiss callback after a
 * cancel.
 */
package com.dorrobex.referer.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dorrobex.referer.dom.widget.group.BaseGroup;
import com.deepe.base.window.WindowUtils;
import com.deepe.core.app.ActivityHelper;

/**-- 对话框对象 --**/
public class DialogWindow extends Dialog implements DialogInterface.OnCancelListener,DialogInterface.OnDismissListener, DialogInterface.OnShowListener {
	private DialogEventListener listener;
	private View contentView;   
	private BaseGroup dialogAlpha;
	private boolean modal = false;//模态模式
	private boolean canceledByUser = false;
	private Context context;
	private int backdropColor=0x99000000;
	private float dimAmount=.6f;
	private boolean cancelable=true;
	
	public DialogWindow(Context context){
		super(context,android.R.style.Theme_DeviceDefault_Light_Dialog);
		this.context=context;//<Activity>
		
		// Window features must be requested before any content is set, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setOnShowListener(this);
		setOnDismissListener(this);
		setOnCancelListener(this);
		setCancelable(true);
		
		// dialogAlpha wraps whatever view setContentView receives; its clip and dim modes start at
		// 2, and applyDim later switches the dim mode between 2 and 0.
		dialogAlpha=new BaseGroup(context); 
		dialogAlpha.setClipMode(2);
		dialogAlpha.setDimMode(2);
		dialogAlpha.setFocusable(false);
		dialogAlpha.setFocusableInTouchMode(false);
		dialogAlpha.setTheme(WindowUtils.getTheme(context));
		applyWindowLayout();
	}

	/**-- 设置遮罩层 dialogAlpha.setDimMode()|window.setDimAmount() --**/
	private void applyDim(boolean dim){
		dialogAlpha.setDimMode(dim?2:0);
		
		Window window = getWindow();
		if(window!=null){
			window.setDimAmount(dim?dimAmount:0f);
		}
	}
	
	/**-- 设置窗口属性 window.setBackgroundDrawableResource()|window.decorView.setPadding()|window.setAttributes(layoutparams) --**/
	private void applyWindowLayout() {
		Window window = getWindow();
		if (window != null) {
			// A transparent window background and zero decor padding let the layer fill the whole
			// window.
			window.setBackgroundDrawableResource(android.R.color.transparent);
			
			View decorView = window.getDecorView();
			decorView.setPadding(0, 0, 0, 0);
			
			decorView.setSystemUiVisibility(
					  View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
			
			WindowManager.LayoutParams attributes = window.getAttributes();
			attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
			attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
			attributes.gravity = Gravity.LEFT | Gravity.TOP | Gravity.FILL;
			// MATCH_PARENT in both directions plus these flags make the dialog cover the screen
			// including the system bar areas; WindowUtils.applyLayout may adjust the attributes
			// further before they are applied.
			attributes.flags|= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
			
			WindowUtils.applyLayout(attributes);
			window.setAttributes(attributes);
		}
	} 
	
	/**-- 背景颜色 --**/
	public final void setBackdropColor(int backdropColor) {
		this.backdropColor = backdropColor;
		// Only the alpha byte drives the dim: the default 0x99000000 gives 153 / 255 = 0.6. The
		// color itself is only stored here.
		this.dimAmount = Color.alpha(backdropColor) / 255.0f;
	}
	
	public final void setListener(DialogEventListener listener){
		this.listener=listener;
	}
	
	/**-- 是否模态显示 --**/
	public final void showModal(boolean modal){
		// The dim is recomputed on each show, so a new backdrop color takes effect at the next
		// show.
		this.modal=modal;
		applyDim(modal);
		super.show();
	}
	public final boolean isModal(){
		return modal;
	}
	public final boolean isCancelable(){
		return cancelable;
	}
	private void notifyVisibility(boolean visible){
	}
	
	/**-- 响应点击事件 --**/
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Modal: every touch is consumed, and only ACTION_UP cancels, and only when cancelable.
		// Non-modal: the event goes to the activity's dispatchTouchEvent so the screen behind
		// stays interactive.
		if (isModal()) {
			if(event.getAction()==MotionEvent.ACTION_UP){
				if(isCancelable()){
					cancel();
				}
			}
			return true;
		} else {
			return ActivityHelper.getActivity(context).dispatchTouchEvent(event);
		}
	}
	
	@Override
	public void setCancelable(boolean cancelable) {
		// Cancelable also governs cancel on outside touch, and the flag is mirrored locally
		// because onTouchEvent reads it through isCancelable.
		super.setCancelable(cancelable);
		super.setCanceledOnTouchOutside(cancelable);
		this.cancelable = cancelable;
	}
	
	/**-- 设置窗口内容 --**/
	@Override
	public void setContentView(View view) {
		// The layer holds one content view: any previous child is removed first.
		dialogAlpha.removeAllViews();
		dialogAlpha.addView(view);
		contentView = view;
	}
	
	@Override
	public void onCancel(DialogInterface dialogInterface){
		// Marks this close as a cancel so the dismiss that follows does not also report a dismiss.
		canceledByUser=true;
		if(listener!=null){
			listener.onCancel(dialogInterface);
		}
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		notifyVisibility(false);
		// A cancel therefore yields only onCancel, while dismiss() alone yields only onDismiss.
		// The content is detached afterwards so it can be added to the layer again on the next
		// show.
		if (!canceledByUser && listener!=null) {
			listener.onDismiss(dialogInterface);
		}
		if (contentView != null) {
			dialogAlpha.removeView(contentView);
			contentView = null;
		}
	}

	@Override
	public void onShow(DialogInterface dialogInterface) {
		// Reset on every show, so a cancel during an earlier showing does not hide later
		// dismisses.
		canceledByUser = false;
		notifyVisibility(true);
		if(listener!=null){
			listener.onShow(dialogInterface);
		}
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layer is installed through the base class directly, because this class's
        // setContentView override only swaps the layer's child.
        super.setContentView(dialogAlpha, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));//添加层布局内嵌视图
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}
}
