/*
 * Lets the user edit a DRC filter's settings: left and right smoothing, target curve file, target
 * gain, volume gain, frequency range and a smooth-all switch. It then hands the changes to the
 * host screen. Starting values come from static fields of DrcMainActivity or DrcMainFragment,
 * whichever hosts the fragment, while smoothing choices and target files arrive through
 * DrcApiViewModel LiveData. Each setting is shown as a text field, a seek bar and step buttons,
 * kept in step by TextWatchers that clamp input and store the working value. Saving compares
 * working and starting values, builds a query string of flags and changed values, passes it to the
 * host's saveSettings and writes the values back into the host's static fields.
 */
package com.selnolia.control.phone.module.drc.fragment

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.zalnorel.mylibrary.base.BaseFragment
import com.zalnorel.mylibrary.tool.SupportedFeaturesUtil
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.selnolia.control.phone.R
import com.selnolia.control.phone.databinding.FragmentDrcSetBinding
import com.selnolia.control.phone.module.drc.activity.DrcMainActivity
import com.selnolia.control.phone.module.drc.activity.LineChartActivity
import com.selnolia.control.phone.module.drc.bean.SmoothData
import com.selnolia.control.phone.module.drc.bean.TargetData
import com.selnolia.control.phone.module.drc.dialog.DrcEditFileDialog
import com.selnolia.control.phone.module.drc.dialog.DrcSmoothSelectDialog
import com.selnolia.control.phone.module.drc.dialog.DrcTargetSelectDialog
import com.selnolia.control.phone.module.drc.dialog.DrcTipsDialog
import com.selnolia.control.phone.module.drc.pad.DrcMainFragment
import com.selnolia.control.phone.module.drc.viewmodel.DrcApiViewModel
import com.selnolia.control.phone.module.dsp.dialog.EQValueEditDialog
import com.selnolia.control.phone.module.dsp.dialog.EditTextUtils
import com.zalnorel.mylibrary.tool.OrientationUtil
import com.selnolia.control.phone.tool.ToastUtil
import java.net.URLEncoder
import java.util.Locale
import java.util.WeakHashMap
import kotlin.math.roundToInt

/**
 * Each setting is held twice, in a plain field and an f_ field. For range and both gains, the
 * plain field keeps the starting value and the f_ field receives edits. For smoothing, target file
 * and smooth-all it is the other way round: the plain field receives edits and the f_ field keeps
 * the start. setFinalData relies on that split when it compares the pairs.
 */
class DrcSettingFragment : BaseFragment() {
    lateinit var binding: FragmentDrcSetBinding
    /**
     * Working target gain; reset to targetGain each time the target file list is delivered, and
     * overwritten by the target gain text watcher.
     */
    var f_targetGain: Double? = null
    /**
     * Kept so that a refreshed target file list can be pushed into the dialog while it is on
     * screen.
     */
    var drcTargetSelectDialog: DrcTargetSelectDialog? = null
    /**
     * Starting frequency range in Hz, overwritten from the host in getLastData; the defaults cover
     * the whole 20–20000 bar.
     */
    private var hzStart = 20
    private var hzEnd = 20000
    private var smoothAll: Int = 0
    /**
     * Raw value of the "defualTarget" argument; targetGain is derived from it, rounded to one
     * decimal.
     */
    private var defualTarget = 0f
    internal lateinit var currentFile: TargetData
    private var currentChannel: SmoothData.Smooth? = null
    private var currentChannelR: SmoothData.Smooth? = null
    private var f_currentFile: TargetData? = null
    private var f_currentChannel: SmoothData.Smooth? = null
    private var f_currentChannelR: SmoothData.Smooth? = null
    private var f_hzStart = 20
    private var f_hzEnd = 20000
    private var f_smoothAll: Int = 0
    private var f_volumeGain: Double? = null
    private val smooth = ArrayList<SmoothData.Smooth>()
    internal val targetData = ArrayList<TargetData>()
    /**
     * Starting volume gain in dB; the text watcher writes edits to f_volumeGain, not here.
     */
    private var volumeGain: Double? = 5.0
    private var targetGain: Double? = 0.0
    /**
     * Entry taken from the target file list when no earlier file is known; the list must hold at
     * least two entries or indexing throws.
     */
    private var targetFIleIndex = 1
    /**
     * Default entry in the smoothing list, replaced in initData by 3 or 4 depending on isPeqFir.
     */
    private var smoothIndex = 4
    /**
     * Used only to open TargetLineChartFragment inside fragment_container_inner; if setParentFm
     * was never called, that path does nothing.
     */
    private var parentManager: FragmentManager? = null
    lateinit var viewModel : DrcApiViewModel
    /**
     * Weak keys let destroyed EditTexts drop out of the map; each value is the watcher last
     * attached to that field, so it can be detached before a new one is added.
     */
    private val attachedWatchers = WeakHashMap<EditText, TextWatcher>()

