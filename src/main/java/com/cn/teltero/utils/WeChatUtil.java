/*
 * Holds one IWXAPI registered under APP_ID for the application context. Each share or login builds
 * a request object and hands it to send, which shows a toast when the request is refused.
 */
package com.cn.teltero.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cn.teltero.R;
import com.cn.teltero.common.EnvironmentConstant;
import com.cn.teltero.utils.xframe.widget.XToast;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享与登录，经由微信 SDK 交给微信客户端。The answers of WeChat come back to
 * wxapi.WXEntryActivity.
 */
public class WeChatUtil {
    /** 微信开放平台 AppID */
    public static final String APP_ID = "YOUR_WX_APP_ID";
    /** 客户付款小程序的原始ID */
    private static final String MINI_PROGRAM_ID = "YOUR_WX_MINI_PROGRAM_ID";
    /** 小程序中的订单支付页 */
    private static final String MINI_PROGRAM_PAY_PAGE = "pages/order/pay";

    /**
     * Built lazily and then shared by the whole process.
     */
    private static WeChatUtil instance;

    private final Context context;
    private final IWXAPI api;

    private WeChatUtil(Context context) {
        // The application context is kept so the singleton never holds on to an activity.
        this.context = context.getApplicationContext();
        // The third argument asks the SDK to check the app's signature.
        api = WXAPIFactory.createWXAPI(this.context, APP_ID, true);
        // Registration happens once, when the instance is built, so it always comes before any
        // request.
        api.registerApp(APP_ID);
    }

    /**
     * Synchronized so concurrent first callers get the same instance. Only the first caller's
     * context is used.
     */
    public static synchronized WeChatUtil instance(Context context) {
        if (instance == null) {
            instance = new WeChatUtil(context);
        }
        return instance;
    }

    /**
     * Sends the customer the pay page of the mini program for this order, with the engineer who
     * shares it. Older WeChat versions open the web report page instead.
     */
    public void shareSmallWx(String orderId, Long engineerId) {
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = EnvironmentConstant.BASE_URL_ONLINE;
        // Targets the released build of the mini program.
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgram.userName = MINI_PROGRAM_ID;
        // orderId A1 and engineerId 7 give pages/order/pay?orderId=A1&engineerId=7. A null
        // engineerId is written as "null".
        miniProgram.path = MINI_PROGRAM_PAY_PAGE + "?orderId=" + orderId + "&engineerId=" + engineerId;
        WXMediaMessage message = new WXMediaMessage(miniProgram);
        message.title = "车况检测订单支付";
        message.description = "订单号：" + orderId;
        setThumb(message);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A type tag followed by the current milliseconds; the response carries it back to tell
        // requests apart.
        req.transaction = buildTransaction("miniProgram");
        req.message = message;
        // 小程序只能分享到会话
        req.scene = SendMessageToWX.Req.WXSceneSession;
        send(req);
    }

    /**
     * Shares a web page link.
     *
     * @param scene SendMessageToWX.Req.WXSceneSession (0) to a chat, WXSceneTimeline (1) to moments
     */
    public void shareHttp(int scene, String title, String content, String url) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = content;
        setThumb(message);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = message;
        // The scene is passed through as given, with no check.
        req.scene = scene;
        send(req);
    }

    /**
     * Asks WeChat for an authorization code; WXEntryActivity receives it.
     */
    public void loginWechat() {
        SendAuth.Req req = new SendAuth.Req();
        // WeChat returns state along with the code, so the answer can be matched to this request.
        req.scope = "snsapi_userinfo";
        req.state = "teltero_wx_login";
        send(req);
    }

    private void send(BaseReq req) {
        // sendReq returns false when the request does not reach the client. The toast is the only
        // feedback.
        if (!api.sendReq(req)) {
            XToast.normal("请先安装最新版微信");
        }
    }

    /**
     * The app icon as the card's picture.
     */
    private void setThumb(WXMediaMessage message) {
        // decodeResource returns null when the icon can't be decoded as a bitmap; the card is then
        // sent without a picture.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        if (thumb != null) {
            message.setThumbImage(thumb);
        }
    }

    private static String buildTransaction(String type) {
        return type + System.currentTimeMillis();
    }
}
