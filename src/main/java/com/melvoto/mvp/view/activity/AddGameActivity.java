/*
 * Lists games fetched once through AddGamePresenter in a vertical list; tapping a row posts an
 * AddGameBus with that game's id and name on the default EventBus and closes the screen. initView
 * builds the adapter before starting the request, because searchGame writes into mAdapter when the
 * result arrives.
 */
package com.melvoto.mvp.view.activity;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvoto.R;
import com.melvoto.mvp.bean.AddGameBus;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.GameEntity;
import com.melvoto.mvp.bean.TrumpetEntity;
import com.melvoto.mvp.contract.AddGameContract;
import com.melvoto.mvp.presenter.AddGamePresenter;
import com.melvoto.mvp.view.activity.base.AtBaseActivity;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择游戏：列出我玩过的游戏，选中后发 AddGameBus（卖号、小号回收用）。
 */
public class AddGameActivity extends AtBaseActivity implements AddGameContract.View {

    /**
     * Created in initView; searchGame replaces its data, and the click handler reads rows back
     * from it by position.
     */
    private BaseQuickAdapter<GameEntity, BaseViewHolder> mAdapter;

    @Override
    public int layoutId() {
        return R.layout.add_game_activity;
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new BaseQuickAdapter<GameEntity, BaseViewHolder>(R.layout.add_game_item, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, GameEntity item) {
                BmImageLoader.displayImage(getContext(), item.getIcon(), (ImageView) helper.getView(R.id.iv_game_icon));
                helper.setText(R.id.tv_game_name, item.getGameName());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Takes the entity from the adapter's current data at the clicked position, so the posted
        // id and name match the row that was tapped.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            GameEntity entity = mAdapter.getData().get(position);
            EventBus.getDefault().post(new AddGameBus(entity.getGameId(), entity.getGameName()));
            // Closes this screen right after posting the choice.
            finish();
        });
        // Asks for page 1 with 100 rows and never requests a later page; platformId 1 and
        // productId 4 are fixed values sent with each request.
        Map<String, Object> map = new HashMap<>();
        map.put("platformId", 1);
        map.put("productId", 4);
        map.put("statisticsNo", CheckVersionUtil.getTjId(this));
        map.put("terminal", "android");
        map.put("pageNum", 1);
        map.put("pageSize", 100);
        // Passes true as the first argument, which the Presenter names isShowBar; the presenter is
        // not kept in a field.
        new AddGamePresenter(this).searchGame(true, map);
    }

    @Override
    public void searchGame(List<GameEntity> gameEntities) {
        // A null result becomes an empty list, so the list is cleared rather than left showing old
        // rows.
        mAdapter.setList(gameEntities == null ? new ArrayList<>() : gameEntities);
    }

    /**
     * This callback and the next two do nothing on this screen, which only uses searchGame.
     */
    @Override
    public void selectTrumpet(List<TrumpetEntity> trumpetEntities, int gamePostion) {
    }

    @Override
    public void gameBindChild(AtDataObject atDataObject) {
    }

    @Override
    public void hideDialog() {
    }

    @Override
    public String getClassName() {
        return "选择游戏";
    }
}
