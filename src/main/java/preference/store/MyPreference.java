/*
 * Wraps one SharedPreferences file opened through the application context, so the shared instance
 * holds no activity. Getters read with fixed defaults (false, "Chats", an empty path). Setters
 * write with apply(), which updates the in-memory values at once and writes to disk in the
 * background, so a read right after a set sees the new value. Some getters are aliases of others.
 */
package preference.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in SharedPreferences. One shared instance: {@link #instance}, or
 * {@link #getInstance(Context)} which creates it on first use.
 */
public class MyPreference {

    /**
     * Public so tests can reset it to null; getInstance then builds a fresh one.
     */
    public static MyPreference instance;

    private static final String FILE_NAME = "fake_chat_preferences";
    private static final String KEY_DARK_MODE = "Key_DarkMode";
    private static final String KEY_HOME_TITLE = "Key_HomeTitle";
    private static final String KEY_AVATAR_PATH = "Key_AvatarPath";
    private static final String KEY_SEND_INDICATOR = "Key_SendIndicator";
    private static final String KEY_SHOWCASE_HOME = "Key_showCase_Home_";
    private static final String DEFAULT_HOME_TITLE = "Chats";

    private final SharedPreferences sharedPreferences;

    public MyPreference(Context context) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static MyPreference getInstance(Context context) {
        if (instance == null) {
            instance = new MyPreference(context);
        }
        return instance;
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * A null Boolean throws NullPointerException when it is unboxed for putBoolean.
     */
    public void put(String key, Boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    // isDarkMode and isDarkTheme read the same setting
    public boolean isDarkMode() {
        return sharedPreferences.getBoolean(KEY_DARK_MODE, false);
    }

    public boolean isDarkTheme() {
        return isDarkMode();
    }

    // getTitle and getHomeTitle read the same setting
    public String getHomeTitle() {
        return sharedPreferences.getString(KEY_HOME_TITLE, DEFAULT_HOME_TITLE);
    }

    public String getTitle() {
        return getHomeTitle();
    }

    /**
     * Under SharedPreferences rules a null title removes the key, so getHomeTitle returns "Chats"
     * again.
     */
    public void setHomeTitle(String title) {
        sharedPreferences.edit().putString(KEY_HOME_TITLE, title).apply();
    }

    public String getAvatarPath() {
        return sharedPreferences.getString(KEY_AVATAR_PATH, "");
    }

    /**
     * A null path also removes the key, and getAvatarPath then returns its empty default.
     */
    public void setAvatarPath(String path) {
        sharedPreferences.edit().putString(KEY_AVATAR_PATH, path).apply();
    }

    public boolean isSendIndicatorEnabled() {
        return sharedPreferences.getBoolean(KEY_SEND_INDICATOR, false);
    }

    // The home tour step "index" is stored under the key that getBoolean("Key_showCase_Home_" + index) reads
    public void setShowcaseHomeShown(int index, boolean shown) {
        // For index 2 this writes Key_showCase_Home_2.
        put(KEY_SHOWCASE_HOME + index, shown);
    }
}
