/*
 * Builds a dress-up screen in code. At the top is a head preview with a frame image laid over it
 * and a row of title images. Below it is a pager with a head-frame tab and a title tab. After the
 * layout is set, DressUpPresenter loads the user centre data and userCenter fills the preview from
 * it. setPersonalPhoto and setTouXian are public and change the frame and the titles on the
 * preview; onDestroy detaches the presenter from this view.
 */
package com.pellanix.forum.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.forum.http.bean.forum.ForumPersonalInfo;
import com.pellanix.forum.http.bean.forum.TitleInfo;
import com.pellanix.forum.ui.fragment.HeadFragment;
import com.pellanix.forum.ui.fragment.TitleFragment;
import com.pellanix.forum.ui.presenter.impl.DressUpPresenter;
import com.pellanix.forum.ui.view.DressUpView;
import com.pellanix.forum.utils.ImagesView;
import com.torvenix.forum.find.concerns.ui.adapter.ForumPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Dressing up: head frames (HeadFragment) and titles (TitleFragment), with a preview of the
 * user's head, frame and titles above them.
 */
@Route(path = "/ui/DressUpActivity")
public class DressUpActivity extends AppCompatActivity implements DressUpView {
    private ImageView mIvHead;
    private ImageView mIvFrame;
    private LinearLayout mTitles;
    private DressUpPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 72 dp in pixels, used for both head and frame so the two images cover the same square;
        // at density 2.0 it is 144 px.
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        android.widget.FrameLayout head = new android.widget.FrameLayout(this);
        mIvHead = new ImageView(this);
        mIvFrame = new ImageView(this);
        head.addView(mIvHead, new android.widget.FrameLayout.LayoutParams(size, size));
        // Added after mIvHead, so the frame is drawn on top of the head.
        head.addView(mIvFrame, new android.widget.FrameLayout.LayoutParams(size, size));
        root.addView(head);
        mTitles = new LinearLayout(this);
        root.addView(mTitles);
        ViewPager pager = new ViewPager(this);
        // ViewPager needs an id to host fragment pages, and a view built in code has none until
        // one is generated.
        pager.setId(View.generateViewId());
        // Height 0 with weight 1 lets the pager take all the height left below the preview.
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HeadFragment.newInstance());
        fragments.add(TitleFragment.newInstance());
        // The label list gives the tab titles in the same order as the fragments.
        pager.setAdapter(new ForumPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList("头像框", "头衔")));
        mPresenter = new DressUpPresenter(this, this);
        mPresenter.getUserCenter();
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachDressUpView();
        super.onDestroy();
    }

    /** Shows a head frame on the preview (type is the source: 0 picked here). */
    public void setPersonalPhoto(String url, int type) {
        BmImageLoader.displayImage(this, url, mIvFrame);
    }

    /** Shows the chosen titles on the preview. */
    public void setTouXian(ArrayList<TitleInfo> titles, int source, int type) {
        // The container is emptied first, so images from an earlier call are gone before
        // ImagesView is handed it.
        mTitles.removeAllViews();
        new ImagesView(this, titles, mTitles);
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void userCenter(ForumPersonalInfo info) {
        BmImageLoader.displayImage(this, info.new_head_url, mIvHead);
        // Frame and titles may be absent from the response; the preview then keeps whatever it
        // already shows for them.
        if (info.user_head_frame != null) {
            BmImageLoader.displayImage(this, info.user_head_frame.url, mIvFrame);
        }
        if (info.list_title_img != null) {
            setTouXian(info.list_title_img, 0, 0);
        }
    }
}
