/*
 * Bottom-anchored dialog offering four sort choices for the transaction list. newInstance stores
 * the caller's current choice in the arguments, and initView highlights that choice and binds all
 * four options to onClick. onClick maps the tapped view to one of the constants, hands it to the
 * listener set with setOnItemClickListener and dismisses the dialog. The caller must set the
 * listener before showing the dialog to receive the choice.
 */
package com.melvoto.mvp.view.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.melvoto.R;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;

/**
 * 交易页排序选择弹框
 */

public class SortDialogFragment extends DialogFragment implements View.OnClickListener {


    /**
     * These values are shared with the transaction list, which maps its sort key and value to them
     * and back. SORT_BY_DEFAULT also serves as the fallback.
     */
    public static final int SORT_BY_DEFAULT = 1;
    public static final int SORT_BY_PRAISE_FIRST = 2;
    public static final int SORT_BY_PRICE_ASCENDING = 3;
    public static final int SORT_BY_PRICE_DESCENDING = 4;

    private TextView mTvDefault;
    private TextView mTvPraiseFirst;
    private TextView mTvPriceAscending;
    private TextView mTvPriceDescending;

    private void initView(View view) {
        mTvDefault = view.findViewById(R.id.tv_sort_default);
        mTvPraiseFirst = view.findViewById(R.id.tv_sort_praise_first);
        mTvPriceAscending = view.findViewById(R.id.tv_sort_price_ascending);
        mTvPriceDescending = view.findViewById(R.id.tv_sort_price_descending);

        // When there are no arguments or no "type" key, the default option is highlighted.
        int type = SORT_BY_DEFAULT;
        if (getArguments() != null) {
            type = getArguments().getInt("type", SORT_BY_DEFAULT);
        }
        // The highlight is applied only when checkContext returns false; the click listeners are
        // bound either way.
        if (!BmGlideUtils.checkContext(getActivity())) {
            if (type == SORT_BY_PRAISE_FIRST) {
                mTvPraiseFirst.setTextColor(ContextCompat.getColor(getActivity(), R.color.main_color));
            } else if (type == SORT_BY_PRICE_ASCENDING) {
                mTvPriceAscending.setTextColor(ContextCompat.getColor(getActivity(), R.color.main_color));
            } else if (type == SORT_BY_PRICE_DESCENDING) {
                mTvPriceDescending.setTextColor(ContextCompat.getColor(getActivity(), R.color.main_color));
            } else {
                mTvDefault.setTextColor(ContextCompat.getColor(getActivity(), R.color.main_color));
            }
        }
        mTvDefault.setOnClickListener(this);
        mTvPraiseFirst.setOnClickListener(this);
        mTvPriceAscending.setOnClickListener(this);
        mTvPriceDescending.setOnClickListener(this);
    }

    public static SortDialogFragment newInstance(int type) {
        SortDialogFragment sortDialogFragment = new SortDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        sortDialogFragment.setArguments(bundle);
        return sortDialogFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the full-screen dialog style; onStart then pins the window to the bottom.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the window size comes only from the attributes set in
        // onStart.
        View view = inflater.inflate(R.layout.dialog_sort_transaction, null);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists after super.onStart. It gets a transparent background, bottom
        // gravity, full width and a height that wraps its content.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Any other view, including tv_sort_default, gives SORT_BY_DEFAULT. The listener is called
        // before dismiss, and the dialog closes even when no listener is set.
        int type = SORT_BY_DEFAULT;
        if (v.getId() == R.id.tv_sort_praise_first) {
            type = SORT_BY_PRAISE_FIRST;
        } else if (v.getId() == R.id.tv_sort_price_ascending) {
            type = SORT_BY_PRICE_ASCENDING;
        } else if (v.getId() == R.id.tv_sort_price_descending) {
            type = SORT_BY_PRICE_DESCENDING;
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(type);
        }
        dismiss();
    }


    /**
     * Null until the caller sets it; while null, a tap only dismisses the dialog.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int type);
    }
}
