/*
 * Application subclass that, at process start, gives the shared FXContentProvider singleton the
 * application context; it also holds a helper that starts the game SDK and logs whether start
 * succeeded or exited.
 */
package com.soldatec.sdkdemo;

import android.app.Application;
import android.util.Log;

import com.gd.sdk.GDSDK;
import com.gd.sdk.listener.GamedreamerStartListener;
import com.dorratia.util.FXContentProvider;

public class DwxAplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Passes the application context, which lives as long as the process, rather than an
        // activity.
        FXContentProvider.getInstance().setApplicationContext(getApplicationContext());

    }


    private void initSDK() {

        Log.e("DWX_JIAMING","sdk初始化......");
        /**
         * 初始化
         */
        GDSDK.gamedreamerStart(getApplicationContext(), new GamedreamerStartListener() {
            @Override
            public void onSuccess() {
                Log.d("DWX_JIAMING", "SDK初始化成功");
            }

            @Override
            public void onExit() {
                Log.d("DWX_JIAMING", "SDK初始化失败");
            }

        });

    }

}
