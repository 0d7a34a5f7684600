/*
 * Carries one picked contact's name and number through an Intent as a Parcelable. writeToParcel
 * writes name and then number, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package com.contact;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 从通讯录选中的一个联系人，经 Intent（EXTRA_SEL_CONTACTS）交回调用页面。
 */
public class ContactSortModel implements Parcelable {

    public String name;//联系人姓名
    public String number;//电话号码

    public ContactSortModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.number);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them, so changing the order on only one
     * side would swap name and number.
     */
    protected ContactSortModel(Parcel in) {
        this.name = in.readString();
        this.number = in.readString();
    }

    public static final Parcelable.Creator<ContactSortModel> CREATOR = new Parcelable.Creator<ContactSortModel>() {
        @Override
        public ContactSortModel createFromParcel(Parcel source) {
            return new ContactSortModel(source);
        }

        @Override
        public ContactSortModel[] newArray(int size) {
            return new ContactSortModel[size];
        }
    };
}
