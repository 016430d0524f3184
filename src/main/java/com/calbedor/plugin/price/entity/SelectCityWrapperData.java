/*
 * Parcelable carrier for a chosen province and city, each as an id string and a name string, so
 * the choice can be passed between Android components.
 */
package com.calbedor.plugin.price.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  选择城市数据封装
 */
public class SelectCityWrapperData implements Parcelable {

    public String mProvinceId;
    public String mProvinceName;
    public String mCityId;
    public String mCityName;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor: province id, province name, city id, city
        // name. Changing the order on one side alone shifts every value into the wrong field.
        dest.writeString(mProvinceId);
        dest.writeString(mProvinceName);
        dest.writeString(mCityId);
        dest.writeString(mCityName);
    }
    public SelectCityWrapperData() {

    }

    /**
     * Android reads this static field to rebuild instances from a Parcel.
     */
    public static final Creator<SelectCityWrapperData> CREATOR = new Creator<SelectCityWrapperData>() {
        @Override
        public SelectCityWrapperData createFromParcel(Parcel source) {
            return new SelectCityWrapperData(source);
        }

        @Override
        public SelectCityWrapperData[] newArray(int size) {
            return new SelectCityWrapperData[size];
        }
    };


    protected SelectCityWrapperData(Parcel in) {
        mProvinceId = in.readString();
        mProvinceName = in.readString();
        mCityId = in.readString();
        mCityName = in.readString();
    }
}
