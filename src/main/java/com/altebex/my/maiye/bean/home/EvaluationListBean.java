package com.altebex.my.maiye.bean.home;

import java.util.List;

/** The review categories (DYNAMIC_CATEGORY): each a name and the number that selects its list. */
public class EvaluationListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        private Integer num;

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
