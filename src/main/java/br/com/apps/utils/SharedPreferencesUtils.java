/*
 * Wraps the app's default SharedPreferences, fetched once in the constructor. The typed getters
 * fall back to the given default, and each putter opens its own editor and applies it.
 */
package br.com.apps.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default SharedPreferences.
 */
public class SharedPreferencesUtils {

    private SharedPreferences preferences;

    public SharedPreferencesUtils( Context context ){

        preferences = PreferenceManager.getDefaultSharedPreferences( context );
    }

    public String getString( String key, String defaultValue ){

        return preferences.getString( key, defaultValue );
    }

    public int getInt( String key, int defaultValue ){

        return preferences.getInt( key, defaultValue );
    }

    public boolean getBoolean( String key, boolean defaultValue ){

        return preferences.getBoolean( key, defaultValue );
    }

    public void putInt( String key, int value ){

        // apply() updates memory at once and writes to disk in the background, so a read right
        // after this call sees the new value.
        preferences.edit().putInt( key, value ).apply();
    }

    public void putString( String key, String value ){

        preferences.edit().putString( key, value ).apply();
    }
}
