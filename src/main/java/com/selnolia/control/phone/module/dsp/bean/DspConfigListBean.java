/*
 * Holds a DSP configuration list as parsed from JSON by Gson: the outer object carries a status
 * string, a GeqConfig range, limit and offset integers and a list of DspConfigBean entries. Each
 * DspConfigBean stores one configuration's filter, compressor, loudness, delay and FIR settings.
 * Most settings are doubled into a Right-suffixed copy for the second channel. Filter bands are
 * AudioTunningEQListBean objects whose type is one of the TYPE_* codes declared at the bottom, and
 * isCanModifyGain and isCanModifyQ read those codes to decide which band values may be edited. The
 * classes are plain field holders with no shared state and no required call order.
 */
package com.selnolia.control.phone.module.dsp.bean;

import com.zalnorel.mylibrary.bean.BaseRespose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DspConfigListBean extends BaseRespose {

    private GeqConfig dspRange;
    /**
     * Gson writes the JSON key status into this field, so the Java name statusX and the wire name
     * differ. Renaming the field is harmless, but changing the annotation value breaks parsing of
     * the status.
     */
    @SerializedName("status")
    private String statusX;
    /**
     * limit and offset are copied straight from the response; nothing in this class checks or uses
     * them.
     */
    private int limit;
    private int offset;
    /**
     * Stays null when the JSON has no dspConfig key, because no list is created here, so callers
     * iterating it must check for null first.
     */
    private List<DspConfigBean> dspConfig;

    public GeqConfig getDspRange() {
        return dspRange;
    }

    public void setDspRange(GeqConfig dspRange) {
        this.dspRange = dspRange;
    }

    public String getStatusX() {
        return statusX;
    }

    public void setStatusX(String statusX) {
        this.statusX = statusX;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public List<DspConfigBean> getDspConfig() {
        return dspConfig;
    }

    public void setDspConfig(List<DspConfigBean> dspConfig) {
        this.dspConfig = dspConfig;
    }

    /**
     * One stored DSP configuration. Gson builds it through the implicit no-argument constructor,
     * so the field initializers below hold whenever the JSON omits those keys: the false and true
     * flags, the "0" side marker and the empty PEQ FIR lists. It implements Serializable, and so
     * do the two bean types declared inside it.
     */
    public static class DspConfigBean implements Serializable {

        /**
         * Preset selectors are kept as plain ints, with one per channel for EQ and one per channel
         * for PEQ; no range is enforced here.
         */
        private int eqPresetType;
        private int eqPresetTypeRight;
        private int peqPresetType;
        private int peqPresetTypeRight;
        /**
         * attackTime, releaseTime, biasGain and balance are doubles passed through unchanged; this
         * class does no clamping or rounding.
         */
        private double attackTime;
        private double balance;
        private double biasGain;
        /**
         * Each enable flag is independent. For example, enableEQ and enableEQRight can differ, and
         * nothing here keeps the two sides in step.
         */
        private boolean enableCompress;
        private boolean enableEQ;
        private boolean enableEQRight;
        private boolean enableFir;
        private boolean enableHpf;
        private boolean enableHpfRight;
        private boolean enableLHPF;
        private boolean enableLHPFRight;
        private boolean enableLeftFir;
        private boolean enableLpf;
        private boolean enableLpfRight;
        private boolean enableRightFir;
        private boolean enablePeqFir;
        private boolean enablePeqLeftFir;
        private boolean enablePeqRightFir;
        private boolean enableLoudness;
        private boolean enableCompressRight;
        private boolean enableGeqRight;
        /**
         * eqType and the other ints and doubles are 0 when absent from the JSON, because Java
         * zero-initializes primitive fields and Gson leaves missing keys untouched.
         */
        private int eqType;
        private double highFrequency;
        private double highFrequencyRight;
        private int id;
        /**
         * Delays are stored per side as ints, leftDelay for one channel and rightDelay for the
         * other, with no unit conversion in this class.
         */
        private int leftDelay;
        private int loudness;
        private double lowFrequency;
        private double lowFrequencyRight;
        private String name;
        private int order;
        private double releaseTime;
        private int rightDelay;
        private int type;
        private int unit;
        /**
         * createTime is a long, so values beyond int range parse without overflow.
         */
        private long createTime;


        /**
         * Gson matches fields by their Java names, so the JSON key for this flag is isOEMSTARK,
         * not OEMSTARK as the accessor names suggest. The default false stays when the key is
         * missing.
         */
        private boolean isOEMSTARK = false;
        public boolean isOEMSTARK() {
            return isOEMSTARK;
        }

        public void setOEMSTARK(boolean OEMSTARK) {
            isOEMSTARK = OEMSTARK;
        }

        private boolean enableGeq;
        public int getEqPresetType() {
            return eqPresetType;
        }

        public void setEqPresetType(int eqPresetType) {
            this.eqPresetType = eqPresetType;
        }

        public int getEqPresetTypeRight() {
            return eqPresetTypeRight;
        }

        public void setEqPresetTypeRight(int eqPresetTypeRight) {
            this.eqPresetTypeRight = eqPresetTypeRight;
        }
        public int getPeqPresetType() {
            return peqPresetType;
        }

        public void setPeqPresetType(int peqPresetType) {
            this.peqPresetType = peqPresetType;
        }

        public int getPeqPresetTypeRight() {
            return peqPresetTypeRight;
        }

        public void setPeqPresetTypeRight(int peqPresetTypeRight) {
            this.peqPresetTypeRight = peqPresetTypeRight;
        }
        /**
         * Defaults to false and, like isOEMSTARK, is keyed in JSON by its field name isHasDrcNew.
         */
        private boolean isHasDrcNew = false;
        public boolean isHasDrcNew() {
            return isHasDrcNew;
        }

        public void setHasDrcNew(boolean hasDrcNew) {
            isHasDrcNew = hasDrcNew;
        }
        public double getHighFrequencyRight() {
            return highFrequencyRight;
        }

        public void setHighFrequencyRight(double highFrequencyRight) {
            this.highFrequencyRight = highFrequencyRight;
        }

        public double getLowFrequencyRight() {
            return lowFrequencyRight;
        }

        public void setLowFrequencyRight(double lowFrequencyRight) {
            this.lowFrequencyRight = lowFrequencyRight;
        }

        public boolean isEnableHpfRight() {
            return enableHpfRight;
        }

        public void setEnableHpfRight(boolean enableHpfRight) {
            this.enableHpfRight = enableHpfRight;
        }

        public boolean isEnableLHPFRight() {
            return enableLHPFRight;
        }

        public void setEnableLHPFRight(boolean enableLHPFRight) {
            this.enableLHPFRight = enableLHPFRight;
        }

        public boolean isEnableLpfRight() {
            return enableLpfRight;
        }

        public void setEnableLpfRight(boolean enableLpfRight) {
            this.enableLpfRight = enableLpfRight;
        }

        /**
         * This is the only flag here that defaults to true, so a configuration parsed or built
         * without this key reports isDSP() as true.
         */
        private boolean isDSP = true;

        public boolean isDSP() {
            return isDSP;
        }

        public void setDSP(boolean DSP) {
            isDSP = DSP;
        }

        /**
         * Defaults to false. It is set separately from enableFir, enableLeftFir and
         * enableRightFir, and this class never ties them together.
         */
        private boolean isHasFir = false;
        public boolean isHasFir() {
            return isHasFir;
        }

        public void setHasFir(boolean hasFir) {
            isHasFir = hasFir;
        }


        /**
         * This list has no initializer, and neither does eqGeqGainBeansRight, so both are null
         * until a setter or the parsed data fills them.
         */
        private List<EQGeqGainBean> eqGeqGainBeans;

        public List<EQGeqGainBean> getEqGeqGainBeans() {
            return eqGeqGainBeans;
        }

        public void setEqGeqGainBeans(List<EQGeqGainBean> eqGeqGainBeans) {
            this.eqGeqGainBeans = eqGeqGainBeans;
        }

        public boolean isEnableGeq() {
            return enableGeq;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public void setEnableGeq(boolean enableGeq) {
            this.enableGeq = enableGeq;
        }


        public double getAttackTime() {
            return attackTime;
        }

        public void setAttackTime(double attackTime) {
            this.attackTime = attackTime;
        }

        public double getBiasGain() {
            return biasGain;
        }

        public void setBiasGain(double biasGain) {
            this.biasGain = biasGain;
        }

        public boolean isEnableCompress() {
            return enableCompress;
        }

        public void setEnableCompress(boolean enableCompress) {
            this.enableCompress = enableCompress;
        }

        public boolean isEnableEQ() {
            return enableEQ;
        }

        public void setEnableEQ(boolean enableEQ) {
            this.enableEQ = enableEQ;
        }

        public boolean isEnableFir() {
            return enableFir;
        }

        public void setEnableFir(boolean enableFir) {
            this.enableFir = enableFir;
        }

        public boolean isEnableHpf() {
            return enableHpf;
        }

        public void setEnableHpf(boolean enableHpf) {
            this.enableHpf = enableHpf;
        }

        public boolean isEnableLHPF() {
            return enableLHPF;
        }

        public void setEnableLHPF(boolean enableLHPF) {
            this.enableLHPF = enableLHPF;
        }

        public boolean isEnableLeftFir() {
            return enableLeftFir;
        }

        public void setEnableLeftFir(boolean enableLeftFir) {
            this.enableLeftFir = enableLeftFir;
        }

        public boolean isEnableLoudness() {
            return enableLoudness;
        }

        public void setEnableLoudness(boolean enableLoudness) {
            this.enableLoudness = enableLoudness;
        }

        public boolean isEnableLpf() {
            return enableLpf;
        }

        public void setEnableLpf(boolean enableLpf) {
            this.enableLpf = enableLpf;
        }

        public boolean isEnableRightFir() {
            return enableRightFir;
        }

        public void setEnableRightFir(boolean enableRightFir) {
            this.enableRightFir = enableRightFir;
        }

        public int getEqType() {
            return eqType;
        }

        public void setEqType(int eqType) {
            this.eqType = eqType;
        }

        public double getHighFrequency() {
            return highFrequency;
        }

        public void setHighFrequency(double highFrequency) {
            this.highFrequency = highFrequency;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLeftDelay() {
            return leftDelay;
        }

        public void setLeftDelay(int leftDelay) {
            this.leftDelay = leftDelay;
        }

        public int getLoudness() {
            return loudness;
        }

        public void setLoudness(int loudness) {
            this.loudness = loudness;
        }

        public double getLowFrequency() {
            return lowFrequency;
        }

        public void setLowFrequency(double lowFrequency) {
            this.lowFrequency = lowFrequency;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public double getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(double releaseTime) {
            this.releaseTime = releaseTime;
        }

        public int getRightDelay() {
            return rightDelay;
        }

        public void setRightDelay(int rightDelay) {
            this.rightDelay = rightDelay;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUnit() {
            return unit;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * These four lists start as null, unlike peqFirList and peqFirListRight below. The setters
         * store the given list reference as is, so later changes made through that reference show
         * up here.
         */
        private List<AudioThresholdRatiosBean> audioThresholdRatios;
        private List<AudioTunningEQListBean> audioTunningEQList;
        private List<AudioThresholdRatiosBean> audioThresholdRatiosRight;
        private List<AudioTunningEQListBean> audioTunningEQListRight;

        /**
         * Starts as an empty ArrayList, so a fresh object, or one parsed without this key, returns
         * an empty list. A setter call or an explicit JSON null replaces it with null.
         */
        private List<AudioTunningEQListBean> peqFirList= new ArrayList<>();
        private List<AudioTunningEQListBean> peqFirListRight= new ArrayList<>();

        public List<AudioTunningEQListBean> getPeqFirList() {
            return peqFirList;
        }

        public void setPeqFirList(List<AudioTunningEQListBean> peqFirList) {
            this.peqFirList = peqFirList;
        }

        public List<AudioTunningEQListBean> getPeqFirListRight() {
            return peqFirListRight;
        }

        public void setPeqFirListRight(List<AudioTunningEQListBean> peqFirListRight) {
            this.peqFirListRight = peqFirListRight;
        }

        public boolean isEnablePeqFir() {
            return enablePeqFir;
        }

        public void setEnablePeqFir(boolean enablePeqFir) {
            this.enablePeqFir = enablePeqFir;
        }

        public boolean isEnablePeqLeftFir() {
            return enablePeqLeftFir;
        }

        public void setEnablePeqLeftFir(boolean enablePeqLeftFir) {
            this.enablePeqLeftFir = enablePeqLeftFir;
        }

        public boolean isEnablePeqRightFir() {
            return enablePeqRightFir;
        }

        public void setEnablePeqRightFir(boolean enablePeqRightFir) {
            this.enablePeqRightFir = enablePeqRightFir;
        }

        public List<AudioThresholdRatiosBean> getAudioThresholdRatios() {
            return audioThresholdRatios;
        }

        public void setAudioThresholdRatios(List<AudioThresholdRatiosBean> audioThresholdRatios) {
            this.audioThresholdRatios = audioThresholdRatios;
        }

        public List<AudioTunningEQListBean> getAudioTunningEQList() {
            return audioTunningEQList;
        }

        public void setAudioTunningEQList(List<AudioTunningEQListBean> audioTunningEQList) {
            this.audioTunningEQList = audioTunningEQList;
        }

        /**
         * settingType is stored as given; this class attaches no meaning to its values.
         */
        private int settingType;

        public int getSettingType() {
            return settingType;
        }

        public void setSettingType(int settingType) {
            this.settingType = settingType;
        }

        public List<AudioTunningEQListBean> getAudioTunningEQListRight() {
            return audioTunningEQListRight;
        }

        public void setAudioTunningEQListRight(List<AudioTunningEQListBean> audioTunningEQListRight) {
            this.audioTunningEQListRight = audioTunningEQListRight;
        }

        /**
         * Side marker stored as a string that defaults to "0"; only the exact text "1" counts as
         * the right side. It must stay non-null, because isRight() calls equals on it.
         */
        private String isRight = "0";

        public String getIsRight() {
            return isRight;
        }

        /**
         * Compares the stored text to "1": "1" gives true, while "0", "01" and "true" all give
         * false.
         */
        public boolean isRight() {
            return isRight.equals("1");
        }

        public void setIsRight(String isRight) {
            this.isRight = isRight;
        }

        private List<EQGeqGainBean> eqGeqGainBeansRight;

        public void setEqGeqGainBeansRight(List<EQGeqGainBean> eqGeqGainBeansRight) {
            this.eqGeqGainBeansRight = eqGeqGainBeansRight;
        }

        public List<EQGeqGainBean> getEqGeqGainBeansRight() {
            return eqGeqGainBeansRight;
        }

        public boolean isEnableEQRight() {
            return enableEQRight;
        }

        public boolean isEnableCompressRight() {
            return enableCompressRight;
        }

        public boolean isEnableGeqRight() {
            return enableGeqRight;
        }

        public void setEnableCompressRight(boolean enableCompressRight) {
            this.enableCompressRight = enableCompressRight;
        }

        public void setEnableEQRight(boolean enableEQRight) {
            this.enableEQRight = enableEQRight;
        }

        public void setEnableGeqRight(boolean enableGeqRight) {
            this.enableGeqRight = enableGeqRight;
        }

        /**
         * Right-side counterpart of loudness, also an int that defaults to 0.
         */
        private int loudnessRight;

        public int getLoudnessRight() {
            return loudnessRight;
        }

        public void setLoudnessRight(int loudnessRight) {
            this.loudnessRight = loudnessRight;
        }

        public List<AudioThresholdRatiosBean> getAudioThresholdRatiosRight() {
            return audioThresholdRatiosRight;
        }

        public void setAudioThresholdRatiosRight(List<AudioThresholdRatiosBean> audioThresholdRatiosRight) {
            this.audioThresholdRatiosRight = audioThresholdRatiosRight;
        }

        /**
         * One filter band holding fc, gain, q, bw, bypass and volume values plus a type code
         * compared against the outer TYPE_* constants. The two isCanModify methods decide
         * editability from that code alone.
         */
        public static class AudioTunningEQListBean implements Serializable {

            private int bw;
            private boolean bypass;
            private double fc;
            private double gain;
            private double q;
            private int type;
            private int volume;

            public int getBw() {
                return bw;
            }

            public void setBw(int bw) {
                this.bw = bw;
            }

            public boolean isBypass() {
                return bypass;
            }

            public void setBypass(boolean bypass) {
                this.bypass = bypass;
            }

            public double getFc() {
                return fc;
            }

            public void setFc(double fc) {
                this.fc = fc;
            }

            public double getGain() {
                return gain;
            }

            public void setGain(double gain) {
                this.gain = gain;
            }

            public double getQ() {
                return q;
            }

            public void setQ(double q) {
                this.q = q;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getVolume() {
                return volume;
            }

            public void setVolume(int volume) {
                this.volume = volume;
            }

            /**
             * Returns false for types 1, 2, 3, 4, 5, 10 and 11 and true for every other value,
             * including 6 to 9, 12 to 14 and codes outside 1 to 14 such as the default 0. For
             * example, a band with type 6 (TYPE_PEAK) gives true, and one with type 2
             * (TYPE_LOWPASS) gives false.
             */
            public boolean isCanModifyGain() {
                int type = this.type;
                return  type != TYPE_THRU && type != TYPE_LOWPASS && type != TYPE_HIGHPASS
                        && type != TYPE_BANDPASS && type != TYPE_NOTCH && type !=TYPE_1ST_LPF && type !=TYPE_1ST_HPF;
            }

            /**
             * Returns false for types 1, 10, 11, 12 and 13 and true otherwise. The two exclusion
             * lists differ, so type 12 allows gain but not Q, and type 2 allows Q but not gain.
             */
            public boolean isCanModifyQ() {
                int type = this.type;
                return  type != TYPE_THRU && type != TYPE_1ST_LPF
                        && type !=TYPE_1ST_HPF && type != TYPE_1STSHL && type != TYPE_1STSHH;
            }
        }

        /**
         * A threshold and ratio pair used in the threshold-ratio lists. Its only constructor takes
         * threshold first and ratio second, the reverse of the field order, so swapped arguments
         * still compile. Because it has no no-argument constructor, Gson creates it without
         * running a constructor and fills both public fields directly.
         */
        public static class AudioThresholdRatiosBean implements Serializable {
            public AudioThresholdRatiosBean(double threshold, double ratio) {
                this.threshold = threshold;
                this.ratio = ratio;
            }

            public double ratio;
            public double threshold;

            public double getRatio() {
                return ratio;
            }

            public void setRatio(double ratio) {
                this.ratio = ratio;
            }

            public double getThreshold() {
                return threshold;
            }

            public void setThreshold(double threshold) {
                this.threshold = threshold;
            }
        }
    }



    /**
     * Filter type codes read by isCanModifyGain and isCanModifyQ. They are compared as plain ints,
     * so renumbering a constant changes how already stored band types are treated.
     */
    public static final int TYPE_THRU = 1;
    public static final int TYPE_LOWPASS = 2;
    public static final int TYPE_HIGHPASS = 3;
    public static final int TYPE_BANDPASS = 4;
    public static final int TYPE_NOTCH = 5;
    public static final int TYPE_PEAK = 6;
    public static final int TYPE_LOWSHELF = 7;
    public static final int TYPE_HIGHSHELF = 8;
    public static final int TYPE_ALLPASS = 9;
    public static final int TYPE_1ST_LPF = 10;
    public static final int TYPE_1ST_HPF = 11;
    public static final int TYPE_1STSHL = 12;
    public static final int TYPE_1STSHH = 13;
    public static final int TYPE_1STAPF = 14;
}
