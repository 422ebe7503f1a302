/*
 * Shows games as an expandable two-level list: a page of games is fetched through the AddGame
 * presenter, games whose bindGameId is 1 become parent nodes, and tapping one fetches its trumpet
 * entries as child nodes. Responses come back through searchGame, selectTrumpet and gameBindChild,
 * which update the adapter, the refresh footer and the LoadSir status view. The fields page,
 * keyWord and type decide what the next game request asks for, while maxClickPostion and
 * childLevTwoPostion carry a clicked position to its matching response. A Handler schedules an
 * automatic second page and sets the flag that lets a cleared search box reload the list.
 */
package com.melvoto.mvp.view.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.R;
import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.adapter.TrumpetExpandableItemAdapter;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.GameEntity;
import com.melvoto.mvp.bean.TrumpetEntity;
import com.melvoto.mvp.bean.TrumpetOneEntity;
import com.melvoto.mvp.bean.TrumpetTwoEntity;
import com.melvoto.mvp.contract.AddGameContract;
import com.melvoto.mvp.presenter.AddGamePresenter;
import com.melvoto.mvp.view.activity.base.AtBaseActivity;
import com.melvoto.utils.AtDialogUtils;
import com.melvoto.weiget.TrumpetFirstProvider;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * @ClassName MyTrumpetActivity  我的小号页
 */
public class MyTrumpetActivity extends AtBaseActivity implements AddGameContract.View, OnRefreshLoadMoreListener, TrumpetFirstProvider.TreeProviderClickListener {

