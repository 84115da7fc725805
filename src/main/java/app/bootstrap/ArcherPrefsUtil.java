/*
 * Reads and writes single values in the private preferences file named by
 * ArcherConstants.PREFS_FILE_NAME, with one static method per key plus savePref and getPref for
 * any string key. Every save opens an editor, puts one value and calls commit, which writes
 * synchronously and returns whether the write succeeded, so the caller waits on disk. Getters
 * return a fixed default when the key is absent.
 */
package app.bootstrap;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import app.bootstrap.ArcherConstants.PrefKeys;

public class ArcherPrefsUtil {

    public static boolean saveFsip(Context context, String fsip) {
        Editor editor = context.getSharedPreferences(ArcherConstants.PREFS_FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PrefKeys.FSIP, fsip);
        return editor.commit();
    }

    public static String getFsip(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(ArcherConstants.PREFS_FILE_NAME, Context.MODE_PRIVATE);
        // With nothing stored this returns a built-in default rather than null, unlike getSubcp
        // and getRecommender.
        return prefs.getString(PrefKeys.FSIP, "203.0.113.42");
    }

    public static boolean saveSubcp(Context context, String subcp){
        Editor editor = context.getSharedPreferences(ArcherConstants.PREFS_FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PrefKeys.SUBCP, subcp);
        return editor.commit();
    }

    public static String getSubcp(Context context){
        SharedPreferences prefs = context.getSharedPreferences(ArcherConstants.PREFS_FILE_NAME, Context.MODE_PRIVATE);
        return prefs.getString(PrefKeys.SUBCP, null);
    }


    public static boolean saveRecommender(Context context, String recommender){
        Editor editor = context.getSharedPreferences(ArcherConstants.PREFS_FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PrefKeys.RECOMMENDER, recommender);
        return editor.commit();
    }

    public static String getRecommender  (Context context){
        SharedPreferences prefs = context.getSharedPreferences(ArcherConstants.PREFS_FILE_NAME, Context.MODE_PRIVATE);
        return prefs.getString(PrefKeys.RECOMMENDER, null);
    }

    public static boolean saveCpid(Context context, int cpid){
        Editor editor = context.getSharedPreferences(ArcherConstants.PREFS_FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(PrefKeys.CPID, cpid);
        return editor.commit();
    }

    /**
     * Only ever writes true; nothing in this class clears the flag or reads it back.
     */
    public static boolean setLoginedSuccess(Context context){
        Editor editor = context.getSharedPreferences(ArcherConstants.PREFS_FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(PrefKeys.IS_LOGINED_SUCCESS, true);
        return editor.commit();
    }

    /**
     * Returns -1 when no CPID was saved, so an absent value cannot be told apart from a saved -1.
     */
    public static int getCpid(Context context){
        SharedPreferences prefs = context.getSharedPreferences(ArcherConstants.PREFS_FILE_NAME, Context.MODE_PRIVATE);
        return prefs.getInt(PrefKeys.CPID, -1);
    }

    /**
     * Writes under the caller's key in the same file, so passing a PrefKeys constant overwrites
     * what the typed setters stored; a string saved under CPID would make getCpid's getInt throw
     * ClassCastException.
     */
    public static boolean savePref(Context context, String key, String value){
        Editor editor = context.getSharedPreferences(ArcherConstants.PREFS_FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public static String getPref(Context context, String key, String defValue){
        SharedPreferences prefs = context.getSharedPreferences(ArcherConstants.PREFS_FILE_NAME, Context.MODE_PRIVATE);
        return prefs.getString(key, defValue);
    }
}
