/*
 * Exercises FacebookServiceAndroid's login, logout, friend list and game-request calls against the
 * Facebook SDK stubs, checking the native callbacks recorded in NativeCalls. Each test starts
 * logged out with a fresh AppActivity. Login and request screens are started for a result and
 * answered by the test, and Graph requests are answered from JSON registered with
 * GraphRequest.setAnswer.
 */
package com.cc.game.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.GraphRequest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Calls FacebookServiceAndroid as the game does; Facebook's own activities are played with
 * receiveResult. The cancelled login is in AppActivityTest.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookServiceAndroidTest {
    private AppActivity activity;

    @Before
    public void start() throws Exception {
        NativeCalls.calls.clear();
        // The stub's current AccessToken is static and would survive from an earlier test, so
        // logging out here starts every test logged out. The second clear drops the onFBLogout
        // that this logout records.
        FacebookServiceAndroid.doLogout("k");
        NativeCalls.calls.clear();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Login asks the "me" path for the user's name. Answers stay registered across tests
        // because their map is static.
        GraphRequest.setAnswer("me", new JSONObject().put("name", "Ann"));
    }

    /**
     * Takes the next activity started for a result, answers it with RESULT_OK and the given
     * extras, and returns the request so that a test can check what was sent.
     */
    private Intent answerNextRequest(Intent answer) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
        return request;
    }

    /**
     * Logs in as user 42 with token tok, and the login screen's answer grants exactly the given
     * permissions.
     */
    private void logIn(String... permissions) throws Throwable {
        FacebookServiceAndroid.doLogin("k");
        answerNextRequest(new Intent().putExtra("access_token", "tok").putExtra("user_id", "42")
                .putStringArrayListExtra("permissions", new ArrayList<String>(Arrays.asList(permissions))));
    }

    private static Object[] lastCall() {
        return NativeCalls.calls.get(NativeCalls.calls.size() - 1);
    }

    @Test
    public void loginReportsUserThenLogoutEndsIt() throws Throwable {
        logIn("public_profile", "user_friends");
        Object[] login = lastCall();
        assertArrayEquals(new Object[] {"onFBLogin", FacebookServiceAndroid.CD_SUCCESS, "42", "Ann", "tok"},
                Arrays.copyOf(login, 5));
        // Granted permissions arrive as one comma-joined string. They are compared as sets because
        // their order is not fixed.
        assertEquals(new HashSet<String>(Arrays.asList("public_profile", "user_friends")),
                new HashSet<String>(Arrays.asList(((String) login[5]).split(","))));
        assertEquals("42", FacebookServiceAndroid.getFBId("k"));
        assertTrue(FacebookServiceAndroid.isFacebookLogedIn("k"));
        assertTrue(FacebookServiceAndroid.hasGrantedUserFriends("k"));

        FacebookServiceAndroid.doLogout("k");
        assertArrayEquals(new Object[] {"onFBLogout", FacebookServiceAndroid.CD_SUCCESS}, lastCall());
        assertFalse(FacebookServiceAndroid.isFacebookLogedIn("k"));
        assertNull(FacebookServiceAndroid.getFBId("k"));
    }

    @Test
    public void friendsListNeedsLoginAndReportsFriendsWithCursor() throws Throwable {
        // Before any login the friend list reports CD_ERROR and nothing else.
        FacebookServiceAndroid.getFriendsFromFB("k", false, "42", 1);
        assertArrayEquals(new Object[] {"onFBFriendListReturn", FacebookServiceAndroid.CD_ERROR, null, null, null, null},
                lastCall());

        logIn("public_profile", "user_friends");
        GraphRequest.setAnswer("42/friends", new JSONObject("{data: ["
                + "{id: '7', name: 'Bo', picture: {data: {url: 'http://pic/7'}}},"
                + "{id: '8', name: 'Cy', picture: {data: {url: 'http://pic/8'}}}],"
                + " paging: {cursors: {after: 'next'}}}"));
        // The answer for 42/friends becomes parallel arrays of ids, names and picture URLs, plus
        // the paging cursor's after value, next.
        FacebookServiceAndroid.getFriendsFromFB("k", false, "42", 1);
        assertArrayEquals(new Object[] {"onFBFriendListReturn", FacebookServiceAndroid.CD_SUCCESS,
                new String[] {"7", "8"}, new String[] {"Bo", "Cy"}, new String[] {"http://pic/7", "http://pic/8"},
                "next"}, lastCall());
    }

    @Test
    public void friendsWithoutUserFriendsAreAskedForAgain() throws Throwable {
        logIn("public_profile");
        // Without user_friends the friend list fails, yet its last argument, 4, is recorded for
        // the key k.
        FacebookServiceAndroid.getFriendsFromFB("k", true, "42", 4);
        assertEquals(FacebookServiceAndroid.CD_ERROR, lastCall()[1]);
        assertEquals(4, FacebookServiceAndroid.getFBLoginFrom("k"));

        FacebookServiceAndroid.selectFacebookFriendToInvite("k", true, 5);
        // This login is taken off the started queue unanswered, so the request screen is what
        // answerNextRequest picks next.
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Arrays.asList("user_friends"), login.getStringArrayListExtra("permissions"));
        assertEquals(5, FacebookServiceAndroid.getFBLoginFrom("k"));
        // Another key gives -1.
        assertEquals(-1, FacebookServiceAndroid.getFBLoginFrom("other"));

        FacebookServiceAndroid.selectFacebookFriendToInvite("k", false, 5);
        Intent picker = answerNextRequest(new Intent().putExtra("request", "r1")
                .putStringArrayListExtra("to", new ArrayList<String>(Arrays.asList("7"))));
        // With false the request screen opens with no recipients, which is Facebook's own friend
        // picker, and the picked friend 7 is reported.
        assertNull(picker.getStringArrayListExtra("to"));
        assertArrayEquals(new Object[] {"onFBFriendInvited", FacebookServiceAndroid.CD_SUCCESS, new String[] {"7"}},
                lastCall());
    }

    @Test
    public void invitationGoesToTheGivenFriends() throws Throwable {
        FacebookServiceAndroid.showInviteFriendPopup("k", new String[] {"7", "8"});
        Intent request = answerNextRequest(new Intent().putExtra("request", "r2")
                .putStringArrayListExtra("to", new ArrayList<String>(Arrays.asList("7", "8"))));
        // The given ids go out as the request's "to" extra, and no login is needed first.
        assertEquals(Arrays.asList("7", "8"), request.getStringArrayListExtra("to"));
        assertArrayEquals(new Object[] {"onFBFriendInvited", FacebookServiceAndroid.CD_SUCCESS, new String[] {"7", "8"}},
                lastCall());
    }
}
