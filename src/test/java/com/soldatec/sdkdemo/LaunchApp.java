package com.soldatec.sdkdemo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.dorratia.webview.DorratiaWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches the app as Android would (DwxAplication from the manifest, then
 * MainActivity) under Robolectric and prints its log and the URL the game view loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() {
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DorratiaWebView gameWebView = activity.findViewById(R.id.gameWebView);
        System.out.println("game view loaded: " + shadowOf((WebView) gameWebView.getView()).getLastLoadedUrl());
    }
}
