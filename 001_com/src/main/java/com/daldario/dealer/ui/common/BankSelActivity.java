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
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.BankDialogModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.PreferenceUtil;
import com.daldario.dealer.util.StaticDataHelper;
import com.daldario.dealer.util.T;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 选择开户银行：列出静态数据中的银行（本地库为空时先向服务器取银行列表，action 42），
 * 点选后以 "EXTRA_STATIC_RESULT_DATA"（BankDialogModel）返回 RESULT_OK。
 */
public class BankSelActivity extends BaseActivity {

    /** Same preference and first date the background bank sync (BankEvent) uses. */
    private static final String PREF_BANK_UPDATE_TIME = "PREF_STATIC_BANK_UPDATE_TIME";
    private static final long FIRST_UPDATE_TIME = 1451318400000L;

    private ListView lvBank;
    private TextView tvEmpty;

    private final List<BankDialogModel> mBanks = new ArrayList<BankDialogModel>();
    private BankAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_sel);
        setToolbarTitle("选择开户银行");

        lvBank = (ListView) findViewById(R.id.lv_bank);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        mAdapter = new BankAdapter();
        lvBank.setAdapter(mAdapter);
        lvBank.setEmptyView(tvEmpty);
        lvBank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("EXTRA_STATIC_RESULT_DATA", mAdapter.getItem(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });

        if (!showLocalBanks()) {
            loadBanks();
        }
    }

    /**
     * Fills the list from the static database, ordered by the banks' sort field.
     *
     * @return false when the database holds no bank yet
     */
    private boolean showLocalBanks() {
        List<BankDialogModel> banks = StaticDataHelper.getInstance().getAllBankList();
        mBanks.clear();
        if (banks != null) {
            mBanks.addAll(banks);
        }
        Collections.sort(mBanks, new Comparator<BankDialogModel>() {
            @Override
            public int compare(BankDialogModel l, BankDialogModel r) {
                return l.getSort() < r.getSort() ? -1 : (l.getSort() == r.getSort() ? 0 : 1);
            }
        });
        mAdapter.notifyDataSetChanged();
        return !mBanks.isEmpty();
    }

    /** Asks the server for the whole bank list, since nothing is stored locally. */
    private void loadBanks() {
        tvEmpty.setText("正在加载...");
        DialogUtil.getInstance().showProgressDialog(activity, "正在加载...");
        RequestObject requestObject = new RequestObject(BankDialogModel.class, true);
        requestObject.setAction(42);
        requestObject.addParam("lastUpdateTime", "" + FIRST_UPDATE_TIME);
        doBackground(ActionFactory.getActionByType(21), requestObject);
    }

    @Override
    public void doResponse(int action, HttpObject httpObject) {
        DialogUtil.getInstance().dismiss();
        if (action != 42) {
            return;
        }
        if (httpObject.getCode() == 1) {
            StaticDataHelper.getInstance().updateBanks((List<BankDialogModel>) httpObject.getObject());
            Map<String, Object> map = httpObject.getMap();
            Object lastUpdateTime = map == null ? null : map.get("lastUpdateTime");
            if (lastUpdateTime != null && TextUtils.isDigitsOnly(String.valueOf(lastUpdateTime))) {
                PreferenceUtil.getInstance().setLongPreference(PREF_BANK_UPDATE_TIME,
                        Long.parseLong(String.valueOf(lastUpdateTime)));
            }
            showLocalBanks();
            tvEmpty.setText("暂无银行数据");
        } else {
            tvEmpty.setText("暂无银行数据");
            T.showShort(activity, httpObject.getMessage());
        }
    }

    private class BankAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mBanks.size();
        }

        @Override
        public BankDialogModel getItem(int position) {
            return mBanks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_sel, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            BankDialogModel bank = getItem(position);
            holder.tvName.setText(bank.getName());
            // Logo paths are relative to the upload host, as in the bank dialog.
            if (!TextUtils.isEmpty(bank.getLogo())) {
                holder.sdvLogo.setImageURI(Uri.parse("http://public.upload.example" + bank.getLogo()));
            } else {
                holder.sdvLogo.setImageURI((Uri) null);
            }
            return convertView;
        }
    }

    static class ViewHolder {
        SimpleDraweeView sdvLogo;
        TextView tvName;

        ViewHolder(View view) {
            sdvLogo = (SimpleDraweeView) view.findViewById(R.id.sdv_bank_logo);
            tvName = (TextView) view.findViewById(R.id.tv_bank_name);
        }
    }
}
