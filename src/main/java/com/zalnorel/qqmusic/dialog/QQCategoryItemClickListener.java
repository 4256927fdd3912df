/*
 * Generic item-click callback that passes the clicked entity, its whole list and its position.
 */
package com.zalnorel.qqmusic.dialog;

import java.util.List;

public interface QQCategoryItemClickListener<T> {
    void onCategoryItemClick(T entity, List<T>entities, int position);
}
