/*
 * Shows the user's personal titles as a grid of rows, each with a portrait, a name and two
 * checkboxes: one marks the title as chosen, the other marks the row last tapped. On the first
 * pass over the data, rows whose is_use flag is "1" start checked and their id and url are
 * collected in infoList. Each tap updates the checkboxes and infoList, sends infoList to the
 * presenter, and reports checkBoxes and infoList to the listener when the presenter calls back.
 * checkBoxes and checkNewBoxes map positions to checkboxes and are shared by all rows' click
 * handlers. The listener must be set before initAdornListInfo runs or any callback arrives.
 */
package com.pellanix.forum.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.forum.http.bean.forum.DressUpInfo;
import com.pellanix.forum.http.bean.forum.TitleInfo;
import com.pellanix.forum.ui.base.BMBaseAdapter;
import com.pellanix.forum.ui.presenter.impl.HeadTitlePresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.torvenix.pellanix.mvp.ui.interfaces.ClickBack;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TitleAdapter extends BMBaseAdapter<DressUpInfo> {
	private Context mContext;
    private HeadTitlePresenter mPresenter;
    private OnTitleNewImageCheckListener onImageCheckListener;  //个性头衔选中监听器
    @SuppressLint("UseSparseArrays")
    private Map<Integer,CheckBox> checkBoxes = new HashMap<Integer,CheckBox>(); //选中个性头衔显示的集合
    @SuppressLint("UseSparseArrays")
    private Map<Integer,CheckBox> checkNewBoxes = new HashMap<>();
    /**
     * Titles currently chosen, each stored as id and url; this list is what gets sent to the
     * presenter.
     */
    private ArrayList<TitleInfo> infoList = new ArrayList<TitleInfo>();
    /**
     * Checkboxes supplied through setSharingCheckMap, all unchecked at the start of every tap
     * while the map is set.
     */
    private Map<Integer,CheckBox> mCheckMap;
    /**
     * While true, the next tap first removes the last entry of infoList, then resets this flag.
     */
    private boolean isNewCheck;
    private Map<Integer,CheckBox> checkNewMap;
    //存储个性头衔默认数据集合（全部个性头衔）
    private ArrayList<TitleInfo> allTitleList = new ArrayList<TitleInfo>();
    /**
     * Position of the row tapped last, or -1 before any tap.
     */
    private int currentIndex = -1; //标识当前选中的位置
    /**
     * Number of onBindViewHolder calls so far; while it is at most getItemCount(), binds use the
     * initial is_use flags.
     */
    private int count ;
    /**
     * Number of in-use items seen on the first pass, limited by the result of initData.
     */
    private int infoSize;
    private boolean isInitial;
    public TitleAdapter(Context context, HeadTitlePresenter presenter){
        this.mContext = context;
        this.mPresenter = presenter;
    }

    public void initAdornListInfo(){
        // Dereferences the listener, so setOnImageCheckListener must be called first.
        onImageCheckListener.onImageCheck(checkBoxes,infoList);
    }

    /**
     * Counts the items whose is_use equals "1"; TextUtils.equals treats a null flag as a mismatch,
     * so such items are not counted.
     */
    public int initData(){
    	int result = 0;
    	List<DressUpInfo> dataSet = getDataSet();
		for(int i=0;i<dataSet.size();i++){
			if(TextUtils.equals(dataSet.get(i).is_use,"1")){
				result = result+1;
			}
		}
    	return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder,position);

            // Incremented before the null check, so a null item still uses up one first-pass bind.
            count ++ ;
            final TitleViewHolder viewHolder = (TitleViewHolder) holder;
            // The tag stores the row's position.
            viewHolder.itemView.setTag(position);
            final DressUpInfo info = getDataSet().get(position);
            // A null item returns early, leaving the row's views and listener as they were from
            // the last bind.
            if (info == null){
                return;
            }
            //获取数据，填充控件
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.dz_touxian_empty)
                    .error(R.drawable.dz_touxian_empty)
                    .priority(Priority.HIGH);

            Glide.with(mContext).load(info.url).apply(options).into(viewHolder.ivTitleItemPortrait);
            viewHolder.tvTitleItemName.setText(info.t_name);
            // Only source "0" shows the label; any other value, null included, hides it.
            if (TextUtils.equals(info.source,"0")){
                viewHolder.layoutTitleItemLabel.setVisibility(View.VISIBLE);
            }else {
                viewHolder.layoutTitleItemLabel.setVisibility(View.GONE);
            }
            // With 5 items, binds 1 to 5 use the is_use flags and bind 6 onward uses infoList.
            // Scrolling therefore can end the first pass before every row has been bound.
            if (count <= getItemCount()){
                if (TextUtils.equals(info.is_use,"1")){
                	infoSize = infoSize+1;
                	// With initData() at 2, the first two in-use rows are checked and added; a
                	// third pushes infoSize to 3, which resets it to 2.
                	if(infoSize<=initData()){
                		viewHolder.cbtTitleItemSelected.setChecked(true);
                		infoList.add(new TitleInfo(info.id,info.url));
                	}else{
                		infoSize = initData();
                	}
                }else{
                    viewHolder.cbtTitleItemSelected.setChecked(false);
                }
            }else {
                // Later binds, recycled rows included, check the item if it is among the chosen
                // titles.
                boolean checked = false;
                // The loop keeps going after a match; any infoList entry with the same id marks
                // the row checked.
                for (TitleInfo titleInfo : infoList) {
                    if (titleInfo.id == info.id) {
                        checked = true;
                    }
                }
                viewHolder.cbtTitleItemSelected.setChecked(checked);
            }
            // The image box marks the current item while it is chosen.
            viewHolder.cbTitleItemImage.setChecked(currentIndex == position && viewHolder.cbtTitleItemSelected.isChecked());
            checkBoxes.put(position,viewHolder.cbTitleItemImage);
            checkNewBoxes.put(position,viewHolder.cbtTitleItemSelected);

            viewHolder.layoutTitleItemImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
          			TCAgent.onEvent(mContext,"个性头衔",info.head_name);
                    // Boxes from the shared map are cleared before this adapter's own boxes are
                    // updated.
                    if (mCheckMap != null){
                        for (Integer key: mCheckMap.keySet()) {
                            mCheckMap.get(key).setChecked(false);
                        }
                        if (isNewCheck){
                            infoList.remove(infoList.size()-1);
                            isNewCheck = false;
                        }
                    }

                    //判断当前选中的是哪一个
                    if (viewHolder.cbtTitleItemSelected.isChecked()){
                        currentIndex = position;

                        // Compares by identity so that only this row's image box stays checked.
                        for(Integer key: checkBoxes.keySet()) {
                            if (checkBoxes.get(key) == viewHolder.cbTitleItemImage) {
                                checkBoxes.get(key).setChecked(true);
                            } else {
                                checkBoxes.get(key).setChecked(false);
                            }
                        }
                    }

                    // Acts as a toggle: a chosen row is deselected and removed, and an unchosen
                    // row that is already current is selected and added.
                    if (currentIndex == position){
                        if (viewHolder.cbtTitleItemSelected.isChecked()){
                            viewHolder.cbtTitleItemSelected.setChecked(false);
                            viewHolder.cbTitleItemImage.setChecked(false);
                            for (int index = 0;index < infoList.size();index++){
                                if (infoList.get(index).id == info.id){
                                    infoList.remove(infoList.get(index));
                                    // Steps the index back after a removal so that the element
                                    // shifted into this slot is checked too, which removes every
                                    // entry with this id.
                                    index--;
                                }
                            }
                        }else {
                            if (!viewHolder.cbTitleItemImage.isChecked()){
                                viewHolder.cbTitleItemImage.setChecked(true);
                            }
                            viewHolder.cbtTitleItemSelected.setChecked(true);
                            infoList.add(new TitleInfo(info.id,info.url));
                        }
                    }else {
                        //只选中当前位置，其余取消选中
                        for(Integer key: checkBoxes.keySet()) {
                            if (checkBoxes.get(key) == viewHolder.cbTitleItemImage) {
                                checkBoxes.get(key).setChecked(true);
                            } else {
                                checkBoxes.get(key).setChecked(false);
                            }
                        }
                        // Looks up this position's chosen-state box to check it; infoList gains
                        // one entry per tap on an unchosen row.
                        for (Integer key : checkNewBoxes.keySet()){
                            if (key == position){
                                checkNewBoxes.get(key).setChecked(true);
                                infoList.add(new TitleInfo(info.id,info.url));
                            }
                        }

                    }
                    //调用接口保存用户选择
                    mPresenter.getUserChoicePersonalities("0", String.valueOf(info.id), infoList, new ClickBack() {
                        @Override
                        public void callBack(int type, int subType, String message, int code) {
                            onImageCheckListener.onImageCheck(checkBoxes,infoList);
                        }
                    });
                    // Set again after both branches, so the tapped row is current whichever branch
                    // ran.
                    currentIndex = position;
                }
            });

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent so layout parameters resolve, but without attaching, since
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dz_item_title_layout, parent, false);
        TitleViewHolder titleViewHolder = new TitleViewHolder(view);
        return titleViewHolder;
    }


    public void setNewSharingCheckMap(Map<Integer, CheckBox> newSharingCheckMap) {
        checkNewMap = newSharingCheckMap;
    }

    public void setOnImageCheckListener(OnTitleNewImageCheckListener onImageCheckListener){
        this.onImageCheckListener = onImageCheckListener;
    }

    /**
     * Also stores the list and the new-check flag that the next tap reads.
     */
    public void setSharingCheckMap(Map<Integer, CheckBox> checkMap, ArrayList<TitleInfo> dataList,boolean isNew) {
        mCheckMap = checkMap;
        allTitleList = dataList;
        isNewCheck = isNew;
    }

    //创建TitleViewHolder
    class TitleViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_title_item_portrait)
        ImageView ivTitleItemPortrait;
        @BindView(R.id.layout_title_item_image)
        LinearLayout layoutTitleItemImage;
        @BindView(R.id.cb_title_item_image)
        CheckBox cbTitleItemImage;
        @BindView(R.id.layout_title_item_selected)
        LinearLayout layoutHeadItemSelected;
        @BindView(R.id.cb_title_item_selected)
        CheckBox cbtTitleItemSelected;
        @BindView(R.id.layout_title_item_label)
        LinearLayout layoutTitleItemLabel;
        @BindView(R.id.tv_title_item_label_name)
        TextView tvHeadTitleLabelName;
        @BindView(R.id.tv_title_item_name)
        TextView tvTitleItemName;
        @BindView(R.id.layout_title_item_exchange)
        LinearLayout layoutTitleItemExchange;
        @BindView(R.id.tv_title_item_price)
        TextView tvTitleItemPrice;
        @BindView(R.id.tv_title_item_exchange)
        TextView tvTitleItemExchange;

        public TitleViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields once, when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * onImageCheck receives the image boxes by position and the chosen titles; this adapter calls
     * only onImageCheck.
     */
    public interface OnTitleNewImageCheckListener {
        void onImageCheck(Map<Integer, CheckBox> checkBoxes, ArrayList<TitleInfo> info);
        void onNewImageCheck(Map<Integer, CheckBox> newCheckBoxes);
    }
}
