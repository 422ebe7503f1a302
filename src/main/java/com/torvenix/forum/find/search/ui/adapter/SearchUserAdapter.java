/*
 * Shows one row per searched user in a BaseQuickAdapter list that also implements LoadMoreModule
 * for paging. onCreateDefViewHolder builds the head image and the two text views in code once per
 * holder. convert, run for every bound item, fills them by child index and sets the follow button
 * text from the follow state. The two methods must agree on the child order of ll_root_container.
 */
package com.torvenix.forum.find.search.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.forum.R;
import com.torvenix.forum.find.search.bean.SearchUserBean;
import com.torvenix.forum.find.search.mvp.contract.SearchUserContract;
import com.torvenix.forum.utils.WindowUtil;

import java.util.List;

/**
 * Users found by the search: head, nick, posts and likes, and the follow button (follow state
 * "0" not followed, "1" followed, "2" following each other).
 */
public class SearchUserAdapter extends BaseQuickAdapter<SearchUserBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Context used by the image loader in convert; the views themselves are built with the
     * parent's context.
     */
    private final Context mContext;
    private final SearchUserContract.Presenter mPresenter;

    public SearchUserAdapter(Context context, int layoutResId, @Nullable List<SearchUserBean> data, SearchUserContract.Presenter presenter) {
        super(layoutResId, data);
        mContext = context;
        mPresenter = presenter;
    }

    /** The head and the texts are put before the follow button of the row. */
    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        LinearLayout row = holder.getView(R.id.ll_root_container);
        Context context = parent.getContext();
        int size = WindowUtil.dip2px(context, 44);
        // Adding the image at index 0, then the text column at index 1, pushes any children the
        // inflated row already has to after them.
        row.addView(new ImageView(context), 0, new LinearLayout.LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(WindowUtil.dip2px(context, 10), 0, 0, 0);
        TextView nick = new TextView(context);
        nick.setTextColor(Color.parseColor("#323232"));
        texts.addView(nick);
        TextView info = new TextView(context);
        info.setTextColor(Color.parseColor("#909090"));
        texts.addView(info);
        // Zero width with weight 1 lets the text column take all the width the row's other
        // children leave.
        row.addView(texts, 1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchUserBean item) {
        LinearLayout row = helper.getView(R.id.ll_root_container);
        BmImageLoader.displayCircleImage(mContext, item.getUser_head_url(), (ImageView) row.getChildAt(0));
        // The casts by child index rely on the order set in onCreateDefViewHolder: the image at 0,
        // the text column at 1, and inside it the nick and then the info.
        LinearLayout texts = (LinearLayout) row.getChildAt(1);
        ((TextView) texts.getChildAt(0)).setText(item.getUser_nick());
        ((TextView) texts.getChildAt(1)).setText("发布 " + item.getRelease_num() + "  获赞 " + item.getPraise_num());
        Button follow = helper.getView(R.id.btn_follow);
        // "1".equals tolerates a null state, so anything other than "1" or "2", null included,
        // shows the plain follow label.
        if ("1".equals(item.getFollow_state())) {
            follow.setText("已关注");
        } else if ("2".equals(item.getFollow_state())) {
            follow.setText("互相关注");
        } else {
            follow.setText("关注");
        }
    }
}
