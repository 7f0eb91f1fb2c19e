/*
 * Wraps Firebase Analytics in a single shared instance that logs the SDK's game events. init must
 * run first: it stores the FirebaseAnalytics object for the given Context in the shared field and
 * logs an init event. Each event method then calls checkInit, which logs an error and returns true
 * while that field is still null, so the event is skipped. Each event method builds an optional
 * Bundle of string parameters and passes it to logEvent, with a fixed event name or, in sendEvent,
 * the name the caller gives.
 */
package com.gd.sdk.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

public class GDFirebaseAnalytics {
    private static final String TAG = "GDSDK_FirebaseAnalytics";

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the one mFirebaseAnalytics field.
     */
    private static final GDFirebaseAnalytics ourInstance = new GDFirebaseAnalytics();

    public static GDFirebaseAnalytics getInstance() {
        return ourInstance;
    }

    private GDFirebaseAnalytics() {
    }


    public void init(final Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // When no instance comes back, the field stays null, so every later event call stops at
        // checkInit instead of throwing.
        if (mFirebaseAnalytics != null) {
            mFirebaseAnalytics.logEvent("SDK_AD_init", null);
        } else {
            Log.e(TAG, "GDFirebaseAnalytics initialized false! Check the google-services.json and PackageName!");
        }
    }

    public void firstOpenEvent() {
        if (checkInit()) return;
        mFirebaseAnalytics.logEvent("gd_first_open", null);
    }

    public void startGameEvent(String roleId, String roleName, String serverCode) {
        if (checkInit()) return;

        Bundle bundle = new Bundle();
        bundle.putString("roleid" , roleId);
        bundle.putString("rolename" , roleName);
        bundle.putString("servercode" , serverCode);
        mFirebaseAnalytics.logEvent("start_game", bundle);
    }


    /**
     * Logs a general event; if the map holds "af_key", its value is appended to the event name.
     */
    public void sendEvent( String eventType, Map<String, Object> map) {
        if (checkInit()) return;

        // For example, sendEvent("level_up", {"af_key": 5}) logs "level_up_5". A null map or one
        // without the key leaves the name unchanged. A null value under the key yields
        // "level_up_null" through string concatenation.
        if (map != null && map.containsKey("af_key")) {
            eventType = eventType + "_" + map.get("af_key");
        }
        // Only the af_key entry changes anything; no map entry becomes an event parameter, so the
        // event is logged without a Bundle.
        mFirebaseAnalytics.logEvent(eventType, null);
    }

    public void loginEvent() {
        if (checkInit()) return;
        mFirebaseAnalytics.logEvent("login", null);
    }

    public void newRoleEvent(String roleId, String roleName){
        if (checkInit()) return;

        Bundle b = new Bundle();
        b.putString("roleid", roleId);
        b.putString("rolename", roleName);

        mFirebaseAnalytics.logEvent("create_role", b);
    }

    public void saveRoleEvent(String roleId, String roleName, String roleLevel){
        if (checkInit()) return;

        Bundle b = new Bundle();
        b.putString("roleid", roleId);
        b.putString("rolename", roleName);
        b.putString("rolelevel", roleLevel);

        mFirebaseAnalytics.logEvent("save_role", b);
    }

    public void enterSDKPayCenterEvent(){
        if (checkInit()) return;
        mFirebaseAnalytics.logEvent("enter_payment", null);
    }

    public void purchaseEvent(int epoint) {
        if (checkInit()) return;

        Bundle event = new Bundle();
        event.putString("CurrencyCode", "TWD");
        // The point count is turned into a decimal string by concatenation, for example 150
        // becomes "150", so it is sent as text rather than as a number.
        event.putString("af_revenue",epoint+"");
        mFirebaseAnalytics.logEvent("af_purchase", event);
    }

    public void shareSuccessEvent(String roleId, String roleName){
        if (checkInit()) return;

        Bundle b = new Bundle();
        b.putString("roleid", roleId);
        b.putString("rolename", roleName);
        mFirebaseAnalytics.logEvent("share", b);
    }

    /**
     * Returns true when init() has not set up Firebase Analytics yet.
     */
    private boolean checkInit(){
        if (mFirebaseAnalytics == null){
            Log.e(TAG, "sendEvent: GDFirebaseAnalytics Not initialized！Call init() first.");
            return true;
        }

        return false;
    }

}
