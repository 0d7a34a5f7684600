/*
 * Shows a gallery of local image files, given as file paths, each with a remove button. Tapping
 * remove deletes that path from the held list, then refresh redraws the gallery and tells the
 * optional OnRefreshGallery listener. refreshData swaps in a new list and goes through the same
 * refresh.
 */
package com.daldario.dealer.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.List;

public class CapGalleryAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    /**
     * The caller's list is stored, not copied, so removals made here change that list too.
     */
    private List<String> imagList;//存放图片的数组
    private OnRefreshGallery onRefreshGallery;

    public CapGalleryAdapter(Context context, List<String> imagList) {
        this.layoutInflater = LayoutInflater.from(context);
        this.imagList = imagList;
    }

    public void refreshData(List<String> imagList) {
        this.imagList = imagList;
        refresh();
    }

    /**
     * Every data change goes through here, so the listener hears of removals and replacements
     * alike. With no listener set, only the view is redrawn.
     */
    private void refresh() {
        notifyDataSetChanged();
        if (onRefreshGallery != null) {
            onRefreshGallery.onRefreshGallery();
        }
    }

    public interface OnRefreshGallery {
        void onRefreshGallery();
    }

    public void setOnRefreshListener(OnRefreshGallery onRefreshGallery) {
        this.onRefreshGallery = onRefreshGallery;
    }

    @Override
    public int getCount() {
        return imagList == null ? 0 : imagList.size();
    }

    @Override
    public String getItem(int position) {
        return imagList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = layoutInflater.inflate(R.layout.gallery_cap_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        final String item = getItem(position);
        // Each item is a file path and is loaded as a file URI.
        holder.sdvCapImg.setImageURI(Uri.fromFile(new File(item)));
        holder.ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal is by value, so with duplicate paths the first equal entry goes, which
                // is not necessarily this row's. The click listener is replaced on each getView,
                // so a recycled row acts on its current item.
                imagList.remove(item);
                CapGalleryAdapter.this.refresh();
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.sdv_cap_img)
        SimpleDraweeView sdvCapImg;
        @Bind(R.id.iv_remove)
        ImageView ivRemove;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
