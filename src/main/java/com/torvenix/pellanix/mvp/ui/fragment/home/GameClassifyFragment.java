/*
 * Shows one game category as a header row with name and icon, plus an expandable grid of its
 * subcategories. The entity arrives as a Parcelable argument and is read in onCreate, so instances
 * must be built through newInstance. onViewCreated drops the subcategory named "全部" from the grid
 * and remembers where it was. It pads the grid titles to whole rows of three, and maps a tapped
 * grid cell back to its position in the full subcategory list. That position is sent as the "code"
 * extra to AppCommonIndicatorActivity.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.torvenix.pellanix.data.model.home.BmIndicatorChildEntity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.AppCommonIndicatorActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.torvenix.basecommonres.view.ExpandView;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *  游戏分类专用fragment
 *
 */
public class GameClassifyFragment extends BamenFragment {

    @BindView(R.id.tv_game_classify)
    TextView tvClassify; //游戏分类名称
    @BindView(R.id.iv_classify_icon)
    ImageView ivClassifyIcon; //游戏分类图标

    @BindView(R.id.expand_view)
    ExpandView rvExpandViewClassify;
    @BindView(R.id.classifyLayout)
    LinearLayout classifyLayout;

    private static final String ARG_PARAM1 = "param1";

    /**
     * Set only in onCreate from the arguments. onViewCreated dereferences it without a check.
     */
    private BmIndicatorChildEntity categoryEntity; //游戏分类实体
    private boolean isExpand;
    /**
     * Position of "全部" in the entity's full subcategory list. It stays 0 when no such entry
     * exists, so the header row then opens code 0.
     */
    private int index=0;
    public GameClassifyFragment() {
        // Required empty public constructor
    }
    public static GameClassifyFragment newInstance(BmIndicatorChildEntity categoryEntity) {
        GameClassifyFragment fragment = new GameClassifyFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, categoryEntity);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryEntity = getArguments().getParcelable(ARG_PARAM1);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_game_classify;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvClassify.setText(categoryEntity.getName());
        BmImageLoader.displayImage(this, categoryEntity.getIcon(), ivClassifyIcon, R.drawable.luck);

        final List<BmIndicatorChildEntity> mListChild = new ArrayList<>();
        // getSubTab must return a non-null list, because addAll on null throws.
        mListChild.addAll(categoryEntity.getSubTab());
        if (mListChild.size()>0){
            for (int i =0;i<mListChild.size();i++){
                // Only the first "全部" is removed, after which the loop stops.
                if ("全部".equals(mListChild.get(i).getName())){
                    mListChild.remove(i);
                    index=i;
                    break;
                }
            }
        }
        //用于设置rvExpandViewClassify的标题
        final List<String> titleList=new ArrayList<>();
        for (int i =0;i<mListChild.size();i++){
            titleList.add(mListChild.get(i).getName());
        }


        //为了让子标题看起来显示整齐，加了一些标题
        if (titleList.size()>=12){
            if (titleList.size()%3==1){
                titleList.add("");
                titleList.add("收起");
            }else if (titleList.size()%3==2){
                titleList.add("收起");
            }else if (titleList.size()%3==0){
                titleList.add("");
                titleList.add("");
                titleList.add("收起");
            }
        }else{
            if (titleList.size()%3==1){
                titleList.add("");
                titleList.add("");
            }else if (titleList.size()%3==2){
                titleList.add("");
            }
        }

        rvExpandViewClassify.setTextItems(titleList);

        rvExpandViewClassify.setOnItemClickListener((itemView, group, position) -> {
            // "收起" collapses the grid, and blank padding cells do nothing.
            if ("收起".equals(titleList.get(position))){
                rvExpandViewClassify.packUpItems();
            }else if (!"".equals(titleList.get(position))){
                Intent intent = new Intent(getActivity(),AppCommonIndicatorActivity.class);
                intent.putExtra("title",categoryEntity.getName());
                final int codeSub=categoryEntity.getSubTab().size();
                final int mTabSize=mListChild.size();
                // Converts a grid position into a subcategory-list position. When "全部" was
                // removed, the full list is one longer, and cells at or after its old index shift
                // by one. For subTab [A, 全部, B, C], index is 1 and the grid is [A, B, C]. Tapping
                // B at position 1 sends code 2, which is B in subTab.
                if (codeSub==mTabSize){
                    intent.putExtra("code",position);
                } else if (codeSub>mTabSize){
                    if (index <=position){
                        intent.putExtra("code",position+1);
                    }else {
                        intent.putExtra("code",position);
                    }
                }else if (codeSub<mTabSize){
                    if (index <=position){
                        intent.putExtra("code",position+1);
                    }else {
                        intent.putExtra("code",position);
                    }
                }
                int code=intent.getIntExtra("code",0);
                // The range check keeps the analytics lookup inside the subcategory list.
                if (code<categoryEntity.getSubTab().size()){
                    BmLogUtils.aTag("GameClassifyFragment","游戏分类",categoryEntity.getName()+"-"+categoryEntity.getSubTab().get(code).getName());
                    TCAgent.onEvent(getContext(), "游戏分类",categoryEntity.getName()+"-"+categoryEntity.getSubTab().get(code).getName());
                }
                // The whole category entity is passed, so the target screen can resolve "code"
                // against the same subcategory list.
                intent.putExtra("listarry",(Parcelable) categoryEntity);
                startActivity(intent);
            }
        });

        // The header row opens the category at the "全部" position, or at 0 when there is none.
        classifyLayout.setOnClickListener(v -> {
            if (index<categoryEntity.getSubTab().size()){
                BmLogUtils.aTag("GameClassify","游戏分类",categoryEntity.getName()+"-"+categoryEntity.getSubTab().get(index).getName());
                TCAgent.onEvent(getContext(), "游戏分类",categoryEntity.getName()+"-"+categoryEntity.getSubTab().get(index).getName());
            }
            Intent intent = new Intent(getActivity(),AppCommonIndicatorActivity.class);
            intent.putExtra("title",categoryEntity.getName());
            intent.putExtra("code",index);
            intent.putExtra("listarry",(Parcelable) categoryEntity);
            startActivity(intent);
        });
    }
}
