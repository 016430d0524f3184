package com.calbedor.mainlib.core;

/**
 * Stand-in for the host's base activity that slides in from the bottom: the same as
 * BaseFragmentActivity (activityAnimationStyle chooses the transition); onSkinChangedActivity is
 * its skin hook.
 */
public class BottomAnimationBaseActivity extends BaseFragmentActivity {
}
