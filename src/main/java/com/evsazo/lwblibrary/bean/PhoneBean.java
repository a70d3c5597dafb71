/*
 * Holds what was read about the device's line: its number and two operator strings, all null until
 * set.
 */
package com.evsazo.lwblibrary.bean;

/**
 * The SIM card's line number and operator.
 */
public class PhoneBean {

    private String phoneNumber;
    /**
     * Set apart from operators; nothing here links or checks the two.
     */
    private String providerCompanyName;
    private String operators;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getProviderCompanyName() {
        return providerCompanyName;
    }

    public void setProviderCompanyName(String providerCompanyName) {
        this.providerCompanyName = providerCompanyName;
    }

    public String getOperators() {
        return operators;
    }

    public void setOperators(String operators) {
        this.operators = operators;
    }
}
