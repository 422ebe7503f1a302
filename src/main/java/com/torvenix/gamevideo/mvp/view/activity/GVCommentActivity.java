/*
 * Shows a video's comment sheet: it pages through hot and ordinary comments from the presenter,
 * lets the user post a comment or reply, and adds @-user labels and emoji to the input box.
 * initView reads the intent extras and registers with EventBus. initData then builds both adapters
 * and calls getData, whose result comes back through commentsRefreshView. The reply target is kept
 * in replyComments and replys, set by list clicks or EventBus posts and cleared by the layout
 * listener added in onResume. A successful send clears both lists and reloads from offset zero.
 * The next load then posts a count event chosen by the commentType extra.
 */
package com.torvenix.gamevideo.mvp.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellanix.basecommonlib.download.StringUtils;
import com.pellanix.basecommonlib.entity.AddUserBean;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.DisplayUtils;
import com.pellanix.basecommonlib.utils.EmotionUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SpanStringUtils;
import com.pellanix.basecommonlib.utils.SystemUtil;
import com.pellanix.basecommonlib.widget.EmojiIndicatorView;
import com.pellanix.basecommonlib.widget.emotionView.adapter.EmotionGridViewAdapter;
import com.pellanix.basecommonlib.widget.emotionView.adapter.EmotionViewPagerAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVCommentReply;
import com.torvenix.gamevideo.bean.GVCommentTag;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVHomeCommentsBean;
import com.torvenix.gamevideo.bean.GVHotOrdComments;
import com.torvenix.gamevideo.event.GVRefreshCommentFromFavoriteEvent;
import com.torvenix.gamevideo.event.GVReleaseCommentFromSearchEvent;
import com.torvenix.gamevideo.event.RefreshCommentEvent;
import com.torvenix.gamevideo.event.ReleaseCommentEvent;
import com.torvenix.gamevideo.event.VideoFromCommentEvent;
import com.torvenix.gamevideo.event.VideoGameEvent;
import com.torvenix.gamevideo.interfaces.HttpBack;
import com.torvenix.gamevideo.mvp.contract.GVCommentContract;
import com.torvenix.gamevideo.mvp.presenter.GVCommentPresenter;
import com.torvenix.gamevideo.mvp.view.activity.base.BaseGameVideoActivity;
import com.torvenix.gamevideo.mvp.view.adapter.GVCommentAllAdapter;
import com.torvenix.gamevideo.mvp.view.adapter.GVCommentHotAdapter;
import com.torvenix.gamevideo.utils.MyUtil;
import com.torvenix.gamevideo.utils.SoftKeyboardUtil;
import com.torvenix.gamevideo.weiget.LabelViewGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * <p>
 * {@link GVCommentActivity}
 *
 * 评论回复
 * </p>
 */
public class GVCommentActivity extends BaseGameVideoActivity implements GVCommentContract.View {
    /**
     * Start offset and inserted length from the last onTextChanged call; editChange uses them to
     * find the text just typed or inserted.
     */
    private int mEditTextStart;
    private int mEditTextCount;
    /**
     * Set by getUserInfo just before it inserts a user label, so the next editChange tries a user
     * ImageSpan; editChange clears it after one use.
     */
    private boolean isAddUser;
    RecyclerView commentHotRv, commentAllRv;
    LinearLayoutManager hotRvLayoutManager, allRvLayoutManager;
    LabelViewGroup commentFlagRv;
    RelativeLayout root;
    RelativeLayout commentBg;
    View timeOut, error;
    //标签
    List<GVCommentTag> tags = new ArrayList<>();
    //热评
    List<GVHotOrdComments> hot_comments = new ArrayList<>();
    //所有评论
    List<GVHotOrdComments> all_comments = new ArrayList<>();
    /**
     * First-level comment being replied to. It is only used when replys is null, because the send
     * handler checks replys first.
     */
    GVHotOrdComments replyComments;
    /**
     * Second-level reply target set by replysReply. It takes priority over replyComments when
     * sending.
     */
    GVCommentReply replys;
    GVCommentHotAdapter commentHotAdapter;
    GVCommentAllAdapter commentAllAdapter;
    GVCommentContract.Persenter gvCommentP;
    //快速点击的时间
    long mExitTime;
    /**
     * Total comment count taken from the first page of a load. It is sent in the refresh events
     * after a post.
     */
    private int allCommentCount;
    /**
     * Page size passed to videoComments; the offset is the number of ordinary comments already in
     * commentAllAdapter.
     */
    int pageSize = 10;
    ImageView commentHotIv;
    ImageView commentAllIv;
    EmojiIndicatorView indicatorView;
    ViewPager mVpEmotion;
    ImageView commentColse;
    SmartRefreshLayout commentRefresh;
    LinearLayout emptyData;
    /**
     * Set after a successful send so the following commentsRefreshView posts a count event to the
     * screen that opened this one.
     */
    boolean sendEventBus;
    TextView commentAllCount;
    EditText inputEdit;
    ImageView commentSend;
    ImageView replyAt;
    ImageView replyFace;
    /**
     * Counts layout changes where the keyboard no longer covers the window. Only the second and
     * later ones reset the reply target.
     */
    int windowCount;
    /**
     * Makes sure onResume adds the decor layout-change listener only once, even though onResume
     * runs many times.
     */
    private boolean layoutListenerAdded;
    /**
     * Intent extras. position is passed to Integer.parseInt when events are posted, and
     * commentType picks the event type.
     */
    String video_id, position, commentType;


