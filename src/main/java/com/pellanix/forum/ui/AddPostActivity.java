/*
 * Runs a rich HTML editor for writing a forum post or reply. The editor supports bold text,
 * gallery images uploaded to Aliyun OSS, and game entries drawn as inline bitmap chips. When the
 * intent carries no Comment, the screen works on a local draft keyed by fid in three greenDAO
 * tables: a reply row plus image and app rows linked by its id. That draft is autosaved every five
 * seconds while the content changes, and leaving the screen asks whether to keep it. When a
 * Comment is passed, its content is rebuilt into the editor and no draft is written. Finished
 * uploads reach a main-thread Handler, which inserts the image tag and, in draft mode, queues an
 * AuditImage row; sending goes through the presenter, and postSuccess removes the draft.
 */
package com.pellanix.forum.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.STSGetter;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.pellanix.basecommonlib.utils.PermissionsUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.CheckGifInfo;
import com.pellanix.forum.http.bean.forum.Comment;
import com.pellanix.forum.http.bean.forum.ForumApp;
import com.pellanix.forum.http.bean.forum.ForumImage;
import com.pellanix.forum.http.bean.forum.ForumVideo;
import com.pellanix.forum.http.bean.forum.ImgInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.richeditor.RichEditor;
import com.pellanix.forum.richeditor.Utils;
import com.pellanix.forum.ui.presenter.impl.PostInfoPresenter;
import com.pellanix.forum.ui.view.MsgView;
import com.pellanix.forum.utils.PostUtil;
import com.pellanix.forum.widget.RichContent;
import com.pellanix.greendaolib.bean.AuditApp;
import com.pellanix.greendaolib.bean.AuditImage;
import com.pellanix.greendaolib.bean.AuditReplyTable;
import com.pellanix.greendaolib.db.AuditAppDao;
import com.pellanix.greendaolib.db.AuditImageDao;
import com.pellanix.greendaolib.db.AuditReplyTableDao;
import com.pellanix.greendaolib.db.BamenDBManager;
import com.torvenix.resource.Provider;
import com.xytx.alwzs.R;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import top.zibin.luban.Luban;

/**
 * 发布贴子
 */
public class AddPostActivity extends BaseAppCompatActivity implements MsgView {
    @BindView(R.id.add_post_bold)ImageView iv_bold;//文字加粗
    @BindView(R.id.add_discuss_apps)ImageView iv_addapps;//添加游戏
    /**
     * The WebView-based editor whose getHtml output drives the emptiness check, the autosave
     * comparison and the draft content.
     */
    @BindView(R.id.add_post_content)RichEditor mContentEdit;
    @BindView(R.id.tv_drafts_hint)TextView mTvDraftsHint;//草稿箱

    /**
     * Extra key for the forum or post id; the same value is stored as B_post_id, so it is also the
     * key used to find this screen's draft.
     */
    public static final String INTENT_FID = "fid";

    private String fid;
    /**
     * Request code for the gallery pick; it must differ from CHOOSE_APPS (1002) because
     * onActivityResult switches on the code.
     */
    private static final int RESULT_LOAD_IMAGE = 1;

    /**
     * Follows taps on the bold button only and picks which icon to show; it is not read back from
     * the editor.
     */
    private boolean isSelected = false;
    /**
     * post_content holds the latest HTML from the text-change listener and stays null until the
     * first change; picturePath is the last picked gallery file.
     */
    private String picturePath = "",post_content;
    private Comment mComment;
    private PostInfoPresenter presenter;
    /**
     * Filled by RichContent.InitContent when an existing comment is rebuilt; nothing in this class
     * renders it afterwards.
     */
    private ArrayList<ForumVideo> videos = new ArrayList();
    private ArrayList<RichContent.Infobase> infobases = new ArrayList();
    private boolean isEditOrDrafts; //false 代表编辑 true 代表草稿
    private AuditReplyTableDao replyTableDao;
    private AuditAppDao appDao;
    private AuditImageDao imageDao;
    /**
     * Autosave interval subscription, created only in draft mode and disposed in onDestroy.
     */
    private Disposable subscribe;
    /**
     * Raw editor HTML at the last save; the autosave tick compares it with getHtml to skip saves
     * when nothing changed.
     */
    private String postContent;
    /**
     * Content after PostUtil's conversions, written as the draft's reply_content; it keeps its
     * previous value when a save finds empty content.
     */
    private String showPostContent;
    /**
     * Image and app rows written for the draft by saveAppAndImageAndVideo; the upload handler
     * appends to images, and each save replaces both lists with rows parsed from the HTML.
     */
    private List<AuditImage> images = new ArrayList<>();
    private List<AuditApp> apps = new ArrayList<>();
    /**
     * Draft row for fid; it stays null in edit mode, which turns off upload row tracking and draft
     * cleanup.
     */
    private AuditReplyTable mReplyTable;
    /**
     * Created once on the first back press in draft mode and reused afterwards.
     */
    private BmCommonDialog mDialog;
    private static final int UPLOAD_OK = 3;

