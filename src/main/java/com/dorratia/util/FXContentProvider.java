/*
 * A process-wide singleton holding the game web view, an application context and a URL string, so
 * that code without direct references can reach them. DorratiaWebView's link handler is one such
 * user. The fields start as an empty string or null and must be filled through the setters before
 * use.
 */
package com.dorratia.util;

import android.content.Context;

import com.dorratia.webview.DorratiaWebView;

public class FXContentProvider {

    private final static FXContentProvider INSTANCE = new FXContentProvider();
    private String currentLoadUrl = "";
    private DorratiaWebView gameWebView = null;
    private Context applicationContext = null;

    private FXContentProvider() {

    }

    public static FXContentProvider getInstance() {
        return INSTANCE;
    }


    public String getCurrentLoadUrl() {
        return currentLoadUrl;
    }

    public void setCurrentLoadUrl(String currentLoadUrl) {
        this.currentLoadUrl = currentLoadUrl;
    }

    public DorratiaWebView getGameWebView() {
        return gameWebView;
    }

    public void setGameWebView(DorratiaWebView gameWebView) {
        this.gameWebView = gameWebView;
    }

    /**
     * Until a web view has been registered, this does nothing and gives no error.
     */
    public void loadUrl(String url) {
        if (null != gameWebView)
            gameWebView.loadUrl(url);
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public void setApplicationContext(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

}
