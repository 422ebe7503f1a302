/*
 * Lets the user pick tags from a server-supplied list grouped by category and hands the picked
 * tags back to the caller. initView reads the tag limit, restores the tags passed in the
 * "addedTags" extra as chips, then asks the presenter for the list. getGameTags stores that list
 * in mOriginTags and renders it. Two views stay in step: the chips in mFlAddedTags, backed by
 * mAddedTags, and the tag buttons under mTagsContainer, whose look follows each bean's selected
 * flag. Typing in the search box rebuilds the buttons from a filtered copy, and leaving returns
 * mAddedTags in the same extra.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.FlowLineNewLinLayout;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.torvenix.pellanix.data.model.task.GameTagsInfo;
import com.torvenix.pellanix.mvp.contract.EditTagsContract;
import com.torvenix.pellanix.mvp.presenter.EditTagsPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.view.GameSelectTagView;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.forum.R;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddTagsActivity extends BamenActivity implements EditTagsContract.View {

    private TextView mTvMaxTagHint;
    private EditText mSearchTv;
    private FlowLineNewLinLayout mFlAddedTags;
    private ScrollView mSlContainer;
    private LinearLayout mTagsContainer;
    private LoadService mLoadService;
    /**
     * Selected tags in chip order; stays null until the first addToSelected call, and each element
     * is the same object set as the tag of its chip in mFlAddedTags.
     */
    private List<GameTagsInfo.TagListBean> mAddedTags;
    // 标签总数据
    private List<GameTagsInfo> mOriginTags;
    // p层
    private EditTagsContract.Presenter mPresenter;

    /**
     * Upper bound on the size of mAddedTags, checked only when a tag button is tapped; it is 10
     * unless the stored preference overrides it in initView, and tags restored from the intent are
     * added without this check.
     */
    private int mMaxTagNum = 10;

    @Override
    public int layoutId() {
        return com.xytx.alwzs.R.layout.activity_add_tags;
    }

    @Override
    public void initView() {
        initActionBar();
        mTvMaxTagHint = findViewById(com.xytx.alwzs.R.id.tv_max_tag_hint);
        mSearchTv = findViewById(com.xytx.alwzs.R.id.et_search);
        mFlAddedTags = findViewById(com.xytx.alwzs.R.id.fl_added_tag);
        mFlAddedTags.setNoMaxLines(true);
        mSlContainer = findViewById(com.xytx.alwzs.R.id.sl_container);
        mTagsContainer = findViewById(com.xytx.alwzs.R.id.ll_tags_container);
        // Wraps the scroll view so it shows the loading callback until initTags switches it to
        // success or to the empty callback.
        mLoadService = LoadSir.getDefault().register(mSlContainer);
        mLoadService.showCallback(LoadingCallback.class);

        // 设置数据
        int mMaxTagNumTemp = CommonUtils.getStringToInt(DataPreferencesUtil.getString("biu_tag_num"), -1);
        // Only a result other than the -1 fallback replaces the default limit and rewrites the
        // hint; otherwise the hint is left as it is.
        if (mMaxTagNumTemp != -1) {
            mMaxTagNum = mMaxTagNumTemp;
            String maxTagHint = "（最多可选择" + mMaxTagNumTemp + "个标签）";
            mTvMaxTagHint.setText(maxTagHint);
        }
        mSearchTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //搜索一下
                if (!TextUtils.isEmpty(s.toString())) {
                    // Each text change rebuilds the whole list; before the tags arrive
                    // filterKeyWord returns null, so the empty view shows.
                    List<GameTagsInfo> tags = filterKeyWord(s.toString());
                    initTags(tags);
                } else {
                    // Clearing the box renders the unfiltered list again; the filtered copies
                    // share their tag beans with it, so selections made while searching carry
                    // over.
                    initTags(mOriginTags);
                }

            }
        });
        // Restored before the request so that mAddedTags is filled when generateTags marks
        // matching tags as selected.
        initAddedData();

        // 获取游戏分类
        mPresenter = new EditTagsPresenter(this);
        Map<String, Object> map = MD5Util.getPublicNewParams(this);
        map.put("id", 2);
        mPresenter.getGameTags(map);
    }

    /**
     * Builds new category objects holding only tags whose name contains the keyword, ignoring
     * case, so keyword "Rp" keeps a tag named "RPG". The tag beans are the originals, not copies.
     * A category with no matches keeps its title but gets no buttons. Returns null when there is
     * no original data.
     */
    private List<GameTagsInfo> filterKeyWord(String keyWord) {
        List<GameTagsInfo> gameTags = null;
        if (mOriginTags != null && mOriginTags.size() > 0) {
            gameTags = new ArrayList<>();
            for (GameTagsInfo info : mOriginTags) {
                GameTagsInfo tags = new GameTagsInfo();
                tags.setClassificationId(info.getClassificationId());
                tags.setClassificationName(info.getClassificationName());
                List<GameTagsInfo.TagListBean> tagList = info.getTagList();
                if (tagList != null && tagList.size() > 0) {
                    List<GameTagsInfo.TagListBean> tempList = new ArrayList<>();
                    for (GameTagsInfo.TagListBean tag : tagList) {
                        if (!TextUtils.isEmpty(tag.getTagName()) && tag.getTagName().toLowerCase().contains(keyWord.toLowerCase())) {
                            tempList.add(tag);
                        }
                    }
                    tags.setTagList(tempList);
                }
                gameTags.add(tags);
            }
        }
        return gameTags;
    }

    private void initActionBar() {
        BamenActionBar actionBar = findViewById(com.kwad.sdk.R.id.action_bar);
        actionBar.setMiddleTitle(R.string.bm_add_tags_page, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(com.xytx.alwzs.R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> {
            if (mAddedTags != null) {
                Intent intent = new Intent();
                // A result is set once any tag has been selected, even if all were later removed.
                // If no tag was ever selected, leaving returns RESULT_CANCELED, the activity default.
                intent.putParcelableArrayListExtra("addedTags", (ArrayList<? extends Parcelable>) mAddedTags);
                setResult(RESULT_OK, intent);
            }
            finish();
        });
    }


    private void initAddedData() {
        // Tags from the caller arrive as parcel copies, so the rest of the code matches them to
        // list tags by tag id rather than by object.
        List<GameTagsInfo.TagListBean> addedTags = getIntent().getParcelableArrayListExtra("addedTags");
        if (addedTags != null && addedTags.size() > 0) {
            for (int i = 0; i < addedTags.size(); i++) {
                addToSelected(addedTags.get(i));
            }

        }
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_add_tags_page);
    }

    @Override
    public void getGameTags(List<GameTagsInfo> gameTagsInfo) {
        // Keeps the full list for the search box to return to; the whole list is rendered even if
        // a keyword was typed before the response came in.
        mOriginTags = gameTagsInfo;
        initTags(gameTagsInfo);
    }


    /**
     * Clears and redraws every category; the load service switches to success for a non-empty list
     * and to the empty callback for null or empty input.
     */
    private void initTags(List<GameTagsInfo> gameTagsInfo) {
        mTagsContainer.removeAllViews();
        if (gameTagsInfo != null && gameTagsInfo.size() > 0) {
            mLoadService.showSuccess();
            for (GameTagsInfo info : gameTagsInfo) {
                TextView tvTitle = generateTitle(this, info);
                if (tvTitle != null) {
                    mTagsContainer.addView(tvTitle);
                }
                FlowLineNewLinLayout flowLayout = generateTags(this, info.getTagList());
                if (flowLayout != null) {
                    mTagsContainer.addView(flowLayout);
                }
            }
        } else {
            mLoadService.showCallback(EmptyCallback.class);
        }
    }

    /**
     * Returns null when checkContext reports true, and initTags then skips the title.
     */
    private TextView generateTitle(Context context, GameTagsInfo gameTagsInfo) {
        // 上下文有效性校验
        if (BmGlideUtils.checkContext(context)) {
            return null;
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = UIUtil.dip2px(context, 20.0);
        TextView tvTitle = new TextView(context);
        tvTitle.setLayoutParams(lp);
        tvTitle.setTextSize(12);
        tvTitle.setTextColor(context.getResources().getColor(R.color.color_323232));
        tvTitle.setText(gameTagsInfo.getClassificationName());
        return tvTitle;
    }


    /**
     * Returns null for a null or empty list, so that category shows only its title. Any tag whose
     * id matches a selected tag is flagged here; this loop only ever sets the flag, so clearing it
     * is left to the click handler and setTagUnSelected.
     */
    private FlowLineNewLinLayout generateTags(Context context, List<GameTagsInfo.TagListBean> tagList) {
        // 上下文有效性校验
        if (BmGlideUtils.checkContext(context)) {
            return null;
        }
        if (tagList == null || tagList.size() <= 0) {
            return null;
        }
        FlowLineNewLinLayout flowLayout = new FlowLineNewLinLayout(context, true);
        for (int i = 0; i < tagList.size(); i++) {
            GameTagsInfo.TagListBean bean = tagList.get(i);
            if (mAddedTags != null && mAddedTags.size() > 0) {
                for (GameTagsInfo.TagListBean addedBean : mAddedTags) {
                    if (bean.getTagId() == addedBean.getTagId()) {
                        bean.setSelected(true);
                    }
                }
            }
            TextView tvTagsView = new TextView(context);
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 0;
            lp.bottomMargin = 0;
            lp.topMargin = UIUtil.dip2px(this, 12.0);
            lp.rightMargin = UIUtil.dip2px(this, 12.0);
            tvTagsView.setLayoutParams(lp);
            tvTagsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvTagsView.setGravity(Gravity.CENTER);
            // The bean's flag decides the style, and the click handler reads the same bean back
            // through the view tag.
            if (bean.isSelected()) {
                tvTagsView.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r2);
                tvTagsView.setTextColor(context.getResources().getColor(com.torvenix.shahe.R.color.color_ffffff));
            } else {
                tvTagsView.setBackgroundResource(R.drawable.bm_shape_bg_stroke_c4c4c4_r2);
                tvTagsView.setTextColor(context.getResources().getColor(R.color.color_323232));
            }
            tvTagsView.setPadding(UIUtil.dip2px(this, 12), UIUtil.dip2px(this, 6),
                    UIUtil.dip2px(this, 12), UIUtil.dip2px(this, 6));
            tvTagsView.setSingleLine();
            tvTagsView.setText(bean.getTagName());
            tvTagsView.setTag(bean);
            tvTagsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameTagsInfo.TagListBean tag = (GameTagsInfo.TagListBean) v.getTag();
                    if (tag != null) {
                        // Unselecting always succeeds; only selecting is limited by mMaxTagNum.
                        if (tag.isSelected()) {
                            v.setBackgroundResource(R.drawable.bm_shape_bg_stroke_c4c4c4_r2);
                            ((TextView) v).setTextColor(context.getResources().getColor(R.color.color_323232));
                            removeFromSelected(tag);
                        } else {
                            // With the default limit of 10 and ten tags already chosen, the
                            // eleventh tap shows the toast and returns before the flag flip below,
                            // so the button keeps its unselected style.
                            if (mAddedTags != null && mAddedTags.size() >= mMaxTagNum) {
                                String maxTagHint = "(最多可选择" + mMaxTagNum + "个标签)";
                                BMToast.showToast(AddTagsActivity.this, maxTagHint);
                                // 已达上限，未添加，保持未选中状态
                                return;
                            } else {
                                v.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r2);
                                ((TextView) v).setTextColor(context.getResources().getColor(com.torvenix.shahe.R.color.color_ffffff));
                                addToSelected(tag);
                            }
                        }
                        // Both successful branches reach this line, so the flag flips only after
                        // the style and the selected list have been updated.
                        tag.setSelected(!tag.isSelected());
                    }
                }
            });
            flowLayout.addView(tvTagsView);

        }
        return flowLayout;
    }

    // 添加到已选标签区域
    private void addToSelected(GameTagsInfo.TagListBean tagBean) {
        if (tagBean == null) {
            return;
        }
        // Each chip keeps the bean as its tag. Its close button calls removeFromSelected and then
        // setTagUnSelected, which also resets the matching button and clears the flag so the tag
        // can be chosen again.
        GameSelectTagView tagView = new GameSelectTagView(AddTagsActivity.this);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 0;
        lp.bottomMargin = 0;
        lp.topMargin = UIUtil.dip2px(this, 7.0);
        lp.rightMargin = UIUtil.dip2px(this, 7.0);
        tagView.setLayoutParams(lp);
        if (!TextUtils.isEmpty(tagBean.getTagName())) {
            tagView.setText(tagBean.getTagName());
        }
        tagView.setTag(tagBean);
        tagView.setOnCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tagView.getTag() != null) {
                    removeFromSelected((GameTagsInfo.TagListBean) tagView.getTag());
                    setTagUnSelected((GameTagsInfo.TagListBean) tagView.getTag());
                }
            }
        });
        // Created lazily, so mAddedTags stays null until the first tag arrives, whether it is
        // restored from the intent or tapped.
        if (mAddedTags == null) {
            mAddedTags = new ArrayList<>();
        }
        mAddedTags.add(tagBean);
        mFlAddedTags.addView(tagView);
    }


    /**
     * Finds chips by tag id, drops the chip's own bean from mAddedTags and removes the chip. The
     * chip's bean is the same object that addToSelected put into the list, so List.remove finds it
     * even when the caller holds a different bean with the same id.
     */
    private void removeFromSelected(GameTagsInfo.TagListBean tagBean) {
        if (tagBean == null) {
            return;
        }
        for (int i = 0; i < mFlAddedTags.getChildCount(); i++) {
            View view = mFlAddedTags.getChildAt(i);
            GameTagsInfo.TagListBean bean = (GameTagsInfo.TagListBean) view.getTag();
            if (bean != null && tagBean.getTagId() == bean.getTagId()) {
                if (mAddedTags != null) {
                    mAddedTags.remove(bean);
                }
                mFlAddedTags.removeView(view);
            }
        }
    }


    /**
     * Resets every shown button with this id, then clears the flag in mOriginTags as well, because
     * the shown list may be a filtered subset. Without that second pass a later rebuild would
     * still read the old true flag, since generateTags never clears it.
     */
    private void setTagUnSelected(GameTagsInfo.TagListBean tagBean) {
        if (tagBean == null) {
            return;
        }
        for (int i = 0; i < mTagsContainer.getChildCount(); i++) {
            // Title TextViews sit between the flow layouts, so only FlowLineNewLinLayout children
            // are searched.
            if (mTagsContainer.getChildAt(i) instanceof FlowLineNewLinLayout) {
                FlowLineNewLinLayout flowLayout = (FlowLineNewLinLayout) mTagsContainer.getChildAt(i);
                for (int j = 0; j < flowLayout.getChildCount(); j++) {
                    // Every child of these flow layouts is a TextView built in generateTags.
                    TextView tvTagsView = (TextView) flowLayout.getChildAt(j);
                    if (tvTagsView != null && tvTagsView.getTag() != null) {
                        GameTagsInfo.TagListBean bean = (GameTagsInfo.TagListBean) tvTagsView.getTag();
                        if (bean.getTagId() == tagBean.getTagId()) {
                            // The argument may be a parcel copy distinct from the button's bean,
                            // so both flags are cleared.
                            tagBean.setSelected(false);
                            bean.setSelected(false);
                            tvTagsView.setBackgroundResource(R.drawable.bm_shape_bg_stroke_c4c4c4_r2);
                            tvTagsView.setTextColor(getResources().getColor(R.color.color_323232));
                        }

                    }
                }
            }
        }
        // Covers tags hidden by the current filter, which have no button in mTagsContainer.
        if (mOriginTags != null && mOriginTags.size() > 0) {
            for (GameTagsInfo gameTagsInfo : mOriginTags) {
                List<GameTagsInfo.TagListBean> tagList = gameTagsInfo.getTagList();
                if (tagList != null) {
                    for (GameTagsInfo.TagListBean t : tagList) {
                        if (tagBean.getTagId() == t.getTagId()) {
                            t.setSelected(false);
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Mirrors the action bar back button, so both ways of leaving hand back the same list.
        if (mAddedTags != null) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("addedTags", (ArrayList<? extends Parcelable>) mAddedTags);
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
