/*
 * Parcelable ranking bucket that adds nothing to RankingBucketDC. CREATOR rebuilds instances and
 * arrays through the Parcel constructor, which leaves all field reading to the base.
 */
package com.oblato.vadroid.model.competitivesets;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.competitivesets.RankingBucketDC;

public class RankingBucket extends RankingBucketDC {

    public static final Parcelable.Creator<RankingBucket> CREATOR = new Parcelable.Creator<RankingBucket>() {
        @Override
        public RankingBucket createFromParcel(Parcel source) {
            return new RankingBucket(source);
        }

        @Override
        public RankingBucket[] newArray(int size) {
            return new RankingBucket[size];
        }
    };

    public RankingBucket() { }
    public RankingBucket(Parcel p) { super(p); }
}