    @BindView(R.id.linear_details_view)
    LinearLayout linearDetailsView;
    @BindView(R.id.et_add_game_search)
    EditText etAddGameSearch;
    @BindView(R.id.iv_delete_search)
    ImageView ivDeleteSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_time_sort)
    TextView tvTimeSort;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.relative_search)
    LinearLayout relativeSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.linear_game_list)
    LinearLayout linearGameList;
    @BindView(R.id.actionBar)
    BamenActionBar actionBar;

    /**
     * Index into strChoices of the current sort choice; starts at 0, so picking index 0 first is
     * ignored by the popup callback.
     */
    private int choiceSelect;
    String[] strChoices;
    ArrayList<MultiItemEntity> list;
    private TrumpetExpandableItemAdapter mAdapter;

    private AddGameContract.Presenter mPresenter;
    private int page = 1;
    private int pageSize = 10;
    /**
     * An empty keyword means browse mode with sorting; a non-empty one switches myGameHttp to the
     * keyword search request.
     */
    private String keyWord = "";
    private LoadService loadService;
    /**
     * Flat adapter position of the child whose bind button was tapped, read back in gameBindChild
     * once the bind response arrives.
     */
    private int childLevTwoPostion;
    /**
     * Stays false until 1500 ms after the first game response, so the empty text emitted when the
     * text watcher first subscribes does not trigger a refresh.
     */
    private boolean isHttp;
    /**
     * A keyword that matches this pattern anywhere is rejected in search with a toast, and no
     * request is sent.
     */
    private Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
    /**
     * Sort field sent in browse mode; it stays empty until a choice is picked in the sort popup.
     */
    private String type = "";

    @Override
    public int layoutId() {
        return R.layout.mytrumpet_activity;
    }

    @Override
    public String getClassName() {
        return getString(R.string.my_trumpet);
    }

    @Override
    public void initView() {
        // The order matters: the presenter must exist before any request, loadService is created
        // in onLoadOnClick before showCallback uses it, and mAdapter is built in initData before
        // onClick registers child clicks on it.
        strChoices = resources.getStringArray(R.array.add_game_trumpet_choice);
        mPresenter = new AddGamePresenter(this);
        onLoadOnClick();
        initActionBar();
        initData();
        onClick();
        loadService.showCallback(LoadingCallback.class);
        refresh();
    }

    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(getString(R.string.my_trumpet));
        actionBar.getBackBtn().setOnClickListener(view -> finish());
    }

    private void initData() {
        list = new ArrayList<>();
        mAdapter = new TrumpetExpandableItemAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setRefreshFooter(new  BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Builds one parent node per game with an empty child list and replaces all adapter data with
     * those whose bindGameId is 1. The empty list matters: itemClick then sees no children and
     * fetches them.
     */
    private void setNewDatas(List<GameEntity> gameEntities) {
        List<BaseNode> res = new ArrayList<>();
        for (int i = 0, a = gameEntities.size(); i < a; i++) {
            TrumpetOneEntity trumpetOneEntity = new TrumpetOneEntity(new ArrayList<>());
            GameEntity gameEntity = gameEntities.get(i);
            trumpetOneEntity.setGameId(gameEntity.getGameId());
            trumpetOneEntity.setGameName(gameEntity.getGameName());
            trumpetOneEntity.setNumberOfChildUser(gameEntity.getNumberOfChildUser());
            trumpetOneEntity.setSysFlag(gameEntity.getShowHide());
            trumpetOneEntity.setStatus(gameEntity.getState());
            if (gameEntity.getBindGameId() == 1) {
                res.add(trumpetOneEntity);
            }
        }
        mAdapter.setList(res);
    }

    /**
     * Same mapping as setNewDatas, but appends the kept games after the existing rows for a later
     * page.
     */
    private void addGames(List<GameEntity> gameEntities) {
        List<BaseNode> res = new ArrayList<>();
        for (int i = 0, a = gameEntities.size(); i < a; i++) {
            TrumpetOneEntity trumpetOneEntity = new TrumpetOneEntity(new ArrayList<>());
            GameEntity gameEntity = gameEntities.get(i);
            trumpetOneEntity.setGameId(gameEntity.getGameId());
            trumpetOneEntity.setGameName(gameEntity.getGameName());
            trumpetOneEntity.setSysFlag(gameEntity.getShowHide());
            trumpetOneEntity.setNumberOfChildUser(gameEntity.getNumberOfChildUser());
            trumpetOneEntity.setStatus(gameEntity.getState());
            if (gameEntity.getBindGameId() == 1) {
                res.add(trumpetOneEntity);
            }
        }
        mAdapter.addData(res);
    }

    /**
     * gamePostion is an index into the adapter's flat data. When the game already has children,
     * the entry at gamePostion + childCount (the last child in the flat list while expanded) is
     * removed and the node collapsed. New children are numbered from oldSize, and only index 0
     * gets its flag forced to true. Example: 3 existing children leaves 2, oldSize = 1, and 4 new
     * entries get i = 1..4, so no flag is forced.
     */
    private void addTrumpet(List<TrumpetEntity> trumpetEntities, int gamePostion) {
        BaseNode baseNode = mAdapter.getData().get(gamePostion);
        List<BaseNode> list = new ArrayList<>();
        if (baseNode instanceof TrumpetOneEntity) {
            TrumpetOneEntity fruit = (TrumpetOneEntity) baseNode;
            int oldSize = 0;
            int size = trumpetEntities.size();
            if (fruit.getChildNode() != null && fruit.getChildNode().size() != 0) {
                // drop the last child both from the flat list and from the node
                int index = fruit.getChildNode().size()-1;
                mAdapter.remove(fruit.getChildNode().size()+gamePostion);
                fruit.getChildNode().remove(index);
                mAdapter.collapse(gamePostion,false,true);
                oldSize = fruit.getChildNode().size()-1;
            }
            for (int i = oldSize; i < size + oldSize; i++) {
                TrumpetTwoEntity trumpetTwoEntity = new TrumpetTwoEntity();
                TrumpetEntity trumpetEntity = trumpetEntities.get(i - oldSize);
                if (i == 0) {
                    trumpetTwoEntity.setFlag(true);
                } else {
                    trumpetTwoEntity.setFlag(trumpetEntity.isFlag());
                }
                trumpetTwoEntity.setBuyDate(trumpetEntity.getBuyDate());
                trumpetTwoEntity.setChildUserId(trumpetEntity.getChildUserId());
                trumpetTwoEntity.setCreateDate(trumpetEntity.getCreateDate());
                trumpetTwoEntity.setCurrentTotalRecharge(trumpetEntity.getCurrentTotalRecharge());
                trumpetTwoEntity.setRoleName(trumpetEntity.getRoleName());
                trumpetTwoEntity.setSourceType(trumpetEntity.getSourceType());
                trumpetTwoEntity.setTips(trumpetEntity.getTips());
                trumpetTwoEntity.setActivationStatus(trumpetEntity.getActivationStatus());
                trumpetTwoEntity.setAvailableness(trumpetEntity.getAvailableness());
                trumpetTwoEntity.setParentId(fruit.getGameId());
                // A child can be bound only when its parent game has sysFlag 1 and status 1; any
                // other combination marks it noBind.
                if (fruit.getSysFlag() == 1 && fruit.getStatus() == 1) {
                    trumpetTwoEntity.setNoBind(false);
                } else {
                    trumpetTwoEntity.setNoBind(true);
                }
                trumpetTwoEntity.setName(trumpetEntity.getName());
                trumpetTwoEntity.setTotalRecharge(trumpetEntity.getTotalRecharge());
                list.add(trumpetTwoEntity);
            }
            // The built list replaces the node's child list in the adapter, so the children kept
            // after the removal above are not carried over.
            mAdapter.nodeReplaceChildData(mAdapter.getData().get(gamePostion), list);
        }
    }


    private void loadMore() {
        page++;
        myGameHttp();
    }

    /**
     * Restarts at page 1 and turns off the adapter's own load-more module; paging is driven by the
     * refresh layout's footer instead.
     */
    private void refresh() {
        page = 1;
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        myGameHttp();
    }

    /**
     * A game is fetched when its child list is null or empty; a game that already has children
     * returns without a request. Only page 1 of children (10 entries) is ever requested from here.
     */
    @Override
    public void itemClick(boolean isRefresh, int gamePostion) {
        boolean b = ((BaseExpandNode) mAdapter.getData().get(gamePostion)).getChildNode() == null;
        if (b) {
            // Http
            myMinNumberHttp(((TrumpetOneEntity) mAdapter.getData().get(gamePostion)).getGameId(),
                    gamePostion, 1);
        } else {
            if (((BaseExpandNode) mAdapter.getData().get(gamePostion)).getChildNode().size() > 0){
              return;
            }
            // Http
            myMinNumberHttp(((TrumpetOneEntity) mAdapter.getData().get(gamePostion)).getGameId(),
                    gamePostion, 1);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMore();
    }

    /**
     * Both branches send the same base parameters and pageNum. A non-empty keyword adds
     * searchKeyword and calls the presenter with false. Otherwise it adds the sort field and
     * descending order, fixed gameStatus and recycle values, and calls it with true.
     */
    private void myGameHttp() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("platformId", 1);
        map.put("productId", 4);
        map.put("statisticsNo", CheckVersionUtil.getTjId(this));
        map.put("terminal", "android");
        map.put("pageNum", page);
        map.put("showAll", true);
        map.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(keyWord)) {
            map.put("searchKeyword", keyWord);
            mPresenter.searchGame(false, map);
        } else {
            map.put("sortList[0].field", type);
            map.put("sortList[0].orderBy", "desc");
            map.put("gameStatus", 2);
            map.put("recycle", 2);
            mPresenter.searchGame(true, map);
        }
    }

    @SuppressLint("CheckResult")
    private void onClick() {
        // A 500 ms throttle drops repeated taps. Picking the current choice does nothing. A new
        // choice sets the sort field, logs a TalkingData event, clears the keyword and reloads
        // page 1.
        RxView.clicks(tvTimeSort).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> AtDialogUtils.showpopup(tvTimeSort, this, strChoices, choiceSelect, integer -> {
            if (choiceSelect == integer) {
                return;
            } else {
                choiceSelect = integer;
            }
            tvTimeSort.setText(strChoices[integer]);
            if (integer == 0) {
                TCAgent.onEvent(this, "我的小号", "按最近登录时间");
                type = "tgu.last_login_time";
            } else if (integer == 1) {
                TCAgent.onEvent(this, "我的小号", "按最近累计充值金额");
                type = "tgu.total_recharge";
            }
            keyWord = "";
            refresh();
        }));
        RxView.clicks(tvSearch).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> search());
        // With no active keyword only the text is cleared. Otherwise the keyword is cleared too
        // and the unfiltered list reloaded.
        RxView.clicks(ivDeleteSearch).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            if (TextUtils.isEmpty(keyWord)) {
                etAddGameSearch.setText("");
            } else {
                keyWord = "";
                etAddGameSearch.setText("");
                refresh();
            }
        });
        etAddGameSearch.setOnEditorActionListener((view, i, keyEvent) -> {
            // Action id 3 is the search key and 0 is an unspecified action, which covers keyboards
            // that send no specific action.
            if (i == 3 || i == 0) {
                search();
                return true;
            }
            return false;
        });
        // Text changes are debounced by 500 ms. Non-empty text runs search on each pause in typing
        // and shows the clear icon. Empty text hides it and, once isHttp is set, reloads the
        // unfiltered list.
        RxTextView.textChanges(etAddGameSearch).debounce(500, TimeUnit.MILLISECONDS).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(charSequence -> {
                    if (TextUtils.isEmpty(charSequence)) {
                        if (isHttp) {
                            keyWord = "";
                            refresh();
                        }
                        ivDeleteSearch.setVisibility(View.GONE);
                    } else {
                        search();
                        ivDeleteSearch.setVisibility(View.VISIBLE);
                    }
                });
        mAdapter.addChildClickViewIds(R.id.bind_number);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // Bind taps are ignored while the refresh layout is opening, and only bind_number
                // views on trumpet child rows start a bind request.
                if (refreshLayout != null && !refreshLayout.getState().isOpening){
                    if (view.getId() == R.id.bind_number){
                        BaseNode baseNode = mAdapter.getData().get(position);
                        if (baseNode instanceof TrumpetTwoEntity) {
                            TrumpetTwoEntity three = (TrumpetTwoEntity) baseNode;
                            int childUserId = three.getChildUserId();
                            childLevTwoPostion = position;
                            bindMinNumberHttp(String.valueOf(childUserId));
                        }
                    }
                }
        });
    }

    private void bindMinNumberHttp(String childUserId) {
        showProgressDialog("正则绑定中");
        mPresenter.gameBindChild(childUserId, CheckVersionUtil.getTjId(this));
    }

    private void onLoadOnClick() {
        loadService = LoadSir.getDefault().register(linearGameList, v1 -> {
            loadService.showCallback(LoadingCallback.class);
            refresh();
        });
    }

    private int maxClickPostion = -1;

    /**
     * Blocks a second request for the same game position until selectTrumpet resets
     * maxClickPostion to -1; a first page that lists games also resets it in searchGame. The token
     * comes from AtConstants.ACCESSTOKEN when set, otherwise from the cached user, and a null
     * cached token is sent as an empty string.
     */
    private void myMinNumberHttp(int gameId, int gamePostion, int number) {
        if (gamePostion == maxClickPostion) {
            return;
        } else {
            maxClickPostion = gamePostion;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("platformId", 1);
        map.put("productId", 4);
        map.put("statisticsNo", CheckVersionUtil.getTjId(this));
        map.put("terminal", "android");
        map.put("gameId", gameId);
        map.put("pageNum", number);
        map.put("pageSize", 10);
        if (TextUtils.isEmpty(AtConstants.ACCESSTOKEN)) {
            String token = SystemUserCache.getSystemUserCache().token;
            if (token == null) {
                token = "";
            }
            map.put("token", token);
        } else {
            map.put("token", AtConstants.ACCESSTOKEN);
        }
        showProgressDialog("正在获取小号");
        mPresenter.selectTrumpet(map, gamePostion);
    }

    /**
     * Handles every game-list response, both browse and keyword. A null list on page 1 shows the
     * timeout view when there is no network and the error view otherwise. On a later page, page is
     * stepped back so the next load-more asks for the same page again.
     */
    @Override
    public void searchGame(List<GameEntity> gameEntities) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        recyclerView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(keyWord)) {
            relativeSearch.setVisibility(View.GONE);
        }
        if (gameEntities == null) {
            if (page == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                page--;
            }
        } else {
            if (page == 1) {
                // An empty first page shows the LoadSir empty view in browse mode, but with a
                // keyword it only hides the list.
                if (gameEntities.size() == 0) {
                    if (TextUtils.isEmpty(keyWord)) {
                        LoadSirUtils.initEmptyView(loadService, 6);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    maxClickPostion = -1;
                    loadService.showSuccess();
                    setNewDatas(gameEntities);
                }
            } else {
                if (gameEntities.size() != 0) {
                    addGames(gameEntities);
                }
            }
        }
        if (gameEntities != null) {
            // Fewer than 10 results means the last page, so load-more is disabled. A full first
            // page keeps the footer disabled and fetches page 2 by itself 500 ms later through the
            // handler. A full later page enables the footer.
            if (gameEntities.size() < 10) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                if (page == 1) {
                    refreshLayout.setEnableLoadMore(false);
                    handler.sendEmptyMessageDelayed(0, 500);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
            }
        }

        // Sent after every response, success or not, which is what first sets isHttp.
        handler.sendEmptyMessageDelayed(1, 1500);
    }

    /**
     * Spaces are removed anywhere in the text, not just at the ends: "a b" searches "ab". An empty
     * result shows a toast and sends no request.
     */
    public void search() {
        keyWord = etAddGameSearch.getText().toString();
        keyWord = keyWord.replace(" ", "");
        if (!TextUtils.isEmpty(keyWord)) {
            if (emoji.matcher(keyWord).find()) {
                BMToast.show(this, R.string.emoji_is_search);
                return;
            }
            page = 1;
            myGameHttp();
        } else {
            BMToast.show(this, "请输入关键字");
        }
    }

    /**
     * Message 0 loads the next page and message 1 sets isHttp; any other message is ignored.
     * Pending messages are removed in onDestroy.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    loadMore();
                    break;
                case 1:
                    isHttp = true;
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void selectTrumpet(List<TrumpetEntity> trumpetEntities, int gamePostion) {
        // Resetting here lets the same game be requested again. An empty or null result changes no
        // list data and shows a toast only when the network is down.
        maxClickPostion = -1;
        if (trumpetEntities == null || trumpetEntities.size() == 0) {
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                BMToast.show(mContext, "请检查网络设置");
            }
        } else {
            addTrumpet(trumpetEntities, gamePostion);
        }
    }

    @Override
    public void gameBindChild(AtDataObject atDataObject) {
        if (atDataObject == null) {
           if (BmNetWorkUtils.isNetworkAvailable()) {
               BMToast.show(mContext, "绑定失败");
           } else {
                BMToast.show(mContext, "请检查网络设置");
           }
        } else {
            // On status 1, every sibling under the tapped child's parent game is unflagged and
            // only the tapped child is flagged, then the whole list is redrawn. Any other status
            // shows the response message.
            if (atDataObject.getStatus() == 1){
                // childLevTwoPostion may be stale if the list changed since the tap, so the index
                // is checked against the current size.
                if (mAdapter.getData().size() > childLevTwoPostion){
                    BaseNode baseNode = mAdapter.getData().get(childLevTwoPostion);
                    if (baseNode instanceof TrumpetTwoEntity) {
                        TrumpetTwoEntity three = (TrumpetTwoEntity) baseNode;
                        int gamePostion = findLevvelOneId(three.getParentId());
                        BaseNode one = mAdapter.getData().get(gamePostion);
                        if (one instanceof TrumpetOneEntity) {
                            TrumpetOneEntity fruit = (TrumpetOneEntity) one;
                            int length = fruit.getChildNode().size();
                            for (int i = 0; i < length; i++){
                                BaseNode baseNode1 = fruit.getChildNode().get(i);
                                if (baseNode1 instanceof TrumpetTwoEntity){
                                    TrumpetTwoEntity trumpetTwoEntity = (TrumpetTwoEntity)baseNode1;
                                    trumpetTwoEntity.setFlag(false);
                                }
                            }
                        }
                        three.setFlag(true);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }else {
                BMToast.show(mContext, atDataObject.getMsg());
            }
        }
    }

    /**
     * Returns the flat index of the first parent node with this game id, or 0 when there is none.
     */
    private int findLevvelOneId(int parentId) {
        List<BaseNode> baseNodes = mAdapter.getData();
        for (int i = 0, a = baseNodes.size(); i < a; i++) {
            BaseNode baseNode = baseNodes.get(i);
            if (baseNode instanceof TrumpetOneEntity) {
                TrumpetOneEntity fruit = (TrumpetOneEntity) baseNode;
                if (fruit.getGameId() == parentId) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    public void hideDialog() {
        dismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        // Drops pending handler messages so a delayed load-more or flag change cannot run after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
