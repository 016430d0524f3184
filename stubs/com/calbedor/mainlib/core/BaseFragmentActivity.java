package com.calbedor.mainlib.core;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for the host's base activity (support-v4 FragmentActivity). Subclasses may set
 * activityAnimationStyle before super.onCreate: 0 keeps the system transition, any other value
 * uses a fade on opening and on finishing. The skin hooks are empty (the stand-in host has one
 * skin and never changes it).
 */
public class BaseFragmentActivity extends FragmentActivity {

    protected int activityAnimationStyle = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activityAnimationStyle != 0) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (activityAnimationStyle != 0) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /** Called when the host changes skin (day/night). */
    public void onSkinChangedFragmentActivity() {
    }

    public void onSkinChangedActivity() {
    }
}
