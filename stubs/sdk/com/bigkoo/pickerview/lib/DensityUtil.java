// Stand-in for the picker library's unit helper (com.bigkoo.pickerview.lib.DensityUtil).
package com.bigkoo.pickerview.lib;

import android.content.Context;

/**
 * dp to px conversion.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
