/*
 * Lets a user fill in a car purchase price form and then either publish it or leave it with the
 * option to save a draft. The form covers the spec, the purchase date, the bare price in 万, fees
 * in 元, city, dealer, satisfaction and an invoice photo. onCreate registers with the shared
 * PriceEditObservable and binds the views. initData then loads a draft's JSON or the Intent's car
 * keys into mEntity, shows it and snapshots the form as JSON, and finally the server is asked
 * whether this user may publish. Changing the spec, date or bare price triggers a tax lookup that
 * fills the tax fields, while fee edits arrive through onPriceChanged and are summed into
 * mFullPrice. send checks the fields in a fixed order before publish, back compares the form with
 * the snapshot to offer a draft, and onDestroy unregisters and cancels every request this page
 * started.
 */
package com.calbedor.plugin.price.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.commonlib.view.alert.AHCustomDialog;
import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.mainlib.business.cardbox.nonoperate.bean.Result;
import com.calbedor.mainlib.common.bean.CommonResultEntity;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.core.BaseFragmentActivity;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.price.R;
import com.calbedor.plugin.price.adapter.ClubPhotoOptionAdapter;
import com.calbedor.plugin.price.entity.CheckPublishPriceResultEntity;
import com.calbedor.plugin.price.entity.DealerEntity;
import com.calbedor.plugin.price.entity.ImageResultEntity;
import com.calbedor.plugin.price.entity.PricePublishEntity;
import com.calbedor.plugin.price.entity.SelectCityWrapperData;
import com.calbedor.plugin.price.entity.TaxEntity;
import com.calbedor.plugin.price.entity.WrapperData;
import com.calbedor.plugin.price.observer.PriceChangedObserver;
import com.calbedor.plugin.price.observer.PriceEditObservable;
import com.calbedor.plugin.price.servant.GetTaxServant;
import com.calbedor.plugin.price.servant.OwnerCheckPublishPriceServant;
import com.calbedor.plugin.price.servant.PrivateLetterAuthorityServant;
import com.calbedor.plugin.price.servant.PublishPriceServant;
import com.calbedor.plugin.price.servant.UploadInvoiceServant;
import com.calbedor.plugin.price.util.DataSourceUtil;
import com.calbedor.plugin.price.util.NumberFormatUtil;
import com.calbedor.plugin.price.util.PermissionUtil;
import com.calbedor.plugin.price.view.AHPhotoUpDrawer;
import com.calbedor.plugin.price.view.DateSelecter;
import com.calbedor.plugin.price.view.ExpandableLayout;
import com.calbedor.plugin.price.view.PriceEditText;
import com.calbedor.plugin.price.view.PricePublishAddLayout;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 发布价格页
 * <p>
 * Started with "fromtype" (the String "2" from my prices, the int 3 from the price list) and
 * "draftid", plus the car keys brandId, seriesid, seriesname, specid and specname from the list.
 * A finished publish returns an Intent with "isSuccess" under RESULT_PUBLISHED: never RESULT_OK,
 * which OwnersPricesFragment takes as "open the publish page".
 */
