package com.dorrobex.referer.ui.widget.event;

/**
 * 派发自身事件（如对话框的 close / cancel）的元素
 */
public interface EventTarget {
}
