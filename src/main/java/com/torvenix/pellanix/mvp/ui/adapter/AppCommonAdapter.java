/*
 * Binds a list of AppInfoEntity rows into one of eight item layouts and wires each row's
 * navigation, play button and download button. The layout is picked from the code string given to
 * setCode, so setCode has to run before rows are bound. During each bind, convert records every
 * app id's adapter position in downloadMap. updateProgress and showException later use that map to
 * send a partial notifyItemChanged with the AppInfo as payload, and the three-argument
 * onBindViewHolder uses it to refresh only the progress button instead of rebinding the row.
 * Search rows also host a nested history-version list whose adapters are kept in historyAdapters,
 * so the same download updates are forwarded to them.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.entity.AppPackageHEntity;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.basecommonlib.utils.DisplayUtils;
import com.pellanix.basecommonlib.utils.LinearLayoutMultiplex;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.pellanix.basecommonlib.widget.RotateTextView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.AppKeywordsEntity;
import com.torvenix.pellanix.data.appdetails.TagsEntity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appgmdetail.BmAppGmDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.BmAppShareDetailActivity;
import com.torvenix.pellanix.mvp.ui.interfaces.NoDoubleClickListener;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressNewButton;
import com.torvenix.pellanix.util.DateUtil;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.util.ViewUtil;
import com.torvenix.pellanix.widget.FlowLayout;
import com.torvenix.pellanix.widget.ratingbar.RatingBar;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.fennonor.home.ListAppsActivity;
import com.fennonor.utils.MODInstalledAppUtils;
import com.fennonor.utils.Mod64Utils;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * RecyclerView 数据适配器
 */

