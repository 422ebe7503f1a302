/*
 * Binds one horizontal recommended-app entry: an icon with corner marks, a name, an optional
 * keyword and a download button. It implements IUpdateDownloadButton so download code can push
 * AppInfo state into the button and attach its click listener. Display types "5" and "6" hide the
 * button. With type "5" the keyword is shown or kept as blank space, with type "6" it is removed,
 * and other types leave it unchanged.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressNewButton;
import com.torvenix.downframework.android.interfaces.IUpdateDownloadButton;
import com.torvenix.downframework.data.entity.AppInfo;
import com.xytx.alwzs.R;

import java.util.List;

/**
 * 水平的
 */
public class BmRecommendAppItemH extends LinearLayout implements IUpdateDownloadButton{

    private BmRoundCardImageView gameIcon;
    private TextView gameName;
    private BmDetailProgressNewButton downBtn;
    private TextView keyWord;
    /**
     * Display type for which the button is hidden and the keyword is shown when present.
     */
    private String EXHIBITION_TYPE = "5"; //展示类型
    /**
     * Display type for which both the button and the keyword are hidden with GONE.
     */
    private String SIX_EXHIBITION_TYPE = "6"; //展示类型

    public BmRecommendAppItemH(Context context) {
        super(context);
        initViews();
    }

    public BmRecommendAppItemH(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmRecommendAppItemH(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.home_horizontal_view_item, this);
        gameIcon = findViewById(R.id.id_iv_recommend_icon);
        gameName = findViewById(R.id.id_tv_recommend_name);
        downBtn = findViewById(R.id.id_btn_recommend_down);
        keyWord = findViewById(R.id.id_tv_recommend_key);
        // Sets the button style once at inflation; setters never change it.
        downBtn.setType("blue");

    }

    public BmDetailProgressNewButton getBtn() {
        return downBtn;
    }

    public BmRoundCardImageView getIcon() {
        return gameIcon;
    }


    public void setAppCornerMark(List<AppCornerMarkEntity> cornerMarks){
        gameIcon.setTagImage(cornerMarks);
    }
    public void setDownBtn(String exhibitionType){
        if (TextUtils.equals(EXHIBITION_TYPE,exhibitionType) ||
                TextUtils.equals(SIX_EXHIBITION_TYPE, exhibitionType)){
            // For example, type "5" or "6" removes the button from the layout, while any other
            // value, including null, shows it again.
            downBtn.setVisibility(View.GONE);
        }else{
            downBtn.setVisibility(View.VISIBLE);
        }
    }

    public void setIcon(String icon) {
        if (!TextUtils.isEmpty(icon)) {
            gameIcon.setIconImage(icon);
        }else{
            gameIcon.setIconImage(R.drawable.default_icon);
        }
    }

    public void setKeyWord(String Keyword,String exhibitionType) {
        if (TextUtils.equals(EXHIBITION_TYPE,exhibitionType)){
            if (!TextUtils.isEmpty(Keyword)) {
                keyWord.setText(Keyword);
                keyWord.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE keeps the keyword's space, so entries of type "5" stay aligned even
                // without a keyword.
                keyWord.setVisibility(View.INVISIBLE);
            }
        }else if (TextUtils.equals(SIX_EXHIBITION_TYPE,exhibitionType)){
             keyWord.setVisibility(View.GONE);
        }
    }

    public void setMaxEms(int maxEm){
        gameName.setMaxEms(maxEm);
    }
    @SuppressLint("SetTextI18n")
    public void setName(String name) {
        // An empty name leaves the previous text in place; it is not cleared.
        if (!TextUtils.isEmpty(name)) {
            gameName.setText(name);
        }
    }

    @Override
    public void setOnButtonListener(OnClickListener listener) {
        downBtn.setOnClickListener(listener);
    }

    public void setTextColor(int color) {
        gameName.setTextColor(color);
    }

    @Override
    public void updateStatus(AppInfo appInfo) {
        // The button draws its text from the AppInfo download state.
        downBtn.setText(appInfo);
    }

    @Override
    public void setProgressBarVisibility(int visibility) {

    }

    @Override
    public void updateProgress(int progress) {

    }
}
