package com.calbedor.commonlib.view.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the host's round avatar image view: a plain ImageView. Remote images are not
 * loaded (no image loader here): setImageUrl does nothing and the placeholder stays.
 */
public class AHCircularImageView extends ImageView {

    public AHCircularImageView(Context context) {
        super(context);
    }

    public AHCircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
    }
}
