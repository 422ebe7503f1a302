/*
 * Binds one player's cloud-save entry: screenshot, game icon and name, save name, heat value,
 * description, user avatar and name, and update time. Every constructor inflates the same layout
 * and caches its child views, and each setter writes one value into one cached view. Text setters
 * show empty text for null or empty input, so a reused item does not keep an earlier entry's text.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.torvenix.pellanix.util.HotUtils;
import com.xytx.alwzs.R;

/**
 * 玩家存档item
 */
public class BmPlayerArchiveItem extends LinearLayout {


    /**
     * Each view field is filled once by initView and then only written through the setters below.
     */
    private ImageView mIvArchiveScreenshot;
    private BmRoundCardImageView mIvGameIcon;
    private TextView mTvCloudArchiveName;
    private TextView mTvGameName;
    private TextView mTvDegreeOfHeat;
    private TextView mTvArchiveInstructions;
    private ImageView mIvUserIcon;
    private TextView mTvUserName;
    private TextView mTvFileTime;

    public BmPlayerArchiveItem(Context context) {
        super(context);
        initView();
    }

    public BmPlayerArchiveItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BmPlayerArchiveItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LinearLayout.inflate(getContext(), R.layout.bm_item_player_archive, this);
        mIvArchiveScreenshot = findViewById(R.id.iv_archive_screenshot);
        mIvGameIcon = findViewById(R.id.iv_game_icon);
        mTvCloudArchiveName = findViewById(R.id.tv_cloud_archive_name);
        mTvGameName = findViewById(R.id.tv_game_name);
        mTvDegreeOfHeat = findViewById(R.id.tv_degree_of_heat);
        mTvArchiveInstructions = findViewById(R.id.tv_archive_instructions);
        // This view's id comes from the forum module's resource class, while the other ids use the
        // local R class.
        mIvUserIcon = findViewById(com.torvenix.forum.R.id.iv_user_icon);
        mTvUserName = findViewById(R.id.tv_user_name);
        mTvFileTime = findViewById(R.id.tv_file_time);
    }


    /**
     * 设置云存档说明
     * @param archiveInstructions
     */
    public void setArchiveInstructions(String archiveInstructions) {
        this.mTvArchiveInstructions.setText(TextUtils.isEmpty(archiveInstructions) ? "" : archiveInstructions);
    }

    /**
     * 设置云存档截图
     */
    public void setArchiveScreenshot(String imageUrl) {
        // No default drawable is passed for the screenshot.
        BmImageLoader.displayRoundImage(getContext(), imageUrl, mIvArchiveScreenshot);
    }
    /**
     * 设置云存档名
     */
    public void setCloudArchiveName(String cloudArchiveName) {
        this.mTvCloudArchiveName.setText(TextUtils.isEmpty(cloudArchiveName) ? "" : cloudArchiveName);
    }

    /**
     * 设置热度
     */
    @SuppressLint("SetTextI18n")
    public void setDegreeOfHeat(int degreeOfHeat) {
        // A positive value is shown with a degree-Celsius suffix, so 87 gives "87℃", and HotUtils
        // then sets the icon and color for that value. Zero or a negative value hides the view
        // with GONE, so it takes up no space.
        if(degreeOfHeat > 0){
            this.mTvDegreeOfHeat.setText(degreeOfHeat + "\u2103");//℃
            // Visibility is restored here because an earlier call with a value of zero or less may
            // have set it to GONE.
            this.mTvDegreeOfHeat.setVisibility(VISIBLE);
            HotUtils.setIconAndColorByHeatValue(getContext(),degreeOfHeat,mTvDegreeOfHeat);
        }else{
            this.mTvDegreeOfHeat.setVisibility(GONE);
        }
    }

    /**
     * 设置更新时间
     */
    public void setFileTime(String fileTime) {
        this.mTvFileTime.setText(TextUtils.isEmpty(fileTime) ? "" : fileTime);
    }

    /**
     * 设置游戏图标
     */
    public void setGameIcon(String gameIcon) {
        // The round card image view loads the URL itself.
        mIvGameIcon.setIconImage(gameIcon);
    }

    /**
     * 设置游戏名
     */
    public void setGameName(String gameName) {
        this.mTvGameName.setText(TextUtils.isEmpty(gameName) ? "" : gameName);
    }

    /**
     * 设置用户头像
     */
    public void setUserIcon(String userIcon) {
        // The avatar is drawn as a circle, with the not-logged-in avatar drawable passed to the
        // loader.
        BmImageLoader.displayCircleImage(getContext(),userIcon,mIvUserIcon, R.drawable.weidenglu_touxiang);
    }

    /**
     * 设置用户名
     */
    public void setUserName(String userName) {
        this.mTvUserName.setText(TextUtils.isEmpty(userName) ? "" : userName);
    }
}
