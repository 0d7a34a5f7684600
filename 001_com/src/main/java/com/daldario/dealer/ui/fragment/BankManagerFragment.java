/*
 * Shows the user's bank cards for either recharge or withdrawal, chosen by the integer given to
 * newInstance, and hands user actions to a BankManagerPresenter that answers through the
 * IBankManagerView methods here. onCreate reads the list type, onCreateView binds the views, and
 * onActivityCreated runs initViews, which builds the presenter, list footer, adapter and
 * pull-to-refresh handler before asking for the first load. Pull-to-refresh reloads through the
 * same getData call. A local broadcast receiver is registered in onCreate and unregistered in
 * onDestroyView, and it passes matching intents to the presenter.
 */
package com.daldario.dealer.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.daldario.dealer.R;
import com.daldario.dealer.adapter.BankManagerAdapter;
import com.daldario.dealer.model.WalletBankListEntity;
import com.daldario.dealer.presenter.BankManagerPresenter;
import com.daldario.dealer.ui.base.BaseFragment;
import com.daldario.dealer.ui.mine.wallet.RechargeBankActivity;
import com.daldario.dealer.ui.mine.wallet.WithDrawAddBankActivity;
import com.daldario.dealer.util.BaseLoadingHelper;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.loadmore.LoadMoreListViewContainer;
import com.daldario.dealer.view.ptr.PtrCustomFrameLayout;
import com.daldario.dealer.vinterface.IBankManagerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class BankManagerFragment extends BaseFragment implements IBankManagerView {

    /**
     * Holds RECHARGE_BANK or WITHDRAW_BANK as read from the arguments. It is passed unchanged to
     * the presenter's load, add-button and click calls.
     */
    private int mBankFlag;
    /**
     * Bundle key under which newInstance stores the list type that onCreate reads back.
     */
    public static final String BANK_TYPE_STR = "BANK_TYPE_STR";
    /**
     * Bundle key carrying the selected card's bank record id to the detail activities.
     */
    public static final String BANK_DETAIL_INFO = "BANK_DETAIL_INFO";
    public static final int RECHARGE_BANK = 0;
    public static final int WITHDRAW_BANK = 1;
    /**
     * These three footer views are not bound by ButterKnife. initViews looks them up in the
     * inflated footer layout, so they stay null until it runs.
     */
    TextView addBankLabel;
    TextView addBankTipLable;
    LinearLayout addBankLayout;
    @Bind(R.id.bank_list)
    ListView bankList;
    @Bind(R.id.load_more_list_view)
    LoadMoreListViewContainer loadMoreListView;
    @Bind(R.id.ll_base_loading)
    LinearLayout llBaseLoading;
    @Bind(R.id.classic_ptr_frame)
    PtrCustomFrameLayout classicPtrFrame;
    private BankManagerPresenter mPresenter;
    private BaseLoadingHelper mBaseLoadingHelper;
    private BankManagerAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key defaults to RECHARGE_BANK (0). getArguments itself must not be null, which
        // holds when the fragment is created through newInstance.
        mBankFlag = getArguments().getInt(BANK_TYPE_STR, 0);
        //注册广播
        IntentFilter filter = new IntentFilter("com.daldario.dealer.wallet_ACTION_WALLET_BANK_MANAGER");
        // mRefreshReceiver is initialized where it is declared, so it already exists when it is
        // registered here.
        LocalBroadcastManager.getInstance(getMyActivity()).registerReceiver(mRefreshReceiver, filter);
    }

    public static BankManagerFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(BANK_TYPE_STR, type);
        BankManagerFragment bankManagerFragment = new BankManagerFragment();
        bankManagerFragment.setArguments(bundle);
        return bankManagerFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bank_manager, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();

    }

    protected void initViews() {
        mBaseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        mBaseLoadingHelper.setDefaultHintText("暂无绑定充值卡");
        mBaseLoadingHelper.setHintImage(R.mipmap.ic_no_bankcard);
        mPresenter = new BankManagerPresenter(this);
        // The local addBankLayout is the footer root. The field of the same name is set to a child
        // view inside it, so showAddBtn hides only that child and leaves the footer row in the
        // list.
        View addBankLayout = LayoutInflater.from(getMyActivity()).inflate(R.layout.bank_list_footer, null);
        addBankLabel = (TextView) addBankLayout.findViewById(R.id.add_bank_label);
        this.addBankLayout = (LinearLayout) addBankLayout.findViewById(R.id.add_bank_layout);
        addBankTipLable = (TextView) addBankLayout.findViewById(R.id.add_bank_tip_lable);
        addBankLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.processAddBankClick(mBankFlag);
            }
        });
        // The footer is added before setAdapter is called below, because older ListView versions
        // do not show footers that are added after an adapter is set.
        bankList.addFooterView(addBankLayout);
        // Starts the first load for the current type. The presenter answers through the view
        // callbacks below.
        mPresenter.getData(mBankFlag);
        mPresenter.setAddBankView(mBankFlag);
        // The adapter starts empty, and loadData fills it through refreshData when the presenter
        // delivers the list.
        mAdapter = new BankManagerAdapter(null);
        bankList.setAdapter(mAdapter);
        classicPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The check uses the bank list instead of the frame's content view, so a pull
                // starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, bankList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads with the same type that the first load used.
                mPresenter.getData(mBankFlag);
            }
        });
    }

    @OnItemClick({R.id.bank_list})
    public void OnItemClickListener(int position) {
        mPresenter.processListItemClick(position, mBankFlag);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null. That is why refreshFinish and autoRefresh
        // check classicPtrFrame before using it.
        ButterKnife.unbind(this);
        mPresenter.unbindUIView();
        LocalBroadcastManager.getInstance(getMyActivity()).unregisterReceiver(mRefreshReceiver);
    }

    @Override
    public void refreshFinish() {
        if (classicPtrFrame != null) {
            classicPtrFrame.refreshComplete();
        }
    }

    @Override
    public void handleNoData() {
        mBaseLoadingHelper.handleNoData();
    }

    @Override
    public void handleLoadSucess() {
        mBaseLoadingHelper.handleDataLoadSuccess();
    }

    @Override
    public void showToast(String msg) {
        T.showShort(getMyActivity(), msg);
    }

    @Override
    public void setAddBankLabel(String text) {
        addBankLabel.setText(text);
    }

    @Override
    public void setAddBankTip(String text) {
        addBankTipLable.setText(text);
    }

    @Override
    public void loadData(List<WalletBankListEntity> data) {
        mAdapter.refreshData(data);
    }

    @Override
    public void startNewActivity(Class tClass, Bundle bundle) {
        openActivity(tClass, bundle);
    }

    @Override
    public void rechargeBankDetail(int position) {
        // Positions at or past the adapter count, such as the footer row, open nothing.
        if (position < mAdapter.getCount() && mAdapter.getItem(position) != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("RECHARGE_BANK_TYPE", 1);
            bundle.putInt(BANK_DETAIL_INFO, mAdapter.getItem(position).getBankRecordId());
            openActivity(RechargeBankActivity.class, bundle);
        }

    }

    @Override
    public void withDrawBank(int position) {
        if (position < mAdapter.getCount() && mAdapter.getItem(position) != null) {
            Bundle bundle = new Bundle();
            // A binding status of 0 maps to WITHDRAW_BANK_TYPE 1, and any other status maps to 2.
            // For example, a card with status 3 opens the screen with type 2.
            if (mAdapter.getItem(position).getBindingStatus() == 0) {
                bundle.putInt("WITHDRAW_BANK_TYPE", 1);
            } else {
                bundle.putInt("WITHDRAW_BANK_TYPE", 2);
            }
            bundle.putInt(BANK_DETAIL_INFO, mAdapter.getItem(position).getBankRecordId());
            openActivity(WithDrawAddBankActivity.class, bundle);
        }
    }

    @Override
    public void showAddBtn(boolean flag) {
        // The null check covers calls that arrive before initViews has looked up the footer views.
        if (addBankLayout != null) {
            addBankLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showAddTip(boolean flag) {
        if (addBankTipLable != null) {
            addBankTipLable.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void autoRefresh() {
        if (classicPtrFrame != null) {
            classicPtrFrame.autoRefresh();
        }
    }


    /**
     * This receiver ignores broadcasts that arrive before initViews has created the presenter.
     */
    private BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (mPresenter != null) {
                mPresenter.processBroadCastReceiver(intent);
            }
        }
    };
}
