/*
 * Connects a Cocos2d-x game's native code to the Facebook Android SDK. init keeps the activity and
 * callback manager in static fields that several calls pass along, so it must run before login,
 * invite and login-source calls. Results reach native code through the native onFB methods, which
 * carry one of the CD result codes. The token queries all go through loadAccessToken, while logout
 * and the app id call the SDK directly.
 */
package com.cc.game.client;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;

import java.util.Set;

import app.bootstrap.ReflectiveLoader;

import org.cocos2dx.lib.Cocos2dxActivity;

// The Facebook logic lives in a class that is loaded and invoked reflectively.
public class FacebookServiceAndroid {
    private static CallbackManager callbackManager = null;

    private static Cocos2dxActivity activity = null;

    /**
     * Result codes passed as the first argument of the native callbacks.
     */
    public static final int CD_SUCCESS = 0;
    public static final int CD_ERROR = 1;
    public static final int CD_CANCEL = 2;

    public static final String FACEBOOK_LOGIN_FROM_KEY = "fbLoginFrom_";

    /**
     * Package-private constructor; every member is static.
     */
    FacebookServiceAndroid() {}

    public static void init(Cocos2dxActivity instance, CallbackManager callback) {
        activity = instance;
        callbackManager = callback;
    }

    /**
     * Declared native, so the bodies come from a native library through JNI, and calling one
     * before that library is loaded raises UnsatisfiedLinkError.
     */
    public native static void onFBLogin(int loginResultCode, String fbId, String fbName,
                                        String fbToken, String grantedPermissions);

    public native static void onFBFriendListReturn(int loginResultCode, String ids[], String names[],
                                                   String pics[], String cursor);

    public native static void onFBFriendInvited(int result, String friends[]);

    public native static void onFBLogout(int result);

    /**
     * Each reflective call picks a cZfkNXPeFl overload in o.HzpTbnwQrB by its parameter types and
     * invokes it as a static method; here the result is unboxed from Integer.
     */
    public static int getFBLoginFrom(String dataKey) throws Throwable {
        try {
            return (Integer) ReflectiveLoader.loadClass("o.HzpTbnwQrB")
                    .getMethod("cZfkNXPeFl", String.class, Cocos2dxActivity.class)
                    .invoke(null, dataKey, activity);
        } catch (Throwable e) {
            // For InvocationTargetException the cause is the target's own exception, so callers
            // see it unwrapped; an exception without a cause, such as NoSuchMethodException, makes
            // this throw raise NullPointerException.
            throw e.getCause();
        }
    }

    public static void setFBLoginFrom(String dataKey, int loginFromValue) throws Throwable {
        try {
            ReflectiveLoader.loadClass("o.HzpTbnwQrB")
                    .getMethod("cZfkNXPeFl", String.class, int.class, Cocos2dxActivity.class)
                    .invoke(null, dataKey, loginFromValue, activity);
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    /**
     * Reports only a result code, passing null for all friend data and the cursor.
     */
    public static void onFBFriendListReturn(int res) {
        onFBFriendListReturn(res, null, null, null, null);
    }

    /**
     * Reports only a result code, passing null id, name, token and permissions.
     */
    public static void onFBLogin(int res) {
        onFBLogin(res, null, null, null, null);
    }

    /**
     * The three queries below treat a null token as not logged in.
     */
    public static AccessToken loadAccessToken(String dataKey) throws Throwable {
        try {
            return (AccessToken) ReflectiveLoader.loadClass("o.HzpTbnwQrB")
                    .getMethod("cZfkNXPeFl", String.class)
                    .invoke(null, dataKey);
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    /**
     * Uses the stored callback manager and activity, so init must have run first.
     */
    public static void doLogin(String dataKey) throws Throwable {
        try {
            ReflectiveLoader.loadClass("o.HzpTbnwQrB")
                    .getMethod("cZfkNXPeFl", String.class, CallbackManager.class, Cocos2dxActivity.class)
                    .invoke(null, dataKey, callbackManager, activity);
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    public static void doLogout(String dataKey) {
        // The native side gets CD_SUCCESS as soon as logOut returns; dataKey is not read.
        LoginManager.getInstance().logOut();
        onFBLogout(CD_SUCCESS);
    }

    public static String getFBId(String dataKey) throws Throwable {
        AccessToken accessToken = loadAccessToken(dataKey);
        if (accessToken != null) {
            return accessToken.getUserId();
        } else {
            return null;
        }
    }

    /**
     * Only the presence of a token is tested.
     */
    public static boolean isFacebookLogedIn(String dataKey) throws Throwable {
        AccessToken accessToken = loadAccessToken(dataKey);
        if (accessToken != null) {
            return true;
        }
        return false;
    }

    public static boolean hasGrantedUserFriends(String dataKey) throws Throwable {
        AccessToken accessToken = loadAccessToken(dataKey);
        if (accessToken != null) {
            Set<String> permissions = accessToken.getPermissions();
            // True only when a token exists and its permission set contains user_friends.
            if (permissions.contains("user_friends")) {
                return true;
            }
        }
        return false;
    }

    public static void selectFacebookFriendToInvite(String dataKey, boolean forcePermissions, int loginFrom) throws Throwable {
        try {
            ReflectiveLoader.loadClass("o.HzpTbnwQrB")
                    .getMethod("cZfkNXPeFl", String.class, boolean.class, int.class, CallbackManager.class,
                            Cocos2dxActivity.class)
                    .invoke(null, dataKey, forcePermissions, loginFrom, callbackManager, activity);
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    /**
     * This overload passes neither the activity nor the callback manager.
     */
    public static void getFriendsFromFB(String dataKey, boolean forcePermissions, String userId, int loginFrom) throws Throwable {
        try {
            ReflectiveLoader.loadClass("o.HzpTbnwQrB")
                    .getMethod("cZfkNXPeFl", String.class, boolean.class, String.class, int.class)
                    .invoke(null, dataKey, forcePermissions, userId, loginFrom);
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    public static void showInviteFriendPopup(String dataKey, String[] fbFriendIds) throws Throwable {
        try {
            ReflectiveLoader.loadClass("o.HzpTbnwQrB")
                    .getMethod("cZfkNXPeFl", String.class, String[].class, CallbackManager.class,
                            Cocos2dxActivity.class)
                    .invoke(null, dataKey, fbFriendIds, callbackManager, activity);
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    /**
     * Sets and reads the SDK application id directly, without reflection.
     */
    public static void setFbAppId(String value) {
        FacebookSdk.setApplicationId(value);
    }

    public static String getFbAppId() {
        return FacebookSdk.getApplicationId();
    }
}
