/*
 * Builds a bottom-sheet dialog that lets the user pick and reorder home entries for a networked
 * device. Callers pass current entries, online services and the device through setData, then show
 * the dialog; onCreate then runs initView, which first fetches supported services and the device's
 * app list over HTTP, each fetch re-posting initView to the main thread when done. Once both are
 * loaded, covertData merges current entries, built-in local entries and service/app entries into
 * finalList, which feeds a SortableAdapter with drag support. On dismiss, the adapter's current
 * items go to the ResultListener.
 */
package com.selnolia.control.phone.client.dialog

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnorel.mylibrary.bean.ModelBean
import com.zalnorel.mylibrary.bean.OnlineConfigBean
import com.zalnorel.mylibrary.bean.StreamMediaAppBean
import com.zalnorel.mylibrary.bean.ZcpDevice
import com.zalnorel.mylibrary.dialog.BaseThemeBottomDialog
import com.zalnorel.mylibrary.tool.OrientationUtil
import com.zalnorel.mylibrary.utils.JsonUtils
import com.zalnorel.mylibrary.utils.OnlineUtils
import com.zalnorel.mylibrary.utils.SPUtil
import com.zalnorel.mylibrary.utils.ToastUtil
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.selnolia.control.phone.R
import com.selnolia.control.phone.client.adapter.SortableAdapter
import com.selnolia.control.phone.databinding.DialogModleBinding
import java.lang.ref.WeakReference
import okhttp3.Call
import okhttp3.Response
import org.json.JSONObject

/**
 * <pre>
 *     desc  : 自定义首页
 * </pre>
 */


class ModelItemDialog(context: Activity) : BaseThemeBottomDialog(context, R.style.BottomDialog) {
    /**
     * Log tag shared by every Log.d call in this dialog.
     */
    val TAG = "ModelItemDialog"
    /**
     * Weak reference so the dialog does not pin the Activity; it is cleared in dismiss, after
     * which every mContext.get() returns null.
     */
    private val mContext = WeakReference(context)
    /**
     * Must be set through setResultListener before dismiss runs, because dismiss calls it without
     * a check.
     */
    private lateinit var resultListener: ResultListener
    /**
     * Entries the caller already has, copied in setData minus the last element of the passed list.
     */
    private val modelList = ArrayList<ModelBean>()

    /**
     * Everything the adapter shows, in order: existing entries, then the local entries still
     * available (old UI only), then the service and app entries still available.
     */
    private val finalList = ArrayList<ModelBean>()
    /**
     * Non-title service entries, filled either by setData or by getOnline; its size decides
     * whether initView must still fetch.
     */
    private val supportMusicServiceContentList = ArrayList<OnlineConfigBean.DataBean.ContentsBean>()
    /**
     * Candidate service and app entries; covertData removes the ones the user already has before
     * turning the rest into ModelBeans.
     */
    private val finalContentList = ArrayList<OnlineConfigBean.DataBean.ContentsBean>()
    /**
     * Copy of localList from which entries already present in modelList are removed.
     */
    private val finalLocalList = ArrayList<ModelBean>()
    /**
     * Main-thread handler; network callbacks post UI work and initView re-entry through it.
     */
    private val uiHandler = Handler(Looper.getMainLooper())
    /**
     * Set by setData; when true covertData adds the local entry with id 3.
     */
    private var contains = false
    private val localList = ArrayList<ModelBean>()

    private var appList = ArrayList<StreamMediaAppBean.Data>()
    /**
     * Flags keep initView from fetching again once a fetch has succeeded, even if the result was
     * empty.
     */
    private var onlineLoaded = false
    private var appListLoaded = false
    private lateinit var binding: DialogModleBinding
    /**
     * Must be set by setData before the dialog is shown, since initView's fetches and covertData
     * read it.
     */
    private lateinit var device: ZcpDevice

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogModleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.let {
            val attributes = it.attributes
            // A true result gives a full-width sheet pinned to the bottom; otherwise the window
            // wraps its content and is centred.
            if (OrientationUtil.getOrientation()) {
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
                attributes.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            } else {
                attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
                attributes.gravity = Gravity.CENTER
            }
            it.attributes = attributes
        }

