/*
 * Groups checkbox views, including ones nested inside child layouts, and reports which are ticked.
 * addView records each added checkbox in the checkBoxes list. The internal HierarchyListener then
 * gives each checkbox an id and the shared change listener. A tick change updates checkedId and
 * calls the OnGroupChangeListener set through setOnChangeListener. getData, getCount and
 * getCheckBox read the list in the order boxes were added. Removing a direct child detaches the
 * listener from the checkbox found in it and drops that checkbox from the list.
 */
package com.dorrobex.checkbox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dorrobex.referer.ui.ViewUtils;
import com.dorrobex.event.ValueData;
import com.dorrobex.engine.ui.widget.base.Component;
import com.dorrobex.referer.dom.widget.group.BaseGroup;
import com.mob.pushsdk.R;

import java.util.ArrayList;

class CheckBoxGroup extends BaseGroup implements Component {
    /**
     * One listener instance, created in initialize, shared by every checkbox in the group.
     */
    private CompoundButton.OnCheckedChangeListener changeListener;
    private OnGroupChangeListener changeCallback;
    /**
     * Installed once as the ViewGroup's real hierarchy listener; listeners passed in from outside
     * are only kept as its delegate.
     */
    private HierarchyListener hierarchyListener;
    /**
     * Id of the checkbox most recently found checked on add, or toggled either way; starts as
     * View.NO_ID.
     */
    private int checkedId = View.NO_ID;
    /**
     * Checkboxes at any depth in the order they were added; getCheckBox indexes and getCount come
     * from this list.
     */
    private ArrayList<CheckBox> checkBoxes;

    public CheckBoxGroup(Context context) {
        super(context);
        initialize();
    }

