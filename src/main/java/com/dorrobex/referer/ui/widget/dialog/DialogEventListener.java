package com.dorrobex.referer.ui.widget.dialog;

import android.content.DialogInterface;

/**
 * 对话框窗口的显示、消失和取消
 */
public interface DialogEventListener extends DialogInterface.OnShowListener,
		DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {
}
