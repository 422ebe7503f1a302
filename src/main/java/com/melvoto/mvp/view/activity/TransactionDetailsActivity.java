/*
 * Shows the details of one trade listing or order and lets the seller cancel the listing or change
 * its price. initView registers a load/retry wrapper on the scroll view and reads the intent
 * extras in initData. It then either requests details at once or first asks the presenter for the
 * goods status, whose goodsStatus callback fills status and orderNo before calling http(). http()
 * picks a presenter request by the status string, and the presenter answers through
 * inAuditDetails, reason, cancelTransactionSuccess and onSuccess, which redraw the screen. The
 * fields status, detailsBean, popupWindow, reason, newPrice and priceLong are written in one
 * callback and read in others, so the order initData, request, callback matters.
 */
package com.melvoto.mvp.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvoto.R;
import com.melvoto.R2;
import com.melvoto.mvp.bean.EditPriceBus;
import com.melvoto.mvp.bean.TransactionDetailsBean;
import com.melvoto.mvp.contract.TransactionDetailsContract;
import com.melvoto.mvp.presenter.TransactionDetailsPresenter;
import com.melvoto.mvp.view.activity.base.AtBaseActivity;
import com.melvoto.utils.AtImageUtils;
import com.melvoto.utils.DataFormatUtils;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.adapter.commadapter.CommonAdapter;
import com.pellanix.basecommonlib.adapter.commadapter.MultiItemTypeAdapter;
import com.pellanix.basecommonlib.adapter.commadapter.ViewHolder;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.entity.ReportShareBean;
import com.pellanix.basecommonlib.entity.TradingCommodityInfo;
import com.pellanix.basecommonlib.interfaces.PatternEntity;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.DisplayUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.pellanix.basecommonlib.widget.PatternListView;
import com.pellanix.basecommonlib.widget.viewbigimage.ViewBigImageActivity;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.downframework.AlreadyPurchasedDialog;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 交易详情
 */
