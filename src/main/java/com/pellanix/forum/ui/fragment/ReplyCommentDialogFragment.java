/*
 * Shows a bottom-anchored dialog for writing a reply to a comment, to another reply, or to a post,
 * with the mode chosen by the fragment tag. Every edit passes through a TextWatcher into
 * editChange, which applies bold and turns inserted emoji keys and HTML labels for apps, posts and
 * users into image spans. Picked photos are size-checked, uploaded to OSS and shown in a photo
 * grid. On submit, the styled text becomes HTML through boldSpanToHtml, image labels are appended,
 * and ReplyCommentPresenter sends the result; its success callbacks delete the draft and dismiss.
 * Any other dismissal offers to save a greenDAO draft, which stores span offsets as a string that
 * editChange reapplies when the draft is loaded again.
 */
package com.pellanix.forum.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;
import android.text.style.ParagraphStyle;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.entity.AddUserBean;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DisplayUtils;
import com.pellanix.basecommonlib.utils.EmotionUtils;
import com.pellanix.basecommonlib.utils.PermissionsUtils;
import com.pellanix.basecommonlib.utils.SpanStringUtils;
import com.pellanix.basecommonlib.widget.EmojiIndicatorView;
import com.pellanix.basecommonlib.widget.emotionView.adapter.EmotionGridViewAdapter;
import com.pellanix.basecommonlib.widget.emotionView.adapter.EmotionViewPagerAdapter;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.BamenForumService;
import com.pellanix.forum.http.bean.forum.CheckGifInfo;
import com.pellanix.forum.matisse.Matisse;
import com.pellanix.forum.matisse.MimeType;
import com.pellanix.forum.matisse.engine.impl.GlideEngine;
import com.pellanix.forum.matisse.internal.entity.CaptureStrategy;
import com.pellanix.forum.ui.AddAppActivity;
import com.pellanix.forum.ui.CommentDetailActivity;
import com.pellanix.forum.ui.ReplyAddPostActivity;
import com.pellanix.forum.ui.ReplyAddUserActivity;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.adapter.ReplyCommentPhotoPickAdapter;
import com.pellanix.forum.ui.presenter.impl.ReplyCommentPresenter;
import com.pellanix.forum.ui.view.ReplyCommentView;
import com.pellanix.forum.utils.OssServiceUtils;
import com.pellanix.greendaolib.bean.AuditCommTable;
import com.pellanix.greendaolib.bean.AuditImage;
import com.pellanix.greendaolib.bean.AuditReplyTable;
import com.pellanix.greendaolib.db.AuditCommTableDao;
import com.pellanix.greendaolib.db.AuditReplyTableDao;
import com.pellanix.greendaolib.db.BamenDBManager;
import com.jakewharton.rxbinding2.view.RxView;
import com.xytx.alwzs.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import top.zibin.luban.Luban;

/**
 * @Class 回复评论弹窗
 */
public class ReplyCommentDialogFragment extends DialogFragment implements ReplyCommentView {

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     * CHOOSE_PICTURE goes to the Matisse picker, and the other three go to the app, post and user
     * picker activities.
     */
    public static final int CHOOSE_PICTURE = 233;
    public static final int ADD_GAME = 3011;
    public static final int ADD_POST = 3012;
    public static final int ADD_USER = 3013;
    /**
     * Tag values that initData and submitReply compare with getTag(). With any other tag no mode
     * is set up, and a submit sends nothing.
     */
    public static final String TYPE_REPLY_COMMENT = "reply_comment";
    public static final String TYPE_REPLY_COMMENT_COMMENT = "reply_comment_comment";
    public static final String TYPE_REPLY_POST = "reply_post";


    /**
     * In both comment modes initData overwrites these with values from the arguments.
     * saveReplyComment parses b_comment_id with Long.valueOf, so in that mode it must hold a
     * numeric string.
     */
    private String b_comment_id = "1";
    /**
     * Only assigned in TYPE_REPLY_COMMENT_COMMENT mode; in the other modes submitReply passes null
     * for it.
     */
    private String by_user_id;
    private String state = "1";
    private String b_reply_comments_id;

    private RelativeLayout mTitleContainer;
    private TextView mTvCancel;
    private TextView mTitleSubmit;
    private RelativeLayout mEditContainer;
    private EditText mEditText;
    private ImageView mIvEnlarge;
    private TextView mTvPublish;
    private ImageView mIvFace;
    private ImageView mIvPic;
    private ImageView mIvBold;
    private ImageView mIvGame;
    private ImageView mIvSubject;
    private ImageView mIvAt;
    private ViewPager mVpEmotion;
    private EmojiIndicatorView indicatorView;
    private String mTag;
    /**
     * Set by replyCommentSuccess and replyPostSuccess before they dismiss, so onDismiss skips the
     * save-draft prompt after a successful send.
     */
    private boolean isSubmitSuccess;
    private ReplyCommentPresenter replCommentPresenter;
    private String topicId;
    /**
     * Toggled by the bold button. While true, editChange puts a bold StyleSpan over every newly
     * inserted range, so typed text comes out bold.
     */
    private boolean isBold;
    private AuditReplyTableDao replyTableDao;
    private AuditCommTableDao commTableDao;
    private AuditCommTable mCommTable;
    private AuditReplyTable mReplyTable;
    /**
     * One-shot flag. It is set just before an app, post or user label is inserted, so the next
     * editChange renders that insertion as an image span; editChange then clears it.
     */
    private boolean isAddGamePostUser;
    /**
     * One-shot flags set just before setText loads a draft, so the editChange that setText
     * triggers reapplies the saved spans exactly once.
     */
    private boolean isLoadPostDraft;
    private boolean isLoadCommentDraft;
    /**
     * Range of the latest edit, recorded by onTextChanged and read by afterTextChanged. Typing 3
     * characters at offset 5 gives start 5 and count 3, so editChange works on [5, 8).
     */
    private int editTextStart;
    private int editTextCount;
    private RecyclerView photoPickerView;
    private ArrayList<AuditImage> mChoosedPhotos;
    private ReplyCommentPhotoPickAdapter mAdapter;
    private OssServiceUtils.OssService ossService;
    private boolean isFullScreen;
    /**
     * Limits in kilobytes, compared with file.length() / 1024. checkGifSize replaces them, and
     * mHints, with server values only when those are positive or non-empty.
     */
    private long mImgMax = 1024;
    private long mGifMax = 300;
    private String mHints = "图片大小超过最大限制，请更换图片或压缩图片后再上传";


