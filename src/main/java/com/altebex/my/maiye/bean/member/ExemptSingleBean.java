/*
 * Holds an id and a selector flag; the flag starts false until setSelector changes it.
 */
package com.altebex.my.maiye.bean.member;

public class ExemptSingleBean {
    private String id;
    private boolean selector = false;

    public String getId() {
        return id;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }
}
