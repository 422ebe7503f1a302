/*
 * Collects a file review decision: the user picks approve or reject, chooses a reason from a
 * dropdown list when rejecting, writes a short explanation, and on submit the result goes to
 * ExamineCommitListener. The shared state is agreeState and selectedPosition. The two choice
 * buttons switch agreeState, which also shows or hides the reason views. The reason popup updates
 * selectedPosition and passes it back to its adapter the next time it opens. Submit checks the
 * input in a fixed order and dismisses only after calling the listener.
 */
package com.pellanix.basecommonlib.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.R;
import com.pellanix.basecommonlib.adapter.commadapter.ListPopupAdapter;
import com.pellanix.basecommonlib.adapter.commadapter.MultiItemTypeAdapter;
import com.pellanix.basecommonlib.entity.ReportReasonEntity;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.DensityUtil;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @desc 文件审核
 */

public class BmFileExamineDialog extends Dialog {
    private Context mContext;
    private View contentView;
    private ImageView iv_dialog_back;
    private TextView tv_dialog_commit,tv_agree,tv_disagree,tv_reason,tv_dialog_reason;
    private ExamineCommitListener listener;
    private PopupWindow popupWindow;
    private List<ReportReasonEntity> reaSonList;
    private EditText et_examine_explain;
    /**
     * Index of the last reason picked in the popup, or -1 until one is chosen; it is given to the
     * adapter so the list can mark the current pick.
     */
    private int selectedPosition = -1;

    /**
     * agreeState always holds one of these three values. It starts unselected, so submit refuses
     * until one of the choice buttons has been tapped.
     */
    private final int FLAG_UNSELECT = -1;
    private final int FLAG_AGREE = 0;
    private final int FLAG_DISAGREE = 1;
    private int agreeState = FLAG_UNSELECT;

