/*
 * Tells whether a tap comes within 800 ms of the last accepted tap, using one static timestamp
 * shared by every caller.
 */
package com.daldario.dealer.util;

// 描述：按钮failfast防暴力点击工具
// 
public class DoubleClickTools {

    // 上次点击时间
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        boolean flag = false;
        // A rejected tap does not move the timestamp. With taps 500 ms apart, every second tap is
        // accepted.
        if (timeD < 800) {
            flag = true;
        } else {
            lastClickTime = time;
        }
        return flag;
    }

}
