/*
 * Keeps one wallet index record, both in the application's main local database and in memory.
 * save() deletes every stored row of that entity type, writes the new entity and caches it.
 * getBeanFromDB() returns the cached entity if this instance saved one. Otherwise it reads the
 * first stored row. Database errors are printed and swallowed, so a failed read returns null.
 */
package com.daldario.dealer.minterface.impl;

import com.daldario.dealer.MyApplication;
import com.daldario.dealer.minterface.IWalletIndexModel;
import com.daldario.dealer.model.WalletIndexEntity;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class WalletIndexModel extends HttpModel implements IWalletIndexModel
{
    private DbManager mDbUtils;
    /**
     * Last entity passed to save(). Once it is set, getBeanFromDB() stops reading the database.
     */
    private WalletIndexEntity mWalletIndexEntity;

    public WalletIndexModel()
    {
        super();
        mDbUtils = MyApplication.getInstance().getMainDbUtil();
    }

    /***
     * 保存数据到数据库
     * @param mWalletIndexEntity
     */
    @Override
    public void save(WalletIndexEntity mWalletIndexEntity)
    {
        if (mWalletIndexEntity != null){

            // The entity is cached before the write, so later reads through this instance return
            // it even if the database calls throw.
            this.mWalletIndexEntity = mWalletIndexEntity;
            try
            {
                // Removing every existing row first leaves the table holding only the entity saved
                // next.
                mDbUtils.delete(WalletIndexEntity.class);
                mDbUtils.saveOrUpdate(mWalletIndexEntity);
            }
            catch (DbException e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public WalletIndexEntity getBeanFromDB()
    {
        WalletIndexEntity mWalletIndexEntity;

        if (this.mWalletIndexEntity != null) {
            mWalletIndexEntity = this.mWalletIndexEntity;
        } else {
            try {
                mWalletIndexEntity = mDbUtils.findFirst(WalletIndexEntity.class);
            } catch (DbException e) {
                e.printStackTrace();
                mWalletIndexEntity = null;
            }
        }
        return mWalletIndexEntity;
    }
}
