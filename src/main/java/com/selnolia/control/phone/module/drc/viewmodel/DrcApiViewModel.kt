/*
 * Drives a remote DRC workflow over HTTP from the UI. Each public method builds a GET path with
 * its query values put in by String.format, sends it through the DrcApi singleton, and handles the
 * reply in an OkGo callback. There, a JSON "status" of 200 usually means success, and results are
 * published to MutableLiveData fields that screens observe. The LiveData fields are the only
 * state. Several methods share one field, so an observer cannot tell which call produced a value.
 * Calls are independent, except that uploadFile can chain into startRecordResult once the last
 * channel is uploaded.
 */
package com.selnolia.control.phone.module.drc.viewmodel

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalnorel.mylibrary.utils.JsonUtils
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.lzy.okgo.callback.AbsCallback
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.request.BaseRequest
import com.selnolia.control.phone.module.drc.api.DrcApi
import com.selnolia.control.phone.module.drc.bean.ChartData
import com.selnolia.control.phone.module.drc.bean.DrcMicsBean
import com.selnolia.control.phone.module.drc.bean.DrcStatusData
import com.selnolia.control.phone.module.drc.bean.SmoothData
import com.selnolia.control.phone.module.drc.bean.TargetData

import java.io.File
import java.net.URLEncoder

import okhttp3.Call
import okhttp3.Response
import okhttp3.ResponseBody

import org.json.JSONObject

class DrcApiViewModel : ViewModel() {
    /**
     * TAG labels every Log.d call in this class; the other constants are distinct Int codes from 0
     * to 4 and are not read by any method shown here.
     */
    companion object {
        const val TAG = "DrcApi"
        const val RECORD_LINE = 0
        const val TARGET_LINE = 1
        const val REVIEW_LINE = 2
        const val OUT_LINE = 3
        const val RECORD_LINE_F = 4
    }

    /**
     * Used by getDrcLineList to hand each ChartData straight to the caller instead of through
     * chartListData. This lets a caller fetch several lines without each result replacing the last
     * in one LiveData slot.
     */
    interface LineListener {
        fun returnLine(data: ChartData)
    }

    /**
     * Not written by any method in this class; getDrcMics fills cloudMicsLiveData instead.
     */
    val drcMicsLiveData = MutableLiveData<ArrayList<DrcMicsBean.MicsBean>?>()
    /**
     * Holds the parsed microphone list from getDrcMics, or null after a non-200 status or a
     * network error.
     */
    val cloudMicsLiveData = MutableLiveData<ArrayList<DrcMicsBean.MicsBean>?>()
    /**
     * Latest level from getMicVolume, read from the top-level "volume" key.
     */
    val volumeData = MutableLiveData<Double>()
    val listenerData = MutableLiveData<Boolean>()
    val setRecordData = MutableLiveData<Boolean>()
    /**
     * Echoes the isStop flag of the last testFrequencyResponse call that got a reply: true after a
     * stop request, false after a start.
     */
    val testSuccess = MutableLiveData<Boolean>()
    val chartListData = MutableLiveData<ChartData>()
    /**
     * Carries a string outcome from uploadFile and startRecordResult: "success", "msg error", or
     * an exception message, which may itself be null. Observers must compare the text.
     */
    val fileState = MutableLiveData<String?>()
    val drcResultData = MutableLiveData<DrcStatusData>()
    val startDrcResultData = MutableLiveData<JSONObject>()
    val smoothData = MutableLiveData<List<SmoothData.Smooth>?>()
    val targetData = MutableLiveData<List<TargetData>?>()
    /**
     * Shared by setTargetFiles, testVolume, setSmooth, setVolumeGain, setTargetGain, setOutRange,
     * saveSettings and getDrcLine failures. A true or false here does not say which request it
     * answers.
     */
    val success = MutableLiveData<Boolean>()
    /**
     * Set to true by saveSettings before its request goes out; nothing in this class sets it back.
     */
    val start = MutableLiveData<Boolean?>()
    val lineFail = MutableLiveData<String?>()
    val exportSuccess = MutableLiveData<Boolean?>()
    val applySuccess = MutableLiveData<Boolean?>()
    /**
     * Filled by both getExportPath and setExportPath, so it always holds the path most recently
     * reported by the device.
     */
    val pathData = MutableLiveData<String>()
    /**
     * True after a start request to startRecord is answered, false after a stop request.
     */
    val recordData = MutableLiveData<Boolean>()
    /**
     * Shared by saveDrcFile, editDrcFile and reNameDrcFile.
     */
    val saveSuccess = MutableLiveData<Boolean>() // 保存校正文件
    val deleteSuccess = MutableLiveData<Boolean>() // 删除校正文件

