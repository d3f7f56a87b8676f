/*
 * Number formatter for vMax deltas, using a pattern with explicit plus and minus prefixes and
 * thousands grouping. Null formats as an empty string.
 */
package com.oblato.vadroid.inventory.model;

import com.oblato.vadroid.view.formatters.NumberFormatterBase;

public class VMaxFormatter extends NumberFormatterBase {
    public VMaxFormatter() {
        super("+#,###;-#,###");
    }

    @Override
    public String format(Number obj) {
        return obj == null ? "" : super.format(obj);
    }
}
