package com.daldario.dealer.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.OnWheelChangedListener;
import com.bigkoo.pickerview.lib.WheelView;
import com.daldario.dealer.R;
import com.daldario.dealer.model.CityCodeModel;
import com.daldario.dealer.model.ProCityCodeModel;
import com.daldario.dealer.util.StaticDataHelper;

import java.util.ArrayList;

/**
 * 省市选择弹窗 over the city-code table: a province wheel and the city wheel of the chosen
 * province, with a cancel / confirm bar; confirm reports the province and city indices (the
 * third index is always 0).
 */
public class CityCodePopupWindow extends PopupWindow {

    private final WheelView mProvinceWheel;
    private final WheelView mCityWheel;
    private final int mScreenHeight;
    private ArrayList<ArrayList<CityCodeModel>> mCities;
    private boolean mPickerReady;
    private OnOptionsSelectListener mOnOptionsSelectListener;

    public CityCodePopupWindow(Context context) {
        super(context);
        mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        TextView cancel = barButton(context, "取消", Color.parseColor("#666666"));
        TextView confirm = barButton(context, "确定", Color.parseColor("#FF6600"));
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 44)));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        mProvinceWheel = new WheelView(context);
        mCityWheel = new WheelView(context);
        wheels.addView(mProvinceWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(mCityWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A background lets a touch outside the window close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.BottomDialog);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnOptionsSelectListener != null) {
                    mOnOptionsSelectListener.onOptionsSelect(mProvinceWheel.getCurrentItem(), mCityWheel.getCurrentItem(), 0);
                }
                dismiss();
            }
        });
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

    private static TextView barButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        int padding = dp(context, 16);
        button.setPadding(padding, 0, padding, 0);
        return button;
    }

    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
