/*
 * Builds parameter sets for analytics events and posts them through UmsAnalytics, one static
 * method per event. Each method fills numbered key/value slots in order, then posts under a fixed
 * event name. Any exception thrown while building or posting is caught and only logged, so callers
 * never see a failure.
 */
package com.calbedor.plugin.price.util;

import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.analysis.UmsParams;
import com.calbedor.mainlib.business.db.SpHelper;
import com.calbedor.mainlib.common.util.LogUtil;

/**
 * 统计参数 公共工具
 */
public class PvAnalyticsUtil {
	/**
	 * Always true as written, so every user-behavior call writes its parameters to the info log
	 * first.
	 */
	private static boolean isDebug = true;
	private static String TAG = PvAnalyticsUtil.class.getSimpleName();

	public static void createPvParamsForUserBehavior(int typeid, String userid, String seriesid, String specid, String objectid) {
		if (isDebug) {
			LogUtil.i(TAG, "typeid:" + typeid + "userid1:" + userid + "specid:" + specid + "objectid:" + objectid);
		}
		try {
			// The behavior event uses the CarPriceUmsParam subtype, and the two push-dialog events
			// use plain UmsParams.
			UmsParams hm = new CarPriceUmsParam();
			hm.put("typeid", String.valueOf(typeid), 1);
			// String.valueOf on a String argument turns null into the text "null", so a null
			// userid or objectid is sent as "null", while seriesid and specid are put as they are.
			hm.put("userid1", String.valueOf(userid), 2);
			hm.put("userid2", String.valueOf(UmsAnalytics.getUserId()), 3);
			hm.put("seriesid", seriesid, 4);
			hm.put("specid", specid, 5);
			hm.put("lotid", SpHelper.getLocalLo(), 6);
			hm.put("latid", SpHelper.getLocalLa(), 7);
			hm.put("objectid", String.valueOf(objectid), 8);
			UmsAnalytics.postEventWithParams("user_behavior", hm);
		} catch (Exception e) {
			LogUtil.e(e.toString());
		}
	}


	public static void createPvParamsForShowPushDialog(int userid, int typeid) {
		try {
			UmsParams hm = new UmsParams();
			hm.put("userid", String.valueOf(userid), 1);
			hm.put("typeid", String.valueOf(typeid), 2);
			UmsAnalytics.postEventWithShowParams("push_notice_alert_view", hm);
		} catch (Exception e) {
			LogUtil.e(e.toString());
		}
	}

	public static void createPvParamsForClickPushDialog(int userid, int typeid, int classid) {
		try {
			UmsParams hm = new UmsParams();
			hm.put("userid", String.valueOf(userid), 1);
			hm.put("typeid", String.valueOf(typeid), 2);
			hm.put("classid", String.valueOf(classid), 3);
			// Same event name as createPvParamsForShowPushDialog, but posted with
			// postEventWithParams and an extra third slot, classid.
			UmsAnalytics.postEventWithParams("push_notice_alert_view", hm);
		} catch (Exception e) {
			LogUtil.e(e.toString());
		}
	}

}
