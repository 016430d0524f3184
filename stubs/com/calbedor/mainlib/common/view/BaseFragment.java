package com.calbedor.mainlib.common.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.calbedor.commonlib.tools.NetUtil;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.analysis.UmsParams;
import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.util.LogUtil;

/**
 * Stand-in for the host's base fragment (support-v4 Fragment):
 * - onActivityCreated calls fillStaticUIData(); when the subclass has set openThread (in
 *   onCreateView) it then runs loadData() on the main looper (the app used a worker thread; the
 *   plug-in's loadData only starts asynchronous requests and touches views) and afterwards
 *   fillUI(); an ApiException from loadData shows the failed state.
 * - _handler (main looper) messages: 1 failed, 3 no data, 4 loading (each on getErrorLayout(),
 *   only while isShowErrorLayout), 5 content shown (the error layout is dismissed), 2 fillUI().
 * - onNetSuccess() is called when the network comes back (connectivity turns from off to on).
 * - Page views (plain analytics, logged): setPvLabel, beginPv, endPv, endCurrentDataBeginPv; a
 *   labelled page view begins on resume with mPvParams and ends on pause.
 */
public class BaseFragment extends Fragment {

    public static final int MSG_FAILED = 1;
    public static final int MSG_FILL_UI = 2;
    public static final int MSG_NO_DATA = 3;
    public static final int MSG_LOADING = 4;
    public static final int MSG_CONTENT = 5;

    protected AHErrorLayout mErrorLayout;
    protected boolean openThread = false;
    protected boolean isShowErrorLayout = false;
    protected UmsParams mPvParams;

    protected Handler _handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onHandleMessage(msg);
        }
    };

    private String mPvLabel;
    private boolean mPvBegun;
    private BroadcastReceiver mNetReceiver;
    private boolean mNetConnected;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fillStaticUIData();
        registerNetReceiver();
        if (openThread) {
            _handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    try {
                        loadData();
                        _handler.sendEmptyMessage(MSG_FILL_UI);
                    } catch (ApiException e) {
                        LogUtil.e("BaseFragment", "loadData: " + e.getMessage());
                        _handler.sendEmptyMessage(MSG_FAILED);
                    }
                }
            });
        }
    }

    private void onHandleMessage(Message msg) {
        if (!isAdded()) {
            return;
        }
        AHErrorLayout layout = getErrorLayout();
        switch (msg.what) {
            case MSG_FAILED:
            case MSG_NO_DATA:
            case MSG_LOADING:
                if (isShowErrorLayout && layout != null) {
                    layout.setErrorType(msg.what);
                }
                break;
            case MSG_CONTENT:
                if (layout != null) {
                    layout.dismiss();
                }
                break;
            case MSG_FILL_UI:
                fillUI();
                break;
            default:
                break;
        }
    }

    private void registerNetReceiver() {
        if (mNetReceiver != null || getActivity() == null) {
            return;
        }
        mNetConnected = NetUtil.CheckNetState(getActivity());
        mNetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean connected = NetUtil.CheckNetState(context);
                boolean back = connected && !mNetConnected;
                mNetConnected = connected;
                if (back && isAdded()) {
                    onNetSuccess();
                }
            }
        };
        getActivity().registerReceiver(mNetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPvLabel != null && mPvParams != null && !mPvBegun) {
            beginPv(mPvParams);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPvBegun) {
            endPv();
        }
    }

    @Override
    public void onDestroy() {
        if (mNetReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(mNetReceiver);
            mNetReceiver = null;
        }
        _handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Loads the page's data; run by the base when openThread is set. */
    public void loadData() throws ApiException {
    }

    /** Fills the views that do not depend on loaded data; called once the activity exists. */
    public void fillStaticUIData() {
    }

    /** Fills the views from loaded data; called after loadData (message 2). */
    public void fillUI() {
    }

    public void changedSkin() {
    }

    public void onSkinChangedFragment() {
    }

    /** Called when the network comes back. */
    protected void onNetSuccess() {
    }

    protected AHErrorLayout getErrorLayout() {
        return mErrorLayout;
    }

    public Handler getHander() {
        return _handler;
    }

    public void setPvLabel(String label) {
        mPvLabel = label;
    }

    public void beginPv(UmsParams params) {
        mPvBegun = true;
        UmsAnalytics.pvBegin(mPvLabel, params);
    }

    public void endPv() {
        if (mPvBegun) {
            mPvBegun = false;
            UmsAnalytics.pvEnd(mPvLabel);
        }
    }

    public void endCurrentDataBeginPv(UmsParams params) {
        endPv();
        beginPv(params);
    }
}
