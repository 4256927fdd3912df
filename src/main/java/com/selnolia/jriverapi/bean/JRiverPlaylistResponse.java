/*
 * Binds a JRiver playlist listing through Simple XML: an optional Status on the Response root and
 * inline Item elements, each with Name, Type and PlaylistID attributes and a text value.
 */
package com.selnolia.jriverapi.bean;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "Response",strict = false)
public class JRiverPlaylistResponse {
    @Attribute(name = "Status", required = false)
    private String status;
    /**
     * Null rather than empty when the reply holds no Item elements.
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
        /**
         * Name, Type and PlaylistID are all required, so an Item that lacks any of them makes the
         * parse throw.
         */
        @Attribute(name = "Name")
        private String name;
        @Attribute(name = "Type")
        private String type;
        @Attribute(name = "PlaylistID")
        private String playlistID;
        @Text
        private String value;
        public String getName() {
            return name;
        }
        public String getType() {
            return type;
        }
        public String getPlaylistID() {
            return playlistID;
        }
        public String getValue() {
            return value;
        }
        /**
         * Name and value have setters, so callers can relabel an item after parsing. Type and
         * PlaylistID stay as read.
         */
        public void setName(String name) {
            this.name = name;
        }
        public void setValue(String value) {
            this.value = value;
        }
    }
}
