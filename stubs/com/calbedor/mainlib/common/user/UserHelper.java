package com.calbedor.mainlib.common.user;

import android.util.Log;

/**
 * Stand-in for the host's sign-in (a plain stand-in). The signed-in user comes from the setting
 * {@code host.user} = "id,name,token" (a system property; a test sets it, nothing does by
 * default, so nobody is signed in). {@code host.user.phone=false} makes the user's phone unbound.
 */
public class UserHelper {

    public static final String USER = "host.user";
    public static final String PHONE = "host.user.phone";

    /** The signed-in user as the host describes it. */
    public static class User {
        private final int userId;
        private final String userName;
        private final String userToken;

        User(int userId, String userName, String userToken) {
            this.userId = userId;
            this.userName = userName;
            this.userToken = userToken;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserToken() {
            return userToken;
        }
    }

    /** The signed-in user, or null. */
    public static User getUser() {
        String value = System.getProperty(USER);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        String[] parts = value.split(",", 3);
        return new User(Integer.parseInt(parts[0].trim()), parts.length > 1 ? parts[1] : "",
                parts.length > 2 ? parts[2] : "");
    }

    public static boolean isLogin() {
        return getUser() != null;
    }

    /** Whether the signed-in user has bound a phone (true unless host.user.phone=false). */
    public static boolean getPhoneAuth() {
        return isLogin() && !"false".equals(System.getProperty(PHONE));
    }

    /** The host would open its bind-phone screen; here it is only logged. */
    public static void invokeBindPhone() {
        Log.i("UserHelper", "invokeBindPhone");
    }
}