        initView()
    }

    /**
     * Returns this so it can be chained with setData.
     */
    fun setResultListener(resultListener: ResultListener): ModelItemDialog {
        this.resultListener = resultListener
        return this
    }

    private fun initView() {
        // Each fetch fills its list, then posts initView() again. The adapter is only built once
        // both the supported services and the app list are non-empty or have been fetched.
        if (supportMusicServiceContentList.size == 0 && !onlineLoaded) {
            getOnline()
            return
        }
        if (appList.size == 0 && !appListLoaded) {
            getAppList()
            return
        }
        //处理数据
        covertData()
        //封装适配器
        val adapter = SortableAdapter(device, finalList)
        // If a fetch fails, nothing re-posts initView, so this code never runs and the list stays
        // without an adapter.
        binding.out.setOnClickListener { dismiss() }
        // mContext.get() may be null here if the dialog was dismissed before both fetches
        // finished.
        binding.list.layoutManager = LinearLayoutManager(mContext.get(), RecyclerView.VERTICAL, false)
        binding.list.adapter = adapter
        binding.list.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Only the last row gets a bottom offset, taken from a dimension resource; every
                // other row gets zero, so spacing appears just below the list's end.
                if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
                    //获取activity
                    mContext.get()?.let {
                        //获取资源中dp的大小
                        outRect.bottom =  (it.getResources().getDimensionPixelSize(R.dimen.sw_15dp));
                    }
                } else {
                    outRect.bottom = 0
                }
            }
        })
        binding.close.setOnClickListener { dismiss() }
        // The callback gets the adapter and this dialog; the ItemTouchHelper attached below routes
        // touch gestures on the list to it.
        val callback = ModelItemCallback(adapter,this)
        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(binding.list)
    }

    private fun getOnline() {
        // The full URL is built from the device host and port by getSpliceUrl.
        OkGo.get<String>(getSpliceUrl(device, "/ZidooMusicControl/v2/getSupportServer"))
            .execute(object : StringCallback() {
                override fun onSuccess(s: String, call: Call, response: Response) {
                    try {
                        val json = JSONObject(s)

                        // Any code other than 200 only logs and shows an error toast, leaving
                        // onlineLoaded false and initView not re-posted.
                        if (json.getInt("code") == 200) {
                            val jsonArray = json.getJSONArray("data")

                            // Skips refilling if another path already filled the list, so entries
                            // are not added twice.
                            if (supportMusicServiceContentList.size == 0) {
                                val arrayList = OnlineUtils.initMusicData(mContext.get(), jsonArray)
                                for (bean in arrayList) {
                                    // Title rows are dropped; only real service entries are kept.
                                    if (!bean.isTitle) {
                                        supportMusicServiceContentList.add(bean)
                                    }
                                }
                                finalContentList.addAll(supportMusicServiceContentList)
                                onlineLoaded = true
                                // Clears any pending posts, such as an earlier toast, before
                                // re-entering initView, so only one rebuild is queued.
                                uiHandler.removeCallbacksAndMessages(null)
                                uiHandler.post { initView() }
                            }
                        } else {
                            Log.d(TAG, "onSuccess: getSupportServer error")
                            uiHandler.post {
                                ToastUtil.showToast(
                                    mContext.get(),
                                    R.string.error
                                )
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // A failed request shows an error toast; initView is not re-posted.
                override fun onError(call: Call, response: Response?, e: Exception) {
                    super.onError(call, response, e)
                    Log.d(TAG, "onSuccess: getSupportServer error")
                    uiHandler.post { ToastUtil.showToast(mContext.get(), R.string.error) }
                }
            })
    }

    private fun getAppList() {
        OkGo.get<String>(
            getSpliceUrl(
                device,
                "/SelnoliaMusicControl/v2/getStreamMediaAppList?start=0&count=100&showMusicApp=true&sort=4"
            )
        ).execute(object : StringCallback() {
            override fun onSuccess(s: String, call: Call, response: Response) {
                try {
                    val streamMediaAppBean: StreamMediaAppBean? =
                        JsonUtils.fromJson2(s, StreamMediaAppBean::class.java)
                    if (streamMediaAppBean != null) {
                        if (streamMediaAppBean.data != null) {
                            // The parsed list replaces appList as-is, so it must be an ArrayList
                            // at runtime or the cast throws and the catch shows a toast.
                            appList = streamMediaAppBean.data as ArrayList<StreamMediaAppBean.Data>
                            appListLoaded = true
                            appList.forEach { data: StreamMediaAppBean.Data ->
                                if (data.appStatus == 0 || data.appStatus == 2) {
                                    var flag = false
                                    for (bean in modelList) {
                                        if (bean.getOnlineBackground() != null) {
                                            // An app is skipped if any existing entry's online
                                            // background string contains its package name, so apps
                                            // already on the home screen are not offered again.
                                            if (bean.getOnlineBackground().contains(data.packageName)) {
                                                flag = true
                                                break
                                            }
                                        }
                                    }
                                    if (flag) {
                                        return@forEach
                                    }
                                    val contentsBean = getContentByStreamMediaApp(data)
                                    // Each kept app becomes a service-style entry appended after
                                    // the services in finalContentList.
                                    if (contentsBean != null) {
                                        finalContentList.add(contentsBean)
                                    }
                                }
                            }
                            uiHandler.removeCallbacksAndMessages(null)
                            uiHandler.post { initView() }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Parse errors also end here, showing a toast without re-posting initView.
                    uiHandler.post { ToastUtil.showToast(mContext.get(), R.string.error) }
                }
            }

            override fun onError(call: Call, response: Response?, e: Exception) {
                super.onError(call, response, e)
                uiHandler.post { ToastUtil.showToast(mContext.get(), R.string.error) }
            }
        })
    }

    protected fun getSpliceUrl(device: ZcpDevice, url: String): String {
        return "http://" + device.host + ":" + device.port + url
    }

    /**
     * Maps an app record to a content entry whose tag, enkey and mainBgicon all hold the package
     * name, with parentTag "musicapp"; numeric code and appType become strings by concatenation.
     */
    fun getContentByStreamMediaApp(item: StreamMediaAppBean.Data): OnlineConfigBean.DataBean.ContentsBean {
        val bean = OnlineConfigBean.DataBean.ContentsBean(item.title, true, "" + item.appType)
        bean.parentTag = "musicapp"
        bean.tag =  item.packageName
        bean.icon =  item.iconUrl
        bean.id =  "" + item.code
        bean.enkey =  item.packageName
        bean.mainBgicon =  item.packageName
        return bean
    }

    override fun dismiss() {
        // Results are reported only when an adapter was built; if the fetches never finished, the
        // listener is not called.
        binding.list.adapter?.let {
            if (it is SortableAdapter) {
                val items = it.getItems()

                resultListener.onResult(items)
            }

        }

        super.dismiss()
        // The reference is cleared and pending posts removed after dismissal, so a late network
        // callback finds no Activity and queued initView runs are dropped.
        mContext.clear()
        uiHandler.removeCallbacksAndMessages(null)
    }

    private fun covertData() {
        mContext.get()?.let {
            // Local entries use fixed ids 0 to 7. Id 3 needs contains, id 6 needs hasDrcSetting,
            // and id 7 needs appCode >= 7858 on a device for which SPUtil.isSelnolia is false.
            localList.add(
                ModelBean(
                    0,
                    if (device.isOnlyOutput) R.string.source_output_t8 else R.string.source_output,
                    R.drawable.genres_bg_1,
                    R.drawable.app_icon_input,
                    R.drawable.home_card_icon_bg_source,
                    R.drawable.app_add_edit_source,
                    device.uuid,
                    context.getString(R.string.app_menu_local),
                    false
                )
            )
            // Ids 1, 2, 4 and 5 are always added, so localList has at least five entries whenever
            // the Activity is still reachable.
            localList.add(
                ModelBean(
                    1,
                    R.string.music,
                    R.drawable.genres_bg_3,
                    R.drawable.app_icon_music,
                    R.drawable.home_card_icon_bg_music,
                    R.drawable.app_add_edit_music,
                    device.uuid,
                    it.getString(R.string.app_menu_local),
                    false
                )
            )
            localList.add(
                ModelBean(
                    2,
                    R.string.file,
                    R.drawable.genres_bg_5,
                    R.drawable.app_icon_file,
                    R.drawable.home_card_icon_bg_file,
                    R.drawable.app_add_edit_files,
                    device.uuid,
                    it.getString(R.string.app_menu_local),
                    false
                )
            )
            // The local entry with id 3 is added only when setData received contains = true.
            if (contains) {
                localList.add(
                    ModelBean(
                        3,
                        R.string.music_server,
                        R.drawable.genres_bg_2,
                        R.drawable.app_icon_yyfw,
                        R.drawable.home_card_icon_bg_stream,
                        R.drawable.app_add_edit_streaming,
                        device.uuid,
                        it.getString(R.string.app_menu_local),
                        false
                    )
                )
            }

            localList.add(
                ModelBean(
                    4,
                    R.string.home_cast,
                    R.drawable.genres_bg_4,
                    R.drawable.app_icon_tphd,
                    R.drawable.home_card_icon_bg_cast,
                    R.drawable.app_add_edit_cast,
                    device.uuid,
                    it.getString(R.string.app_menu_local),
                    false
                )
            )
            localList.add(
                ModelBean(
                    5,
                    R.string.system_setting,
                    R.drawable.genres_bg_6,
                    R.drawable.app_icon_setting,
                    R.drawable.home_card_icon_bg_setting,
                    R.drawable.app_add_edit_setting,
                    device.uuid,
                    it.getString(R.string.app_menu_local),
                    false
                )
            )
            if (device.hasDrcSetting) {
                localList.add(
                    ModelBean(
                        6,
                        R.string.drc_title,
                        R.drawable.genres_bg_9,
                        R.drawable.app_icon_drc,
                        R.drawable.home_card_icon_bg_drc,
                        R.drawable.app_add_edit_drc,
                        device.uuid,
                        it.getString(R.string.app_menu_local),
                        false
                    )
                )
            }
            // Only devices with appCode of at least 7858 get the entry with id 7, and only when
            // SPUtil.isSelnolia returns false for this context.
            if (device.appCode >= 7858 && !SPUtil.isSelnolia(getContext())) {
                localList.add(
                    ModelBean(
                        7,
                        R.string.favorite_center_title,
                        R.drawable.genres_bg_10,
                        R.drawable.app_icon_collection,
                        R.drawable.home_card_icon_bg_collection,
                        R.drawable.app_add_edit_collection,
                        device.uuid,
                        it.getString(R.string.app_menu_local),
                        false
                    )
                )
            }
        }

        // If the Activity was gone, localList stays empty and no local entries are offered.
        finalLocalList.addAll(localList)


        for (i in 0 until modelList.size) {
            val modelBean = modelList[i]
            // Every existing entry is flagged through setMenu(true) before being matched against
            // the candidates.
            modelBean.setMenu(true)
            // Entries with an onlineTag are matched against services, others against local entries
            // by tag.
            if (modelBean.onlineTag != null) {
                for (contentsBean in supportMusicServiceContentList) {
                    if (contentsBean.tag != null) {
                        // A service is removed unless its tag is non-null, differs from the
                        // entry's onlineTag and it is not a title. For onlineTag "a", services
                        // tagged "a" and "b" lose "a" only; a service with a null tag is always
                        // removed.
                        if (contentsBean.tag != modelBean.onlineTag) {
                            if (!contentsBean.isTitle) {
                                continue
                            }
                        }
                    }
                    finalContentList.remove(contentsBean)
                }
            } else {
                for (bean2 in localList) {
                    // Tags are compared by reference identity, not by string content.
                    if (bean2.tag === modelBean.tag) {
                        finalLocalList.remove(bean2)
                    }
                }
            }
        }

        // Local entries are offered only when SPUtil.isNewUI is false; under the new UI only
        // services and apps follow the existing entries.
        if(!SPUtil.isNewUI(context)){
            finalList.addAll(finalLocalList)
        }

        for (contentsBean in finalContentList) {
            finalList.add(
                ModelBean(
                    -2,
                    contentsBean.tag,
                    contentsBean.name,
                    contentsBean.mainBgicon,
                    contentsBean.icon,
                    0, contentsBean.parentTag,
                    device.uuid,
                    true
                )
            )
        }
    }

    /**
     * Must run before show. It copies the entries and services and records the device and the
     * contains flag.
     */
    fun setData(
        modelList: java.util.ArrayList<ModelBean>,
        onlineList: ArrayList<OnlineConfigBean.DataBean.ContentsBean>,
        device: ZcpDevice,
        contains: Boolean,
    ): ModelItemDialog {
        this.contains = contains
        this.device = device
        this.modelList.addAll(modelList)
        // Drops the last element of the passed list; an empty list makes removeAt throw. The index
        // comes from the parameter, which matches this.modelList only when this list was empty
        // before.
        this.modelList.removeAt(modelList.size - 1)
        // Existing entries go first in finalList, ahead of what covertData appends.
        this.finalList.addAll(this.modelList)

        if (onlineList.size == 0) {
            Log.d(TAG, "setData: 音乐服务获取失败")
        }
        // Replaces any earlier services with the non-title ones passed in; if none come in,
        // initView fetches them from the device.
        supportMusicServiceContentList.clear()
        for (contentsBean in onlineList) {
            if (!contentsBean.isTitle) {
                supportMusicServiceContentList.add(contentsBean)
            }
        }
        finalContentList.addAll(supportMusicServiceContentList)
        return this
    }


    /**
     * Receives the adapter's item list when the dialog is dismissed.
     */
    interface ResultListener {
        fun onResult(result: ArrayList<ModelBean>)
    }
}
