/*
 * Fills notice rows in a ListView from a list of NoticeModel. The list is given to the constructor
 * and can later be replaced through notifyData. getView reuses rows through a ViewHolder kept in
 * each view's tag.
 */
package com.daldario.dealer.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.model.NoticeModel;
import com.daldario.dealer.util.TimeUtil;

import java.util.List;

/**
 * Adapter for a list of notices: each row shows the notice's time, title and text, and the "more"
 * hint when the notice links to a page.
 */
public class NoticeAdapter extends BaseAdapter {
    /**
     * This may be null. getCount and getItem treat null as an empty list, but getView expects a
     * list that holds the position.
     */
    private List<NoticeModel> noticeModels;

    public NoticeAdapter(List<NoticeModel> noticeModelList) {
        this.noticeModels = noticeModelList;
    }

    @Override
    public int getCount() {
        return noticeModels == null ? 0 : noticeModels.size();
    }

    @Override
    public Object getItem(int position) {
        return noticeModels == null ? null : noticeModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row returns id 0, so item ids do not tell notices apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        NoticeModel notice = noticeModels.get(position);
        // The creation time is formatted by TimeUtil.gtTimerYMDHM, while the title and text are
        // shown unchanged.
        viewHolder.noticeTime.setText(TimeUtil.gtTimerYMDHM(notice.getCreateTime()));
        viewHolder.nitoceTitle.setText(notice.getTitle());
        viewHolder.noticeContent.setText(notice.getContent());
        // The hint is hidden when the url is null or empty. Any other url, even one of only
        // spaces, shows it.
        viewHolder.noticeMore.setVisibility(TextUtils.isEmpty(notice.getUrl()) ? View.GONE : View.VISIBLE);

        return convertView;
    }

    /**
     * This replaces the list reference without copying it, then asks the attached list to redraw.
     */
    public void notifyData(List<NoticeModel> noticeModelList) {
        this.noticeModels = noticeModelList;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.notice_time)
        TextView noticeTime;
        @Bind(R.id.nitoce_title)
        TextView nitoceTitle;
        @Bind(R.id.notice_content)
        TextView noticeContent;
        @Bind(R.id.notice_more)
        TextView noticeMore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
