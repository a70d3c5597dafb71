package com.altebex.my.maiye.bean.home;

import java.io.Serializable;
import java.util.List;

/** The review categories (DYNAMIC_CATEGORY): each a name and the number that selects its list. */
public class EvaluationListBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String name;
        private Integer num;
        /** The category's page code, reported with a tab click (model_main_page). */
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getNum() {
            return num;
        }

        public void setNum(Integer num) {
            this.num = num;
        }
    }
}
