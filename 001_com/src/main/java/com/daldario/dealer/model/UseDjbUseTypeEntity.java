/*
 * Plain holder of a customer id, an integer maximum deposit and a rule type string, set and read
 * through setters and getters with no checks or derived values.
 */
package com.daldario.dealer.model;

public class UseDjbUseTypeEntity {
    private int custId;
    private int maxDeposit;
    private String ruleType;

    public UseDjbUseTypeEntity() {
    }

    public void setCustId(int custId) {
        this.custId = custId;
    }

    public void setMaxDeposit(int maxDeposit) {
        this.maxDeposit = maxDeposit;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public int getCustId() {

        return custId;
    }

    public int getMaxDeposit() {
        return maxDeposit;
    }

    public String getRuleType() {
        return ruleType;
    }
}
