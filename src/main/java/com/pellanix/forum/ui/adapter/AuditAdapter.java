/*
 * Lists items waiting for moderation, each with avatar, nickname, relative time and post title,
 * plus an admin icon. Tapping the icon opens a two-button dialog, and the choice goes to
 * AuditPresenter.setCheckContent with the item id and the audit type given to the constructor.
 * Tapping the row itself reports its position to itemClickListener, read from the tag that
 * onBindViewHolder stores. Row data comes from the base adapter's getDataSet.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.forum.http.bean.forum.AuditInfo;
import com.pellanix.forum.ui.base.BMBaseAdapter;
import com.pellanix.forum.ui.presenter.impl.AuditPresenter;
import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AuditAdapter extends BMBaseAdapter<AuditInfo> {

    private Context mContext;
    private AuditPresenter mPresenter;
    private String mAuditType;

    public AuditAdapter(Context context,  AuditPresenter presenter, String auditType) {
        mContext = context;
        mPresenter = presenter;
        mAuditType = auditType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        AuditViewHolder viewHolder = (AuditViewHolder) holder;
        // The position is stored as the tag on every bind because holders are recycled; the row
        // click listener set in onCreateViewHolder reads it back.
        viewHolder.itemView.setTag(position);
        final AuditInfo auditInfo = getDataSet().get(position);
        // A null entry returns here after the tag is set, without touching the row's views.
        if(auditInfo == null){
            return;
        }
        // Each field is written when its value is non-empty and reset to a default otherwise.
        if(!TextUtils.isEmpty(auditInfo.new_head_url)){
            BmImageLoader.displayImage(mContext, auditInfo.new_head_url, viewHolder.mIvAuditItemHead, R.drawable.bm_default_icon);
        } else {
            viewHolder.mIvAuditItemHead.setImageResource(R.drawable.bm_default_icon);
        }
        if(!TextUtils.isEmpty(auditInfo.user_nick)){
            viewHolder.mTvAuditItemName.setText(auditInfo.user_nick);
        } else {
            viewHolder.mTvAuditItemName.setText("");
        }
        if(!TextUtils.isEmpty(auditInfo.create_time)) {
            viewHolder.mTvAuditItemTime.setText(DateUtils.getTimeFormatText(auditInfo.create_time));
        } else {
            viewHolder.mTvAuditItemTime.setText("");
        }
        // Post titles are parsed as HTML, so tags in post_name render as styling rather than as
        // text.
        if(!TextUtils.isEmpty(auditInfo.post_name)){
            //帖子内容
            viewHolder.mTvAuditItemContent.setText(Html.fromHtml(auditInfo.post_name));
        } else {
            viewHolder.mTvAuditItemContent.setText("");
        }

        // A new listener is set on each bind so the dialog acts on this row's auditInfo, not on
        // the item the recycled view showed before.
        viewHolder.mIvAuditItemAdmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 2: 不通过, 3: 通过
                BMDialogUtils.getDialogTwoBtn(mContext, "是否审核通过?", "不通过", "通过", (dialog, which) -> {
                    // RIGHT_VIEW (the confirm side, "通过") sends "0" (approve) and MIDDLE_VIEW (the
                    // cancel side, "不通过") sends "1" (reject). Any other value sends nothing.
                    if (which == BmCommonDialog.RIGHT_VIEW) {
                        mPresenter.setCheckContent(auditInfo.id, mAuditType, "0");
                    } else if (which == BmCommonDialog.MIDDLE_VIEW) {
                        mPresenter.setCheckContent(auditInfo.id, mAuditType, "1");
                    }
                }).show();

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so layout parameters come from the parent
        // while RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dz_recycler_audit_item, parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    // The tag is cast to Integer and is expected to have been set by
                    // onBindViewHolder before any click.
                    itemClickListener.onItemClick(v, (Integer) v.getTag());
                }
            }
        });
        return new AuditViewHolder(view);
    }

    /**
     * Its fields are package-private so the generated AuditAdapter$AuditViewHolder_ViewBinding can
     * assign them when ButterKnife.bind runs in the constructor.
     */
    class AuditViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_audit_item_head)
        CircleImageView mIvAuditItemHead;

        @BindView(R.id.tv_audit_item_name)
        TextView mTvAuditItemName;

        @BindView(R.id.tv_audit_item_time)
        TextView mTvAuditItemTime;

        @BindView(R.id.iv_audit_item_admin)
        ImageView mIvAuditItemAdmin;

        @BindView(R.id.tv_audit_item_content)
        TextView mTvAuditItemContent;

        AuditViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
