/*
 * Records whether the app has been opened before, using a private preferences file named after its
 * single key. getIsFirstOpen reads the flag and defaults to true when it is absent, and save
 * writes false; nothing here sets it back to true.
 */
package com.gd.sdk.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class GDFirstOpenSharedPreferences {
    private static final String FIRST_OPEN = "first_open";
    private SharedPreferences mSharedPreferences;

    public GDFirstOpenSharedPreferences(Context context) {
        this.mSharedPreferences = context.getSharedPreferences(FIRST_OPEN, Context.MODE_PRIVATE);
    }

    public boolean getIsFirstOpen() {
        boolean firstOpen = mSharedPreferences.getBoolean(FIRST_OPEN, true);
        Log.d("GDSDK", "getIsFirstOpen() returned: " + firstOpen);
        return firstOpen;
    }

    public void save() {
        SharedPreferences.Editor editor = this.mSharedPreferences.edit();
        editor.putBoolean(FIRST_OPEN, false);
        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // following getIsFirstOpen returns false.
        editor.apply();
    }

}
