package com.zalnorel.mylibrary.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * An action reply of the online service (e.g. add to playlist): the action's id path and url (from
 * OnlineRootBean) and the form fields it asks for.
 */
public class OnlineAlbumButtonBean extends OnlineRootBean {
    private List<FieldsBean> fields;

    public List<FieldsBean> getFields() {
        return fields;
    }

    public void setFields(List<FieldsBean> fields) {
        this.fields = fields;
    }

    public static class FieldsBean implements Serializable {
        private String type;
        private Object options;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Object getOptions() {
            return options;
        }

        public void setOptions(Object options) {
            this.options = options;
        }
    }

    public static class MessageBean implements Serializable {
        private String title;
        private String description;
        private String type;
        @SerializedName("id")
        private List<String> idX;
        private List<ButtonsBean> buttons;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<String> getIdX() {
            return idX;
        }

        public void setIdX(List<String> idX) {
            this.idX = idX;
        }

        public List<ButtonsBean> getButtons() {
            return buttons;
        }

        public void setButtons(List<ButtonsBean> buttons) {
            this.buttons = buttons;
        }

        public static class ButtonsBean implements Serializable {
            @SerializedName("title")
            private String titleX;
            private String url;
            @SerializedName("type")
            private String typeX;

            public String getTitleX() {
                return titleX;
            }

            public void setTitleX(String titleX) {
                this.titleX = titleX;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTypeX() {
                return typeX;
            }

            public void setTypeX(String typeX) {
                this.typeX = typeX;
            }

        }
    }
}
