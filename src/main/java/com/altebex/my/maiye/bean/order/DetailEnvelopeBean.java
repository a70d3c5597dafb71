/*
 * Plain holder for one record with ids, an amount and a used amount, a name, a status, an expiry
 * in two forms and a validity flag, plus an isCheck flag that, unlike the rest, is
 * package-private.
 */
package com.altebex.my.maiye.bean.order;

public class DetailEnvelopeBean {

    /**
     * isCheck is a primitive that defaults to false, and its accessors isCheck() and setCheck()
     * expose it as the bean property "check".
     */
    boolean isCheck;

    private Integer configId;
    private String expireTime;
    /**
     * expireTimeMills and expireTime are stored separately; setting one never updates the other,
     * so the two can disagree.
     */
    private Long expireTimeMills;
    private Integer id;
    private Boolean isValidity;
    private Double money;
    private String name;
    private Integer status;
    private Double useMoney;

    public Integer getConfigId() {
        return configId;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public Long getExpireTimeMills() {
        return expireTimeMills;
    }

    public Integer getId() {
        return id;
    }

    public Double getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public Integer getStatus() {
        return status;
    }

    public Double getUseMoney() {
        return useMoney;
    }

    /**
     * The getValidity and setValidity pair names the property "validity"; the Boolean may be null,
     * and unboxing it in a condition then throws NullPointerException.
     */
    public Boolean getValidity() {
        return isValidity;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setConfigId(Integer configId) {
        this.configId = configId;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setExpireTimeMills(Long expireTimeMills) {
        this.expireTimeMills = expireTimeMills;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUseMoney(Double useMoney) {
        this.useMoney = useMoney;
    }

    public void setValidity(Boolean validity) {
        isValidity = validity;
    }
}
