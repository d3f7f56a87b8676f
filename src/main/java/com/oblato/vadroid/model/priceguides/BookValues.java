/*
 * Holds book values from several price guides and lets callers pick one by PriceGuideType through
 * getBookValue, which maps each supported guide to its matching superclass getter. The result is
 * typed as HasBookValue, so callers can read or adjust the value, adjustment and vendor key
 * without knowing which guide it came from. Parceling uses CREATOR and the superclass parcel
 * constructor.
 */
package com.oblato.vadroid.model.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.priceguides.BookValuesDC;

public class BookValues extends BookValuesDC {

    public BookValues() {
        super();
    }

    /**
     * Returns null for any guide type without a case here, and also whenever the matching getter
     * returns null, so callers must check for null either way. A null priceGuide throws
     * NullPointerException at the switch.
     */
    public HasBookValue getBookValue(PriceGuideType priceGuide) {
        HasBookValue bookValue = null;
        switch (priceGuide) {
            case BLACK_BOOK:
                bookValue = getBlackBook();
                break;
            case KELLEY_BLUE_BOOK:
                bookValue = getKelleyBlueBook();
                break;
            case NADA:
                bookValue = getNada();
                break;
            case RADAR:
                bookValue = getRadar();
                break;
            case GALVES:
                bookValue = getGalves();
                break;
            case NAAA:
                bookValue = getNaaa();
                break;
            case KBB_ONLINE:
                bookValue = getKbbOnline();
                break;
            case BLACK_BOOK_CANADA:
                bookValue = getBlackBookCanada();
                break;
            case MANHEIM:
                bookValue = getManheim();
                break;
            case TIM:
                bookValue = getTim();
                break;
            case MANHEIM_CANADA:
                bookValue = getManheimCanada();
                break;
            default:
                // Not supported
                break;
        }
        return bookValue;
    }

    // VAuto data class implementation ------------------------------------------------------

    public static final Parcelable.Creator<BookValues> CREATOR =
            new Parcelable.Creator<BookValues>() {
                public BookValues createFromParcel(Parcel in) {
                    return new BookValues(in);
                }
                public BookValues[] newArray(int size) {
                    return new BookValues[size];
                }

            };

    public BookValues(Parcel in) {
        super(in);
    }
}