public class AppCommonAdapter extends BaseMultiItemQuickAdapter<AppInfoEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Maps an app id, widened to long, to the adapter position of the row that shows it, with
     * header views counted. Each call to convert writes an entry, so if two rows carry the same
     * app id, the row bound last owns the entry. showException and updateProgress read it to
     * target a single row.
     */
    private ConcurrentHashMap<Long, Integer> downloadMap = new ConcurrentHashMap<>();
    /**
     * Prefix for the TCAgent event names and the title passed to gameInfo. choiceModGame also
     * compares it with the Select_MOD string, and a null or empty title turns that MOD hand-off
     * off entirely.
     */
    private String tdTitle;
    /**
     * Starts as an empty string, so the event names built in gotoDetailActivity read "title-进应用详情"
     * rather than containing "null" when setTdType was never called.
     */
    private String tdType = "";
    /**
     * Output of getHeatIcon, shared by all rows. It is only meaningful right after getHeatIcon
     * runs for the row being bound, which is why every caller reads it on the next line.
     */
    private Drawable mLevelDrawable;
    /**
     * Colour picked by getHeatIcon together with mLevelDrawable, and read under the same rule:
     * right after the call, for the same row.
     */
    private int mLevelColor;
    /**
     * 用于区别 “排行界面” 和 “搜索界面”
     */
    private String code;
    /**
     * Only consulted when code is "tabTop": a non-empty value switches the rank list from view
     * type 3 to the H5 rank type 7.
     */
    private String mPlay;

    /**
     * Holds the history adapter created by the most recent bindToSearch call and is replaced on
     * every such bind. The per-row adapters live in historyAdapters.
     */
    private AppHistoryVersionAdapter mAdapter;
    /**
     * History list adapters keyed by the nested RecyclerView of the search row they are attached to.
     */
    private final ConcurrentHashMap<RecyclerView, AppHistoryVersionAdapter> historyAdapters = new ConcurrentHashMap<>();

    /**
     * Tag id compared with the first tag of a row in bindToView and bindToSearch. When they match,
     * that tag chip gets the main colour and a different background drawable from the grey
     * default.
     */
    private final int id = 0x90;
    /**
     * Stays false with the one-argument constructor. When true, download clicks on apps whose
     * start mode is not the MOD flag, whose state is -1 and which are not installed first show a
     * confirmation dialog.
     */
    private boolean isModPage;

    /**
     * Registers the layouts before any row can be bound. The MOD-page flag stays false here.
     */
    public AppCommonAdapter(List<AppInfoEntity> data) {
        super(data);
        addItemView();
    }

    /**
     * Same as the one-argument constructor, but also sets the MOD-page flag that changes how the
     * download click behaves in downloadButton and searchDownloadButton.
     */
    public AppCommonAdapter(List<AppInfoEntity> data, boolean isModPage) {
        super(data);
        addItemView();
        this.isModPage = isModPage;
    }

    /**
     * Maps every view type to a layout. Types 0 and 2 share the common list layout and 5 and 6
     * share the H5 layout, so what actually differs between them is the bind method chosen in
     * convert.
     */
    private void addItemView() {
        addItemType(0, R.layout.adapter_common_list);
        addItemType(1, R.layout.adapter_appshare_list);
        addItemType(2, R.layout.adapter_common_list);
        addItemType(3, R.layout.adapter_rank_list);
        addItemType(4, R.layout.adapter_search_list);
        addItemType(5, R.layout.adapter_common_list_h5_game);
        addItemType(6, R.layout.adapter_common_list_h5_game);
        addItemType(7, R.layout.adapter_rank_list_h5_game);
    }

    /**
     * The position is ignored whenever code matches one of the known values, so the whole list
     * uses a single view type. For example, "tabTop" with play "1" gives 7 and with an empty play
     * gives 3, and "tabSearch" gives 4. Any other code, including null, defers to the base
     * adapter.
     */
    @Override
    protected int getDefItemViewType(int position) {
        if ("tabTop".equals(code)) {
            if (!TextUtils.isEmpty(mPlay)) {
                return 7;
            }
            return 3;
        } else if ("tabShare".equals(code)) {
            return 1;
        } else if ("tabSearch".equals(code)) {
            return 4;
        } else if ("h5Game".equals(code)) {
            return 5;
        } else if ("searchH5Game".equals(code)) {
            return 6;
        }
        return super.getDefItemViewType(position);
    }

    /**
     * 设置 --code
     *
     * @param code
     */
    public void setCode(String code, String play) {
        // Logs the new code at error level each time it is set.
        BmLogUtils.e("AppCommonAdapter", code);
        // The new code and play value only affect views bound after this call. Rows already on
        // screen keep their view type until the adapter is notified.
        this.code = code;
        this.mPlay = play;
    }

    /**
     * 设置TD标题
     *
     * @param tdTitle
     */
    public void setTdTitle(String tdTitle) {
        // Besides naming events, this value gates choiceModGame, which only acts when it equals
        // the Select_MOD string.
        this.tdTitle = tdTitle;
    }

    public void setTdType(String tdType) {
        // Used in the detail-page event name and in the gameInfo report sent from the click
        // handlers.
        this.tdType = tdType;
    }

    /**
     * Records the row's position for later partial updates, then picks the bind routine from the
     * holder's view type, not from the item.
     */
    @Override
    protected void convert(BaseViewHolder holder, AppInfoEntity item) {
        // 填充数据
        int position = getData().indexOf(item);
        // indexOf relies on equals and returns the first matching entry, so equal duplicate items
        // all map to the position of the first one.
        if (position < (getData().size())) {
            AppInfoEntity item1 = getData().get(position);
            if (item1 != null) {
                if (item1.getApp() != null){
                    // The header count is added because notifyItemChanged expects adapter
                    // positions. For example, with one header, data index 3 is stored as position
                    // 4.
                    downloadMap.put((long) item1.getApp().getId(), position + getHeaderLayoutCount());
                }
            }
        }
        // View types outside 0 to 7 fall through the switch and leave the row unbound.
        switch (holder.getItemViewType()) {
            case 0:
                bindToView(holder, item);
                break;
            case 1:
                bindToShreView(holder, item);
                break;
            case 2:
                bindToKaifu(holder, item);
                break;
            case 3:
                bindToRank(holder, item);
                break;
            case 4:
                bindToSearch(holder, item);
                break;
            // The rank H5 type 7 reuses the plain H5 binding; only its layout differs.
            case 5:
            case 7:
                bindToH5Game(holder, item);
                break;
            case 6:
                bindToSearchH5game(holder, item);
                break;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Plain full bind. It reaches convert through the base adapter.
        super.onBindViewHolder(holder, position);
    }

    /**
     * Partial bind used for download progress. The payload is the AppInfo passed to
     * notifyItemChanged by showException or updateProgress, and only the button is refreshed, so
     * the rest of the row is not rebuilt on every progress tick.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind was requested, which goes back through
        // convert.
        if (payloads != null && !payloads.isEmpty()) {
            switch (holder.getItemViewType()) {
                case 0:
                case 2:
                case 3:
                case 4:
                    // Types 0, 2, 3 and 4 all place the progress button under the same view id, so
                    // one branch covers them. Only the first payload is read.
                    Object payload = payloads.get(0);
                    // Any payload that is not an AppInfo is handed to the base adapter's payload
                    // handling instead.
                    if (!(payload instanceof AppInfo)) {
                        super.onBindViewHolder(holder, position, payloads);
                        return;
                    }
                    AppInfo payloadAppInfo = (AppInfo) payload;
                    BmDetailProgressNewButton btnDown = holder.getViewOrNull(com.torvenix.forum.R.id.id_bpb_item_down);
                    BmRoundCardImageView imageView = holder.getViewOrNull(R.id.img_parent_layout);
                    // Lets the MOD hand-off in choiceModGame see each status change, using the
                    // icon already shown in the row.
                    if (imageView != null){
                        Drawable drawable = imageView.getIconImageView().getDrawable();
                        choiceModGame(drawable,payloadAppInfo);
                    }
                    // Progress is set before the status, matching the order used when the button
                    // is first bound.
                    btnDown.updateProgress(payloadAppInfo.getProgress());
                    btnDown.updateStatus(payloadAppInfo);
                    break;
                case 1:
                    // The share layout keeps its button under a different id and never runs the
                    // MOD hand-off.
                    Object obj = payloads.get(0);
                    if (!(obj instanceof AppInfo)) {
                        super.onBindViewHolder(holder, position, payloads);
                        return;
                    }
                    AppInfo payloadAppInfos = (AppInfo) obj;
                    BmDetailProgressNewButton downloadButton = holder.getViewOrNull(R.id.btn_download);
                    downloadButton.updateProgress(payloadAppInfos.getProgress());
                    downloadButton.updateStatus(payloadAppInfos);
                    break;
                // Payloads for the H5 types 5, 6 and 7 are consumed without any rebind, since
                // those rows carry no download button.
                default:
                    break;
            }

        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    //点击下载
    private void startDown(AppInfoEntity item, AppInfo download, BmDetailProgressNewButton downloadButton) {
        // Records the click under "title-点击下载" with the app name, then starts the download with
        // the row's AppInfo and button so progress can be shown on it.
        TCAgent.onEvent(getContext(), tdTitle + "-点击下载", item.getApp().getName());
        BuildAppInfoBiz.startDownload(getContext(), download, downloadButton, item.getJumpUrl());
    }


    /**
     * Opens the app's page. When the app's own jump URL is empty it starts a native detail
     * activity, choosing the GM detail page for GM games, the share detail page when a biuApp is
     * present and the plain detail page otherwise. When the URL is set, it routes through
     * PageJumpUtil with the app id in a bundle.
     */
    private void gotoDetailActivity(AppInfoEntity item, boolean isGmGame, boolean isH5Game) {
        TCAgent.onEvent(getContext(), tdTitle + "-" + tdType + "进应用详情", item.getApp().getName());
        BmLogUtils.aTag("Tab栏目点击11", tdTitle + "-" + tdType + "进应用详情" + item.getApp().getName());

        // This reads the jump URL on the app object, whereas the search binders test the jump URL
        // on the entity itself.
        if (TextUtils.isEmpty(item.getApp().getJumpUrl())) {
            Intent intent = null;
            if (isGmGame) {
                intent = new Intent(getContext(), BmAppGmDetailActivity.class);
            } else {
                if (item.getBiuApp() == null) {
                    intent = new Intent(getContext(), BmAppDetailActivity.class);
                } else {
                    intent = new Intent(getContext(), BmAppShareDetailActivity.class);
                }
            }
            // The id travels as a String extra under "appId", in both the Intent and the bundle
            // branch.
            intent.putExtra("appId", String.valueOf(item.getApp().getId()));
            getContext().startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("appId", String.valueOf(item.getApp().getId()));
            // Only H5 rows add the "h5_game_page" marker, which lets the target page know it was
            // opened from an H5 listing.
            if (isH5Game) {
                bundle.putString("h5_game_page", "h5_game_page");
            }

            PageJumpUtil.jumpToPage(getContext(), item.getApp().getJumpUrl(), bundle);
        }
        // Only rows in the first 20 data positions report gameInfo: index 19 reports and index 20
        // does not. An item that is no longer in the list gets -1 and is reported too.
        if (getData().indexOf(item) < 20) {
            UserBaseDatas.getInstance().gameInfo(getContext(), tdType, tdTitle, String.valueOf(item.getApp().getId()), item.getApp().getName());
        }
    }

    /**
     * 通用Item布局
     *
     * @param holder
     * @param item
     */
    private void bindToView(BaseViewHolder holder, AppInfoEntity item) {
        // A null item leaves every view of the row untouched.
        if (item == null) {
            return;
        }

        // This view holds both the icon and the corner-mark image set next.
        BmRoundCardImageView img_cardView = holder.getViewOrNull(R.id.img_parent_layout);
        // 填充数据

        img_cardView.setTagImage(item.getAppCornerMarks());
        // The click listener, name and icon are only set when an app object exists.
        if (item.getApp() != null) {
            holder.getViewOrNull(R.id.constraint_layout).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Evaluated at click time, so it reflects the item as it is when tapped. A
                    // non-zero GM game id sends the user to the GM detail page.
                    boolean isGmGame = item.getApp() != null && item.getApp().getGmGameId() != 0;
                    gotoDetailActivity(item, isGmGame, false);

                }
            });
            holder.setText(R.id.app_name, item.getApp().getName());
            img_cardView.setIconImage(item.getApp().getIcon());

        }
        // When AppCount is empty, the heat view stays hidden.
        holder.setGone(R.id.tv_degree_heat, true);
        // The heat label is shown only for a positive heat number. getHeatIcon fills the shared
        // drawable and colour used on the next lines.
        if (ObjectUtils.isNotEmpty(item.getAppCount())) {
            TextView tv_degree_heat = holder.getView(R.id.tv_degree_heat);
            if (item.getAppCount().getHeatNumber() > 0) {
                // For example, a heat of 85 picks the middle icon with the orange colour, and the
                // label reads "85℃".
                getHeatIcon(item.getAppCount().getHeatNumber());
                tv_degree_heat.setCompoundDrawables(mLevelDrawable, null, null, null);
                holder.setTextColor(R.id.tv_degree_heat, mLevelColor);
                holder.setText(R.id.tv_degree_heat, item.getAppCount().getHeatNumber() + "℃");
                holder.setGone(R.id.tv_degree_heat, false);
            } else {
                holder.setGone(R.id.tv_degree_heat, true);
            }
        }
        // Keyword mode applies when the item has keywords and is not a GM game. It hides the info,
        // intro and server blocks and shows the keyword flow layout with a combined tag line
        // instead.
        if (ObjectUtils.isNotEmpty(item.getAppKeywords()) && (item.getApp() == null || item.getApp().getGmGameId() == 0)) {
            holder.setGone(R.id.appinfo_layout, true).setGone(R.id.introduce_layout, true).setGone(R.id.flow_keyword, false).setGone(R.id.kaifu_layout, true);
            FlowLayout flowLayout = holder.getViewOrNull(R.id.flow_keyword);
            StringBuffer sb = new StringBuffer();
            List<AppKeywordsEntity> keywordList = item.getAppKeywords();
            addKeyWord(keywordList, flowLayout);
            if (ObjectUtils.isNotEmpty(item.getTags())) {
                // At most the first two tags are used. Tags "RPG" and "Action" become "RPG ·
                // Action", and the package size is then appended after two spaces, for example
                // "RPG · Action  1.2G".
                for (int i = 0; i < item.getTags().size(); i++) {
                    if (i == 2){
                        break;
                    }
                    if (i == 0) {
                        sb.append(item.getTags().get(i).getName());
                    } else if (i == 1) {
                        sb.append(" · " + item.getTags().get(i).getName());
                    }
                }
            }
            if (item.getAndroidPackage() != null) {
                sb.append("  " + item.getAndroidPackage().getSizeStr());
            }
            // setVisible is used here while the other branch hides the view with setGone, so a
            // recycled row needs both calls to end up in the right state.
            holder.setVisible(R.id.tagsshow, true);
            holder.setText(R.id.tagsshow, sb.toString());
        } else {
            // Info mode hides the keyword flow and the tag line. The GM label is shown only when
            // the app has a non-zero GM game id.
            holder.setGone(R.id.appinfo_layout, false).setGone(R.id.introduce_layout, false).setGone(R.id.flow_keyword, true).setGone(R.id.kaifu_layout, true).setGone(R.id.tv_gm_label, item.getApp() == null || item.getApp().getGmGameId() == 0).setGone(R.id.tagsshow, true);
            // 赋值给界面时要仔细检查是否某些字段的值为空
            if (item.getAppCount() != null && item.getAppCount().getDownloadNum() != 0) {
                holder.setGone(com.torvenix.forum.R.id.id_tv_item_app_download_num, false);
                int resultCount = item.getAppCount().getDownloadNum();
                // Counts from 10000 up are shown in units of ten thousand with one decimal: 12345
                // gives "1.2万下载". Smaller counts show as is, so 9999 gives "9999次下载". A zero count
                // or a missing AppCount hides the label.
                if (resultCount >= 10000) {
                    DecimalFormat df = new DecimalFormat("0.0");
                    holder.setText(com.torvenix.forum.R.id.id_tv_item_app_download_num, df.format(resultCount * 1.0 / 10000) + "万下载");
                } else {
                    holder.setText(com.torvenix.forum.R.id.id_tv_item_app_download_num, resultCount + "次下载");
                }
            } else {
                holder.setGone(com.torvenix.forum.R.id.id_tv_item_app_download_num, true);
            }

            // The size label depends only on whether a package object is present, not on the size
            // text it holds.
            if (item.getAndroidPackage() != null) {
                holder.setGone(com.torvenix.forum.R.id.id_tv_item_app_size, false);
                holder.setText(com.torvenix.forum.R.id.id_tv_item_app_size, item.getAndroidPackage().getSizeStr());
            } else {
                holder.setGone(com.torvenix.forum.R.id.id_tv_item_app_size, true);
            }
            // Only the first tag is shown as a chip. Its colour and background are both set on
            // every bind so a recycled chip never keeps the other style.
            if (ObjectUtils.isNotEmpty(item.getTags())) {
                holder.setGone(R.id.id_tv_item_game_type, false).setText(R.id.id_tv_item_game_type, item.getTags().get(0).getName());
                if (item.getTags().get(0).getId() == id) {
                    holder.setTextColor(R.id.id_tv_item_game_type, getContext().getResources().getColor(R.color.main_color));
                    holder.setBackgroundResource(R.id.id_tv_item_game_type, com.torvenix.forum.R.drawable.bm_shape_bg_color_e5f3ff_r50);
                } else {
                    holder.setTextColor(R.id.id_tv_item_game_type, getContext().getResources().getColor(com.torvenix.forum.R.color.color_999999));
                    holder.setBackgroundResource(R.id.id_tv_item_game_type, R.drawable.apptypebg);

                }
            } else {
                holder.setGone(R.id.id_tv_item_game_type, true);
            }
            // With a user detail present, the row shows the avatar and the detail's HTML features
            // text, or an empty string when the features text is blank. Without one, the app
            // summary is shown instead.
            if (item.getUserDetail() != null) {
                holder.setGone(R.id.id_civ_item_user_icon, false);
                BmImageLoader.displayImage(getContext(), item.getUserDetail().getAvatar(), holder.getViewOrNull(R.id.id_civ_item_user_icon));
                if (item.getAppDetail() != null) {
                    holder.setText(com.torvenix.forum.R.id.id_tv_item_app_content, !TextUtils.isEmpty(item.getAppDetail().getFeatures()) ? Html.fromHtml(item.getAppDetail().getFeatures()) : "");
                } else {
                    holder.setText(com.torvenix.forum.R.id.id_tv_item_app_content, "");
                }
            } else {
                holder.setGone(R.id.id_civ_item_user_icon, true);
                if (item.getApp() != null) {
                    // The summary is rendered as HTML, so markup in it shows as formatting rather
                    // than as tags.
                    holder.setText(com.torvenix.forum.R.id.id_tv_item_app_content, Html.fromHtml(item.getApp().getSummary()));
                } else {
                    holder.setText(com.torvenix.forum.R.id.id_tv_item_app_content, "");
                }
            }
        }
        // Every bind rebuilds the download button's state and listener, so recycled rows never
        // keep another app's handler.
        BmDetailProgressNewButton btnDown = holder.getViewOrNull(com.torvenix.forum.R.id.id_bpb_item_down);
        LinearLayout llDown = holder.getViewOrNull(R.id.download_layout);
        downloadButton(holder, btnDown, item, llDown);

    }

    /**
     * H5游戏Item布局
     *
     * @param holder
     * @param item
     */
    private void bindToH5Game(BaseViewHolder holder, AppInfoEntity item) {
        // H5 variant of bindToView. The heat label gets no level icon or colour, the tag line
        // leaves out the package size, the first tag chip keeps the layout's own style, and a play
        // button takes the place of the download button.
        if (item == null) {
            return;
        }

        BmRoundCardImageView img_cardView = holder.getViewOrNull(R.id.img_parent_layout);

        img_cardView.setTagImage(item.getAppCornerMarks());
        if (item.getApp() != null) {
            holder.getViewOrNull(R.id.constraint_layout).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The H5 flag adds the "h5_game_page" marker when the app routes through its
                    // jump URL.
                    gotoDetailActivity(item, false, true);

                }
            });
            holder.setText(R.id.app_name, item.getApp().getName());
            img_cardView.setIconImage(item.getApp().getIcon());
        }
        holder.setGone(R.id.tv_degree_heat, true);
        if (ObjectUtils.isNotEmpty(item.getAppCount())) {
            // The heat text is written without calling getHeatIcon, so no level drawable or colour
            // is applied here.
            if (item.getAppCount().getHeatNumber() > 0) {
                holder.setText(R.id.tv_degree_heat, item.getAppCount().getHeatNumber() + "℃");
                holder.setGone(R.id.tv_degree_heat, false);
            } else {
                holder.setGone(R.id.tv_degree_heat, true);
            }
        }
        if (ObjectUtils.isNotEmpty(item.getAppKeywords()) && (item.getApp() == null || item.getApp().getGmGameId() == 0)) {
            holder.setGone(R.id.appinfo_layout, true).setGone(R.id.introduce_layout, true).setGone(R.id.flow_keyword, false).setGone(R.id.kaifu_layout, true);
            FlowLayout flowLayout = holder.getViewOrNull(R.id.flow_keyword);
            StringBuffer sb = new StringBuffer();
            List<AppKeywordsEntity> keywordList = item.getAppKeywords();
            addKeyWord(keywordList, flowLayout);
            // Same two-tag joining as in bindToView, for example "RPG · Action", but with no size
            // suffix.
            if (ObjectUtils.isNotEmpty(item.getTags())) {
                for (int i = 0; i < item.getTags().size(); i++) {
                    if (i == 2){
                        break;
                    }
                    if (i == 0) {
                        sb.append(item.getTags().get(i).getName());
                    } else if (i == 1) {
                        sb.append(" · " + item.getTags().get(i).getName());
                    }
                }
            }
            holder.setVisible(R.id.tagsshow, true);
            holder.setText(R.id.tagsshow, sb.toString());
        } else {
            holder.setGone(R.id.appinfo_layout, false).setGone(R.id.introduce_layout, false).setGone(R.id.flow_keyword, true).setGone(R.id.kaifu_layout, true).setGone(R.id.tv_gm_label, item.getApp() == null || item.getApp().getGmGameId() == 0).setGone(R.id.tagsshow, true);
            // 赋值给界面时要仔细检查是否某些字段的值为空
            if (item.getAppCount() != null && item.getAppCount().getDownloadNum() != 0) {
                holder.setGone(com.torvenix.forum.R.id.id_tv_item_app_download_num, false);
                int resultCount = item.getAppCount().getDownloadNum();
                if (resultCount >= 10000) {
                    DecimalFormat df = new DecimalFormat("0.0");
                    holder.setText(com.torvenix.forum.R.id.id_tv_item_app_download_num, df.format(resultCount * 1.0 / 10000) + "万下载");
                } else {
                    holder.setText(com.torvenix.forum.R.id.id_tv_item_app_download_num, resultCount + "次下载");
                }
            } else {
                holder.setGone(com.torvenix.forum.R.id.id_tv_item_app_download_num, true);
            }

            if (item.getAndroidPackage() != null) {
                holder.setGone(com.torvenix.forum.R.id.id_tv_item_app_size, false);
                holder.setText(com.torvenix.forum.R.id.id_tv_item_app_size, item.getAndroidPackage().getSizeStr());
            } else {
                holder.setGone(com.torvenix.forum.R.id.id_tv_item_app_size, true);
            }
            if (ObjectUtils.isNotEmpty(item.getTags())) {
                holder.setGone(R.id.id_tv_item_game_type, false).setText(R.id.id_tv_item_game_type, item.getTags().get(0).getName());
            } else {
                holder.setGone(R.id.id_tv_item_game_type, true);
            }
            if (item.getUserDetail() != null) {
                holder.setGone(R.id.id_civ_item_user_icon, false);
                BmImageLoader.displayImage(getContext(), item.getUserDetail().getAvatar(), holder.getViewOrNull(R.id.id_civ_item_user_icon));
                if (item.getAppDetail() != null) {
                    holder.setText(com.torvenix.forum.R.id.id_tv_item_app_content, !TextUtils.isEmpty(item.getAppDetail().getFeatures()) ? Html.fromHtml(item.getAppDetail().getFeatures()) : "");
                } else {
                    holder.setText(com.torvenix.forum.R.id.id_tv_item_app_content, "");
                }
            } else {
                holder.setGone(R.id.id_civ_item_user_icon, true);
                if (item.getApp() != null) {
                    holder.setText(com.torvenix.forum.R.id.id_tv_item_app_content, Html.fromHtml(item.getApp().getSummary()));
                } else {
                    holder.setText(com.torvenix.forum.R.id.id_tv_item_app_content, "");
                }
            }
        }
        // The H5 package is captured at bind time. The tap only opens the playing web view when
        // the package exists and its play URL is non-empty.
        TextView tv_play = holder.getViewOrNull(R.id.tv_item_play);
        AppPackageHEntity up = item.getAppPackageH5();
        tv_play.setOnClickListener(v -> {
            if (!ObjectUtils.isEmpty(up) && !TextUtils.isEmpty(up.getPlaySwitchDownloadUrl())) {
                // The id falls back to 0 when the item has no app object.
                int h5PlayUrlId = 0;
                if (item.getApp() != null) {
                    h5PlayUrlId = item.getApp().getId();
                }
                PageJumpUtil.goToPlayingWebView(getContext(), up.getPlaySwitchDownloadUrl(), h5PlayUrlId);
            }
        });
    }

    //添加关键词标签
    private void addKeyWord(List<AppKeywordsEntity> resultList, FlowLayout flowLayout) {
        // A null or empty list leaves the flow layout as it is. The callers only invoke this after
        // checking that keywords exist.
        if (resultList != null && resultList.size() > 0) {
            final int size = resultList.size();
            // Rows are recycled, so the old chips are removed first; otherwise each rebind would
            // add another full set of keywords.
            flowLayout.removeAllViews();
            AppKeywordsEntity appKeywordsEntity;
            for (int i = 0; i < size; i++) {
                appKeywordsEntity = resultList.get(i);
                // One generated view per keyword, in list order.
                flowLayout.addView(ViewUtil.generateKeyWord(getContext(), appKeywordsEntity));
            }
            flowLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 开服
     */
    private void bindToKaifu(BaseViewHolder holder, AppInfoEntity item) {
        // Server-opening row. It shows the info and server blocks, hides the intro and keyword
        // blocks, and never switches to keyword mode.
        if (item == null) {
            return;
        }
        BmRoundCardImageView img_cardView = holder.getViewOrNull(R.id.img_parent_layout);

        if (item.getApp() != null) {
            holder.getViewOrNull(R.id.constraint_layout).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Both flags are false here, so this row never routes to the GM detail page,
                    // whatever its GM game id.
                    gotoDetailActivity(item, false, false);

                }
            });
            holder.setText(R.id.app_name, item.getApp().getName());
            img_cardView.setIconImage(item.getApp().getIcon());
        }
        img_cardView.setTagImage(item.getAppCornerMarks());
        // These visibilities are fixed for this type and are set on every bind.
        holder.setGone(R.id.appinfo_layout, false).setGone(R.id.introduce_layout, true).setGone(R.id.flow_keyword, true).setGone(R.id.kaifu_layout, false);
        if (item.getAppCount() != null && item.getAppCount().getDownloadNum() != 0) {
            holder.setGone(com.torvenix.forum.R.id.id_tv_item_app_download_num, false);
            int resultCount = item.getAppCount().getDownloadNum();
            // Uses the same formatting as the other rows: 25000 gives "2.5万下载", and a zero count
            // hides the label.
            if (resultCount >= 10000) {
                DecimalFormat df = new DecimalFormat("0.0");
                holder.setText(com.torvenix.forum.R.id.id_tv_item_app_download_num, df.format(resultCount * 1.0 / 10000) + "万下载");
            } else {
                holder.setText(com.torvenix.forum.R.id.id_tv_item_app_download_num, resultCount + "次下载");
            }
        } else {
            holder.setGone(com.torvenix.forum.R.id.id_tv_item_app_download_num, true);
        }
        // The server text reads "areaName: area". The time label is cleared and hidden when the
        // start time is empty, and is otherwise formatted by DateUtil.
        if (item.getKaifu() != null) {
            // 开服区服与时间
            holder.setText(R.id.kaifu_content, item.getKaifu().getAreaName() + ": " + item.getKaifu().getArea()).setText(R.id.kaifu_time, TextUtils.isEmpty(item.getKaifu().getStartTime()) ? "" : DateUtil.getTimestampString(item.getKaifu().getStartTime())).setGone(R.id.kaifu_time, TextUtils.isEmpty(item.getKaifu().getStartTime()));
        }
        if (item.getAndroidPackage() != null) {
            holder.setGone(com.torvenix.forum.R.id.id_tv_item_app_size, false);
            holder.setText(com.torvenix.forum.R.id.id_tv_item_app_size, item.getAndroidPackage().getSizeStr());
        } else {
            holder.setGone(com.torvenix.forum.R.id.id_tv_item_app_size, true);
        }

        // Same download button setup as the common row.
        BmDetailProgressNewButton btnDown = holder.getViewOrNull(com.torvenix.forum.R.id.id_bpb_item_down);
        LinearLayout llDown = holder.getViewOrNull(R.id.download_layout);
        downloadButton(holder, btnDown, item, llDown);
    }

    /**
     * 排行榜
     */
    private void bindToRank(BaseViewHolder holder, AppInfoEntity item) {
        // Rank row. Data positions 0, 1 and 2 hide the info block and skip all other binding. From
        // position 3 on, the rank number shown is position + 1 (index 3 shows "4") and the common
        // binding runs.
        if (item == null) {
            return;
        }
        // The position comes from indexOf, so it follows the item's place in the data list, not
        // the adapter position that includes headers.
        int position = getData().indexOf(item);
        if (position == 0
                || position == 1
                || position == 2) {
            holder.setGone(R.id.appinfoLayout, true);
        } else {
            holder.setGone(R.id.appinfoLayout, false);
            holder.setText(R.id.id_tv_item_rank, String.valueOf(position + 1));
            this.bindToView(holder, item);
        }

    }

    /**
     * 搜索-游戏内容
     */
    private void bindToSearch(BaseViewHolder holder, AppInfoEntity item) {
        // Search row. Compared with the common row it adds a rating bar, a history-version list
        // and an H5-aware download button, and it always uses info mode.
        if (item == null) {
            return;
        }

        BmRoundCardImageView img_cardView = holder.getViewOrNull(R.id.img_parent_layout);

        // 填充数据
        img_cardView.setTagImage(item.getAppCornerMarks());
        if (item.getApp() != null) {
            holder.getViewOrNull(R.id.constraint_layout).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Hides the soft keyboard, which is usually up on a search page, before
                    // leaving. The context is cast to Activity to get the window token.
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(((Activity) getContext()).getWindow().getDecorView().getWindowToken(), 0);
                    }
                    // This branch reads the jump URL on the entity, unlike gotoDetailActivity,
                    // which reads the one on the app object.
                    if (TextUtils.isEmpty(item.getJumpUrl())) {
                        Intent intent = null;
                        if (item.getApp() != null && item.getApp().getGmGameId() != 0) {
                            intent = new Intent(getContext(), BmAppGmDetailActivity.class);
                        } else {
                            if (item.getBiuApp() == null) {
                                intent = new Intent(getContext(), BmAppDetailActivity.class);
                            } else {
                                intent = new Intent(getContext(), BmAppShareDetailActivity.class);
                            }
                        }
                        intent.putExtra("appId", String.valueOf(item.getApp().getId()));
                        getContext().startActivity(intent);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("appId", String.valueOf(item.getApp().getId()));
                        PageJumpUtil.jumpToPage(getContext(), item.getJumpUrl(), bundle);
                    }
                    // Applies the same first-20 limit on gameInfo reports as gotoDetailActivity.
                    if (getData().indexOf(item) < 20) {
                        UserBaseDatas.getInstance().gameInfo(getContext(), tdType, tdTitle, String.valueOf(item.getApp().getId()), item.getApp().getName());
                    }
                }
            });
            holder.setText(R.id.app_name, item.getApp().getName());
            // Search rows use a center-crop icon, while the other rows use setIconImage.
            img_cardView.setIconCenterCrop(item.getApp().getIcon());

        }
        // Keyword mode, the GM label and the tag line are never shown on search rows.
        holder.setGone(R.id.appinfo_layout, false).setGone(R.id.introduce_layout, false).setGone(R.id.flow_keyword, true).setGone(R.id.kaifu_layout, true).setGone(R.id.tv_gm_label, true).setGone(R.id.tagsshow, true);
        holder.setGone(R.id.tv_degree_heat, true);
        // Same heat logic as bindToView, including the shared level drawable and colour.
        if (ObjectUtils.isNotEmpty(item.getAppCount())) {
            TextView tv_degree_heat = holder.getView(R.id.tv_degree_heat);
            if (item.getAppCount().getHeatNumber() > 0) {
                getHeatIcon(item.getAppCount().getHeatNumber());
                tv_degree_heat.setCompoundDrawables(mLevelDrawable, null, null, null);
                holder.setTextColor(R.id.tv_degree_heat, mLevelColor);
                holder.setText(R.id.tv_degree_heat, item.getAppCount().getHeatNumber() + "℃");
                holder.setGone(R.id.tv_degree_heat, false);
            } else {
                holder.setGone(R.id.tv_degree_heat, true);
            }
        }
        // 赋值给界面时要仔细检查是否某些字段的值为空
        if (item.getAppCount() != null && item.getAppCount().getDownloadNum() != 0) {
            holder.setGone(com.torvenix.forum.R.id.id_tv_item_app_download_num, false);
            int resultCount = item.getAppCount().getDownloadNum();
            if (resultCount >= 10000) {
                DecimalFormat df = new DecimalFormat("0.0");
                holder.setText(com.torvenix.forum.R.id.id_tv_item_app_download_num, df.format(resultCount * 1.0 / 10000) + "万下载");
            } else {
                holder.setText(com.torvenix.forum.R.id.id_tv_item_app_download_num, resultCount + "次下载");
            }
        } else {
            holder.setGone(com.torvenix.forum.R.id.id_tv_item_app_download_num, true);
        }
        if (item.getAndroidPackage() != null) {
            holder.setGone(com.torvenix.forum.R.id.id_tv_item_app_size, false);
            holder.setText(com.torvenix.forum.R.id.id_tv_item_app_size, item.getAndroidPackage().getSizeStr());
        } else {
            holder.setGone(com.torvenix.forum.R.id.id_tv_item_app_size, true);
        }
        RatingBar game_item_ratingbar = holder.getViewOrNull(R.id.game_item_ratingbar);
        // The stars are cleared first so a recycled row never shows the previous app's rating.
        game_item_ratingbar.setStar(0f);
        // A positive score shows the number, plus half of it as stars (a score of 8 gives 4
        // stars), and hides the few-comments hint. Otherwise the hint is shown and the bar is
        // hidden.
        if (item.getTotalScore() > 0) {
            game_item_ratingbar.setVisibility(View.VISIBLE);
            holder.setText(R.id.id_tv_game_score, String.valueOf(item.getTotalScore())).setGone(R.id.id_tv_game_score, false).setGone(R.id.tv_few_comments, true);
            game_item_ratingbar.setStar((float) (item.getTotalScore() / 2));
        } else {
            holder.setGone(R.id.id_tv_game_score, true).setGone(R.id.tv_few_comments, false);
            game_item_ratingbar.setVisibility(View.GONE);
            game_item_ratingbar.setStar(0f);
        }

        if (ObjectUtils.isNotEmpty(item.getTags())) {
            holder.setGone(R.id.id_tv_item_game_type, false).setText(R.id.id_tv_item_game_type, item.getTags().get(0).getName());
            // Same tag id check as in bindToView, deciding between the highlighted and the grey
            // chip style.
            if (item.getTags().get(0).getId() == id) {
                holder.setTextColor(R.id.id_tv_item_game_type, getContext().getResources().getColor(R.color.main_color));
                holder.setBackgroundResource(R.id.id_tv_item_game_type, com.torvenix.forum.R.drawable.bm_shape_bg_color_e5f3ff_r50);
            } else {
                holder.setTextColor(R.id.id_tv_item_game_type, getContext().getResources().getColor(com.torvenix.forum.R.color.color_999999));
                holder.setBackgroundResource(R.id.id_tv_item_game_type, R.drawable.apptypebg);

            }
        } else {
            holder.setGone(R.id.id_tv_item_game_type, true);
        }
        if (item.getUserDetail() != null) {
            holder.setGone(R.id.id_civ_item_user_icon, false);
            BmImageLoader.displayImage(getContext(), item.getUserDetail().getAvatar(), holder.getViewOrNull(R.id.id_civ_item_user_icon));
            if (item.getAppDetail() != null) {
                holder.setText(com.torvenix.forum.R.id.id_tv_item_app_content, !TextUtils.isEmpty(item.getAppDetail().getFeatures()) ? Html.fromHtml(item.getAppDetail().getFeatures()) : "");
            } else {
                holder.setText(com.torvenix.forum.R.id.id_tv_item_app_content, "");
            }
        } else {
            holder.setGone(R.id.id_civ_item_user_icon, true);
            if (item.getApp() != null) {
                // The text falls back in order: the app summary, then the detail's features, then
                // an empty string when there is no detail object.
                String summary = TextUtils.isEmpty(item.getApp().getSummary()) ? item.getAppDetail() != null ? item.getAppDetail().getFeatures() : "" : item.getApp().getSummary();
                holder.setText(com.torvenix.forum.R.id.id_tv_item_app_content, Html.fromHtml(summary));
            } else {
                holder.setText(com.torvenix.forum.R.id.id_tv_item_app_content, "");
            }
        }
        // A new history adapter is built on each bind and stored under this row's nested
        // RecyclerView. A recycled RecyclerView therefore replaces its own entry instead of adding
        // a second one, and showException and updateProgress reach every list registered here.
        if (item.getAppResultList() != null && item.getAppResultList().size() > 0) {
            holder.setGone(com.torvenix.forum.R.id.view_line, true);
            holder.setGone(R.id.linear_historical_version, false);
            RecyclerView recyclerView = holder.getView(R.id.recycle_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setHasFixedSize(false);
            // Nested scrolling is turned off so the inner list grows with its content inside the
            // outer list instead of scrolling on its own.
            recyclerView.setNestedScrollingEnabled(false);
            mAdapter = new AppHistoryVersionAdapter(null, tdTitle, isModPage);
            historyAdapters.put(recyclerView, mAdapter);
            recyclerView.setAdapter(mAdapter);
            mAdapter.setNewInstance(item.getAppResultList());
            // The expanded state comes from the item's flag. Expanded shows "收起", an up arrow and
            // the list. Collapsed shows the count, for example "查看历史版本(3)" for three entries, with
            // a down arrow and the list hidden.
            if (item.isFlag()) {
                holder.setText(R.id.tv_historical_version_number, "收起");
                holder.setImageDrawable(R.id.iv_arrow, getContext().getResources().getDrawable(R.drawable.task_date_top_arrow));
                holder.setGone(com.torvenix.forum.R.id.view_line, false);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                holder.setText(R.id.tv_historical_version_number, "查看历史版本(" + item.getAppResultList().size() + ")");
                holder.setImageDrawable(R.id.iv_arrow, getContext().getResources().getDrawable(R.drawable.task_date_bottom_arrow));
                holder.setGone(com.torvenix.forum.R.id.view_line, true);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            // Without history entries the whole history block is hidden and the divider line is
            // shown.
            holder.setGone(com.torvenix.forum.R.id.view_line, false);
            holder.setGone(R.id.linear_historical_version, true);
            holder.setGone(R.id.recycle_view, true);
        }
        BmDetailProgressNewButton btnDown = holder.getViewOrNull(com.torvenix.forum.R.id.id_bpb_item_down);
        LinearLayout llDown = holder.getViewOrNull(R.id.download_layout);
        // The search variant is used because it also handles H5 play links for apps that have no
        // Android package.
        searchDownloadButton(holder, btnDown, item, llDown);
    }

    /**
     * 搜索-H5游戏内容
     */
    private void bindToSearchH5game(BaseViewHolder holder, AppInfoEntity item) {
        // H5 variant of the search row. It shows the play count instead of downloads, always hides
        // the size, has no history list, and its play button opens the H5 game.
        if (item == null) {
            return;
        }

        BmRoundCardImageView img_cardView = holder.getViewOrNull(R.id.img_parent_layout);

        // 填充数据
        img_cardView.setTagImage(item.getAppCornerMarks());
        if (item.getApp() != null) {
            holder.getViewOrNull(R.id.constraint_layout).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(((Activity) getContext()).getWindow().getDecorView().getWindowToken(), 0);
                    }
                    if (TextUtils.isEmpty(item.getJumpUrl())) {
                        Intent intent = null;
                        if (item.getApp() != null && item.getApp().getGmGameId() != 0) {
                            intent = new Intent(getContext(), BmAppGmDetailActivity.class);
                        } else {
                            if (item.getBiuApp() == null) {
                                intent = new Intent(getContext(), BmAppDetailActivity.class);
                            } else {
                                intent = new Intent(getContext(), BmAppShareDetailActivity.class);
                            }
                        }
                        intent.putExtra("appId", String.valueOf(item.getApp().getId()));
                        getContext().startActivity(intent);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("appId", String.valueOf(item.getApp().getId()));
                        // H5 search rows always add the "h5_game_page" marker when routing through
                        // the jump URL.
                        bundle.putString("h5_game_page", "h5_game_page");
                        PageJumpUtil.jumpToPage(getContext(), item.getJumpUrl(), bundle);
                    }
                    if (getData().indexOf(item) < 20) {
                        UserBaseDatas.getInstance().gameInfo(getContext(), tdType, tdTitle, String.valueOf(item.getApp().getId()), item.getApp().getName());
                    }
                }
            });
            holder.setText(R.id.app_name, item.getApp().getName());
            img_cardView.setIconCenterCrop(item.getApp().getIcon());

        }
        holder.setGone(R.id.appinfo_layout, false).setGone(R.id.introduce_layout, false).setGone(R.id.flow_keyword, true).setGone(R.id.kaifu_layout, true).setGone(R.id.tv_gm_label, true).setGone(R.id.tagsshow, true);
        // 赋值给界面时要仔细检查是否某些字段的值为空
        if (item.getAppCount() != null) {
            holder.setGone(com.torvenix.forum.R.id.id_tv_item_app_download_num, false);
            int resultCount = item.getAppCount().getH5PlayNum();
            if (resultCount >= 10000) {
                DecimalFormat df = new DecimalFormat("0.0");
                holder.setText(com.torvenix.forum.R.id.id_tv_item_app_download_num, df.format(resultCount * 1.0 / 10000) + "万人在玩");
            } else {
                holder.setText(com.torvenix.forum.R.id.id_tv_item_app_download_num, resultCount + "人在玩");
            }
            TextView tv_degree_heat = holder.getView(R.id.tv_degree_heat);
            // The heat label is handled inside the same AppCount check, so a missing AppCount
            // hides both labels.
            if (item.getAppCount().getHeatNumber() > 0) {
                getHeatIcon(item.getAppCount().getHeatNumber());
                tv_degree_heat.setCompoundDrawables(mLevelDrawable, null, null, null);
                holder.setTextColor(R.id.tv_degree_heat, mLevelColor);
                holder.setText(R.id.tv_degree_heat, item.getAppCount().getHeatNumber() + "℃");
                holder.setGone(R.id.tv_degree_heat, false);
            } else {
                holder.setGone(R.id.tv_degree_heat, true);
            }
        } else {
            holder.setGone(com.torvenix.forum.R.id.id_tv_item_app_download_num, true);
            holder.setGone(R.id.tv_degree_heat, true);
        }
        // H5 rows never show a package size.
        holder.setGone(com.torvenix.forum.R.id.id_tv_item_app_size, true);


        RatingBar game_item_ratingbar = holder.getViewOrNull(R.id.game_item_ratingbar);
        game_item_ratingbar.setStar(0f);
        if (item.getTotalScore() > 0) {
            game_item_ratingbar.setVisibility(View.VISIBLE);
            holder.setText(R.id.id_tv_game_score, String.valueOf(item.getTotalScore())).setGone(R.id.id_tv_game_score, false).setGone(R.id.tv_few_comments, true);
            // Same rule as bindToSearch: the stars are half the score.
            game_item_ratingbar.setStar((float) (item.getTotalScore() / 2));
        } else {
            holder.setGone(R.id.id_tv_game_score, true).setGone(R.id.tv_few_comments, false);
            game_item_ratingbar.setVisibility(View.GONE);
            game_item_ratingbar.setStar(0f);
        }

        if (ObjectUtils.isNotEmpty(item.getTags())) {
            holder.setGone(R.id.id_tv_item_game_type, false).setText(R.id.id_tv_item_game_type, item.getTags().get(0).getName());
        } else {
            holder.setGone(R.id.id_tv_item_game_type, true);
        }
        if (item.getUserDetail() != null) {
            holder.setGone(R.id.id_civ_item_user_icon, false);
            BmImageLoader.displayImage(getContext(), item.getUserDetail().getAvatar(), holder.getViewOrNull(R.id.id_civ_item_user_icon));
            if (item.getAppDetail() != null) {
                holder.setText(com.torvenix.forum.R.id.id_tv_item_app_content, !TextUtils.isEmpty(item.getAppDetail().getFeatures()) ? Html.fromHtml(item.getAppDetail().getFeatures()) : "");
            } else {
                holder.setText(com.torvenix.forum.R.id.id_tv_item_app_content, "");
            }
        } else {
            holder.setGone(R.id.id_civ_item_user_icon, true);
            if (item.getApp() != null) {
                // Same fallback order as bindToSearch: app summary, then features, then an empty
                // string.
                String summary = TextUtils.isEmpty(item.getApp().getSummary()) ? item.getAppDetail() != null ? item.getAppDetail().getFeatures() : "" : item.getApp().getSummary();
                holder.setText(com.torvenix.forum.R.id.id_tv_item_app_content, Html.fromHtml(summary));
            } else {
                holder.setText(com.torvenix.forum.R.id.id_tv_item_app_content, "");
            }
        }
        final TextView tv_play = holder.getViewOrNull(R.id.tv_item_play);
        final AppPackageHEntity up = item.getAppPackageH5();
        // The play tap needs both the H5 package and a non-empty play URL captured at bind time,
        // and falls back to id 0 without an app object.
        tv_play.setOnClickListener(v -> {
            if (!ObjectUtils.isEmpty(up) && !TextUtils.isEmpty(up.getPlaySwitchDownloadUrl())) {
                int h5PlayUrlId = 0;
                if (item.getApp() != null) {
                    h5PlayUrlId = item.getApp().getId();
                }
                PageJumpUtil.goToPlayingWebView(getContext(), up.getPlaySwitchDownloadUrl(), h5PlayUrlId);
            }
        });
    }


    /**
     * 游戏内容
     *
     * @param holder
     * @param item
     */
    private void bindToShreView(BaseViewHolder holder, AppInfoEntity item) {
        // Share row. It shows who shared the app, when, and the reward points, then the app's own
        // info, tag chips and a download button.
        if (item == null) {
            return;
        }

        BmRoundCardImageView img_cardView = holder.getViewOrNull(com.torvenix.forum.R.id.img_cardview);
        if (item.getUserDetail() != null) {
            String nickname = item.getUserDetail().getNickname();
            if (!TextUtils.isEmpty(nickname)) {
                // Nicknames longer than 10 characters are cut to the first 9 characters plus
                // "...". A 12-character name shows 9 characters and the dots, while a name of
                // exactly 10 is shown whole.
                if (nickname.length() > 10) {
                    holder.setText(R.id.share_user_name, nickname.substring(0, 9) + "...");
                } else {
                    holder.setText(R.id.share_user_name, nickname);
                }
            } else {
                // An empty nickname falls back to the username.
                holder.setText(R.id.share_user_name, item.getUserDetail().getUsername());
            }
            BmImageLoader.displayImage(getContext(), item.getUserDetail().getAvatar(), holder.getViewOrNull(R.id.share_user_icon));
        }
        // The share time is formatted from the online record's create time.
        if (item.getAppOnline() != null) {
            holder.setGone(R.id.share_time, false).setText(R.id.share_time, DateUtils.getTimeFormatTextReword(DateUtils.getDateByTimeYYYY_MM_DD_HH_MM(item.getAppOnline().getCreateTime())));
        }
        // Zero points hides the reward badge with setVisible, which keeps its space; any other
        // value shows "N积分".
        if (item.getBiuApp() != null) {
            RotateTextView rotateTextView = holder.getViewOrNull(R.id.rtv_reward_number);
            if (item.getBiuApp().getGainPoints() == 0) {
                holder.setVisible(R.id.rtv_reward_number, false);
            } else {
                holder.setVisible(R.id.rtv_reward_number, true);
                rotateTextView.setText(item.getBiuApp().getGainPoints() + "积分");
            }

        } else {
            // This runs after the time was set above, so the share time only stays visible when
            // both the online record and the biuApp are present.
            holder.setGone(R.id.share_time, true);
            holder.setVisible(R.id.rtv_reward_number, false);
        }

        img_cardView.setTagImage(item.getAppCornerMarks());
        if (item.getApp() != null) {
            holder.getViewOrNull(R.id.constraint_layout).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Both flags are false, so gotoDetailActivity goes to the share detail page
                    // whenever a biuApp is present and the jump URL is empty.
                    gotoDetailActivity(item, false, false);

                }
            });
            holder.setText(R.id.share_game_name, item.getApp().getName());
            img_cardView.setIconImage(item.getApp().getIcon());
        } else {
            holder.setText(R.id.share_game_name, "");
        }
        // 赋值给界面时要仔细检查是否某些字段的值为空
        if (item.getAppCount() != null && item.getAppCount().getDownloadNum() != 0) {
            holder.setGone(R.id.share_game_downloads, false);
            int resultCount = item.getAppCount().getDownloadNum();
            if (resultCount >= 10000) {
                DecimalFormat df = new DecimalFormat("0.0");
                holder.setText(R.id.share_game_downloads, df.format(resultCount * 1.0 / 10000) + "万下载");
            } else {
                holder.setText(R.id.share_game_downloads, resultCount + "次下载");
            }
        } else {
            holder.setGone(R.id.share_game_downloads, true);
        }
        holder.setGone(R.id.tv_degree_heat, true);
        // Heat logic shared with bindToView, applied to this layout's heat label.
        if (ObjectUtils.isNotEmpty(item.getAppCount())) {
            TextView tv_degree_heat = holder.getView(R.id.tv_degree_heat);
            if (item.getAppCount().getHeatNumber() > 0) {
                getHeatIcon(item.getAppCount().getHeatNumber());
                tv_degree_heat.setCompoundDrawables(mLevelDrawable, null, null, null);
                holder.setTextColor(R.id.tv_degree_heat, mLevelColor);
                holder.setText(R.id.tv_degree_heat, item.getAppCount().getHeatNumber() + "℃");
                holder.setGone(R.id.tv_degree_heat, false);
            } else {
                holder.setGone(R.id.tv_degree_heat, true);
            }
        }
        if (item.getAndroidPackage() != null) {
            holder.setGone(R.id.share_game_size, false);
            holder.setText(R.id.share_game_size, item.getAndroidPackage().getSizeStr());
        } else {
            holder.setGone(R.id.share_game_size, true);
        }

        if (item.getAppDetail() != null) {
            holder.setText(R.id.share_introduction, Html.fromHtml(item.getAppDetail().getFeatures()));
        } else {
            holder.setText(R.id.share_introduction, "");
        }
        // Tag chips are built by addFlags, which limits how many of the tags appear.
        if (ObjectUtils.isNotEmpty(item.getTags())) {
            holder.setGone(R.id.share_game_label, false);
            LinearLayout share_game_label = holder.getViewOrNull(R.id.share_game_label);
            addFlags(item.getTags(), R.drawable.tags_drawable_default, share_game_label);
        } else {
            holder.setGone(R.id.share_game_label, true);
        }
        // The share layout's button id differs from the common one, but the setup is the same.
        BmDetailProgressNewButton btnDown = holder.getViewOrNull(R.id.btn_download);
        LinearLayout llDown = holder.getViewOrNull(R.id.download_layout);
        downloadButton(holder, btnDown, item, llDown);

    }

    /**
     * The download area is made INVISIBLE rather than GONE when the app or its package is missing,
     * so it keeps its space in the row.
     */
    private void downloadButton(BaseViewHolder holder, BmDetailProgressNewButton downloadButton, AppInfoEntity item,
                                LinearLayout downloadLayout) {
        if (item.getApp() == null || item.getAndroidPackage() == null) {
            downloadLayout.setVisibility(View.INVISIBLE);
        } else {
            downloadLayout.setVisibility(View.VISIBLE);
            downloadButton.setType("blue");
            // The AppInfo is rebuilt from the package on every bind. installUpdate then adjusts it
            // using whether the package is installed in MOD, before the button reads its progress
            // and status.
            AppInfo download = BuildAppInfoBiz.initAppInfo(item.getAndroidPackage(), item.getApp().getName(), item.getApp().getIcon(), item.getApp().getStartMode());
            GetAppListUtils.installUpdate(getContext(), download, MODInstalledAppUtils.isAppInstalled(download.getApppackagename()));
            downloadButton.updateProgress(download.getProgress());
            downloadButton.updateStatus(download);
            // Runs the MOD hand-off on bind as well, using the icon already loaded into the row.
            if (holder != null) {
                BmRoundCardImageView imageView = holder.getViewOrNull(R.id.img_parent_layout);
                if (imageView != null){
                    Drawable drawable = imageView.getIconImageView().getDrawable();
                    choiceModGame(drawable,download);
                }
            }
            // The click handler closes over this bind's AppInfo, so its status checks use that
            // object.
            downloadButton.setOnButtonListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // A面板，状态为【点击更新】，但本地并未安装该App时给出提示
                    if (download.getAppstatus() == 2) {
                        // Status 2 is only kept when the app is installed normally or in MOD. If
                        // it is in neither, a toast is shown, the status is reset to 0, and a
                        // sticky NotifyExceptionEvent is posted so that listeners refresh the row.
                        // The click then ends without downloading.
                        boolean isInsted = AppUtil.isInstalled(getContext(), download.getApppackagename());
                        boolean isModed = MODInstalledAppUtils.isAppInstalled(download.getApppackagename());
                        if (!isInsted && !isModed) {
                            BMToast.show(getContext(), "发现您已经卸载该应用，请重新安装");
                            download.setAppstatus(0);
                            EventBus.getDefault().postSticky(new NotifyExceptionEvent(download));
                            return;
                        }
                    }
                    // Only when EasyPermissions.hasPermissions returns true for the storage permission does the
                    // download go ahead. Otherwise the settings dialog below is built and shown.
                    if (EasyPermissions.hasPermissions(getContext(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                        // Without the MOD page flag, the download starts right away once the
                        // permission is granted.
                        if (isModPage) {
                            // A fresh AppInfo is built at click time, so the state and install
                            // checks below read current values rather than those from bind time.
                            AppInfo info = BuildAppInfoBiz.initAppInfo(item.getAndroidPackage(), item.getApp().getName(), item.getApp().getIcon(), item.getApp().getStartMode());
                            boolean isInstalled = AppUtil.isInstalled(getContext(), info.getApppackagename());
                            // On the MOD page, an app that is not a MOD start mode, is in state -1
                            // and is not installed asks before downloading. A `which` of RIGHT_VIEW
                            // starts the download; any other value does nothing.
                            if (item.getApp().getStartMode() != BmConstants.FLAG_APP_MOD && info.getState() == -1 && !isInstalled) {
                                BMDialogUtils.getDialogTwoBtn(getContext(),
                                        "MOD下载提醒",
                                        "该应用暂不支持安装至MOD，是否继续下载？",
                                        getContext().getString(R.string.cancel_download),
                                        getContext().getString(R.string.continue_download),
                                        (dialog, which) -> {
                                            switch (which) {
                                                case BmCommonDialog.RIGHT_VIEW:
                                                    startDown(item, download, downloadButton);
                                                    break;
                                            }
                                        }).show();
                            } else {
                                // MOD start-mode apps, apps not in state -1, and installed apps
                                // all start downloading without asking.
                                startDown(item, download, downloadButton);
                            }
                        } else {
                            startDown(item, download, downloadButton);
                        }
                    } else {
                        // Without the storage permission, EasyPermissions' settings dialog is
                        // shown, with request code 125. The context is cast to Activity because
                        // the builder needs one.
                        new AppSettingsDialog.Builder((Activity) getContext())
                                .setTitle(getContext().getString(R.string.permission_requirements))
                                .setRationale(getContext().getString(R.string.permission_requirements_hint))
                                .setPositiveButton(getContext().getString(R.string.setting))
                                .setNegativeButton(getContext().getString(R.string.no))
                                .setRequestCode(125)
                                .build()
                                .show();
                    }
                }
            });
        }
        // An empty listener makes the download area consume its own taps, so a tap beside the
        // button does not reach the row's click handler underneath.
        downloadLayout.setOnClickListener(v -> {
            // do nothing
        });
    }

    /**
     * Sends the new AppInfo to the matching row as a payload, which goes through the partial bind
     * path. Rows whose app id was never recorded are skipped.
     */
    public void showException(AppInfo app) {
        if (app != null && downloadMap.containsKey(app.getAppid())) {
            // The stored position is the one recorded during that row's last bind, headers
            // included.
            int position = downloadMap.get(app.getAppid());
            notifyItemChanged(position, app);
        }

        // Every search row's bound history list gets the forwarded update.
        for (AppHistoryVersionAdapter historyAdapter : historyAdapters.values()) {
            historyAdapter.showException(app);
        }
    }


    /**
     * Refreshes the row that shows this app, then passes the update to every registered history
     * list.
     */
    public void updateProgress(AppInfo app) {
        if (app != null && downloadMap.containsKey(app.getAppid())) {
            // For any other combination of state and status, only this row rebinds through the
            // payload path, so the list is not redrawn on every progress tick.
            int position = downloadMap.get(app.getAppid());
            // 暂停或待更新时刷新整个列表，其余只刷新对应条目
            if (app.getState() == -1 || app.getAppstatus() == 2) {
                notifyDataSetChanged();
            } else {
                notifyItemChanged(position, app);
            }
        }

        // The history lists are updated even when the app is null or not in downloadMap, because
        // those lists can show versions that have no row of their own here.
        for (AppHistoryVersionAdapter historyAdapter : historyAdapters.values()) {
            historyAdapter.updateProgress(app);
        }

    }



    /**
     * Picks the heat icon and colour by threshold: 90 and above gets the top icon in red, 70 to 89
     * the middle icon in orange, and anything lower the low icon in yellow. For example, 90 lands
     * in the first band and 89 in the second.
     */
    private void getHeatIcon(int heatNumber) {
        if (heatNumber >= 90) {
            mLevelDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_file_temperature);
            mLevelColor = ContextCompat.getColor(getContext(), R.color.color_ff3b30);
        } else if (heatNumber >= 70) {
            mLevelDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_temperature_70_90);
            mLevelColor = ContextCompat.getColor(getContext(), com.torvenix.forum.R.color.color_F67B29);
        } else {
            mLevelDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_temperature_0_70);
            mLevelColor = ContextCompat.getColor(getContext(), R.color.color_FFC700);
        }
        // setCompoundDrawables draws a drawable only within bounds it already has, so the bounds
        // are set to its minimum size here; without this the icon would not show.
        if (mLevelDrawable != null) {
            mLevelDrawable.setBounds(0, 0, mLevelDrawable.getMinimumWidth(), mLevelDrawable.getMinimumHeight());
        }
    }

    /**
     * Three outcomes. An app with no Android package but a non-empty H5 play URL gets a 72dp play
     * button that opens the web view. An app with a package gets a 60dp download button with the
     * same click rules as downloadButton. Anything else hides the area.
     */
    private void searchDownloadButton(BaseViewHolder holder, BmDetailProgressNewButton downloadButton, AppInfoEntity item,
                                      LinearLayout downloadLayout) {
        if (item.getApp() == null || item.getAndroidPackage() == null) {
            // This branch covers an app object that has no Android package.
            if (item.getApp() != null && item.getAndroidPackage() == null) {
                if (item.getAppPackageH5() != null && !TextUtils.isEmpty(item.getAppPackageH5().getPlaySwitchDownloadUrl())) {
                    if (item.getAppCount() != null) {
                        // Replaces the download count that bindToSearch set with the H5 play
                        // count, for example 15000 giving "1.5万人在玩".
                        holder.setGone(com.torvenix.forum.R.id.id_tv_item_app_download_num, false);
                        int resultCount = item.getAppCount().getH5PlayNum();
                        if (resultCount >= 10000) {
                            DecimalFormat df = new DecimalFormat("0.0");
                            holder.setText(com.torvenix.forum.R.id.id_tv_item_app_download_num, df.format(resultCount * 1.0 / 10000) + "万人在玩");
                        } else {
                            holder.setText(com.torvenix.forum.R.id.id_tv_item_app_download_num, resultCount + "人在玩");
                        }
                    } else {
                        holder.setGone(com.torvenix.forum.R.id.id_tv_item_app_download_num, true);
                    }
                    downloadLayout.setVisibility(View.VISIBLE);
                    // The width is set on every bind through a ConstraintSet cloned from the
                    // parent, because a recycled row may switch between the 72dp play width and
                    // the 60dp download width.
                    ConstraintLayout constraintLayout = (ConstraintLayout) downloadLayout.getParent();
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(constraintLayout);
                    constraintSet.constrainWidth(R.id.download_layout, DisplayUtils.dp2px(getContext(), 72f));
                    constraintSet.applyTo(constraintLayout);
                    downloadButton.setType("blue");
                    // A minimal AppInfo carrying only the app id and status 4 is enough to set the
                    // button's label. No download record is built for play rows.
                    AppInfo download = new AppInfo();
                    download.setAppid(item.getApp().getId());
                    download.setAppstatus(4);
                    downloadButton.updateStatus(download);
                    downloadButton.setOnButtonListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View view) {
                            // The tap reads the play URL again from the item at click time and
                            // passes an empty string as the extra argument.
                            PageJumpUtil.goToPlayingWebView(getContext(), item.getAppPackageH5().getPlaySwitchDownloadUrl(), item.getApp().getId(), "");
                        }
                    });
                } else {
                    // An H5 package without a play URL hides the area but keeps its space.
                    downloadLayout.setVisibility(View.INVISIBLE);
                }
            }else {
                downloadLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            downloadLayout.setVisibility(View.VISIBLE);
            ConstraintLayout constraintLayout = (ConstraintLayout) downloadLayout.getParent();
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            // Download rows use the narrower 60dp width, which replaces any 72dp width left by an
            // earlier bind of this view.
            constraintSet.constrainWidth(R.id.download_layout, DisplayUtils.dp2px(getContext(), 60f));
            constraintSet.applyTo(constraintLayout);
            downloadButton.setType("blue");
            // From here on the logic matches downloadButton: build the AppInfo, apply the MOD
            // install state, refresh the button and run the MOD hand-off.
            AppInfo download = BuildAppInfoBiz.initAppInfo(item.getAndroidPackage(), item.getApp().getName(), item.getApp().getIcon(), item.getApp().getStartMode());
            GetAppListUtils.installUpdate(getContext(), download, MODInstalledAppUtils.isAppInstalled(download.getApppackagename()));
            downloadButton.updateProgress(download.getProgress());
            downloadButton.updateStatus(download);
            if (holder != null) {
                BmRoundCardImageView imageView = holder.getViewOrNull(R.id.img_parent_layout);
                if (imageView != null){
                    Drawable drawable = imageView.getIconImageView().getDrawable();
                    choiceModGame(drawable,download);
                }
            }
            downloadButton.setOnButtonListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // A面板，状态为【点击更新】，但本地并未安装该App时给出提示
                    if (download.getAppstatus() == 2) {
                        boolean isInsted = AppUtil.isInstalled(getContext(), download.getApppackagename());
                        boolean isModed = MODInstalledAppUtils.isAppInstalled(download.getApppackagename());
                        if (!isInsted && !isModed) {
                            BMToast.show(getContext(), "发现您已经卸载该应用，请重新安装");
                            download.setAppstatus(0);
                            EventBus.getDefault().postSticky(new NotifyExceptionEvent(download));
                            return;
                        }
                    }
                    if (EasyPermissions.hasPermissions(getContext(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                        if (isModPage) {
                            AppInfo info = BuildAppInfoBiz.initAppInfo(item.getAndroidPackage(), item.getApp().getName(), item.getApp().getIcon(), item.getApp().getStartMode());
                            boolean isInstalled = AppUtil.isInstalled(getContext(), info.getApppackagename());
                            // On the MOD page, non-MOD start-mode apps in state -1 that are not
                            // installed ask first. Only the right-hand dialog button starts the
                            // download.
                            if (item.getApp().getStartMode() != BmConstants.FLAG_APP_MOD && info.getState() == -1 && !isInstalled) {
                                BMDialogUtils.getDialogTwoBtn(getContext(),
                                        "MOD下载提醒",
                                        "该应用暂不支持安装至MOD，是否继续下载？",
                                        getContext().getString(R.string.cancel_download),
                                        getContext().getString(R.string.continue_download),
                                        (dialog, which) -> {
                                            switch (which) {
                                                case BmCommonDialog.RIGHT_VIEW:
                                                    startDown(item, download, downloadButton);
                                                    break;
                                            }
                                        }).show();
                            } else {
                                startDown(item, download, downloadButton);
                            }
                        } else {
                            startDown(item, download, downloadButton);
                        }
                    } else {
                        // Same settings dialog and request code as in downloadButton when the
                        // storage permission is missing.
                        new AppSettingsDialog.Builder((Activity) getContext())
                                .setTitle(getContext().getString(R.string.permission_requirements))
                                .setRationale(getContext().getString(R.string.permission_requirements_hint))
                                .setPositiveButton(getContext().getString(R.string.setting))
                                .setNegativeButton(getContext().getString(R.string.no))
                                .setRequestCode(125)
                                .build()
                                .show();
                    }
                }
            });
        }
        // Consumes taps on the area around the button so they do not open the row's detail page.
        downloadLayout.setOnClickListener(view -> {
            // do nothing
        });
    }

    /**
     * Builds at most two tag chips into the layout. With more than two tags, only the second one
     * is kept: [A, B, C] gives [B]. With two or fewer, all of them are kept: [A, B] gives both.
     */
    public void addFlags(List<TagsEntity> tags, int tagStrId, LinearLayout layout) {
        List<TagsEntity> mTags = new ArrayList<>();
        if (tags.size() > 2) {
            // subList(1, 2) covers index 1 only, so the first tag is left out as well as the third
            // and later.
            mTags.addAll(tags.subList(1, 2));
        } else {
            mTags.addAll(tags);
        }

        int tagNum = mTags.size();
        LinearLayoutMultiplex builder = new LinearLayoutMultiplex();
        // The callback receives each child view, its index and whether the view was just created.
        // Indexes run over mTags.
        builder.addLinerLayoutItem(getContext(), layout,
                tagNum, "android.widget.TextView", (item, position, isInit) -> {
                    if (item == null) {
                        return;
                    }
                    if (isInit) {
                        // Newly created views get their style from ViewUtil.tagItem.
                        ViewUtil.tagItem(tagStrId, mTags.get(position), (TextView) item);
                    } else {
                        TextView textView = (TextView) item;
                        // Reused views get the trimmed tag name, or an empty string for a null
                        // name.
                        textView.setText(mTags.get(position).getName() != null ? mTags.get(position).getName().trim() : "");
                        // The reused view's background is cast to GradientDrawable so its stroke
                        // and fill can be recoloured. Any exception during styling is caught,
                        // leaving the text set but the style unchanged.
                        GradientDrawable myGrad = (GradientDrawable) textView.getBackground();
                        try {
                            myGrad.setStroke(2, Color.parseColor("#0089FF"));
                            myGrad.setColor(Color.parseColor("#0089FF"));
                            textView.setTextColor(Color.parseColor("#FFFFFF"));
                            textView.setGravity(Gravity.CENTER);
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Hands a finished download over to the MOD install flow. It acts only on the Select_MOD page,
     * for AppInfo whose mod name is "mod", whose state is 5, and whose status is 0, or 3 with mod
     * list id 1. It is called both on bind and on every payload update.
     */
    public void choiceModGame(Drawable drawable, AppInfo obj) {
        if (TextUtils.isEmpty(tdTitle)){
            return;
        }
        if (tdTitle.equals(getContext().getString(R.string.Select_MOD))
                && "mod".equals(obj.getModName())
                && obj.getState() == 5
                && (obj.getAppstatus() == 0
                || (obj.getAppstatus() == 3 && obj.getModListId() == 1))) {
            // A 64-bit phone with a 64-bit APK and no running remote service first starts the
            // one-pixel activity and stops there, so nothing is posted on this call.
            if (Mod64Utils.getInstance().is64PhoneAbi(getContext())
                    && Mod64Utils.getInstance().is64ApkAbi(obj.getApksavedpath())
                    && Mod64Utils.getInstance().getRemoteService() == null) {//开启常驻进程
                Mod64Utils.getInstance().start64OnePixelActivity(getContext());
                return;
            }
            // The APK ABI check is run again here, and its result is also used further down to
            // decide whether to store the icon.
            boolean is64ApkAbi = Mod64Utils.getInstance().is64ApkAbi(obj.getApksavedpath());
            // With the service running but no external storage permission, a permission dialog is
            // shown and the hand-off stops.
            if (Mod64Utils.getInstance().is64PhoneAbi(getContext()) && is64ApkAbi //支持64 并且是64的apk
                    && Mod64Utils.getInstance().getRemoteService() != null//常驻启动了
                    && !Mod64Utils.getInstance().hasExternalPremission()) {//无内存卡权限 提示请求权限
                Mod64Utils.getInstance().showDialogRequestPermissions(getContext(), null);
                return;
            }
            // Two messages are posted on EventBus: first what -1000 with no object, then what
            // -3000 carrying the AppInfo.
            Message msg = new Message();
            msg.what = -1000;
            EventBus.getDefault().post(msg);
            // Setting the status to 1 means a later call with this same object no longer passes
            // the status check, which allows neither 0 nor 3.
            obj.setAppstatus(1);
            Message msgs = new Message();
            msgs.what = -3000;
            msgs.obj = obj;
            // For 64-bit APKs the row's icon is stored under the package name before the -3000
            // message is posted, so the icon is already in the map when that message goes out.
            if (is64ApkAbi) {
                ListAppsActivity.icons.put(obj.getApppackagename(), drawable);
            }
            EventBus.getDefault().post(msgs);
        }
    }


}
