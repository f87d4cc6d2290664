package com.dorrobex.referer.callback.event;

import com.dorrobex.host.listener.HostEventListener;

/**
 * 宿主的引擎事件监听
 */
public interface EventListener extends HostEventListener {
}
