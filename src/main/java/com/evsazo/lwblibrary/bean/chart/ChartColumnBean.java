package com.evsazo.lwblibrary.bean.chart;

/**
 * One bar of the earnings chart: its day (or day range) and the income of it.
 */
public class ChartColumnBean {

    private String day;
    private String incomeAmount;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getIncomeAmount() {
        return incomeAmount;
    }

    public void setIncomeAmount(String incomeAmount) {
        this.incomeAmount = incomeAmount;
    }
}
