/*
 * One editable "other cost" row inflated from a layout: a name field limited to six characters, a
 * PriceEditText limited to ten, a divider view and a delete button. Pressing delete removes the
 * row from its parent and clears the price, so its watcher publishes the drop to zero. It then
 * tells the listener, which the add layout uses to refresh its button. onDraw also paints a bottom
 * line starting 10 dp from the left edge.
 */
package com.calbedor.plugin.price.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.calbedor.commonlib.tools.ScreenUtils;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.price.R;

public class PricePublishItmeLayout extends FrameLayout implements
		View.OnClickListener {
	/**
	 * Single listener; if it is null, deletion still happens but nobody is told.
	 */
	private OnViewDeleteListener deleteListener;
	private EditText nameEdit;
	private PriceEditText priceEdit;
	private View deleteBtn;
	private View horizontalHiver;
	
	private Paint diverPaint;
	private int diverColor;
	
	public interface OnViewDeleteListener {
		void onViewDeleted();
	}

	public void setOnViewDeleteListener(OnViewDeleteListener listener) {
		deleteListener = listener;
	}

	public PricePublishItmeLayout(Context context) {
		this(context,null);
	}
	
	public PricePublishItmeLayout(Context context, AttributeSet attrs){
		super(context,attrs);
		initView();
		initlistener();
		diverColor = ResUtil.getColor(getContext(), "ahlib_bgcolor33");
		diverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		diverPaint.setColor(diverColor);
		diverPaint.setStyle(Paint.Style.FILL);
		// FrameLayout skips onDraw by default; clearing this flag lets the divider line be
		// painted.
		setWillNotDraw(false);
	}

	private void initView() {
		inflate(getContext(), R.layout.layout_post_price_item,
				this);
		nameEdit = (EditText) findViewById(R.id.postprice_item_add_others_name);
		InputFilter[] filter = {new InputFilter.LengthFilter(6)};
		nameEdit.setFilters(filter);
		priceEdit = (PriceEditText) findViewById(R.id.postprice_item_add_others_price);
		priceEdit.setMacLength(10);
		horizontalHiver = findViewById(R.id.postprice_item_add_others_diver);
		deleteBtn = findViewById(R.id.postprice_item_add_others_delete);
		onSkinChanged();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int left = ScreenUtils.dpToPxInt(getContext(), 10);
		// The line runs from one pixel above the bottom at the 10 dp inset to the bottom-right
		// corner.
		int top = getMeasuredHeight() - 1;
		canvas.drawLine(left, top, getMeasuredWidth(), getMeasuredHeight(), diverPaint);
	}
	
	private void initlistener() {
		deleteBtn.setOnClickListener(this);
	}

	public String getName() {
		return nameEdit.getText().toString();
	}

	public String getPrice() {
		return priceEdit.getText().toString();
	}

	public void onSkinChanged() {
		nameEdit.setHintTextColor(ResUtil.getColor(getContext(),
				"ahlib_textcolor05"));
		nameEdit.setTextColor(ResUtil.getColor(getContext(),
				"ahlib_textcolor03"));
		priceEdit.setTextColor(ResUtil.getColor(getContext(),
				"ahlib_textcolor03"));
		priceEdit.setHintTextColor(ResUtil.getColor(getContext(),
				"ahlib_textcolor05"));
		horizontalHiver.setBackgroundColor(ResUtil.getColor(getContext(),
				"ahlib_bgcolor33"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.postprice_item_add_others_delete:
			deleteThisFormParentView();
			break;

		default:
			break;
		}

	}

	private void deleteThisFormParentView() {
		ViewParent gParent = getParent();
		// Nothing happens if the row is not attached to a ViewGroup.
		if (gParent instanceof ViewGroup) {
			((ViewGroup) gParent).removeView(this);
			// Clearing after removal still fires PriceEditText's watcher, so observers receive a
			// new value of 0 and the negative of the old value as the difference.
			priceEdit.setText("");
			if (deleteListener != null) {
				deleteListener.onViewDeleted();
			}
		}
	}

	/**
	 * The price setText also goes through PriceEditText's watcher and publishes a change.
	 */
	public void setdata(String cost, String price) {
		nameEdit.setText(cost);
		priceEdit.setText(price);
	}

}
