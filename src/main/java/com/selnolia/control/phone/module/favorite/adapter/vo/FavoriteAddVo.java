/*
 * Favorite entry with no data, fixed to the add-item view type.
 */
package com.selnolia.control.phone.module.favorite.adapter.vo;

public class FavoriteAddVo extends FavoriteVo {

    public FavoriteAddVo() {
        super();
        viewType = VIEW_TYPE_ADD;
    }

}
