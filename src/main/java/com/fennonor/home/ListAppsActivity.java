/*
 * Shows the apps that can be added, sorted by pinyin initial, with a letter side bar, a search box
 * and a multi-select mode. gotoListsApp starts it with a map of existing items, which onCreate
 * passes to SortAdapter before starting a presenter with no file, so installed apps load. The
 * presenter first calls startLoading, which registers the loading overlay and hides the list, and
 * later loadFinish. loadFinish tags each app with its initial, sorts the list and replaces
 * sourceDateList, which search and multi-select both read. Confirming the selection posts it over
 * EventBus and closes the page.
 */
package com.fennonor.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bamen.bean.AppInfoLite;
import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.sortrecyclerview.ClearEditText;
import com.pellanix.basecommonlib.widget.sortrecyclerview.SideBar;
import com.github.promeg.pinyinhelper.Pinyin;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.fennonor.abs.nestedadapter.SortAdapter;
import com.fennonor.vs.AppInfo;
import com.fennonor.widgets.PinyinComparator;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 待添加的列表
 */

public class ListAppsActivity extends ModifierActivity implements ListAppContract.ListAppView, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private ListAppContract.ListAppPresenter mPresenter;
    private RecyclerView mRecyclerView;
    private SortAdapter adapter;
    /**
     * Full sorted list behind search and multi-select. loadFinish replaces this reference, and
     * filterData with an empty query hands it to the adapter as is.
     */
    private List<AppInfo> sourceDateList = new ArrayList<>();
    private PinyinComparator pinyinComparator;
    private ClearEditText mClearEditText;
    private Map<String, String> hasItem;
    public Button appsAdd;
    private LinearLayout appsBottom;
    private SideBar sideBar;
    private TextView tvDialog;
    private RelativeLayout dataParent;
    private BamenActionBar bamenActionBar;
    private LinearLayoutManager manager;
    private LoadService mLoadService;
    /**
     * Static, so icons outlive this activity. GoHome fills it by package name because AppInfoLite
     * carries no Drawable, and nothing here removes entries.
     */
    public static Map<String, Drawable> icons = new HashMap<>();


    /**
     * Copies each chosen app into an AppInfoLite, posts the whole list as one EventBus event and
     * closes the given activity; an empty selection still posts an empty list.
     */
    public static void GoHome(List<AppInfo> appInfos, Activity activity) {
        List<AppInfoLite> objs = new ArrayList<>(appInfos.size());
        for (AppInfo info : appInfos) {
            icons.put(info.packageName, info.icon);
            objs.add(new AppInfoLite(info.packageName, info.path, info.name.toString(), info.fastOpen));
        }
        EventBus.getDefault().post(objs);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Above API 22 the status bar gets a colour with dark icons; from 19 to 22 it turns
        // translucent instead, and below 19 it is left alone.
        if (Build.VERSION.SDK_INT > 22) {
            StatusCompatUtils.setColor(this, 0, 0);
            //状态栏图标为暗色
            StatusCompatUtils.setImmersiveStatusBar(this, true);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_list_apps);
        // Requires extras holding a Serializable map under "hasItem", as gotoListsApp provides;
        // without extras getExtras returns null and this line throws.
        hasItem = (Map<String, String>) getIntent().getExtras().getSerializable("hasItem");
        bindViews();
        // Passing no file makes the presenter load installed apps; it then calls back into
        // startLoading and, later, loadFinish.
        new ListAppPresenterImpl(getActivity(), this, null).start();
    }

    private void bindViews() {
        appsBottom = findViewById(R.id.apps_bottom);
        appsAdd = findViewById(R.id.apps_add);
        sideBar = findViewById(R.id.apps_sideBar);
        tvDialog = findViewById(R.id.apps_dialog);
        dataParent = findViewById(R.id.data_parent);
        bamenActionBar = findViewById(R.id.apps_header);
        bamenActionBar.setMiddleTitle(com.torvenix.shahe.R.string.mod_app_name, "#000000");
        bamenActionBar.setActionBarBackgroundColor("#ffffff");
        bamenActionBar.setBackBtnResource(R.drawable.back_black);
        bamenActionBar.setCheckBoxText(getString(com.torvenix.shahe.R.string.checks), R.color.black_000000);
        bamenActionBar.getCheckBox().setButtonDrawable(null);
        bamenActionBar.getBackBtn().setOnClickListener(view -> {
            TCAgent.onEvent(this, getClassName(), "返回按钮被点击");
            finish();
        });
        bamenActionBar.getCheckBox().setOnCheckedChangeListener(this);
        sideBar.setTextView(tvDialog);
        appsAdd.setOnClickListener(this);

        //设置右侧SideBar触摸监听
        sideBar.setOnTouchingLetterChangedListener(s -> {
            //该字母首次出现的位置
            int position = adapter.getPositionForSection(s.charAt(0));
            // A result of -1 means no row has that letter, so the list does not scroll.
            if (position != -1) {
                manager.scrollToPositionWithOffset(position, 0);
            }
        });

        pinyinComparator = new PinyinComparator();

        mRecyclerView = findViewById(R.id.apps_recyclerview);
        // The list is still empty here, so the adapter starts with no rows until loadFinish fills
        // it.
        Collections.sort(sourceDateList, pinyinComparator);
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new SortAdapter(this, sourceDateList, hasItem);
        mRecyclerView.setAdapter(adapter);

        mClearEditText = findViewById(R.id.apps_search_edit);
        //根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 为每个应用设置拼音首字母
     */
    private List<AppInfo> filledData(List<AppInfo> data) {
        // Sorts data in place by its natural order, then gives each app a one-letter index: the
        // first character of its pinyin, uppercased if it is A to Z, otherwise "#". So a pinyin
        // starting with "w" gives "W", a name starting with "3" gives "#", and any exception
        // during conversion also gives "#". The returned list holds the same objects.
        List<AppInfo> mSortListData = new ArrayList<>();
        Collections.sort(data);
        for (int i = 0; i < data.size(); i++) {
            AppInfo mSortModel = data.get(i);
            try {
                //汉字转换成拼音
                String pinyin = Pinyin.toPinyin(data.get(i).getName().toString(), "/");
                String sortString = pinyin.trim().substring(0, 1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    mSortModel.setLetters(sortString.toUpperCase());
                } else {
                    mSortModel.setLetters("#");
                }
            } catch (Exception e) {
                mSortModel.setLetters("#");
            }
            mSortListData.add(mSortModel);
        }
        return mSortListData;

    }

    /**
     * 根据输入框中的值来过滤数据并更新RecyclerView
     */
    private void filterData(String filterStr) {
        // An app matches when its name contains the query, or when its pinyin, unchanged,
        // lower-cased or upper-cased, starts with the query. For pinyin "WEI/XIN", the queries
        // "wei" and "WEI/X" match but the initials "wx" do not.
        List<AppInfo> filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = sourceDateList;
        } else {
            filterDateList.clear();
            for (AppInfo sortModel : sourceDateList) {
                String name = sortModel.getName().toString();
                if (name.contains(filterStr) || Pinyin.toPinyin(name, "/").startsWith(filterStr)
                        || Pinyin.toPinyin(name, "/").toLowerCase().startsWith(filterStr)
                        || Pinyin.toPinyin(name, "/").toUpperCase().startsWith(filterStr)
                        ) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // Sorting comes before updateList, so results keep pinyin order; with an empty query this
        // sorts sourceDateList itself.
        adapter.updateList(filterDateList);
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }


    public static void gotoListsApp(Activity activity, Map<String, String> hasItem) {
        Intent intent = new Intent(activity, ListAppsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("hasItem", (Serializable) hasItem);
        intent.putExtras(bundle);
        // Launched for a result with request code 5, but GoHome sends the chosen apps back through
        // EventBus.
        activity.startActivityForResult(intent, 5);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadFinish(List<AppInfo> data) {
        // The overlay changes two seconds after data arrives: empty callback or success. The list
        // below is filled and shown at once.
        int time = 2;
        Flowable.timer(time, TimeUnit.SECONDS).onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())//在主线程
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long o) {
                        // mLoadService is set in startLoading; if that never ran, the overlay
                        // change is skipped.
                        if (mLoadService != null) {
                            if (ObjectUtils.isEmpty(data)) {
                                mLoadService.showCallback(EmptyCallback.class);
                            } else {
                                mLoadService.showSuccess();
                            }
                        }
                    }
                });
        // filledData sets each app's index letter before the pinyin sort below.
        List<AppInfo> sourceData = filledData(data);
        // 根据a-z进行排序源数据
        Collections.sort(sourceData, pinyinComparator);
        // Replacing the field points search and multi-select at the new data.
        sourceDateList = sourceData;
        adapter.updateList(sourceData);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public String getClassName() {
        // Name used in TCAgent events: the app's version name followed by a fixed page label.
        return AppVersionUtil.getAppVersionName(this) + "待添加列表页";
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setPresenter(ListAppContract.ListAppPresenter presenter) {
        mPresenter = presenter;
    }


    /**
     * Checking the box relabels it, shows the add bar and switches the adapter to multi-select;
     * unchecking undoes all three. While sourceDateList is empty the box still toggles but nothing
     * else changes.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        //当多选按钮变化
        if (sourceDateList.size() > 0) {
            if (b) {
                TCAgent.onEvent(this, getClassName(), "多选按钮被点击");
                bamenActionBar.getCheckBox().setText(getString(R.string.no));
                appsBottom.setVisibility(View.VISIBLE);
            } else {
                TCAgent.onEvent(this, getClassName(), "取消多选按钮被点击");
                bamenActionBar.getCheckBox().setText(getString(com.torvenix.shahe.R.string.checks));
                appsBottom.setVisibility(View.GONE);
            }
            //adapter显示是否多选
            adapter.updateItemStatus(b);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.apps_add:
                //【应用列表】“确认添加”按钮点击
                TCAgent.onEvent(this, getClassName(), "确认添加按钮被点击");
                // Sends the adapter's checked apps to GoHome, which also finishes this activity.
                GoHome(adapter.getCheckedList(), this);
                break;
        }
    }

    @Override
    public void startLoading() {
        if (mLoadService == null) {
            // Registered only once, so later loads reuse the same overlay.
            mLoadService = LoadSir.getDefault().register(dataParent, null);
        }
        //开始扫描应用
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // super.onResume also reports a page start under the plain class name, so each resume
        // sends two, and this one is prefixed; onPause does the same when leaving.
        TCAgent.onPageStart(this, "进入" + getClassName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "离开" + getClassName());
    }
}
