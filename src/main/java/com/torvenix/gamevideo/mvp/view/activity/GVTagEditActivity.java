/*
 * Lets the user view and edit the tags of one video, whose id comes from the video_id extra.
 * onCreate lays out the screen. findView wires the back button and a throttled add button that
 * opens AddTagDialog, and initData then creates the presenter and requests the tags. The presenter
 * calls tagsRefreshView to fill the hot, user and custom LabelViewGroup sections. After edits it
 * calls addSuccess, deleteSuccess or videoTagSuccess. A state of "1" counts as success and leads
 * to a refetch or a local update; any other state shows the server message as a toast.
 */
package com.torvenix.gamevideo.mvp.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.CommonlyTags;
import com.torvenix.gamevideo.bean.GVCommentHotSelfTags;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.HotTags;
import com.torvenix.gamevideo.bean.UserTags;
import com.torvenix.gamevideo.mvp.contract.GVCommentTagContract;
import com.torvenix.gamevideo.mvp.presenter.GVCommentTagPresenter;
import com.torvenix.gamevideo.weiget.LabelViewGroup;
import com.torvenix.gamevideo.weiget.dialog.AddTagDialog;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GVTagEditActivity extends Activity implements GVCommentTagContract.View {
    /**
     * Read from the intent in initData; null if the extra is absent, and passed unchanged to every
     * presenter call.
     */
    String videoId;
    TextView add;
    LabelViewGroup hotRv, userRv, selfRv;
    BamenActionBar actionBar;
    /**
     * Created in initData. The add-button handler set up in findView uses it, which works because
     * clicks can only arrive after onCreate has run both steps.
     */
    GVCommentTagContract.Persenter commentP;
    List<HotTags> hot_tags;//热门标签List
    List<UserTags> user_tags;//广场标签List
    List<CommonlyTags> commonly_tags;//自定义标签List

    @SuppressLint("CheckResult")
    private void findView() {
        hotRv = (LabelViewGroup) findViewById(R.id.gv_tag_edit_hot_rv);
        userRv = (LabelViewGroup) findViewById(R.id.gv_tag_edit_user_rv);
        selfRv = (LabelViewGroup) findViewById(R.id.gv_tag_edit_self_rv);
        add = (TextView) findViewById(R.id.gv_tag_edit_add);
        actionBar = (BamenActionBar) findViewById(R.id.actionBar);

        initActionBar();

        RxView.clicks(add)
                .throttleFirst(2, TimeUnit.SECONDS)//进行过滤,两秒内点击只相应一次
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The confirmed name is sent with a fixed third argument "1"; the outcome
                        // comes back through addSuccess.
                        new AddTagDialog(GVTagEditActivity.this, new AddTagDialog.Callback() {
                            @Override
                            public void confirmClick(String name) {
                                commentP.addTag(videoId, name, "1");
                            }
                        }).show();
                    }
                });
    }

    /**
     * The same name goes to TCAgent in onResume and onPause, so each page-start event has a
     * matching page-end.
     */
    private String getClassName() {
        return getString(R.string.gv_edit_tag);
    }


    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(getString(R.string.gv_edit_tag));
        actionBar.getBackBtn().setOnClickListener(v -> this.finish());
    }

    private void initData() {
        videoId = getIntent().getStringExtra("video_id");
        commentP = new GVCommentTagPresenter(this, this);
        commentP.getTags(videoId);//请求数据
    }

    @Override
    public void addSuccess(GVDataObject gvDataObject) {
        // state is compared as text against "1". On success all three sections are fetched again
        // rather than patched locally.
        if (gvDataObject.getState().equals(String.valueOf(1))) {//添加成功,所有rv再请求一次数据
            commentP.getTags(videoId);
        } else {
            BMToast.show(this, gvDataObject.getMsg());
        }
    }

    @Override
    public void deleteSuccess(GVDataObject gvDataObject, CommonlyTags commonlyTags) {
        if (gvDataObject.getState().equals(String.valueOf(1))) {//删除成功,自定义rv删除并刷新
            // Needs commonly_tags to have been set by an earlier tagsRefreshView. The tag is
            // removed by equals, and the custom section is redrawn from the local list without a
            // refetch.
            commonly_tags.remove(commonlyTags);//移除 并刷新
            selfRv.setDataBySelf(true, commonly_tags, commentP, videoId);//true代表自定义标签数据或状态等变化
        } else {
            BMToast.show(this, gvDataObject.getMsg());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.gv_activity_gvtag_edit);

        // Views are found before initData starts the request, so the results always have views to
        // render into.
        findView();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, getClassName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, getClassName());
    }


    @Override
    public void tagsRefreshView(GVCommentHotSelfTags gvCommentHotSelfTags) {
        // A null response leaves the current lists and sections as they were.
        if (gvCommentHotSelfTags == null)
            return;

        hot_tags = gvCommentHotSelfTags.getHot_tags();
        // Missing lists become empty ones. Each section then gets a non-null list, and
        // deleteSuccess can later remove from commonly_tags.
        if (hot_tags == null) {
            hot_tags = new ArrayList<>();
        }
        user_tags = gvCommentHotSelfTags.getUser_tags();
        if (user_tags == null) {
            user_tags = new ArrayList<>();
        }
        commonly_tags = gvCommentHotSelfTags.getCommonly_tags();
        if (commonly_tags == null) {
            commonly_tags = new ArrayList<>();
        }

        hotRv.setDataByHot(hot_tags, commentP, videoId);//热门标签
        userRv.setDataByUser(user_tags, commentP, videoId);//广场标签
        // false marks a full load here, against true in deleteSuccess for a local change.
        selfRv.setDataBySelf(false, commonly_tags, commentP, videoId);//true代表自定义标签数据或状态等变化
    }

    @Override
    public void videoTagSuccess(GVDataObject gvDataObject) {
        // Same success rule as addSuccess: a state of "1" refetches all three sections.
        if (gvDataObject.getState().equals(String.valueOf(1))) {//提交成功,自动刷新页面
            commentP.getTags(videoId);
        } else {
            BMToast.show(this, gvDataObject.getMsg());
        }
    }
}
