/*
 * Gives subclasses a fixed start-up order and a few shared helpers. The inflated view is kept in
 * mRootView, which bindViewById searches, so lookups work only from onCreateView onward. One
 * progress dialog is kept per fragment: showProgressDialog creates it lazily and reuses it,
 * dismissProgressDialog drops it, and onDestroyView dismisses it so it does not outlive the view.
 */
package com.torvenix.gamevideo.mvp.view.fragment.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pellanix.basecommonlib.dialog.BMDialogUtils;

/**
 * Base for the game video fragments: the view is inflated from setLayout(), then initView and initData run in
 * that order (as BaseGameVideoActivity does for screens).
 */
public abstract class BaseGameVideoFragment extends Fragment {

    protected View mRootView;
    protected Dialog mProgressDialog;

    protected abstract int setLayout();

    /**
     * Passed as attachToRoot to inflate; when true and a container is given, inflate returns the
     * container, so mRootView becomes the container rather than the layout's own root.
     */
    protected abstract boolean attachToRoot();

    protected abstract void initView();

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(setLayout(), container, attachToRoot());
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T bindViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // at the call site, not here.
        return (T) mRootView.findViewById(id);
    }

    protected void showProgressDialog(String msg) {
        // Nothing is created or shown for a detached or finishing activity, since the dialog needs
        // a live window.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The message is used only when the dialog is first built; later calls show the existing
        // dialog with its old message.
        if (mProgressDialog == null) {
            mProgressDialog = BMDialogUtils.createProgressDialog(getActivity(), msg).create();
        }
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            // Cleared so the next showProgressDialog builds a fresh dialog, which then picks up
            // the new message.
            mProgressDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        dismissProgressDialog();
        super.onDestroyView();
    }
}
