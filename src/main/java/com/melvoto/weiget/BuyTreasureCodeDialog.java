/*
 * Lets the user pick how many treasure codes to buy and pay for them from a points balance.
 * setBuyTreasureInfo loads the limits, the price and the balance from a TreasureBuyBean. The add
 * and reduce buttons and typing in the count field all end in setBuyNumber, which rewrites the
 * field, recomputes the total and enables the buy button only when the balance covers it. The
 * class is its own TextWatcher, so afterTextChanged removes and re-adds itself around its own
 * edits. Tapping buy passes a positive count to BuyTreasureClickListener and closes the dialog.
 */
package com.melvoto.weiget;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melvoto.R;
import com.melvoto.mvp.bean.TreasureBuyBean;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.download.StringUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.downframework.base.BamenAbsDialog;
import com.lxj.xpopup.util.KeyboardUtils;

public class BuyTreasureCodeDialog extends BamenAbsDialog implements View.OnClickListener, TextWatcher {
    private ImageView close;
    private TextView tvTitle, tvPriceDesc, tvCodeRemainingAmount,
            tvBuyNumDesc, tvJoinInfo, tvUserRemainingBamendou, tvSum, tvBtnReduce, tvBtnAdd;
    private EditText edtBuyNum;
    private Button btnBuy;
    private BuyTreasureClickListener listener;
    private ImageView imgGood;

    private Context mContext;

    /**
     * Points balance from the bean. It is 0 until setBuyTreasureInfo runs, and 0 keeps the buy
     * button disabled.
     */
    private int bmdAmount = 0;
    /**
     * Per-round purchase cap. It is 99 until setBuyTreasureInfo replaces it with the bean's buy
     * count, and together with remainNum it bounds the count in handlerAdd and afterTextChanged.
     */
    private int CAN_BUY_MAX = 99;
    private int remainNum = 1;
    private int price = 0, sum = 0, mBuyCount;

