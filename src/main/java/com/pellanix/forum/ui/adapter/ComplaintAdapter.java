/*
 * Shows complaint options as a single-choice list and reports the chosen option through
 * OnComplaintType. onCreateViewHolder inflates each row and sends clicks on the whole row to
 * itemClickListener, using the position tag. onBindViewHolder sets the label and check state,
 * records each position's CheckBox in checkBoxes, and on a tap checks only the tapped box and
 * reports that option. mSelectedPos is shared across binds. It starts at -1, and binding position
 * 0 while nothing is selected picks the first option.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.forum.http.bean.forum.ComplaintOptionsInfo;
import com.pellanix.forum.ui.base.BMBaseAdapter;
import com.xytx.alwzs.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ComplaintAdapter extends BMBaseAdapter<ComplaintOptionsInfo> {

    public Context mContext;
    private RecyclerView mRv;

    public ComplaintAdapter(Context context, RecyclerView rv) {
        this.mContext = context;
        this.mRv = rv;
    }

    /**
     * Position of the checked option, where -1 means none has been chosen yet.
     */
    private int mSelectedPos = -1;// 上次选中的Position

    /**
     * Maps each bound position to the CheckBox currently showing it, so a click can uncheck the
     * boxes on other rows directly.
     */
    private Map<Integer, CheckBox> checkBoxes = new HashMap<Integer, CheckBox>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // The row click listener set in onCreateViewHolder reads this tag back as the position.
        myViewHolder.itemView.setTag(position);
        //绑定数据
        List<ComplaintOptionsInfo> infoList = getDataSet();
        ComplaintOptionsInfo info = infoList.get(position);
        myViewHolder.mTvComplaintType.setSelected(infoList.get(position).isSelected());
        myViewHolder.mTvComplaintType.setText(info.option_content);
        // 恢复 CheckBox 默认状态
        if (mSelectedPos == -1 && position == 0) {
            myViewHolder.mCbComplaint.setChecked(true);
            mSelectedPos = position;// 设置最新选中 position
        }
        // Recomputed on every bind because a recycled CheckBox may still carry the check of its
        // earlier row.
        myViewHolder.mCbComplaint.setChecked(position == mSelectedPos);

        // A recycled CheckBox is first removed from the position it was stored under. Each box
        // then appears once in the map, and its old position no longer toggles it.
        checkBoxes.values().remove(myViewHolder.mCbComplaint);
        checkBoxes.put(position, myViewHolder.mCbComplaint);
        //item 点击事件
        myViewHolder.mLayoutComplaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Walks every recorded position, checking the tapped one and unchecking the rest.
                // For example, tapping position 2 with boxes at 0 to 3 leaves only box 2 checked.
                Iterator<Integer> iterator = checkBoxes.keySet().iterator();
                while (iterator.hasNext()) {
                    int key = iterator.next();
                    if (key == position) {
                        checkBoxes.get(key).setChecked(true);
                    } else {
                        checkBoxes.get(key).setChecked(false);
                    }
                }
                mSelectedPos = position;// 最新选中 position

                onComplaintType.getComplaintType(infoList.get(mSelectedPos).id,
                        infoList.get(mSelectedPos).option_content);
            }
        });
        // Also reports the current selection on every bind, so the listener has a value before any
        // tap. setOnComplaintType has to be called before rows are bound, because this call does
        // not check for null.
        onComplaintType.getComplaintType(infoList.get(mSelectedPos).id, infoList.get(mSelectedPos).option_content);
    }

    /**
     * Receives the option's id and text each time a selection is reported.
     */
    public interface OnComplaintType {
        void getComplaintType(int complaintId, String content);
    }

    private OnComplaintType onComplaintType;

    public void setOnComplaintType(OnComplaintType onComplaintType) {
        this.onComplaintType = onComplaintType;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without being attached to parent, so the RecyclerView can add it.
        View v = LayoutInflater.from(mContext).inflate(R.layout.dz_complaint_type_item, parent, false);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // The tag holds the position set by the row's last bind, so this reports the
                    // row's current position.
                    itemClickListener.onItemClick(view, (Integer) view.getTag());
                }
            }
        });
        return new MyViewHolder(v);

    }

    /**
     * Fields are package-private so the binding class can set them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_complaint_type)
        TextView mTvComplaintType;
        @BindView(R.id.cb_complaint)
        CheckBox mCbComplaint;
        @BindView(R.id.layout_complaint)
        LinearLayout mLayoutComplaint;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
