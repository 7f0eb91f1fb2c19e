/*
 * Drives the JavaScript bridge that the launched MainActivity registers on its game web view as
 * "gamejqandroid", calling its methods the way the page would. Results are read back through
 * Robolectric: log lines counted by MainActivityTest.logged, the last URL the web view loaded, the
 * latest dialog or toast, and intents that were started. Each test starts from a newly set-up
 * activity whose main looper has been drained, so the bridge's result already holds a userId.
 * GDSDK posts its callbacks and dialogs to the main looper, so a test idles it after each call
 * before it checks anything.
 */
package com.dorratia.sdk;

import static com.soldatec.sdkdemo.MainActivityTest.gameView;
import static com.soldatec.sdkdemo.MainActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.dorratia.constants.CommonConst;
import com.gd.sdk.GDSDK;
import com.soldatec.sdkdemo.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The page's calls, made on the CommonApi that MainActivity registered as "gamejqandroid".
 */
@RunWith(RobolectricTestRunner.class)
public class CommonApiTest {

    private MainActivity activity;
    /**
     * The bridge as fetched at setup; after a member-centre logout, activity.commonApi is expected
     * to be a different object, as vipCenterLogoutSignsInAgain asserts.
     */
    private CommonApi page;
    /**
     * The signed-in user's id at setup, the uid that checkServerState must send to get result 1
     * back.
     */
    private String uid;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // GDSDK answers start and login through main-looper posts, so the bridge's result only
        // holds the user after this drain.
        idle();
        page = (CommonApi) gameView(activity).getJavascriptInterface("gamejqandroid");
        uid = JSON.parseObject(page.getResult()).getString("userId");
    }

    /**
     * Runs every task queued on the paused main looper; dialogs, toasts and bridge callbacks only
     * appear after this.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String lastUrl() {
        return gameView(activity).getLastLoadedUrl();
    }

    /**
     * Sends the page's server-check JSON for the given uid with server code 7, runs the posted
     * answer, and returns the javascript: URL the bridge loaded in reply.
     */
    private String checkServer(String userId) {
        page.checkServerState("{\"uid\":\"" + userId + "\",\"serverCode\":\"7\"}");
        idle();
        return lastUrl();
    }

    @Test
    public void bridgeValuesKeepTheUserOutOfTheLog() {
        page.setResult("{\"token\":\"secret-token\"}");
        assertEquals("{\"token\":\"secret-token\"}", page.getResult());
        // The value must round-trip unchanged while no log line contains the token.
        assertEquals(0, logged("secret-token"));
    }

    @Test
    public void doLoginSignsInAgain() {
        String before = page.getResult();
        // Each sign-in makes a new random token, so the result string changes, but the guest
        // userId is read back from the "gdsdk_guest" preferences and stays the same; this gives
        // two login events, one from launch and one here.
        page.doLogin();
        idle();
        assertNotEquals(before, page.getResult());
        assertEquals(uid, JSON.parseObject(page.getResult()).getString("userId"));
        assertEquals(2, logged("event login"));
    }

    @Test
    public void checkServerStateCallsThePageBack() {
        // GDSDK fails the check when the uid is not the signed-in user's, so the signed-in uid
        // gives result 1 and any other uid gives result 0.
        assertEquals("javascript:sendCallBack({\"result\":\"1\"})", checkServer(uid));
        assertEquals("javascript:sendCallBack({\"result\":\"0\"})", checkServer("someone-else"));
    }

    @Test
    public void rolesReachAnalytics() {
        page.createRole("{\"roleId\":\"r1\",\"roleName\":\"Hero\"}");
        assertEquals(1, logged("event create_role"));
        page.selectRole("{\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"3\"}");
        assertEquals(1, logged("event save_role"));
        // The start_game bundle carries server code 1, the only server that the guest sign-in
        // returns.
        assertEquals(1, logged("event start_game Bundle[{servercode=1"));
    }

    @Test
    public void vipCenterLogoutSignsInAgain() {
        // Moves the page away first, so that MAIN_URL as the last URL proves the logout path
        // loaded the game again.
        activity.commonApi.gameView.loadUrl("about:blank");
        page.vipCenter();
        idle();
        // Logout is the member-centre dialog's positive button; it clears GDSDK's user and calls
        // the listener's onLogout.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(CommonConst.MAIN_URL, lastUrl());
        assertNotSame(page, activity.commonApi);
        assertEquals(uid, JSON.parseObject(activity.commonApi.getResult()).getString("userId"));
    }

    @Test
    public void doPayIsUnpaidUnlessATestSetsIt() {
        // With no preset points the purchase answers unpaid with 0 points and sends no purchase
        // event.
        page.doPay("{\"proItemId\":\"gem_60\"}");
        idle();
        assertEquals(1, logged("pay for item gem_60"));
        assertEquals(1, logged("支付失败了"));
        assertEquals(0, logged("event af_purchase"));

        // The preset holds for a single purchase: GDSDK reads it and then clears it, so a third
        // doPay would be unpaid again.
        GDSDK.setNextPaidPoints(300);
        page.doPay("{\"proItemId\":\"gem_60\"}");
        idle();
        assertEquals(1, logged("支付成功了"));
        assertEquals(1, logged("event af_purchase"));
    }

    @Test
    public void gameEventAppendsAfKey() {
        // The af_key value 5 is joined to the event name with an underscore; the trailing space is
        // where the logged params begin.
        page.gameEvent("level_up", "{\"af_key\":5}");
        assertEquals(1, logged("event level_up_5 "));
    }

    @Test
    public void customerServiceNamesTheServerOnlyWhenIsServerIsSet() {
        // Server code 7 reaches the customer-service params only after setIsServer("1"); before
        // that the dialog shows the generic message.
        page.CustomerService("7");
        idle();
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("7"));
        page.setIsServer("1");
        page.CustomerService("7");
        idle();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("7"));
    }

    @Test
    public void sharesToastSuccess() {
        // Success means GDSDK received a non-empty link URL and then a non-null bitmap; each share
        // sends one share event.
        activity.commonApi.shareFaceBook();
        idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // Clears the recorded toast so the second check cannot pass on the first share's toast.
        ShadowToast.reset();
        activity.commonApi.shareFaceBookImg();
        idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, logged("event share"));
    }

    @Test
    public void loginOutCheckPurchaseAndLineShare() {
        activity.commonApi.loginOut();
        // Logout clears GDSDK's user, so the same uid now fails the check and gets result 0.
        assertEquals("javascript:sendCallBack({\"result\":\"0\"})", checkServer(uid));

        activity.commonApi.checkPurchase();
        assertEquals(1, logged("no unfinished purchase"));

        // Uri.encode escapes the space, each UTF-8 byte of the Chinese text and the ampersand
        // before they are appended to the LINE share URL.
        activity.commonApi.lineShare("hi 你好&");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://line.me/R/msg/text/?hi%20%E4%BD%A0%E5%A5%BD%26", intent.getDataString());
    }
}
