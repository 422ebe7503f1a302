/*
 * Lets the user write a forum post in a rich-text editor, where apps, mentioned users and linked
 * posts appear as base64 bitmap chips inside img tags and picked images are uploaded to OSS object
 * storage before being inserted. Editor changes reach post_content through the text-change
 * listener, and the submit button sends that HTML to PostInfoPresenter along with board, class and
 * topic ids. When no topic is passed in, the screen works on a greenDAO draft: initDraftData loads
 * or creates the draft row, a five-second timer and the exit dialog call savePostDraft, and
 * postSuccess deletes the draft. Image picks pass size checks and an asynchronous upload, and each
 * success is posted to a main-thread Handler that inserts the img tag. Board and class choices
 * return through onActivityResult, and a chosen forum triggers a class-list request whose reply
 * shows or hides the class selector.
 */
package com.pellanix.forum.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.STSGetter;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.entity.AddUserBean;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.PermissionsUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.CheckGifInfo;
import com.pellanix.forum.http.bean.forum.ForumApp;
import com.pellanix.forum.http.bean.forum.ForumImage;
import com.pellanix.forum.http.bean.forum.ForumVideo;
import com.pellanix.forum.http.bean.forum.ImgInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.matisse.Matisse;
import com.pellanix.forum.matisse.MimeType;
import com.pellanix.forum.matisse.engine.impl.GlideEngine;
import com.pellanix.forum.matisse.internal.entity.CaptureStrategy;
import com.pellanix.forum.richeditor.RichEditor;
import com.pellanix.forum.richeditor.Utils;
import com.pellanix.forum.ui.presenter.impl.PostInfoPresenter;
import com.pellanix.forum.ui.view.MsgView;
import com.pellanix.forum.utils.PostUtil;
import com.pellanix.basecommonlib.download.StringUtils;
import com.pellanix.forum.widget.RichContent;
import com.pellanix.greendaolib.bean.AuditApp;
import com.pellanix.greendaolib.bean.AuditImage;
import com.pellanix.greendaolib.bean.AuditPostTable;
import com.pellanix.greendaolib.bean.AuditVideo;
import com.pellanix.greendaolib.db.AuditAppDao;
import com.pellanix.greendaolib.db.AuditImageDao;
import com.pellanix.greendaolib.db.AuditPostTableDao;
import com.pellanix.greendaolib.db.AuditVideoDao;
import com.pellanix.greendaolib.db.BamenDBManager;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.mvp.contract.BmVowActivityContract;
import com.torvenix.pellanix.mvp.presenter.BmVowActivityPresenter;
import com.torvenix.forum.bean.ClassListInfo;
import com.torvenix.forum.bean.StickyNotesBean;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.resource.Provider;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import top.zibin.luban.Luban;

/**
 * Receives callbacks from PostInfoPresenter and BmVowActivityPresenter through the two view
 * interfaces it implements.
 */
@Route(path = "/ui/AddDiscussActivity")
public class AddDiscussActivity extends BaseAppCompatActivity implements MsgView, BmVowActivityContract.View {

    /**
     * Request codes for the pickers started here; onActivityResult switches on them, and
     * CHOOSE_USERPOST is also used as the result code set in ShowTopicInfo when the screen was
     * opened from a topic.
     */
    public static final int CHOOSE_BORAD = 1001;
    public static final int CHOOSE_APPS = 1002;
    public static final int CHOOSE_POST = 1003;
    public static final int CHOOSE_AT = 1004;
    public static final int CHOOSE_USERPOST = 1005;
    @BindView(R.id.add_discuss_title)
    EditText add_discuss_title;
    //富文本编辑框
    @BindView(R.id.add_discuss_content)
    RichEditor mContentEdit;
    //提交按钮
    @BindView(R.id.add_discuss_submit)
    TextView tv_submit;

    /**
     * Result code the board picker may return instead of RESULT_OK; with request CHOOSE_BORAD it
     * fills board_name, board_id and isGame rather than forum_name and forum_id.
     */
    private int more_requet = 100;

    private String board_name;

    /**
     * Set only through the resultCode 100 path, and sent as the board id on submit when isGame is
     * true.
     */
    private String board_id;

    @BindView(R.id.choose_borad)
    LinearLayout choose_borad;
    //显示板块名称
    @BindView(R.id.select_borad)
    TextView select_borad;
    //添加app
    @BindView(R.id.add_discuss_apps)
    ImageView iv_addapps;
    //添加@
    @BindView(com.torvenix.forum.R.id.iv_dialog_reply_at)
    ImageView iv_at;
    //添加主题
    @BindView(R.id.iv_dialog_reply_subject)
    ImageView iv_subject;
    //添加粗体
    @BindView(R.id.add_discuss_bold)
    ImageView iv_bold;

    /**
     * Equals the request code 1 given to Matisse.forResult and matched by case 1 in
     * onActivityResult.
     */
    private static final int RESULT_LOAD_IMAGE = 1;
    /**
     * Message what value the upload callback uses to hand a finished image to the main-thread
     * handler.
     */
    private static final int UPLOAD_OK = 3;

    @BindView(R.id.view_status)
    View viewStatus;

    /**
     * Class selector row, made visible by classList only when the forum has classes.
     */
    @BindView(R.id.linear_select_post)
    LinearLayout linearSelectPost;
    @BindView(R.id.tv_post_type)
    TextView tvPostType;

    /**
     * Title and HTML captured at the last draft save; the autosave tick compares the live fields
     * against them and skips the save when neither changed.
     */
    private String postTitle;

    private String postContent;

    /**
     * Draft body rebuilt by PostUtil.transformTable; it keeps its previous value when post_content
     * is empty at save time.
     */
    private String showPostContent;

    /**
     * Set from the board picker result; when true, submit sends board_id and the game flag "1"
     * instead of forum_id.
     */
    private boolean isGame = false;//是否已经选择游戏板块或者论坛

    private boolean isSelected = false;//是否加粗

    /**
     * Mirrors whether the title field has focus; the focus listener uses it to switch the bold and
     * add-app buttons.
     */
    private boolean isTouch = true;//是否获取到焦点

    /**
     * Non-null puts the screen in topic mode: no draft row is read, no autosave runs, and back
     * navigation finishes without the save dialog.
     */
    private TopicInfo mTopic;//话题进入时传入


    private final static String endpoint = "https://oss-cn-shenzhen.aliyuncs.com";// OSS
    private final static String bucket = "bamenbbs-prod";// prod环境
    private static final String callbackAddress = "";

    /**
     * Created once in initViewsAndEvents; uploadImg hands every accepted image to it.
     */
    private OssService ossService;
    /**
     * Main-looper handler that receives UPLOAD_OK messages and failure toasts from the upload
     * callbacks, so editor changes happen on the main thread.
     */
    private Handler handler;

