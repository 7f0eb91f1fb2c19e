/*
 * Holds the SDK's shared constants: request parameter keys, layout reference sizes, logo names,
 * server base addresses, plugin file and class names, and network type codes. The class has only
 * static fields and no methods. Most fields are final, but the logo names, GD_CONFIG_INFO and
 * ERR_LOG_URL are not, so code can reassign them at runtime and every reader sees the new value.
 */
package com.gd.sdk.util;

public class GDConstants {
	public static final String GD_GAME_KEY = "YOUR_GAME_KEY";
	public static final String GD_JSON_NAME = "google_services";
	public static final String GD_PLATFROM_GOOGLE = "Google";
	/**
	 * The GD_PARAMS_ fields are parameter key names, not the values sent under those keys.
	 */
	public static final String GD_PARAMS_TIMESTAMP = "timestamp";
	public static final String GD_PARAMS_LANGUAGE = "language";
	public static final String GD_PARAMS_PLATFORM = "platform";
	public static final String GD_PARAMS_GAMECODE = "gamecode";
	public static final String GD_PARAMS_VERSION = "version";
	public static final String GD_PARAMS_SIGNATURE = "signature";
	public static final String GD_PARAMS_SDK_VERSION = "sdkVersion";
	public static final String GD_PARAMS_COMEFROM = "comefrom";

	/**
	 * Declared as float, so dividing an int screen size by them gives a fractional result; for
	 * example, 720 / designWidth is about 0.667 rather than 0.
	 */
	public final static float designWidth = 1080.0f;
	public final static float designHeight = 1920.0f;
	/**
	 * The window size is square, 1020 by 1020, which is 60 less than designWidth on each side.
	 */
	public final static float designWindowWidth = 1020.0f;
	public final static float designWindowHeight = 1020.0f;
	
	public static String PG_LOGO_LANDSCAPE = "pg_logo_landscape";
	public static String PG_LOGO_PORTRAIT = "pg_logo_portrait";
	public static String GD_LOGO_LANDSCAPE = "gd_logo_landscape";
	public static String GD_LOGO_PORTRAIT = "gd_logo_portrait";
	public static String OM_LOGO_LANDSCAPE = "om_logo_landscape";
	public static String OM_LOGO_PORTRAIT = "om_logo_portrait";

	/**
	 * Built on the same host as GD_XMDATA but written out in full, so changing GD_XMDATA does not
	 * change this address.
	 */
	public static String GD_CONFIG_INFO = "https://data.vendor-a.example/mobile/get/config";
	/**
	 * Four data hosts, each matched by a log host below with the same domain and a log prefix in
	 * place of the data prefix.
	 */
	public static final String GD_XMDATA = "https://data.vendor-a.example";
	public static final String GD_XMDATA_ORIGINMOOD = "https://data.vendor-b.example";
	public static final String GD_XMDATA_POSEIDON = "https://data.vendor-c.example";
	public static final String GD_XMDATA_TW = "https://twdata.vendor-a.example";

	public static final String GD_XMLOG = "https://log.vendor-a.example";
	public static final String GD_XMLOG_ORIGINMOOD = "https://log.vendor-b.example";
	public static final String GD_XMLOG_POSEIDON = "https://log.vendor-c.example";
	public static final String GD_XMLOG_TW = "https://twlog.vendor-a.example";
	/**
	 * A path under the GD_XMLOG host, again written out in full rather than built from that
	 * constant.
	 */
	public static String ERR_LOG_URL ="https://log.vendor-a.example/errorlog/sdk";

	
	public static final int GD_REQUEST_TYPE_GET_CONFIG = 1;

	//預設的 error code & message
	public static final String GD_VALUE_CODE = "code";
	public static final String GD_VALUE_MESSAGE = "message";

	//the file name of sdk plugin
	public static final String GD_PLUGIN_NAME = "gdmini.apk";
	/**
	 * Must stay equal to GD_PLUGIN_NAME without its ".apk" suffix; the two are not derived from
	 * each other.
	 */
	public static final String GD_PLUGIN_NAMe_NO_SUFFIX = "gdmini";

