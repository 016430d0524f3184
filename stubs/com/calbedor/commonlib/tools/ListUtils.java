package com.calbedor.commonlib.tools;

import java.util.List;

/** Stand-in for the host's list helper: equalsNull is true for a null or empty list. */
public class ListUtils {

    public static boolean equalsNull(List<?> list) {
        return list == null || list.isEmpty();
    }
}
