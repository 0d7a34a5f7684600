/*
 * Shows a drop-down list of regions when the web page asks for a province, and sends the chosen
 * region's name back to the page's JavaScript callback. getProvincial parses the page's JSON into
 * webModel, loads the regions from the database and opens a RegionSelectHelper popup below
 * parent_layout, with this object as its click listener. onItemClick then reads the clicked
 * region's name and passes it to the callback named in webModel. getProvincial must therefore run
 * before any click, because it sets webModel and mIRegionModel.
 */
package com.daldario.dealer.ui.web.daoImpl;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.daldario.dealer.R;
import com.daldario.dealer.minterface.IRegionModel;
import com.daldario.dealer.minterface.impl.RegionModel;
import com.daldario.dealer.model.RegionModels;
import com.daldario.dealer.ui.web.dao.WebUIInterface;
import com.daldario.dealer.ui.web.model.WebModel;
import com.daldario.dealer.ui.web.util.WebCommonUtil;
import com.daldario.dealer.util.RegionSelectHelper;

/**
 * 这是某些特殊模块的地区选择
 */

public class SpecialWebImpl extends AbstractWebImpl implements AdapterView.OnItemClickListener {

    private RegionSelectHelper mRegionSelectHelper;
    private WebModel webModel;
    private LinearLayout linearLayout;//父类布局
    private IRegionModel mIRegionModel;

    public SpecialWebImpl(WebUIInterface mWebUIInterface) {
        super(mWebUIInterface);
    }

    @SuppressLint("NewApi")
    @Override
    public void getProvincial(String json) {
        // With no class given, the "object" part stays raw text; an empty or unparsable string
        // gives null here and no popup is shown.
        webModel = WebCommonUtil.getWebModel(json, null);
        if (webModel != null) {
            mIRegionModel = new RegionModel();
            linearLayout = (LinearLayout) getBaseActivity().findViewById(R.id.parent_layout);
            mRegionSelectHelper = new RegionSelectHelper(getBaseActivity(), this,mIRegionModel.getRegionModelFromDB());
            mRegionSelectHelper.showAsDropDown(linearLayout, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
       // The region list is read from the database again here rather than taken from the helper,
       // so position matches only while both reads return the same order.
       WebCommonUtil.doCallback(getWebView(),webModel.getCallback(),((RegionModels) mIRegionModel.getRegionModelFromDB().get(position)).getRegName());
    }
}
