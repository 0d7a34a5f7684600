/*
 * Lets the user pick a province and city from a popup and passes the pair of models to a listener.
 * If StaticDataHelper has not loaded the region data yet, a progress dialog is shown while a
 * background thread loads it. The popup then opens on the UI thread. A selection turns the popup's
 * indices into province and city models taken from the same helper.
 */
package com.daldario.dealer.util;

import android.content.Context;
import android.view.View;

import com.daldario.dealer.model.CityCodeModel;
import com.daldario.dealer.model.ProCityCodeModel;
import com.daldario.dealer.view.CityCodePopupWindow;

/**
 * 获取省市信息
 */
public class CityCodePopHelper implements CityCodePopupWindow.OnOptionsSelectListener {
    private ProCityCodeModel mProCode;
    private CityCodeModel mCityCode;
    private StaticDataHelper mStaticDataHelper = StaticDataHelper.getInstance();
    private CityCodePopupWindow mCityCodePopupWindow;
    private OnFinishSelectRegion mOnFinishSelectRegion;
    private DialogUtil mDialogUtil = DialogUtil.getInstance();


    public void setOnFinishSelRegion(OnFinishSelectRegion onFinishSelectRegion) {
        this.mOnFinishSelectRegion = onFinishSelectRegion;
    }

    private CityCodePopHelper() {
    }

    public static CityCodePopHelper newInstance() {
        return new CityCodePopHelper();
    }


    /**
     * Returns at once if the popup is already open. The popup and its selection listener are
     * created once per helper and reused.
     */
    public void show(Context context, final View view) {
        if (mCityCodePopupWindow != null && mCityCodePopupWindow.isShowing()) {
            return;
        }
        if (mCityCodePopupWindow == null) {
            mCityCodePopupWindow = new CityCodePopupWindow(context);
            mCityCodePopupWindow.setOnOptionsSelectListener(this);
        }
        if (!mStaticDataHelper.isLoadRegionAlready()) {
            mDialogUtil.showProgressDialog(context, "");
            // loadRegion runs off the main thread. view.post brings the dialog dismissal and the
            // popup display back to the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mStaticDataHelper.loadRegion();
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            mDialogUtil.dismiss();
                            mCityCodePopupWindow.show(view);
                        }
                    });
                }
            }).start();
        } else {
            mCityCodePopupWindow.show(view);
        }
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        mProCode = mStaticDataHelper.getProCode().get(options1);
        mCityCode = mStaticDataHelper.getCityCode().get(options1).get(option2);
        if (mOnFinishSelectRegion != null) {
            mOnFinishSelectRegion.onFinishSelRegion(mProCode, mCityCode);
        }
    }

    public interface OnFinishSelectRegion {
        void onFinishSelRegion(ProCityCodeModel proCode, CityCodeModel cityCode);
    }
}
