/*
 * Hosts three child pages in a ViewPager (released, under audit, drafts), each paired with a
 * header tab whose label and count are highlighted together whenever that page is shown. Tab
 * clicks and page swipes both route through setTvSelected, so exactly one label and count pair is
 * selected at a time. Counts come in three ways: setIssueNum for released and audit,
 * setDraftsNumber, and a String EventBus event for drafts. setCurrent must run before initData for
 * the audit page to open first. Every page change pauses video playback in the released page.
 */
package com.torvenix.gamevideo.mvp.view.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.mvp.view.adapter.GVIssueVpAdapter;
import com.torvenix.gamevideo.mvp.view.fragment.base.BaseGameVideoFragment;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

// 我的短视频发行状态管理
public class GVIssueFragment extends BaseGameVideoFragment implements View.OnClickListener {


    private ViewPager mVpContain;
    private DraftFragment mGVDraftFragment;
    private RelativeLayout mRlReleased;
    private RelativeLayout mRlAudit;
    private RelativeLayout mRlDrafts;
    private TextView mTvReleased;//已发布
    private TextView mTvAudit;//审核中
    private TextView mTvDrafts;//草稿箱

    private TextView mTvReleaseNum;//发布数量
    private TextView mTvAuditNum;//审核中数量
    private TextView mTvDraftNum;//草稿数量

    public GVReleasedFragment mReleasedFragment;
    private GVAuditFragment mGVAuditFragment;
    private String playReiwe;
    private int[] issueNum;//已发布、审核中数量，视图绑定前到达时暂存

