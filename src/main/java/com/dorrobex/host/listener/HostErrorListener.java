/*
 * Marker type with no methods; ErrorCodes.ErrorListener extends it with onError.
 */
package com.dorrobex.host.listener;

public interface HostErrorListener {
}
