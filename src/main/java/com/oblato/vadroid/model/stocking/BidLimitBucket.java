/*
 * Parcelable bid limit bucket that overrides getters only to attach view-binding formats: the ask
 * price as currency, the odometer with the grouped pattern, and an extra odometer bean in the
 * session's default mileage unit.
 */
package com.oblato.vadroid.model.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.stocking.BidLimitBucketDC;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.Odometer;
import com.oblato.vadroid.util.dchelper.MileageUnitUtil;
import com.oblato.vadroid.view.BoundField;
import com.oblato.vadroid.view.formatters.CurrencyFormatter;
import com.oblato.vadroid.view.formatters.OdometerShortFormatter;

public class BidLimitBucket extends BidLimitBucketDC {

	public BidLimitBucket() {
		super();
	}

	public BidLimitBucket(Parcel in) {
		super(in);
	}

	@Override
	@BoundField(formatter = CurrencyFormatter.class)
	public Double getAskPrice() {
		return super.getAskPrice();
	}

	@Override
	@BoundField(format = "#,###")
	public Integer getOdometer() {
		return super.getOdometer();
	}

	@BoundField(formatter = OdometerShortFormatter.class)
	public Odometer getOdometerBean() {
		// The stored odometer is unboxed here, so it must be non-null. Adding 0.5 and truncating
		// leaves a whole reading unchanged: 41250 becomes 41250.5 and then 41250 again. The unit
		// is looked up from the current session on every call.
		return Odometer.fly(MileageUnitUtil.getDefaultUom(AppFactory.get().provideAppSettings().getSession()), Integer.valueOf((int) (super.getOdometer() + 0.5F)));
	}

	public static final Parcelable.Creator<BidLimitBucket> CREATOR = new Parcelable.Creator<BidLimitBucket>() {

		@Override
		public BidLimitBucket createFromParcel(Parcel parcel) {
			return new BidLimitBucket(parcel);
		}

		@Override
		public BidLimitBucket[] newArray(int size) {
			return new BidLimitBucket[size];
		}
	};

}
