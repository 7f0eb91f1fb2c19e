/*
 * Connects the game page's JavaScript to GDSDK. Methods marked @JavascriptInterface are called
 * from the page, parse its JSON arguments with fastjson, and forward the values to GDSDK along
 * with the held activity. Login and the member-center logout hand control back to MainActivity.
 * The server check reports to the page by loading a javascript: URL that calls the page's
 * sendCallBack function. The user and server JSON strings are only stored here, so the page can
 * set them and read them back later.
 */
package com.dorratia.sdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gd.sdk.GDSDK;
import com.gd.sdk.dto.Server;
import com.gd.sdk.listener.GamedreamerCheckServerControlByGameListener;
import com.gd.sdk.listener.GamedreamerFacebookShareListener;
import com.gd.sdk.listener.GamedreamerMemberListener;
import com.gd.sdk.listener.GamedreamerPayListener;
import com.gd.sdk.share.GDShareFacebookContent;
import com.dorratia.constants.CommonConst;
import com.dorratia.util.JSONUtil;
import com.dorratia.webview.DorratiaWebView;
import com.soldatec.sdkdemo.MainActivity;

import java.util.HashMap;

/**
 * @Description sdk的接口定义
 */
public class CommonApi {

    /**
     * Must be a MainActivity instance, because doLogin and the member-center logout callback cast
     * it.
     */
    public Activity activity;
    /**
     * Used for the javascript: callbacks to the page and for reloading the main page after logout.
     */
    public DorratiaWebView gameView;
    private String isServer;
    /**
     * These hold raw JSON strings between a page call to setResult or setServer and a later get
     * call. Both start as null, so a get before the matching set returns null.
     */
    private String jsonServer;
    private String jsonUser;


    public CommonApi(Activity activity, DorratiaWebView gameView) {
        this.activity = activity;
        this.gameView = gameView;
    }


    public void setIsServer(String isServer) {
        this.isServer = isServer;
    }


    @JavascriptInterface
    public String getIsServer() {
        return isServer;
    }

    @JavascriptInterface
    public void doLogin() {
        ((MainActivity) activity).initLogin();
    }


    //记录登录完成后的用户信息（json字符串），供下一步使用

    @JavascriptInterface
    public void setResult(String jsonStr) {
        // 用户信息可能包含登录凭证，不写入日志
        Log.d(CommonConst.TAG, "send msg is: [user info]");
        // The string is stored as given and is not parsed, so getResult hands back exactly what
        // the page sent.
        this.jsonUser = jsonStr;
    }

    //获取返回数据,返回用户登录时的json字符串
    @JavascriptInterface
    public String getResult() {
        Log.d(CommonConst.TAG, "send msg is: [user info]");
        return jsonUser;
    }


    //保存服务器信息（json字符串）
    @JavascriptInterface
    public void setServer(String jsonServer) {
        Log.d(CommonConst.TAG, "send msg is:" + jsonServer);
        this.jsonServer = jsonServer;
    }

    //获取服务器信息
    @JavascriptInterface
    public String getServer() {
        Log.d(CommonConst.TAG, "send msg is:" + jsonServer);
        return jsonServer;
    }


    //检查服务器状态，结果通过sendCallBack回传给页面
    // 参数为包含uid、serverCode的json

    @JavascriptInterface
    public void checkServerState(String jsonStr) {
        Log.d(CommonConst.TAG, "收到的服务器信息:" + jsonStr);
        // The cast requires the top level to be a JSON object, for example
        // {"uid":123,"serverCode":"s1"}. Values go through toString, so uid 123 becomes "123", and
        // a missing key throws NullPointerException.
        JSONObject jsonObject = (JSONObject) JSON.parse(jsonStr);
        HashMap<String, String> map = new HashMap<String, String>();

        // The page's uid key is renamed to userId in the map passed to the SDK.
        map.put("userId", jsonObject.get("uid").toString());
        map.put("serverCode", jsonObject.get("serverCode").toString());
        // The result is not returned. It arrives later through this listener and is pushed to the
        // page.
        GDSDK.gamedreamerCheckServer(activity, map, new GamedreamerCheckServerControlByGameListener() {
            @Override
            public void onCheckServerSuccess(Server server) {
                JSONObject result = new JSONObject();
                result.put("result", "1");//校验成功

                String resultJson = JSON.toJSONString(result);
                Log.d(CommonConst.TAG, "校验服务器成功:" + resultJson);

                // This builds, for example, javascript:sendCallBack({"result":"1"}), with the
                // object literal in the call, so the page receives an object rather than a string.
                gameView.loadUrl("javascript:sendCallBack(" + resultJson + ")");
            }


            @Override
            public void onCheckServerFail(String failMsg) {
                JSONObject result = new JSONObject();
                result.put("result", "0");//校验失败

                String resultJson = JSON.toJSONString(result);

                // failMsg is not forwarded; the page only sees result "0".
                gameView.loadUrl("javascript:sendCallBack(" + resultJson + ")");
            }
        });

    }


