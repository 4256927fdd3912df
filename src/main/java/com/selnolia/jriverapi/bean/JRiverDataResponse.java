/*
 * Binds a JRiver Response XML through Simple XML: an optional Status attribute, then inline Item
 * children that each carry Name and Type attributes and a text value.
 */
package com.selnolia.jriverapi.bean;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "Response", strict = false)
public class JRiverDataResponse {

    /**
     * Status is optional here, so a reply without it still parses and getStatus returns null.
     */
    @Attribute(name = "Status", required = false)
    private String status;

    /**
     * Items sit directly under the root. When none appear the list stays null, so callers must
     * null-check getItems.
     */
    @ElementList(entry = "Item", inline = true, required = false)
    private List<Item> items;

    public String getStatus() {
        return status;
    }

    public List<Item> getItems() {
        return items;
    }

    public static class Item {

        /**
         * Name and Type keep the default required flag, so an Item missing either one fails the
         * whole parse.
         */
        @Attribute(name = "Name")
        private String name;

        @Attribute(name = "Type")
        private String type;

        @Text
        private String value;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
