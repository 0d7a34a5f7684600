// Stand-in for the picker library's wheel (com.bigkoo.pickerview.lib.WheelView), built on the
// platform NumberPicker.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling wheel that shows an adapter's items, optionally followed by a label, and tells its
 * listeners when the current item changes (by scrolling or by setCurrentItem).
 */
public class WheelView extends NumberPicker {

    /**
     * Item text size in pixels; 0 or less keeps the platform size.
     */
    public int TEXT_SIZE = 0;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private ArrayWheelAdapter<?> adapter;
    private String label;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                notifyChangingListeners(oldVal, newVal);
            }
        });
    }

    public ArrayWheelAdapter<?> getAdapter() {
        return adapter;
    }

    /**
     * Shows the adapter's items; the current item is kept when it is still in range.
     */
    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        refreshItems();
    }

    /**
     * Text shown after every item, e.g. a unit.
     */
    public void setLabel(String label) {
        this.label = label;
        refreshItems();
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    public int getCurrentItem() {
        return getValue();
    }

    /**
     * Moves to item index (ignored when out of range) and tells the listeners if it changed.
     */
    public void setCurrentItem(int index) {
        if (index < getMinValue() || index > getMaxValue()) {
            return;
        }
        int old = getValue();
        setValue(index);
        if (old != index) {
            notifyChangingListeners(old, index);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (TEXT_SIZE > 0 && Build.VERSION.SDK_INT >= 29) {
            setTextSize(TEXT_SIZE);
        }
    }

    private void refreshItems() {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        String[] texts = new String[Math.max(count, 1)];
        if (count == 0) {
            texts[0] = "";
        }
        for (int i = 0; i < count; i++) {
            texts[i] = label == null ? adapter.getItem(i) : adapter.getItem(i) + label;
        }
        // An empty wheel shows one blank row. setMaxValue pulls a current item that is now out of
        // range back to the last item.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }
}
