/*
 * Shows recorded response lines on a fixed log-scale chart and moves the user from this step on to
 * step 4, or back to step 2, of a host flow. The host is a DrcMainActivity when the fragment sits
 * in one; otherwise it is a parent DrcMainFragment held weakly, and every host call checks the
 * activity first. On resume, when the host's isToRecordChart is set, line data is requested
 * through DrcApiViewModel. Lines arriving through chartListData are drawn on this chart, while
 * lines passed to generateLines are handed to the host. The two start buttons reset the host and
 * start DRC result generation; step 4 is then entered through either the status-6 observer or the
 * delayed resultRunnable, and toNext cancels whichever path remains.
 */
package com.selnolia.control.phone.module.drc.fragment

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zalnorel.mylibrary.base.BaseFragment
import com.zalnorel.mylibrary.dialog.ProgressDialog
import com.zalnorel.mylibrary.tool.SupportedFeaturesUtil
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.selnolia.control.phone.R
import com.selnolia.control.phone.databinding.FragmentRecordChartBinding
import com.selnolia.control.phone.module.drc.activity.DrcMainActivity
import com.selnolia.control.phone.module.drc.bean.ChartData
import com.selnolia.control.phone.module.drc.dialog.DrcCalibrationDialog
import com.selnolia.control.phone.module.drc.pad.DrcMainFragment
import com.selnolia.control.phone.module.drc.util.CoverLineUtil
import com.selnolia.control.phone.module.drc.viewmodel.DrcApiViewModel
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.log10
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecordChartFragment : BaseFragment() {

    lateinit var binding: FragmentRecordChartBinding

    /**
     * Weak reference, so this fragment does not keep the parent alive; it stays null when
     * setParent is never called, and every getPrent call is then a no-op.
     */
    private var mParent: WeakReference<DrcMainFragment>? = null

    private lateinit var viewModel: DrcApiViewModel

    /**
     * Replaced on each showProgressDialog call and dismissed by toNext or resultRunnable.
     */
    var progressDialog: ProgressDialog? = null
    var drcCalibrationDialog: DrcCalibrationDialog? = null
    private var isLoad = false
    /**
     * Set by the status-6 observer and reset to null by both start buttons; its state decides
     * whether resultRunnable gets posted.
     */
    private var resultJob: Job? = null

    /**
     * Appended from IO coroutines while the main thread builds LineData from it; the copy-on-write
     * list gives readers a snapshot, so the two do not clash. It is cleared on each qualifying
     * onResume so sets do not pile up across visits.
     */
    val mLineDataSets = CopyOnWriteArrayList<ILineDataSet>()

    private var maxX = 60

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRecordChartBinding.inflate(inflater, container, false)
        Log.d("23331", "onCreateView: ")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("23331", "onViewCreated: ")
        // initView is marked for API 24, so on older devices no observers, click listeners or
        // chart setup are wired at all.
        if (Build.VERSION.SDK_INT >= 24) initView()
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun initView() {
        // Scoped to this fragment, so the observers below see only requests made through this
        // instance.
        viewModel = ViewModelProvider(this)[DrcApiViewModel::class.java]
        initChart()
        viewModel.chartListData.observe(viewLifecycleOwner) { data ->
            lifecycleScope.launch(Dispatchers.IO) {
                // Parsing and dataset building run off the main thread; only the chart update
                // below switches back to Main.
                val entries = CoverLineUtil.covertLine(data.file, 0F, false)
                val set1 = LineDataSet(entries, "Fir")
                set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                set1.setDrawCircles(false)
                set1.circleRadius = 2f
                set1.setDrawHighlightIndicators(false)
                set1.setDrawHorizontalHighlightIndicator(false)
                set1.setDrawValues(false)
                set1.isHighlightEnabled = false
                set1.lineWidth = 1.5f
                set1.setDrawFilled(false)
                // Filling is turned off above, so this fill level of -100 is not drawn.
                set1.fillFormatter = IFillFormatter { _, _ -> 0 - 100f }
                if (data.isLeft) {
                    set1.color = requireActivity().resources.getColor(R.color.drc_line_color_l)
                } else {
                    set1.color =
                        requireActivity().resources.getColor(R.color.drc_line_color_r)
                }
                // Each arrival adds one more set: after a left and a right line the chart shows
                // two sets, not only the latest.
                mLineDataSets.add(set1)
                withContext(Dispatchers.Main) {
                    // A fresh LineData is built from all collected sets, so the chart always
                    // reflects the whole list.
                    binding.chart.data = LineData(mLineDataSets)
                    binding.chart.notifyDataSetChanged()
                    binding.chart.invalidate()
                    // The host progress shown in onResume is hidden as soon as any line is drawn.
                    if (requireActivity() is DrcMainActivity) {
                        (requireActivity() as DrcMainActivity).showProgress(false)
                    } else {
                        getPrent()?.showProgress(false)
                    }
                }
            }

        }
        viewModel.drcResultData.observe(viewLifecycleOwner) { data ->
            if (data.currentGenerateDrcStatus > 0) {
                drcCalibrationDialog?.setPosition(
                    data.currentGenerateDrcStatus, data.currentGenerateDrcMsg
                )
            }
            if (data.currentGenerateDrcStatus == 6) {
                resultJob = lifecycleScope.launch(Dispatchers.IO) {
                    // After status 6, step 4 is entered 500 ms later unless toNext has already run
                    // and cancelled this job.
                    delay(500)
                    withContext(Dispatchers.Main) {
                        drcCalibrationDialog?.dismiss()
                        toNext()
                    }
                }
            }
        }
        viewModel.startDrcResultData.observe(viewLifecycleOwner) {
            lifecycleScope.launch(Dispatchers.IO) {
                // Each limit is copied to whichever host exists, with defaults of 0, -150 and 10
                // and true when a key is missing.
                val defaultTarget = it.optDouble("defaultTarget", 0.0).toFloat()
                getDrcActivity()?.defaultTarget = defaultTarget
                getPrent()?.defaultTarget = defaultTarget

                val minTarget = it.optDouble("minTarget", -150.0).toFloat()
                getDrcActivity()?.minTarget = minTarget
                getPrent()?.minTarget = minTarget

                val maxTarget = it.optDouble("maxTarget", 10.0).toFloat()
                getDrcActivity()?.maxTarget = maxTarget
                getPrent()?.maxTarget = maxTarget

                val hasDrcSmoothAll = it.optBoolean("hasDrcSmoothAll", true)
                getDrcActivity()?.hasDrcSmoothAll = hasDrcSmoothAll
                getPrent()?.hasDrcSmoothAll = hasDrcSmoothAll
                // When resultJob is null after a button press, null != true holds and the runnable
                // is posted; it is skipped only once the status-6 job has finished, which has
                // already called toNext.
                if (resultJob?.isCompleted != true) handler.postDelayed(resultRunnable, 300)
            }
        }
        // resetData runs before startDrcResult so the new run begins from cleared host state;
        // ispeqFir records which button started it.
        binding.next.setOnClickListener {
            if (requireActivity() is DrcMainActivity) {
                (requireActivity() as DrcMainActivity).resetData()
                (requireActivity() as DrcMainActivity).ispeqFir = false
            } else {
                getPrent()?.resetData()
                getPrent()?.ispeqFir = false
            }
            resultJob = null
            viewModel.startDrcResult(requireContext(), isAll(), false)
            showProgressDialog()
        }
        // Without PEQ FIR support only one start button remains, and it is relabelled.
        if (SupportedFeaturesUtil.isSupportPeqFir(context)) {
            binding.nextPeq.setOnClickListener {
                if (requireActivity() is DrcMainActivity) {
                    (requireActivity() as DrcMainActivity).resetData()
                    (requireActivity() as DrcMainActivity).ispeqFir = true
                } else {
                    getPrent()?.resetData()
                    getPrent()?.ispeqFir = true
                }
                resultJob = null
                viewModel.startDrcResult(requireContext(), isAll(), true)
                showProgressDialog()
            }
        } else {
            binding.nextPeq.visibility = View.GONE
            binding.next.text = getString(R.string.start_designing)
        }
        // reStart is nullable in the binding, so the listener is set only when the inflated layout
        // contains that view.
        binding.reStart?.setOnClickListener {
            pre()
        }
    }

    override fun onResume() {
        super.onResume()
        // The channel row is shown only when the host is not in all-channel mode.
        binding.channelLl.visibility = if (isAll()) View.GONE else View.VISIBLE
        if (isResume()) {
            if (requireActivity() is DrcMainActivity) {
                (requireActivity() as DrcMainActivity).showProgress(true)
            } else {
                getPrent()?.showProgress(true)
            }
            lifecycleScope.launch(Dispatchers.IO) {
                // Cleared before new requests so lines from an earlier visit are not redrawn.
                mLineDataSets.clear()
                // The false request is made only outside all-channel mode; the true request always
                // follows 100 ms later.
                if (!isAll()) {
                    viewModel.getDrcLine(requireContext(), false, 0)
                    viewModel.getDrcLineList(requireContext(), false, 4,
                        object : DrcApiViewModel.LineListener {
                            override fun returnLine(data: ChartData) {
                                generateLines(data)
                            }
                        })
                }
                delay(100)
                viewModel.getDrcLine(requireContext(), true, 0)
                viewModel.getDrcLineList(requireContext(), true, 4,
                    object : DrcApiViewModel.LineListener {
                        override fun returnLine(data: ChartData) {
                            generateLines(data)
                        }
                    })
            }

        }

    }

    // Builds the recorded line for one channel and hands it to the host screen
    fun generateLines(data: ChartData) {
        // Unlike the chartListData path, this neither touches mLineDataSets nor redraws this
        // chart; left lines go to setRecordLine and all others to setRecordLineR.
        lifecycleScope.launch(Dispatchers.IO) {
            val entries = CoverLineUtil.covertLine(data.file, 0F, false)
            val set1 = LineDataSet(entries, "Fir")
            set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            set1.setDrawCircles(false)
            set1.circleRadius = 2f
            set1.setDrawHighlightIndicators(false)
            set1.setDrawHorizontalHighlightIndicator(false)
            set1.setDrawValues(false)
            set1.isHighlightEnabled = false
            set1.lineWidth = 1.5f
            set1.setDrawFilled(false)
            set1.fillFormatter = IFillFormatter { _, _ -> 0 - 100f }
            if (data.isLeft) {
                set1.color = requireActivity().resources.getColor(R.color.drc_line_color_l)
                if (requireActivity() is DrcMainActivity) {
                    (requireActivity() as DrcMainActivity).setRecordLine(set1)
                } else {
                    getPrent()?.setRecordLine(set1)
                }
            } else {
                set1.color = requireActivity().resources.getColor(R.color.drc_line_color_r)
                if (requireActivity() is DrcMainActivity) {
                    (requireActivity() as DrcMainActivity).setRecordLineR(set1)
                } else {
                    getPrent()?.setRecordLineR(set1)
                }
            }


        }
    }

    /**
     * The activity is checked first; with neither host available the result is false.
     */
    private fun isAll(): Boolean {
        getDrcActivity()?.let {
            return it.isAllChannel
        }
        getPrent()?.let {
            return it.isAllChannel
        }
        return false
    }

    /**
     * Bound to the main looper, so resultRunnable runs on the UI thread even though it is posted
     * from an IO coroutine.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * The path to step 4 taken when result data arrives before any status-6 job has completed.
     */
    val resultRunnable: Runnable = object : Runnable {
        override fun run() {
            progressDialog?.dismiss()
            toNext()
        }
    }

    fun toNext() {
        // Cancel any pending resultRunnable and status-6 job so step 4 is entered only once.
        handler.removeCallbacks(resultRunnable)
        resultJob?.cancel()
        progressDialog?.dismiss()
        // isFresh is set on the matching host class before moving, so the step-4 screen sees the
        // flag when it opens.
        if (requireActivity() is DrcMainActivity) {
            DrcMainActivity.isFresh = true
            (requireActivity() as DrcMainActivity).moveTo(4)
        } else {
            DrcMainFragment.isFresh = true
            getPrent()?.moveTo(4)
        }
    }

    /**
     * Going back to step 2 clears every pending post on the handler, so a queued resultRunnable
     * cannot later jump to step 4.
     */
    private fun pre() {
        handler.removeCallbacksAndMessages(null)
        if (requireActivity() is DrcMainActivity) {
            (requireActivity() as DrcMainActivity).moveTo(2)
        } else {
            getPrent()?.moveTo(2)
        }
    }

    private fun showProgressDialog() {
        // An open dialog is dismissed before its reference is replaced; otherwise it would stay on
        // screen with nothing left to close it.
        progressDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
        progressDialog = ProgressDialog(requireActivity())
        progressDialog?.show()
    }

    private fun initChart() {
        val xAxis = binding.chart.xAxis
        binding.chart.setExtraOffsets(-30f, 0f, 15f, 0f)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawLimitLinesBehindData(false)
        xAxis.setDrawGridLines(true)
        xAxis.setDrawAxisLine(true)
        xAxis.axisMaxLabels = 400
        xAxis.setLabelCount(400, true)
        xAxis.textColor = resources.getColor(R.color.transparent_white_color_60)
        xAxis.axisLineColor = resources.getColor(R.color.white6)
        xAxis.axisLineWidth = 1f
        xAxis.gridColor = resources.getColor(R.color.white14)
        xAxis.textSize = 8f
        // The x range runs from log10(20) ≈ 1.301 to log10(20000) ≈ 4.301, so entry x values must
        // be on that log10 scale; for example, 1000 maps to 3.0.
        xAxis.axisMinimum = log10(20.0).toFloat()
        xAxis.axisMaximum = log10(20000.0).toFloat()
        val leftAxis = binding.chart.axisLeft
        val rightAxis = binding.chart.axisRight
        rightAxis.isEnabled = false
        leftAxis.axisLineColor = resources.getColor(R.color.white6)
        leftAxis.textColor = resources.getColor(R.color.transparent_white_color_60)
        leftAxis.gridColor = resources.getColor(R.color.white14)
        leftAxis.textSize = 8f
        leftAxis.axisLineWidth = 1f
        leftAxis.spaceMax = 5f
        // With the range fixed at -140 to 0 and auto-scaling and zoom off below, points outside
        // that band are clipped rather than rescaled.
        leftAxis.axisMaximum = 0f
        leftAxis.axisMinimum = -140f
        leftAxis.isGranularityEnabled = true
        leftAxis.granularity = 1f
        leftAxis.setLabelCount(6, false)
        binding.chart.setVisibleYRangeMaximum(140f, YAxis.AxisDependency.LEFT)
        leftAxis.setDrawGridLines(true)
        rightAxis.setDrawGridLines(false)
        leftAxis.setDrawAxisLine(true)
        rightAxis.setDrawAxisLine(true)
        leftAxis.minWidth = 60f
        rightAxis.minWidth = 70f
        leftAxis.setCenterAxisLabels(false)
        binding.chart.isAutoScaleMinMaxEnabled = false
        binding.chart.setKeepPositionOnRotation(false)
        binding.chart.setScaleEnabled(false)
        binding.chart.setDragYEnabled(false)
        binding.chart.description.isEnabled = false
        val l = binding.chart.legend
        l.isEnabled = false
        l.form = Legend.LegendForm.LINE
        l.textColor = Color.WHITE
        l.textSize = 15f
        binding.chart.animateY(500, Easing.Linear)
        binding.chart.animateX(500, Easing.Linear)
        binding.chart.invalidate()
        binding.chart.moveViewTo(0f, 0f, YAxis.AxisDependency.LEFT)
    }

    /**
     * Must be called before getPrent can return anything when the host is not a DrcMainActivity.
     */
    fun setParent(drcMainFragment: DrcMainFragment) {
        mParent = WeakReference(drcMainFragment)
    }

    fun getPrent(): DrcMainFragment? {
        return mParent?.get()
    }

    /**
     * requireActivity throws if the fragment is not attached, so this is only valid while the
     * fragment is attached.
     */
    fun getDrcActivity(): DrcMainActivity? {
        if (requireActivity() is DrcMainActivity) {
            return requireActivity() as DrcMainActivity
        }
        return null
    }

    /**
     * Same lookup order as isAll; it decides whether onResume reloads the lines.
     */
    private fun isResume(): Boolean {
        getDrcActivity()?.let {
            return it.isToRecordChart
        }
        getPrent()?.let {
            return it.isToRecordChart
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only resultRunnable is removed here; coroutine work launched in lifecycleScope is
        // cancelled by the lifecycle itself.
        handler.removeCallbacks(resultRunnable)
    }


}
