/*
 * Exercises CenterImageTextView and AHShadePopup on a Robolectric activity whose content is a bare
 * FrameLayout. Views are measured, laid out and drawn by hand into a 200 by 50 bitmap. A fake icon
 * counts its draw calls in iconDraws, so a test resets that count before the draw it checks. The
 * popup test reads the window's alpha attribute while the popup shows and again after dismiss.
 */
package com.calbedor.plugin.price.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The centred icon text and the shading popup, drawn and shown on a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    private Activity activity;
    private FrameLayout content;
    /**
     * Raised by the fake icon's draw. Every view made by withIcon in a test adds to the same
     * count.
     */
    private int iconDraws;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = new FrameLayout(activity);
        activity.setContentView(content);
    }

    /**
     * The icon's draw is overridden to count calls instead of painting, so the tests see whether
     * the icon is drawn, not its pixels.
     */
    private CenterImageTextView withIcon() {
        CenterImageTextView view = new CenterImageTextView(activity);
        view.setText("添加");
        view.setCenterDrawables(new ColorDrawable(Color.RED) {
            @Override
            public int getIntrinsicWidth() {
                return 10;
            }

            @Override
            public int getIntrinsicHeight() {
                return 10;
            }

            @Override
            public void draw(Canvas canvas) {
                iconDraws++;
            }
        }, 5);
        return view;
    }

    /**
     * Exact specs make the view 200 by 50 whatever its content. Layout at that size and one draw
     * onto a software bitmap stand for a single frame, since nothing else draws the view here.
     */
    private static void draw(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 50);
        view.draw(new Canvas(Bitmap.createBitmap(200, 50, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void centredTextKeepsItsColour() {
        // with an icon and the theme's colour
        CenterImageTextView icon = withIcon();
        draw(icon);
        // A paint colour of 0 is fully transparent. This fails if drawing with the icon leaves the
        // text invisible, and the next line ties the paint colour to the current text colour.
        assertNotEquals(0, icon.getPaint().getColor());
        assertEquals(icon.getCurrentTextColor(), icon.getPaint().getColor());
        // without an icon the colour set goes to the plain text
        CenterImageTextView plain = new CenterImageTextView(activity);
        plain.setText("添加");
        // The blue set here must still be on the paint after the draw, not replaced by another
        // colour.
        plain.setTextColor(Color.BLUE);
        draw(plain);
        assertEquals(Color.BLUE, plain.getPaint().getColor());
    }

    @Test
    public void iconStaysAfterDetachAndReattach() {
        CenterImageTextView view = withIcon();
        // Detaching and re-attaching the same view must not drop the icon set by withIcon.
        content.addView(view);
        content.removeView(view);
        content.addView(view);
        // Clears any draws made while adding and removing, so exactly one draw call is expected
        // from the draw below.
        iconDraws = 0;
        draw(view);
        assertEquals(1, iconDraws);
    }

    @Test
    public void popupShadesTheActivityUntilDismissed() {
        AHShadePopup popup = new AHShadePopup(activity, new TextView(activity), content);
        popup.show();
        // While the popup shows, the window alpha must be 0.6. The delta absorbs float rounding.
        assertEquals(0.6f, activity.getWindow().getAttributes().alpha, 0.001f);
        popup.dismiss();
        // Dismissing must restore the window to full opacity.
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0.001f);
    }
}