    @Override
    protected void initView() {
        //设置状态栏透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //注册订阅者
        EventBus.getDefault().register(this);
        // The presenter must exist before findView and initData, because the send handlers and the
        // adapters use gvCommentP.
        gvCommentP = new GVCommentPresenter(this,this);
        video_id = getIntent().getStringExtra("video_id");
        position = getIntent().getStringExtra("position");
        //从哪里进来的界面
        commentType = getIntent().getStringExtra("commentType");
        View rootView = getWindow().getDecorView();
        final View contentView;
        contentView = findViewById(android.R.id.content);
        // The global layout listener pads the content view above the soft keyboard, so the input
        // row stays visible.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(getGlobalLayoutListener(rootView, contentView));
        findView();
    }

    private ViewTreeObserver.OnGlobalLayoutListener
            getGlobalLayoutListener(final View rootView, final View contentView) {
        // Runs on every global layout pass. It compares the full screen height with the bottom of
        // the visible frame, which shrinks while the keyboard is up.
        return () -> {

            final android.graphics.Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            Context context = rootView.getContext();

            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Example: heightPixels 2340 and visible bottom 1500 give a difference of 840, so the
            // content gets 840 px of bottom padding.
            int heightDifference = dm.heightPixels - r.bottom;

            if (heightDifference != 0) {
                // Padding is only set when it changes. setPadding causes a new layout pass, and
                // that pass calls this listener again.
                if (contentView.getPaddingBottom() != heightDifference) {
                    contentView.setPadding(0, 0, 0, heightDifference);
                }
            } else {
                if (contentView.getPaddingBottom() != 0) {
                    contentView.setPadding(0, 0, 0, 0);
                }
            }
        };
    }


