package com.dorrobex.engine.ui.widget.text;

import android.text.method.SingleLineTransformationMethod;

/**
 * 单行显示：换行显示为空格
 */
public class SingleLineTransform extends SingleLineTransformationMethod {
}
