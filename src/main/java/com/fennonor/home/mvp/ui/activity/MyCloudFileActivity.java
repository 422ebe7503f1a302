/*
 * Shows one game's cloud saves and lets the user download, rename, share, delete, upload or
 * overwrite them. The activity can be opened with an app info object, which sends the cloud-path
 * request and the save-list request at once. It can also be opened with only an app id, in which
 * case the app info is loaded first through getCloudFileList and the same two requests follow.
 * Presenter callbacks fill the path fields and the adapter, and the adapter's type (normal,
 * selection or cover) decides what row clicks and the bottom buttons do. Transfers are handed to
 * CloudFileDownHandle, which reports back through the Handler and through requestSaveCloudInfo,
 * while 64-bit transfer results arrive as EventBus events.
 */
package com.fennonor.home.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.download.StringUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SPUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.forum.eventbus.CloudFileDownSuccessEvent;
import com.gf.p.bean.MyCloudFileEntity;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.CloudFileBean;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.eventbus.Mod64CloudEvent;
import com.torvenix.pellanix.mvp.contract.CloudFileListContract;
import com.torvenix.pellanix.mvp.presenter.CloudFileListPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.fennonor.aidl.PluginModifierService;
import com.fennonor.home.mvp.model.entity.CloudEntity;
import com.fennonor.home.mvp.ui.adapter.MyCloudFileAdapter;
import com.fennonor.utils.CloudFileDownHandle;
import com.fennonor.utils.Mod64Utils;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCloudFileActivity extends BamenActivity implements CloudFileListContract.View {

    /**
     * Set true in onResume and false in onPause, so mod64CloudEvent only acts while this screen is
     * in the foreground.
     */
    public static boolean isAction = false;


    @BindView(R.id.actionBar)
    BamenActionBar actionBar;

    @BindView(R.id.rv_my_cloud_file)
    RecyclerView rv_my_cloud_file;

    @BindView(R.id.tv_upload_file)
    TextView tv_upload_file;

    @BindView(R.id.tv_delete_file)
    TextView tv_delete_file;

    @BindView(R.id.tv_selete_all)
    TextView tv_selete_all;

    @BindView(R.id.tv_cloud_max_num)
    TextView tv_cloud_max_num;

    /**
     * Holds the most recent upload or download helper; mod64CloudEvent uses it to report a
     * finished download.
     */
    private CloudFileDownHandle handle;

    private CloudFileListContract.Presenter cloudFileListPresenter;

    private String strAppName;

    private MyCloudFileAdapter adapter;

    /**
     * Comes from getCloudInfo and is handed to every CloudFileDownHandle and to the local-save
     * existence checks before upload.
     */
    private String strLocalArchivePath;

    /**
     * Cloud folder prefix; a newly uploaded save is registered as this value plus "/" plus the
     * uploaded file name.
     */
    private String strCloudArchivePath;

    private String packageName;

    private long appId;

    /**
     * Passed to CloudFileDownHandle so the helper can drive this screen's progress dialog and
     * toasts from its own work.
     */
    private Handler handler;

    /**
     * Either read from the launch intent or filled later by getCloudFileList; its app and package
     * parts supply appId, strAppName and packageName.
     */
    private AppInfoEntity cloudAppInfoBean;

    private int initType; // 1是修改云存档，2是覆盖已有存档
    private long cloudId = 0;// 本地选择的哪个云存档

    //需要自动下载的云存档id，-1表示不自动下载
    private int autoDownId =-1;

    /**
     * Values of initType read from the "jump_type" extra; any other value, including the default
     * 0, means the plain list mode.
     */
    public static final int TYPE_CHANGE_FILE = 1;
    public static final int TYPE_COVER_FILE = 2;



    @Override
    public int layoutId() {
        return R.layout.activity_my_cloud_file;
    }


    /**
     * Registration here pairs with unregistering in onDestroy. The presenter must exist before
     * either request path runs, and the intent must be read before initActionBar and
     * initRecyclerView, because both branch on initType and cloudId.
     */
    @SuppressLint("HandlerLeak")
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // Messages from the transfer helper: 1004 shows a progress dialog with the text in obj,
        // 1005 hides it, and 1006 shows obj as a toast; other codes are ignored.
        handler =new Handler(){
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 1004:
                        String text = (String) msg.obj;
                        showProgressDialog(text);
                        break;
                    case 1005:
                        dismissProgressDialog();
                        break;
                    case 1006:
                        String msgText = (String)msg.obj;
                        BMToast.show(MyCloudFileActivity.this,msgText);
                        break;
                    default:
                        break;

                }
            }
        };

        cloudFileListPresenter = new CloudFileListPresenter(this,this);
        if(getIntent()!=null){
            cloudAppInfoBean = (AppInfoEntity) getIntent().getSerializableExtra("CloudAppInfoBean");
            initType = getIntent().getIntExtra("jump_type", 0);
            cloudId = getIntent().getLongExtra("cloudID", 0);

            // With an app info object, both requests go out right away; otherwise they wait for
            // the getCloudFileList callback.
            if(cloudAppInfoBean!=null){
                //分享之后跳转
                if(cloudAppInfoBean.getApp()!=null){
                    appId = cloudAppInfoBean.getApp().getId();
                    strAppName = cloudAppInfoBean.getApp().getName();
                }
                if(cloudAppInfoBean.getAndroidPackage()!=null){
                    packageName = cloudAppInfoBean.getAndroidPackage().getPackageName();;
                }

                requestCloudInfo();
                requestDowloadCloudInfo();
            }else{
                //拉起我的云存档，走的下边
                appId = getIntent().getIntExtra("appId", 0);
                autoDownId = getIntent().getIntExtra("autoDownId", -1);
                cloudFileListPresenter.getCloudFileList(this,(int)appId,-1,1,1);
            }
        }

        initActionBar();
        initRecyclerView();
        initEvent();
    }

    /**
     * In change mode the bar only has a title and the size hint is hidden. In every other mode the
     * right title switches between the editor label and cancel, and the current text decides which
     * way the switch goes.
     */
    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());

        if(initType==TYPE_CHANGE_FILE){
            actionBar.setMiddleTitle(getString(R.string.change_cloud_archive));
            tv_cloud_max_num.setVisibility(View.GONE);
        }else {
            actionBar.setMiddleTitle(getString(R.string.my_cloud_archive));
            actionBar.setRightTitle(getResources().getString(R.string.editor), R.color.black_000000);
            actionBar.getRightTitle().setOnClickListener(v -> {
                // Entering selection mode needs at least one save; otherwise a toast says there is
                // nothing to delete. Leaving selection mode restores the upload button and hint
                // and drops every selected row.
                if(TextUtils.equals(getResources().getString(R.string.editor),actionBar.getRightTitle().getText())){
                    if (adapter.getData() != null && adapter.getData().size() > 0) {
                        actionBar.getRightTitle().setText(getString(com.torvenix.forum.R.string.cancel));
                        adapter.setType(MyCloudFileAdapter.TYPE_SELECTION);
                        tv_upload_file.setVisibility(View.GONE);
                        tv_delete_file.setVisibility(View.VISIBLE);
                        tv_selete_all.setVisibility(View.VISIBLE);
                    } else {
                        BMToast.show(this, "没有可删除的存档");
                    }
                }else {
                    actionBar.getRightTitle().setText(getResources().getString(R.string.editor));
                    adapter.setType(MyCloudFileAdapter.TYPE_NOMAL);
                    tv_upload_file.setVisibility(View.VISIBLE);
                    tv_upload_file.setText("上传存档");
                    tv_delete_file.setVisibility(View.GONE);
                    tv_selete_all.setVisibility(View.GONE);
                    tv_cloud_max_num.setText(getString(com.torvenix.forum.R.string.upload_file_size));
                    adapter.cleanSelectItem();
                }
            });
        }
    }

    /**
     * The string stored under "flag_cloud_file_save_" plus appId is passed to the adapter.
     * requestSaveCloudInfo clears that same key when the save it names is overwritten.
     */
    private void initRecyclerView() {
        String flag_cloud_file_save = (String) SPUtils.get(this, "flag_cloud_file_save_" + appId, "");
        adapter = new MyCloudFileAdapter(null,flag_cloud_file_save);
        // Preselects the save whose id arrived as "cloudID", so change and cover modes open with
        // the current choice marked.
        if (initType ==TYPE_CHANGE_FILE || initType ==TYPE_COVER_FILE) {
            adapter.setSelectIndex(cloudId);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_my_cloud_file.setLayoutManager(linearLayoutManager);
        rv_my_cloud_file.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.tv_file_down, R.id.iv_share_file,R.id.tv_file_name);
        //Item子View 点击监听
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            int childID = view.getId();
            // Share opens ShareCloudFileActivity with the app info and the tapped save entity.
            if (childID == R.id.iv_share_file) {
                TCAgent.onEvent(MyCloudFileActivity.this, "我的云存档分享",strAppName);
                Intent intent = new Intent(this, ShareCloudFileActivity.class);
                intent.putExtra("CloudAppInfoBean", cloudAppInfoBean);
                intent.putExtra("MyCloudFileEntity", (MyCloudFileEntity) adapter.getData().get(position));
                startActivity(intent);
            } else if (childID == R.id.tv_file_down) {
                TCAgent.onEvent(MyCloudFileActivity.this, "我的云存档下载",strAppName );
                // Before any download, the tapped save's id is recorded in the shared constant
                // DOWN_CLOUD_FILE_ID.
                BmConstants.DOWN_CLOUD_FILE_ID = this.adapter.getData().get(position).getId();
                int need64 = 0;
                if(cloudAppInfoBean!=null && cloudAppInfoBean.getAppDetail()!=null
                        &&cloudAppInfoBean.getAppDetail().getNeedSixtyFourSign()== AtConstants.COMMON_ONE){
                    need64=1;
                }
                // A save counts as 64-bit when the app detail's sign equals COMMON_ONE or
                // checkAppInfo64 reports the package. Only a non-64-bit save downloads at once; a
                // 64-bit one first needs the manager installed, then the game installed inside it,
                // and then no forced update pending.
                if(need64==0&&!Mod64Utils.getInstance().checkAppInfo64(packageName)){
                    //32位云存档 --> 随便下
                    downCloudFile(position);
                }else{
                    if(!Mod64Utils.getInstance().checkAppInstalled(MyCloudFileActivity.this)){
                        BMToast.show(this,"抱歉，您还未安装MOD64位管理器，无法下载存档");
                    }else{
                        if(!Mod64Utils.getInstance().checkApp64Installed(packageName)){
                            BMToast.show(this,"抱歉，您还未安装游戏至MOD管理器，无法下载存档");
                        }
                        else {
                            if (Mod64Utils.getInstance().isUpdateForce(MyCloudFileActivity.this)) {
                                // 强制更新
                                Mod64Utils.getInstance().bmVirtualUpdate(MyCloudFileActivity.this,null,true);
                            }else{
                                downCloudFile(position);
                            }

                        }
                    }
                }

            } else if (childID == R.id.tv_file_name) {
                // Renaming is offered only in normal mode; in selection or cover mode a tap on the
                // name does nothing.
                if (this.adapter.getType() == MyCloudFileAdapter.TYPE_NOMAL) {
                    BmCommonDialog bmCommonDialogEdit = BMDialogUtils.getDialogTwoBtnEdit(this,
                            "修改存档名称", "云存档名称不超过11个字符",
                            this.adapter.getData().get(position).getArchiveName(), (dialog, type) -> {
                                // RIGHT_VIEW is the confirm button. The row's name and recent label
                                // are updated locally right away, and the list is reloaded from
                                // the server once the rename succeeds.
                                if (type == BmCommonDialog.RIGHT_VIEW) {
                                    // Input is trimmed first, so a name made only of spaces is
                                    // rejected as empty, and text with emoji is rejected as well.
                                    String etInput = dialog.getEtInput().getText().toString().trim();
                                    if (TextUtils.isEmpty(etInput)) {
                                        BMToast.show(this, "请输入存档名称");
                                    } else if (StringUtils.checkEmoji(etInput)) {
                                        BMToast.show(this, "暂不支持表情");
                                    } else {
                                        TextView tvRecentDown = (TextView) adapter.getViewByPosition(position, R.id.tv_recent_down);
                                        MyCloudFileEntity entity = ((MyCloudFileEntity) adapter.getData().get(position));
                                        entity.setArchiveName(etInput);
                                        this.adapter.initRencentLabel(tvRecentDown, entity.getCloudArchiveUrl());
                                        long id = this.adapter.getData().get(position).getId();
                                        cloudFileListPresenter.editArchiveName(MyCloudFileActivity.this, id, etInput, appId);
                                    }
                                }
                            });
                    // Clearing FLAG_ALT_FOCUSABLE_IM and asking for an always-visible soft input
                    // lets the keyboard open with the name field as the dialog appears.
                    bmCommonDialogEdit.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    bmCommonDialogEdit.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    bmCommonDialogEdit.show();
                }
            }
        });
        //item 点击监听
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // 删除和覆盖的时候点击条目
            CheckBox selectBox = (CheckBox) adapter.getViewByPosition(position, R.id.cb_select_file);
            // In selection mode the checked rows are kept in a map keyed by list position.
            // Unchecking any row also clears the select-all flag so that state cannot stay on
            // after a partial deselect.
            if (this.adapter.getType() == MyCloudFileAdapter.TYPE_SELECTION) {
                //选择要删除的存档
                if (selectBox.isChecked()) {
                    selectBox.setChecked(false);
                    this.adapter.setSelectAll(false);
                    this.adapter.getSelectArray().remove(position);
                } else {
                    selectBox.setChecked(true);
                    this.adapter.getSelectArray().put(position, this.adapter.getData().get(position));
                }
            }else if(this.adapter.getType() == MyCloudFileAdapter.TYPE_COVER){
                //选择要覆盖的存档
                MyCloudFileEntity entity = this.adapter.getData().get(position);
                // In change mode a tap ends the screen and returns the chosen save to the caller
                // with RESULT_MY_CLOUD. In cover mode it only marks the save, which getCoveredItem
                // later returns for the overwrite upload.
                if(initType == TYPE_CHANGE_FILE){
                    Intent intent = new Intent();
                    intent.putExtra("MyCloudFileEntity", entity);
                    setResult(ShareCloudFileActivity.RESULT_MY_CLOUD,intent);
                    finish();
                }else{
                    this.adapter.setSelectIndex(entity.getId());
                }
            }
        });

    }
    /*
    下载云存档*/
    private void  downCloudFile(int position){
        // hasCloudArchivePath is true whenever the list holds the tapped row. The callback
        // registers the downloaded file through requestSaveCloudInfo, and the trailing 1 and the
        // save's URL are passed through to downFileShowDialog.
        long id = this.adapter.getData().get(position).getId();
        boolean hasCloudArchivePath = this.adapter.getData().size() > 0;
        handle = new CloudFileDownHandle(this, strLocalArchivePath, handler, true, packageName, cloudAppInfoBean.getApp().getName(),
                (int) appId, fileName -> requestSaveCloudInfo(fileName));
        handle.downFileShowDialog(id, hasCloudArchivePath,1,this.adapter.getData().get(position).getCloudArchiveUrl());

    }
