package com.zalnorel.spreaker.common.vo;

import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreakerapi.bean.Category;

/**
 * Row state for one category: the title shown and the category it opens.
 */
public class CategoryVo extends SpreakerItemVo {
    private String title;
    private Category category;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }
}
