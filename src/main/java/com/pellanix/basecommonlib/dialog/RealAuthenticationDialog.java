/*
 * Offers three choices under the BMDialog theme: realWeChat, realCardId and cancel. The
 * constructor inflates and wires everything through initView. Each button reports LEFT_VIEW,
 * MIDDLE_VIEW or RIGHT_VIEW to the OnDialogClickListener, if one is set, before dismissing.
 */
package com.pellanix.basecommonlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.R;

public class RealAuthenticationDialog extends Dialog {

    private Button realWeChat;
    private Button realCardId;
    private Button cancel;
    private TextView tvRealTitle;
    private TextView tvRealContent;

    private Context mContext;

    public RealAuthenticationDialog(@NonNull Context context) {
        super(context, R.style.BMDialog);
        this.mContext = context;
        // initView runs once here; calling it again would request a window feature after content
        // is set, which Android rejects.
        initView();
    }

    public static RealAuthenticationDialog createNewDialog(Context context) {
        return new RealAuthenticationDialog(context);
    }

    /**
     * Each handler calls the listener before dismiss, so the listener sees the dialog still
     * showing.
     */
    private void setListener() {
        /*微信实名*/
        realWeChat.setOnClickListener(view -> {
            if(RealAuthenticationDialog.this.listener != null) {
                listener.OnViewClick(RealAuthenticationDialog.this, LEFT_VIEW);
            }
            RealAuthenticationDialog.this.dismiss();
        });

        /*身份证实名*/
        realCardId.setOnClickListener(view -> {
            if(RealAuthenticationDialog.this.listener != null) {
                listener.OnViewClick(RealAuthenticationDialog.this, MIDDLE_VIEW);
            }
            RealAuthenticationDialog.this.dismiss();
        });
        /* 取消 */
        cancel.setOnClickListener(view -> {
            if(RealAuthenticationDialog.this.listener != null) {
                listener.OnViewClick(RealAuthenticationDialog.this, RIGHT_VIEW);
            }
            RealAuthenticationDialog.this.dismiss();
        });
    }

    /**
     * Codes passed as which: 1 for realWeChat, 2 for realCardId, 3 for cancel.
     */
    public static final int LEFT_VIEW = 1;
    public static final int MIDDLE_VIEW = 2;
    public static final int RIGHT_VIEW = 3;

    public void initView() {
        // Must come before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mContext, R.layout.dialog_real_authentication, null);
        setContentView(view);
        /*初始化控制*/
        tvRealTitle = findViewById(R.id.tv_real_title);
        tvRealContent = findViewById(R.id.tv_real_content);
        realWeChat = findViewById(R.id.btu_real_weChat);
        realCardId = findViewById(R.id.btn_real_cardId);
        cancel = findViewById(R.id.btn_cancel);

        setListener();
    }

    /**
     * Read at click time, so it may be set after construction; null means the buttons only
     * dismiss.
     */
    OnDialogClickListener listener;

    public interface OnDialogClickListener {
        void OnViewClick(RealAuthenticationDialog dialog, int which);
    }


    public RealAuthenticationDialog setOnClickListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * No null check is made here. The view is found in the constructor, so this works right after
     * createNewDialog.
     */
    public RealAuthenticationDialog setTvRealContent(String str) {
        this.tvRealContent.setText(str);
        return this;
    }

    public RealAuthenticationDialog setTvRealTitle(String str) {
        this.tvRealTitle.setText(str);
        return this;
    }
}
