/*
 * Inflates a detail-page title bar into this RelativeLayout and binds its children with
 * ButterKnife in every constructor, so the bound fields are usable once construction finishes.
 * Callers toggle the back button, title, search icon and download icons. getWantShare switches the
 * bar into a share mode that also stops setHasDownload from showing the downloaded icon. Taps on
 * the search icon and the search-download icon open the search and download-manager screens.
 */
package com.torvenix.pellanix.mvp.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.mvp.ui.activity.search.BmSearchActivity;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.Random;

public class BmHomepageDetailTitleView extends RelativeLayout {


    @BindView(R.id.rl_details_title_bg)
    RelativeLayout detailsTitleBg;
    @BindView(R.id.id_ib_view_actionBar_back)
    ImageButton backBtn;
    @BindView(R.id.id_iv_search)
    ImageView idIvSearch;
    @BindView(R.id.id_iv_search_download)
    ImageView idIvSearchDownload;
    @BindView(R.id.id_iv_have_download)
    ImageView idIvHaveDownload;
    @BindView(R.id.id_tv_view_actionBar_middleTitle)
    TextView middleTitle;
    @BindView(R.id.id_tv_wantShare)
    TextView wantShare;

    /**
     * Cleared by getWantShare and never set back, so share mode lasts for the life of this view.
     */
    private boolean canShowDownload = true;
    /**
     * The pool getRandomHint picks from; its nextInt(6) bound must match this length of six.
     */
    private String[] hintStrings = new String[]{"僵尸","奥特曼","火柴人","三国","西游","神奇宝贝"};

    public BmHomepageDetailTitleView(Context context) {
        super(context);
        bindViews();
    }

    public BmHomepageDetailTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindViews();
    }

    public BmHomepageDetailTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindViews();
    }

    public View getDetalisTitleBg(){
        return detailsTitleBg;
    }

    private void bindViews(){
        View inflate = inflate(getContext(), R.layout.bm_view_appdetail_title, this);
        ButterKnife.bind(this, inflate);
    }
    /**
     * Hides both download icons and shows the share text; after this, setHasDownload(true) leaves
     * the downloaded icon hidden.
     */
    public void  getWantShare(){
        canShowDownload = false;
        idIvSearchDownload.setVisibility(GONE);
        idIvHaveDownload.setVisibility(GONE);
        wantShare.setVisibility(View.VISIBLE);
    }
    public TextView getTextSahre(){
        return wantShare;
    }
    /**
     * A resId of 0 hides the button with INVISIBLE, so it keeps its space.
     */
    public void setBackBtnResource(@DrawableRes int resId){
        if (resId != 0){
            backBtn.setVisibility(View.VISIBLE);
            backBtn.setImageResource(resId);
        }else {
            backBtn.setVisibility(INVISIBLE);
        }
    }

    /**
     * color is a color resource id resolved through ContextCompat, not a color value; an empty or
     * null title hides the text while keeping its space.
     */
    public void setMiddleTitle(String title,int color){
        if (!TextUtils.isEmpty(title)){
            middleTitle.setText(title);
            middleTitle.setTextColor(ContextCompat.getColor(getContext(),color));
            middleTitle.setVisibility(View.VISIBLE);
        }else {
            middleTitle.setVisibility(INVISIBLE);
        }
    }

    /**
     * false always hides the icon; true shows it only when share mode is off.
     */
    public void setHasDownload(boolean apkDownloadState){
        if (apkDownloadState) {
            if (canShowDownload){
                idIvHaveDownload.setVisibility(VISIBLE);
            }
           
        }else {
            idIvHaveDownload.setVisibility(GONE);
        }
    }

    public void setModSearch(boolean isModSearch){
        if (isModSearch) {
            idIvSearch.setVisibility(VISIBLE);

        }else {
            idIvSearch.setVisibility(GONE);
        }
    }
    public ImageButton getBackBtn(){
        return backBtn;
    }

    @OnClick({R.id.id_iv_search, R.id.id_iv_search_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_iv_search:
                TCAgent.onEvent(getContext(),"MOD管理器-搜索","搜索框搜索");
                // Passes a freshly picked hint under the "hintString" extra each time search
                // opens.
                getContext().startActivity(new Intent(getContext(), BmSearchActivity.class).putExtra("hintString",getRandomHint()));
                break;
            case R.id.id_iv_search_download:
                getContext().startActivity(new Intent(getContext(), DownloadManagerActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Creates a new Random on each call and returns one of the six hints with equal chance.
     */
    public String getRandomHint() {
        Random random = new Random();
        int i = random.nextInt(6);
        return hintStrings[i];
    }
}
