/*
 * Shows groups of devices as an expandable two-level list and tracks one selected device across
 * all groups. Each outer row shows its group title, in Chinese when the locale language starts
 * with "zh", and holds an inner RecyclerView run by an AppDeviceItemAdapter that lists only
 * entries whose isEnble is true. The selection is the pair (mPosition1, mPosition2): a click in an
 * inner list calls setPosition, which sends -1 to the previous group's inner adapter and the new
 * inner index to the new group's, then passes the clicked bean to the listener. Tapping a row or
 * its arrow expands or collapses it with a fade-and-slide animation, and row 0 opens on every
 * bind.
 */
package com.selnolia.control.phone.client.adapter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.garrotec.tool.recycle.BaseRecyclerAdapter
import com.selnolia.control.phone.client.bean.AddDeviceBean
import com.selnolia.control.phone.client.bean.AddDeviceBeanV1
import com.selnolia.control.phone.databinding.ItemAddDeviceV1Binding
import java.util.Locale

class AppDeviceV1ItemAdapter(
    private var mPosition1: Int,
    private var mPosition2: Int
) : BaseRecyclerAdapter<AddDeviceBeanV1.DataDTO, AppDeviceV1ItemAdapter.DeviceViewHolder>() {
    /**
     * Holds one inner adapter per outer position, overwritten on each bind, so setPosition reaches
     * the inner adapter currently attached to that row.
     */
    private val adapterMap = HashMap<Int, AppDeviceItemAdapter>()
    /**
     * Keyed by the list view, so a new toggle can cancel the animation still running on the same
     * view.
     */
    private val animators = HashMap<View, Animator>()
    private var listener: OnDeviceSelectListener? = null

    fun setOnDeviceSelectListener(listener: OnDeviceSelectListener) {
        this.listener = listener
    }

    fun setPosition(position1: Int, position2: Int) {
        // The old group is read before it is overwritten. If the same group is chosen again, the
        // second call runs after the -1 and restores the new index.
        val oldPosition1 = mPosition1
        mPosition1 = position1
        mPosition2 = position2
        adapterMap[oldPosition1]?.setPosition(-1)
        adapterMap[mPosition1]?.setPosition(mPosition2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val root: View = ItemAddDeviceV1Binding.inflate(LayoutInflater.from(parent.context), parent, false).root
        return DeviceViewHolder(root)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // This flag is local to each bind and captured by both click lambdas, so the row and arrow
        // toggle the same state. A rebind resets it.
        var isExpand = false
        // Holders are recycled, so arrow and list state from an earlier row are cleared first.
        holder.binding.ivArrow.rotation = 0f
        holder.binding.deviceList.visibility = View.GONE
        val item: AddDeviceBeanV1.DataDTO = getItem(position)
        holder.binding.name.text = if (Locale.getDefault().language.startsWith("zh")) item.titleZh else item.title
        // For example, with mPosition1 = 2 and mPosition2 = 3, row 2 gets an inner adapter built
        // with 3 and every other row gets -1.
        val adapter = AppDeviceItemAdapter(if (mPosition1 == position) mPosition2 else -1)
        val list = ArrayList<AddDeviceBean.DataBean>()
        item.data.forEach {
            if (it.isEnble) {
                list.add(it)
            }
        }
        adapter.setList(list)
        adapter.setOnItemClickListener { _, data, pos ->
            setPosition(position, pos)
            listener?.select(data[pos] as AddDeviceBean.DataBean)
        }
        adapterMap[position] = adapter
        holder.binding.deviceList.layoutManager =
            LinearLayoutManager(holder.binding.deviceList.context, LinearLayoutManager.VERTICAL, false)
        holder.binding.deviceList.adapter = adapter
        holder.binding.root.setOnClickListener {
            holder.binding.apply {
                isExpand = !isExpand
                val animate = isExpand
                ivArrow.rotation = if (animate) 90f else 0f
                if (animate) {
                    deviceList.visibility = View.VISIBLE
                }
                animateListItems(deviceList, animate)
            }
        }
        // Row 0 runs the same toggle as a click, so it starts expanded with a fade-in on each
        // bind.
        if (position == 0) {
            holder.binding.apply {
                isExpand = !isExpand
                val animate = isExpand
                ivArrow.rotation = if (animate) 90f else 0f
                if (animate) {
                    deviceList.visibility = View.VISIBLE
                }
                animateListItems(deviceList, animate)
            }
        }
        holder.binding.ivArrow.setOnClickListener {
            holder.binding.apply {
                isExpand = !isExpand
                val animate = isExpand
                ivArrow.rotation = if (animate) 90f else 0f
                if (animate) {
                    deviceList.visibility = View.VISIBLE
                }
                animateListItems(deviceList, animate)
            }
        }
    }

    private fun animateListItems(item: View, isShow: Boolean) {
        // Keyframes are spaced evenly over 500 ms: fade-in stays transparent until 250 ms and then
        // rises to 1. Fade-out holds 1 until about 167 ms and reaches 0 by about 333 ms.
        val fadeIn = ObjectAnimator.ofFloat(item, "alpha", 0f, 0f, 1f)
        val fadeOut = ObjectAnimator.ofFloat(item, "alpha", 1f, 1f, 0f, 0f)
        // Showing slides down from -200 to 0. Hiding slides up only to -100.
        val intentIn = ObjectAnimator.ofFloat(item, "translationY", -200f, 0f)
        val intentOut = ObjectAnimator.ofFloat(item, "translationY", 0f, -100f)
        // Cancelling the previous set marks it cancelled, so an interrupted collapse never hides a
        // list that is opening again.
        animators.remove(item)?.cancel()
        val animator = AnimatorSet()
        if (isShow) {
            animator.playTogether(fadeIn, intentIn)
        } else {
            animator.playTogether(fadeOut, intentOut)
        }
        animator.addListener(object : Animator.AnimatorListener {
            private var cancelled = false

            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // The list becomes GONE only when a collapse runs to its end.
                if (!isShow && !cancelled) {
                    item.visibility = View.GONE
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        animator.duration = 500
        animators[item] = animator
        animator.start()
    }

    class DeviceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var binding = ItemAddDeviceV1Binding.bind(view)
    }

    interface OnDeviceSelectListener {
        fun select(dataBean: AddDeviceBean.DataBean)
    }
}
