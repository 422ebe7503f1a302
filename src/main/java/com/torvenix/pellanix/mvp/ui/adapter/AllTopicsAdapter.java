/*
 * Binds topic entries to rows with a name, description and background image, plus a horizontal
 * strip of game items filled from each topic's sub list. One shared LinearLayoutMultiplex fills
 * the strip. A callback binds each TopicsGameItem by index. Clicking an item that has an app logs
 * an analytics event and jumps to that app's page.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.LinearLayoutMultiplex;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.TopicDetailsEntity;
import com.torvenix.pellanix.mvp.ui.view.item.appdetail.TopicsGameItem;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.List;

public class AllTopicsAdapter extends BaseQuickAdapter<TopicDetailsEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Prefix of the analytics event label, e.g. "Games" gives "Games-进应用详情"; set through
     * setTditle.
     */
    private String tditle;
    /**
     * One instance serves every row this adapter binds.
     */
    private LinearLayoutMultiplex multiplex= new LinearLayoutMultiplex();

    public AllTopicsAdapter(@Nullable List<TopicDetailsEntity> data) {
        super(R.layout.all_topics_item, data);
    }

    public void setTditle(String tditle){
        this.tditle=tditle;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicDetailsEntity item) {
        helper.setText(R.id.topics_title, item.getName());
        helper.setText(R.id.topics_content, item.getDescribe());
        BmImageLoader.displayImage(getContext(),item.getBackgroundUrl(), (ImageView) helper.getViewOrNull(R.id.topics_bg));
        LinearLayout linearLayout = helper.getViewOrNull(R.id.linear_add_game);

        // Asks the helper for one item per sub-list entry (0 when the list is null), of the named
        // TopicsGameItem class, and receives each view with its index.
        multiplex.addLinerLayoutItem(
                getContext(),
                linearLayout,
                item.getSubList() != null ? item.getSubList().size() : 0,
                "com.torvenix.pellanix.mvp.ui.view.item.appdetail.TopicsGameItem",
                (v, index, type) -> {
                    TopicsGameItem itemView = (TopicsGameItem) v;
                    // An entry with no app gets an empty name and icon.
                    itemView.setTopicsGameName(item.getSubList().get(index).getApp() != null ? item.getSubList().get(index).getApp().getName() : "");
                    itemView.setTopicsGameIcon(item.getSubList().get(index).getApp() != null ? item.getSubList().get(index).getApp().getIcon() : "");
                    itemView.setTagGameIcon(item.getSubList().get(index).getAppCornerMarks());//设置游戏标签
                    itemView.setOnClickListener(v1 -> {
                        // Items without an app ignore clicks. Otherwise the click logs the app
                        // name and jumps to its jump URL with the app id, as a string, under
                        // "appId".
                        if(item.getSubList().get(index).getApp() != null){
                            TCAgent.onEvent(getContext(),tditle+"-进应用详情", item.getSubList().get(index).getApp().getName());
                            Bundle bundle = new Bundle();
                            bundle.putString("appId",String.valueOf(item.getSubList().get(index).getApp().getId()));
                            PageJumpUtil.jumpToPage(getContext(),item.getSubList().get(index).getApp().getJumpUrl(),bundle);
                        }
                    });
                });
    }
}
