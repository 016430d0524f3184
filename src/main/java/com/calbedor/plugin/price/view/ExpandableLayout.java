/*
 * FrameLayout that inflates a header layout and a content layout named by XML attributes, and
 * animates the height of part of the content open or closed when the header is tapped. expand and
 * collapse each build a fresh ValueAnimator that drives the target view's layout height; on the
 * final frame it flips isOpened and notifies the listener. A separate isAnimationRunning flag
 * blocks new toggles, and a delayed post after the same duration clears it rather than the
 * animator. setIsFillExpandayout picks which inner group is animated and should be called before
 * toggling.
 */
package com.calbedor.plugin.price.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calbedor.plugin.price.R;

/**
 * 可展开、收起View封装类
 */
public class ExpandableLayout extends FrameLayout implements View.OnClickListener {
	private FrameLayout headerLayout;
	private ViewGroup expandableLayout, contentRootLayout, fillContentLayout, secondContentLayout;
	/**
	 * Boxed flags; isAnimationRunning guards show, hide and header taps until the delayed post
	 * clears it.
	 */
	private Boolean isAnimationRunning = false, isOpened = false;
	/**
	 * Animation length in milliseconds, taken from el_duration or else the platform short
	 * animation time; it is only set when both layouts are given and the view is not in edit mode.
	 */
	private Integer duration;
	private ValueAnimator openAnimator, closeAnimator;
	private OnExpandableListener expandableListener;
	private Handler handler;
	private boolean isCanOpen;

	public void setIsCanOpen(boolean isCanOpen) {
		this.isCanOpen = isCanOpen;
	}

	public ExpandableLayout(Context context) {
		this(context, null);
	}

