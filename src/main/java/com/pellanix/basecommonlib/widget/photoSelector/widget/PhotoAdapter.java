/*
 * RecyclerView adapter that shows a grid of photo paths held in a caller-owned list, and behaves
 * according to the mode set through setAction. In mode 1 it adds a trailing tile that opens the
 * picker after a storage permission check, and each photo gets a delete button and opens a preview
 * when tapped. Mode 2 shows local files only, with the same delete and preview actions. Deletions
 * and refresh report to an optional PhotoAdapterCallBack, and each change to the list is followed
 * by notifyDataSetChanged. The context is cast to Activity for picking, preview and permission
 * requests.
 */
package com.pellanix.basecommonlib.widget.photoSelector.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.R;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.PermissionsUtils;
import com.pellanix.basecommonlib.widget.photoSelector.PhotoPickUtils;
import com.pellanix.basecommonlib.widget.photoSelector.PhotoPicker;
import com.pellanix.basecommonlib.widget.photoSelector.PhotoPreview;

import java.io.File;
import java.util.ArrayList;

import pub.devrel.easypermissions.EasyPermissions;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    /**
     * The caller's list, kept by reference, so add, refresh and deletions here also change the
     * caller's copy.
     */
    private ArrayList<String> photoPaths;
    private Context mContext;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    /**
     * Inner padding in pixels for each image, computed once from 8dp.
     */
    int padding;
    /**
     * Display mode: 1 is selection with an add tile and 2 is preview; any other value, including
     * the default 0, binds nothing in onBindViewHolder.
     */
    private int action;
    public PhotoAdapter(Context context, ArrayList<String> paths, View.OnClickListener clickListener) {

        this.photoPaths = paths;
        this.mContext = context;
        this.clickListener = clickListener;
        inflater = LayoutInflater.from(mContext);
        padding = dip2Px(8);
    }

    /**
     * @param context 添加图片时候
     * @param paths   将list传过来
     */
    public PhotoAdapter(Context context, ArrayList<String> paths) {

        this.photoPaths = paths;
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        padding = dip2Px(8);
    }

    /**
     * Appends and redraws only when there is something to add; null or empty input leaves the grid
     * untouched.
     */
    public void add(ArrayList<String> buildPath) {
        if (buildPath != null && buildPath.size() > 0) {
            photoPaths.addAll(buildPath);
            notifyDataSetChanged();
        }
    }


    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example, 8dp at density 2.0
     * gives 16.5, which truncates to 16.
     */
    public int dip2Px(int dp) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    @Override
    public int getItemCount() {
        // Mode 1 reserves one extra slot after the photos for the add tile; for example, three
        // paths give four items, with the tile at position 3.
        return action == 1 ? photoPaths.size() + 1 : photoPaths.size();
    }

    /**
     * Applies the same limit check as the add tile, but opens the picker without the permission
     * check or the marker counting. An exception thrown here, such as a ClassCastException from a
     * context that is not an Activity, is caught and ignored.
     */
    public void reTry() {
        try {
            if (photoPaths != null && photoPaths.size() == PhotoPicker.DEFAULT_MAX_COUNT) {
                Toast.makeText(mContext, "已选了" + PhotoPicker.DEFAULT_MAX_COUNT + "张图片", Toast.LENGTH_SHORT).show();
            } else {
                PhotoPickUtils.startPick((Activity) mContext, photoPaths);
            }
        } catch (Exception e) {

        }
    }

    //刷新已选图片
    public void refresh(ArrayList<String> buildPath) {
        // The callback receives the new list before the adapter's own list is replaced; a null or
        // empty argument leaves the grid empty.
        if (photoAdapterCallBack != null) {
            photoAdapterCallBack.setSelcetPhotots(buildPath);
        }
        photoPaths.clear();
        if (buildPath != null && buildPath.size() > 0) {
            photoPaths.addAll(buildPath);
        }
        notifyDataSetChanged();

    }

    public void setAction(int action) {
        this.action = action;
    }

    private PhotoAdapterCallBack photoAdapterCallBack;

    public void setPhotoAdapterCallBack(PhotoAdapterCallBack photoAdapterCallBack) {
        this.photoAdapterCallBack = photoAdapterCallBack;
    }

    /**
     * Implemented by the host to learn of deletions, with the position removed, and of lists
     * passed to refresh.
     */
    public interface PhotoAdapterCallBack {
        void setClickPhotoItem(int position);

        void setSelcetPhotots(ArrayList<String> buildpath);//已选图片
    }


    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {

        if (action == 1) {//选择模式
            holder.ivPhoto.setPadding(padding, padding, padding, padding);
            // In mode 1 the last position is the add tile, because getItemCount counts one slot
            // beyond the photos.
            if (position == getItemCount() - 1) {//添加一项
                BmGlideUtils.photoSetImage(mContext, "", R.drawable.__picker_add_image, R.drawable.__picker_add_image, holder.ivPhoto);

                holder.ivPhoto.setOnClickListener(v -> {
                    // Both storage permissions must already be granted. Otherwise a request with
                    // code 112 is made, and only when the context is an Activity.
                    if (EasyPermissions.hasPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {

                        // Once the list holds exactly DEFAULT_MAX_COUNT entries, a toast is shown
                        // instead of opening the picker.
                        if (photoPaths != null && photoPaths.size() == PhotoPicker.DEFAULT_MAX_COUNT) {
                            Toast.makeText(mContext, "已选了" + PhotoPicker.DEFAULT_MAX_COUNT + "张图片", Toast.LENGTH_SHORT).show();
                        } else {
                            int i = 0;
                            int count = 0;
                            boolean isPaySuccess = false;
                            // Paths containing either marker string are counted so the picker is
                            // told how many more may be chosen; for example, with two such paths
                            // the limit passed is DEFAULT_MAX_COUNT - 2.
                            for (; i < photoPaths.size(); i++) {
                                if (photoPaths.get(i).contains("share-app") || photoPaths.get(i).contains("account-transaction")) {
                                    count++;
                                    isPaySuccess = true;
                                }
                            }
                            if (isPaySuccess) {
                                PhotoPickUtils.optionalNumber((Activity) mContext, photoPaths, PhotoPicker.DEFAULT_MAX_COUNT - count);
                            } else {
                                PhotoPickUtils.startPick((Activity) mContext, photoPaths);
                            }
                        }
                    } else {
                        if (mContext instanceof Activity) {
                            PermissionsUtils.getInstance().requestPermissions((Activity) mContext, ChannelUtils.getAppName(mContext) + "申请存储权限", 112, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                        }
                    }
                });

                // Holders are recycled, so the delete button is hidden explicitly in case this
                // holder last showed a photo.
                holder.deleteBtn.setVisibility(View.GONE);

            } else {
                String path = photoPaths.get(position);
                Uri uri = null;
                // Paths without a marker string are local files loaded through a Uri; marked paths
                // are passed to the loader as plain strings.
                if (!path.contains("share-app") && !path.contains("account-transaction")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配android 7.0及以上
                        // From API 24 a content Uri is built by the FileProvider whose authority
                        // is the package name plus ".FileProvider". That authority must match a
                        // provider declared for the app, or getUriForFile throws.
                        uri = FileProvider.getUriForFile(
                                mContext,
                                mContext.getPackageName() + ".FileProvider",
                                new File(path));

                    } else {
                        uri = Uri.fromFile(new File(path));
                    }

                    BmGlideUtils.photoSetUriImage(mContext, uri, R.drawable.__picker_default_weixin, R.drawable.__picker_ic_broken_image_black_48dp, holder.ivPhoto);
                } else {
                    //已经从服务器上传图片
                    BmGlideUtils.photoSetImage(mContext, path, R.drawable.__picker_default_weixin, R.drawable.__picker_ic_broken_image_black_48dp, holder.ivPhoto);
                }
                holder.deleteBtn.setVisibility(View.VISIBLE);
                holder.deleteBtn.setOnClickListener(v -> {
                    if (photoPaths.size() > position) {
                        photoPaths.remove(position);
                    }
                    if (photoAdapterCallBack != null) {
                        photoAdapterCallBack.setClickPhotoItem(position);
                    }
                    // A full rebind is needed because every remaining item's handlers captured the
                    // position it had at bind time.
                    notifyDataSetChanged();
                });

                holder.ivPhoto.setOnClickListener(v -> {
                    // The preview opens on the tapped photo, with the same list and mode.
                    PhotoPreview.builder()
                            .setPhotos(photoPaths)
                            .setAction(action)
                            .setCurrentItem(position)
                            .start((Activity) mContext);
                });
            }
        } else if (action == 2) {//预览模式
            // Preview mode treats every path as a local file, with no marker check and no add
            // tile.
            holder.ivPhoto.setPadding(padding, padding, padding, padding);
            Uri uri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配android 7.0及以上
                uri = FileProvider.getUriForFile(
                        mContext,
                        mContext.getPackageName() + ".FileProvider",
                        new File(photoPaths.get(position)));

            } else {
                uri = Uri.fromFile(new File(photoPaths.get(position)));
            }

            BmGlideUtils.photoSetUriImage(mContext, uri, R.drawable.__picker_default_weixin, R.drawable.__picker_ic_broken_image_black_48dp, holder.ivPhoto);
            holder.deleteBtn.setVisibility(View.VISIBLE);
            holder.deleteBtn.setOnClickListener(v -> {


                // Removal is skipped when the position is no longer in the list.
                if (photoPaths.size() > position) {
                    photoPaths.remove(position);
                }
                if (photoAdapterCallBack != null) {
                    photoAdapterCallBack.setClickPhotoItem(position);
                }
                notifyDataSetChanged();
            });


            holder.ivPhoto.setOnClickListener(v -> {
                PhotoPreview.builder()
                        .setPhotos(photoPaths)
                        .setAction(action)
                        .setCurrentItem(position)
                        .start((Activity) mContext);
            });
        }
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView attaches the item itself.
        View view = inflater.inflate(R.layout.__picker_item_photo,
                parent, false);

        return new PhotoViewHolder(view);
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;
        private View vSelected;
        public View cover;
        public View deleteBtn;

        /**
         * The selection marker, cover and delete button start hidden; onBindViewHolder shows the
         * delete button only for photo items.
         */
        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            vSelected = itemView.findViewById(R.id.v_selected);
            vSelected.setVisibility(View.GONE);
            cover = itemView.findViewById(R.id.cover);
            cover.setVisibility(View.GONE);
            deleteBtn = itemView.findViewById(R.id.v_delete);
            deleteBtn.setVisibility(View.GONE);

        }
    }
}
