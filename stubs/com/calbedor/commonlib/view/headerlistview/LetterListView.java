package com.calbedor.commonlib.view.headerlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Stand-in for the host's letter index bar: a vertical column of the index letters (plain, taps
 * are not handled). LetterEntity ties a letter to its section key and section index.
 */
public class LetterListView extends LinearLayout {

    public static class LetterEntity {
        public String letter;
        public String data;
        public int section;
    }

    public LetterListView(Context context) {
        this(context, null);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLetters(List<LetterEntity> letters) {
        removeAllViews();
        if (letters == null) {
            return;
        }
        for (LetterEntity entity : letters) {
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setText(entity.letter);
            addView(view);
        }
    }
}