    /**
     * Latest editor HTML as reported by the text-change listener; this is what submit sends and
     * what the draft save parses. It stays null until the listener first fires, and
     * operationDataBase then reads the editor directly.
     */
    private String post_content;

    @BindView(com.torvenix.forum.R.id.pb_loading)
    ProgressBar progressBar;

    /**
     * Autosave timer subscription, created only in draft mode and disposed in onDestroy.
     */
    private Disposable subscribe;
    /**
     * Set by postSuccess; it blocks further submits and lets back navigation finish without the
     * draft dialog.
     */
    private boolean isSubmitSuccess;

    private AuditPostTableDao postTableDao;
    /**
     * Draft row this screen reads and writes. initDraftData sets it, and it stays null in topic
     * mode, so the draft methods that read its id, apart from the null-checked clearPostDraft,
     * only work in draft mode.
     */
    private AuditPostTable audit;
    private AuditImageDao imageDao;
    private AuditVideoDao videoDao;
    private AuditAppDao appDao;

    private boolean isOne = true;
    /**
     * Images still pickable; the text listener recomputes it as 9 minus the img tags in the
     * content, so app, user and post chips, which are img tags too, also use up slots. It can drop
     * below zero, which addImg treats like zero.
     */
    private int mUploadImageMax = 9;
    /**
     * Image and app rows parsed out of the body by operationDataBase and written by
     * saveAppAndImageAndVideo.
     */
    private List<AuditImage> images = new ArrayList<>();
    private List<AuditVideo> videos = new ArrayList<>();

    private List<AuditApp> apps = new ArrayList<>();
    /**
     * Save-draft dialog, built on the first exit attempt and reused afterwards.
     */
    private BmCommonDialog mDialog;
    /**
     * True unless a topic was passed in; decides whether leaving with content asks to save a
     * draft.
     */
    private boolean isEditOrDrafts;
    /**
     * From the launch extras; when false the stored draft row still becomes audit, but its content
     * is not put into the editor, so the next save overwrites it.
     */
    private boolean isLoadDraft;


    @BindView(R.id.tv_drafts_hint)
    TextView mTvDraftsHint;

    /**
     * Forum from the extras or the board picker; sent on submit when isGame is false and used to
     * request the post classes.
     */
    private String forum_id;
    private String forum_name;
    private BmVowActivityContract.Presenter mPresenter;
    private String mApp_id;
    private String mApp_name;
    private String classId;//帖子分类id
    private String className;//帖子分类名称
    /**
     * Class list from the last classList reply; passed to the class picker and sent with the post.
     */
    private List<ClassListInfo> listInfo;
    private PostInfoPresenter presenter;
    /**
     * Toast text and size limits from showGifInfo. The limits are compared with file sizes in KB
     * and stay 0 until that reply arrives, so until then any image of 1024 bytes or more is
     * refused.
     */
    private String mHints;
    private long mImgMax;
    private long mGifMax;

    @Override
    public void addVow(GVDataObject object) {

    }

    /**
     * 动态添加App
     */
    private void addApp(String appName, String appId) {

        // Focus comes first so the chip lands in the editor body. The app id is also passed as the
        // bitmap type, so the chip gets the default grey fill unless the id equals video, post or
        // at.
        mContentEdit.focusEditor();
        // With appName "Game" and size 18 the bitmap is 18 + 4 × 18 = 90 by 36 pixels, the size
        // getAppImg writes into the tag.
        Bitmap bitmap = getBitmap(appName.trim(), appId, Color.BLACK, 18);
        String s = Utils.toBase64(bitmap);
        String base64Img = "data:image/png;base64," + s;
        // The bitmap is recycled right after encoding because only its base64 text is kept in the
        // HTML.
        bitmap.recycle();
        String html = getAppImg(base64Img, appName, appId);
        mContentEdit.insertHTML(html);
    }

    /**
     * 插入当前@用户
     */
    private void addUser(String userName, String userId) {

        // Drawn at size 18 in the theme's main color on a light fill, while getUserLabel sizes the
        // tag on a 12-pixel scale, so the image is shown scaled down. There is no focus call here;
        // the mention result focuses the editor once before inserting every chosen user.
        Bitmap bitmap = getBitmap(userName.trim(), "at", ContextCompat.getColor(this, R.color.main_color), 18);
        String s = Utils.toBase64(bitmap);
        String base64Img = "data:image/png;base64," + s;
        bitmap.recycle();
        String html = getUserLabel(base64Img, userId, userName);
        mContentEdit.insertHTML(html);
    }

    private void addPost(String postName, int postId) {
        mContentEdit.focusEditor();
        // Post chips use size 12, so a 5-character name gives a 72 by 24 bitmap, matching the 12 +
        // 5 × 12 width in getPostLabel.
        Bitmap bitmap = getBitmap(postName.trim(), "post", ContextCompat.getColor(this, R.color.main_color), 12);
        String s = Utils.toBase64(bitmap);
        String base64Img = "data:image/png;base64," + s;
        bitmap.recycle();
        String html = getPostLabel(base64Img, postId, postName);
        mContentEdit.insertHTML(html);
    }

    private String addVideoByBm(String videoName, String videoUrl, String imgUrl) {
        // Builds a video tag for restored content: the URL goes into both class and src, the name
        // into the data-type suffix and the cover into poster. Every value passes through
        // encodeAttr, and the two trailing non-breaking spaces keep the tag from being the last
        // thing in the HTML.
        return "<video class=\"" + encodeAttr(videoUrl) + "\" data-type=\"bbcode-video_title_" + encodeAttr(videoName)
                + "\" style=\"width: 100%; height: 200px; z-index: 2; opacity: 1;\" controls=\"controls\"src=\"" + encodeAttr(videoUrl)
                + "\" poster=\"" + encodeAttr(imgUrl) + "\" webkit-playsinline=\"true\"/></video>&nbsp;&nbsp;";
    }

    private static String encodeAttr(String value) {
        // Escapes a value for a double-quoted HTML attribute with TextUtils.htmlEncode; null
        // becomes the literal text null, not an empty attribute.
        return value == null ? "null" : TextUtils.htmlEncode(value);
    }

