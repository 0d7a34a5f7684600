package com.daldario.dealer.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.bigkoo.pickerview.lib.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.OnWheelChangedListener;
import com.bigkoo.pickerview.lib.WheelView;
import com.daldario.dealer.model.CityCodeModel;
import com.daldario.dealer.model.ProCityCodeModel;
import com.daldario.dealer.util.StaticDataHelper;

import java.util.ArrayList;

/**
 * 省市选择弹窗 over the city-code table: a province wheel and the city wheel of the chosen
 * province, with a cancel / confirm bar; confirm reports the province and city indices (the
 * third index is always 0).
 */
public class CityCodePopupWindow extends BottomWheelWindow {

    private final WheelView mProvinceWheel;
    private final WheelView mCityWheel;
    private final int mScreenHeight;
    private ArrayList<ArrayList<CityCodeModel>> mCities;
    private boolean mPickerReady;
    private OnOptionsSelectListener mOnOptionsSelectListener;

    public CityCodePopupWindow(Context context) {
        this(context, new WheelView(context), new WheelView(context));
    }

    private CityCodePopupWindow(Context context, WheelView provinceWheel, WheelView cityWheel) {
        super(context, wheelRow(context, provinceWheel, cityWheel));
        mProvinceWheel = provinceWheel;
        mCityWheel = cityWheel;
        mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    protected void onConfirm() {
        if (mOnOptionsSelectListener != null) {
            mOnOptionsSelectListener.onOptionsSelect(mProvinceWheel.getCurrentItem(), mCityWheel.getCurrentItem(), 0);
        }
    }

    /**
     * Fills the wheels from StaticDataHelper's city-code lists; the city list of province i is
     * mCities.get(i), the same indexing CityCodePopHelper uses to read the choice back.
     */
    private void setPicker() {
        StaticDataHelper staticDataHelper = StaticDataHelper.getInstance();
        ArrayList<ProCityCodeModel> provinces = staticDataHelper.getProCode();
        mCities = staticDataHelper.getCityCode();

        mProvinceWheel.setAdapter(new ArrayWheelAdapter<ProCityCodeModel>(provinces));
        mProvinceWheel.setCurrentItem(0);
        if (mCities != null && !mCities.isEmpty()) {
            mCityWheel.setAdapter(new ArrayWheelAdapter<CityCodeModel>(mCities.get(0)));
        }
        mCityWheel.setCurrentItem(0);

        int textSize = (mScreenHeight / 100) * 3;
        mProvinceWheel.TEXT_SIZE = textSize;
        mCityWheel.TEXT_SIZE = textSize;

        // A new province brings its cities and goes back to the first one.
        mProvinceWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (mCities != null && mProvinceWheel.getCurrentItem() < mCities.size()) {
                    mCityWheel.setAdapter(new ArrayWheelAdapter<CityCodeModel>(mCities.get(mProvinceWheel.getCurrentItem())));
                    mCityWheel.setCurrentItem(0);
                }
            }
        });
    }

    /**
     * Shows the window at the bottom of the parent's window; the wheels are filled on the first
     * call.
     */
    public void show(View parent) {
        if (!mPickerReady) {
            setPicker();
            mPickerReady = true;
        }
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        mOnOptionsSelectListener = listener;
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