    /**
     * Fetches the microphone list and publishes it to cloudMicsLiveData.
     */
    fun getDrcMics(context: Context) {
        DrcApi.getInstance()
            .getRequest(context, "/ZidooMusicControl/v2/getDrcMics")
            .execute(object : StringCallback() {
                override fun onSuccess(s: String?, call: Call?, response: Response?) {
                    // A null body leaves cloudMicsLiveData unchanged, so observers get no callback
                    // at all in that case.
                    if (s != null) {
                        // JSONObject throws JSONException on malformed text, and getInt throws if
                        // "status" is missing, so such replies never reach either branch.
                        val jsonObject = JSONObject(s)
                        if (jsonObject.getInt("status") == 200) {
                            val json = jsonObject.getString("data")
                            // The anonymous TypeToken subclass keeps the generic element type at
                            // runtime, so Gson builds MicsBean objects rather than untyped maps.
                            val list =
                                Gson().fromJson<ArrayList<DrcMicsBean.MicsBean>>(
                                    json,
                                    object :
                                        TypeToken<ArrayList<DrcMicsBean.MicsBean>?>() {}.type
                                )
                            // Assigned with setValue, which delivers to active observers at once
                            // but is only allowed on the main thread. The other branches use
                            // postValue.
                            cloudMicsLiveData.value = list
                        } else {
                            cloudMicsLiveData.postValue(null)
                        }
                    }
                }

                override fun onError(call: Call?, response: Response?, e: Exception?) {
                    super.onError(call, response, e)
                    cloudMicsLiveData.postValue(null)
                }
            })
    }

    /**
     * 保存校正文件
     *
     * @param context Context
     * @param fileName 文件名
     * @param content 文件内容
     */
    fun saveDrcFile(
        context: Context,
        fileName: String,
        content: String
    ) {
        // Both name and content are URL-encoded as UTF-8 so spaces, '&' and '=' in them cannot
        // split the query; "my file" becomes "my+file". Any reply counts as success: the body is
        // not checked, and only a transport error posts false.
        DrcApi.getInstance()
            .getRequest(
                context,
                String.format(
                    "/SelnoliaMusicControl/v2/saveToDrcDirectory?fileName=%s&content=%s",
                    URLEncoder.encode(fileName, "UTF-8"),
                    URLEncoder.encode(content, "UTF-8")
                )
            )
            .execute(object : StringCallback() {
                override fun onSuccess(t: String?, call: Call?, response: Response?) {
                    saveSuccess.postValue(true)
                }

                override fun onError(call: Call?, response: Response?, e: Exception?) {
                    super.onError(call, response, e)
                    saveSuccess.postValue(false)
                }
            })
    }

    /**
     * 编辑校正文件
     *
     * @param context Context
     * @param oldName 旧文件名
     * @param newName 新文件名
     * @param content 文件内容
     */
    fun editDrcFile(
        context: Context,
        oldName: String,
        newName: String,
        content: String
    ) {
        // All three values are encoded for the same reason as in saveDrcFile. The result goes to
        // saveSuccess, the same field the save and rename calls use.
        DrcApi.getInstance()
            .getRequest(
                context,
                String.format(
                    "/SelnoliaMusicControl/v2/editDrcCustomFile?oldName=%s&newName=%s&content=%s",
                    URLEncoder.encode(oldName, "UTF-8"),
                    URLEncoder.encode(newName, "UTF-8"),
                    URLEncoder.encode(content, "UTF-8")
                )
            )
            .execute(object : StringCallback() {
                override fun onSuccess(t: String?, call: Call?, response: Response?) {
                    saveSuccess.postValue(true)
                }

                override fun onError(call: Call?, response: Response?, e: Exception?) {
                    super.onError(call, response, e)
                    saveSuccess.postValue(false)
                }
            })
    }

