/*
 * Shows a list of image paths in a RecyclerView, plus a trailing add tile while the count is below
 * LocalImageHelper.IMAGE_LIMIT. One index is marked as the cover. In edit mode each image shows a
 * remove button that deletes the path from the shared list, adjusts the cover index and reports
 * the new index through OnRefreshSourceListener. Taps and long taps on any tile go to
 * OnRecyclerViewItemClickListener with the tile's tag: the image path, or null for the add tile.
 */
package com.daldario.dealer.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.LocalImageHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.List;

public class ImageMngAdapter extends RecyclerView.Adapter<ImageMngAdapter.ViewHolder> {

    /**
     * The caller's list, held by reference; the remove button changes it in place.
     */
    private List<String> mImageList;
    /**
     * Position of the image that shows the cover label; set by the constructor or
     * refreshDataSource and shifted when an image is removed.
     */
    private int coverIndex;
    private boolean editable = false;

    private OnRefreshSourceListener mOnRefreshSourceListener;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public interface OnRefreshSourceListener {
        void onDelItem(int coverIndex);
    }

    public ImageMngAdapter(List<String> list, int coverIndex) {
        mImageList = list;
        this.coverIndex = coverIndex;
    }

    public void setOnRefreshSourceListener(OnRefreshSourceListener onRefreshSourceListener){
        this.mOnRefreshSourceListener = onRefreshSourceListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_image_mng_item, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        // Listeners are attached once per created view and read the tag at click time, so they
        // follow whatever position the holder is later bound to.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerViewItemClickListener != null) {
                    onRecyclerViewItemClickListener.onItemClick(v, v.getTag());
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true only when a listener exists consumes the long press; otherwise
                // the press is left unhandled.
                if (onRecyclerViewItemClickListener != null) {
                    onRecyclerViewItemClickListener.onItemLongClick(v, v.getTag());
                    return true;
                }
                return false;
            }
        });
        return vh;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = mOnRecyclerViewItemClickListener;
    }

    public void refreshDataSource(int coverIndex) {
        this.coverIndex = coverIndex;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // The slot after the last image is the add tile: it gets the add icon, a null tag, and no
        // remove button or cover label.
        if (position == mImageList.size()) {
            FrescoUtils.setDrawee(viewHolder.sdvCapImg, R.mipmap.ic_add);
            viewHolder.itemView.setTag(null);
            viewHolder.ivRemove.setVisibility(View.GONE);
            viewHolder.tvCover.setVisibility(View.GONE);
        } else {
            final String imagePath = mImageList.get(position);
            viewHolder.itemView.setTag(imagePath);
            // Paths starting with the remote upload prefix load as URIs; anything else is treated
            // as a local file path.
            if (imagePath.startsWith("http://public.upload.example")) {
                viewHolder.sdvCapImg.setImageURI(Uri.parse(imagePath));
            } else {
                viewHolder.sdvCapImg.setImageURI(Uri.fromFile(new File(imagePath)));
            }
            viewHolder.ivRemove.setVisibility(editable ? View.VISIBLE : View.GONE);
            viewHolder.ivRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by value, so when a path appears twice the first copy is removed.
                    // Example with cover 2: removing position 0 leaves coverIndex at 2, then the
                    // decrement makes it 1, so the same image stays the cover; removing position 2
                    // resets the cover to 0. The decrement runs only when a refresh listener is
                    // set.
                    mImageList.remove(imagePath);
                    if (coverIndex == position) {
                        coverIndex = 0;
                    }
                    notifyDataSetChanged();
                    if(mOnRefreshSourceListener != null) {
                        if(coverIndex > position){
                            coverIndex = coverIndex-1;
                        }
                        mOnRefreshSourceListener.onDelItem(coverIndex);
                    }
                }
            });
            if(position == coverIndex){
                viewHolder.tvCover.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvCover.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // With a limit of N, N images give N tiles and no add tile, while 3 images give 4 tiles,
        // the last being the add tile.
        return mImageList.size() == LocalImageHelper.IMAGE_LIMIT ? LocalImageHelper.IMAGE_LIMIT : (mImageList == null ? 1 : mImageList.size() + 1);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.sdv_cap_img)
        SimpleDraweeView sdvCapImg;
        @Bind(R.id.tv_cover)
        TextView tvCover;
        @Bind(R.id.iv_remove)
        ImageView ivRemove;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * Redraws every row so all remove buttons appear or hide together.
     */
    public void setEditMode(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }
}
