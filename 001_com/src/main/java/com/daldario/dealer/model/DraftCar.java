/*
 * Holds one unfinished car listing, stored as a row of the DraftCar table through xUtils
 * annotations and passed between Android components as a Parcelable. Brand, model, style, colour
 * and displacement each keep both an id and a display name, alongside mileage, price, image and
 * voice fields, the VIN, the engine number, the owner and the last edit time. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them, which is not the
 * order they are declared in. equals compares only the listing's content and ignores id, owner,
 * edit time and the selection flag.
 */
package com.daldario.dealer.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "DraftCar")
public class DraftCar implements Parcelable {
    /**
     * Primary key of the row. Because autoGen is false, the database does not assign it, so the
     * caller must set it before saving. As a boxed Integer it can stay null until then, and the
     * parcel code carries that null through.
     */
    @Column(name = "id", isId = true, autoGen = false)
    private Integer id;
    @Column(name="mBrandId")
    private int mBrandId;
    @Column(name="mModelId")
    private int mModelId;
    @Column(name="mStyleId")
    private int mStyleId;
    @Column(name="mColorId")
    private int mColorId;
    @Column(name="mDisplaValue")
    private int mDisplaValue;
    @Column(name="mFirstRegData")
    private long mFirstRegData;
    @Column(name = "mKmNum")
    private double mKmNum;
    @Column(name = "mCarPice")
    private double mCarPice;
    @Column(name = "mCarImage")
    private String mCarImage;
    @Column(name = "mDrivingImage")
    private String mDrivingImage;
    @Column(name = "mBrandName")
    private String mBrandName;
    @Column(name = "mModelName")
    private String mModelName;
    @Column(name = "mStyleName")
    private String mStyleName;
    /**
     * The field is mDisplaName but its column is named displaName, so any query written against
     * the table must use the column name.
     */
    @Column(name = "displaName")
    private String mDisplaName;
    @Column(name = "mColorName")
    private String mColorName;
    @Column(name = "mCarDesc")
    private String mCarDesc;
    @Column(name = "mVoiceDesc")
    private String mVoiceDesc;
    @Column(name = "mVin")
    private String mVin;
    @Column(name = "mEngineNo")
    private String mEngineNo;
    @Column(name = "mLastEditDate")
    private long mLastEditDate;
    @Column(name="mOwner")
    private String mOwner;
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getmBrandId() {
        return mBrandId;
    }

    public void setmBrandId(int mBrandId) {
        this.mBrandId = mBrandId;
    }

    public String getmBrandName() {
        return mBrandName;
    }

    public void setmBrandName(String mBrandName) {
        this.mBrandName = mBrandName;
    }

    public String getmCarDesc() {
        return mCarDesc;
    }

    public void setmCarDesc(String mCarDesc) {
        this.mCarDesc = mCarDesc;
    }

    public String getmCarImage() {
        return mCarImage;
    }

    public void setmCarImage(String mCarImage) {
        this.mCarImage = mCarImage;
    }

    public double getmCarPice() {
        return mCarPice;
    }

    public void setmCarPice(double mCarPice) {
        this.mCarPice = mCarPice;
    }

    public int getmColorId() {
        return mColorId;
    }

    public void setmColorId(int mColorId) {
        this.mColorId = mColorId;
    }

    public String getmColorName() {
        return mColorName;
    }

    public void setmColorName(String mColorName) {
        this.mColorName = mColorName;
    }

    public String getmDisplaName() {
        return mDisplaName;
    }

    public void setmDisplaName(String mDisplaName) {
        this.mDisplaName = mDisplaName;
    }

    public int getmDisplaValue() {
        return mDisplaValue;
    }

    public void setmDisplaValue(int mDisplaValue) {
        this.mDisplaValue = mDisplaValue;
    }

    public String getmDrivingImage() {
        return mDrivingImage;
    }

