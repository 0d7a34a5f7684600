/*
 * Wraps the application's static-data DbManager and shared preferences behind one lazily created
 * instance. It offers lookups and sync writes for dictionary entries, car brands, models and
 * styles, regions, violation-query cities, banks, config values and auth functions. The sync
 * methods for banks, brands, car models, car styles and config, and saveAuthFunctions, take server
 * lists: they delete entries flagged deleted and saveOrUpdate the rest. Region and city-code
 * pickers read cached nested lists. The per-province city lists and per-city county lists are
 * built by index against a province list, so loadRegion or loadCityCode must run before the
 * getters that read those caches. Every DbException is printed and swallowed, so callers get null
 * or a partial result instead of an exception.
 */
package com.daldario.dealer.util;

import android.text.TextUtils;

import com.daldario.dealer.MyApplication;
import com.daldario.dealer.model.AdvertisementPictureVo;
import com.daldario.dealer.model.AuthFunctionModel;
import com.daldario.dealer.model.BankDialogModel;
import com.daldario.dealer.model.CityCodeModel;
import com.daldario.dealer.model.PerKeyVo;
import com.daldario.dealer.model.ProCityCodeModel;
import com.daldario.dealer.model.RegionMode;
import com.daldario.dealer.model.StaticBrandModel;
import com.daldario.dealer.model.StaticCarModel;
import com.daldario.dealer.model.StaticCarStyleModel;
import com.daldario.dealer.model.StaticConfigEntity;
import com.daldario.dealer.model.StaticConfigModel;
import com.daldario.dealer.model.TAuthFunction;
import com.daldario.dealer.model.TBrand;
import com.daldario.dealer.model.TCarModel;
import com.daldario.dealer.model.TCarStyle;
import com.daldario.dealer.model.TFieldEnum;
import com.daldario.dealer.model.TPathDefine;
import com.daldario.dealer.model.TRegion;
import com.daldario.dealer.model.VehicleViolationCityModel;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;

public class StaticDataHelper {

    /**
     * Taken from the application once, in the constructor; every query and write in this class
     * goes through it.
     */
    private DbManager dbUtils;
    /**
     * Created on the first getInstance call and handed to every later caller.
     */
    private static StaticDataHelper sStaticDataHelper;
    /**
     * Non-deleted provinces ordered by SortKey. Once set, getProvinces returns it without querying
     * and isLoadRegionAlready reports true.
     */
    private ArrayList<TRegion> mProvinces;
    /**
     * Index i holds the cities of mProvinces[i]. A province with no cities gets a one-element list
     * holding a placeholder whose ids are -1.
     */
    private ArrayList<ArrayList<TRegion>> mPro2City;
    /**
     * One entry per distinct province name in the city-code table, with only the province field
     * filled.
     */
    private ArrayList<ProCityCodeModel> mProvincesCode;
    /**
     * Index i holds every city-code row whose province equals mProvincesCode[i]; built once by
     * getCityCode.
     */
    private ArrayList<ArrayList<CityCodeModel>> mCityCode;
    /**
     * Three levels: province index, then city index within that province, then the counties of
     * that city.
     */
    private ArrayList<ArrayList<ArrayList<TRegion>>> mPro2City2County;
    /**
     * Holds the last result of getProvincePreFix and is replaced on each call.
     */
    private List<VehicleViolationCityModel> violationCityModels;
    /**
     * Preference key under which the ad list is kept as one JSON array string.
     */
    public static final String PREF_ADS = "PREF_ADS";

    /**
     * Stores the ads as one JSON string. A null or empty list leaves the previously stored ads
     * untouched rather than clearing them.
     */
    public void saveAds(List<AdvertisementPictureVo> pictureVos) {
        if (pictureVos != null && pictureVos.size() > 0) {
            PreferenceUtil.getInstance().setStringPreference(PREF_ADS, GsonUtil.Object2Json2(pictureVos));
        }
    }

    /**
     * Returns null, not an empty list, when nothing has been stored, so callers must check for
     * null.
     */
    public List<AdvertisementPictureVo> getAds() {
        String string = PreferenceUtil.getInstance().getStringPreference(PREF_ADS);
        if (!TextUtils.isEmpty(string)) {
            return GsonUtil.toList(string, AdvertisementPictureVo.class);
        }
        return null;
    }

    /**
     * Private, so instances come only from getInstance; it reads the static database handle from
     * the application instance.
     */
    private StaticDataHelper() {
        dbUtils = MyApplication.getInstance().getDbStaticUtil();
    }

