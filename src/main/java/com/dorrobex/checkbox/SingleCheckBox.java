/*
 * A standalone checkbox view that draws no stock check mark, only the background from
 * DrawableFactory, and reports itself as form data. getData yields the view's name with its stored
 * tag, or "on" when there is no tag, but only while the box is both named and ticked; reset
 * unticks it.
 */
package com.dorrobex.checkbox;

import android.content.Context;
import android.widget.CheckBox;

import com.dorrobex.referer.ui.ViewUtils;
import com.dorrobex.engine.ui.drawable.DrawableFactory;
import com.dorrobex.engine.ui.drawable.shape.Background;
import com.dorrobex.event.ValueData;
import com.dorrobex.engine.ui.widget.base.Component;
import com.dorrobex.engine.ui.widget.base.Resettable;
import com.dorrobex.engine.util.ViewDefaults;
import com.mob.pushsdk.R;

public class SingleCheckBox extends CheckBox implements Component, Resettable {
    private Background background;

    public SingleCheckBox(Context context) {
        super(context);
        ViewDefaults.apply(this);
        // Clearing the button drawable removes the platform check mark, leaving the background as
        // the only drawing.
        setButtonDrawable(null);
        this.background = DrawableFactory.create(1);
        setBackground(this.background);
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public ValueData getData() {
        String name = ViewUtils.getName(this);
        if (name == null) {
            return null;
        }
        // The checkbox value is kept as a view tag.
        String value = (String) getTag(R.color.abc_hint_foreground_material_dark);
        if (!isChecked()) {
            return null;
        }
        if (value == null) {
            value = "on";
        }
        return new ValueData(name, value);
    }

    @Override
    public void reset() {
        setChecked(false);
    }

    @Override
    public String toString() {
        return "[check-box]";
    }
}
