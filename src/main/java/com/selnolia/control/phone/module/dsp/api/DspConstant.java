package com.selnolia.control.phone.module.dsp.api;

import android.content.Context;

import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;

/**
 * Only static members. GET_DSP_CONFIG_LIST_ROOM takes five arguments in the order limit, offset,
 * isDSP, isRoom, isPEQDrc.
 */
public class DspConstant {
    /**
     * 获取DSP配置列表
     * getDSPConfigList?limit=5&offset=1&isDSP=true
     */
    public static final String GET_DSP_CONFIG_LIST = "/SelnoliaMusicControl/v2/getDSPConfigList?limit=%s&offset=%s&isDSP=%s";
    /**
     * 获取DSP配置列表
     * getDSPConfigList?limit=5&offset=1&isDSP=true&isRoom=true&isPEQDrc=true
     */
    public static final String GET_DSP_CONFIG_LIST_ROOM = "/SelnoliaMusicControl/v2/getDSPConfigList?limit=%s&offset=%s&isDSP=%s&isRoom=%s&isPEQDrc=%s";
    /**
     * 获取DSP配置支持的素材
     * /getDSPSourceInList?isDSP=true
     */
    public static final String GET_DSP_SOURCEIN_LIST = "/SelnoliaMusicControl/v2/getDSPSourceInList?isDSP=%s";
    /**
     * 保存DSP配置
     * /saveDSPConfig?dspConfig=lalal&isRight=L
     */
    public static final String SAVE_DSP_CONFIG = "/SelnoliaMusicControl/v2/saveDSPConfig?dspConfig=%s&isRight=%s";
    /**
     * 获取GEQ曲线
     * getDSPConfigXY?id=1&isOverLine=true&isRight=L
     */
    public static final String GET_DSP_CONFIG_XY = "/SelnoliaMusicControl/v2/getDSPConfigXY?id=%s&isOverLine=%s&isRight=%s";
    /**
     * 获取DSP PEQ FIR曲线
     * getDSPPEQFirXY?id=1&isRight=R
     */
    public static final String GET_DSP_PEQ_FIR_XY = "/SelnoliaMusicControl/v2/getDSPPEQFirXY?id=%s&isRight=%s";
    /**
     * 获取FIR曲线
     * getDSPFirXY?id=1&type=3
     */
    public static final String GET_DSP_FIR_XY = "/SelnoliaMusicControl/v2/getDSPFirXY?id=%s&type=%s";
    /**
     * 获取DSP Lhpf曲线
     * getDSPLHpfXY?id=1&isRight=R
     */
    public static final String GET_DSP_LHPF_XY = "/SelnoliaMusicControl/v2/getDSPLHpfXY?id=%s&isRight=%s";
    /**
     * 获取DSP 压缩曲线
     * getDSPCompressXY?id=1&isRight=L
     */
    public static final String GET_DSP_COMPRESS_XY = "/SelnoliaMusicControl/v2/getDSPCompressXY?id=%s&isRight=%s";
    /**
     * 获取GEQ滤波器列表
     * getDSPGEQFilterList?isDSP=true
     */
    public static final String GET_DSP_GEQ_FILTER_LIST = "/SelnoliaMusicControl/v2/getDSPGEQFilterList?isDSP=%s";
    /**
     * 获取DSP提示
     * getDSPTip?type=1
     */
    public static final String GET_DSP_TIP = "/SelnoliaMusicControl/v2/getDSPTip?type=%s";

    /**
     * 新增DSP配置
     * addDSPConfig?isDSP=true&name=lllllllll
     */
    public static final String ADD_DSP_CONFIG = "/SelnoliaMusicControl/v2/addDSPConfig?isDSP=%s&name=%s";
    /**
     * DSP 改变延迟值
     * changeDSPDelayValue?id=1&type=1&value=1&isEdit=true
     */
    public static final String CHANGE_DSP_DELAY_VALUE = "/SelnoliaMusicControl/v2/changeDSPDelayValue?id=%s&type=%s&value=%s&isEdit=%s";
    /**
     * DSP 导入FIR文件
     * importDSPFir?id=1&path=/data/fir.txt&type=1
     */
    public static final String IMPORT_DSP_FIR = "/SelnoliaMusicControl/v2/importDSPFir?id=%s&path=%s&type=%s";
    /**
     * DSP 设置输入素材
     * setDSPSource?id=1&sourceType=1&enable=true&eqId=1
     */
    public static final String SET_DSP_SOURCE = "/SelnoliaMusicControl/v2/setDSPSource?id=%s&sourceType=%s&enable=%s&eqId=%s";
    /**
     * 获取当前使用DSP
     * getDSPCurrentSource?isDSP=true
     */
    public static final String GET_DSP_CURRENT_SOURCE = "/SelnoliaMusicControl/v2/getDSPCurrentSource?isDSP=%s";

    /**
     * 重置DSP
     * resetDSP?id=1&type=1&isRight=L
     */
    public static final String RESET_DSP = "/SelnoliaMusicControl/v2/resetDSP?id=%s&type=%s&isRight=%s";
    /**
     * 重命名DSP配置名称
     * renameDSPConfig?id=7&name=lllllllll
     */
    public static final String RENAME_DSP_CONFIG = "/SelnoliaMusicControl/v2/renameDSPConfig?id=%s&name=%s";

    /**
     * 删除DSP配置
     * deleteDSPConfig?id=7
     */
    public static final String DELETE_DSP_CONFIG = "/SelnoliaMusicControl/v2/deleteDSPConfig?id=%s";

    /**
     * 获取DSP配置
     */
    public static final String GET_DSP_CONFIG = "/SelnoliaMusicControl/v2/getDSPConfig?id=%s";

    /**
     * 获取DSP品牌预设列表
     */
    public static final String GET_DSP_PRESET_LIST = "/ZidooMusicControl/v2/getDSPPresetList";
    /**
     * 获取响度补偿曲线
     */
    public static final String GET_DSP_LOUDNESS = "/ZidooMusicControl/v2/getDSPLoudnessList";
    /**
     * 设置DSP品牌预设
     */
    public static final String SET_DSP_PRESET_EQ = "/SelnoliaMusicControl/v2/setDSPPresetEQ?id=%s&isPeq=%s&type=%s&isRight=%s";
    /**
     * 获取DSP OEM预设列表
     */
    public static final String GET_DSP_OEM_PRESET_LIST = "/ZidooMusicControl/v2/getDSPOEMPresetList";
    /**
     * 设置DSP OEM预设
     */
    public static final String SET_DSP_PRESET_OEM_EQ = "/SelnoliaMusicControl/v2/setDSPPresetOEMEQ?id=%s&type=%s";

    /**
     * Returns the base URL for the device held by the application, or an empty string when no
     * device is set.
     */
    public static String getServiceUrl(Context context) {
        // The application context must be an App, or this cast throws ClassCastException.
        ZcpDevice zcpDevice = ((App) context.getApplicationContext()).getDevice();
        if (zcpDevice != null) {
            return String.format("http://%s:%s", zcpDevice.getHost(), zcpDevice.getPort());
        }
        return "";
    }
}
