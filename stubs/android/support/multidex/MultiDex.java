package android.support.multidex;

import android.content.Context;

/** Stand-in for the multidex library: on the JVM every class is already on the class path. */
public class MultiDex {

    /**
     * Empty here, unlike the real one, which loads secondary dex files before Android 5.0.
     */
    public static void install(Context context) {
    }
}