	public ExpandableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
		initListener();
	}

	// 初始化View
	private void initView(Context context, AttributeSet attrs) {
		isCanOpen = true;
		View rootView = inflate(context, R.layout.layout_post_price_expandable, this);

		headerLayout = (FrameLayout) rootView.findViewById(R.id.view_expandable_headerlayout);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout);
		int headerID = typedArray.getResourceId(R.styleable.ExpandableLayout_el_headerLayout, -1);
		int contentID = typedArray.getResourceId(R.styleable.ExpandableLayout_el_contentLayout, -1);
		contentRootLayout = (FrameLayout) rootView.findViewById(R.id.view_expandable_contentLayout);

		// Both el_headerLayout and el_contentLayout are required, and a missing one throws; in the
		// layout editor the method returns before inflating them.
		if (headerID != -1 && contentID != -1) {
			if (isInEditMode()) { // 预览模式下不加载动态生成的view
				return;
			}
			duration = typedArray.getInt(R.styleable.ExpandableLayout_el_duration, getContext().getResources().getInteger(android.R.integer.config_shortAnimTime));

			View headerView = inflate(context, headerID, null);
			headerView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			headerLayout.addView(headerView);

			View contentView = inflate(context, contentID, null);
			contentView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			contentRootLayout.addView(contentView);

			typedArray.recycle();

			// The content layout must contain view_expandable_fill_layout and
			// view_expandable_second_layout; the fill layout starts hidden and is the default
			// animated group.
			fillContentLayout = (ViewGroup) contentView.findViewById(R.id.view_expandable_fill_layout);
			fillContentLayout.setVisibility(View.GONE);
			secondContentLayout = (ViewGroup) contentView.findViewById(R.id.view_expandable_second_layout);
			expandableLayout = fillContentLayout;
		} else {
			throw new IllegalArgumentException("HeaderLayout and ContentLayout cannot be null!");
		}
	}

	private void initListener() {
		headerLayout.setOnClickListener(this);
	}

	public void onSkinChanged() {

	}

	/**
	 * @param isFillExpandLayout
	 *            是否直接将子item填充的根布局作为展开布局
	 */
	public void setIsFillExpandayout(boolean isFillExpandLayout) {
		// true animates the fill layout itself; false shows the fill layout permanently and
		// animates only the second layout inside it.
		if (isFillExpandLayout)
			this.expandableLayout = fillContentLayout;
		else {
			fillContentLayout.setVisibility(VISIBLE);
			this.expandableLayout = secondContentLayout;
		}
	}

	private void expand(final View v) {
		// Measures with the parent's exact width and an unbounded height to get the full content
		// height before the view is shown.
		v.measure(MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		v.setVisibility(VISIBLE);
		getOpenValueAnimator(v).setDuration(duration).start();
	}

	private void collapse(View v) {
		getCloseValueAnimator(v).setDuration(duration).start();
	}

	private ValueAnimator getOpenValueAnimator(final View v) {
		final int targetHeight = v.getMeasuredHeight();
		openAnimator = ValueAnimator.ofFloat(0, 1);
		openAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float interpolatedTime = animation.getAnimatedFraction();
				if (interpolatedTime == 1) {
					isOpened = true;
					if (expandableListener != null) {
						expandableListener.onExpandable(isOpened);
					}
				}
				// Height grows linearly; for example, a 200 px target at fraction 0.25 gives 50
				// px. The last frame switches to WRAP_CONTENT so later content changes can resize
				// the view.
				v.getLayoutParams().height = interpolatedTime == 1 ? LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
				v.requestLayout();
			}
		});
		return openAnimator;
	}

	private ValueAnimator getCloseValueAnimator(final View v) {
		final int initialHeight = v.getMeasuredHeight();
		closeAnimator = ValueAnimator.ofFloat(0, 1);
		closeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float interpolatedTime = animation.getAnimatedFraction();
				if (interpolatedTime == 1) {
					v.setVisibility(GONE);
					isOpened = false;
					if (expandableListener != null) {
						expandableListener.onExpandable(isOpened);
					}
				} else {
					// Height shrinks linearly; for example, 200 px at fraction 0.75 gives 50 px.
					// The final frame hides the view instead of setting the height to 0.
					v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
					v.requestLayout();
				}
			}
		});
		return closeAnimator;
	}

	private Handler postDelayedAnimEnd() {
		if (handler == null) {
			// Uses the view's handler when attached, or else one on the main looper; the flag is
			// cleared after duration whether or not the animation has finished.
			handler = getHandler() != null ? getHandler() : new Handler(Looper.getMainLooper());
		}
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				isAnimationRunning = false;
			}
		}, duration);
		return handler;
	}

	public void show() {
		// Does not check isOpened, so calling show on an open layout runs the expand again.
		if (!isAnimationRunning) {
			expand(expandableLayout);
			isAnimationRunning = true;
			postDelayedAnimEnd();
		}
	}

	public void hide() {
		if (!isAnimationRunning) {
			collapse(expandableLayout);
			isAnimationRunning = true;
			postDelayedAnimEnd();
		}
	}

	public Boolean isOpened() {
		return isOpened;
	}

	/**
	 * 获取设置的外层View(即其直接装载者)
	 */
	public FrameLayout getHeaderLayout() {
		return headerLayout;
	}

	/**
	 * 获取设置的内容View(即其直接装载者)
	 */
	public ViewGroup getExpandLayout() {
		return expandableLayout;
	}

	/**
	 * The listener gets the state before the toggle through onWillExpandable, and the new state
	 * through onExpandable on the animation's last frame.
	 */
	private void performExpandOrCollapse() {
		if (!isAnimationRunning) {
			if (expandableListener != null) {
				expandableListener.onWillExpandable(isOpened);
			}
			if (isOpened) {
				collapse(expandableLayout);
			} else {
				expand(expandableLayout);
			}
			isAnimationRunning = true;
			postDelayedAnimEnd();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.view_expandable_headerlayout:
				// isCanOpen is true by default and lets callers disable header taps.
				if (isCanOpen) {
					performExpandOrCollapse();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 设置可展开收缩监听器
	 */
	public void setOnExpandableListener(OnExpandableListener expandableListener) {
		this.expandableListener = expandableListener;
	}

	public interface OnExpandableListener {
		void onWillExpandable(boolean isOpened);

		void onExpandable(boolean isOpened);
	}
}
