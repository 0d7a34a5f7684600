/*
 * Shows a modal list dialog for choosing a refund reason and hands the chosen RefundReason to a
 * caller-supplied callback. Reason lists come from JSON cached in preferences under one of two
 * keys, or from a bundled string array when that cache is empty. One AlertDialog and its views are
 * created on the first show and reused afterwards. The inner adapter tracks a single selected
 * reason, which list clicks change and the confirm button reads. The instance holds the dialog, so
 * dismiss must be called on the same instance that showed it.
 */
package com.daldario.dealer.util;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.MyApplication;
import com.daldario.dealer.R;
import com.daldario.dealer.model.RefundReason;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款原因选择对话框
 */
public class RefundDialogUtil implements AdapterView.OnItemClickListener {
    /**
     * Type selectors for the two reason lists; getDataByType treats any value other than
     * TYPE_PRESENT as the not-present list.
     */
    public final static int TYPE_PRESENT = 0;
    public final static int TYPE_NOT_PRESENT = 1;

    private TextView tvTitle;
    private ListView lvRefoundReason;
    private TextView btnConfirm;
    private TextView btnCancel;
    private AlertDialog mAlertDialog;
    private RefundReasonAdapter refundReasonAdapter;

    private PreferenceUtil mPreferenceUtil;

    private RefundDialogUtil(){
        mPreferenceUtil = PreferenceUtil.getInstance();
    }

    public static RefundDialogUtil newInstance(){
        return new RefundDialogUtil();
    }

    /**
     * Returns a fresh list on each call, parsed from the cached JSON or built from the resource
     * array, so callers may keep it without sharing state with the dialog.
     */
    public List<RefundReason> getDataByType(int type){
        if(type == TYPE_PRESENT){
            String pre = mPreferenceUtil.getStringPreference("PREF_STATIC_PRESENT_REFUND_REASON");
            if(TextUtils.isEmpty(pre)){
                // An empty or absent preference falls back to the bundled array, whose entries
                // arrayToList numbers from 1.
                String[] ss = MyApplication.getInstance().getResources().getStringArray(R.array.present_refund);
                return arrayToList(ss);
            }else {
                return GsonUtil.toList(pre, RefundReason.class);
            }
        }else {
            String pre = mPreferenceUtil.getStringPreference("PREF_STATIC_NOT_PRESENT_REFUND_REASON");
            if(TextUtils.isEmpty(pre)){
                String[] ss = MyApplication.getInstance().getResources().getStringArray(R.array.not_present_refund);
                return arrayToList(ss);
            }else {
                return GsonUtil.toList(pre,RefundReason.class);
            }
        }
    }

    /**
     * 根据值获取退款原因
     * @param type 类型
     * @param value 值
     */
    public RefundReason findReasonByTypeValue(int type, int value){
        // Linear search over a freshly loaded list; returns the first reason whose value matches,
        // or null when none does.
        List<RefundReason> list = getDataByType(type);
        for(RefundReason refundReason : list){
            if(refundReason.getValue() == value){
                return refundReason;
            }
        }
        return null;
    }