    /**
     * 重命名校正文件
     *
     * @param context Context
     * @param oldName 旧文件名
     * @param newName 新文件名
     */
    fun reNameDrcFile(
        context: Context,
        oldName: String,
        newName: String
    ) {
        // Success is decided only by whether a reply arrives, as in saveDrcFile.
        DrcApi.getInstance()
            .getRequest(
                context,
                String.format(
                    "/SelnoliaMusicControl/v2/reNameDrcCustomFile?oldName=%s&newName=%s",
                    URLEncoder.encode(oldName, "UTF-8"),
                    URLEncoder.encode(newName, "UTF-8")
                )
            )
            .execute(object : StringCallback() {
                override fun onSuccess(t: String?, call: Call?, response: Response?) {
                    saveSuccess.postValue(true)
                }

                override fun onError(call: Call?, response: Response?, e: Exception?) {
                    super.onError(call, response, e)
                    saveSuccess.postValue(false)
                }
            })
    }

    /**
     * 删除校正文件
     *
     * @param context      Context
     * @param fileName DRC 文件名
     */
    fun deleteDrcTargetFile(
        context: Context,
        fileName: String
    ) {
        // The outcome goes to deleteSuccess, separate from saveSuccess, so a delete and a save in
        // flight at the same time do not overwrite each other's result.
        DrcApi.getInstance()
            .getRequest(
                context,
                String.format(
                    "/SelnoliaMusicControl/v2/deleteDrcCustomFile?fileName=%s",
                    URLEncoder.encode(fileName, "UTF-8")
                )
            )
            .execute(object : StringCallback() {
                override fun onSuccess(t: String?, call: Call?, response: Response?) {
                    deleteSuccess.postValue(true)
                }

                override fun onError(call: Call?, response: Response?, e: Exception?) {
                    super.onError(call, response, e)
                    deleteSuccess.postValue(false)
                }
            })
    }

    /**
     * 麦克风校正设置
     *
     * @param context Context
     * @param tag     标签
     * @param value   值
     */
    fun setDrcCorrection(
        context: Context,
        tag: String,
        value: String
    ) {
        // tag and value go into the query exactly as given, with no URL encoding. No LiveData is
        // written, so the caller learns nothing of the outcome.
        DrcApi.getInstance()
            .getRequest(
                context,
                String.format(
                    "/SelnoliaMusicControl/v2/setDrcMicCorrection?tag=%s&value=%s",
                    tag,
                    value
                )
            )
            .execute(object : StringCallback() {
                override fun onSuccess(s: String?, call: Call?, response: Response?) {
                    // The reply is parsed and its status read, which only throws on a malformed
                    // body; the value is not used.
                    if (s != null) {
                        val jsonObject = JSONObject(s)
                        jsonObject.getInt("status")
                    }
                }

                override fun onError(call: Call?, response: Response?, e: Exception?) {
                    super.onError(call, response, e)
                }
            })
    }

    /**
     * Fetches the list of target files into targetData.
     */
    fun getTargetFiles(context: Context) {
        DrcApi.getInstance()
            .getRequest(context, "/ZidooMusicControl/v2/getDrcTargetFiles")
            .execute(object : StringCallback() {
                override fun onSuccess(s: String?, call: Call?, response: Response?) {
                    val jsonObject = JSONObject(s)
                    val status = jsonObject.getInt("status")
                    // A reply with no "data" key returns before anything is posted, even when
                    // status is not 200. Observers then see no update instead of a null list.
                    if (!jsonObject.has("data")) {
                        return
                    }
                    val json = jsonObject.getString("data")
                    if (status == 200) {
                        val list = Gson().fromJson<List<TargetData>?>(
                            json,
                            object : TypeToken<List<TargetData>?>() {}.type
                        )
                        // The TypeToken again keeps the element type so Gson produces TargetData
                        // objects; a JSON null in data yields a null list.
                        targetData.postValue(list)
                    } else {
                        targetData.postValue(null)
                    }
                }
            })
    }

