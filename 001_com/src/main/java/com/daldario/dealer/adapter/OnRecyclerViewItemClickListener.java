package com.daldario.dealer.adapter;

import android.view.View;

/**
 * Callback for item taps and long presses; the item arrives as a plain Object, so callers must
 * cast it.
 */
public interface OnRecyclerViewItemClickListener {
    /**
     *
     * @param view 点击的View
     * @param o    点击的Item
     */
    void onItemClick(View view, Object o);

    /**
     *
     * @param view 长按Item
     * @param o   长按的对象
     */
    void onItemLongClick(View view, Object o);
}
