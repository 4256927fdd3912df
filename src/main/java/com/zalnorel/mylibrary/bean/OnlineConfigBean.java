package com.zalnorel.mylibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The online music services configured for the app (the "onlineConfig" preference): each DataBean
 * is a group, each ContentsBean one service with the models, languages and nations it is offered
 * for.
 */
public class OnlineConfigBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String name;
        private String tag;
        private boolean enble;
        private boolean isPhone;
        private List<ContentsBean> contents;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public boolean isEnble() {
            return enble;
        }

        public void setEnble(boolean enble) {
            this.enble = enble;
        }

        public boolean isIsPhone() {
            return isPhone;
        }

        public void setIsPhone(boolean isPhone) {
            this.isPhone = isPhone;
        }

        public List<ContentsBean> getContents() {
            return contents;
        }

        public void setContents(List<ContentsBean> contents) {
            this.contents = contents;
        }

        public static class ContentsBean implements Serializable {
            private String name;
            private String tag;
            private String parentTag;
            private int position;
            private boolean isTitle;
            private boolean display;
            private boolean enble;
            private boolean phone;
            private boolean androidPhone;
            private boolean modelOption;
            private boolean languageOption;
            private List<String> model;
            private List<String> language;
            private List<String> nationCode;
            private List<String> unLanguage;
            private List<String> unNationCode;
            private String id;
            private String url;
            private String baseurl;
            private String icon;
            private String topIcon;
            private String boxIcon;
            private String clientID;
            private String secretsID;
            private String redirectUrl;
            private String enkey;
            private boolean encryption;
            private boolean isNew;
            private String infoimage;
            private String mainBgicon;
            private String infoimagephone;
            private List<InfoImage> infoimagelist;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getParentTag() {
                return parentTag;
            }

            public void setParentTag(String parentTag) {
                this.parentTag = parentTag;
            }

            public boolean isTitle() {
                return isTitle;
            }

            public void setTitle(boolean isTitle) {
                this.isTitle = isTitle;
            }

            public boolean isDisplay() {
                return display;
            }

            public void setDisplay(boolean display) {
                this.display = display;
            }

            public boolean isEnble() {
                return enble;
            }

            public void setEnble(boolean enble) {
                this.enble = enble;
            }

            public boolean isPhone() {
                return phone;
            }

            public void setPhone(boolean phone) {
                this.phone = phone;
            }

            public boolean isAndroidPhone() {
                return androidPhone;
            }

            public void setAndroidPhone(boolean androidPhone) {
                this.androidPhone = androidPhone;
            }

            public boolean isModelOption() {
                return modelOption;
            }

            public void setModelOption(boolean modelOption) {
                this.modelOption = modelOption;
            }

            public boolean isLanguageOption() {
                return languageOption;
            }

            public void setLanguageOption(boolean languageOption) {
                this.languageOption = languageOption;
            }

            public List<String> getModel() {
                return model;
            }

            public void setModel(List<String> model) {
                this.model = model;
            }

            public List<String> getLanguage() {
                return language;
            }

            public void setLanguage(List<String> language) {
                this.language = language;
            }

            public List<String> getNationCode() {
                return nationCode;
            }

            public void setNationCode(List<String> nationCode) {
                this.nationCode = nationCode;
            }

            public List<String> getUnLanguage() {
                return unLanguage;
            }

            public void setUnLanguage(List<String> unLanguage) {
                this.unLanguage = unLanguage;
            }

            public List<String> getUnNationCode() {
                return unNationCode;
            }

            public void setUnNationCode(List<String> unNationCode) {
                this.unNationCode = unNationCode;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getBaseurl() {
                return baseurl;
            }

            public void setBaseurl(String baseurl) {
                this.baseurl = baseurl;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getTopIcon() {
                return topIcon;
            }

            public void setTopIcon(String topIcon) {
                this.topIcon = topIcon;
            }

            public String getBoxIcon() {
                return boxIcon;
            }

            public void setBoxIcon(String boxIcon) {
                this.boxIcon = boxIcon;
            }

            public String getClientID() {
                return clientID;
            }

            public void setClientID(String clientID) {
                this.clientID = clientID;
            }

            public String getSecretsID() {
                return secretsID;
            }

            public void setSecretsID(String secretsID) {
                this.secretsID = secretsID;
            }

            public String getRedirectUrl() {
                return redirectUrl;
            }

            public void setRedirectUrl(String redirectUrl) {
                this.redirectUrl = redirectUrl;
            }

            public String getEnkey() {
                return enkey;
            }

            public void setEnkey(String enkey) {
                this.enkey = enkey;
            }

            public boolean isEncryption() {
                return encryption;
            }

            public void setEncryption(boolean encryption) {
                this.encryption = encryption;
            }

            public boolean isNew() {
                return isNew;
            }

            public void setNew(boolean isNew) {
                this.isNew = isNew;
            }

            public String getInfoimage() {
                return infoimage;
            }

            public void setInfoimage(String infoimage) {
                this.infoimage = infoimage;
            }

            public String getMainBgicon() {
                return mainBgicon;
            }

            public void setMainBgicon(String mainBgicon) {
                this.mainBgicon = mainBgicon;
            }

            public String getInfoimagephone() {
                return infoimagephone;
            }

            public void setInfoimagephone(String infoimagephone) {
                this.infoimagephone = infoimagephone;
            }

            public List<InfoImage> getInfoimagelist() {
                return infoimagelist;
            }

            public void setInfoimagelist(List<InfoImage> infoimagelist) {
                this.infoimagelist = infoimagelist;
            }

            public ContentsBean() {
            }

            /**
             * A group title row of the service list (isTitle true) or a service row.
             */
            public ContentsBean(String name, boolean isTitle, String tag) {
                this.name = name;
                this.isTitle = isTitle;
                this.tag = tag;
            }

            /**
             * An entry of the tablet home's side menu (LandMenuManager): its menu id, label, the
             * group it sits under ("1" the device's music library, "" none) and its place in the
             * menu.
             */
            public ContentsBean(String id, String name, String parentTag, int position) {
                this.id = id;
                this.name = name;
                this.parentTag = parentTag;
                this.position = position;
            }

            public static class InfoImage implements Serializable {
                private String model;
                private String infoimage;
                private String infoimagephone;

                public String getModel() {
                    return model;
                }

                public void setModel(String model) {
                    this.model = model;
                }

                public String getInfoimage() {
                    return infoimage;
                }

                public void setInfoimage(String infoimage) {
                    this.infoimage = infoimage;
                }

                public String getInfoimagephone() {
                    return infoimagephone;
                }

                public void setInfoimagephone(String infoimagephone) {
                    this.infoimagephone = infoimagephone;
                }

            }

        }
    }
}
