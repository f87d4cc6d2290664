package com.dorrobex.event;

import android.view.View;

/**
 * 元素的触摸监听，装在元素的 {@link ListenerGroup} 中
 */
public abstract class TouchListenerBase implements View.OnTouchListener {
}
