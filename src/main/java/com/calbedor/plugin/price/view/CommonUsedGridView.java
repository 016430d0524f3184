package com.calbedor.plugin.price.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that does not scroll: it measures to the full height of its rows, so it can sit
 * inside a ScrollView (the price detail's fee grid).
 */
public class CommonUsedGridView extends GridView {

	public CommonUsedGridView(Context context) {
		super(context);
	}

	public CommonUsedGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a huge size lets the grid lay out every row at full height. The value is
		// shifted right by two because a MeasureSpec's top two bits hold the mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
