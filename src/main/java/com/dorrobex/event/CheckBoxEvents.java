/*
 * Routes checked-state changes of a CompoundButton to an EventSink. bindCheckedChange takes the
 * ListenerGroup that the host's event registry keeps under the sink's id and installs it as the
 * button's listener. It then adds or removes one CheckedListener in that group. Each
 * CheckedListener packs the new state into Params and dispatches it under the bound event name.
 */
package com.dorrobex.event;

import android.widget.CompoundButton;

import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.attr.Attributes;
import com.dorrobex.referer.callback.EventSink;
import com.dorrobex.referer.ui.ViewUtils;

public class CheckBoxEvents {
    
    private static class CheckedListener implements CompoundButton.OnCheckedChangeListener {
        private final String name;
        private final Attributes attributes;
        private final EventSink sink;

        private CheckedListener(String name, EventSink listener, Attributes a) {
            this.name = name;
            this.sink = listener;
            this.attributes = a;
        }

        @Override
        public final void onCheckedChanged(CompoundButton button, boolean checked) {
            if (sink != null) {
                Params data = new Params();
                data.set("checked", checked);
                // The same boolean goes out under both "checked" and "value".
                data.set("value", checked);
                if (attributes != null) data.addAttributes(attributes);
                sink.dispatch(name, data);
            }
        }
    }

    /**
     * listener must be non-null, because its id keys the group. On unbind the group stays
     * installed and only the CheckedListener is removed; bind adds one only if the group has none,
     * so repeated binds don't dispatch twice.
     */
    public static void bindCheckedChange(RefererContract host, CompoundButton button, String name,
    		boolean bind, EventSink listener) {
    	
    	ListenerGroup manager = host.getEventRegistry().obtain(listener.getId(), ListenerGroup.class);
    	button.setOnCheckedChangeListener(manager);
    	
    	if (bind) {
        	Attributes attrs = ViewUtils.getAttributes(button);
            CheckedListener l = new CheckedListener(name, listener, attrs);
            if (!manager.contains(CheckedListener.class)) {
            	manager.add(l);
            }
    	} else {
    		manager.remove(CheckedListener.class);
    	}
    	
    }

}
