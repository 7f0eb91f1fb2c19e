/*
 * Launches MainActivity under Robolectric and checks what it sets up: window flags, the game URL
 * and its bridge, the back-button dialog, lifecycle calls passed on to GDSDK, clearing cookies,
 * exiting, and how GameReceiver reacts to broadcasts. Two static helpers here are imported by
 * CommonApiTest and GameViewTest: one reaches the shadow of the activity's inner WebView, the
 * other counts log lines that contain a given text. Counts rely on ShadowLog, which Robolectric
 * clears between tests, so a count covers only the current test.
 */
package com.soldatec.sdkdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.dorratia.broadcast.GameReceiver;
import com.dorratia.constants.CommonConst;
import com.dorratia.util.FXContentProvider;
import com.dorratia.webview.DorratiaWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept so that a test can drive the remaining lifecycle steps after setup.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs the start and login answers that GDSDK posted during setup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * DorratiaWebView wraps the real WebView, reached through getView; its shadow records the
     * loaded URLs and the registered JavaScript interfaces.
     */
    public static ShadowWebView gameView(MainActivity activity) {
        DorratiaWebView view = activity.findViewById(R.id.gameWebView);
        return shadowOf((WebView) view.getView());
    }

    /**
     * Counts entries whose message contains the text anywhere, so a short text also matches longer
     * messages: "event login" would count an event named login_bonus too.
     */
    public static int logged(String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            count += item.msg.contains(text) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void launchSignsInAndLoadsTheGame() {
        int flags = activity.getWindow().getAttributes().flags;
        // FULLSCREEN and KEEP_SCREEN_ON are separate bits, so each one is masked and checked on
        // its own.
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // The provider must hold the application context, not the activity.
        assertSame(RuntimeEnvironment.getApplication(), FXContentProvider.getInstance().getApplicationContext());

        ShadowWebView view = gameView(activity);
        assertEquals(CommonConst.MAIN_URL, view.getLastLoadedUrl());
        assertSame(activity.commonApi, view.getJavascriptInterface("gamejqandroid"));
        assertNotNull(JSON.parseObject(activity.commonApi.getResult()).getString("userId"));
        // Server code 1 is the guest server that GDSDK's sign-in returns.
        assertEquals("1", JSON.parseObject(activity.commonApi.getServer()).getString("serverCode"));
    }

    @Test
    public void firstOpenIsLoggedOncePerInstall() {
        // A second launch in the same test signs in again, so there are two login events, while
        // gamedreamerStart logs first open only while the preference says first open and saves it
        // right after.
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, logged("event login"));
        assertEquals(1, logged("event gd_first_open"));
    }

    @Test
    public void backAsksBeforeClosing() {
        activity.onBackPressed();
        // The negative button must leave the activity running; the positive one must finish it.
        // Each click's work runs on the looper before the check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesTheSdkAndDestroyFreesTheView() {
        ShadowWebView view = gameView(activity);
        // Setup already ran onStart and onResume, and the remaining steps are driven here; each
        // name, which GDSDK logs, must appear exactly once.
        controller.pause().stop().destroy();
        for (String step : new String[]{"onStart", "onResume", "onPause", "onStop", "onDestroy"}) {
            assertEquals(step, 1, logged(step));
        }
        // Destroying the activity must also destroy the inner WebView.
        assertTrue(view.wasDestroyCalled());
    }

    @Test
    public void exitGameFinishesAndClearCookiesEmptiesTheJar() {
        // A cookie is set first, so the empty jar afterwards shows that clearCookies removed it.
        CookieManager.getInstance().setCookie("http://cdn-game.example", "sid=1");
        activity.clearCookies();
        assertFalse(CookieManager.getInstance().hasCookies());

        activity.exitGame();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sessionBroadcastOpensTheGameAndOtherActionsNothing() {
        // An unrelated action starts nothing.
        new GameReceiver().onReceive(activity, new Intent("com.gd.other.action"));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Sent as a real broadcast rather than a direct call, so this also checks that
        // GameReceiver is registered for the session action; the activity it opens carries the
        // test extra set to true.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.gd.session.action"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("test", false));

        // The same action in upper case still opens MainActivity, so the test expects the action
        // to be matched without regard to case.
        new GameReceiver().onReceive(activity, new Intent("COM.GD.SESSION.ACTION"));
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
