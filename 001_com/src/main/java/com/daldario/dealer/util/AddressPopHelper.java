/*
 * Shows a province, city and county picker popup for a view, loading the region tables on a
 * background thread first when they are not yet loaded. It then maps the picked indices to TRegion
 * objects for a listener. The popup and the last picked indices live in the helper, so reusing one
 * instance reopens the popup with the earlier choice selected.
 */
package com.daldario.dealer.util;

import android.content.Context;
import android.view.View;

import com.daldario.dealer.model.TRegion;
import com.daldario.dealer.view.AddressPopupWindow;

public class AddressPopHelper implements AddressPopupWindow.OnOptionsSelectListener{
    /**
     * Built on the first show and reused after that, so the showThreeItem value of later calls has
     * no effect.
     */
    private AddressPopupWindow mAddressPopupWindow;
    private StaticDataHelper mStaticDataHelper = StaticDataHelper.getInstance();

    private OnFinishSelectRegion mOnFinishSelectRegion;
    private TRegion mSelectProvince;
    private TRegion mSelectCity;
    private TRegion mSelectCounty;
    private DialogUtil mDialogUtil = DialogUtil.getInstance();
    /**
     * Province, city and county indices of the last pick, null until onOptionsSelect first runs.
     */
    private int[] optionsArr;

    private AddressPopHelper() {
    }

    public void setOnFinishSelRegion(OnFinishSelectRegion onFinishSelRegion) {
        this.mOnFinishSelectRegion = onFinishSelRegion;
    }

    public static AddressPopHelper newInstance() {
        return new AddressPopHelper();
    }


    public void show(final Context mContext, final View view,Boolean showThreeItem) {
        if (mAddressPopupWindow != null && mAddressPopupWindow.isShowing()) {
            return;
        }
        if (mAddressPopupWindow == null) {
            mAddressPopupWindow = new AddressPopupWindow(mContext,showThreeItem);
            mAddressPopupWindow.setOnOptionsSelectListener(this);
        }
        // The loading thread ends with view.post, so the progress dialog is dismissed and the
        // popup shown on the view's UI thread.
        if (!mStaticDataHelper.isLoadRegionAlready()) {
            mDialogUtil.showProgressDialog(mContext, "");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mStaticDataHelper.loadRegion();
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            mDialogUtil.dismiss();
                            mAddressPopupWindow.show(view);
                        }
                    });
                }
            }).start();
        } else {
            mAddressPopupWindow.show(view);
        }

        if(optionsArr!=null){
            mAddressPopupWindow.setSelectOptions(optionsArr[0],optionsArr[1],optionsArr[2]);
        }

    }

    /**
     * Each index narrows the next list: for (2, 0, 5) the province is the third in getProvinces,
     * the city is the first of that province's cities, and the county is the sixth of that city's
     * counties.
     */
    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        //省份
        mSelectProvince = ( TRegion ) mStaticDataHelper.getProvinces().get(options1);
        //城市
        mSelectCity = (TRegion) mStaticDataHelper.getPro2City().get(options1).get(
                option2);
        //地区
        mSelectCounty = (TRegion) mStaticDataHelper.getPro2City2County().get(options1).get(option2).get(options3);
        if (mOnFinishSelectRegion != null)
            mOnFinishSelectRegion.onFinishSelRegion(mSelectProvince, mSelectCity, mSelectCounty);

        optionsArr = new int[]{options1,option2,options3};
    }

    public int[] getOptionsArr() {
        return optionsArr;
    }

    public interface OnFinishSelectRegion {
        public void onFinishSelRegion(TRegion province, TRegion city, TRegion county);
    }
}
