package com.selnolia.control.phone.module.control;

import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class SourceInBean implements Serializable {
    private int inputIndex;
    private List<SourceInBean.InputDataBean> inputData;
    private List<SourceInBean.OutputDataBean> outputData;
    private boolean supportHideInput;
    private int outputIndex;
    private SourceInBean.InputsettingBean inputsetting;
    private SourceInBean.SubwooferSettingBean subwooferSetting;
    private SourceInBean.OutputInfoBean outputInfo;
    private String hideInputTag;

    public int getInputIndex() {
        return inputIndex;
    }

    public void setInputIndex(int inputIndex) {
        this.inputIndex = inputIndex;
    }

    public List<SourceInBean.InputDataBean> getInputData() {
        return inputData;
    }

    public void setInputData(List<SourceInBean.InputDataBean> inputData) {
        this.inputData = inputData;
    }

    public List<SourceInBean.OutputDataBean> getOutputData() {
        return outputData;
    }

    public void setOutputData(List<SourceInBean.OutputDataBean> outputData) {
        this.outputData = outputData;
    }

    public boolean isSupportHideInput() {
        return supportHideInput;
    }

    public void setSupportHideInput(boolean supportHideInput) {
        this.supportHideInput = supportHideInput;
    }

    public int getOutputIndex() {
        return outputIndex;
    }

    public void setOutputIndex(int outputIndex) {
        this.outputIndex = outputIndex;
    }

    public SourceInBean.InputsettingBean getInputsetting() {
        return inputsetting;
    }

    public void setInputsetting(SourceInBean.InputsettingBean inputsetting) {
        this.inputsetting = inputsetting;
    }

    public SourceInBean.SubwooferSettingBean getSubwooferSetting() {
        return subwooferSetting;
    }

    public void setSubwooferSetting(SourceInBean.SubwooferSettingBean subwooferSetting) {
        this.subwooferSetting = subwooferSetting;
    }

    public SourceInBean.OutputInfoBean getOutputInfo() {
        return outputInfo;
    }

    public void setOutputInfo(SourceInBean.OutputInfoBean outputInfo) {
        this.outputInfo = outputInfo;
    }

    public String getHideInputTag() {
        return hideInputTag;
    }

    public void setHideInputTag(String hideInputTag) {
        this.hideInputTag = hideInputTag;
    }

    public static class InputDataBean implements Serializable {
        private String tag;
        private String icon;
        private String selecticon;
        private String name;
        private boolean edit;
        private boolean checked;
        private String historyName;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getSelecticon() {
            return selecticon;
        }

        public void setSelecticon(String selecticon) {
            this.selecticon = selecticon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isEdit() {
            return edit;
        }

        public void setEdit(boolean edit) {
            this.edit = edit;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getHistoryName() {
            return historyName;
        }

        public void setHistoryName(String historyName) {
            this.historyName = historyName;
        }
    }

    public static class InputsettingBean implements Serializable {
        private String setUrl;
        private String name;
        private String info;
        private String subtile;

        public String getSetUrl() {
            return setUrl;
        }

        public void setSetUrl(String setUrl) {
            this.setUrl = setUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getSubtile() {
            return subtile;
        }

        public void setSubtile(String subtile) {
            this.subtile = subtile;
        }
    }

    public static class OutputDataBean implements Serializable {
        private String tag;
        private boolean enable;
        private String icon;
        private String selecticon;
        private String name;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getSelecticon() {
            return selecticon;
        }

        public void setSelecticon(String selecticon) {
            this.selecticon = selecticon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class OutputInfoBean implements Serializable {
        private boolean isConnect;
        private List<SourceInBean.OutputInfoBean.InputListBean> infolist;
        private String name;
        private String vidPid;
        private String format;
        private String sampleRate;
        private String setUrl;
        private String title;

        public boolean isIsConnect() {
            return isConnect;
        }

        public void setIsConnect(boolean isConnect) {
            this.isConnect = isConnect;
        }

        public List<SourceInBean.OutputInfoBean.InputListBean> getInfolist() {
            return infolist;
        }

        public void setInfolist(List<SourceInBean.OutputInfoBean.InputListBean> infolist) {
            this.infolist = infolist;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVidPid() {
            return vidPid;
        }

        public void setVidPid(String vidPid) {
            this.vidPid = vidPid;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public String getSampleRate() {
            return sampleRate;
        }

        public void setSampleRate(String sampleRate) {
            this.sampleRate = sampleRate;
        }

        public String getSetUrl() {
            return setUrl;
        }

        public void setSetUrl(String setUrl) {
            this.setUrl = setUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public static class InputListBean implements Serializable {
            private String title;
            private String value;
            private String setUrl;
            private String urlTitle;
            private int option;

            public InputListBean() {
            }

            public InputListBean(String title, String value) {
                this.title = title;
                this.value = value;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getSetUrl() {
                return setUrl;
            }

            public void setSetUrl(String setUrl) {
                this.setUrl = setUrl;
            }

            public String getUrlTitle() {
                return urlTitle;
            }

            public void setUrlTitle(String urlTitle) {
                this.urlTitle = urlTitle;
            }

            public int getOption() {
                return option;
            }

            public void setOption(int option) {
                this.option = option;
            }
        }
    }

    public static class SubwooferSettingBean implements Serializable {
        private int statusX;
        private String name;
        private String setUrl;

        public int getStatusX() {
            return statusX;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSetUrl() {
            return setUrl;
        }

        public void setSetUrl(String setUrl) {
            this.setUrl = setUrl;
        }
    }
}
