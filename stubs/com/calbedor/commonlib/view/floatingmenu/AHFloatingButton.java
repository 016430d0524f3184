package com.calbedor.commonlib.view.floatingmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Stand-in for the host's floating action button: a plain ImageButton; with no image of its own
 * it shows the framework "add" icon.
 */
public class AHFloatingButton extends ImageButton {

    public AHFloatingButton(Context context) {
        this(context, null);
    }

    public AHFloatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getDrawable() == null) {
            setImageResource(android.R.drawable.ic_input_add);
        }
    }
}
