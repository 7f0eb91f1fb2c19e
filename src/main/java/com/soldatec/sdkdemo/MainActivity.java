/*
 * Hosts the full-screen game in a DorratiaWebView and drives the game SDK's start-then-login
 * sequence. onCreate calls startGameView, which requests SDK start, builds the Handler, configures
 * the web view, runs X5 core setup on a worker thread and exposes a CommonApi bridge to page
 * script as gamejqandroid. Login is requested only when SDK start succeeds; on login the user and
 * server are stored as JSON in CommonApi, and only then is the game URL loaded. Lifecycle
 * callbacks are forwarded to GDSDK, and a back press must be confirmed in a dialog before GDSDK
 * may consume it.
 */
package com.soldatec.sdkdemo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import com.alibaba.fastjson.JSON;
import com.gd.sdk.GDSDK;
import com.gd.sdk.dto.Server;
import com.gd.sdk.dto.User;
import com.gd.sdk.listener.GamedreamerLoginListener;
import com.gd.sdk.listener.GamedreamerStartListener;
import com.dorratia.constants.CommonConst;
import com.dorratia.sdk.CommonApi;
import com.dorratia.util.FXContentProvider;
import com.dorratia.webview.DorratiaWebView;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebSettings;

public class MainActivity extends Activity {

    /**
     * Message code posted to mHandler when the X5 core is ready, whether it was just set up or was
     * already there.
     */
    public static int X5_CORE_INITFINISHED = 1;

    public CommonApi commonApi;
    /**
     * Set from the layout in startGameView and shared with FXContentProvider and CommonApi; it is
     * null before then, which initWebViewSettings and onDestroy check.
     */
    private DorratiaWebView gameWebView = null;


