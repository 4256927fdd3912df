package com.zalnorel.mylibrary.bean.rb;

import com.zalnorel.mylibrary.bean.BaseRespose;
import java.util.List;

/**
 * The tabs of the radio browser home page.
 */
public class RBHomeListBean extends BaseRespose {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        private int type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
