/*
 * Presents a three-item menu for one saved DRC file and turns each pick into an action.
 * onCreateMenus builds rename, edit and delete entries with type ids 0, 1 and 2, and onMenu
 * dispatches on that id. Rename and delete go through a follow-up dialog before reporting to
 * OnMenuListener, while edit opens LineChartActivity with the file. The file's name also fills the
 * menu title.
 */
package com.selnolia.control.phone.module.drc.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.zalnorel.mylibrary.bean.MenuInfo
import com.zalnorel.mylibrary.dialog.ConfirmDialog
import com.zalnorel.mylibrary.dialog.MenuDialog
import com.zalnorel.mylibrary.tool.OrientationUtil
import com.selnolia.control.phone.R
import com.selnolia.control.phone.base.dialog.EditDialog
import com.selnolia.control.phone.module.drc.activity.LineChartActivity
import com.selnolia.control.phone.module.drc.bean.TargetData
import java.io.Serializable

/**
 * @desc 文件菜单
 */
class DrcEditFileDialog(
    val mContext: Activity,
    val file: TargetData,
    val onMenuListener: OnMenuListener
) : MenuDialog(mContext) {

    override fun onTitle(title: TextView?) {
        title?.text = file.name
    }

    override fun onLoadIcon(albumCover: ImageView?) {
        albumCover?.setImageResource(R.drawable.play_home_icon_room_dark)
    }

    override fun onCreateMenus(): MutableList<MenuInfo> {
        val menus = mutableListOf<MenuInfo>()
        // The first argument is the type id that onMenu switches on, so the ids here and the
        // branches there must stay in step.
        menus.add(MenuInfo(0, R.drawable.lyric_pop_edit, R.string.rename))
        menus.add(MenuInfo(1, R.drawable.st_edit, R.string.edit))
        menus.add(MenuInfo(2, R.drawable.st_sony_delete, R.string.delete))
        return menus
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onMenu(menu: MenuInfo?) {
        // A null menu or an unknown id matches no branch and does nothing.
        when (menu?.type) {
            0 -> {
                EditDialog<String>(context)
                    .setHint(R.string.home_device_input_device_name)
                    .setTitle(context.getString(R.string.filename))
                    .setText(file.name)
                    .setOnEditListener { _, text ->
                        onMenuListener.rename(file.name, text)
                        // Closes this menu dialog once the rename has been reported to the
                        // listener.
                        dismiss()
                        true
                    }
                    .show()
            }

            1 -> {
                // The activity is only started when OrientationUtil.getOrientation() returns true;
                // the menu is dismissed in both cases.
                if (OrientationUtil.getOrientation()) {
                    Intent(mContext, LineChartActivity::class.java).also {
                        it.putExtra("file", file as Serializable)
                        mContext.startActivity(it)
                    }
                }
                dismiss()
            }

            2 -> {
                ConfirmDialog<String>(mContext).apply {
                    setTitle("")
                    setMessage(context.getString(R.string.confirm_delete_file))
                    setOnConfirmListener { _, _ ->
                        onMenuListener.delete(file.name)
                        // The qualified dismiss closes the menu; a plain dismiss here would target
                        // the ConfirmDialog receiver of apply.
                        this@DrcEditFileDialog.dismiss()
                    }
                    show()
                }
            }
        }
    }

    interface OnMenuListener {
        fun delete(fileName: String)
        fun rename(oldName: String, newName: String)
    }
}
