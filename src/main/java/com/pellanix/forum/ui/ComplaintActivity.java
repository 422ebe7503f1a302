/*
 * Screen for filing a complaint about a post, a comment or a reply, chosen by the "flag" extra
 * ("0", "1" or "2"), with "b_id" naming the item. initViewsAndEvents reads the extras, sets up the
 * action bar and the option list, and creates ComplaintPresenterImpl. Once showComplaintInfo
 * receives a ComplaintBean, it fills the header views and preselects the first reason option.
 * Tapping the right title gathers the selected option and the typed description and, if every
 * required value is present, asks the presenter to submit. showComplaintState then shows a success
 * dialog that can close the screen, or a toast with the server's message.
 */
package com.pellanix.forum.ui;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.ComplaintBean;
import com.pellanix.forum.http.bean.forum.ComplaintOptionsInfo;
import com.pellanix.forum.http.bean.forum.ForumImage;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.ui.adapter.ForumComplaintAdapter;
import com.pellanix.forum.ui.presenter.impl.ComplaintPresenterImpl;
import com.pellanix.forum.ui.view.ComplaintView;
import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/ui/ComplaintActivity")
public class ComplaintActivity extends BaseAppCompatActivity implements ComplaintView {

    /**
     * Expected values of the "flag" extra; initData switches on them to choose which text of the
     * bean to show.
     */
    public static final String COMPLAINT_POST_CODE = "0";
    public static final String COMPLAINT_COMMENT_CODE = "1";
    public static final String COMPLAINT_REPLY_CODE = "2";

    @BindView(R.id.actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.iv_complaint_portrait)
    CircleImageView mIvComplaintPortrait;
    @BindView(R.id.tv_complaint_nick)
    TextView mIvComplaintNick;
    @BindView(R.id.tv_complaint_content)
    TextView mIvComplaintContent;
    @BindView(R.id.iv_complaint_image)
    ImageView mIvComplaintImage;
    @BindView(R.id.rv_complaint_list)
    RecyclerView mRvComplaintList;
    @BindView(R.id.et_complaint_describe)
    EditText mEtComplaintDescribe;
    @BindView(R.id.layout_complaint_image)
    LinearLayout mLayoutComplaintImage;
    @BindView(R.id.tv_complaint_explain)
    TextView mTvComplaintExplain;
    private String mFlag;
    private ComplaintPresenterImpl mPresenter;

    /**
     * b_id帖子或评论的id
     */
    private String mBid;
    private ComplaintBean mComplaintBean;
    private ForumComplaintAdapter adapter;
    private int mOptionId;
    private String mOptionText;
    /**
     * After showComplaintInfo this is the same list object the adapter shows, which the item click
     * handler relies on when it indexes it by adapter position.
     */
    public List<ComplaintOptionsInfo> list_complaint_options;
    private String mComplaintContent;