    @SuppressLint("CheckResult")
    private void findView() {
        commentColse = findViewById(R.id.gv_comment_close);
        commentAllCount = findViewById(R.id.gv_comment_all_count);
        commentFlagRv = findViewById(R.id.gv_comment_flag);
        commentHotIv = findViewById(R.id.gv_comment_hot_iv);
        commentHotRv = findViewById(R.id.gv_comment_hot_rv);
        commentAllRv = findViewById(R.id.gv_comment_all_rv);
        emptyData = findViewById(R.id.gv_comment_empty_data);
        commentAllIv = findViewById(R.id.gv_comment_all_iv);
        commentBg = findViewById(R.id.gv_comment_gb);
        commentBg.setAlpha(0.9f);
        inputEdit = findViewById(R.id.gv_input_comment_edit);
        commentSend = findViewById(R.id.gv_input_comment_send);
        replyAt = findViewById(R.id.iv_dialog_reply_at);
        replyFace = findViewById(R.id.iv_dialog_reply_face);
        mVpEmotion = findViewById(R.id.vp_emotion);
        indicatorView = findViewById(R.id.indicator_view_emoji);
        timeOut = findViewById(R.id.gv_comment_timeout);
        timeOut.setAlpha(0.9f);
        error = findViewById(R.id.gv_comment_error);
        error.setAlpha(0.9f);
        root = findViewById(R.id.gv_comment_root);
        // Tapping the dimmed area outside the sheet closes it. throttleFirst ignores further taps
        // for 2 seconds.
        RxView.clicks(root)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> finish());
        commentRefresh = findViewById(R.id.gv_comment_refresh);
        // Pull-to-refresh is off; only load-more is used, and it asks for the next page from the
        // current offset.
        commentRefresh.setEnableRefresh(false);
        commentRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }
        });

        //关闭评论界面
        RxView.clicks(commentColse)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> finish());

        // Toggles the emoji panel. If the panel is showing, it hides it and brings the keyboard
        // back. Otherwise it hides the keyboard first.
        RxView.clicks(replyFace)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    //表情弹窗合集
                    if (mVpEmotion.isShown()) {
                        mVpEmotion.setVisibility(View.GONE);
                        indicatorView.setVisibility(View.GONE);
                        if (inputManager != null) {
                            inputManager.showSoftInput(inputEdit, 0);
                        }
                    } else {
                        if (inputManager != null) {
                            inputManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
                        }
                        // The panel is built 100 ms after the keyboard is asked to hide.
                        // initEmotion rebuilds every page each time it runs.
                        replyFace.postDelayed(() -> initEmotion(), 100);
                    }
                });

        RxView.clicks(replyAt)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    //@功能
                    Bundle bundle = new Bundle();
                    // Opens the user-picker route with an empty bundle. getUserInfo is the
                    // subscriber that inserts @ labels when a List of AddUserBean is posted.
                    ARouter.getInstance().build("/app/ReplyAddUserActivity").with(bundle).navigation();
                });

        // Tapping the input box hides the emoji panel so the keyboard can take its place.
        RxView.clicks(inputEdit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (mVpEmotion.isShown()) {
                        mVpEmotion.setVisibility(View.GONE);
                        indicatorView.setVisibility(View.GONE);
                    }
                });

        // Checks the text, picks the send path, and sends. Presses less than 2000 ms after the
        // last accepted one are ignored.
        commentSend.setOnClickListener(view -> {
            //防止快速点击
            if ((System.currentTimeMillis() - mExitTime) < 2000) {
                return;
            }
            mExitTime = System.currentTimeMillis();
            // 移除空格,中间的空格也去掉,换行符也计算在内
            String CommentInfo = inputEdit.getText().toString().trim();
            // Every space is removed before the length check. For example, "a b c" becomes "abc"
            // with 3 characters and is rejected as shorter than 5. Inserted @ labels are HTML text
            // in the box, so their markup counts toward the length.
            String infos = CommentInfo.replace(" ", "");
            if (TextUtils.isEmpty(infos) || infos.length() < 5) {
                BMToast.show(GVCommentActivity.this, "评论内容不能为空或小于5个字");
                return;
            }
            //过滤换行符,空格之后的文字
            String trim = StringUtils.replaceLineBlanks(CommentInfo);
            String trim2 = StringUtils.stringTokenizer(trim);
            // The text is rejected when both StringUtils checks fail on the cleaned text.
            if (!StringUtils.isChinese(trim2) && !StringUtils.judgeContainsStr(trim2)) {
                BMToast.show(GVCommentActivity.this, "评论不能为纯数字或者纯符号");
                return;
            }
            if (replys != null || replyComments != null) {
                if (TextUtils.isEmpty(trim2)) {
                    BMToast.show(GVCommentActivity.this, "回复内容为空");
                    return;
                }
            }
            if (TextUtils.isEmpty(trim2)) {
                BMToast.show(GVCommentActivity.this, "评论内容为空");
                return;
            }
            // Newlines are removed before @ labels are read. getAddedUser collects the ids, and
            // subUserLabel turns each label into a [call] marker.
            String msg = trim2.replaceAll("\n", "");
            String addUserId = getAddedUser(msg);
            String call = subUserLabel(msg);
            //回复二级评论
            if (replys != null) {
                // A second-level reply goes to the comment id of the reply object and to the user
                // who wrote it.
                sendComment(replys.getComment_id(), replys.getUser_id(), addUserId, call);
            } else {
                //回复一级评论
                if (replyComments != null) {
                    sendComment(String.valueOf(replyComments.getId()), replyComments.getUser_id(), addUserId, call);
                } else {
                    //发表一级评论
                    showProgressDialog(getString(R.string.requesting));
                    // With no reply target this posts a new top-level comment on video_id, with
                    // the device id from SystemUtil.
                    gvCommentP.sendComment(video_id, call, addUserId, SystemUtil.getIMEI(GVCommentActivity.this), new HttpBack<GVDataObject>() {
                        @Override
                        public void fail(String message) {
                            dismissProgressDialog();
                        }

                        @Override
                        public void success(GVDataObject data) {
                            BMToast.show(GVCommentActivity.this, data.getMsg());
                            // Both lists are cleared before getData, so the reload asks for offset
                            // 0. commentsRefreshView then treats it as a first page: it reads the
                            // count again and adds hot comments again.
                            commentAllAdapter.getData().clear();
                            commentHotAdapter.getData().clear();
                            inputEdit.setText("");
                            sendEventBus = true;
                            if (mVpEmotion.isShown()) {
                                mVpEmotion.setVisibility(View.GONE);
                                indicatorView.setVisibility(View.GONE);
                            }
                            InputMethodManager imm = (InputMethodManager) GVCommentActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(GVCommentActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                            }
                            //发完评论刷新一下
                            getData();
                            dismissProgressDialog();
                        }
                    });
                }
            }
        });

        // Both lists have nested scrolling turned off and no fixed size, so they can grow inside
        // the outer refresh layout.
        hotRvLayoutManager = new LinearLayoutManager(this);
        commentHotRv.setLayoutManager(hotRvLayoutManager);
        commentHotRv.setHasFixedSize(false);
        commentHotRv.setNestedScrollingEnabled(false);

        //底部评论列表
        allRvLayoutManager = new LinearLayoutManager(this);
        commentAllRv.setLayoutManager(allRvLayoutManager);
        commentAllRv.setHasFixedSize(false);
        commentAllRv.setNestedScrollingEnabled(false);

        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The inserted range is saved here because afterTextChanged's Editable does not
                // say where the change happened.
                mEditTextStart = i;
                mEditTextCount = i2;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                editChange(editable);
            }
        });
    }

    /**
     * Turns the text just inserted into an ImageSpan. Example: a four-character emoji name
     * inserted at index 5 is spanned over 5..9 and the cursor moves to 9. When isAddUser is set it
     * first tries a user-label span. It then always tries an emoji span on the same range.
     */
    private void editChange(Editable editable) {
        Editable editText = inputEdit.getText();
        String text = editText.subSequence(mEditTextStart, mEditTextStart + mEditTextCount).toString();
        if (isAddUser) {
            //处于@
            ImageSpan span = SpanStringUtils.getGvUserImageSpan(this, inputEdit, text);
            if (span != null) {
                // EXCLUSIVE_EXCLUSIVE keeps characters typed right next to the label out of the
                // span.
                editable.setSpan(span, mEditTextStart, mEditTextStart + mEditTextCount, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                inputEdit.setSelection(mEditTextStart + mEditTextCount);
            }
            isAddUser = false;
        }
        ImageSpan span = SpanStringUtils.getEmotionImageSpan(this, inputEdit, text);
        if (span != null) {
            editable.setSpan(span, mEditTextStart, mEditTextStart + mEditTextCount, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            inputEdit.setSelection(mEditTextStart + mEditTextCount);
        }
    }

    /**
     * Collects the data-user-id of each img tag with data-type bbcode-user. For example, two
     * labels for users 12 and 34 give "12,34,", with a trailing comma. Labels with an empty id are
     * skipped. Text with no labels gives "".
     */
    private String getAddedUser(String sb) {
        //解析html的字符串
        org.jsoup.nodes.Document doc = Jsoup.parse(sb);
        doc.outputSettings().prettyPrint(false);
        //添加@的用户id
        StringBuilder addUserids = new StringBuilder();
        for (Element element : doc.getElementsByTag("img")) {
            if (element.attr("data-type").trim().equals("bbcode-user")) {
                //添加了@,记录用户id
                String userid = element.attr("data-user-id");
                if (!TextUtils.isEmpty(userid)){
                    addUserids.append(userid).append(",");
                }
            }
        }
        return addUserids.toString();
    }

    /**
     * Asks for the next page from offset equal to the current ordinary-comment count. For example,
     * with 20 loaded it asks for offset 20 and size 10. An empty video_id becomes "-1" before the
     * request. commentAllAdapter must already exist, which is why initData creates the adapters
     * before calling this.
     */
    final void getData() {
        if (TextUtils.isEmpty(video_id)) {
            video_id = "-1";
        }
        gvCommentP.videoComments(video_id, commentAllAdapter.getData().size(), pageSize);
    }

    /**
     * Pages the emoji map into 7×3 grids and sizes the pager to fit. For example, a 1080 px screen
     * where 12 dp is 36 px gives an available width of 1080 − 288 = 792, 113 px cells, and a
     * height of 113×3 + 36×6 = 555 px.
     */
    private void initEmotion() {
        int screenWidthPixels = DisplayUtils.getScreenWidthPixels(this);
        //可用屏幕宽度
        int availableWidth = screenWidthPixels - DisplayUtils.dp2px(this, 12) * 8;
        //显示多少列
        int columns = 7;
        //显示多少行
        int rows = 3;
        //表情边框的大小
        int emotionBorderSize = availableWidth / columns;
        //表情间距的大小
        int emotionIconSize = DisplayUtils.dp2px(this, 12);
        //每页所占高度
        int indicatorViewHeight = emotionBorderSize * rows + emotionIconSize * 6;
        List<GridView> emotionViews = new ArrayList<>();
        List<String> emotionNames = new ArrayList<>();
        for (String emotionName : EmotionUtils.EMOTION_MAP.keySet()) {
            emotionNames.add(emotionName);
            //每页最后一格留给删除键
            if (emotionNames.size() == columns * rows - 1) {
                GridView gridView = createEmotionGridView(emotionNames, screenWidthPixels, emotionIconSize, emotionBorderSize, indicatorViewHeight);
                emotionViews.add(gridView);
                emotionNames = new ArrayList<>();
            }
        }
        // Any names left after the last full page form a final, shorter page.
        if (emotionNames.size() > 0) {
            GridView gridView = createEmotionGridView(emotionNames, screenWidthPixels, emotionIconSize, emotionBorderSize, indicatorViewHeight);
            emotionViews.add(gridView);
        }
        indicatorView.initIndicator(emotionViews.size());
        indicatorView.setVisibility(View.VISIBLE);
        //显示表情
        mVpEmotion.setVisibility(View.VISIBLE);
        //修改表情的高度
        ViewGroup.LayoutParams layoutParams = mVpEmotion.getLayoutParams();
        layoutParams.height = indicatorViewHeight;
        mVpEmotion.setLayoutParams(layoutParams);
        EmotionViewPagerAdapter emotionViewPagerAdapter = new EmotionViewPagerAdapter(this, emotionViews);
        mVpEmotion.setAdapter(emotionViewPagerAdapter);
        // Old listeners are removed first, because this method runs each time the panel opens.
        mVpEmotion.clearOnPageChangeListeners();
        mVpEmotion.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Remembers the previous page so the indicator can animate from that page to the new
            // one.
            int oldPagerPos = 0;

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageSelected(int newPagerPos) {
                //切换引导点
                indicatorView.playByStartPointToNext(oldPagerPos, newPagerPos);
                oldPagerPos = newPagerPos;
            }
        });
    }

    /**
     * Builds one emoji page. padding sets the inner padding and the horizontal spacing, and the
     * vertical spacing is twice that. itemWidth is the cell size given to the adapter.
     */
    private GridView createEmotionGridView(List<String> emotionNames, int gvWidth, int padding,
                                           int itemWidth, int gvHeight) {
        final GridView gridView = new GridView(this);
        gridView.setSelector(android.R.color.transparent);
        gridView.setNumColumns(7);
        gridView.setPadding(padding, padding, padding, padding);
        gridView.setHorizontalSpacing(padding);
        gridView.setVerticalSpacing(padding * 2);
        gridView.setLayoutParams(new ViewGroup.LayoutParams(gvWidth, gvHeight));
        EmotionGridViewAdapter adapter = new EmotionGridViewAdapter(this, emotionNames, itemWidth);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((adapterView, view, i, l) -> {
            EmotionGridViewAdapter adapter1 = ((EmotionGridViewAdapter) adapterView.getAdapter());
            // The adapter's last position is treated as delete; it sends a DEL key event to the
            // input box.
            if (i == adapter1.getCount() - 1) {
                //如果点击了最后一个回退按钮,则调用删除键事件
                inputEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            } else {
                //如果点击了表情,则添加到输入框中
                String emotionName = (String) adapter1.getItem(i);
                //获取当前光标位置,在指定位置上添加表情图片文本
                int curPosition = inputEdit.getSelectionStart();
                //构造一个Editable对象
                Editable oldEdit = inputEdit.getEditableText();
                //如果当前光标在文本内,插入表情
                if (curPosition >= 0 && curPosition < oldEdit.length()) {
                    // The emoji name is inserted at the cursor when it lies inside the text.
                    // Otherwise it is appended, which covers the cursor at the end or no cursor
                    // (-1). The text watcher then spans it.
                    oldEdit.insert(curPosition, emotionName);
                } else {
                    //否则就拼接
                    oldEdit.append(emotionName);
                }
            }
        });
        return gridView;
    }

    @Override
    protected int setLayout() {
        return R.layout.gv_activity_gvcomment;
    }


    /**
     * Handles one page result. A null result shows a toast if any comments are already loaded, and
     * otherwise a full-screen state. That state is timeout when there is no network and error when
     * there is.
     */
    @Override
    public void commentsRefreshView(GVHomeCommentsBean success) {
        commentRefresh.finishLoadMore();
        if (success == null && !BmNetWorkUtils.isNetworkAvailable()) {
            if (commentAllAdapter.getData().size() > 0 || commentHotAdapter.getData().size() > 0) {
                BMToast.show(this, getString(R.string.network_err));
            } else {
                timeOut.setVisibility(View.VISIBLE);
                error.setVisibility(View.GONE);
                commentBg.setVisibility(View.GONE);
            }
        } else if (success == null) {
            if (commentAllAdapter.getData().size() > 0 || commentHotAdapter.getData().size() > 0) {
                BMToast.show(this, getString(R.string.load_failure));
            } else {
                error.setVisibility(View.VISIBLE);
                timeOut.setVisibility(View.GONE);
                commentBg.setVisibility(View.GONE);
            }
        } else {
            commentBg.setVisibility(View.VISIBLE);
            timeOut.setVisibility(View.GONE);
            error.setVisibility(View.GONE);
            // Load-more stays on only while the server reports more pages.
            if (!success.isIs_more()) {
                commentRefresh.setEnableLoadMore(false);
            } else {
                commentRefresh.setEnableLoadMore(true);
            }
            if (success.getTags() == null) {
                List<GVCommentTag> tags = new ArrayList<>();
                success.setTags(tags);
            }
            // The count label and allCommentCount are only updated when no ordinary comments are
            // loaded yet, which means on a first page.
            if (commentAllAdapter != null && commentAllAdapter.getData().size() == 0) {
                allCommentCount = success.getVideo_comment_num();
                commentAllCount.setText(MyUtil.getDoubleNum(success.getVideo_comment_num()) + "条评论");
            }

            if (sendEventBus) {
                int type = -1;
                // Maps the commentType extra to an event. A value that matches no case leaves type
                // at -1, and no event is posted.
                switch (commentType) {
                    case "gameVideo":
                        type = 4;
                        break;
                    case "myplayFollow":
                        type = 1;
                        break;
                    case "myplayRelese":
                        type = 0;
                        break;
                    case "videoFrom":
                        type = 3;
                        break;
                    case "videoHome":
                        type = 2;
                        break;
                    case "favorite":
                        type = 6;
                        break;
                    case "search":
                        type = 5;
                        break;
                }
                // Types 0 and 1 share ReleaseCommentEvent and pass commentType as the status flag.
                // The others each post their own event class with the new count.
                switch (type) {
                    case 0:
                    case 1:
                        ReleaseCommentEvent releaseCommentEvent = new ReleaseCommentEvent();
                        releaseCommentEvent.setPosition(Integer.parseInt(position));
                        releaseCommentEvent.setCommentNum(allCommentCount);
                        releaseCommentEvent.setStatusFlag(commentType);
                        EventBus.getDefault().post(releaseCommentEvent);
                        break;
                    case 2:
                        RefreshCommentEvent refreshCommentEvent = new RefreshCommentEvent();
                        refreshCommentEvent.setPosition(Integer.parseInt(position));
                        refreshCommentEvent.setCommentNum(allCommentCount);
                        EventBus.getDefault().post(refreshCommentEvent);
                        break;
                    case 3:
                        VideoFromCommentEvent videoCenterCommentEvent = new VideoFromCommentEvent();
                        videoCenterCommentEvent.setCommentNum(allCommentCount);
                        EventBus.getDefault().post(videoCenterCommentEvent);
                        break;
                    case 4:
                        VideoGameEvent videoGameEvent = new VideoGameEvent();
                        videoGameEvent.setVideoId(video_id);
                        videoGameEvent.setPosition(Integer.parseInt(position));
                        videoGameEvent.setCommentNum(allCommentCount);
                        EventBus.getDefault().post(videoGameEvent);
                        break;
                    case 5:
                        GVReleaseCommentFromSearchEvent releaseCommentFromSearchEvent2 = new GVReleaseCommentFromSearchEvent();
                        releaseCommentFromSearchEvent2.setPosition(Integer.parseInt(position));
                        releaseCommentFromSearchEvent2.setCommentNum(allCommentCount);
                        EventBus.getDefault().post(releaseCommentFromSearchEvent2);
                        break;
                    case 6:
                        GVRefreshCommentFromFavoriteEvent releaseCommentFromFavoriteEvent2 = new GVRefreshCommentFromFavoriteEvent();
                        releaseCommentFromFavoriteEvent2.setPosition(Integer.parseInt(position));
                        releaseCommentFromFavoriteEvent2.setCommentNum(allCommentCount);
                        EventBus.getDefault().post(releaseCommentFromFavoriteEvent2);
                        break;
                }
            }

            // Server tags replace the saved tags, and a "+" tag with id -1 is added at the end.
            if (success.getTags() != null && success.getTags().size() > 0) {
                GVCommentTag gvCommentTag = new GVCommentTag();
                gvCommentTag.setId(-1);
                gvCommentTag.setContent("  +  ");
                tags.clear();
                tags.addAll(success.getTags());
                tags.add(gvCommentTag);
            }

            //添加默认的标签
            if (tags.size() <= 0) {
                GVCommentTag gvCommentTag = new GVCommentTag();
                gvCommentTag.setId(-1);
                gvCommentTag.setContent("  +  ");
                tags.add(gvCommentTag);
            }

            //绑定数据
            commentFlagRv.setDataByTag(tags, video_id);

            // Hot comments are only added on a first page, so loading more pages does not add them
            // twice.
            if (commentAllAdapter.getData().size() == 0) {
                if (success.getHot_comments() != null && success.getHot_comments().size() > 0) {
                    commentHotAdapter.addData(success.getHot_comments());
                    commentHotIv.setVisibility(View.VISIBLE);
                } else {
                    commentHotIv.setVisibility(View.GONE);
                }
            }

            // Ordinary comments are added to the end, and that makes the offset for the next
            // getData larger.
            if (success.getOrdinary_comments() != null && success.getOrdinary_comments().size() > 0) {
                commentAllAdapter.addData(success.getOrdinary_comments());
                commentAllIv.setVisibility(View.VISIBLE);
            } else {
                commentAllIv.setVisibility(View.GONE);
            }

            if (commentAllAdapter.getData().size() <= 0 && commentHotAdapter.getData().size() <= 0) {
                emptyData.setVisibility(View.VISIBLE);
            } else {
                emptyData.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 添加用户回调
     *
     * @param beans AddUserBean
     */
    @Subscribe
    public void getUserInfo(List<AddUserBean> beans) {
        // Each picked user becomes an HTML img label inserted at the cursor, or appended at the
        // end. isAddUser is set before each insert so the text watcher turns that label into a
        // user span.
        if (!ObjectUtils.isEmpty(beans) && beans.size() > 0) {
            for (AddUserBean bean : beans) {
                isAddUser = true;
                String userLabel = getUserLabel(bean.getUserId(), bean.getUserName());
                if (inputEdit != null) {
                    Editable oldEdit = inputEdit.getEditableText();
                    int curPosition = inputEdit.getSelectionStart();
                    if (curPosition >= 0 && curPosition < oldEdit.length()) {
                        oldEdit.insert(curPosition, userLabel);
                    } else {
                        //否则就拼接
                        oldEdit.append(userLabel);
                    }
                }
            }
        }
    }

    /**
     * Builds the img label that getAddedUser and subUserLabel parse later. Its width is 16 px per
     * name character plus 16; for example, "Ann" gives 64px. A null name gives "".
     */
    public String getUserLabel(String userId, String userName) {
        if (userName == null) {
            return "";
        }
        int nameWidth = userName.length() * 16 + 16;
        return "<img data-type=\"bbcode-user\" "
                + "style=\"display:block;"
                + "width:" + nameWidth + "px;"
                + "height:32px;margin: 10px 10px\"  "
                + "data-user-id=\"" + userId
                + "\" data-user-name=\"" + userName + "\"  />";
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_short_video_details_page);
    }

    /**
     * Both adapters take gvCommentP. Each adapter's like callback updates the same comment in the
     * other list so the two stay in step.
     */
    @Override
    public void initData() {
        //热评
        commentHotAdapter = new GVCommentHotAdapter(this, hot_comments,gvCommentP);
        commentHotRv.setAdapter(commentHotAdapter);

        // Tapping a hot comment makes it the first-level reply target and clears any second-level
        // target.
        commentHotAdapter.setOnItemClickListener((adapter, view, position) -> {
            replys = null;
            //评论一级评论
            replyComments = hot_comments.get(position);
            SoftKeyboardUtil.showKeyboard(inputEdit);
            inputEdit.setHint("@" + replyComments.getUser_nick());
        });

        //设置热评列表的点赞回调
        commentHotAdapter.setOnLikedListener(new GVCommentHotAdapter.OnLikedListener() {
            //设置二级评论的点赞类型
            @Override
            public void setLikeItemType(int groupPosition, int childPosition, boolean isLike, int count) {
                //同步全部评论数据
                List<GVHotOrdComments> data = commentAllAdapter.getData();
                // Finds the parent comment whose id equals groupPosition, then the reply whose id
                // equals childPosition. It copies the like count and the "1"/"0" like flag into
                // the full list and refreshes that row.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getId() == groupPosition) {
                        List<GVCommentReply> replys = commentAllAdapter.getData().get(i).getReplys();
                        for (int j = 0; j < replys.size(); j++) {
                            if (replys.get(j).getId() == childPosition) {
                                commentAllAdapter.getData().get(i).getReplys().get(j).setPraise_num(count);
                                if (isLike) {
                                    commentAllAdapter.getData().get(i).getReplys().get(j).setIs_praise("1");
                                } else {
                                    commentAllAdapter.getData().get(i).getReplys().get(j).setIs_praise("0");
                                }
                                commentAllAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
            }

            //设置一级评论的点赞类型
            @Override
            public void setLikenType(int positions, boolean isLike, int count) {
                //同步全部评论数据
                List<GVHotOrdComments> data = commentAllAdapter.getData();
                // Finds comments in the full list whose id equals positions, copies the like count
                // and flag, and refreshes that row.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getId() == positions) {
                        commentAllAdapter.getData().get(i).setPraise_num(count);
                        if (isLike) {
                            commentAllAdapter.getData().get(i).setIs_praise("1");
                        } else {
                            commentAllAdapter.getData().get(i).setIs_praise("0");
                        }
                        commentAllAdapter.notifyItemChanged(i);
                    }
                }
            }
        });

        //评论全部
        commentAllAdapter = new GVCommentAllAdapter(this, all_comments,gvCommentP);
        commentAllRv.setAdapter(commentAllAdapter);
        // Tapping a comment in the full list makes it the first-level reply target and clears
        // replys.
        commentAllAdapter.setOnItemClickListener((adapter, view, position) -> {
            replys = null;
            replyComments = all_comments.get(position);
            SoftKeyboardUtil.showKeyboard(inputEdit);
            inputEdit.setHint("@" + replyComments.getUser_nick());
        });
        commentAllAdapter.setOnLikedListener(new GVCommentAllAdapter.OnLikedListener() {
            @Override
            //设置二级评论的点赞类型
            public void setLikeItemType(int groupPosition, int childPosition, boolean isLike, int count) {
                //设置热评数据
                List<GVHotOrdComments> data = commentHotAdapter.getData();
                // Does the same sync in the other direction, updating the hot list's matching
                // reply.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getId() == groupPosition) {
                        List<GVCommentReply> replys = commentHotAdapter.getData().get(i).getReplys();
                        for (int j = 0; j < replys.size(); j++) {
                            if (replys.get(j).getId() == childPosition) {
                                commentHotAdapter.getData().get(i).getReplys().get(j).setPraise_num(count);
                                if (isLike) {
                                    commentHotAdapter.getData().get(i).getReplys().get(j).setIs_praise("1");
                                } else {
                                    commentHotAdapter.getData().get(i).getReplys().get(j).setIs_praise("0");
                                }
                                commentHotAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
            }

            //设置一级评论的点赞类型
            @Override
            public void setLikenType(int positions, boolean isLike, int count) {
                //设置热评数据
                List<GVHotOrdComments> data = commentHotAdapter.getData();
                // Copies a top-level like from the full list to the hot list entry with the same
                // id.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getId() == positions) {
                        commentHotAdapter.getData().get(i).setPraise_num(count);
                        if (isLike) {
                            commentHotAdapter.getData().get(i).setIs_praise("1");
                        } else {
                            commentHotAdapter.getData().get(i).setIs_praise("0");
                        }
                        commentHotAdapter.notifyItemChanged(i);
                    }
                }
            }
        });
        // The first page is requested only after both adapters exist, because getData reads
        // commentAllAdapter.
        getData();
    }


    /**
     * Only updates the hint. replysReply subscribes to the same event type, so a posted
     * GVCommentReply reaches both methods.
     */
    @Subscribe
    public void replysComment(GVCommentReply comment) {
        inputEdit.setHint("@" + comment.getUser_nick());
    }

    /**
     * 回复评论
     *
     * @param replys 被回复的评论
     */
    @Subscribe
    public void replysReply(GVCommentReply replys) {
        // Makes the posted reply the target and clears replyComments, so the send handler takes
        // the second-level path.
        this.replys = replys;
        replyComments = null;
        SoftKeyboardUtil.showKeyboard(inputEdit);
        inputEdit.setHint("@" + replys.getUser_nick());
    }

    //评论的动画
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the slide-down animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除订阅者
        EventBus.getDefault().unregister(this);
    }

    //给rootview添加view布局的监听
    @Override
    protected void onResume() {
        super.onResume();
        if (layoutListenerAdded) {
            return;
        }
        layoutListenerAdded = true;
        // Runs on each decor layout. When both bottoms are non-zero and the visible frame reaches
        // the decor bottom, the keyboard is treated as closed.
        getWindow().getDecorView().addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            Rect rect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            if (bottom != 0 && oldBottom != 0 && bottom - rect.bottom <= 0) {
                windowCount++;
                // The first closed layout is skipped. After that, closing the keyboard clears both
                // reply targets and brings back the default hint.
                if (windowCount > 1) {
                    replys = null;
                    replyComments = null;
                    inputEdit.setHint(getString(R.string.gv_inputcomment));
                }
            }
        });
    }


    /**
     * 发表回复
     */
    private void sendComment(String commentId, String userId, String callUserId, String content) {
        showProgressDialog(getString(R.string.requesting));
        // Posts a reply to commentId, addressed to userId, with any @ ids. Success clears both
        // lists and reloads from offset 0, the same as a top-level post.
        gvCommentP.sendCommentReply(commentId, content, userId, callUserId, SystemUtil.getIMEI(this), new HttpBack<GVDataObject>() {
            @Override
            public void fail(String message) {
                dismissProgressDialog();
            }

            @Override
            public void success(GVDataObject data) {
                BMToast.show(GVCommentActivity.this, data.getMsg());
                commentAllAdapter.clearData();
                commentHotAdapter.clearData();
                inputEdit.setText("");
                sendEventBus = true;
                getData();
                if (mVpEmotion.isShown()) {
                    mVpEmotion.setVisibility(View.GONE);
                    indicatorView.setVisibility(View.GONE);
                }
                InputMethodManager imm = (InputMethodManager) GVCommentActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(GVCommentActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                }
                dismissProgressDialog();
            }
        });
    }

    /**
     * 截取包含@的评论内容
     *
     * @param subComment 评论内容
     * @return 把@标签替换成[call]标记后的内容
     */
    private String subUserLabel(String subComment) {
        //解析html的字符串
        org.jsoup.nodes.Document doc = Jsoup.parse(subComment);
        // With pretty printing off, the body HTML keeps the original spacing and gets no added
        // line breaks.
        doc.outputSettings().prettyPrint(false);
        for (Element element : doc.getElementsByTag("img")) {
            if (element.attr("data-type").trim().equals("bbcode-user")) {
                //添加了@,替换成[call]标记
                String userid = element.attr("data-user-id");
                if (!TextUtils.isEmpty(userid)) {
                    element.before("[call]" + userid + "[/call]");
                    element.clearAttributes();
                }
            }
        }
        // Once their attributes are gone the labels print as bare "<img>", which this removes. img
        // tags that are not labels keep their attributes and stay in the text.
        String sqDepict = doc.getElementsByTag("body")
                .get(0)
                .html()
                .replaceAll("<img>", "");
        return sqDepict;
    }

}
