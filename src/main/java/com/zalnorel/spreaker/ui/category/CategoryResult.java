package com.zalnorel.spreaker.ui.category;

import com.zalnorel.spreaker.common.vo.CategoryVo;

import java.util.List;

/**
 * The sub-categories of one category.
 */
public class CategoryResult {
    private boolean success;
    private List<CategoryVo> list;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<CategoryVo> getList() {
        return list;
    }

    public void setList(List<CategoryVo> list) {
        this.list = list;
    }
}
