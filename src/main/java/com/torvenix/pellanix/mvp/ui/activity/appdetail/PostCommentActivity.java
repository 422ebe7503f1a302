/*
 * Screen for posting a rating and comment on either a game or a special topic, chosen by the
 * boolean "type" extra. The throttled submit button takes one of two paths. With photos picked, it
 * starts an upload through the presenter, and the comment is sent later from the uploadImg
 * callback with each uploaded path as an image entry. Without photos, it checks the text and the
 * network and sends at once. Both paths build the same content, integer score and targetId map for
 * addSpecialComment or addAppComment, and addSuccess sets the result and closes.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.melvoto.mvp.bean.FileUploadBean;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.mvp.contract.PostCommentContract;
import com.torvenix.pellanix.mvp.presenter.PostCommentPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.pellanix.util.StringUtils;
import com.torvenix.pellanix.widget.RatingBar;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 发表评论
 */
public class PostCommentActivity extends BamenActivity implements EasyPermissions.PermissionCallbacks,PostCommentContract.View{
    //标题
    @BindView(R.id.actionBar)
    BamenActionBar actionBar;
    //游戏图标
    @BindView(com.torvenix.forum.R.id.app_icon)
    ImageView appIcon;
    //游戏名
    @BindView(R.id.app_name)
    TextView appName;
    //游戏评分
    @BindView(R.id.post_comment_rating)
    RatingBar postCommentRating;
    //游戏评论内容
    @BindView(R.id.post_comment_content)
    EditText postCommentContent;
    //提交评论
    @BindView(R.id.post_comment_commit)
    Button postCommentCommit;
    /**
     * Multi-photo picker; whether it holds any photos decides which submit path runs.
     */
    @BindView(R.id.id_mprv_activity_postComment_photoPicker)
    MultiPickResultView photoPickerView;

    /**
     * Created first in initView, before the click handler that uses it is subscribed.
     */
    private PostCommentContract.Presenter presenter;

    private String icon;
    private String name;
    private int appId;
    /**
     * Replaced on each accepted submit by the picker's current photos.
     */
    private List<String> pathList = new ArrayList<String>();
    //图片
    private final int IMG = 1;
    //视频
    private final int VIDEO = 2;

    private int specialId;
    private String specialName;
    /**
     * True means a special-topic comment, which sends specialId as targetId; false means a game
     * comment, which sends appId.
     */
    private boolean mType;


    public PostCommentActivity() {
    }

