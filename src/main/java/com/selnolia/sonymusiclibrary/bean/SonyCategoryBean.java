package com.selnolia.sonymusiclibrary.bean;

import java.io.Serializable;
import java.util.List;

/** content/categories' body: the categories; an album category has genre groups of sub-categories, a playlist category its sub-categories. */
public class SonyCategoryBean implements Serializable {
    private List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    /** A category. */
    public static class Category implements Serializable {
        private int id;
        private String name;
        private String icon;
        private List<Category> subCategoryList;
        private List<Group> groupList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public List<Category> getSubCategoryList() {
            return subCategoryList;
        }

        public void setSubCategoryList(List<Category> subCategoryList) {
            this.subCategoryList = subCategoryList;
        }

        public List<Group> getGroupList() {
            return groupList;
        }

        public void setGroupList(List<Group> groupList) {
            this.groupList = groupList;
        }

    }

    /** A group of an album category. */
    public static class Group implements Serializable {
        private int id;
        private String name;
        private List<SubCategory> subCategoryList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SubCategory> getSubCategoryList() {
            return subCategoryList;
        }

        public void setSubCategoryList(List<SubCategory> subCategoryList) {
            this.subCategoryList = subCategoryList;
        }

    }

    /** A sub-category; pid is its top category. */
    public static class SubCategory implements Serializable {
        private Long id;
        private Long pid;
        private String name;
        private String icon;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Long getPid() {
            return pid;
        }

        public void setPid(Long pid) {
            this.pid = pid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

    }

}
