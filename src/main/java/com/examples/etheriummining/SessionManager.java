package com.examples.etheriummining;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the mining state, as the JSON that HomeActivity writes, in the preferences named
 * Constants.PREF_NAME.
 */
public class SessionManager {
    private static final String KEY_MINING_DATA = "mining_data";

    private static SessionManager instance;

    private SharedPreferences preferences;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void initSessionManager(Context context) {
        preferences = context.getSharedPreferences(Constants.PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the saved JSON, or null when nothing is saved.
     */
    public String getMiningData() {
        return preferences.getString(KEY_MINING_DATA, null);
    }

    public void setKeyMiningData(String miningData) {
        preferences.edit().putString(KEY_MINING_DATA, miningData).apply();
    }
}