    private String addVideoHtml(String videoName, String videoSrc, String className) {

        // Expects the video address and the cover address joined by _bamen_; for example
        // a.mp4_bamen_a.jpg gives src a.mp4 and poster a.jpg. Without the separator, split[1]
        // throws ArrayIndexOutOfBoundsException. A null className falls back to the class video.
        String[] split = videoSrc.split("_bamen_");
        String title = split[0];
        String imgUrl = split[1];
        return "<video class=\"" + (className == null ? "video" : encodeAttr(className)) + "\" data-type=\"bbcode-video_title_" + encodeAttr(videoName)
                + "\" style=\"width: 100%; height: 200px; z-index: 2; opacity: 1;\" controls=\"controls\"src=\"" + encodeAttr(title)
                + "\" poster=\"" + encodeAttr(imgUrl) + "\" webkit-playsinline=\"true\"/></video>&nbsp;&nbsp;";
    }

    public static int getImageCount(String htmlText) {

        // Counts each occurrence of <img by cutting the string just past every match; "<p><img
        // a><img b></p>" gives 2. Matching is case-sensitive and includes chip tags.
        int i = 0;
        String re = htmlText;
        while (true) {
            int i1 = re.indexOf("<img");
            if (i1 != -1) {
                re = re.substring(i1 + 4);
                i++;
            } else {
                return i;
            }
        }

    }

    public static String getImageWidthHeight(String path) {
        // Reads only the image header, so no pixels are allocated; a 1080 by 1920 file gives
        // w_1080@h_1920, which becomes the wh attribute of the inserted img tag.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        return "w_"+options.outWidth+"@h_"+options.outHeight;
    }

    /**
     * 根据论坛id获取帖子分类
     */
    private void initData(String forumId) {
        // A new presenter is made on each call and the reply arrives in classList; this also runs
        // again when the board picker returns a forum.
        mPresenter = new BmVowActivityPresenter(this);
        Map<String, String> params = new HashMap<>();
        params.put("forum_id", forumId);
        mPresenter.classList(params);
    }

    private int isAutomationSave(boolean isSavePostDraft) {
        // Sets the delay for operationDataBase: an autosave shows the saving hint and waits 2000
        // ms, while a save from the exit dialog runs with no delay.
        int delayTime = 0;
        if (isSavePostDraft) {
            mTvDraftsHint.setVisibility(View.VISIBLE);
            mTvDraftsHint.setText(R.string.dz_string_drafts_save_the);
            delayTime = 2000;
        }
        return delayTime;
    }