    /**
     * The listener can only be supplied here, since there is no setter. requestWindowFeature comes
     * before setContentView, as the framework requires.
     */
    public BmFileExamineDialog(Context context,List<ReportReasonEntity> reaSonList,ExamineCommitListener listener) {
        super(context);
        mContext = context;
        this.reaSonList = reaSonList;
        this.listener=listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            Drawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            getWindow().setBackgroundDrawable(colorDrawable);
        }
        contentView = View.inflate(context, R.layout.dialog_file_examine, null);
        setContentView(contentView);
        initView();
    }

    @SuppressLint("CheckResult")
    private void initView() {
        tv_dialog_commit = findViewById(R.id.tv_dialog_commit);
        iv_dialog_back=findViewById(R.id.iv_dialog_back);
        tv_agree = findViewById(R.id.tv_agree);
        tv_disagree = findViewById(R.id.tv_disagree);
        tv_reason = findViewById(R.id.tv_reason);
        et_examine_explain = findViewById(R.id.et_examine_explain);
        tv_dialog_reason = findViewById(R.id.tv_dialog_reason);

        // Back and reason taps are throttled to one per second. Each reason tap rebuilds the popup
        // from reaSonList.
        RxView.clicks(iv_dialog_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(o->{
            dismiss();
        });

        RxView.clicks(tv_reason).throttleFirst(1, TimeUnit.SECONDS).subscribe(o->{
            showpopup(tv_reason,mContext,reaSonList,selectedPosition);
        });
        //审核通过
        tv_agree.setOnClickListener(v->{
            // Tapping the option that is already selected does nothing. Choosing approve hides the
            // reason label and picker but leaves any reason text already shown in tv_reason.
            if (agreeState == FLAG_DISAGREE || agreeState == FLAG_UNSELECT) {
                agreeState = FLAG_AGREE;
                tv_dialog_reason.setVisibility(View.GONE);
                tv_reason.setVisibility(View.GONE);
                tv_agree.setTextColor(getContext().getResources().getColor(R.color.white));
                tv_agree.setBackgroundResource(R.drawable.bm_shape_bg_color_5cb4ff_r4);
                tv_disagree.setTextColor(getContext().getResources().getColor(R.color.color_C4C4C4));
                tv_disagree.setBackgroundResource(R.drawable.bm_shape_stroke_bg_color_white_r4);
            }
        });
        //审核拒绝
        tv_disagree.setOnClickListener(v->{
            // Choosing reject shows the reason label and picker, and submit then requires a reason
            // to have been picked.
            if (agreeState == FLAG_AGREE || agreeState == FLAG_UNSELECT) {
                agreeState = FLAG_DISAGREE;
                tv_dialog_reason.setVisibility(View.VISIBLE);
                tv_reason.setVisibility(View.VISIBLE);
                tv_disagree.setTextColor(getContext().getResources().getColor(R.color.white));
                tv_disagree.setBackgroundResource(R.drawable.bm_shape_bg_color_5cb4ff_r4);
                tv_agree.setTextColor(getContext().getResources().getColor(R.color.color_C4C4C4));
                tv_agree.setBackgroundResource(R.drawable.bm_shape_stroke_bg_color_white_r4);
            }

        });
        //提交
        RxView.clicks(tv_dialog_commit).throttleFirst(1, TimeUnit.SECONDS).subscribe(o->{
            // With no listener, the click does nothing at all, not even dismiss.
            if (listener!=null) {
                // The reason is read even when approving, so a reason picked before switching to
                // approve is still passed to commit.
                String reason = tv_reason.getText().toString().trim();
                String explain = et_examine_explain.getText().toString().trim();

                if (agreeState == FLAG_UNSELECT) {
                    BMToast.show(mContext,"请选择审核结果");
                    return;
                }
                if (agreeState == FLAG_DISAGREE && TextUtils.isEmpty(reason)) {
                    BMToast.show(mContext,"审核不通过时，需要选择原因");
                    return;
                }
                // Length is counted after trimming, in UTF-16 chars. For example, "ab  cd" counts
                // 6 and passes, while three letters padded with spaces count 3 and are rejected.
                if (explain.length() < 4 || explain.length() > 25){
                    BMToast.show(mContext,"请填写审核说明，必填，4~25字");
                    return;
                }

                // The pattern is compiled on every submit, and a single find() hit anywhere in the
                // explanation blocks the commit.
                String emoji = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]";
                Pattern emojiPattern = Pattern.compile(emoji, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                if (!TextUtils.isEmpty(explain)) {
                    Matcher emojiMatcher = emojiPattern.matcher(explain);
                    boolean hasEmoji = emojiMatcher.find();
                    if (hasEmoji) {
                        BMToast.show(mContext,"暂不支持表情");
                        return;
                    }
                }
                // agree is true only for FLAG_AGREE; the dialog closes right after commit returns.
                listener.commit(agreeState == FLAG_AGREE,reason,explain);
                dismiss();
            }
        });

    }

    public interface ExamineCommitListener {
        void commit(boolean agree,String reason,String explain);
    }

    /**
     * 原因选择弹窗
     */
    private void showpopup(View view, Context context, List<ReportReasonEntity> reaSonList,int selectedPosition) {
        // The selectedPosition parameter shadows the field, which is why the item handler writes
        // through BmFileExamineDialog.this. A null or empty list shows an error toast and opens
        // nothing.
        if (context ==null){
            return;
        }
        if (reaSonList==null || reaSonList.size() == 0) {
            BMToast.show(context,"数据错误");
            return;
        }
        View popView = View.inflate(context, R.layout.popup_list, null);
        RecyclerView popupRecyclerView = popView.findViewById(R.id.popup_recyclerview);
        popupRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        popupRecyclerView.setHasFixedSize(false);

        MultiItemTypeAdapter arrayAdapter = new ListPopupAdapter(context ,reaSonList,selectedPosition);
        popupRecyclerView.setAdapter(arrayAdapter);

        // The width matches the anchor view so the list lines up under the reason field, 3dp below
        // it. A background drawable together with outside-touchable and focusable lets a tap
        // outside close the popup.
        popupWindow = new PopupWindow(popView,view.getWidth() ,LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        int xoff = 0;
        int yoff =DensityUtil.dp2px(3);
        popupWindow.showAsDropDown(view,xoff ,yoff);
        arrayAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                popupWindow.dismiss();
                // The size check ignores a position outside the list, and the popup has already
                // closed by then in either case.
                if (reaSonList != null && reaSonList.size() >position) {
                    BmFileExamineDialog.this.selectedPosition = position;
                    tv_reason.setText(reaSonList.get(position).getContent());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


}
