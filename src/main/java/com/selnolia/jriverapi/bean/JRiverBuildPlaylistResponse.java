/*
 * Maps a JRiver XML reply through Simple XML: a Response root with a Status attribute and a flat
 * run of Item children, each holding a Name attribute and text content.
 */
package com.selnolia.jriverapi.bean;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "Response",strict = false)
public class JRiverBuildPlaylistResponse {
    /**
     * Status keeps the default required flag, so parsing fails when the root has no Status
     * attribute.
     */
    @Attribute(name = "Status")
    private String status;
    /**
     * Item elements sit directly under Response with no wrapper. With required=false, items stays
     * null when none appear.
     */
    @ElementList(entry = "Item", inline=true,required = false)
    private List<Item> items;

    public String getStatus() {
        return status;
    }

    public List<Item> getItems() {
        return items;
    }

    public static class Item {

        @Attribute(name = "Name")
        private String name;

        @Text
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