    /**
     * 小于一万显示整数，否则以万为单位保留一位小数并加"w"
     * @param num
     * @return
     */
    public String getDoubleNum(float num){
        // Below 10000 the value is truncated to an integer, so 9999.9 gives "9999". Otherwise it
        // is scaled and shown with one decimal, so 12345 gives 1.2345 and then "1.2w".
        // String.format uses the default locale, so the decimal separator can differ.
        if (num < 10000){
            return String.valueOf((int)num);
        }else {
            return String.format("%.1f", num/10000) + "w";
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_issue;
    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }

    @Override
    protected void initView() {
        mVpContain = bindViewById(R.id.vp_gv_issue_contain);
        mRlReleased = bindViewById(R.id.rl_gv_issue_released);
        mRlAudit = bindViewById(R.id.rl_gv_issue_audit);
        mRlDrafts = bindViewById(R.id.rl_gv_issue_drafts);
        mTvReleased = bindViewById(R.id.tv_gv_issue_released);
        mTvReleaseNum = bindViewById(R.id.tv_gv_issue_num_released);
        mTvAudit = bindViewById(R.id.tv_gv_issue_audit);
        mTvAuditNum = bindViewById(R.id.tv_gv_issue_num_audit);
        mTvDrafts = bindViewById(R.id.tv_gv_issue_drafts);
        mTvDraftNum = bindViewById(R.id.tv_gv_issue_num_drafts);
        mRlReleased.setOnClickListener(this);
        mRlAudit.setOnClickListener(this);
        mRlDrafts.setOnClickListener(this);
        if (issueNum != null) {
            setIssueNum(issueNum[0], issueNum[1]);
        }
    }

    @Override
    protected void initData() {
        // This registration is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        List<BaseGameVideoFragment> fragments = new ArrayList<>();

        // Children are created only when absent, so a second initData on the same instance reuses
        // the existing pages.
        if (mReleasedFragment == null){
            mReleasedFragment = new GVReleasedFragment();
        }

        if (mGVAuditFragment == null){
            mGVAuditFragment = new GVAuditFragment();
        }

        if (mGVDraftFragment == null){
            mGVDraftFragment = new DraftFragment();
        }

        fragments.clear();
        fragments.add(mReleasedFragment);
        fragments.add(mGVAuditFragment);
        fragments.add(mGVDraftFragment);

        GVIssueVpAdapter adapter = new GVIssueVpAdapter(getChildFragmentManager(),fragments);
        mVpContain.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page alive, so switching tabs never rebuilds
        // a page.
        mVpContain.setOffscreenPageLimit(3);

        // The audit page opens first only when setCurrent("playReview") ran earlier; null or any
        // other value opens the released page.
        if (!TextUtils.isEmpty(playReiwe) && playReiwe.equals("playReview")){
            mVpContain.setCurrentItem(1);
            setTvSelected(mTvAudit,mTvAuditNum);
        }else {
            setTvSelected(mTvReleased,mTvReleaseNum);
            mVpContain.setCurrentItem(0);
        }

        // The listener is added after the initial setCurrentItem, so the starting page records no
        // analytics event.
        mVpContain.addOnPageChangeListener(onPageChangeListener);

        mVpContain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This fires on every page change, including back to the released page, so leaving
                // or returning always pauses its video.
                mReleasedFragment.pauseVideo();
                if (mReleasedFragment.mMediaPlayerTool != null){
                    mReleasedFragment.mMediaPlayerTool.pause();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * EventBus hands every posted String to this subscriber, so the string must parse as an
     * integer or Integer.parseInt throws NumberFormatException. With the default thread mode it
     * runs on the posting thread and then sets view text.
     */
    @Subscribe
    public void DraftEvent(String num){
        setDraftsNumber(Integer.parseInt(num));
    }


    /**
     * The value is read only in initData, so a later call does not change the visible page.
     */
    public void setCurrent(String reiwe){
        playReiwe = reiwe;
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Each position logs its tab name under the same event and highlights the matching
            // pair; positions outside 0 to 2 are ignored.
            if (position == 0){
                TCAgent.onEvent(getActivity(), "我的短视频主页", "已发布");
                setTvSelected(mTvReleased,mTvReleaseNum);
            }else if (position == 1){
                TCAgent.onEvent(getActivity(), "我的短视频主页", "审核中");
                setTvSelected(mTvAudit,mTvAuditNum);
            }else if (position == 2){
                TCAgent.onEvent(getActivity(), "我的短视频主页", "草稿箱");
                setTvSelected(mTvDrafts,mTvDraftNum);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // ViewPager dispatches onPageSelected only when the item actually changes, so tapping the
        // tab already shown neither logs an event nor re-highlights through the listener.
        if (id == R.id.rl_gv_issue_released) {
            setTvSelected(mTvReleased,mTvReleaseNum);
            mVpContain.setCurrentItem(0);
        } else if (id == R.id.rl_gv_issue_audit) {
            setTvSelected(mTvAudit,mTvAuditNum);
            mVpContain.setCurrentItem(1);
        } else if (id == R.id.rl_gv_issue_drafts) {
            setTvSelected(mTvDrafts,mTvDraftNum);
            mVpContain.setCurrentItem(2);
        }
    }

    /**
     * The user's counts can come back before initView has bound the views; they are kept and
     * initView shows them.
     */
    public void setIssueNum(int successNum,int falseNum){
        // The counts are stored before the view check, so a call made before initView still
        // reaches the screen when initView replays them.
        issueNum = new int[]{successNum, falseNum};
        if (mTvReleaseNum == null) {
            return;
        }
        // For example, setIssueNum(25000, 3) shows "(2.5w)" and "(3)".
        mTvReleaseNum.setText("(" + getDoubleNum(successNum) + ")");
        mTvAuditNum.setText("(" + getDoubleNum(falseNum) + ")");
    }

    public void setDraftsNumber(int number){

            // Unlike setIssueNum, this count is not stored, so a value that arrives before
            // initView is dropped.
            if (mTvDraftNum != null){
                mTvDraftNum.setText("(" + getDoubleNum(number) + ")");
            }
    }

    /**
     * All six views are cleared first so that only the given label and count pair ends up
     * selected. This requires initView to have bound all six views.
     */
    private void setTvSelected(TextView textView,TextView tvNum){
        mTvReleased.setSelected(false);
        mTvReleaseNum.setSelected(false);
        mTvAudit.setSelected(false);
        mTvAuditNum.setSelected(false);
        mTvDrafts.setSelected(false);
        mTvDraftNum.setSelected(false);
        textView.setSelected(true);
        tvNum.setSelected(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
