/*
 * Checks the game web view and the helpers around it: how its web view client routes a link, the
 * debug overlay drawn over the child view, loading through FXContentProvider, JSONUtil's map
 * parsing, Messages lookups, and GDFirebaseAnalytics before init. Each test launches MainActivity
 * and drains the main looper first, so that the view, its client and the bridge exist before any
 * check.
 */
package com.dorratia.webview;

import static com.soldatec.sdkdemo.MainActivityTest.gameView;
import static com.soldatec.sdkdemo.MainActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorratia.constants.CommonConst;
import com.dorratia.util.FXContentProvider;
import com.dorratia.util.JSONUtil;
import com.gd.sdk.firebase.analytics.GDFirebaseAnalytics;
import com.i18n.Messages;
import com.soldatec.sdkdemo.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameViewTest {

    private MainActivity activity;
    private Application app;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Asks the client installed on the inner WebView whether it takes over the URL: false lets the
     * web view load it, true means the client handled it itself.
     */
    private boolean open(String url) {
        WebView view = (WebView) activity.commonApi.gameView.getView();
        WebViewClient client = shadowOf(view).getWebViewClient();
        return client.shouldOverrideUrlLoading(view, url);
    }

    @Test
    public void linksStayOrOpenAnAppOrWarn() {
        // An https link stays in the web view and starts no activity.
        assertFalse(open("https://cdn-game.example/next.html"));
        assertNull(shadowOf(app).getNextStartedActivity());

        // A non-web scheme is handed to the system as an ACTION_VIEW intent carrying the same URI.
        assertTrue(open("market://details?id=x"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=x", intent.getDataString());

        // With checkActivities on, Robolectric throws when no activity resolves the intent, and
        // the test expects the warning toast in place of a started app.
        shadowOf(app).checkActivities(true);
        assertTrue(open("market://details?id=x"));
        assertEquals(Messages.getString("start_3rdpart_app_warning"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void debugModelDrawsTheOverlay() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        DorratiaWebView view = activity.commonApi.gameView;
        view.drawChild(canvas, view.getView(), 0);
        // The canvas keeps the text from both draws; the test expects four texts in all, with Sys
        // Core second.
        CommonConst.DEBUG_MODEL = true;
        view.drawChild(canvas, view.getView(), 0);
        // Resets the static flag so that later tests in the same JVM draw without the overlay.
        CommonConst.DEBUG_MODEL = false;
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        assertEquals(4, drawn.getTextHistoryCount());
        assertEquals("Sys Core", drawn.getDrawnTextEvent(1).text);
    }

    @Test
    public void providerLoadsIntoTheGameView() {
        // The provider's loadUrl must reach the activity's game web view.
        FXContentProvider.getInstance().loadUrl("javascript:onResume()");
        assertEquals("javascript:onResume()", gameView(activity).getLastLoadedUrl());
    }

    @Test
    public void jsonToMapGivesNullForBadJson() {
        // Parsed numbers come back boxed as Integer, so the value equals 5; both malformed text
        // and an empty object give null rather than an empty map.
        assertEquals(5, JSONUtil.JSONToMap("{\"af_key\":5}").get("af_key"));
        assertNull(JSONUtil.JSONToMap("not json"));
        assertNull(JSONUtil.JSONToMap("{}"));
    }

    @Test
    public void messagesFormatTheKeysText() {
        String text = Messages.getString("start_3rdpart_app_warning");
        // A key that is found gives text that differs from the key itself, and the extra format
        // argument is expected to leave this key's text unchanged.
        assertFalse(text.equals("start_3rdpart_app_warning"));
        assertEquals(text, Messages.getString("start_3rdpart_app_warning", "x"));
    }

    @Test
    public void analyticsLogsNothingBeforeInit() {
        // Nulls the private field by reflection, so the singleton acts as before init, whatever
        // launch had already set up.
        ReflectionHelpers.setField(GDFirebaseAnalytics.getInstance(), "mFirebaseAnalytics", null);
        GDFirebaseAnalytics.getInstance().sendEvent("level_up", null);
        assertEquals(0, logged("event level_up"));
        assertEquals(1, logged("Not initialized"));
    }
}
