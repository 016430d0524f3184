/*
 * Checkable list row showing an optional square image on the left, a brand name, and a radio
 * button on the right that mirrors the row's checked state. Because the row implements Checkable
 * and uses AbsListView layout params, a list in choice mode can drive setChecked. setChecked syncs
 * the radio button and switches the text colour between a selected colour and a colour state list.
 * The radio button is made non-focusable and non-clickable so taps reach the row rather than the
 * button. setImageURL shows the picture for a non-empty URL and hides it otherwise.
 */
package com.calbedor.plugin.price.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.commonlib.tools.ScreenUtils;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.price.R;
import com.calbedor.plugin.price.util.ImageUtils;

public class SaleBrandsItemView extends RelativeLayout implements Checkable {

	private Context mContext;
	private RadioButton mRadioButton;
	private TextView mTextView;
	private AHPictureView img;
	/**
	 * The row's own checked flag; setChecked keeps mRadioButton equal to it.
	 */
	private boolean mChecked = false;

	public SaleBrandsItemView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		mContext = context;

		img = new AHPictureView(context);
		mRadioButton = new RadioButton(context);
		mTextView = new TextView(context);
		mTextView.setGravity(Gravity.CENTER_VERTICAL);
		mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		mTextView.setMinimumHeight(ScreenUtils.dpToPxInt(context, 34));
		
		img.setDisplayOptions(ImageUtils.getPlaceHolderOptions(context, R.drawable.carback));
		img.setScaleType(ImageView.ScaleType.FIT_XY);
		img.setVisibility(View.GONE);
		// Ids 1022 and 1023 let layout rules refer to these children; the text is placed RIGHT_OF
		// 1022.
		img.setId(1022);
		
		mRadioButton.setButtonDrawable(R.drawable.forms_icon_select_selector);
		mRadioButton.setId(1023);
		mRadioButton.setFocusable(false);
		mRadioButton.setClickable(false);
		

		RelativeLayout.LayoutParams imgParams = new LayoutParams(
				ScreenUtils.dpToPxInt(mContext, 44),
				ScreenUtils.dpToPxInt(mContext, 44));

		RelativeLayout.LayoutParams mRadioButtonParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		RelativeLayout.LayoutParams mTextViewParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		imgParams.rightMargin = ScreenUtils.dpToPxInt(mContext, 5);
		imgParams.addRule(CENTER_VERTICAL);
		imgParams.addRule(ALIGN_PARENT_LEFT);
		addView(img, imgParams);

		mRadioButtonParams.addRule(ALIGN_PARENT_RIGHT);
		mRadioButtonParams.addRule(CENTER_VERTICAL);
		addView(mRadioButton, mRadioButtonParams);

		// A right margin of 35 dp keeps long names clear of the radio button aligned to the right
		// edge.
		mTextViewParams.rightMargin = ScreenUtils.dpToPxInt(mContext, 35);
		mTextViewParams.addRule(CENTER_VERTICAL);
		mTextViewParams.addRule(RIGHT_OF, 1022);
		addView(mTextView, mTextViewParams);

		// AbsListView params let the row be returned directly from an adapter.
		setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		setPadding(ScreenUtils.dpToPxInt(context, 10),
				ScreenUtils.dpToPxInt(context, 5),
				ScreenUtils.dpToPxInt(context, 20),
				ScreenUtils.dpToPxInt(context, 5));
		setGravity(Gravity.CENTER_VERTICAL);

		setChangeModeForBg(context);

	}

	public void setChangeModeForBg(Context context) {
		// Reads the radio button, which setChecked keeps equal to mChecked, so the text colour
		// matches the current state when the theme is reapplied.
		if (mRadioButton.isChecked()) {
			mTextView.setTextColor(ResUtil.getColor(context, "ahlib_textcolor02"));
		} else {
			mTextView.setTextColor(ResUtil.getColorStateList(context, "ahlib_drawer_txt"));
		}
		setBackgroundColor(ResUtil.getColor(context, "ahlib_bgcolor01"));
	}


	public void setText(String txt) {
		mTextView.setText(txt);
	}

	public void setImageURL(String imgUrl) {
		// Null and "" both hide the image; any other string shows it and passes that URL to the
		// picture view.
		if (imgUrl != null && imgUrl.equals("")) {
			img.setVisibility(View.GONE);
		} else if (imgUrl == null) {
			img.setVisibility(View.GONE);
		} else {
			img.setVisibility(View.VISIBLE);
			img.setPictureUrl(imgUrl);
		}

	}

	@Override
	public void setChecked(boolean checked) {
		// Repeated calls with the same value do nothing, so colours are not reloaded.
		if (mChecked != checked) {

			mChecked = checked;
			mRadioButton.setChecked(checked);

			if (checked) {
				mTextView.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor02"));
			} else {
				mTextView.setTextColor(ResUtil.getColorStateList(mContext, "ahlib_drawer_txt"));
			}
		}

	}

	@Override
	public boolean isChecked() {
		return mChecked;
	}

	@Override
	public void toggle() {
		setChecked(!mChecked);
	}

}
