/*
 * View-all entry whose view type the caller supplies, such as VIEW_TYPE_VIEW_ALL_ARTIST.
 */
package com.selnolia.control.phone.module.favorite.adapter.vo;

public class FavoriteViewAllVo extends FavoriteVo {

    public FavoriteViewAllVo(int viewType) {
        super();
        this.viewType = viewType;
    }

}
