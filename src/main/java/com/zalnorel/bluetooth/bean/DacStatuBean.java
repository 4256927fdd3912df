package com.zalnorel.bluetooth.bean;

import java.util.List;

/**
 * Reply to "getDacInfo", the DAC's status polled by the home screen.
 */
public class DacStatuBean {

    /** firmware version */
    private String ve;
    /** language */
    private String la;
    private String model;
    /** 1 when the headphone output may be chosen */
    private int hp;
    private VolumeBean volume;
    /** output */
    private OtBean ot;
    /** source input */
    private SiBean si;
    /** audio format */
    private AfBean af;
    private BleBean ble;
    private PlayBean play;

    public String getVe() {
        return ve;
    }

    public String getLa() {
        return la;
    }

    public String getModel() {
        return model;
    }

    public int getHp() {
        return hp;
    }

    public VolumeBean getVolume() {
        return volume;
    }

    public OtBean getOt() {
        return ot;
    }

    public SiBean getSi() {
        return si;
    }

    public AfBean getAf() {
        return af;
    }

    public BleBean getBle() {
        return ble;
    }

    public PlayBean getPlay() {
        return play;
    }

    /**
     * volume of max in steps of st; metu 1 = muted; dt the text the DAC shows; nm the steps above
     * the original level (0 when the DAC has none).
     */
    public static class VolumeBean {
        private int volume;
        private int max;
        private int st;
        private int nm;
        private int metu;
        private String dt;

        public int getVolume() {
            return volume;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

        public int getMax() {
            return max;
        }

        public int getSt() {
            return st;
        }

        public int getNm() {
            return nm;
        }

        public int getMetu() {
            return metu;
        }

        public String getDt() {
            return dt;
        }
    }

    /**
     * op: the selected output; icons: names of the status images (image URL + name + ".png").
     */
    public static class OtBean {
        private int op;
        private List<String> icons;

        public int getOp() {
            return op;
        }

        public List<String> getIcons() {
            return icons;
        }
    }

    /**
     * ix: the selected input.
     */
    public static class SiBean {
        private int ix;

        public int getIx() {
            return ix;
        }
    }

    /**
     * scode: the sample rate code shown as text; mqa: 0 none, 2 blue, 3 magenta, other green.
     */
    public static class AfBean {
        private int scode;
        private int mqa;

        public int getScode() {
            return scode;
        }

        public int getMqa() {
            return mqa;
        }
    }

    /**
     * The DAC's own Bluetooth receiver: isble 1 when it is the input, con 1 when a source is
     * connected; tname its name, cname the connected source's name.
     */
    public static class BleBean {
        private int isble;
        private int con;
        private String tname;
        private String cname;

        public int getIsble() {
            return isble;
        }

        public int getCon() {
            return con;
        }

        public String getTname() {
            return tname;
        }

        public String getCname() {
            return cname;
        }
    }

    /**
     * Bluetooth playback: isen 1 when it can be controlled, p 1 when playing.
     */
    public static class PlayBean {
        private int isen;
        private int p;

        public int getIsen() {
            return isen;
        }

        public int getP() {
            return p;
        }
    }
}
