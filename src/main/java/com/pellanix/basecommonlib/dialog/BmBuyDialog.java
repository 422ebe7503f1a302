/*
 * A title-less purchase-style dialog whose single layout carries a title, two content lines, an
 * input field, a checkbox and up to three buttons. The type number chosen at creation decides
 * which of these stay visible. The constructor sets the layout, initView binds views, applies the
 * touch-outside flag and hides controls by type, then setListener wires the buttons, which need
 * the bound fields. Callers chain setters, may read getTextInput and isChecked, and each button
 * reports LEFT_VIEW, MIDDLE_VIEW or RIGHT_VIEW to the listener before dismissing.
 */
package com.pellanix.basecommonlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.R;
import com.pellanix.basecommonlib.utils.ConvertUtils;

public class BmBuyDialog extends Dialog {
    /**
     * Values passed as num to OnViewClick: 1 for the left button, 2 for cancel, 3 for confirm.
     */
    public static final int LEFT_VIEW = 1;
    public static final int MIDDLE_VIEW = 2;
    public static final int RIGHT_VIEW = 3;

    private TextView tv_title;
    private TextView tv_content,tv_content_two;
    private EditText et_input;
    private TextView tv_left, tv_cancel, tv_confirm;
    private CheckBox cb_nomore;
    private RelativeLayout rl_click;

    /**
     * May stay null, in which case the buttons only dismiss.
     */
    OnDialogClickListener listener;//点击事件
    private Context mContext;
    private int type = 1;
    private boolean canceledOnTouchOutside;

    private View contentView;

    /**
     * type and the touch-outside flag are stored before initView because initView reads both.
     * requestWindowFeature comes before setContentView, since Android rejects it afterwards.
     */
    private BmBuyDialog(Context context, int type, boolean canceledOnTouchOutside) {
        super(context);
        this.mContext = context;
        this.type = type;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = View.inflate(context, R.layout.dialog_buy_template, null);
        setContentView(contentView);
        initView();
        setListener();
    }


    public static BmBuyDialog createNewDialog(Context context, int type) {
        return new BmBuyDialog(context, type, true);
    }

