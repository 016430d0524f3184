package com.calbedor.mainlib.common.permission.rationales;

import android.content.Context;

import com.calbedor.business.permission.Rationale;
import com.calbedor.business.permission.RequestExecutor;

import java.util.List;

/** Stand-in for the host's default permission rationale: goes on with the request without a dialog. */
public class RuntimeRationale implements Rationale<List<String>> {

    @Override
    public void showRationale(Context context, List<String> permissions, RequestExecutor executor) {
        executor.execute();
    }
}
