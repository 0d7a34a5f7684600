/*
 * A recognition callback that also holds a MortgageCarInfo. When a VehicleLicense result arrives,
 * it opens CpCarInfoActivity with both the license and the held info. Call setMortgageCarInfo
 * before the callback runs, or null is passed on. The class is Parcelable as well as Serializable
 * (through RecoInterface), and its parcel form carries only mortgageCarInfo.
 */
package com.daldario.dealer.ui.common.impl;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.daldario.dealer.model.MortgageCarInfo;
import com.daldario.dealer.model.VehicleLicense;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.common.dao.RecoInterface;
import com.daldario.dealer.ui.mine.CpCarInfoActivity;

public class PledgeDriverImpl implements RecoInterface, Parcelable {
    @Override
    public void doAfterGetResult(Activity activity, int type, Object reco) {

        BaseActivity baseActivity = ((BaseActivity) activity);

        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_RECO_OBJECT", (VehicleLicense) reco);
        // Passes the value set earlier through setMortgageCarInfo, or the one restored from a
        // parcel.
        bundle.putParcelable("mortgageCarInfo", mortgageCarInfo);
        baseActivity.openActivity(CpCarInfoActivity.class, bundle);
    }

    private MortgageCarInfo mortgageCarInfo;

    public MortgageCarInfo getMortgageCarInfo() {
        return mortgageCarInfo;
    }

    public void setMortgageCarInfo(MortgageCarInfo mortgageCarInfo) {
        this.mortgageCarInfo = mortgageCarInfo;
    }

    public PledgeDriverImpl() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes exactly one field; the Parcel constructor below must read it back in the same
        // order.
        dest.writeParcelable(this.mortgageCarInfo, 0);
    }

    protected PledgeDriverImpl(Parcel in) {
        // Uses MortgageCarInfo's class loader so the nested Parcelable can be rebuilt.
        this.mortgageCarInfo = in.readParcelable(MortgageCarInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<PledgeDriverImpl> CREATOR = new Parcelable.Creator<PledgeDriverImpl>() {
        @Override
        public PledgeDriverImpl createFromParcel(Parcel source) {
            return new PledgeDriverImpl(source);
        }

        @Override
        public PledgeDriverImpl[] newArray(int size) {
            return new PledgeDriverImpl[size];
        }
    };
}
