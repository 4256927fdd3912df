/*
 * Draws line data sets from the activity-scoped DrcApiViewModel and from its host on a chart whose
 * x axis is log10 of frequency (20 Hz to 20 kHz). From the same screen the user toggles left and
 * right channels, exports, applies a result or restarts measuring. The host is either a
 * DrcMainActivity or a DrcMainFragment passed to setParent, so host-dependent members check both:
 * getters prefer the activity, and most writes go to both. chartListData feeds loadChart, success
 * calls freshLine, and applySuccess and exportSuccess update buttons, dialogs and progress. Every
 * redraw goes through checkChanged, which rebuilds mLineDataSets and hands a copy to the chart.
 */
package com.selnolia.control.phone.module.drc.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zalnorel.mylibrary.base.BaseFragment
import com.zalnorel.mylibrary.bean.EQRefreshEvent
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.selnolia.control.file.browse.BrowseFragment
import com.selnolia.control.file.browse.FileBrowse
import com.selnolia.control.file.browse.vm.BrowserVM
import com.selnolia.control.phone.R
import com.selnolia.control.phone.databinding.FragmentDrcBinding
import com.selnolia.control.phone.module.drc.activity.DrcMainActivity
import com.selnolia.control.phone.module.drc.bean.ChartData
import com.selnolia.control.phone.module.drc.bean.SmoothData
import com.selnolia.control.phone.module.drc.bean.TargetData
import com.selnolia.control.phone.module.drc.dialog.ConfirmDialog
import com.selnolia.control.phone.module.drc.dialog.DrcOutDialog
import com.selnolia.control.phone.module.drc.dialog.DrcViewOutDialog
import com.selnolia.control.phone.module.drc.pad.DrcMainFragment
import com.selnolia.control.phone.module.drc.viewmodel.DrcApiViewModel
import com.selnolia.control.phone.module.dsp.dialog.EQSelectDialog
import com.zalnorel.mylibrary.tool.OrientationUtil
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class DrcFragment : BaseFragment() {
    private var browserVM: BrowserVM? = null
    /**
     * Browse mode marker: browse() sets it to 1 just before opening BrowseFragment, and the
     * BrowserVM observer acts on a returned bundle only while it is 1.
     */
    private var code = 0
    /**
     * When non-null, checkChanged puts this set first in mLineDataSets, ahead of every channel
     * line and both mask sets.
     */
    var currentTargetDataSet: LineDataSet? = null
    /**
     * Copied from the host's defaultTarget in initView and freshLine, and passed as both the x and
     * the y argument of moveViewTo when the chart is positioned.
     */
    var defualTarget: Float = 0f
    private var eqSelectDialog: EQSelectDialog? = null
    /**
     * Set to true by applySuccess, after which the apply button closes the host instead of
     * applying again; success, pre and resetApply set it back to false.
     */
    private var isApply = false
    /**
     * After checkChanged this holds exactly the sets on the chart; setLine decides from its size
     * whether to redraw.
     */
    val mLineDataSets: ArrayList<ILineDataSet> = ArrayList<ILineDataSet>()
    /**
     * Extra left-channel sets that checkChanged appends after the host's left record lines;
     * freshLine clears it.
     */
    val mDataSetsL: ArrayList<ILineDataSet> = ArrayList<ILineDataSet>()
    /**
     * Extra right-channel sets, appended only when the right box is checked and isAll is false;
     * freshLine clears it.
     */
    val mDataSetsR: ArrayList<ILineDataSet> = ArrayList<ILineDataSet>()
    /**
     * Band limits in Hz outside which setFill masks the chart; setFill overwrites them from the
     * host's statics. With the defaults 20 and 20000, both mask sets have zero width.
     */
    private var hzStart = 20
    private var hzEnd = 20000
    private lateinit var binding: FragmentDrcBinding
    /**
     * Main-looper handler used to post redraw runnables; pre and onDestroy clear its whole queue.
     */
    val handler = Handler(Looper.getMainLooper())
    private var smooth: ArrayList<SmoothData.Smooth> = ArrayList<SmoothData.Smooth>()

    private var targetData = ArrayList<TargetData>()
    lateinit var viewModel: DrcApiViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before initView, because initView and initChart both read it.
        binding = FragmentDrcBinding.inflate(inflater, container, false)
        initView()
        return binding.getRoot()
    }

    var mDrcOutDialog: DrcOutDialog? = null

    private fun initView() {
        // Scoped to the activity, so the host and this fragment share one instance, and it
        // outlives this fragment's view.
        viewModel = ViewModelProvider(requireActivity()).get<DrcApiViewModel>(
            DrcApiViewModel::class.java
        )
        // If both hosts are present, the parent fragment's value wins because it is assigned last.
        if (getDrcActivity() != null) {
            defualTarget = getDrcActivity()!!.defaultTarget
        }
        if (getPrent() != null) {
            defualTarget = getPrent()!!.defaultTarget
        }
        initChart()
        // Null emissions are ignored; each non-null ChartData goes to loadChart.
        viewModel.chartListData.observe(getViewLifecycleOwner()) {
            it?.let { loadChart(it) }
        }

        getData()

        setClick()
        browserVM = ViewModelProvider(requireActivity()).get<BrowserVM>(
            BrowserVM::class.java
        )
        // Only results started by browse() (code 1) are handled: the url becomes the out folder on
        // both hosts, then the out dialog is shown in a coroutine when the url is non-null.
        browserVM!!.bundle.observe(getViewLifecycleOwner()) { bundle: Bundle ->
            if (code == 1) {
                val url = bundle.getString("url")
                bundle.getString("name")
                if (getDrcActivity() != null) {
                    getDrcActivity()!!.drcOutFolder = url
                }
                if (getPrent() != null) {
                    getPrent()!!.drcOutFolder = url
                }
                lifecycleScope.launch { url?.let { showOutDialog(it) } }
            } else if (code == 2) {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // In all-channel mode the channel toggles and the tip row are hidden, and the "(L)" text
        // is stripped from the three labels; if a string lacks "(L)", replace leaves it unchanged.
        binding.channelLl.visibility = if (isAll) View.GONE else View.VISIBLE
        binding.tipRr.visibility = if (isAll) View.GONE else View.VISIBLE
        binding.MeasuredTv.text =
            if (isAll) getString(R.string.measured_l)
                .replace("(L)", "") else getString(R.string.measured_l)
        binding.EqualizationTv.text =
            if (isAll) getString(R.string.equalization_l)
                .replace("(L)", "") else getString(R.string.equalization_l)
        binding.PredictedTv.text =
            if (isAll) getString(R.string.predicted_l)
                .replace("(L)", "") else getString(R.string.predicted_l)

        if (this.isPeqFir) {
            binding.tvExport?.setText(R.string.presto_view_all)
        } else {
            binding.tvExport?.setText(R.string.export)
        }
        // Consumes the shared flag: the lines are reloaded once, and the flag is cleared so the
        // next resume does not reload again.
        if (isFresh) {
            freshLine()
            isFresh = false
        }
    }

    /**
     * Backed by a static flag on the host class, not by this instance. The getter prefers
     * DrcMainActivity; the setter writes to whichever hosts are present.
     */
    private var isFresh: Boolean
        get() {
            return if (getDrcActivity() != null) {
                DrcMainActivity.isFresh
            } else if (getPrent() != null) {
                DrcMainFragment.isFresh
            } else false
        }
        set(freshLine) {
            if (getDrcActivity() != null) {
                DrcMainActivity.isFresh = freshLine
            }
            if (getPrent() != null) {
                DrcMainFragment.isFresh = freshLine
            }
        }

    /**
     * Wraps setLine so it can be posted to and removed from handler.
     */
    val lineRunnable: Runnable = Runnable { this.setLine() }

    /**
     * Redraws only when mLineDataSets holds exactly 7 sets in per-channel mode, or exactly 4 sets
     * in either mode. Any other count leaves the chart unchanged, but progress is hidden in every
     * case.
     */
    private fun setLine() {
        Log.d(
            "drcapi",
            "setLine: " + mLineDataSets.size
        )
        hideProgress()
        if (!isAll && mLineDataSets.size == 7) {
            checkChanged()
            // MPAndroidChart's moveViewTo puts the viewport's left edge at the x value and centres
            // it on the y value.
            binding.chart.moveViewTo(defualTarget, defualTarget, YAxis.AxisDependency.LEFT)
        } else if (mLineDataSets.size == 4) {
            checkChanged()
            binding.chart.moveViewTo(defualTarget, defualTarget, YAxis.AxisDependency.LEFT)
        }
    }

    private fun getData() {
        // Any emission shows progress; its value is ignored.
        viewModel.start.observe(getViewLifecycleOwner()) { aBoolean: Boolean? -> this.showProgress() }
        // On true the apply button is reset and the lines are reloaded; on false progress is
        // hidden and the measure error toast is shown.
        viewModel.success.observe(getViewLifecycleOwner()) { aBoolean: Boolean ->
            if (aBoolean) {
                isApply = false
                // Posting the text change runs it through the button's message queue rather than
                // inside the observer.
                binding.apply.post { binding.apply.setText(getString(R.string.drc_apply)) }
                freshLine()
            } else {
                hideProgress()
                toast(getString(R.string.drc_measure_error))
            }
        }
        viewModel.lineFail.observe(getViewLifecycleOwner()) { error: String? ->
            toast(
                error
            )
        }
        // The path goes to setOutPath in a coroutine and is also stored as the host's out folder.
        viewModel.pathData.observe(getViewLifecycleOwner()) { aBoolean: String ->
            lifecycleScope.launch { setOutPath(aBoolean) }
            if (getDrcActivity() != null) {
                getDrcActivity()!!.drcOutFolder = aBoolean
            }
            if (getPrent() != null) {
                getPrent()!!.drcOutFolder = aBoolean
            }
        }
        // Called after the pathData observer is registered; the answer arrives through pathData.
        viewModel.getExportPath(requireContext())
        viewModel.exportSuccess.observe(getViewLifecycleOwner()) { aBoolean: Boolean? ->
            hideProgress()
            if (mDrcOutDialog != null) {
                mDrcOutDialog!!.dismiss()
            }
            // Needs a non-null value, because of the !! on aBoolean.
            toast(if (aBoolean!!) R.string.success else R.string.operate_fail)
        }
        // After an apply the button reads as complete. Two EventBus posts go out, one an
        // EQRefreshEvent carrying typeId and one the plain string "refreshFir", so subscribers to
        // either type are notified.
        viewModel.applySuccess.observe(getViewLifecycleOwner()) { aBoolean: Boolean? ->
            Log.i("zxs", "getData: 设置完成")
            isApply = true
            binding.apply.post { binding.apply.setText(getString(R.string.complete)) }
            EventBus.getDefault().post(EQRefreshEvent("refreshFir", typeId))
            EventBus.getDefault().post("refreshFir")
            hideProgress()
            toast(R.string.success)
        }
    }

    /**
     * Posted by the channel toggles; each toggle removes the pending copy first, so quick changes
     * collapse into one checkChanged.
     */
    private val runnable: Runnable = Runnable { this.checkChanged() }

    private fun setClick() {
        if (isPeqFir) {
            binding.tvExport?.setText(R.string.presto_view_all)
        } else {
            binding.tvExport?.setText(R.string.export)
        }
        // When isPeqFir is true, export opens a DrcViewOutDialog for the current channel mode.
        // Otherwise any showing DrcOutDialog is replaced with a new one prefilled with the host's
        // out folder.
        binding.export.setOnClickListener { v: View? ->
            if (isPeqFir) {
                if (getDrcActivity() != null) {
                    val allChannel = getDrcActivity()!!.isAllChannel
                    context?.let { DrcViewOutDialog(it, allChannel).show() }
                }
                if (getPrent() != null) {
                    val allChannel = getPrent()!!.isAllChannel
                    context?.let { DrcViewOutDialog(it, allChannel).show() }
                }
            } else {
                if (mDrcOutDialog != null && mDrcOutDialog!!.isShowing) {
                    mDrcOutDialog!!.dismiss()
                }
                mDrcOutDialog = DrcOutDialog(requireActivity(), DrcOutSelectListener(this))
                mDrcOutDialog!!.show()
                if (getDrcActivity() != null) {
                    // If both hosts exist, setPath is called twice and the parent's folder is the
                    // one left in place.
                    mDrcOutDialog!!.setPath(getDrcActivity()!!.drcOutFolder)
                }
                if (getPrent() != null) {
                    mDrcOutDialog!!.setPath(getPrent()!!.drcOutFolder)
                }
            }
        }
        // Once applied, the button resets and finishes the host. Otherwise applyFir runs after a
        // confirmation, with either a user-chosen id or the host's typeId.
        binding.apply.setOnClickListener { v: View? ->
            if (isApply) {
                if (getDrcActivity() != null) {
                    getDrcActivity()!!.resetData()
                    getDrcActivity()!!.finish()
                }
                if (getPrent() != null) {
                    getPrent()!!.resetData()
                    getPrent()!!.finish()
                }
            } else {
                // typeId is -1 when no host is found or the host's eqTypeId is -1. The user then
                // picks a target in EQSelectDialog, and the chosen bean's id goes to applyFir
                // after confirmation.
                if (typeId == -1) {
                    // Returns early rather than stacking a second selection dialog over one
                    // already showing.
                    if (eqSelectDialog != null) {
                        if (eqSelectDialog!!.isShowing) {
                            return@setOnClickListener
                        }
                    }
                    // Captured when the dialog opens and used for the confirm message; the
                    // applyFir call reads isPeqFir again at confirm time.
                    val isPeqDrc = isPeqFir
                    eqSelectDialog =
                        EQSelectDialog(
                            isPeqDrc, true, true,
                            requireContext(),
                            getString(R.string.select_apply),
                            0L
                        ) { bean ->
                            val confirm = ConfirmDialog<String>(
                                requireContext()
                            )
                            confirm.setMsg(getString(if (isPeqDrc) R.string.drc_apply_tip_peq else R.string.drc_apply_tip))
                                .setListener { v, s ->
                                    confirm.dismiss()
                                    showProgress()
                                    viewModel.applyFir(
                                        requireContext(), bean.getId(), isAll, isPeqFir
                                    )
                                }
                            confirm.setBtRes(R.drawable.bt_drc)
                            confirm.show()
                        }
                    eqSelectDialog?.setDevice(device)
                    eqSelectDialog?.setTips(getString(R.string.drc_export_hint))
                    eqSelectDialog?.show()
                } else {
                    // The host already has a type id, so only the confirmation stands before
                    // applyFir.
                    val confirm = ConfirmDialog<String>(
                        requireContext()
                    )
                    confirm.setMsg(getString(if (isPeqFir) R.string.drc_apply_tip_peq else R.string.drc_apply_tip))
                        .setListener { v, s ->
                            confirm.dismiss()
                            showProgress()
                            viewModel.applyFir(requireContext(), typeId, isAll, isPeqFir)
                        }
                    confirm.setBtRes(R.drawable.bt_drc)
                    confirm.show()
                }
            }
        }
        // Tapping the row flips the check box, which fires its change listener below.
        binding.leftLl.setOnClickListener { v: View? -> binding.left.isChecked = !binding.left.isChecked }
        // Remove-then-post keeps at most one pending checkChanged per handler.
        binding.left.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            handler.removeCallbacks(
                runnable
            )
            handler.post(runnable)
        }
        binding.rightLl.setOnClickListener { v: View? -> binding.right.isChecked = !binding.right.isChecked }
        binding.right.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            handler.removeCallbacks(
                runnable
            )
            handler.post(runnable)
        }
        // After the user confirms, pre resets the host and moves back to measuring.
        binding.reStart.setOnClickListener { v: View? ->
            val confirm = ConfirmDialog<String>(
                requireContext()
            )
            confirm.setTitle("")
            confirm.setMsg(getString(R.string.tips_re_measure))
                .setListener { v, s ->
                    pre()
                }
            confirm.show()
        }
    }

    /**
     * -1 when neither host is available.
     */
    private val typeId: Int
        get() {
            return if (getDrcActivity() != null) {
                getDrcActivity()!!.eqTypeId
            } else if (getPrent() != null) {
                getPrent()!!.eqTypeId
            } else -1
        }

    /**
     * Rebuild order: the target set, then left record lines plus mDataSetsL if left is checked,
     * then right record lines plus mDataSetsR if right is checked and isAll is false, then the two
     * mask sets. Example: a target, one left record line, one mDataSetsL entry and right unchecked
     * give 3 + 2 = 5 sets.
     */
    private fun checkChanged() {
        mLineDataSets.clear()
        if (currentTargetDataSet != null) {
            mLineDataSets.add(currentTargetDataSet!!)
        }
        if (binding.left.isChecked) {
            if (getDrcActivity() != null) {
                getDrcActivity()!!.getRecordLine()?.let {
                    mLineDataSets.addAll(it)
                }
            }
            if (getPrent() != null) {
                getPrent()!!.getRecordLine()?.let {
                    mLineDataSets.addAll(it)
                }
            }
            mLineDataSets.addAll(mDataSetsL)
        }
        if (binding.right.isChecked) {
            if (!isAll) {
                if (getDrcActivity() != null) {
                    getDrcActivity()!!.getRecordLineR()?.let {
                        mLineDataSets.addAll(it)
                    }
                }
                if (getPrent() != null) {
                    getPrent()!!.getRecordLineR()?.let {
                        mLineDataSets.addAll(it)
                    }
                }
                mLineDataSets.addAll(mDataSetsR)
            }
        }
        setFill()
        // The chart gets its own list object, separate from mLineDataSets, which is cleared on the
        // next rebuild.
        val iDataSet = ArrayList<ILineDataSet>()
        iDataSet.addAll(mLineDataSets)
        binding.chart.setData(LineData(iDataSet))
        binding.chart.invalidate()
    }

    /**
     * requireActivity throws when the fragment is not attached; that is printed and treated as
     * having no activity host, returning null.
     */
    fun getDrcActivity(): DrcMainActivity? {
        try {
            val activity = requireActivity()
            if (activity is DrcMainActivity) {
                return activity
            } else {
                return null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @Synchronized
    fun loadChart(it: ChartData) {
        Log.d("drcapi", "loadChart: " + it.type)
        lifecycleScope.launch(Dispatchers.IO) {
            addChartLine(it)
        }
    }

    /**
     * Weak, so this fragment does not keep the parent alive; getPrent returns null once the parent
     * is collected.
     */
    private var mParent: WeakReference<DrcMainFragment>? = null

    /**
     * On the main thread: clears all three lists, re-reads the target and seeds mLineDataSets with
     * host record lines (right first, only when isAll is false, then left). It then shows progress
     * and suspends while refreshLines runs on IO.
     */
    private fun freshLine() {
        lifecycleScope.launch(Dispatchers.Main) {
            mLineDataSets.clear()
            mDataSetsL.clear()
            mDataSetsR.clear()
            if (getDrcActivity() != null) {
                defualTarget = getDrcActivity()!!.defaultTarget
            }
            if (getPrent() != null) {
                defualTarget = getPrent()!!.defaultTarget
            }
            if (getDrcActivity() != null) {
                if (!isAll) {
                    mLineDataSets.addAll(getDrcActivity()!!.getRecordLineR())
                }
                mLineDataSets.addAll(getDrcActivity()!!.getRecordLine())
            }
            if (getPrent() != null) {
                if (!isAll) {
                    mLineDataSets.addAll(getPrent()!!.getRecordLineR())
                }
                mLineDataSets.addAll(getPrent()!!.getRecordLine())
            }
            showProgress()
            withContext(Dispatchers.IO) { refreshLines() }
        }
    }

    /**
     * False when neither host is available.
     */
    val isAll: Boolean
        get() {
            return if (getDrcActivity() != null) {
                getDrcActivity()!!.isAllChannel
            } else if (getPrent() != null) {
                getPrent()!!.isAllChannel
            } else {
                false
            }
        }

    private val isPeqFir: Boolean
        get() {
            return if (getDrcActivity() != null) {
                getDrcActivity()!!.ispeqFir
            } else if (getPrent() != null) {
                getPrent()!!.ispeqFir
            } else {
                false
            }
        }

    /**
     * Launched on lifecycleScope, whose default dispatcher is the main one, so it is safe to call
     * from observers or from background work.
     */
    fun showProgress() {
        lifecycleScope.launch {
            if (getDrcActivity() != null) {
                getDrcActivity()!!.showProgress(true)
            }
            if (getPrent() != null) {
                getPrent()!!.showProgress(true)
            }
        }
    }

    private fun hideProgress() {
        lifecycleScope.launch {
            if (getDrcActivity() != null) {
                getDrcActivity()!!.showProgress(false)
            }
            if (getPrent() != null) {
                getPrent()!!.showProgress(false)
            }
        }
    }

    private fun initChart() {
        // Negative left extra offset pulls the plot left; the values are passed to MPAndroidChart
        // as given.
        val xAxis = binding.chart.getXAxis()
        binding.chart.setExtraOffsets(
            -30f,  0f, 15f, 0f
        )
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setDrawLimitLinesBehindData(false)
        xAxis.setDrawGridLines(true)
        xAxis.setDrawAxisLine(true)
        //设置轴刻度的数量
        xAxis.setAxisMaxLabels(400)
        xAxis.setLabelCount(400, true)
        xAxis.setTextColor(resources.getColor(R.color.white60))
        xAxis.setAxisLineColor(resources.getColor(R.color.white6))
        xAxis.setAxisLineWidth(1f)
        xAxis.setGridColor(resources.getColor(R.color.white14))
        xAxis.setAxisLineWidth(1f)
        xAxis.setTextSize(8f)
        // X values are log10 of Hz: 20 Hz maps to about 1.301 and 20000 Hz to about 4.301, so
        // entries must use the same scale.
        xAxis.setAxisMinimum(Math.log10(20.0).toFloat())
        xAxis.setAxisMaximum(Math.log10(20000.0).toFloat())

        val left = binding.chart.getAxisLeft()
        val right = binding.chart.getAxisRight()
        right.setEnabled(false)
        left.setAxisLineColor(resources.getColor(R.color.white6))
        left.setTextColor(resources.getColor(R.color.white60))
        left.setGridColor(resources.getColor(R.color.white14))
        left.setTextSize(8f)
        left.setAxisLineWidth(1f)
        left.setSpaceMax(5f)
        // The y axis spans -200 to 100, but at most 80 units are visible at once; scaling and
        // vertical dragging are turned off below.
        left.setAxisMaximum(100f)
        left.setAxisMinimum(-200f)
        left.setGranularityEnabled(true)
        left.setGranularity(1f)
        left.setLabelCount(6, false)
        binding.chart.setVisibleYRangeMaximum(80f, YAxis.AxisDependency.LEFT)

        left.setDrawGridLines(true)
        right.setDrawGridLines(false)
        left.setDrawAxisLine(true)
        right.setDrawAxisLine(true)
        // 设置最小宽度在y轴
        left.setMinWidth(60f)
        right.setMinWidth(70f)
        left.setCenterAxisLabels(false)
        binding.chart.setAutoScaleMinMaxEnabled(false)
        binding.chart.setKeepPositionOnRotation(false)
        binding.chart.setScaleEnabled(false)
        binding.chart.setDragYEnabled(false)
        //隐藏图表描述
        val description: Description = binding.chart.getDescription()
        description.setEnabled(false)
        val legend = binding.chart.getLegend()
        legend.setEnabled(false)
        legend.setForm(Legend.LegendForm.LINE)
        legend.setTextColor(-0x1)
        legend.setTextSize(10f)
        // Both animations replay on each initChart call, which happens once per view creation.
        binding.chart.animateY(500, Easing.Linear)
        binding.chart.animateX(500, Easing.Linear)
        binding.chart.invalidate()
        // Positions the empty chart at the target before any data arrives.
        binding.chart.moveViewTo(defualTarget, defualTarget, YAxis.AxisDependency.LEFT)
    }

    /**
     * Adds two black filled sets that mask the chart outside hzStart..hzEnd; checkChanged calls it
     * after the real lines, so the masks are the last sets drawn.
     */
    private fun setFill() {
        try {
            if (getDrcActivity() != null) {
                hzStart = DrcMainActivity.f_hzStart
                hzEnd = DrcMainActivity.f_hzEnd
            }
            if (getPrent() != null) {
                hzStart = DrcMainFragment.f_hzStart
                hzEnd = DrcMainFragment.f_hzEnd
            }
            var values = ArrayList<Entry>()

            // Example: hzStart 100 gives a mask from x ≈ 1.301 to x = 2; hzEnd 10000 gives the
            // second mask from x = 4 to x ≈ 4.301.
            values.add(Entry(Math.log10(20.0).toFloat(), -200f))
            values.add(Entry(Math.log10(hzStart.toDouble()).toFloat(), -200f))
            val set = LineDataSet(values, "")
            set.setColor(resources.getColor(R.color.transparent), 255)
            set.setFillColor(resources.getColor(R.color.black))
            set.setDrawCircles(false)
            set.setCubicIntensity(0.2f)
            set.setMode(LineDataSet.Mode.LINEAR)
            set.setDrawHighlightIndicators(false)
            set.setDrawHorizontalHighlightIndicator(false)
            set.setLineWidth(2f)
            set.setHighlightEnabled(false)
            set.setDrawFilled(true)
            // The fill runs from the line at -200 up to 100, the top of the y axis, so each mask
            // covers the full height of its band.
            val fillFormatter: IFillFormatter = IFillFormatter { _, _ -> 100f }

            set.setFillFormatter(fillFormatter)
            mLineDataSets.add(set)

            values = ArrayList<Entry>()

            values.add(Entry(Math.log10(hzEnd.toDouble()).toFloat(), -200f))
            values.add(Entry(Math.log10(20000.0).toFloat(), -200f))
            val set1 = LineDataSet(values, "")
            set1.setColor(resources.getColor(R.color.transparent), 255)
            set1.setFillColor(resources.getColor(R.color.black))
            set1.setDrawCircles(false)
            set1.setCubicIntensity(0.2f)
            set1.setMode(LineDataSet.Mode.LINEAR)
            set1.setDrawHighlightIndicators(false)
            set1.setDrawHorizontalHighlightIndicator(false)
            set1.setLineWidth(2f)
            set1.setHighlightEnabled(false)
            set1.setDrawFilled(true)
            set1.setFillFormatter { dataSet, dataProvider -> 100f }
            mLineDataSets.add(set1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With the orientation check true, browsing uses an activity whose result comes back in
     * onActivityResult. Otherwise a BrowseFragment is added, and its result comes back through
     * BrowserVM.
     */
    fun browse() {
        if (OrientationUtil.getOrientation()) {
            // Request code 1 is the one onActivityResult matches.
            startActivityForResult(
                FileBrowse(requireActivity())
                    .setFilter(3)
                    .setTitle(getString(R.string.browsing_title))
                    .setTargets(1)
                    .setRequestCode(1)
                    .generateIntent(), 1
            )
        } else {
            if (mDrcOutDialog != null) {
                mDrcOutDialog!!.dismiss()
            }
            val bundle = FileBrowse(requireActivity())
                    .setFilter(5)
                    .setTitle(getString(R.string.browsing_title))
                    .setTargets(1)
                    .browseFm()
            // Enables the BrowserVM observer so the bundle this browse returns is acted on.
            code = 1
            val browseFragment: Fragment = BrowseFragment()
            browseFragment.arguments = bundle
            switchFragment(browseFragment)
        }
    }

    /**
     * Adds rather than replaces, and commitNow runs the transaction synchronously;
     * R.id.fragment_container must be in the parent manager's layout.
     */
    protected fun switchFragment(fragment: Fragment) {
        val transaction = parentFragmentManager.beginTransaction()
        transaction.add(R.id.fragment_container, fragment).commitNow()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode is not checked: any non-null data with request code 1 sets the export path.
        if (data != null && requestCode == 1) { //startActivityForResult
            val uri = data.data
            if (uri != null) {
                val uriStr = uri.toString() // 返回路径
                viewModel.setExportPath(requireContext(), uriStr)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The parent is held weakly and read back through getPrent.
     */
    fun setParent(drcMainFragment: DrcMainFragment) {
        mParent = WeakReference(drcMainFragment)
    }

    fun getPrent(): DrcMainFragment? {
        return if (mParent != null) mParent!!.get() else null
    }

    /**
     * Clears every pending redraw first so none runs after the reset, then resets the host and
     * calls moveTo(2) on the activity or the parent.
     */
    private fun pre() {
        handler.removeCallbacksAndMessages(null)
        isApply = false
        binding.apply.post { binding.apply.setText(getString(R.string.drc_apply)) }
        val activity: Activity = requireActivity()
        if (activity is DrcMainActivity) {
            activity.resetData()
            activity.moveTo(2)
        } else {
            if (getPrent() != null) {
                getPrent()!!.resetData()
            }
            if (getPrent() != null) {
                getPrent()!!.moveTo(2)
            }
        }
    }

    /**
     * Lets callers return the apply button to its unapplied state without restarting.
     */
    fun resetApply() {
        isApply = false
        binding.apply.post { binding.apply.setText(getString(R.string.drc_apply)) }
    }

    /**
     * Drops pending runnables so none touches binding after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }
}
