/*
 * A line-height span that adds extra space above the first line and below the last line it covers
 * by changing the font metrics Android passes to chooseHeight. Lines inside the span keep their
 * normal metrics.
 */
package com.dorrobex.text.span;

import android.graphics.Paint;
import android.text.Spanned;
import android.text.style.LineHeightSpan;

public class LineHeightPadSpan implements LineHeightSpan {

    private float spacing;
    private final String label;

    public LineHeightPadSpan(String label, float spacing) {
        this.label = label;
        this.spacing = spacing;
    }

    @Override
    public void chooseHeight(CharSequence charSequence, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fontMetricsInt) {
        // Metrics with zero or negative height are left untouched.
        if (fontMetricsInt.descent - fontMetricsInt.ascent <= 0) {
            return;
        }

        // Negated because ascent is measured upward as a negative number: spacing 8 adds -8 to
        // ascent and +8 to bottom.
        final int offset = (int)-spacing;

        Spanned spanned = (Spanned)charSequence;
        if (spanned.getSpanStart(this) == start) {
            fontMetricsInt.ascent += offset;
            // top follows the new ascent, one pixel below it.
            fontMetricsInt.top = fontMetricsInt.ascent + 1;
        }
        if (spanned.getSpanEnd(this) == end) {
            fontMetricsInt.bottom -= offset;
        }
    }

    @Override
    public String toString() {
        return label + "-block-space" + ":" + spacing;
    }
}
