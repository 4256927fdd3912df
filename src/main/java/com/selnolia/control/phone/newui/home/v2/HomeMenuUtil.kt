/*
 * Builds the home screen menu entries for one device. getLocalMenu returns LocalMenuBean buttons,
 * adding some only when the device's flags or app code allow them, and uses getString for resource
 * labels. getHomeSortMenus returns a fixed set of ModelBean entries tied to the device uuid. The
 * integer constants act as entry ids in both kinds of bean.
 */
package com.selnolia.control.phone.newui.home.v2

import android.content.Context
import com.zalnorel.mylibrary.bean.ModelBean
import com.zalnorel.mylibrary.bean.ZcpDevice
import com.zalnorel.mylibrary.utils.SPUtil
import com.selnolia.control.phone.R
import com.selnolia.control.phone.newui.home.v2.bean.LocalMenuBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object HomeMenuUtil {
    private val scope = CoroutineScope(Dispatchers.IO)
    const val FAVORITE_CENTER = 0
    const val REMOTE_SCREEN = 1
    const val SCENE_FM = 2
    const val FILE = 3
    const val OUTPUT = 4
    const val EQ = 5
    const val DSP = 6
    const val ROOM: Int = 7
    const val SETTING: Int = 8

    /**
     * 本地功能按钮列表
     */
    fun getLocalMenu(context: Context, device: ZcpDevice): MutableList<LocalMenuBean> {
        // Entries are appended in a fixed order, and conditional ones slot in at their point. For
        // example, a device with appCode 7858 that is not Selnolia, has DRC, and has no EQ or DSP
        // gives SCENE_FM, FAVORITE_CENTER, REMOTE_SCREEN, OUTPUT, FILE, SETTING, ROOM, which is
        // seven entries; the minimum is five.
        val list = mutableListOf<LocalMenuBean>()
        //我的喜欢
        list.add(
            LocalMenuBean(
                SCENE_FM,
                R.drawable.play_home_icon_heart_dark,
                getString(R.string.listen_by_heart, context)
            )
        )

        //收藏中心
        if (device.appCode >= 7858 && !SPUtil.isSelnolia(context)) {
            list.add(
                LocalMenuBean(
                    FAVORITE_CENTER,
                    R.drawable.play_home_icon_collection_dark,
                    getString(R.string.favorite_center_title, context)
                )
            )
        }

        list.addAll(
            arrayListOf(
                //投屏
                LocalMenuBean(
                    REMOTE_SCREEN,
                    R.drawable.play_home_icon_cast_dark,
                    getString(R.string.home_cast, context)
                ),
                //源输出
                LocalMenuBean(
                    OUTPUT,
                    R.drawable.play_home_icon_source_dark,
                    getString(R.string.source_output, context)
                )
            )
        )
        //文件
        list.add(
            LocalMenuBean(
                FILE,
                R.drawable.play_home_icon_files_dark,
                getString(R.string.file, context)
            )
        )
        //系统设置
        list.add(
            LocalMenuBean(
                SETTING, R.drawable.play_home_icon_settings_dark,
                getString(R.string.system_setting, context)
            )
        )
        // ROOM, EQ and DSP are checked independently, so any subset of them may follow SETTING,
        // always in this order.
        if (device.hasDrcSetting) {
            //房间设置
            list.add(
                LocalMenuBean(
                    ROOM,
                    R.drawable.play_home_icon_room_dark,
                    getString(R.string.drc_title, context)
                )
            )
        }
        if (device.isHasEqSetting) {
            //eq设置
            list.add(LocalMenuBean(EQ, R.drawable.play_home_icon_eq_dark, "EQ"))
        }
        if (device.hasDspSetting) {
            //dsp设置
            list.add(LocalMenuBean(DSP, R.drawable.play_home_icon_dsp_dark, "DSP"))
        }
        return list
    }

    /**
     * 获取设备可用的设置首页
     * @param context 上下文
     * @param device 设备信息
     */
    fun getHomeSortMenus(context: Context, device: ZcpDevice): MutableList<ModelBean> {
        // Always returns four entries with ids 1, SCENE_FM, FILE and 4, the literals matching
        // REMOTE_SCREEN and OUTPUT; each carries the device uuid and true, with the numeric fields
        // zero.
        val list: MutableList<ModelBean> = mutableListOf()
        list.add(
            ModelBean(1, 0, 0, 0, 0, 0, device.uuid, "", true)
        )
        list.add(
            ModelBean(SCENE_FM, 0, 0, 0, 0, 0, device.uuid, "", true)
        )
        list.add(
            ModelBean(FILE, 0, 0, 0, 0, 0, device.uuid, "", true)
        )
        list.add(
            ModelBean(4, 0, 0, 0, 0, 0, device.uuid, "", true)
        )
        return list
    }

    /**
     * 读取字符串资源
     */
    fun getString(id: Int, context: Context): String {
        // An unknown id throws Resources.NotFoundException from Context.getString rather than
        // returning a fallback.
        return context.getString(id)
    }
}
