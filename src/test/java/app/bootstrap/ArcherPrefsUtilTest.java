/*
 * Robolectric tests of ArcherPrefsUtil, covering the defaults from an empty preference store and
 * checking that each saved value reads back.
 */
package app.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArcherPrefsUtilTest {
    /**
     * Robolectric gives each test a fresh application, so the defaults test sees no saved values
     * whatever order the tests run in.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void defaultsWhenNothingIsSaved() {
        assertEquals("203.0.113.42", ArcherPrefsUtil.getFsip(context));
        assertNull(ArcherPrefsUtil.getSubcp(context));
        assertNull(ArcherPrefsUtil.getRecommender(context));
        assertEquals(-1, ArcherPrefsUtil.getCpid(context));
        assertEquals("none", ArcherPrefsUtil.getPref(context, "anything", "none"));
    }

    @Test
    public void savedValuesReadBack() {
        assertTrue(ArcherPrefsUtil.saveFsip(context, "fs.example"));
        assertTrue(ArcherPrefsUtil.saveSubcp(context, "sub"));
        assertTrue(ArcherPrefsUtil.saveRecommender(context, "friend"));
        assertTrue(ArcherPrefsUtil.saveCpid(context, 7));
        assertTrue(ArcherPrefsUtil.savePref(context, "anything", "value"));
        // Each save and set call returns true when the value was stored.
        assertTrue(ArcherPrefsUtil.setLoginedSuccess(context));

        assertEquals("fs.example", ArcherPrefsUtil.getFsip(context));
        assertEquals("sub", ArcherPrefsUtil.getSubcp(context));
        assertEquals("friend", ArcherPrefsUtil.getRecommender(context));
        assertEquals(7, ArcherPrefsUtil.getCpid(context));
        assertEquals("value", ArcherPrefsUtil.getPref(context, "anything", "none"));
        // The login flag has no getter here, so it is read directly from the preference file under
        // its key.
        assertTrue(context.getSharedPreferences(ArcherConstants.PREFS_FILE_NAME, Context.MODE_PRIVATE)
                .getBoolean(ArcherConstants.PrefKeys.IS_LOGINED_SUCCESS, false));
    }
}
