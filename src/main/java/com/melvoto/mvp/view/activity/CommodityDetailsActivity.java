/*
 * Shows one listing from a trading catalogue: price, sold state, listing text, screenshots, the
 * related game with a download button, and a list of related listings below a header view. On each
 * resume it shows the loading layer and reloads. Normally it asks the presenter for the details
 * directly. When opened from a system notice it first asks for the goods status, and that reply
 * sets the sold flag before the details request. The presenter answers through the
 * CommodityContract.View callbacks, and showShopDetails stores the result in detailsBean. Most
 * click handlers check detailsBean and do nothing until it is set, and a separate request keeps
 * the recommend toggle in step with the server.
 */
package com.melvoto.mvp.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.R;
import com.melvoto.R2;
import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.adapter.AtHomeAdapter;
import com.melvoto.mvp.bean.ActivityCloseBus;
import com.melvoto.mvp.bean.AtHomeBean;
import com.melvoto.mvp.bean.AtMessage;
import com.melvoto.mvp.bean.CommodityBean;
import com.melvoto.mvp.bean.GoodsDetailsBean;
import com.melvoto.mvp.bean.GoodsRecommendBean;
import com.melvoto.mvp.bean.IntentMainBus;
import com.melvoto.mvp.bean.SearchBus;
import com.melvoto.mvp.contract.CommodityContract;
import com.melvoto.mvp.presenter.CommodityPersenter;
import com.melvoto.mvp.view.activity.base.BaseDownLoadFragmentActivity;
import com.melvoto.utils.DataFormatUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pellanix.basecommonlib.dialog.BmPriceReminderDialog;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.entity.TradingCommodityInfo;
import com.pellanix.basecommonlib.interfaces.PatternEntity;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DisplayUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.pellanix.basecommonlib.widget.PatternListView;
import com.pellanix.basecommonlib.widget.TextViewButtomLine;
import com.pellanix.basecommonlib.widget.viewbigimage.ViewBigImageActivity;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.basecommonres.event.PlayingEvent;
import com.torvenix.basecommonres.view.BmProgressButton;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.resource.Provider;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the contract view so the presenter can push its results into the screen. Download
 * progress from the base class reaches the header button through updateProgress.
 */
public class CommodityDetailsActivity extends BaseDownLoadFragmentActivity implements CommodityContract.View {

    @BindView(R2.id.actionBar)
    BamenActionBar actionBar;

    @BindView(R2.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R2.id.btn_submit)
    Button btnSubmit;

    @BindView(R2.id.detail_recyclerview)
    RecyclerView detailRecyclerview;

    @BindView(R2.id.tv_recommend)
    TextView tvRecommend;

    /**
     * Backing list handed to the adapter at creation; later loads replace the adapter data through
     * setNewData instead of editing this list.
     */
    private List<AtHomeBean> mDatas;

    private AtHomeAdapter homeAdapter;

    /**
     * Goods id from the "id" extra. It is sent as a string for the status, details and recommend
     * requests, and converted with CommonUtils.getStringToLong for the price-reminder requests.
     */
    private String shopId;

    /**
     * Wraps coordinatorLayout and is passed to the presenter. Its retry callback repeats the same
     * branch as onResume but does not refetch the recommend state.
     */
    public LoadService mLoadSir;

    //头部详情控件
    TextView  online;
    TextView  minNumber;
    TextView  service;
    TextView  recommendNum;
    TextView  sellPrice;
    TextView  playDay;
    TextView  shopStatus;
    TextView  shopTitle;
    TextViewButtomLine shopContent;
    TextView  shopTwopwd;
    TextView  twopwdHint;
    TextView  shopRelation;
    private TextView tvMore;
    private TextView expectPriceCount, tvExpectNoRemind;
    private RelativeLayout shopMoreLayout;
    /**
     * Stays null until showShopDetails receives non-null goods details; bindData, download and
     * most click handlers read it.
     */
    private GoodsDetailsBean detailsBean;
    PatternListView transactionImgList;

    //游戏详情
    private RelativeLayout appinfoLayout;

    BmProgressButton      idIvHomepageDetailHeaderViewDown;
    BmRoundCardImageView  idIvHomepageDetailHeaderViewIcon;
    TextView              idIvHomepageDetailHeaderViewAppName;
    TextView              idTvDetailExceptionMsg;

