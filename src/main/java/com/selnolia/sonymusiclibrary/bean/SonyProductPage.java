package com.selnolia.sonymusiclibrary.bean;

import java.io.Serializable;
import java.util.List;

/** membership/products' body: the membership grades with their Android products, and the page's note. */
public class SonyProductPage implements Serializable {
    private List<Item> items;
    private Remark remark;

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public Remark getRemark() {
        return remark;
    }

    public void setRemark(Remark remark) {
        this.remark = remark;
    }

    /** A membership grade and its products. */
    public static class Item implements Serializable {
        private Integer grade;
        private String name;
        private boolean check;
        private List<Androidproduct> androidproducts;

        public Integer getGrade() {
            return grade;
        }

        public void setGrade(Integer grade) {
            this.grade = grade;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public List<Androidproduct> getAndroidproducts() {
            return androidproducts;
        }

        public void setAndroidproducts(List<Androidproduct> androidproducts) {
            this.androidproducts = androidproducts;
        }

    }

    /** A product to buy. */
    public static class Androidproduct implements Serializable {
        private int productId;
        private String name;
        private String price;
        private String discountPrice;
        private String description;

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

    }

    /** The page's note and the page it links to. */
    public static class Remark implements Serializable {
        private String title;
        private String pageUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
        }

    }

}