    /**
     * needReload is formatted with %s, so it is sent as the text "true" or "false".
     */
    fun setTargetFiles(
        context: Context,
        targetFile: String,
        needReload: Boolean
    ) {
        DrcApi.getInstance()
            .getRequest(
                context, String.format(
                    "/SelnoliaMusicControl/v2/setDrcTargetFile?targetFile=%s&needReload=%s",
                    targetFile, needReload
                )
            )
            .execute(object : StringCallback() {
                override fun onSuccess(s: String?, call: Call?, response: Response?) {
                    val jsonObject = JSONObject(s)
                    val status = jsonObject.getInt("status")
                    // Only status 200 posts anything; failures and network errors publish nothing,
                    // so success is never set to false here.
                    if (status == 200) {
                        Log.d(TAG, "onSuccess: setTargetFiles")
                        success.postValue(true)
                    }
                }
            })
    }

    /**
     * micId is formatted as plain decimal text, for example 42 becomes "micId=42".
     */
    fun setRecordMic(context: Context, micId: Long) {
        DrcApi.getInstance()
            .getRequest(
                context,
                String.format("/SelnoliaMusicControl/v2/setDrcRecordMic?micId=%s", micId)
            )
            .execute(object : StringCallback() {
                override fun onSuccess(s: String?, call: Call?, response: Response?) {
                    val jsonObject = JSONObject(s)
                    val status = jsonObject.getInt("status")
                    if (status == 200) {
                        setRecordData.postValue(true)
                    }
                }
            })
    }

    /**
     * Both flags are sent as "true"/"false". Any reply, whatever its content, posts true to the
     * shared success field.
     */
    fun testVolume(
        context: Context,
        isVolumeListener: Boolean,
        isStop: Boolean
    ) {
        DrcApi.getInstance()
            .getRequest(
                context, String.format(
                    "/SelnoliaMusicControl/v2/testDrcVolume?isVolumeListener=%s&isStop=%s",
                    isVolumeListener,
                    isStop
                )
            )
            .execute(object : StringCallback() {
                override fun onSuccess(s: String?, call: Call?, response: Response?) {
                    Log.d(TAG, "onSuccess: 测试白噪声$s")
                    success.postValue(true)
                }
            })
    }

    /**
     * The result is the isStop flag that was passed in, not something read from the reply.
     */
    fun testFrequencyResponse(
        context: Context,
        isStereo: Boolean,
        isStop: Boolean
    ) {
        DrcApi.getInstance()
            .getRequest(
                context, String.format(
                    "/SelnoliaMusicControl/v2/testDrcFrequencyResponse?isStereo=%s&isStop=%s",
                    isStereo,
                    isStop
                )
            )
            .execute(object : StringCallback() {
                override fun onSuccess(s: String?, call: Call?, response: Response?) {
                    Log.d(TAG, "onSuccess: 频响$s")
                    testSuccess.postValue(isStop)
                }
            })
    }

    /**
     * listenerData becomes true only for status 200, and false for any other status. A network
     * error posts nothing because onError is not overridden.
     */
    fun startMicListener(context: Context) {
        DrcApi.getInstance()
            .getRequest(context, "/ZidooMusicControl/v2/startDrcRecordMicVolumeListener")
            .execute(object : StringCallback() {
                override fun onSuccess(s: String, call: Call?, response: Response?) {
                    Log.d(TAG, "onSuccess: $s")
                    val jsonObject = JSONObject(s)
                    val status = jsonObject.getInt("status")
                    listenerData.postValue(status == 200)
                }
            })
    }

    /**
     * Reads the current microphone level. "volume" is read from the top level of the reply, not
     * from a "data" object, and only for status 200.
     */
    fun getMicVolume(context: Context) {
        DrcApi.getInstance()
            .getRequest(context, "/ZidooMusicControl/v2/getDrcRecordMicVolume")
            .execute(object : StringCallback() {
                override fun onSuccess(s: String?, call: Call?, response: Response?) {
                    val jsonObject = JSONObject(s)
                    val status = jsonObject.getInt("status")
                    if (status == 200) {
                        val d = jsonObject.getDouble("volume")
                        volumeData.postValue(d)
                    }
                }
            })
    }

