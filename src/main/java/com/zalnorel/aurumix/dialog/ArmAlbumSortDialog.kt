/*
 * Offers a dialog for choosing filter children grouped under tags. Selection state lives in the
 * isSelect flags of the Tag and Children objects in dataList, which both this dialog and its
 * adapter read. init first restores those flags from childIds, then hands the list to
 * ArmAlbumFilterAdapter. Confirm gathers the selected children of each tag into a map and passes
 * it, with dataList, to onClickConfirmAction, then dismisses. Reset clears every flag and then
 * triggers confirm.
 */
package com.zalnorel.aurumix.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.ArmAlbumFilterAdapter
import com.zalnorel.aurumix.databinding.ArmDialogAlbumSortLayoutBinding
import com.zalnorel.aurumix.vm.ArmViewModel
import com.zalnorel.aurumixapi.bean.Children
import com.zalnorel.aurumixapi.bean.Tag
import com.zalnorel.mylibrary.tool.OrientationUtil

class ArmAlbumSortDialog : ArmBaseDialog<ArmDialogAlbumSortLayoutBinding>(){

    /**
     * The view model is scoped to this dialog and is used only to send click events.
     */
    private lateinit var armViewModel: ArmViewModel
    var dataList: List<Tag>? = null
    private val armAlbumFilterAdapter: ArmAlbumFilterAdapter by lazy {
        ArmAlbumFilterAdapter()
    }
    /**
     * Maps a tag's type_id, as a string, to the ids of its children to restore as selected. It is
     * read only in init.
     */
    var childIds: MutableMap<String, MutableList<String>> = mutableMapOf()


    var onClickConfirmAction: ((Map<Tag, List<Children>>, dataList: List<Tag>?) -> Unit)? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ArmDialogAlbumSortLayoutBinding = ArmDialogAlbumSortLayoutBinding.inflate(inflater,container,false)

    /**
     * The height is 72% of the screen height. For example, a screen 2000px tall gives 1440.
     */
    override fun setHeight(): Int? = (resources.displayMetrics.heightPixels * 0.72f).toInt()

    /**
     * When getOrientation is false, the width is 52% of the screen width. For example, 1080px
     * gives 561, because the value is truncated from 561.6.
     */
    override fun setWidth(): Int? = if (OrientationUtil.getOrientation())  super.setWidth() else (resources.displayMetrics.widthPixels * 0.52f).toInt()

    override fun viewGravity(): Int = if (OrientationUtil.getOrientation()) Gravity.BOTTOM else Gravity.CENTER

    override fun isWidthMatchParent(): Boolean = OrientationUtil.getOrientation()

    override fun init() {
        armViewModel = ViewModelProvider(this).get(ArmViewModel::class.java)
        mBinding.tvConfirm.isSelected = true
        //回显
        dataList?.forEach {
            // Tags with no entry in childIds have all their children cleared, so flags left over
            // on reused objects don't carry into this session.
            if (childIds.keys.contains(it.type_id.toString())){
                it.children?.forEach{children->
                    children.isSelect = childIds[it.type_id.toString()]?.contains(children.id) ?: false
                }
            }else{
                it.children?.forEach{it.isSelect = false}
            }
        }
        mBinding.rvTagList.adapter = armAlbumFilterAdapter
        mBinding.rvTagList.layoutManager = LinearLayoutManager(requireContext())
        armAlbumFilterAdapter.setDataList(dataList)
        mBinding.ivClose.setOnClickListener { dismiss() }
        mBinding.tvConfirm.setOnClickListener {
            armViewModel.sendPageClickEvent("CuratedTab","AlbumFilter_Confirm")
            val result = mutableMapOf<Tag, List<Children>>()
            dataList?.forEach { parent->
                val data = mutableListOf<Children>()
                parent.children?.forEach { children ->
                    if (children.isSelect) data.add(children)
                }
                // Tags with no selected child are left out, so an empty map means nothing is
                // selected.
                if (data.isNotEmpty())result[parent] = data
            }
            onClickConfirmAction?.invoke(result,dataList)
            dismiss()
        }

        mBinding.tvReset.setOnClickListener {
            armViewModel.sendPageClickEvent("CuratedTab","AlbumFilter_Reset")
            //reset
            dataList?.forEachIndexed { index, parent ->
                parent.children?.let { children ->
                    children.forEach {
                        it.isSelect = false
                    }

                    // getChildAt returns the attached row view at that index. When there is no
                    // row, it returns null and the safe calls skip the refresh.
                    val childView = mBinding.rvTagList.getChildAt(index)
                    val sortListView = childView?.findViewById<RecyclerView>(R.id.rv_sort_list)
                    sortListView?.adapter?.notifyItemRangeChanged(0, children.size)
                }
            }
            // Reset also goes through the confirm handler. It sends the confirm click event,
            // invokes the callback with an empty map, and dismisses the dialog.
            mBinding.tvConfirm.performClick()
        }
    }

}
