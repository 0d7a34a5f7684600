/*
 * Lets a dealer choose cars from stock to pledge against a loan whose amount and car details
 * arrive as intent extras. On creation it requests the pledgeable cars, and doResponse stores the
 * reply and refreshes the adapter. Each row tap toggles a car and keeps a running total of pledge
 * prices, with at most three cars, and stops adding once the loan amount is reached. Submit checks
 * the selection, then posts the chosen ids, and the reply opens a status screen or offers further
 * steps.
 */
package com.daldario.dealer.ui.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.BankModel;
import com.daldario.dealer.model.MortgageCarInfo;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.mine.pledge.PledgeCarListActivity;
import com.daldario.dealer.ui.mine.wallet.RechargeActivity;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.T;
import com.daldario.dealer.util.TimeUtil;
import com.daldario.dealer.view.SimpleListView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddPledgeActivity extends BaseActivity {

    @Bind(R.id.need_total_money)
    TextView needTotalMoney;
    @Bind(R.id.select_total_money)
    TextView selectTotalMoney;
    @Bind(R.id.listView)
    SimpleListView listView;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.btn_layout)
    LinearLayout btnLayout;
    private AddPledgeAdapter addPledgeAdapter;
    /**
     * Replaced whole by each list reply; adapter positions and the selection map's keys index into
     * it.
     */
    private List<MortgageCarInfo> mortgageCarInfos;
    private DialogUtil dialogUtil;
    /**
     * Scratch list of selected car ids that both checkData and OnItemClick rebuild; postData sends
     * whatever checkData last built, so checkData must run first.
     */
    private List<Integer> ids;
    /**
     * Running sum of the selected cars' pledge prices, in the same unit as the loanPrice extra;
     * only row taps change it, starting from 0.
     */
    private double mTotalPledgePrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pledge);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.car_select_from_depot);
        // Amounts are divided by 10000 for display in units of ten thousand, so a loanPrice of
        // 250000 becomes 25 before formatting.
        needTotalMoney.setText(String.format(getString(R.string.complete_need_money), BigDecimalUtil.formatComma2BigDecimal(getIntent().getExtras().getDouble("loanPrice") / 10000)));
        setSelectTotalMoney();
        // Must be set before getCapableMortgageList, which opens its progress dialog.
        dialogUtil = DialogUtil.getInstance();
        getCapableMortgageList();
        addPledgeAdapter = new AddPledgeAdapter();
        listView.setAdapter(addPledgeAdapter);
    }

    @Override
    public void doResponse(int action, HttpObject httpObject) {
        switch (action) {
            // Reply to the car list request; the progress dialog closes whether it succeeded or
            // not.
            case 103:
                dialogUtil.dismiss();
                if (httpObject.getCode() == 1) {
                    mortgageCarInfos = (List<MortgageCarInfo>) httpObject.getObject();
                    // The adapter is created only after the request is sent, hence the null check.
                    if (addPledgeAdapter != null) {
                        addPledgeAdapter.notifyDataSetChanged();
                    }
                    // With no pledgeable cars, the user goes straight to the prompt for adding
                    // one.
                    if (mortgageCarInfos == null || mortgageCarInfos.isEmpty()) {
                        showAddCarDialog();
                    }
                } else {
                    T.showShort(activity, httpObject.getMessage());
                }
                break;
            // Reply to the submission; a code of 1 hands the returned BankModel to the loan status
            // screen under EXTRA_DATA.
            case 28:
                if (httpObject.getCode() == 1) {
                    dialogUtil.dismiss();
                    BankModel bankModel = (BankModel) httpObject.getObject();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("EXTRA_DATA", bankModel);
                    openActivity(LoanStatusActivity.class, bundle);
                } else {
                    dialogUtil.dismiss();
                    BankModel bankModel = (BankModel) httpObject.getObject();
                    if (bankModel != null) {
                        // On failure, a BankModel with status 2 gets a dialog whose confirm button
                        // opens the recharge screen; other failures just pass the message on.
                        if (bankModel.getStatus() == 2) {
                            DialogUtil.getInstance().showDialog(activity,
                                    null, httpObject.getMessage(), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            openActivity(RechargeActivity.class);
                                        }
                                    }, null, "下次再说", "立即充值", true);
                        } else {
                            T.showShort(activity, httpObject.getMessage());
                        }
                    } else {
                        T.showShort(activity, httpObject.getMessage());
                    }

                }
                break;
        }
    }

    /**
     * Requests page 0 with a page size of 1000 so the whole list fits in one reply, which
     * doResponse handles as action 103.
     */
    private void getCapableMortgageList() {
        dialogUtil.showProgressDialog(activity, null);
        RequestObject requestObject = new RequestObject(MortgageCarInfo.class, true);
        requestObject.setAction(103);
        requestObject.addParam("pageSize", "1000");
        requestObject.addParam("currentPage", "0");
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    @OnClick({R.id.btn_submit})
    public void setOnClickListener(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                if (checkData()) {
                    postData();
                }
                break;
        }
    }

    /**
     * Collects the ids of cars marked true in the selection map, whose keys are list positions. It
     * fails on an empty selection or a total below loanPrice: a 300000 loan with 270000 selected
     * opens the add-car prompt instead of submitting.
     */
    private boolean checkData() {
        ids = new ArrayList<>();
        for (Map.Entry<Integer, Boolean> entry : addPledgeAdapter.getIsSelected().entrySet()) {
            if (entry.getValue()) {
                ids.add(mortgageCarInfos.get(entry.getKey()).getId());
            }
        }
        if (ids.size() == 0) {
            T.showShort(activity, "请选择质押车辆");
            return false;
        }
        if (mTotalPledgePrice < getIntent().getExtras().getDouble("loanPrice")) {
            showAddCarDialog();
            return false;
        }
        return true;
    }

    /**
     * Sends the intent's loan details and the ids from checkData as action 28. Numbers become
     * strings by concatenation, so a double loanPrice of 300000 is sent as "300000.0".
     */
    private void postData() {
        dialogUtil.showProgressDialog(activity, null);
        RequestObject requestObject = new RequestObject(BankModel.class, false);
        requestObject.setAction(28);
        requestObject.addParam("brandID", getIntent().getExtras().getInt("brandID") + "");
        requestObject.addParam("modelID", getIntent().getExtras().getInt("modelID") + "");
        requestObject.addParam("styleID", getIntent().getExtras().getInt("styleID") + "");
        requestObject.addParam("firstRegDate", getIntent().getExtras().getLong("time") + "");
        requestObject.addParam("loanAmount", getIntent().getExtras().getDouble("loanPrice") + "");
        requestObject.addParam("evaluationPrice", getIntent().getExtras().getDouble("evaluationPrice") + "");
        requestObject.addParam("mortgageCarID", ids);
        doBackground(ActionFactory.getActionByType(17), requestObject);
    }

    /**
     * Shown when the list is empty or the selection falls short; its confirm button opens the
     * pledge car list with ACTION_PLEDGE_TYPE 3 so more cars can be added.
     */
    private void showAddCarDialog() {
        DialogUtil.getInstance().showDialog(activity, "您的抵押车辆价格不足", String.format("该笔贷款需要抵押车辆的总价为%1$s万", BigDecimalUtil.formatComma2BigDecimal(getIntent().getExtras().getDouble("loanPrice") / 10000)), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.getInstance().dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putInt("ACTION_PLEDGE_TYPE", 3);
                        openActivity(PledgeCarListActivity.class, bundle);
                    }
                }, null, "取消", "新增抵押车辆", true
        );
    }

    /**
     * Unchecking always succeeds and subtracts that car's price. Checking first recounts selected
     * cars from the map and returns unchanged if three are chosen or the total already reaches
     * loanPrice. For example, a 300000 loan with 270000 selected accepts one more 80000 car,
     * giving 350000, and then refuses further checks.
     */
    @OnItemClick(R.id.listView)
    public void OnItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tag is the holder stored in getView, giving direct access to this row's checkbox.
        AddPledgeAdapter.ViewHolder vh = (AddPledgeAdapter.ViewHolder) view.getTag();
        if (vh.checkboxSelectCar.isChecked()) {
            vh.checkboxSelectCar.setChecked(false);
            mTotalPledgePrice -= mortgageCarInfos.get(position).getMortgagePrice();
        } else {
            ids = new ArrayList<>();
            for (Map.Entry<Integer, Boolean> entry : addPledgeAdapter.getIsSelected().entrySet()) {
                if (entry.getValue()) {
                    ids.add(mortgageCarInfos.get(entry.getKey()).getId());
                }
            }
            if (ids.size() >= 3) {
                T.showShort(activity, "最多只可选择3辆抵押车辆");
                return;
            }
            if (mTotalPledgePrice >= getIntent().getExtras().getDouble("loanPrice")) {
                T.showShort(activity, "抵押车辆已满足条件，无需再添加");
                return;
            }
            vh.checkboxSelectCar.setChecked(true);
            mTotalPledgePrice += mortgageCarInfos.get(position).getMortgagePrice();
        }
        // The map, not the recycled checkbox, holds the lasting state that getView and checkData
        // read back.
        addPledgeAdapter.getIsSelected().put(position, vh.checkboxSelectCar.isChecked());
        setSelectTotalMoney();
    }

    private void setSelectTotalMoney() {
        selectTotalMoney.setText(BigDecimalUtil.formatCommaAnd2Point(mTotalPledgePrice / 10000) + "万");
    }

    /**
     * Builds rows from mortgageCarInfos and keeps each position's checked state in isSelected,
     * because row views are reused as the list scrolls.
     */
    class AddPledgeAdapter extends BaseAdapter {
        /**
         * Keys are list positions; a missing key counts as unchecked.
         */
        private HashMap<Integer, Boolean> isSelected = new HashMap<>();

        public AddPledgeAdapter() {
            initDate();
        }

        // 初始化前10项为未选中
        private void initDate() {
            for (int i = 0; i < 10; i++) {
                getIsSelected().put(i, false);
            }
        }

        @Override
        public int getCount() {
            return mortgageCarInfos == null ? 0 : mortgageCarInfos.size();
        }

        @Override
        public Object getItem(int i) {
            return mortgageCarInfos == null ? null : mortgageCarInfos.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder viewholder;
            // A row is inflated and its holder stored as the tag only when there is no view to
            // reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_car_inventory, null);
                viewholder = new ViewHolder(convertView);
                convertView.setTag(viewholder);
            } else {
                viewholder = (ViewHolder) convertView.getTag();
            }
            //复选框不可点击，以免拦截listview的点击事件
            viewholder.checkboxSelectCar.setClickable(false);
            // Boolean.TRUE.equals treats a missing map entry as unchecked, so positions without a
            // key show an empty box.
            viewholder.checkboxSelectCar.setChecked(Boolean.TRUE.equals(getIsSelected().get(position)));
            // Brand and model are joined, and the text "null" left by a missing part is removed.
            viewholder.carName.setText((mortgageCarInfos.get(position).getBrandName() + mortgageCarInfos.get(position).getModelName()).replaceAll("null", ""));
            viewholder.carStyle.setText(mortgageCarInfos.get(position).getStyleName());
            // Mileage uses integer division, so 85000 km becomes 8 before formatting; the second
            // part is the first registration date.
            viewholder.carMileageAndAddtime.setText(String.format("%1$s万公里/%2$s", BigDecimalUtil.formatComma2BigDecimal(mortgageCarInfos.get(position).getKmNum().intValue() / 10000), TimeUtil.getTimeStr(mortgageCarInfos.get(position).getFirstRegDate())));
            // The pledge price uses double division, so 125000 becomes 12.5 before formatting.
            viewholder.carSellPrice.setText("可抵押价:" + BigDecimalUtil.formatComma2BigDecimal(mortgageCarInfos.get(position).getMortgagePrice() / 10000) + "万");
            FrescoUtils.setCircleDrawee(viewholder.carImg, "http://images.example" + mortgageCarInfos.get(position).getPhoto(), 4.0f);
            return convertView;
        }

        public HashMap<Integer, Boolean> getIsSelected() {
            return isSelected;
        }

        /**
         * Swaps the map without refreshing rows; notifyDataSetChanged is needed for the list to
         * show it.
         */
        public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
            this.isSelected = isSelected;
        }

        public class ViewHolder {
            @Bind(R.id.checkbox_select_car)
            CheckBox checkboxSelectCar;
            @Bind(R.id.car_img)
            SimpleDraweeView carImg;
            @Bind(R.id.car_name)
            TextView carName;
            @Bind(R.id.car_style)
            TextView carStyle;
            @Bind(R.id.car_mileage_and_addtime)
            TextView carMileageAndAddtime;
            @Bind(R.id.car_sell_price)
            TextView carSellPrice;


            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

}
