package com.daldario.dealer.ui.business;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.daldario.dealer.R;
import com.daldario.dealer.model.TRegion;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.fragment.SelectCityFragment;
import com.daldario.dealer.ui.fragment.SelectProvinceFragment;

/**
 * 选择城市: the region filter of the trade list, opened for a result. It shows the provinces
 * (SelectProvinceFragment); a province opens its cities (SelectCityFragment). The chosen region
 * (a province, a city, or "全国" with server id -1) comes back as the TRegion extra "data" with
 * RESULT_OK; the fragments set it and finish. The search box filters the shown list by name.
 */
public class CityActivity extends BaseActivity implements SelectProvinceFragment.onSelectProviceListener {

    private EditText etSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        setToolbarTitle("选择城市");
        etSearch = (EditText) findViewById(R.id.et_city_search);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_city_container);
                if (fragment instanceof SelectCityFragment) {
                    ((SelectCityFragment) fragment).afterTextChanged(s.toString());
                } else if (fragment instanceof SelectProvinceFragment) {
                    ((SelectProvinceFragment) fragment).afterTextChanged(s.toString());
                }
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_city_container, SelectProvinceFragment.getInstance())
                    .commit();
        }
    }

    /**
     * A province opens its cities (the province itself heads that list); a city (hot cities,
     * search results) is the answer at once.
     */
    @Override
    public void onProviceSelect(TRegion tRegion) {
        if (tRegion == null) {
            return;
        }
        if ("Province".equals(tRegion.getFType())) {
            // The new list starts unfiltered; the text is cleared before the fragment changes.
            etSearch.setText("");
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_city_container, SelectCityFragment.getInstance(tRegion))
                    .addToBackStack(null)
                    .commit();
        } else {
            Intent intent = new Intent();
            intent.putExtra("data", tRegion);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
