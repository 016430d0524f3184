package com.calbedor.mainlib.utils.anim;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

/**
 * Stand-in for the host's slide animations (plain, no motion): a view slide tells its listener
 * that it started at once and that it ended on the next turn of the main looper, so the callers'
 * end-of-slide steps run in order; the activity slide does nothing.
 */
public class AnimViews {

    public static void viewTransSlideFromRight2LeftAinm(View view, Interpolator interpolator, Animation.AnimationListener listener) {
        slide(view, 1f, 0f, listener);
    }

    public static void viewTransSlideFromLeft2RightAnim(View view, Interpolator interpolator, Animation.AnimationListener listener) {
        slide(view, 0f, 1f, listener);
    }

    public static void activityTransSlideFromBottom2TopAnim(Activity activity, boolean finish, Interpolator interpolator) {
    }

    private static void slide(View view, float fromX, float toX, final Animation.AnimationListener listener) {
        final Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        if (listener == null) {
            return;
        }
        listener.onAnimationStart(animation);
        view.post(new Runnable() {
            @Override
            public void run() {
                listener.onAnimationEnd(animation);
            }
        });
    }
}