public class TransactionDetailsActivity extends AtBaseActivity implements TransactionDetailsContract.View {
    @BindView(R2.id.action_bar)
    BamenActionBar actionBar;
    @BindView(R2.id.iv_game_icon)
    BmRoundCardImageView ivGameIcon;
    @BindView(R2.id.tv_game_name)
    TextView tvGameName;
    @BindView(R2.id.tv_game_download)
    TextView tvGameDownload;
    @BindView(R2.id.tv_game_name_many)
    TextView tvTrumpetName;
    @BindView(R2.id.tv_game_server_name_many)
    TextView tvDistrictService;
    @BindView(R2.id.purchase_amount)
    TextView purchaseAmount;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.btn_audit_status)
    Button btnAuditStatus;
    @BindView(R2.id.btn_edit_price)
    Button editPrice;
    @BindView(R2.id.scrollView)
    ScrollView scrollView;
    @BindView(R2.id.linear_in_sale)
    LinearLayout linearInSale;
    @BindView(R2.id.linear_btn_status)
    LinearLayout linearBtnStatus;
    @BindView(R2.id.linear_level_cipher)
    LinearLayout linearLevelCipher;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R2.id.ll_information_state)
    LinearLayout purchaseSuccess;
    @BindView(R2.id.tv_information_state)
    TextView tvInformationState;
    @BindView(R2.id.tv_wait_time)
    TextView detailsTime;
    @BindView(R2.id.tv_time)
    TextView purchaseTime;
    @BindView(R2.id.tv_shelf_time)
    TextView tvShelfTime;
    @BindView(R2.id.tv_creation_time)
    TextView tvCreationTime;
    @BindView(R2.id.tv_order_no)
    TextView purchaseOrderNo;
    @BindView(R2.id.tv_two_level_cipher)
    TextView tvTwoLevelCipher;
    @BindView(R2.id.linear_details)
    LinearLayout linearDetails;
    @BindView(R2.id.linear_transaction_closed)
    LinearLayout transactionClosed;
    @BindView(R2.id.tv_reason)
    TextView tvReason;
    @BindView(R2.id.linear_successful_sale)
    LinearLayout successfulSale;
    @BindView(R2.id.tv_selling_time)
    TextView tvSellingTime;
    @BindView(R2.id.tv_order)
    TextView tvOrderNo;
    @BindView(R2.id.tv_service_charge)
    TextView tvServiceCharge;
    @BindView(R2.id.tv_amount_account)
    TextView tvAmountAccount;
    @BindView(R2.id.tv_recommend_hint)
    TextView tvRecommendHint;
    @BindView(R2.id.tv_expect_price_count)
    TextView tvExpectPriceCount;
    @BindView(R2.id.view_recovery_amount)
    View viewRecoveryAmount;
    @BindView(R2.id.tv_recovery_amount)
    TextView tvRecoveryAmount;
    private Button btnSubmit;
    /**
     * Set to true only when setBtnStateBg shows audit status 3; until then the audit button does
     * nothing.
     */
    private boolean flag;
    /**
     * Shared by the cancel popup and the edit-price popup; each open replaces it, so every dismiss
     * call acts on whichever popup was built last.
     */
    private PopupWindow popupWindow;
    /**
     * Built in reason() from the server's reason list; it stays null if that list is null or empty
     * or never arrives, and then the cancel popup's list gets no adapter.
     */
    private CommonAdapter<ReportShareBean> commonAdapter;
    private TransactionDetailsPresenter presenter;
    private String goodsId;//商品ID
    private String status;//交易状态 1购买成功  2上架   3正在审核  4售出成功 5交易关闭（下架） 6交易关闭（取消）
    private String paySuccess;//购买成功或申请上架后进入的标记
    /**
     * The chosen cancel reason; set when the cancel popup opens (first item) or when an item is
     * clicked, and read by the complete button and by cancelTransactionSuccess.
     */
    private String reason;
    /**
     * Statuses 1 and 4 are requested by this order number; the other statuses use goodsId.
     */
    private String orderNo;
    /**
     * The last bean passed to inAuditDetails; null until the first details response arrives, and
     * the edit-price click reads its service charge proportion.
     */
    private TransactionDetailsBean detailsBean;
    private Button btnEditInput;
    public   TextView popServiceCharge;
    public  TextView tvPri,complete,tvEdit,tvWaitingTime;
    public EditText etPrice;
    public RecyclerView recycler;
    public LoadService mLoadSir;
    /**
     * The typed price times 100, sent as "price"; for example, typing 25 gives 2500.
     */
    private long priceLong;
    /**
     * The raw text last typed in the price field; submit checks it against 6..10000, onSuccess
     * shows it in tvPrice and then clears it.
     */
    private String newPrice;
    /**
     * The percentage from initUploadAndPoundage divided by 100, so "5" gives 0.05; a percentage
     * that parses to 0 leaves the value as it was (0 at first).
     */
    private double pricePoundage;//上传价格对比转账金额的手续费
    private String multiple;//购买成功弹窗的附加内容
    private boolean transactionIn;//是否为交易中进来的
    @BindView(R2.id.transaction_img_list)
    PatternListView transactionImgList;

    @Override
    public int layoutId() {
        return R.layout.transaction_details_activity;
    }

    @Override
    public void initView() {
        // Registered before initData runs because initData hands mLoadSir to the presenter; a
        // reload from the error view simply repeats http() with the current status.
        mLoadSir = LoadSir.getDefault().register(scrollView,new Callback.OnReloadListener(){
            @Override
            public void onReload(View v) {
                http();
            }
        });
        initActionBar();
        initData();
        // With transactionIn the status and ids from the intent are used as they are. Otherwise
        // the status is fetched by goodsId first, and with no goodsId nothing is requested at all.
        if (transactionIn) {
            http();
        } else if (!TextUtils.isEmpty(goodsId)) {
            Map<String, Object> map = MD5Util.getPublicParams(this);
            map.put("id", goodsId);
            presenter.goodsStatus(map);
        }
    }

    /**
     * Sets the back icon and title; back only finishes the activity.
     */
    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(getString(R.string.transaction_details));
        actionBar.getBackBtn().setOnClickListener(view -> finish());
    }

    /**
     * The server's status and order number replace the intent values before the details request,
     * so http() picks its branch from them.
     */
    @Override
    public void goodsStatus(TradingCommodityInfo info) {
        status = info.getStatus();
        orderNo = info.getOrderNo();
        http();
    }

    //详情请求
    public void http() {
        // With neither id there is nothing to query, so it returns before the loading view is
        // shown.
        if (TextUtils.isEmpty(goodsId)&&TextUtils.isEmpty(orderNo)){
            return;
        }
        if (mLoadSir!=null){
            mLoadSir.showCallback(LoadingCallback.class);
        }
        Map<String, Object> map = MD5Util.getPublicParams(this);
        // Statuses 1 and 4 are keyed by orderNo, the others by goodsId. Statuses 2 and 3 also show
        // the cancel title and fetch cancel reasons for the popup, and status 6 reuses the
        // in-audit request.
        if (TextUtils.equals("1",status)){//1购买成功
            map.put("orderNo", orderNo);
            presenter.alreadyPurchasedDetails(map);
        }else if (TextUtils.equals("2",status)){//2上架
            actionBar.setRightTitle(getString(R.string.cancel_transaction));
            presenter.reason();
            map.put("id", goodsId);
            presenter.InSaleDetails(map);
        }else if (TextUtils.equals("3",status)){//3正在审核
            actionBar.setRightTitle(getString(R.string.cancel_transaction));
            presenter.reason();
            map.put("id", goodsId);
            presenter.inAuditDetails(map);
        }else if (TextUtils.equals("4",status)){//4售出成功
            map.put("orderNo", orderNo);
            presenter.alreadySoldDetails(map);
        }else if (TextUtils.equals("5",status)){//5交易关闭（下架）
            map.put("id", goodsId);
            presenter.closedDetails(map);
        }else if (TextUtils.equals("6",status)){//6交易关闭（取消）
            map.put("id", goodsId);
            presenter.inAuditDetails(map);
        }else {
            // Any other status, null included, shows the error view; its reload reruns http() with
            // the same status and so reaches this branch again.
            mLoadSir.showCallback(ErrorCallback.class);
        }
    }

    /**
     * Builds the presenter and reads the intent extras "id", "status", "orderNo", "paySuccess",
     * "multiple" and "transactionIn", then wires the image, edit-price and cancel click handlers.
     */
    @SuppressLint("CheckResult")
    public void initData() {
        presenter=new TransactionDetailsPresenter(this, this, mLoadSir);
        Intent intent = getIntent();
        goodsId = intent.getStringExtra("id");
        status = intent.getStringExtra("status");
        orderNo = intent.getStringExtra("orderNo");
        paySuccess = intent.getStringExtra("paySuccess");
        multiple = intent.getStringExtra("multiple");
        transactionIn = intent.getBooleanExtra("transactionIn", false);

        transactionImgList.setOnClickResultlistener(new PatternListView.onClickPatternClickGetImgResultlistener() {

            @Override
            public void onClickImg(String imgUrl) {
                // Collects every pattern URL, then opens the viewer at the index of the first
                // pattern whose URL is contained in the clicked URL; with patterns a, b, c and a
                // click on b, "code" is 1. A click matching none opens nothing.
                if (detailsBean != null) {
                    ArrayList<PatternEntity> datas = detailsBean.getPatterns();
                    if (datas.size() > 0) {
                        int mLength = datas.size();
                        ArrayList<String> mPath = new ArrayList<>();
                        for (int i = 0; i < datas.size(); i++) {
                            mPath.add(datas.get(i).getImage_url());
                        }
                        for (int i = 0; i < mLength; i++) {
                            if (imgUrl.contains(datas.get(i).getImage_url())) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("selet", 2);
                                bundle.putInt("code", mPath.indexOf(datas.get(i).getImage_url()));
                                bundle.putStringArrayList("imageuri", mPath);
                                Intent intent = new Intent(TransactionDetailsActivity.this, ViewBigImageActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                break;
                            }
                        }
                    }
                }
            }


        });



        // throttleFirst drops repeat clicks within one second. The handler reads detailsBean, so
        // it needs a details response first; inAuditDetails makes this button visible for status 2
        // after storing the bean.
        RxView.clicks(editPrice)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> initPopupWindowEdit(scrollView,detailsBean.getServiceChargeProportion()));

        // The right title text is set in http() for statuses 2 and 3; a click opens the
        // cancel-reason popup.
        RxView.clicks(actionBar.getRightTitle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> initPopupWindow(scrollView));
    }

    @OnClick(R2.id.btn_audit_status)
    public void onViewClicked() {
        // Only after a rejected audit (case 3 in setBtnStateBg) does the button open the edit
        // screen for this goods id.
        if (flag) {
            startActivity(new Intent(this, IWantSellActivity.class).putExtra("id",goodsId));
        }
    }

    /**
     * measure(0, 0) gives only an initial size; commonPopupWindow then sets full width and wrap
     * height before showing the popup.
     */
    private void initPopupWindow(View v) {
        View popView = LayoutInflater.from(v.getContext()).inflate(R.layout.cancel_transaction_pop, null);
        popView.measure(0, 0);
        popupWindow = new PopupWindow(popView, popView.getMeasuredWidth(), popView.getMeasuredHeight(), false);
        complete = popView.findViewById(R.id.tv_complete);
        recycler = popView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);

        // Each open clears all flags and selects the first reason, so reason defaults to it;
        // without an adapter, reason keeps whatever value it had.
        if (commonAdapter != null) {
            if (commonAdapter.getDatas().size() > 0) {//默认选中第一项
                for (ReportShareBean bean : commonAdapter.getDatas()) {
                    bean.setFlag(false);
                }
                commonAdapter.getDatas().get(0).setFlag(true);
                reason = commonAdapter.getDatas().get(0).getReport();
            }
        }
        recycler.setAdapter(commonAdapter);
        // An empty reason keeps the popup open with a toast. Status 2 pulls the listing off the
        // shelves and status 3 cancels the sale; any other status only dismisses the popup.
        complete.setOnClickListener(view -> {
            if (TextUtils.isEmpty(reason)) {//请选择取消原因
                BMToast.show(this, getString(R.string.please_select_cancel_reason));
                return;
            }
            popupWindow.dismiss();
            Map<String, Object> map = MD5Util.getPublicParams(TransactionDetailsActivity.this);
            map.put("reason", reason);
            //停售（2）或取消销售（3）
            if (TextUtils.equals("2",status)){
                map.put("id", goodsId);
                presenter.pullOffShelves(map);//停售
            }else if (TextUtils.equals("3",status)){
                map.put("id", goodsId);
                presenter.cancelSale(map);//取消销售
            }
        });
        commonPopupWindow(complete);
    }
    /**
     * actual is the service charge percentage as text; text that parses to 0 (or fails to parse)
     * shows the no-charge label, and "5" shows "(手续费5%)" and sets pricePoundage to 0.05. The
     * waiting-time line uses the saved "modify_price_time_limit" value, or 10 when it is empty.
     */
    @SuppressLint("StringFormatMatches")
    private void initUploadAndPoundage(String actual, TextView tvServiceCharge, TextView tvWaitingTime) {
        if (CommonUtils.getStringToInt(actual, 0)==0) {
            tvServiceCharge.setText(getString(R.string.no_service_charge));
        } else {
            int actualInt=CommonUtils.getStringToInt(actual, 0);
            pricePoundage=actualInt*1.0/100;
            if (actualInt == 0) {
                tvServiceCharge.setText(getString(R.string.no_service_charge));
            } else {
                tvServiceCharge.setText("(手续费"+actual+"%)");
            }
        }

        if (!TextUtils.isEmpty(DataPreferencesUtil.getString("modify_price_time_limit"))) {
            tvWaitingTime.setText(String.format(getString(R.string.waiting_time), DataPreferencesUtil.getString("modify_price_time_limit")));
        } else {
            tvWaitingTime.setText(String.format(getString(R.string.waiting_time), 10));
        }
    }



    /**
     * Focusable lets the popup's EditText take keyboard input and lets back close it; outside
     * touches close it too. The popup is shown at the bottom of the window that holds v.
     */
    public void commonPopupWindow(View v) {
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Builds the edit-price popup: it shows the fee and waiting time, shows the popup, then
     * updates the received amount live as the price is typed and on submit asks for confirmation
     * before sending the new price.
     */
    @SuppressLint({"CheckResult", "StringFormatMatches"})
    private void initPopupWindowEdit(View v,String actual) {
        View popView = LayoutInflater.from(v.getContext()).inflate(R.layout.editing_price_pop, null);
        popView.measure(0, 0);
        popupWindow = new PopupWindow(popView, popView.getMeasuredWidth(), popView.getMeasuredHeight(), false);
        tvEdit = popView.findViewById(R.id.tv_edit);
        tvWaitingTime = popView.findViewById(R.id.tv_waiting_time);
        etPrice = popView.findViewById(R.id.et_price);
        tvPri = popView.findViewById(R.id.tv_price);
        btnEditInput = popView.findViewById(R.id.btn_edit_input);
        popServiceCharge = popView.findViewById(R.id.tv_service_charge);
        btnSubmit = popView.findViewById(R.id.btn_submit);

       // Must run before the text watcher is set up, because the watcher reads pricePoundage.
       initUploadAndPoundage(actual,popServiceCharge,tvWaitingTime);

        commonPopupWindow(tvEdit);

        RxTextView.textChanges(etPrice)
                .debounce(0, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> {
                    // Shows what the seller would receive: the typed whole number minus the fee,
                    // where the fee is price × pricePoundage cut to an int and raised to
                    // minimum_sum when smaller. Example: 100 at 0.05 gives a fee of 5, so 95 is
                    // shown; if minimum_sum were 6, it would show 94.
                    String price = charSequence.toString();
                    int parseInt = CommonUtils.getStringToInt(charSequence.toString(), 0);
                    if (!TextUtils.isEmpty(price)) {
                        if (pricePoundage==0){
                            tvPri.setText(String.valueOf(parseInt));
                        }else {
                            double actualPrice =  (parseInt)*pricePoundage;
                            if ((int) actualPrice < SystemUserCache.getSystemUserCache().minimum_sum) {
                                tvPri.setText(String.valueOf(parseInt - SystemUserCache.getSystemUserCache().minimum_sum));
                            } else {
                                tvPri.setText(String.valueOf(parseInt -  (int) actualPrice));
                            }
                        }
                        newPrice=price;//修改后的价格
                        // Multiplying by 100 matches the cent amounts the details show through
                        // centToYuanRemoveDecimal.
                        priceLong = Long.parseLong(price) * 100;//修改后的价格
                    } else {
                        tvPri.setText("");
                    }
                });


        // This button only closes the popup; nothing is sent.
        RxView.clicks(btnEditInput).subscribe(o -> popupWindow.dismiss());
        RxView.clicks(btnSubmit).subscribe(o -> {
            // newPrice parses to 0 when empty, so submitting without typing fails the 6..10000
            // check and the popup stays open.
            if (CommonUtils.getStringToLong(newPrice,0) < 6 || CommonUtils.getStringToLong(newPrice,0) > 10000 ) {
                BMToast.show(this, getString(R.string.price_limit_6_10000));
                return;
            }
            popupWindow.dismiss();
            if (!TextUtils.isEmpty(newPrice)) {
                String string = "";
                // The reminder is filled with the saved time limit (or 10) and the new price
                // before the two-button dialog is shown.
                if (!TextUtils.isEmpty(DataPreferencesUtil.getString("modify_price_time_limit"))) {
                    string = String.format(getString(R.string.price_edit_reminder), DataPreferencesUtil.getString("modify_price_time_limit"), newPrice);
                } else {
                    string = String.format(getString(R.string.price_edit_reminder), 10, newPrice);
                }
                BMDialogUtils.getDialogTwoBtnHtml(this, getString(R.string.sale_price_edit_reminder), string, getString(R.string.cancel), getString(R.string.confirm), (dialog, whichButton) -> {
                    // Only RIGHT_VIEW (confirm) sends the change. Any other button closes the dialog
                    // without a request.
                    if (whichButton == BmCommonDialog.RIGHT_VIEW) {
                        Map<String, Object> map = MD5Util.getPublicParams(this);
                        map.put("id", goodsId);
                        // priceLong comes from the last text change, so it matches newPrice when
                        // the confirm button is pressed.
                        map.put("price", priceLong);
                        presenter.modifyPrice(map);//在售修改价格
                    }
                }).show();
            }
        });
    }



    /**
     * Answers every details request. The loading view is replaced before the null check, and each
     * status fills its own section before the shared game, price and text fields are filled. It
     * ends by showing the purchase or listing-application dialog chosen by the paySuccess extra.
     */
    @Override
    public void inAuditDetails(TransactionDetailsBean detailsBean) {
        mLoadSir.showSuccess();
        if (detailsBean == null) return;
        this.detailsBean = detailsBean;

        if (TextUtils.equals("1",status)){//1购买成功
            purchaseSuccess.setVisibility(View.VISIBLE);
            detailsTime.setText(getString(R.string.upper_shelf));
            purchaseTime.setText(detailsBean.getCreateTime());
            tvShelfTime.setText(detailsBean.getShelvesTime());
            purchaseOrderNo.setText(detailsBean.getOrderNo());
            purchaseAmount.setText(DataFormatUtils.centToYuanRemoveDecimal(detailsBean.getAmount()));
            tvInformationState.setText(R.string.information_audited);
            tvInformationState.setBackground(AtImageUtils.setTextViewBg(this, getResources().getColor(R.color.main_color), 8));
            tvCreationTime.setText(Html.fromHtml(String.format(getString(R.string.details_color_main_color),String.valueOf(detailsBean.getChildUserCreateDays()),DataFormatUtils.centToYuanRemoveDecimal(detailsBean.getTotalRecharge()))));
            setRecommendInfo(detailsBean.getRecommendCount());
        }else if (TextUtils.equals("2",status)){//2上架
            // A listing on sale forces the approved audit look (state 2) and shows the edit-price
            // button and the recovery amount.
            editPrice.setVisibility(View.VISIBLE);
            viewRecoveryAmount.setVisibility(View.VISIBLE);
            tvRecoveryAmount.setVisibility(View.VISIBLE);
            tvRecoveryAmount.setText(Html.fromHtml(String.format(getString(R.string.recovery_amount),DataFormatUtils.centToYuanRemoveDecimal(detailsBean.getStandardRecycleAmount()))));
            detailsTime.setText(getString(R.string.at_submit));
            tvShelfTime.setText(detailsBean.getCreateTime());
            tvCreationTime.setText(Html.fromHtml(String.format(getString(R.string.details_color_main_color),String.valueOf(detailsBean.getChildUserCreateDays()),DataFormatUtils.centToYuanRemoveDecimal(detailsBean.getTotalRecharge()))));
            setBtnStateBg(2, getString(R.string.information_audited),"");
            setRecommendInfo(detailsBean.getRecommendCount());
            // The expected price-reduction line appears only when at least one user asked for a
            // reduction.
            if (detailsBean.getPriceReductionUserNum() >0){
                tvExpectPriceCount.setText(String.format(getString(R.string.expect_price_reduction_num),detailsBean.getPriceReductionUserNum()));
                tvExpectPriceCount.setVisibility(View.VISIBLE);
            }else {
                tvExpectPriceCount.setVisibility(View.GONE);
            }
        }else if (TextUtils.equals("3",status)){//3正在审核
            detailsTime.setText(getString(R.string.at_submit));
            tvShelfTime.setText(detailsBean.getCreateTime());
            // While under audit, the bean's own audit status picks the colours and button in
            // setBtnStateBg.
            setBtnStateBg(detailsBean.getAuditStatus(),detailsBean.getAuditStatusName(),detailsBean.getAuditReason());
        }else if (TextUtils.equals("4",status)){//4售出成功
            detailsTime.setText(getString(R.string.upper_shelf));
            tvShelfTime.setText(detailsBean.getShelvesTime());
            tvInformationState.setText(R.string.information_audited);
            tvInformationState.setBackground(AtImageUtils.setTextViewBg(this, getResources().getColor(R.color.main_color), 8));
            successfulSale.setVisibility(View.VISIBLE);
            tvSellingTime.setText(detailsBean.getCreateTime());
            tvOrderNo.setText(detailsBean.getOrderNo());
            // A charge of zero or less shows the no-charge label; otherwise the charge is shown in
            // yuan.
            if (detailsBean.getServiceCharge() <= 0) {
                tvServiceCharge.setText(getString(R.string.no_service_charge));
            } else {
                tvServiceCharge.setText("(手续费"+DataFormatUtils.centToYuanRemoveDecimal(detailsBean.getServiceCharge())+")：");
            }
            tvAmountAccount.setText(DataFormatUtils.centToYuanRemoveDecimal(detailsBean.getRealAmount()));
            tvCreationTime.setText(Html.fromHtml(String.format(getString(R.string.details_color_main_color),String.valueOf(detailsBean.getChildUserCreateDays()),DataFormatUtils.centToYuanRemoveDecimal(detailsBean.getTotalRecharge()))));
            setRecommendInfo(detailsBean.getRecommendCount());
        }else if (TextUtils.equals("5",status)){//5交易关闭（下架）
            detailsTime.setText(getString(R.string.at_submit));
            // Closed listings hide the details block and show the pull-off time and reason; status
            // 6 does the same with the user's cancel time and reason.
            tvShelfTime.setText(detailsBean.getPullOffShelvesTime());
            transactionClosed.setVisibility(View.VISIBLE);
            linearDetails.setVisibility(View.GONE);
            tvReason.setText(getString(R.string.reason) + detailsBean.getPullOffShelvesReason());
        }else if (TextUtils.equals("6",status)){//6交易关闭（取消）
            detailsTime.setText(getString(R.string.at_close));
            linearDetails.setVisibility(View.GONE);
            transactionClosed.setVisibility(View.VISIBLE);
            tvShelfTime.setText(detailsBean.getUserCancelCreateTime());
            tvReason.setText(getString(R.string.reason) + detailsBean.getUserCancelReason());
        }


        ivGameIcon.setIconImage(detailsBean.getIcon());
        ivGameIcon.setTagImage(detailsBean.getAppCornerMarks());
        tvGameName.setText(detailsBean.getGameName());
        int downloadCount = detailsBean.getDownloadCount();
        // From 10000 up, the count is shown in units of 万 with integer division, so 25300 shows
        // "2万人在玩"; the size name is added when present.
        if (downloadCount >= 10000) {
            if (!TextUtils.isEmpty(detailsBean.getSizeName())) {
                tvGameDownload.setText(downloadCount / 10000 + "万人在玩" + " | " + detailsBean.getSizeName());
            } else {
                tvGameDownload.setText(downloadCount / 10000 + "万人在玩");
            }
        } else {
            if (!TextUtils.isEmpty(detailsBean.getSizeName())) {
                tvGameDownload.setText(downloadCount + "人在玩" + " | " + detailsBean.getSizeName());
            } else {
                tvGameDownload.setText(downloadCount + "人在玩");
            }
        }
        tvTrumpetName.setText(detailsBean.getChildName());
        tvDistrictService.setText(Html.fromHtml(detailsBean.getGameServiceInfo()));
        tvPrice.setText(DataFormatUtils.centToYuanRemoveDecimal(detailsBean.getPrice()));


        // Title, description and game info are only made visible when non-empty; this method never
        // hides them again.
        if (!TextUtils.isEmpty(detailsBean.getTradeTitle())) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(detailsBean.getTradeTitle());
        }
        if (!TextUtils.isEmpty(detailsBean.getProductDesc())) {
            tvIntroduction.setVisibility(View.VISIBLE);
            tvIntroduction.setText(detailsBean.getProductDesc());
        }
        if (!TextUtils.isEmpty(detailsBean.getGameInfo())) {
            linearLevelCipher.setVisibility(View.VISIBLE);
            tvTwoLevelCipher.setText(detailsBean.getGameInfo());
        }
        transactionImgList.setImages(this,detailsBean.getPatterns());

        // The dialog follows the paySuccess extra, so it appears each time this callback runs
        // while that extra is set, reloads included.
        if (TextUtils.equals("paySuccess", paySuccess)) {
            if (!TextUtils.isEmpty(multiple)) {
                AlreadyPurchasedDialog.createNewDialog(this).setDialogBuyContent(multiple).show();
            } else {
                AlreadyPurchasedDialog.createNewDialog(this).show();// 购买成功弹窗提示
            }
        } else if (TextUtils.equals("applySuccess", paySuccess)) {//申请上架 提交申请
            AlreadyPurchasedDialog.createNewDialog(this).setIsVisibility(false).setDialogTitle(getString(R.string.warm_prompt)).setDialogContent(getString(R.string.edit_tips)).setBtnText(getString(R.string.fine)).show();
        }


    }

    /**
     * Hides the sale controls and the button bar, then shows the closed block with the chosen
     * reason. The scroll view's bottom margin from setBtnStateBg is reset to 0 because the bar is
     * gone, and EditPriceBus is posted on the default EventBus for its subscribers.
     */
    @Override
    public void cancelTransactionSuccess() {  //取消交易成功
        transactionClosed.setVisibility(View.VISIBLE);
        editPrice.setVisibility(View.GONE);
        actionBar.getRightTitle().setVisibility(View.GONE);
        linearDetails.setVisibility(View.GONE);
        linearBtnStatus.setVisibility(View.GONE);
        tvReason.setText(getString(R.string.reason) + reason);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        scrollView.setLayoutParams(layoutParams);
        EventBus.getDefault().post(new EditPriceBus());
    }

    /**
     * Shows the price as typed, posts EditPriceBus and clears newPrice, so another submit without
     * new typing fails the range check.
     */
    @Override
    public void onSuccess() { //修改商品价格成功
        tvPrice.setText(newPrice);
        EventBus.getDefault().post(new EditPriceBus());
        BMToast.show(this, getString(R.string.modify_success));
        newPrice = "";
    }

    /**
     * A null or empty list leaves any earlier adapter in place. Clicking an item clears every flag
     * and sets only that one, so exactly one reason is checked and stored in reason.
     */
    @Override
    public void reason(List<ReportShareBean> reasonList) {
        if (reasonList != null && reasonList.size() > 0) {
            commonAdapter = new CommonAdapter<ReportShareBean>(this, R.layout.cancel_transaction_item, reasonList) {
                @Override
                protected void convert(ViewHolder holder, ReportShareBean reportShareBean, int position) {
                    holder.setText(R.id.tv_reason, reportShareBean.getReport());
                    CheckBox ckHaveRead = holder.getView(R.id.cb_report);
                    ckHaveRead.setChecked(reportShareBean.isFlag());
                }
            };
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    for (ReportShareBean bean : commonAdapter.getDatas()) {
                        bean.setFlag(false);
                    }
                    commonAdapter.getDatas().get(position).setFlag(true);
                    reason = commonAdapter.getDatas().get(position).getReport();
                    commonAdapter.notifyDataSetChanged();
                }
                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    /**
     * The status argument is the audit state, not the trade status field. Every call shows the
     * button bar and gives the scroll view a dp49 bottom margin so the bar does not cover the
     * content; values other than 0 to 3 change only the text, the bar and that margin.
     */
    public void setBtnStateBg(int status, String content,String reason) { //正在审核和已上架
        tvInformationState.setText(content);
        linearBtnStatus.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0,0 , getResources().getDimensionPixelSize(R.dimen.dp49));
        scrollView.setLayoutParams(layoutParams);
        switch (status) {
            case 0://待审核
                tvInformationState.setTextColor(getResources().getColor(R.color.color_AB47BC));
                tvInformationState.setBackground(AtImageUtils.setTextViewBg(this, getResources().getColor(R.color.color_AB47BC), 8));
                btnAuditStatus.setBackground(getResources().getDrawable(R.drawable.awaiting_audit));
                tvCreationTime.setText(getString(R.string.please_wait_for_review));
                break;
            case 1://正式审核
                tvInformationState.setTextColor(getResources().getColor(R.color.color_FF9800));
                tvInformationState.setBackground(AtImageUtils.setTextViewBg(this, getResources().getColor(R.color.color_FF9800), 8));
                btnAuditStatus.setBackground(getResources().getDrawable(R.drawable.official_audit));
                tvCreationTime.setText(getString(R.string.reviewing_please_wait));
                break;
            case 2://审核通过
                tvInformationState.setTextColor(getResources().getColor(R.color.color_22A658));
                tvInformationState.setBackground(AtImageUtils.setTextViewBg(this, getResources().getColor(R.color.color_22A658), 8));
                btnAuditStatus.setVisibility(View.GONE);
                linearInSale.setVisibility(View.VISIBLE);
                break;
            case 3://审核驳回
                // Enables onViewClicked, so the button opens the edit screen; the reject reason
                // replaces the creation-time text, in red.
                flag = true;
                tvInformationState.setTextColor(getResources().getColor(R.color.color_E63946));
                tvInformationState.setBackground(AtImageUtils.setTextViewBg(this, getResources().getColor(R.color.color_E63946), 8));
                tvCreationTime.setText(reason);
                tvCreationTime.setTextColor(getResources().getColor(R.color.color_E63946));
                btnAuditStatus.setBackground(getResources().getDrawable(R.drawable.re_edit));
                break;
        }
    }

    //设置推荐信息
    private void setRecommendInfo(int recommendCount){
        // The hint is always shown: a count other than zero fills the recommend-count text, and
        // zero shows the not-recommended text.
        tvRecommendHint.setVisibility(View.VISIBLE);
        if (recommendCount != 0) {
            tvRecommendHint.setText(Html.fromHtml(String.format(getString(R.string.recommend_num_hint), String.valueOf(recommendCount))));
        } else {
            tvRecommendHint.setText(getString(R.string.goods_not_recommended));
        }
    }



    /**
     * 添加评分标签
     */
    private void addChildScoreView(GridLayout parentLayout, String content, int num) {

        // Empty content adds nothing. Each tag takes one column with weight 1 so tags share the
        // row, is capped at 104dp and two lines with an ellipsis, and reads as "content(num)".
        if (TextUtils.isEmpty(content)) {
            return;
        }
        TextView tvScore = (TextView) getLayoutInflater().inflate(R.layout.layout_item_goods_score_tag, null);
        GridLayout.LayoutParams  param = new GridLayout.LayoutParams();
        param.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
        tvScore.setLayoutParams(param);
        tvScore.setMaxWidth(DisplayUtils.dp2px(this,104));
        tvScore.setMaxLines(2);
        tvScore.setEllipsize(TextUtils.TruncateAt.END);
        tvScore.setText(content  + "(" + num + ")");
        parentLayout.addView(tvScore);
    }


    /**
     * 计算手续费
     */
    private long getServiceCharge(long price, short userServiceRate, long minimumPricec) {
        // A rate of 0 returns 0 whatever the minimum. Otherwise the rate is a percentage and the
        // charge is rounded down to a multiple of 100, then raised to the minimum: price 12345 at
        // rate 5 gives 61725 / 100 = 617, then 617 / 100 × 100 = 600, and the larger of 600 and
        // minimumPricec is returned.
        if (userServiceRate == 0) {
            return 0;
        }
        long serviceCharge = ((price * userServiceRate / 100) / 100) * 100;
        return serviceCharge > minimumPricec ? serviceCharge : minimumPricec;
    }

    /**
     * Returns the screen title string as the class name.
     */
    @Override
    public String getClassName() {
        return getString(R.string.transaction_details);
    }


}
