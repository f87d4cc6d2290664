/*
 * Callback through which a view hears FocusState changes; FocusHandler also passes null.
 */
package com.dorrobex.event;

public interface FocusCallback {

	public enum FocusState {
    	LOOSING,
    	GAINING,
    }
	
	void onFocusState(FocusState state);
    
}
