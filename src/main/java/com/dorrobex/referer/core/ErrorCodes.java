/*
 * Error levels, with ERROR as the only one, and the listener receiving script errors with file,
 * line and fatality.
 */
package com.dorrobex.referer.core;

import com.dorrobex.host.listener.HostErrorListener;

public class ErrorCodes {

	public enum Level {
		ERROR
	}

	public interface ErrorListener extends HostErrorListener {
		void onError(Level level, String message, String file, int line, boolean fatal);
	}
}
