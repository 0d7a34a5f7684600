/*
 * Lets the user browse device images by folder and tick up to a limit. The ticks are kept in the
 * shared LocalImageHelper, not in this activity. onCreate clears the shared selection and result
 * flag, then loadImages scans the gallery on a worker thread. That thread builds per-folder copies
 * plus a combined list and hands them to the main thread, which shows folder 0. toggleChecked
 * edits the helper's checked list and refreshes the grid and the done button. The done button sets
 * the helper's flag and finishes, Back clears both, and the opener reads the outcome from the
 * helper rather than from an intent.
 */
package com.daldario.dealer.ui.common;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.daldario.dealer.R;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.LocalImageHelper;
import com.daldario.dealer.util.T;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 本地相册：按文件夹浏览手机里的图片，最多勾选 LocalImageHelper.IMAGE_LIMIT 张。
 * 点“完成”时勾选的图片留在 LocalImageHelper.getCheckedItems()，并 setResultOk(true)、RESULT_OK 返回；
 * 返回键放弃选择（setResultOk(false)）。打开者在请求码 0 的 onActivityResult 里读取并清空勾选列表。
 */
public class LocalAlbumActivity extends BaseActivity {

    private GridView gvImages;
    private TextView tvFolder;
    private TextView tvEmpty;
    private TextView btnDone;

