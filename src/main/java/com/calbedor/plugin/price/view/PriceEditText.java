/*
 * Numeric price input that limits typing to two decimal places, trims its text to a set length,
 * and reports each change to the shared PriceEditObservable singleton. An internal TextWatcher,
 * registered through the superclass, parses the value before a change and again after it. It then
 * publishes the new value, the old value and their difference, and forwards every callback to the
 * single watcher the caller supplied. When the landed-price flag is set, parsed values are
 * multiplied by 10000 before being reported. On focus loss, trailing zeros and a dangling dot
 * after a decimal point are stripped.
 */
package com.calbedor.plugin.price.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.calbedor.plugin.price.observer.PriceEditObservable;

/**
 * 价格输入框
 */
public class PriceEditText extends EditText {
	
	/**此EditText所允许输入的最大字符个数 **/
	private int maxLength;
	/**
	 * Only one external watcher is kept; a second call to addTextChangedListener replaces the
	 * first.
	 */
	private TextWatcher textWatcher;
	/**是否是落地价专用的输入框，此类型输入框的输出值乘以一万**/
	private boolean isLuoChePrice;
	
	private Double oldPrice,newPrice;
	
	public PriceEditText(Context context) {
		this(context,null);
	}
	
	public PriceEditText(Context context,AttributeSet attrs) {
		super(context,attrs);
		init();
	}
	
	/**
	 * 设置输入的限制长度
	 * @param maxLength
	 */
	public void setMacLength(int maxLength){
		this.maxLength = maxLength;
	}
	
	@Override
	public void addTextChangedListener(TextWatcher watcher) {
		// The caller's watcher is stored and invoked from the internal watcher rather than
		// registered directly, so it runs after the price has been published.
		textWatcher = watcher;
	}
	
	public void setIsLuoChePrice(boolean isLuoChePrice){
		this.isLuoChePrice = isLuoChePrice;
	}
	
	/**
	 * 将字符串转换成浮点型(转换失败为 0 ;并且可以根据isLuoChePrice标记是否需要放大一万倍)
	 * @param text
	 * @return
	 */
	private Double strToFloat(CharSequence text) {
		// Unparsable text is logged and yields 0; with the flag on, "3.5" becomes 35000.0.
		Double temporary = (double) 0;
		if (TextUtils.isEmpty(text)) {
			temporary = (double) 0 ;
		}else {

			try {
				temporary = Double.valueOf(text.toString());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return isLuoChePrice?(temporary * 10000):temporary;
	}

	/**
	 * 默认值设置一下
	 */
	private void init() {
		isLuoChePrice =false;
		//设置输入的小数位数
		InputFilter mInputFilter = new InputFilter() {

			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				
				try {
					// Rejects input whose insert position is three past the dot: for "12.34" the
					// dot is at 2, a character typed at dstart 5 gives cursor 4, and 4 - 2 = 2, so
					// returning "" discards it.
					int dotValue = dest.toString().indexOf(".");
					int cursorValue = dstart - 1;	
					if (dotValue > 0 && (cursorValue - dotValue == 2)) {
						return "";
					}
				} catch (Exception e) {
				}
				
				// Returning null accepts the input unchanged.
				return null;
			}
		};
		setFilters(new InputFilter[]{mInputFilter});
		super.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				newPrice = strToFloat(s);
				
				// oldPrice was set in beforeTextChanged, which runs first for the same edit.
				PriceEditObservable.getInstance().notifyObservers(newPrice, oldPrice, newPrice - oldPrice,isLuoChePrice);
				if (textWatcher != null) {
					textWatcher.onTextChanged(s, start, before, count);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				oldPrice = strToFloat(s);
				if (textWatcher != null) {
					textWatcher.beforeTextChanged(s, start, count, after);
				}				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (textWatcher != null) {
					textWatcher.afterTextChanged(s);
				}
				
				// Truncation calls setText, which runs this watcher again with the shortened text.
				if (s.length() > maxLength) {
					setText(s.subSequence(0, maxLength));
					setSelection(maxLength);
				}
			}
		});
		
		setOnFocusChangeListener(new OnFocusChangeListener() {
			
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					String value = getText().toString();
					correctTextValidity(value);
				}
				
			}
		});
	}
	private String correctText = "";
	private boolean isCorrect = false;
	/**
	 * Recursive: each level drops one trailing '0' or '.', and correctText ends up holding the
	 * shortest string. For "12.50", stripping gives "12.5", which ends in '5', so that level
	 * writes "12.5". For "12.0" the chain reaches "12", which has no dot, so the "12." level
	 * writes "12". isCorrect is then reset so outer levels write nothing.
	 */
	private void correctTextValidity(String temp) {
		if (temp != null) {
			int length = temp.length();
			correctText = temp;
			if (length > 0 && temp.contains(".")) {
				char c = temp.charAt(length - 1);
				if ('0' == c || '.' == c) {
					isCorrect = true;
					correctTextValidity(temp.substring(0, length - 1));
				}
				if (isCorrect) {
					setText(correctText);
					correctText = "";
					isCorrect = false;
				}
			}
		}
	}

}
