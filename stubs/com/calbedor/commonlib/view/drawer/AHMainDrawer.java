package com.calbedor.commonlib.view.drawer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the host's full-screen drawer with up to three levels (main, sub, third): a
 * FrameLayout with a title bar ("返回" on the left, the level's title, "完成" on the right) over the
 * level's view. The level views come from getMainView/getSubView/getThirdView, called inside this
 * constructor (subclasses rely on it). openDrawer() shows it (added over the activity's content
 * when not yet in a window); "返回" steps back a level, and on the main level closes it and calls
 * onClickCancel(); "完成" calls onClickFinish().
 */
public abstract class AHMainDrawer extends FrameLayout {

    /** A screen that pauses its page-view count while a drawer is open. */
    public interface IMainDrawerListener {
        void endPvInDrawer();

        void beginPvInDrawer();
    }

    protected Context context;
    private TextView mTitleView;
    private final View[] mLevels = new View[3];
    private int mLevel;

    public AHMainDrawer(Context context) {
        super(context);
        build(context);
    }

    public AHMainDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        build(context);
    }

    public AHMainDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        build(context);
    }

    private void build(Context context) {
        this.context = context;
        setVisibility(GONE);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        TextView back = new TextView(context);
        back.setText("返回");
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        TextView finish = new TextView(context);
        finish.setText("完成");
        finish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickFinish();
            }
        });
        bar.addView(back);
        bar.addView(mTitleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(finish);
        root.addView(bar);
        FrameLayout body = new FrameLayout(context);
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        addView(root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLevels[0] = getMainView();
        mLevels[1] = getSubView();
        mLevels[2] = getThirdView();
        for (View level : mLevels) {
            if (level != null) {
                level.setVisibility(GONE);
                body.addView(level, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        showLevel(0);
    }

    public abstract View getMainView();

    public abstract View getSubView();

    protected View getThirdView() {
        return null;
    }

    public abstract String getTitleName();

    protected String getSubTitleName() {
        return getTitleName();
    }

    protected String getThirdTitleName() {
        return getSubTitleName();
    }

    public abstract void onClickFinish();

    public abstract void onClickCancel();

    /** Cancels the drawer's requests; subclasses with requests override it. */
    public void releaseServant() {
    }

    public View findMainViewById(int id) {
        return mLevels[0] == null ? null : mLevels[0].findViewById(id);
    }

    public View findSubViewById(int id) {
        return mLevels[1] == null ? null : mLevels[1].findViewById(id);
    }

    public void setTitleText(String title) {
        mTitleView.setText(title);
    }

    public void openDrawer() {
        if (getParent() == null && context instanceof Activity) {
            ViewGroup content = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
            if (content != null) {
                content.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        showLevel(0);
        setVisibility(VISIBLE);
    }

    public void openSubDrawer() {
        showLevel(1);
    }

    public void openThirdDrawer() {
        showLevel(2);
    }

    public void closeDrawer() {
        setVisibility(GONE);
        showLevel(0);
    }

    public boolean isOpenDrawer() {
        return getVisibility() == VISIBLE;
    }

    private void back() {
        if (mLevel > 0) {
            showLevel(mLevel - 1);
        } else {
            closeDrawer();
            onClickCancel();
        }
    }

    private void showLevel(int level) {
        mLevel = level;
        for (int i = 0; i < mLevels.length; i++) {
            if (mLevels[i] != null) {
                mLevels[i].setVisibility(i == level ? VISIBLE : GONE);
            }
        }
        setTitleText(level == 0 ? getTitleName() : level == 1 ? getSubTitleName() : getThirdTitleName());
    }
}
