// Stand-in for the picker library's list adapter (com.bigkoo.pickerview.lib.ArrayWheelAdapter).
package com.bigkoo.pickerview.lib;

import java.util.List;

/**
 * Supplies a wheel's items from a list; each item shows as its toString().
 */
public class ArrayWheelAdapter<T> {

    /**
     * Default width of an item, in characters.
     */
    public static final int DEFAULT_LENGTH = 4;

    private final List<T> items;
    private final int length;

    public ArrayWheelAdapter(List<T> items, int length) {
        this.items = items;
        this.length = length;
    }

    public ArrayWheelAdapter(List<T> items) {
        this(items, DEFAULT_LENGTH);
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * The text of item index, "" when it is out of range or has no text.
     */
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return "";
        }
        T item = items.get(index);
        String text = item == null ? null : item.toString();
        return text == null ? "" : text;
    }

    public int getMaximumLength() {
        return length;
    }
}
