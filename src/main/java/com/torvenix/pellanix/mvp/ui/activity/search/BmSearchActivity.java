/*
 * Runs a search screen whose results, tips and history all swap in and out of one fragment
 * container. onCreate registers with EventBus, builds the presenter and shows the local history
 * list; outside H5 mode it also asks the presenter for hot words, which come back through keyWord
 * and become the input hint. Typing shows an auto-tip fragment. The search button and the keyboard
 * action both run search(), which checks the input, stores it in the search history table and
 * shows the result list. ReplaceFragment events fill the box from outside and set autoFillIn
 * first, so the text change they cause shows results instead of tips.
 */
package com.torvenix.pellanix.mvp.ui.activity.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.gamevideo.utils.SoftKeyboardUtil;
import com.pellanix.greendaolib.bean.SearchEntity;
import com.pellanix.greendaolib.db.BamenDBManager;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torvenix.pellanix.data.eventbus.ReplaceFragment;
import com.torvenix.pellanix.data.model.appinfo.HotWordsInfo;
import com.torvenix.pellanix.mvp.contract.BmSearchContract;
import com.torvenix.pellanix.mvp.presenter.BmSearchPresenter;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.AppCommonListFragment;
import com.torvenix.pellanix.mvp.ui.fragment.search.SearchKeyFragment;
import com.torvenix.pellanix.util.CommonDataRefreshUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 新的搜索功能的actiivty
 */
public class BmSearchActivity extends BamenActivity implements BmSearchContract.View {
    @BindView(R.id.id_ib_include_viewSearch_inputKey)
    EditText inputKeyEt;
    @BindView(R.id.id_ib_include_viewSearch_clear)
    ImageButton clear;
    @BindView(R.id.id_ib_include_viewSearch_search)
    TextView search;

