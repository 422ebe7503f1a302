/*
 * Binds one recommended app into a row inflated from a layout: an icon with corner marks, a name,
 * either a keyword chip row or a type-plus-introduction block, a tag summary line and a download
 * button. Each constructor inflates the layout and looks up the child views first, so every setter
 * assumes initViews has run. Callers then fill the row through the setters. The download framework
 * drives the button through the IUpdateDownloadButton methods: updateStatus passes the AppInfo to
 * the button, and setOnButtonListener attaches its click listener. The button is fixed to the blue
 * style at setup.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.torvenix.pellanix.data.appdetails.AppKeywordsEntity;
import com.torvenix.pellanix.data.appdetails.TagsEntity;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressNewButton;
import com.torvenix.downframework.android.interfaces.IUpdateDownloadButton;
import com.torvenix.downframework.data.entity.AppInfo;
import com.xytx.alwzs.R;

import java.util.List;

public class BmRecommendAppItemV extends LinearLayout implements IUpdateDownloadButton {
    private BmRoundCardImageView appIcon;
    private TextView appName;
    private TextView appIntro;
    private BmDetailProgressNewButton downBtn;
    private LinearLayout appIntroduction;
    private TextView mTagsName;
    private LinearLayout appKeyWords;
    private TextView gameType;
    private ConstraintLayout parentLayot;

    public BmRecommendAppItemV(Context context) {
        super(context);
        initViews();
    }

    public BmRecommendAppItemV(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmRecommendAppItemV(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // With a non-null root, inflate attaches the layout to this view and returns that root, so
        // v is this item itself and its tag ends up pointing at itself.
        LinearLayout v = (LinearLayout) LinearLayout.inflate(getContext(), R.layout.bm_item_recommend4_subitem, this);
        gameType = (TextView) findViewById(R.id.id_tv_item_game_type);
        gameType.setBackgroundResource(R.drawable.apptypebg);
        parentLayot = (ConstraintLayout) findViewById(R.id.clickparent);
        appIcon = (BmRoundCardImageView) findViewById(R.id.img_parent_layout);
        appName = (TextView) findViewById(R.id.app_name);
        // These two ids come from the forum module's R class, while the other lookups use the
        // app's own R class.
        appIntro = (TextView) findViewById(com.torvenix.forum.R.id.id_tv_item_app_content);
        downBtn = (BmDetailProgressNewButton) findViewById(com.torvenix.forum.R.id.id_bpb_item_down);
        appIntroduction = (LinearLayout) findViewById(R.id.introduce_layout);
        mTagsName = (TextView) findViewById(R.id.tagsshow);

        appKeyWords = (LinearLayout) findViewById(R.id.ll_item_app_keywords);


        downBtn.setType("blue");

        v.setTag(this);
    }

    public ConstraintLayout getParentLayot() {
        return parentLayot;
    }

    public void setAppIcon(String appIcon) {
        // A null or empty URL falls back to the bundled default icon, so the row always shows some
        // image.
        if (!TextUtils.isEmpty(appIcon)){
            this.appIcon.setIconImage(appIcon);
        }else {
            this.appIcon.setIconImage(R.drawable.default_icon);
        }
    }

    public void setTagImage(List<AppCornerMarkEntity> cornerMarkList) {
        this.appIcon.setTagImage(cornerMarkList);
    }

    public void setAppName(String name) {
        // A null or empty name hides the name view entirely instead of showing blank text.
        if (!TextUtils.isEmpty(name)) {
            this.appName.setText(name);
            this.appName.setVisibility(View.VISIBLE);
        } else {
            this.appName.setVisibility(View.GONE);
        }
    }

    public void setIntroduceLayout(List<AppKeywordsEntity> keyWordList, String type, String introduce) {
        // The two blocks are mutually exclusive. With any keywords, the keyword row is shown, the
        // introduction block is hidden, and type and introduce are ignored. Otherwise the
        // introduction block shows type and the HTML-parsed introduce, each hidden when empty.
        if (keyWordList != null && keyWordList.size() > 0) {
            int rangeSize = keyWordList.size();
            // Walks the child TextViews already in the keyword row, so no more keywords appear
            // than the layout has children. For example, three children and five keywords show the
            // first three, while two keywords show two and hide the third.
            for (int i = 0; i < this.appKeyWords.getChildCount(); i++) {
                TextView child = (TextView) this.appKeyWords.getChildAt(i);
                if (i < rangeSize) {
                    child.setVisibility(View.VISIBLE);
                    String word = keyWordList.get(i).getWord();
                    // A keyword with an empty word hides its slot rather than showing an empty
                    // chip.
                    if (!TextUtils.isEmpty(word)) {
                        child.setText(word);
                    } else {
                        child.setVisibility(View.GONE);
                    }
                } else {
                    child.setVisibility(View.GONE);
                }

            }
            this.appKeyWords.setVisibility(View.VISIBLE);
            this.appIntroduction.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(introduce)) {
                this.appIntro.setVisibility(View.VISIBLE);
                // Html.fromHtml turns markup in introduce into styled text instead of showing raw
                // tags.
                this.appIntro.setText(Html.fromHtml(introduce));
            } else {
                this.appIntro.setVisibility(View.GONE);

            }
            if (!TextUtils.isEmpty(type)) {
                this.gameType.setVisibility(View.VISIBLE);
                this.gameType.setText(type);
            } else {
                this.gameType.setVisibility(View.GONE);
            }
            this.appKeyWords.setVisibility(View.GONE);
            this.appIntroduction.setVisibility(View.VISIBLE);
        }
    }

    public void addKeyWord(List<TagsEntity> tags,int tage_listsize,String shu){
        // Builds the single tags line: tag names joined by a dot, then two spaces and shu. For
        // example, tags A, B, C with shu "12MB" give "A · B  12MB", and no tags give just "12MB".
        StringBuilder tagString = new StringBuilder();
        if(tags != null && tags.size() != 0){
            // only the first two tag names are shown
            for(int i = 0 ;i < tags.size(); i++){
                if(i == 0){
                    tagString.append( tags.get(i).getName());
                }else if( i==1){
                    tagString.append(" · ");
                    tagString.append( tags.get(i).getName());

                }
            }
            tagString.append( "  ");
        }
        tagString.append( shu);

        mTagsName.setText(tagString.toString());
    }
    /**
     * 填充关键字TextView
     *
     * @param tv 要填充的TextView
     * @param keyword 关键字
     */
    public void initKeywordTextView(TextView tv, AppKeywordsEntity keyword) {
        // A null keyword leaves tv untouched; a null word becomes empty text, and surrounding
        // spaces are trimmed.
        if (keyword != null) {
            tv.setText(keyword.getWord() != null ? keyword.getWord().trim() : "");
            String colorStr = keyword.getColor();
            if (!TextUtils.isEmpty(colorStr)) {
                // The background must already be a GradientDrawable. A different background type,
                // or a colour string parseColor rejects, throws before any styling is applied; the
                // exception is only logged, leaving the text set and the chip unstyled.
                try {
                    GradientDrawable drawable = (GradientDrawable) tv.getBackground();
                    // Border (2 px) and fill take the same colour, and the text is set to white
                    // and centred.
                    drawable.setStroke(2, Color.parseColor(colorStr));
                    drawable.setColor(Color.parseColor(colorStr));
                    tv.setTextColor(Color.parseColor("#FFFFFF"));
                    tv.setGravity(Gravity.CENTER);
                } catch (Exception ex) {
                    BmLogUtils.i("颜色配置错误" + ex.getMessage());
                }
            }
        }
    }


    @Override
    public void setOnButtonListener(OnClickListener listener) {
        this.downBtn.setOnClickListener(listener);
    }


    public BmDetailProgressNewButton getDownBtn() {
        return this.downBtn;
    }

    @Override
    public void setProgressBarVisibility(int visibility) {

    }

    @Override
    public void updateProgress(int value) {

    }

    @Override
    public void updateStatus(AppInfo appInfo) {
        // The button derives its own label from the given AppInfo.
        this.downBtn.setText(appInfo);
    }
}
