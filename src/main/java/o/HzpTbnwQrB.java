/*
 * Carries out Facebook login, friend listing and game-request invites, and saves and reads a
 * login-origin number per key in preferences. The overloads of cZfkNXPeFl differ only in their
 * parameters. Login paths go through logIn, which registers a callback on the shared LoginManager
 * before starting login; invite paths go through invite, which opens a GameRequestDialog. Both get
 * their outcome through callbacks on the passed CallbackManager, so they rely on the activity
 * forwarding its results to that manager. Friend lists and the user's name come from asynchronous
 * Graph requests.
 */
package o;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.cc.game.client.FacebookServiceAndroid;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import app.bootstrap.ArcherPrefsUtil;

/**
 * The Facebook logic behind FacebookServiceAndroid, invoked reflectively. Each call ends in one of
 * FacebookServiceAndroid's native callbacks.
 */
public class HzpTbnwQrB {
    private static final String USER_FRIENDS = "user_friends";

    /**
     * The login-from value saved for dataKey, or -1.
     */
    public static int cZfkNXPeFl(String dataKey, Cocos2dxActivity activity) {
        // Stored as text under the prefix joined with dataKey, so dataKey "main" with loginFrom 2
        // holds "2" under the prefix plus "main". The "-1" default parses to -1 when nothing is
        // saved, while a stored value that is not a number makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(ArcherPrefsUtil.getPref(activity,
                FacebookServiceAndroid.FACEBOOK_LOGIN_FROM_KEY + dataKey, "-1"));
    }

    /**
     * Saved as its decimal string, so the reader above can parse it back.
     */
    public static void cZfkNXPeFl(String dataKey, int loginFrom, Cocos2dxActivity activity) {
        ArcherPrefsUtil.savePref(activity, FacebookServiceAndroid.FACEBOOK_LOGIN_FROM_KEY + dataKey,
                String.valueOf(loginFrom));
    }

    /**
     * The current access token, or null when not logged in.
     */
    public static AccessToken cZfkNXPeFl(String dataKey) {
        // dataKey is not used; the token comes from the SDK's current session.
        return AccessToken.getCurrentAccessToken();
    }

    public static void cZfkNXPeFl(String dataKey, CallbackManager callbackManager, Cocos2dxActivity activity) {
        logIn(Arrays.asList("public_profile", USER_FRIENDS), callbackManager, activity);
    }

    /**
     * Invites friends picked in Facebook's own dialog, logging in for user_friends first when it is
     * forced and not granted.
     */
    public static void cZfkNXPeFl(String dataKey, boolean forcePermissions, int loginFrom,
                                  CallbackManager callbackManager, Cocos2dxActivity activity) {
        // A null token counts as not granted, so a player who is not logged in is sent to login as
        // well. The origin is saved before login starts; in this branch no dialog opens, and only
        // the login outcome is reported.
        if (forcePermissions && !hasUserFriends(AccessToken.getCurrentAccessToken())) {
            cZfkNXPeFl(dataKey, loginFrom, activity);
            logIn(Collections.singletonList(USER_FRIENDS), callbackManager, activity);
            return;
        }
        invite(null, callbackManager, activity);
    }

    /**
     * Reports userId's friends with their names and pictures, and the next page's cursor.
     */
    public static void cZfkNXPeFl(String dataKey, boolean forcePermissions, String userId, int loginFrom)
            throws Throwable {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken == null) {
            FacebookServiceAndroid.onFBFriendListReturn(FacebookServiceAndroid.CD_ERROR);
            return;
        }
        // Unlike the invite path, a missing permission is not requested here: the origin is saved
        // through FacebookServiceAndroid and an error is reported at once.
        if (forcePermissions && !hasUserFriends(accessToken)) {
            FacebookServiceAndroid.setFBLoginFrom(dataKey, loginFrom);
            FacebookServiceAndroid.onFBFriendListReturn(FacebookServiceAndroid.CD_ERROR);
            return;
        }
        // With userId "me" the path is "me/friends"; the callback runs later, and this method
        // returns as soon as the request is started.
        GraphRequest request = GraphRequest.newGraphPathRequest(accessToken, userId + "/friends",
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        if (response.getError() != null) {
                            FacebookServiceAndroid.onFBFriendListReturn(FacebookServiceAndroid.CD_ERROR);
                            return;
                        }
                        try {
                            // The three arrays are filled in step, so index i refers to the same
                            // friend in each; a friend lacking id, name or picture.data.url throws
                            // JSONException, and the whole page is then reported as an error.
                            JSONArray friends = response.getJSONObject().getJSONArray("data");
                            String[] ids = new String[friends.length()];
                            String[] names = new String[friends.length()];
                            String[] pics = new String[friends.length()];
                            for (int i = 0; i < friends.length(); i++) {
                                JSONObject friend = friends.getJSONObject(i);
                                ids[i] = friend.getString("id");
                                names[i] = friend.getString("name");
                                pics[i] = friend.getJSONObject("picture").getJSONObject("data").getString("url");
                            }
                            // Paging is optional: a missing paging, cursors or after entry yields
                            // a null cursor rather than an error.
                            JSONObject paging = response.getJSONObject().optJSONObject("paging");
                            JSONObject cursors = paging == null ? null : paging.optJSONObject("cursors");
                            String cursor = cursors == null ? null : cursors.optString("after", null);
                            FacebookServiceAndroid.onFBFriendListReturn(FacebookServiceAndroid.CD_SUCCESS,
                                    ids, names, pics, cursor);
                        } catch (JSONException e) {
                            FacebookServiceAndroid.onFBFriendListReturn(FacebookServiceAndroid.CD_ERROR);
                        }
                    }
                });
        Bundle parameters = new Bundle();
        // Asks for exactly the fields that the callback reads.
        parameters.putString("fields", "id,name,picture");
        request.setParameters(parameters);
        request.executeAsync();
    }

    public static void cZfkNXPeFl(String dataKey, String[] friendIds, CallbackManager callbackManager,
                                  Cocos2dxActivity activity) {
        // Arrays.asList wraps the array as the recipient list, so a null array throws
        // NullPointerException before any dialog opens.
        invite(Arrays.asList(friendIds), callbackManager, activity);
    }

    private static boolean hasUserFriends(AccessToken accessToken) {
        // A null token has no permissions, so it counts as not granted.
        return accessToken != null && accessToken.getPermissions().contains(USER_FRIENDS);
    }

    /**
     * Logs in, then asks the Graph for the user's name and reports the login.
     */
    private static void logIn(Collection<String> permissions, CallbackManager callbackManager, Activity activity) {
        // Registered before login starts, so the login result always finds a callback waiting.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                final AccessToken accessToken = loginResult.getAccessToken();
                // Login is reported only after this second request finishes, so a failed Graph
                // call turns a successful login into an error report.
                GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject me, GraphResponse response) {
                        if (response.getError() != null) {
                            FacebookServiceAndroid.onFBLogin(FacebookServiceAndroid.CD_ERROR);
                            return;
                        }
                        // The name falls back to an empty string when missing; the permissions are
                        // joined with commas, as in "public_profile,user_friends".
                        FacebookServiceAndroid.onFBLogin(FacebookServiceAndroid.CD_SUCCESS, accessToken.getUserId(),
                                me.optString("name"), accessToken.getToken(),
                                TextUtils.join(",", accessToken.getPermissions()));
                    }
                }).executeAsync();
            }

            @Override
            public void onCancel() {
                FacebookServiceAndroid.onFBLogin(FacebookServiceAndroid.CD_CANCEL);
            }

            @Override
            public void onError(FacebookException error) {
                FacebookServiceAndroid.onFBLogin(FacebookServiceAndroid.CD_ERROR);
            }
        });
        LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
    }

    /**
     * Opens the request dialog to the recipients, or with Facebook's friend picker when null.
     */
    private static void invite(List<String> recipients, CallbackManager callbackManager, Activity activity) {
        GameRequestDialog dialog = new GameRequestDialog(activity);
        dialog.registerCallback(callbackManager, new FacebookCallback<GameRequestDialog.Result>() {
            @Override
            public void onSuccess(GameRequestDialog.Result result) {
                // The recipients that the dialog reports are passed on as an array; cancel and
                // error pass no array.
                FacebookServiceAndroid.onFBFriendInvited(FacebookServiceAndroid.CD_SUCCESS,
                        result.getRequestRecipients().toArray(new String[0]));
            }

            @Override
            public void onCancel() {
                FacebookServiceAndroid.onFBFriendInvited(FacebookServiceAndroid.CD_CANCEL, null);
            }

            @Override
            public void onError(FacebookException error) {
                FacebookServiceAndroid.onFBFriendInvited(FacebookServiceAndroid.CD_ERROR, null);
            }
        });
        dialog.show(new GameRequestContent.Builder().setRecipients(recipients).build());
    }
}
