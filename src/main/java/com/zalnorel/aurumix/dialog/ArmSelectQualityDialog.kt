/*
 * Lists the quality options from defaultQualityBean in a full-screen dialog that sits at the
 * bottom or center depending on OrientationUtil.getOrientation(). Tapping a row whose quality is
 * set reports that value through onItemSelectAction and then closes the dialog. Tapping the
 * backdrop or ivClose only closes it. The caller must set device, and optionally selectPosition,
 * before init runs, because the adapter reads them once when it is created.
 */
package com.zalnorel.aurumix.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnorel.aurumix.adapter.ArmSelectQualityAdapter
import com.zalnorel.aurumix.databinding.ArmDialogSelectQualityLayoutBinding
import com.zalnorel.aurumixapi.bean.DefaultQualityBean
import com.zalnorel.mylibrary.bean.ZcpDevice
import com.zalnorel.mylibrary.tool.OrientationUtil

class ArmSelectQualityDialog: ArmBaseDialog<ArmDialogSelectQualityLayoutBinding>() {
    var onItemSelectAction:((Int)->Unit)? =null
    var defaultQualityBean:DefaultQualityBean? = null
    lateinit var device: ZcpDevice
    var selectPosition = 0

    /**
     * Built the first time the adapter is used in init. If device is still unassigned then, it
     * throws UninitializedPropertyAccessException. Later changes to selectPosition are not seen by
     * the adapter.
     */
    private val armSelectQualityAdapter by lazy {
        ArmSelectQualityAdapter(device,selectPosition)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ArmDialogSelectQualityLayoutBinding {
        return ArmDialogSelectQualityLayoutBinding.inflate(inflater,container,false)
    }

    override fun viewGravity(): Int {
        return if (OrientationUtil.getOrientation()) Gravity.BOTTOM
        else Gravity.CENTER
    }

    override fun init() {
        // The root fills the screen, so a tap outside the list closes the dialog.
        mBinding.root.setOnClickListener {
            dismiss()
        }
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.adapter = armSelectQualityAdapter
        armSelectQualityAdapter.setDataList(defaultQualityBean)
        armSelectQualityAdapter.setOnItemClickListener { item, _ ->
            item.quality?.let {
                onItemSelectAction?.invoke(it)
                dismiss()
            }
        }
    }

    override fun isHeightMatchParent(): Boolean {
        return true
    }

    override fun isWidthMatchParent(): Boolean {
        return true
    }

}
