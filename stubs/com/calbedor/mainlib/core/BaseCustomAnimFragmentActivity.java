package com.calbedor.mainlib.core;

/**
 * Stand-in for the host's base activity with a custom opening/closing animation: the same as
 * BaseFragmentActivity (activityAnimationStyle chooses the transition).
 */
public class BaseCustomAnimFragmentActivity extends BaseFragmentActivity {
}
