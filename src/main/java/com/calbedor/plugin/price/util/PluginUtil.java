/*
 * Opens other screens of the host app by building custom-scheme URIs whose query parameters carry
 * the caller's values, wrapping each URI in an Intent, and handing it to IntentHelper. The methods
 * share no state and can be called in any order. Four of them start an activity. The login one
 * starts it for a result, so the outcome comes back to the given fragment.
 */
package com.calbedor.plugin.price.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.calbedor.mainlib.common.util.IntentHelper;

public class PluginUtil {

    /**
     * Opens a private-message detail screen for one user. The int friendid becomes a query string
     * by concatenation, so 42 is sent as "42".
     */
    public static void invokeOwnerMessageInfo(Context context, int friendid, String username, String businessauth,
                                              String headerpic) {
        Uri uri = Uri.parse("autohome://user/privateletterdetail")
                     .buildUpon()
                     .appendQueryParameter("friendid", friendid + "")
                     .appendQueryParameter("username", username)
                     .appendQueryParameter("businessauth", businessauth)
                     .appendQueryParameter("headerpic", headerpic)
                     .build();
        // This Intent has only its data URI set and no action, unlike the other methods, which use
        // ACTION_VIEW.
        Intent intent = new Intent();
        intent.setData(uri);
        IntentHelper.startActivity(context, intent);

    }

    /**
     * Opens an inquiry screen for a car series, spec and dealer. The seven arguments are sent as
     * query parameters in the order given.
     */
    public static void launchSaleInquirActivty(Context context, String seriesId, String seriesName, String specId,
                                               String specName, String dealerId, String inquiryType, String inquiryFrom) {
        // Besides the caller's values, a fixed "enfrom" parameter is always appended, so every
        // inquiry opened here carries the same source code.
        Uri uri = Uri.parse("autohome://saleinquiry")
                     .buildUpon()
                     .appendQueryParameter("seriesid", seriesId)
                     .appendQueryParameter("seriesname", seriesName)
                     .appendQueryParameter("specid", specId)
                     .appendQueryParameter("specname", specName)
                     .appendQueryParameter("dealerid", dealerId)
                     .appendQueryParameter("inquirytype", inquiryType)
                     .appendQueryParameter("inquiryfrom", inquiryFrom)
                     .appendQueryParameter("enfrom", "1nza10000025")
                     .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        IntentHelper.startActivity(context, intent);
    }

    /**
     * Opens the current user's own profile. It needs no parameters, since the URI alone picks the
     * screen.
     */
    public static void viewSelfDetailInfo(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("autohome://userinfo/"));
        // setFlags replaces any existing flags with FLAG_ACTIVITY_NEW_TASK. Android needs this
        // flag to start an activity from a Context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IntentHelper.startActivity(context, intent);
    }

    /**
     * Opens another user's profile, identified by userId and userName, with the same new-task flag
     * as the self-profile method.
     */
    public static void viewUserDetailInfo(Context context, String userId, String userName) {
        Uri uri = Uri.parse("autohome://otheruserinfo")
                     .buildUpon()
                     .appendQueryParameter("userid", userId)
                     .appendQueryParameter("username", userName)
                     .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IntentHelper.startActivity(context, intent);
    }

    /**
     * The activitephone int is sent under the key "activatephone" as a string, so 1 becomes "1".
     */
    public static void launchLoginAndRegistPlugin(Fragment fragment, int requestCode, int activitephone) {
        Uri uri = Uri.parse("autohome://login/")
                     .buildUpon()
                     .appendQueryParameter("activatephone", activitephone + "")
                     .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Started for a result, so the login screen's outcome is delivered back to this fragment
        // under requestCode.
        IntentHelper.startActivityForResult(fragment, intent, requestCode);
    }
}