//自动下载云存档
    private void autoDownAchiveFile(List<MyCloudFileEntity> list) {
        // Only the first save whose id equals autoDownId is downloaded, with no dialog shown; when
        // no id matches, nothing happens.
        for(MyCloudFileEntity item:list){
            if(autoDownId==item.getId()){
                BmConstants.DOWN_CLOUD_FILE_ID = autoDownId;
                boolean hasCloudArchivePath = this.adapter.getData().size() > 0;
                handle = new CloudFileDownHandle(this, strLocalArchivePath, handler, true, packageName, cloudAppInfoBean.getApp().getName(),
                        (int) appId, fileName -> requestSaveCloudInfo(fileName),true);
                handle.downFileNoDialog(item.getId(), hasCloudArchivePath,1,item.getCloudArchiveUrl());
                break;
            }
        }

    }

    /**
     * throttleFirst drops repeat taps: the upload and delete buttons ignore taps for 2 seconds
     * after a handled one, and select-all ignores them for 500 ms.
     */
    @SuppressLint("CheckResult")
    private void initEvent() {
        //上传存档
        RxView.clicks(tv_upload_file).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    TCAgent.onEvent(MyCloudFileActivity.this, "我的云存档上传",strAppName);

                    //先检查是不是64位云存档
                    boolean is64cloud = cloudAppInfoBean!=null && cloudAppInfoBean.getAppDetail()!=null
                            && cloudAppInfoBean.getAppDetail().getNeedSixtyFourSign()== AtConstants.COMMON_ONE;

                    // This check matches the one in the download branch, so a 64-bit save faces
                    // the same three checks before uploadFile runs.
                    if(is64cloud||Mod64Utils.getInstance().checkAppInfo64(packageName)){
                        //是64位云存档 -->
                        if(!Mod64Utils.getInstance().checkAppInstalled(this)){
                            BMToast.show(this,"抱歉，您还未安装MOD64位管理器，无法上传存档");
                        }else{
                            if(!Mod64Utils.getInstance().checkApp64Installed(packageName)){
                                BMToast.show(this,"抱歉，您还未安装游戏至MOD管理器，无法上传存档");
                            }else{
                                if (Mod64Utils.getInstance().isUpdateForce(MyCloudFileActivity.this)) {
                                    // 强制更新
                                    Mod64Utils.getInstance().bmVirtualUpdate(MyCloudFileActivity.this,null,true);
                                }else {
                                    //直接上传
                                    uploadFile();
                                }
                            }
                        }
                    }else{
                        //32位云存档 --> 直接上传,
                        uploadFile();
                    }

                });

        //删除存档
        RxView.clicks(tv_delete_file).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Delete only acts in selection mode. The selection ids are cleared as soon as
                    // the request is sent, and the list reloads in deleteCloudFile once the server
                    // reports status 1.
                    if (this.adapter.getType() == MyCloudFileAdapter.TYPE_SELECTION) {
                        String selectIds = this.adapter.getSelectIds();
                        if (TextUtils.isEmpty(selectIds)) BMToast.show(MyCloudFileActivity.this, "请选择要删除的存档");
                        else {
                            cloudFileListPresenter.deleteCloudFile(MyCloudFileActivity.this, selectIds);
                            this.adapter.cleanSelectIds();
                        }
                    }
                });

        //全选
        RxView.clicks(tv_selete_all).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    this.adapter.setlectAll();
                });

    }



    /**
     * Callback for the id-only launch: it copies the returned app info into the same fields the
     * intent branch fills and then sends the same two requests. A null bean or null app info
     * leaves the screen unchanged.
     */
    @Override
    public void getCloudFileList(CloudFileBean cloudFileBean) {
        if(cloudFileBean!=null&&cloudFileBean.getAppInfo()!=null){
            cloudAppInfoBean =  cloudFileBean.getAppInfo();
            if(cloudAppInfoBean!=null){
                if(cloudAppInfoBean.getApp()!=null){
                    appId = cloudAppInfoBean.getApp().getId();
                    strAppName = cloudAppInfoBean.getApp().getName();
                }
                if(cloudAppInfoBean.getAndroidPackage()!=null){
                    packageName = cloudAppInfoBean.getAndroidPackage().getPackageName();;
                }
                requestCloudInfo();
                requestDowloadCloudInfo();
            }
        }
    }

    /**
     * Both requests start from MD5Util's public parameter map and add packageName and appId, which
     * stay null and 0 when the app info lacked those parts.
     */
    private void requestCloudInfo() {
        Map<String, Object> params = MD5Util.getPublicParams(this);
        params.put("packageName", packageName);
        params.put("appId", appId);
        cloudFileListPresenter.getCloudInfo(params);
    }

    private void requestDowloadCloudInfo() {
        if(cloudAppInfoBean!=null&&cloudAppInfoBean.getAndroidPackage()!=null&&cloudAppInfoBean.getApp()!=null){
            Map<String, Object> params = MD5Util.getPublicParams(this);
            params.put("packageName", packageName);
            params.put("appId", appId);
            // A saved id stored under "flag_cloud_file_save_id_" plus appId is sent as "id". The
            // default -1 means no id was stored, and then the parameter is left out.
            String flag_cloud_file = "flag_cloud_file_save_id_" + appId;//有id --> 查询id对应的下载地址
            long file_id = (long) SPUtils.get(this, flag_cloud_file, -1L);
            if (file_id != -1) {
                params.put("id", file_id);
            }
            cloudFileListPresenter.queryDowloadCloudInfo(params);
        }
    }



    /**
     * Stores the local and cloud archive paths that later uploads depend on. Sharing is enabled
     * only when the share switch equals the string "1".
     */
    @Override
    public void getCloudInfo(CloudEntity cloudEntity) {
        if (cloudEntity != null) {
            this.strLocalArchivePath = cloudEntity.getLocalArchivePath();
            this.strCloudArchivePath = cloudEntity.getCloudArchivePath();
            //分享开关，1为打开
            if ("1".equals(cloudEntity.getShareSwitch())) {
                this.adapter.openShare();
            }
        }
    }

    @Override
    public void deleteCloudFile(int status, String msg) {
        if (status == 1) {
            BMToast.show(this, "删除成功");
            requestDowloadCloudInfo();
        } else if (!TextUtils.isEmpty(msg)) {
            BMToast.show(this, msg);
        }
    }

    /**
     * Any non-empty list replaces the adapter data. The auto-download runs at most once, since
     * autoDownId is reset to -1 right after it.
     */
    @Override
    public void queryDowloadCloudInfo(List<MyCloudFileEntity> listData) {
        if (listData != null && listData.size()>0) {
            this.adapter.setNewInstance(listData);
            if(autoDownId!=-1){
                autoDownAchiveFile(listData);
                autoDownId = -1;
            }
            // Change mode stays in cover type on every refresh with all bottom buttons hidden.
            // Cover mode resets initType to 0, so its cover setup applies only to the first list
            // received.
            if (initType ==TYPE_CHANGE_FILE) {
                this.adapter.setType(MyCloudFileAdapter.TYPE_COVER);
                tv_delete_file.setVisibility(View.GONE);
                tv_selete_all.setVisibility(View.GONE);
                tv_upload_file.setVisibility(View.GONE);
            } else if (initType ==TYPE_COVER_FILE) {
                initType = 0;
                tv_upload_file.setText("覆盖已有存档");
                tv_cloud_max_num.setText(getString(com.torvenix.forum.R.string.select_cover_file));
                actionBar.getRightTitle().setText(getString(com.torvenix.forum.R.string.cancel));
                this.adapter.setType(MyCloudFileAdapter.TYPE_COVER);
            }
        } else {
            // An empty or null list clears the rows and shows the no-data view. If the bar still
            // shows cancel, clicking it runs the toggle in initActionBar and leaves selection
            // mode.
            View noData = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) rv_my_cloud_file.getParent(), false);
            if (this.adapter != null) {
                this.adapter.getData().clear();
                this.adapter.setEmptyView(noData);
                this.adapter.notifyDataSetChanged();
            }
            if(TextUtils.equals(getResources().getString(com.torvenix.forum.R.string.cancel),actionBar.getRightTitle().getText())){
                actionBar.getRightTitle().callOnClick();
            }
        }
    }


    @Override
    public void editArchiveName(int status, String msg) {
        if (status == 1) {
            BMToast.show(this, "修改成功");
            requestDowloadCloudInfo();
        } else if (!TextUtils.isEmpty(msg)) {
            BMToast.show(this, msg);
        }
    }

    /**
     * The progress dialog is dismissed first in every case. While a plugin listener is set, the
     * result goes only to it as "cloudresult" "0" or "1", with no toast. The listener is cleared
     * even when the remote call throws, so it receives at most one result.
     */
    @Override
    public void saveCloudInfo(boolean isSuccess, String message) {
        dismissProgressDialog();

        if (!isSuccess) {
            if (PluginModifierService.mod64Resluttener != null) {
                try {
                    PluginModifierService.mod64Resluttener.netDataCallBack("cloudresult", "0");
                    PluginModifierService.mod64Resluttener = null;
                } catch (RemoteException e) {
                    PluginModifierService.mod64Resluttener = null;
                    e.printStackTrace();
                }
                return;
            }

            BMToast.show(MyCloudFileActivity.this, message);
        } else {
            //通知插件现在的结果 成功 1
            if (PluginModifierService.mod64Resluttener != null) {
                try {
                    PluginModifierService.mod64Resluttener.netDataCallBack("cloudresult", "1");
                    PluginModifierService.mod64Resluttener = null;
                } catch (RemoteException e) {
                    PluginModifierService.mod64Resluttener = null;
                    e.printStackTrace();
                }
                return;
            }


            // After an upload from this screen the list is refreshed, and cover mode falls back to
            // normal mode with the editor label and upload button restored.
            BMToast.show(MyCloudFileActivity.this, getString(R.string.archive_upload_success));
            requestDowloadCloudInfo();
            if (adapter.getType() == MyCloudFileAdapter.TYPE_COVER) {
                adapter.setType(MyCloudFileAdapter.TYPE_NOMAL);
                actionBar.getRightTitle().setText(getString(R.string.editor));
                tv_upload_file.setVisibility(View.VISIBLE);
                tv_upload_file.setText("上传存档");
                tv_delete_file.setVisibility(View.GONE);
                tv_selete_all.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public String getClassName() {
        return getString(R.string.my_cloud_archive);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * In normal mode an upload needs a login and an existing local save. It then goes straight
     * through when there are no cloud saves, offers a choice between a new save and an overwrite
     * when there are 1 to 4, and allows only an overwrite at 5 or more. For example, 3 saves show
     * the two-choice dialog and 5 show the cover-only one.
     */
    private void uploadFile() {
        if (adapter.getType() == MyCloudFileAdapter.TYPE_NOMAL) {
            //判断登录
            if (!SystemUserCache.getSystemUserCache().loginStatus) {
                BMToast.show(MyCloudFileActivity.this, getString(R.string.not_logged_in));
                return;
            }
            //64位通过远程服务判断有没有存档，32位检查本地存档
            boolean checkAppInfo64 = Mod64Utils.getInstance().checkAppInfo64(packageName);
            // The remote-service check applies only when the package is 64-bit and the phone ABI
            // is 64-bit. In every other case checkCloudFileExit decides, and upload stops when it
            // returns false.
            boolean isOpenMod64 = checkAppInfo64 && Mod64Utils.getInstance().is64PhoneAbi(MyCloudFileActivity.this);
            if(isOpenMod64){
                boolean isSuccess = Mod64Utils.getInstance().getRemoteService()!=null && Mod64Utils.getInstance().cloudFileExit(strLocalArchivePath);
                if (!isSuccess) {
                    BMToast.show(MyCloudFileActivity.this, getString(R.string.no_archive_upload_hint));
                    return;
                }
            }else{
                if(!Mod64Utils.getInstance().checkCloudFileExit(this,strLocalArchivePath)){
                    return;
                }
            }

            if(adapter.getData().size()==0){
                uploadCloudFile();
            }else{
                List<MyCloudFileEntity> mList = adapter.getData();
                if(mList.size()<5){
                    String content = "您当前存档不足5个，您可选择新增一个存档或选择一个已有存档进行覆盖";
                    BMDialogUtils.getDialogTwoBtn(this, getResources().getString(com.torvenix.forum.R.string.warm_prompt),
                            content,
                            "覆盖已有存档", "上传新存档", (dialog, type) -> {
                                // MIDDLE_VIEW is the left button and RIGHT_VIEW the right, in this dialog
                                // and the others here.
                                if (type == BmCommonDialog.MIDDLE_VIEW){
                                    tv_upload_file.setText("覆盖已有存档");
                                    tv_cloud_max_num.setText(getString(com.torvenix.forum.R.string.select_cover_file));
                                    actionBar.getRightTitle().setText(getString(com.torvenix.forum.R.string.cancel));
                                    adapter.setType(MyCloudFileAdapter.TYPE_COVER);
                                }else if (type == BmCommonDialog.RIGHT_VIEW){
                                    uploadCloudFile();
                                }
                            }).show();
                }else{
                    //存档数大于等于5, 弹框提示选择覆盖
                    String content = "您在当前游戏已有5份云存档，您可选择已有存档进行覆盖";
                    BMDialogUtils.getDialogTwoBtn(this, getResources().getString(com.torvenix.forum.R.string.warm_prompt),
                            content, "取消", "选择存档覆盖", (dialog, type) -> {
                                if (type == BmCommonDialog.RIGHT_VIEW){
                                    tv_upload_file.setText("覆盖已有存档");
                                    tv_cloud_max_num.setText(getString(com.torvenix.forum.R.string.select_cover_file));
                                    actionBar.getRightTitle().setText(getString(com.torvenix.forum.R.string.cancel));
                                    adapter.setType(MyCloudFileAdapter.TYPE_COVER);
                                }
                            }).show();
                }
            }
       } else if (this.adapter.getType() == MyCloudFileAdapter.TYPE_COVER) {
           // In cover mode nothing happens until a save is marked. Once one is, confirming uploads
           // over that save's id and URL.
           final MyCloudFileEntity myCloudFileEntity = this.adapter.getCoveredItem();
           if(myCloudFileEntity!=null) {
               String title = getResources().getString(com.torvenix.forum.R.string.resure_cover_file);
               BMDialogUtils.getDialogTwoBtn(this, title, getCoverContent(myCloudFileEntity.getArchiveName()),
                       "取消", "确认覆盖", (dialog, type) -> {
                           if (type == BmCommonDialog.RIGHT_VIEW){
                               uploadCloudFile(myCloudFileEntity.getId(),myCloudFileEntity.getCloudArchiveUrl());
                           }
                       }).show();

           }
        }
    }

    /**
     * 上传云存档，覆盖的存档，传Id 新存档，传0   */
    private void uploadCloudFile(final long id, final String cloudArchiveUrl) {
        // The handle is built with false where downloads pass true, and it reports the uploaded
        // file name to requestSaveCloudInfo.
        TCAgent.onEvent(MyCloudFileActivity.this, "MOD启动页云存档上传");
        handle = new CloudFileDownHandle(this, strLocalArchivePath, handler, false, packageName, strAppName, (int) appId, fileName -> requestSaveCloudInfo(fileName));

        handle.mod64Or32CloundUpload(id,cloudArchiveUrl);

    }

    /**
     * The span starts one character before the name so the newline is included. For example, the
     * prompt is 31 characters, so with the name "Save1" the text is 37 long and the span covers
     * [31, 37). An empty or null name returns the text without color.
     */
    private SpannableString getCoverContent(String archiveName) {
        String content = "新存档将覆盖该已有存档，覆盖后该云存档无法恢复，是否确认覆盖？\n" + archiveName;
        SpannableString spannableString = new SpannableString(content);
        if(TextUtils.isEmpty(archiveName)){
            return spannableString;
        }
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#F67B29"));
        spannableString.setSpan(span, spannableString.length()-archiveName.length()-1, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Id 0 and an empty URL mark a new save rather than an overwrite.
     */
    private void uploadCloudFile() {
        uploadCloudFile(0,"");
    }


    @Override
    protected void onPause() {
        super.onPause();
        isAction = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isAction = true;

        // Outside change mode, every resume puts the list back into normal mode, which drops any
        // selection or cover choice made before leaving.
        if (this.adapter != null && initType != TYPE_CHANGE_FILE)
            this.adapter.setType(MyCloudFileAdapter.TYPE_NOMAL);
    }

    /**
     * In cover mode with a marked save whose id is not -1, the request reuses that save's id and
     * URL so the server replaces it. The stored recent-save flag is cleared when it points at that
     * URL. In every other case the new path is strCloudArchivePath + "/" + fileName, for example
     * "dir" and "a.zip" give "dir/a.zip".
     */
    private void requestSaveCloudInfo(String fileName) {
        if (cloudFileListPresenter != null) {
            Map<String, Object> params = MD5Util.getPublicParams(this);
            params.put("appId", appId);
            params.put("packageName", packageName);
            MyCloudFileEntity coveredItem = adapter.getCoveredItem();
            if (coveredItem != null) {
                long coverId = coveredItem.getId();
                if (this.adapter.getType() == MyCloudFileAdapter.TYPE_COVER && coverId != -1) {
                    params.put("id", coverId);
                    params.put("cloudArchivePath", coveredItem.getCloudArchiveUrl());
                    String key = "flag_cloud_file_save_" + appId;
                    String archivePath = (String) SPUtils.get(this, key, "");
                    if (TextUtils.equals(archivePath, coveredItem.getCloudArchiveUrl())){
                        SPUtils.put(this, key, "");
                    }
                } else {
                    params.put("cloudArchivePath", strCloudArchivePath + "/" + fileName);
                }
            } else {
                params.put("cloudArchivePath", strCloudArchivePath + "/" + fileName);
            }
            cloudFileListPresenter.saveCloudInfo(params);
        }

    }


    /**
     * Runs on the main thread. Status 1 registers the uploaded save the same way
     * requestSaveCloudInfo does, using the event's object name as the file name. Statuses 2 and 4
     * hide the progress dialog and toast the event text. Status 3 does the same and also reports
     * the finished download through handle. Any other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mod64CloudEvent(Mod64CloudEvent mod64CloudEvent) {
        if (!isAction) {
            return;
        }
        if (mod64CloudEvent == null) {
            return;
        }
        switch (mod64CloudEvent.getStauts()) {
            case 1:
                // 保存上传后的云存档信息
                if (cloudFileListPresenter != null) {
                    Map<String, Object> params = MD5Util.getPublicParams(MyCloudFileActivity.this);
                    params.put("appId", appId);
                    params.put("packageName", packageName);
                    MyCloudFileEntity coveredItem = adapter.getCoveredItem();
                    if (coveredItem != null) {
                        long coverId = coveredItem.getId();
                        if (this.adapter.getType() == MyCloudFileAdapter.TYPE_COVER && coverId != -1) {
                            params.put("id", coverId);
                            params.put("cloudArchivePath", coveredItem.getCloudArchiveUrl());
                            String key = "flag_cloud_file_save_" + appId;
                            String archivePath = (String) SPUtils.get(this, key, "");
                            if (TextUtils.equals(archivePath, coveredItem.getCloudArchiveUrl())){
                                SPUtils.put(this, key, "");
                            }
                        } else {
                            params.put("cloudArchivePath", strCloudArchivePath + "/" + mod64CloudEvent.getObjecName());
                        }
                    } else {
                        params.put("cloudArchivePath", strCloudArchivePath + "/" + mod64CloudEvent.getObjecName());
                    }
                    cloudFileListPresenter.saveCloudInfo(params);
                } else {
                    // Without a presenter nothing will later dismiss the dialog, so it is hidden
                    // here.
                    dismissProgressDialog();
                }
                break;
            case 2:
                dismissProgressDialog();
                if (mod64CloudEvent != null && !TextUtils.isEmpty(mod64CloudEvent.getObjecName()))
                    BMToast.showToast(this.getApplicationContext(), mod64CloudEvent.getObjecName());

                break;
            case 3:
                dismissProgressDialog();
                //下载成功
                if(handle !=null) {
                    handle.rePortDownSuccess();
                }

                if (mod64CloudEvent != null && !TextUtils.isEmpty(mod64CloudEvent.getObjecName()))
                    BMToast.showToast(this.getApplicationContext(), mod64CloudEvent.getObjecName());

                break;
            case 4:
                dismissProgressDialog();
                if (mod64CloudEvent != null && !TextUtils.isEmpty(mod64CloudEvent.getObjecName()))
                    BMToast.showToast(this.getApplicationContext(), mod64CloudEvent.getObjecName());

                break;
        }
    }

    /**
     * A finished download marks its file path as the recent save in the adapter and reloads the
     * list so the label appears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloudFileDownSuccessEvent event) {
        if (adapter == null){
            return;
        }
        if (event!=null){
            adapter.setRecentFile(event.getFilePath());
            requestDowloadCloudInfo();
        }
    }



}
