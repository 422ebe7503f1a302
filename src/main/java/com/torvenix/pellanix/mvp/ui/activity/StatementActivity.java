/*
 * Shows a disclaimer with agree and disagree buttons and records each choice as a TCAgent
 * analytics event. Agreeing saves the same first-start flag that GuideActivity writes, then moves
 * on to the guide. Disagreeing closes the screen. The back key is swallowed, so the user has to
 * pick one of the two buttons.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.downframework.utils.PreferenceUtils;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

public class StatementActivity extends BamenActivity implements View.OnClickListener{

    Button agreeButton ;
    Button disagreeButton ;
    @Override
    public int layoutId() {
        return R.layout.activity_statement;
    }

    @Override
    public String getClassName() {
        return "免责申明";
    }

    @Override
    public void initView() {
        agreeButton = (Button)findViewById(R.id.agree);
        agreeButton.setOnClickListener(this);
        disagreeButton = (Button)findViewById(R.id.disagree);
        disagreeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.agree)
        {
            // The first-start flag is saved before the guide opens, so it stays set even if the
            // guide is never finished.
            PreferenceUtils.putBoolean("isNotFirstStart", true);
            TCAgent.onEvent(this,"免责申明","免责申明同意被点击了，开启了引导页面");
            openGuide();
        }
        else if(id == R.id.disagree)
        {
            TCAgent.onEvent(this,"免责申明","免责申明不同意被点击了，结束了页面");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    /**
     * The activity finishes after starting the guide, so going back from the guide does not return
     * to the disclaimer.
     */
    protected void openGuide()
    {
        Intent intent = new Intent(this, GuideActivity.class);
        startActivity(intent);
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            return true; // don't call the super method so that the back key is disabled
        }
        return super.onKeyDown(keyCode, event);
    }

}
