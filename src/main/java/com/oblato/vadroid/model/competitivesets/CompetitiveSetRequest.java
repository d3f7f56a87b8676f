/*
 * Request model for a competitive set query, made Parcelable through CREATOR.
 * CompetitiveSet.buildRequest uses the no-arg constructor and sets the inventory record, list
 * price, grouping fields and criteria itself.
 */
package com.oblato.vadroid.model.competitivesets;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.competitivesets.CompetitiveSetRequestDC;
import com.oblato.vadroid.model.inventory.InventoryRecord;

import java.util.ArrayList;

public class CompetitiveSetRequest extends CompetitiveSetRequestDC {

    public CompetitiveSetRequest() { }

    public CompetitiveSetRequest(Parcel in) { super(in); }

    public CompetitiveSetRequest(InventoryRecord inventoryRecord) {
        // A null record leaves every field at the base defaults. Otherwise the record's price
        // becomes the list price, and the grouping list and criteria start empty rather than null.
        if(null != inventoryRecord){
            setInventoryRecord(inventoryRecord);
            setListPrice(inventoryRecord.getPrice());

            setGroupingFields(new ArrayList<GroupingField>());
            setCriteria(new CompetitiveSetCriteria());
        }
    }

    public static final Parcelable.Creator<CompetitiveSetRequest> CREATOR = new Parcelable.Creator<CompetitiveSetRequest>() {
        @Override
        public CompetitiveSetRequest createFromParcel(Parcel source) {
            return new CompetitiveSetRequest(source);
        }

        @Override
        public CompetitiveSetRequest[] newArray(int size) {
            return new CompetitiveSetRequest[size];
        }
    };
}
