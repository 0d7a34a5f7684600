/*
 * Shows a list of banks in an AlertDialog that takes 90% of the screen in each direction and
 * reports the one the user picks. The bank list comes from StaticDataHelper and is cached on the
 * helper the first time the dialog opens. The inner adapter reads that cached list, the current
 * dialog and the selected id straight from the outer helper. A row click or a checkbox tap records
 * the bank's id as selected, hands the model to the OnItemClickFinish listener and closes the
 * dialog. Callers set the listener before showing the dialog.
 */
package com.daldario.dealer.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.model.BankDialogModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ChooseBankDialogHelper implements View.OnClickListener {
    private AlertDialog mDialog;
    private ListView mListView;
    private TextView mDialogTitle;
    private ImageView mCloset;
    private StaticDataHelper staticDataHelper;
    private List<BankDialogModel> mBankDialogModelList;
    private OnItemClickFinish onItemClickFinish;
    /**
     * Every newInstance call overwrites this static slot, so it holds only the most recently
     * created helper.
     */
    private static ChooseBankDialogHelper mChooseBankDialogHelper;
    /**
     * Id of the checked bank. It starts at the int default 0, so a bank whose id is 0 shows as
     * checked before any choice is made.
     */
    private int selectId;

    public ChooseBankDialogHelper() {
    }

    public static ChooseBankDialogHelper newInstance() {
        mChooseBankDialogHelper = new ChooseBankDialogHelper();
        return mChooseBankDialogHelper;
    }

    public void setOnItemClickFinish(OnItemClickFinish onItemClickFinish) {
        this.onItemClickFinish = onItemClickFinish;
    }

    /**
     * Does nothing while this helper's dialog is still showing, so repeated taps cannot stack
     * dialogs. Each new show builds a fresh dialog and adapter, but the list is fetched only once
     * per helper and selectId carries over, so the previous choice stays checked.
     */
    public void showChooseBankDialog(final Activity context) {

        if (mDialog == null || (!mDialog.isShowing())) {
            staticDataHelper = StaticDataHelper.getInstance();
            if (mBankDialogModelList == null) {
                mBankDialogModelList = staticDataHelper.getBankList();
            }
            mDialog = new AlertDialog.Builder(context).create();
            Window window = mDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setBackgroundDrawableResource(R.drawable.transparent_drawable);
            // AlertDialog installs its own content when it is first shown, so the window is
            // resized and given the custom layout only after show().
            mDialog.show();
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(true);

            WindowManager m = context.getWindowManager();
            Display d = m.getDefaultDisplay();
            // Integer arithmetic: a 1080x1920 display gives a 972x1728 dialog.
            window.setLayout(d.getWidth() * 9 / 10, d.getHeight() * 9 / 10);
            window.setContentView(R.layout.choose_bank_dialog_layout);
            mDialogTitle = (TextView) window.findViewById(R.id.dialog_title);
            mListView = (ListView) window.findViewById(R.id.dialog_list);
            mCloset = (ImageView) window.findViewById(R.id.iv_close);
            mCloset.setOnClickListener(this);
            final DialogListAdapter dialogListAdapter = new DialogListAdapter();
            mListView.setAdapter(dialogListAdapter);
            dialogListAdapter.notifyDataSetChanged();
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The choice is recorded and reported only when a listener is set, but the
                    // dialog is dismissed either way.
                    if (onItemClickFinish != null) {
                        dialogListAdapter.setSelectId(dialogListAdapter.getItem(position).getId());
                        onItemClickFinish.chooseFinish(dialogListAdapter.getItem(position));
                    }
                    mDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                break;
        }
    }

    public interface OnItemClickFinish {
        void chooseFinish(BankDialogModel bankDialogModel);
    }

    /**
     * Reads the outer helper's list and selectId directly, so it always reflects the helper's
     * current state.
     */
    class DialogListAdapter extends BaseAdapter {
        /**
         * Writes the outer selectId and refreshes the rows, so only the row with the matching bank
         * id has its checkbox checked.
         */
        public void setSelectId(int selectId) {
            ChooseBankDialogHelper.this.selectId = selectId;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list yields zero rows instead of an exception.
            return mBankDialogModelList == null ? 0 : mBankDialogModelList.size();
        }

        @Override
        public BankDialogModel getItem(int position) {
            return mBankDialogModelList == null ? null : mBankDialogModelList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0. Selection is matched by BankDialogModel.getId, not by this
            // value.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A row is inflated only when no recycled view is offered. A recycled row brings its
            // holder back through the view tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_bank, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The logo URL is the fixed host string followed by the model's logo value, unchanged.
            viewHolder.itemLogo.setImageURI(Uri.parse("http://public.upload.example" + mBankDialogModelList.get(position).getLogo()));
            viewHolder.itemTitle.setText(mBankDialogModelList.get(position).getName());
            viewHolder.itemSubTitle.setText(mBankDialogModelList.get(position).getThirdPayLimitDesc());
            // The checkbox state is set on every bind, so a recycled row never keeps the previous
            // bank's check mark.
            if (getItem(position).getId() == selectId) {
                viewHolder.itemCheck.setChecked(true);
            } else {
                viewHolder.itemCheck.setChecked(false);
            }
            // A new listener replaces the old one on each bind and captures this position, so a
            // recycled checkbox reports the bank now shown in the row.
            viewHolder.itemCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectId(getItem(position).getId());
                    onItemClickFinish.chooseFinish(getItem(position));
                    mDialog.dismiss();
                }
            });
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.item_logo)
            SimpleDraweeView itemLogo;
            @Bind(R.id.item_title)
            TextView itemTitle;
            @Bind(R.id.item_sub_title)
            TextView itemSubTitle;
            @Bind(R.id.item_check)
            CheckBox itemCheck;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
