/*
 * Runs AppActivity under Robolectric, started as the launcher would start it, and checks that it
 * registers itself with ZYWebView and passes a Facebook login result on to the game's native side.
 */
package com.cc.game.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.go3k.utilities.ZYWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void launcherStartsAppActivityJoinedToWebViewAndFacebook() throws Throwable {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The manifest's launch intent must name AppActivity.
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());

        AppActivity activity = Robolectric.buildActivity(AppActivity.class, launch).setup().get();
        // Setting up the activity stores it in ZYWebView's static activity field.
        assertSame(activity, ZYWebView.activity);

        // FacebookServiceAndroid starts its login from this activity, and the result comes back
        // through the activity's CallbackManager.
        NativeCalls.calls.clear();
        FacebookServiceAndroid.doLogin("start");
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(login, Activity.RESULT_CANCELED, null);
        // A cancelled login reports CD_CANCEL with every user field null.
        assertArrayEquals(new Object[] {"onFBLogin", FacebookServiceAndroid.CD_CANCEL, null, null, null, null},
                NativeCalls.calls.get(0));
    }
}
