/*
 * Builds a padded row in code, with a text view pinned left and a check image pinned right, both
 * vertically centred. The check image starts hidden. The mode chosen in the constructor decides
 * whether setChecked can ever show it.
 */
package com.calbedor.plugin.price.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A list row with a text on the left and, in multiple mode, a check mark on the right that
 * follows setChecked (single mode shows no mark).
 */
public class AHSingleORMultipleView extends RelativeLayout {
	private TextView mTextView;
	private ImageView mCheckView;
	/**
	 * Fixed at construction. When false, setChecked keeps the mark hidden whatever is passed.
	 */
	private boolean mMultiple;

	public AHSingleORMultipleView(Context context, boolean multiple) {
		super(context);
		mMultiple = multiple;
		// Converts 15dp to pixels with the screen density, for example 30 px at density 2.0. The
		// result pads all four sides.
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
		setPadding(pad, pad, pad, pad);
		mTextView = new TextView(context);
		mTextView.setGravity(Gravity.CENTER_VERTICAL);
		mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		textParams.addRule(RelativeLayout.CENTER_VERTICAL);
		addView(mTextView, textParams);
		mCheckView = new ImageView(context);
		// Uses the platform's checkbox-on drawable. It starts GONE, so a new row shows unchecked
		// and takes no space on the right.
		mCheckView.setImageResource(android.R.drawable.checkbox_on_background);
		mCheckView.setVisibility(GONE);
		LayoutParams checkParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		checkParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		checkParams.addRule(RelativeLayout.CENTER_VERTICAL);
		addView(mCheckView, checkParams);
	}

	public void setText(String text) {
		mTextView.setText(text);
	}

	public void setTextColor(int color) {
		mTextView.setTextColor(color);
	}

	public void setChecked(boolean checked) {
		// Shows the mark only when both multiple mode and checked hold. In single mode,
		// setChecked(true) still hides it.
		mCheckView.setVisibility(mMultiple && checked ? VISIBLE : GONE);
	}
}
