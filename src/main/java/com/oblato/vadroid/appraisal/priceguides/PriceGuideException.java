/*
 * Checked exception thrown by price-guide operations such as update, serialize and deserialize,
 * optionally wrapping an underlying cause.
 */
package com.oblato.vadroid.appraisal.priceguides;

public class PriceGuideException extends Exception {
    public PriceGuideException(String message, Exception cause) {
        super(message,cause);
    }

    public PriceGuideException(String message) {
        super(message);
    }

    public PriceGuideException() {
        super();
    }
}
