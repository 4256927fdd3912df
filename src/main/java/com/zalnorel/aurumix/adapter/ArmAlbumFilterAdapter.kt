/*
 * Binds each tag group as a title plus a nested three-column grid of choices, collapsed to six
 * items behind a More/Collapse toggle. Every bind creates a new ArmAlbumSortAdapter and click
 * listener over the group's children. Selection state lives in the Children objects themselves, so
 * it outlasts rebinding and collapsing. When multiple_choice is true, items toggle independently;
 * otherwise earlier selections are cleared before the clicked item is set.
 */
package com.zalnorel.aurumix.adapter

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.base.BaseListAdapter
import com.zalnorel.aurumix.databinding.ArmAdapterAlbumFilterLayoutBinding
import com.zalnorel.aurumix.util.GridItemDecoration
import com.zalnorel.aurumixapi.bean.Children
import com.zalnorel.aurumixapi.bean.Tag

class ArmAlbumFilterAdapter : BaseListAdapter<ArmAdapterAlbumFilterLayoutBinding, Tag>() {

    override fun createViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup?): ArmAdapterAlbumFilterLayoutBinding {
        return ArmAdapterAlbumFilterLayoutBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindData(binding: ArmAdapterAlbumFilterLayoutBinding, data: Tag, position: Int) {
        binding.tvTagName.text = data.tag_type
        // Returning early matters because a recycled row may still hold the previous group's grid
        // and toggle.
        val allList = data.children ?: run {
            binding.llMore.isVisible = false
            binding.rvSortList.adapter = null
            return
        }
        binding.llMore.isVisible = allList.size > 6
        val adapter = ArmAlbumSortAdapter()
        binding.rvSortList.adapter = adapter
        binding.rvSortList.layoutManager = GridLayoutManager(binding.rvSortList.context, 3)
        // The RecyclerView is reused across binds, so the spacing decoration is added only once
        // instead of stacking on every bind.
        if (binding.rvSortList.itemDecorationCount == 0) {
            binding.rvSortList.addItemDecoration(GridItemDecoration(3, binding.rvSortList.context.resources.getDimension(R.dimen.sw_8dp).toInt()))
        }
        // Example: with 10 children and the last selected one at index 7, 7 + 1 > 6, so the group
        // opens expanded with all 10 items; with the selection at index 3 it shows the first six.
        val selectedLast = allList.indexOfLast { it.isSelect }
        // Show only the first six tags unless a selected tag lies beyond them
        val list: List<Children> = if (allList.size <= 6 || selectedLast + 1 > 6) {
            if (allList.size > 6) {
                binding.llMore.isSelected = true
                // A 10 ms rotation sets the arrow to the expanded orientation almost at once
                // during binding.
                val anim: ObjectAnimator = ObjectAnimator.ofFloat(binding.ivOpen, "rotation", 0f, -180f)
                anim.duration = 10L
                anim.start()
                binding.tvMore.text = binding.tvMore.context.getString(R.string.arm_collapse)
            }
            allList
        } else {
            // The collapsed state is reset explicitly because a recycled row may have been left
            // expanded.
            binding.llMore.isSelected = false
            binding.ivOpen.rotation = 0f
            binding.tvMore.text = binding.tvMore.context.getString(R.string.arm_more)
            allList.take(6)
        }
        adapter.dataList = list
        // Selection lives on the Children objects shared with allList, so it survives collapse and
        // expand. In single choice, the first visible selected item and any hidden selection are
        // cleared before the clicked one is set. Clicking the already-selected item leaves it selected.
        adapter.setOnItemClickListener { children, index ->
            if (data.multiple_choice == true) {
                // Multiple choice flips only the clicked item.
                children.isSelect = !children.isSelect
                adapter.notifyItemChanged(index)
            } else {
                val selectPosition = adapter.dataList.indexOfFirst { it.isSelect }
                if (selectPosition != -1) {
                    adapter.dataList[selectPosition].isSelect = false
                    adapter.notifyItemChanged(selectPosition)
                }
                // Identity comparison finds selected objects outside the visible list, which is
                // the hidden tail while collapsed.
                allList.filter { c -> c.isSelect && adapter.dataList.none { it === c } }.forEach { it.isSelect = false }
                if (!children.isSelect) {
                    children.isSelect = true
                    adapter.notifyItemChanged(index)
                }
            }
        }
        // Each tap flips the toggle and swaps the inner list between allList and its first six
        // items; selection flags stay on the hidden items.
        binding.llMore.setOnClickListener {
            binding.llMore.isSelected = !binding.llMore.isSelected
            if (binding.llMore.isSelected) {
                val anim: ObjectAnimator = ObjectAnimator.ofFloat(binding.ivOpen, "rotation", 0f, -180f)
                anim.duration = 200L
                anim.start()
                adapter.dataList = allList
                binding.tvMore.text = binding.tvMore.context.getString(R.string.arm_collapse)
            } else {
                val anim: ObjectAnimator = ObjectAnimator.ofFloat(binding.ivOpen, "rotation", -180f, 0f)
                anim.duration = 200L
                anim.start()
                adapter.dataList = allList.take(6)
                binding.tvMore.text = binding.tvMore.context.getString(R.string.arm_more)
            }
        }
    }
}