    /**
     * The recordData value is derived from the isStop argument, not the reply: a start request
     * (isStop false) posts true and a stop posts false, whatever status the device returns. Only a
     * malformed body, which throws while parsing, prevents the post.
     */
    fun startRecord(
        context: Context,
        isStereo: Boolean,
        isStop: Boolean
    ) {
        DrcApi.getInstance()
            .getRequest(
                context, String.format(
                    "/SelnoliaMusicControl/v2/startDrcRecord?isStereo=%s&isStop=%s",
                    isStereo,
                    isStop
                )
            )
            .execute(object : StringCallback() {
                override fun onSuccess(s: String?, call: Call?, response: Response?) {
                    val jsonObject = JSONObject(s)
                    val status = jsonObject.getInt("status")
                    recordData.postValue(!isStop)
                }
            })
    }

    /**
     * Unlike the other methods, these flags are sent as 1 or 0; isStereo true and isPEQDrc false
     * give "isStereo=1&isPEQDrc=0".
     */
    fun startDrcResult(
        context: Context,
        isStereo: Boolean,
        isPEQDrc: Boolean
    ) {
        DrcApi.getInstance()
            .getRequest(
                context, String.format(
                    "/SelnoliaMusicControl/v2/startGenerateDrcResult?isStereo=%s&isPEQDrc=%s",
                    if (isStereo) 1 else 0,
                    if (isPEQDrc) 1 else 0
                )
            )
            .execute(object : StringCallback() {
                override fun onSuccess(s: String, call: Call?, response: Response?) {
                    val jsonObject = JSONObject(s)
                    val status = jsonObject.getInt("status")
                    // The whole reply object is posted, so observers read any extra fields
                    // themselves; other statuses post nothing.
                    if (status == 200) {
                        startDrcResultData.postValue(jsonObject)
                    }
                }
            })
    }

    /**
     * Reads the progress of result generation into drcResultData.
     */
    fun getDrcStatus(context: Context) {
        DrcApi.getInstance()
            .getRequest(context, "/ZidooMusicControl/v2/getGenerateDrcStatus")
            .execute(object : StringCallback() {
                override fun onSuccess(s: String, call: Call?, response: Response?) {
                    val jsonObject = JSONObject(s)
                    val status = jsonObject.getInt("status")
                    if (status == 200) {
                        // Parsing errors for "data", including a missing key, are caught and only
                        // logged, so a bad reply leaves the previous status in drcResultData.
                        try {
                            val json = jsonObject.getString("data")
                            val data = JsonUtils.fromJson(json, DrcStatusData::class.java) as DrcStatusData
                            Log.d(
                                TAG,
                                "onSuccess: " + data.currentGenerateDrcStatus + "--" + data.currentGenerateDrcMsg
                            )
                            // Set with setValue rather than posted, so it must run on the main
                            // thread and observers are notified before this callback returns.
                            drcResultData.value = data
                        } catch (e: Exception) {
                            Log.d(TAG, "onSuccess: " + e.message)
                        }
                    }
                }
            })
    }

    /**
     * Loads the smoothing options. Only status 200 posts; any other status or a network error
     * leaves smoothData as it was.
     */
    fun getSmoothList(context: Context) {
        DrcApi.getInstance()
            .getRequest(context, "/ZidooMusicControl/v2/getDrcSmoothList")
            .execute(object : StringCallback() {
                override fun onSuccess(s: String?, call: Call?, response: Response?) {
                    val jsonObject = JSONObject(s)
                    val status = jsonObject.getInt("status")
                    if (status == 200) {
                        val json = jsonObject.getString("data")
                        val list = Gson().fromJson<List<SmoothData.Smooth>?>(
                            json,
                            object : TypeToken<List<SmoothData.Smooth>?>() {}.type
                        )
                        smoothData.postValue(list)
                    }
                }
            })
    }

