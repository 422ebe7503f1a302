/*
 * Shows the current user's saved AppShareInfo share drafts in a RecyclerView, with one row per
 * record holding upload controls that depend on the record's status, an edit-mode checkbox and a
 * swipe-to-delete action. Records come in through setData or are reloaded from the database.
 * Upload events come back through notifyItemProgress, notifyItemStop and notifyItemSuccess, which
 * find a row's views in maps keyed by identification and filled during binding. Deletions remove
 * records from both the list and the database and then call back into the hosting DraftsActivity.
 * Row clicks reach OnItemClickListener with the position that binding stored as the view tag.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.STSGetter;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SwipeMenuLayout;
import com.pellanix.greendaolib.bean.AppShareInfo;
import com.pellanix.greendaolib.db.AppShareInfoDao;
import com.pellanix.greendaolib.db.BamenDBManager;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.business.UploadManager;
import com.torvenix.pellanix.data.events.UploadMessage;
import com.torvenix.pellanix.data.homepage.ApkListBean;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.DraftsActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.SharingApplicationActivity;
import com.torvenix.pellanix.util.ViewUtil;
import com.torvenix.resource.Provider;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * A single adapter instance is the click listener for every inflated row, so onClick has to
 * recover the row position from the view's tag.
 */
public class DraftsAdapter extends RecyclerView.Adapter<DraftsAdapter.DraftsVH> implements View.OnClickListener {

    //创建监听
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Used to inflate rows, show toasts, start activities and create the upload client; the delete
     * and checkbox paths cast it to DraftsActivity, so it must be one.
     */
    private Context mcontext;
    private List<AppShareInfo> appInfos = new ArrayList<>();//保存的数据
    /**
     * Selected records; contains and remove match entries with equals, so selection follows record
     * equality rather than row position.
     */
    private List<AppShareInfo> checkedList = new ArrayList<>();
    private boolean isEdit = false;
    private static final String endpoint = "https://oss-cn-shenzhen.aliyuncs.com";
    /**
     * Created lazily on the first resume click and then shared by all later resumes.
     */
    private OSS apkOss;
    /**
     * These four maps are refilled on every bind. Each one points at the views of the holder that
     * shows that identification; a holder bound to another record leaves its old entry.
     */
    private Map<String,TextView> cacheProgressBar = new HashMap<>();
    private Map<String,TextView> cacheStatus = new HashMap<>();
    private Map<String,Integer> cachePosition = new HashMap<>();
    private Map<String,ProgressBar> updateProgress = new HashMap<>();
    /**
     * Obtained from the shared database manager when the adapter is constructed; used for deletes
     * and for the reloads after upload events.
     */
    AppShareInfoDao appShareInfoDao = BamenDBManager.getInstance().getDaoSession().getAppShareInfoDao();
    //回调接口
    public interface OnItemClickListener{

        void onItemClick(View v, int position);

    }
    /**
     * 删除底部数据
     */
    public void deleteSelectedItem() {
        // An empty selection only shows a toast; nothing is deleted and no callbacks fire.
        if (checkedList == null || checkedList.size() <= 0) {
            BMToast.show(mcontext,R.string.not_selected);
            return;
        }
        // The loop walks checkedList by index and leaves it unchanged during the loop, so each
        // selected record is removed from both the list and the database exactly once.
        for (int i = 0; i < checkedList.size(); i++) {
            appInfos.remove(checkedList.get(i));
            appShareInfoDao.delete(checkedList.get(i));
        }
        checkedList.clear();
        notifyDataSetChanged();

        DraftsActivity draftsActivity = (DraftsActivity) mcontext;
        // After a delete, nothing remains selected, so the activity's select-all state is reset.
        draftsActivity.updateSelectedAll(false);

        // When no drafts are left, the activity hides its bottom bar.
        if (appInfos.size() == 0) {
            draftsActivity.hidebottomView();
        }
    }
    public boolean getIsEdit() {
        return isEdit;
    }
    @Override
    public int getItemCount() {
        return appInfos == null ? 0 : appInfos.size();
    }

