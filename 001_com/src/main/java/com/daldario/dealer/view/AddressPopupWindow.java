/*
 * Builds three WheelViews with fixed ids and hands them, laid out in a row, to BottomWheelWindow
 * as the popup content. AddressWheelOptions is then created over that content and binds the
 * province, city and county data. The wheels are filled on the first show, and on confirm the
 * current indices of the wheels go to the listener.
 */
package com.daldario.dealer.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.bigkoo.pickerview.lib.WheelView;
import com.daldario.dealer.R;

/**
 * 地区选择弹窗: slides up from the bottom with a cancel / confirm bar over the province, city and
 * county wheels of an AddressWheelOptions, and reports the three chosen indices on confirm.
 */
public class AddressPopupWindow extends BottomWheelWindow {

    private final AddressWheelOptions mWheelOptions;
    private boolean mPickerReady;
    private OnOptionsSelectListener mOnOptionsSelectListener;

    /**
     * @param showThreeItem false hides the county wheel
     */
    public AddressPopupWindow(Context context, Boolean showThreeItem) {
        // super must be the first statement, so the wheel row is built by a static method that
        // needs only the context.
        super(context, wheels(context));
        mWheelOptions = new AddressWheelOptions(mContent, showThreeItem);
        mWheelOptions.screenheight = context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The three wheels, under the ids AddressWheelOptions finds them by. */
    private static View wheels(Context context) {
        int[] ids = {R.id.options1, R.id.options2, R.id.options3};
        WheelView[] wheels = new WheelView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            wheels[i] = new WheelView(context);
            wheels[i].setId(ids[i]);
        }
        return wheelRow(context, wheels);
    }

    @Override
    protected void onConfirm() {
        if (mOnOptionsSelectListener != null) {
            int[] items = mWheelOptions.getCurrentItems();
            mOnOptionsSelectListener.onOptionsSelect(items[0], items[1], items[2]);
        }
    }

    /**
     * Shows the window at the bottom of the parent's window. The wheels are filled on the first
     * call, so the region data must be loaded by then.
     */
    public void show(View parent) {
        // The flag limits setPicker to one call, so the data is bound once per window rather than
        // on every show.
        if (!mPickerReady) {
            mWheelOptions.setPicker();
            mPickerReady = true;
        }
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Moves the wheels to the given province, city and county indices.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        mWheelOptions.setCurrentItems(option1, option2, option3);
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        // With a null listener, onConfirm skips the callback.
        mOnOptionsSelectListener = listener;
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
