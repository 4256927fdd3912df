/*
 * Shows a DRC target curve as editable points on a chart, loaded from a TargetData passed in the
 * arguments, and saves the points under a name the user chooses. onCreateView inflates the
 * binding, creates the view model, then runs initData before initView. initData parses the file
 * content and observes the save result, and initView wires the back, save, select, edit and delete
 * controls. The selected point is kept in currentPoint, which gates the edit and delete buttons.
 */
package com.selnolia.control.phone.module.drc.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.zalnorel.mylibrary.tool.OrientationUtil
import com.zalnorel.mylibrary.view.LineChartView
import com.selnolia.control.phone.R
import com.selnolia.control.phone.base.dialog.EditDialog
import com.selnolia.control.phone.databinding.FragmentTargetChartBinding
import com.selnolia.control.phone.module.drc.bean.TargetData
import com.selnolia.control.phone.module.drc.dialog.DrcEditPointDialog
import com.selnolia.control.phone.module.drc.viewmodel.DrcApiViewModel

/**
 * <pre>
 *     desc   : DRC target editing
 * </pre>
 */
class TargetLineChartFragment : Fragment() {
    private lateinit var viewModel: DrcApiViewModel
    lateinit var binding: FragmentTargetChartBinding
    private var file: TargetData? = null
    private var name = ""
    private var isEdit = false
    /**
     * Points parsed from the file, handed to the chart in one call.
     */
    private var dataPoints = arrayListOf<LineChartView.DataPoint>()
    private var currentPoint: LineChartView.DataPoint? = null
    /**
     * Set through setParentFm; while null, remove does nothing.
     */
    private var parentManager: FragmentManager? = null

    fun setParentFm(fragmentManager: FragmentManager) {
        parentManager = fragmentManager
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTargetChartBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this)[DrcApiViewModel::class.java]
        initData()
        initView()
        return binding.root
    }

    /**
     * Reads activity on each use, so after detach it is null and the calls that use it are
     * skipped.
     */
    private val lifecycleActivity get() = activity

    private fun initView() {
        if (OrientationUtil.getOrientation()) {
            binding.back.visibility = View.VISIBLE
            binding.back.setOnClickListener {
                lifecycleActivity?.finish()
            }
        } else {
            binding.back.setOnClickListener {
                // Clicking back only removes this fragment.
                remove()
            }
        }
        binding.save.setOnClickListener {
            EditDialog<String>(binding.save.context).setText(name)
                .setHint(R.string.home_device_input_device_name)
                .setTitle(getString(R.string.filename))
                .setOnEditListener { _, edText ->
                    name = edText!!
                    // Saving runs only on API level 33 and above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        viewModel.saveDrcFile(binding.save.context, name, getDataPoints())
                    }
                    false
                }.show()
        }
        // Buttons start dimmed because no point is selected yet.
        setBtnEnable(false)
        // Set selection listener
        binding.lineChartView.setPointSelectListener(object : LineChartView.OnPointSelectListener {
            override fun select(dataPoint: LineChartView.DataPoint?) {
                currentPoint = dataPoint
                setBtnEnable(dataPoint != null)
            }

            override fun edit(dataPoint: LineChartView.DataPoint?) {
                currentPoint = dataPoint
            }

            // Deleting a point clears the selection and dims the buttons again.
            override fun delete(dataPoint: LineChartView.DataPoint?) {
                setBtnEnable(false)
                currentPoint = null
            }
        })
        // Delete selected point
        binding.delete.setOnClickListener {
            // setBtnEnable only changes alpha, so each click checks the selection itself.
            if (currentPoint == null) {
                return@setOnClickListener
            }
            binding.lineChartView.deleteSelectedPoint()
        }
        // Edit selected point
        binding.edit.setOnClickListener {
            if (currentPoint == null) {
                return@setOnClickListener
            }
            context?.let { c ->
                DrcEditPointDialog(c, currentPoint!!, object : DrcEditPointDialog.OnEditListener {
                    override fun editPoint(point: LineChartView.DataPoint) {
                        binding.lineChartView.editSelectedPoint(point.x, point.y)
                    }
                }).show()
            }
        }
    }

    private fun setBtnEnable(isEnable: Boolean) {
        if (isEnable) {
            binding.edit.alpha = 1f
            binding.delete.alpha = 1f
        } else {
            binding.edit.alpha = 0.2f
            binding.delete.alpha = 0.2f
        }
    }

    /**
     * Builds a comma-separated list framed by fixed end points, e.g. one chart point p gives "0
     * 0.0,p,24000 0.0", where p is that point's toString.
     */
    private fun getDataPoints() : String {
        val points = binding.lineChartView.getDataSource()
        val sb = StringBuilder()
        sb.append("0 0.0").append(",")
        points.forEach {
            sb.append(it.toString()).append(",")
        }
        sb.append("24000 0.0")
        return sb.toString()
    }

    private fun initData() {
        arguments?.let {
            file = it.getSerializable("file") as TargetData?
            file?.let { f ->
                isEdit = true
                name = f.name
                try {
                    // Content is split into lines, and each non-blank line is split into an x
                    // token and the remaining text as y.
                    val ltList = safeSplit(file?.content)
                    ltList.forEach { s ->
                        s?.trim()?.takeIf { t -> t.isNotEmpty() }?.let {
                            val pair = splitByAnyWhitespace(it)
                            // Points with x above 20000 are dropped, which includes the 24000 end
                            // point that getDataPoints writes.
                            if (pair.first.toFloat() <= 20000) {
                                dataPoints.add(LineChartView.DataPoint(pair.first.toFloat(), pair.second.toFloat()))
                            }
                        }
                    }
                    // Posting lets the chart view set up before it receives the points.
                    binding.lineChartView.post {
                        binding.lineChartView.setDataPoints(dataPoints)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        viewModel.saveSuccess.observe(viewLifecycleOwner) {
            // After a successful save, one layout finishes the activity with result 100 and the
            // other removes only this fragment.
            if (OrientationUtil.getOrientation()) {
                lifecycleActivity?.setResult(100)
                lifecycleActivity?.finish()
            } else {
                remove()
            }
        }
    }

    private fun remove() {
        parentManager?.let { fm ->
            fm.beginTransaction().remove(this).commit()
        }
    }

    /**
     * Splits on \r\n, \n or \r and drops trailing empty strings; null gives an empty array.
     */
    private fun safeSplit(text: String?): Array<String?> {
        if (text == null) return arrayOf()
        return text.split(Regex("\\r?\\n|\\r")).dropLastWhile { it.isEmpty() }.toTypedArray()
    }

    private fun splitByAnyWhitespace(str: String): Pair<String, String> {
        // Runs of spaces or tabs count as one break, e.g. "100   -3.5" gives ("100", "-3.5").
        val parts = str.split(Regex("\\s+"))
        return if (parts.isNotEmpty()) {
            parts[0] to parts.drop(1).joinToString(" ")
        } else {
            "0" to "0.0"
        }
    }
}