    /**
     * isLeft picks the channel the smoothing value applies to and is sent as "true"/"false";
     * smooth is inserted without encoding.
     */
    fun setSmooth(
        context: Context,
        smooth: String,
        isLeft: Boolean
    ) {
        DrcApi.getInstance()
            .getRequest(
                context, String.format(
                    "/SelnoliaMusicControl/v2/setDrcSmooth?smooth=%s&isLeft=%s",
                    smooth, isLeft
                )
            )
            .execute(object : StringCallback() {
                override fun onSuccess(s: String?, call: Call?, response: Response?) {
                    val jsonObject = JSONObject(s)
                    val status = jsonObject.getInt("status")
                    if (status == 200) {
                        Log.d(TAG, "onSuccess: setSmooth")
                        success.postValue(true)
                    }
                }
            })
    }

    /**
     * Sets the volume gain; gain is an Int formatted as decimal, and a negative value keeps its
     * minus sign, for example "gain=-3".
     */
    fun setVolumeGain(
        context: Context,
        gain: Int
    ) {
        DrcApi.getInstance()
            .getRequest(
                context, String.format(
                    "/SelnoliaMusicControl/v2/setDrcVolumeGain?gain=%s",
                    gain
                )
            )
            .execute(object : StringCallback() {
                override fun onSuccess(s: String?, call: Call?, response: Response?) {
                    val jsonObject = JSONObject(s)
                    val status = jsonObject.getInt("status")
                    if (status == 200) {
                        Log.d(TAG, "onSuccess: setSmooth")
                        success.postValue(true)
                    }
                }
            })
    }

    /**
     * The gain goes out under the query name targetGain; only status 200 posts true to the shared
     * success field.
     */
    fun setTargetGain(
        context: Context,
        gain: Int
    ) {
        DrcApi.getInstance()
            .getRequest(
                context, String.format(
                    "/SelnoliaMusicControl/v2/setDrcTargetGain?targetGain=%s",
                    gain
                )
            )
            .execute(object : StringCallback() {
                override fun onSuccess(s: String?, call: Call?, response: Response?) {
                    val jsonObject = JSONObject(s)
                    val status = jsonObject.getInt("status")
                    if (status == 200) {
                        Log.d(TAG, "onSuccess: setSmooth")
                        success.postValue(true)
                    }
                }
            })
    }

    /**
     * start and end are sent as given; the order of the two values is not checked here.
     */
    fun setOutRange(
        context: Context,
        start: Int,
        end: Int
    ) {
        DrcApi.getInstance()
            .getRequest(
                context, String.format(
                    "/SelnoliaMusicControl/v2/setDrcOutRange?start=%s&end=%s",
                    start,
                    end
                )
            )
            .execute(object : StringCallback() {
                override fun onSuccess(s: String?, call: Call?, response: Response?) {
                    val jsonObject = JSONObject(s)
                    val status = jsonObject.getInt("status")
                    if (status == 200) {
                        Log.d(TAG, "onSuccess: setSmooth")
                        success.postValue(true)
                    }
                }
            })
    }

    /**
     * Fetches one generated line as a raw stream and publishes it through chartListData.
     * convertSuccess returns the OkHttp body untouched, so no text conversion or buffering happens
     * in the callback.
     */
    fun getDrcLine(context: Context, isLeft: Boolean, type: Int) {
        DrcApi.getInstance().getRequest(
            context, String.format(
                "/SelnoliaMusicControl/v2/getDrcGenerateLineFile?isLeft=%s&type=%s",
                isLeft, type
            )
        )
            .execute(object : AbsCallback<ResponseBody?>() {
                override fun convertSuccess(response: Response?): ResponseBody? {
                    return response!!.body
                }

                override fun onSuccess(
                    t: ResponseBody?, call: Call?, response: Response?
                ) {
                    try {
                        // The stream is handed to ChartData unread, together with type and isLeft,
                        // so observers know which line and channel it belongs to.
                        val inputStream = response!!.body!!.byteStream()
                        chartListData.value = ChartData(type, isLeft, inputStream)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.d(TAG, "onSuccess: error:" + e.message)
                        success.postValue(false)
                    }
                }

                override fun onError(call: Call?, response: Response?, e: Exception?) {
                    super.onError(call, response, e)
                    Log.d(TAG, "onError: ")
                    success.postValue(false)
                }
            })
    }

