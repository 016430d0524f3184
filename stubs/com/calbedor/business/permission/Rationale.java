package com.calbedor.business.permission;

import android.content.Context;

/** Stand-in for the host permission library's Rationale: shown before asking again. */
public interface Rationale<T> {

    void showRationale(Context context, T data, RequestExecutor executor);
}
