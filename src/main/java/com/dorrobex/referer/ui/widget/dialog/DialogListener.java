/*
 * Receives a dialog's dismiss and cancel notifications from DialogView.
 */
package com.dorrobex.referer.ui.widget.dialog;

public interface DialogListener {
    void onDismissed();

    void onCanceled();
}
