/*
 * Loads one notice when the page opens and fills the page with it. initView builds the request
 * from the shared public parameters plus the intent's "id", runs it on the io scheduler and
 * handles the reply on the main thread. A usable reply goes to showNotice, and anything else
 * becomes a toast. The subscription is kept in mDisposable so onDestroy can cancel it.
 */
package com.torvenix.pellanix.mvp.ui.activity.messageCenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.pellanix.data.model.messageCenter.NoticeDetails;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.xytx.alwzs.R;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 精品推送消息: a pushed notice opened from the message center ("notice.details"); the extra "id"
 * names the notice, whose title, time, picture and text are read from the back end.
 */
public class GoodGamePushActivity extends BamenActivity {

    private TextView mTvTitle;
    private TextView mTvTime;
    private TextView mTvContent;
    private ImageView mIvImg;
    /**
     * Holds the single request started in initView; onDestroy disposes it so a reply that arrives
     * after the page closes no longer reaches its views.
     */
    private Disposable mDisposable;

    @Override
    public int layoutId() {
        return R.layout.activity_good_game_push;
    }

    @Override
    public void initView() {
        BamenActionBar bar = findViewById(R.id.actionBar);
        bar.setBackBtnResource(R.drawable.back_black);
        String title = getIntent().getStringExtra("title");
        // A missing or empty "title" extra falls back to the fixed "消息详情" heading.
        bar.setMiddleTitle(TextUtils.isEmpty(title) ? "消息详情" : title);
        bar.getBackBtn().setOnClickListener(v -> finish());
        mTvTitle = findViewById(R.id.tv_notice_title);
        mTvTime = findViewById(R.id.tv_notice_time);
        mTvContent = findViewById(R.id.tv_notice_content);
        mIvImg = findViewById(R.id.iv_notice_img);

        Map<String, Object> params = MD5Util.getPublicParams(this);
        String id = getIntent().getStringExtra("id");
        // A missing "id" is sent as an empty string rather than null; the reply then decides
        // between showing a notice and showing the error toast.
        params.put("id", id == null ? "" : id);
        // A failed call goes to the second lambda, which only shows a network toast and leaves the
        // views unchanged.
        mDisposable = BmTaskCenterModule.getInstance().getNoticeDetails(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataObject -> {
                    // Success needs both status 1 and a non-null content; any other status, or
                    // status 1 with no content, shows the server's msg, or "消息不存在" when that msg
                    // is empty.
                    if (dataObject.getStatus() == 1 && dataObject.getContent() != null) {
                        showNotice(dataObject.getContent());
                    } else {
                        BMToast.show(this, TextUtils.isEmpty(dataObject.getMsg()) ? "消息不存在" : dataObject.getMsg());
                    }
                }, throwable -> BMToast.show(this, "网络不给力，请稍后再试"));
    }

    /**
     * Title and content pass through CommonUtils.fromHtml, so markup in them is rendered, while
     * the time string is shown as given. The picture is set to GONE when the URL is null or empty,
     * so it takes no space, and it is shown and loaded otherwise.
     */
    private void showNotice(NoticeDetails notice) {
        mTvTitle.setText(CommonUtils.fromHtml(notice.getTitle()));
        mTvTime.setText(notice.getPushTimeStr());
        mTvContent.setText(CommonUtils.fromHtml(notice.getContent()));
        if (TextUtils.isEmpty(notice.getImgUrl())) {
            mIvImg.setVisibility(View.GONE);
        } else {
            mIvImg.setVisibility(View.VISIBLE);
            BmImageLoader.displayImage(this, notice.getImgUrl(), mIvImg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mDisposable stays null if initView never reached the request, and this check keeps
        // onDestroy from failing in that case.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_good_game_push_page);
    }
}
