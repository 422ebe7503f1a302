/*
 * Keeps an editable list of picked images for a reply comment and shows each one as a thumbnail
 * with a delete button. Paths containing "http" load by URL, and other paths are local files
 * turned into a Uri, through FileProvider from API 24 on. addImg, refresh and the delete button
 * all change the list passed to the constructor in place, and getPhotoList returns that same list.
 * Tapping a thumbnail opens PhotoPreview over all current paths.
 */
package com.pellanix.forum.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.pellanix.basecommonlib.widget.photoSelector.PhotoPreview;
import com.pellanix.greendaolib.bean.AuditImage;
import com.xytx.alwzs.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReplyCommentPhotoPickAdapter extends RecyclerView.Adapter<ReplyCommentPhotoPickAdapter.PhotoViewHolder> {
    /**
     * Must be non-null for getItemCount, refresh and binding; addImg skips the add when it is null
     * but still notifies.
     */
    private ArrayList<AuditImage> photoPaths;
    private Context mContext;
    private Fragment mFragment;

    public ReplyCommentPhotoPickAdapter(Context context, Fragment fragment, ArrayList<AuditImage> photoPaths) {
        mContext = context;
        mFragment = fragment;
        this.photoPaths = photoPaths;
    }

    public void addImg(AuditImage item) {
        if(photoPaths != null) {
            photoPaths.add(item);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return photoPaths.size();
    }

    public List<AuditImage> getPhotoList() {
        return photoPaths;
    }

    public void refresh(List<AuditImage> arrayList) {
        // The list is cleared first, so passing null or an empty list leaves the adapter empty.
        photoPaths.clear();
        if(arrayList != null && arrayList.size() > 0) {
            photoPaths.addAll(arrayList);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int i) {
        // 4 dp is converted to pixels for the current screen density and applied on all four
        // sides.
        int paddingSize = ConvertUtils.dip2px(4f);
        holder.ivPhoto.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        String itemPath = photoPaths.get(i).i_img_url;
        Uri uri;
        // This is a substring test, so a path containing "http" anywhere is loaded as a remote
        // URL.
        if (itemPath.contains("http")) {
            BmGlideUtils.photoSetImage(mContext, itemPath, R.drawable.__picker_default_weixin, R.drawable.__picker_ic_broken_image_black_48dp, holder.ivPhoto);
        } else {
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".FileProvider", new File(itemPath));
            } else {
                uri = Uri.fromFile(new File(itemPath));
            }
            BmGlideUtils.photoSetUriImage(mContext, uri, R.drawable.__picker_default_weixin, R.drawable.__picker_ic_broken_image_black_48dp, holder.ivPhoto);
        }

        holder.deleteBtn.setVisibility(View.VISIBLE);

        holder.deleteBtn.setOnClickListener(v -> {
            // The position is read at click time instead of using i, because earlier removals
            // shift the items; NO_POSITION means the holder is no longer bound to data.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            photoPaths.remove(pos);
            // Rebinding every row refreshes each holder's captured i and its listeners for the
            // shortened list.
            notifyDataSetChanged();
        });

        holder.ivPhoto.setOnClickListener(v -> {
            // Only an Activity context can start the preview; with any other Context the tap does
            // nothing. The preview opens at i, the position captured at bind time.
            if (mContext instanceof Activity) {
                // Only the path strings are copied, because the preview takes strings rather than
                // AuditImage objects.
                ArrayList<String> photoPathsCopy = new ArrayList<>();
                for (AuditImage x : photoPaths) {
                    photoPathsCopy.add(x.i_img_url);
                }
                PhotoPreview.builder()
                        .setPhotos(photoPathsCopy)
                        .setAction(1)
                        .setCurrentItem(i)
                        .start((Activity) mContext);
            }
        });
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.item_picker_photo_reply_comment, viewGroup, false);

        return new PhotoViewHolder(itemView);
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;
        private View vSelected;
        public View cover;
        public View deleteBtn;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(com.torvenix.forum.R.id.iv_photo);
            vSelected = itemView.findViewById(com.torvenix.forum.R.id.v_selected);
            // The selection mark and cover stay hidden; the delete button starts hidden and
            // onBindViewHolder makes it visible.
            vSelected.setVisibility(View.GONE);
            cover = itemView.findViewById(com.torvenix.forum.R.id.cover);
            cover.setVisibility(View.GONE);
            deleteBtn = itemView.findViewById(com.torvenix.forum.R.id.v_delete);
            deleteBtn.setVisibility(View.GONE);
        }
    }
}