    private boolean        isAppDetails;  // 判断是否为游戏详情的页面
    /**
     * Starts from the "is_clinch" extra; goodsStatus overwrites it with whether the server status
     * equals "4", and http passes it to getShopDetails.
     */
    private boolean isClinch;         // 是否成交
    private boolean isSystem;         // 是否为系统通知

    private CommodityContract.Presenter mPresenter;
    /**
     * Read by the tvRecommend click to decide whether to send a recommend or an un-recommend; only
     * setRecommendNum writes it.
     */
    private int mRecommendState;//是否推荐，0-未推荐，1-已推荐（默认未推荐）

    @Override
    public int layoutId() {
        return R.layout.commodity_details_activity;
    }

    /**
     * Reads the launch extras, builds the list and its header, wires all listeners and registers
     * the loading layer. onClick depends on the header views, so initRecyView must run before it.
     * shopId and isAppDetails are read later, but handlers only read them when clicked. The
     * presenter is created last because it receives mLoadSir, and the retry lambda only reaches
     * mPresenter when it runs.
     */
    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        EventBus.getDefault().post(this);
        isClinch = getIntent().getBooleanExtra("is_clinch", false);
        isSystem = getIntent().getBooleanExtra("system", false);
        initActionBar();
        initRecyView();
        onClick();
        shopId = getIntent().getStringExtra("id");
        isAppDetails = getIntent().getBooleanExtra("title", false);
        // Retry shows loading again, then either checks goods status first (system notice) or
        // loads details directly; with an empty shopId on the notice path no request is sent.
        mLoadSir = LoadSir.getDefault().register(coordinatorLayout, v -> {
            if (mLoadSir != null) mLoadSir.showCallback(LoadingCallback.class);
            if (isSystem) {
                if (!TextUtils.isEmpty(shopId)) {
                    Map<String, Object> params = MD5Util.getPublicParams(this);
                    params.put("id", shopId);
                    mPresenter.goodsStatus(params);
                }
            } else
                http();
        });

