/*
 * Lists TRegion cities. Each row is built in code as a vertical LinearLayout with a grey letter
 * bar above the inflated city row. A row's section is the upper-cased first char of its SortKey,
 * and getView shows the bar only on the first row of each section, found through
 * getPositionForSection. A ViewHolder kept in the row's tag spares recycled rows the view lookups.
 */
package com.daldario.dealer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldario.dealer.R;
import com.daldario.dealer.model.TRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 按字母排序的城市列表适配器. The list comes sorted by SortKey (pinyin); the first row
 * of each letter gets a letter bar above it, and getPositionForSection finds that row for the
 * letter index bar.
 */
public class CitySortAdapter extends BaseAdapter {
    private List<TRegion> mCities;

    /**
     * The list is kept by reference; a null list gives a count of 0.
     */
    public CitySortAdapter(List<TRegion> mCities) {
        this.mCities = mCities;
    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public TRegion getItem(int position) {
        return mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);

            holder = new ViewHolder();
            holder.letter = new TextView(context);
            // Padding is converted from dp so the bar keeps its size across screen densities.
            int padH = dp(context, 15);
            int padV = dp(context, 5);
            holder.letter.setPadding(padH, padV, padH, padV);
            holder.letter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.letter.setTextColor(Color.parseColor("#999999"));
            holder.letter.setBackgroundColor(Color.parseColor("#F0F0F0"));
            row.addView(holder.letter, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Inflated with row as parent but not attached, so it gets LinearLayout params and
            // addView attaches it.
            View item = LayoutInflater.from(context).inflate(R.layout.item_selectcity, row, false);
            holder.name = (TextView) item.findViewById(R.id.location_city);
            row.addView(item);

            row.setTag(holder);
            convertView = row;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TRegion city = mCities.get(position);
        // Example with SortKeys "baoding", "beijing", "chengdu": the sections are 'B', 'B', 'C',
        // so rows 0 and 2 show the bars B and C and row 1 shows none.
        int section = getSectionForPosition(position);
        // Only the first city of a letter shows the letter bar.
        if (position == getPositionForSection(section)) {
            holder.letter.setVisibility(View.VISIBLE);
            // section is a char code, so the cast turns it back into the letter shown.
            holder.letter.setText(String.valueOf((char) section));
        } else {
            // Set on every bind because a recycled row may have shown a bar before; GONE leaves no
            // gap.
            holder.letter.setVisibility(View.GONE);
        }
        holder.name.setText(city.getFName());
        return convertView;
    }

    public void updateListView(List<TRegion> list) {
        if (list == null) {
            // A null list is replaced by an empty one, so later calls see a list rather than null.
            mCities = new ArrayList<TRegion>();
        } else {
            mCities = list;
        }
        notifyDataSetChanged();
    }

    /**
     * The section of a row: the upper-case first letter of its SortKey, or '#' when there is none.
     */
    public int getSectionForPosition(int position) {
        String sortKey = mCities.get(position).getSortKey();
        // Blank or whitespace-only keys fall under '#'; trimming keeps leading spaces from hiding
        // the letter.
        if (sortKey == null || sortKey.trim().length() == 0) {
            return '#';
        }
        return Character.toUpperCase(sortKey.trim().charAt(0));
    }

    /**
     * The first row whose section is the given letter, or -1 when no city starts with it.
     */
    public int getPositionForSection(int section) {
        // The first match marks a section's start only because the list comes sorted, which keeps
        // each letter's rows together.
        for (int i = 0; i < getCount(); i++) {
            if (getSectionForPosition(i) == section) {
                return i;
            }
        }
        return -1;
    }

    private static int dp(Context context, float dp) {
        // applyDimension gives a float and the cast drops the fraction; for example, 15dp at
        // density 1.5 is 22.5, so the result is 22 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    private static class ViewHolder {
        TextView letter;
        TextView name;
    }
}
