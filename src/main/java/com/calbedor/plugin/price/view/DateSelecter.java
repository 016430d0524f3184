/*
 * Shows a bottom popup with year, month and optional day wheels, and reports the chosen labels to
 * a Listener when the confirm button is tapped. The constructor builds the label arrays from
 * today's date and wires each wheel to an adapter. It chains listeners so that a year change
 * rebuilds the month list and, in the price type, a month change rebuilds the day list. The arrays
 * years, months and mDays hold the labels shown in the wheels, while mYears holds the matching
 * numeric years that the listeners need. show() positions the wheels from the given labels and
 * then displays the popup.
 */
package com.calbedor.plugin.price.view;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.commontools.android.graphics.AHBitmapDrawable;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.price.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class DateSelecter {
	private WheelView wvyear, wvmonth, wvday;
	/**
	 * Label arrays behind the three wheels; wheel indexes point straight into them, and the
	 * confirm handler reads the chosen labels from them.
	 */
	private String[] years, months, mDays;
	private int currentY, currentM, currentD;

	private ArrayWheelAdapter monthAdapter, dayAdapter;

	/**
	 * Show types passed to the constructor; only SHOW_TYPE_PRICE adds the day wheel and starts the
	 * year list at a fixed year, while any other value gets year and month wheels over a ten-year
	 * window.
	 */
	public static final int SHOW_TYPE_KOUBEI = 11;
	public static final int SHOW_TYPE_PRICE = 12;

	/**
	 * 选择年月日时默认展示年和月
	 */
	private int showType;
	/**
	 * Numeric years parallel to years, so index i of the year wheel maps to mYears[i]; the labels
	 * carry a suffix and cannot be used for date math.
	 */
	private int[] mYears;
	/**
	 * Set when getYears finds a negative count; the month and day arrays then stay empty, and
	 * confirm closes the popup without calling the listener.
	 */
	private boolean isErr = false;
	private Context mContext;
	private View rootView;
	private View pageSelectContainer;
	private ImageView mPageListLine, mPageListBeforeLine;
	private TextView buttoncancel, buttonsure;
	private View whelllayout;

	private PopupWindow mPopupWindow;
	/**
	 * Kept so the year listener can call it directly; it stays null unless the show type is
	 * SHOW_TYPE_PRICE.
	 */
	private OnWheelChangedListener monthChanged;

	public DateSelecter(Context context, int showType, final Listener listener) {
		mContext = context;
		this.showType = showType;
		// Today's date, with the month shifted to 1–12 because Calendar months start at 0; these
		// values bound the last selectable month and day.
		currentY = Calendar.getInstance().get(Calendar.YEAR);
		currentM = Calendar.getInstance().get(Calendar.MONTH) + 1;
		currentD = Calendar.getInstance().get(Calendar.DATE);

		rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.date_seleter_layout, null);
		pageSelectContainer = (RelativeLayout) rootView.findViewById(R.id.page_select_Container);
		mPageListLine = (ImageView) rootView.findViewById(R.id.pageList_ivline);
		mPageListBeforeLine = (ImageView) rootView.findViewById(R.id.pageList_before_ivline);
		buttoncancel = (TextView) rootView.findViewById(R.id.buttoncancel);
		buttonsure = (TextView) rootView.findViewById(R.id.buttonsure);
		whelllayout = rootView.findViewById(R.id.whelllayout);

		wvyear = (WheelView) rootView.findViewById(R.id.wvyear);
		wvmonth = (WheelView) rootView.findViewById(R.id.wvday);
		wvday = (WheelView) rootView.findViewById(R.id.wvday_1);
		mPopupWindow = new PopupWindow(rootView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setBackgroundDrawable(new AHBitmapDrawable());
		mPopupWindow.setOutsideTouchable(false);
		mPopupWindow.setFocusable(true);

		rootView.setFocusable(true);
		rootView.setFocusableInTouchMode(true);
		// Order matters: getYears fills mYears and may set isErr, and getMonth and getdays both
		// check isErr.
		years = getYears();
		months = getMonth(currentY);
		mDays = getdays(currentY, currentM);
		// 年
		ArrayWheelAdapter yearAdapter = new ArrayWheelAdapter(context, years);
		yearAdapter.setTextSize(16);
		yearAdapter.setTextColor(ResUtil.getColor(context, "ahlib_textcolor06"));
		wvyear.setViewAdapter(yearAdapter);
		wvyear.setCyclic(true);
		// Starts on the last entry, which is the current year; the month wheel likewise starts on
		// its last entry, the current month.
		wvyear.setCurrentItem(years.length - 1);
		wvyear.setLineColor(ResUtil.getColor(context, "ahlib_bgcolor04"));
		wvyear.setWheelBackground(null);
		// 月
		monthAdapter = new ArrayWheelAdapter(context, months);
		monthAdapter.setTextSize(16);
		monthAdapter.setTextColor(ResUtil.getColor(context, "ahlib_textcolor06"));
		wvmonth.setViewAdapter(monthAdapter);
		wvmonth.setCyclic(true);
		wvmonth.setCurrentItem(months.length - 1);
		wvmonth.setLineColor(ResUtil.getColor(context, "ahlib_bgcolor04"));
		wvmonth.setWheelBackground(null);

		// 日
		dayAdapter = new ArrayWheelAdapter(mContext, mDays);
		dayAdapter.setTextSize(16);
		dayAdapter.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor06"));
		wvday.setViewAdapter(dayAdapter);
		wvday.setCyclic(true);
		wvday.setLineColor(ResUtil.getColor(mContext, "ahlib_bgcolor04"));
		wvday.setWheelBackground(null);

		wvyear.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Rebuilds months for the newly chosen year; for example, moving from the current
				// year, which is cut at today's month, to an earlier year gives all 12 months. The
				// old month index is then clamped if the new list is shorter.
				months = getMonth(mYears[wvyear.getCurrentItem()]);
				monthAdapter = new ArrayWheelAdapter(mContext, months);
				monthAdapter.setTextSize(16);
				monthAdapter.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor06"));
				wvmonth.setViewAdapter(monthAdapter);
				int monthIndex = wvmonth.getCurrentItem();
				if (monthIndex >= months.length) {
					monthIndex = months.length - 1;
				}
				// When the month index does not move, the month listener is called directly, so
				// the day list is still rebuilt for the new year, for example when February gains
				// or loses its 29th day.
				if (monthIndex == wvmonth.getCurrentItem() && monthChanged != null) {
					monthChanged.onChanged(wvmonth, monthIndex, monthIndex);
				}
				wvmonth.setCurrentItem(monthIndex);
			}
		});

		if (showType == SHOW_TYPE_PRICE) {
			wvday.setVisibility(View.VISIBLE);
			wvmonth.addChangingListener(monthChanged = new OnWheelChangedListener() {
				public void onChanged(WheelView wheel, int oldValue, int newValue) {
					// newValue is the month index, so newValue + 1 is the month number because the
					// labels start at 1 at index 0. The day index is then clamped to the new
					// length; for example, day 31 becomes 30 when moving to month 4.
					mDays = getdays(mYears[wvyear.getCurrentItem()], (newValue + 1));
					dayAdapter = new ArrayWheelAdapter(mContext, mDays);
					dayAdapter.setTextSize(16);
					dayAdapter.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor06"));
					wvday.setViewAdapter(dayAdapter);
					int dayIndex = wvday.getCurrentItem();
					if (dayIndex >= mDays.length) {
						dayIndex = mDays.length - 1;
					}
					wvday.setCurrentItem(dayIndex);
				}
			});
		} else
			wvday.setVisibility(View.GONE);

		rootView.setOnKeyListener(new View.OnKeyListener()// 点击返回键关闭
		{
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Closes only on the back key's down event, and returns false so the event is not
				// consumed.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_BACK)
					{
						mPopupWindow.dismiss();
					}
				}
				return false;
			}
		});

		rootView.findViewById(R.id.buttoncancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		rootView.findViewById(R.id.buttonsure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Labels are read from the current arrays at each wheel's index; in the non-price
				// type the day wheel is hidden, but its label is still passed.
				if (!isErr) {

					String year = years[wvyear.getCurrentItem()];
					String month = months[wvmonth.getCurrentItem()];
					String day = mDays[wvday.getCurrentItem()];
					listener.onSelect(year, month, day);
				}
				mPopupWindow.dismiss();
			}
		});

		onSkinChanged();
	}

	// skin
	public void onSkinChanged() {
		mPageListBeforeLine.setBackgroundColor(ResUtil.getColor(mContext,
				"ahlib_bgcolor02"));
		pageSelectContainer.setBackgroundColor(ResUtil.getColor(mContext,
				"ahlib_bgcolor05"));
		buttoncancel.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor02"));
		buttonsure.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor02"));
		mPageListLine.setBackgroundColor(ResUtil.getColor(mContext, "ahlib_bgcolor02"));
		whelllayout.setBackgroundColor(ResUtil.getColor(mContext, "ahlib_bgcolor01"));
	}

	public static interface Listener {
		void onSelect(String year, String month, String day);
	}

	/**
	 * Linear search that returns the first matching index, or the array length when no label
	 * matches; getMonthIndex and getDayIndex follow the same rule over months and mDays.
	 */
	private int getYearIndex(String year) {
		int i = 0;
		for (String y : years) {
			if (y.equals(year)) {
				break;
			}
			i++;
		}
		return i;
	}

	private int getMonthIndex(String month) {
		int i = 0;
		for (String m : months) {
			if (m.equals(month)) {
				break;
			}
			i++;
		}
		return i;
	}

	private int getDayIndex(String day) {
		int i = 0;
		for (String m : mDays) {
			if (m.equals(day)) {
				break;
			}
			i++;
		}
		return i;
	}

	/**
	 * 根据当前年份返回年份集合
	 */
	private String[] getYears() {
		// The default type spans the ten years before the current one plus the current year, 11
		// entries in all; the price type runs from the fixed start year up to the current year.
		int scope = 10;
		int end = currentY - scope;
		if (showType == SHOW_TYPE_PRICE) {
			end = 2004;
		}

		List<String> years = new ArrayList<String>();
		int count = currentY - end + 1;
		if (count < 0) {
			isErr = true;
			return new String[] {};
		}
		mYears = new int[currentY - end + 1];
		int j = 0;
		for (int i = end; i <= currentY; i++) {
			years.add(i + "年");
			mYears[j] = i;
			j++;
		}
		String[] y = new String[years.size()];
		return years.toArray(y);
	}

	/**
	 * 根据年份返回月份的集合
	 */
	private String[] getMonth(int year) {
		if (isErr) {
			return new String[] {};
		}
		List<String> month = new ArrayList<String>();
		int count = calculateM(year);
		for (int i = 1; i <= count; i++) {
			month.add(i + "月");
		}
		String[] m = new String[month.size()];
		return month.toArray(m);
	}

	/**
	 * 根据年份算出应该返回的月份数
	 */
	private int calculateM(int year) {
		// Only the current year is cut at today's month, so a future month cannot be picked; for
		// example, in month 5 it returns 5, and for any other year it returns 12.
		return year == currentY ? currentM : 12;
	}

	/**
	 * 根据年份和月份返回日子集合
	 */
	private String[] getdays(int year, int month) {
		if (isErr) {
			return new String[] {};
		}

		List<String> days = new ArrayList<String>();
		int count = calculateD(year, month);
		for (int i = 1; i <= count; i++) {
			days.add(i + "日");
		}

		String[] d = new String[days.size()];
		return days.toArray(d);

	}

	private boolean judge(int year) {
		boolean isleap = false;
		// Gregorian rule: a leap year is divisible by 4 but not by 100, or is divisible by 400; a
		// year divisible by 100 but not by 400 is not leap.
		if (year % 400 == 0 || (year % 4 == 0 && year % 100 != 0)) {
			isleap = true;
		}
		return isleap;
	}

	/**
	 * 根据年份和月份算出应该返回的天数，考虑闰情况
	 */
	private int calculateD(int year, int month) {
		boolean yearleap = judge(year);
		int count = 0;
		// The current month is cut at today's day, so later days are not offered. Otherwise
		// February gives 29 or 28, months 4, 6, 9 and 11 give 30, and the rest give 31.
		if (year == currentY && month == currentM) {
			count = currentD;
		} else {
			if (yearleap && month == 2)
				count = 29;
			else if (!yearleap && month == 2)
				count = 28;
			else if (month == 4 || month == 6 || month == 9 || month == 11)
				count = 30;
			else
				count = 31;

		}
		return count;
	}

	public void show(View root, String year, String months, String day) {
		getYearIndex(year);
		getMonthIndex(months);
		getMonthIndex(months);

		// A null label selects the last entry of its list. The year is set before the month, and
		// the month before the day, because the listeners rebuild the later lists from the earlier
		// wheels.
		int yearIndex;
		if (year == null)
			yearIndex = years.length - 1;
		else
			yearIndex = getYearIndex(year);
		wvyear.setCurrentItem(yearIndex);
		
		int monthIndex;
		if (months == null)
			monthIndex = this.months.length - 1;
		else
			monthIndex = getMonthIndex(months);
		wvmonth.setCurrentItem(monthIndex);
		
		int dayIndex;
		if(day == null)
			dayIndex = this.mDays.length - 1;
		else
			dayIndex = getDayIndex(day);
		
		LogUtil.i(getClass().getSimpleName(), "yearIndex:" + yearIndex + "  monthIndex:" + monthIndex);
		
		// The day wheel is positioned only in the price type, where it is visible.
		if (showType == SHOW_TYPE_PRICE) 
			wvday.setCurrentItem(dayIndex);

		mPopupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
	}
}
