/*
 * Shows one gift bag's details and lets a logged-in user claim it. initView reads appId and
 * giftBagId from the intent, wraps the detail layout with LoadSir and shows its loading state.
 * onResume, a retry tap and a LoginComplete event each call request(); the presenter replies
 * through giftDetails, which stores the type and bagForm and then fills the page in setGiftData.
 * The receive button runs receiveGift, which picks a route from bagForm and mType: fetch a code,
 * make a plain claim, or open a rebate page. A successful claim posts a sticky ReceiveGiftEvent.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.entity.AppPackageEntity;
import com.pellanix.basecommonlib.entity.LoginComplete;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.appdetails.AppEntity;
import com.torvenix.pellanix.data.appdetails.GameGiftEntity;
import com.torvenix.pellanix.data.appdetails.GiftDetailsBean;
import com.torvenix.pellanix.data.appdetails.RechargeGiftDetailsEntity;
import com.torvenix.pellanix.data.appdetails.RechargeGiftListBean;
import com.torvenix.pellanix.data.eventbus.ReceiveGiftEvent;
import com.torvenix.pellanix.data.eventbus.UpdateDownloadEvent;
import com.torvenix.pellanix.data.model.appinfo.AppGiftCdk;
import com.torvenix.pellanix.mvp.contract.GiftDetailContract;
import com.torvenix.pellanix.mvp.presenter.GiftDetailPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.adapter.GiftDetailsAccountAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.GiftDetailsTrumpetAdapter;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.util.RomUtil;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.xytx.alwzs.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description:礼包的详情页
 */
public class GiftDetailActivity extends BamenActivity implements GiftDetailContract.View {

    /**
     * Taken from the intent; receiveGift uses app and appPackage to check whether the game is
     * installed and to start its download.
     */
    private AppEntity app;
    private AppPackageEntity appPackage;
    /**
     * Parsed from string extras. If either one is missing or not numeric, both fall back to 0.
     */
    private int appId;
    private int giftBagId;
    /**
     * Set only by giftDetails. Values 1 and 6 make receiveGift fetch a code through getGiftCdk,
     * and 1 also shows the single-code row.
     */
    private int bagForm;
    /**
     * Filled from the details response or from getGiftCdk; the copy button does nothing while it
     * is empty.
     */
    private String cdk;
    /**
     * The remaining count from the gift bag. A successful code fetch lowers it locally until the
     * next refetch.
     */
    private int amount;
    /**
     * If either flag is true, the install prompt in receiveGift is skipped.
     */
    private boolean mH5GameFlag;
    private boolean mNewGame;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(com.kwad.sdk.R.id.action_bar)
    BamenActionBar mActionBar;
    @BindView(R.id.title_desc)
    TextView titleDesc;
    @BindView(R.id.tv_gift_must_see)
    TextView tvGiftMustSee;
    @BindView(R.id.tv_gift_desc_more)
    TextView tvGiftDescMore;
    @BindView(R.id.tv_app_gift_code)
    TextView tvCode;
    @BindView(R.id.tv_gift_validate)
    TextView tvGiftValidate;
    @BindView(R.id.item_gift_count)
    TextView tvGiftCount;
    @BindView(R.id.item_btn_gift_receive)
    Button btnReceive;
    @BindView(R.id.linear_gift_details)
    LinearLayout giftDetails;
    @BindView(R.id.linear_ordinary_gift)
    LinearLayout linearOrdinaryGift;
    @BindView(R.id.title_introduce)
    TextView titleIntroduce;
    @BindView(R.id.tv_app_gift_copy)
    TextView appGiftCopy;
    @BindView(R.id.txt_introduce)
    TextView tvIntroduce;
    @BindView(R.id.title_count)
    TextView titleCount;
    @BindView(R.id.title_validate)
    TextView titleValidate;
    @BindView(R.id.linear_requirement)
    LinearLayout linearRequirement;

    private GiftDetailsBean giftDetailsEntity;

    private LoadService loadService;
    private GiftDetailContract.Presenter presenter;
    private ClipboardManager cm;
    private GiftDetailsTrumpetAdapter mAdapter;
    /**
     * Set only by giftDetails, so it is 0 until the first response arrives. Types 1 and 3 hide the
     * count, and 3 selects the application flow.
     */
    private int mType;
    private GiftDetailsAccountAdapter accountAdapter;


