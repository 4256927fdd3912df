/*
 * Builds the home screen's menu data for a given ZcpDevice. getLocalMenu turns the device's
 * capability flags into an ordered list of LocalMenuBean entries, each pairing one of the id
 * constants below with an icon theme attribute and a label. getHomeSortMenus returns a fixed set
 * of four ModelBean records tied to the device uuid. Labels are resolved through getString, so
 * callers need a Context whose resources hold the referenced strings.
 */
package com.selnolia.control.phone.newui.home.v2.util

import android.content.Context
import com.zalnorel.mylibrary.bean.ModelBean
import com.zalnorel.mylibrary.bean.ZcpDevice
import com.zalnorel.mylibrary.utils.SPUtil
import com.selnolia.control.phone.R
import com.selnolia.control.phone.newui.home.v2.bean.LocalMenuBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object HomeMenuUtil {

    /**
     * These are entry ids carried in LocalMenuBean. They identify a menu entry but do not decide
     * its position, which comes from the order in which getLocalMenu adds entries.
     */
    const val FAVORITE_CENTER = 0
    const val REMOTE_SCREEN = 1
    const val SCENE_FM = 2
    const val FILE = 3
    const val OUTPUT = 4
    const val EQ = 5
    const val DSP = 6
    const val ROOM = 7
    const val SETTING = 8

    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Always yields SCENE_FM, REMOTE_SCREEN, OUTPUT, FILE and SETTING in that order, with
     * FAVORITE_CENTER placed after SCENE_FM when allowed. ROOM, EQ and DSP are then appended in
     * that order, one per device flag. For example, a device with no optional flags gives five
     * entries, and one with every flag that also passes the favorite check gives nine.
     */
    fun getLocalMenu(context: Context, device: ZcpDevice): MutableList<LocalMenuBean> {
        val list: MutableList<LocalMenuBean> = ArrayList()
        list.add(
            LocalMenuBean(
                SCENE_FM,
                R.attr.play_home_icon_heart,
                getString(R.string.listen_by_heart, context)
            )
        )
        // Both conditions must hold: the device appCode is at least 7858 and SPUtil.isSelnolia is
        // false.
        if (device.appCode >= 7858 && !SPUtil.isSelnolia(context)) {
            list.add(
                LocalMenuBean(
                    FAVORITE_CENTER,
                    R.attr.play_home_icon_collection,
                    getString(R.string.favorite_center_title, context)
                )
            )
        }
        // OUTPUT's label depends on isOnlyOutput: it uses source_output_t8 when that flag is true
        // and source_output otherwise.
        list.addAll(
            arrayListOf(
                LocalMenuBean(
                    REMOTE_SCREEN,
                    R.attr.play_home_icon_cast,
                    getString(R.string.home_cast, context)
                ),
                LocalMenuBean(
                    OUTPUT,
                    R.attr.play_home_icon_source,
                    if (device.isOnlyOutput) getString(
                        R.string.source_output_t8,
                        context
                    ) else getString(
                        R.string.source_output,
                        context
                    )
                ),
            )
        )
        list.add(
            LocalMenuBean(
                FILE,
                R.attr.play_home_icon_files,
                getString(R.string.file, context)
            )
        )
        list.add(
            LocalMenuBean(
                SETTING,
                R.attr.play_home_icon_settings,
                getString(R.string.system_setting, context)
            )
        )

        // The ROOM entry is added only for devices reporting hasDrcSetting, and it is labelled
        // with drc_title.
        if (device.hasDrcSetting) {
            //房间校正
            list.add(
                LocalMenuBean(
                    ROOM, R.attr.play_home_icon_room, getString(
                        R.string.drc_title, context
                    )
                )
            )
        }
        // The EQ and DSP labels are fixed literals rather than string resources, so they read the
        // same in every locale.
        if (device.isHasEqSetting) {
            list.add(LocalMenuBean(EQ, R.attr.play_home_icon_eq, "EQ"))
        }
        if (device.hasDspSetting) {
            list.add(LocalMenuBean(DSP, R.attr.play_home_icon_dsp, "DSP"))
        }
        return list
    }

    /**
     * Yields exactly four records whose first argument runs from 1 to 4. All four share the device
     * uuid, an empty string and true, and nothing else about the device changes the result.
     */
    fun getHomeSortMenus(context: Context, device: ZcpDevice): MutableList<ModelBean> {
        val models = mutableListOf<ModelBean>()

        models.add(
            ModelBean(
                1, 0, 0, 0, 0, 0,
                device.uuid,
                "",
                true
            )
        )
        models.add(
            ModelBean(
                2, 0, 0, 0, 0, 0,
                device.uuid,
                "",
                true
            )
        )
        models.add(
            ModelBean(
                3, 0, 0, 0, 0, 0,
                device.uuid,
                "",
                true
            )
        )
        models.add(
            ModelBean(
                4, 0, 0, 0, 0, 0,
                device.uuid,
                "",
                true
            )
        )
        return models
    }

    /**
     * A thin wrapper over Context.getString. An id missing from the resources makes it throw
     * Resources.NotFoundException.
     */
    fun getString(id: Int, context: Context): String {
        return context.getString(id)
    }
}