    fun setParentFm(fragmentManager: FragmentManager) {
        parentManager = fragmentManager
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDrcSetBinding.inflate(inflater, container, false)
        // initData observes LiveData with viewLifecycleOwner and loads host values before initView
        // builds the listeners that read them.
        initData()
        initView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
    private fun initData() {
        // Set before any list arrives, because both smoothing defaults are picked by this index.
        smoothIndex = if (isPeqFir) 3 else 4
        arguments?.apply {
            defualTarget = getFloat("defualTarget")
            // Rounds to one decimal, e.g. 3.46 becomes 34.6, rounds to 35 and gives 3.5;
            // getLastData may replace it with the host's value.
            targetGain = ((defualTarget * 10.0).roundToInt() / 10.0)
        }
        viewModel = ViewModelProvider(this)["setting", DrcApiViewModel::class.java]
        // A successful save, including the one posted from onActivityResult, reloads the target
        // file list so a newly saved curve shows up.
        viewModel.saveSuccess.observe(viewLifecycleOwner) {
            if (it) {
                ToastUtil.showToast(context, R.string.save_success)
                viewModel.getTargetFiles(requireContext())
            } else {
                ToastUtil.showToast(context, R.string.add_fail)
            }
        }
        viewModel.deleteSuccess.observe(viewLifecycleOwner) {
            if (it) {
                ToastUtil.showToast(context, R.string.delete_success)
                viewModel.getTargetFiles(requireContext())
            } else {
                ToastUtil.showToast(context, R.string.delete_fail)
            }
        }
        viewModel.getSmoothList(requireContext())
        // getLastData must run before setData, which copies the loaded values into the f_ fields
        // so that nothing counts as changed until the user edits.
        getLastData()
        setData()
        viewModel.smoothData.observe(viewLifecycleOwner) {
            it?.apply {
                smooth.clear()
                smooth.addAll(it)
                // The default entry is used only when the host had no earlier choice, and it
                // becomes both the starting and the working choice, so it is never reported as a
                // change.
                if (f_currentChannel == null) {
                    f_currentChannel = smooth[smoothIndex]
                    currentChannel = f_currentChannel
                }
                // The !! holds because the branch above fills f_currentChannel whenever it was
                // null; the label shows the starting choice.
                binding.smoothLValue.text = f_currentChannel!!.name
                if (f_currentChannelR == null) {
                    f_currentChannelR = smooth[smoothIndex]
                    currentChannelR = f_currentChannelR
                }
                binding.smoothRValue.text = f_currentChannelR!!.name
            }
        }
        viewModel.getTargetFiles(requireContext())
        viewModel.targetData.observe(viewLifecycleOwner) {
            it?.apply {
                targetData.clear()
                targetData.addAll(it)
                // Every delivery, including reloads after save or delete, first takes the default
                // entry and then falls back to f_currentFile. A file picked in the dialog but not
                // yet saved is therefore replaced by the starting file on reload.
                currentFile = targetData[targetFIleIndex]
                if (f_currentFile != null) {
                    currentFile = f_currentFile!!
                }
                binding.targetValue.text = currentFile.name
                // On the first delivery with no host value, the default entry becomes the starting
                // file here and is not reported as changed.
                f_currentFile = currentFile
                // Resets the working target gain to the starting value on each delivery.
                f_targetGain = targetGain
                // takeIf limits the refresh to a dialog that is actually showing.
                drcTargetSelectDialog?.takeIf {
                    it.isShowing
                }?.apply {
                    freshData(targetData)
                }
            }
        }
    }

    private fun getLastData() {
        // Values are copied only from a host of the matching type. If both match, the parent
        // fragment's values are applied last and win. Null statics leave the defaults in place,
        // while range and smooth-all are always copied.
        getDrcActivity()?.let {
            hzStart = DrcMainActivity.f_hzStart
            hzEnd = DrcMainActivity.f_hzEnd
            smoothAll = DrcMainActivity.f_smoothAll
            DrcMainActivity.f_currentFile?.let {
                currentFile = it
                f_currentFile = it
            }
            DrcMainActivity.f_targetGain?.let {
                targetGain = it
            }
            DrcMainActivity.f_volumeGain?.let {
                volumeGain = it
            }

            DrcMainActivity.f_currentChannel?.let {
                currentChannel = it
                f_currentChannel = it
            }
            DrcMainActivity.f_currentChannelR?.let {
                currentChannelR = it
                f_currentChannelR = it
            }
        }
        getParent()?.let {
            hzStart = DrcMainFragment.f_hzStart
            hzEnd = DrcMainFragment.f_hzEnd
            smoothAll = DrcMainFragment.f_smoothAll
            DrcMainFragment.f_currentFile?.let {
                currentFile = it
                f_currentFile = it
            }
            DrcMainFragment.f_targetGain?.let {
                targetGain = it
            }
            DrcMainFragment.f_volumeGain?.let {
                volumeGain = it
            }

            DrcMainFragment.f_currentChannel?.let {
                currentChannel = it
                f_currentChannel = it
            }
            DrcMainFragment.f_currentChannelR?.let {
                currentChannelR = it
                f_currentChannelR = it
            }
        }
    }

    private fun setData() {
        // Working copies start equal to the loaded values, so every change flag in setFinalData
        // begins as false.
        f_hzEnd = hzEnd
        f_hzStart = hzStart
        f_smoothAll = smoothAll
        f_volumeGain = volumeGain
    }

    private fun initView() {
        binding.titleLayout.titleText.text = getString(R.string.filter_settings)
        binding.titleLayout.titleBack.setOnClickListener {
            // Leaves without setFinalData, so edits are dropped. The exception is the host
            // defaultTarget, which setTargetGain already wrote while the target gain bar was
            // dragged.
            remove()
        }
        binding.rangeHelp.setOnClickListener {
            DrcTipsDialog(
                requireContext(),
                getString(R.string.drc_range_tips),
                0
            ).show()
        }
        binding.tGainHelp.setOnClickListener {
            DrcTipsDialog(
                requireContext(),
                getString(R.string.drc_target_tip),
                0
            ).show()
        }
        binding.vGainHelp.setOnClickListener {
            DrcTipsDialog(
                requireContext(),
                getString(R.string.drc_vgain_tip),
                0
            ).show()
        }
        // In all-channel mode only one smoothing row is shown, and its label drops the
        // left-channel wording.
        binding.smoothR.visibility = if (isAll) View.GONE else View.VISIBLE
        // The smooth-all switch needs both the device feature check and the host flag.
        binding.smoothAll.visibility =
            if (SupportedFeaturesUtil.canSetDrcSmoothAll(context) && hasDrcSmoothAll) View.VISIBLE else View.GONE
        binding.smoothLTv.text = getString(if (isAll) R.string.smooth else R.string.smooth_l)
        binding.smoothL.setOnClickListener {
            // Nothing opens until a starting choice exists; currentChannel is filled only by
            // getLastData or the first smoothing list.
            currentChannel?.apply {
                DrcSmoothSelectDialog(requireActivity(), this, this@DrcSettingFragment.smooth) {
                    // A choice with a null smooth value is ignored and the previous choice kept.
                    if (it != null && it.smooth != null) {
                        binding.smoothLValue.text = it.name
                        currentChannel = it
                    }
                }.setTitle(getString(R.string.smooth_l)).show()
            }
        }
        binding.smoothR.setOnClickListener {
            currentChannelR?.apply {
                DrcSmoothSelectDialog(requireActivity(), this, this@DrcSettingFragment.smooth) {
                    if (it != null && it.smooth != null) {
                        binding.smoothRValue.text = it.name
                        currentChannelR = it
                    }
                }.setTitle(getString(R.string.smooth_r)).show()
            }
        }
        // currentFile is lateinit and set only by getLastData or the first target list, so a tap
        // before either has happened throws.
        binding.targetLl.setOnClickListener {
            drcTargetSelectDialog =
                DrcTargetSelectDialog(
                    requireActivity(),
                    targetData,
                    currentFile,
                    DrcTargetSelectDialog.OnTargetSelectListener { targetData ->
                        when {
                            // An entry without a file path opens the curve chart instead of being
                            // selected. Depending on OrientationUtil.getOrientation(), the chart
                            // is either LineChartActivity started for a result or
                            // TargetLineChartFragment added through parentManager.
                            targetData?.filePath.isNullOrEmpty() -> {
                                if (OrientationUtil.getOrientation()){
                                    lifecycleActivity?.apply {
                                        // Request code 200 is matched in onActivityResult.
                                        this@DrcSettingFragment.startActivityForResult(Intent(this,
                                            LineChartActivity::class.java),200)
                                    }
                                }else {
                                    parentManager?.let { fm ->
                                        fm.beginTransaction()
                                            .setCustomAnimations(0, R.anim.right_out)
                                            .add(
                                                R.id.fragment_container_inner,
                                                TargetLineChartFragment().apply {
                                                    setParentFm(fm)
                                                })
                                            .commit()
                                    }
                                }
                            }
                            else -> {
                                // Picking a real file changes only the working choice; it is sent
                                // when Save is pressed.
                                if (targetData != null && targetData.filePath != null) {
                                    binding.targetValue.text = targetData.name
                                    currentFile = targetData
                                }
                                drcTargetSelectDialog?.dismiss()
                            }
                        }
                    })
                    .setTitle(getString(R.string.target_line))
            // File menu actions from the dialog are handled by DrcFileMenuListener, which is given
            // this fragment.
            drcTargetSelectDialog?.setOnMenuListener(DrcFileMenuListener(this))
            drcTargetSelectDialog?.show()
        }
        binding.save.setOnClickListener {
            // setFinalData must run before remove so the host receives the values.
            setFinalData()
            remove()
        }
        setDownUp()
    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so values are redrawn after returning from LineChartActivity.
        // setTextWithoutTriggeringWatcher keeps watchers from piling up across these calls.
        initRange()
        initVolumeGain()
        initTargetGain()
    }

    private fun setDownUp() {
        binding.vGainDown.setOnClickListener { view: View? ->
            val gain = Math.round((binding.vGainEd.text.toString().toDouble() - 0.1) * 10) / 10.0
            binding.vGainEd.setText(gain.toString())
        }
        binding.vGainUp.setOnClickListener { view: View? ->
            val gain = Math.round((binding.vGainEd.text.toString().toDouble() + 0.1) * 10) / 10.0
            binding.vGainEd.setText(gain.toString())
        }
        // Tapping the row or the field opens the numeric dialog; the value it returns is set as
        // text and checked by the field's watcher.
        binding.vGainLl.setOnClickListener {
            showEditDialog(
                binding.vGainEd,
                R.string.max_gain,
                EditTextUtils.ValueLimit(1, 0.0, 5), "dB"
            )
        }
        binding.vGainEd.setOnClickListener {
            showEditDialog(
                binding.vGainEd,
                R.string.max_gain,
                EditTextUtils.ValueLimit(1, 0.0, 5), "dB"
            )
        }

        // Same 0.1 dB steps for target gain; the bounds minTarget and maxTarget are enforced by
        // its watcher.
        binding.tGainDown.setOnClickListener { view: View? ->
            val gain = Math.round((binding.tGainEd.text.toString().toDouble() - 0.1) * 10) / 10.0
            binding.tGainEd.setText(gain.toString())
        }
        binding.tGainUp.setOnClickListener { view: View? ->
            val gain = Math.round((binding.tGainEd.text.toString().toDouble() + 0.1) * 10) / 10.0
            binding.tGainEd.setText(gain.toString())
        }
        binding.tGainEd.setOnClickListener {
            showEditDialog(
                binding.tGainEd,
                R.string.target_gain, EditTextUtils.ValueLimit(
                    1, minTarget, maxTarget.toInt()
                ), "dB"
            )
        }
        binding.tGainLl.setOnClickListener {
            showEditDialog(
                binding.tGainEd,
                R.string.target_gain, EditTextUtils.ValueLimit(
                    1, minTarget, maxTarget.toInt()
                ), "dB"
            )
        }

        // No bound is checked here; the start watcher rewrites anything below 20 as 20 and
        // anything above 19999 as 19999.
        binding.startVolumeDown.setOnClickListener { view: View? ->
            val value = Math.round(binding.rangeValueStart.text.toString().toDouble() - 1)
            binding.rangeValueStart.setText(value.toString())
        }
        binding.startVolumeUp.setOnClickListener { view: View? ->
            val value = Math.round(binding.rangeValueStart.text.toString().toDouble() + 1)
            binding.rangeValueStart.setText(value.toString())
        }

        // Stops only below 20, while the end watcher raises values below 21 to 21: 21 minus 1
        // gives 20, which passes this check and is then rewritten to 21.
        binding.endVolumeDown.setOnClickListener { view: View? ->
            val value = Math.round(binding.rangeValueEnd.text.toString().toDouble() - 1)
            if (value < 20) return@setOnClickListener
            binding.rangeValueEnd.setText(value.toString())
        }
        // Refuses 20001 and above before the field is touched.
        binding.endVolumeUp.setOnClickListener { view: View? ->
            val value = Math.round(binding.rangeValueEnd.text.toString().toDouble() + 1)
            if (value > 20000) return@setOnClickListener
            binding.rangeValueEnd.setText(value.toString())
        }

        // The (Min) and (Max) titles are built at runtime, so these calls use the String overload
        // of showEditDialog.
        binding.rangeValueStart.setOnClickListener {
            showEditDialog(
                binding.rangeValueStart,
                getString(R.string.drc_range) + "(Min)", EditTextUtils.ValueLimit(
                    1, 20.0, 20000
                ), "Hz"
            )
        }
        binding.rangeStartLl.setOnClickListener {
            showEditDialog(
                binding.rangeValueStart,
                getString(R.string.drc_range) + "(Min)", EditTextUtils.ValueLimit(
                    1, 20.0, 20000
                ), "Hz"
            )
        }

        binding.rangeValueEnd.setOnClickListener {
            showEditDialog(
                binding.rangeValueEnd,
                getString(R.string.drc_range) + "(Max)", EditTextUtils.ValueLimit(
                    1, 20.0, 20000
                ), "Hz"
            )
        }
        binding.rangeEndLl.setOnClickListener {
            showEditDialog(
                binding.rangeValueEnd,
                getString(R.string.drc_range) + "(Max)", EditTextUtils.ValueLimit(
                    1, 20.0, 20000
                ), "Hz"
            )
        }

    }

    private fun initRange() {
        // 初始化 RangeSeekBar 范围
        val rangeSeekBar = binding.sbRange
        rangeSeekBar.setRange(20f, 20000f)
        rangeSeekBar.setProgress(hzStart.toFloat(), hzEnd.toFloat())
        binding.rangValue.text = "${hzStart}Hz-${hzEnd}Hz"
        // The field shows the starting hzStart, while f_hzStart is left as it is by this call.
        binding.rangeValueStart.setTextWithoutTriggeringWatcher(hzStart.toString(), hzStart.toFloat(), hzEnd.toFloat(),
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
                override fun afterTextChanged(s: Editable?) {
                    s?.apply {
                        // Empty text or a lone minus sign, as seen mid-typing, is skipped so
                        // toFloat does not throw.
                        if (isEmpty() || s.toString().trim() == "-") {
                            return
                        }
                        // The value is stored before the bound check. An out-of-range entry is
                        // rewritten, which re-enters this watcher and stores the clamped value;
                        // e.g. 25000 becomes 19999. The start is never checked against the end.
                        f_hzStart = Math.round(s.toString().trim().toFloat())
                        when {
                            f_hzStart > 19999 -> {
                                binding.rangeValueStart.setText("19999")
                            }
                            f_hzStart < 20 -> {
                                binding.rangeValueStart.setText("20")
                            }
                            else -> {
                                rangeSeekBar.setProgress(f_hzStart.toFloat(), f_hzEnd.toFloat())
                                binding.rangValue.text = "${f_hzStart}Hz-${f_hzEnd}Hz"
                            }
                        }
                    }
                }
            })
        binding.rangeValueEnd.setTextWithoutTriggeringWatcher(hzEnd.toString(), hzStart.toFloat(), hzEnd.toFloat(),
            object :
                TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
                override fun afterTextChanged(s: Editable?) {
                    s?.apply {
                        if (isEmpty() || s.toString().trim() == "-") {
                            return
                        }
                        // Stored before the check as above; e.g. 5 is rewritten to 21 and 30000 to
                        // 20000, each re-entering this watcher.
                        f_hzEnd = Math.round(s.toString().trim().toFloat())
                        when {
                            // A lower bound of 21 keeps the end at least 1 Hz above the lowest
                            // start of 20.
                            f_hzEnd < 21 -> {
                                binding.rangeValueEnd.setText("21")
                            }
                            f_hzEnd > 20000 -> {
                                binding.rangeValueEnd.setText("20000")
                            }
                            else -> {
                                rangeSeekBar.setProgress(f_hzStart.toFloat(), f_hzEnd.toFloat())
                                binding.rangValue.text = "${f_hzStart}Hz-${f_hzEnd}Hz"
                            }
                        }
                    }
                }
            })
        rangeSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // Only user drags are copied. Each setText runs that field's watcher, which stores
                // the value and moves the bar. The *10.0 and /10.0 cancel, so this rounds to whole
                // Hz, e.g. 123.6 becomes 124.
                if (isFromUser) {
                    binding.rangeValueStart.setText(
                        (Math.round(
                            (leftValue * 10.0) / 10.0
                        )).toString()
                    )
                    binding.rangeValueEnd.setText(
                        (Math.round(
                            (rightValue * 10.0) / 10.0
                        )).toString()
                    )
                }
            }
            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                Log.d("1111", "onStartTrackingTouch: ${view?.leftSeekBar?.progress} - $isLeft" )
            }

            // On release the moved thumb's progress is written once more, rounded to whole Hz in
            // the same way.
            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                view?.apply {
                    if (isLeft) binding.rangeValueStart.setText(
                        Math.round(
                            (leftSeekBar.progress * 10.0) / 10.0
                        ).toString()
                    ) else binding.rangeValueEnd.setText(
                        Math.round(
                            (rightSeekBar.progress * 10.0) / 10.0
                        ).toString()
                    )
                }
            }
        })

        // The switch is present only in some layouts, hence the safe calls. It shows the starting
        // flag and writes edits to smoothAll.
        binding.stSmoothAllEnable?.isChecked = (f_smoothAll == 1)
        binding.stSmoothAllEnable?.setOnCheckedChangeListener { _, isChecked ->
            smoothAll = (if (isChecked) 1 else 0)
            Log.i("drcSmooth", "setDownUp: f_smoothAll = $smoothAll")
        }
    }

    private fun initVolumeGain() {
        // Label and field show the starting volumeGain on each resume.
        binding.vGainValue.text = "${volumeGain}dB"
        binding.vGainEd.setText(volumeGain.toString())
        volumeGain?.apply {
            // The bar covers 0.0–5.0 dB in 0.1 dB steps, e.g. 3.7 dB is progress 37.
            binding.sbVGain.max = 50
            binding.sbVGain.min = 0
            binding.sbVGain.progress = Math.round(this * 10).toInt()
        }

        binding.vGainEd.setTextWithoutTriggeringWatcher(volumeGain.toString(), 0f, 5f,
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
                override fun afterTextChanged(s: Editable?) {
                    s?.apply {
                        if (isEmpty() || s.toString().trim() == "-") {
                            return
                        }
                        val value = s.toString().trim().toDouble()
                        // Stored before the check. A negative value is rewritten as "0" and one
                        // above 5 as "5.0", and each rewrite re-enters this watcher.
                        f_volumeGain = value
                        when {
                            value < 0.0 -> {
                                binding.vGainEd.setText("0")
                            }
                            value > 5.0 -> {
                                binding.vGainEd.setText("5.0")
                            }
                            else -> {
                                binding.vGainValue.text = String.format("%sdB", value)
                                binding.sbVGain.progress = (value * 10).toInt()
                            }
                        }
                    }
                }
            })
        binding.sbVGain.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    val value = progress / 10.0f
                    binding.vGainValue.text = String.format("%.1f", value)
                    binding.vGainEd.setText(String.format(Locale.US, "%.1f", value))

                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    /**
     * Host properties are read from the activity first, then from the parent fragment; the fixed
     * values apply only when neither host matches. getDrcActivity uses requireActivity, which
     * throws when detached.
     */
    val minTarget: Float
        get() {
            getDrcActivity()?.apply {
                return minTarget
            }
            getParent()?.apply {
                return minTarget
            }
            return -150f
        }

    val isPeqFir: Boolean
        get() {
            getDrcActivity()?.apply {
                return ispeqFir
            }
            getParent()?.apply {
                return ispeqFir
            }
            return false
        }

    val maxTarget: Float
        get() {
            getDrcActivity()?.apply {
                return maxTarget
            }
            getParent()?.apply {
                return maxTarget
            }
            return 10f
        }

    val hasDrcSmoothAll: Boolean
        get() {
            getDrcActivity()?.apply {
                return hasDrcSmoothAll
            }
            getParent()?.apply {
                return hasDrcSmoothAll
            }
            return true
        }

    private fun initTargetGain() {
        val minGain: Float = minTarget
        val maxGain: Float = maxTarget
        binding.tGainValue.text = String.format("%sdB", targetGain)
        binding.tGainEd.setText(targetGain.toString())
        targetGain?.apply {
            // One bar step is 0.01 dB. With minGain -150 and maxGain 10 the bar spans 16000 steps,
            // and 0.0 dB is progress 15000.
            binding.sbTGain.max = ((maxGain - minGain) * 100).toInt()
            binding.sbTGain.progress = ((this - minGain) * 100).toInt()
        }
        binding.tGainEd.setTextWithoutTriggeringWatcher(targetGain.toString(), minGain, maxGain,
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                    override fun afterTextChanged(s: Editable?) {
                        s?.apply {
                            if (isEmpty() || s.toString().trim() == "-") {
                                return
                            }
                            // Stored before the check. Clamped text, e.g. "-150.0" for a minimum
                            // of -150, re-enters this watcher and is stored again.
                            val value = s.toString().trim().toDouble()
                            f_targetGain = value
                            when {
                                value < minGain -> {
                                    binding.tGainEd.setText(minGain.toString())
                                }
                                value > maxGain -> {
                                    binding.tGainEd.setText(maxGain.toString())
                                }
                                else -> {
                                    binding.tGainValue.text = String.format("%sdB", value)
                                    binding.sbTGain.progress =
                                        ((value - minGain) * 100).toInt()
                                }
                            }
                        }
                    }
                })
        binding.sbTGain.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // e.g. progress 15025 with minGain -150 gives -150 + 150.25 = 0.25.
                    val value = minGain + (progress / 100.0f)
                    // setTargetGain writes the host's defaultTarget at once, before Save; it
                    // returns false, so the lines below always run.
                    if (setTargetGain(value.toDouble())) {
                        return
                    }
                    binding.tGainValue.text = String.format("%sdB", value)
                    binding.tGainEd.setText(value.toString())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /**
     * Writes to whichever host matches, and to both if both match.
     */
    internal fun setTargetGain(value: Double): Boolean {
        getDrcActivity()?.apply {
            defaultTarget = value.toFloat()
        }
        getParent()?.apply {
            defaultTarget = value.toFloat()
        }
        return false
    }

    private fun getDrcActivity(): DrcMainActivity? {
        return requireActivity() as? DrcMainActivity
    }

    private val isAll: Boolean
        get() {
            getDrcActivity()?.apply {
                return isAllChannel
            }
            getParent()?.apply {
                return isAllChannel
            }
            return false
        }

    private fun setFinalData() {
        // Each flag compares one pair. For example, isRangeChange is true when f_hzStart or
        // f_hzEnd differs from the starting hzStart or hzEnd. The gain flags are false when the
        // working value is null.
        var sb = StringBuilder("isTargetLineChange=" + (f_currentFile != currentFile) +
                "&isLeftSmoothChange=" + (f_currentChannel != currentChannel) +
                "&isRightSmoothChange=" + (f_currentChannelR != currentChannelR) +
                "&isAllSmoothChange=" + (f_smoothAll != smoothAll) +
                "&isRangeChange=" + (f_hzStart != hzStart || f_hzEnd != hzEnd) +
                "&isVolumeGainChange=" + (f_volumeGain != null && f_volumeGain != volumeGain) +
                "&isTargetGainChange=" + (f_targetGain != null && f_targetGain != targetGain)
                )
        // For settings edited in the plain field, the f_ copy is updated here, so that after these
        // blocks every f_ field holds the value to keep. currentChannel is never set back to null,
        // so !! holds when the choices differ.
        if (f_currentChannel != currentChannel) {
            f_currentChannel = currentChannel
            // isStereo carries the all-channel mode along with the left smoothing value.
            sb.append("&smooth=" + f_currentChannel!!.smooth+
                    "&isStereo=" + isAll)
        }
        if (f_currentChannelR != currentChannelR) {
            f_currentChannelR = currentChannelR
            sb.append("&smoothR=" + f_currentChannelR!!.smooth)
        }
        if (f_smoothAll != smoothAll) {
            f_smoothAll = smoothAll
            sb.append("&smoothAll=$f_smoothAll")
        }

        if (f_currentFile != currentFile) {
            f_currentFile = currentFile
            // The path is URL-encoded as UTF-8, e.g. a space becomes "+", so it can sit in the
            // query string.
            sb.append("&path=" + URLEncoder.encode(f_currentFile!!.filePath, "utf-8"))
        }
        // e.g. a range of 100 to 8000 Hz appends "&start=100&end=8000".
        if (f_hzStart != hzStart || f_hzEnd != hzEnd) sb.append("&start=$f_hzStart&end=$f_hzEnd")
        f_volumeGain?.takeIf { it!= volumeGain }?.apply {
            // Gains are sent as whole numbers via Math.round, e.g. 4.6 becomes 5 and -2.5 becomes
            // -2.
            sb.append("&gain=" + Math.round(this).toInt())
        }
        f_targetGain?.takeIf { it!= targetGain }?.apply {
            sb.append("&targetGain=" + Math.round(this).toInt())
        }

        Log.d("drcSetting", "setFinalData: $sb")
        // The statics get the values to keep before saveSettings runs, so the next opening of this
        // fragment starts from them. If both hosts match, both receive the same string.
        getDrcActivity()?.apply {
            DrcMainActivity.f_currentFile = f_currentFile
            DrcMainActivity.f_targetGain = f_targetGain
            DrcMainActivity.f_hzEnd = f_hzEnd
            DrcMainActivity.f_hzStart = f_hzStart
            DrcMainActivity.f_smoothAll = f_smoothAll
            DrcMainActivity.f_volumeGain = f_volumeGain
            DrcMainActivity.f_currentChannel = f_currentChannel
            DrcMainActivity.f_currentChannelR = f_currentChannelR
            saveSettings(sb.toString())
        }
        getParent()?.apply {
            DrcMainFragment.f_currentFile = f_currentFile
            DrcMainFragment.f_targetGain = f_targetGain
            DrcMainFragment.f_hzEnd = f_hzEnd
            DrcMainFragment.f_hzStart = f_hzStart
            DrcMainFragment.f_smoothAll = f_smoothAll
            DrcMainFragment.f_volumeGain = f_volumeGain
            DrcMainFragment.f_currentChannel = f_currentChannel
            DrcMainFragment.f_currentChannelR = f_currentChannelR
            saveSettings(sb.toString())
        }

    }

    private fun EditText.setTextWithoutTriggeringWatcher(
        text: String?, minValue: Float, maxValue: Float, textWatcher: TextWatcher
    ) {
        // Detaching the watcher from the previous call and the given one before setText keeps the
        // text change silent and leaves one watcher from this fragment on the field.
        attachedWatchers.remove(this)?.let { removeTextChangedListener(it) }
        removeTextChangedListener(textWatcher)
        setText(text)
        addTextChangedListener(textWatcher)
        attachedWatchers[this] = textWatcher
    }

    /**
     * This overload resolves a string resource for the title. The chosen value goes back through
     * setText, so the field's watcher validates it.
     */
    private fun showEditDialog(v: EditText, title: Int, range: EditTextUtils.ValueLimit, unit: String) {
        EQValueEditDialog(requireContext(), range, object : EQValueEditDialog.OnValueChangeListener {
            override fun onValueChange(value: Double) {
                v.setText(value.toString())
            }
        })
            .setTitle(getString(title))
            .setUnit(unit)
            .setValue(v.text.toString())
            .setBtRes(R.drawable.bt_drc)
            .show()
    }

    private fun showEditDialog(v: EditText, title: String?, range: EditTextUtils.ValueLimit, unit: String) {
        EQValueEditDialog(requireContext(), range, object : EQValueEditDialog.OnValueChangeListener {
            override fun onValueChange(value: Double) {
                v.setText(value.toString())
            }
        })
            .setTitle(title)
            .setUnit(unit)
            .setValue(v.text.toString())
            .setBtRes(R.drawable.bt_drc)
            .show()
    }

    private fun getParent():DrcMainFragment? {
        return parentFragment as? DrcMainFragment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handle the result from LineChartActivity
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 100 for request 200 is handled like a successful save, which shows the toast
        // and reloads the target files.
        if (requestCode == 200 && resultCode == 100) {
            viewModel.saveSuccess.postValue(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A DrcMainActivity host runs its destroy() when this fragment's view is destroyed.
        getDrcActivity()?.destroy()
    }
}
