/*
 * A three-step screen that leaves its logic to UseDjbPresenter and only renders what the presenter
 * asks for. onCreate binds the views, builds the popup and dialog helpers and the presenter, then
 * makes the presenter the page-change listener of a pager whose pages the presenter supplies
 * through notifyViewPageAdapter. The back button, the toolbar menu, the system back key and
 * activity results are all forwarded to the presenter. Through the IUseDjbView methods the
 * presenter recolors step labels and dots, swaps step icons, switches pages and opens date,
 * address, payment, bank and confirmation dialogs anchored on the first step label. onDestroy
 * unbinds the presenter before the activity is torn down.
 */
package com.daldario.dealer.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.presenter.UseDjbPresenter;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.AddressPopHelper;
import com.daldario.dealer.util.ChooseBankDialogHelper;
import com.daldario.dealer.util.DensityUtils;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.MakeTimePopHelper;
import com.daldario.dealer.util.NetUtils;
import com.daldario.dealer.util.PayDialogUtil;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.DotView;
import com.daldario.dealer.view.SimpleViewPager;
import com.daldario.dealer.vinterface.IUseDjbView;
import com.bigkoo.pickerview.TimePopupWindow;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UseDjbActivity extends BaseActivity implements IUseDjbView {

    @Bind(R.id.toolbar_menu)
    TextView toolbarMenu;

    @Bind(R.id.first_step_dv)
    DotView firstStepDv;
    @Bind(R.id.first_step_rb)
    ImageView firstStepRb;
    @Bind(R.id.second_step_rb)
    ImageView secondStepRb;
    @Bind(R.id.second_step_dv)
    DotView secondStepDv;
    @Bind(R.id.third_step_rb)
    ImageView thirdStepRb;
    @Bind(R.id.first_step_label)
    TextView firstStepLabel;
    @Bind(R.id.secondstep_label)
    TextView secondstepLabel;
    @Bind(R.id.third_step_label)
    TextView thirdStepLabel;

    @Bind(R.id.viewPager)
    SimpleViewPager viewPager;

    @Bind(R.id.line_layout)
    LinearLayout lineLayout;

    private UseDjbPresenter mPresenter;
    private TimePopupWindow timePopupWindow;

    private FragmentPagerAdapter mAdapter;
    private AddressPopHelper addressPopHelper;

    private TimePopupWindow mYearMouthDayPop;
    private PayDialogUtil mPayDialogUtil;
    private MakeTimePopHelper mMakeTimePopHelper;

    private ChooseBankDialogHelper mChooseBankDialogHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.use_djb_activity);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Runs once views have real positions and recomputes on each focus change. The left padding
     * starts 5dp past the first icon's right edge, and the right padding is the screen width minus
     * the third icon's x on screen. For example, a 1080px screen with the third icon at x=900
     * gives a right padding of 180.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int locationThirt[] = new int[2];
        thirdStepRb.getLocationOnScreen(locationThirt);
        lineLayout.setPadding(firstStepRb.getRight() + DensityUtils.dp2px(activity, 5), 0, this.getWindowManager().getDefaultDisplay().getWidth() - locationThirt[0], 0);
    }

    /**
     * Returns the presenter created in initViews; it is null before onCreate has run.
     */
    public UseDjbPresenter getmPresenter() {
        return mPresenter;
    }

    /**
     * The presenter must exist before it is registered as the page-change listener, otherwise the
     * pager would get a null listener.
     */
    private void initViews() {
        addressPopHelper = AddressPopHelper.newInstance();
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager());

        mPayDialogUtil = PayDialogUtil.newInstance();
        mMakeTimePopHelper = MakeTimePopHelper.newInstance();
        mChooseBankDialogHelper = ChooseBankDialogHelper.newInstance();

        timePopupWindow = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH);
        mYearMouthDayPop = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        mPresenter = new UseDjbPresenter(this);

        btn_back.setVisibility(View.VISIBLE);
        viewPager.setAdapter(mAdapter);
        viewPager.setOnPageChangeListener(mPresenter);
        // An offscreen limit of 4 keeps up to four pages on each side alive. With paging turned
        // off, the presenter moves between pages through setViewPageCurrentPosition.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setPagingEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before super.onDestroy so it stops calling into a view that is
        // going away.
        mPresenter.unbindUIView();
        super.onDestroy();
    }

    @OnClick({R.id.btn_back, R.id.toolbar_menu})
    public void onClickListener(View view) {
        mPresenter.processOnClick(view.getId());
    }

    /**
     * Skipping super means the back key only closes the screen when the presenter calls
     * finishActivity.
     */
    @Override
    public void onBackPressed() {
        mPresenter.processOnClick(R.id.btn_back);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.processOnActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each color setter takes a color resource id and resolves it through getResources before
     * applying it.
     */
    @Override
    public void setFirstStepLabelColor(int color) {
        firstStepLabel.setTextColor(getResources().getColor(color));
    }

    @Override
    public void setSecondStepLabelColor(int color) {
        secondstepLabel.setTextColor(getResources().getColor(color));
    }

    @Override
    public void setThirdStepLabelColor(int color) {
        thirdStepLabel.setTextColor(getResources().getColor(color));
    }

    @Override
    public void setFirstLineColor(int color) {
        firstStepDv.setColor(getResources().getColor(color));
    }

    @Override
    public void setSecondLineColor(int color) {
        secondStepDv.setColor(getResources().getColor(color));
    }

    /**
     * The adapter keeps this list itself and reports every old page as gone, so all pages are
     * rebuilt from the new list.
     */
    @Override
    public void notifyViewPageAdapter(List<Fragment> mFragments) {
        mAdapter.setFragmentData(mFragments);
    }

    @Override
    public void setFirstStepImage(int res) {
        firstStepRb.setImageResource(res);
    }

    @Override
    public void setSecondStepImage(int res) {
        secondStepRb.setImageResource(res);
    }

    @Override
    public void setThridStepImage(int res) {
        thirdStepRb.setImageResource(res);
    }

    @Override
    public void setTitle(String title) {
        getIvTitle().setText(title);
    }

    /**
     * Besides setting the text, this makes the menu visible and colors it red.
     */
    @Override
    public void setToolBarMenu(String str) {
        toolbarMenu.setText(str);
        toolbarMenu.setVisibility(View.VISIBLE);
        toolbarMenu.setTextColor(getResources().getColor(R.color.btn_red_able_normal));
    }

    @Override
    public void showProgressDialog(String mes) {
        DialogUtil.getInstance().showProgressDialog(activity, mes);
    }

    @Override
    public void dismissProgressDialog() {
        DialogUtil.getInstance().dismiss();
    }

    @Override
    public void showToast(String mes) {
        T.showShort(activity, mes);
    }

    @Override
    public void showToast(int mes) {
        T.showShort(activity, mes);
    }

    @Override
    public void startNewActivityForResult(Class tClass, Bundle mBundle, int requestCode) {
        openActivityForResult(tClass, mBundle, requestCode);
    }

    @Override
    public void startNewActivity(Class tClass, Bundle mBundle) {
        openActivity(tClass, mBundle);
    }

    @Override
    public void finishActivity() {
        this.finish();
    }

    @Override
    public boolean isNetWorkConnect() {
        return NetUtils.isConnected(activity);
    }

    /**
     * The year range is applied before showing. The popup opens at the bottom of the window that
     * holds firstStepLabel, with today's date preselected.
     */
    @Override
    public void showTimeSelectDialog(TimePopupWindow.OnTimeSelectListener onTimeSelectListener, int START_YEAR, int END_YEAR) {
        timePopupWindow.setRange(START_YEAR, END_YEAR);
        timePopupWindow.showAtLocation(firstStepLabel, Gravity.BOTTOM, 0, 0, new Date());
        timePopupWindow.setOnTimeSelectListener(onTimeSelectListener);
    }

    /**
     * Any position past the last index throws. For example, with three pages count-1 is 2, so
     * position 3 throws while 0 to 2 pass.
     */
    @Override
    public void setViewPageCurrentPosition(int position) {
        if (mAdapter.getCount() - 1 < position) {
            throw new NullPointerException("position 错误" + position);
        }
        viewPager.setCurrentItem(position);
    }

    @Override
    public void showAddressSelectDialog(AddressPopHelper.OnFinishSelectRegion onFinishSelectRegion) {
        addressPopHelper.show(activity, firstStepLabel, false);
        addressPopHelper.setOnFinishSelRegion(onFinishSelectRegion);
    }

    /**
     * The range runs from the current year to the next one, so if the current year is Y, the
     * picker offers Y and Y+1.
     */
    @Override
    public void showYearMouthDayTimeSelDialog(TimePopupWindow.OnTimeSelectListener onTimeSelectListener) {
        Calendar c1 = Calendar.getInstance();
        mYearMouthDayPop.setRange(c1.get(Calendar.YEAR), c1.get(Calendar.YEAR) + 1);
        mYearMouthDayPop.showAtLocation(firstStepLabel, Gravity.BOTTOM, 0, 0, new Date());
        mYearMouthDayPop.setOnTimeSelectListener(onTimeSelectListener);
    }

    @Override
    public void showPayDialog(PayDialogUtil.OnFinishPwd onFinishPwd, String title, double money) {
        mPayDialogUtil.showDialog(activity, title, money, "");
        mPayDialogUtil.setOnFinishPwd(onFinishPwd);
    }

    @Override
    public void showLastLookCarTimeDialog(int mCustId, MakeTimePopHelper.OnFinishSelectTime onFinishSelectTime) {
        mMakeTimePopHelper.show(activity, firstStepLabel, mCustId);
        mMakeTimePopHelper.setOnFinishSelectTime(onFinishSelectTime);
    }

    /**
     * The listeners are passed right then left, while the labels go left then right; swapping
     * either pair changes which button runs which handler.
     */
    @Override
    public void showPayPwdErrorDialog(String message, String leftStr, String rightStr, View.OnClickListener leftClickListener, View.OnClickListener rightClickListener) {
        DialogUtil.getInstance().showDialog(activity, null, message, rightClickListener, leftClickListener, leftStr, rightStr, true);
    }

    /**
     * The message must be non-null. The range from ten characters before its end to its end is
     * passed with the main color; a 25-character message gives 15 to 25.
     */
    @Override
    public void showConfirmDialog(String message) {
        DialogUtil.getInstance().showConfirmDialog(activity, message, null, message.length() - 10, message.length(), R.color.cube_mints_main_color, null);
    }

    /**
     * Unlike the other helpers, the listener is set before the dialog is shown.
     */
    @Override
    public void showBankChooseDialog(ChooseBankDialogHelper.OnItemClickFinish onItemClickFinish) {
        mChooseBankDialogHelper.setOnItemClickFinish(onItemClickFinish);
        mChooseBankDialogHelper.showChooseBankDialog(activity);
    }

    /**
     * Serves the fragment list handed over by the presenter; the list stays null until
     * setFragmentData is first called.
     */
    class FragmentPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> mFragments;//fragment集合
        private FragmentManager fm;
        private int mChildCount = 0;

        public FragmentPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        public void setFragmentData(List<Fragment> mFragments) {
            this.mFragments = mFragments;
            notifyDataSetChanged();
        }

        /**
         * Returning POSITION_NONE makes every notifyDataSetChanged drop and recreate all pages
         * instead of keeping existing ones.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Needs a non-null list; the pager only asks when getCount is above zero, which cannot
         * happen while the list is null.
         */
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments == null ? 0 : mFragments.size();
        }
    }
}
