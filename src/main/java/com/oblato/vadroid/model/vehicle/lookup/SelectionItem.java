/*
 * Parcelable lookup choice built on SelectionItemDC. When converted to a string it shows its
 * display text, and it offers a linear search of a list by either its display or its value field.
 * CREATOR restores instances through the base parcel constructor.
 */
package com.oblato.vadroid.model.vehicle.lookup;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.vehicle.lookup.SelectionItemDC;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SelectionItem extends SelectionItemDC {

    public SelectionItem() {
        super();
    }

    public SelectionItem(Parcel src) {
        super(src);
    }

    public static final Parcelable.Creator<SelectionItem> CREATOR =
            new Creator<SelectionItem>() {
                @Override
                public SelectionItem createFromParcel(Parcel parcel) {
                    return new SelectionItem(parcel);
                }

                @Override
                public SelectionItem[] newArray(int size) {
                    return new SelectionItem[size];
                }
            };

    /**
     * Returns the display text so that adapters calling toString, such as a default ArrayAdapter,
     * show the label directly.
     */
    @Override
    public String toString() {
        return getDisplay();
    }

    /**
     * Returns the first item whose chosen field equals searchValue, or null when none match.
     * StringUtils.equals treats two nulls as equal, so a null searchValue matches the first item
     * whose field is null. A null fieldType matches nothing, and a null list throws.
     */
    public static SelectionItem getSelectionItemFromList(List<SelectionItem> items, String searchValue,
                                                         FieldType fieldType) {
        SelectionItem foundItem = null;
        for (SelectionItem item : items) {
            if ((fieldType == FieldType.DISPLAY && StringUtils.equals(item.getDisplay(), searchValue))
                    || (fieldType == FieldType.VALUE && StringUtils.equals(item.getValue(), searchValue))) {
                foundItem = item;
                break;
            }
        }
        return foundItem;
    }

    public enum FieldType { DISPLAY, VALUE }
}
