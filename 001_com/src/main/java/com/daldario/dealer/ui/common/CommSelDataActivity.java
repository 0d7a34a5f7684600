/*
 * Shows a single-choice list of dictionary entries and sends the tapped one back to the caller.
 * onCreate reads the integer type from the intent and picks a toolbar title for it. It copies the
 * entries that StaticDataHelper holds for that type into mData and binds them to a ListView
 * through DataAdapter. A tap puts the chosen TFieldEnum in a result intent, sets RESULT_OK and
 * finishes. Leaving without a tap sets no result intent.
 */
package com.daldario.dealer.ui.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daldario.dealer.R;
import com.daldario.dealer.model.TFieldEnum;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.StaticDataHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用单选列表：列出字典表中 "EXTRA_STATIC_DATA_TYPE" 类型的数据（如 2 银行、6 颜色、16 排量），
 * 点选一项后以 "EXTRA_STATIC_RESULT_DATA"（TFieldEnum）返回 RESULT_OK。
 */
public class CommSelDataActivity extends BaseActivity {

    /**
     * Backing list for DataAdapter. It is filled once in onCreate and never changed afterwards, so
     * list positions map straight onto it.
     */
    private final List<TFieldEnum> mData = new ArrayList<TFieldEnum>();
    private DataAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comm_sel_data);

        // A missing extra gives type 0, which gets the generic title and whatever entries the
        // helper has for 0.
        int type = getIntent().getIntExtra("EXTRA_STATIC_DATA_TYPE", 0);
        setToolbarTitle(getTitleByType(type));

        List<TFieldEnum> list = StaticDataHelper.getInstance().getDataByType(type);
        // A null list from the helper leaves mData empty, so the ListView falls back to the
        // tv_empty view.
        if (list != null) {
            mData.addAll(list);
        }

        ListView lvData = (ListView) findViewById(R.id.lv_data);
        lvData.setEmptyView(findViewById(R.id.tv_empty));
        mAdapter = new DataAdapter();
        lvData.setAdapter(mAdapter);
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // The entry object itself goes into the result, so the caller reads the chosen
                // entry under this key rather than an index.
                data.putExtra("EXTRA_STATIC_RESULT_DATA", mAdapter.getItem(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /** Title for the dictionary types the callers open this screen with. */
    private String getTitleByType(int type) {
        // Only types 2, 6 and 16 have their own title. Every other type, including 0 from a
        // missing extra, gets the default prompt.
        switch (type) {
            case 2:
                return "选择开户银行";
            case 6:
                return "选择颜色";
            case 16:
                return "选择排量";
            default:
                return "请选择";
        }
    }

    private class DataAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public TFieldEnum getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id because the list does not change while shown.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when no recycled one is offered. Otherwise the holder kept in
            // its tag is reused, which avoids repeated view lookups while scrolling.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comm_sel_data, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            TFieldEnum field = getItem(position);
            holder.tvName.setText(field.getFName());
            // Entries such as banks carry an icon url; the others show text only.
            if (!TextUtils.isEmpty(field.getFUrl())) {
                holder.sdvIcon.setVisibility(View.VISIBLE);
                holder.sdvIcon.setImageURI(Uri.parse(field.getFUrl()));
            } else {
                // Rows are recycled, so hiding the icon here matters: a row that once showed a
                // bank icon would otherwise keep it for a text-only entry.
                holder.sdvIcon.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    /**
     * Caches the icon and name views of one row. It is created once per inflated row and stored as
     * that row's tag.
     */
    static class ViewHolder {
        SimpleDraweeView sdvIcon;
        TextView tvName;

        ViewHolder(View view) {
            sdvIcon = (SimpleDraweeView) view.findViewById(R.id.sdv_data_icon);
            tvName = (TextView) view.findViewById(R.id.tv_data_name);
        }
    }
}
