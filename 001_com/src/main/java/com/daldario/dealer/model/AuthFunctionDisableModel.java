/*
 * A plain data holder that links a function id to a customer id, together with a record id, a
 * delete flag and a last-modify time. It has getters and setters only, with no checks.
 */
package com.daldario.dealer.model;

public class AuthFunctionDisableModel
{
    private int fauthFunctionId;
    private int fcustId;
    private int fid;
    /**
     * Stored as an int flag with no range check.
     */
    private int fisDelete;
    /**
     * A long holds timestamps like 1442391764000, which exceed the int range.
     */
    private long flastModifyTime;

    public int getFauthFunctionId()
    {
        return fauthFunctionId;
    }

    public void setFauthFunctionId(int fauthFunctionId)
    {
        this.fauthFunctionId = fauthFunctionId;
    }

    public int getFcustId()
    {
        return fcustId;
    }

    public void setFcustId(int fcustId)
    {
        this.fcustId = fcustId;
    }

    public int getFid()
    {
        return fid;
    }

    public void setFid(int fid)
    {
        this.fid = fid;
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
}
