package com.zalnorel.mylibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The login options of an online service: the OAuth buttons, a QR code and the form.
 */
public class TidalLoginBean extends BaseBean {
    private OauthBean oauth;
    private QrBean qr;
    private OnlineRootBean.FormBean form;

    public OauthBean getOauth() {
        return oauth;
    }

    public void setOauth(OauthBean oauth) {
        this.oauth = oauth;
    }

    public QrBean getQr() {
        return qr;
    }

    public void setQr(QrBean qr) {
        this.qr = qr;
    }

    public OnlineRootBean.FormBean getForm() {
        return form;
    }

    public void setForm(OnlineRootBean.FormBean form) {
        this.form = form;
    }

    public static class OauthBean implements Serializable {
        private List<ButtonsBean> buttons;

        public List<ButtonsBean> getButtons() {
            return buttons;
        }

        public void setButtons(List<ButtonsBean> buttons) {
            this.buttons = buttons;
        }

        public static class ButtonsBean implements Serializable {
            private String url;
            private String type;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

        }
    }

    public static class QrBean implements Serializable {
        private List<OnlineRootBean.ImagesBean> images;

        public List<OnlineRootBean.ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<OnlineRootBean.ImagesBean> images) {
            this.images = images;
        }
    }
}
