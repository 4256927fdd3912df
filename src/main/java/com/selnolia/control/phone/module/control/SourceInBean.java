package com.selnolia.control.phone.module.control;


import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class SourceInBean implements Serializable {

    public static class InputDataBean implements Serializable {
    }

    public static class InputsettingBean implements Serializable {
    }

    public static class OutputDataBean implements Serializable {
    }

    public static class OutputInfoBean implements Serializable {

        public static class InputListBean implements Serializable {
        }
    }

    public static class SubwooferSettingBean implements Serializable {
    }
}
