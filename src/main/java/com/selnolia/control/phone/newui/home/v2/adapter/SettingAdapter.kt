/*
 * Binds SystemSettingBean rows whose type decides the layout: type 0 shows an icon and a switch,
 * type 1 shows an icon and a right arrow with row clicks, and any other type shows only the title.
 * Switch and row taps are forwarded, with the row position, to the one OnSettingClickListener set
 * through setOnClickListener. The device passed in goes to Utils.settingIcon for each row icon.
 */
package com.selnolia.control.phone.newui.home.v2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnorel.mylibrary.bean.ZcpDevice
import com.selnolia.control.phone.R
import com.selnolia.control.phone.databinding.ItemSystemSettingBinding
import com.selnolia.control.phone.module.setting.bean.SystemSettingBean
import com.selnolia.control.phone.tool.Utils
import org.garrotec.tool.recycle.BaseRecyclerAdapter
import java.lang.ref.WeakReference

class SettingAdapter(context: Context, val device: ZcpDevice) :
    BaseRecyclerAdapter<SystemSettingBean, SettingAdapter.Holder>() {
    /**
     * Assigned in the init block below, and held weakly so the adapter does not keep the context
     * alive.
     */
    private val contextRef: WeakReference<Context>

    private var onSettingClickListener: OnSettingClickListener? = null

    fun setOnClickListener(onSettingClickListener:OnSettingClickListener) {
        this.onSettingClickListener = onSettingClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding =
            ItemSystemSettingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        super.onBindViewHolder(holder, position)
        val bean = list[position]
        // When the context is gone, the row is left as it was last bound.
        val context = contextRef.get()
        if (context != null) {
            holder.binding.apply {
                title.text = bean.title
                // No row type shows the subtitle.
                subtitle.visibility = View.GONE
                when (bean.type) {
                    0 -> {
                        systemSettingIcon.visibility = View.VISIBLE

                        // Icon drawing is left to Utils.settingIcon, which is given the device,
                        // bean.icon and the about drawable.
                        Utils.settingIcon(
                            context, device, systemSettingIcon, bean.icon,
                            R.drawable.setting_tongyong_icon_about
                        )

                        systemSettingSwit.isChecked = bean.isSwitchSeletd
                        systemSettingSwit.visibility = View.VISIBLE
                        imgRight.visibility = View.GONE

                        // The click has already toggled the switch, so isChecked here is the new
                        // state. The position is the one captured at bind time.
                        systemSettingSwit.setOnClickListener {
                            onSettingClickListener?.switchChanged(
                                systemSettingSwit.isChecked,
                                position
                            )
                        }
                    }

                    1 -> {
                        systemSettingIcon.visibility = View.VISIBLE
                        Utils.settingIcon(
                            context, device, systemSettingIcon, bean.icon,
                            R.drawable.setting_tongyong_icon_about
                        )
                        systemSettingSwit.visibility = View.GONE
                        imgRight.visibility = View.VISIBLE
                        // This call sits inside apply but resolves to the adapter's item click
                        // listener. Each type 1 bind therefore replaces the single adapter-wide
                        // listener, which forwards the position it receives to click.
                        setOnItemClickListener { _, _, i ->
                            // 点击事件
                            onSettingClickListener?.click(i)
                        }
                    }

                    else -> {
                        // Unknown types hide every extra view, so a recycled row cannot keep a
                        // switch or arrow from an earlier type.
                        systemSettingIcon.visibility = View.GONE
                        systemSettingSwit.visibility = View.GONE
                        imgRight.visibility = View.GONE
                    }
                }
            }
        }
    }

    inner class Holder(val binding: ItemSystemSettingBinding) : RecyclerView.ViewHolder(
        binding.root
    )

    init {
        contextRef = WeakReference(context)
    }

    /**
     * click is sent for taps on type 1 rows, and switchChanged for taps on type 0 switches.
     */
    interface OnSettingClickListener {
        fun click(position: Int)

        fun switchChanged(isSelected: Boolean, position: Int)
    }
}
