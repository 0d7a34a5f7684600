/*
 * A data holder for one function entry. It holds a key, Android and iOS names, an API path, a
 * display name, a parent id and a function type, plus a record id, a delete flag and a modify
 * time. fkey has a getter but no setter. Only code that writes the field directly can fill it, and
 * it stays null on instances built by hand.
 */
package com.daldario.dealer.model;

public class AuthFunctionModel
{
    /** 权限key, the key the user's permissions (713) name. */
    private String fkey;
    private String fandroidName;
    private String fapiPath;
    private int fid;
    private String fiosName;
    private int fisDelete;
    /**
     * A long holds timestamps like 1442391764000, which exceed the int range.
     */
    private long flastModifyTime;
    private String fname;
    /**
     * The parent id is a String while fid is an int, so linking a parent to its fid needs a
     * conversion.
     */
    private String fparentId;
    /**
     * A type code that is stored without validation.
     */
    private int ffunctionType;

    public String getFkey()
    {
        return fkey;
    }

    public String getFandroidName()
    {
        return fandroidName;
    }

    public void setFandroidName(String fandroidName)
    {
        this.fandroidName = fandroidName;
    }

    public String getFapiPath()
    {
        return fapiPath;
    }

    public void setFapiPath(String fapiPath)
    {
        this.fapiPath = fapiPath;
    }

    public int getFid()
    {
        return fid;
    }

    public void setFid(int fid)
    {
        this.fid = fid;
    }

    public String getFiosName()
    {
        return fiosName;
    }

    public void setFiosName(String fiosName)
    {
        this.fiosName = fiosName;
    }

    public int getFisDelete()
    {
        return fisDelete;
    }

    public void setFisDelete(int fisDelete)
    {
        this.fisDelete = fisDelete;
    }

    public long getFlastModifyTime()
    {
        return flastModifyTime;
    }

    public void setFlastModifyTime(long flastModifyTime)
    {
        this.flastModifyTime = flastModifyTime;
    }

    public String getFname()
    {
        return fname;
    }

    public void setFname(String fname)
    {
        this.fname = fname;
    }

    public String getFparentId()
    {
        return fparentId;
    }

    public void setFparentId(String fparentId)
    {
        this.fparentId = fparentId;
    }

    public int getFfunctionType()
    {
        return ffunctionType;
    }

    public void setFfunctionType(int ffunctionType)
    {
        this.ffunctionType = ffunctionType;
    }
}
