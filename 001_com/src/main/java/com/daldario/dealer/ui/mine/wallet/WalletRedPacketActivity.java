/*
 * Shows the user's red packets as a pull-to-refresh, load-more list under a header with the user's
 * avatar, packet count, total money and a year picker. The activity is the view for
 * WalletRedPacketPresenter. Its listeners pass refresh, load-more, year selection and row clicks
 * to the presenter, and the presenter sends results back through refreshAdapter, the header
 * setters, refreshComplete and loadMoreFinish. onResume calls start on the presenter that onCreate
 * creates, and onDestroy tells it to destroy. The selected year is kept only as the text of
 * btnSelectTime and is read back through getYearString.
 */
package com.daldario.dealer.ui.mine.wallet;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.daldario.dealer.R;
import com.daldario.dealer.adapter.RedPacketAdapter;
import com.daldario.dealer.model.RedPacketDetailsModel;
import com.daldario.dealer.presenter.WalletRedPacketPresenter;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.T;
import com.daldario.dealer.util.TimeUtil;
import com.daldario.dealer.view.loadmore.LoadMoreContainer;
import com.daldario.dealer.view.loadmore.LoadMoreHandler;
import com.daldario.dealer.view.loadmore.LoadMoreListViewContainer;
import com.daldario.dealer.view.ptr.PtrCustomFrameLayout;
import com.daldario.dealer.vinterface.WalletRedPacketView;
import com.bigkoo.pickerview.TimePopupWindow;
import com.facebook.drawee.view.SimpleDraweeView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WalletRedPacketActivity extends BaseActivity implements WalletRedPacketView{
    @Bind(R.id.list_frozen)
    ListView listRedPacket;
    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @Bind(R.id.ptrFrameLayout)
    PtrCustomFrameLayout ptrFrameLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.btn_back)
    TextView btnBack;
    @Bind(R.id.ivTitle)
    TextView ivTitle;


    private TextView txtPacketNumber;
    private TextView txtPacketMoney;
    private TextView btnSelectTime;
    private SimpleDraweeView imgUserLogo;
    private View redPacketHeadView;
    private RedPacketAdapter mRedPacketAdapter;
    private WalletRedPacketPresenter mWalletRedPacketPresenter;
    private TimePopupWindow timePopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_frozen);
        ButterKnife.bind(this);

        /**
         * 设置标题栏
         */
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.ic_back_white);
        // setCompoundDrawables draws with the drawable's current bounds, so without these bounds
        // the back icon would have zero size.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        btnBack.setCompoundDrawables(drawableLeft, null, null, null);
        btnBack.setTextColor(getResources().getColor(R.color.global_white));
        ivTitle.setTextColor(getResources().getColor(R.color.global_white));
        getToolbar().setBackgroundColor(getResources().getColor(R.color.cube_e83c36));

        setToolbarTitle("我的红包");
        redPacketHeadView = LayoutInflater.from(activity).inflate(R.layout.red_packet_headview, null);
        btnSelectTime = (TextView) redPacketHeadView.findViewById(R.id.btn_select_time);
        txtPacketMoney = (TextView) redPacketHeadView.findViewById(R.id.txt_red_packet_money);
        txtPacketNumber = (TextView) redPacketHeadView.findViewById(R.id.txt_red_packet_number);
        imgUserLogo = (SimpleDraweeView) redPacketHeadView.findViewById(R.id.img_user_logo);
        // Older Android versions require addHeaderView before setAdapter, so this order must stay.
        // The header also moves every row's list position up by one.
        listRedPacket.addHeaderView(redPacketHeadView);
        mRedPacketAdapter = new RedPacketAdapter();
        listRedPacket.setAdapter(mRedPacketAdapter);

        // The presenter is created before initPtrView and initTimePop, whose listeners call it,
        // and before onResume calls start.
        mWalletRedPacketPresenter = new WalletRedPacketPresenter(this);

        initPtrView();
        initTimePop();
    }

    /**
     * 初始化弹窗
     */
    private void initTimePop() {
        timePopupWindow = new TimePopupWindow(this, TimePopupWindow.Type.YEAR);
        Calendar c = Calendar.getInstance();
        // The year range runs from 2016 to the current year on the device clock.
        timePopupWindow.setRange(2016, c.get(Calendar.YEAR));

        btnSelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap while the picker is showing closes it instead of opening it again.
                if (timePopupWindow.isShowing()) {
                    timePopupWindow.dismiss();
                } else {
                    // Dims the whole window to half opacity while the picker is open. The dismiss
                    // listener set below restores full opacity however the picker is closed.
                    setBackgroundAlpha(0.5f);
                    // Anchored at the bottom of the window, with today passed as the initial date.
                    timePopupWindow.showAtLocation(btnSelectTime, Gravity.BOTTOM, 0, 0, new Date());
                    // A new select listener is set each time the picker opens, replacing the one
                    // from the previous opening.
                    timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

                        @Override
                        public void onTimeSelect(Date date) {
                            // The year text is written before refreshData, so anything that reads
                            // getYearString during the refresh sees the newly chosen year.
                            btnSelectTime.setText(TimeUtil.getYTime(date));
                            mWalletRedPacketPresenter.refreshData();
                        }
                    });
                }
            }
        });
        timePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    @OnItemClick(R.id.list_frozen)
    public void OnItemClickListener(int position){
        // Position 0 is the header added in onCreate, so only real rows reach the presenter. The
        // positions passed on still count the header: the first packet arrives as 1.
        if (position != 0) {
        mWalletRedPacketPresenter.setOnItemClick(position);
        }
    }

    /**
     * 初始化下拉加载更多的view
     */
    private void initPtrView() {
        // The default footer is installed before the load-more handler, so the container shows its
        // loading and end states while the presenter loads pages.
        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                mWalletRedPacketPresenter.loadMoreData();
            }
        });
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mWalletRedPacketPresenter.refreshData();
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                // This checks the list itself rather than the content view passed in, so pulling
                // down starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listRedPacket, header);
            }
        });
    }

    @Override
    public void showError(String message) {
        T.showShort(activity, message);
    }

    @Override
    public void handleDataLoadSuccess() {

    }

    @Override
    public void handleRequestFailed() {

    }

    @Override
    public void handleNoData() {
    }

    @Override
    public void refreshAdapter(List<RedPacketDetailsModel> mRedPacketListModel) {
        // Replaces the rows shown below the header with the presenter's list.
        mRedPacketAdapter.refreshData(mRedPacketListModel);
    }

    @Override
    public void refreshComplete() {
        // Ends the pull-to-refresh state that onRefreshBegin started.
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void loadMoreFinish(boolean isNull, boolean mHasMore) {
        // Passes the presenter's empty and has-more flags to the container's footer.
        loadMoreListViewContainer.loadMoreFinish(isNull, mHasMore);
    }

    @Override
    public String getYearString() {
        // Returns the button's current text, so before any selection it is whatever text the
        // header layout gives the button.
        return btnSelectTime.getText().toString();
    }

    @Override
    public void setUserLogo(String imgUrl) {
        FrescoUtils.setFullImageDrawee(imgUserLogo, imgUrl);
    }

    @Override
    public void setRedPacketMoney(String money) {
        txtPacketMoney.setText(money);
    }

    @Override
    public void setRedPacketNumber(String number) {
        txtPacketNumber.setText(number);
    }

    @Override
    public void gotoDetailsActivity(int id) {
        Bundle bundle = new Bundle();
        // Both extras receive the same id value.
        bundle.putInt("ACTION_REDPACKET_ID", id);
        bundle.putInt("ACTION_REDPACKET_STATUS", id);
        openActivity(RedPacketDetailsActivity.class, bundle);
        // Called right after opening, so the details screen slides in from the bottom while this
        // screen stays still.
        overridePendingTransition(R.anim.slide_bottom_in,R.anim.slide_none);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWalletRedPacketPresenter.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // start runs on every resume, including the return from the details screen, not only on
        // the first launch.
        mWalletRedPacketPresenter.start();
    }
}
