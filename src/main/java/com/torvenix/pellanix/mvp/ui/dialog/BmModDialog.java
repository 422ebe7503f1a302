/*
 * Builds a confirmation dialog from the dialog_mod layout with a title, content text, an optional
 * right button and an on/off switch image whose state is kept in mflag. Callers get it through
 * createNewDialog and then chain the setters, each of which returns the same instance, before
 * showing it. The constructor binds the views with ButterKnife and only then wires the click
 * handlers, so every setter can be called right after creation. The right button forwards to the
 * ButtonOnClickListener if one is set, taps on the switch image flip mflag and swap its drawable,
 * and getFlag reads the current state at any time.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenix.downframework.base.BamenAbsDialog;
import com.xytx.alwzs.R;

public class BmModDialog extends BamenAbsDialog {

    @BindView(com.torvenix.forum.R.id.id_tv_dialog_common_title)
    TextView titleTv;
    @BindView(com.torvenix.forum.R.id.id_tv_dialog_common_content)
    TextView contentTv;
    @BindView(R.id.id_rl_dialog_common_background)
    RelativeLayout backgroundRl;
    @BindView(com.torvenix.forum.R.id.id_tv_dialog_common_bottomRightButton)
    TextView rightButton;
    @BindView(com.torvenix.forum.R.id.divider)
    View divider;
    @BindView(R.id.img_select)
    ImageView imgSelect;
    @BindView(R.id.linear_switch)
    LinearLayout linearSwitch;

    /**
     * Switch state; it starts as the value passed to createNewDialog and each tap on imgSelect
     * inverts it.
     */
    public  boolean mflag;//默认选中状态

    ButtonOnClickListener listener;

    /**
     * Sets the inherited mContext, mResource and contentView, then binds the views; binding must
     * come before setListener, which dereferences rightButton and imgSelect.
     */
    private BmModDialog(Context context, boolean falg) {
        super(context);
        mContext = context;
        mflag = falg;
        mResource = context.getResources();
        contentView = View.inflate(context, R.layout.dialog_mod, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        setListener();
    }

    public static BmModDialog createNewDialog(Context context, boolean flag) {
        return new BmModDialog(context,flag);
    }

    private void setListener() {
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing, and the dialog is not dismissed here,
                // so the listener decides whether to close it.
                if(listener != null) {
                    listener.onRightButtonOnClick(BmModDialog.this, v);
                }
            }
        });

        imgSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawable changes only on a tap: starting from true, one tap gives false and
                // R.drawable.off, and a second tap gives true and R.drawable.on.
                if(mflag) {
                    mflag = false;
                    imgSelect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.off));
                } else {
                    mflag = true;
                    imgSelect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.on));
                }
            }
        });

    }

    public boolean getFlag() {
        return mflag;
    }

    public BmModDialog hideTipsAndDivider() {
        titleTv.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        return this;
    }

    /**
     * Passing true hides the switch row with GONE and false shows it; mflag keeps its value either
     * way.
     */
    public BmModDialog isVisible(boolean visible) {
        if(visible) {
            linearSwitch.setVisibility(View.GONE);
        } else {
            linearSwitch.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public BmModDialog setDailogBackgroundResource(@DrawableRes int resId) {
        this.backgroundRl.setBackgroundResource(resId);
        return this;
    }

    public BmModDialog setDialogTitle(String title) {
        this.titleTv.setText(title);
        return this;
    }

    public BmModDialog setDialogTitle(@StringRes int title) {
        this.titleTv.setText(title);
        return this;
    }

    public BmModDialog setDialogContent(String content) {
        this.contentTv.setText(content);
        return this;
    }

    public BmModDialog setDialogContent(@StringRes int content) {
        this.contentTv.setText(content);
        return this;
    }

    /**
     * Sets the label and forces the button visible; if neither overload is called, the button
     * keeps whatever visibility the layout gives it.
     */
    public BmModDialog showRightButton(String buttonName) {
        this.rightButton.setText(buttonName);
        this.rightButton.setVisibility(View.VISIBLE);
        return this;
    }

    public BmModDialog showRightButton(@StringRes int buttonName) {
        this.rightButton.setText(buttonName);
        this.rightButton.setVisibility(View.VISIBLE);
        return this;
    }

    public BmModDialog setButtonOnClickListener(ButtonOnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface ButtonOnClickListener {

        void onRightButtonOnClick(BmModDialog dialog, View view);
    }
}
