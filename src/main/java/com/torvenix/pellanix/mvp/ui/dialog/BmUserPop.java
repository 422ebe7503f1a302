/*
 * Drops a full-width list of saved users below an anchor view so that one can be picked or
 * deleted. initPopupWindow loads the users from XMLUserUtils, builds the adapter, shows the popup
 * and then registers this object for item and child clicks, so no callback arrives before it is
 * called. Picking a row passes that SimpleUser to the OnGetUserClickListener and closes the popup.
 * The clear button deletes the stored entry and removes the row, and it closes the popup once no
 * users remain.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.xml.SimpleUser;
import com.pellanix.basecommonlib.xml.XMLUserUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.mvp.ui.adapter.BmUserAdapter;
import com.xytx.alwzs.R;

import java.util.List;

public class BmUserPop implements OnItemClickListener, OnItemChildClickListener {

    private PopupWindow mPopupWindow;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private BmUserAdapter mAdapter;
    private List<SimpleUser> mUserList;
    private OnGetUserClickListener mClickListener;

    public BmUserPop(Context mContext) {
        this.mContext = mContext;
    }

    public void initPopupWindow(View view) {
        View popupWindow = LayoutInflater.from(mContext).inflate(R.layout.pup_bm_user, null);
        mRecyclerView = popupWindow.findViewById(R.id.recycler_view);
        // The false focusable flag passed here is replaced by setFocusable(true) below, before the
        // popup is shown.
        mPopupWindow = new PopupWindow(popupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //初始化数据
        mUserList = XMLUserUtils.getAllUsers();
        mAdapter = new BmUserAdapter(mUserList);
        mRecyclerView.setAdapter(mAdapter);
        // An empty ColorDrawable background together with setOutsideTouchable(true) lets a touch
        // outside the popup dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.showAsDropDown(view,0, 0);

        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        // Only a tap on the ib_user_clear view inside a row reaches onItemChildClick.
        mAdapter.addChildClickViewIds(R.id.ib_user_clear);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.ib_user_clear) {
            // Ignores a stale position, for example a tap reported for index 3 when only 3 users
            // remain.
            if(position >= mAdapter.getData().size()) {
                return;
            }
            SimpleUser data = mAdapter.getData().get(position);
            if(!ObjectUtils.isEmpty(data)) {
                XMLUserUtils.deleteData(data.getUsername());
                // Removes the row by index from mUserList, then either refreshes the list or, when
                // it is empty, dismisses the popup instead of showing an empty one; deleting the
                // only user closes it.
                mUserList.remove(position);
                if(mUserList != null && mUserList.size() > 0) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    mPopupWindow.dismiss();
                }
            }
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        SimpleUser data = mAdapter.getData().get(position);
        // setOnUserClickListener must be called before a row is tapped, because the listener is
        // invoked here without a check.
        mClickListener.onGetUserInfo(data);
        mPopupWindow.dismiss();
    }

    public interface OnGetUserClickListener {
        void onGetUserInfo(SimpleUser user);
    }

    public void setOnUserClickListener(OnGetUserClickListener onSubmitPostClickListener) {
        this.mClickListener = onSubmitPostClickListener;
    }
}