    /**
     * Does nothing while the dialog is already showing. Otherwise it shows the dialog, rebuilds
     * the list for the given type, preselects the entry matching value (if value is non-null) and
     * sets the title.
     */
    public void showRefundReasonChooseDialog(final Context context, final int type,
                                             RefundReason value, final OnRefundReasonSelect onRefundReasonSelect){
        if(mAlertDialog == null || !mAlertDialog.isShowing()){
            // First call only: create the dialog and look up its views, which later calls reuse.
            if(mAlertDialog == null){
                mAlertDialog = new AlertDialog.Builder(context).create();
                final Window windower = mAlertDialog.getWindow();
                windower.getAttributes();
                // show() runs before setContentView so that the custom layout replaces the content
                // AlertDialog sets up when it is first shown.
                mAlertDialog.show();
                mAlertDialog.setCancelable(false);
                mAlertDialog.setCanceledOnTouchOutside(false);
                windower.setContentView(R.layout.refound_reason_dialog);
                windower.setBackgroundDrawableResource(R.drawable.transparent_drawable);
                tvTitle = (TextView) windower.findViewById(R.id.tv_title);
                lvRefoundReason = (ListView) windower.findViewById(R.id.lv_refound_reason);
                btnConfirm = (TextView) windower.findViewById(R.id.btn_confirm);
                btnCancel = (TextView) windower.findViewById(R.id.btn_cancel);
            }else {
                mAlertDialog.show();
            }

            // A new adapter on every show discards the previous selection and picks up any reasons
            // cached since the last show.
            refundReasonAdapter = new RefundReasonAdapter(getDataByType(type));
            lvRefoundReason.setAdapter(refundReasonAdapter);
            lvRefoundReason.setOnItemClickListener(this);
            if(value != null){
                // Selection is matched by value rather than by object identity, so a reason from
                // findReasonByTypeValue or a cached copy highlights the right row.
                refundReasonAdapter.setSelectData(value.getValue(), value);
            }

            // Listeners are set again on every show so the closures capture this call's context
            // and callback rather than those of the first show.
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onRefundReasonSelect != null){
                        // With no selection a prompt toast is shown, but the dialog still closes
                        // below, so the callback never receives null.
                        if(refundReasonAdapter.getRefundReason() == null) {
                            T.showShort(context, "请选择退款原因");
                        }else {
                            onRefundReasonSelect.OnRefundReasonSelect(refundReasonAdapter.getRefundReason());
                        }
                    }
                    dismiss();
                }
            });
            if (type == TYPE_PRESENT ){
                tvTitle.setText("现场退款");
            }else {
                tvTitle.setText("非现场退款");
            }
        }
    }

    /**
     * 将数组转换为 list
     */
    private List<RefundReason> arrayToList(String[] data) {
        // Numbers entries by position from 1, so {"a","b"} becomes (1,"a") and (2,"b"); a null
        // array yields an empty list.
        List<RefundReason> refundReasons = new ArrayList<>();
        if(data != null){
            for (int i = 0; i < data.length ; i++) {
                RefundReason refundReason = new RefundReason();
                refundReason.setValue(i+1);
                refundReason.setDesc(data[i]);
                refundReasons.add(refundReason);
            }
        }

        return refundReasons;
    }

    /**
     * Clicking a row replaces the current selection, giving single-choice behaviour.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RefundReason refundReason = refundReasonAdapter.getItem(position);
        refundReasonAdapter.setSelectData(refundReason.getValue(), refundReason);
    }

    /**
     * Safe to call when the dialog was never created or is already hidden.
     */
    public void dismiss(){
        if(mAlertDialog != null && mAlertDialog.isShowing()){
            mAlertDialog.dismiss();
        }
    }

    /**
     * Row view holder whose tvValue field is filled by ButterKnife through the generated binder.
     */
    static class ViewHolder {
        @Bind(R.id.tv_value)
        TextView tvValue;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the list shown in the dialog and the one selected reason, which the confirm button
     * reads through getRefundReason.
     */
    private class RefundReasonAdapter extends BaseAdapter{
        private List<RefundReason> mRefundReasons;
        /**
         * Keyed by reason value and holding at most one entry, because setSelectData clears it
         * first; getView highlights rows whose value is a key here.
         */
        private SparseArray<RefundReason> sparseArray;
        private RefundReason selectReason;
        public RefundReasonAdapter(List<RefundReason> refundReasons){
            this.mRefundReasons = refundReasons;
            sparseArray = new SparseArray<RefundReason>();
        }
        /**
         * Clears and sets the selection, then redraws the list so the highlight moves to the new
         * row.
         */
        public void setSelectData(int key, RefundReason object){
            sparseArray.clear();
            sparseArray.put(key, object);
            this.selectReason = object;
            notifyDataSetChanged();
        }
        public RefundReason getRefundReason(){
            return selectReason;
        }
        @Override
        public int getCount() {
            return mRefundReasons == null ? 0 : mRefundReasons.size();
        }

        @Override
        public RefundReason getItem(int position) {
            return mRefundReasons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_refound_reason, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }

            RefundReason refundReason = getItem(position);
            viewHolder.tvValue.setText(refundReason.getDesc());
            // Every row sets selected explicitly, true or false, because recycled row views keep
            // their previous state. If two reasons share a value, both rows are highlighted.
            if(sparseArray.get(refundReason.getValue()) != null){
                viewHolder.tvValue.setSelected(true);
            }else {
                viewHolder.tvValue.setSelected(false);
            }

            return convertView;
        }
    }

    /**
     * Called only from the confirm button, and only when a reason has been selected.
     */
    public interface OnRefundReasonSelect {
        void OnRefundReasonSelect(RefundReason item);
    }

}
