package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Stand-in for the kankan wheel library's WheelView, as a plain widget: three rows (previous,
 * current, next item); tapping the previous or next row moves the wheel by one. setCurrentItem
 * keeps the index when the adapter changes, wraps on a cyclic wheel, ignores an index out of
 * range on a non-cyclic one, and tells the listeners of a change, as the library does.
 */
public class WheelView extends LinearLayout {

    private ArrayWheelAdapter<?> adapter;
    private boolean cyclic;
    private int currentItem;
    private int lineColor = Color.LTGRAY;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final TextView[] rows = new TextView[3];

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < rows.length; i++) {
            final int step = i - 1;
            rows[i] = new TextView(context);
            rows[i].setGravity(Gravity.CENTER);
            rows[i].setPadding(0, 12, 0, 12);
            // Tapping the row above or below the current one moves the wheel by one item, whereas
            // the library's wheel draws its items itself and is moved by dragging or flinging.
            rows[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (step != 0) {
                        setCurrentItem(currentItem + step);
                    }
                }
            });
            addView(rows[i], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Only an ArrayWheelAdapter is accepted here, whereas the library's setViewAdapter takes any
     * WheelViewAdapter.
     */
    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        refresh();
    }

    public ArrayWheelAdapter<?> getViewAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        refresh();
    }

    public void setLineColor(int color) {
        lineColor = color;
        refresh();
    }

    public void setWheelBackground(Drawable background) {
        setBackground(background);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            while (index < 0) {
                index += count;
            }
            index %= count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            refresh();
            for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    private void refresh() {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        for (int i = 0; i < rows.length; i++) {
            int index = currentItem + i - 1;
            if (cyclic && count > 0) {
                index = (index % count + count) % count;
            }
            rows[i].setText(adapter == null ? "" : adapter.getItemText(index));
            if (adapter != null) {
                rows[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, adapter.getTextSize());
                rows[i].setTextColor(i == 1 ? adapter.getTextColor() : lineColor);
            }
        }
    }
}
