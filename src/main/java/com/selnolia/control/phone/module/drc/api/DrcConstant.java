/*
 * Holds the HTTP path templates for DRC operations. Each is a relative path whose %s slots are
 * filled by String.format in argument order. DrcApi.getRequest then puts the service URL in front,
 * since none of them starts with http. UPLOAD_FILE is shaped for DrcApi.fileRequest, which fills
 * its one slot with the isLeft flag.
 */
package com.selnolia.control.phone.module.drc.api;

public class DrcConstant {
    /**
     * Every constant except RENAME starts with this prefix.
     */
    private static final String BaseUrl = "/ZidooMusicControl/v2";
    /**
     * The whole query string goes through one %s, so the caller supplies the key=value pairs and
     * separators itself.
     */
    public static final String SETTING = BaseUrl + "/saveDrcSetting?%s";
    /**
     * String.format(START_RECORD, true, false) gives BaseUrl followed by
     * /startDrcRecord?isStereo=true&isStop=false.
     */
    public static final String START_RECORD = BaseUrl + "/startDrcRecord?isStereo=%s&isStop=%s";
    public static final String VOLUME_LISTENER = BaseUrl + "/startDrcRecordMicVolumeListener";
    public static final String TEST_FREQUENCY_RESPONSE = BaseUrl + "/testDrcFrequencyResponse?isStereo=%s&isStop=%s";
    public static final String TEST_VOLUME = BaseUrl + "/testDrcVolume?isVolumeListener=%s&isStop=%s";
    /**
     * Its single %s matches fileRequest's String.format(url, isLeft), so true yields isLeft=true.
     */
    public static final String UPLOAD_FILE = BaseUrl + "/uploadDrcRecordFile/UploadFile?isLeft=%s";
    public static final String START_RECORD_RESULT = BaseUrl + "/startGenerateRecordDrcResult";
    public static final String SET_RECORD_MIC = BaseUrl + "/setDrcRecordMic?micId=%s";
    public static final String GET_LINE_STATE = BaseUrl + "/getDrcRecordGenerateLineState";
    public static final String GET_MIC_VOLUME = BaseUrl + "/getDrcRecordMicVolume";
    public static final String GET_DRC_LINE = BaseUrl + "/getDrcGenerateLineFile?isLeft=%s&type=%s";
    public static final String SET_OUT_RANGE = BaseUrl + "/setDrcOutRange?start=%s&end=%s";
    public static final String SET_SMOOTH = BaseUrl + "/setDrcSmooth?smooth=%s&isLeft=%s";
    public static final String SET_TARGET_GAIN = BaseUrl + "/setDrcTargetGain?targetGain=%s";
    public static final String SET_VOLUME_GAIN = BaseUrl + "/setDrcVolumeGain?gain=%s";
    /**
     * Argument order is isStereo then isPEQDrc, and swapping the two booleans formats without
     * error but sends the values to the wrong parameters.
     */
    public static final String START_RESULT = BaseUrl + "/startGenerateDrcResult?isStereo=%s&isPEQDrc=%s";
    public static final String GET_DRC_STATUS = BaseUrl + "/getGenerateDrcStatus";
    public static final String SET_EXPORT_PATH = BaseUrl + "/setOutDrcDir?path=%s";
    public static final String EXPORT_FILES = BaseUrl + "/exportDrcFirFiles?path=%s";
    /**
     * Takes three values in order: eqTypeId, isStereo, isPEQDrc.
     */
    public static final String APPLY_FIR = BaseUrl + "/applyDrcFir?eqTypeId=%s&isStereo=%s&isPEQDrc=%s";
    /**
     * String.format inserts fileName and content verbatim, so a value containing & or = would
     * split into extra query parameters.
     */
    public static final String SAVE_DRC_FILE = BaseUrl + "/saveToDrcDirectory?fileName=%s&content=%s";
    public static final String RENAME_DRC_FILE = BaseUrl + "/reNameDrcCustomFile?oldName=%s&newName=%s";
    public static final String DELETE_DRC_FILE = BaseUrl + "/deleteDrcCustomFile?fileName=%s";
    /**
     * Renames and replaces content in one call, taking oldName, newName and content in that order.
     */
    public static final String EDIT_DRC_FILE = BaseUrl + "/editDrcCustomFile?oldName=%s&newName=%s&content=%s";
    public static final String VIEW_DRC_OUT_DETAIL = BaseUrl + "/viewDrcOutDetail?isStereo=%s";
    public static final String GET_DRC_CORRECTIONS =  BaseUrl + "/getDrcMicCorrectionFiles";
    public static final String SET_DRC_CORRECTIONS =  BaseUrl + "/setDrcMicCorrection?tag=%s&value=%s";
    public static final String GET_DRC_MICS =  BaseUrl + "/getDrcMics";
    public static final String GET_DRC_TARGET =  BaseUrl + "/getDrcTargetFiles";
    public static final String SET_DRC_TARGET =  BaseUrl + "/setDrcTargetFile?targetFile=%s&needReload=%s";
    public static final String GET_DRC_SETTING_CONFIG =  BaseUrl + "/getDrcSettingConfig";
    public static final String GET_SMOOTH_LIST =  BaseUrl + "/getDrcSmoothList";
    public static final String GET_EXPORT_PATH = BaseUrl + "/getOutDrcDir";
    /**
     * Unlike the rest, this path has no BaseUrl prefix and sits at the service root.
     */
    public static final String RENAME = "/rename?url=%s&name=%s";
}
