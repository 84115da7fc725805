/*
 * Holds the name of the private preferences file and the key strings that ArcherPrefsUtil passes
 * to it when reading and writing stored settings. Changing a key's string value leaves data
 * already saved under the old string unreachable.
 */
package app.bootstrap;

public class ArcherConstants {
    public static final String PREFS_FILE_NAME = "ArcherPrefsFile";

    /**
     * Keys are plain strings in one file, so two constants with the same value would share one
     * stored entry.
     */
    public static class PrefKeys {
        public static final String INSTALL = "install";
        public static final String USERNAME = "username";
        public static final String PASSWORD = "password";
        public static final String INFORM = "inform";
        public static final String SET_NOTIFICATION = "setnotification";
        public static final String SET_DISALLOW_CHAT = "setdisallowchat";
        public static final String SET_SOUND = "setsound";
        public static final String SET_VIBRATOR = "setvibrator";
        public static final String SET_GUIDE = "setguide";
        public static final String SERVER_REG_ID = "server_reg_ID";
        public static final String CLIENT_REG_ID = "client_reg_ID";
        public static final String FSIP = "fsip";
        public static final String IS_LOGINED_SUCCESS = "isLoginedSuccess";
        public static final String SHOW_POPUP_EVENT = "showPopupEvent";
        public static final String RECOMMENDER = "recommender";
        public static final String CPID = "cpid";
        public static final String SUBCP = "subcp";
    }

}
