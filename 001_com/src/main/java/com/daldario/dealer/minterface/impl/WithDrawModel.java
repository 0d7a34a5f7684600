/*
 * Holds the withdrawal page entity exactly as the caller sets it, and supplies the minimum and
 * maximum withdrawal amounts from static configuration. Each limit is looked up lazily through
 * StaticDataHelper, parsed with Double.valueOf and cached in a field. Zero marks a limit as not
 * yet loaded. A limit that is missing, non-numeric or configured as 0 is therefore looked up again
 * on every call.
 */
package com.daldario.dealer.minterface.impl;

import com.daldario.dealer.minterface.IWithDrawModel;
import com.daldario.dealer.model.StaticConfigModel;
import com.daldario.dealer.model.WithDrawIndexEntity;
import com.daldario.dealer.util.StaticDataHelper;

public class WithDrawModel extends HttpModel implements IWithDrawModel
{
    private WithDrawIndexEntity mWithDrawIndexEntity;
    /**
     * Cached limits. 0 means the limit has not been loaded yet, and it is also the value returned
     * when loading fails.
     */
    private double mWithDrawMin,mWithDrawMax;
    private StaticDataHelper mStaticDataHelper;

    public WithDrawModel()
    {
        super();

        mStaticDataHelper = StaticDataHelper.getInstance();
    }

    @Override
    public void setWithDrawData(WithDrawIndexEntity mWithDrawIndexEntity)
    {
        this.mWithDrawIndexEntity = mWithDrawIndexEntity;
    }

    @Override
    public WithDrawIndexEntity getWithDrawData()
    {
        return mWithDrawIndexEntity;
    }

    @Override
    public double getWithDrawMinMoney()
    {
        if (mWithDrawMin == 0)
        {
            try
            {
                StaticConfigModel mModel = mStaticDataHelper.getStaticConfig(StaticDataHelper.StaticConfigType.WBillOutMin);

                // If there is no config entry, the limit stays 0 and the caller receives 0.
                if (mModel != null)
                    mWithDrawMin = Double.valueOf(mModel.getFValue());
            }
            catch (NumberFormatException e)
            {
                // A non-numeric value, for example "abc", is only logged. The cache stays 0, so
                // the next call tries again.
                e.printStackTrace();
            }
        }

        return mWithDrawMin;
    }

    @Override
    public double getWithDrawMaxMoney()
    {
        if (mWithDrawMax == 0)
        {
            try
            {
                StaticConfigModel mModel = mStaticDataHelper.getStaticConfig(StaticDataHelper.StaticConfigType.WBillOutMax);

                if (mModel != null)
                    mWithDrawMax = Double.valueOf(mModel.getFValue());
            }
            catch (NumberFormatException e)
            {
                e.printStackTrace();
            }
        }
        return mWithDrawMax;
    }
}