    /**
     * The no-argument Handler binds to the looper of the thread that builds it, here the main
     * thread, so messages from the X5 worker are handled on the UI thread.
     */
    public Handler mHandler = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, which fixes the window features.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 不显示程序的标题栏

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_main);

        startGameView();
    }



    public void startGameView() {
        // Requests SDK start first; the login callback reads commonApi and gameWebView, which are
        // assigned further down, so it relies on arriving after this method finishes.
        start();
        // Built before the X5 thread starts below, so that thread can post to it.
        this.initHandler();
        gameWebView = this.findViewById(R.id.gameWebView);
        // Registered with the provider before its settings are applied, so code reaching the view
        // through the provider gets this same instance.
        FXContentProvider.getInstance().setGameWebView(gameWebView);
        this.initWebViewSettings();

        // A scale of 100 shows the page at 100% with no initial zoom.
        gameWebView.setInitialScale(100);

        // X5 setup runs off the UI thread, and its completion comes back through mHandler.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                initX5Core();
            }
        });
        t.start();

        // Bridge object reached by page script; it also receives the login results that initLogin
        // sets.
        this.commonApi = new CommonApi(this, gameWebView);
        //添加游戏(h5)调用 JS 方法名称 gamejqandroid
        gameWebView.addJavascriptInterface(commonApi, "gamejqandroid");
    }

    public void start() {
        /**
         * 初始化
         */
        GDSDK.gamedreamerStart(this, new GamedreamerStartListener() {
            @Override
            public void onSuccess() {
                // Login is requested only after the SDK reports a successful start.
                initLogin();
            }

            @Override
            public void onExit() {
                // If the SDK exits instead of starting, the activity closes.
                finish();
            }
        });
    }



    public void initLogin() {

        /**
         *
         * 登录
         */
        GDSDK.gamedreamerLogin(this, new GamedreamerLoginListener() {
            @Override
            public void onLogin(User user, Server server) {

                // User and server are stored as JSON strings before the game URL loads, so both
                // are in place when the page first runs.
                commonApi.setResult(JSON.toJSONString(user));
                commonApi.setServer(JSON.toJSONString(server));

                gameWebView.loadUrl(CommonConst.MAIN_URL);

                Log.d("DWX_JIAMING", "user:" + JSON.toJSONString(user));
                Log.d("DWX_JIAMING", "server:" + server.toString());
            }
        });
    }


    @SuppressLint("HandlerLeak")
    private void initHandler() {
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                // With no cases, every message, X5_CORE_INITFINISHED included, falls to the
                // default branch and the base handling.
                switch (msg.what) {

                    default:
                        super.handleMessage(msg);
                }
            }

        };
    }


    /**
     * 初始化腾讯X5浏览器
     */
    private void initX5Core() {
        QbSdk.PreInitCallback cb = null;
        // If the TBS core is already initialized, the ready message is sent at once; otherwise it
        // is sent from the callback once initX5Environment reports the view set up.
        if (!QbSdk.isTbsCoreInited()) {
            cb = new QbSdk.PreInitCallback() {
                @Override
                public void onViewInitFinished(boolean arg0) {
                    // The message is sent whatever arg0 holds, so it marks completion rather than
                    // success.
                    Message message = new Message();
                    message.what = X5_CORE_INITFINISHED;
                    mHandler.sendMessage(message);

                }

                @Override
                public void onCoreInitFinished() {

                }
            };
            QbSdk.initX5Environment(getApplicationContext(), cb);
        } else {
            Message message = new Message();
            message.what = X5_CORE_INITFINISHED;
            mHandler.sendMessage(message);
        }

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle callback runs the base method first, then forwards to GDSDK.
        GDSDK.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GDSDK.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GDSDK.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GDSDK.onStop(this);
    }


    @Override
    public void onBackPressed() {
        // Closing needs confirmation: only 是 goes on to alertSubmit, while 否 just dismisses the
        // dialog.
        new AlertDialog.Builder(this).setTitle("確定")
                .setMessage("是否確認關閉遊戲？")
                .setPositiveButton("是",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                MainActivity.this.alertSubmit();

                            }

                        }).setNegativeButton("否", null).show();


    }


    public void alertSubmit() {

        // GDSDK gets the back press first; the default handling, which finishes the activity, runs
        // only when it returns false.
        if (!GDSDK.onBackPressed()) {
            super.onBackPressed();
        }

    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 设置webview配置路径
     */
    private void initWebViewSettings() {

        if (gameWebView != null) {
            WebSettings webSetting = gameWebView.getSettings();

            // getDir creates the directory if it is missing.
            String appCachePath = getDir("appcache", MODE_PRIVATE).getPath();
            // Cache, database and geolocation data each get their own private app directory.
            webSetting.setAppCachePath(appCachePath);
            webSetting.setDatabasePath(getDir("databases", MODE_PRIVATE).getPath());
            webSetting.setGeolocationDatabasePath(getDir("geolocation", MODE_PRIVATE)
                    .getPath());

            // createInstance runs before getInstance so that there is an instance to sync.
            CookieSyncManager.createInstance(this);
            CookieSyncManager.getInstance().sync();
        }

    }

    public void exitGame() {
        // finish leads to onDestroy, where the web view and SDK are torn down.
        finish();
    }

    @Override
    protected void onDestroy() {

        // The web view is destroyed before GDSDK.onDestroy and before the base call.
        if (gameWebView != null) {
            gameWebView.destroy();
        }

        GDSDK.onDestroy(this);

        super.onDestroy();
    }

    /**
     * WebStorage web存储
     */
    @SuppressLint("NewApi")
    public void clearCookies() {
        // Uses android.webkit's WebStorage and CookieManager, not the X5 classes that supply the
        // game view's settings.
        WebStorage webStorage = WebStorage.getInstance();
        webStorage.deleteAllData();

        CookieManager cookieManager = CookieManager.getInstance();

        // From Lollipop on, cookies are removed with the asynchronous call; below that, the older
        // call runs after a sync manager is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A null callback means the removal result is not reported.
            cookieManager.removeAllCookies(null);
        } else {
            CookieSyncManager.createInstance(this);
            cookieManager.removeAllCookie();
        }


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        }
    }


}
