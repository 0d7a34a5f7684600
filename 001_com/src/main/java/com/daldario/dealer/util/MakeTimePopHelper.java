/*
 * Opens a year-month-day TimePopupWindow over a range of whole years starting at the current one,
 * with today preselected, and passes the confirmed Date to the listener as formatted text. The
 * listener is kept in a field and read only at confirm time, so it can be set before or after
 * show.
 */
package com.daldario.dealer.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.bigkoo.pickerview.TimePopupWindow;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date picker for an appointment day (e.g. when to see or collect a car): a year-month-day popup
 * at the bottom of the screen that reports the picked day as "yyyy年MM月dd日".
 */
public class MakeTimePopHelper {

    /** Form of the text handed to OnFinishSelectTime; callers parse it back with this pattern. */
    private static final String PATTERN = "yyyy年MM月dd日";

    /** Receives the picked day as "yyyy年MM月dd日". */
    public interface OnFinishSelectTime {
        void onFinishSelRegion(String selectTimer);
    }

    private OnFinishSelectTime mOnFinishSelectTime;

    public static MakeTimePopHelper newInstance() {
        return new MakeTimePopHelper();
    }

    /** The listener may be set after show(); it is read when the user confirms. */
    public void setOnFinishSelectTime(OnFinishSelectTime onFinishSelectTime) {
        mOnFinishSelectTime = onFinishSelectTime;
    }

    /**
     * Shows the picker over parent, starting at today, with years from the current one to
     * yearSpan years ahead.
     */
    public void show(Context context, View parent, int yearSpan) {
        TimePopupWindow popupWindow = new TimePopupWindow(context, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // With yearSpan 0 only the current year is offered; the span is passed on as given,
        // without checks.
        popupWindow.setRange(year, year + yearSpan);
        popupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Without a listener the confirmed choice is dropped.
                if (mOnFinishSelectTime != null) {
                    // Locale.CHINA fixes the digits whatever the device language; a new formatter
                    // is built for each selection.
                    mOnFinishSelectTime.onFinishSelRegion(new SimpleDateFormat(PATTERN, Locale.CHINA).format(date));
                }
            }
        });
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0, new Date());
    }
}
