/*
 * Stand-in for the publisher SDK's GDSDK, a sign-in, billing, member-centre, customer-service and
 * share service that no registry serves. It is not rebuilt: it signs in a guest on one server,
 * shows plain dialogs for its screens, answers every purchase unpaid, and hands its analytics on
 * to the project's GDFirebaseAnalytics. Callbacks and dialogs go to the main looper, as the real
 * SDK answers from its own screens.
 */
package com.gd.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.gd.sdk.dto.Server;
import com.gd.sdk.dto.User;
import com.gd.sdk.firebase.analytics.GDFirebaseAnalytics;
import com.gd.sdk.listener.GamedreamerCheckServerControlByGameListener;
import com.gd.sdk.listener.GamedreamerFacebookShareListener;
import com.gd.sdk.listener.GamedreamerLoginListener;
import com.gd.sdk.listener.GamedreamerMemberListener;
import com.gd.sdk.listener.GamedreamerPayListener;
import com.gd.sdk.listener.GamedreamerStartListener;
import com.gd.sdk.share.GDShareFacebookContent;
import com.gd.sdk.sp.GDFirstOpenSharedPreferences;
import com.gd.sdk.util.GDConstants;

import java.util.Map;
import java.util.UUID;

public class GDSDK {
    private static final String TAG = "GDSDK";
    private static final Server GUEST_SERVER = new Server("1", "Stand-in server");

    private static User user;
    private static Server server;
    private static String roleId;
    private static String roleName;
    private static Integer nextPaidPoints;

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static GDFirebaseAnalytics analytics() {
        return GDFirebaseAnalytics.getInstance();
    }

    public static void gamedreamerStart(Context context, final GamedreamerStartListener listener) {
        analytics().init(context);
        GDFirstOpenSharedPreferences firstOpen = new GDFirstOpenSharedPreferences(context);
        if (firstOpen.getIsFirstOpen()) {
            analytics().firstOpenEvent();
            firstOpen.save();
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess();
            }
        });
    }

    public static void gamedreamerLogin(Activity activity, final GamedreamerLoginListener listener) {
        SharedPreferences sp = activity.getSharedPreferences("gdsdk_guest", Context.MODE_PRIVATE);
        String userId = sp.getString("userId", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            sp.edit().putString("userId", userId).apply();
        }
        user = new User(userId, UUID.randomUUID().toString());
        server = GUEST_SERVER;
        analytics().loginEvent();
        final User signedIn = user;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onLogin(signedIn, GUEST_SERVER);
            }
        });
    }

    public static void gamedreamerCheckServer(Activity activity, Map<String, String> map,
                                              final GamedreamerCheckServerControlByGameListener listener) {
        final String serverCode = map.get("serverCode");
        final String failMsg;
        if (user == null || !user.getUserId().equals(map.get("userId"))) {
            failMsg = "user is not signed in";
        } else if (serverCode == null || serverCode.isEmpty()) {
            failMsg = "no server code";
        } else {
            failMsg = null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (failMsg == null) {
                    listener.onCheckServerSuccess(new Server(serverCode, GUEST_SERVER.getServerName()));
                } else {
                    listener.onCheckServerFail(failMsg);
                }
            }
        });
    }

    public static void gamedreamerNewRoleName(Activity activity, String roleId, String roleName) {
        analytics().newRoleEvent(roleId, roleName);
    }

    public static void gamedreamerSaveRoleName(Activity activity, String roleId, String roleName, String roleLevel) {
        GDSDK.roleId = roleId;
        GDSDK.roleName = roleName;
        analytics().saveRoleEvent(roleId, roleName, roleLevel);
        analytics().startGameEvent(roleId, roleName, server == null ? null : server.getServerCode());
    }

    public static void gamedreamerMemberCenter(final Activity activity, final GamedreamerMemberListener listener) {
        final String message = user == null ? "Not signed in" : "User ID: " + user.getUserId();
        post(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity).setTitle("Member centre").setMessage(message)
                        .setPositiveButton("Logout", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                gamedreamerLogout(activity);
                                listener.onLogout();
                            }
                        }).show();
            }
        });
    }

    /**
     * Test hook: only a test's own call makes the next purchase answer paid, with these points.
     */
    public static void setNextPaidPoints(int points) {
        nextPaidPoints = points;
    }

    public static void gamedreamerSinglePay(Activity activity, Map<String, String> map,
                                            final GamedreamerPayListener listener) {
        analytics().enterSDKPayCenterEvent();
        Log.d(TAG, "pay for item " + map.get("proItemid"));
        final Integer points = nextPaidPoints;
        nextPaidPoints = null;
        if (points != null) {
            analytics().purchaseEvent(points);
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onPayResult(points != null, points == null ? 0 : points);
            }
        });
    }

    public static void gamedreamerEvent(Activity activity, String eventType, Map<String, Object> map) {
        analytics().sendEvent(eventType, map);
    }

    public static Cs gamedreamerCs(Activity activity) {
        return new Cs(activity);
    }

    public static void gamedreamerFacebookShare(Activity activity, GDShareFacebookContent content,
                                                GamedreamerFacebookShareListener listener) {
        share(content != null && content.getLinkUrl() != null && !content.getLinkUrl().isEmpty(), listener);
    }

    public static void gamedreamerFacebookShareImage(Activity activity, Bitmap bitmap,
                                                     GamedreamerFacebookShareListener listener) {
        share(bitmap != null, listener);
    }

    private static void share(final boolean shared, final GamedreamerFacebookShareListener listener) {
        if (shared) {
            analytics().shareSuccessEvent(roleId, roleName);
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onFacebookShare(shared ? 1 : 0);
            }
        });
    }

    public static void gamedreamerLogout(Activity activity) {
        user = null;
        server = null;
        Log.d(TAG, "logged out");
    }

    public static void gamedreamerCheckPurchase(Activity activity) {
        Log.d(TAG, "checkPurchase: no unfinished purchase to deliver");
    }

    public static void gamedreamerLineShare(Activity activity, String text) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GDConstants.LINE_SHARE_URL + Uri.encode(text))));
    }

    public static void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }

    /**
     * False: the stand-in has no screen of its own open to close.
     */
    public static boolean onBackPressed() {
        return false;
    }

    /**
     * The customer-service centre that gamedreamerCs opens.
     */
    public static class Cs {
        private final Activity activity;
        private Map<String, String> params;

        Cs(Activity activity) {
            this.activity = activity;
        }

        public Cs setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public void show() {
            final String serverCode = params == null ? null : params.get("serverCode");
            post(new Runnable() {
                @Override
                public void run() {
                    new AlertDialog.Builder(activity).setTitle("Customer service")
                            .setMessage(serverCode == null ? "How can we help?" : "Server: " + serverCode)
                            .show();
                }
            });
        }
    }
}
