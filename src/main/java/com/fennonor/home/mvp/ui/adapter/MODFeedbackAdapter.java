/*
 * Lists report reasons in a RecyclerView, one text and checkbox per row, with the whole list
 * replaced through setData. The adapter itself is the click listener of every row. It reads the
 * position stored as the row's tag in onBindViewHolder and forwards it to the listener set through
 * setOnItemClickListener.
 */
package com.fennonor.home.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.basecommonlib.entity.ReportReasonEntity;
import com.torvenix.pellanix.util.ViewUtil;
import com.xytx.alwzs.R;

import java.util.List;

public class MODFeedbackAdapter extends RecyclerView.Adapter<MODFeedbackAdapter.MODFeedbackVH> implements View.OnClickListener {
    private Context mcontext;
    private List<ReportReasonEntity> mreport;
    private OnItemClickListener mOnItemClickListener = null;

    public MODFeedbackAdapter(Context mcontext) {
        this.mcontext = mcontext;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never indexes into null.
        return mreport == null ? 0 : mreport.size();
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }
    public void setData(List<ReportReasonEntity> datas) {
        this.mreport = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener m) {
        this.mOnItemClickListener = m;
    }

    @Override
    public void onBindViewHolder(MODFeedbackVH holder, int position) {

        // The tag is refreshed on every bind because holders are recycled across positions.
        holder.itemView.setTag(position);

        holder.reportIntroduction.setText(mreport.get(position).getContent());
        // The checkbox is redrawn from the entity's flag on each bind.
        holder.cbReport.setChecked(mreport.get(position).isFlag());
    }

    @Override
    public MODFeedbackVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mcontext).inflate(R.layout.popup_item_list_feedback, parent, false);
        MODFeedbackVH vh = new MODFeedbackVH(itemView);
        // One shared listener serves all rows; the position comes from the tag, not from the
        // holder.
        itemView.setOnClickListener(this);
        ViewUtil.setOnTouchEvent_DOWN(itemView);
        return vh;
    }

    static
    class MODFeedbackVH extends RecyclerView.ViewHolder {
        @BindView(com.torvenix.forum.R.id.report_introduction)
        TextView reportIntroduction;
        @BindView(com.torvenix.forum.R.id.cb_report)
        CheckBox cbReport;

        public MODFeedbackVH(View view) {
            super(view);
            // Binds the annotated fields of the holder within this row view.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }
}
