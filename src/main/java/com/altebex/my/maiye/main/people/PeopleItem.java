/*
 * Holds one row that fastjson parses from the list response, plus three labels and a tip that the
 * list screen copies onto every row from top-level fields.
 */
package com.altebex.my.maiye.main.people;

public class PeopleItem {
    private Badge badge;
    private String fxId;
    
    public Badge getBadge() { return badge; }
    public String getFxId() { return fxId; }
    public void setFxId(String fxId) { this.fxId = fxId; }
    /**
     * Passed as the id extra when the detail screen opens.
     */
    private String id; // 用于详情页加载
    private String label1;
    private String label2;
    private String label3;
    private String tip;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    
    public void setLabel1(String label1) {
        this.label1 = label1;
    }

    public void setLabel2(String label2) {
        this.label2 = label2;
    }

    public void setLabel3(String label3) {
        this.label3 = label3;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public static class Badge {

    }
}
