package com.calbedor.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the host library's AHDrawableCenterTextView (a TextView that centres its compound
 * drawable with the text): here a plain TextView.
 */
public class AHDrawableCenterTextView extends TextView {

    public AHDrawableCenterTextView(Context context) {
        super(context);
    }

    public AHDrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
