/*
 * Feeds a list of credit query records to a list view. setListData swaps the list and triggers a
 * redraw. getView inflates or reuses a row and hands the record to its ViewHolder, and loadData
 * fills in the date, the status label and colour, the result text and the two ID card photos.
 * Tapping either photo opens ImagePreviewActivity with both photo URLs, starting at the tapped
 * one.
 */
package com.daldario.dealer.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.model.CreditWriteEntity;
import com.daldario.dealer.ui.common.ImagePreviewActivity;
import com.daldario.dealer.util.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CreditWriteRecordAdapter extends BaseAdapter {

    /**
     * Null until setListData is called; getCount treats null as empty, so no rows are requested
     * before then.
     */
    private List<CreditWriteEntity> mListData;

    /**
     * Keeps the caller's list reference itself, so later changes to that list show up on the next
     * redraw.
     */
    public void setListData(List<CreditWriteEntity> mListData) {
        this.mListData = mListData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == mListData ? 0 : mListData.size();
    }

    @Override
    public CreditWriteEntity getItem(int position) {
        // Has no null check and relies on callers asking only for positions below getCount, which
        // is 0 while the list is null.
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // ViewHolder is stored as the tag; otherwise the tagged holder is reused and only its
        // contents are rewritten.
        if (null == convertView) {
            // Inflating with a null parent means the layout params of the XML root are not
            // applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credit_write_record, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.loadData(getItem(position), parent.getContext());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_time)
        TextView itemTime;
        @Bind(R.id.item_status)
        TextView itemStatus;
        @Bind(R.id.img_idcard_front)
        SimpleDraweeView imgIdcardFront;
        @Bind(R.id.img_idcard_back)
        SimpleDraweeView imgIdcardBack;
        @Bind(R.id.item_result)
        TextView itemResult;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Maps queryStatus to texts and colours. 0 is a rejection, which shows the record's result
         * or a fixed notice. 1 is in progress, which shows a waiting message. 2 is done, which
         * shows the formatted result. Each branch sets text and colour on both views because a
         * recycled row still carries the previous record's values.
         */
        void loadData(CreditWriteEntity mCreditWriteEntity, final Context context) {
            itemTime.setText(mCreditWriteEntity.getQueryDate());
            if (mCreditWriteEntity.getQueryStatus() == 0) {
                itemStatus.setText("已驳回");
                itemStatus.setTextColor(context.getResources().getColor(R.color.btn_red_able_normal));
                // Example: status 0 with result "X" shows the result prefix followed by X; with an
                // empty or null result, the fixed rejection notice is shown instead.
                if (TextUtils.isEmpty(mCreditWriteEntity.getQueryResult())) {
                    itemResult.setText("查询结果:该征信查询申请已被驳回，具体请联系您的业务员。");
                } else {
                    itemResult.setText(String.format("查询结果:%1$s", mCreditWriteEntity.getQueryResult()));
                }
                itemResult.setTextColor(context.getResources().getColor(R.color.cube_mints_666666));
            } else if (mCreditWriteEntity.getQueryStatus() == 1) {
                itemStatus.setText("查询中");
                itemStatus.setTextColor(context.getResources().getColor(R.color.cube_mints_333333));
                itemResult.setText("正在查询中，请稍等...");
                itemResult.setTextColor(context.getResources().getColor(R.color.cube_mints_ff6600));
            } else if (mCreditWriteEntity.getQueryStatus() == 2) {
                itemStatus.setText("已查询");
                itemStatus.setTextColor(context.getResources().getColor(R.color.cube_mints_333333));
                // There is no empty check in this branch, so a null result is formatted as the
                // text "null".
                itemResult.setText(String.format("查询结果:%1$s", mCreditWriteEntity.getQueryResult()));
                itemResult.setTextColor(context.getResources().getColor(R.color.cube_mints_666666));
            }
            // Both photo URLs append the stored file ID to the same download prefix.
            FrescoUtils.setFullImageDrawee(imgIdcardFront, "http://private.upload.example/download?fileID=" + mCreditWriteEntity.getPositiveIdcardPhoto());
            FrescoUtils.setFullImageDrawee(imgIdcardBack, "http://private.upload.example/download?fileID=" + mCreditWriteEntity.getOppositeIdcardPhoto());
            // The raw file IDs go into the view tags so the click listeners can rebuild both URLs
            // when clicked.
            imgIdcardBack.setTag(mCreditWriteEntity.getOppositeIdcardPhoto());
            imgIdcardFront.setTag(mCreditWriteEntity.getPositiveIdcardPhoto());
            // Listeners are replaced on every bind and read the tags at click time, so a recycled
            // row previews the record currently bound to it.
            imgIdcardBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> imList = new ArrayList<String>();
                    imList.add("http://private.upload.example/download?fileID=" + imgIdcardFront.getTag());
                    imList.add("http://private.upload.example/download?fileID=" + imgIdcardBack.getTag());
                    final Intent intent = new Intent(context, ImagePreviewActivity.class);
                    // Both listeners send the same two-URL list with the front photo first; the
                    // position extra picks the starting image, 1 here for the back photo and 0 in
                    // the front listener.
                    intent.putExtra("EXTRA_IMAGE_URLS_POSITION", 1);
                    intent.putExtra("EXTRA_IMAGE_URLS", (ArrayList<String>) imList);
                    context.startActivity(intent);
                }
            });
            imgIdcardFront.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> imList = new ArrayList<String>();
                    imList.add("http://private.upload.example/download?fileID=" + imgIdcardFront.getTag());
                    imList.add("http://private.upload.example/download?fileID=" + imgIdcardBack.getTag());
                    final Intent intent = new Intent(context, ImagePreviewActivity.class);
                    intent.putExtra("EXTRA_IMAGE_URLS_POSITION", 0);
                    intent.putExtra("EXTRA_IMAGE_URLS", (ArrayList<String>) imList);
                    context.startActivity(intent);
                }
            });
        }
    }
}
