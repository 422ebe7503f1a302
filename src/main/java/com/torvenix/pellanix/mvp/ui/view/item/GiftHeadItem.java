/*
 * Inflates the pinned-header layout into this LinearLayout and caches its image, title, checkbox
 * and progress button so outside code can fill and wire them through the getters. Every
 * constructor ends in the three-argument one, which stores the context and then inflates once, so
 * the getters return real children only after construction.
 */
package com.torvenix.pellanix.mvp.ui.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torvenix.basecommonres.view.BmProgressButton;
import com.torvenix.downframework.android.interfaces.DownloadStatusView;
import com.torvenix.downframework.data.entity.AppInfo;
import com.xytx.alwzs.R;

public class GiftHeadItem extends LinearLayout implements DownloadStatusView {

    private ImageView headerImage;
    private TextView title ;
    private CheckBox more;
    private BmProgressButton download;

    private Context context;

    /**
     * Delegates with null attributes so every constructor path reaches the one that inflates.
     */
    public GiftHeadItem(Context context) {
        this(context,null);
    }

    public GiftHeadItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The context must be stored before initViews runs, because initViews reads it to inflate;
     * swapping these two lines would pass null to View.inflate.
     */
    public GiftHeadItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }
    private void initViews(){
        // The layout is inflated into this view, so the getters return the children shown on screen.
        View view = View.inflate(context, R.layout.view_pined_header,this);
        // findViewById returns null when the layout lacks the id, and the matching getter would
        // then hand out null.
        headerImage= view.findViewById(R.id.view_pined_header_image);
        title= view.findViewById(R.id.view_pined_header_title);
        download= view.findViewById(R.id.view_pined_header_download);
        more= view.findViewById(R.id.view_pined_headler_more);

    }

    public ImageView getHeaderImage() {
        return headerImage;
    }

    public TextView getTitle() {
        return title;
    }

    public CheckBox getMore() {
        return more;
    }

    public BmProgressButton getDownload() {
        return download;
    }

    @Override
    public void setOnButtonListener(OnClickListener onButtonClickListener) {

    }

    @Override
    public void setProgressBarVisibility(int type) {

    }

    @Override
    public void updateStatus(AppInfo appInfo) {

    }

    @Override
    public void updateProgress(int progress) {

    }
}
