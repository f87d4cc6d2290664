/*
 * Marker type with no methods for host event listeners.
 */
package com.dorrobex.host.listener;

public interface HostEventListener {
}
