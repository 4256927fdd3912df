package com.selnolia.control.phone.module.favorite.adapter.vo;

import java.util.List;

/**
 * One group of a favourites page: its id (a FavoriteType key), title, layout type and items.
 */
public class FavoriteGroupVo {
    private String id;
    private int viewType;
    private String title;
    private boolean showMore;
    private List<FavoriteVo> itemVoList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public List<FavoriteVo> getItemVoList() {
        return itemVoList;
    }

    public void setItemVoList(List<FavoriteVo> itemVoList) {
        this.itemVoList = itemVoList;
    }
}
