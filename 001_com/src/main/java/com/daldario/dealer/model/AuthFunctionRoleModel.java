/*
 * A data holder that pairs a role id with a function id, together with a record id, a delete flag
 * and a last-modify time. The field comment shows a sample record.
 */
package com.daldario.dealer.model;

public class AuthFunctionRoleModel
{
    /**
     * fisDelete : 0
     * froleId : 1
     * fauthFunctionId : 1
     * flastModifyTime : 1442391764000
     * fid : 1
     */

    private int fisDelete;
    private int froleId;
    /**
     * This is a String, although the sample value 1 is numeric and AuthFunctionDisableModel holds
     * the same field as an int. Matching ids across the two classes therefore needs a conversion.
     */
    private String fauthFunctionId;
    /**
     * A long holds values like 1442391764000, which exceed the int range.
     */
    private long flastModifyTime;
    private int fid;

    public void setFisDelete(int fisDelete)
    {
        this.fisDelete = fisDelete;
    }

    public void setFroleId(int froleId)
    {
        this.froleId = froleId;
    }

    public void setFauthFunctionId(String fauthFunctionId)
    {
        this.fauthFunctionId = fauthFunctionId;
    }

    public void setFlastModifyTime(long flastModifyTime)
    {
        this.flastModifyTime = flastModifyTime;
    }

    public int getFisDelete()
    {
        return fisDelete;
    }

    public int getFroleId()
    {
        return froleId;
    }

    public String getFauthFunctionId()
    {
        return fauthFunctionId;
    }

    public long getFlastModifyTime()
    {
        return flastModifyTime;
    }

    public int getFid()
    {
        return fid;
    }

    public void setFid(int fid)
    {
        this.fid = fid;
    }
}