    /**
     * Size limits in KB, compared with file length / 1024 in uploadImg. Until showGifInfo delivers
     * them they are 0, so only files under 1 KB pass.
     */
    private long mImgMax;
    private long mGifMax;
    private String mHints;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.dz_add_post;
    }

    @Override
    public String getClassName() {
        return getString(R.string.discuss_post_add_new);
    }

    @Override
    protected void initViewsAndEvents() {
        // The DAOs must exist before initDraftData and the autosave tick run below.
        replyTableDao = BamenDBManager.getInstance().getDaoSession().getAuditReplyTableDao();
        appDao = BamenDBManager.getInstance().getDaoSession().getAuditAppDao();
        imageDao = BamenDBManager.getInstance().getDaoSession().getAuditImageDao();

        Intent intent = getIntent();
        fid = intent.getStringExtra(INTENT_FID);
        this.mComment = (Comment)intent.getSerializableExtra("comment");

        presenter = new PostInfoPresenter(this, this);
        // The limits come back asynchronously through showGifInfo.
        presenter.checkGifSize();   //获取图片最大尺寸

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // Converts the dimension back to dp units: a 48 px value at density 3.0 gives 16.0, so p =
        // 16. The same number is used for the padding and the font size.
        float padding = ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp16) / displayMetrics.density;
        int p = (int) padding;
        mContentEdit.setPadding(p, p, p, 0);
        mContentEdit.clearCache(false);
        mContentEdit.setEditorFontSize(p);
        mContentEdit.setPlaceholder(getString(R.string.input_content));
        mContentEdit.focusEditor();
        // A passed Comment means editing, so its content is loaded and no autosave starts;
        // otherwise the stored draft is loaded and autosave begins.
        if(mComment != null){
            isEditOrDrafts = false;
            initPostDate(mComment.comment_user_content,infobases,mComment.list_b_img,videos,mComment.list_b_app);
        }else {
            isEditOrDrafts = true;
            initDraftData();
            // Ticks arrive on the main thread because the editor and the draft views are touched.
            // A tick saves only when the content is non-empty and differs from the last saved
            // HTML.
            subscribe = Observable.interval(5, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // isEditContentEmpty also deletes the draft row when the editor is
                            // blank, so an empty editor drops the draft on the next tick.
                            if(!isEditContentEmpty() && !TextUtils.equals(postContent,mContentEdit.getHtml())) {
                                saveReplyDraft(true);
                            }
                        }
                    });
        }


        mContentEdit.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                post_content = text;
            }
        });

        // The OSS client needs the signed-in user's id for its credential URL and has to be ready
        // before any image is picked.
        ossService = initOSS(endpoint, bucket);
        ossService.setCallbackAddress(callbackAddress);

        // OSS completion callbacks run off the main thread, so they post here and the editor is
        // changed on the main looper.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPLOAD_OK: {
                        ImgInfo imgInfo = (ImgInfo) msg.obj;
                        // The wh attribute carries the size string from getImageWidthHeight so the
                        // size can be parsed back later.
                        String data = "<img data-type=\"bbcode-img \" src=\"{data}\"  wh=\"{wh}\" data-origin-src=\"{origin-data}\" style=\"max-width:20%;display:block;margin: 10px 0px\" />"
                                .replace("{data}",imgInfo.url).replace("{wh}",imgInfo.wh);
                        if(mContentEdit!=null){
                            mContentEdit.insertHTML(data);
                        }
                        // Image rows are queued only when a draft row exists, because each row
                        // needs the draft's id.
                        if(mReplyTable != null){
                            // For wh = "w_640@h_480": start = 0 and wEnd = 5, so width is
                            // substring(2, 5) = "640"; hStart = 6, so height is substring(8) =
                            // "480".
                            int start = imgInfo.wh.indexOf("w_");
                            int wEnd = imgInfo.wh.indexOf("@");
                            int hStart = imgInfo.wh.indexOf("h_");
                            String width = imgInfo.wh.substring(start+2, wEnd);
                            String height = imgInfo.wh.substring(hStart+2);
                            AuditImage auditImage= new AuditImage();
                            auditImage.setAuditReplyId(mReplyTable.id);
                            auditImage.setI_img_url(imgInfo.url);
                            auditImage.setI_width(width+"");
                            auditImage.setI_height(height + "");
                            auditImage.setI_upload_image_url(imgInfo.url);
                            images.add(auditImage);
                        }
                    }break;
                }
            }
        };


        // After 500 ms on a Timer thread this toggles the soft keyboard's visibility, giving the
        // editor time to take focus.
        new Timer().schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 500);
        mContentEdit.focusEditor();
    }

    /**
     * Swaps the icon on each tap and toggles bold in the editor at the cursor.
     */
    @OnClick(R.id.add_post_bold)//加粗
    public void onSetBold() {
        if(isSelected){
            iv_bold.setImageResource(R.drawable.ic_reply_bold);
            isSelected = false;
        }else {
            iv_bold.setImageResource(R.drawable.dz_rich_bold_selected);
            isSelected = true;
        }
        mContentEdit.setBold();
    }

    @OnClick(R.id.add_post_img)//添加图片
    public void postImg() {
        // Both storage permissions are needed before the picker opens; if they are missing,
        // request code 112 asks for them and nothing is picked on this tap.
        if (PermissionsUtils.getInstance().hasPermissions(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Intent i = new Intent(
                    Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(i, RESULT_LOAD_IMAGE);
        } else {
            String appName = ChannelUtils.getAppName(this);
            PermissionsUtils.getInstance().requestPermissions(this, appName + "申请存储权限",
                    112,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE});
        }
    }

    /**
     * Request code for the game chooser, handled in onActivityResult.
     */
    public static final int CHOOSE_APPS = 1002;
    @OnClick(R.id.add_discuss_apps)//添加游戏
    public void addApps() {
        // The chooser is expected to return app_id and app_name extras.
        Intent intent = new Intent(this, AddAppActivity.class);
        startActivityForResult(intent, CHOOSE_APPS);

    }

    @OnClick(R.id.tv_discuss_send)//发送
    public void submit() {
        // A new post sends an empty id; editing sends the comment's id. Either way the current
        // post_content is what gets sent.
        if (this.mComment == null) {
            this.presenter.addComment("", this.fid, post_content);
        } else {
            this.presenter.addComment(this.mComment.id, this.fid, post_content);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_LOAD_IMAGE:
                    if (data != null) {
                        // Get the Image from data
                        Uri selectedImage = data.getData();
                        // The DATA column gives a file-system path, which the size check and the
                        // File-based upload need.
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};

                        // Get the cursor
                        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                        // Move to first row
                        cursor.moveToFirst();

                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        picturePath = cursor.getString(columnIndex);
                        cursor.close();
                        // The path goes to uploadImg for the size check and the upload.
                        uploadImg(this, picturePath);
                    }
                    break;
                case CHOOSE_APPS:

                    // The extras set by AddAppActivity become the chip's label and data-app-id.
                    final String appId = data.getStringExtra("app_id");
                    final String appName = data.getStringExtra("app_name");

                    addApp(appName, appId);
                    break;
            }

        }
    }

    /**
     * Focuses the editor first so the chip is inserted at the cursor. The bitmap is recycled right
     * after encoding because only the base64 PNG data URI is kept.
     */
    private void addApp(String appName, String appId) {
        mContentEdit.focusEditor();
        Bitmap bitmap = getBitmap(appName);
        String bmpData = Utils.toBase64(bitmap);
        bitmap.recycle();
        bmpData = "data:image/png;base64,"+bmpData;

        String html = getAppImg(bmpData, appName, appId);

        mContentEdit.insertHTML(html);
    }

    private static final String endpoint = "https://oss-cn-shenzhen.aliyuncs.com";
    private static final String imgEndpoint = "http://img-cn-shenzhen.aliyuncs.com";
    private static final String bucket = "your-bucket-name";
    /**
     * Created in initViewsAndEvents; OssService callbacks post UPLOAD_OK messages and failure
     * toasts to it.
     */
    private Handler handler;

    private OssService ossService;
    private static final String callbackAddress = "";

    /**
     * Builds an OSS client whose STS getter fetches temporary credentials from the app's API
     * domain for the current user id. It uses 15-second connect and socket timeouts, at most 5
     * concurrent requests and 2 retries.
     */
    public OssService initOSS(String endpoint, String bucket) {
        STSGetter stsServer = new STSGetter(Provider.getProperty("API_DOMAIN")+ "api/public/v1/aliyun/oss/get-upload-info?userId="+ SystemUserCache.getSystemUserCache().id +"&systemModule=APP_SHARE");
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSS oss = new OSSClient(getApplicationContext(), endpoint, stsServer, conf);
        return new OssService(oss, bucket);
    }

    /**
     * Reads only the image header (inJustDecodeBounds), so no pixels are allocated. A 1080x720
     * file gives "w_1080@h_720"; a file that cannot be decoded leaves outWidth and outHeight at
     * -1.
     */
    public static String getImageWidthHeight(String imagePath){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        return "w_" + options.outWidth + "@h_" + options.outHeight;
    }
    /**
     * RichContent.InitContent splits the content into ordered pieces in infobases. The loop
     * re-inserts them in that order: text as raw HTML, images through the same img template used
     * for uploads, and apps as freshly drawn chips. Video pieces are not inserted by this loop.
     */
    public void initPostDate(String content,List<RichContent.Infobase> infobases,List<ForumImage> images,List<ForumVideo> videos,List<ForumApp> apps){
        RichContent.InitContent(content,infobases,images,videos,apps);
        if (infobases != null && infobases.size() > 0) {
            for(int i = 0;i<infobases.size();i++) {
                RichContent.Infobase infobase = infobases.get(i);
                if (infobase instanceof RichContent.TextInfo) {
                    String text = (String) infobase.model;
                    mContentEdit.insertHTML(text);
                } else if (infobase instanceof RichContent.ImgInfo) {
                    ForumImage imgInfo = (ForumImage) infobase.model;
                    String imgUrl = imgInfo.b_img_url;
                    if (!TextUtils.isEmpty(imgUrl)) {
                        // Rebuilds the w_W@h_H format so the inserted tag matches tags made by
                        // uploads.
                        String wh = "w_" + imgInfo.width + "@h_" + imgInfo.height;
                        String imgContent = "<img data-type=\"bbcode-img \" src=\"{data}\"  wh=\"{wh}\" data-origin-src=\"{origin-data}\" style=\"max-width:20%;display:block;margin: 10px 0px\" />"
                                .replace("{data}", TextUtils.htmlEncode(imgUrl)).replace("{wh}", TextUtils.htmlEncode(wh));
                        mContentEdit.insertHTML(imgContent);
                    }
                } else if (infobase instanceof RichContent.AppInfo) {
                    ForumApp appInfo = (ForumApp) infobase.model;
                    addApp(appInfo.name, appInfo.app_id);

                }
            }
        }
    }

    /**
     * Looks up this fid's draft. If none exists, the draft count is trimmed first and an empty row
     * is inserted, and it gets its fid on the first save. Otherwise the stored image and app rows
     * are turned back into forum beans and the draft is rebuilt in the editor.
     */
    public void initDraftData(){
        mReplyTable = replyTableDao.queryBuilder().where(AuditReplyTableDao.Properties.B_post_id.eq(fid)).unique();
        if(mReplyTable == null){
            initReplyDraftNum();
            mReplyTable = new AuditReplyTable();
            replyTableDao.save(mReplyTable);
        }else {
            ArrayList<RichContent.Infobase> infobaseList = new ArrayList<>();
            List<ForumImage> list = null;
            // Image rows are linked to the draft through AuditReplyId, not through fid.
            List<AuditImage> auditImages = imageDao.queryBuilder().where(AuditImageDao.Properties.AuditReplyId.eq(mReplyTable.getId())).list();
            if(auditImages != null){
                list = new ArrayList<>();
                for(AuditImage auditImage : auditImages){
                    ForumImage forumImage = new ForumImage();
                    forumImage.b_img_url = auditImage.getI_img_url();
                    forumImage.width = auditImage.getI_width();
                    forumImage.height = auditImage.getI_height();
                    list.add(forumImage);
                }
            }
            List<ForumApp> listApp = null;
            List<AuditApp> listAuditApp = appDao.queryBuilder().where(AuditAppDao.Properties.AuditReplyId.eq(mReplyTable.getId())).list();
            if(listAuditApp != null){
                listApp = new ArrayList<>();
                for(AuditApp app:listAuditApp){
                    ForumApp app1 = new ForumApp();
                    app1.app_id = app.getA_app_id();
                    app1.name = app.getA_name();
                    listApp.add(app1);
                }
            }
            // Rebuilds only when there is something to show: an image, an app or non-empty text.
            if((list != null && list.size() > 0) || (listApp != null && listApp.size() > 0) || !TextUtils.isEmpty(mReplyTable.getReply_content())){
                // Drafts keep no video rows, so videos is passed as null.
                initPostDate(mReplyTable.getReply_content(),infobaseList,list,null,listApp);
            }


        }

    }

    /**
     * Stored app and image rows are replaced by the in-memory lists. If this draft already has
     * rows, only those rows are deleted before the lists are written.
     */
    public void saveAppAndImageAndVideo(){
        // Rows are matched by the draft's id, so mReplyTable must be set before this runs.
        List<AuditApp> auditApps = appDao.queryBuilder().where(AuditAppDao.Properties.AuditReplyId.eq(mReplyTable.getId())).list();
        if(auditApps != null && auditApps.size() > 0){
            appDao.deleteInTx(auditApps);
        }
        for(AuditApp auditApp:apps){
            appDao.save(auditApp);
        }
        List<AuditImage> auditImages = imageDao.queryBuilder().where(AuditImageDao.Properties.AuditReplyId.eq(mReplyTable.getId())).list();
        if(auditImages != null && auditImages.size() > 0){
            imageDao.deleteInTx(auditImages);
        }
        for(AuditImage auditImage:images){
            // Logs each image row before it is written, to compare with the read-back after
            // saving.
            BmLogUtils.e("DEV-保存前:"+auditImage.toString());
            imageDao.save(auditImage);
        }
    }
    /**
     * With showHint, the saving text appears and the work is delayed 2000 ms; otherwise it is
     * posted with no delay. In both cases it runs on the caller's looper. It snapshots the HTML,
     * parses images and apps out of it, rewrites the stored content, replaces the image and app
     * rows, then writes the reply row and shows the saved text.
     */
    public void saveReplyDraft(boolean showHint){
        int delay = 0;
        if(showHint){
            mTvDraftsHint.setVisibility(View.VISIBLE);
            mTvDraftsHint.setText(R.string.dz_string_drafts_save_the);
            delay = 2000;
        }
        new Handler().postDelayed(() -> {
            // If the editor never fired a change, the HTML is read directly.
            if(post_content == null){
                post_content = mContentEdit.getHtml();
            }
            // The raw HTML is kept before PostUtil rewrites post_content, because the autosave
            // tick compares against raw getHtml output.
            postContent = post_content;
            if(!TextUtils.isEmpty(post_content)){
                //图文解析上传
                post_content = PostUtil.subContentAurl(post_content);
                String postImg = PostUtil.getPostImg(post_content);
                // Both lists are rebuilt from the HTML and tagged with the draft id. This replaces
                // any rows the upload handler added since the last save.
                images = PostUtil.getImgDate("1", mReplyTable.id, post_content);
                apps = PostUtil.getAppDate("1", mReplyTable.id, post_content);
                String video = PostUtil.getPostVideo(post_content);
                String subContentImg = PostUtil.subPostImg(post_content);
                String subContentVideo = PostUtil.subPostVideo(subContentImg);
                showPostContent = PostUtil.transformTable(subContentVideo,postImg,video);
            }
            BmLogUtils.e("DEV:"+showPostContent);
            saveAppAndImageAndVideo();
            List<AuditImage> list= imageDao.queryBuilder().where(AuditImageDao.Properties.AuditReplyId.eq(mReplyTable.getId())).list();
            if(list != null && list.size() > 0){
                BmLogUtils.e("DEV-保存后:"+list.get(0).toString());
            }
            // A fresh object is written rather than mutating mReplyTable; the reset calls clear
            // the new object's cached to-many lists.
            AuditReplyTable replyTable = new AuditReplyTable();
            // With no draft row, the count is trimmed and a new row is inserted for fid.
            if(mReplyTable == null){
                replyTable.setB_post_id(fid);
                replyTable.setReply_content(showPostContent);
                replyTable.resetAuditImages();
                replyTable.resetAuditApps();
                initReplyDraftNum();
                replyTableDao.save(replyTable);
            }else {
                // Reusing the draft's id makes insertOrReplace overwrite that row in place and
                // keep its link to the image and app rows.
                replyTable.setId(mReplyTable.getId());
                replyTable.setB_post_id(fid);
                replyTable.setReply_content(showPostContent);
                replyTable.resetAuditImages();
                replyTable.resetAuditApps();
                replyTableDao.insertOrReplace(replyTable);
            }
            if(mTvDraftsHint != null){
                mTvDraftsHint.setText(R.string.dz_string_drafts_save);
            }
            // Reads the row back by fid for the log only.
            AuditReplyTable table = replyTableDao.queryBuilder().where(AuditReplyTableDao.Properties.B_post_id.eq(fid)).unique();
            if(table == null){
                BmLogUtils.i("xx");
            }else {
                BmLogUtils.i("、oo");
            }
        },delay);
    }

    @Override
    public void showLoading(String message) {
        // The message text is not shown; only the shared loading dialog appears.
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(String errorMsg) {
        // Shows presenter errors as a single toast.
        BMToast.showSingleToast(this, errorMsg);
    }

    @Override
    public void postSuccess() {
        if(mReplyTable != null){
            replyTableDao.delete(mReplyTable);
        }
        setResult(1001);
        finish();
        clearPostDraft();

    }
    /**
     * Keeps at most five stored drafts. Only when the count is exactly 5 does it delete the first
     * row the query returns, along with its app and image rows, so opening a new post with 5
     * drafts stored leaves 4 before the new row is added.
     */
    public void initReplyDraftNum(){
        List<AuditReplyTable> list = replyTableDao.queryBuilder().build().list();
        if(list.size() == 5){
            replyTableDao.delete(list.get(0));
            List<AuditApp> auditApps = appDao.queryBuilder().where(AuditAppDao.Properties.AuditReplyId.eq(list.get(0).getId())).list();
            for(AuditApp auditApp:auditApps){
                appDao.delete(auditApp);
            }
            List<AuditImage> auditImages = imageDao.queryBuilder().where(AuditImageDao.Properties.AuditReplyId.eq(list.get(0).getId())).list();
            for(AuditImage auditImage:auditImages){
                imageDao.delete(auditImage);
            }
        }
    }

    /**
     * Deletes only the image and app rows; callers delete the reply row themselves.
     */
    public void clearPostDraft(){
        if(mReplyTable != null){
            imageDao.deleteInTx(imageDao.queryBuilder().where(AuditImageDao.Properties.AuditReplyId.eq(mReplyTable.getId())).list());
            appDao.deleteInTx(appDao.queryBuilder().where(AuditAppDao.Properties.AuditReplyId.eq(mReplyTable.getId())).list());
        }
    }
    @Override
    public void showPostEmpty(String msg) {

    }

    @Override
    public void showMsgInfo(MsgInfo model) {

    }

    @Override
    public void ShowTopicInfo(TopicListInfo error) {

    }

    @Override
    public void showGifInfo(CheckGifInfo gifInfo) {
        mImgMax = gifInfo.img_max;
        mGifMax = gifInfo.gif_max;
        mHints = gifInfo.hints;
    }

    /**
     * Wraps the OSS client and bucket for image uploads; the callback address is set after
     * construction by setCallbackAddress.
     */
    public class OssService {
        private OSS oss;
        private String bucket;
        private String callbackAddress;

        public OssService(OSS client, String bucket) {
            this.oss = client;
            this.bucket = bucket;
        }

        /**
         * Returns silently on an empty key or a missing file. Otherwise it starts an async put,
         * and on success it posts UPLOAD_OK with the public URL and the size string.
         */
        public void asyncPutImage(String objectKey, String localFile,final String wh) {
            if (objectKey.equals(""))
                return;

            File file = new File(localFile);

            if (!file.exists())
                return;
            PutObjectRequest put = new PutObjectRequest(bucket, objectKey, localFile);
            // When an address is set, the OSS server is asked to call it back with the stored
            // object name after the upload.
            if (callbackAddress != null) {
                // 传入对应的上传回调参数
                put.setCallbackParam(new HashMap<String, String>() {
                    {
                        put("callbackUrl", callbackAddress);
                        put("callbackBody",
                                "filename=${object}");
                    }
                });
            }
            // 异步上传时可以设置进度回调
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    long progress = 100 * currentSize / totalSize;
                }
            });
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    //获取Object相对路径
                    String key = request.getObjectKey();
                    // The public URL is a fixed host prefix followed by the object key, which is
                    // the UUID file name chosen in uploadImg.
                    String url = "http://image.forum.example/" + key;
                    ImgInfo imgInfo = new ImgInfo();
                    imgInfo.url = url;
                    imgInfo.wh = wh;
                    // Hands the result to the main-thread handler, which inserts the tag and
                    // queues the draft image row.
                    handler.obtainMessage(UPLOAD_OK, imgInfo).sendToTarget();
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                      ServiceException serviceException) {
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                        clientExcepion.toString();
                    }
                    if (serviceException != null) {
                        serviceException.printStackTrace();
                    }
                    // Failures are only logged and toasted; the toast is posted to the handler
                    // because this callback runs off the main thread.
                    handler.post(() -> BMToast.showSingleToast(AddPostActivity.this, "图片上传失败"));
                }
            });
        }

        public void setCallbackAddress(String callbackAddress) {
            this.callbackAddress = callbackAddress;
        }
    }

    public String getAppImg(String url,String appName,String appId){
        // The width uses the same formula as getBitmap, so the chip shows at its drawn size:
        // "Chess" gives 5 * 18 + 18 = 108 px wide and 36 px high.
        String style = "style=\"display:block;width:"+ (appName.length() * 18 + 18) +"px;height:36px;margin: 10px 0px\"  ";
        // Attribute values are HTML-encoded, and a null app id becomes an empty data-app-id.
        String html = "<img src=\""+TextUtils.htmlEncode(url)+"\" data-type=\"bbcode-app\" "+style+"data-app-id=\""+TextUtils.htmlEncode(appId == null ? "" : appId)+"\" data-app-name=\""+TextUtils.htmlEncode(appName)+"\" " +" />";
        return html;

    }

    /**
     * Draws a game chip: 18 px per character plus 18 px of margin, 36 px high, with a grey rounded
     * background and black bold 18 px text centred in it.
     */
    public Bitmap getBitmap(String appName) {
        int w = appName.length() * 18 + 18;
        int h = 36;
        Bitmap bmp = Bitmap
                .createBitmap(w, h, Bitmap.Config.ARGB_8888);
        //画笔工具
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        //填充图片背景
        paint.setStyle(Paint.Style.FILL);
        //绘画背景圆角区域
        RectF rectF = new RectF();
        rectF.left = 0;
        rectF.right = w;
        rectF.top = 0;
        rectF.bottom = h;
        paint.setColor(Color.parseColor("#ffdcdcdc"));
        canvas.drawRoundRect(rectF, 2, 2, paint);

        //画出名字
        Paint paint2 = new Paint();
        Rect rect = new Rect();

        paint2.setTypeface(Typeface.DEFAULT_BOLD);
        paint2.setFakeBoldText(true);
        paint2.setAntiAlias(true);

        int color = Color.parseColor("#ff000000");
        paint2.setColor(color);
        paint2.setTextSize(18);
        paint2.getTextBounds(appName, 0, appName.length(), rect);
        float textWidth = paint2.measureText(appName);
        int textHeight = rect.height();

        Paint.FontMetrics fm = paint2.getFontMetrics();
        // 文字在背景中垂直居中的基线
        float baseLineY  = h / 2 + (fm.descent - fm.ascent) / 2 - fm.descent;
        // Centres the text horizontally by starting it half the text width left of the middle.
        canvas.drawText(appName, w/2 - textWidth/2, baseLineY, paint2);
        return bmp;
    }

    /**
     * Checks the size and picks the upload path. For example, a 300,000-byte file counts as 292 KB
     * and must not exceed the matching limit; larger files only show the server's hint.
     */
    @SuppressLint("CheckResult")
    public void uploadImg(final Context context, final String path) {
        if(path != null && !TextUtils.isEmpty(path)) {
            File f = new File(path);
            long filePic = f.length() / 1024;
            // Only a lowercase or uppercase .gif ending counts as a GIF; any other file, including
            // ".Gif", takes the image path and the image limit.
            if(path.endsWith(".gif") || path.endsWith(".GIF")){
                if(filePic <= mGifMax){
                    final String wh = getImageWidthHeight(f.getPath());
                    final String fileName = UUID.randomUUID().toString() + ".gif";
                    // GIFs are uploaded unchanged under a random UUID name.
                    ossService.asyncPutImage(fileName, f.getPath(), wh);
                }else {
                    BMToast.showSingleToast(AddPostActivity.this, mHints);
                }
            }else {
                if(filePic <= mImgMax){
                    // The file step runs on an io thread; the result comes back to the main
                    // thread, where the size is read and the upload starts under a random .jpg
                    // name.
                    Flowable.just(new File(path)).onBackpressureBuffer().observeOn(
                            Schedulers.io()).map(new io.reactivex.functions.Function<File, File>() {
                        @Override
                        public File apply(File file) throws Exception {
                            if (file.exists()) {
                                return file;
                            }
                            return Luban.with(context).load(file).get();
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
                        @Override
                        public void accept(File file) {
                            final String filePath = file.getPath();
                            final String wh = getImageWidthHeight(filePath);
                            final String fileName = UUID.randomUUID().toString() + ".jpg";
                            //创建异步上传携带图片的实体类
                            ossService.asyncPutImage(fileName, filePath, wh);
                        }
                    });
                }else {
                    BMToast.showSingleToast(AddPostActivity.this, mHints);
                }
            }
        }
    }

    /**
     * 编辑内容是否为空，为空时删除当前草稿
     */
    public boolean isEditContentEmpty() {
        // Treats HTML made only of "&nbsp;", "<br>" and spaces as empty. For example, "&nbsp;<br>
        // " counts as empty, and the draft row is then deleted.
        String reply_content = mContentEdit.getHtml();
        if (TextUtils.isEmpty(reply_content)) {
            if (mReplyTable != null) {
                replyTableDao.delete(mReplyTable);
            }
            return true;
        } else if (!TextUtils.isEmpty(reply_content)) {
            reply_content = reply_content.replaceAll("&nbsp;", "");
            reply_content = reply_content.replaceAll("<br>", "");
            // Only those three tokens are removed, so any other markup, such as an empty paragraph
            // tag, keeps the content non-empty.
            reply_content = reply_content.replaceAll(" ", "");
            if (TextUtils.isEmpty(reply_content)) {
                if (mReplyTable != null) {
                    replyTableDao.delete(mReplyTable);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // super is not called; finishing is left to showDialog.
        showDialog();
    }

    /**
     * Blank content finishes at once, after the check has deleted the draft row. Edit mode
     * finishes without saving. Draft mode asks whether to keep the draft.
     */
    public void showDialog() {
        if (isEditContentEmpty()) {
            finish();
        } else {
            if(isEditOrDrafts) {
                if(mDialog == null){
                    mDialog = BMDialogUtils.getDialogTwoBtn(AddPostActivity.this, "是否保存草稿?", "不保存", "保存", (dialog,which) -> {
                        // RIGHT_VIEW is the save button: it saves without the hint, then finishes.
                        // MIDDLE_VIEW discards the draft row and its images and apps.
                        if(which == BmCommonDialog.RIGHT_VIEW){
                            // finish runs right away, and the save runs from the task posted to
                            // the looper after this handler returns.
                            saveReplyDraft(false);
                            finish();
                        }else if(which == BmCommonDialog.MIDDLE_VIEW){
                            if(mReplyTable != null){
                                replyTableDao.delete(mReplyTable);
                            }
                            clearPostDraft();
                            finish();
                        }
                    });
                }
                mDialog.show();
            }else {
                finish();
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up button takes the same save-or-discard path as the back key.
        if (id == android.R.id.home) {
            showDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops autosave ticks after the screen is gone; in edit mode no subscription exists, so
        // it stays null.
        if(subscribe != null)subscribe.dispose();
    }
}
