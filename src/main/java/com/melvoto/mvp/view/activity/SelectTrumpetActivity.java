/*
 * Lets the user pick one sub-account of a game in one of two modes set by the selectTrumpet intent
 * extra: trade when true, recovery otherwise. The mode changes the hint text, the count text, the
 * help dialog and which entries may be picked. The list comes from the gameArry extra or, when
 * that extra is absent, from TrumpetRecoveryPresenter.selectTrumpet, whose reply arrives in
 * selectTrumpet. Both paths set the count header and call setFlage to mark the entry that matches
 * the childId extra. Tapping an allowed entry posts a SelectTrumpetBus on EventBus and closes the
 * screen.
 */
package com.melvoto.mvp.view.activity;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.R;
import com.melvoto.R2;
import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.adapter.SelectTrumpetAdapter;
import com.melvoto.mvp.bean.AccountValueBean;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.SelectTrumpetBus;
import com.melvoto.mvp.bean.TrumpetEntity;
import com.melvoto.mvp.contract.TrumpetRecoveryContract;
import com.melvoto.mvp.presenter.TrumpetRecoveryPresenter;
import com.melvoto.mvp.view.activity.base.AtBaseActivity;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.downframework.AlreadyPurchasedDialog;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择小号页面
 */
public class SelectTrumpetActivity extends AtBaseActivity implements TrumpetRecoveryContract.View, OnItemClickListener {
    @BindView(R2.id.tv_addgme_hint)
    TextView tvAddgmeHint;
    @BindView(R2.id.id_bab_activity_actionBar)
    BamenActionBar actionBar;
    @BindView(R2.id.linear_details_view)
    LinearLayout linearDetailsView;
    @BindView(R2.id.tv_trumpet_count)
    TextView tvTrumpetCount;
    @BindView(R2.id.trumpet_recyclerView)
    RecyclerView recyclerView;
    /**
     * Registered in initData on linearSelectGame; its reload action reissues http.
     */
    public LoadService mLoadSir;
    @BindView(R2.id.linear_select_game)
    LinearLayout linearSelectGame;
    private TrumpetRecoveryPresenter presenter;
    private SelectTrumpetAdapter adapter;
    private List<TrumpetEntity> trumpetEntities;
    /**
     * Set from the selectTrumpet extra in initView before initData reads it.
     */
    private boolean isWantSell = false;
    @Override
    public int layoutId() {
        return R.layout.select_trumpet_activity;
    }

    @Override
    public String getClassName() {
        return getString(R.string.select_trumpet);
    }

    @Override
    public void initView() {
        isWantSell=getIntent().getBooleanExtra("selectTrumpet",false);
        initActionBar();
        initData();
    }