    /**
     * Two drafts are equal when every descriptive field matches, even if their id, mOwner,
     * mLastEditDate or isChecked differ. Each String field counts two nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DraftCar draftCar = (DraftCar) o;

        // Doubles are compared with Double.compare rather than ==. As a result, two NaN mileages
        // count as equal, while prices of 0.0 and -0.0 do not (Double.compare(0.0, -0.0) returns
        // 1).
        return mBrandId == draftCar.mBrandId
                && mModelId == draftCar.mModelId
                && mStyleId == draftCar.mStyleId
                && mColorId == draftCar.mColorId
                && mDisplaValue == draftCar.mDisplaValue
                && mFirstRegData == draftCar.mFirstRegData
                && Double.compare(draftCar.mKmNum, mKmNum) == 0
                && Double.compare(draftCar.mCarPice, mCarPice) == 0
                && (mCarImage != null ? mCarImage.equals(draftCar.mCarImage) : draftCar.mCarImage == null)
                && (mDrivingImage != null ? mDrivingImage.equals(draftCar.mDrivingImage) : draftCar.mDrivingImage == null)
                && (mBrandName != null ? mBrandName.equals(draftCar.mBrandName) : draftCar.mBrandName == null)
                && (mModelName != null ? mModelName.equals(draftCar.mModelName) : draftCar.mModelName == null)
                && (mStyleName != null ? mStyleName.equals(draftCar.mStyleName) : draftCar.mStyleName == null)
                && (mColorName != null ? mColorName.equals(draftCar.mColorName) : draftCar.mColorName == null)
                && (mDisplaName != null ? mDisplaName.equals(draftCar.mDisplaName) : draftCar.mDisplaName == null)
                && (mCarDesc != null ? mCarDesc.equals(draftCar.mCarDesc) : draftCar.mCarDesc == null)
                && (mVoiceDesc != null ? mVoiceDesc.equals(draftCar.mVoiceDesc) : draftCar.mVoiceDesc == null)
                && (mVin != null ? mVin.equals(draftCar.mVin) : draftCar.mVin == null)
                && (mEngineNo != null ? mEngineNo.equals(draftCar.mEngineNo) : draftCar.mEngineNo == null);

    }

    public void setmDrivingImage(String mDrivingImage) {
        this.mDrivingImage = mDrivingImage;
    }

    public String getmEngineNo() {
        return mEngineNo;
    }

    public void setmEngineNo(String mEngineNo) {
        this.mEngineNo = mEngineNo;
    }

    public long getmFirstRegData() {
        return mFirstRegData;
    }

    public void setmFirstRegData(long mFirstRegData) {
        this.mFirstRegData = mFirstRegData;
    }

    public double getmKmNum() {
        return mKmNum;
    }

    public void setmKmNum(double mKmNum) {
        this.mKmNum = mKmNum;
    }

    public long getmLastEditDate() {
        return mLastEditDate;
    }

    public void setmLastEditDate(long mLastEditDate) {
        this.mLastEditDate = mLastEditDate;
    }

    public int getmModelId() {
        return mModelId;
    }

    public void setmModelId(int mModelId) {
        this.mModelId = mModelId;
    }

    public String getmModelName() {
        return mModelName;
    }

    public void setmModelName(String mModelName) {
        this.mModelName = mModelName;
    }

    public int getmStyleId() {
        return mStyleId;
    }

    public void setmStyleId(int mStyleId) {
        this.mStyleId = mStyleId;
    }

    public String getmStyleName() {
        return mStyleName;
    }

    public void setmStyleName(String mStyleName) {
        this.mStyleName = mStyleName;
    }

    public String getmVin() {
        return mVin;
    }

    public void setmVin(String mVin) {
        this.mVin = mVin;
    }

    public String getmVoiceDesc() {
        return mVoiceDesc;
    }

    public void setmVoiceDesc(String mVoiceDesc) {
        this.mVoiceDesc = mVoiceDesc;
    }

    /**
     * Leaves id null and every number at zero, so a new draft has no key until setId is called.
     */
    public DraftCar() {
    }

    public String getmOwner() {
        return mOwner;
    }

    public void setmOwner(String mOwner) {
        this.mOwner = mOwner;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * Writes every field, including the unpersisted isChecked flag, in a fixed order that the
     * Parcel constructor reads back one for one. Adding or moving a field here needs the same
     * change there, or every later value lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, so a null id survives the round trip, which
        // writeInt could not do.
        dest.writeValue(this.id);
        dest.writeString(this.mCarImage);
        dest.writeString(this.mDrivingImage);
        dest.writeString(this.mBrandName);
        dest.writeString(this.mModelName);
        dest.writeString(this.mStyleName);
        dest.writeInt(this.mBrandId);
        dest.writeInt(this.mModelId);
        dest.writeInt(this.mStyleId);
        dest.writeString(this.mColorName);
        dest.writeInt(this.mColorId);
        dest.writeString(this.mDisplaName);
        dest.writeInt(this.mDisplaValue);
        dest.writeLong(this.mFirstRegData);
        dest.writeDouble(this.mKmNum);
        dest.writeDouble(this.mCarPice);
        dest.writeString(this.mCarDesc);
        dest.writeString(this.mVoiceDesc);
        dest.writeString(this.mVin);
        dest.writeString(this.mEngineNo);
        dest.writeLong(this.mLastEditDate);
        dest.writeString(this.mOwner);
        // Stored as a single byte, 1 for checked and 0 otherwise; the constructor treats any
        // non-zero byte as true.
        dest.writeByte(isChecked ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds a draft from a parcel produced by writeToParcel, reading values in the same
     * sequence that method wrote them.
     */
    protected DraftCar(Parcel in) {
        // Integer's class loader lets readValue resolve the boxed type; a null written by
        // writeValue comes back as null.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mCarImage = in.readString();
        this.mDrivingImage = in.readString();
        this.mBrandName = in.readString();
        this.mModelName = in.readString();
        this.mStyleName = in.readString();
        this.mBrandId = in.readInt();
        this.mModelId = in.readInt();
        this.mStyleId = in.readInt();
        this.mColorName = in.readString();
        this.mColorId = in.readInt();
        this.mDisplaName = in.readString();
        this.mDisplaValue = in.readInt();
        this.mFirstRegData = in.readLong();
        this.mKmNum = in.readDouble();
        this.mCarPice = in.readDouble();
        this.mCarDesc = in.readString();
        this.mVoiceDesc = in.readString();
        this.mVin = in.readString();
        this.mEngineNo = in.readString();
        this.mLastEditDate = in.readLong();
        this.mOwner = in.readString();
        this.isChecked = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field to unparcel drafts; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Creator<DraftCar> CREATOR = new Creator<DraftCar>() {
        @Override
        public DraftCar createFromParcel(Parcel source) {
            return new DraftCar(source);
        }

        @Override
        public DraftCar[] newArray(int size) {
            return new DraftCar[size];
        }
    };
}
