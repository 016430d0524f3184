/*
 * Base for uri-driven draft operations; both execute overloads return an empty string unless a
 * subclass overrides them.
 */
package com.calbedor.plugin.price.provider.disposer;

import android.net.Uri;

public abstract  class AbsDisposer {


    /**
     *
     * @param uri content://com.calbedor.plugin.price.data.xxxxxx/insert?field=1&field=2
     */
    public String execute(Uri uri) {
        return "";
    }

    public String execute(int type, Uri uri) {
        return "";
    }

}
