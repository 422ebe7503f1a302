/*
 * Builds a notes dialog for one of three trade flows, chosen by the status code passed to the
 * constructor. The constructor binds every view, then fills the static flow labels. It also
 * appends one row per note taken from cached copy text, each row pairing HTML-rendered content
 * with a numbered remote image. A checkbox row toggles whether the confirm button is enabled, and
 * the confirm button's listener only dismisses the dialog. Pressing back also finishes the hosting
 * activity.
 */
package com.melvoto.weiget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvoto.R;
import com.melvoto.mvp.bean.CopyWriteBean;
import com.melvoto.mvp.bean.NotesBean;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>类描述：交易页面 Notes弹窗</p>
 */
public class BmNotesDialog extends Dialog {

    /**
     * Status codes selecting which note list and labels are shown. Any other value leaves the
     * labels as laid out and adds no note rows.
     */
    public static final int PURCHASENOTES = 1;
    public static final int RECOVERYNOTES = 2;
    public static final int TRANSACTIONNOTES = 3;
    TextView dialogTitle;
    TextView dialogIntro;
    ImageView dialogImg;
    TextView dialogTvOne;
    TextView dialogTvTwo;
    TextView dialogTvThree;
    TextView dialogTvFour;
    TextView dialogNotes;
    LinearLayout contentlayout;
    ImageView dialogSelect;
    TextView dialogCheckTv;
    Button dialogBtn;
    LinearLayout checkboxLayout;
    protected Context mContext;
    protected View contentView;
    protected Resources mResource;
    /**
     * Tracks the checkbox row. It starts false and flips on each tap, and it drives the confirm
     * button's enabled state.
     */
    private boolean isChecked = false;
    private int status;

    public BmNotesDialog(Context context, int status) {
        super(context, R.style.Theme_AppCompat_Dialog);
        mContext = context;
        mResource = mContext.getResources();
        contentView = View.inflate(mContext, R.layout.dialog_show_tip, null);
        setContentView(contentView);
        init();
        // status must be assigned before initView, because both getJson and the label switch read
        // it. Assigning it later would leave it at 0, which matches no case.
        this.status = status;
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        initView();
        onClick();
    }

    /**
     * Reads the copy text cached under the key copyWrite and lets CopyWriteBean build the bean
     * from it together with the app name. It then inflates one note row into contentlayout for
     * each entry of the list that matches status. A null bean ends the method with no rows added.
     */
    private void getJson() {
        String data = ACache.get(mContext).getAsString("copyWrite");

        CopyWriteBean copyWriteBean = CopyWriteBean.setDefaultData(data, ChannelUtils.getAppName(mContext));
        if (copyWriteBean == null) {
            return;
        }
        List<NotesBean> notesBeans = new ArrayList();


        switch (status) {

            case PURCHASENOTES:

                notesBeans.addAll(copyWriteBean.getPurchaseNotes());
                break;
            case RECOVERYNOTES:

                notesBeans.addAll(copyWriteBean.getRecoveryNotes());
                break;
            case TRANSACTIONNOTES:
                notesBeans.addAll(copyWriteBean.getTransactionNotes());
                break;
            default:
                break;

        }
        int size = notesBeans.size();
        // Rows are numbered from 1. The first note loads the image at the TRANSACTION_DETAILS
        // prefix followed by 1.png, the second by 2.png, and so on, so images pair with notes by
        // position.
        for (int i = 0; i < size; i++) {
            View view = View.inflate(mContext, R.layout.dialog_notes, null);
            TextView notesTv = view.findViewById(R.id.notes_tv);
            // Content is rendered as HTML, so markup in the cached note text shows as formatting
            // rather than as literal tags.
            notesTv.setText(Html.fromHtml(notesBeans.get(i).getContent()));
            ImageView notesImg = view.findViewById(R.id.notes_img);
            Glide.with(mContext).load(BmConstants.TRANSACTION_DETAILS + (i + 1) + ".png").into(notesImg);
            contentlayout.addView(view);
        }
    }

    private void init() {
        dialogTitle = contentView.findViewById(R.id.dialog_title);
        dialogIntro = contentView.findViewById(R.id.dialog_intro);
        dialogImg = contentView.findViewById(R.id.dialog_img);
        dialogTvOne = contentView.findViewById(R.id.dialog_tv_one);
        dialogTvTwo = contentView.findViewById(R.id.dialog_tv_two);
        dialogTvThree = contentView.findViewById(R.id.dialog_tv_three);
        dialogTvFour = contentView.findViewById(R.id.dialog_tv_four);
        dialogNotes = contentView.findViewById(R.id.dialog_notes);
        contentlayout = contentView.findViewById(R.id.contentlayout);
        dialogSelect = contentView.findViewById(R.id.dialog_select);
        dialogCheckTv = contentView.findViewById(R.id.dialog_check_tv);
        dialogBtn = contentView.findViewById(R.id.dialog_btn);
        checkboxLayout = contentView.findViewById(R.id.checkboxLayout);
    }

    private void initView() {
        // The note rows are appended first. The switch then sets the title, flow step labels,
        // illustration and checkbox text for the same status.
        dialogBtn.setText("我记住了");
        getJson();
        switch (status) {
            case PURCHASENOTES:
                dialogTitle.setText("买家须知");
                dialogIntro.setText("购买流程");
                dialogImg.setImageResource(R.drawable.icon_buy_notes);
                dialogTvOne.setText("选择商品");
                dialogTvTwo.setText("购买商品");
                dialogTvThree.setText("登录游戏");
                dialogTvFour.setText("接收角色");
                dialogNotes.setText("买家须知");
                dialogCheckTv.setText("我已阅读买家须知");
                break;
            case RECOVERYNOTES:
                dialogTitle.setText("回收须知");
                dialogIntro.setText("回收流程");
                dialogImg.setImageResource(R.drawable.icon_re_notes);
                dialogTvOne.setText("选择小号");
                dialogTvTwo.setText("查看金额");
                dialogTvThree.setText("申请回收");
                dialogTvFour.setText("获得平台币");
                dialogNotes.setText("回收须知");
                dialogCheckTv.setText("我已阅读回收须知");
                break;
            case TRANSACTIONNOTES:
                dialogTitle.setText("交易细则");
                dialogIntro.setText("出售流程");
                dialogImg.setImageResource(R.drawable.icon_account_notes);
                dialogTvOne.setText("提交商品");
                dialogTvTwo.setText("审核冻结");
                dialogTvThree.setText("买家购买");
                dialogTvFour.setText("获得平台币");
                dialogNotes.setText("卖家须知");
                dialogCheckTv.setText("我已阅读交易细则");
                break;
            default:
                break;
        }
    }

    private void onClick() {
        // Each tap flips isChecked and updates both the button's enabled state and the check icon,
        // so the two stay in step after every tap.
        checkboxLayout.setOnClickListener(v -> {
            isChecked = !isChecked;
            if (isChecked) {//选中
                dialogBtn.setEnabled(true);
                dialogSelect.setImageResource(R.drawable.icon_pay_select);
            } else {
                dialogBtn.setEnabled(false);
                dialogSelect.setImageResource(R.drawable.icon_pay_unselect);
            }
        });
        dialogBtn.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mContext != null) {
            ((Activity) mContext).finish();
        }
    }
}