    /**
     * The content view must be set before initView looks up its children, and initView must run
     * before onClick wires them.
     */
    public BuyTreasureCodeDialog(@NonNull Context context, BuyTreasureClickListener listener) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.buy_treasure_code_dialog);
        initView();
        onClick();
        this.listener = listener;
    }

    /**
     * Returns 1 when the field is missing or empty; otherwise parses its text, passing 1 as the
     * fallback to StringUtils.toInt.
     */
    private int getNumberContent() {
        if (edtBuyNum != null && !TextUtils.isEmpty(edtBuyNum.getText())) {
            return StringUtils.toInt(edtBuyNum.getText().toString(), 1);
        }
        return 1;
    }

    /**
     * Raises the count by one unless that would pass remainNum or CAN_BUY_MAX; in that case a
     * toast names the limit and nothing changes. Example: with remainNum 3, a field showing 3 gets
     * the toast, and a field showing 2 becomes 3.
     */
    private void handlerAdd() {
        mBuyCount = getNumberContent();
        // 当前购买数+1超出了剩余可购买数
        if (mBuyCount >= remainNum) {
            BMToast.showSingleToast(getContext(), String.format("当前仅可购买%s个夺宝码", remainNum));
            return;
        }

        // 当前购买数+1超出了每期可购买最大数
        if (mBuyCount >= CAN_BUY_MAX) {
            BMToast.showSingleToast(getContext(), String.format("当前仅可购买%s个夺宝码", CAN_BUY_MAX));
            return;
        }

        mBuyCount++;
        setBuyNumber(mBuyCount);
    }

    /**
     * Lowers the count by one, stopping at 1.
     */
    private void handlerReduce() {
        mBuyCount = getNumberContent();
        if (mBuyCount <= 1) {
            return;
        }
        mBuyCount--;
        setBuyNumber(mBuyCount);
    }

    private void initView() {
        close = findViewById(R.id.btn_close);
        tvTitle = findViewById(R.id.tv_title);
        tvPriceDesc = findViewById(R.id.tv_price_desc);
        tvCodeRemainingAmount = findViewById(R.id.tv_code_remaining_amount);
        tvBuyNumDesc = findViewById(R.id.tv_buy_num_desc);
        tvBtnAdd = findViewById(R.id.tv_btn_add);
        tvBtnReduce = findViewById(R.id.tv_btn_reduce);
        tvSum = findViewById(R.id.tv_sum);
        tvUserRemainingBamendou = findViewById(R.id.tv_user_remaining_bamendou);
        edtBuyNum = findViewById(R.id.edt_buy_num);
        imgGood = findViewById(R.id.img_goods);
        tvJoinInfo = findViewById(R.id.tv_join_info);
        tvSum.setText(String.valueOf(sum));
        btnBuy = findViewById(R.id.btn_buy);
    }

    private void onClick() {
        close.setOnClickListener(this);
        tvBtnAdd.setOnClickListener(this);
        tvBtnReduce.setOnClickListener(this);
        edtBuyNum.addTextChangedListener(this);
        btnBuy.setOnClickListener(this);
        // Hides the soft keyboard once the count field loses focus, which dismiss triggers by
        // clearing focus.
        edtBuyNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(!hasFocus) {
                    KeyboardUtils.hideSoftInput(view);
                }
            }
        });
    }


    /**
     * Writing the field fires the TextWatcher, which calls back into this method with its own
     * listener removed. The total is read back from the field, so it matches what is shown.
     * Example: price 10 and count 3 give 30; with a balance of 25 the button shows the
     * insufficient-points label and is disabled. A balance of 0 disables it even when the total is
     * 0.
     */
    private void setBuyNumber(int buyNumberCount) {
        edtBuyNum.setText(String.valueOf(buyNumberCount));
        sum = getNumberContent() * price;
        tvSum.setText(String.valueOf(sum));
        if (bmdAmount < sum || bmdAmount == 0) {
            btnBuy.setText("积分不足");
            btnBuy.setEnabled(false);
        } else {
            btnBuy.setText("立即购买");
            btnBuy.setEnabled(true);
        }
    }

    public interface BuyTreasureClickListener {
        void onBuyTreasure(int number);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.tv_btn_add) {
            handlerAdd();
        } else if(view.getId() == R.id.tv_btn_reduce) {
            handlerReduce();
        } else if(view.getId() == R.id.btn_close){
            handlerCloseDialog();
        } else if(view.getId() == R.id.btn_buy){
            handlerBuyTreasureCode();
        }
    }

    /**
     * Only a positive count reaches the listener; the dialog closes in either case.
     */
    private void handlerBuyTreasureCode() {
        int buyNumber = StringUtils.toInt(edtBuyNum.getText());
        if (listener != null && buyNumber > 0) {
            listener.onBuyTreasure(buyNumber);
        }
        dismiss();
    }

    private void handlerCloseDialog() {
        dismiss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Text that parses to 0, including empty text since 0 is the fallback, is replaced by 1, so
     * the field cannot stay empty or zero; this setText re-enters the watcher.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int num = StringUtils.toInt(s.toString(), 0);
        if (num == 0) {
            edtBuyNum.setText(String.valueOf(1));
        }
    }

    /**
     * Clamps the typed value to the smaller of CAN_BUY_MAX and remainNum, patches unparsable text,
     * then syncs the total and the button through setBuyNumber. The listener is removed first
     * because both the editable changes and setBuyNumber's setText would otherwise call this
     * method again. Example: with CAN_BUY_MAX 5 and remainNum 3, a typed 7 becomes 3 with a toast.
     */
    @Override
    public void afterTextChanged(Editable editable) {

        edtBuyNum.removeTextChangedListener(this);
        int number = StringUtils.toInt(editable.toString(), -1);

        // 输入数超出了可购买最大数时回落到最大数
        int maxNumber = Math.min(CAN_BUY_MAX, remainNum);
        if (number > maxNumber) {
            editable.clear();
            editable.append(String.valueOf(maxNumber));
            BMToast.showSingleToast(getContext(), String.format("当前最多可购买%s个夺宝码", maxNumber));
        }
        // 非法的整数回滚到一个
        if (number == -1) {
            editable.append(String.valueOf(1));
        }
        int buyCount = getNumberContent();
        setBuyNumber(buyCount);
        edtBuyNum.addTextChangedListener(this);
        // Puts the caret after the last digit once the text has been rewritten.
        edtBuyNum.setSelection(edtBuyNum.getText().length());
    }

    @Override
    public void dismiss() {
        edtBuyNum.clearFocus();
        super.dismiss();
    }

    /**
     * A null remaining count or a null balance becomes 0. price and bmdAmount are set before
     * setBuyNumber, so the total and the button state use the new values. The join text is parsed
     * as HTML, with limitNum minus buyNum as its remaining figure.
     */
    public void setBuyTreasureInfo(TreasureBuyBean buyTreasureInfo) {
        remainNum = buyTreasureInfo.getRemainNum() == null?0:buyTreasureInfo.getRemainNum();
        BmImageLoader.displayImage(mContext,buyTreasureInfo.getThumbnail(),imgGood);
        tvPriceDesc.setText(mResource.getString(R.string.str_bamendou_treasure_code_ratio, buyTreasureInfo.getPriceStr()));
        tvCodeRemainingAmount.setText(mResource.getString(R.string.str_treasure_code_remaining_number, buyTreasureInfo.getRemainNum()));
        String joinInfo = mResource.getString(R.string.str_buy_treasure_info, buyTreasureInfo.getVipLevel(),(buyTreasureInfo.getLimitNum() - buyTreasureInfo.getBuyNum()),buyTreasureInfo.getLimitNum());
        tvJoinInfo.setText(Html.fromHtml(joinInfo));
        tvUserRemainingBamendou.setText(mResource.getString(R.string.str_bamendou_remaining_number, buyTreasureInfo.getBmdAmount()));
        CAN_BUY_MAX = buyTreasureInfo.getBuyNum();
        price = buyTreasureInfo.getPriceStr();
        int buyCount = StringUtils.toInt(edtBuyNum.getText());
        bmdAmount = buyTreasureInfo.getBmdAmount()==null?0:buyTreasureInfo.getBmdAmount();
        setBuyNumber(buyCount);
    }
}
