/*
 * Binds a JRiver tag reply through Simple XML: a required Status attribute on Response and inline
 * Item elements that carry Type, Name and SchemeID attributes plus text.
 */
package com.selnolia.jriverapi.bean;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "Response",strict = false)
public class JRiverTagResponse {

    /**
     * There is no required=false here, so a reply without Status is rejected.
     */
    @Attribute(name = "Status")
    private String status;

    /**
     * Unlike the other response beans, this list keeps Simple's default required flag, so Item
     * entries are expected to be present.
     */
    @ElementList(entry = "Item", inline=true)
    private List<Item> items;

    public String getStatus() {
        return status;
    }

    public List<Item> getItems() {
        return items;
    }

    public static class Item {

        @Attribute(name = "Type")
        private String type;

        @Attribute(name = "Name")
        private String name;

        /**
         * The field name is capitalised, but Simple matches the attribute by the explicit name
         * SchemeID, not by the field name.
         */
        @Attribute(name = "SchemeID")
        private String SchemeID;

        @Text
        private String value;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getSchemeID() {
            return SchemeID;
        }

        public String getValue() {
            return value;
        }

        /**
         * Name, value and type can be rewritten after parsing. SchemeID has no setter.
         */
        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
