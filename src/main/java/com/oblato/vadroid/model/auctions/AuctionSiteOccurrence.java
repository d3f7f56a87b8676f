/*
 * Represents one dated occurrence of an auction at a site, adding a locally held site id to the
 * generated data class. It can be built from a vehicle at auction, copying that vehicle's date and
 * site id, or from a bare date string. The date is stored as text and reformatted on demand.
 * writeToParcel appends the site id after the superclass fields, and the parcel constructor reads
 * it back from the same position.
 */
package com.oblato.vadroid.model.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.auctions.AuctionSiteOccurrenceDC;
import com.oblato.vadroid.model.HasVehicleCount;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.time.DateFormatUtils;

public class AuctionSiteOccurrence extends AuctionSiteOccurrenceDC implements HasVehicleCount {

    public AuctionSiteOccurrence() {
        super();
    }

    public AuctionSiteOccurrence(VehicleAtAuction auction) {
        super();
        setAuctionDate(auction.getAuctionDate());
        setAuctionSiteId(auction.getAuctionSiteId());
    }

    public AuctionSiteOccurrence(String date) {
        super();
        setAuctionDate(date);
    }

    /**
     * Held here rather than in the generated class, so it has to be written and read explicitly in
     * the parcel methods.
     */
    private String auctionSiteId;

    public String getAuctionSiteId() {
        return auctionSiteId;
    }

    public void setAuctionSiteId(String auctionSiteId) {
        this.auctionSiteId = auctionSiteId;
    }

    /**
     * Parses the stored date as yyyy-MM-dd in the default locale, then reformats it with the
     * caller's pattern. If the text does not parse, the stack trace is printed and the raw stored
     * string is returned unchanged, so callers always get some text back for unparseable input.
     */
    public String getFormattedDateString(String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date;
        try {
            date = dateFormat.parse(getAuctionDate());
            return DateFormatUtils.format(date, format);
        } catch (ParseException e) {
            e.printStackTrace();
            return getAuctionDate();
        }
    }

    public static final Parcelable.Creator<AuctionSiteOccurrence> CREATOR = new Parcelable.Creator<AuctionSiteOccurrence>() {
        public AuctionSiteOccurrence createFromParcel(Parcel in) {
            return new AuctionSiteOccurrence(in);
        }

        public AuctionSiteOccurrence[] newArray(int size) {
            return new AuctionSiteOccurrence[size];
        }
    };

    /**
     * Reads the site id after the superclass fields, matching the order in writeToParcel; changing
     * only one side would misalign the parcel.
     */
    public AuctionSiteOccurrence(Parcel in) {
        super(in);
        setAuctionSiteId(in.readString());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(getAuctionSiteId());
    }
}
