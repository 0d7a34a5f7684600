/*
 * Holds the inputs for a car assessment and passes them between Android components as a
 * Parcelable. The inputs are brand, model and style IDs, first registration time, mileage, and
 * province and city IDs. writeToParcel writes the seven fields in a fixed order. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two lists must
 * change together.
 */
package com.daldario.dealer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CarAssessPostModel implements Parcelable{

    /**
     * Every field starts at Java's default of 0 or 0.0 until its setter runs.
     */
    public CarAssessPostModel() {
    }

    private int brandID;
    private int modelID;
    private int styleID;
    private long firstRegDate;
    private double mileage;
    private int provinceID;
    private int cityID;

    public int getBrandID() {
        return brandID;
    }

    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }

    public int getModelID() {
        return modelID;
    }

    public void setModelID(int modelID) {
        this.modelID = modelID;
    }

    public int getStyleID() {
        return styleID;
    }

    public void setStyleID(int styleID) {
        this.styleID = styleID;
    }

    public long getFirstRegDate() {
        return firstRegDate;
    }

    public void setFirstRegDate(long firstRegDate) {
        this.firstRegDate = firstRegDate;
    }

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public int getProvinceID() {
        return provinceID;
    }

    public void setProvinceID(int provinceID) {
        this.provinceID = provinceID;
    }

    public int getCityID() {
        return cityID;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format. The Parcel constructor must read int, int, int, long,
        // double, int, int in exactly this sequence. Swapping the long with an int would shift
        // every later field, for example putting part of firstRegDate into mileage.
        dest.writeInt(this.brandID);
        dest.writeInt(this.modelID);
        dest.writeInt(this.styleID);
        dest.writeLong(this.firstRegDate);
        dest.writeDouble(this.mileage);
        dest.writeInt(this.provinceID);
        dest.writeInt(this.cityID);
    }

    /**
     * Mirrors writeToParcel step for step, so a field added there must be read here at the same
     * position.
     */
    protected CarAssessPostModel(Parcel in) {
        this.brandID = in.readInt();
        this.modelID = in.readInt();
        this.styleID = in.readInt();
        this.firstRegDate = in.readLong();
        this.mileage = in.readDouble();
        this.provinceID = in.readInt();
        this.cityID = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild instances. newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Parcelable.Creator<CarAssessPostModel> CREATOR = new Parcelable.Creator<CarAssessPostModel>() {
        public CarAssessPostModel createFromParcel(Parcel source) {
            return new CarAssessPostModel(source);
        }

        public CarAssessPostModel[] newArray(int size) {
            return new CarAssessPostModel[size];
        }
    };
}
