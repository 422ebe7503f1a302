/*
 * Lists the user's installed apps so one can be picked for sharing. initView reads the installed
 * packages on a new thread. convertPackageInfoToAppData drops this app and system apps other than
 * the two GMS packages, filledData tags each entry with an index letter, and initData then sorts
 * the list, binds the adapter and wires search and row taps. The shared flag field tells the tap
 * handler whether a position refers to the full list or the filtered one. A tap checks login and
 * network, then isShare sends a request to the presenter, and shareIsApp handles the answer by
 * posting the chosen bean on EventBus and closing.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.github.promeg.pinyinhelper.Pinyin;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torvenix.pellanix.data.homepage.ApkListBean;
import com.torvenix.pellanix.mvp.contract.AppListContract;
import com.torvenix.pellanix.mvp.presenter.AppListPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.adapter.ApkListAdapter;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.pellanix.widget.PinyinComparator;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.xytx.alwzs.R;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the view side of AppListContract: the presenter created in initView reports the share
 * check back through shareIsApp.
 */
public class AppListActivity extends BamenActivity implements AppListContract.View{
    @BindView(R.id.app_List)
    RecyclerView recyclerView;
    @BindView(R.id.app_search)
    EditText appSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.id_appList_progressBar)
    CommonProgressBar progressBar;
    @BindView(R.id.txt_progress)
    TextView txtProgress;
    @BindView(R.id.actionBar)
    BamenActionBar actionBar;
    /**
     * Stays null until the background scan delivers its result, so initData and the listeners it
     * installs may only run after that.
     */
    private List<ApkListBean> appInfo;//paixu数据结果集
    private ApkListAdapter adapter;//自定义仿微信排序adapter
    private PinyinComparator pinyinComparator;
    private List<PackageInfo> infoList;//获取已安装app信息集合
    /**
     * After a search this is either a new list of matches or appInfo itself, when filterData is
     * given empty text.
     */
    private List<ApkListBean> filterDateList;//过滤后的集合
    /**
     * Set by the tap handler before isShare runs; isShare and shareIsApp both read this field, so
     * it must hold the bean of the tapped row.
     */
    public ApkListBean apk = new ApkListBean();
    /**
     * True while the adapter shows appInfo and false while it shows filterDateList; the tap
     * handler uses it to pick the list that the clicked position indexes.
     */
    private boolean flag ;
    private AppListContract.Presenter presenter;
    /**
     * Kept so onDestroy can dispose it and the scan result is not delivered to a destroyed
     * activity.
     */
    private Disposable loadDisposable;

    @Override
    public int layoutId() {
        return R.layout.app_list_activity;
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_game_list_page);
    }

    /**
     * 将已安装应用信息转换为列表数据，跳过本应用和系统应用
     * @param context
     * @param infoList
     * @param fast
     * @return
     */
    private List<ApkListBean> convertPackageInfoToAppData(Context context,
                                                      List<PackageInfo> infoList, boolean fast) {

        // 获取应用程序信息管理器
        PackageManager mPm = context.getPackageManager();
        // Sized to the full package count as an upper bound, since some packages are skipped.
        List<ApkListBean> appDataList = new ArrayList<>(infoList.size());

        for (PackageInfo info : infoList) {
            // 不显示本分身app
            if(context.getApplicationInfo().packageName.equals(info.packageName)){
                continue;
            }
            //不显示系统app
            if(isSystemApplication(info)){
                continue;
            }
            // publicSourceDir is tried first and sourceDir second; a package with neither is left
            // out, because the path and the size below both need a file.
            ApplicationInfo applicationInfo = info.applicationInfo;
            String sourceDir = applicationInfo.publicSourceDir;
            if (sourceDir == null) {
                sourceDir = applicationInfo.sourceDir;
            }
            if (sourceDir == null) {
                continue;
            }
            ApkListBean apkListBean = new ApkListBean();
            apkListBean.setPackageName(info.packageName);
            apkListBean.setAppVersion(info.versionName);
            apkListBean.setAppVersionCode(info.versionCode);
            apkListBean.setFastOpen(fast);
            apkListBean.setPath(sourceDir);
            apkListBean.setIcon(applicationInfo.loadIcon(mPm));
            apkListBean.setName(applicationInfo.loadLabel(mPm).toString());
            // File.length() gives 0 for a file that can't be read; the int result also feeds the
            // identification MD5 built in isShare.
            apkListBean.setAppSize((int)new File(sourceDir).length());
            appDataList.add(apkListBean);
        }
        return appDataList;
    }
    /**
     * 对数据进行封装仿微信样式
     *
     * @param date
     * @return
     */
    private List<ApkListBean> filledData(List<ApkListBean> date) {
        // The returned list holds the same bean objects as date, and date itself is sorted in
        // place by the beans' natural order before letters are set.
        List<ApkListBean> mSortList = new ArrayList<>();
        Collections.sort(date);
        for (int i = 0; i < date.size(); i++) {
            ApkListBean sortModel=  date.get(i);
            try {
                // 汉字转换成拼音首字母，如果不能转换,在此判断内容是否包含#
                String sortString = (Pinyin.toPinyin(date.get(i).getName(),"/").trim()).substring(0, 1).toUpperCase();
                // Only the first character of the pinyin, upper-cased, is checked: a name whose
                // pinyin is "wei/xin" gets "W", and one starting with "1" gets "#". An empty name
                // makes substring throw, and the catch also maps that to "#".
                if (sortString.matches("[A-Z]")) {
                    sortModel.setLetters(sortString.toUpperCase());
                } else {
                    sortModel.setLetters("#");
                }
            }catch (Exception e){
                sortModel.setLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    @SuppressLint("CheckResult")
    public void initData() {
        // The final order shown comes from this comparator, applied after filledData's natural
        // sort.
        pinyinComparator = new PinyinComparator();
        //对数据进行排序
        Collections.sort(appInfo,pinyinComparator);
        // 初始化并设置适配器
        adapter = new ApkListAdapter(this);
        //设置为线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        //处理搜索
        RxTextView.textChanges(appSearch)
                .debounce(0, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())   //回到主线程处理结果
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        // Non-empty text shows only the matches and points flag at filterDateList;
                        // empty text restores the full list and sets flag back to true.
                        if (charSequence != null && !TextUtils.isEmpty(charSequence.toString())) {
                            filterData(charSequence.toString());//对appSearch的输入过滤，并动态更新界面
                            flag = false;
                        } else {
                            adapter.setData(appInfo);
                            flag = true;
                        }
                    }
                });
        recyclerView.setAdapter(adapter);
        // The position is only valid for the list the adapter currently shows, which is why flag
        // picks between appInfo and filterDateList.
        adapter.setOnItemClickListener((v,position)->{
            SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
            // An id of -1 or an empty token counts as logged out; the tap stops here before apk is
            // changed.
            if (systemUserCache.id == -1L || TextUtils.isEmpty(systemUserCache.token)) {
                BMToast.show(this, "请先登录");
                return;
            }
            if(flag){
                apk = appInfo.get(position);
            }else{
                apk = filterDateList.get(position);
            }

            //判断是否是3g网络，上传游戏数据将消耗流量。
            if(!BmNetWorkUtils.isNetworkAvailable()){
                BMToast.show(this,"断网了，请检查网络");
                return;
            }

            // On mobile data the share runs only after confirmation. Any tag other than RIGHT_VIEW
            // does nothing.
            if(BmNetWorkUtils.isMobileData()){
                //弹窗提示
                BMDialogUtils.getDialogTwoBtn(this, "检测到当前处于移动网络,分享游戏需要上传将消耗流量,是否继续?",
                        "等待WLAN", "继续", (dialog12, tag) -> {
                            // 点击“继续”时执行分享
                            if(tag == BmCommonDialog.RIGHT_VIEW){
                                isShare();
                            }
                        }).show();
            }else {
                isShare();
            }


        });
        // IME_NULL also covers the Enter key. An empty keyword shows a toast and returns false,
        // leaving the event unconsumed; otherwise the action is consumed after filtering.
        appSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                String keyword = appSearch.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    BMToast.show(this,getString(R.string.search_content_null));
                    return false;
                }
                filterData(keyword);//对appSearch的输入过滤，并动态更新界面
                return true;
            }
            return false;
        });
    }


    @SuppressLint("CheckResult")
    @Override
    public  void initView() {
        // Created before the scan starts so that isShare can use it on any later tap.
        presenter = new AppListPresenter(this);
        actionBar.setMiddleTitle("分享游戏","#000000");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v->finish());

        if (progressBar != null) {
            progressBar.startProgress();
        }
        // The emitter sends a single list and never completes, so the subscriber runs once per
        // activity; infoList is assigned on the background thread.
        loadDisposable = Flowable.create((FlowableOnSubscribe<List<ApkListBean>>) emitter -> {
                    infoList = getPackageManager().getInstalledPackages(0);
                    emitter.onNext(convertPackageInfoToAppData(this,infoList,true));
                }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.newThread())    //在新线程读取已安装应用
                .observeOn(AndroidSchedulers.mainThread())   //回到主线程处理结果
                .subscribe(new Consumer<List<ApkListBean>>() {
                    @Override
                    public void accept(List<ApkListBean> apkListBeans) throws Exception {
                        // The progress display is cleared before the null check, so it also stops
                        // when no list arrives.
                        progressBar.stopAnim();
                        txtProgress.setVisibility(View.GONE);
                        if(apkListBeans!=null){
                            //数据处理，过滤
                            appInfo = filledData(apkListBeans);
                            initData();
                        }
                    }
                });

        // The tvSearch label is hidden while the field has focus and shown again when focus
        // leaves.
        appSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                tvSearch.setVisibility(View.GONE);
            } else {
                tvSearch.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 过滤查找
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        filterDateList = new ArrayList<>();
        // With empty text filterDateList becomes appInfo itself, so the sort below reorders the
        // full list in place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = appInfo;
        } else {
            filterDateList.clear();
            for (ApkListBean sortModel : appInfo) {
                // A name matches if it contains the text, or if its pinyin starts with the text
                // unchanged, lower-cased or upper-cased. Because syllables are joined by "/",
                // "wei" matches "Wei/Xin" but "weixin" does not.
                String name = sortModel.getName();
                //模糊搜索
                if (name.contains(filterStr)||
                        Pinyin.toPinyin(name,"/").startsWith(filterStr)||
                        Pinyin.toPinyin(name,"/").toLowerCase().startsWith(filterStr)
                        || Pinyin.toPinyin(name,"/").toUpperCase().startsWith(filterStr)
                        ) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.setData(filterDateList);
    }
    /**
     * 是否是google + 核心
     *
     * @param pkg pkg
     * @return boolean
     */
    public static boolean isGmsFamilyPackage(String pkg) {
        // An exact, case-sensitive match on two package names; a null pkg would throw a
        // NullPointerException.
        return pkg.equals("com.android.vending") || pkg.equals("com.google.android.gms");
    }
    /**
     * The identification is the MD5 of package name, version code, size and user id joined as
     * strings, so "com.a.b", 12, 3456 and 78 hash "com.a.b12345678".
     */
    private void isShare() {
        progressBar.startProgress();
        txtProgress.setVisibility(View.VISIBLE);
        Map<String,Object> map = MD5Util.getPublicParams(this);
        map.put("packageName",apk.getPackageName());
        String md5 = com.pellanix.basecommonlib.utils.MD5Util.MD5(apk.getPackageName()+apk.getAppVersionCode()+apk.getAppSize()+SystemUserCache.getSystemUserCache().id);
        map.put("identification", md5);
        presenter.shareIsApp(map);
    }
    private static boolean isSystemApplication(PackageInfo packageInfo) {
        // A system flag hides an app unless it is one of the two GMS packages, which stay listed.
        return ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) &&
                !isGmsFamilyPackage(packageInfo.packageName);
    }

    @Override
    public void shareIsApp(DataObject hashMapDataObject) {
        // Progress is cleared for every answer; a null answer stops here without any message.
        progressBar.stopAnim();
        txtProgress.setVisibility(View.GONE);
        if(hashMapDataObject!=null){
            // Only status 1 adds the APK signature MD5 to apk, posts it on EventBus and closes the
            // screen; any other status shows the server's message and keeps the list open.
            if(hashMapDataObject.getStatus()==1){
                apk.setMd5(GetAppListUtils.getSingInfo(this,apk.getPath(),"MD5"));
                EventBus.getDefault().post(apk);
                finish();
            }else {
                BMToast.show(this, hashMapDataObject.getMsg());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Null if the activity is destroyed before initView has run.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        super.onDestroy();
    }

}
