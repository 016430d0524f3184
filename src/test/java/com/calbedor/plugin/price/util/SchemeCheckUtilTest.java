/*
 * Runs SchemeCheckUtil.checkScheme with a single rule, an optional Integer id defaulting to 5, and
 * compares the rebuilt URI string.
 */
package com.calbedor.plugin.price.util;

import android.net.Uri;

import com.calbedor.plugin.price.entity.SchemeRuleBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** An optional integer param with a default. */
@RunWith(RobolectricTestRunner.class)
public class SchemeCheckUtilTest {

    private static String check(String scheme) {
        return SchemeCheckUtil.checkScheme(Uri.parse(scheme), "h", "/p",
                Collections.singletonMap("id", new SchemeRuleBean(false, Integer.class, 5))).toString();
    }

    @Test
    public void defaultReplacesAMissingOrBadValueOnly() {
        // The text null is not an integer, so it becomes 5. xid has no rule and is kept as given,
        // after id.
        assertEquals("a://h/p?id=5&xid=7", check("a://h/p?id=null&xid=7"));
        assertEquals("a://h/p?id=5", check("a://h/p?id=abc"));
        // A missing id is added with its default value of 5.
        assertEquals("a://h/p?id=5", check("a://h/p"));
    }
}
