/*
 * Header of a forum board screen. It shows the board picture, introduction, post count, pinned top
 * posts and moderator avatars, and it lets the user pick a sort order and an all/essence filter.
 * Sort state is held in the string flags time and essence. Every change is reported as
 * onSortSelect(time, essence, label), so the host registers a listener through
 * setOnSortModeListener before the tabs are used. setAdapterData fills the views and keeps the
 * data, so a tap on the board info row can open BoradInfosActivity with the board id.
 */
package com.pellanix.forum.ui.section;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.pellanix.basecommonlib.widget.ForumRoundCardImageView;
import com.pellanix.forum.http.bean.forum.ForumUser;
import com.pellanix.forum.http.bean.forum.ForumsInfo;
import com.pellanix.forum.ui.BoradInfosActivity;
import com.pellanix.forum.ui.adapter.TopPostAdapter;
import com.pellanix.forum.ui.interfaces.BoradDetailSortModeListener;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;
import com.jakewharton.rxbinding2.view.RxView;
import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class BForumLayout extends LinearLayout {

    private PageRecyclerView recyclerView;
    private TopPostAdapter adapter;
    private TextView reverse_order;
    private LinearLayout split_linear;
    private ImageView ic_expand;
    private LinearLayout moderator_list;
    private View mView;

    private TextView borad_title;
    private TextView borad_topic_num;
    private ForumRoundCardImageView borad_pic;

    private TextView tv_topic_all;
    private TextView tv_essence;

    /**
     * Receives every sort and filter change; the sort popup does nothing while this is unset.
     */
    private BoradDetailSortModeListener mListener;

    /**
     * First onSortSelect argument: "0" sorts by post time, "1" by reply time. It starts at "0".
     */
    private String time = "0";
    /**
     * Second onSortSelect argument: "0" shows all topics, "1" shows essence topics only.
     */
    private String essence = "0";

    /**
     * The last data given to setAdapterData; the board info click reads the board id from it.
     */
    private ForumsInfo mDate;
    private RelativeLayout mRl_boradInfo;

    private Context context;

    public BForumLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public BForumLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public BForumLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @SuppressLint("CheckResult")
    private PopupWindow createPopupWindow(View parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dz_popwindow_sort, null);
        // Measuring with UNSPECIFIED gives the popup's natural size, which sets both the window
        // size and the offset.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final PopupWindow window = new PopupWindow(view, view.getMeasuredWidth(), view.getMeasuredHeight(), false);
        // Moves the popup left so that its right edge sits 80 px to the right of the anchor's left
        // edge. For example, a popup 200 px wide gives xoff -120.
        int xoff = 80 - view.getMeasuredWidth();

        // Consumes the back key only while the popup is showing; otherwise the key event passes
        // on.
        view.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                if (window.isShowing()) {
                    window.dismiss();
                    return true;
                }
            }
            return false;
        });

        TextView reply = (TextView) view.findViewById(R.id.reply);
        // The item offers the opposite of the current order. If the label matches neither text,
        // the item keeps its text from the layout.
        if (this.reverse_order.getText().equals("回复时间排序")) {
            reply.setText("发帖时间排序");
        } else if (this.reverse_order.getText().equals("发帖时间排序")) {
            reply.setText("回复时间排序");
        }
        // The 3-second throttle stops a double tap from sending the sort twice.
        RxView.clicks(reply).
                throttleFirst(3,TimeUnit.SECONDS).
                subscribe(aVoid -> {
                    if (mListener != null) {
                        window.dismiss();
                        // Reply time sets time to "1" and post time sets it to "0". essence is
                        // passed unchanged, so the active filter stays.
                        if (reply.getText().equals("回复时间排序")) {
                            reverse_order.setText("回复时间排序");
                            time = "1";
                            mListener.onSortSelect("1", essence, "回复时间排序");
                        } else if (reply.getText().equals("发帖时间排序")) {
                            reverse_order.setText("发帖时间排序");
                            time = "0";
                            mListener.onSortSelect("0", essence, "发帖时间排序");
                        }
                    }
                });

        // The background drawable, together with outside touchability, lets a tap outside the
        // popup dismiss it.
        window.setBackgroundDrawable(new ColorDrawable());
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        window.setFocusable(true);
        window.setTouchInterceptor((v, event) -> false);
        window.showAsDropDown(parent, xoff, 0);

        return window;
    }

    private void initView() {
        inflate(getContext(), R.layout.dz_layout_borad_head, this);
        mRl_boradInfo = findViewById(R.id.rl_boradinfo);
        borad_title = findViewById(R.id.tv_forum_name);
        borad_topic_num = findViewById(R.id.tv_post_num);
        recyclerView = findViewById(R.id.recyclerview);
        reverse_order = findViewById(com.torvenix.forum.R.id.reverse_order);
        tv_topic_all = findViewById(R.id.tv_topic_all);
        tv_essence = findViewById(R.id.tv_essence);
        split_linear = findViewById(com.torvenix.forum.R.id.split_linear);
        ic_expand = findViewById(R.id.tv_expand);
        borad_pic = findViewById(R.id.tv_forum_icon);
        moderator_list = findViewById(R.id.moderator_list);
        mView = findViewById(R.id.hide_view);

        init();
    }

    @SuppressLint("CheckResult")
    private void init() {
        tv_topic_all.setSelected(true);
        tv_essence.setSelected(false);
        adapter = new TopPostAdapter(context);
        recyclerView.init(new LinearLayoutManager(getContext()), false, adapter);

        // Opens the board detail screen only when a non-empty board id is known. Before any data
        // arrives, or when the id is missing, it shows the "暂未开放" toast instead.
        mRl_boradInfo.setOnClickListener(view -> {
            if (mDate == null || mDate.data == null || mDate.data.b_forum == null || mDate.data.b_forum.id == null || TextUtils.isEmpty(mDate.data.b_forum.id)) {
                BMToast.showSingleToast(context, "暂未开放");
            } else {
                Intent intent = new Intent(context, BoradInfosActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("b_forum_id", mDate.data.b_forum.id);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // Each throttled tap on the sort row opens a fresh popup anchored on the expand icon.
        RxView.clicks(split_linear).
                throttleFirst(1,TimeUnit.SECONDS).
                subscribe(aVoid -> createPopupWindow(ic_expand));

        RxView.clicks(tv_topic_all).
                throttleFirst(1,TimeUnit.SECONDS).
                subscribe(aVoid -> {
                    // A tap on the tab that is already selected does nothing, so the listener is
                    // called only on a real change. The current time order is kept.
                    if (!tv_topic_all.isSelected()) {
                        tv_topic_all.setSelected(true);
                        tv_essence.setSelected(false);
                        essence = "0";
                        mListener.onSortSelect(time, "0", "全部排序");
                    }
                });

        RxView.clicks(tv_essence).
                throttleFirst(1,TimeUnit.SECONDS).
                subscribe(aVoid -> {
                    // Works like the all tab, but sets essence to "1".
                    if (!tv_essence.isSelected()) {
                        tv_topic_all.setSelected(false);
                        tv_essence.setSelected(true);
                        essence = "1";
                        mListener.onSortSelect(time, "1", "精华排序");
                    }
                });
    }

    public void setAdapterData(ForumsInfo a_data) {
        // This is stored even when null, so the info row then shows the toast again.
        mDate = a_data;
        if (a_data != null && a_data.data != null && a_data.data.b_forum != null) {
            borad_pic.setIconImage(a_data.data.b_forum.head_img_url);
            borad_title.setText(a_data.data.b_forum.forum_introduction);
            borad_topic_num.setText(context.getString(R.string.borad_post_number, a_data.data.b_forum.forum_all_speak_num));
            if (adapter != null) {
                // The top-post list is replaced in full. hide_view is visible only when a list
                // arrives and is hidden when the list is null.
                if (a_data.data.list_top_post != null) {
                    adapter.list().clear();
                    adapter.list().addAll(a_data.data.list_top_post);
                    adapter.notifyDataSetChanged();
                    mView.setVisibility(View.VISIBLE);
                } else {
                    mView.setVisibility(View.GONE);
                }
            }
            ArrayList<ForumUser> list_forum_admin = a_data.data.list_forum_admin;
            if (list_forum_admin != null && list_forum_admin.size() > 0) {
                // Old avatars are cleared first so repeated calls do not pile them up. When the
                // new admin list is null or empty, the old avatars stay but the row is hidden.
                moderator_list.removeAllViews();
                for (int i = 0; i < a_data.data.list_forum_admin.size(); i++) {
                    ForumUser forumUser = a_data.data.list_forum_admin.get(i);
                    CircleImageView circleImageView = new CircleImageView(getContext());
                    // Each avatar is a 15dp square, and every avatar after the first gets a 4dp
                    // left margin. For example, three admins take 15+4+15+4+15 = 53dp.
                    LayoutParams layoutParams = new LayoutParams(
                            ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp15),
                            ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp15)
                    );
                    if (i > 0) {
                        layoutParams.leftMargin = ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp4);
                    }
                    moderator_list.addView(circleImageView, layoutParams);
                    BmImageLoader.displayImage(context, forumUser.new_head_url, circleImageView, R.drawable.bm_default_icon);
                }
                moderator_list.setVisibility(View.VISIBLE);
            } else {
                moderator_list.setVisibility(View.GONE);
            }

        }
    }

    public void setOnSortModeListener(BoradDetailSortModeListener listener) {
        mListener = listener;
    }
}
