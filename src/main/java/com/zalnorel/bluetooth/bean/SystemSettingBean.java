package com.zalnorel.bluetooth.bean;

import java.util.List;

/**
 * One page of the DAC's "getSettings" reply: groups of setting rows. The page and
 * total numbers are read from the raw JSON by the callers.
 */
public class SystemSettingBean {

    private List<SettingsBean> settings;

    public List<SettingsBean> getSettings() {
        return settings;
    }

    /**
     * A group of setting rows.
     */
    public static class SettingsBean {
        private List<CsettingsBean> csettings;

        public List<CsettingsBean> getCsettings() {
            return csettings;
        }

        /**
         * One row. type: 0 opens a single-choice page, 1 is a switch (sw 1 = on), 2 opens a nested
         * list, 3 the about page, 999 a title row. stitle is the current choice shown on the
         * right. The tag is the command that reads the row's page.
         */
        public static class CsettingsBean {
            private String title;
            private String tag;
            private int type;
            private int sw;
            private String stitle;

            public String getTitle() {
                return title;
            }

            public String getTag() {
                return tag;
            }

            public int getType() {
                return type;
            }

            public int getSw() {
                return sw;
            }

            public void setSw(int sw) {
                this.sw = sw;
            }

            public String getStitle() {
                return stitle;
            }

            public void setStitle(String stitle) {
                this.stitle = stitle;
            }
        }
    }
}
