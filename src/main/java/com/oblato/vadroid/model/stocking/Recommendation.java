/*
 * Stocking recommendation for one vehicle that layers display text over the generated data class.
 * Both constructors call init, which creates the percentage formatter and registers an EventPump
 * tying together the formattedVehicleTitle and details properties of this object.
 * getFormattedDetails turns the details map into key-sorted lines joined by HTML breaks and caches
 * the text against the map's hash. The three tooltip getters pass the bid limit and one of its
 * buckets to a shared builder, and fromListItem creates a recommendation from a list item.
 */
package com.oblato.vadroid.model.stocking;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.collect.Lists;
import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.data.EventPump;
import com.oblato.vadroid.gen.stocking.RecommendationDC;
import com.oblato.vadroid.model.IsVehicle;
import com.oblato.vadroid.stocking.RecommendationHelper;
import com.oblato.vadroid.util.VehicleHelper;
import com.oblato.vadroid.view.BoundField;
import com.oblato.vadroid.view.formatters.PercentageFormatter;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ObjectUtils;

public class Recommendation extends RecommendationDC implements IsVehicle {

	private PercentageFormatter percent;
	private String formattedDetails;
	/**
	 * Hash of the details map at the last rebuild. It starts at 0, which is also the hash of a
	 * null or empty map, so for such a map the first call skips the rebuild and returns null.
	 */
	private int detailsHash;

	public Recommendation() {
		super();
		init();
	}

	public Recommendation(Parcel in) {
		super(in);
		init();
	}

	private void init() {
		percent = new PercentageFormatter();
		EventPump eventPump = new EventPump();
		eventPump.pumpEvents(this, "formattedVehicleTitle", this, "details");
	}

	@Override
	public String getVehicleTitle() {
		return VehicleHelper.getVehicleTitle(this);
	}

	@Override
	public String getVin() {
		return null;
	}

	@BoundField
	public String getFormattedVehicleTitle() {
		return VehicleHelper.formatVehicleTitle(this, VaDroid.get());
	}

	@BoundField
	public String getFormattedDetails() {
		Map<String, String> details = getDetails();
		// Rebuilds only when the map's hash differs from the cached one; an unchanged map returns
		// the previous text without sorting again.
		if (ObjectUtils.hashCode(details) != detailsHash) {
			formattedDetails = "";
			detailsHash = ObjectUtils.hashCode(details);
			if (details != null) {
				final List<Map.Entry<String, String>> list = Lists.newArrayList(details.entrySet());
				// Sorting by key makes the output independent of the map's iteration order;
				// ObjectUtils.compare puts a null key first.
				Collections.sort(list, new Comparator<Map.Entry<String, String>>() {

					@Override
					public int compare(Map.Entry<String, String> obj1, Map.Entry<String, String> obj2) {
						return ObjectUtils.compare(obj1.getKey(), obj2.getKey());
					}
				});
				StringBuilder sb = new StringBuilder();
				for (Map.Entry<String, String> entry : list) {
					sb.append(VehicleHelper.formatVehicleDetails(entry.getKey(), entry.getValue()));
					sb.append("<br/>");
				}
				// For two formatted lines A and B, the builder holds A<br/>B<br/> and the result
				// is A<br/>B; an empty map yields an empty string because of Math.max.
				formattedDetails = sb.substring(0, Math.max(0, sb.length() - 5)); // strip the last <br/>
			}
		}
		return formattedDetails;
	}

	@BoundField
	public String getMarketAverage() {
		return RecommendationHelper.getMarketAverage(getMarketAveragePrice(), getMarketAverageOdometer());
	}

	/**
	 * Returns null when there is no bid limit; otherwise the bucket is dereferenced, so callers
	 * must pass a non-null bucket whenever a bid limit is present.
	 */
	private String getBidLimitTooltip(BidLimit bidLimit, BidLimitBucket bucket) {
		if (bidLimit != null) {
			Context context = VaDroid.get();
			Double overridePercentOfMarket = bidLimit.getOverridePercentOfMarket();
			// The override replaces the target percentage only when it is present and non-zero;
			// for example, an override of 0 falls back to the target.
			Double percentOfMarket = overridePercentOfMarket != null && overridePercentOfMarket != 0 ? overridePercentOfMarket : bidLimit.getTargetPercentOfMarket();
			Double dealerPac = bidLimit.getDealerPac();
			Double transportationCost = bidLimit.getTransportationCost();
			// Arguments fill the resource positionally, so their order must match its
			// placeholders. The pac and transportation parts appear only for positive amounts, and
			// exactly one of the transportation and less-transportation strings is used. The
			// override note, which shows the target percentage, appears only for a positive
			// override.
			return context.getString(R.string.bidlimit_tooltip, percent.format(percentOfMarket), bidLimit.getTargetProfit(), bucket.getReconCost(), bucket.getAskPrice(),
					dealerPac != null && dealerPac > 0 ? context.getString(R.string.bidlimit_pac, dealerPac) : "", 
					transportationCost != null && transportationCost > 0 ? context.getString(R.string.bidlimit_trans, transportationCost) : "", 
					transportationCost != null && transportationCost > 0 ? "" : context.getString(R.string.bidlimit_less_trans), 
					bucket.getTargetPrice(), overridePercentOfMarket != null && overridePercentOfMarket > 0 ? context.getString(R.string.bidlimit_override, percent.format(bidLimit.getTargetPercentOfMarket())) : "");
		}
		return null;
	}

	/**
	 * The three tooltip getters differ only in which bucket they pick, and each returns null when
	 * there is no bid limit.
	 */
	@BoundField
	public String getLowBidLimitTooltip() {
		BidLimit bidLimit = getBidLimit();
		return getBidLimitTooltip(bidLimit, bidLimit != null ? bidLimit.getLowBidLimitBucket() : null);
	}

	@BoundField
	public String getHighBidLimitTooltip() {
		BidLimit bidLimit = getBidLimit();
		return getBidLimitTooltip(bidLimit, bidLimit != null ? bidLimit.getHighBidLimitBucket() : null);
	}

	@BoundField
	public String getMidBidLimitTooltip() {
		BidLimit bidLimit = getBidLimit();
		return getBidLimitTooltip(bidLimit, bidLimit != null ? bidLimit.getMidBidLimitBucket() : null);
	}

	public static final Parcelable.Creator<Recommendation> CREATOR = new Parcelable.Creator<Recommendation>() {

		@Override
		public Recommendation createFromParcel(Parcel parcel) {
			return new Recommendation(parcel);
		}

		@Override
		public Recommendation[] newArray(int size) {
			return new Recommendation[size];
		}
	};

    /**
     * Returns null for a null item; otherwise a new instance, initialized by init like any other,
     * receives twelve fields from the item while the rest keep their defaults.
     */
    public static Recommendation fromListItem( RecommendationListItem item ) {
        if(item != null) {
            Recommendation recommendation = new Recommendation();
            recommendation.setAuctionData( item.getAuctionData() );
            recommendation.setId( item.getId() );
            recommendation.setModelYear( item.getModelYear());
            recommendation.setMake( item.getMake() );
            recommendation.setModel( item.getModel() );
            recommendation.setSeries( item.getSeries() );
            recommendation.setSeriesDetail( item.getSeriesDetail() );
            recommendation.setMarketAveragePrice(item.getMarketAveragePrice());
            recommendation.setMarketAverageOdometer( item.getMarketAverageOdometer() );
            recommendation.setReportCard( item.getReportCard() );
            recommendation.setBidLimit( item.getBidLimit() );
            recommendation.setDetails(item.getDetails());

            return recommendation;
        } else {
        return null;
        }
    }
	
}
