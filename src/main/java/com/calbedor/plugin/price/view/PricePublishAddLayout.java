/*
 * Vertical editor for a list of extra cost rows: a child container holds up to ten
 * PricePublishItmeLayout rows, and a button below it adds an empty row. Rows can be seeded from a
 * JSON array string of objects with "otherTxt" and "otherValue". They are read back in the same
 * format with fully empty rows skipped, and validated so that no row has only one of name or price
 * filled. The add button's colour and enabled state follow the row count and are refreshed after
 * every add and after a row reports its own deletion. onSkinChanged reapplies theme resources to
 * the button and to each row.
 */
package com.calbedor.plugin.price.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.calbedor.commonlib.tools.ScreenUtils;
import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.price.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PricePublishAddLayout extends LinearLayout implements
		View.OnClickListener, PricePublishItmeLayout.OnViewDeleteListener {
	/**
	 * Cap on rows in contentLayout; checked both when adding a row and when styling the add
	 * button.
	 */
	static final int ADD_ITEM_VIEW_MAX_COUNT = 10;
	/**
	 * Fixed view ids; onClick dispatches on ID_ADDITEMVIEW.
	 */
	public static final int ID_CONTENTLAYOUT = 1, ID_ADDITEMVIEW = 2;
	private LinearLayout contentLayout;
	private CenterImageTextView addItemView;

	public PricePublishAddLayout(Context context) {
		this(context, null);
	}

	public PricePublishAddLayout(Context cont, AttributeSet attrs) {
		super(cont, attrs);
		setOrientation(LinearLayout.VERTICAL);
		initView();
		initListener();
	}

	private void initView() {
		contentLayout = new LinearLayout(getContext());
		contentLayout.setId(ID_CONTENTLAYOUT);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		addView(contentLayout, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		addItemView = new CenterImageTextView(getContext());
		addItemView.setId(ID_ADDITEMVIEW);
		addItemView.setGravity(Gravity.CENTER);
		addItemView.setText(R.string.price_publish_add_others_cost);
		Drawable add = getResources().getDrawable(
				R.drawable.price_but_add);
		addItemView.setCenterDrawables(add,
				ScreenUtils.dpToPxInt(getContext(), 5));
		addItemView.setTextSize(16);
		addView(addItemView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPxInt(
						getContext(), 55)));

		// Runs after both views exist, because it styles addItemView and walks contentLayout.
		onSkinChanged();
	}

	private void initListener() {
		addItemView.setOnClickListener(this);

	}

	@SuppressLint("NewApi") 
	public void onSkinChanged(){
		// setBackground exists only from API 16; older versions use setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= 16) {
			addItemView.setBackground(ResUtil.getDrawable(getContext(), "ahlib_bg_list_item"));
		}else {
			addItemView.setBackgroundDrawable(ResUtil.getDrawable(getContext(), "ahlib_bg_list_item"));
		}
		
		setAddViewText();
		
		int count = contentLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			View v = contentLayout.getChildAt(i);
			if (v instanceof PricePublishItmeLayout) {
				PricePublishItmeLayout itemLayout = (PricePublishItmeLayout)v;
				itemLayout.onSkinChanged();
			}
		}
	}

	/**
	 * 解析从上一级传入的Json数组并填充View
	 * 
	 * @param initData
	 */
	public void setInitialDatas(String initData) {
		// Null or empty input leaves the layout unchanged; malformed JSON fails in the JSONArray
		// constructor, is logged, and adds no rows.
		if (!TextUtils.isEmpty(initData)) {
			try {
				JSONArray jArry = new JSONArray(initData);
				int length = jArry.length();
				for (int i = 0; i < length; i++) {
					addInitialData(jArry.optJSONObject(i));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void addInitialData(JSONObject object) {
		String cost = object.optString("otherTxt");
		String price = object.optString("otherValue");
		// An object with neither field produces no row; missing keys read as empty strings through
		// optString.
		if (TextUtils.isEmpty(cost) && TextUtils.isEmpty(price)) {
			return;
		} else {
			performAddOtherCostView(cost, price);
		}
	}

	private void performAddOtherCostView(String cost, String price) {
		// Rows beyond ten are dropped without notice, both for seeded data and for clicks.
		if ((contentLayout.getChildCount()) < ADD_ITEM_VIEW_MAX_COUNT) {
			PricePublishItmeLayout otherView = new PricePublishItmeLayout(getContext());
			otherView.setdata(cost, price);
			otherView.setOnViewDeleteListener(this);
			contentLayout.addView(otherView);
			setAddViewText();
		}
	}

	/**
	 * 返回添加了数据的Json数组
	 * 
	 * @return
	 */
	public String getOtherCostDatas() {
		JSONArray jArray = new JSONArray();
		JSONObject object;
		int childCount = contentLayout.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View v = contentLayout.getChildAt(i);
			// getItemData returns null for children that are not rows and for rows with both
			// fields empty, so those are left out.
			object = getItemData(v);
			if (object != null) {
				jArray.put(object);
			}
		}
		return jArray.toString();
	}

	/**
	 * 判断数据是否符合规范
	 * 
	 * @return
	 */
	public boolean checkDatasCanPublish() {
		int childCount = contentLayout.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View v = contentLayout.getChildAt(i);
			if (v instanceof PricePublishItmeLayout) {
				PricePublishItmeLayout thisView = (PricePublishItmeLayout) v;
				String cost = thisView.getName();
				String price = thisView.getPrice();
				// A row with both fields empty passes; only a half-filled row fails, showing a
				// toast and stopping at the first such row. The price message is formatted with
				// that row's name.
				if (TextUtils.isEmpty(cost) && !TextUtils.isEmpty(price)) {
					AHCustomToast.makeTextShow(
							getContext(),
							Toast.LENGTH_SHORT,
							getContext().getString(
									R.string.price_msg_edit_cost_name));
					return false;
				} else if (TextUtils.isEmpty(price)
						&& !TextUtils.isEmpty(cost)) {
					AHCustomToast.makeTextShow(
							getContext(),
							Toast.LENGTH_SHORT,
							getContext().getString(
									R.string.price_msg_edit_cost_price, cost));
					return false;
				}
			}
		}
		return true;
	}

	private JSONObject getItemData(View v) {
		JSONObject object = null;
		if (v instanceof PricePublishItmeLayout) {
			PricePublishItmeLayout posted = (PricePublishItmeLayout) v;
			object = new JSONObject();
			try {
				String cost = posted.getName();
				String price = posted.getPrice();
				if (TextUtils.isEmpty(cost) && TextUtils.isEmpty(price)) {
					object = null;
				} else {
					object.put("otherTxt", cost);
					object.put("otherValue", price);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		return object;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case ID_ADDITEMVIEW:
			//添加一条空的其他费用
			performAddOtherCostView("", "");
			break;

		default:
			break;
		}

	}

	@Override
	public void onViewDeleted() {
		// Called after the row has removed itself from contentLayout, so the count already
		// excludes it.
		setAddViewText();
	}

	private void setAddViewText() {
		// Below the cap the button is enabled with one colour; at ten rows it is disabled and
		// shown in another colour.
		if ((contentLayout.getChildCount()) < ADD_ITEM_VIEW_MAX_COUNT) {
			addItemView.setTextColor(ResUtil.getColor(getContext(),
					"ahlib_textcolor02"));
			addItemView.setEnabled(true);
		}else {
			addItemView.setTextColor(ResUtil.getColor(getContext(),
					"ahlib_textcolor01"));
			addItemView.setEnabled(false);
		}
	}

}
