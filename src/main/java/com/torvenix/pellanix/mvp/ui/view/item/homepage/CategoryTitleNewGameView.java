/*
 * Shows a titled block of game cards built from the first entry of the list given to setData; the
 * rest of the list is not read. The title row opens that entry's jump URL, and each CardView
 * already in the layout is bound to the sub item at the same index, with leftover cards hidden.
 * The number of cards is set by the layout, not by the data. A null or empty list hides the whole
 * view.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.pellanix.basecommonlib.entity.AppPromoteImagesEntity;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.torvenix.pellanix.data.appdetails.AppEntity;
import com.torvenix.pellanix.data.appdetails.BmAppSubInfoEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.data.appdetails.NewAppSubscription;
import com.torvenix.pellanix.util.JumpHelper;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.List;

/**
 * description: 游戏预约标题+内容区  视图
 */
public class CategoryTitleNewGameView extends FrameLayout {

    private TextView titleView;
    private LinearLayout titleContainer;
    private LinearLayout categoryContainer;

    public CategoryTitleNewGameView(Context context) {
        super(context);
        initView();
    }

    public CategoryTitleNewGameView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CategoryTitleNewGameView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View rootView = inflate(getContext(), R.layout.bm_item_category_title_new_game_container, this);
        // rootView is this view, because inflate returns the root it was given; the params make it
        // fill the parent's width and wrap its height.
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleView = rootView.findViewById(R.id.tv_home_template_title);
        titleContainer =  rootView.findViewById(R.id.ll_home_template_title_container);

        // Its children are the fixed card slots; setData casts each to CardView, so any other
        // child type would throw a ClassCastException.
        categoryContainer =  rootView.findViewById(R.id.ll_category_hori_with_img_container);
    }

    public void setData(List<BmHomeAppInfoEntity> entities) {
        if (entities != null && entities.size() > 0) {
            setVisibility(View.VISIBLE);
            // Only the first entity supplies the title, jump target and sub list; leftTitle is
            // final so the click listener below can capture it.
            final String leftTitle = entities.get(0).getLeftTitle();
            if (!TextUtils.isEmpty(leftTitle)) {
                titleView.setText(leftTitle);
            } else {
                titleView.setText("");
            }

            titleContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read from the list at click time, not at bind time, so the listener sees the
                    // list as it is when clicked.
                    String jumpUrl = entities.get(0).getJumpUrl();
                    int dataId = entities.get(0).getDataId();
                    TCAgent.onEvent(getContext(),"新游预约-更多", leftTitle);
                    // The jump receives the title and the data id as strings, in that order.
                    JumpHelper.jump(getContext(), jumpUrl, new String[]{ leftTitle,String.valueOf(dataId) });
                }
            });

            List<BmAppSubInfoEntity> subList = entities.get(0).getSubList();
            // With a null sub list the loop is skipped and every card keeps its state from the
            // previous bind.
            if (subList != null) {
                int size = subList.size();
                // Iterates over the cards, not the data: with three cards and five sub items only
                // the first three are shown; with two sub items the third card is hidden.
                for (int i = 0; i < categoryContainer.getChildCount(); i++) {
                    CardView appView = (CardView) categoryContainer.getChildAt(i);
                    if (i < size) {
                        appView.setVisibility(View.VISIBLE);
                        ImageView appGameBgView =  appView.findViewById(R.id.iv_category_hori_with_img_container_bg);
                        ImageView appGameIcon = appView.findViewById( R.id.iv_category_hori_with_img_game_icon);
                        TextView appGameName = appView.findViewById(R.id.tv_category_hori_with_img_game_name);
                        TextView appGameDate = appView.findViewById( R.id.tv_category_hori_with_img_game_date);

                        NewAppSubscription newAppSubscription = subList.get(i).getNewAppSubscription();
                        // The date appears only with a non-empty end time, shown with 首发 appended;
                        // otherwise the date view is hidden.
                        if (newAppSubscription != null && !TextUtils.isEmpty(newAppSubscription.getEndTime())) {
                            appGameDate.setText(newAppSubscription.getEndTime() + "首发");
                            appGameDate.setVisibility(View.VISIBLE);
                        } else {
                            appGameDate.setVisibility(View.GONE);
                        }

                        final AppEntity app = subList.get(i).getApp();
                        if (app != null) {
                            appGameName.setText(app.getName());
                            BmImageLoader.displayRoundImage(getContext(), app.getIcon(), appGameIcon, 4, 0);
                            List<AppPromoteImagesEntity> appPromoteImages = subList.get(i).getAppPromoteImages();
                            // The first promote image becomes the background with the f4f4f4
                            // colour as placeholder; with no images the background is that colour
                            // alone.
                            if (appPromoteImages != null && appPromoteImages.size() > 0) {
                                String iconUrl = appPromoteImages.get(0).getPromoteImage();
                                BmImageLoader.displayImage(getContext(), iconUrl, appGameBgView, R.color.color_f4f4f4);
                            } else {
                                BmImageLoader.displayImage(getContext(), R.color.color_f4f4f4, appGameBgView);
                            }

                            // A new listener is set on each bind, replacing any from an earlier
                            // item; it logs the event before jumping with the app id.
                            appView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BmLogUtils.f("SY", new Object[]{"新游预约-进入应用详情" + app.getName()});
                                    TCAgent.onEvent(getContext(),"新游预约-进入应用详情", app.getName());
                                    JumpHelper.jump(getContext(), app.getJumpUrl(), new String[]{ String.valueOf(app.getId()) });
                                }
                            });
                        } else {
                            // With no app the name, icon and click listener are cleared and the
                            // background is reset.
                            appGameName.setText("");
                            appGameIcon.setImageDrawable(null);
                            appView.setOnClickListener(null);
                            BmImageLoader.displayImage(getContext(), R.color.color_f4f4f4, appGameBgView);
                        }
                    } else {
                        // Cards beyond the sub list are hidden rather than cleared, so their old
                        // content stays until they are bound again.
                        appView.setVisibility(View.GONE);
                    }
                }
            }

        }else {
            setVisibility(View.GONE);
        }
    }

}
