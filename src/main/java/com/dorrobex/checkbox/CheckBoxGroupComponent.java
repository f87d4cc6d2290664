/*
 * Registers the "checkbox-group" component. It builds an empty CheckBoxGroup and routes the
 * "change" event to a group listener, while every other event goes to BaseComponent. On each
 * change the listener gathers the tags of the ticked boxes and dispatches them as "value",
 * together with the group's attributes, through the view hierarchy's callback for that group.
 */
package com.dorrobex.checkbox;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.callback.EventSink;
import com.dorrobex.referer.attr.Attributes;
import com.dorrobex.engine.ui.BaseComponent;
import com.dorrobex.referer.ui.ViewUtils;
import com.dorrobex.event.Params;
import com.mob.pushsdk.R;

import java.util.ArrayList;

public class CheckBoxGroupComponent extends BaseComponent {
    public CheckBoxGroupComponent(RefererContract refererContract) {
        super(refererContract);
    }

    @Override
    public View buildView(Props props) {
        return createView(props);
    }

    @Override
    public String getType() {
        return "checkbox-group";
    }

    /**
     * When enabled is false the group's callback is cleared, so later ticks dispatch nothing.
     */
    protected void bindChangeEvent(CheckBoxGroup checkBoxGroup, String event, boolean enabled) {
        CheckBoxGroup.OnGroupChangeListener onGroupChangeListener;
        if (enabled) {
            onGroupChangeListener = new CheckBoxGroup.OnGroupChangeListener() {
                @Override
                public void onGroupChanged(CheckBoxGroup changedGroup, CompoundButton compoundButton) {
                    // The sink is looked up on every change rather than at bind time; when none is
                    // registered, the change is dropped.
                    EventSink sink = getOwner().getViewHierarchy().getCallbackFor(changedGroup);
                    if (sink != null) {
                        ArrayList values = new ArrayList<>();
                        int count = changedGroup.getCount();
                        for (int i = 0; i < count; i++) {
                            CheckBox checkBox = changedGroup.getCheckBox(i);
                            if (checkBox.isChecked()) {
                                String value = (String) checkBox.getTag(R.color.abc_hint_foreground_material_dark);
                                // A ticked box without a tag contributes an empty string here,
                                // while getData uses "on".
                                if (value == null) {
                                    value = "";
                                }
                                values.add(value);
                            }
                        }
                        Params params = new Params();
                        params.put("value", values);
                        Attributes attributes = ViewUtils.getAttributes(changedGroup);
                        if (attributes != null) {
                            params.addAttributes(attributes);
                        }
                        sink.dispatch("change", params);
                    }
                }
            };
        } else {
            onGroupChangeListener = null;
        }
        checkBoxGroup.setOnChangeListener(onGroupChangeListener);
    }

    @Override
    public void bindEvent(String key, View view, String event, boolean enabled) {
        // The cast throws ClassCastException for any view that is not a CheckBoxGroup.
        bindEvent(key, (CheckBoxGroup) view, event, enabled);
    }

    public void bindEvent(String key, CheckBoxGroup checkBoxGroup, String event, boolean enabled) {
        if ("change".equals(event)) {
            bindChangeEvent(checkBoxGroup, event, enabled);
        } else {
            super.bindEvent(key, checkBoxGroup, event, enabled);
        }
    }

    /**
     * Props are not read; the group starts with no children.
     */
    public CheckBoxGroup createView(Props props) {
        return new CheckBoxGroup(getContext());
    }
}
