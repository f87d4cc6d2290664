/*
 * Registers the "checkbox" component type: createView builds a SingleCheckBox with its text
 * aligned to the start and kept to one line, and getDefaultProps supplies a height and width of
 * 25.
 */
package com.dorrobex.checkbox;

import android.view.Gravity;
import android.widget.Button;
import android.widget.CheckBox;

import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.engine.ui.widget.button.BaseView;
import com.dorrobex.engine.ui.widget.text.SingleLineTransform;

public class CheckBoxComponent extends BaseView {
    protected String type = "checkbox";

    public CheckBoxComponent(RefererContract refererContract) {
        super(refererContract);
    }

    @Override
    public String getType() {
        return this.type;
    }

    @Override
    public Button createView(Props props) {
        return createCheckBox(props);
    }

    @Override
    public Props getDefaultProps() {
        Props props = new Props();
        Integer size = 25;
        props.put("height", size);
        props.put("width", size);
        return props;
    }

    /**
     * The props argument is not read, so every call builds a fresh view with the same settings.
     */
    public CheckBox createCheckBox(Props props) {
        SingleCheckBox singleCheckBox = new SingleCheckBox(getContext());
        singleCheckBox.setGravity(Gravity.START);
        singleCheckBox.setTransformationMethod(new SingleLineTransform());
        return singleCheckBox;
    }
}