	//the classPath of plugin
	public static final String GD_INIT_CLASS = "com.gd.platform.app.GDApp";
	/**
	 * GD_INIT_CLASS and GD_ACTION_CLASS hold the same fully qualified name. The compiler does not
	 * check these strings, so renaming or moving one of these classes means editing its string
	 * here as well.
	 */
	public static final String GD_ACTION_CLASS = "com.gd.platform.app.GDApp";
	public static final String GD_CS_CLASS = "com.gd.platform.activity.GdCsCenterActivity";
	public static final String GD_LOGIN_CLASS = "com.gd.platform.activity.GdSdkLoginActivity";
	public static final String GD_SHARE_FACEBOOK_CLASS = "com.gd.platform.activity.GdFacebookShareActivity";
	public static final String GD_FACEBOOK_IMAGE_SHARE = "com.gd.platform.activity.GdFacebookImageShareActivity";
	public static final String GD_FACEBOOK_APP_INVITE_CLASS = "com.gd.platform.activity.GdFacebookAppInviteActivity";
	public static final String GD_FACEBOOK_GET_APP_REQUESTS = "com.gd.platform.activity.GdFacebookGetAppRequestsActivity";
	public static final String GD_FACEBOOK_INVITE_FRIEND_CLASS = "com.gd.platform.activity.GdFacebookInviteFriendsActivity";
	public static final String GD_FACEBOOK_GET_INVITABLE_FRIEND_CLASS = "com.gd.platform.activity.GdFacebookGetInvitableFriActivity";
	public static final String GD_PAY_CLASS = "com.gd.platform.activity.GdPayActivity";
	public static final String GD_MEMBER_CLASS = "com.gd.platform.activity.GdMemberCenterActivity";

	/**
	 * Unlike its neighbours, this name points into the com.gd.sdk package rather than
	 * com.gd.platform.
	 */
	public static final String GD_AD_CLASS = "com.gd.sdk.ad.GDAD";
	public static final String GD_SINGLE_PAY_CLASS = "com.gd.platform.activity.GdSingleGooglePlayActivity";
	public static final String GD_CHECK_PURCHASE_CLASS = "com.gd.platform.activity.GdCheckPurchaseActivity";
	public static final String GD_CHECK_SERVER_CLASS = "com.gd.platform.activity.GdCheckUserServerActivity";
	public static final String GD_SERVER_LIST_CLASS = "com.gd.platform.activity.GdServerActivity";




	//回傳錯誤訊息用
	public static final int GD_ERR_LOG = 501;

	/**
	 * Ends in a question mark, so text joined onto it falls in the query string.
	 */
	public static final String LINE_SHARE_URL = "https://line.me/R/msg/text/?";

	/**
	 * Code 101 is different from GD_ERR_LOG (501) and GD_REQUEST_TYPE_GET_CONFIG (1).
	 */
	public static final int GD_PERMISSION_CHECK_VERSION_REQUEST_CODE = 101;
	public static final String GD_INTENT_PERMISSION = "permission_list";

	public static final String GD_VALUE_ANDROID = "android";


	// 網路狀態
	public static final int EFUNFUN_TYPE_WIFI      = 50;
	public static final int EFUNFUN_TYPE_MOBILE    = 51;

	/**
	 * The codes follow on from the Wi-Fi and mobile values 50 and 51. They are not in ascending
	 * order as declared, but all are distinct, and 99 stands apart for the unknown case.
	 */
	public static final int NETWORK_TYPE_GPRS     = 52;
	public static final int NETWORK_TYPE_EDGE     = 53;
	public static final int NETWORK_TYPE_CDMA     = 54;
	public static final int NETWORK_TYPE_EVDO_0   = 61;
	public static final int NETWORK_TYPE_EVDO_A   = 62;
	public static final int NETWORK_TYPE_EVDO_B   = 63;
	public static final int NETWORK_TYPE_1xRTT    = 59;
	public static final int NETWORK_TYPE_IDEN     = 55;
	public static final int NETWORK_TYPE_UMTS     = 60;
	public static final int NETWORK_TYPE_EHRPD    = 71;
	public static final int NETWORK_TYPE_LTE      = 70;
	public static final int NETWORK_TYPE_HSPA     = 66;
	public static final int NETWORK_TYPE_HSDPA    = 64;
	public static final int NETWORK_TYPE_HSUPA    = 65;
	public static final int NETWORK_TYPE_HSPAP    = 67;
	public static final int NETWORK_TYPE_UNKNOWN  = 99;

}
