package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.FlowLineNewLinLayout;
import com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView;
import com.torvenix.pellanix.widget.CircleProgressBar.CircleProgressBar;
import com.xytx.alwzs.R;

public class SharingApplicationActivity_ViewBinding implements Unbinder {
    private SharingApplicationActivity target;

    private View idShareButtonView;
    private View viewCloseUploadView;
    private View llAddApkView;
    private View linearAppInfoView;
    private View shareAgreementView;
    private View shareAppNameView;
    private View tvConfirmView;
    private View tvSelectTagView;
    private View ivEditIconView;

    @UiThread
    public SharingApplicationActivity_ViewBinding(SharingApplicationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SharingApplicationActivity_ViewBinding(final SharingApplicationActivity target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", BamenActionBar.class);
        target.photoPickerView = Utils.findRequiredViewAsType(source, R.id.id_share_photoPicker, "field 'photoPickerView'", MultiPickResultView.class);
        target.shareAppIcon = Utils.findRequiredViewAsType(source, R.id.share_app_icon, "field 'shareAppIcon'", ImageView.class);
        target.shareAppName = Utils.findRequiredViewAsType(source, R.id.share_app_name, "field 'shareAppName'", TextView.class);
        target.shareAppSize = Utils.findRequiredViewAsType(source, R.id.share_app_size, "field 'shareAppSize'", TextView.class);
        target.shareAppIntroduction = Utils.findRequiredViewAsType(source, R.id.share_app_introduction, "field 'shareAppIntroduction'", EditText.class);
        target.shareAppCharacteristic = Utils.findRequiredViewAsType(source, R.id.share_app_characteristic, "field 'shareAppCharacteristic'", EditText.class);
        target.shareButton = Utils.findRequiredViewAsType(source, R.id.id_share_button, "field 'shareButton'", TextView.class);
        target.shareProgressBar = Utils.findRequiredViewAsType(source, R.id.id_share_progressBar, "field 'shareProgressBar'", ProgressBar.class);
        target.linearLodding = Utils.findRequiredViewAsType(source, R.id.linear_loading, "field 'linearLodding'", LinearLayout.class);
        target.closeUpload = Utils.findRequiredView(source, R.id.view_closeUpload, "field 'closeUpload'");
        target.linearAppInfo = Utils.findRequiredViewAsType(source, R.id.linear_app_info, "field 'linearAppInfo'", LinearLayout.class);
        target.llAddApk = Utils.findRequiredViewAsType(source, R.id.ll_add_apk, "field 'llAddApk'", LinearLayout.class);
        target.cbAgreement = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
        target.shareLoading = Utils.findRequiredViewAsType(source, R.id.share_loading, "field 'shareLoading'", CircleProgressBar.class);
        target.mEditIcon = Utils.findRequiredViewAsType(source, R.id.iv_edit_icon, "field 'mEditIcon'", ImageView.class);
        target.mLinearEditName = Utils.findRequiredViewAsType(source, R.id.liner_edit_name, "field 'mLinearEditName'", LinearLayout.class);
        target.mEtAppName = Utils.findRequiredViewAsType(source, R.id.et_app_name, "field 'mEtAppName'", EditText.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        target.mTvSelectTag = Utils.findRequiredViewAsType(source, R.id.tv_select_tag, "field 'mTvSelectTag'", TextView.class);
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", FlowLineNewLinLayout.class);
        target.shareAgreement = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.share_agreement, "field 'shareAgreement'", TextView.class);
        target.uploadGameIcon = Utils.findRequiredViewAsType(source, R.id.tv_upload_game_icon, "field 'uploadGameIcon'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.id_share_button, "method 'closeActivity'");
        idShareButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.closeActivity(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_closeUpload, "method 'closeActivity'");
        viewCloseUploadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.closeActivity(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_apk, "method 'closeActivity'");
        llAddApkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.closeActivity(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_app_info, "method 'closeActivity'");
        linearAppInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.closeActivity(clickedView);
            }
        });
        view = Utils.findRequiredView(source, com.torvenix.forum.R.id.share_agreement, "method 'closeActivity'");
        shareAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.closeActivity(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_app_name, "method 'closeActivity'");
        shareAppNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.closeActivity(clickedView);
            }
        });
        view = Utils.findRequiredView(source, com.torvenix.forum.R.id.tv_confirm, "method 'closeActivity'");
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.closeActivity(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_tag, "method 'closeActivity'");
        tvSelectTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.closeActivity(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit_icon, "method 'closeActivity'");
        ivEditIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.closeActivity(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SharingApplicationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.photoPickerView = null;
        target.shareAppIcon = null;
        target.shareAppName = null;
        target.shareAppSize = null;
        target.shareAppIntroduction = null;
        target.shareAppCharacteristic = null;
        target.shareButton = null;
        target.shareProgressBar = null;
        target.linearLodding = null;
        target.closeUpload = null;
        target.linearAppInfo = null;
        target.llAddApk = null;
        target.cbAgreement = null;
        target.shareLoading = null;
        target.mEditIcon = null;
        target.mLinearEditName = null;
        target.mEtAppName = null;
        target.mTvConfirm = null;
        target.mTvSelectTag = null;
        target.mFlowLayout = null;
        target.shareAgreement = null;
        target.uploadGameIcon = null;

        idShareButtonView.setOnClickListener(null);
        idShareButtonView = null;
        viewCloseUploadView.setOnClickListener(null);
        viewCloseUploadView = null;
        llAddApkView.setOnClickListener(null);
        llAddApkView = null;
        linearAppInfoView.setOnClickListener(null);
        linearAppInfoView = null;
        shareAgreementView.setOnClickListener(null);
        shareAgreementView = null;
        shareAppNameView.setOnClickListener(null);
        shareAppNameView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        tvSelectTagView.setOnClickListener(null);
        tvSelectTagView = null;
        ivEditIconView.setOnClickListener(null);
        ivEditIconView = null;
    }
}