    /**
     * 创建角色信息
     * 参数为包含roleId、roleName的json
     */
    @JavascriptInterface
    public void createRole(String jsonStr) {
        Log.d(CommonConst.TAG, "创建角色信息:" + jsonStr);
        // Both roleId and roleName are required. Each is converted with toString, so a numeric
        // roleId such as 42 is sent as "42".
        JSONObject jsonObject = (JSONObject) JSON.parse(jsonStr);
        String roleId = jsonObject.get("roleId").toString();
        String roleName = jsonObject.get("roleName").toString();
        GDSDK.gamedreamerNewRoleName(activity, roleId, roleName);
    }


    /**
     * 游戏内进入角色的时候调用
     * 参数为包含roleId、roleName、roleLevel的json
     */
    @JavascriptInterface
    public void selectRole(String jsonStr) {
        Log.d(CommonConst.TAG, "选择角色信息:" + jsonStr);
        JSONObject jsonObject = (JSONObject) JSON.parse(jsonStr);
        String roleId = jsonObject.get("roleId").toString();
        String roleName = jsonObject.get("roleName").toString();
        // roleLevel is also passed as a string, so level 10 becomes "10".
        String roleLevel = jsonObject.get("roleLevel").toString();
        GDSDK.gamedreamerSaveRoleName(activity, roleId, roleName, roleLevel);
    }


    /**
     * 进入会员中心，回调处理用户退出
     */

    @JavascriptInterface
    public void vipCenter() {
        // Only the logout event is handled. The view reloads MAIN_URL first, and then
        // MainActivity.startGameView runs.
        GDSDK.gamedreamerMemberCenter(activity, new GamedreamerMemberListener() {
            @Override
            public void onLogout() {
                gameView.loadUrl(CommonConst.MAIN_URL);
                MainActivity main = (MainActivity) activity;
                main.startGameView();
            }
        });

    }


    //发起单次购买
    //参数为包含proItemId的json

    @JavascriptInterface
    public void doPay(String jsonStr) {
        Log.d(CommonConst.TAG, "充值回调是:" + jsonStr);
        JSONObject jsonObject = (JSONObject) JSON.parse(jsonStr);
        HashMap<String, String> map = new HashMap<String, String>();

        // The key spelling changes from proItemId in the page JSON to proItemid in the SDK map.
        map.put("proItemid", jsonObject.get("proItemId").toString());

        GDSDK.gamedreamerSinglePay(activity, map, new GamedreamerPayListener() {

            @Override
            public void onPayResult(boolean isSuccess, int point) {

                if (isSuccess) {
                    Log.d(CommonConst.TAG, "支付成功了.....");
                } else {
                    Log.d(CommonConst.TAG, "支付失败了.....");
                }
            }
        });
    }


    /**
     * 记录游戏事件
     */
    @JavascriptInterface
    public void gameEvent(String eventType, String jsonStr) {
        // JSONUtil.JSONToMap returns null for invalid JSON or for an object with no keys, and that
        // null is passed to the SDK as it is.
        GDSDK.gamedreamerEvent(activity, eventType, JSONUtil.JSONToMap(jsonStr));
    }

    /**
     * 显示客服中心
     *
     * @param serverId 客服中心的显示，需要传递服务器id
     */
    @JavascriptInterface
    public void CustomerService(String serverId) {
        HashMap<String, String> map = new HashMap<String, String>();
        // serverCode is always put into the map, but the map is only handed to the SDK when
        // isServer is non-null.
        map.put("serverCode", serverId);

        if (getIsServer() != null) {
            GDSDK.gamedreamerCs(activity).setParams(map).show();
        } else {
            GDSDK.gamedreamerCs(activity).show();
        }

    }

    //分享链接
    public void shareFaceBook() {
        // This is not a bridge method. It shares a fixed link, and the listener shows a success
        // toast for code 1 and a failure toast for any other code.
        GDShareFacebookContent content = new GDShareFacebookContent();
        content.setLinkUrl("http://www.baidu.com");
        //分享的内容，只是分享的链接
        GDSDK.gamedreamerFacebookShare(activity, content, new GamedreamerFacebookShareListener() {

            @Override
            public void onFacebookShare(int code) {
                if (code == 1) {
                    Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, "分享失败", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void shareFaceBookImg() {
        // The drawable is looked up by name at runtime; getIdentifier returns 0 when no drawable
        // of that name exists.
        Bitmap sharedPhoto = BitmapFactory
                .decodeResource(
                        activity.getResources(),
                        activity.getResources().getIdentifier(
                                "gd_logo_landscape", "drawable",
                                activity.getPackageName()
                        )
                );

        //分享图片的方式的方法：
        GDSDK.gamedreamerFacebookShareImage(activity, sharedPhoto, new GamedreamerFacebookShareListener() {
            @Override
            public void onFacebookShare(int code) {
                // Only success (code 1) shows a toast here; other codes produce no message, unlike
                // the link share.
                if (code == 1) {
                    Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG).show();
                }
            }
        });

    }


    //退出登录的代码;
    public void loginOut() {
        // loginOut, checkPurchase and lineShare have no @JavascriptInterface annotation, so the
        // page cannot call them; each one only forwards to GDSDK.
        GDSDK.gamedreamerLogout(activity);
    }

    //检查商品的代码
    public void checkPurchase() {
        GDSDK.gamedreamerCheckPurchase(activity);
    }

    //LINE分享
    public void lineShare(String shareText) {
        GDSDK.gamedreamerLineShare(activity, shareText);
    }

}
