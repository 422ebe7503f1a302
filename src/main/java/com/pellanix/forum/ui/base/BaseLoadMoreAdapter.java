/*
 * Wraps another BMBaseAdapter and adds an optional header at position 0 plus one footer row at the
 * end, whose layout is chosen by a load state. Binding the loading footer asks the
 * LoadMoreCallback for the next page. The callback then reports through ILoadCallback, which sets
 * the state that picks the footer layout on its next rebind. All other rows are created and bound
 * by the wrapped adapter.
 */
package com.pellanix.forum.ui.base;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xytx.alwzs.R;

public class BaseLoadMoreAdapter<T> extends BMBaseAdapter<T> {



    /**
     * Footer rows use their layout resource ids as view types, so onCreateViewHolder can inflate
     * viewType directly; this header type is the only non-layout value.
     */
    public static final int TYPE_HEADER = 1000;
    /**
     * Every load request asks for this many items.
     */
    private static final int mPageSize = 10;
    private BMBaseAdapter<T> mAdapter;
    private View mHeaderView;
    private LoadMoreCallback mOnLoad;

    /**
     * 1 shows the loading footer, 2 no more data, 3 an empty view chosen by mSign, and 4 an empty
     * page. It starts at 1, so the first footer bind triggers a load.
     */
    private int LoadState = 1;
    /**
     * "sign" and "custom" select the special and search empty layouts for state 3; any other
     * value, including null, gets the default empty layout.
     */
    private String mSign;

    public BaseLoadMoreAdapter(BMBaseAdapter adapter,String sign){
        this.mAdapter = adapter;
        this.mSign = sign;
    }

    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        // Once set, the header occupies position 0 and getItemCount grows by one.
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setLoadCallback(LoadMoreCallback onLoad) {
        this.mOnLoad = onLoad;
    }

    public LoadMoreCallback getmOnLoad() {
        return mOnLoad;
    }

    public interface ILoadCallback {

        void onEmpty();
        void onEmptyPage();

        void onFailure();

        void onSuccess();
    }

    public interface LoadMoreCallback {
        /**
         * offset is the number of wrapped items already shown, which is the footer's position
         * minus any header.
         */
        void load(int offset, int pageSize, ILoadCallback load);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeadViewVH(mHeaderView);
        } else if (viewType == R.layout.dz_item_personal_loadend) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new NoMoreItemVH(itemView);
        } else if (viewType == R.layout.dz_item_personal_loadmore) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new LoadingItemVH(itemView);
        } else if (viewType == R.layout.dz_item_personal_loadempty) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new NodateItemVH(itemView);
        } else if (viewType == R.layout.dz_item_personal_loadempty_special) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new NodateItemSpecialVH(itemView);
        } else if (viewType == R.layout.dz_item_presonal_empty) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new NoEmptyPageVH(itemView);
        } else if (viewType == R.layout.dz_view_search_empty) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new NoCustomEmptyPageVH(itemView);
        } else {
            // Any type not matched here belongs to the wrapped adapter.
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes first, so position 0 is the header even when it is also the last
        // position.
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        // The last position is always the footer. For example, with a header and 5 items the count
        // is 7, so the footer sits at 6. A LoadState outside 1 to 4 falls through to the wrapped
        // adapter's type.
        if (position == getItemCount() - 1) {
            if (LoadState == 1) {
                return R.layout.dz_item_personal_loadmore;
            } else if (LoadState == 2) {
                return R.layout.dz_item_personal_loadend;
            } else if (LoadState == 3) {
                if (TextUtils.equals(mSign, "sign")) {
                    return R.layout.dz_item_personal_loadempty_special;
                }
                if (TextUtils.equals(mSign, "custom")) {
                    return R.layout.dz_view_search_empty;
                }

                return R.layout.dz_item_personal_loadempty;
            } else if (LoadState == 4) {
                return R.layout.dz_item_presonal_empty;
            }
        }
        return mAdapter.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 尾部 item 的绑定
        if (holder instanceof LoadingItemVH) {
            if (mHeaderView != null) {
                requestData(position - 1, mPageSize);
            } else {
                requestData(position, mPageSize);
            }

        } else if (holder instanceof HeadViewVH){

        }else if (holder instanceof NoMoreItemVH){

        }else if (holder instanceof NodateItemVH){

        }else if (holder instanceof NodateItemSpecialVH){

        }else if (holder instanceof NoEmptyPageVH){

        }else if (holder instanceof NoCustomEmptyPageVH){

        }
        else {
            // Item rows are delegated with the position unchanged.
            mAdapter.onBindViewHolder(holder, position);
        }


    }

    @Override
    public int getItemCount() {
        if (mHeaderView != null) {
            // Adds the header and footer. The footer is always counted, so an empty wrapped
            // adapter still yields 1 row, or 2 with a header.
            return mAdapter.getItemCount() + 2;
        }
        return mAdapter.getItemCount() + 1;
    }

    public int getLoadState() {
        return LoadState;
    }

    /**
     * Does nothing when no callback is set. Only onSuccess notifies; the other outcomes just set
     * the state, which shows once the footer is next rebound.
     */
    private void requestData(int offset, int pageSize) {
        if (mOnLoad != null) {
            mOnLoad.load(offset, pageSize, new ILoadCallback() {
                @Override
                public void onEmpty() {
                    LoadState = 3;
                }

                @Override
                public void onEmptyPage() {
                    LoadState = 4;
                }

                @Override
                public void onFailure() {
                    LoadState = 2;
                }

                @Override
                public void onSuccess() {
                    // The rebind this schedules happens on a later layout pass, so it reads
                    // LoadState as 1 and shows the loading footer again, which asks for the
                    // following page.
                    notifyDataSetChanged();
                    LoadState = 1;
                }
            });
        }

    }

    /**
     * These setters only change the state and do not notify, so the footer switches layout on its
     * next rebind.
     */
    public void setNoMoreData() {
        // 没有更多数据
        LoadState = 2;
    }

    public void setHasMoreData() {
        // 有更多数据
        LoadState = 1;
    }

    public void setNoData() {
        // 无数据
        LoadState = 3;
    }
    public void setNoDataPage() {
        // 无数据页面
        LoadState = 4;
    }

    /**
     * These holders carry no data; onBindViewHolder tells footer and header rows apart by their
     * class.
     */
    static class LoadingItemVH extends RecyclerView.ViewHolder {
        public LoadingItemVH(View itemView) {
            super(itemView);
        }
    }

    static class HeadViewVH extends RecyclerView.ViewHolder {
        public HeadViewVH(View itemView) {
            super(itemView);
        }
    }

    static class NoMoreItemVH extends RecyclerView.ViewHolder {
        public NoMoreItemVH(View itemView) {
            super(itemView);
        }
    }

    static class NodateItemVH extends RecyclerView.ViewHolder{
        public NodateItemVH(View itemView) {
            super(itemView);
        }
    }
    static class NodateItemSpecialVH extends RecyclerView.ViewHolder{
        public NodateItemSpecialVH(View itemView) {
            super(itemView);
        }
    }
    static class NoEmptyPageVH extends RecyclerView.ViewHolder{
        public NoEmptyPageVH(View itemView) {
            super(itemView);
        }
    }
    static class NoCustomEmptyPageVH extends RecyclerView.ViewHolder{
        public NoCustomEmptyPageVH(View itemView) {
            super(itemView);
        }
    }
}
