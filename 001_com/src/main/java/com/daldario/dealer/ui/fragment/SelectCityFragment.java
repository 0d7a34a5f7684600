/*
 * Lists the regions the presenter gives for a region passed in through the arguments, and hands
 * the tapped one back to the hosting activity as its result. getInstance stores that region;
 * onCreateView binds the views, makes a SelectAddressPresenter that reports to this fragment and
 * asks it for the list, which arrives in showAddressList. Filter text given to afterTextChanged
 * goes to the presenter and comes back through updateAddressList, which relies on the adapter that
 * showAddressList created.
 */
package com.daldario.dealer.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.adapter.SeletCityAdapter;
import com.daldario.dealer.model.TRegion;
import com.daldario.dealer.presenter.SelectAddressPresenter;
import com.daldario.dealer.ui.base.BaseFragment;
import com.daldario.dealer.vinterface.SelectAddressView;

import java.util.List;

/**
 * 选择城市的fragment
 */
public class SelectCityFragment extends BaseFragment implements SelectAddressView {
    private static final String TREGION = "tregion";
    @Bind(R.id.lv_city)
    ListView lvCity;
    @Bind(R.id.btn_back)
    Button btnBack;

    private SeletCityAdapter adapter;


    private SelectAddressPresenter mProvincePresenter;

    public static SelectCityFragment getInstance(TRegion tRegion){
        SelectCityFragment selectProvinceFragment = new SelectCityFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(TREGION, tRegion);
        selectProvinceFragment.setArguments(bundle);
        return selectProvinceFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selectcity, container, false);
        ButterKnife.bind(this, view);
        // 加载省会区县
        mProvincePresenter = new SelectAddressPresenter(this);
        // No list is requested when arguments are absent; getInstance always sets them.
        if (getArguments() != null) {
            TRegion tRegion = getArguments().getParcelable(TREGION);
            mProvincePresenter.showAddressList(tRegion);
        }
        // Runs after binding because it sets listeners on the bound list and button.
        initView();
        return view;
    }

    private void initView() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The list has no header, so the position indexes the adapter directly; the region
                // goes back under "data" with RESULT_OK before the activity finishes.
                intent.putExtra("data", adapter.getItem(position));
                getMyActivity().setResult(Activity.RESULT_OK, intent);
                getMyActivity().finish();
            }
        });

    }


    /**
     * Filtering goes through the presenter, whose answer comes back in updateAddressList.
     */
    public void afterTextChanged(String content) {
        mProvincePresenter.updateAddressList(content);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * This screen shows no location or hot cities, so these callbacks do nothing.
     */
    @Override
    public void showLocation(String location) {

    }

    @Override
    public void showAddressList(List<TRegion> tRegions) {
        // 加载省和市区县
        adapter = new SeletCityAdapter(tRegions);
        // Each call makes a new adapter, replacing any earlier list.
        lvCity.setAdapter(adapter);
    }

    @Override
    public void showHotCityList(List<TRegion> hotcities) {
    }

    @Override
    public void updateAddressList(List<TRegion> tRegions) {
        adapter.updateListView(tRegions);
        // Jumps back to the first row once the filtered list is in place.
        lvCity.setSelection(0);
    }
}