    /**
     * 初始化导航栏
     */
    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.select_trumpet, "#000000");
        actionBar.setActionBarBackgroundColor("#FFFFFF");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(view -> finish());
    }

    @SuppressLint("CheckResult")
    public void initData() {
        tvAddgmeHint.setText(isWantSell?"部分游戏暂无法提角色出售服务，详情查看":"部分游戏暂无法提供小号回收服务，详情查看");
        // Retrying from an error or timeout view sends the network request again.
        mLoadSir = LoadSir.getDefault().register(linearSelectGame, view -> http());
        mLoadSir.showCallback(LoadingCallback.class);
        presenter = new TrumpetRecoveryPresenter(this);
        trumpetEntities = new ArrayList<>();
        // Passing the list in the gameArry extra skips the network call; the extra must be an
        // ArrayList or this cast throws ClassCastException.
        ArrayList<TrumpetEntity> arrayList = (ArrayList<TrumpetEntity>) getIntent().getSerializableExtra("gameArry");
        if (arrayList != null) {
            mLoadSir.showSuccess();
            trumpetEntities.addAll(arrayList);
            // Html.fromHtml colours the count: three entries in trade mode show a highlighted 3
            // inside the sentence asking which one to trade.
            tvTrumpetCount.setText(Html.fromHtml("当前游戏存在<font color=#0089FF>" + trumpetEntities.size() + "</font>个小号，请选择要" + (isWantSell ? "交易" : "回收") + "的小号"));
            setFlage();
        } else {
            http();
        }
        adapter=new SelectTrumpetAdapter(trumpetEntities);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // throttleFirst keeps only the first click in each 2-second window, so rapid taps open a
        // single dialog.
        RxView.clicks(linearDetailsView).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            AlreadyPurchasedDialog.createNewDialog(this).setIsVisibility(false).
                    setDialogTitle(getString(R.string.warm_prompt)).
                    setDialogContent(getString(isWantSell?R.string.at_reminder:R.string.at_trumap_reminder)).
                    setBtnText("我知道了").show();
        });
    }
    private void setFlage() {
        // Marks at most one entry: the first whose childUserId equals the childId extra, parsed by
        // CommonUtils.getStringToInt with 0 as its second argument. For childId "57" and entries
        // with ids 12, 57, 57, only the second entry is flagged. With no childId extra, no flag is
        // changed.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("childId"))) {
            int length = trumpetEntities.size();
            int childUserId = CommonUtils.getStringToInt(getIntent().getStringExtra("childId"), 0);
            for (int i = 0; i < length; i++) {
                if (trumpetEntities.get(i).getChildUserId() == childUserId) {
                    trumpetEntities.get(i).setFlag(true);
                    break;
                }
            }
        }
    }

    public void http() {
        String token;
        // Token precedence is AtConstants.ACCESSTOKEN when it is non-empty, then the cached system
        // user token, then an empty string, so the request map never holds a null token.
        if (TextUtils.isEmpty(AtConstants.ACCESSTOKEN)) {
            token = SystemUserCache.getSystemUserCache().token;
            if(null == token) {
                token = "";
            }
        } else {
            token = AtConstants.ACCESSTOKEN;
        }
        // With no gameId extra no request is sent. gameId is parsed with Integer.parseInt, which
        // throws NumberFormatException for non-numeric text.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("gameId"))) {
            Map<String, Object> map = new HashMap<>();
            map.put("platformId", 1);
            map.put("productId", 4);
            map.put("statisticsNo", CheckVersionUtil.getTjId(this));
            map.put("token", token);
            map.put("terminal", "android");
            map.put("gameId", Integer.parseInt(getIntent().getStringExtra("gameId")));
            presenter.selectTrumpet(map);
        }
    }

    @Override
    public void selectTrumpet(List<TrumpetEntity> trumpetEntities) {
        // Null is treated as a failed request: the timeout view when the network is down, the
        // error view otherwise.
        if (trumpetEntities == null) {
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                mLoadSir.showCallback(TimeoutCallback.class);
            } else {
                mLoadSir.showCallback(ErrorCallback.class);
            }
        } else if (trumpetEntities.size() == 0) {
            mLoadSir.showCallback(EmptyCallback.class);
        } else {
            mLoadSir.showSuccess();
            // The reply replaces the field, so onItemClick indexes the same list the adapter now
            // shows.
            this.trumpetEntities = trumpetEntities;
            tvTrumpetCount.setText(Html.fromHtml("当前游戏存在<font color=#0089FF>" + trumpetEntities.size() + "</font>个小号，请选择要" + (isWantSell ? "交易" : "回收") + "的小号"));
            setFlage();
            adapter.setNewData(trumpetEntities);
        }
    }

    @Override
    public void assessValue(AtDataObject<AccountValueBean> results) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Checks run in order: an entry with availableness 0 is refused in both modes, sourceType
        // 3 is refused only in trade mode, and every other entry is accepted.
        if (trumpetEntities.get(position).getAvailableness() == 0) {
            BMToast.show(this, "小号已冻结不可回收和交易，或因小号在交易审核中，如需要可先取消交易");
        } else if (trumpetEntities.get(position).getSourceType() == 3 && isWantSell) {
            BMToast.show(this, "夺宝获得的小号不可交易，可进行回收，如有疑问可联系客服处理！");
        }else{
            // The chosen childUserId and name go to any subscriber of SelectTrumpetBus, and the
            // screen closes right after posting.
            EventBus.getDefault().post(new SelectTrumpetBus(trumpetEntities.get(position).getChildUserId(),trumpetEntities.get(position).getName()));
            finish();
        }
    }
}
