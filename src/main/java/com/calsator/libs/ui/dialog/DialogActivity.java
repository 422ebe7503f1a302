/*
 * Asks the user before an ad action goes ahead. It reads the AdvertModel under the bean key,
 * centres its window at full screen width and offers two buttons. The first button only closes the
 * screen; the second passes the model to AdDispatcher and then closes.
 */
package com.calsator.libs.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.calsator.libs.R;
import com.calsator.libs.b.AdDispatcher;
import com.calsator.libs.bean.AdvertModel;
import com.calsator.libs.utils.ScreenUtil2;

public class DialogActivity extends Activity implements View.OnClickListener {

    private AdvertModel advert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qys_dialog_plugin);

        // The model is null when the extra is absent, and it is passed to dispatch exactly as
        // read.
        advert = (AdvertModel) getIntent().getSerializableExtra("bean");

        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Only the width changes, to the full screen width; the other window attributes keep their
        // current values.
        layoutParams.width = ScreenUtil2.getScreenWidth();
        getWindow().setAttributes(layoutParams);

        initButtons();
    }

    private void initButtons() {
        findViewById(R.id.ad_btn1_tv).setOnClickListener(this);
        findViewById(R.id.ad_btn2_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ad_btn1_tv) {
            finish();
        } else if (id == R.id.ad_btn2_tv) {
            AdDispatcher.getInstance().dispatch(advert);
            finish();
        }
    }

}