    /**
     * loadService is used by giftDetails and initView, so this must run before the loading state
     * is shown or any response arrives. A retry tap shows loading again and refetches.
     */
    private void onLoadOnClick() {
        loadService = LoadSir.getDefault().register(giftDetails, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                request();
            }
        });

    }

    /**
     * Called from onResume, the retry tap, a completed login and a successful presenter claim, so
     * the page refetches in each of those cases.
     */
    private void request() {
        Map<String, Object> params = MD5Util.getPublicParams(this);
        params.put("appId", appId);
        params.put("giftBagId", giftBagId);
        presenter.giftDetails(params);
    }

    /**
     * 展示礼包详情数据
     */
    private void setGiftData(GiftDetailsBean giftDetailsEntity) {
        if (!TextUtils.isEmpty(giftDetailsEntity.getRequireStr())) {
            linearRequirement.setVisibility(View.VISIBLE);
            tvGiftMustSee.setVisibility(View.VISIBLE);
            tvGiftMustSee.setText(giftDetailsEntity.getRequireStr());
        } else {
            linearRequirement.setVisibility(View.GONE);
            tvGiftMustSee.setVisibility(View.GONE);
        }
        // The introduction, remark, count, button and code sections are filled only when the gift
        // bag object is present.
        if (!ObjectUtils.isEmpty(giftDetailsEntity.getGiftBag())) {
            GiftDetailsBean.GiftBagBean giftBagBean = giftDetailsEntity.getGiftBag();
            if (!TextUtils.isEmpty(giftBagBean.getIntroduction())) {
                titleDesc.setVisibility(View.VISIBLE);
                tvGiftDescMore.setVisibility(View.VISIBLE);
                tvGiftDescMore.setText(giftBagBean.getIntroduction());
            } else {
                titleDesc.setVisibility(View.GONE);
                tvGiftDescMore.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(giftBagBean.getRemark())) {
                titleIntroduce.setVisibility(View.VISIBLE);
                tvIntroduce.setVisibility(View.VISIBLE);
                tvIntroduce.setText(giftBagBean.getRemark());
            } else {
                titleIntroduce.setVisibility(View.GONE);
                tvIntroduce.setVisibility(View.GONE);
            }

            amount = giftBagBean.getRemainNum();
            // Example: for type 1 or 3 the count is hidden and the button state comes from
            // setTypetGiftData whatever remainNum is. For type 2 with remainNum 5, "5" is shown
            // and setTypetGiftData runs. With 0, the button turns grey, reads "no stock" and is
            // set unclickable.
            if (1 == mType || 3 == mType) {
                setTypetGiftData(giftDetailsEntity);
                titleCount.setVisibility(View.GONE);
                tvGiftCount.setVisibility(View.GONE);
            } else {
                titleCount.setVisibility(View.VISIBLE);
                tvGiftCount.setVisibility(View.VISIBLE);
                tvGiftCount.setText(String.valueOf(amount));
                if (amount > 0) {
                    setTypetGiftData(giftDetailsEntity);
                } else {
                    btnReceive.setClickable(false);
                    btnReceive.setBackgroundResource(R.drawable.no_stock_gift_bg);
                    btnReceive.setText(getString(R.string.no_stock_gift));
                    btnReceive.setTextColor(getResources().getColor(R.color.color_C4C4C4));
                }
            }
            // For bagForm 1, the code row replaces the list only when the response already holds a
            // code. For other forms, a non-empty child code list fills the recycler instead, and
            // the gift bag's remark is passed as the introduction.
            if (1 == bagForm) {
                if (!TextUtils.isEmpty(giftDetailsEntity.getCdk())) {
                    cdk = giftDetailsEntity.getCdk();
                    tvCode.setText(giftDetailsEntity.getCdk());
                    linearOrdinaryGift.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            } else if (!ObjectUtils.isEmpty(giftDetailsEntity.getChildUserCdkList()) && giftDetailsEntity.getChildUserCdkList().size() > 0) {
                String introduction = "";
                if (!ObjectUtils.isEmpty(giftDetailsEntity.getGiftBag())) {
                    introduction = giftDetailsEntity.getGiftBag().getRemark();
                }
                setTrumpetAdapter(introduction, giftDetailsEntity.getChildUserCdkList());
                linearOrdinaryGift.setVisibility(View.GONE);
            }
        }
        //有效时间为空不展示该模块
        if (!TextUtils.isEmpty(giftDetailsEntity.getValidityStr())) {
            titleValidate.setVisibility(View.VISIBLE);
            tvGiftValidate.setVisibility(View.VISIBLE);
            tvGiftValidate.setText(giftDetailsEntity.getValidityStr());
        } else {
            titleValidate.setVisibility(View.GONE);
            tvGiftValidate.setVisibility(View.GONE);
        }

    }


    private void setTrumpetAdapter(String introduction, List<GiftDetailsBean.ChildUserCdkListBean> childUserCdkList) {
        // Each call builds a new adapter and replaces any adapter set earlier, including the
        // account adapter.
        mAdapter = new GiftDetailsTrumpetAdapter(null, this, introduction);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setList(childUserCdkList);
        recyclerView.setVisibility(View.VISIBLE);
    }



    @Override
    public void fail(String msg) {
        // Closes any open progress dialog and shows a toast only when the message has text.
        dismissProgressDialog();
        if (!TextUtils.isEmpty(msg)) {
            BMToast.showSingleToast(this, msg);
        }
    }

    @Override
    public String getClassName() {
        return getString(R.string.gift_detail);
    }

    @Override
    public void getAppGiftList(GameGiftEntity baseEntity) {
    }

    @Override
    public void receiveGift(RechargeGiftDetailsEntity rechargeGiftDetailsEntity) {
        // A non-empty result marks the button received and unclickable and refetches the details.
        // It also posts a sticky ReceiveGiftEvent(2), which EventBus delivers even to subscribers
        // that register later.
        dismissProgressDialog();
        if (!ObjectUtils.isEmpty(rechargeGiftDetailsEntity)) {
            btnReceive.setBackgroundResource(R.drawable.shape_bg_gift_received);
            btnReceive.setText(getString(R.string.received_gift));
            btnReceive.setClickable(false);
            request();
            ReceiveGiftEvent receiveGiftEvent = new ReceiveGiftEvent(2);
            receiveGiftEvent.setReceived(true);
            EventBus.getDefault().postSticky(receiveGiftEvent);
        }
    }

      @Override
      public void getGiftCdk(AppGiftCdk appGiftCdk) {
          dismissProgressDialog();
          // Status 1 counts as success. Example: amount 3 becomes 2 and shows as "2" in the
          // left_num format; an amount already at 0 becomes -1 but shows as 0 because of Math.max.
          if (appGiftCdk != null && appGiftCdk.getStatus() == 1) {
              cdk = appGiftCdk.getCdk();
              linearOrdinaryGift.setVisibility(View.VISIBLE);
              tvCode.setText(appGiftCdk.getCdk());
              btnReceive.setBackgroundResource(R.drawable.shape_bg_gift_received);
              btnReceive.setText(getString(R.string.received_gift));
              btnReceive.setClickable(false);
              amount--;
              tvGiftCount.setText(String.format(getString(R.string.left_num), Math.max(amount, 0)));
              ReceiveGiftEvent receiveGiftEvent = new ReceiveGiftEvent(1);
              receiveGiftEvent.setReceived(true);
              EventBus.getDefault().postSticky(receiveGiftEvent);
              // An empty code gets the plain success toast; a code that was returned gets the
              // received toast.
              if (TextUtils.isEmpty(appGiftCdk.getCdk())) {
                  BMToast.show(this, getString(R.string.receive_success));
              } else {
                  BMToast.show(this, getString(R.string.received_gift));
              }
          } else if (appGiftCdk != null && !TextUtils.isEmpty(appGiftCdk.getMsg())) {
              BMToast.show(this, appGiftCdk.getMsg());
          } else {
              BMToast.show(this, R.string.network_err);
          }
     }

    @Override
    public void rechargeBagList(List<RechargeGiftListBean> giftList) {
    }

    @Override
    public void giftDetails(GiftDetailsBean giftDetailsBean) {
        // mType and bagForm are stored before setGiftData because setGiftData and setTypetGiftData
        // read them. An empty response shows the timeout page when there is no network, otherwise
        // the error page.
        if (!ObjectUtils.isEmpty(giftDetailsBean) && !ObjectUtils.isEmpty(giftDetailsBean.getGiftBag())) {
            giftDetailsEntity = giftDetailsBean;
            mType = giftDetailsBean.getGiftBag().getType();
            bagForm = giftDetailsBean.getGiftBag().getBagForm();
            loadService.showSuccess();
            setGiftData(giftDetailsBean);
        } else {
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                loadService.showCallback(TimeoutCallback.class);
            } else {
                loadService.showCallback(ErrorCallback.class);
            }
        }

    }

    @Override
    @SuppressLint("CheckResult")
    public void initView() {
        // Registers for LoginComplete; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        presenter = new GiftDetailPresenter(this, this);
        mActionBar.setBackBtnResource(R.drawable.back_black);
        mActionBar.setActionBarBackgroundColor("#ffffff");
        // This back button closes the page directly.
        mActionBar.getBackBtn().setOnClickListener(v -> finish());
        app = (AppEntity) getIntent().getSerializableExtra("app");
        appPackage = (AppPackageEntity) getIntent().getSerializableExtra("appPackage");
        mH5GameFlag = getIntent().getBooleanExtra("mH5GameFlag",false);
        mNewGame = getIntent().getBooleanExtra("mNewGame",false);
        mActionBar.setMiddleTitle(getString(R.string.gift_detail), R.color.black_000000);
        try {
            // getStringExtra returns null for a missing extra, and Integer.parseInt(null) throws
            // NumberFormatException, so a missing extra also lands in the catch.
            appId = Integer.parseInt(getIntent().getStringExtra("appId"));
            giftBagId = Integer.parseInt(getIntent().getStringExtra("giftBagId"));
        } catch (NumberFormatException e) {
            appId = 0;
            giftBagId = 0;
            e.printStackTrace();
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);


        onLoadOnClick();
        // The loading page stays up until giftDetails calls showSuccess or switches to an error
        // page.
        loadService.showCallback(LoadingCallback.class);

        // throttleFirst passes only the first tap in each one-second window. The copied text is
        // the trimmed content of tvCode, and the dialog shows cdk.
        RxView.clicks(appGiftCopy)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if(!TextUtils.isEmpty(cdk)){
                        cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("text", tvCode.getText().toString().trim());
                        cm.setPrimaryClip(mClipData);
                        BmCommonDialog dialog = BMDialogUtils.getDialogOneBtn(this, getString(R.string.gift_code_copy_success), cdk, getString(R.string.confirm), null);
                        dialog.show();
                    }
                });
        // Taps are throttled to one per two seconds. When the user is not logged in, a tap does
        // nothing.
        RxView.clicks(btnReceive)
                .throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (SystemUserCache.getSystemUserCache().loginStatus) {
                        receiveGift();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(LoginComplete loginComplete) {
        // A completed login triggers a refetch of the details.
        if (loginComplete.complete) {
            request();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return to this page, for example from the download or
        // rebate screens, so the details always refetch.
        request();
    }


    /**
     * Sets the receive button from the response. Type 3 uses applicationAvailableState: 1 gives
     * the apply label, 3 gives the applied label, and any other value gives the apply label on the
     * received background. Type 3 also hides the code row and lists application records, and it
     * never changes clickability. Other types use receiveState: 1 makes the button clickable, 3
     * makes it unclickable and received, and any other value only changes the look.
     */
    public void setTypetGiftData(GiftDetailsBean giftDetailsEntity) {
        if (3 == mType) {
            if (giftDetailsEntity.getApplicationAvailableState() == 1) {
                btnReceive.setBackgroundResource(R.drawable.gift_shape_new_bg);
                btnReceive.setText(getString(R.string.receive_gift_kefu));
            } else if (giftDetailsEntity.getApplicationAvailableState() == 3) {
                btnReceive.setBackgroundResource(R.drawable.new_bg_gift_received);
                btnReceive.setText(getString(R.string.received_gift_kefu));
            } else {
                btnReceive.setBackgroundResource(R.drawable.new_bg_gift_received);
                btnReceive.setText(getString(R.string.receive_gift_kefu));
            }
            linearOrdinaryGift.setVisibility(View.GONE);
            if (giftDetailsEntity.getApplicationRecordList() != null && giftDetailsEntity.getApplicationRecordList().size() > 0) {
                setAccountAdapter(giftDetailsEntity);
            }
        } else if (giftDetailsEntity.getReceiveState() == 1) {
            btnReceive.setClickable(true);
            btnReceive.setBackgroundResource(R.drawable.gift_shape_receive_bg);
            btnReceive.setText(getString(R.string.detail_receive_gift));
        } else if (giftDetailsEntity.getReceiveState() == 3) {
            btnReceive.setBackgroundResource(R.drawable.new_bg_gift_received);
            btnReceive.setClickable(false);
            btnReceive.setText(getString(R.string.received_gift));
        } else {
            btnReceive.setBackgroundResource(R.drawable.new_bg_gift_received);
            btnReceive.setText(getString(R.string.receive_gift));
        }
        btnReceive.setTextColor(getResources().getColor(com.torvenix.forum.R.color.white));
    }


    private void setAccountAdapter(GiftDetailsBean giftDetailsEntity) {
        // Builds the account adapter from mType and the gift bag's appId. It replaces any adapter
        // set earlier.
        accountAdapter = new GiftDetailsAccountAdapter(null, mType, giftDetailsEntity.getGiftBag().getAppId());
        recyclerView.setAdapter(accountAdapter);
        accountAdapter.setList(giftDetailsEntity.getApplicationRecordList());
        recyclerView.setVisibility(View.VISIBLE);
    }

    public void receiveGift() {
        // A native game that is not installed, whose bag gives a single code (bagForm 1) and whose
        // app data came with the intent, gets a download prompt in place of a claim. The method
        // then returns without sending a request.
        if (!mH5GameFlag && !mNewGame && bagForm == 1 && appPackage != null && app != null && !RomUtil.isAppInstalled(this, appPackage.getPackageName())) {
            BmCommonDialog dialog = BMDialogUtils.getDialogTwoBtn(this, getString(R.string.gift_message), getString(com.torvenix.forum.R.string.cancel), getString(R.string.fine), (dialog1, which) -> {
                // Only RIGHT_VIEW starts the download. Download state 2 shows a hint and keeps
                // the page open. Any other state posts UpdateDownloadEvent and closes the page.
                if (which == BmCommonDialog.RIGHT_VIEW) {
                    if (BuildAppInfoBiz.initAppInfo(0L, appPackage.getDownloadUrl(), app.getName(), app.getIcon(), appId, appPackage.getPackageName(), appPackage.getVersionCode(), "", "0").getState() == 2) {
                        BMToast.show(this,getString(R.string.downloadhint));
                    } else {
                        EventBus.getDefault().post(new UpdateDownloadEvent());
                        finish();
                    }
                }
            });
            dialog.show();
            return;
        }
        Map<String, Object> params = com.pellanix.basecommonlib.utils.MD5Util.getPublicParams(this);
        params.put("appId", appId);
        params.put("giftBagId", giftBagId);

        // bagForm is checked before mType. Example: bagForm 6 with type 3 still fetches a code.
        // Type 3 with state 2 shows "no qualification"; any other state does nothing. Types other
        // than 1, 2 and 3 also show "no qualification".
        if ((1 == bagForm) || (6 == bagForm)) {
            showProgressDialog(getString(com.torvenix.forum.R.string.requesting));
            presenter.getGiftCdk(params);
        } else if (mType == 3) {
            // mType becomes 3 only in giftDetails, which also stores giftDetailsEntity, so the
            // entity is already set when this branch runs.
            if (giftDetailsEntity.getApplicationAvailableState() == 1) {
                PageJumpUtil.applyRebateWebview(this, 1, giftDetailsEntity.getGiftBag().getId(), giftDetailsEntity.getGiftBag().getAppId());
            } else if (giftDetailsEntity.getApplicationAvailableState() == 2) {
                BMToast.show(this, getString(R.string.no_receive_qualifications));
            }
        } else if (mType == 1 || mType == 2) {
            showProgressDialog(getString(com.torvenix.forum.R.string.requesting));
            presenter.receiveGift(params);
        } else {
            BMToast.show(this, getString(R.string.no_receive_qualifications));
        }

    }

    @Override
    public int layoutId() {
        return R.layout.activity_gift_detail;
    }
}
