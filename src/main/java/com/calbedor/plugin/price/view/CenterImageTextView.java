/*
 * A TextView that draws its left drawable and its text as one horizontally centered group. The
 * drawable comes from android:drawableLeft in XML or from setCenterDrawables. When no drawable is
 * set, or its intrinsic width is zero or less, drawing falls back to the normal TextView. The text
 * color is tracked in a field because the custom path paints with it directly.
 */
package com.calbedor.plugin.price.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Description:居中图片文本<br>
 *
 */
public class CenterImageTextView extends TextView  {
    /**
     * The two attribute indices are read by position below: 0 is the drawable and 1 is the
     * padding.
     */
    private int[] attr = {android.R.attr.drawableLeft, android.R.attr.drawablePadding};
    private Drawable buttonDrawable;
    private int drawablePadding = 0;


    public CenterImageTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHighlightedImageRadioButton(context, attrs, defStyle);
    }

    public CenterImageTextView(Context context) {
        this(context, null);
    }

    public CenterImageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initHighlightedImageRadioButton(Context context, AttributeSet attrs, int defStyle) {
        // Captures the color that TextView already applied from XML or the theme in its
        // constructor.
        textColor = getCurrentTextColor();
        try {
            TypedArray a = context.obtainStyledAttributes(attrs, attr);
            if (a != null) {
                buttonDrawable = a.getDrawable(0);
                // Keeps 0 when the attribute is absent.
                drawablePadding = a.getDimensionPixelSize(1, drawablePadding);
                a.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int textColor;

    /**
     * Stores the color for onDraw and passes it to super, which also requests the redraw.
     */
    @Override
    public void setTextColor(int color) {
        textColor = color;
        super.setTextColor(color);
    }

    /**
     * Takes effect only when left has a positive intrinsic width; passing null returns the view to
     * normal TextView drawing.
     */
    public void setCenterDrawables(Drawable left, int paddingLelf) {
        buttonDrawable = left;
        drawablePadding = paddingLelf;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint textPaint = getPaint();
        // textColor starts as the color from XML or the theme, until setTextColor is called.
        textPaint.setColor(textColor);
        // Measured as a single line of text, so wrapped or multi-line text is not laid out on this
        // path.
        int textWidth = (int) textPaint.measureText(getText().toString());
        if (buttonDrawable != null) {
            int drawableWith = buttonDrawable.getIntrinsicWidth();
            if (drawableWith > 0) { // 有图片时居中显示
                buttonDrawable.setState(getDrawableState());
                final int verticalGravity = this.getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
                int top = 0;
                int drawableHeight = buttonDrawable.getIntrinsicHeight();
                int extraSpace = 0;
                // Any other vertical gravity, such as top, leaves the drawable at y 0.
                switch (verticalGravity) {
                    case Gravity.BOTTOM:
                        top = getHeight() - drawableHeight;
                        break;
                    case Gravity.CENTER_VERTICAL:
                        top = (getHeight() - drawableHeight) / 2;
                        break;
                }
                // The full measured width, view padding included, is shared out. For example,
                // width 300, drawable 40, text 100 and padding 10 give extraSpace 150. The
                // drawable then starts at 75 and the text at 125.
                extraSpace = getMeasuredWidth() - drawableWith - textWidth - drawablePadding;
                int left = extraSpace / 2;
                int right = left + drawableWith;
                int bottom = top + drawableHeight;
                buttonDrawable.setBounds(left, top, right, bottom);
                buttonDrawable.draw(canvas);
                // The baseline always comes from getDrawYCoordinate, so the text is vertically
                // centered whatever the gravity.
                canvas.drawText(getText().toString(), left + drawableWith + drawablePadding, getDrawYCoordinate(), getPaint());
            } else {
                super.onDraw(canvas);
            }
        } else {
            super.onDraw(canvas);
        }
    }

    /**
     * Description:获取文字绘制的基线纵坐标<br>
     *
     */
    private int getDrawYCoordinate() {
        Paint.FontMetricsInt metricsInt = getPaint().getFontMetricsInt();
        // Centers the font box top..bottom in the measured height. For example, height 100, top
        // -40 and bottom 10 give (100 - 10 - 40) / 2 + 40 = 65. The glyph box then spans 25 to 75.
        return (getMeasuredHeight() - metricsInt.bottom + metricsInt.top) / 2 - metricsInt.top;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
