// Stand-in for the picker library's wheel listener (com.bigkoo.pickerview.lib.OnWheelChangedListener).
package com.bigkoo.pickerview.lib;

/**
 * Told when a wheel's current item changes.
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
