/*
 * Describes one row of the xUtils table t_PathDefine. Each row pairs a page or function with
 * Android and iOS class names and a path. It also has one integer column for each login and
 * certification state of each app edition. Values are only stored and returned here; how callers
 * interpret the per-state integers is not decided in this class.
 */
package com.daldario.dealer.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "t_PathDefine")
public class TPathDefine {
    /**
     * The key comes from the data, not the database, because autoGen is false; objects never given
     * an id all carry 0.
     */
    @Column(name = "id", isId = true, autoGen = false)
    private int id;  //主键
    @Column(name = "andriodName")
    private String andriodName;//安卓类名
    @Column(name = "iosName")
    private String iosName;//ios类名
    @Column(name = "meaning")
    private String meaning;//页面或功能的含义
    /**
     * definePath and path are two separate columns with the same comment; the class keeps them
     * independent and never copies one into the other.
     */
    @Column(name = "definePath")
    private String definePath;//路径定义
    @Column(name = "path")
    private String path;//路径定义
    /**
     * This column and the six after it each hold one int per user state; the class applies no
     * range check and no default beyond Java's 0 for an unset field.
     */
    @Column(name = "nonLogin")
    private int nonLogin;//未登入
    @Column(name = "carDealerCredited")
    private int carDealerCredited;//车商版已认证
    @Column(name = "carDealerNonCredited")
    private int carDealerNonCredited;//车商版未认证
    @Column(name = "clientManagerCredited")
    private int clientManagerCredited;//客户经理版已认证
    @Column(name = "clientManagerNonCredited")
    private int clientManagerNonCredited;//客户经理版未认证
    @Column(name = "parterCredited")
    private int parterCredited;//合伙人版已认证
    @Column(name = "parterNonCredited")
    private int parterNonCredited;//合伙人版未认证
    /**
     * This is another int column mapped the same way; an object that never had it set holds 0.
     */
    @Column(name = "noConfirm")
    private int noConfirm;

    public int getNoConfirm() {
        return noConfirm;
    }

    public void setNoConfirm(int noConfirm) {
        this.noConfirm = noConfirm;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAndriodName() {
        return andriodName;
    }

    public void setAndriodName(String andriodName) {
        this.andriodName = andriodName;
    }

    public String getIosName() {
        return iosName;
    }

    public void setIosName(String iosName) {
        this.iosName = iosName;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public String getDefinePath() {
        return definePath;
    }

    public void setDefinePath(String definePath) {
        this.definePath = definePath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getNonLogin() {
        return nonLogin;
    }

    public void setNonLogin(int nonLogin) {
        this.nonLogin = nonLogin;
    }

    public int getCarDealerCredited() {
        return carDealerCredited;
    }

    public void setCarDealerCredited(int carDealerCredited) {
        this.carDealerCredited = carDealerCredited;
    }

    public int getCarDealerNonCredited() {
        return carDealerNonCredited;
    }

    public void setCarDealerNonCredited(int carDealerNonCredited) {
        this.carDealerNonCredited = carDealerNonCredited;
    }

    public int getClientManagerCredited() {
        return clientManagerCredited;
    }

    public void setClientManagerCredited(int clientManagerCredited) {
        this.clientManagerCredited = clientManagerCredited;
    }

    public int getClientManagerNonCredited() {
        return clientManagerNonCredited;
    }

    public void setClientManagerNonCredited(int clientManagerNonCredited) {
        this.clientManagerNonCredited = clientManagerNonCredited;
    }

    public int getParterCredited() {
        return parterCredited;
    }

    public void setParterCredited(int parterCredited) {
        this.parterCredited = parterCredited;
    }

    public int getParterNonCredited() {
        return parterNonCredited;
    }

    public void setParterNonCredited(int parterNonCredited) {
        this.parterNonCredited = parterNonCredited;
    }
    /**
     * This no-argument constructor is the only one, so every field starts at null or 0 until a
     * setter or the ORM fills it.
     */
    public TPathDefine() {
    }
}
