/*
 * Pairs a long-audio Category with an int icon id; the loader builds one per category and fills
 * the id from LongAudioUtils.getLongAudioCategoryDrawableId.
 */
package com.zalnorel.qqmusic.bean;

import com.tencent.qqmusic.openapisdk.model.Category;

public class CategoryExtend {
    /**
     * Whatever that lookup returned for the parent category id; it is not checked here.
     */
    private int categoryIconId;
    private Category category;

    public CategoryExtend(int categoryIconId, Category category) {
        this.categoryIconId = categoryIconId;
        this.category = category;
    }

    public int getCategoryIconId() {
        return categoryIconId;
    }

    public void setCategoryIconId(int categoryIconId) {
        this.categoryIconId = categoryIconId;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }
}
