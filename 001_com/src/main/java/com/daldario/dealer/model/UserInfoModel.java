/*
 * Persists the user's profile through xUtils annotations. Each field has a @Column whose name
 * matches the field, and the id column is a key the app supplies itself. Credit, balance and
 * account figures sit beside region, manager, role, verification and counter fields. Every field
 * has a plain getter and setter, and the setters only assign the field. Nothing here writes to the
 * database, so a changed object must be saved by its caller. Primitive fields read 0 when unset
 * and boxed fields read null. Only for the primitives does an unknown value look like a real zero.
 */
package com.daldario.dealer.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 当前登录用户的资料，存于主库（只保留一行，主键为用户 ID）。
 * 金额单位为元。
 */
@Table(name = "UserInfoModel")
public class UserInfoModel {
    /** 用户 ID */
    @Column(name = "id", isId = true, autoGen = false)
    private int id;
    @Column(name = "name")
    private String name;
    @Column(name = "mobile")
    private String mobile;
    /**
     * Boxed, so an unset sex stays null, and readers must null-check it before unboxing.
     */
    @Column(name = "sex")
    private Integer sex;
    /** 头像路径 */
    @Column(name = "photo")
    private String photo;
    /**
     * Stored separately from name, and neither value is derived from the other in this class.
     */
    @Column(name = "nickname")
    private String nickname;
    /** 身份证号 */
    @Column(name = "idcard")
    private String idcard;
    /** 授信状态 */
    @Column(name = "status")
    private Integer status;
    /** 最高可授信额度 */
    @Column(name = "honorAmount")
    private double honorAmount;
    /** 授信额度 */
    @Column(name = "quota")
    private double quota;
    /** 单笔授信额度 */
    @Column(name = "singleQuota")
    private double singleQuota;
    /** 利率 */
    @Column(name = "rate")
    private Double rate;
    /** 免息期 */
    @Column(name = "interestFreePeriod")
    private Integer interestFreePeriod;
    /** 账户余额 */
    @Column(name = "balance")
    private double balance;
    /** 冻结金额 */
    @Column(name = "frozenBalance")
    private Double frozenBalance;
    /**
     * Nullable Double amount in yuan, like frozenBalance and poundage. Unboxing a null value
     * throws NullPointerException.
     */
    @Column(name = "noDepositAmount")
    private Double noDepositAmount;
    /** 手续费 */
    @Column(name = "poundage")
    private Double poundage;
    /** 信用等级名称 */
    @Column(name = "levelName")
    private String levelName;
    /** 等级 1-白银 2-黄金 3-钻石 4-皇冠 */
    @Column(name = "level")
    private int level;
    /**
     * Boxed limit that is null when never set. Nothing in this class enforces it.
     */
    @Column(name = "carSaleLimit")
    private Integer carSaleLimit;
    /**
     * Province, city and county each keep an ID and a name in separate columns. No setter here
     * keeps a pair consistent, so change the ID and the name together.
     */
    @Column(name = "provinceID")
    private Integer provinceID;
    @Column(name = "provinceName")
    private String provinceName;
    @Column(name = "cityID")
    private Integer cityID;
    @Column(name = "cityName")
    private String cityName;
    @Column(name = "countyID")
    private Integer countyID;
    @Column(name = "countyName")
    private String countyName;
    @Column(name = "address")
    private String address;
    /** 可用额度 */
    @Column(name = "availableQuota")
    private double availableQuota;
    /** IM 账号 */
    @Column(name = "imAccount")
    private String imAccount;
    /** IM 密码 */
    @Column(name = "imAccountPwd")
    private String imAccountPwd;
    /** 业务经理 ID */
    @Column(name = "empID")
    private int empID;
    /**
     * The name, IM account, phone and photo describe the same manager as empID. Update them as a
     * group, or they can end up referring to different people.
     */
    @Column(name = "empName")
    private String empName;
    @Column(name = "empImAccount")
    private String empImAccount;
    @Column(name = "empMobile")
    private String empMobile;
    @Column(name = "empPhoto")
    private String empPhoto;
    /** 认证身份 */
    @Column(name = "role")
    private Integer role;
    /** 角色 ID */
    @Column(name = "roleID")
    private int roleID;
    /** 0-未提交认证 1-待认证 2-认证通过 3-认证未通过 */
    @Column(name = "authStatus")
    private Integer authStatus;
    /** 收藏车辆数 */
    @Column(name = "collectCarNumber")
    private Integer collectCarNumber;
    /** 收藏车商数 */
    @Column(name = "collectCustNumber")
    private Integer collectCustNumber;
    /** 浏览记录数 */
    @Column(name = "viewNumber")
    private Integer viewNumber;
    /** 待处理买车订单数 */
    @Column(name = "buyOrderNumber")
    private Integer buyOrderNumber;
    /** 待处理卖车订单数 */
    @Column(name = "sellOrderNumber")
    private Integer sellOrderNumber;
    /** 是否已设置支付密码 0-否 1-是 */
    @Column(name = "isInitPayPwd")
    private int isInitPayPwd;
    /**
     * Boxed and may be null, and no range is enforced on it.
     */
    @Column(name = "ranking")
    private Integer ranking;
    /** 授信资料是否已确认 */
    @Column(name = "isConfirmInfo")
    private int isConfirmInfo;
    /**
     * Unlike the int flags around it, this flag is boxed, so besides its values it can also be
     * null.
     */
    @Column(name = "isAllowSelCredit")
    private Integer isAllowSelCredit;
    /** 店铺 ID */
    @Column(name = "storeID")
    private Integer storeID;
    /** 店铺资料是否修改过，null 表示未修改 */
    @Column(name = "isModify")
    private Integer isModify;
    /** 0-未绑卡 1-未验卡 2-已绑卡 */
    @Column(name = "bankBindStatus")
    private int bankBindStatus;
    /** 1 表示需要签名 */
    @Column(name = "isNeedSign")
    private int isNeedSign;
    /** 1 表示需要授权书 */
    @Column(name = "isNeedAuthorization")
    private int isNeedAuthorization;

