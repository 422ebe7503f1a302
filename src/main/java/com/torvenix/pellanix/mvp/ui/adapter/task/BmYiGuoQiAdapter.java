/*
 * Lists cash coupons with an icon, name, validity, expiry text and scope. Click handling runs
 * through the adapter itself: onCreateViewHolder makes the adapter every row's click listener,
 * onBindViewHolder stores the row's position in the view tag, and onClick reads that tag back to
 * call the nested OnItemClickListener. setData replaces the list and redraws all rows.
 */
package com.torvenix.pellanix.mvp.ui.adapter.task;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.data.cashflow.CashCouponBean;
import com.torvenix.pellanix.util.ViewUtil;
import com.xytx.alwzs.R;

import java.util.List;

public class BmYiGuoQiAdapter extends RecyclerView.Adapter<BmYiGuoQiAdapter.BmYiGuoQiVH> implements View.OnClickListener {
    private Context mcontext;
    private List<CashCouponBean> mcashcouponlist;
    private boolean mflag = true;
    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public BmYiGuoQiAdapter(Context context, boolean flag) {
        mcontext = context;
        mflag = flag;
    }

    @Override
    public int getItemCount() {
        return mcashcouponlist == null?0:mcashcouponlist.size();
    }

    @Override
    public void onClick(View v) {
        //mOnItemClickListener一开始需要给他赋值
        if (null != mOnItemClickListener) {
            // The tag holds the Integer stored during bind, so a row bound at position 4 reports
            // 4.
            mOnItemClickListener.onItemClick(v,(Integer)v.getTag());
        }
    }

    public void setData(List<CashCouponBean> cashcouponlist){
        mcashcouponlist = cashcouponlist;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(BmYiGuoQiVH holder, final int position) {
        //将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);
        // Bind is reached only when getItemCount is positive, which requires setData to have
        // supplied a non-null list.
        BmImageLoader.displayImage(mcontext, mcashcouponlist.get(position).getIcon(), holder.mBmIconType);
        // A null or empty string becomes "", so each text field is reset rather than left from a
        // recycled row.
        holder.mBmCashcouponTitle.setText(TextUtils.isEmpty((mcashcouponlist.get(position).getName()))?"":mcashcouponlist.get(position).getName());
        holder.mBmCashcouponTime.setText(TextUtils.isEmpty(mcashcouponlist.get(position).getValidityStr())?"":mcashcouponlist.get(position).getValidityStr());
        holder.mBmCashcouponType.setText(TextUtils.isEmpty(mcashcouponlist.get(position).getExpireStr())?"":mcashcouponlist.get(position).getExpireStr());
        holder.cashCouponScope.setText(!TextUtils.isEmpty(mcashcouponlist.get(position).getSuitScopeStr())?mcashcouponlist.get(position).getSuitScopeStr():"");
    }

    @Override
    public BmYiGuoQiVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params without
        // adding the view to it.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.bm_cashcoupon_item, parent, false);
        BmYiGuoQiVH holder = new BmYiGuoQiVH(view);
        // The adapter is the one listener for every row, and the tag set at bind time tells the
        // rows apart.
        view.setOnClickListener(this);
        ViewUtil.setOnTouchEvent_DOWN(view);
        return holder;
    }
    static class BmYiGuoQiVH extends RecyclerView.ViewHolder{
        @BindView(R.id.bm_icon_type)
        ImageView mBmIconType;
        @BindView(R.id.bm_cashcoupon_title)
        TextView mBmCashcouponTitle;
        @BindView(R.id.bm_cashcoupon_time)
        TextView mBmCashcouponTime;
        @BindView(R.id.bm_cashcoupon_type)
        TextView mBmCashcouponType;
        @BindView(R.id.bm_cashcoupon_scope)
        TextView cashCouponScope;

        public BmYiGuoQiVH(View view) {
            super(view);
            // Fills the annotated fields from this row's view.
            ButterKnife.bind(this,view);
        }
    }

    /**
     * This interface belongs to this adapter and is separate from the OnItemClickListener type
     * used by the search adapters.
     */
    public interface OnItemClickListener{
        void onItemClick(View v,int position);
    }
}
