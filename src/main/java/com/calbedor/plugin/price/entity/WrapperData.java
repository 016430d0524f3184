/*
 * Parcelable carrier for a brand id, a series id, a spec id and the series and spec names, all
 * held as strings.
 */
package com.calbedor.plugin.price.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WrapperData implements Parcelable {

	/**
	 * Ids are strings here, so callers that need ints must parse them.
	 */
	public String mBrandidId;
	public String mSeriesId;
	public String specid;
	public String mSeriesName;
	public String mSpecName;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here must match the Parcel constructor field for field; null strings are
		// written and read back as null.
		dest.writeString(mBrandidId);
		dest.writeString(mSeriesId);
		dest.writeString(specid);
		dest.writeString(mSeriesName);
		dest.writeString(mSpecName);
	}
	public WrapperData() {

	}

	public static final Creator<WrapperData> CREATOR = new Creator<WrapperData>() {
		@Override
		public WrapperData createFromParcel(Parcel source) {
			return new WrapperData(source);
		}

		@Override
		public WrapperData[] newArray(int size) {
			return new WrapperData[size];
		}
	};


	protected WrapperData(Parcel in) {
		mBrandidId = in.readString();
		mSeriesId = in.readString();
		specid = in.readString();
		mSeriesName = in.readString();
		mSpecName = in.readString();
	}
}