    /**
     * Each accessor pair below returns the field as stored or assigns it. None of them validates
     * the value or writes to the database.
     */
    public int getId() {
        return id;
    }

    /**
     * autoGen is false, so the ORM will not assign an ID. Set it before saving, and note that a
     * second object with the same ID targets the same key.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * honorAmount, quota, singleQuota, availableQuota and balance are primitive doubles: they read
     * 0.0 when unset and suffer binary rounding. For example, 0.1 + 0.2 gives 0.30000000000000004,
     * so round to two decimals before showing yuan.
     */
    public double getHonorAmount() {
        return honorAmount;
    }

    public void setHonorAmount(double honorAmount) {
        this.honorAmount = honorAmount;
    }

    public double getQuota() {
        return quota;
    }

    public void setQuota(double quota) {
        this.quota = quota;
    }

    public double getSingleQuota() {
        return singleQuota;
    }

    public void setSingleQuota(double singleQuota) {
        this.singleQuota = singleQuota;
    }

    /**
     * The rate and the interest-free period are boxed and may be null. This class fixes no unit
     * for either.
     */
    public Double getRate() {
        return rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public Integer getInterestFreePeriod() {
        return interestFreePeriod;
    }

    public void setInterestFreePeriod(Integer interestFreePeriod) {
        this.interestFreePeriod = interestFreePeriod;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    /**
     * Returns null when no frozen amount was stored, unlike getBalance, which returns 0.0.
     */
    public Double getFrozenBalance() {
        return frozenBalance;
    }

    public void setFrozenBalance(Double frozenBalance) {
        this.frozenBalance = frozenBalance;
    }

    public Double getNoDepositAmount() {
        return noDepositAmount;
    }

    public void setNoDepositAmount(Double noDepositAmount) {
        this.noDepositAmount = noDepositAmount;
    }

    public Double getPoundage() {
        return poundage;
    }

    public void setPoundage(Double poundage) {
        this.poundage = poundage;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    /**
     * Values outside 1 to 4 are not rejected: the int is stored as given, and an unset level reads
     * 0.
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public Integer getCarSaleLimit() {
        return carSaleLimit;
    }

    public void setCarSaleLimit(Integer carSaleLimit) {
        this.carSaleLimit = carSaleLimit;
    }

    /**
     * Returns null, not 0, when no province is stored, so unbox it only after a check.
     */
    public Integer getProvinceID() {
        return provinceID;
    }

    public void setProvinceID(Integer provinceID) {
        this.provinceID = provinceID;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public Integer getCityID() {
        return cityID;
    }

    public void setCityID(Integer cityID) {
        this.cityID = cityID;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Integer getCountyID() {
        return countyID;
    }

    public void setCountyID(Integer countyID) {
        this.countyID = countyID;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getAvailableQuota() {
        return availableQuota;
    }

    public void setAvailableQuota(double availableQuota) {
        this.availableQuota = availableQuota;
    }

    public String getImAccount() {
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public String getImAccountPwd() {
        return imAccountPwd;
    }

    public void setImAccountPwd(String imAccountPwd) {
        this.imAccountPwd = imAccountPwd;
    }

    /**
     * Primitive, so an unset manager ID reads 0, while the unset manager name reads null.
     */
    public int getEmpID() {
        return empID;
    }

    public void setEmpID(int empID) {
        this.empID = empID;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpImAccount() {
        return empImAccount;
    }

    public void setEmpImAccount(String empImAccount) {
        this.empImAccount = empImAccount;
    }

    public String getEmpMobile() {
        return empMobile;
    }

    public void setEmpMobile(String empMobile) {
        this.empMobile = empMobile;
    }

    public String getEmpPhoto() {
        return empPhoto;
    }

    public void setEmpPhoto(String empPhoto) {
        this.empPhoto = empPhoto;
    }

    public Integer getRole() {
        return role;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    /**
     * roleID is a primitive int while role is a boxed Integer. They are separate columns, and
     * neither is derived from the other.
     */
    public int getRoleID() {
        return roleID;
    }

    public void setRoleID(int roleID) {
        this.roleID = roleID;
    }

    /**
     * Values 0 to 3 are described on the field, but the Integer can also be null when never
     * stored. Handle null separately from 0.
     */
    public Integer getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(Integer authStatus) {
        this.authStatus = authStatus;
    }

    /**
     * The counters are boxed and may be null. Treating null as 0 is a choice the caller must make
     * explicitly.
     */
    public Integer getCollectCarNumber() {
        return collectCarNumber;
    }

    public void setCollectCarNumber(Integer collectCarNumber) {
        this.collectCarNumber = collectCarNumber;
    }

    public Integer getCollectCustNumber() {
        return collectCustNumber;
    }

    public void setCollectCustNumber(Integer collectCustNumber) {
        this.collectCustNumber = collectCustNumber;
    }

    public Integer getViewNumber() {
        return viewNumber;
    }

    public void setViewNumber(Integer viewNumber) {
        this.viewNumber = viewNumber;
    }

    public Integer getBuyOrderNumber() {
        return buyOrderNumber;
    }

    public void setBuyOrderNumber(Integer buyOrderNumber) {
        this.buyOrderNumber = buyOrderNumber;
    }

    public Integer getSellOrderNumber() {
        return sellOrderNumber;
    }

    public void setSellOrderNumber(Integer sellOrderNumber) {
        this.sellOrderNumber = sellOrderNumber;
    }

    /**
     * 0 and 1 are the described values, but the setter accepts any int.
     */
    public int getIsInitPayPwd() {
        return isInitPayPwd;
    }

    public void setIsInitPayPwd(int isInitPayPwd) {
        this.isInitPayPwd = isInitPayPwd;
    }

    public Integer getRanking() {
        return ranking;
    }

    public void setRanking(Integer ranking) {
        this.ranking = ranking;
    }

    public int getIsConfirmInfo() {
        return isConfirmInfo;
    }

    public void setIsConfirmInfo(int isConfirmInfo) {
        this.isConfirmInfo = isConfirmInfo;
    }

    public Integer getIsAllowSelCredit() {
        return isAllowSelCredit;
    }

    public void setIsAllowSelCredit(Integer isAllowSelCredit) {
        this.isAllowSelCredit = isAllowSelCredit;
    }

    /**
     * Boxed store ID, so it is null when never stored.
     */
    public Integer getStoreID() {
        return storeID;
    }

    public void setStoreID(Integer storeID) {
        this.storeID = storeID;
    }

    public Integer getIsModify() {
        return isModify;
    }

    public void setIsModify(Integer isModify) {
        this.isModify = isModify;
    }

    /**
     * Primitive, so an unset status reads 0, which is the same as the described unbound state.
     */
    public int getBankBindStatus() {
        return bankBindStatus;
    }

    public void setBankBindStatus(int bankBindStatus) {
        this.bankBindStatus = bankBindStatus;
    }

    /**
     * Only 1 is described as needing a signature, and an unset flag reads 0.
     */
    public int getIsNeedSign() {
        return isNeedSign;
    }

    public void setIsNeedSign(int isNeedSign) {
        this.isNeedSign = isNeedSign;
    }

    public int getIsNeedAuthorization() {
        return isNeedAuthorization;
    }

    public void setIsNeedAuthorization(int isNeedAuthorization) {
        this.isNeedAuthorization = isNeedAuthorization;
    }
}
