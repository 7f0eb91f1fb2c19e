/*
 * A game web view built on the X5 WebView classes. The attribute-set constructor installs a link
 * handler and turns on JavaScript, DOM storage, caching, zoom and file access. The handler sends
 * non-http links to outside apps through the application context stored in FXContentProvider, so
 * that context must be set before such a link is followed. When CommonConst.DEBUG_MODEL is true,
 * process and core details are drawn over each child.
 */
package com.dorratia.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorratia.constants.CommonConst;
import com.dorratia.util.FXContentProvider;
import com.i18n.Messages;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * @Description  webview
 */
public class DorratiaWebView extends WebView {


    TextView title;


    private WebViewClient client = new WebViewClient() {
        /**
         * 非http链接交给外部应用打开，http链接在当前webview中加载
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Any URL starting with "http" (https too) returns false and loads in this view;
            // others, such as tel:123, are sent out as ACTION_VIEW intents.
            if (!url.startsWith("http")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                    // NEW_TASK is required because the activity is started from an application
                    // context rather than an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    FXContentProvider.getInstance().getApplicationContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(FXContentProvider.getInstance().getApplicationContext(),
                            Messages.getString("start_3rdpart_app_warning"), Toast.LENGTH_LONG).show();
                }
                return true;
            }
            return false;
        }
    };

    /**
     * This constructor installs neither the client nor the settings. Only the attribute-set
     * constructor, used when inflating from a layout, does.
     */
    public DorratiaWebView(Context context) {
        super(context);
        setBackgroundColor(85621);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public DorratiaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setWebViewClient(client);
        initWebViewSettings();
        this.getView().setClickable(true);

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSettings() {
        WebSettings webSetting = this.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // 允许js自动弹出窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // 允许访问文件
        webSetting.setAllowFileAccess(true);
        // 设置自适应屏幕大小
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 支持缩放
        webSetting.setSupportZoom(true);
        // 启用内置缩放
        webSetting.setBuiltInZoomControls(true);
        // 支持viewport
        webSetting.setUseWideViewPort(true);
        // 多窗口
        webSetting.setSupportMultipleWindows(false);
        // The app cache gets Long.MAX_VALUE as its size limit. With LOAD_DEFAULT, cached content
        // is used while valid and fetched from the network otherwise.
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean r;
        // Both branches draw the child first. The debug branch then paints text on top, between
        // save and restore, so canvas state changes do not carry into later draws.
        if (!CommonConst.DEBUG_MODEL) {
            r = super.drawChild(canvas, child, drawingTime);
        } else {
            r = super.drawChild(canvas, child, drawingTime);
            canvas.save();
            Paint paint = new Paint();
            // 半透明红色
            paint.setColor(0x7FFF0000);
            paint.setTextSize(24);
            paint.setAntiAlias(true);
            // A non-null X5 extension means the X5 core is in use, so its version is shown;
            // otherwise the label reads "Sys Core".
            if (getX5WebViewExtension() != null) {
                canvas.drawText(this.getContext().getPackageName() + "-pid:"
                        + android.os.Process.myPid(), 10, 50, paint);
                canvas.drawText("X5  Core:" + QbSdk.getTbsVersion(this.getContext()),
                        10, 100, paint);
            } else {
                canvas.drawText(this.getContext().getPackageName() + "-pid:"
                        + android.os.Process.myPid(), 10, 50, paint);
                canvas.drawText("Sys Core", 10, 100, paint);
            }
            // The text lines sit 50 pixels apart at x 10: package and pid at y 50, core at 100,
            // manufacturer at 150 and model at 200.
            canvas.drawText(Build.MANUFACTURER, 10, 150, paint);
            canvas.drawText(Build.MODEL, 10, 200, paint);
            canvas.restore();
        }
        return r;
    }

}
