/*
 * Keeps the signed-in dealer's data. The access token goes to preferences. The profile, wallet
 * summary, search history, chat contacts, a customer application and car drafts go to the main
 * xUtils database from MyApplication. A lazily created singleton holds that database manager and
 * in-memory copies of the profile and wallet, and the getters return these before falling back to
 * the first stored row. Database errors are printed and swallowed, so readers return null or the
 * last cached value instead of throwing. The constructor needs MyApplication.onCreate to have set
 * the application instance.
 */
package com.daldario.dealer;

import android.text.TextUtils;

import com.daldario.dealer.model.ChatUserInfo;
import com.daldario.dealer.model.CustApplyModel;
import com.daldario.dealer.model.DraftCar;
import com.daldario.dealer.model.SearchCarHistroy;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.model.WalletIndexModel;
import com.daldario.dealer.util.L;
import com.daldario.dealer.util.PreferenceUtil;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class UserInfoManager {

    private PreferenceUtil mPreferenceUtil;
    private DbManager db;
    private static UserInfoManager sUserInfoManager;
    /**
     * Once set, this object is updated field by field rather than replaced, so references handed
     * out earlier see later saves.
     */
    private UserInfoModel userInfoModel;
    private WalletIndexModel walletIndexModel;
    /**
     * Holds the last list read by getSearchHistroy; cleanSearchHistroy resets it to null.
     */
    private List<SearchCarHistroy> searchCarHistroys;

    public void saveAccessToken(String tokenModel) {
        mPreferenceUtil.setStringPreference("PREF_ACCESS_TOKEN", tokenModel);
    }

    public String getAccessToken() {
        return mPreferenceUtil.getStringPreference("PREF_ACCESS_TOKEN");
    }

    /**
     * Only blanks the token, which makes isLogin false; cached models and stored rows stay.
     */
    public void logout() {
        mPreferenceUtil.setStringPreference("PREF_ACCESS_TOKEN", "");
    }

    /**
     * A null token and an empty token both count as logged out.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getAccessToken());
    }

    /**
     * db may be null here if initDB has not run yet; checkDbUtil tries again on every getInstance.
     */
    public UserInfoManager() {
        mPreferenceUtil = PreferenceUtil.getInstance();
        db = MyApplication.getInstance().getMainDbUtil();
    }

    /**
     * Synchronized so that two threads cannot each create an instance. The database check runs on
     * every call, not only on the first.
     */
    public static synchronized UserInfoManager getInstance() {
        if (sUserInfoManager == null) {
            sUserInfoManager = new UserInfoManager();
        }
        sUserInfoManager.checkDbUtil();
        return sUserInfoManager;
    }

    public void checkDbUtil() {
        if (db == null) {
            db = MyApplication.getInstance().getMainDbUtil();
        }
    }

    /**
     * Null input is ignored. The cache is merged first. Then every UserInfoModel row is deleted
     * and the argument is saved, so the table keeps a single row while reads return the cached
     * object.
     */
    public void saveUserInfo(UserInfoModel userInfoModel) {
        if (userInfoModel == null) {
            return;
        }
        try {
            processUseInfoModel(userInfoModel);
            db.delete(UserInfoModel.class);
            db.save(userInfoModel);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理UserInfoModel
     *
     * @param userInfoModel
     */
    private void processUseInfoModel(UserInfoModel userInfoModel) {
        //如果  当前userInfoModel是空的，直接赋值后返回
        if (this.userInfoModel == null) {
            // On the first save the caller's own object becomes the cache.
            this.userInfoModel = userInfoModel;
            return;
        }//否则 filed 一个个赋值
        // Copies each value onto the existing cached object instead of swapping the reference.
        this.userInfoModel.setId(userInfoModel.getId());
        this.userInfoModel.setName(userInfoModel.getName());
        this.userInfoModel.setMobile(userInfoModel.getMobile());
        this.userInfoModel.setSex(userInfoModel.getSex());
        this.userInfoModel.setPhoto(userInfoModel.getPhoto());
        this.userInfoModel.setNickname(userInfoModel.getNickname());
        this.userInfoModel.setIdcard(userInfoModel.getIdcard());
        this.userInfoModel.setStatus(userInfoModel.getStatus());
        this.userInfoModel.setHonorAmount(userInfoModel.getHonorAmount());
        this.userInfoModel.setQuota(userInfoModel.getQuota());
        this.userInfoModel.setSingleQuota(userInfoModel.getSingleQuota());
        this.userInfoModel.setRate(userInfoModel.getRate());
        this.userInfoModel.setInterestFreePeriod(userInfoModel.getInterestFreePeriod());
        this.userInfoModel.setBalance(userInfoModel.getBalance());
        this.userInfoModel.setFrozenBalance(userInfoModel.getFrozenBalance());
        this.userInfoModel.setNoDepositAmount(userInfoModel.getNoDepositAmount());
        this.userInfoModel.setPoundage(userInfoModel.getPoundage());
        this.userInfoModel.setLevelName(userInfoModel.getLevelName());
        this.userInfoModel.setLevel(userInfoModel.getLevel());
        this.userInfoModel.setCarSaleLimit(userInfoModel.getCarSaleLimit());
        this.userInfoModel.setProvinceID(userInfoModel.getProvinceID());
        this.userInfoModel.setProvinceName(userInfoModel.getProvinceName());
        this.userInfoModel.setCityID(userInfoModel.getCityID());
        this.userInfoModel.setCityName(userInfoModel.getCityName());
        this.userInfoModel.setCountyID(userInfoModel.getCountyID());
        this.userInfoModel.setCountyName(userInfoModel.getCountyName());
        this.userInfoModel.setAddress(userInfoModel.getAddress());
        this.userInfoModel.setAvailableQuota(userInfoModel.getAvailableQuota());
        this.userInfoModel.setImAccount(userInfoModel.getImAccount());
        this.userInfoModel.setImAccountPwd(userInfoModel.getImAccountPwd());
        this.userInfoModel.setEmpID(userInfoModel.getEmpID());
        this.userInfoModel.setEmpName(userInfoModel.getEmpName());
        this.userInfoModel.setEmpImAccount(userInfoModel.getEmpImAccount());
        this.userInfoModel.setEmpMobile(userInfoModel.getEmpMobile());
        this.userInfoModel.setRole(userInfoModel.getRole());
        this.userInfoModel.setRoleID(userInfoModel.getRoleID());
        this.userInfoModel.setAuthStatus(userInfoModel.getAuthStatus());
        this.userInfoModel.setCollectCarNumber(userInfoModel.getCollectCarNumber());
        this.userInfoModel.setCollectCustNumber(userInfoModel.getCollectCustNumber());
        this.userInfoModel.setViewNumber(userInfoModel.getViewNumber());
        this.userInfoModel.setBuyOrderNumber(userInfoModel.getBuyOrderNumber());
        this.userInfoModel.setSellOrderNumber(userInfoModel.getSellOrderNumber());

        this.userInfoModel.setIsInitPayPwd(userInfoModel.getIsInitPayPwd());
        this.userInfoModel.setRanking(userInfoModel.getRanking());
        this.userInfoModel.setIsConfirmInfo(userInfoModel.getIsConfirmInfo());
        this.userInfoModel.setIsAllowSelCredit(userInfoModel.getIsAllowSelCredit());
        this.userInfoModel.setEmpPhoto(userInfoModel.getEmpPhoto());
        this.userInfoModel.setStoreID(userInfoModel.getStoreID());
        this.userInfoModel.setIsModify(userInfoModel.getIsModify());
        this.userInfoModel.setBankBindStatus(userInfoModel.getBankBindStatus());
        this.userInfoModel.setIsNeedSign(userInfoModel.getIsNeedSign());
        this.userInfoModel.setIsNeedAuthorization(userInfoModel.getIsNeedAuthorization());
    }

    /**
     * 获取用户个人信息
     *
     * @return UserInfoModel
     */
    public UserInfoModel getUserInfoModel() {
        //如果  userInfoModel 对象有信息，则返回
        if (this.userInfoModel != null) {
            return this.userInfoModel;
        } else try {//如果  userInfoModel 对象无信息，则从  db 里面取第一个信息
            // The stored row is returned but not cached, so each call queries the database until
            // saveUserInfo fills the cache.
            return db.findFirst(UserInfoModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after the query failed; the cache is null here, so the result is null.
        return this.userInfoModel;
    }

    /**
     * 保存我的钱包信息
     *
     * @param walletIndexModel
     */
    public void saveWalletIndexModel(WalletIndexModel walletIndexModel) {
        if (walletIndexModel == null) {
            return;
        }
        try {
            // The cache is set before the database write, so it holds the new wallet even when the
            // write fails.
            this.walletIndexModel = walletIndexModel;
            db.delete(WalletIndexModel.class);
            db.save(walletIndexModel);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户钱包信息
     *
     * @return
     */
    public WalletIndexModel getWalletIndexModel() {
        if (this.walletIndexModel != null) {
            return this.walletIndexModel;
        } else try {
            // As with the profile, a row read here is not cached.
            return db.findFirst(WalletIndexModel.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return this.walletIndexModel;
    }

    /**
     * 获取搜索历史
     *
     * @return
     */
    public List<SearchCarHistroy> getSearchHistroy() {
        try {
            // Passing true sorts by FTime descending, so the newest search comes first.
            this.searchCarHistroys = db.selector(SearchCarHistroy.class).orderBy("FTime", true).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        // On a database error the list from the previous successful read is returned.
        return this.searchCarHistroys;
    }

    /**
     * 存储搜索历史
     *
     * @param searchCarHistroy
     */
    public void saveSearchHistroy(SearchCarHistroy searchCarHistroy) {
        if (searchCarHistroy == null) {
            return;
        }
        try {
            // Every call adds a row without merging duplicates; cleanLastHistroy removes entries
            // by model ID.
            db.save(searchCarHistroy);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除最后一条存储历史
     */
    public void cleanLastHistroy() {
        SearchCarHistroy searchCarHistroy = null;
        try {
            // Deletes every row sharing the model ID of the newest entry by FTime, despite the
            // method's name. An empty table leaves the entry null and nothing is deleted.
            searchCarHistroy = db.selector(SearchCarHistroy.class).orderBy("FTime", true).findFirst();
            if (searchCarHistroy != null)
                db.delete(db.selector(SearchCarHistroy.class).where("FModelID", "=", searchCarHistroy.getFModelID()));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除搜索存储历史
     */
    public void cleanSearchHistroy() {
        // Drops the cached list as well as every stored row.
        searchCarHistroys = null;
        try {
            db.delete(SearchCarHistroy.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 新增或者更新单个用户信息
     *
     * @param chatUserInfo
     */
    public void insertOrUpdateChatUser(ChatUserInfo chatUserInfo) {
        if (chatUserInfo == null) {
            return;
        }

        // The new time is stamped before the check, so the difference below is the age of the
        // stored record.
        chatUserInfo.setTimeUpdate(System.currentTimeMillis());
        ChatUserInfo userInfo = getChatUserInfo(chatUserInfo.getImAccount());
        // A stored record younger than 10 hours is kept as it is: 10*60*60*1000 = 36,000,000 ms,
        // which fits in an int. Example: a record stored at 09:00 blocks an update at 15:00 (6
        // hours later) but not one at 20:00 (11 hours later). An account with no stored record is
        // always saved.
        if (userInfo != null && chatUserInfo.getTimeUpdate() - userInfo.getTimeUpdate() < 10 * 60 * 60 * 1000) {
            L.d("time is short return");
            return;
        }
        try {
            db.saveOrUpdate(chatUserInfo);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 取出保存的ChatUserInfo
     *
     * @return
     */
    public ChatUserInfo getChatUserInfo(String im) {
        // A null or empty account returns null, which insertOrUpdateChatUser treats as a new
        // contact.
        if (TextUtils.isEmpty(im)) {
            return null;
        }
        ChatUserInfo chatUserInfo = null;
        try {
            chatUserInfo = db.selector(ChatUserInfo.class).where("imAccount", "=", im).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return chatUserInfo;
    }

    /**
     * Looks up the application saved under the current user's mobile; returns null when there is
     * no user info or the query fails.
     */
    public CustApplyModel getCustApplyMode() {
        UserInfoModel userInfoModel = getUserInfoModel();
        if (userInfoModel != null) try {
            return db.selector(CustApplyModel.class).where("mobile", "=", userInfoModel.getMobile()).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void saveCustApplyMode(CustApplyModel custApplyModel) {
        if (custApplyModel == null) {
            return;
        }
        UserInfoModel userInfoModel = getUserInfoModel();
        // The application is kept under the user's mobile; with no user info nothing is saved.
        if (userInfoModel == null) {
            return;
        }
        // Stamping the mobile here is what lets getCustApplyMode find this row again.
        custApplyModel.setMobile(userInfoModel.getMobile());
        try {
            db.saveOrUpdate(custApplyModel);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void saveDraftModel(DraftCar draftCar) {
        if (draftCar == null) {
            return;
        }
        // The edit time drives the newest-first order in getDraftList.
        draftCar.setmLastEditDate(System.currentTimeMillis());
        try {
            db.saveOrUpdate(draftCar);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    public List<DraftCar> getDraftList() {
        List<DraftCar> allDraft = null;
        try {
            // Newest edit first; returns null if the query fails.
            allDraft = db.selector(DraftCar.class).orderBy("mLastEditDate", true).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return allDraft;
    }

    public void deleteDraft(DraftCar draftCar) {
        try {
            db.delete(draftCar);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the given drafts in one call; errors are printed and otherwise ignored.
     */
    public void deleteDrafts(List<DraftCar> draftCarList) {
        try {
            db.delete(draftCarList);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
