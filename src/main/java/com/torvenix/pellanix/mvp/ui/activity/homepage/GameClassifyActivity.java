/*
 * Shows a game category page. The title and page code arrive as intent extras, and the presenter
 * is asked for the category list of that page code. The result fills the scroll view with one
 * fragment per category. A LoadSir service wraps the scroll view and switches it between loading,
 * error, timeout, empty and content states; it must be registered before the first request so the
 * list callback finds it. The action bar's right title starts the vow flow: a real-name dialog
 * opens first, then a cached flag picks a web page or the vow screen.
 */
package com.torvenix.pellanix.mvp.ui.activity.homepage;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.dialog.RealAuthenticationPostDialog;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.pellanix.data.model.home.BmIndicatorChildEntity;
import com.torvenix.pellanix.data.model.home.BmIndicatorEntity;
import com.torvenix.pellanix.data.model.home.BmIndicatorTemplates;
import com.torvenix.pellanix.mvp.contract.GameClassifyContract;
import com.torvenix.pellanix.mvp.presenter.GameClassifyPresenter;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.activity.search.BmVowActivity;
import com.torvenix.pellanix.mvp.ui.fragment.home.GameClassifyFragment;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 游戏分类
 */
public class GameClassifyActivity extends BamenActivity implements GameClassifyContract.View {

    @BindView(R.id.ll_game_classify_container)  //布局的父容器
    LinearLayout container;

    @BindView(R.id.id_bab_activity_actionBar)   //导航条
    BamenActionBar actionBar;

    @BindView(R.id.nested_view)
    NestedScrollView nestedScrollView;

    /**
     * Created in initView; both the category request and the exam check go through it.
     */
    private GameClassifyContract.Presenter presenter;   //代理器

    /**
     * Set by onLoadOnClick; until then it is null, and categoryList then returns without changing
     * any view.
     */
    private LoadService loadService;    //加载服务

    private String title;

    /**
     * Read from the launching intent in initView and passed unchanged to each category request,
     * including reloads.
     */
    private String pageCode;   //页面编码

    private void initActionBar() {
        actionBar.setMiddleTitle(title, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        actionBar.setRightTitle(getString(R.string.vow));
        actionBar.getRightTitle().setOnClickListener(v -> {
            // The dialog's result comes back to onActivityResult under
            // VOW_GAME_CLASSIFY_REQUEST_CODE, which acts only on RESULT_OK.
            startActivityForResult(new Intent(GameClassifyActivity.this, RealAuthenticationPostDialog.class).putExtra("moduleCode", "community_real_name_type"), BmConstants.VOW_GAME_CLASSIFY_REQUEST_CODE);
        });
    }

    private void onLoadOnClick() {
        // A tap on the error, timeout or empty view shows the loading state and repeats the same
        // request with the same page code.
        loadService = LoadSir.getDefault().register(nestedScrollView, (Callback.OnReloadListener) view -> {
            loadService.showCallback(LoadingCallback.class);
            refresh();
        });
    }

    private void refresh() {
        presenter.categoryList(pageCode);
    }

    @Override
    public void categoryList(BmIndicatorEntity data) {
        // Guards against a list callback arriving before the load service is registered.
        if (loadService == null) {
            return;
        }
        // Null data or no templates shows an error view when the network is up and a timeout view
        // when it is not, and the user can tap either to reload.
        if (data == null || ObjectUtils.isEmpty(data.getTemplates())) {
            if (BmNetWorkUtils.isNetworkAvailable()) {
                loadService.showCallback(ErrorCallback.class);
            } else {
                loadService.showCallback(TimeoutCallback.class);
            }
            return;
        }

        // Only the first template is used; any later templates are ignored.
        BmIndicatorTemplates bmIndicatorTemplates = data.getTemplates().get(0);
        // A first template with no children shows the empty view, whose text says there are no
        // categories yet.
        if (!ObjectUtils.isNotEmpty(bmIndicatorTemplates.getData())) {
            LoadSirUtils.initEmptyView(loadService, "暂无分类", com.torvenix.forum.R.drawable.no_data_page);
            return;
        }

        loadService.showSuccess();

        List<BmIndicatorChildEntity> categoryList = data.getTemplates().get(0).getData();

        // All category fragments go into one transaction and are added to the container in list
        // order, so three children give three stacked fragments.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        for (int i = 0; i < categoryList.size(); i++) {
            GameClassifyFragment fragment = GameClassifyFragment.newInstance(categoryList.get(i));
            transaction.add(R.id.ll_game_classify_container, fragment);

        }
        // Allowing state loss lets the commit go through even if the response arrives after the
        // activity saved its state, but those fragments are then not restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_game_classify;
    }

    @Override
    public String getClassName() {
        // Used as the page name; it is null if the intent carried no title.
        return title;
    }

    /**
     * 需要加载布局的视图层，初始化代码块加在这里
     */
    @Override
    public void initView() {
        pageCode = getIntent().getStringExtra("pageCode");
        title = getIntent().getStringExtra("title");
        initActionBar();
        presenter = new GameClassifyPresenter(this,this );

        // Must run before refresh so the list callback has a registered load service.
        onLoadOnClick();  //点击加载

        refresh();  //刷新

        // The exam check is sent only for a user who has a phone number and no cached vow_is_exam
        // flag under that user id; the same cached flag later decides the target in
        // onActivityResult.
        if (TextUtils.isEmpty(ACache.get(this).getAsString("vow_is_exam" + SystemUserCache.getSystemUserCache().id)) && !TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
            Map<String, Object> params = new HashMap<>();
            params.put("token", SystemUserCache.getSystemUserCache().token);
            params.put("state", 1);
            params.put("platform_id", 1);
            params.put("statistics_no", CheckVersionUtil.getTjId(this));
            presenter.is_exam(params);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BmConstants.VOW_GAME_CLASSIFY_REQUEST_CODE && resultCode == RESULT_OK) {
            // Without a cached flag the vow web page opens; once the flag is cached, the native
            // vow screen opens and the event is recorded.
            if (TextUtils.isEmpty(ACache.get(this).getAsString("vow_is_exam" + SystemUserCache.getSystemUserCache().id))) {
                startActivity(new Intent(GameClassifyActivity.this, BmWebViewActivity.class).putExtra("type", "vow"));
            } else {
                startActivity(new Intent(GameClassifyActivity.this, BmVowActivity.class));
                TCAgent.onEvent(this, "游戏分类", "许愿");
            }
        }
    }
}