        mPresenter = new CommodityPersenter(this, this, mLoadSir);
    }

    /**
     * The back button finishes the page. The right button logs a TCAgent event and opens the
     * routed web view with the customer-service URL from AtConstants.
     */
    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.commodity_details, "#000000");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setRightBtnResource(R.drawable.kefu_icon);

        actionBar.getBackBtn().setOnClickListener(view -> finish());
        actionBar.getRightBtn().setOnClickListener(v -> {
            TCAgent.onEvent(this, "商品详情", "联系客服");
            Bundle bundle = new Bundle();
            bundle.putString("url", AtConstants.CUSTOMER_SERVICE);
            ARouter.getInstance().build("/app/BmWebViewActivity").with(bundle).navigation();
        });
    }

    /**
     * The header is inflated with no parent and added before setAdapter, so it sits above the
     * related listings. The tvRecommend visibility here uses only the launch extra, because
     * goodsStatus has not run yet.
     */
    private void initRecyView() {
        detailRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        detailRecyclerview.setHasFixedSize(true);
        mDatas = new ArrayList<>();
        homeAdapter = new AtHomeAdapter(mDatas);

        View headView = View.inflate(this, R.layout.commodity_details_head, null);
        homeAdapter.addHeaderView(headView);
        initHeadView(headView);
        detailRecyclerview.setAdapter(homeAdapter);

        if (isClinch) {//如果已出售，则不可点击、不显示按钮
            tvRecommend.setVisibility(View.GONE);
        } else {
            tvRecommend.setVisibility(View.VISIBLE);
        }
    }

    //初始化头部控件
    private void initHeadView(View headView) {
        // Lookups go through headView because the header is not attached to the activity's view
        // tree yet when this runs.
        idIvHomepageDetailHeaderViewIcon = headView.findViewById(R.id.id_iv_homepageDetail_headerView_icon);
        idIvHomepageDetailHeaderViewDown = headView.findViewById(R.id.id_iv_homepageDetail_headerView_down);
        idIvHomepageDetailHeaderViewAppName = headView.findViewById(R.id.id_iv_homepageDetail_headerView_appName);

        idTvDetailExceptionMsg = headView.findViewById(R.id.id_tv_detail_exceptionMsg);
        online = headView.findViewById(R.id.online);
        minNumber = headView.findViewById(R.id.minNumber);
        service = headView.findViewById(R.id.service);
        recommendNum = headView.findViewById(R.id.recommend_num);
        sellPrice = headView.findViewById(R.id.sell_price);
        playDay = headView.findViewById(R.id.play_day);
        shopStatus = headView.findViewById(R.id.shop_status);
        shopTitle = headView.findViewById(R.id.shop_title);
        shopContent = headView.findViewById(R.id.shop_content);
        shopTwopwd = headView.findViewById(R.id.shop_twopwd);
        twopwdHint = headView.findViewById(R.id.twoHint);
        transactionImgList = headView.findViewById(R.id.transaction_imgList);
        shopRelation = headView.findViewById(R.id.shop_relation);
        shopMoreLayout = headView.findViewById(R.id.shopMoreLayout);

        appinfoLayout = headView.findViewById(R.id.appinfoLayout);

        tvMore = headView.findViewById(R.id.tv_more);
        expectPriceCount = headView.findViewById(R.id.tv_expect_price_count);

        tvExpectNoRemind = headView.findViewById(R.id.tv_expect_no_remind);
    }

    /**
     * Fills the header from detailsBean, which must be non-null; showShopDetails calls it right
     * after setAppStatus. Sold state is taken from a non-empty clinch time, not from isClinch.
     */
    @SuppressLint("SetTextI18n")
    private void bindData() {
        idIvHomepageDetailHeaderViewIcon.setIconImage(detailsBean.getIcon());
        idIvHomepageDetailHeaderViewIcon.setTagImage(detailsBean.getAppCornerMarks());
        idIvHomepageDetailHeaderViewAppName.setText(detailsBean.getGameName());

        // Counts of 10000 and up are divided by 10000 and suffixed with 万, so 30000 shows as 3万
        // for an integer count; smaller counts print unchanged.
        String downloadCount = detailsBean.getDownloadCount() >= 10000
                ? (detailsBean.getDownloadCount() / 10000) + "万"
                : detailsBean.getDownloadCount() + "";

        // The separator is added only with the size, so a missing size leaves an empty string in
        // the format instead of a dangling bar.
        String sizeName = !TextUtils.isEmpty(detailsBean.getSizeName())
                ? " | " + detailsBean.getSizeName()
                : "";

        idTvDetailExceptionMsg.setText(Html.fromHtml(String.format(getString(R.string.details_doawload_count)
                , downloadCount, sizeName)));

        // Sold: the buy button is disabled and greyed, the price-reminder entry is hidden, and the
        // price shown comes from getAmount instead of getPrice.
        if (!TextUtils.isEmpty(detailsBean.getClinchTime())) {
            btnSubmit.setEnabled(false);
            btnSubmit.setText("已出售");
            shopStatus.setText("已出售");
            expectPriceCount.setVisibility(View.GONE);
            btnSubmit.setTextColor(ContextCompat.getColor(this, R.color.color_505050));
            btnSubmit.setBackgroundColor(Color.parseColor("#99f2f2f2"));
            online.setText(Html.fromHtml(String.format(getString(R.string.common_detail), getString(R.string.chengjiao) + "  :  ", detailsBean.getClinchTime())));
            sellPrice.setText(Html.fromHtml(String.format(getString(R.string.price_big), DataFormatUtils.centToYuanRemoveDecimal(Long.valueOf(detailsBean.getAmount())))));
        } else {
            // Unsold: the reminder entry is shown, the shelves time replaces the deal time, and
            // the buy button text repeats the formatted price.
            expectPriceCount.setVisibility(View.VISIBLE);
            sellPrice.setText(Html.fromHtml(String.format(getString(R.string.price_big), DataFormatUtils.centToYuanRemoveDecimal(Long.valueOf(detailsBean.getPrice())))));
            shopStatus.setText("信息已审核");
            online.setText(Html.fromHtml(String.format(getString(R.string.common_detail), getString(R.string.shangjia) + "  :  ", detailsBean.getShelvesTime())));
            btnSubmit.setText(getString(R.string.to_buy) + " (" + DataFormatUtils.centToYuanRemoveDecimal(Long.valueOf(detailsBean.getPrice())) + "平台币)");
        }
        // An empty child name falls back to a fixed placeholder, so the row is never blank.
        minNumber.setText(Html.fromHtml(String.format(getString(R.string.common_detail), getString(R.string.xiaohao) + "  :  ", TextUtils.isEmpty(detailsBean.getChildName())
                ? "小号*" : detailsBean.getChildName())));
        if (TextUtils.isEmpty(detailsBean.getGameServiceInfo())) {
            service.setVisibility(View.GONE);
        } else {
            service.setText(Html.fromHtml(String.format(getString(R.string.common_detail), getString(R.string.qufu) + "  :  ", detailsBean.getGameServiceInfo())));
        }
        // Fills one template with the child account's age in days and its total recharge, passed
        // through the same cent formatter as the prices.
        playDay.setText(Html.fromHtml(String.format(getString(R.string.details_color_main_color),
                String.valueOf(detailsBean.getChildUserCreateDays()), DataFormatUtils.centToYuanRemoveDecimal(Long.valueOf(detailsBean.getTotalRecharge())))));
        shopTitle.setText(detailsBean.getTradeTitle());
        if (TextUtils.isEmpty(detailsBean.getProductDesc())) {
            shopContent.setVisibility(View.GONE);
        } else {
            shopContent.setText(detailsBean.getProductDesc());
        }

        shopRelation.setText(detailsBean.getGameName() + " 的相关商品");


        // The game info only decides whether the password row and its hint are visible; their text
        // is not set here.
        if (TextUtils.isEmpty(detailsBean.getGameInfo())) {
            shopTwopwd.setVisibility(View.GONE);
            twopwdHint.setVisibility(View.GONE);
        } else {
            shopTwopwd.setVisibility(View.VISIBLE);
            twopwdHint.setVisibility(View.VISIBLE);
        }

        transactionImgList.setImages(this,
                GoodsDetailsBean.getPatterns(detailsBean.getGoodsScreenshotsList()));

        // The "no more reminders" entry is visible only when markDown equals
        // AtConstants.COMMON_ONE.
        if (detailsBean.getMarkDown() == AtConstants.COMMON_ONE) {
            tvExpectNoRemind.setVisibility(View.VISIBLE);
        } else {
            tvExpectNoRemind.setVisibility(View.GONE);
        }
    }

    /**
     * Every RxView click is throttled with throttleFirst, so repeat taps within the window are
     * dropped. The download button uses AtConstants.COMMON_TWO seconds and the other buttons use
     * AtConstants.COMMON_ONE.
     */
    @SuppressLint("CheckResult")
    private void onClick() {
        RxView.clicks(idIvHomepageDetailHeaderViewDown).throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS).subscribe(v -> {
            if (detailsBean != null){
                download();
            }
        });

        // Opened from a game-details page (isAppDetails), this just finishes to go back. Otherwise
        // it posts an IntentMainBus carrying the app id for another screen to handle.
        RxView.clicks(appinfoLayout).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS).subscribe(v -> {
            if (detailsBean != null) {
                if (isAppDetails) {
                    finish();
                }else{
                    TCAgent.onEvent(this, "商品详情", "进游戏详情");
                    EventBus.getDefault().post(new IntentMainBus(String.valueOf(detailsBean.getAppId())));
                }
            }
        });
        // Opens the purchase screen with the goods id, title, game name and formatted price. The
        // first screenshot URL is sent as the icon only when the list is non-empty.
        RxView.clicks(btnSubmit).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS).subscribe(v -> {
            if (detailsBean != null) {
                TCAgent.onEvent(this, "商品详情-立即购买", detailsBean.getGameName());
                Intent intent = new Intent(mContext, BuyNowActivity.class);
                //商品id
                intent.putExtra("id", String.valueOf(shopId));
                //显示图片
                if (detailsBean.getGoodsScreenshotsList() != null &&
                        detailsBean.getGoodsScreenshotsList().size() != 0) {
                    intent.putExtra("icon", detailsBean.getGoodsScreenshotsList().get(0).getUrl());
                }
                //显示标题
                intent.putExtra("goodsTitle", detailsBean.getTradeTitle());
                intent.putExtra("goodsName", detailsBean.getGameName());
                intent.putExtra("goodsPrice", DataFormatUtils.centToYuanRemoveDecimal(Long.valueOf(detailsBean.getPrice())));

                startActivity(intent);
            }
        });
        // When not opened from game details, it posts a SearchBus with the game id and name before
        // closing. The page finishes in both cases.
        RxView.clicks(tvMore).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS).subscribe(v -> {
            if (detailsBean != null) {
                if (!isAppDetails){
                    TCAgent.onEvent(this, "商品详情", "更多商品");
                    EventBus.getDefault().post(new SearchBus(detailsBean.getGameId(), detailsBean.getGameName()));
                }
                finish();
            }
        });

        // The dialog gets the current price text and the formatted raw price. Only the right
        // button with non-empty input sends a request, and the input is multiplied by 100 first,
        // so typing 25 sends 2500.
        RxView.clicks(expectPriceCount).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS).subscribe(v -> {
            if (detailsBean != null) {
                TCAgent.onEvent(this, "商品详情", "降价提醒");
                BMDialogUtils.getPriceReminderDialog(this, "降价提醒设置",
                        String.format(getString(R.string.current_price), DataFormatUtils.centToYuanRemoveDecimal(Long.valueOf(detailsBean.getPrice()))),
                        DataFormatUtils.centToYuanRemoveDecimal(detailsBean.getPrice()),
                        (dialog, which) -> {
                            if (which == BmPriceReminderDialog.RIGHT_VIEW && !TextUtils.isEmpty(dialog.getEtInputText())) {
                                Map<String, Object> params = MD5Util.getPublicParams(CommodityDetailsActivity.this);
                                params.put("goodsId", CommonUtils.getStringToLong(shopId,0));
                                params.put("expectedPrice",CommonUtils.getStringToLong(dialog.getEtInputText(),0) * 100);
                                mPresenter.expectedPrice(params);
                            }
                        }).show();
            }
        });


        // Unlike the other handlers this does not wait for detailsBean; it only needs shopId. The
        // result arrives in cancelSuccess.
        RxView.clicks(tvExpectNoRemind).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS).subscribe(v -> {
            TCAgent.onEvent(this, "商品详情", "不再提醒");
            Map<String,Object> params = MD5Util.getPublicParams(CommodityDetailsActivity.this);
            params.put("id", CommonUtils.getStringToLong(shopId,0));
            mPresenter.cancelPriceRemind(params);
        });

        // Builds the full list of screenshot URLs and opens the viewer at the first screenshot
        // whose URL is contained in the tapped result. For URLs [a, b, c] and a tap on b, code is
        // 1. indexOf returns the first match, so a duplicated URL always opens at its first
        // position.
        transactionImgList.setOnClickResultlistener(res -> {
            if (detailsBean == null) return;
            ArrayList<PatternEntity> datas = GoodsDetailsBean.getPatterns(detailsBean.getGoodsScreenshotsList());
            if (datas.size() > 0) {
                int size = datas.size();
                ArrayList<String> imagelist = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    imagelist.add(datas.get(i).getImage_url());
                }
                for (int j = 0; j < size; j++) {
                    if (res.contains(datas.get(j).getImage_url())) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("selet", 2);
                        bundle.putInt("code", imagelist.indexOf(datas.get(j).getImage_url()));
                        bundle.putStringArrayList("imageuri", imagelist);
                        Intent intent = new Intent(CommodityDetailsActivity.this, ViewBigImageActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    }
                }
            }
        });

        // Routes a related listing by the current user's role. The seller opens transaction
        // details with status "2" if unsold, or "4" plus the order number if sold. The buyer gets
        // status "1" with the order number. Anyone else opens a fresh details page. The seller
        // check runs first, and this page finishes in every branch.
        homeAdapter.setOnItemClickListener((adapter, view, position) -> {
            AtHomeBean atHomeBean = homeAdapter.getData().get(position);
            if (atHomeBean.getUserId() == SystemUserCache.getSystemUserCache().id) {
                //出售方
                Intent intent = new Intent(mContext, TransactionDetailsActivity.class);
                intent.putExtra("id", String.valueOf(atHomeBean.getGoodsId()));
                if (TextUtils.isEmpty(atHomeBean.getClinchTime())) {//未成交
                    intent.putExtra("status", "2");
                } else {//已成交
                    intent.putExtra("orderNo", atHomeBean.getOrderNo());
                    intent.putExtra("status", "4");
                }
                intent.putExtra("transactionIn", true);
                startActivity(intent);
            } else if (atHomeBean.getBuyUserId() == SystemUserCache.getSystemUserCache().id) {
                //买方
                Intent intent = new Intent(mContext, TransactionDetailsActivity.class);
                intent.putExtra("id", String.valueOf(atHomeBean.getGoodsId()));
                intent.putExtra("orderNo", atHomeBean.getOrderNo());
                intent.putExtra("status", "1");
                intent.putExtra("transactionIn", true);
                startActivity(intent);
            } else {
                //跳转到详情
                Intent intent = new Intent(mContext, CommodityDetailsActivity.class);
                intent.putExtra("id", String.valueOf(atHomeBean.getGoodsId()));
                intent.putExtra("is_clinch", !TextUtils.isEmpty(atHomeBean.getClinchTime()));
                startActivity(intent);
            }
            finish();
        });

        // Sends the opposite of the stored state: star 5 and type 1 when not yet recommended,
        // otherwise 0 and 0. getRating then refetches the state to update the view.
        tvRecommend.setOnClickListener(view -> {
            if (mPresenter != null) {
                Map<String, Object> params = MD5Util.getPublicParams(this);
                params.put("goodsId", shopId);
                if (mRecommendState != 1) {
                    params.put("star", 5);
                    params.put("recommendType", 1);
                } else {
                    params.put("star", 0);
                    params.put("recommendType", 0);
                }

                mPresenter.requestRating(params);
            }
        });
    }

    /**
     * Any ActivityCloseBus event on the bus closes this page.
     */
    @Subscribe
    public void EventBusCloseActivity(ActivityCloseBus closeBus) {
        finish();
    }

    /**
     * Takes one of two paths. A native package with a download URL goes through the download
     * framework, which needs the storage permission. Otherwise an H5 package opens a URL in the
     * web view. With neither, nothing happens beyond the analytics event.
     */
    @SuppressLint("CheckResult")
    private void download() {
        TCAgent.onEvent(this, "商品详情", "下载");
        if (!ObjectUtils.isEmpty(getAppInfo())) {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AppInfo appInfo = getAppInfo();
                // Status 2 means recorded as installed. If the package is gone, the status is
                // reset to 0, a sticky NotifyExceptionEvent is posted, and the method returns
                // without downloading.
                if (appInfo.getAppstatus() == 2
                        && !AppUtil.isInstalled(mContext, appInfo.getApppackagename())) {
                    BMToast.show(mContext,"发现您已经卸载该应用，请重新安装");
                    appInfo.setAppstatus(0);
                    EventBus.getDefault().postSticky(new NotifyExceptionEvent(appInfo));
                    return;
                }
                // The button is passed in so the download framework can drive its display.
                BuildAppInfoBiz.startDownload(mContext, appInfo, idIvHomepageDetailHeaderViewDown, null);    // 显示下载
            } else {
                // Without the permission, a settings dialog with request code 125 is shown instead
                // of asking directly.
                new AppSettingsDialog.Builder(this).setTitle(getString(R.string.permission_requirements))
                        .setRationale(getString(R.string.permission_requirements_hint)).setPositiveButton(mContext.getString(R.string.setting))
                        .setNegativeButton(mContext.getString(R.string.no)).setRequestCode(125).build().show();
            }
        } else if (!ObjectUtils.isEmpty(detailsBean) && !ObjectUtils.isEmpty(detailsBean.getAppPackageH5())) {
            // At least one of the two H5 URLs is needed. The download URL wins when both exist,
            // and the chosen one goes through setParameterSplicing before the web view opens.
            if (TextUtils.isEmpty(detailsBean.getAppPackageH5().getDownloadUrl())
                    && TextUtils.isEmpty(detailsBean.getAppPackageH5().getPlaySwitchDownloadUrl())) return;
            Bundle bundle = new Bundle();
            bundle.putString("url", setParameterSplicing(this,
                    TextUtils.isEmpty(detailsBean.getAppPackageH5().getDownloadUrl()) ? detailsBean.getAppPackageH5().getPlaySwitchDownloadUrl()
                            : detailsBean.getAppPackageH5().getDownloadUrl()));
            ARouter.getInstance().build("/app/BmWebViewActivity").with(bundle).navigation();

            EventBus.getDefault().post(new PlayingEvent(detailsBean.getAppId()));
        }
    }

    //得到当前app，游戏盒子
    private AppInfo getAppInfo() {
        // Returns null unless detailsBean has both a package name and a download URL. Otherwise it
        // builds a new AppInfo through BuildAppInfoBiz.initAppInfo with status argument 0 and the
        // app's id, name, icon and version code.
        AppInfo info = null;
        if (ObjectUtils.isNotEmpty(detailsBean) && !TextUtils.isEmpty(detailsBean.getPackageName())
                && !TextUtils.isEmpty(detailsBean.getDownloadUrl())) {
            info = BuildAppInfoBiz.initAppInfo(0, detailsBean.getDownloadUrl(),
                    detailsBean.getGameName(), detailsBean.getIcon(),
                    detailsBean.getAppId(), detailsBean.getPackageName(),
                    detailsBean.getVersionCode(), "", "0");
        }
        return info;
    }

    /**
     * Reloading on each resume refreshes the sold state after returning from purchase or other
     * pages. The recommend state is requested on both branches.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mLoadSir != null) mLoadSir.showCallback(LoadingCallback.class);
        if (isSystem) {
            if (!TextUtils.isEmpty(shopId)) {
                Map<String, Object> params = MD5Util.getPublicParams(this);
                params.put("id", shopId);
                mPresenter.goodsStatus(params);
            }
        } else
            http();
        httpRecommendState();
    }

    /**
     * The presenter is null-checked because this request is built from shopId alone and may run
     * whenever a rating reply arrives.
     */
    private void httpRecommendState() {
        Map<String, Object> params = MD5Util.getPublicParams(this);
        params.put("id", shopId);
        if (mPresenter != null)
            mPresenter.getRecommendState(params);
    }

    /**
     * Status "4" marks the listing sold before the details request, so the system-notice path uses
     * the server's state instead of the launch extra.
     */
    @Override
    public void goodsStatus(TradingCommodityInfo info) {
        isClinch = TextUtils.equals("4", info.getStatus());
        http();
    }

    /**
     * Starts two requests: the returning-beans query with a fixed activity code, and the details
     * query with the current sold flag.
     */
    public void http() {
        Map<String, Object> params = MD5Util.getPublicParams(CommodityDetailsActivity.this);
        params.put("activityCode", "account-transaction-return-bmd");
        if (mPresenter != null) {
            mPresenter.getReturningBeans(params);
            mPresenter.getShopDetails(isClinch, shopId);
        }
    }

    /**
     * Returns before touching any view when BmGlideUtils.checkContext(this) reports true. An empty
     * or null related list hides the "more" section and leaves the adapter data as it was. Null
     * goods details leave the header and detailsBean unchanged.
     */
    @Override
    public void showShopDetails(CommodityBean bean) {
        if (BmGlideUtils.checkContext(this)) return;

        mLoadSir.showSuccess();

        if (bean.getRelGoodsList() == null || bean.getRelGoodsList().size() == 0) {
            shopMoreLayout.setVisibility(View.GONE);
        } else
            homeAdapter.setNewData(bean.getRelGoodsList());

        if (bean.getGoodsDetails() != null) {
            detailsBean = bean.getGoodsDetails();
            setAppStatus();
            bindData();
        }
    }

    /**
     * Sets the header button state. An installed package is marked status 2 before updating the
     * button. An H5-only listing gets a fresh AppInfo with status 4. Without either, the button
     * keeps its state.
     */
    private void setAppStatus() {
        AppInfo appInfo = getAppInfo();
        if (!ObjectUtils.isEmpty(appInfo)) {
            if (AppUtil.isInstalled(this, appInfo.getApppackagename())) {
                appInfo.setAppstatus(2);
            }
            idIvHomepageDetailHeaderViewDown.updateStatus(appInfo);
            idIvHomepageDetailHeaderViewDown.updateProgress(appInfo.getProgress());
        } else {
            if (!ObjectUtils.isEmpty(detailsBean) && !ObjectUtils.isEmpty(detailsBean.getAppPackageH5())) {
                AppInfo info = new AppInfo();
                info.setAppstatus(4);
                idIvHomepageDetailHeaderViewDown.updateStatus(info);
            }
        }
    }

    /**
     * Progress is applied before status for each download update.
     */
    public void updateDownloadStatus(AppInfo info) {
        idIvHomepageDetailHeaderViewDown.updateProgress(info.getProgress());
        idIvHomepageDetailHeaderViewDown.updateStatus(info);
    }

    /**
     * Called by the base class for download updates; only updates for this listing's app id reach
     * the button. The base result is always returned.
     */
    @Override
    public int updateProgress(Object obj) {
        AppInfo info = (AppInfo) obj;
        if (detailsBean != null){
            if (info.getAppid() == detailsBean.getAppId()) {
                updateDownloadStatus(info);
            }
        }

        return super.updateProgress(obj);
    }

    /**
     * 参数拼接
     */
    public static String setParameterSplicing(Context context, String url) {
        // Only URLs that PageJumpUtil.isOwnPage accepts get extra parameters. "…/p?a=1" becomes
        // "…/p?a=1&platformId=1&productId=4…", and a URL without "?" gets "?platformId=" instead.
        // Other URLs are returned unchanged.
        if (PageJumpUtil.isOwnPage(url)) {
            StringBuilder s = new StringBuilder(url);
            if (url.contains("?")) {
                // url  参数拼接 -- &
                s.append("&platformId=");
            } else {
                // url  参数拼接 -- ?
                s.append("?platformId=");
            }
            setParamsSplicing(context, s);
            url = s.toString();
        }
        return url;
    }

    private static void setParamsSplicing(Context context, StringBuilder s) {
        // Continues right after "platformId=" with the fixed platform and product values, then the
        // statistics id, terminal, token, access id and user id. The token comes from
        // BmConstants.ACCESSTOKEN when set, otherwise from the cached user, otherwise an empty
        // string.
        s.append(1)
                .append("&productId=")
                .append(4)
                .append("&statisticsNo=")
                .append(CheckVersionUtil.getTjId(context))
                .append("&terminal=")
                .append("android")
                .append("&AccessToken=")
                .append(TextUtils.isEmpty(BmConstants.ACCESSTOKEN) ?
                        (SystemUserCache.getSystemUserCache().token == null ? "" : SystemUserCache.getSystemUserCache().token)
                        : BmConstants.ACCESSTOKEN)
                .append("&AccessId=")
                .append(Provider.getProperty("ACCESS_ID"))
                .append("&userId=")
                .append(SystemUserCache.getSystemUserCache().id);
    }

    @Override
    public String getClassName() {
        // Uses the page title string as this screen's name.
        return getString(R.string.commodity_details);
    }

    /**
     * A reply with status 1 triggers a refetch of the recommend state so the count and icon match
     * the server. Any other status toasts the server message, and a null reply toasts a generic
     * connection error.
     */
    @Override
    public void getRating(AtMessage justBack) {
        if (BmGlideUtils.checkContext(this)) return;

        if (justBack != null) {
            if (justBack.getStatus() == 1) {
                httpRecommendState();
            } else
                BMToast.showSingleToast(this, justBack.getMsg());
        } else
            BMToast.showSingleToast(this, "连接出错，请稍后重试");
    }

    @Override
    public void getRecommendState(GoodsRecommendBean bean) {
        if (bean != null) {
            setRecommendNum(bean.getRecommendDesc()
                                                                                             , bean.getRecommendCount()
            , bean.getRecommendStatus());
        }
    }

    @Override
    public void cancelSuccess(boolean isSuccess) {
        if (isSuccess) {
            tvExpectNoRemind.setVisibility(View.VISIBLE);
        } else {
            tvExpectNoRemind.setVisibility(View.GONE);
        }
        BMToast.show(this, "设置成功~");
    }

    private void setRecommendNum(String recommendDesc, int num, int recommendType) {
        // Returns early if either view is missing, before mRecommendState is stored. A count of 0
        // shows the not-recommended text, an empty description falls back to a fixed "0人推荐", and
        // state 1 selects the "on" icon.
        if (tvRecommend == null || recommendNum == null) return;
        mRecommendState = recommendType;

        if (num != 0) {
            recommendNum.setText(Html.fromHtml(String.format(getString(R.string.recommend_num_hint), num + "")));
        } else {
            recommendNum.setText(getString(R.string.goods_not_recommended));
        }
        if (!TextUtils.isEmpty(recommendDesc)) {
            tvRecommend.setText(recommendDesc);
        } else {
            tvRecommend.setText("0人推荐");
        }
        if (mRecommendState == 1) {//已推荐
            tvRecommend.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_recommend_on_big, 0, 0);
        } else {
            tvRecommend.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_recommend_off_big, 0, 0);
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) ((CommodityPersenter) mPresenter).onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    private void addChildScoreView(GridLayout classify, String childProductLabel, int childProductCount) {
        if (TextUtils.isEmpty(childProductLabel)) return;
        TextView tag;
        tag = (TextView) getLayoutInflater().inflate(R.layout.layout_item_goods_score_tag, null);
        GridLayout.LayoutParams tagLp = new GridLayout.LayoutParams();
        tagLp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
        tag.setLayoutParams(tagLp);
        tag.setMaxWidth(DisplayUtils.dp2px(this, 104));
        tag.setMaxLines(2);
        tag.setEllipsize(TextUtils.TruncateAt.END);
        tag.setText(childProductLabel + "(" + childProductCount + ")");
        classify.addView(tag);
    }
}
