/*
 * Shared settings: the log tag, the game page URL that is reloaded after logout, and the switch
 * for the debug drawing overlay.
 */
package com.dorratia.constants;

/**
 * @Description 常量定义
 */
public class CommonConst {


    public static final String TAG = "DWX_DEVLOG";

    public static String MAIN_URL = "http://cdn-game.example/indexandroid.html?sn=android_qile";

    public static boolean DEBUG_MODEL = false;

}