    /**
     * Endpoint and bucket that initOSSService hands to OssServiceUtils.initOSS to build the upload
     * client.
     */
    private static final String endpoint = "https://oss-cn-shenzhen.aliyuncs.com";
    // bucket名
    private static final String bucket = "example-bucket";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog starts with the full-screen style; onStart then reshapes its window into a
        // bottom sheet.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. initView(view) looks up every view and runs all set-up before
        // the view is returned.
        View view = inflater.inflate(R.layout.fragment_comment_dialog, null);
        initView(view);
        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When photos come back, the edit area grows to 250 dp, but only if the dialog isn't full
        // screen, at least one path returned and BmGlideUtils.checkContext is false for the
        // activity. Each path is then checked and uploaded on its own.
        if (requestCode == CHOOSE_PICTURE) {
            if (data != null) {
                List<String> selectPaths = Matisse.obtainPathResult(data);
                if (!isFullScreen && selectPaths != null && selectPaths.size() > 0 && !BmGlideUtils.checkContext(getActivity())) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mEditContainer.getLayoutParams();
                    layoutParams.height = UIUtil.dip2px(getActivity(), 250);
                    mEditContainer.setLayoutParams(layoutParams);
                }

                if (selectPaths != null) {
                    for (String path : selectPaths) {
                        uploadReplyPostImg(getContext(), path);
                    }
                }
            }

        } else if (requestCode == ADD_GAME) {
            if (data != null) {
                // The flag is set before the insert, so the TextWatcher's editChange swaps the
                // inserted HTML label for an image span.
                isAddGamePostUser = true;
                String gamePostUser = getAppLabel(data.getStringExtra("app_id") , data.getStringExtra("app_name"));
                if (mEditText != null) {
                    Editable editable = mEditText.getEditableText();
                    int start = mEditText.getSelectionStart();
                    // A cursor inside the text gets an insert; a cursor at the end (start ==
                    // length) or no selection (-1) appends instead. The surrounding newlines put
                    // the app label on a line of its own.
                    if (start >= 0 && start < editable.length()) {
                        editable.insert(start, "\n" + gamePostUser + "\n");
                    } else {
                        editable.append("\n" + gamePostUser + "\n");
                    }
                }
            }
        } else if (requestCode == ADD_POST) {
            if (data != null) {
                isAddGamePostUser = true;
                // A post_id that doesn't parse becomes -1 through getStringToInt, and that -1 is
                // written into the data-post-id attribute.
                int postId = CommonUtils.getStringToInt(data.getStringExtra("post_id"), -1);
                String gamePostUser = getPostLabel(postId, data.getStringExtra("post_name"));
                if (mEditText != null) {
                    Editable editable = mEditText.getEditableText();
                    int start = mEditText.getSelectionStart();
                    if (start >= 0 && start < editable.length()) {
                        editable.insert(start, "\n" + gamePostUser + "\n");
                    } else {
                        editable.append("\n" + gamePostUser + "\n");
                    }
                }
            }
        } else if (requestCode == ADD_USER) {
            if (data != null) {
                ArrayList<AddUserBean> addUsers = data.getParcelableArrayListExtra("users");
                if (mEditText != null && addUsers != null) {
                    for (AddUserBean user : addUsers) {
                        // The flag is set again for each user because editChange clears it after
                        // every insertion. User labels go in without newlines, so they stay
                        // inline.
                        isAddGamePostUser = true;
                        String gamePostUser = getUserLabel(user.getUserId(), user.getUserName());
                        Editable editable = mEditText.getEditableText();
                        int start = mEditText.getSelectionStart();
                        if (start >= 0 && start < editable.length()) {
                            editable.insert(start, gamePostUser);
                        } else {
                            editable.append(gamePostUser);
                        }
                    }
                }
            }
        }

    }


    @SuppressLint("CheckResult")
    private void uploadReplyPostImg(final Context context, String path) {
        // Null or empty paths are skipped before any file access.
        if (path == null || TextUtils.isEmpty(path)) {
            return;
        }

        File file = new File(path);
        // Integer division gives kilobytes: 1,536,000 bytes becomes 1500 KB, which is over the
        // default 1024 limit and only shows mHints. The extension test is case-sensitive: only
        // ".gif" and ".GIF" take the GIF branch, which is measured against mGifMax.
        long fileSize = file.length() / 1024;
        if (!path.endsWith(".gif") && !path.endsWith(".GIF")) {
            if (fileSize <= mImgMax) {
                // For still images the map step runs on the io scheduler, and the result comes
                // back on the main thread. There the dimension string and a random ".jpg" object
                // name go to ossService.asyncPutImage, and the outcome arrives in the listener set
                // in initOSSService.
                Flowable.just(new File(path))
                        .onBackpressureBuffer()
                        .observeOn(Schedulers.io())
                        .map(file1 -> {
                            if (file1.exists()) {
                                return file1;
                            }
                            return Luban.with(context).load(file1).get();
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(file1 -> {
                            String imagePath = file1.getPath();
                            String imagePathWH = getImageWidthHeight(imagePath);
                            String objectName = UUID.randomUUID().toString() + ".jpg";
                            ossService.asyncPutImage(objectName, imagePath, imagePathWH);
                        });
            } else {
                BMToast.showSingleToast(getActivity(), mHints);
            }
        } else {
            // GIFs are uploaded straight from the picked path under a random ".gif" object name,
            // with no compression step.
            if (fileSize <= mGifMax) {
                String imagePath = file.getPath();
                String imagePathWH = getImageWidthHeight(imagePath);
                String objectName = UUID.randomUUID().toString() + ".gif";
                ossService.asyncPutImage(objectName, imagePath, imagePathWH);
            } else {
                BMToast.showSingleToast(getActivity(), mHints);
            }
        }
    }

    /**
     * inJustDecodeBounds makes decodeFile read only the header and fill outWidth and outHeight
     * without allocating pixels. A 1080×1920 file yields "w_1080@h_1920"; a file that can't be
     * decoded leaves both at -1, giving "w_-1@h_-1".
     */
    public static String getImageWidthHeight(String pathName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options); // 此时返回的bitmap为null
        int view_width = options.outWidth;
        int view_height = options.outHeight;
        return "w_" + view_width + "@h_" + view_height;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start: transparent background, pinned to the bottom, full width, height
        // wrapping content. The enlarge and cancel buttons change these same attributes later.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any dismissal without a successful submit, including back or an outside tap, leads to
        // the save-draft prompt.
        if(!isSubmitSuccess){
            showSaveDialog();
        }
    }

    /**
     * Walks the text paragraph by paragraph, splitting at ParagraphStyle transitions, and lets
     * withinParagraph emit each stretch. Text without paragraph spans is handled as one stretch
     * from 0 to length; empty text returns "".
     */
    public static String boldSpanToHtml(Spanned text) {
        StringBuilder out = new StringBuilder();
        int return_next;
        for (int i = 0, len = text.length(); i < len; i = return_next) {
            return_next = text.nextSpanTransition(i, len, ParagraphStyle.class);
            withinParagraph(out, text, i, return_next);
        }
        return out.toString();
    }

    /**
     * Splits the range into runs where the set of CharacterStyle spans stays the same. Tags are
     * opened in span order before a run and closed in reverse order after it. For "ab" with bold
     * on "b" only, the first run [0,1) has no spans and writes "a", and the second writes
     * "<b>b</b>", so the result is "a<b>b</b>".
     */
    private static void withinParagraph(StringBuilder out, Spanned text, int start, int end) {
        int next;
        for (int i = start; i < end; i = next) {
            next = text.nextSpanTransition(i, end, CharacterStyle.class);
            CharacterStyle[] spans = text.getSpans(i, next, CharacterStyle.class);

            // Only StyleSpans add tags. ImageSpans are CharacterStyles too but add none, so the
            // text under them, either an emoji key or an HTML label, is copied as it is.
            for (int j = 0; j < spans.length; j++) {
                if (spans[j] instanceof StyleSpan) {
                    int style = ((StyleSpan)spans[j]).getStyle();
                    if ((style & Typeface.BOLD) != 0) {
                        out.append("<b>");
                    }
                    if ((style & Typeface.ITALIC) != 0) {
                        out.append("<i>");
                    }
                }
            }

            withinStyle(out, text, i, next);

            for (int j = spans.length - 1; j >= 0; j--) {
                if (spans[j] instanceof StyleSpan) {
                    int style = ((StyleSpan)spans[j]).getStyle();
                    if ((style & Typeface.BOLD) != 0) {
                        out.append("</b>");
                    }
                    if ((style & Typeface.ITALIC) != 0) {
                        out.append("</i>");
                    }
                }
            }
        }
    }

    /**
     * Characters are copied one by one without escaping, so labels from getAppLabel, getPostLabel
     * and getUserLabel reach the submitted text as markup.
     */
    private static void withinStyle(StringBuilder out, CharSequence text, int start, int end) {
        for (int i = start; i < end; i++) {
            out.append(text.charAt(i));
        }
    }

    private void initData() {
        // Must run after the views are found and the TextWatcher is added, because it sets hints
        // and visibility and may call setText with a draft. getArguments() must be non-null for
        // every tag.
        mTag = getTag();
        replCommentPresenter = new ReplyCommentPresenter(getActivity(), this);
        // Reply to a comment: picture and bold buttons are hidden, and a draft is looked up in the
        // comment draft table by b_comment_id.
        if (TYPE_REPLY_COMMENT.equals(mTag)) {
            if (mIvPic != null) {
                mIvPic.setVisibility(View.GONE);
            }
            if (mIvBold != null) {
                mIvBold.setVisibility(View.GONE);
            }
            if (mEditText != null) {
                mEditText.setHint("发表回复");
            }
            b_comment_id = getArguments().getString("b_comment_id");
            b_reply_comments_id = getArguments().getString("b_reply_comments_id");
            state = getArguments().getString("state");
            commTableDao = BamenDBManager.getInstance().getDaoSession().getAuditCommTableDao();
            loadReplyCommentDraft();
        } else if (TYPE_REPLY_COMMENT_COMMENT.equals(mTag)) {
            if (mIvPic != null) {
                mIvPic.setVisibility(View.GONE);
            }
            if (mIvBold != null) {
                mIvBold.setVisibility(View.GONE);
            }

            b_reply_comments_id = getArguments().getString("b_reply_comments_id");
            if (!TextUtils.isEmpty(b_reply_comments_id)) {
                if (mEditText != null) {
                    mEditText.setText(getArguments().getString("reply_comments_content"));
                }
            } else {
                String by_user_nick = "回复";
                if (!TextUtils.isEmpty(getArguments().getString("by_user_nick"))) {
                    by_user_nick = "回复" + getArguments().getString("by_user_nick");
                }
                if (mEditText != null) {
                    mEditText.setHint(by_user_nick);
                }
            }
            b_comment_id = getArguments().getString("b_comment_id");
            state = getArguments().getString("state");
            by_user_id = getArguments().getString("by_user_id");
        } else if (TYPE_REPLY_POST.equals(mTag)) {
            topicId = getArguments().getString("topicId");
            replyTableDao = BamenDBManager.getInstance().getDaoSession().getAuditReplyTableDao();
            loadReplyPostDraft();
            checkGifSize();
        }
    }

    public void checkGifSize(){
        // Asynchronous, so uploads started before the answer use the 1024 KB and 300 KB defaults
        // and the default hint. Zero or negative limits and empty hints are ignored, and a failure
        // keeps the current values.
        BamenForumService.checkGifSize(new RequestCallback<CheckGifInfo>() {
            @Override
            public void onSuccess(CheckGifInfo checkGifInfo) {
                if (checkGifInfo != null) {
                    long imgMax = checkGifInfo.img_max;
                    if (imgMax > 0) {
                        mImgMax = imgMax;
                    }

                    long gifMax = checkGifInfo.gif_max;
                    if (gifMax > 0) {
                        mGifMax = gifMax;
                    }

                    if (!TextUtils.isEmpty(checkGifInfo.hints)) {
                        mHints = checkGifInfo.hints;
                    }


                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }

        });
    }

    /**
     * Builds the img tag that editChange renders through SpanStringUtils.getGamePostUserImageSpan.
     * Its width is 16 px per character plus 16, so "Chess" gives 96 px. A null name returns "", so
     * only the two newlines are inserted.
     */
    public String getAppLabel(String appId, String appName) {
        if (appName == null) {
            return "";
        }
        //<img data-type="bbcode-app" data-app-id="001" data-app-name="ppt" />
        String htmlNick = "<img data-type=\"bbcode-app\" " +
                "style=\"display:block;" +
                "width:" + (appName.length() * 16 + 16) + "px;height:32px;margin: 10px 10px\" " +
                " data-app-id=\"" + appId + "\"" +
                " data-app-name=\"" + appName + "\"" +
                "  />";


        return htmlNick;
    }

    /**
     * With width "720" and height "1280" the wh attribute becomes "w_720@h_1280" and src becomes
     * imgUrl. submitReply calls this once for each chosen photo.
     */
    public String getImageLabel(String imgUrl, String imgWidth, String imgHeight) {
        String imgWidth_Height = "w_" + imgWidth + "@h_" + imgHeight;
        String htmlImage = "<img data-type=\"bbcode-img \" " +
                "src=\"{data}\" " +
                " wh=\"{wh}\" " +
                "data-origin-src=\"{origin-data}\" " +
                "style=\"max-width:20%;display:block;margin: 10px 0px\" />";

        htmlImage = htmlImage.replace("{data}", imgUrl).replace("{wh}", imgWidth_Height);
        return htmlImage;
    }

    /**
     * Names longer than 16 characters are cut to 16 plus "...", so the width is at most 19 × 14 +
     * 14 = 280 px. A 5-character name gives 84 px.
     */
    public String getPostLabel(int postId, String postName) {
        if (postName == null) {
            return "";
        }
        if (postName.length() > 16) {
            postName = postName.substring(0, 16) + "...";
        }
        String htmlNick = "<img data-type=\"bbcode-post\" " +
                "style=\"display:block;" +
                "width:" + (postName.length() * 14 + 14) + "px;" +
                "height:28px;" +
                "margin: 10px 10px\" " +
                " data-post-id=\"" + postId + "\"" +
                " data-post-name=\"" + postName + "\"" +
                "  />";

        return htmlNick;
    }

    /**
     * Same layout as the app label: 16 px per character plus 16, so a 4-character name is 80 px
     * wide. A null name returns "", and an empty string is inserted.
     */
    public String getUserLabel(String userId, String userName) {
        if (userName == null) {
            return "";
        }
        //<img data-type="bbcode-user" data-user-id="001" data-user-name="name" />
        String htmlNick = "<img data-type=\"bbcode-user\" " +
                "style=\"display:block;" +
                "width:" + (userName.length() * 16 + 16) + "px;" +
                "height:32px;" +
                "margin: 10px 10px\" " +
                " data-user-id=\"" + userId + "\"" +
                " data-user-name=\"" + userName + "\"" +
                "  />";


        return htmlNick;
    }

    /**
     * 初始化表情
     */
    private void initEmotion() {
        // Seven columns with padding on both sides and six gaps between make 8 margins across, so
        // each cell is (width − 8m) / 7. Three rows need 2m of vertical spacing twice plus m of
        // padding top and bottom, which is 6m. At 1080 px with m = 36, cells are 113 px and the
        // pager is 113 × 3 + 216 = 555 px.
        int width = DisplayUtils.getScreenWidthPixels(getActivity()); //手机屏幕整体宽度
        int marginwidth = DisplayUtils.dp2px(getActivity(), 12);
        int pagerHeight = (width - marginwidth * 8) / 7 * 3 + marginwidth * 6; // 行间距 12 dp
        int imgWidth = (width - marginwidth * 8) / 7;
        //  加载表情
        List<GridView> gridViews = new ArrayList<>();
        List<String> emotionNames = new ArrayList<>();

        // Keys are paged in groups of 20, in the map's iteration order. 45 keys give three pages
        // holding 20, 20 and 5, with the last partial group added after the loop.
        for (String key : EmotionUtils.EMOTION_MAP.keySet()) {
            //添加到当前表情集合
            emotionNames.add(key);

            if (emotionNames.size() == 20) {
                GridView gridView = createEmotionGridView(emotionNames, width, marginwidth, imgWidth, pagerHeight);
                gridViews.add(gridView);
                // 重新冲洗实例化
                emotionNames = new ArrayList<>();
            }
        }
        if (emotionNames.size() > 0) {
            GridView gridView = createEmotionGridView(emotionNames, width, marginwidth, imgWidth, pagerHeight);
            gridViews.add(gridView);
        }
        //初始化指示器
        indicatorView.initIndicator(gridViews.size());
        indicatorView.setVisibility(View.VISIBLE);
        mVpEmotion.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = mVpEmotion.getLayoutParams();
        layoutParams.height = pagerHeight;
        mVpEmotion.setLayoutParams(layoutParams);
        EmotionViewPagerAdapter adapter = new EmotionViewPagerAdapter(getContext(), gridViews);
        mVpEmotion.setAdapter(adapter);

        //监听ViewPager滑动事件
        mVpEmotion.clearOnPageChangeListeners();
        mVpEmotion.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //之前的位置
            private int oldPagerPos = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //切换指示器
                indicatorView.playByStartPointToNext(oldPagerPos, position);
                //更新之前的位置
                oldPagerPos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * The spacing and padding set here use the same margin that initEmotion's size formula
     * assumes: m padding on all sides, m between columns, 2m between rows.
     */
    private GridView createEmotionGridView(List<String> emotionNames, int gvWidth, int padding, int imgWidth, int height) {
        //创建GridView
        GridView gridView = new GridView(getActivity());
        gridView.setSelector(android.R.color.transparent);
        gridView.setNumColumns(7);
        gridView.setPadding(padding, padding, padding, padding);
        //提前水平方向的间距
        gridView.setHorizontalSpacing(padding);
        gridView.setVerticalSpacing(padding * 2);
        gridView.setLayoutParams(new ViewGroup.LayoutParams(gvWidth, height));
        EmotionGridViewAdapter gridViewAdapter = new EmotionGridViewAdapter(getActivity(), emotionNames, imgWidth);
        gridView.setAdapter(gridViewAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EmotionGridViewAdapter adapter = (EmotionGridViewAdapter) parent.getAdapter();
                //删除图标是最后一个
                if (position == adapter.getCount() - 1) {
                    // 如果删除时光标所在位置有表情符，则删除该表情符；否则按系统默认的删除键执行删除操作
                    mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                } else {
                    //根据键获取值
                    String key = (String) adapter.getItem(position);
                    //获取EditText光标所在位置
                    Editable editable = mEditText.getEditableText();
                    int sourceIndex = mEditText.getSelectionStart();
                    if (sourceIndex >= 0 && sourceIndex < editable.length()) {
                        editable.insert(sourceIndex, key);
                    } else {
                        editable.append(key);
                    }
                }
            }
        });
        return gridView;
    }

    @Override
    public void replyCommentSuccess() {
        // The flag is set first so the dismissal below doesn't prompt. dismissAllowingStateLoss
        // also works after the host has saved its state. Only a CommentDetailActivity host is
        // notified.
        isSubmitSuccess = true;
        deleteReplyComment();
        dismissAllowingStateLoss();
        if(getActivity() != null && getActivity() instanceof CommentDetailActivity){
            ((CommentDetailActivity)getActivity()).postSuccess();
        }
    }

    @Override
    public void replyPostSuccess() {
        // Same sequence as replyCommentSuccess, but the post draft row is deleted and only a
        // TopicActivity host is notified.
        isSubmitSuccess = true;
        deleteReplyPost();
        dismissAllowingStateLoss();
        if(getActivity() != null && getActivity() instanceof TopicActivity){
            ((TopicActivity)getActivity()).replyPostSuccess();
        }
    }

    private void initView(View view) {
        //标题
        mTitleContainer = view.findViewById(R.id.rl_dialog_reply_title);
        mTvCancel = view.findViewById(com.torvenix.forum.R.id.tv_cancel);
        mTitleSubmit = view.findViewById(R.id.tv_dialog_reply_submit_title);

        mEditContainer = view.findViewById(R.id.rl_dialog_reply_edit_frame);
        mEditText = view.findViewById(R.id.et_dialog_reply);
        mIvEnlarge = view.findViewById(R.id.iv_dialog_reply_enlarge);
        mTvPublish = view.findViewById(R.id.tv_dialog_reply_submit);
        mIvFace = view.findViewById(com.torvenix.forum.R.id.iv_dialog_reply_face);
        mIvPic = view.findViewById(R.id.iv_dialog_reply_pic);
        mIvBold = view.findViewById(R.id.iv_dialog_reply_bold);
        mIvGame = view.findViewById(R.id.iv_dialog_reply_game);
        mIvSubject = view.findViewById(R.id.iv_dialog_reply_subject);
        mIvAt = view.findViewById(com.torvenix.forum.R.id.iv_dialog_reply_at);

        mVpEmotion = view.findViewById(com.torvenix.forum.R.id.vp_emotion);
        indicatorView = view.findViewById(com.torvenix.forum.R.id.indicator_view_emoji);
        photoPickerView = view.findViewById(R.id.rv_photoPicker);

        // Order matters: listeners and the TextWatcher come first, because initData may call
        // setText with a draft and that must reach editChange. The photo adapter and mode data
        // follow, and the OSS client is built last.
        initView();
        initPhotoPicker();
        initData();
        initOSSService();
    }

    private void initOSSService() {
        // The client's callbacks update the UI, so both branches below hand their work to
        // photoPickerView.post, which runs it on the UI thread.
        ossService = OssServiceUtils.initOSS(getContext(), endpoint, bucket);
        ossService.setPutImageListener(new OssServiceUtils.onOssAsyncPutImageListener() {
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                BmLogUtils.eTag("ReplyCommentDialogFragment", "oss put img error");
                if (photoPickerView != null) {
                    photoPickerView.post(() -> BMToast.showSingleToast(photoPickerView.getContext(), "图片上传失败"));
                }
            }

            @Override
            public void onSuccess(String isAppend, PutObjectRequest request, PutObjectResult result) {
                // The public URL is a fixed host plus the object key, which is the random name
                // chosen in uploadReplyPostImg. For "w_1080@h_1920", "w_" is at 0 and "@" at 6,
                // giving width "1080"; "h_" is at 7, giving height "1920".
                String imageUrl = "http://image.forum.example/" + request.getObjectKey();
                int start = isAppend.indexOf("w_");
                int end = isAppend.indexOf("@");
                int start1 = isAppend.indexOf("h_");
                String mImgWidth = isAppend.substring(start + 2, end);
                String mImgHeight = isAppend.substring(start1 + 2);

                if (photoPickerView != null) {
                    photoPickerView.post(new Runnable() {
                        @Override
                        public void run() {
                            // The new AuditImage is linked to the post draft row when one exists,
                            // and uses the same URL as both display and upload address.
                            if (mAdapter != null) {
                                AuditImage picVo = new AuditImage();
                                if(mReplyTable != null){
                                    picVo.setAuditReplyId(mReplyTable.id);
                                }
                                picVo.setI_img_url(imageUrl);
                                picVo.setI_width(mImgWidth);
                                picVo.setI_height(mImgHeight);
                                picVo.setI_upload_image_url(imageUrl);
                                mAdapter.addImg(picVo);
                            }
                        }
                    });
                }
            }
        });
    }

    private void initPhotoPicker() {
        mChoosedPhotos = new ArrayList<>();
        // Three-column vertical staggered grid. mChoosedPhotos is handed to the adapter and is the
        // list that submitReply, the nine-image limit and the cancel button read from.
        photoPickerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new ReplyCommentPhotoPickAdapter(getActivity(), this, mChoosedPhotos);
        photoPickerView.setAdapter(mAdapter);
    }

    private void loadReplyCommentDraft() {
        if (b_comment_id != null) {
            // greenDAO's unique() returns null when no row matches and throws when more than one
            // does. When a draft is found, the flag is set before setText so editChange restores
            // its spans.
            mCommTable = commTableDao.queryBuilder().where(AuditCommTableDao.Properties.B_comment_id.eq(b_comment_id)).unique();
        }

        if (mCommTable != null && mEditText != null) {
            isLoadCommentDraft = true;
            mEditText.setText(mCommTable.getB_comment_content());
        }

    }

    private void loadReplyPostDraft() {
        if (topicId != null) {
            // With no row for the topic, the table is trimmed and an empty row is saved at once,
            // so in post mode mReplyTable is never null and uploaded images can carry its id. A
            // row with empty content leaves the editor empty and isLoadPostDraft false.
            mReplyTable = replyTableDao.queryBuilder().where(AuditReplyTableDao.Properties.B_post_id.eq(topicId)).unique();
        }
        if(mReplyTable != null){
            if (mEditText != null && !TextUtils.isEmpty(mReplyTable.getReply_content())) {
                isLoadPostDraft = true;
                mEditText.setText(mReplyTable.getReply_content());
            }
        } else {
            initReplyDraftNum();
            mReplyTable = new AuditReplyTable();
            replyTableDao.save(mReplyTable);
        }

    }

    private void initView() {
        // Enlarging makes the window fill the screen and gives the edit area height 0 with weight
        // 1, so it takes the remaining space. The title bar and its submit button replace the
        // enlarge and publish buttons.
        mIvEnlarge.setOnClickListener(v -> {
            if (getDialog() == null) {
                return;
            }
            Window window;
            window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            LinearLayout.LayoutParams editParams = (LinearLayout.LayoutParams) mEditContainer.getLayoutParams();
            editParams.height = 0;
            editParams.weight = 1;
            mEditContainer.setLayoutParams(editParams);
            isFullScreen = true;
            mTitleContainer.setVisibility(View.VISIBLE);
            mIvEnlarge.setVisibility(View.GONE);
            mTvPublish.setVisibility(View.GONE);
        });

        mIvFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                // If the emoji panel is showing, it is hidden and the keyboard shown. Otherwise
                // the keyboard is hidden first, and the panel is rebuilt and shown 100 ms later.
                if (mVpEmotion.isShown()) {
                    mVpEmotion.setVisibility(View.GONE);
                    indicatorView.setVisibility(View.GONE);
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(mEditText,0);
                    }
                } else {
                    //输入法是否处于弹出状态
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
                    }
                    mIvFace.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initEmotion();
                        }
                    },100);

                }


            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel returns the window to the bottom sheet set in onStart and reverses each
                // change made by the enlarge handler.
                if (getDialog() == null) {
                    return;
                }
                Window window;
                window = getDialog().getWindow();
                window.setBackgroundDrawable(new ColorDrawable(0));
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
                LinearLayout.LayoutParams editParams = (LinearLayout.LayoutParams) mEditContainer.getLayoutParams();

                // The edit area is 250 dp with photos and 130 dp without. Without a context, fixed
                // pixel values of 500 and 220 stand in.
                if(getContext() != null){
                    if(mChoosedPhotos != null && mChoosedPhotos.size() > 0){
                        editParams.height = UIUtil.dip2px(getContext(), 250);
                    } else {
                        editParams.height = UIUtil.dip2px(getContext(), 130);
                    }
                } else {
                    if(mChoosedPhotos != null && mChoosedPhotos.size() > 0){
                        editParams.height = 500;
                    } else {
                        editParams.height = 220;
                    }
                }


                editParams.weight = 0;
                mEditContainer.setLayoutParams(editParams);
                isFullScreen = false;
                mTitleContainer.setVisibility(View.GONE);
                mIvEnlarge.setVisibility(View.VISIBLE);
                mTvPublish.setVisibility(View.VISIBLE);
            }
        });


        // Focus and the keyboard request run 100 ms after set-up rather than at once. The keyboard
        // is skipped when BmGlideUtils.checkContext returns true for the context.
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEditText.requestFocus();
                if (!BmGlideUtils.checkContext(getContext())) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(mEditText,0);
                    }
                }
            }
        }, 100);

        mEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the text closes the emoji panel so the keyboard can take its place.
                if (mVpEmotion.isShown()) {
                    mVpEmotion.setVisibility(View.GONE);
                    indicatorView.setVisibility(View.GONE);
                }
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change is logged along with its start, before and count values.
                BmLogUtils.eTag("replycomment", "start: " + start + ", before: " + before + ", count: " + count);
                editTextStart = start;
                editTextCount = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                editChange(s);
            }
        });

        mIvAt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ReplyAddUserActivity.class);
                startActivityForResult(intent, ADD_USER);
            }
        });

        mIvSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ReplyAddPostActivity.class);
                startActivityForResult(intent, ADD_POST);
            }
        });

        mIvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without both storage permissions, a request with code 112 is made and nothing
                // else happens; the picker opens only on a later tap.
                if (!PermissionsUtils.getInstance().hasPermissions(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    PermissionsUtils.getInstance().requestPermissions(getActivity(), ChannelUtils.getAppName(getContext()) + "申请存储权限", 112, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                } else {
                    List<String> selectedPaths = new ArrayList<>();
                    for (AuditImage aut : mChoosedPhotos) {
                        selectedPaths.add(aut.getI_img_url());
                    }
                    // At most nine images in total: with 7 already chosen, surplus is 2 and goes
                    // to maxSelectable. With 9 chosen, only a toast is shown.
                    int surplus = 9 - selectedPaths.size();
                    if (surplus < 1) {
                        BMToast.show(getActivity(), "最多只能选择9张图片");
                    } else {
                        Matisse.from(ReplyCommentDialogFragment.this)
                                .choose(MimeType.ofImage(), true) // 选择 mime 的类型
                                .countable(true)
                                .capture(true)
                                .captureStrategy(new CaptureStrategy(true, getActivity().getPackageName() + ".MyFileProvider"))
                                .maxSelectable(surplus) // 图片选择的最多数量
                                .gridExpectedSize(getResources().getDimensionPixelSize(com.torvenix.forum.R.dimen.grid_expected_size))
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .thumbnailScale(0.85f)
                                .imageEngine(new GlideEngine())
                                .forResult(CHOOSE_PICTURE);
                    }
                }
            }
        });

        mIvGame.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), AddAppActivity.class);
            startActivityForResult(intent, ADD_GAME);
        });

        mIvBold.setOnClickListener(v -> {
            // The state flips on every tap, and the icon shows the new state.
            isBold = !isBold;

            int start = mEditText.getSelectionStart();
            if (start < 0) {
                start = 0;
            }
            int end = mEditText.getSelectionEnd();
            if (end < 0) {
                end = 0;
            }

            if (isBold) {
                mIvBold.setImageDrawable(getResources().getDrawable(R.drawable.dz_rich_bold_selected));
                // Turning bold on styles only a non-empty selection right away; with a bare cursor
                // it just arms isBold for later typing.
                if(start != end){
                    StyleSpan span = new StyleSpan(Typeface.BOLD);
                    mEditText.getEditableText().setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            } else {
                mIvBold.setImageDrawable(getResources().getDrawable(R.drawable.ic_reply_bold));

                if(start != end){
                    Editable editable = mEditText.getEditableText();
                    StyleSpan[] styleSpans = editable.getSpans(0, mEditText.getText().length(), StyleSpan.class);
                    for (StyleSpan styleSpan : styleSpans) {
                        int spanStart = editable.getSpanStart(styleSpan);
                        int spanEnd = editable.getSpanEnd(styleSpan);
                        // Each StyleSpan that overlaps the selection is removed, and its parts
                        // outside the selection are re-added as bold. For a span [2,10) and
                        // selection [4,6), the result is bold on [2,4) and [6,10). A span lying
                        // wholly inside the selection disappears.
                        if(end > spanStart && start < spanEnd){
                            if(start < spanStart){
                                // 选中区域的左边和span的左边存在交叉
                                if(end < spanEnd){
                                    // 存在一半的交叉
                                    editable.removeSpan(styleSpan);
                                    StyleSpan span2 = new StyleSpan(Typeface.BOLD);
                                    editable.setSpan(span2, end, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } else {
                                    // 有交叉, 但是包含全部span
                                    editable.removeSpan(styleSpan);
                                }
                            } else if(start > spanStart) {
                                // 选中区域的左边在span内部
                                if(end < spanEnd){
                                    // 存在一半的交叉
                                    editable.removeSpan(styleSpan);

                                    StyleSpan span3 = new StyleSpan(Typeface.BOLD);
                                    editable.setSpan(span3, spanStart, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                    StyleSpan span2 = new StyleSpan(Typeface.BOLD);
                                    editable.setSpan(span2, end, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } else {
                                    // 有交叉, 但是包含span右边
                                    editable.removeSpan(styleSpan);

                                    StyleSpan span3 = new StyleSpan(Typeface.BOLD);
                                    editable.setSpan(span3, spanStart, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            } else {
                                // 完全包含

                                if(end < spanEnd){
                                    // 存在一半的交叉,
                                    editable.removeSpan(styleSpan);

                                    StyleSpan span2 = new StyleSpan(Typeface.BOLD);
                                    editable.setSpan(span2, end, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                } else {
                                    editable.removeSpan(styleSpan);
                                }

                            }
                        }

                    }
                }

            }
        });

        // throttleFirst ignores further taps within 3 seconds of an accepted one, so a quick
        // double tap sends a single reply. The title submit works the same way.
        RxView.clicks(mTvPublish)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(o -> submitReply());

        RxView.clicks(mTitleSubmit)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(o -> submitReply());

    }


    private void editChange(Editable editable) {
        // Steps run in a fixed order on the range [editTextStart, editTextStart + editTextCount)
        // that onTextChanged recorded: bold, label image, draft spans, then emoji image.
        if (isBold) {
            StyleSpan span = new StyleSpan(Typeface.BOLD);
            editable.setSpan(span, editTextStart, editTextStart + editTextCount, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The text just inserted; a pure deletion has count 0 and gives "".
        String sourceStr = mEditText.getText().subSequence(editTextStart, editTextStart + editTextCount).toString();


        // Only the insertion that directly follows an app, post or user pick is turned into an
        // image span, and the cursor is moved past it.
        if (isAddGamePostUser) {
            ImageSpan imageSpan = SpanStringUtils.getGamePostUserImageSpan(getContext(), mEditText, sourceStr);
            if (imageSpan != null) {
                editable.setSpan(imageSpan, editTextStart, editTextStart + editTextCount, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mEditText.setSelection(editTextStart + editTextCount);
            }
            isAddGamePostUser = false;
        }

        // 草稿加载后按保存的位置恢复加粗和图片span
        String draftStr = null;
        // When setText loads a draft, the change covers the whole text from 0, so sourceStr is the
        // full content and the saved offsets index straight into it. Post drafts are checked
        // before comment drafts, and each flag is cleared after use.
        if (isLoadPostDraft && mReplyTable != null) {
            draftStr = mReplyTable.getReplyContentSpans();
            isLoadPostDraft = false;
        } else if (isLoadCommentDraft && mCommTable != null) {
            draftStr = mCommTable.getCommentContentSpans();
            isLoadCommentDraft = false;
        }

        if (!TextUtils.isEmpty(draftStr)) {

            // The saved string holds "type,start,end;" entries. "0,2,8;1,10,50;" puts bold on
            // [2,8) and an image span over [10,50), built from that slice of the text. Offsets
            // that fail to parse become -1, and the entry is skipped.
            String[] spans = draftStr.split(";");
            for (int i = 0; i < spans.length; i++) {
                String span = spans[i];

                String[] curSpan = span.split(",");

                String type = curSpan[0];
                int sIndex = CommonUtils.getStringToInt(curSpan[1], -1);
                int eIndex = CommonUtils.getStringToInt(curSpan[2], -1);
                if (TextUtils.equals("0", type) && sIndex != -1 && eIndex != -1) {
                    StyleSpan span2 = new StyleSpan(Typeface.BOLD);
                    editable.setSpan(span2, sIndex, eIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (TextUtils.equals("1", type) && sIndex != -1 && eIndex != -1) {
                    String draft = sourceStr.substring(sIndex, eIndex);

                    ImageSpan imageSpan = SpanStringUtils.getGamePostUserImageSpan(getContext(), mEditText, draft);
                    editable.setSpan(imageSpan, sIndex, eIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }


            }
        }


        //替换
        ImageSpan emotionImageSpan = SpanStringUtils.getEmotionImageSpan(getContext(), mEditText, sourceStr);
        // When the inserted text is an emoji key, an image span covers it and the cursor moves to
        // its end.
        if (emotionImageSpan != null) {
            editable.setSpan(emotionImageSpan, editTextStart, editTextStart + editTextCount, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mEditText.setSelection(editTextStart + editTextCount);
        }
    }

    /**
     * Loading and error callbacks from ReplyCommentView are left empty, so no progress or error UI
     * is shown here.
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {

    }

    private void submitReply() {
        // The HTML text comes first, followed by one image label per chosen photo, in list order.
        String editContent = boldSpanToHtml(mEditText.getText());
        StringBuilder sb = new StringBuilder(editContent);
        for (AuditImage pairs : mChoosedPhotos) {
            String url = pairs.getI_img_url();
            String w = pairs.getI_width();
            String h = pairs.getI_height();
            String imageLabel = getImageLabel(url, w, h);
            sb.append(imageLabel);
        }

        // Both comment modes make the same call; by_user_id is only non-null in
        // TYPE_REPLY_COMMENT_COMMENT mode. Post mode passes "" as its first argument.
        if (TYPE_REPLY_COMMENT.equals(mTag)) {
            replCommentPresenter.addReplyComment(b_reply_comments_id, b_comment_id, sb.toString(), state, by_user_id);
        } else if (TYPE_REPLY_COMMENT_COMMENT.equals(mTag)) {
            replCommentPresenter.addReplyComment(b_reply_comments_id, b_comment_id, sb.toString(), state, by_user_id);
        } else if (TYPE_REPLY_POST.equals(mTag)) {
            replCommentPresenter.addReplyPost("", topicId, sb.toString());
        }
    }

    public void showSaveDialog() {
        String commentContent = mEditText.getText().toString();
        // Text that is empty or only whitespace is never offered for saving; any loaded draft rows
        // are deleted instead.
        if (TextUtils.isEmpty(commentContent) || TextUtils.isEmpty(commentContent.trim())) {
            deleteReplyComment();
            deleteReplyPost();
            return;
        }
        BmCommonDialog commonDialog = BMDialogUtils.getDialogTwoBtn(getActivity(), "是否保存草稿?", "不保存",
                "保存", ((dialog, which) -> {
                    // The right button saves and the middle one discards; both act only in
                    // TYPE_REPLY_COMMENT and TYPE_REPLY_POST modes. The prompt can't be cancelled
                    // by back or an outside tap, so one button must be pressed.
                    if (which == BmCommonDialog.RIGHT_VIEW) {
                        Editable editable = mEditText.getEditableText();
                        if(TYPE_REPLY_COMMENT.equals(mTag)){
                            saveReplyComment(editable);
                        } else if(TYPE_REPLY_POST.equals(mTag)){
                            saveReplyPost(editable);
                        }

                    } else if(which == BmCommonDialog.MIDDLE_VIEW){
                        if(TYPE_REPLY_COMMENT.equals(mTag)){
                            deleteReplyComment();
                        } else if(TYPE_REPLY_POST.equals(mTag)){
                            deleteReplyPost();
                        }
                    }
                }));
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setCancelable(false);
        commonDialog.show();
    }

    /**
     * Does nothing when no comment draft row was loaded.
     */
    private void deleteReplyComment() {
        if(mCommTable != null){
            commTableDao.delete(mCommTable);
        }
    }

    private void deleteReplyPost() {

        // Does nothing outside post mode, where mReplyTable stays null.
        if(mReplyTable != null){
            replyTableDao.delete(mReplyTable);
        }

    }



    private void saveReplyComment(Editable editable) {
        // A new entity is built from the current text and spans. When a draft exists, it reuses
        // that row's id, so update overwrites it.
        AuditCommTable commTable = new AuditCommTable();
        commTable.setB_comment_content(editable.toString());
        commTable.setB_comment_id(Long.valueOf(b_comment_id));
        String commentContentSpans = parseSaveSpanStr(editable);
        commTable.setCommentContentSpans(commentContentSpans);
        if(mCommTable != null){
            commTable.setId(mCommTable.getId());
            commTableDao.update(commTable);
        } else {
            List<AuditCommTable> auditCommTables = commTableDao.queryBuilder().build().list();
            // New drafts are capped at five: with five or more rows, the first row the query
            // returns is deleted before saving.
            if(auditCommTables.size() >= 5){
                AuditCommTable first = auditCommTables.get(0);
                commTableDao.delete(first);
            }
            commTableDao.save(commTable);
        }
    }


    /**
     * Saves text, span offsets and topic id. With an existing row, the same id is kept and update
     * replaces it; otherwise the table is trimmed and a new row is inserted.
     */
    private void saveReplyPost(Editable editable) {
        if (mEditText == null) {
            return;
        }
        AuditReplyTable replyTable = new AuditReplyTable();
        if(mReplyTable == null){
            replyTable.setB_post_id(topicId);
            replyTable.setReply_content(editable.toString());

            // greenDAO reset methods drop the cached to-many lists, so the next read queries the
            // related rows again.
            replyTable.resetAuditImages();
            replyTable.resetAuditApps();

            String replyContentSpans = parseSaveSpanStr(editable);
            replyTable.setReplyContentSpans(replyContentSpans);

            initReplyDraftNum();
            replyTableDao.save(replyTable);
        } else {
            replyTable.setId(mReplyTable.getId());
            replyTable.setB_post_id(topicId);
            replyTable.setReply_content(editable.toString());
            String replyContentSpans = parseSaveSpanStr(editable);
            replyTable.setReplyContentSpans(replyContentSpans);
            replyTable.resetAuditImages();
            replyTable.resetAuditApps();
            replyTableDao.update(replyTable);
        }

    }

    /**
     * Deletes the first row the query returns only when exactly five exist. It is called before
     * each new post draft is inserted, which keeps the table at five rows or fewer.
     */
    public void initReplyDraftNum() {
        List<AuditReplyTable> replyTables = replyTableDao.queryBuilder().build().list();
        if(replyTables.size() == 5){
            replyTableDao.delete(replyTables.get(0));
        }
    }

    /**
     * Lists every StyleSpan as type 0 and then every ImageSpan as type 1, in the "type,start,end;"
     * form that editChange parses. Bold on [0,3) and a label image on [5,45) give "0,0,3;1,5,45;".
     * Text without spans gives "".
     */
    public String parseSaveSpanStr(Editable s) {
        StringBuilder sb = new StringBuilder();
        int length = s.length();

        StyleSpan[] styleSpans = s.getSpans(0, length, StyleSpan.class);
        for (StyleSpan span : styleSpans) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            sb.append("0,");
            sb.append(start);
            sb.append(",");
            sb.append(end);
            sb.append(";");
        }

        ImageSpan[] imageSpans = s.getSpans(0, s.length(), ImageSpan.class);
        for (ImageSpan emotionSpan : imageSpans) {
            int start = s.getSpanStart(emotionSpan);
            int end = s.getSpanEnd(emotionSpan);
            sb.append("1,");
            sb.append(start);
            sb.append(",");
            sb.append(end);
            sb.append(";");
        }


        return sb.toString();
    }
}
