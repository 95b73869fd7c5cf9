/*
 * Receives the WeChat SDK's callbacks through IWXAPI.handleIntent, both on first creation and when
 * a new intent reaches the running screen. A successful authorisation with a non-empty code shows
 * a loading dialog and passes the code to the presenter. The screen then stays open until the
 * presenter calls back with success or error, and each callback dismisses the dialog and finishes.
 * Every other request or response finishes the screen at once. Auth failures first show a toast.
 */
package com.cn.teltero.wxapi;

import android.content.Intent;
import android.text.TextUtils;

import com.cn.teltero.base.BaseActivity;
import com.cn.teltero.contract.WechatLoginContract;
import com.cn.teltero.model.bean.User;
import com.cn.teltero.presenter.WechatLoginPresenter;
import com.cn.teltero.utils.WeChatUtil;
import com.cn.teltero.utils.rx.ApiException;
import com.cn.teltero.utils.xframe.widget.XToast;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Where the WeChat SDK delivers its answers. The answer to WeChatUtil.loginWechat (a SendAuth.Resp
 * with a code) binds WeChat to the engineer through app/saveOpenId; the answers to shares need
 * nothing and just close this screen. It has no layout of its own.
 */
public class WXEntryActivity extends BaseActivity<WechatLoginPresenter> implements WechatLoginContract.View, IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void initPresenter() {
        mPresenter = new WechatLoginPresenter();
    }

    @Override
    protected void initView() {
        // The API object must exist before handleIntent runs, both here and in onNewIntent.
        api = WXAPIFactory.createWXAPI(this, WeChatUtil.APP_ID, false);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent, so later getIntent calls see this delivery rather than the first
        // one.
        setIntent(intent);
        // Guards against a new intent arriving before initView has created the API.
        if (api != null)
            handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // false: not a message from WeChat, so nothing will call onResp.
        if (!api.handleIntent(intent, this))
            finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only auth responses carry a code. Share responses and any other type skip this block and
        // just finish.
        if (baseResp instanceof SendAuth.Resp) {
            String code = ((SendAuth.Resp) baseResp).code;
            // Both conditions are required: an OK errCode with an empty code still counts as a
            // failure.
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK && !TextUtils.isEmpty(code)) {
                showLoadingDialog();
                mPresenter.saveOpenId(code);
                // Returns without finishing, so the screen stays up until saveOpenIdSuccess or
                // error closes it.
                return;
            }
            // A user cancel gets its own toast, and every other error code gets the generic
            // failure one.
            XToast.normal(baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消微信授权" : "微信授权失败");
        }
        finish();
    }

    @Override
    protected int getLayoutId() {
        // Zero means no layout, so the screen only handles the intent and closes.
        return 0;
    }

    @Override
    public void error(ApiException e) {
        dismissDialog();
        XToast.normal(e.message);
        finish();
    }

    @Override
    public void saveOpenIdSuccess() {
        dismissDialog();
        XToast.normal("微信绑定成功！");
        finish();
    }

    @Override
    public void finishLogin() {
        finish();
    }

    @Override
    public void toBindPhone(User user) {
        finish();
    }
}
