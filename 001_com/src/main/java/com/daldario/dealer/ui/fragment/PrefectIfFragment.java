/*
 * Inflates the step's layout, sets this fragment as the click listener on its three entries, and
 * passes every click to the host's presenter by view id. The listeners are set in onCreateView,
 * but mPresenter is only fetched in onActivityCreated, once the host activity exists.
 */
package com.daldario.dealer.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldario.dealer.R;
import com.daldario.dealer.presenter.IpCreditPresenter;
import com.daldario.dealer.ui.base.BaseFragment;
import com.daldario.dealer.ui.index.IpCreditActivity;

/**
 * 完善信息, the second step of the credit application: entries to the ID card photos and to the
 * signature, and the next button. It keeps nothing itself; the presenter owned by IpCreditActivity
 * opens those screens, takes their results and checks the step before moving on.
 */
public class PrefectIfFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Not created here: taken from the host activity and shared with the other steps. It is null
     * until onActivityCreated.
     */
    private IpCreditPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prefect_if, null);
        // All three views share this one listener, and onClick tells them apart only by their ids.
        view.findViewById(R.id.item_check_information).setOnClickListener(this);
        view.findViewById(R.id.item_sign).setOnClickListener(this);
        view.findViewById(R.id.btn_prefetct_next).setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only IpCreditActivity hosts this step; its presenter is shared by all three steps.
        mPresenter = ((IpCreditActivity) getMyActivity()).getPresenter();
    }

    @Override
    public void onClick(View v) {
        // The presenter branches on the view id: ID card screen, signature screen, or next step.
        mPresenter.onClick(v.getId());
    }
}
