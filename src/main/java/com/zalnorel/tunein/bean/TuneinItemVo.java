package com.zalnorel.tunein.bean;

/**
 * One row of a TuneIn list. The view type tells TuneinItemAdapter which holder shows the row; each
 * holder casts the row back to its own kind with the cast methods below.
 */
public class TuneinItemVo {
    public static final int VIEW_TYPE_BANNER = 1;
    public static final int VIEW_TYPE_VERTICAL_LIST = 2;
    public static final int VIEW_TYPE_LOCATION = 3;
    public static final int VIEW_TYPE_LINK_LIST = 4;
    public static final int VIEW_TYPE_LINK = 5;
    public static final int VIEW_TYPE_HORIZONTAL_LIST = 6;
    public static final int VIEW_TYPE_SQUARE = 7;
    public static final int VIEW_TYPE_COMMON = 8;
    public static final int VIEW_TYPE_GRID = 9;
    public static final int VIEW_TYPE_SIMPLE = 10;
    public static final int VIEW_TYPE_TITLE = 11;
    public static final int VIEW_TYPE_POSTER_LIST = 12;
    public static final int VIEW_TYPE_POSTER = 13;
    public static final int VIEW_TYPE_SEE_MORE = 14;
    public static final int VIEW_TYPE_TAB = 15;
    public static final int VIEW_TYPE_HOME_TAB = 16;
    /** The grid tile of the search results and of "see more" pages. */
    public static final int VIEW_TYPE_GRID_SEARCH = 102;
    /** The list row of a station's or show's detail page. */
    public static final int VIEW_TYPE_DETAIL = 103;

    protected int viewType;
    private String id;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public BannerItemVo castBannerItemVo() {
        return (BannerItemVo) this;
    }

    public CommonItemVo castCommonItemVo() {
        return (CommonItemVo) this;
    }

    public GridItemVo castGridItemVo() {
        return (GridItemVo) this;
    }

    public HorizontalListItemVo castHorizontalListItemVo() {
        return (HorizontalListItemVo) this;
    }

    public VerticalListItemVo castVerticalListItemVo() {
        return (VerticalListItemVo) this;
    }

    public LocationItemVo castLocationItemVo() {
        return (LocationItemVo) this;
    }

    public LinkListItemVo castLinkListItemVo() {
        return (LinkListItemVo) this;
    }

    public LinkItemVo castLinkItemVo() {
        return (LinkItemVo) this;
    }

    public PosterItemVo castPosterItemVo() {
        return (PosterItemVo) this;
    }

    public PosterListItemVo castPosterListItemVo() {
        return (PosterListItemVo) this;
    }

    public SeeMoreItemVo castSeeMoreItemVo() {
        return (SeeMoreItemVo) this;
    }

    public SquareItemVo castSquareItemVo() {
        return (SquareItemVo) this;
    }

    public SimpleItemVo castSimpleItemVo() {
        return (SimpleItemVo) this;
    }

    public TitleItemVo castTitleItemVo() {
        return (TitleItemVo) this;
    }
}