    /**
     * Singleton shared with the opener. Its checked list is the selection this screen builds, and
     * it outlives this activity.
     */
    private LocalImageHelper mHelper;
    /** Folder names, the first being all images together, and their images in the same order. */
    private final List<String> mFolderNames = new ArrayList<String>();
    /**
     * Matched by index with mFolderNames: entry i holds the images of folder name i, and index 0
     * is the combined list.
     */
    private final List<List<LocalImageHelper.LocalFile>> mFolderFiles = new ArrayList<List<LocalImageHelper.LocalFile>>();
    /**
     * Images of the folder shown now. The adapter and the grid click handler both index into it,
     * so it is changed only on the main thread.
     */
    private final List<LocalImageHelper.LocalFile> mShowFiles = new ArrayList<LocalImageHelper.LocalFile>();
    private AlbumAdapter mAdapter;
    /**
     * One third of the screen width in pixels, for example 360 on a 1080-pixel-wide screen. It is
     * the decode size for each thumbnail.
     */
    private int mThumbSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_album);
        setToolbarTitle("相册");

        mHelper = LocalImageHelper.getInstance();
        // A new session starts with nothing checked and no confirmed choice.
        mHelper.getCheckedItems().clear();
        mHelper.setResultOk(false);

        mThumbSize = getResources().getDisplayMetrics().widthPixels / 3;
        gvImages = (GridView) findViewById(R.id.gv_images);
        tvFolder = (TextView) findViewById(R.id.tv_folder);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        btnDone = (TextView) findViewById(R.id.btn_done);

        mAdapter = new AlbumAdapter();
        gvImages.setAdapter(mAdapter);
        gvImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggleChecked(mShowFiles.get(position));
            }
        });
        tvFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFolderDialog();
            }
        });
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHelper.setResultOk(true);
                setResult(RESULT_OK);
                finish();
            }
        });
        // Shows a zero count and disables done before any image is loaded.
        refreshDoneButton();
        loadImages();
    }

    /** Reads the gallery off the main thread, then shows all images. */
    private void loadImages() {
        tvEmpty.setText("正在加载...");
        tvEmpty.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The scan runs on this worker thread. The folder map is read while holding the
                // helper's monitor, and each folder list is copied, so later changes to the map do
                // not reach the lists shown here.
                mHelper.initImage();
                final List<String> names = new ArrayList<String>();
                final List<List<LocalImageHelper.LocalFile>> files = new ArrayList<List<LocalImageHelper.LocalFile>>();
                List<LocalImageHelper.LocalFile> all = new ArrayList<LocalImageHelper.LocalFile>();
                // The combined entry is added first so it becomes folder 0. It is filled as each
                // folder is copied, so its order follows the map's iteration order.
                names.add("全部图片");
                files.add(all);
                synchronized (mHelper) {
                    for (Map.Entry<String, List<LocalImageHelper.LocalFile>> entry : mHelper.getFolderMap().entrySet()) {
                        names.add(entry.getKey());
                        files.add(new ArrayList<LocalImageHelper.LocalFile>(entry.getValue()));
                        all.addAll(entry.getValue());
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The scan can end after the user has left, and skipping it then keeps a
                        // finishing activity's views untouched.
                        if (isFinishing()) {
                            return;
                        }
                        // The lists are swapped in only on the main thread, so the adapter never
                        // sees them half filled.
                        mFolderNames.clear();
                        mFolderNames.addAll(names);
                        mFolderFiles.clear();
                        mFolderFiles.addAll(files);
                        showFolder(0);
                    }
                });
            }
        }).start();
    }

    private void showFolder(int index) {
        mShowFiles.clear();
        mShowFiles.addAll(mFolderFiles.get(index));
        tvFolder.setText(mFolderNames.get(index));
        mAdapter.notifyDataSetChanged();
        // Scrolls back to the top, so a newly chosen folder starts at its first image.
        gvImages.setSelection(0);
        // Covers both an empty folder and an empty gallery, and replaces the loading text.
        if (mShowFiles.isEmpty()) {
            tvEmpty.setText("没有找到图片");
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
    }

    private void showFolderDialog() {
        // Before loading finishes there are no folders, so a tap on the folder label does nothing.
        if (mFolderNames.isEmpty()) {
            return;
        }
        String[] items = new String[mFolderNames.size()];
        for (int i = 0; i < items.length; i++) {
            // Each item shows the folder name with its image count, for example a folder of 12
            // images with 12 in brackets.
            items[i] = mFolderNames.get(i) + "（" + mFolderFiles.get(i).size() + "）";
        }
        new AlertDialog.Builder(this)
                .setTitle("选择相册")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showFolder(which);
                    }
                })
                .show();
    }

    private void toggleChecked(LocalImageHelper.LocalFile file) {
        List<LocalImageHelper.LocalFile> checked = mHelper.getCheckedItems();
        // The combined list and the folder copies hold the same LocalFile objects, so a tick made
        // in one view shows in the other.
        if (checked.contains(file)) {
            checked.remove(file);
        } else if (checked.size() >= LocalImageHelper.IMAGE_LIMIT) {
            T.showShort(activity, "最多选择" + LocalImageHelper.IMAGE_LIMIT + "张图片");
            return;
        } else {
            checked.add(file);
        }
        mAdapter.notifyDataSetChanged();
        refreshDoneButton();
    }

    private void refreshDoneButton() {
        int count = mHelper.getCheckedItems().size();
        // Done is enabled only with at least one tick, so a confirmed selection is never empty.
        btnDone.setEnabled(count > 0);
        btnDone.setText("完成(" + count + "/" + LocalImageHelper.IMAGE_LIMIT + ")");
    }

    @Override
    public void onBackPressed() {
        // Back throws away the ticks and the flag, so the opener finds no confirmed selection.
        mHelper.setResultOk(false);
        mHelper.getCheckedItems().clear();
        super.onBackPressed();
    }

    private class AlbumAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mShowFiles.size();
        }

        @Override
        public LocalImageHelper.LocalFile getItem(int position) {
            return mShowFiles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_album, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            LocalImageHelper.LocalFile file = getItem(position);
            // Decodes at cell size and upright, so a full gallery does not load full-size photos.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(file.getThumbnailUri()))
                    .setResizeOptions(new ResizeOptions(mThumbSize, mThumbSize))
                    .setAutoRotateEnabled(true)
                    .build();
            // Passing the cell's current controller lets Fresco reuse it when the cell is
            // recycled.
            holder.sdvImage.setController(Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(holder.sdvImage.getController())
                    .build());
            // The tick is recomputed from the shared list on every bind, so recycled cells never
            // keep a stale one.
            holder.cbCheck.setChecked(mHelper.getCheckedItems().contains(file));
            return convertView;
        }
    }

    static class ViewHolder {
        SimpleDraweeView sdvImage;
        CheckBox cbCheck;

        ViewHolder(View view) {
            sdvImage = (SimpleDraweeView) view.findViewById(R.id.sdv_image);
            cbCheck = (CheckBox) view.findViewById(R.id.cb_check);
        }
    }
}