public class PricePublishActivity extends BaseFragmentActivity implements View.OnClickListener,
		PriceChangedObserver, DateSelecter.Listener {

	/**
	 * RESULT_FIRST_USER is the first result code Android leaves to apps, so it can never equal
	 * RESULT_OK or RESULT_CANCELED.
	 */
	public static final int RESULT_PUBLISHED = RESULT_FIRST_USER;
	/**
	 * onActivityResult tells answers apart only by these codes, so each must differ from the
	 * others and from REQUEST_CITY.
	 */
	private static final int REQUEST_SPEC = 1;
	private static final int REQUEST_DEALER = 2;
	private static final int REQUEST_CAMERA = 3;
	private static final int REQUEST_GALLERY = 4;
	/** LocationProvinceActivity.invoke asks with this code */
	private static final int REQUEST_CITY = LocationProvinceActivity.REQUEST_SELECTCITY;
	/** 草稿类型 */
	private static final int DRAFT_TYPE = 0;
	/** 服务端返回可以发布 */
	private static final int CAN_PUBLISH = 1;

	/**
	 * Anchor view for the date selecter popup.
	 */
	private View mRootView;
	private TextView mNotice;
	private TextView mSpecName;
	private TextView mBoughtDate;
	private PriceEditText mPriceEdit;
	private ExpandableLayout mOthersCostLayout;
	private PriceEditText mPurchaseTaxEdit;
	private PriceEditText mInsuranceEdit;
	private PriceEditText mUseTaxEdit;
	private PriceEditText mTrafficInsuranceEdit;
	private PriceEditText mLicenseFeeEdit;
	/**
	 * Holds the rows of extra fees the user adds; send asks it to validate them before anything
	 * else about the place of purchase.
	 */
	private PricePublishAddLayout mAddOthersLayout;
	private TextView mAutoAllPrice;
	private EditText mPromotionEdit;
	private TextView mBoughtCity;
	private TextView mBoughtDealer;
	private RadioGroup mSatisfactionGroup;
	private EditText mReceptionEdit;
	private ImageView mInvoiceImage;
	private View mInvoiceDelete;
	private CheckBox mAllowOtherAsk;
	/**
	 * Built on the first date tap and then reused, so onSkinChangedFragmentActivity reaches it
	 * only once it exists.
	 */
	private DateSelecter mDateSelecter;
	private AHPhotoUpDrawer mPhotoDrawer;
	private ProgressDialog mProgressDialog;

	/**
	 * The one model behind the page. collectEntity copies the typed fields into it, while the
	 * pickers write spec, date, city, dealer and invoice straight into it.
	 */
	private PricePublishEntity mEntity;
	private String mFromType;
	/**
	 * Either the id of the draft being reopened or a new millisecond timestamp. It is the key for
	 * saving the draft and for deleting it after a publish.
	 */
	private String mDraftId;
	/** The form as opened, to tell unsaved input on back */
	private String mOpenedForm;
	/** 全款价(元): the sum of the price changes the edits report */
	private double mFullPrice;
	/**
	 * Stays -1 until the permission check answers, including after a failed check; send starts the
	 * check again only in that state.
	 */
	private int mCanPublish = -1;
	/**
	 * The notice last shown, null once publishing is allowed; send repeats it as a toast.
	 */
	private String mNoticeText;

	/**
	 * These servants are created on first use and cancelled in onDestroy.
	 */
	private OwnerCheckPublishPriceServant mCheckServant;
	private GetTaxServant mTaxServant;
	private PublishPriceServant mPublishServant;
	private UploadInvoiceServant mUploadServant;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_price_publish);
		PriceEditObservable.getInstance().registerObserver(this);
		initView();
		initData();
		checkCanPublish();
	}

	private void initView() {
		mRootView = findViewById(R.id.root_view);
		mNotice = (TextView) findViewById(R.id.publishprice_notice);
		mSpecName = (TextView) findViewById(R.id.publishprice_specname);
		mBoughtDate = (TextView) findViewById(R.id.publishprice_boughtdate);
		mPriceEdit = (PriceEditText) findViewById(R.id.publishprice_price_edit);
		mOthersCostLayout = (ExpandableLayout) findViewById(R.id.publishprice_others_cost_layout);
		mPurchaseTaxEdit = (PriceEditText) findViewById(R.id.postprice_item_purchase_tax_et);
		mInsuranceEdit = (PriceEditText) findViewById(R.id.postprice_item_insurance_et);
		mUseTaxEdit = (PriceEditText) findViewById(R.id.postprice_item_vehicleuse_tax);
		mTrafficInsuranceEdit = (PriceEditText) findViewById(R.id.postprice_item_n_insurance_et);
		mLicenseFeeEdit = (PriceEditText) findViewById(R.id.postprice_item_number_price_et);
		mAddOthersLayout = (PricePublishAddLayout) findViewById(R.id.postprice_item_add_others_cost_layout);
		mAutoAllPrice = (TextView) findViewById(R.id.publishprice_autoallprice);
		mPromotionEdit = (EditText) findViewById(R.id.publishprice_promotion_edit);
		mBoughtCity = (TextView) findViewById(R.id.publishprice_boughtcity);
		mBoughtDealer = (TextView) findViewById(R.id.publishprice_boughtdealer);
		mSatisfactionGroup = (RadioGroup) findViewById(R.id.publishprice_satisfaction_radiogroup);
		mReceptionEdit = (EditText) findViewById(R.id.publishprice_boughtreception_edit);
		mInvoiceImage = (ImageView) findViewById(R.id.publishprice_invoice_image);
		mInvoiceDelete = findViewById(R.id.publishprice_invoice_delete);
		mAllowOtherAsk = (CheckBox) findViewById(R.id.allow_other_ask);

		// 裸车价单位为万，最多 "9999.99"；其余费用单位为元
		mPriceEdit.setIsLuoChePrice(true);
		mPriceEdit.setMacLength(7);
		// Fee fields are in 元 and allow up to 10 characters.
		mPurchaseTaxEdit.setMacLength(10);
		mInsuranceEdit.setMacLength(10);
		mUseTaxEdit.setMacLength(10);
		mTrafficInsuranceEdit.setMacLength(10);
		mLicenseFeeEdit.setMacLength(10);
		// Each change, including the setText calls in showEntity, runs requestTax; it bails out
		// until mOpenedForm is set.
		mPriceEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				requestTax();
			}
		});

		findViewById(R.id.publishprice_titlebar_back).setOnClickListener(this);
		findViewById(R.id.publishprice_titlebar_right).setOnClickListener(this);
		findViewById(R.id.publishprice_specname_layout).setOnClickListener(this);
		findViewById(R.id.publishprice_boughtdate_layout).setOnClickListener(this);
		findViewById(R.id.publishprice_boughtcity_Layout).setOnClickListener(this);
		findViewById(R.id.publishprice_dealer_layout).setOnClickListener(this);
		findViewById(R.id.publishprice_invoice_layout).setOnClickListener(this);
		mInvoiceDelete.setOnClickListener(this);
	}

	private void initData() {
		Bundle extras = getIntent().getExtras();
		// fromtype is a String from my prices and an int from the price list
		mFromType = extras == null ? "" : String.valueOf(extras.get("fromtype"));
		// draftid is read as any type and turned into text, so a number or a String give the same
		// key.
		Object draftId = extras == null ? null : extras.get("draftid");
		mDraftId = draftId == null ? "" : String.valueOf(draftId);
		LogUtil.d(getClass().getSimpleName(), "fromtype:" + mFromType + " draftid:" + mDraftId);

		mEntity = new PricePublishEntity();
		// The stored text is read as the draft's JSON. No draft id, or nothing stored under it,
		// falls back to the car chosen in the Intent.
		String draft = TextUtils.isEmpty(mDraftId) ? null : DataSourceUtil.getReplyInfoNew(mDraftId);
		if (draft != null) {
			// Gson replaces the fresh entity wholesale, so every saved field, city and dealer
			// included, comes back.
			mEntity = new Gson().fromJson(draft, PricePublishEntity.class);
			mEntity.setDraftBuycartime(mEntity.getBuycartime());
		} else {
			// The int keys default to 0, which this page treats as not chosen; showSpec then shows
			// no name and send refuses to publish.
			mEntity.setBrandId(getIntent().getIntExtra("brandId", 0));
			mEntity.setSeriesid(getIntent().getIntExtra("seriesid", 0));
			mEntity.setSeriesname(getIntent().getStringExtra("seriesname"));
			mEntity.setSpecid(getIntent().getIntExtra("specid", 0));
			mEntity.setSpecname(getIntent().getStringExtra("specname"));
		}
		if (TextUtils.isEmpty(mDraftId)) {
			// the draft table keys drafts by a number
			mDraftId = String.valueOf(System.currentTimeMillis());
		}
		mEntity.setDraftId(mDraftId);
		// publish passes isModify() to PublishPriceServant; it is cleared here for every form
		// opened, drafts included.
		mEntity.setModify(false);
		showEntity();
		// Taken after showEntity so the snapshot matches what the user sees. onBackPressed
		// serializes the form the same way, so only real edits make the two differ.
		mOpenedForm = new Gson().toJson(collectEntity());
	}

	/** 实体数据填充到页面 */
	private void showEntity() {
		showSpec();
		if (!TextUtils.isEmpty(mEntity.getBuycartime())) {
			// The three parts keep their 年, 月 and 日 suffixes, which onSelect strips only to build
			// buycartime.
			mBoughtDate.setText(mEntity.getBuyYear() + mEntity.getBuyMonth() + mEntity.getBuyDay());
		}
		mPriceEdit.setText(mEntity.getNakedprice());
		mPurchaseTaxEdit.setText(mEntity.getPurchasetax());
		mInsuranceEdit.setText(mEntity.getInsurer());
		mUseTaxEdit.setText(mEntity.getUsetax());
		mTrafficInsuranceEdit.setText(mEntity.getTrafficinsurance());
		mLicenseFeeEdit.setText(mEntity.getLicensefee());
		mAddOthersLayout.setInitialDatas(mEntity.getOthers());
		mPromotionEdit.setText(mEntity.getSalespack());
		mBoughtCity.setText(mEntity.getCityName());
		mBoughtDealer.setText(mEntity.getDealerName());
		// Levels 1 to 3 map to the three buttons and collectEntity maps them back the same way.
		// Level 0 or any other value leaves none checked, which send rejects.
		int level = mEntity.getFeellevel();
		if (level == 1) {
			mSatisfactionGroup.check(R.id.publishprice_very_satisfied);
		} else if (level == 2) {
			mSatisfactionGroup.check(R.id.publishprice_satisfied);
		} else if (level == 3) {
			mSatisfactionGroup.check(R.id.publishprice_dissatisfied);
		}
		mReceptionEdit.setText(mEntity.getFeelcontent());
		mAllowOtherAsk.setChecked(mEntity.isAllowOtherAsk());
		showInvoice();
	}

	private void showSpec() {
		// A spec id of 0 or less counts as no spec, so any stored name is hidden.
		mSpecName.setText(mEntity.getSpecid() > 0 ? mEntity.getSpecname() : "");
	}

	private void showInvoice() {
		// Visibility follows the uploaded URL, while the preview is decoded from the cached file;
		// decodeFile gives null if that file can no longer be read.
		boolean hasInvoice = !TextUtils.isEmpty(mEntity.getInvoicePath());
		mInvoiceImage.setImageBitmap(hasInvoice ? BitmapFactory.decodeFile(mEntity.getInvoiceLocalPath()) : null);
		mInvoiceImage.setVisibility(hasInvoice ? View.VISIBLE : View.GONE);
		mInvoiceDelete.setVisibility(hasInvoice ? View.VISIBLE : View.GONE);
	}

	/** 页面输入收集到实体 */
	private PricePublishEntity collectEntity() {
		mEntity.setNakedprice(mPriceEdit.getText().toString());
		mEntity.setPurchasetax(mPurchaseTaxEdit.getText().toString());
		mEntity.setInsurer(mInsuranceEdit.getText().toString());
		mEntity.setUsetax(mUseTaxEdit.getText().toString());
		mEntity.setTrafficinsurance(mTrafficInsuranceEdit.getText().toString());
		mEntity.setLicensefee(mLicenseFeeEdit.getText().toString());
		mEntity.setOthers(mAddOthersLayout.getOtherCostDatas());
		// "0.##" keeps at most two decimals and drops trailing zeros: 123456.789 becomes
		// "123456.79" and 5000.0 becomes "5000".
		mEntity.setFullprice(new DecimalFormat("0.##").format(mFullPrice));
		mEntity.setSalespack(mPromotionEdit.getText().toString());
		int checked = mSatisfactionGroup.getCheckedRadioButtonId();
		// An empty group reports -1, which falls through to 0.
		mEntity.setFeellevel(checked == R.id.publishprice_very_satisfied ? 1
				: checked == R.id.publishprice_satisfied ? 2 : checked == R.id.publishprice_dissatisfied ? 3 : 0);
		mEntity.setFeelcontent(mReceptionEdit.getText().toString());
		mEntity.setAllowOtherAsk(mAllowOtherAsk.isChecked());
		return mEntity;
	}

	/** 是否有发布价格权限 */
	private void checkCanPublish() {
		if (mCheckServant == null) {
			mCheckServant = new OwnerCheckPublishPriceServant();
		}
		mCheckServant.getIspublishCarPrice(new ResponseListener<CheckPublishPriceResultEntity>() {
			@Override
			public void onReceiveData(CheckPublishPriceResultEntity data, EDataFrom from, Object tag) {
				// Any value other than CAN_PUBLISH shows the banned notice.
				mCanPublish = data.getIscanpublishprice();
				showNotice(mCanPublish == CAN_PUBLISH ? null : getString(R.string.price_banned));
			}

			@Override
			public void onFailure(AHError error, Object tag) {
				// mCanPublish stays -1 here, so the next send tries the check again.
				showNotice(error == null || TextUtils.isEmpty(error.errorMsg) ? getString(R.string.network_error_info) : error.errorMsg);
			}
		});
	}

	private void showNotice(String notice) {
		mNoticeText = notice;
		mNotice.setText(notice);
		mNotice.setVisibility(notice == null ? View.GONE : View.VISIBLE);
	}

	/** 车型、购车时间和裸车价都有时查询税费 */
	private void requestTax() {
		// Empty or non-numeric text reads as 0 and so counts as no price.
		double price = parsePrice(mPriceEdit.getText().toString());
		// not while the opened form is being filled in
		if (mOpenedForm == null || mEntity.getSpecid() <= 0 || TextUtils.isEmpty(mEntity.getBuycartime()) || price <= 0) {
			return;
		}
		if (mTaxServant == null) {
			mTaxServant = new GetTaxServant();
		}
		// Only the latest request may answer, so older lookups are dropped first.
		mTaxServant.cancel();
		// The bare price is typed in 万 and sent in 元: "12.5" × 10000 gives "125000". Two-decimal
		// formatting also absorbs floating-point noise in the product.
		mTaxServant.getRequestParams(mEntity.getSpecid(), new DecimalFormat("0.##").format(price * 10000),
				mEntity.getBuycartime(), new ResponseListener<TaxEntity>() {
					@Override
					public void onReceiveData(TaxEntity data, EDataFrom from, Object tag) {
						if (data == null) {
							return;
						}
						// Only non-empty values overwrite a field, and insurance and the license
						// fee are never touched here.
						if (!TextUtils.isEmpty(data.getPurchaseTax())) {
							mPurchaseTaxEdit.setText(data.getPurchaseTax());
						}
						if (!TextUtils.isEmpty(data.getUseTax())) {
							mUseTaxEdit.setText(data.getUseTax());
						}
						if (!TextUtils.isEmpty(data.getTrafficInsurance())) {
							mTrafficInsuranceEdit.setText(data.getTrafficInsurance());
						}
					}
				});
	}

	private static double parsePrice(String text) {
		try {
			return TextUtils.isEmpty(text) ? 0 : Double.parseDouble(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	public void onPriceChanged(Double currentPrice, Double recentlyPrice, Double subtractPrice, boolean isLuoChePrice) {
		// Each call carries only the change of one edit, so the running sum depends on every
		// change being reported once. Adding 5000 and later -5000 brings it back to 0.
		mFullPrice += subtractPrice;
		// Totals under 0.005 would print as 0 at two decimals, so the label is cleared instead.
		mAutoAllPrice.setText(Math.abs(mFullPrice) < 0.005 ? "" : new DecimalFormat("0.##").format(mFullPrice) + getString(R.string.price_yuan));
	}

	@Override
	public void onSelect(String year, String month, String day) {
		mEntity.setBuyYear(year);
		mEntity.setBuyMonth(month);
		mEntity.setBuyDay(day);
		// Builds "yyyy-MM-dd" by stripping the suffixes and padding with %02d, so "5月" becomes
		// "05".
		mEntity.setBuycartime(String.format("%d-%02d-%02d", NumberFormatUtil.parseInt(year.replace("年", "")),
				NumberFormatUtil.parseInt(month.replace("月", "")), NumberFormatUtil.parseInt(day.replace("日", ""))));
		mBoughtDate.setText(year + month + day);
		// The date is one of the three tax inputs.
		requestTax();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.publishprice_titlebar_back:
				onBackPressed();
				break;
			case R.id.publishprice_titlebar_right:
				send();
				break;
			case R.id.publishprice_specname_layout:
				// The current selection goes along so the picker can start from it.
				Intent spec = new Intent(this, SelectSpecNameActivity.class);
				spec.putExtra("brandId", mEntity.getBrandId());
				spec.putExtra("seriesid", mEntity.getSeriesid());
				spec.putExtra("seriesname", mEntity.getSeriesname());
				spec.putExtra("specid", mEntity.getSpecid());
				spec.putExtra("specname", mEntity.getSpecname());
				startActivityForResult(spec, REQUEST_SPEC);
				break;
			case R.id.publishprice_boughtdate_layout:
				if (mDateSelecter == null) {
					mDateSelecter = new DateSelecter(this, DateSelecter.SHOW_TYPE_PRICE, this);
				}
				mDateSelecter.show(mRootView, mEntity.getBuyYear(), mEntity.getBuyMonth(), mEntity.getBuyDay());
				break;
			case R.id.publishprice_boughtcity_Layout:
				// The chosen city comes back through onActivityResult under REQUEST_CITY.
				LocationProvinceActivity.invoke(this, false, true, true);
				break;
			case R.id.publishprice_dealer_layout:
				// Dealers are looked up by spec and city, so both must be chosen first.
				if (mEntity.getSpecid() <= 0) {
					toast(getString(R.string.price_msg_priority_choose_spec));
				} else if (mEntity.getCityid() <= 0) {
					toast(getString(R.string.price_msg_priority_choose_city));
				} else {
					Intent dealer = new Intent(this, SelectDealerActivity.class);
					dealer.putExtra("mDealerId", mEntity.getDealerid());
					dealer.putExtra("mCityId", String.valueOf(mEntity.getCityid()));
					dealer.putExtra("mSpecId", String.valueOf(mEntity.getSpecid()));
					startActivityForResult(dealer, REQUEST_DEALER);
				}
				break;
			case R.id.publishprice_invoice_layout:
				showPhotoDrawer();
				break;
			case R.id.publishprice_invoice_delete:
				// Clearing both paths hides the image and the delete button in showInvoice.
				mEntity.setInvoicePath("");
				mEntity.setInvoiceLocalPath("");
				showInvoice();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or a missing result leaves the form as it was.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		switch (requestCode) {
			case REQUEST_SPEC:
				WrapperData spec = data.getParcelableExtra(SelectSpecNameActivity.DATA);
				int specId = NumberFormatUtil.parseInt(spec.specid);
				// Compared before setSpecid: a dealer picked for another spec is cleared.
				if (specId != mEntity.getSpecid()) {
					setDealer(0, "");
				}
				mEntity.setBrandId(NumberFormatUtil.parseInt(spec.mBrandidId));
				mEntity.setSeriesid(NumberFormatUtil.parseInt(spec.mSeriesId));
				mEntity.setSeriesname(spec.mSeriesName);
				mEntity.setSpecid(specId);
				mEntity.setSpecname(spec.mSpecName);
				showSpec();
				// The spec is one of the tax inputs.
				requestTax();
				break;
			case REQUEST_CITY:
				SelectCityWrapperData city = data.getParcelableExtra(LocationProvinceActivity.DATA);
				int cityId = NumberFormatUtil.parseInt(city.mCityId);
				// 全国(-100) is no city to buy a car in
				if (cityId <= 0) {
					toast(getString(R.string.price_msg_choose_city));
					break;
				}
				// A dealer picked in another city is cleared.
				if (cityId != mEntity.getCityid()) {
					setDealer(0, "");
				}
				mEntity.setProvinceId(NumberFormatUtil.parseInt(city.mProvinceId));
				mEntity.setProvinceName(city.mProvinceName);
				mEntity.setCityid(cityId);
				mEntity.setCityName(city.mCityName);
				mBoughtCity.setText(city.mCityName);
				break;
			case REQUEST_DEALER:
				DealerEntity dealer = (DealerEntity) data.getSerializableExtra(SelectDealerActivity.DATA);
				setDealer(dealer.getId(), dealer.getName());
				break;
			case REQUEST_CAMERA:
				// Without EXTRA_OUTPUT, ACTION_IMAGE_CAPTURE returns only a small Bitmap in the
				// "data" extra. It is written to the cache as a JPEG at quality 90 and uploaded
				// from there.
				Bitmap photo = (Bitmap) data.getExtras().get("data");
				File photoFile = new File(getCacheDir(), "invoice_" + System.currentTimeMillis() + ".jpg");
				try {
					OutputStream out = new FileOutputStream(photoFile);
					photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
					out.close();
					uploadInvoice(photoFile, "image/jpeg");
				} catch (Exception e) {
					toast(getString(R.string.cannot_open_camera));
				}
				break;
			case REQUEST_GALLERY:
				Uri uri = data.getData();
				// The resolver may not know the type, hence the image/jpeg fallback; the cache
				// file always gets a .jpg name.
				String mime = getContentResolver().getType(uri);
				File imageFile = new File(getCacheDir(), "invoice_" + System.currentTimeMillis() + ".jpg");
				try {
					copy(getContentResolver().openInputStream(uri), imageFile);
					uploadInvoice(imageFile, mime == null ? "image/jpeg" : mime);
				} catch (IOException e) {
					toast(e.getMessage());
				}
				break;
			default:
				break;
		}
	}

	/**
	 * An id of 0 with an empty name means no dealer, which send refuses.
	 */
	private void setDealer(int id, String name) {
		mEntity.setDealerid(id);
		mEntity.setDealerName(name);
		mBoughtDealer.setText(name);
	}

	/**
	 * Copies in 8 KB chunks until read returns -1. The finally block closes both streams even when
	 * a read or write throws, so the caller must not reuse the input stream.
	 */
	private static void copy(InputStream in, File file) throws IOException {
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
			out.close();
		}
	}

	/** 发票：拍照或相册 */
	private void showPhotoDrawer() {
		// Built once. The options array puts the camera at position 0 and the gallery at 1, and
		// onItemClick branches on that order.
		if (mPhotoDrawer == null) {
			mPhotoDrawer = new AHPhotoUpDrawer(this);
			mPhotoDrawer.setListAdapter(new ClubPhotoOptionAdapter(this, new String[]{
					getString(R.string.club_photo_option_item), getString(R.string.club_photo_gallery_option_item)}));
			mPhotoDrawer.setListOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// cancel comes with no parent or view, and the drawer closes itself
					if (position == AHPhotoUpDrawer.CANCEL) {
						return;
					}
					// Closed before the next screen starts, so the drawer is not left open on
					// return.
					mPhotoDrawer.closeDrawer();
					if (position == 0) {
						takePhoto();
					} else {
						pickPhoto();
					}
				}
			});
		}
		mPhotoDrawer.openDrawer();
	}

	private void takePhoto() {
		PermissionUtil.requestCameraPermission(new PermissionUtil.BasePluginPermissionCallback(this, R.string.message_permission_rationale) {
			@Override
			protected void onPermissionGranted(List<String> permissions) {
				// The camera is started only when every requested permission is granted.
				if (isPermissionAllEnable()) {
					startForImage(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
				}
			}

			@Override
			protected void onPermissionDenied(List<String> permissions) {
				toast(getString(R.string.cannot_open_camera));
			}
		});
	}

	private void pickPhoto() {
		startForImage(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
	}

	private void startForImage(Intent intent, int requestCode) {
		try {
			// With no app to handle the Intent, this shows the camera message for the gallery too.
			startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			toast(getString(R.string.cannot_open_camera));
		}
	}

	private void uploadInvoice(final File file, String mime) {
		if (mUploadServant == null) {
			mUploadServant = new UploadInvoiceServant();
		}
		// Both paths are stored only on success. The server URL is what gets published and the
		// file path feeds the preview. A failed upload keeps any earlier invoice.
		mUploadServant.uploadImages(file, mime, new ResponseListener<ImageResultEntity>() {
			@Override
			public void onReceiveData(ImageResultEntity data, EDataFrom from, Object tag) {
				mEntity.setInvoicePath(data.getImageUrl());
				mEntity.setInvoiceLocalPath(file.getPath());
				showInvoice();
			}

			@Override
			public void onFailure(AHError error, Object tag) {
				toast(error.errorMsg);
			}
		});
	}

	/** 发布 */
	private void send() {
		// The form is collected first so the checks below see the current input. Only the first
		// failing check reports.
		collectEntity();
		if (mCanPublish != CAN_PUBLISH) {
			toast(mNoticeText == null ? getString(R.string.network_error_info) : mNoticeText);
			// A check that already answered is not repeated.
			if (mCanPublish == -1) {
				checkCanPublish();
			}
		} else if (mEntity.getSpecid() <= 0) {
			toast(getString(R.string.price_msg_choose_spec));
		} else if (TextUtils.isEmpty(mEntity.getBuycartime())) {
			toast(getString(R.string.price_msg_choose_buycar_date));
		} else if (parsePrice(mEntity.getNakedprice()) <= 0) {
			toast(getString(R.string.price_msg_edit_nakedprice));
		} else if (!mAddOthersLayout.checkDatasCanPublish()) {
			// No toast is shown from here when the extra fee rows fail validation.
			return;
		} else if (mEntity.getCityid() <= 0) {
			toast(getString(R.string.price_msg_choose_city));
		} else if (mEntity.getDealerid() <= 0) {
			toast(getString(R.string.price_msg_choose_dealer));
		} else if (mEntity.getFeellevel() == 0) {
			toast(getString(R.string.price_msg_choose_satisfied));
		} else {
			publish();
		}
	}

	private void publish() {
		// The dialog is kept in a field so each answer, and onDestroy, can dismiss it.
		mProgressDialog = ProgressDialog.show(this, null, getString(R.string.price_publishing));
		// A new servant for each attempt, built from the entity as collected by send.
		mPublishServant = new PublishPriceServant(mEntity, mEntity.isModify());
		mPublishServant.excutePublishPrice(new ResponseListener<CommonResultEntity>() {
			@Override
			public void onReceiveData(CommonResultEntity data, EDataFrom from, Object tag) {
				mProgressDialog.dismiss();
				// A non-zero code is a refusal; the form stays open for another try.
				if (data.getReturnCode() != 0) {
					toast(TextUtils.isEmpty(data.getMessage()) ? getString(R.string.price_publish_failed) : data.getMessage());
					return;
				}
				// The published form no longer needs its draft, which is deleted only if one was
				// stored.
				if (DataSourceUtil.isExistOldData(mDraftId)) {
					DataSourceUtil.deleteTopicNew(mDraftId);
				}
				toast(getString(R.string.price_publish_succes));
				// not kept in a field: onDestroy, right after finish, does not cancel it
				new PrivateLetterAuthorityServant().postAuthority(mAllowOtherAsk.isChecked() ? 1 : 0, new ResponseListener<Result>() {
					@Override
					public void onReceiveData(Result data, EDataFrom from, Object tag) {
					}
				});
				Intent intent = new Intent();
				intent.putExtra("isSuccess", true);
				// finish returns this result to the page that started this one.
				setResult(RESULT_PUBLISHED, intent);
				finish();
			}

			@Override
			public void onFailure(AHError error, Object tag) {
				mProgressDialog.dismiss();
				toast(TextUtils.isEmpty(error.errorMsg) ? getString(R.string.price_publish_failed) : error.errorMsg);
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open photo drawer.
		if (mPhotoDrawer != null && mPhotoDrawer.isOpenDrawer()) {
			mPhotoDrawer.closeDrawer();
		} else if (!new Gson().toJson(collectEntity()).equals(mOpenedForm)) {
			AHCustomDialog.showOKAndCancelDialog(this, getString(R.string.dialog_title_hint),
					getString(R.string.dialog_msg_publish_price_draft), getString(R.string.yes), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Both answers leave the page; only yes stores the form first.
							saveDraft();
							finish();
						}
					}, getString(R.string.no), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							finish();
						}
					});
		} else {
			finish();
		}
	}

	/** 保存草稿 */
	private void saveDraft() {
		// The title is the spec name, or the series name while no spec is chosen.
		String title = mEntity.getSpecid() > 0 ? mEntity.getSpecname() : mEntity.getSeriesname();
		// The form is saved under mDraftId as JSON with type DRAFT_TYPE and empty strings in the
		// other columns. The toast appears only when addTopic reports success.
		if (DataSourceUtil.addTopic(mDraftId, "", "", "", title == null ? "" : title,
				new Gson().toJson(collectEntity()), "", DRAFT_TYPE)) {
			toast(getString(R.string.price_publish_save_draft_succes));
		}
	}

	private void toast(String text) {
		AHCustomToast.makeTextShow(this, Toast.LENGTH_SHORT, text);
	}

	@Override
	public void onSkinChangedFragmentActivity() {
		// The date selecter exists only after the first date tap.
		mOthersCostLayout.onSkinChanged();
		mAddOthersLayout.onSkinChanged();
		if (mDateSelecter != null) {
			mDateSelecter.onSkinChanged();
		}
	}

	@Override
	protected void onDestroy() {
		// The observable is a shared instance and would otherwise keep calling this destroyed
		// page.
		PriceEditObservable.getInstance().unregisterObserver(this);
		// Cancelling stops late answers from touching views that are gone, and dismissing the
		// dialog releases its window before super.onDestroy.
		if (mCheckServant != null) {
			mCheckServant.cancel();
		}
		if (mTaxServant != null) {
			mTaxServant.cancel();
		}
		if (mPublishServant != null) {
			mPublishServant.cancel();
		}
		if (mUploadServant != null) {
			mUploadServant.cancel();
		}
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