    private BmSearchContract.Presenter mPresenter;
    /**
     * Matches characters in the surrogate-pair ranges listed and in U+2600–U+27FF; search()
     * rejects typed input if find() hits even one of them anywhere.
     */
    private Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27FF]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    /**
     * 关键字由外部填入时置为true，
     * 下一次输入变化时跳过自动提示
     */
    boolean autoFillIn = false;
    /**
     * Read from the "search_h5_game" intent extra in onCreate. It chooses between the H5 and
     * normal fragment types and request parameters everywhere below.
     */
    private boolean isSearchH5Game = false;

    /**
     * Tells the result list how the keyword was entered: typed text, the hint fallback, or the
     * value carried by a ReplaceFragment event.
     */
    private int mSource;
    /**
     * Set by keyWord and used by search() as the keyword when the box is blank; stays null in H5
     * mode because hot words are never requested there.
     */
    private String hintString;
    private boolean isChanges;

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_game_search_page);
    }

    @Override
    public int layoutId() {
        return R.layout.bm_activity_search;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {

        RxTextView.textChanges(inputKeyEt)
                .debounce(0, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(charSequence -> {
                    // While isChanges is true, typing neither toggles the clear button nor shows
                    // tips. The keyboard action sets it, and clears it again once search()
                    // returns, early or not.
                    if (isChanges) return;
                    // Non-empty text shows the clear button, and empty text hides it, so the
                    // button is only there when there is something to clear.
                    if (charSequence != null && !TextUtils.isEmpty(charSequence.toString())) {
                        //能根据输入框的内容
                        if (clear != null)
                            clear.setVisibility(View.VISIBLE);
                        // 执行搜索游戏名, 搜索结束清空
                        if (!autoFillIn) {
                            int tpe = SearchKeyFragment.sAutoTips;
                            if (isSearchH5Game) tpe = SearchKeyFragment.sAutoTipsH5;
                            // The tip fragment gets the text with spaces removed, so "king dom"
                            // asks for tips on "kingdom".
                            putFragment(R.id.id_fl_activity_search_fragmentContainer,
                                    SearchKeyFragment.newInstance(tpe, charSequence.toString().replace(" ","")),
                                    false);
                        }
                        // Reset after one non-empty change, so an external fill suppresses tips
                        // just once and later typing shows them again.
                        autoFillIn = false;

                    } else {
                        //没有输入的时候隐藏
                        if (clear != null)
                            clear.setVisibility(View.GONE);
                    }
                });

        inputKeyEt.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // IME_NULL covers the hardware Enter key as well as the soft keyboard's search action;
            // returning true consumes the event.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId==EditorInfo.IME_NULL){
                isChanges = true;
                this.search();
                isChanges = false;
                return true;
            }
            return false;
        });
        // throttleFirst lets the first tap in each two-second window run search() and drops the
        // rest, so rapid taps do not stack result fragments.
        RxView.clicks(search).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            search();
        });

        // Each URL is refreshed only while its static value is still empty, so it is not requested
        // again on every visit.
        if (TextUtils.isEmpty(BmConstants.PlayOfOnlineURL)) {
            CommonDataRefreshUtil.refreshOnlinePlayUrl();
        }

        if (TextUtils.isEmpty(BmConstants.PlayOfMiniGameURL)) {
            CommonDataRefreshUtil.refreshMiniGameUrl();
        }

    }

    @Override
    public void keyWord(List<HotWordsInfo> data) {
        if (data!=null&&data.size()>0){
            // Picks one hot word at random as the hint. For example, with three words nextInt(3)
            // gives 0, 1 or 2. An empty or null list leaves the previous hint in place.
            HotWordsInfo info = data.get(new Random().nextInt(data.size()));
            hintString = info.getWord();
            if (inputKeyEt!=null)
                inputKeyEt.setHint(hintString);
        }
    }

    /**
     * 许愿请求成功返回后
     * 页面跳转
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful return from the wish request. An empty "vow_is_exam" cache
        // entry for the current user id opens the web page with type "vow"; any stored value goes
        // straight to BmVowActivity.
        if (requestCode == BmConstants.VOW_SEARCH_REQUEST_CODE && resultCode == RESULT_OK) {
            ACache aCache = ACache.get(this);
            if (TextUtils.isEmpty(aCache.getAsString("vow_is_exam" + SystemUserCache.getSystemUserCache().id))) {
                startActivity(new Intent(this, BmWebViewActivity.class).putExtra("type", "vow"));
            } else {
                startActivity(new Intent(this, BmVowActivity.class));
            }
        }
    }

    @OnClick({R.id.id_ib_include_viewSearch_back,
            R.id.id_ib_include_viewSearch_clear,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_ib_include_viewSearch_back:
                this.finish();
                break;
            case R.id.id_ib_include_viewSearch_clear://清除EditText
                // Setting empty text goes through the text watcher, which hides this clear button
                // again.
                inputKeyEt.setText("");
                SoftKeyboardUtil.showKeyboard(this.inputKeyEt);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onResponse(ReplaceFragment replaceFragment) {
        // Events whose replace flag is false are ignored.
        if (replaceFragment.replace) {
            String searchKey = replaceFragment.searchKey;
            mSource = replaceFragment.source;
            if (inputKeyEt != null) {
                // Must be set before setText, because setText fires the text watcher, which checks
                // this flag to skip the tip fragment.
                autoFillIn = true;
                inputKeyEt.setText(searchKey);
                // Moves the cursor to the end of the filled keyword.
                inputKeyEt.setSelection(searchKey.length());
            }
            //跳转fragment
            Bundle bundle = new Bundle();
            // Uses the same bundle keys as search(), so externally chosen keywords load the same
            // result list as typed ones.
            bundle.putString("jump_common_list_keyword", searchKey);
            bundle.putInt("source", mSource);
            if (!isSearchH5Game) {
                bundle.putString("code", "tabSearch");
                bundle.putString("jump_common_ohter_list_http", "search");
            } else {
                bundle.putString("code", "searchH5Game");
                bundle.putString("jump_common_ohter_list_http", "search_h5_game");
            }
            putFragment(R.id.id_fl_activity_search_fragmentContainer,
                    AppCommonListFragment.getInstance(bundle),
                    false);
        }
    }

    private void search() {
        String content = this.inputKeyEt.getText().toString();
        // 兼容搜索地址栏带有空格的内容

        if (!TextUtils.isEmpty(content.replace(" ", ""))){

            // Only typed text is checked for emoji; the hint fallback is not.
            if (emoji.matcher(content).find() == true) {
                BMToast.show(this,R.string.emoji_is_search);
                return;
            }

            mSource = AtConstants.COMMON_ONE;
        }else{
            // 回车键空内容搜索给默认值
            content = hintString;
            mSource = AtConstants.COMMON_THREE;
        }

        // Reached when the box is blank and no hint has arrived, for example in H5 mode.
        if (TextUtils.isEmpty(content)){
            BMToast.show(this,"搜索内容不能为空");
            return;
        }
        Bundle bundle = new Bundle();
        TCAgent.onEvent(this,"搜索-搜索内容",content);
        bundle.putString("jump_common_list_keyword", content);
        bundle.putInt("source", mSource);
        if (!isSearchH5Game) {
            bundle.putString("jump_common_ohter_list_http", "search");
            bundle.putString("code", "tabSearch");
        } else {
            bundle.putString("jump_common_ohter_list_http", "search_h5_game");
            bundle.putString("code", "searchH5Game");
        }
        if (!TextUtils.isEmpty(content))// 兼容搜索地址栏带有空格的内容
            try {
                // insertOrReplace keeps one history row per keyword. A database error is ignored
                // so that the search still shows results.
                BamenDBManager.getInstance().getDaoSession().getSearchEntityDao().insertOrReplace(new SearchEntity(content));
            } catch (SQLiteException e) {

            }
        putFragment(R.id.id_fl_activity_search_fragmentContainer,
                AppCommonListFragment.getInstance(bundle),
                false);
        // Hides the keyboard through the decor view's window token so the result list is not
        // covered.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
        isChanges = false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so ReplaceFragment events
        // reach only a live activity.
        EventBus.getDefault().register(this);
        mPresenter = new BmSearchPresenter(this);
        //isSearchH5Game 是否是查找H5游戏，true是，false否,默认false
        if (getIntent() != null)
            isSearchH5Game = getIntent().getBooleanExtra("search_h5_game", false);
        // Normal mode requests hot words and shows local history. H5 mode uses a fixed hint and
        // its own history list.
        if (!isSearchH5Game) {
            Map<String, Object> publicParams = MD5Util.getPublicParams(this);
            mPresenter.keyWord(publicParams);
            putFragment(R.id.id_fl_activity_search_fragmentContainer,
                    SearchKeyFragment.newInstance(SearchKeyFragment.sLocalHistory, null), true);
        } else {
            if (inputKeyEt !=null)
                inputKeyEt.setHint("搜索H5游戏");
            putFragment(R.id.id_fl_activity_search_fragmentContainer,
                    SearchKeyFragment.newInstance(SearchKeyFragment.sH5LocalHistory, null), true);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


}