    private boolean isChinese(String s) {
        // True when every character lies from U+4E00 up to but not including U+9FA5; an empty
        // string returns true. Only getUserLabel uses it, to size user chips.
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!(c >= '\u4E00' && c < '\u9FA5')) {
                return false;
            }
        }
        return true;
    }

    private void operationDataBase(boolean isSavePostDraft, int delayedTime) {

        // Runs later on a Handler tied to the calling thread's looper, which is the main thread
        // for both callers here, the autosave tick and the exit dialog.
        new Handler().postDelayed(() -> {
            // The save runs only while the bound hint view is still non-null.
            if (mTvDraftsHint != null) {

                // These two snapshots are what the autosave tick compares against, so they are
                // refreshed before anything is written.
                postTitle = add_discuss_title.getText().toString();
                postContent = mContentEdit.getHtml();

                // An empty title and empty body delete this draft instead of storing an empty
                // row.
                if (TextUtils.isEmpty(postTitle) && TextUtils.isEmpty(postContent)) {
                    if (isSavePostDraft) {
                        mTvDraftsHint.setText(R.string.dz_string_drafts_save);
                    }
                    clearPostDraft();
                    return;
                } else {
                    // post_content is null until the editor listener has fired once, so the editor
                    // is read directly in that case.
                    if (post_content == null) {
                        post_content = mContentEdit.getHtml();
                    }
                }

                if (!TextUtils.isEmpty(post_content)) {
                    // The body passes through PostUtil.subContentAurl before anything else is
                    // extracted from it.
                    post_content = PostUtil.subContentAurl(post_content);
                    //提取所有图片的url和宽高
                    String postImg = PostUtil.getPostImg(post_content);

                    // Image and app rows are tagged with the draft's id; audit must be non-null
                    // here, which initDraftData ensures in draft mode.
                    images = PostUtil.getImgDate("0", audit.id, post_content);
                    apps = PostUtil.getAppDate("0", audit.id, post_content);

                    //提取除去图片之外的文本内容
                    String sub_postImg = PostUtil.subPostImg(post_content);
                    //获取视频的url
                    String postVideo = PostUtil.getPostVideo(post_content);
                    String postVideoImg = PostUtil.getPostVideoImg(post_content);
                    //获取视频的title
                    String postVideoTitle = PostUtil.getPostVideoTitle(post_content);
                    //提取除去视频标签之外的文本内容
                    String sub_postVideo = PostUtil.subPostVideo(sub_postImg);
                    //将处理好的视频信息和图片信息加入到文本内容
                    showPostContent = PostUtil.transformTable(sub_postVideo, postImg, postVideo);
                }
                //保存到数据库并提示保存成功
                saveAppAndImageAndVideo();
                // A fresh entity is written instead of audit itself. When audit exists it takes
                // audit's id, so insertOrReplace overwrites that row; otherwise save inserts a new
                // one.
                AuditPostTable resAudit = new AuditPostTable();
                if (audit == null) {
                    resAudit.setPost_name(postTitle);
                    resAudit.setPost_content(showPostContent);
                    resAudit.resetAuditImages();
                    resAudit.resetAuditVideos();

                    resAudit.resetAuditApps();
                    postTableDao.save(resAudit);
                } else {
                    resAudit.setId(audit.getId());
                    resAudit.setPost_name(postTitle);
                    resAudit.setPost_content(showPostContent);
                    resAudit.resetAuditImages();
                    resAudit.resetAuditVideos();
                    resAudit.resetAuditApps();
                    postTableDao.insertOrReplace(resAudit);
                }
                // Only autosaves move the hint from saving to saved.
                if (isSavePostDraft) {
                    mTvDraftsHint.setText(R.string.dz_string_drafts_save);
                }
            }
        }, delayedTime);

    }

    private void uploadImage(Message msg) {

        // Inserts the uploaded image at the cursor, using the URL and wh string from the ImgInfo
        // carried in the message; nothing is inserted once the editor reference is null.
        ImgInfo imgInfo = (ImgInfo) msg.obj;
        String format = "<img data-type=\"bbcode-img \" src=\"{data}\"  wh=\"{wh}\" data-origin-src=\"{origin-data}\" style=\"max-width:20%;display:block;margin: 10px 0px\" />"
            .replace("{data}", imgInfo.url)
            .replace("{wh}", imgInfo.wh);
        if (mContentEdit != null) {
            mContentEdit.insertHTML(format);
        }
    }

    @Override
    public void getTopPostList(List<StickyNotesBean> mListBean) {

    }

    public void clearPostDraft() {
        // This deletes the current draft's row and its image, video and app rows.
        if (audit != null) {
            // The audit field is not cleared, so a later save on this screen re-creates the row
            // under the same id through insertOrReplace.
            postTableDao.delete(audit);
            imageDao.deleteInTx(imageDao.queryBuilder().where(AuditImageDao.Properties.AuditPostId.eq(audit.getId())).list());
            videoDao.deleteInTx(videoDao.queryBuilder().where(AuditVideoDao.Properties.AuditPostId.eq(audit.getId())).list());
            appDao.deleteInTx(appDao.queryBuilder().where(AuditAppDao.Properties.AuditPostId.eq(audit.getId())).list());
        }
    }

    @Override
    public String getClassName() {
        return getString(R.string.discuss_add_new);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showLoading(String msg) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String msg) {
        BmLogUtils.e(msg);
    }

    public void initDraftData() {

        // The draft is always read from the row with id 1. When no such row exists, a new empty
        // row is saved and becomes audit, so later saves have an id to update.
        audit = postTableDao.queryBuilder().where(AuditPostTableDao.Properties.Id.eq(1)).unique();
        if (audit != null) {
            if (isLoadDraft) {
                // The stored image, video and app rows are turned into the ForumImage, ForumVideo
                // and ForumApp shapes that initPostDate also receives from a TopicInfo.
                ArrayList<RichContent.Infobase> collect = new ArrayList<>();
                List<AuditImage> imgDateByDao = imageDao.queryBuilder().where(AuditImageDao.Properties.AuditPostId.eq(audit.getId())).list();
                List<ForumImage> imgDate = null;
                if (imgDateByDao != null) {
                    imgDate = new ArrayList<>();
                    for (AuditImage appInfo : imgDateByDao) {
                        ForumImage app = new ForumImage();
                        app.b_img_url = appInfo.getI_img_url();
                        app.width = appInfo.getI_width();
                        app.height = appInfo.getI_height();
                        imgDate.add(app);
                    }
                }
                List<AuditVideo> videoDateByDao = videoDao.queryBuilder().where(AuditVideoDao.Properties.AuditPostId.eq(audit.getId())).list();
                List<ForumVideo> videoDate = null;
                if (videoDateByDao != null) {
                    videoDate = new ArrayList<>();
                    for (AuditVideo appInfo : videoDateByDao) {
                        ForumVideo app = new ForumVideo();
                        // Only the video URL is copied, so restored videos reach addVideoByBm
                        // without a name or cover.
                        app.b_video_url = appInfo.getV_video_url();
                        videoDate.add(app);
                    }
                }
                List<AuditApp> appDateByDao = appDao.queryBuilder().where(AuditAppDao.Properties.AuditPostId.eq(audit.getId())).list();
                List<ForumApp> appDate = null;
                if (appDateByDao != null) {
                    appDate = new ArrayList<>();
                    for (AuditApp appInfo : appDateByDao) {
                        ForumApp app = new ForumApp();
                        app.app_id = appInfo.getA_app_id();
                        app.name = appInfo.getA_name();
                        // The status tells initPostDate whether the row becomes an app, a
                        // mentioned-user or a post chip.
                        app.status = appInfo.getStatus();
                        appDate.add(app);
                    }
                }
                add_discuss_title.setText(audit.getPost_name());
                // The editor is filled only when there is stored media or body text; the title is
                // set in either case.
                if ((imgDate != null && imgDate.size() > 0) || (videoDate != null && videoDate.size() > 0) || (appDate != null && appDate.size() > 0) || !TextUtils.isEmpty(audit.post_content)) {
                    initPostDate(audit.post_content, collect, imgDate, videoDate, appDate);
                }
            }
        } else {
            audit = new AuditPostTable();
            postTableDao.save(audit);
        }
    }

    public OssService initOSS(String endpoint, String bucket) {
        // Builds an OSS client that fetches temporary upload credentials from the server's
        // upload-info endpoint for the cached user, then wraps it with the bucket. OSSClient gets
        // the static endpoint constant, which is also the value initViewsAndEvents passes in.
        STSGetter stsGetter = new STSGetter(Provider.getProperty("API_DOMAIN") + "api/public/v1/aliyun/oss/get-upload-info?userId=" + SystemUserCache.getSystemUserCache().id + "&systemModule=APP_SHARE");

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // connection timeout 15s
        conf.setSocketTimeout(15 * 1000); // socket timeout 15s
        conf.setMaxConcurrentRequest(5); // max concurrent requests 5
        conf.setMaxErrorRetry(2); // retry 2

        OSS oss = new OSSClient(getApplicationContext(), AddDiscussActivity.endpoint, stsGetter, conf);

        return new OssService(oss, bucket);
    }

    public void initPostDate(String content, List<RichContent.Infobase> collect, List<ForumImage> imgDate,
            List<ForumVideo> videoDate, List<ForumApp> appDate) {
        // Rebuilds editor content from a stored body: RichContent.InitContent gets the body and
        // media lists together with the empty collect list, and the pieces found in collect
        // afterwards are inserted in order. Used for both topic data and drafts.
        mContentEdit.focusEditor();
        RichContent.InitContent(content, collect, imgDate, videoDate, appDate);
        if (collect.size() > 0) {
            for (int i = 0; i < collect.size(); i++) {
                RichContent.Infobase infobase = collect.get(i);
                if (infobase instanceof RichContent.TextInfo) {
                    String text = ((String) infobase.model).replaceAll("\n", "");
                    mContentEdit.insertHTML(text);
                } else if (infobase instanceof RichContent.ImgInfo) {
                    ForumImage image = (ForumImage) infobase.model;
                    String imgUrl = image.b_img_url;
                    if (!TextUtils.isEmpty(imgUrl)) {
                        // The wh string is rebuilt in the same w_<w>@h_<h> form as
                        // getImageWidthHeight, so 640 and 480 give w_640@h_480; image pieces
                        // without a URL are skipped.
                        String wh = "w_" + image.width + "@h_" + image.height;
                        String format = "<img data-type=\"bbcode-img \" src=\"{data}\"  wh=\"{wh}\" data-origin-src=\"{origin-data}\" style=\"max-width:20%;display:block;margin: 10px 0px\" />"
                            .replace("{data}", imgUrl)
                            .replace("{wh}", wh);
                        mContentEdit.insertHTML(format);
                    }
                } else if (infobase instanceof RichContent.AppInfo) {
                    ForumApp app = (ForumApp) infobase.model;
                    int status = app.status;
                    // 0 应用，1 @用户，2 帖子
                    if (status == 0) {
                        addApp(app.name, app.app_id);
                    } else if (status == 1) {
                        addUser(app.name, app.app_id);
                    } else if (status == 2) {
                        // Post ids are stored as strings and are parsed with -1 given as the
                        // default to getStringToInt.
                        addPost(app.name, CommonUtils.getStringToInt(app.app_id, -1));
                    }
                } else if (infobase instanceof RichContent.VideoInfo) {
                    ForumVideo video = (ForumVideo) infobase.model;
                    // addVideoByBm ends with "&nbsp;&nbsp;", so restored videos are not dropped by
                    // the trailing-video check in the text listener.
                    mContentEdit.insertHTML(addVideoByBm(video.b_video_name, video.b_video_url, video.b_img_url));
                }
            }
        }
    }

    @Override
    public void showPostEmpty(String msg) {

    }

    @Override
    public void postSuccess() {
        // Setting this before clearing makes later submit taps show the duplicate-post toast and
        // lets back navigation finish without asking.
        isSubmitSuccess = true;
        clearPostDraft();
        presenter.userCenterMyPost(0, 10);//刷新我的帖子
    }

    public void saveAppAndImageAndVideo() {
        // Only app and image rows are replaced here; the draft's video rows are left as they are.
        List<AuditApp> appList = appDao.queryBuilder().where(AuditAppDao.Properties.AuditPostId.eq(audit.getId())).list();
        if (appList != null && appList.size() > 0) {
            // Existing rows for this draft are deleted, and the current list is then re-saved.
            // Images below follow the same rule.
            appDao.deleteInTx(appList);
        }
        for (AuditApp app : apps) {
            appDao.save(app);
        }
        List<AuditImage> imageList = imageDao.queryBuilder().where(AuditImageDao.Properties.AuditPostId.eq(audit.getId())).list();
        if (imageList != null && imageList.size() > 0) {
            imageDao.deleteInTx(imageList);
        }
        for (AuditImage image : images) {
            imageDao.save(image);
        }
    }

    public void savePostDraft(boolean isSavePostDraft) {
        // Autosaves pass true and run after the 2-second hint; the exit dialog passes false and
        // saves at once.
        operationDataBase(isSavePostDraft, isAutomationSave(isSavePostDraft));
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initViewsAndEvents() {
        // The DAOs must be set before initDraftData and any save, since all of them use these.
        postTableDao = BamenDBManager.getInstance().getDaoSession().getAuditPostTableDao();
        appDao = BamenDBManager.getInstance().getDaoSession().getAuditAppDao();
        imageDao = BamenDBManager.getInstance().getDaoSession().getAuditImageDao();
        videoDao = BamenDBManager.getInstance().getDaoSession().getAuditVideoDao();

        if (null != getIntent().getExtras()) {
            isLoadDraft = getIntent().getExtras().getBoolean("isLoadDraft");
            forum_id = getIntent().getExtras().getString("forumId");
            forum_name = getIntent().getExtras().getString("forumName");
            mTopic = (TopicInfo) getIntent().getExtras().getSerializable("topic");
            // A forum passed in locks the board selector and hides the status view, and its class
            // list is requested right away.
            if (!StringUtils.isEmpty(forum_name)) {
                select_borad.setText(forum_name);
                choose_borad.setClickable(false);
                viewStatus.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(forum_id)) {
                initData(forum_id);
            }
        }

        // presenter is used for checkGifSize, post and the my-posts refresh; the next line
        // replaces any mPresenter initData just created.
        presenter = new PostInfoPresenter(this, this);
        mPresenter = new BmVowActivityPresenter(this);
        presenter.checkGifSize();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // dp16 in pixels divided by density gives back the dp value, for example 48 px at density
        // 3 gives 16; that number serves as padding on three sides and as the editor font size.
        int paddingLeft = (int) (ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp16) / dm.density);
        mContentEdit.setPadding(paddingLeft, paddingLeft, paddingLeft, 0);
        mContentEdit.clearCache(false);
        mContentEdit.setEditorFontSize(paddingLeft);
        mContentEdit.setPlaceholder(getString(R.string.input_content));
        if (mTopic != null) {
            // Topic mode: the topic's title and body are loaded, and no draft is read or
            // autosaved.
            isEditOrDrafts = false;
            mContentEdit.focusEditor();
            //帖子标题
            add_discuss_title.setText(mTopic.post_name);
            //帖子内容
            ArrayList<RichContent.Infobase> collect = new ArrayList<>();
            initPostDate(mTopic.post_content, collect, mTopic.list_b_img, mTopic.list_b_video, mTopic.list_b_app);

        } else {
            isEditOrDrafts = true;
            // 初始化草稿箱数据
            initDraftData();

            //保存草稿
            subscribe = Observable.interval(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io()) //子线程开始
                .observeOn(AndroidSchedulers.mainThread())//主线程更新界面
                .subscribe(tick -> {
                    // Every 5 seconds on the main thread, non-empty content is saved only when the
                    // title or HTML differs from the snapshot taken at the last save.
                    if (!isEditContentEmpty()) {
                        if (!(TextUtils.equals(postTitle, add_discuss_title.getText()) && TextUtils.equals(postContent, mContentEdit.getHtml()))) {
                            savePostDraft(true);
                        }
                    }
                });
        }
        mContentEdit.setOnTextChangeListener(content -> {
            if (content == null) {
                return;
            }

            // A trailing video element is cut off from its last "<video" onward and the editor
            // reloaded. A video survives only when content follows it, such as the two "&nbsp;"
            // that addVideoByBm and addVideoHtml append. The length must exceed 8 because
            // "</video>" is itself 8 characters.
            if (content.length() > 8) {
                String end = content.substring(content.length() - 8);
                if (end.equals("</video>")) {
                    int idx = content.lastIndexOf("<video");
                    String first = content.substring(0, idx);
                    mContentEdit.setHtml(first);
                    mContentEdit.focusEditor();
                }
            }

            // post_content takes the content as reported, even when a trailing video was just cut
            // from the editor.
            post_content = content;

            mUploadImageMax = 9;
            // For example, content with three img tags leaves 9 - 3 = 6 picks for the next image
            // picker call.
            mUploadImageMax = 9 - getImageCount(content);
        });

        //主题输入框焦点改变事件
        add_discuss_title.setOnFocusChangeListener((v, hasFocus) -> {
            AddDiscussActivity.this.isTouch = hasFocus;
            iv_bold.setClickable(!hasFocus);
            //标题有焦点时禁用加粗和添加App，失去焦点时启用添加App
            if (isTouch) {
                iv_bold.setImageResource(R.drawable.ic_reply_bold);
                iv_addapps.setImageResource(R.drawable.ic_reply_game);
                iv_addapps.setClickable(false);
            } else {
                iv_addapps.setImageResource(R.drawable.dz_discuss_add_apps_selected);
                iv_addapps.setClickable(true);
            }
        });
        ossService = initOSS(endpoint, bucket);
        ossService.setCallbackAddress(callbackAddress);

        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message inputMessage) {
                // Only UPLOAD_OK is handled; the failure path posts its toast as a Runnable
                // instead of a message.
                if (inputMessage.what == UPLOAD_OK) {
                    //上传图片成功
                    if (!TextUtils.isEmpty(post_content)) {
                        // When the HTML already ends in a space entity or in a tag whose style
                        // ends in px">, the image goes in as is. Otherwise "&nbsp" is prepended so
                        // the image is not glued to the preceding text.
                        if (post_content.endsWith("&nbsp") || post_content.endsWith("px\">")) {
                            uploadImage(inputMessage);
                        } else {
                            ImgInfo imgInfo = (ImgInfo) inputMessage.obj;
                            String format = "&nbsp<img data-type=\"bbcode-img \" src=\"{data}\"  wh=\"{wh}\" data-origin-src=\"{origin-data}\" style=\"max-width:20%;display:block;margin: 10px 0px\" />"
                                .replace("{data}", imgInfo.url)
                                .replace("{wh}", imgInfo.wh);
                            if (mContentEdit != null) {
                                mContentEdit.insertHTML(format);
                            }
                        }
                    } else {
                        // With no content yet, the image goes in without a leading space.
                        uploadImage(inputMessage);
                    }
                }
            }
        };

        // throttleFirst drops taps within 1.5 s of the last accepted one; the duplicate toast
        // appears only after postSuccess has run.
        RxView.clicks(tv_submit).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(it -> {
            if (!isSubmitSuccess) {
                TCAgent.onEvent(this, "社区-发帖-发表");
                // Game boards send board_id and the flag "1"; forums send forum_id and an empty
                // flag. The topic id is empty outside topic mode.
                String board_id_game = (isGame) ? "1" : "";
                String id_select = (isGame) ? board_id : forum_id;
                String t_id = (mTopic != null) ? mTopic.id : "";
                presenter.post(t_id, id_select, add_discuss_title.getText().toString(), post_content, board_id_game, classId, listInfo);
            } else {
                BMToast.showSingleToast(this, "请不要重复发帖");
            }
        });
    }

    public void isContentEmpty() {
        // Exit order: an empty editor finishes at once, a finished submit finishes, draft mode
        // asks whether to save, and topic mode finishes without saving.
        if (isEditContentEmpty()) {
            finish();
            return;
        }
        if (isSubmitSuccess) {
            finish();
            return;
        }
        if (isEditOrDrafts) {
            if (mDialog == null) {
                mDialog = BMDialogUtils.getDialogTwoBtn(this, "是否保存草稿?", "不保存", "保存", (dialog, which) -> {
                    // RIGHT_VIEW saves the draft before closing. MIDDLE_VIEW deletes this draft. Any
                    // other value leaves the dialog's choice unhandled and the screen open.
                    if (which == BmCommonDialog.RIGHT_VIEW) {
                        savePostDraft(false);
                        finish();
                    } else if (which == BmCommonDialog.MIDDLE_VIEW) {
                        clearPostDraft();
                        finish();
                    }
                });
            }
            mDialog.show();
        } else {
            finish();
        }

    }

    public boolean isEditContentEmpty() {
        // Null views count as not empty. The checks run in order: both fields empty, a
        // whitespace-only title with an empty body, then a body that reduces to nothing once
        // &nbsp;, <br> and spaces are removed. The last check does not look at the title, so title
        // "Hi" with body "&nbsp;<br>" is also reported empty.
        if (add_discuss_title == null) {
            return false;
        }
        if (mContentEdit == null) {
            return false;
        }
        String title = add_discuss_title.getText().toString();
        String content = mContentEdit.getHtml();

        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
            return true;
        }
        if (TextUtils.isEmpty(title.trim()) && TextUtils.isEmpty(content)) {
            return true;
        }
        // A body made only of "&nbsp;", "<br>" and spaces counts as empty.
        if (!TextUtils.isEmpty(content)) {
            content = content.replaceAll("&nbsp;", "");
            content = content.replaceAll("<br>", "");
            content = content.replaceAll(" ", "");
            if (TextUtils.isEmpty(content)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are handled here only for RESULT_OK; the board picker's resultCode 100 is
        // checked separately after the switch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 1 is the image pick; each chosen path is checked and uploaded on its
                // own, and each finished upload inserts its own img tag.
                case 1:
                    if (data != null) {
                        List<String> list = Matisse.obtainPathResult(data);
                        for (int i = 0; i < list.size(); i++) {
                            uploadImg(this, list.get(i));
                        }
                    }
                    break;
                case CHOOSE_BORAD:
                    // Board picker returning a forum: the name is shown and the class list for
                    // that forum is requested.
                    forum_name = data.getStringExtra("forum_name");
                    forum_id = data.getStringExtra("forum_id");
                    isGame = data.getBooleanExtra("isGame", false);
                    if (!StringUtils.isEmpty(forum_name)) {
                        select_borad.setText(forum_name);
                    }
                    if (!TextUtils.isEmpty(forum_id)) {
                        initData(forum_id);
                    }
                    break;
                case CHOOSE_APPS:
                    mApp_id = data.getStringExtra("app_id");
                    mApp_name = data.getStringExtra("app_name");
                    addApp(mApp_name, mApp_id);
                    break;

                case CHOOSE_POST:
                    classId = data.getStringExtra("classId");
                    className = data.getStringExtra("className");
                    if (!TextUtils.isEmpty(className)) {
                        tvPostType.setText(className);
                    }
                    break;
                case CHOOSE_AT:

                    if (data != null) {
                        // An empty or missing user list returns at once; otherwise the editor is
                        // focused once and the chips are inserted in list order.
                        ArrayList<AddUserBean> users = data.getParcelableArrayListExtra("users");
                        if (users == null || users.size() == 0) {
                            return;
                        }
                        mContentEdit.focusEditor();
                        for (AddUserBean user : users) {
                            String userName = user.getUserName();
                            String userId = user.getUserId();
                            addUser(userName, userId);
                        }
                    }

                    break;
                case CHOOSE_USERPOST:
                    if (data != null) {
                        // The post id string becomes an int, with -1 given as the default.
                        int id = CommonUtils.getStringToInt(data.getStringExtra("post_id"), -1);
                        String name = data.getStringExtra("post_name");
                        addPost(name, id);
                    }
                    break;
                default:
                    break;
            }

        }
        // The board picker's other outcome stores a board id and name in board_id and board_name
        // with isGame for submit; no class list is requested.
        if (resultCode == more_requet && requestCode == CHOOSE_BORAD) {
            board_name = data.getStringExtra("board_name");
            board_id = data.getStringExtra("board_id");
            isGame = data.getBooleanExtra("isGame", false);
            if (board_name != null && !TextUtils.isEmpty(board_name)) {
                select_borad.setText(board_name);
            }

        }

    }

    @Override
    public void onBackPressed() {
        // Back goes through the same exit check as the toolbar home button.
        isContentEmpty();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscribe != null) {
            // Stops the autosave timer so no tick runs after the screen is gone.
            subscribe.dispose();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            isContentEmpty();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.dz_add_discuss;
    }


    /**
     * 添加粗体
     */

    @OnClick({R.id.add_discuss_bold})

    public void onSetBold() {
        // isSelected only tracks the icon; setBold toggles bold in the editor on every tap
        // regardless.
        if (isSelected) {
            iv_bold.setImageResource(R.drawable.ic_reply_bold);
            isSelected = false;
        } else {
            iv_bold.setImageResource(R.drawable.dz_rich_bold_selected);
            isSelected = true;
        }
        mContentEdit.setBold();
    }

    @OnClick(R.id.add_discuss_apps)
    public void addApps() {
        startActivityForResult(new Intent(this, AddAppActivity.class), CHOOSE_APPS);
    }


    public String getAppImg(String base64Img, String appName, String appId) {
        // A null name yields an empty string, so nothing visible is inserted. Width follows the
        // bitmap at 18 + length × 18 px, with height 36 px.
        if (appName == null) return "";
        return "<img src=\"" + base64Img + "\" data-type=\"bbcode-app\" style=\"display:block;width:" + (18 + appName.length() * 18) + "px;height:36px;margin: 10px 10px\"  data-app-id=\"" + encodeAttr(appId) +
            "\" data-app-name=\"" + encodeAttr(appName) + "\"  />";
    }

    public Bitmap getBitmap(String condition, String type, int color, int defaultSize) {
        // Draws a chip: width defaultSize × (length + 1), height 2 × defaultSize, a background
        // fill chosen by type, and bold anti-aliased text in the given color.
        int width = defaultSize + condition.length() * defaultSize;
        int height = 2 * defaultSize;
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);//充满
        if ("video".equals(type)) {
            paint.setColor(Color.parseColor("#179db7"));
        } else if ("post".equals(type)) {
            paint.setColor(Color.parseColor("#f1f1f1"));
        } else if ("at".equals(type)) {
            paint.setColor(Color.parseColor("#f1f1f1"));
        } else {
            paint.setColor(Color.parseColor("#ffdcdcdc"));
        }
        // RGB_565 has no alpha channel, so the chip is fully opaque.
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmp);
        RectF rect = new RectF();
        rect.left = 0;
        rect.right = width;
        rect.top = 0;
        rect.bottom = height;

        // Corner radii of 0 draw a plain rectangle.
        canvas.drawRoundRect(rect, 0, 0, paint);
        Paint pen = new Paint();
        Rect bounds = new Rect();
        pen.setFakeBoldText(true);// 加粗 
        pen.setAntiAlias(true);
        pen.setColor(color);
        pen.setTextSize(defaultSize);
        pen.getTextBounds(condition, 0, condition.length(), bounds);
        float textw = pen.measureText(condition);
        int texth = bounds.height();
        Paint.FontMetrics da = pen.getFontMetrics();
        float descent = da.descent;
        float ascent = da.ascent;
        float va = descent - ascent;
        // x is half the width minus half the text width. y is the middle plus half the font height
        // (descent − ascent) minus descent, which centres the line box; with ascent −16 and
        // descent 4 at height 36, y = 18 + 10 − 4 = 24.
        canvas.drawText(condition, width / 2 - textw / 2, height / 2 + va / 2 - descent, pen);
        return bmp;
    }

    public String getPostLabel(String base64Img, int postId, String postName) {
        // Post ids are written as plain numbers and the name is escaped; sizes use the 12-pixel
        // scale of addPost.
        if (postName == null) return "";
        return "<img src=\"" + base64Img + "\" data-type=\"bbcode-post\" style=\"display:block;width:" + (12 + postName.length() * 12) + "px;height:24px;margin: 10px 10px\"  data-post-id=\"" + postId +
            "\" data-post-name=\"" + encodeAttr(postName) + "\"  />";
    }

    public String getUrlImg(String base64Img, String appName, String appId) {
        // Same sizing as getAppImg but tagged bbcode-htmlUrl, with appId written as the URL type
        // and appName as its source.
        return "<img src=\"" + base64Img + "\" data-type=\"bbcode-htmlUrl\" style=\"display:block;width:" + (18 + appName.length() * 18) + "px;height:36px;margin: 10px 10px\"  data-url-type=\"" + encodeAttr(appId) +
            "\" data-url-src=\"" + encodeAttr(appName) + "\"  />";
    }

    public String getUserLabel(String base64Img, String userId, String userName) {
        if (userName == null) return "";
        // An all-CJK name counts one unit per character and any other name two thirds of its
        // length, with integer division. A 6-letter Latin name gives 4 units, so 12 + 4 × 12 = 60
        // px; a 2-character CJK name gives 36 px; a mixed name takes the second rule.
        int labelLength = isChinese(userName) ? userName.length() : userName.length() * 2 / 3;
        return "<img src=\"" + base64Img + "\" data-type=\"bbcode-user\" style=\"display:block;width:" + (12 + labelLength * 12) + "px;height:24px;margin: 10px 10px\"  data-user-id=\"" + encodeAttr(userId) +
            "\" data-user-name=\"" + encodeAttr(userName) + "\"  />";
    }

    @SuppressLint("CheckResult")
    public void uploadImg(Context context, String path) {
        // Size is in KB by integer division. GIFs are checked against mGifMax and uploaded as is
        // under a random .gif name; other images are checked against mImgMax and go through the
        // Flowable under a random .jpg name. Files over the limit show mHints and are skipped.
        if (path == null || TextUtils.isEmpty(path)){
            return;
        }
        File file = new File(path);
        long l = file.length() / 1024;//大小kb
        if (path.endsWith(".gif") || path.endsWith(".GIF")) {
            if (l > mGifMax) {
                BMToast.showSingleToast(this, mHints);
                return;
            }
            String pathUrl = file.getPath();
            String whstring =  getImageWidthHeight(pathUrl);
            String filename = UUID.randomUUID().toString()+".gif";
            ossService.asyncPutImage(filename, pathUrl,whstring);

        } else if (l > mImgMax) {
            BMToast.showSingleToast(this, mHints);
            return;
        } else {

            // Only files that do not exist on disk go through the Luban call. Existing files pass
            // through unchanged.
            Flowable.just(new File(path))
                .onBackpressureBuffer()
                .observeOn(Schedulers.io())
                .map(file1 -> {
                    // This check and any Luban call run on the io scheduler; the subscribe block
                    // then runs on the main thread.
                    if (file1.exists()) {
                        return file1;
                    }
                    return Luban.with(context).load(file1).get();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file1 -> {
                    String pathUrl = file1.getPath();
                    String whstring =  getImageWidthHeight(pathUrl);
                    String filename = UUID.randomUUID().toString()+".jpg";
                    ossService.asyncPutImage(filename, pathUrl,whstring);
                });

        }

    }

    //阿里云图片上传
    public class OssService {
        /**
         * Holds the OSS client, the target bucket and the optional callback address used for every
         * upload.
         */
        private OSS oss;
        private String bucket;
        private String callbackAddress;

        public OssService(OSS client, String bucket) {
            this.oss = client;
            this.bucket = bucket;
        }

        public void setCallbackAddress(String callbackAddress) {
            this.callbackAddress = callbackAddress;
        }

        public void asyncPutImage(String objectKey, String localFile,String whstring) {
            // Returns without uploading when the key is empty or the local file is missing.
            // Otherwise it starts an asynchronous put, and both outcomes reach the screen through
            // handler.
            if (objectKey.equals("")) {
                return;
            }
            File file = new File(localFile);
            if (!file.exists()) {
                return;
            }

            // 构造上传请求
            PutObjectRequest put = new PutObjectRequest(bucket, objectKey, localFile);
            if (callbackAddress != null) {
                // When a callback address is set, the request asks the storage service to call it,
                // with the object key substituted for ${object}.
                put.setCallbackParam(new HashMap<String, String>() {
                    {
                        put("callbackUrl", callbackAddress);
                        put("callbackBody", "filename=${object}");
                    }
                });
            }
            put.setProgressCallback((request, currentSize, totalSize) -> {
                long progress = currentSize * 100 / totalSize;
            });

            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The public URL is the fixed image host plus the object key; it travels with
                    // the wh string to the main thread as an UPLOAD_OK message.
                    String imageUrl = "http://images.forum.example/" + request.getObjectKey();
                    ImgInfo imgInfo = new ImgInfo();
                    imgInfo.url = imageUrl;
                    imgInfo.wh = whstring;
                    handler.obtainMessage(UPLOAD_OK, imgInfo).sendToTarget();
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // 请求异常
                    if (clientException != null) {
                        // 本地异常,如网络异常等
                        clientException.printStackTrace();
                        String message = clientException.toString();

                    }
                    // Whatever the cause, the user sees one failure toast, posted to the main
                    // thread.
                    handler.post(() -> BMToast.showSingleToast(AddDiscussActivity.this, "图片上传失败"));
                }
            });
        }
    }

    public interface DialogCallback {
        void callback(String first, String second, String third);
    }

    @Override
    public void showGifInfo(CheckGifInfo checkGifInfo) {
        // A null reply leaves the previous limits and hint in place.
        if (checkGifInfo != null) {
            mImgMax = checkGifInfo.img_max;
            mGifMax = checkGifInfo.gif_max;
            mHints = checkGifInfo.hints;
        }
    }

    @Override
    public void showMsgInfo(MsgInfo msg) {

    }

    @Override
    public void ShowTopicInfo(TopicListInfo topicInfoList) {
        // Topic mode returns to the caller with CHOOSE_USERPOST as the result code; otherwise the
        // first topic in the reply is opened, and a null reply just closes the screen.
        if (this.mTopic != null) {
            //话题进入
            setResult(CHOOSE_USERPOST, new Intent());
            finish();
        } else if (topicInfoList != null) {
            Intent intent = new Intent(this, TopicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("topicId", topicInfoList.data.get(0).id);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else {
            finish();
        }

    }

    @Override
    public void classList(List<ClassListInfo> info) {
        // The old list is cleared before the new one is stored; the class selector shows only when
        // the reply has entries.
        if (!ObjectUtils.isEmpty(listInfo) && listInfo.size() > 0) {
            listInfo.clear();
        }
        if (!ObjectUtils.isEmpty(info) && info.size() > 0) {
            this.listInfo = info;
            linearSelectPost.setVisibility(View.VISIBLE);
        } else {
            linearSelectPost.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.choose_borad)
    public void chooseBorad() {
        // Sends the current forum to the picker; the answer comes back under CHOOSE_BORAD with
        // either RESULT_OK or resultCode 100.
        Intent intent = new Intent(this, ChooseBoradActivity.class);
        intent.putExtra("forumId", forum_id);
        intent.putExtra("forumName", forum_name);
        intent.putExtra("jumpType", 1102);
        startActivityForResult(intent, CHOOSE_BORAD);

    }


    @OnClick(R.id.iv_dialog_reply_at)
    public void addAt() {
        // Chosen users come back under CHOOSE_AT and become mention chips.
        startActivityForResult(new Intent(this, ReplyAddUserActivity.class), CHOOSE_AT);
    }

    @OnClick(R.id.tv_picture)
    public void addImg() {
        // Without both storage permissions, a request is made instead and nothing is picked. With
        // them, the picker allows at most mUploadImageMax images, and a count of zero or less
        // shows a limit toast.
        mContentEdit.focusEditor();
        if (PermissionsUtils.getInstance().hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {
            if (mUploadImageMax <= 0) {
                BMToast.showToast(this, getString(R.string.dz_string_upload_image_number));
            } else {
                // Images only, with camera capture saved through the app's FileProvider authority;
                // the result comes back under request code 1.
                Matisse.from(AddDiscussActivity.this)
                    .choose(MimeType.ofImage(), true)
                    .countable(true)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, getPackageName() + ".MyFileProvider"))
                    .maxSelectable(mUploadImageMax)
                    .gridExpectedSize(getResources().getDimensionPixelSize(com.torvenix.forum.R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .forResult(1);
            }
        } else {
            PermissionsUtils.getInstance().requestPermissions(AddDiscussActivity.this, ChannelUtils.getAppName(this) + "申请存储权限", 112,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
        }

    }

    @OnClick(R.id.iv_dialog_reply_post)
    public void addPosts() {
        // The picked post comes back under CHOOSE_USERPOST as post_id and post_name and becomes a
        // post chip.
        startActivityForResult(new Intent(this, ReplyAddPostActivity.class), CHOOSE_USERPOST);
    }

    @OnClick(R.id.linear_select_post)
    public void choosePost() {
        // Passes the current class and the list from classList; the picked class returns under
        // CHOOSE_POST.
        Intent intent = new Intent(this, ChoosePostClassifyActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("className", className);
        intent.putExtra("postClass", (Serializable) listInfo);
        startActivityForResult(intent, CHOOSE_POST);
    }
}
