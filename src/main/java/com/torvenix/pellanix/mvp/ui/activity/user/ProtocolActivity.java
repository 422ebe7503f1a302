/*
 * Shows an agreement page in a WebView under a white action bar. The "Agreement" extra picks the
 * source: 0 or absent loads the bundled protocol.html with a fixed title, and 1 loads the title
 * and address from the "AgreementTitle" and "AgreementUrl" extras. Any other value loads nothing
 * but still sets up the back button.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.basecommonres.view.BamenActionBar;
import com.xytx.alwzs.R;

public class ProtocolActivity extends BamenActivity {

    @BindView(R.id.id_bab_activity_protocol_actionBar)
    BamenActionBar actionBar;

    @BindView(R.id.id_wv_activity_protocol_container)
    WebView protocolContainerWv;

    // 协议类型
    /* 0内置协议页面 1传入的标题与地址 */
    private int agreementType;

    @Override
    public int layoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    public void initView() {
        agreementType = getIntent().getIntExtra("Agreement", 0);
        actionBar.setActionBarBackgroundColor("#FFFFFF");
        actionBar.setBackBtnResource(R.drawable.icon_back_black);
        switch (agreementType){
            case 0:
                actionBar.setMiddleTitle(R.string.protocols,"#000000");
                protocolContainerWv.loadUrl("file:///android_asset/protocol.html");
                break;
            case 1:
                String agreementTitle = getIntent().getStringExtra("AgreementTitle");
                String agreementUrl = getIntent().getStringExtra("AgreementUrl");
                actionBar.setMiddleTitleText(agreementTitle,"#000000");
                // The title and address come straight from the intent; with a missing
                // "AgreementUrl" extra the address passed here is null.
                protocolContainerWv.loadUrl(agreementUrl);
                break;
            default:
                break;
        }
        initBackButton();
    }

    private void initBackButton() {
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The WebView is released first, and it must not be used after this point.
        protocolContainerWv.destroy();
        super.onDestroy();
    }

    @Override
    public String getClassName() {
        return getString(R.string.protocols);
    }
}
