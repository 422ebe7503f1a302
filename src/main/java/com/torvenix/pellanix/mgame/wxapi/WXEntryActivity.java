/*
 * Receives the results WeChat sends back after a share or login and turns them into EventBus
 * events or toasts. onCreate creates an IWXAPI for the app id from resources. When a new intent
 * arrives, onNewIntent passes it to handleIntent, which calls back onReq or onResp on this class.
 * onResp sorts by error code first and command type second. It calls finish() at its end for every
 * response, so the activity does not stay open after one.
 */
package com.torvenix.pellanix.mgame.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.pellanix.basecommonlib.entity.WXLoginEvent;
import com.pellanix.basecommonlib.entity.WXShareEvent;
import com.pellanix.basecommonlib.entity.WxRespEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.xytx.alwzs.R;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

    /**
     * 微信登录分享
     */
    private IWXAPI iwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        iwxapi = WXAPIFactory.createWXAPI(this, getString(R.string.wx_share_appid), true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the latest result instead of the intent that
        // first launched the activity.
        setIntent(intent);
        //onResp中先判断返回状态，再判断类型是分享还是登录，分别处理
        iwxapi.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        //发送事件消息
                        EventBus.getDefault().post(new WXShareEvent());
                        Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
                        break;
                    // For a successful login, the state field of SendAuth.Resp picks the event.
                    // State "none" posts a WXLoginEvent carrying the auth code, or an
                    // argument-less one when the code is blank. Any other state, including null,
                    // posts a WxRespEvent with the whole response.
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        String isAuth = null;
                        String code = null;
                        try {
                            code = ((SendAuth.Resp) baseResp).code;
                            isAuth = ((SendAuth.Resp) baseResp).state;

                        } catch (Exception e) {
                             finish();
                        }

                        if (!TextUtils.isEmpty(isAuth) && isAuth.equals("none")) {

                            if (!TextUtils.isEmpty(code)) {
                                EventBus.getDefault().post(new WXLoginEvent(code));
                            } else {
                                EventBus.getDefault().post(new WXLoginEvent());
                            }
                        } else {
                            EventBus.getDefault().post(new WxRespEvent("登录成功", ((SendAuth.Resp) baseResp)));
                        }
                        break;
                }
                break;
            // Cancelled and denied logins both post the same argument-less WXLoginEvent used above
            // when no code came back, so listeners get one signal for every login without a code.
            // For shares these cases only show a toast and post nothing.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
                        break;
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        EventBus.getDefault().post(new WXLoginEvent());
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        Toast.makeText(this, "分享被拒绝", Toast.LENGTH_LONG).show();
                        break;
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        EventBus.getDefault().post(new WXLoginEvent());
                        break;
                }
                break;
            // Other error codes reach finish() with no event or toast, so a listener waiting for a
            // login result receives nothing.
            default:
                break;

        }
        finish();
    }
}
