package com.calbedor.business.permission;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host permission library's Permission: readable names of permissions. */
public class Permission {

    public static List<String> transformText(Context context, List<String> permissions) {
        List<String> names = new ArrayList<String>();
        if (permissions != null) {
            for (String permission : permissions) {
                String name;
                if (permission.endsWith("CAMERA")) {
                    name = "相机";
                } else if (permission.endsWith("EXTERNAL_STORAGE")) {
                    name = "存储";
                } else if (permission.endsWith("LOCATION")) {
                    name = "位置";
                } else if (permission.endsWith("CONTACTS")) {
                    name = "通讯录";
                } else if (permission.endsWith("CALL_PHONE")) {
                    name = "电话";
                } else {
                    name = permission.substring(permission.lastIndexOf('.') + 1);
                }
                if (!names.contains(name)) {
                    names.add(name);
                }
            }
        }
        return names;
    }
}