    public static BmBuyDialog createNewDialog(Context context, int type, boolean canceledOnTouchOutside) {
        return new BmBuyDialog(context, type, canceledOnTouchOutside);
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_content_two = (TextView) findViewById(R.id.tv_content_two);
        et_input = (EditText) findViewById(R.id.et_input);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_left = (TextView) findViewById(R.id.tv_left);
        cb_nomore = (CheckBox) findViewById(R.id.cb_nomore);
        rl_click = (RelativeLayout) findViewById(R.id.rl_click);

        setCanceledOnTouchOutside(canceledOnTouchOutside);
        // 按类型隐藏不需要的控件
        switch (type) {
            // Type 2 keeps all three buttons. Types 2, 3 and the default case move the button row
            // down 14 dp, while 4, 5 and 6 keep the layout's own margin.
            case 2:
                et_input.setVisibility(View.GONE);
                cb_nomore.setVisibility(View.GONE);
                setRLMarginTop(14);
                break;
            // Type 3 leaves only the confirm button.
            case 3:
                et_input.setVisibility(View.GONE);
                cb_nomore.setVisibility(View.GONE);
                tv_left.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.GONE);
                setRLMarginTop(14);
                break;
            // Type 4 keeps the checkbox alongside cancel and confirm, which is where isChecked
            // reflects a visible control.
            case 4:
                et_input.setVisibility(View.GONE);
                tv_left.setVisibility(View.GONE);
                break;
            // Type 5 hides every button, so the dialog closes only by cancelling (the back key, or
            // an outside tap when allowed) or by a call to dismiss.
            case 5:
                et_input.setVisibility(View.GONE);
                tv_left.setVisibility(View.GONE);
                cb_nomore.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.GONE);
                tv_confirm.setVisibility(View.GONE);
                break;
            // Type 6 is the only case that leaves et_input visible for getTextInput, together with
            // cancel and confirm.
            case 6:
                tv_left.setVisibility(View.GONE);
                cb_nomore.setVisibility(View.GONE);
                break;
                // Every other value, including the 1 that BMDialogUtils passes, shows only cancel
                // and confirm.
                default:
                    et_input.setVisibility(View.GONE);
                    tv_left.setVisibility(View.GONE);
                    cb_nomore.setVisibility(View.GONE);
                    setRLMarginTop(14);
                    break;
        }
    }

    private void setListener() {
        // Each handler notifies the listener before dismissing, so the callback can still read the
        // input text and checkbox state.
        tv_left.setOnClickListener(v -> {
            if (listener != null) listener.OnViewClick(BmBuyDialog.this, LEFT_VIEW);
            dismiss();
        });
        tv_cancel.setOnClickListener(v -> {
            if (listener != null) listener.OnViewClick(BmBuyDialog.this, MIDDLE_VIEW);
            dismiss();
        });
        tv_confirm.setOnClickListener(v -> {
            if (listener != null) listener.OnViewClick(BmBuyDialog.this, RIGHT_VIEW);
            dismiss();
        });
    }

    private void setRLMarginTop(int marginTop) {
        // The cast requires rl_click's parent to be a LinearLayout; any other parent type throws
        // ClassCastException. setMargins replaces all four margins, so left, right and bottom
        // become 0.
        LinearLayout.LayoutParams contentLp = (LinearLayout.LayoutParams) rl_click.getLayoutParams();
        contentLp.setMargins(0, ConvertUtils.dip2px(marginTop), 0, 0);
        rl_click.setLayoutParams(contentLp);
    }

    public String getTextInput() {
        // Leading and trailing whitespace is trimmed, so an input of only spaces returns an empty
        // string.
        return et_input.getText().toString().trim();
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return cb_nomore.isChecked();
    }

    /**
     * 标题
     */
    public BmBuyDialog setTitleText(String text) {
        // A null argument leaves the current text untouched, while an empty string still clears
        // it; the other String setters follow the same rule.
        if (text == null) {
            return this;
        }
        tv_title.setText(text);
        return this;
    }

    /**
     * 描述
     */
    public BmBuyDialog setContent(CharSequence text) {
        if (text == null) {
            return this;
        }
        tv_content.setText(text);
        return this;
    }

    public BmBuyDialog setContentTwo(CharSequence text) {
        if (text == null) {
            return this;
        }
        tv_content_two.setText(text);
        return this;
    }
    /**
     * 取消按钮
     */
    public BmBuyDialog setCancel(String text) {
        if (text == null) {
            return this;
        }
        tv_cancel.setText(text);
        return this;
    }

    /**
     * 确定按钮
     */
    public BmBuyDialog setConfirm(String text) {
        if (text == null) {
            return this;
        }
        tv_confirm.setText(text);
        return this;
    }

    public BmBuyDialog setInputText(String text) {
        if (text == null) {
            return this;
        }
        et_input.setText(text);
        // Moves the cursor to the end of the prefilled text; for "abc" it lands at index 3.
        et_input.setSelection(text.length());
        return this;
    }

    /**
     * 标题
     */
    public BmBuyDialog setTitleText(int res) {
        // The resource-id overloads have no guard; an id that does not resolve makes setText throw
        // Resources.NotFoundException.
        tv_title.setText(res);
        return this;
    }

    /**
     * 描述
     */
    public BmBuyDialog setContent(int res) {
        tv_content.setText(res);
        return this;
    }

    /**
     * 取消按钮
     */
    public BmBuyDialog setCancel(int res) {
        tv_cancel.setText(res);
        return this;
    }

    /**
     * 确定按钮
     */
    public BmBuyDialog setConfirm(int res) {
        tv_confirm.setText(res);
        return this;
    }

    /**
     * 取消按钮
     */
    public BmBuyDialog setCancel(SpannableStringBuilder text) {
        if (text == null) {
            return this;
        }
        tv_cancel.setText(text);
        return this;
    }

    /**
     * 确定按钮
     */
    public BmBuyDialog setConfirm(SpannableStringBuilder text) {
        if (text == null) {
            return this;
        }
        tv_confirm.setText(text);
        return this;
    }

    /**
     * Runs only when the argument's static type is SpannableStringBuilder. LinkMovementMethod
     * makes ClickableSpans respond to taps, and the transparent highlight hides the tap
     * background. The same object passed as a CharSequence goes to the plain overload without link
     * handling.
     */
    public BmBuyDialog setContent(SpannableStringBuilder text) {
        if (text == null) {
            return this;
        }
        tv_content.setText(text);
        tv_content.setHighlightColor(Color.TRANSPARENT);
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }


    /**
     * 设置点击事件
     */
    public BmBuyDialog setOnClickListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * num is LEFT_VIEW, MIDDLE_VIEW or RIGHT_VIEW, and the dialog dismisses itself after the call
     * returns.
     */
    public interface OnDialogClickListener {
        void OnViewClick(BmBuyDialog dialog, int num);
    }
}
