/*
 * A handle whose only operation is cancel.
 */
package com.dorrobex.referer.core;

public interface PendingTask {

	void cancel();
}