    public static StaticDataHelper getInstance() {
        if (sStaticDataHelper == null) {
            sStaticDataHelper = new StaticDataHelper();
        }
        return sStaticDataHelper;
    }

    /**
     * Returns the first path definition whose andriodName column equals the given UI name, or null
     * when none matches or the query fails.
     */
    public TPathDefine getPathDefineByUI(String uiName) {
        TPathDefine tPathDefine = null;
        try {
            tPathDefine = dbUtils.selector(TPathDefine.class).
                    where("andriodName", "=", uiName)
                    .findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return tPathDefine;
    }

    /**
     * Same lookup as getPathDefineByUI, keyed on the path column instead.
     */
    public TPathDefine getPathDefineByPath(String path) {
        TPathDefine tPathDefine = null;
        try {
            tPathDefine = dbUtils.selector(TPathDefine.class).
                    where("path", "=", path)
                    .findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return tPathDefine;
    }

    /**
     * 根据type获取字典表的数据列表
     */
    public List<TFieldEnum> getDataByType(int type) {
        // Entries of one dictionary group (FExplainID) in FSort order; null on a database error.
        List<TFieldEnum> list = null;
        try {
            list = dbUtils.selector(TFieldEnum.class).where("FExplainID", "=", type).orderBy("FSort").findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 根据FID获取字典表的数据
     */
    public TFieldEnum findFieldByID(int fieldType, int id) {
        // FID is matched only within the given group, so an entry with the same FID under another
        // FExplainID is not returned.
        TFieldEnum tfe = null;
        try {
            tfe = dbUtils.selector(TFieldEnum.class).where("FExplainID", "=", fieldType).and("FID", "=", id).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return tfe;
    }

    /**
     * 根据value获取字典表的数据
     */
    public TFieldEnum findFieldByValue(int fieldType, int value) {
        // Like findFieldByID, but matches the stored FValue within the group.
        TFieldEnum tfe = null;
        try {
            tfe = dbUtils.selector(TFieldEnum.class).where("FExplainID", "=", fieldType).
                    and("FValue", "=", value).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return tfe;
    }


    /**
     * 根据id删除数据
     */
    public void delBankByID(int id) {
        try {
            dbUtils.deleteById(BankDialogModel.class, id);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改或保存数据
     */
    public void updateOrSaveBank(BankDialogModel bankDialogModel) {
        // saveOrUpdate inserts when the row's key is new and updates the stored row otherwise.
        try {
            dbUtils.saveOrUpdate(bankDialogModel);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only brands not flagged deleted, ordered by FCode.
     */
    public List<TBrand> getBrands() {
        List<TBrand> list = null;
        try {
            list = dbUtils.selector(TBrand.class).
                    where("FIsDelete", "=", 0).orderBy("FCode").findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void delTBrandByID(int id) {
        try {
            dbUtils.deleteById(TBrand.class, id);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-deleted models of one brand ordered by FFactory; searchCarHistroy uses this for its
     * brand-match branch.
     */
    public List<TCarModel> findCarModelsByBrandID(int brandID) {
        List<TCarModel> list = null;
        try {
            list = dbUtils.selector(TCarModel.class).where("FBrandID", "=", brandID).and("FIsDelete", "=", 0).orderBy("FFactory").findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * orderBy with true sorts FYear descending, so the newest styles come first; deleted styles
     * are excluded.
     */
    public List<TCarStyle> findCarStylesByModelID(int modelsID) {
        List<TCarStyle> list = null;
        try {
            list = dbUtils.selector(TCarStyle.class).where("FModelsID", "=", modelsID).and("FIsDelete", "=", 0).orderBy("FYear", true).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void saveOrUpdateBrand(TBrand tBrand) {
        try {
            dbUtils.saveOrUpdate(tBrand);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when absent; updateBrands uses that null to choose between updating a stored
     * row and creating one.
     */
    public TBrand findBrandByID(int brandID) {
        TBrand tBrand = null;
        try {
            tBrand = dbUtils.selector(TBrand.class).where("FID", "=", brandID).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return tBrand;
    }

    public void delCarModelByID(int id) {
        try {
            dbUtils.deleteById(TCarModel.class, id);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void updateOrSaveCarModel(TCarModel tCarModel) {
        try {
            dbUtils.saveOrUpdate(tCarModel);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when absent; updateCarModels uses that null to decide to build a new row.
     */
    public TCarModel findCarModelByID(int modelID) {
        TCarModel tCarModel = null;
        try {
            tCarModel = dbUtils.selector(TCarModel.class).where("FID", "=", modelID).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return tCarModel;
    }

    public void delCarStyleByID(int id) {
        try {
            dbUtils.deleteById(TCarStyle.class, id);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void updateOrSaveCarStyle(TCarStyle tCarStyle) {
        try {
            dbUtils.saveOrUpdate(tCarStyle);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when absent; updateCarStyles uses that null to decide to build a new row.
     */
    public TCarStyle findCarStyleByID(int carStyleID) {
        TCarStyle tCarStyle = null;
        try {
            tCarStyle = dbUtils.selector(TCarStyle.class).where("FID", "=", carStyleID).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return tCarStyle;
    }

    /**
     * True once mProvincesCode has been set, even to an empty list.
     */
    public boolean isLoadCityCodeAlready() {
        return mProvincesCode == null ? false : true;
    }

    /**
     * Must run before getCityCode, which walks mProvincesCode by index.
     */
    public void loadCityCode() {
        mProvincesCode = getProCode();
    }

    public ArrayList<ProCityCodeModel> getProCode() {
        try {
            // Grouping by province yields raw DbModel rows, one per distinct province, rather than
            // CityCodeModel objects.
            List<DbModel> dbModels = dbUtils.selector(CityCodeModel.class).groupBy("province").findAll();
            // Replaced on every call, so the province list is rebuilt rather than reused. If the
            // query throws, this line is skipped and the previous value, possibly null, is
            // returned.
            mProvincesCode = new ArrayList<>();
            for (DbModel dbModel : dbModels) {
                ProCityCodeModel proCityCodeModel = new ProCityCodeModel();
                proCityCodeModel.setProvince(dbModel.getString("province"));
                mProvincesCode.add(proCityCodeModel);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return mProvincesCode;
    }

    public List<VehicleViolationCityModel> getProvincePreFix() {
        try {
            // Collects the distinct provincePrefix values among non-deleted rows; each becomes a
            // model with only that prefix set.
            List<DbModel> dbModels = dbUtils.selector(VehicleViolationCityModel.class).
                    where("isDelete", "=", 0).groupBy("provincePrefix").findAll();
            violationCityModels = new ArrayList<>();
            for (DbModel dbModel : dbModels) {
                VehicleViolationCityModel proCityCodeModel = new VehicleViolationCityModel();
                proCityCodeModel.setProvincePrefix(dbModel.getString("provincePrefix"));
                violationCityModels.add(proCityCodeModel);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return violationCityModels;
    }

    /**
     * First non-deleted row whose carNumberPrefix equals the argument, or null.
     */
    public VehicleViolationCityModel getCodEngLen(String fCarNumPreFix) {
        VehicleViolationCityModel violationCityModel = null;
        try {
            violationCityModel = dbUtils.selector(VehicleViolationCityModel.class).
                    where("carNumberPrefix", "=", fCarNumPreFix).
                    and("isDelete", "=", 0).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return violationCityModel;
    }

    /**
     * Matches the argument against provincePrefix, not carNumberPrefix, and returns every
     * non-deleted row under that prefix.
     */
    public List<VehicleViolationCityModel> getCodEngLenList(String fCarNumPreFix) {
        List<VehicleViolationCityModel> violationCityModels = null;
        try {
            violationCityModels = dbUtils.selector(VehicleViolationCityModel.class).
                    where("provincePrefix", "=", fCarNumPreFix).
                    and("isDelete", "=", 0).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return violationCityModels;
    }

    public List<VehicleViolationCityModel> getProvinceList(String fCarNumPreFix) {
        List<VehicleViolationCityModel> pros = null;
        try {
            // Prefix match: the argument plus % goes to LIKE, so "X" finds every non-deleted row
            // whose provinceName starts with X. A % or _ inside the argument also acts as a
            // wildcard.
            pros = dbUtils.selector(VehicleViolationCityModel.class).
                    where("provinceName", "like", fCarNumPreFix + "%").
                    and("isDelete", "=", 0).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return pros;
    }

    public ArrayList<ArrayList<CityCodeModel>> getCityCode() {
        // Built once. Later calls return the cached lists even if mProvincesCode has since been
        // reloaded. It expects mProvincesCode to be filled by loadCityCode or getProCode first.
        if (mCityCode == null) {
            ArrayList<ArrayList<CityCodeModel>> cityArray = new ArrayList<>();
            // Index i of the result lines up with index i of mProvincesCode.
            for (int i = 0; i < mProvincesCode.size(); i++) {
                try {
                    List<CityCodeModel> cityCodeModels = dbUtils.selector(CityCodeModel.class).
                            where("province", "=", mProvincesCode.get(i).getProvince()).findAll();
                    cityArray.add((ArrayList<CityCodeModel>) cityCodeModels);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                // Assigned inside the loop, so with zero provinces the cache stays null and null
                // is returned.
                mCityCode = cityArray;
            }
        }
        return mCityCode;
    }

    /**
     * True once mProvinces is set; the derived city and county caches are not checked.
     */
    public boolean isLoadRegionAlready() {
        return mProvinces == null ? false : true;
    }

    /**
     * Order matters: getPro2City and getPro2City2County both walk mProvinces, so provinces are
     * loaded first.
     */
    public void loadRegion() {
        mProvinces = getProvinces();
        getPro2City();
        getPro2City2County();
    }

    public ArrayList<TRegion> getProvinces() {
        try {
            if (mProvinces == null) {
                // Only the first successful query runs; later calls return the same list object.
                mProvinces = (ArrayList<TRegion>) dbUtils.selector(TRegion.class).where("FType", "=", "Province").and("FIsDelete", "=", 0).orderBy("SortKey").findAll();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return mProvinces;
    }

    public List<TRegion> getCities() {
        List<TRegion> cities = null;
        try {
            // All cities, including rows flagged deleted, ordered by SortKey.
            cities = dbUtils.selector(TRegion.class).where("FType", "=", "City").orderBy("SortKey").findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return cities;
    }

    public List<TRegion> getHotCities() {
        List<TRegion> cities = null;
        try {
            // IsHot is compared with the string "1", and the result is not sorted.
            cities = dbUtils.selector(TRegion.class).where("FType", "=", "City")
                    .and("IsHot","=","1").findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return cities;
    }

    public List<TRegion> getCitiesFromfparentserverid(int fparentserverid) {
        List<TRegion> cities = null;
        try {
            // The int id is turned into a string before it is compared with FParentServerID.
            cities = dbUtils.selector(TRegion.class).where("FParentServerID", "=", fparentserverid + "").and("FType", "=", "City").orderBy("SortKey").findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return cities;
    }

    public void updateOrSaveProCity(List<VehicleViolationCityModel> proCityCodeModels) {
        // A null list is ignored; otherwise the rows are written unchanged in one batch.
        if (proCityCodeModels != null) {
            try {
                dbUtils.saveOrUpdate(proCityCodeModels);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    public void saveOrUpdateTRegion(List<RegionMode> regionModes) {
        if (regionModes != null) {
            try {
                ArrayList<TRegion> tRegions_Update = new ArrayList<>();
                // Each RegionMode is copied field by field into a fresh TRegion before the
                // existing-row check below.
                for (RegionMode r : regionModes) {
                    TRegion tRegion = new TRegion();
                    tRegion.setFCode(r.getCode());
                    tRegion.setFIsDelete(r.getIsDelete());
                    tRegion.setFLastModifyTime(r.getLastModifyTime());
                    tRegion.setFName(r.getName());
                    tRegion.setFType(r.getType());
                    tRegion.setFServerID(r.getServerID());
                    tRegion.setSortKey(r.getSortKey());
                    tRegion.setBaiduCode(r.getBaiduCode());
                    tRegion.setIsHot(r.getIsHot());
                    // A null parent id becomes 0, so rows without a parent are stored with 0
                    // rather than null.
                    tRegion.setFParentServerID(r.getParentServerID() == null ? 0 : r.getParentServerID());
                    // Reuse the local row id when the region already exists
                    TRegion t = dbUtils.selector(TRegion.class)
                            .where("FCode", "=", r.getCode()).and("FServerID", "=", r.getServerID()).and("FType", "=", r.getType()).findFirst();
                    if (t != null) {
                        tRegion.setFID(t.getFID());
                    }
                    tRegions_Update.add(tRegion);
                }
                // One batch write for the whole list. A DbException from any lookup above jumps
                // past this line, so nothing from the list is saved.
                dbUtils.saveOrUpdate(tRegions_Update);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the first region whose BaiduCode equals the argument, or null.
     */
    public TRegion getCityCode(String baiduCityCode) {
        TRegion region = null;
        try {
            region = dbUtils.selector(TRegion.class).where("BaiduCode", "=", baiduCityCode).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return region;
    }

    public ArrayList<ArrayList<TRegion>> getPro2City() {
        try {
            // Built once from mProvinces, which loadRegion fills before calling this.
            if (mPro2City == null) {
                ArrayList<ArrayList<TRegion>> cityArray = new ArrayList<>();
                for (int i = 0; i < mProvinces.size(); i++) {
                    TRegion province = mProvinces.get(i);
                    // Cities flagged deleted are not filtered out here, unlike the province list.
                    List<TRegion> cities = dbUtils.selector(TRegion.class).where("FType", "=", "City").and("FParentServerID", "=", province.getFServerID()).findAll();
                    // The placeholder keeps one entry per province, so index i of this list
                    // matches index i of mProvinces. For example, a province with no city rows
                    // yields a single row with FID -1, FServerID -1 and an empty name.
                    if (cities == null || cities.size() == 0) {
                        cities = new ArrayList<>();
                        TRegion tRegion = new TRegion();
                        tRegion.setFID(-1);
                        tRegion.setFParentServerID(-1);
                        tRegion.setFServerID(-1);
                        tRegion.setFName("");
                        cities.add(tRegion);
                    }
                    cityArray.add((ArrayList<TRegion>) cities);
                }
                mPro2City = cityArray;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return mPro2City;
    }

    /**
     * Returns one county list per input city, in the same order as the input.
     */
    public ArrayList<ArrayList<TRegion>> getCity2County(List<TRegion> cities) {
        ArrayList<ArrayList<TRegion>> city2Countys = null;
        try {
            city2Countys = new ArrayList<>();
            for (int i = 0; i < cities.size(); i++) {
                TRegion city = cities.get(i);
                List<TRegion> counties = dbUtils.selector(TRegion.class).where("FType", "=", "County").and("FParentServerID", "=", city.getFServerID()).findAll();
                // An empty county list is replaced by one placeholder with FID -1 and an empty
                // name. Unlike the city placeholder, its parent and server ids are left unset.
                if (counties == null || counties.size() == 0) {
                    counties = new ArrayList<>();
                    TRegion tRegion = new TRegion();
                    tRegion.setFID(-1);
                    tRegion.setFName("");
                    counties.add(tRegion);
                }
                city2Countys.add((ArrayList<TRegion>) counties);
            }
        } catch (DbException e) {
            e.printStackTrace();
            // On a database error the whole result becomes null rather than a partial list.
            city2Countys = null;
        }
        return city2Countys;
    }

    public ArrayList<ArrayList<ArrayList<TRegion>>> getPro2City2County() {
        try {
            if (mPro2City2County == null) {
                ArrayList<ArrayList<ArrayList<TRegion>>> pro2C2CArray = new ArrayList<>();
                for (int i = 0; i < mProvinces.size(); i++) {
                    TRegion province = mProvinces.get(i);
                    // Repeats the city query of getPro2City with the same placeholder, so the city
                    // index at this level matches mPro2City.
                    List<TRegion> cities = dbUtils.selector(TRegion.class).where("FType", "=", "City").and("FParentServerID", "=", province.getFServerID()).findAll();
                    if (cities == null || cities.size() == 0) {
                        cities = new ArrayList<>();
                        TRegion tRegion = new TRegion();
                        tRegion.setFID(-1);
                        tRegion.setFParentServerID(-1);
                        tRegion.setFServerID(-1);
                        tRegion.setFName("");
                        cities.add(tRegion);
                    }
                    // When getCity2County returns null, that null is stored as this province's
                    // entry.
                    pro2C2CArray.add(getCity2County(cities));
                }
                mPro2City2County = pro2C2CArray;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return mPro2City2County;
    }

    /**
     * 更新银行卡信息
     */
    public void updateBanks(List<BankDialogModel> staticBankModels) {
        if (staticBankModels != null) {
            List<BankDialogModel> bankDialogModels = new ArrayList<>();
            for (BankDialogModel staticBankModel : staticBankModels) {
                // Rows flagged deleted are removed one by one as they are seen. The rest are
                // written together after the loop, so an all-deleted list saves an empty batch.
                if (staticBankModel.getIsDelete() == 1) {
                    delBankByID(staticBankModel.getId());
                } else {
                    bankDialogModels.add(staticBankModel);
                }
            }
            try {
                dbUtils.saveOrUpdate(bankDialogModels);
            } catch (DbException e) {
                e.printStackTrace();
            }

        }
    }

    public void updateBrands(List<StaticBrandModel> staticBrandModels) {
        if (staticBrandModels != null) {
            List<TBrand> staticBrandModelList = new ArrayList<>();
            for (StaticBrandModel staticBrandModel : staticBrandModels) {
                if (staticBrandModel.getIsDelete() == 1) {
                    delTBrandByID(staticBrandModel.getId());
                } else {
                    // A stored brand is updated in place, so columns not set here keep their
                    // stored values.
                    TBrand tBrand = findBrandByID(staticBrandModel.getId());
                    if (tBrand != null) {
                        tBrand.setFCode(staticBrandModel.getCode());
                        tBrand.setFName(staticBrandModel.getName());
                        tBrand.setFLastModifyTime(staticBrandModel.getUpdateTime());
                        // The logo is written only when non-empty, so an empty logo keeps the
                        // existing URL. The stored value is a fixed host prefix followed by the
                        // logo path.
                        if (!TextUtils.isEmpty(staticBrandModel.getLogo())) {
                            tBrand.setFUrl("http://public.upload.example" + staticBrandModel.getLogo());
                        }
                    } else {
                        tBrand = new TBrand();
                        // A new brand takes the server id as FID, so later syncs find it again
                        // through findBrandByID.
                        tBrand.setFID(staticBrandModel.getId());
                        tBrand.setFCode(staticBrandModel.getCode());
                        tBrand.setFName(staticBrandModel.getName());
                        tBrand.setFLastModifyTime(staticBrandModel.getUpdateTime());
                        if (!TextUtils.isEmpty(staticBrandModel.getLogo())) {
                            tBrand.setFUrl("http://public.upload.example" + staticBrandModel.getLogo());
                        }
                    }
                    staticBrandModelList.add(tBrand);
                }
                try {
                    dbUtils.saveOrUpdate(staticBrandModelList);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void updateCarModels(List<StaticCarModel> staticCaModels) {
        if (staticCaModels != null) {
            List<TCarModel> staticCarModelList = new ArrayList<>();
            for (StaticCarModel staticCarModel : staticCaModels) {
                if (staticCarModel.getIsDelete() == 1) {
                    delCarModelByID(staticCarModel.getId());
                } else {
                    // A stored model is updated in place, keeping columns that are not copied
                    // here; otherwise a new row keyed by the server id is built.
                    TCarModel tCarModel = findCarModelByID(staticCarModel.getId());
                    if(tCarModel != null) {
                        tCarModel.setFName(staticCarModel.getName());
                        tCarModel.setFFactory(staticCarModel.getFactory());
                        tCarModel.setFLastModifyTime(staticCarModel.getUpdateTime());
                        tCarModel.setFBrandID(staticCarModel.getBrandID());
                    } else {
                        tCarModel = new TCarModel();
                        tCarModel.setFID(staticCarModel.getId());
                        tCarModel.setFName(staticCarModel.getName());
                        tCarModel.setFFactory(staticCarModel.getFactory());
                        tCarModel.setFLastModifyTime(staticCarModel.getUpdateTime());
                        tCarModel.setFBrandID(staticCarModel.getBrandID());
                    }
                    staticCarModelList.add(tCarModel);
                }
            }
            try {
                dbUtils.saveOrUpdate(staticCarModelList);
            } catch (DbException e) {
                e.printStackTrace();
            }

        }
    }

    public void updateCarStyles(List<StaticCarStyleModel> staticCarStyles) {
        if (staticCarStyles != null) {
            List<TCarStyle> StaticCarStyleModels = new ArrayList<>();
            for (StaticCarStyleModel staticCarStyleModel : staticCarStyles) {
                if (staticCarStyleModel.getIsDelete() == 1) {
                    delCarStyleByID(staticCarStyleModel.getId());
                } else {
                    // A stored style is updated in place, keeping columns that are not copied
                    // here; otherwise a new row keyed by the server id is built.
                    TCarStyle tCarStyle = findCarStyleByID(staticCarStyleModel.getId());
                    if(tCarStyle != null) {
                        tCarStyle.setFName(staticCarStyleModel.getName());
                        tCarStyle.setFLastModifyTime(staticCarStyleModel.getUpdateTime());
                        tCarStyle.setFEmission(staticCarStyleModel.getEmission());
                        tCarStyle.setFGearBox(staticCarStyleModel.getGearBox());
                        tCarStyle.setFModelsID(staticCarStyleModel.getModelID());
                        tCarStyle.setFYear(staticCarStyleModel.getYear());
                    } else {
                        tCarStyle = new TCarStyle();
                        tCarStyle.setFID(staticCarStyleModel.getId());
                        tCarStyle.setFName(staticCarStyleModel.getName());
                        tCarStyle.setFLastModifyTime(staticCarStyleModel.getUpdateTime());
                        tCarStyle.setFEmission(staticCarStyleModel.getEmission());
                        tCarStyle.setFGearBox(staticCarStyleModel.getGearBox());
                        tCarStyle.setFModelsID(staticCarStyleModel.getModelID());
                        tCarStyle.setFYear(staticCarStyleModel.getYear());
                    }
                    StaticCarStyleModels.add(tCarStyle);
                }
            }
            try {
                dbUtils.saveOrUpdate(StaticCarStyleModels);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    public List<TCarModel> searchCarHistroy(String key) {
        // Starts empty; in the brand branch it stays empty when none of the matched brands has
        // non-deleted models.
        List<TCarModel> tCarModels = new ArrayList<>();
        try {
            // Brand names are matched first with a contains-style LIKE. When any brand matches,
            // its models are returned in brand FCode order and no model-name search runs. For
            // example, key "ab" matching brands B1 and B2 yields B1's models, then B2's.
            List<TBrand> tBrands = dbUtils.selector(TBrand.class).where("FName", "like", "%" + key + "%").orderBy("FCode").findAll();
            if (tBrands != null && tBrands.size() != 0) {
                for (TBrand tBrand : tBrands) {
                    List<TCarModel> carModels = findCarModelsByBrandID(tBrand.getFID());
                    if (carModels != null && carModels.size() != 0) {

                        tCarModels.addAll(carModels);
                    }
                }
            } else {
                // Only when no brand name matches does the search fall back to model names. This
                // branch neither filters deleted models nor sorts.
                tCarModels = dbUtils.selector(TCarModel.class).where("FName", "like", "%" + key + "%").findAll();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return tCarModels;
    }

    /**
     * Saves the function rows (229): a deleted one is removed, a known one is updated in place, so
     * the permission flags the user's keys (713) set on it stay, and a new one comes in without
     * permission until they are set.
     */
    public void saveAuthFunctions(List<AuthFunctionModel> models) {
        if (models != null) {
            List<TAuthFunction> functions = new ArrayList<>();
            try {
                for (AuthFunctionModel model : models) {
                    // A deleted function is removed right away and never added to the batch.
                    if (model.getFisDelete() == 1) {
                        dbUtils.deleteById(TAuthFunction.class, model.getFid());
                        continue;
                    }
                    // findById keys on the primary key, which is set from the server fid for new
                    // rows.
                    TAuthFunction function = dbUtils.findById(TAuthFunction.class, model.getFid());
                    if (function == null) {
                        function = new TAuthFunction();
                        function.setFID(model.getFid());
                    }
                    function.setFKey(model.getFkey());
                    function.setFName(model.getFname());
                    function.setFFunctionType(model.getFfunctionType());
                    function.setFAndroidName(model.getFandroidName());
                    function.setFIosName(model.getFiosName());
                    function.setFApiPath(model.getFapiPath());
                    function.setFParentId(model.getFparentId());
                    function.setFLastModifyTime(model.getFlastModifyTime());
                    functions.add(function);
                }
                // Writes all kept functions in one batch. A DbException earlier leaves the deletes
                // already done in place but skips this save.
                dbUtils.saveOrUpdate(functions);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    public void updateAuthFunction(List<PerKeyVo> perKeyVos) {
        // A null or empty key list returns without touching the table, so existing permissions are
        // kept rather than revoked.
        if (perKeyVos != null && !perKeyVos.isEmpty()) {
            try {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < perKeyVos.size(); i++) {
                    PerKeyVo perKeyVo = perKeyVos.get(i);
                    // Grants permission to every row with this key and sets the visitor flag from
                    // that key's own setting.
                    dbUtils.update(TAuthFunction.class, WhereBuilder.b("FKey", "=", perKeyVo.getKey()), new KeyValue("FHasPermission", 1), new KeyValue("FHasVisitorPermission", perKeyVo.isVisitorAuth()));
                    // Quotes the key as an SQL string literal, doubling any single quote: key o'k
                    // becomes 'o''k'.
                    String quotedKey = "'" + String.valueOf(perKeyVo.getKey()).replace("'", "''") + "'";
                    // Joins the literals with commas and no trailing comma; for example, keys a
                    // and b give 'a','b'.
                    if (i == (perKeyVos.size() - 1)) {
                        stringBuilder.append(quotedKey);
                    } else {
                        stringBuilder.append(quotedKey + ",");
                    }
                }
                // Revoke permission for every key that is not in the list
                if (!TextUtils.isEmpty(stringBuilder.toString())) {
                    // Only FHasPermission is cleared for the other keys. Their
                    // FHasVisitorPermission is left as it was.
                    String sql = "update t_AuthFunction set FHasPermission = 0 where FKey not in (" + stringBuilder.toString() + ")";
                    dbUtils.execNonQuery(sql);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each constant's name is the FKey string that getStaticConfig looks up in the config table.
     */
    public enum StaticConfigType {
        WBillInMin,//自由流量充值最小金额
        WBillInMax,//自由流量充值最大金额
        WBillOutMin,//自由流量提现最小金额
        WBillOutMax,//自由流量提现最大金额
        PAlipaySingleLimit,//第三方充值(支付宝)单笔的金额
        PAlipayDayLimit,//第三方充值(支付宝)日累计金额
        PWeChatSingleLimit,//第三方充值(微信)单笔的金额
        PWeChatDayLimit,//第三方充值(微信)日累计金额
        SViolationSupProvince;//支持查询的省份编号
    }

    /**
     * 根据type获取系统参数
     */
    public StaticConfigModel getStaticConfig(StaticConfigType type) {
        StaticConfigModel configModel = null;
        try {
            // type.toString() yields the constant name, for example WBillInMin, because the enum
            // does not override it. Rows flagged deleted are ignored.
            configModel = dbUtils.selector(StaticConfigModel.class).where("FKey", "=", type.toString()).and("FIsDelete", "=", 0).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return configModel;
    }

    public List<StaticConfigModel> getAllStaticConfig() {
        List<StaticConfigModel> configModels = null;
        try {
            // Every config row, including rows flagged deleted.
            configModels = dbUtils.selector(StaticConfigModel.class).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return configModels;
    }

    public void delStaticConfigById(int id) {
        try {
            dbUtils.deleteById(StaticConfigModel.class, id);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void updateOrSaveStaticConfig(List<StaticConfigModel> configModel) {
        try {
            dbUtils.saveOrUpdate(configModel);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void updateStaticConfig(List<StaticConfigEntity> mConfig) {
        if (mConfig != null) {
            ArrayList<StaticConfigModel> objects = new ArrayList<>();
            for (StaticConfigEntity staticConfigEntity : mConfig) {
                if (staticConfigEntity.getIsDelete() == 1) {
                    delStaticConfigById(staticConfigEntity.getId());
                } else {
                    // Each kept entry becomes a new model, so every column written here replaces
                    // the stored one; the server id becomes the primary key.
                    StaticConfigModel staticConfigModel = new StaticConfigModel();
                    staticConfigModel.setFID(staticConfigEntity.getId());
                    staticConfigModel.setFKey(staticConfigEntity.getKey());
                    // The numeric update time is stored as its decimal string form.
                    staticConfigModel.setFLastModifyDate(String.valueOf(staticConfigEntity.getLastUpdateTime()));
                    staticConfigModel.setFValue(staticConfigEntity.getValue());
                    staticConfigModel.setFName(staticConfigEntity.getName());
                    objects.add(staticConfigModel);
                }
            }
            // Deletes happen inside the loop first; then the kept entries are saved together in
            // one batch.
            updateOrSaveStaticConfig(objects);
        }
    }

    /**
     * 获取第三方支持的银行信息
     */
    public List<BankDialogModel> getBankList() {
        List<BankDialogModel> bankDialogModels = null;
        try {
            // Only banks flagged as supporting third-party payment.
            bankDialogModels = dbUtils.selector(BankDialogModel.class).where("isThirdPaySupport", "=", 1).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return bankDialogModels;
    }

    public BankDialogModel getBankByValue(int value) {
        BankDialogModel bankDialogModel = null;
        try {
            // Returns the first bank whose value column matches, or null.
            bankDialogModel = dbUtils.selector(BankDialogModel.class).where("value", "=", value).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return bankDialogModel;
    }

    /**
     * 获取所有银行信息
     */
    public List<BankDialogModel> getAllBankList() {
        List<BankDialogModel> bankDialogModels = null;
        try {
            // All banks, regardless of the third-party flag.
            bankDialogModels = dbUtils.selector(BankDialogModel.class).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return bankDialogModels;
    }

    /**
     * 根据银行卡value，获取logo
     */
    public String getBankLogoByValue(int value) {
        String logo = null;
        try {
            BankDialogModel bankDialogModel = dbUtils.selector(BankDialogModel.class).where("value", "=", value).findFirst();
            // Null when no bank has this value or when the query fails.
            logo = bankDialogModel != null ? bankDialogModel.getLogo() : null;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return logo;
    }
}
