package com.selnolia.control.phone.module.poster.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class MovieCustomClass implements Serializable {
    private List<Item> array;

    public List<Item> getArray() {
        return array;
    }

    public void setArray(List<Item> array) {
        this.array = array;
    }

    public static class Item implements Serializable {
        private int id;
        private String name;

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
    }
}
