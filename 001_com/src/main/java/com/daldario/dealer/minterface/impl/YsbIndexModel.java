/*
 * Answers credit, level and account-status questions from the user info model captured when this
 * object is built. It also holds a page entity that the caller sets and reads back. Amount strings
 * divide by 10000 and truncate to a whole number: 1234567 gives 123. Levels 1 to 4 map to drawable
 * resources. The user info reference is taken only once, in the constructor, so a user info object
 * replaced later in UserInfoManager is not seen here.
 */
package com.daldario.dealer.minterface.impl;

import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.minterface.IYsbIndexModel;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.model.YsbIndexEntity;

public class YsbIndexModel extends HttpModel implements IYsbIndexModel
{
    private YsbIndexEntity mYsbIndexEntity;
    private UserInfoModel mUserInfoModel;

    public YsbIndexModel()
    {
        super();

        mUserInfoModel = UserInfoManager.getInstance().getUserInfoModel();
    }

    @Override
    public YsbIndexEntity getYsbIndexEntity()
    {
        return mYsbIndexEntity;
    }

    @Override
    public void setYsbIndexEntity(YsbIndexEntity mData)
    {
        this.mYsbIndexEntity = mData;
    }

    @Override
    public double getMaxCreditMoney()
    {
        return mUserInfoModel.getQuota();
    }

    @Override
    public double getSingleCreditMoney()
    {
        return mUserInfoModel.getSingleQuota();
    }

    @Override
    public String getMaxCredit()
    {
        // This method uses the honor amount, not the quota returned by getMaxCreditMoney. The
        // (int) cast drops the fraction, so 95000 prints as 9.
        return String.format("最高可授信:%1$s万元", (int) (mUserInfoModel.getHonorAmount() / 10000));
    }

    @Override
    public String getSingleCredit()
    {
        // The same truncation applies here: 15000 becomes 1, and anything below 10000 prints as 0.
        return String.format("单笔授信:%1$s万元", (int) (mUserInfoModel.getSingleQuota() / 10000));
    }

    @Override
    public String getLevelName()
    {
        return mUserInfoModel.getLevelName();
    }

    @Override
    public int getLevelImageRes()
    {
        switch (mUserInfoModel.getLevel())
        {
            case 1:
                return R.mipmap.user_grade_silver;
            case 2:
                return R.mipmap.user_grade_gold;
            case 3:
                return R.mipmap.user_grade_diamond;
            case 4:
                return R.mipmap.user_grade_crown;
        }

        // Any other level, including 0, returns 0, which is not a valid resource id.
        return 0;
    }

    @Override
    public boolean isBindBankCard()
    {
        // Status 0 counts as unbound. Every other value counts as bound.
        return mUserInfoModel.getBankBindStatus()!=0;
    }

    @Override
    public boolean isCheckBankCard()
    {
        // Only status 1 returns false. Every other value returns true, including the unbound
        // status 0.
        return mUserInfoModel.getBankBindStatus()!=1;
    }

    @Override
    public boolean isSetPayPwd()
    {
        // A non-zero flag means a payment password has been set.
        return mUserInfoModel.getIsInitPayPwd()!=0;
    }
}
