/*
 * A full-width popup that drops down below an anchor view and shades the activity window while it
 * is open. Its height is the host frame height minus a bottom strip, and it is recomputed each
 * time the popup is shown. Showing it lowers the window's alpha and dimAmount, and dismissing it
 * restores them. A caller's dismiss listener runs after that restore. Only the Activity
 * constructor sets the activity and anchor that show() and the restore depend on.
 */
package com.calbedor.plugin.price.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.calbedor.plugin.price.R;

public class AHShadePopup extends PopupWindow {

	private Context mContext;
	/**一个view，这个很多都要用到它来定位显示的位置*/
	private View showAtLocation;
	private OnDismissListener dismissListener;

	/**
	 * Set only by the Activity constructor. show(), the internal dismiss handler and
	 * setBackgroundDrawable2(int) all read it.
	 */
	private Activity mMainActivity;
	// 在实际显示的时候，下面有一个固定高度的view title部分，那么真实显示的popwindow就应该停留在这个view之上，属性如下
	/**那个底部view的高度*/
	private int bottomHeight = -1;
	/**宿主区域的高度*/
	private int hostFrameHeight = 700;
	/**默认的底部高度*/
	private int DefaultBottomheight = 80;

	/**
	 * The height is set here from the defaults (700 - 80 = 620 pixels), before any setter can
	 * change them. show() recomputes it later.
	 */
	@SuppressWarnings("deprecation")
	public AHShadePopup(Activity mainActivity, View contentView, View showAtLocation) {
		super(mainActivity);
		this.showAtLocation = showAtLocation;
		mMainActivity = mainActivity;
		// popwindow把contentView加载到内容区域
		setContentView(contentView);

		// 设置大小
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(countHeight());
		// 设置动画
		setAnimationStyle(R.style.PopupAnimation);
		// 强制更新popwindow
		update();
		// 点击外部可以关闭
		setOutsideTouchable(true);
		// 设置是显示点击事件
		setTouchable(true);
		// 是显示焦点事件
		setFocusable(true);
		// dismiss监听器

		super.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Puts alpha and dimAmount back to 1 to undo the 0.6 shade that show() applied,
				// and only then calls the caller's listener.
				WindowManager.LayoutParams lp = mMainActivity.getWindow().getAttributes();
				lp.alpha = 1f;
				lp.dimAmount = 1f;
				mMainActivity.getWindow().setAttributes(lp);
				if (dismissListener != null) {
					dismissListener.onDismiss();
				}
			}
		});
	}

	/**
	 * These three constructors store only the context and leave the activity and anchor null, so
	 * show() cannot be used on popups built this way.
	 */
	public AHShadePopup(Context context) {
		super(context);
		mContext = context;
	}

	public AHShadePopup(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public AHShadePopup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	public int getBottomHeight() {
		return bottomHeight;
	}

	public void setBottomHeight(int bottomHeight) {
		this.bottomHeight = bottomHeight;
	}

	public int getHostFrameHeight() {
		return hostFrameHeight;
	}

	public void setHostFrameHeight(int hostFrameHeight) {
		this.hostFrameHeight = hostFrameHeight;
	}

	/**
	 * Resolves a drawable resource id through the activity's resources, so it also needs the
	 * Activity constructor.
	 */
	public void setBackgroundDrawable2(int id) {
		this.setBackgroundDrawable(mMainActivity.getResources().getDrawable(id));
	}

	/**
	 * Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException on an
	 * unknown format.
	 */
	public void setBackgroundDrawable2(String colorstring) {
		this.setBackgroundDrawable(new ColorDrawable(Color.parseColor(colorstring)));
	}

	/**
	 * Stores the listener instead of replacing the internal one, so dismissal always restores the
	 * window first. The context-only constructors have no internal one, so it is set directly.
	 */
	@Override
	public void setOnDismissListener(OnDismissListener onDismissListener) {
		this.dismissListener = onDismissListener;
		if (mMainActivity == null) {
			super.setOnDismissListener(onDismissListener);
		}
	}

	/** 弹出选项框 */
	public void show() {
		// Recomputing here lets setBottomHeight or setHostFrameHeight, called after construction,
		// take effect.
		setHeight(countHeight());
		showAsDropDown(showAtLocation);

		// The shade is applied after the popup is shown, and it stays until dismissal resets it.
		WindowManager.LayoutParams lp = mMainActivity.getWindow().getAttributes();
		// This shades the activity window while the popup is showing; onDismiss sets it back to 1.
		lp.alpha = 0.6f;
		lp.dimAmount = 0.6f;
		mMainActivity.getWindow().setAttributes(lp);
	}

	/**
	 * A bottomHeight of -1 means unset and falls back to 80. For example, 700 - 80 = 620, and
	 * after setBottomHeight(100) the result is 600.
	 */
	private int countHeight() {
		int bottomhosthieght;
		if (bottomHeight == -1) {
			bottomhosthieght = DefaultBottomheight;
		} else {
			bottomhosthieght = bottomHeight;
		}
		// The result is not clamped, so a bottom height larger than the host frame gives a
		// negative height.
		return hostFrameHeight - bottomhosthieght;
	}

}