    /**
     * Issues the same request as getDrcLine, but delivers the result to the given listener.
     * Several lines can then be requested side by side without sharing chartListData.
     */
    fun getDrcLineList(
        context: Context,
        isLeft: Boolean,
        type: Int,
        listener: LineListener
    ) {
        Log.d(TAG, "getDrcLineList: ")
        DrcApi.getInstance().getRequest(
            context, String.format(
                "/SelnoliaMusicControl/v2/getDrcGenerateLineFile?isLeft=%s&type=%s",
                isLeft, type
            )
        )
            .execute(object : AbsCallback<ResponseBody?>() {
                override fun convertSuccess(response: Response?): ResponseBody? {
                    return response!!.body
                }

                override fun onSuccess(
                    t: ResponseBody?, call: Call?, response: Response?
                ) {
                    // There is no try block here, so a null body throws inside the callback
                    // instead of being reported.
                    val inputStream = response!!.body!!.byteStream()
                    listener.returnLine(ChartData(type, isLeft, inputStream))
                }

                // On failure the listener is never called; callers waiting for every line must
                // allow for a missing reply.
                override fun onError(call: Call?, response: Response?, e: Exception?) {
                    super.onError(call, response, e)
                    Log.d(TAG, "onError: ")
                }
            })
    }

    /**
     * Asks the device to export the generated files to path.
     */
    fun exportFir(context: Context, path: String) {
        var path = path
        // If encoding throws, the path is sent unencoded and the request still goes out.
        try {
            path = URLEncoder.encode(path, "utf-8")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        DrcApi.getInstance()
            .getRequest(
                context, String.format(
                    "/SelnoliaMusicControl/v2/exportDrcFirFiles?path=%s",
                    path
                )
            )
            .execute(object : StringCallback() {
                override fun onSuccess(s: String?, call: Call?, response: Response?) {
                    Log.d(TAG, "onSuccess: $s")
                    val jsonObject = JSONObject(s)
                    val status = jsonObject.getInt("status")
                    // exportSuccess is true only for status 200. A network error posts nothing, so
                    // observers may never get a value.
                    exportSuccess.postValue(status == 200)
                }
            })
    }

    /**
     * id is sent under the name eqTypeId and both flags as "true"/"false". Any reply posts true to
     * applySuccess, and errors post nothing.
     */
    fun applyFir(
        context: Context,
        id: Int,
        isStereo: Boolean,
        isPEQDrc: Boolean
    ) {
        DrcApi.getInstance()
            .getRequest(
                context,
                String.format(
                    "/SelnoliaMusicControl/v2/applyDrcFir?eqTypeId=%s&isStereo=%s&isPEQDrc=%s",
                    id,
                    isStereo,
                    isPEQDrc
                )
            )
            .execute(object : StringCallback() {
                override fun onSuccess(s: String?, call: Call?, response: Response?) {
                    applySuccess.postValue(true)
                }
            })
    }

    /**
     * Uploads one recording and, when it is the last one needed, starts result generation.
     */
    fun uploadFile(
        context: Context,
        file: File,
        isLeft: Boolean,
        isAll: Boolean
    ) {
        // The path template, isLeft and the file are passed to fileRequest, which builds the
        // upload request from them.
        DrcApi.getInstance().fileRequest(
            context, "/SelnoliaMusicControl/v2/uploadDrcRecordFile/UploadFile?isLeft=%s",
            isLeft, file
        )
            .execute(object : StringCallback() {
                // For stereo, upload left with isAll false, which stops here, then right, which
                // triggers startRecordResult. A single upload with isAll true triggers it at once.
                override fun onSuccess(s: String?, call: Call?, response: Response?) {
                    Log.d(TAG, "onSuccess: 上传成功$s")
                    // 右声道或整体上传完成后开始生成结果
                    if (!isLeft || isAll) {
                        startRecordResult(context)
                    }
                }

                // The exception message, possibly null, goes to fileState, so a null value there
                // also means failure.
                override fun onError(call: Call?, response: Response?, e: Exception?) {
                    super.onError(call, response, e)
                    Log.d(TAG, "onError: " + e?.message)
                    fileState.postValue(e?.message)
                }
            })
    }

    /**
     * fileState gets "success" for status 200, "msg error" for any other status, and the exception
     * message on network failure.
     */
    fun startRecordResult(context: Context) {
        DrcApi.getInstance()
            .getRequest(context, "/ZidooMusicControl/v2/startGenerateRecordDrcResult")
            .execute(object : StringCallback() {
                override fun onSuccess(s: String?, call: Call?, response: Response?) {
                    Log.d(TAG, "onSuccess: 开始生成录音曲线$s")
                    val jsonObject = JSONObject(s)
                    val status = jsonObject.getInt("status")
                    if (status == 200) {
                        fileState.postValue("success")
                    } else {
                        fileState.postValue("msg error")
                    }
                }

                override fun onError(call: Call?, response: Response?, e: Exception?) {
                    super.onError(call, response, e)
                    Log.d(TAG, "onError: 开始生成录音曲线")
                    fileState.postValue(e?.message)
                }
            })
    }

    //    获取当前导出路径
    fun getExportPath(context: Context) {
        // A reply without "path", or any status but 200, posts nothing, and errors are ignored.
        // pathData then keeps its earlier value.
        DrcApi.getInstance()
            .getRequest(context, "/ZidooMusicControl/v2/getOutDrcDir")
            .execute(object : StringCallback() {
                override fun onSuccess(s: String?, call: Call?, response: Response?) {
                    val jsonObject = JSONObject(s)
                    val status = jsonObject.getInt("status")
                    val path: String?
                    if (status == 200 && jsonObject.has("path")) {
                        path = jsonObject.getString("path")
                        pathData.postValue(path)
                    }
                }

                override fun onError(call: Call?, response: Response?, e: Exception?) {
                    super.onError(call, response, e)
                }
            })
    }

    //    设置当前导出路径
    fun setExportPath(context: Context, path: String) {
        // Encoded so separators in the path cannot break the query; if encoding throws, the raw
        // path is used.
        var path = path
        try {
            path = URLEncoder.encode(path, "utf-8")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        DrcApi.getInstance()
            .getRequest(
                context,
                String.format("/SelnoliaMusicControl/v2/setOutDrcDir?path=%s", path)
            )
            .execute(object : StringCallback() {
                // The path posted is the one the device returns, not the one requested, so
                // pathData shows what the device accepted.
                override fun onSuccess(s: String?, call: Call?, response: Response?) {
                    val jsonObject = JSONObject(s)
                    val status = jsonObject.getInt("status")
                    val path: String?
                    if (status == 200 && jsonObject.has("path")) {
                        path = jsonObject.getString("path")
                        pathData.postValue(path)
                    }
                }

                override fun onError(call: Call?, response: Response?, e: Exception?) {
                    super.onError(call, response, e)
                }
            })
    }

    //    保存当前配置
    fun saveSettings(context: Context, params: String) {
        // params goes after '?' unchanged, so the caller must pass a ready query string such as
        // "a=1&b=2" with its values already encoded.
        DrcApi.getInstance()
            .getRequest(context, String.format("/SelnoliaMusicControl/v2/saveDrcSetting?%s", params))
            .execute(object : StringCallback() {
                // Posting start before the request is sent lets the UI show progress before any
                // reply exists.
                override fun onBefore(request: BaseRequest<*>) {
                    super.onBefore(request)
                    start.postValue(true)
                }

                override fun onSuccess(s: String?, call: Call?, response: Response?) {
                    val jsonObject = JSONObject(s)
                    val status = jsonObject.getInt("status")
                    // Non-200 posts false to the shared success field; network errors post
                    // nothing, so an observer can stay waiting.
                    success.postValue(status == 200)
                }

                override fun onError(call: Call?, response: Response?, e: Exception?) {
                    super.onError(call, response, e)
                }
            })
    }
}
