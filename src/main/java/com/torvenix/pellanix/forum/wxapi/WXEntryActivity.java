/*
 * Receives WeChat SDK callbacks for login and sharing, turns each result into an EventBus event or
 * a toast, then closes itself. onCreate builds the IWXAPI handle, and onNewIntent passes each new
 * intent to it, which then calls back onResp here. onResp picks one action for each pair of error
 * code and response type; unlisted pairs do nothing.
 */
package com.torvenix.pellanix.forum.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.pellanix.basecommonlib.entity.WXLoginEvent;
import com.pellanix.basecommonlib.entity.WXShareEvent;
import com.pellanix.basecommonlib.entity.WxRespEvent;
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
    // response types: login authorization and message sharing
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    private static final int RETURN_MSG_TYPE_SHARE = 2;

    private IWXAPI iwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Passing true asks the SDK to check the caller's signature; the app id comes from the
        // wx_share_appid resource.
        iwxapi = WXAPIFactory.createWXAPI(this, getString(R.string.wx_share_appid), true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls return this intent rather than the launching one.
        setIntent(intent);
        iwxapi.handleIntent(intent, this);
    }

    /**
     * Requests are ignored and, unlike responses, do not finish the activity.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp bResp) {

        switch (bResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                switch (bResp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        String appCode = null;//code
                        String extraCode = null;//额外的参数
                        try {
                            // If the cast to SendAuth.Resp throws, finish() is only requested and
                            // both values stay null, so the else branch below is taken.
                            appCode = ((SendAuth.Resp) bResp).code;
                            extraCode = ((SendAuth.Resp) bResp).state;
                        } catch (Exception e) {
                            finish();
                        }
                        // Example: state "none" with code "a1" posts WXLoginEvent("a1"); state
                        // "none" with an empty code posts the no-argument form; any other state
                        // goes to the else branch.
                        if(!TextUtils.isEmpty(extraCode) && extraCode.equals("none")) {
                            if(!TextUtils.isEmpty(appCode)) {
                                EventBus.getDefault().post(new WXLoginEvent( appCode));
                            }else{
                                EventBus.getDefault().post(new WXLoginEvent());
                            }
                        }else{
                            // A null or empty state, or any state other than "none", posts the
                            // whole response as a WxRespEvent.
                            EventBus.getDefault().post(new WxRespEvent("登录成功",  ((SendAuth.Resp) bResp)));
                        }
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        EventBus.getDefault().post(new WXShareEvent());
                        Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
                        break;
                }
                break;
            // Denied and cancelled logins post the same no-argument WXLoginEvent as an empty code;
            // denied or cancelled shares only show a toast and post no event.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                switch (bResp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        EventBus.getDefault().post(new WXLoginEvent());
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        Toast.makeText(this, "分享被拒绝", Toast.LENGTH_LONG).show();
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                switch (bResp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        EventBus.getDefault().post(new WXLoginEvent());
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
                        break;
                }
                break;
            default:
                break;
        }
        // Reached after every branch, so each response closes the activity.
        finish();
    }
}
