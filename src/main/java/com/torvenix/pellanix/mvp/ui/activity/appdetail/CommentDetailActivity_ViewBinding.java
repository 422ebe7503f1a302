package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xytx.alwzs.R;

public class CommentDetailActivity_ViewBinding implements Unbinder {
    private CommentDetailActivity target;

    @UiThread
    public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentDetailActivity_ViewBinding(final CommentDetailActivity target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", BamenActionBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.commentDetailAddImg = Utils.findRequiredViewAsType(source, R.id.comment_detail_addImg, "field 'commentDetailAddImg'", ImageView.class);
        target.commentDetailContent = Utils.findRequiredViewAsType(source, R.id.comment_detail_content, "field 'commentDetailContent'", EditText.class);
        target.commentDetailCommit = Utils.findRequiredViewAsType(source, R.id.comment_detail_commit, "field 'commentDetailCommit'", Button.class);
        target.commentDetailSend = Utils.findRequiredViewAsType(source, R.id.comment_detail_send, "field 'commentDetailSend'", ConstraintLayout.class);
        target.commentDetailPhotoPicker = Utils.findRequiredViewAsType(source, R.id.comment_detail_photoPicker, "field 'commentDetailPhotoPicker'", MultiPickResultView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.commentDetailAddImg = null;
        target.commentDetailContent = null;
        target.commentDetailCommit = null;
        target.commentDetailSend = null;
        target.commentDetailPhotoPicker = null;
    }
}