    @Override
    public int layoutId() {
        return R.layout.activity_post_comment;
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_game_comment_post_page);
    }

    @Override
    @SuppressLint("CheckResult")
    public void initView() {
        presenter = new PostCommentPresenter(this,this);
        Bundle bundle = getIntent().getExtras();
        // With no extras at all, neither branch runs: mType stays false and appId stays 0.
        if (null != bundle){
            mType = bundle.getBoolean("type", false);
            if (mType){
                specialId = bundle.getInt("specialId");
                specialName = bundle.getString("specialName");
                appName.setText(specialName);
                appIcon.setVisibility(View.GONE);
                postCommentContent.setHint(getString(R.string.app_special_comment));
            }else {
                appId = bundle.getInt("appId");
                icon = bundle.getString("icon");
                name = bundle.getString("name");
                BmImageLoader.displayImage(this, icon, appIcon);
                appName.setText(name);
                postCommentContent.setHint(getString(R.string.app_game_comment));
            }
        }

        initActionBar();

        initPhotoPicker();

        //提交评论
        RxView.clicks(postCommentCommit).throttleFirst(3, TimeUnit.SECONDS).subscribe(o -> {

            // The handler accepts one tap per 3 seconds, so one press starts a single upload or
            // post.
            pathList = getCheckedPhotoPathList();
            // With photos, text checking moves to uploadImg, and the empty-text and network checks
            // below are skipped on this path.
            if(pathList != null && pathList.size() > 0) {
                showProgressDialog(getString(R.string.bm_detail_comment_uploadImge));
                // The upload starts from the first path at index 0 with an empty FileUploadBean;
                // the result comes back through uploadImg or onUploadImgFailure.
                presenter.uploadImg(pathList, pathList.get(0), 0, new FileUploadBean());
                return;
            }

            String content = postCommentContent.getText().toString();
            // Text that is empty once trimmed and stripped of spaces is rejected; for example, "
            // " becomes "".
            if (TextUtils.isEmpty(content.trim().replace(" ",""))) {
                BMToast.show(PostCommentActivity.this, R.string.comment_content_null);
                return;
            }
            //处理空格逻辑，将回车符等特殊字符替换掉
            content = StringUtils.replaceLineBlanks(content);
            String content1 = StringUtils.stringTokenizer(content);


            // The numeric check runs on the tokenized text, which is the same string that gets
            // posted.
            if(StringUtils.isNumeric(content1)){
                BMToast.show(PostCommentActivity.this, "评论不能为纯数字");
                return;
            }

            if (!BmNetWorkUtils.isConnected()) {
                BMToast.show(PostCommentActivity.this, "断网了，请检查网络");
                return;
            }
            showProgressDialog(getString(R.string.sending));
            // The cast drops any fraction; for example, a step of 4.5 is sent as score 4.
            float appRating = postCommentRating.getStarStep();
            Map<String, Object> map = MD5Util.getPublicParams(this);
            map.put("content",content1);
            map.put("score", (int) appRating);
            if (mType){
                map.put("targetId", specialId);
                presenter.addSpecialComment(map);
            }else {
                map.put("targetId", appId );
                presenter.addAppComment(map);
            }
        });
    }

    /**
     * 获取选中的照片列表
     */
    private List<String> getCheckedPhotoPathList() {
        return photoPickerView.getPhotos();
    }

    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle("发表评论", R.color.black_000000);
        actionBar.getBackBtn().setOnClickListener(v -> {
            finish();
        });
    }

    private void initPhotoPicker() {
        //初始化
        photoPickerView.init(this, 1, null, 9);

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the picker can take in results from the screens it opens.
        photoPickerView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides the soft keyboard using the decor view's window token when the screen is
            // destroyed.
            imm.hideSoftInputFromWindow(PostCommentActivity.this.getWindow().getDecorView().getWindowToken(), 0);
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions matches the results and calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        // Once a permission is granted, the picker's adapter retries the action that needed it.
        photoPickerView.getPhotoAdapter().reTry();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onUploadImgFailure() {

        // The toast and the dialog dismissal are posted to the UI thread, so this callback can be
        // invoked from any thread; it closes the dialog shown before the upload.
        this.runOnUiThread(()->{
            BMToast.show(PostCommentActivity.this,"图片上传错误，请重新申请");
            dismissProgressDialog();
        });
    }

    @Override
    public void addFail(String errorMessage) {
        dismissProgressDialog();
        BMToast.show(this, errorMessage);
    }

    @Override
    public void addSuccess() {
        dismissProgressDialog();
        // The caller receives result code 3003 on success.
        PostCommentActivity.this.setResult(3003);
        BMToast.show(PostCommentActivity.this, R.string.comment_success);
        finish();
    }


    /**
     * Receives the uploaded file paths and builds the same map as the direct path, plus two
     * entries for each path.
     */
    @Override
    public void uploadImg(List<String> pathList) {
        String content = postCommentContent.getText().toString();
        String string = content.trim();
        // Unlike the direct path, empty text is allowed here and is sent as empty content with the
        // images; only non-empty text is checked for being purely numeric.
        if (!TextUtils.isEmpty(string.replace(" ",""))) {
            string = StringUtils.replaceLineBlanks(string);
            string = StringUtils.stringTokenizer(string);
            if(StringUtils.isNumeric(string)){
                BMToast.show(PostCommentActivity.this, "评论不能为纯数字");
                dismissProgressDialog();
                return;
            }
        }

        float appRating = postCommentRating.getStarStep();
        Map<String, Object> map = MD5Util.getPublicParams(this);
        map.put("content",string);
        map.put("score", (int) appRating);
        if(pathList != null && pathList.size() > 0){
            for (int i = 0; i < pathList.size(); i++){
                // Keys are indexed per path; for example, two paths give
                // commentFileList[0].type=1, commentFileList[0].url, commentFileList[1].type=1 and
                // commentFileList[1].url.
                map.put("commentFileList["+i+"].type",1);  //等于1表示是图片
                map.put("commentFileList["+i+"].url",pathList.get(i));
            }
        }
        // targetId and the presenter call are chosen by mType, as on the direct path.
        if (mType){
            map.put("targetId", specialId );
            presenter.addSpecialComment(map);
        }else {
            map.put("targetId", appId);
            presenter.addAppComment(map);
        }
    }
}
