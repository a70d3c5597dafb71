/*
 * Groups a set of earnings figures behind plain getters and setters. Counts, ratios, rank and the
 * two add-or-sub values are ints and increase is a double, while the day browse number, day
 * income, order number and day section are Strings. So a figure of one kind may need parsing in
 * one field but not in another.
 */
package com.altebex.my.maiye.bean.lssue;

public class EarningDataBean {
    /**
     * An unset int field reads 0 and increase reads 0.0 rather than null, so a missing value
     * cannot be told apart from a real zero; the String fields read null instead.
     */
    int addOrSubDay;

    public int getAddOrSubDay() {
        return addOrSubDay;
    }

    public int getAddOrSubWeek() {
        return addOrSubWeek;
    }

    public String getBrowseNumDay() {
        return browseNumDay;
    }

    public int getBrowseRatio() {
        return browseRatio;
    }

    public int getConsultNum() {
        return consultNum;
    }

    public String getDaySection() {
        return daySection;
    }

    public int getExposureNumDay() {
        return exposureNumDay;
    }

    public int getIncomeRank() {
        return incomeRank;
    }

    public String getIncome_day() {
        return income_day;
    }

    /**
     * This returns the raw primitive double, so any rounding for display must be chosen by the
     * caller.
     */
    public double getIncrease() {
        return increase;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public int getOrderRatio() {
        return orderRatio;
    }

    public void setAddOrSubDay(int addOrSubDay) {
        this.addOrSubDay = addOrSubDay;
    }

    public void setAddOrSubWeek(int addOrSubWeek) {
        this.addOrSubWeek = addOrSubWeek;
    }

    public void setBrowseNumDay(String browseNumDay) {
        this.browseNumDay = browseNumDay;
    }

    public void setBrowseRatio(int browseRatio) {
        this.browseRatio = browseRatio;
    }

    public void setConsultNum(int consultNum) {
        this.consultNum = consultNum;
    }

    public void setDaySection(String daySection) {
        this.daySection = daySection;
    }

    public void setExposureNumDay(int exposureNumDay) {
        this.exposureNumDay = exposureNumDay;
    }

    public void setIncomeRank(int incomeRank) {
        this.incomeRank = incomeRank;
    }

    public void setIncome_day(String income_day) {
        this.income_day = income_day;
    }

    public void setIncrease(double increase) {
        this.increase = increase;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setOrderRatio(int orderRatio) {
        this.orderRatio = orderRatio;
    }

    /**
     * These fields are package-private like addOrSubDay, so code in the same package can bypass
     * the accessors.
     */
    int addOrSubWeek;
    String browseNumDay;
    int browseRatio;
    int consultNum;
    String daySection;
    int exposureNumDay;
    int incomeRank;
    String income_day;
    double increase;
    String orderNum;
    int orderRatio;

}
