/*
 * Stand-in for the game's native library (its C++ side, which is not here): FacebookServiceAndroid's
 * native callbacks, recorded in NativeCalls.
 */
package com.cc.game.client;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FacebookServiceAndroid.class)
public class ShadowFacebookServiceAndroid {
    @Implementation
    protected static void onFBLogin(int loginResultCode, String fbId, String fbName, String fbToken,
                                    String grantedPermissions) {
        NativeCalls.calls.add(new Object[] {"onFBLogin", loginResultCode, fbId, fbName, fbToken, grantedPermissions});
    }

    @Implementation
    protected static void onFBFriendListReturn(int loginResultCode, String[] ids, String[] names, String[] pics,
                                               String cursor) {
        NativeCalls.calls.add(new Object[] {"onFBFriendListReturn", loginResultCode, ids, names, pics, cursor});
    }

    @Implementation
    protected static void onFBFriendInvited(int result, String[] friends) {
        NativeCalls.calls.add(new Object[] {"onFBFriendInvited", result, friends});
    }

    @Implementation
    protected static void onFBLogout(int result) {
        NativeCalls.calls.add(new Object[] {"onFBLogout", result});
    }
}