    @Override
    protected int getContentViewLayoutID() {

        return R.layout.dz_layout_complaint;
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_post_complaint);
    }

    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(view -> finish());
        actionBar.setMiddleTitle("投诉", R.color.black_000000);
        actionBar.setRightTitle("提交", com.torvenix.forum.R.color.color_505050);
        actionBar.getRightTitle().setOnClickListener(view -> {

            // Takes the first selected option. If none is selected, mOptionText keeps its earlier
            // value, which is null before any selection, so the guard below stops the submit.
            if (list_complaint_options != null && list_complaint_options.size() > 0) {
                for (ComplaintOptionsInfo item : list_complaint_options) {
                    if (item.isSelected()) {
                        mOptionText = item.option_content;
                        mOptionId = item.id;
                        break;
                    }
                }
            }
            // The description may be an empty string; it is not checked before sending.
            if (mEtComplaintDescribe.getText() != null) {
                mComplaintContent = String.valueOf(mEtComplaintDescribe.getText());
            }

            // Each guard returns silently, with no message, when a required value is missing.
            if (TextUtils.isEmpty(mFlag)) {
                return;
            }
            if (TextUtils.isEmpty(mBid)) {
                return;
            }
            // No submit is possible until showComplaintInfo has stored a bean.
            if (mComplaintBean == null || TextUtils.isEmpty(mComplaintBean.data.b_user_id)) {
                return;
            }
            if (mComplaintBean != null && TextUtils.isEmpty(mComplaintBean.data.user_nick)) {
                return;
            }

            if (TextUtils.isEmpty(String.valueOf(mOptionId))) {
                return;
            }

            if (TextUtils.isEmpty(mOptionText)) {
                return;
            }

            // Sends the flag, the item id, the bean's b_user_id and user_nick, the chosen option's
            // id and text, and the free text; the outcome arrives in showComplaintState.
            mPresenter.getComplaintState(mFlag, mBid, mComplaintBean.data.b_user_id, mComplaintBean.data.user_nick, mOptionId, mOptionText, mComplaintContent);
        });

    }

    /**
     * Does nothing until a bean is present. Otherwise it fills the avatar, the nickname and the
     * hint, then shows the text that matches mFlag. Only the first entry of list_b_img is
     * displayed, and the image area is hidden when there are no images.
     */
    private void initData() {
        if (mComplaintBean == null) {
            return;
        }
        //加载头像
        BmImageLoader.displayImage(this, mComplaintBean.data.new_head_url, mIvComplaintPortrait, R.drawable.bm_default_icon);
        //设置昵称
        mIvComplaintNick.setText(mComplaintBean.data.user_nick);
        //投诉提示
        mTvComplaintExplain.setText(getResources().getString(R.string.dz_complaint_hint));
        // Example: flag "1" shows comment_user_content rendered as HTML, and an empty value hides
        // the content view instead. An unknown flag always hides it.
        switch (mFlag) {
            case COMPLAINT_POST_CODE:
                if (TextUtils.isEmpty(mComplaintBean.data.post_content_introduction)) {
                    mIvComplaintContent.setVisibility(View.GONE);
                } else {
                    //设置发帖内容
                    mIvComplaintContent.setText(Html.fromHtml(mComplaintBean.data.post_content_introduction));
                }
                break;
            case COMPLAINT_COMMENT_CODE:
                if (TextUtils.isEmpty(mComplaintBean.data.comment_user_content)) {
                    mIvComplaintContent.setVisibility(View.GONE);
                } else {
                    //设置评论内容
                    mIvComplaintContent.setText(Html.fromHtml(mComplaintBean.data.comment_user_content));
                }
                break;
            case COMPLAINT_REPLY_CODE:
                if (TextUtils.isEmpty(mComplaintBean.data.reply_comments_content)) {
                    mIvComplaintContent.setVisibility(View.GONE);
                } else {
                    //设置回复内容
                    mIvComplaintContent.setText(Html.fromHtml(mComplaintBean.data.reply_comments_content));
                }
                break;
            default:
                mIvComplaintContent.setVisibility(View.GONE);
                break;
        }
        List<ForumImage> list_b_img = mComplaintBean.data.list_b_img;
        if (list_b_img == null || list_b_img.isEmpty()) {
            mLayoutComplaintImage.setVisibility(View.GONE);
        } else {
            BmImageLoader.displayImage(this, list_b_img.get(0).b_img_url, mIvComplaintImage, com.torvenix.forum.R.drawable.default_show);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViewsAndEvents() {

        // Extras are read only when present; otherwise mFlag and mBid stay null and the submit
        // guards never pass.
        if (getIntent().getExtras() != null) {
            //0==帖子；1==评论；2==回复
            mFlag = getIntent().getStringExtra("flag");
            mBid = getIntent().getStringExtra("b_id");
        }

        initActionBar();

        // The flag and id are handed to the presenter here, so they must be read from the intent
        // first.
        mPresenter = new ComplaintPresenterImpl(this, this, mFlag, mBid);
        mPresenter.initialized();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvComplaintList.setLayoutManager(linearLayoutManager);
        // Starts as an empty list so the adapter has data before showComplaintInfo swaps in the
        // bean's list.
        list_complaint_options = new ArrayList<>();
        adapter = new ForumComplaintAdapter(list_complaint_options);

        mRvComplaintList.setAdapter(adapter);
        // Single choice: clears every option's selection, marks the tapped one, and redraws the
        // whole list.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            for (ComplaintOptionsInfo item : list_complaint_options) {
                item.setSelected(false);
            }
            list_complaint_options.get(position).setSelected(true);
            adapter.notifyDataSetChanged();
        });
        // While a finger is down on the description box, its parent is asked not to intercept
        // touches, so a scrollable parent does not take the gesture. The request is lifted on
        // ACTION_UP, and returning false leaves the EditText's own touch handling in place.
        mEtComplaintDescribe.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void showComplaintState(MsgInfo msgInfo) {
        // State 1 means success. The dialog finishes the screen only when RIGHT_VIEW is pressed,
        // and any other state shows msgInfo.msg as a toast.
        if (msgInfo.state == 1) {

            BMDialogUtils.getDialogOneBtn(mContext, getString(R.string.dz_complaint_succeed)
                    , getString(R.string.dz_complaint_succeed_context)
                    , (dialog, which) -> {
                        if (which == BmCommonDialog.RIGHT_VIEW) {
                            finish();
                        }
                    }).show();
        } else {
            BMToast.showToast(this, msgInfo.msg);
        }
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showEmpty(String msg) {

    }

    @Override
    public void showComplaintInfo(ComplaintBean bean) {
        // The bean is stored before initData, which reads it. The first option is then
        // preselected, so a submit without a tap uses it: with three options, option 0's id and
        // text are sent.
        mComplaintBean = bean;
        initData();
        list_complaint_options = bean.data.list_complaint_options;
        if (list_complaint_options != null && list_complaint_options.size() > 0) {
            bean.data.list_complaint_options.get(0).setSelected(true);
        }

        // Passes the same list object now held in list_complaint_options, which keeps the click
        // handler's indexes aligned with the adapter's rows.
        adapter.setNewData(bean.data.list_complaint_options);
    }
}
