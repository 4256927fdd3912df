package com.zalnorel.tuneinapi.bean.vo;

import com.google.gson.annotations.SerializedName;
import com.zalnorel.tuneinapi.bean.ChildrenDTO;
import com.zalnorel.tuneinapi.bean.PagingDTO;
import java.io.Serializable;
import java.util.List;

/**
 * One page of a long list: its header, its entries and the link to the next page.
 */
public class CategoryMoreVo implements Serializable {
    @SerializedName("Header")
    private HeaderDTO header;
    @SerializedName("Items")
    private List<ChildrenDTO> items;
    @SerializedName("Paging")
    private PagingDTO paging;

    public static class HeaderDTO implements Serializable {
        @SerializedName("Title")
        private String title;
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
    }

    public HeaderDTO getHeader() {
        return header;
    }

    public void setHeader(HeaderDTO header) {
        this.header = header;
    }

    public List<ChildrenDTO> getItems() {
        return items;
    }

    public void setItems(List<ChildrenDTO> items) {
        this.items = items;
    }

    public PagingDTO getPaging() {
        return paging;
    }

    public void setPaging(PagingDTO paging) {
        this.paging = paging;
    }
}
