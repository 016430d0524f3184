package kankan.wheel.widget.adapters;

import android.content.Context;

/** Stand-in for the kankan wheel library's array adapter: the items of a wheel and their text style. */
public class ArrayWheelAdapter<T> {

    private final T[] items;
    private int textSize = 18;
    private int textColor = 0xFF585858;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    /**
     * Out of range, this gives an empty string, where the library's adapter gives null.
     */
    public CharSequence getItemText(int index) {
        return index >= 0 && index < getItemsCount() ? String.valueOf(items[index]) : "";
    }
}
