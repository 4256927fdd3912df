/*
 * Holds a title and a URL string on top of BaseBean, with getters only and no setters.
 */
package com.selnolia.control.phone.module.setting.bean;

import com.selnolia.control.phone.module.setting.base.BaseBean;

public class DateItemBean extends BaseBean {
    private String title;

    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