    /**
     * Depth-first search in child order: returns the first CheckBox met, descending into a nested
     * group before later siblings, or null when the tree holds none. For children
     * [Layout[TextView, CheckBox A], CheckBox B] it returns A.
     */
    public static CheckBox findFirstCheckBox(ViewGroup viewGroup) {
        CheckBox checkBox = null;
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof CheckBox) {
                return (CheckBox) childAt;
            } else if (childAt instanceof ViewGroup) {
                ViewGroup childGroup = (ViewGroup) childAt;
                checkBox = findFirstCheckBox(childGroup);
                if (checkBox != null) {
                    return checkBox;
                }
            }
        }
        return checkBox;
    }

    private void onCheckChanged(int id, boolean checked) {
    }

    private void setCheckedId(int id) {
        this.checkedId = id;
    }

    /**
     * Walks the subtree depth-first, appending every CheckBox; when several are already checked,
     * checkedId ends on the last one met.
     */
    private void collectCheckBoxes(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) childAt;
                this.checkBoxes.add(checkBox);
                if (checkBox.isChecked()) {
                    if (this.checkedId != View.NO_ID) {
                        onCheckChanged(this.checkedId, false);
                    }
                    setCheckedId(checkBox.getId());
                }
            } else if (childAt instanceof ViewGroup) {
                collectCheckBoxes((ViewGroup) childAt);
            }
        }
    }

    /**
     * A CheckBox without an id gets its hash code as id, so change events carry a usable id, and
     * each one gets the shared change listener.
     */
    private void attachListeners(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) childAt;
                if (checkBox.getId() == View.NO_ID) {
                    checkBox.setId(checkBox.hashCode());
                }
                checkBox.setOnCheckedChangeListener(this.changeListener);
            } else if (childAt instanceof ViewGroup) {
                attachListeners((ViewGroup) childAt);
            }
        }
    }

    private void initialize() {
        this.changeListener = new CheckedChangeListener();
        if (this.hierarchyListener == null) {
            this.hierarchyListener = new HierarchyListener();
            // Going through super makes this the ViewGroup's actual listener; the overridden
            // setter below only swaps its delegate, so the group's own wiring stays in place.
            super.setOnHierarchyChangeListener(this.hierarchyListener);
        }
        this.checkBoxes = new ArrayList<>();
    }

    @Override
    public int getType() {
        return 2;
    }

    public CheckBox getCheckBox(int index) {
        return this.checkBoxes.get(index);
    }

    public void setOnChangeListener(OnGroupChangeListener onGroupChangeListener) {
        this.changeCallback = onGroupChangeListener;
    }

    /**
     * ViewGroup's other addView overloads end up here. Checkboxes are recorded before
     * super.addView, which then fires onChildViewAdded to assign ids and attach listeners.
     */
    @Override
    public void addView(View view, int index, ViewGroup.LayoutParams layoutParams) {
        if (view instanceof CheckBox) {
            CheckBox checkBox = (CheckBox) view;
            this.checkBoxes.add(checkBox);
            if (checkBox.isChecked()) {
                if (this.checkedId != View.NO_ID) {
                    onCheckChanged(this.checkedId, false);
                }
                setCheckedId(checkBox.getId());
            }
        } else if (view instanceof ViewGroup) {
            collectCheckBoxes((ViewGroup) view);
        }
        super.addView(view, index, layoutParams);
    }

    @Override
    public ValueData getData() {
        // Returns null when the group has no name or nothing is ticked; otherwise it returns the
        // tags of ticked boxes in list order, with "on" for a missing tag. Example: A ticked with
        // tag "x", B unticked and C ticked with no tag give ["x", "on"].
        String name = ViewUtils.getName(this);
        if (name == null) {
            return null;
        }
        ArrayList values = new ArrayList<>();
        int count = getCount();
        for (int i = 0; i < count; i++) {
            CheckBox checkBox = getCheckBox(i);
            if (checkBox.isChecked()) {
                String value = (String) checkBox.getTag(R.color.abc_hint_foreground_material_dark);
                if (value == null) {
                    value = "on";
                }
                values.add(value);
            }
        }
        if (values.size() == 0) {
            return null;
        }
        return new ValueData(name, values);
    }

    @Override
    public void reset() {
        // Each setChecked that actually changes a box fires the shared change listener, so a reset
        // can trigger group change callbacks.
        for (CheckBox checkBox : this.checkBoxes) {
            checkBox.setChecked(false);
        }
    }

    public int getCount() {
        return this.checkBoxes.size();
    }

    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener) {
        if (this.hierarchyListener == null) {
            this.hierarchyListener = new HierarchyListener();
            super.setOnHierarchyChangeListener(this.hierarchyListener);
        }
        // The caller's listener is only stored as the delegate; the internal listener keeps
        // running and forwards each event to it.
        this.hierarchyListener.delegate = onHierarchyChangeListener;
    }

    @Override
    public String toString() {
        return "[checkbox-group]";
    }

    public interface OnGroupChangeListener {
        void onGroupChanged(CheckBoxGroup checkBoxGroup, CompoundButton compoundButton);
    }

    private class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private CheckedChangeListener() {
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            CheckBoxGroup.this.setCheckedId(compoundButton.getId());
            if (CheckBoxGroup.this.changeCallback != null) {
                CheckBoxGroup.this.changeCallback.onGroupChanged(CheckBoxGroup.this, compoundButton);
            }
        }
    }

    // Wires up checkboxes added to or removed from the group and forwards to the user's listener.
    private class HierarchyListener implements ViewGroup.OnHierarchyChangeListener {
        private ViewGroup.OnHierarchyChangeListener delegate;

        private HierarchyListener() {
        }

        @Override
        public void onChildViewAdded(View parent, View child) {
            // Only direct children of this group are wired here; checkboxes deeper inside a child
            // layout are handled by attachListeners.
            if (parent == CheckBoxGroup.this && (child instanceof CheckBox)) {
                if (child.getId() == View.NO_ID) {
                    child.setId(child.hashCode());
                }
                ((CheckBox) child).setOnCheckedChangeListener(CheckBoxGroup.this.changeListener);
            } else if (parent == CheckBoxGroup.this && (child instanceof ViewGroup)) {
                CheckBoxGroup.this.attachListeners((ViewGroup) child);
            }
            if (this.delegate != null) {
                this.delegate.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            CheckBox checkBox = null;
            if (parent == CheckBoxGroup.this && (child instanceof CheckBox)) {
                checkBox = (CheckBox) child;
            } else if (parent == CheckBoxGroup.this && (child instanceof ViewGroup)) {
                checkBox = CheckBoxGroup.findFirstCheckBox((ViewGroup) child);
            }
            // A detached checkbox no longer reports changes and leaves the list used by getData
            // and getCount.
            if (checkBox != null) {
                checkBox.setOnCheckedChangeListener(null);
                CheckBoxGroup.this.checkBoxes.remove(checkBox);
            }
            if (this.delegate != null) {
                this.delegate.onChildViewRemoved(parent, child);
            }
        }
    }
}