    public DraftsAdapter(Context context){
        mcontext=context;
    }
    /**
     * The credentials provider fetches temporary upload credentials from the API domain for the
     * current user id and the APP_SHARE module. Connections and sockets time out after 15,000 ms,
     * at most 5 requests run at once, and a failed request is retried up to 2 times.
     */
    public OSSClient initOSS(String endpoint) {
        String url = Provider.getProperty("API_DOMAIN") + "api/public/v1/aliyun/oss/get-upload-info?userId=" + SystemUserCache.getSystemUserCache().id +"&systemModule=APP_SHARE";
        STSGetter credentialProvider = new STSGetter(url);
        final ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSSClient oss = new OSSClient(mcontext, endpoint, credentialProvider, conf);
        return oss;
    }

    /**
     * Only a row that is currently bound under the message's identification is updated. For
     * example, progress 42 sets the status to uploading, the button text to "42%" and the bar to
     * 42. When isOnce() is true, the whole list is also reloaded.
     */
    public void notifyItemProgress(UploadMessage uploadMessage){
        for(String identification : cacheProgressBar.keySet()){
            if(identification.equals(uploadMessage.getIdentification())){
                cacheStatus.get(identification).setText(R.string.uploading);
                cacheProgressBar.get(identification).setText(uploadMessage.getProgress() + "%");
                updateProgress.get(identification).setProgress(uploadMessage.getProgress());
                if(uploadMessage.isOnce()){
                    appInfos.clear();
                    // The reload takes all of the current user's records, newest first by
                    // UploadTimeLong, and rebinds every row; notifyItemStop and notifyItemSuccess
                    // use the same query.
                    appInfos.addAll(appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).orderDesc(AppShareInfoDao.Properties.UploadTimeLong).list());
                    notifyDataSetChanged();
                }

            }
        }
    }
    /**
     * Sets the stopping status and the continue label at once, then reloads so that the rebind
     * reflects the stored status.
     */
    public void notifyItemStop(AppShareInfo appShareInfo){
        for(String identification : cacheProgressBar.keySet()){
            if(identification.equals(appShareInfo.getIdentification())){
                cacheStatus.get(identification).setText(R.string.stoping);
                cacheProgressBar.get(identification).setText(R.string.uploadcontinue);
                appInfos.clear();
                appInfos.addAll(appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).orderDesc(AppShareInfoDao.Properties.UploadTimeLong).list());
                notifyDataSetChanged();
            }
        }
    }
    /**
     * The button shows the editor label if features or introduction is empty and the publish label
     * otherwise, and the bar returns to 0. The rebind that follows the reload applies
     * onBindViewHolder's stricter ten-character rule to any record with status 3.
     */
    public void notifyItemSuccess(AppShareInfo appShareInfo){
        Set<String> identifications = cacheProgressBar.keySet();
        for(int i = 0; i < identifications.size();i++){
        }
        for(String identification : identifications){
            if(identification.equals(appShareInfo.getIdentification())){

                if(TextUtils.isEmpty(appShareInfo.getFeatures()) || TextUtils.isEmpty(appShareInfo.getIntroduction())){
                    cacheProgressBar.get(identification).setText(R.string.editor);
                }else{
                    cacheProgressBar.get(identification).setText(R.string.pulish);
                }
                updateProgress.get(identification).setProgress(0);
                appInfos.clear();
                appInfos.addAll(appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).orderDesc(AppShareInfoDao.Properties.UploadTimeLong).list());
                notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onClick(View v) {
        //注意这里使用getTag方法获取数据
        if (mOnItemClickListener != null) {
            // The tag is the Integer position written in onBindViewHolder, so it reflects the
            // position at the last bind.
            mOnItemClickListener.onItemClick(v,(Integer) v.getTag());
        }
    }

    //设置回调监听
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    /**
     * The caller's items are copied into the adapter's own list; the selection is left as it is.
     */
    public void setData(List<AppShareInfo> data) {
        appInfos.clear();
        appInfos.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Every row is rebound so that each one switches between the checkbox and the progress area.
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * Selects every record currently in the list.
     */
    public void setCheckedAll() {
        checkedList.clear();
        checkedList.addAll(appInfos);
        notifyDataSetChanged();
    }

    public void setUnCheckedAll() {
        checkedList.clear();
        notifyDataSetChanged();
    }

    @Override
    public DraftsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself while still using the
        // parent's layout params.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.drafts_item, parent, false);
        //把view给ViewHolder
        DraftsVH viewHolder = new DraftsVH(view);
        //给它注册点击事件
        view.setOnClickListener(this);
        ViewUtil.setOnTouchEvent_DOWN(view);
        //返回ViewHolder
        return viewHolder;
    }

    //绑定数据
    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(DraftsVH holder, final int position) {
        // Read back by onClick to report this row's position.
        holder.itemView.setTag(position);
        AppShareInfo appInfo = appInfos.get(position);
        holder.draftsGameName.setText(appInfo.getName());
        // The size is divided by 1024*1024 = 1,048,576 and shown as megabytes with an "M" suffix.
        holder.draftsGameSize.setText(appInfo.getSize()/(1024*1024) + "M");
        holder.draftsTime.setText(appInfo.getUploadTime());

        // Removing this holder's views from the map values first drops the entry left by the
        // record the holder showed before, so each view stays keyed by only the record it now
        // shows.
        cacheProgressBar.values().remove(holder.draftsUpload);
        updateProgress.values().remove(holder.progressBar);
        cacheStatus.values().remove(holder.draftsStatus);
        cacheProgressBar.put(appInfo.getIdentification(),holder.draftsUpload);
        updateProgress.put(appInfo.getIdentification(),holder.progressBar);
        cacheStatus.put(appInfo.getIdentification(),holder.draftsStatus);
        cachePosition.put(appInfo.getIdentification(),position);
        // Status 1 shows the uploading text, 2 the stopped text and 3 the uploaded text; any other
        // value sets no status text and attaches no button handler.
        switch (appInfo.getStatus()){
            case 1:
                holder.draftsStatus.setText(R.string.uploading);
                // throttleFirst(2, SECONDS) passes the first click and ignores further clicks for
                // the next two seconds, which stops double taps from sending repeated stop
                // requests.
                RxView.clicks(holder.draftsUpload)
                        .throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            holder.draftsStatus.setText(R.string.stoping);
                            // The upload is stopped by package name, not by identification.
                            UploadManager.getInstance().stopUploadApk(appInfo.getPackageName());
                        });
                break;
            case 2:
                holder.draftsStatus.setText(R.string.stoping);
                holder.draftsUpload.setText(R.string.uploadcontinue);
                holder.progressBar.setProgress(0);
                RxView.clicks(holder.draftsUpload)
                        .throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            holder.draftsStatus.setText(R.string.uploading);
                            /*恢复上传apk*/
                            ApkListBean apkListBean = new ApkListBean();
                            apkListBean.setPackageName(appInfo.getPackageName());
                            apkListBean.setPath(appInfo.getApkLocalFile());
                            // The stored version code is parsed with Integer.parseInt, so it must
                            // hold a decimal integer.
                            apkListBean.setAppVersionCode(Integer.parseInt(appInfo.getVersionCode()));
                            apkListBean.setAppSize(appInfo.getSize());
                            if(apkOss == null){
                                apkOss = initOSS(endpoint);
                            }
                            // Resumes the upload with the bucket and object key stored on the
                            // record, together with its introduction, features and tags.
                            UploadManager.getInstance().uploadApk(mcontext, appInfo.getApkBucket(), appInfo.getApkObjectKey(), apkOss, apkListBean, appInfo.getIntroduction(), appInfo.getFeatures(),appInfo.getAddedTagList());

                        });
                break;
            case 3:
                holder.draftsStatus.setText(R.string.uploadsuccess);
                String features = appInfo.getFeatures();
                String introduction = appInfo.getIntroduction();
                if(features == null) {
                    features = "";
                }
                if(introduction == null){
                    introduction = "";
                }
                // Nulls were turned into empty strings above, so the publish label needs both
                // texts to be at least 10 characters long. For example, a 9-character introduction
                // shows the editor label.
                if(TextUtils.isEmpty(features) || TextUtils.isEmpty(introduction) || features.length() < 10 || introduction.length() < 10){
                    holder.draftsUpload.setText(R.string.editor);
                }else {
                    holder.draftsUpload.setText(R.string.pulish);
                }
                holder.progressBar.setProgress(0);
                RxView.clicks(holder.draftsUpload)
                        .throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            Intent intent = new Intent(mcontext, SharingApplicationActivity.class);
                            Bundle bundle = new Bundle();
                            // The whole record travels as the Serializable extra "shareInfo", so
                            // AppShareInfo must be Serializable.
                            bundle.putSerializable("shareInfo",appInfo);
                            intent.putExtras(bundle);
                            mcontext.startActivity(intent);
                        });
                break;
        }

        // A custom icon URL takes priority and is drawn rounded with radius 10; otherwise the
        // stored icon bytes are decoded into a bitmap.
        if(!TextUtils.isEmpty(appInfo.getCustomIcon())){
            BmImageLoader.displayShareRoundImage(mcontext, appInfo.getCustomIcon(), holder.draftsGameIcon, 10);
        }else if(appInfo.getIcon() != null){
            Bitmap bitmap;
            bitmap = BitmapFactory.decodeByteArray(appInfo.getIcon(), 0, appInfo.getIcon().length);
            holder.draftsGameIcon.setImageBitmap(bitmap);
        }

        // 复用的ViewHolder可能还带着上一个位置的监听，先移除再设置选中状态
        holder.checkBox.setOnCheckedChangeListener(null);
        // The row is checked when its record is found in checkedList by equals.
        holder.checkBox.setChecked(checkedList.contains(appInfos.get(position)));

        // In edit mode, the checkbox takes the place of the progress area.
        if (isEdit) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.flProgress.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.flProgress.setVisibility(View.VISIBLE);
        }

        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // The size guard keeps the selection from growing past the item count. When the
                // selection reaches the item count, for example 3 of 3, the activity is told that
                // everything is selected.
                if (checkedList.size() >= appInfos.size()) {
                    return;
                }
                checkedList.add(appInfos.get(position));
                if (checkedList.size() == appInfos.size()) {
                    DraftsActivity draftsActivity = (DraftsActivity) mcontext;
                    draftsActivity.updateSelectedAll(true);
                }
            } else {
                // If every item was selected, unchecking one clears the select-all state before
                // the record is removed.
                if (checkedList.size() == appInfos.size()) {
                    DraftsActivity draftsActivity = (DraftsActivity) mcontext;
                    draftsActivity.updateSelectedAll(false);
                }
                checkedList.remove(appInfos.get(position));
            }
        });

        // Deleting from the swipe menu removes the record from the list, the selection and the
        // database. The menu is closed before the rebind.
        holder.txtDelete.setOnClickListener(v -> {
            AppShareInfo appShareInfo = appInfos.get(position);
            appInfos.remove(appShareInfo);
            checkedList.remove(appShareInfo);
            appShareInfoDao.delete(appShareInfo);
            holder.swipeLayout.quickClose();
            notifyDataSetChanged();
            DraftsActivity draftsActivity = (DraftsActivity) mcontext;
            // Resets select-all after the delete and hides the bottom bar once the list is empty.
            draftsActivity.updateSelectedAll(false);

            if (appInfos.size() == 0) {
                draftsActivity.hidebottomView();
            }

        });

    }


    /**
     * The fields are package-private so that the binding class in the same package can assign
     * them.
     */
    static class DraftsVH extends RecyclerView.ViewHolder {
        @BindView(R.id.drafts_game_icon)
        ImageView draftsGameIcon;
        @BindView(R.id.drafts_game_name)
        TextView draftsGameName;
        @BindView(R.id.drafts_game_size)
        TextView draftsGameSize;
        @BindView(R.id.drafts_time)
        TextView draftsTime;
        @BindView(R.id.drafts_status)
        TextView draftsStatus;
        @BindView(R.id.id_share_button)
        TextView draftsUpload;
        @BindView(R.id.id_item_check_box)
        CheckBox checkBox;
        @BindView(R.id.txt_delete)
        TextView txtDelete;
        @BindView(R.id.id_share_progressBar)
        ProgressBar progressBar;
        @BindView(R.id.fl_progress)
        FrameLayout flProgress;
        @BindView(R.id.swipe_layout)
        SwipeMenuLayout swipeLayout;
        @BindView(R.id.linear_drafts)
        LinearLayout linearDrafts;
        @BindView(R.id.drafts_item_llt)
        LinearLayout draftsItemLlt;

        public DraftsVH(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView, so the inflated layout must contain every
            // bound id with the expected view type.
            ButterKnife.bind(this, itemView);
        }
    }
}
