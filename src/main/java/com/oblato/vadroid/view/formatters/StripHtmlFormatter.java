/*
 * Renders HTML with Android's Html.fromHtml and keeps only the text, so "<b>Hi</b> &amp; bye"
 * becomes "Hi & bye"; parse returns its input unchanged.
 */
package com.oblato.vadroid.view.formatters;

import android.text.Html;

public class StripHtmlFormatter implements Formatter<String> {
    @Override
    public String format(String str) {
        if (str != null) {
            return Html.fromHtml(str).toString();
        }
        return null;
    }

    @Override
    public String getHint(String str) {
        return format(str);
    }

    @Override
    public String parse(String str) {
        return str;
    }

}
