/*
 * Runs a timed two-channel recording measurement and hands the captured audio to DrcApiViewModel
 * for upload and analysis. The host is either DrcMainActivity or a DrcMainFragment set through
 * setParent, and each step is sent to whichever of them is present. With local mics, a
 * DAudioRecord writes the left channel (or both channels, when the switch is on) to one file and
 * then the right channel to a second file. Each stop triggers an upload. With remote mics, the
 * view model starts the recording and its LiveData drive a one-second countdown on the main
 * handler. A successful upload moves the host to page 3.
 */
package com.selnolia.control.phone.module.drc.fragment

import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.zalnorel.mylibrary.base.BaseFragment
import com.zalnorel.mylibrary.tool.DAudioRecord
import com.zalnorel.mylibrary.tool.OrientationUtil
import com.selnolia.control.phone.R
import com.selnolia.control.phone.databinding.FragmentRecordBinding
import com.selnolia.control.phone.module.drc.activity.DrcMainActivity
import com.selnolia.control.phone.module.drc.activity.DrcMainActivity.Companion.RECORD_FILE
import com.selnolia.control.phone.module.drc.activity.DrcMainActivity.Companion.RECORD_FILE_R
import com.selnolia.control.phone.module.drc.pad.DrcMainFragment
import com.selnolia.control.phone.module.drc.viewmodel.DrcApiViewModel

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.nio.ByteOrder

import kotlin.math.abs
import kotlin.math.log10

import kotlinx.coroutines.launch

class RecordFragment : BaseFragment() {

    /**
     * Inflated in onCreateView; every UI helper below dereferences it, so none of them may run
     * before the view exists.
     */
    private lateinit var binding: FragmentRecordBinding
    private lateinit var viewModel: DrcApiViewModel
    /**
     * Built from the looper current in onCreateView, which is the main thread; it only carries the
     * delayed move to the next page.
     */
    private lateinit var childHandler: Handler
    private val handler = Handler(Looper.getMainLooper())
    /**
     * True while a measurement is running; it picks the spectrum colour, the button label and
     * whether the switch is enabled.
     */
    private var isRecord = false
    /**
     * Set once the right-channel pass has begun, so the stop callbacks know which file and which
     * upload flag apply.
     */
    private var startRight = false
    /**
     * Countdown seconds: 20 for one channel at a time, 10 when the switch selects both channels;
     * resetUI and the switch listener keep it in step.
     */
    private var times = 20
    /**
     * Held weakly so this fragment does not keep a parent DrcMainFragment alive.
     */
    private var mParent: WeakReference<DrcMainFragment>? = null

    /**
     * Ends the first local pass. When one channel is recorded at a time and the right pass has not
     * started, the right pass is queued 200 ms later so the stop can settle before the same
     * recorder restarts.
     */
    private val stopRunnable = kotlinx.coroutines.Runnable {
        val activity = getDrcActivity()
        if (activity != null) {
            activity.stopRecording()
            if (!startRight && !isAll()) {
                handler.postDelayed(reRecordRunnable, 200)
            }
        }

        val parent = getParent()
        if (parent != null) {
            parent.stopRecording()
            if (!startRight && !isAll()) {
                handler.postDelayed(reRecordRunnable, 200)
            }
        }
    }

    /**
     * Asks the view model for the mic level every 100 ms until resetUI removes it; the result
     * comes back through volumeData.
     */
    private val volumeRunnable = object : kotlinx.coroutines.Runnable{
        override fun run() {
            viewModel.getMicVolume(requireContext())
            handler.postDelayed(this, 100)
        }
    }

    /**
     * Ends the right-channel pass; the recorder's onStop callback then uploads the right file.
     */
    private val stopRunnableR = kotlinx.coroutines.Runnable {
        val activity = getDrcActivity()
        if (activity != null) {
            activity.stopRecording()
        }

        val parent = getParent()
        if (parent != null) {
            parent.stopRecording()
        }
    }

    /**
     * Starts the right-channel pass on the host's existing recorder, redirecting the data callback
     * to the right-channel file. Its own stop is set for 10 s, or 5 s in both-channel mode.
     */
    private val reRecordRunnable = kotlinx.coroutines.Runnable {
        val activity = getDrcActivity()
        if (activity != null) {
            startRight = true
            handler.postDelayed(stopRunnableR, if (isAll()) 5000 else 10000)
            var file = if (OrientationUtil.getOrientation()) {
                File(RECORD_FILE_R)
            }else {
                File(DrcMainFragment.RECORD_FILE_R)
            }

            // writeByteArrayToFile appends, so an earlier file at this path is removed first and
            // the pass starts from an empty file.
            if (file.exists()) {
                file.delete()
                file = if (OrientationUtil.getOrientation()) {
                    File(RECORD_FILE_R)
                }else {
                    File(DrcMainFragment.RECORD_FILE_R)
                }
            }
            // In both-channel mode both indicators are already running, so the left/right switch
            // over is skipped.
            if (!binding.switchBt.isChecked) {
                binding.stepText.text = getString(R.string.right_measuring)
                stopAnima(binding.drcLeftVolume)
                startAnima(binding.drcRightVolume)
                binding.textRr.isSelected = true
                binding.textLl.isSelected = false
            }
            val audioRecord = activity.audioRecord
            audioRecord?.let {
                startListener(it, file)
                it.start()
            }
        }

        val parent = getParent()
        if (parent != null) {
            startRight = true
            handler.postDelayed(stopRunnableR, if (isAll()) 5000 else 10000)
            var file = if (OrientationUtil.getOrientation()) {
                File(RECORD_FILE_R)
            }else {
                File(DrcMainFragment.RECORD_FILE_R)
            }

            if (file.exists()) {
                file.delete()
                file = if (OrientationUtil.getOrientation()) {
                    File(RECORD_FILE_R)
                }else {
                    File(DrcMainFragment.RECORD_FILE_R)
                }
            }
            if (!binding.switchBt.isChecked) {
                binding.stepText.text = getString(R.string.right_measuring)
                stopAnima(binding.drcLeftVolume)
                startAnima(binding.drcRightVolume)
                binding.textRr.isSelected = true
                binding.textLl.isSelected = false
            }
            val audioRecord = parent.audioRecord
            audioRecord?.let {
                startListener(it, file)
                it.start()
            }
        }
    }

    /**
     * Ticks once a second. With times = 20 it shows 20s, 19s … 0s, then finds -1 on the next tick
     * and ends, so a run lasts about 21 seconds. At 10 (or 5 in both-channel mode), a remote run
     * turns the UI to the right channel.
     */
    private val timeRunnable = object : Runnable {
        override fun run() {
            if (times < 0) {
                // Only remote runs are ended here; local runs are ended by stopRunnable and
                // stopRunnableR, and the view model is asked for the result.
                if (!isLocal()) {
                    showProgress()
                    stopRecord()
                    resetUI()
                    viewModel.startRecordResult(requireContext())
                }
                isRecord = false
                // Removes every pending callback on the main handler, including the volume poll,
                // so no tick survives the end of the run.
                handler.removeCallbacksAndMessages(null)
                return
            }
            if (binding.switchBt.isChecked) {
                binding.stepText.visibility = View.VISIBLE
                binding.stepText.text = getString(R.string.measuring)
            }
            if (times == if (isAll()) 5 else 10) {
                if (!isLocal()) {
                    if (!binding.switchBt.isChecked) {
                        stopAnima(binding.drcLeftVolume)
                        startAnima(binding.drcRightVolume)
                        binding.stepText.text = getString(R.string.right_measuring)
                        binding.textRr.isSelected = true
                        binding.textLl.isSelected = false
                    }
                }
            }
            // The value is shown first and decremented afterwards, so the label reaches 0s before
            // the end check fires.
            binding.time.text = "${times--}s"
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Kept in a field so childHandler can post it after a successful upload; it moves to the next
     * page.
     */
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            toNext()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecordBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    private fun initView() {
        // Scoped to this fragment, so the observers below see only this screen's requests.
        viewModel = ViewModelProvider(this)[DrcApiViewModel::class.java]
        childHandler = Handler(Looper.myLooper()!!)
        viewModel.volumeData.observe(
            viewLifecycleOwner
        ) { d: Double ->
            handler.post {
                binding.spectrumView.addSpectrum(
                    d.toInt(),
                    if (isRecord) R.color.room_volume_color_p
                    else R.color.room_volume_color_d
                )
            }
        }
        // Reply to the local frequency-response test started by the next button; a false value
        // starts the local recording.
        viewModel.testSuccess.observe(viewLifecycleOwner){
            hideProgress()
            if (!it) {
                startRecord()
            }
        }

        // While recording, this button reports the stop to the view model and stops everything.
        // Otherwise it either runs the local test first (with progress shown) or starts a remote
        // recording directly.
        binding.next.setOnClickListener {
            if (isRecord) {
                if (isLocal()) {
                    viewModel.testFrequencyResponse(requireContext(), isAll(), true)
                }else{
                    viewModel.startRecord(requireContext(), isAll(), true)
                }
                stopRecord()
                resetUI()
            }else {
                if (isLocal()) {
                    showProgress()
                    viewModel.testFrequencyResponse(requireContext(), isAll(), false)
                }else{
                    startRecord()
                }
            }
        }
        // Pushes the channel mode to the host and resets the countdown length; changeSwitch
        // disables the switch during a run, so this only fires between runs.
        binding.switchBt.setOnCheckedChangeListener { _, isChecked ->
            getDrcActivity()?.isAllChannel = isChecked
            getParent()?.isAllChannel = isChecked
            times = if (isChecked) { 10 }else { 20 }
            binding.time.text = "${times}s"
        }
        // Upload outcome. A null value shows "net error". The text "success" leads to the next
        // page after 500 ms, and any other text is shown as a toast.
        viewModel.fileState.observe(viewLifecycleOwner) {
            hideProgress()
            if (it == null) {
                toast("net error")
            }
            it?.let {
                if (it == "success") {
                    childHandler.postDelayed(runnable, 500)
                }else{
                    toast(it)
                }
            }
        }
        // Signals that the remote recording has begun. Only then does the countdown start, along
        // with the volume poll and the UI for the current channel mode.
        viewModel.listenerData.observe(viewLifecycleOwner) {
            if (it) {
                if (isRecord) {
                    handler.post(timeRunnable)
                    handler.postDelayed(volumeRunnable, 0)
                    lifecycleScope.launch {
                        hideProgress()
                        changeSwitch()
                        changeState()
                        if (binding.switchBt.isChecked) {
                            binding.textLl.isSelected = true
                            binding.textRr.isSelected = true
                            startAnima(binding.drcLeftVolume)
                            startAnima(binding.drcRightVolume)
                        }else {
                            binding.stepText.text = getString(R.string.left_measuring)
                            binding.textLl.isSelected = true
                            binding.textRr.isSelected = false
                            startAnima(binding.drcLeftVolume)
                        }
                    }
                }
            }
        }
        // Mirrors the remote recording state into isRecord and, when recording, starts the view
        // model's mic listener.
        viewModel.recordData.observe(viewLifecycleOwner){
            isRecord = it
            if (it) {
                viewModel.startMicListener(requireContext())
            }
        }
    }

    /**
     * Starts the first pass. Local runs start the countdown and indicators at once, record to
     * RECORD_FILE and stop after 10 s. Remote runs show progress and leave the start to the view
     * model. The file path depends on the orientation reported by OrientationUtil.
     */
    private fun startRecord() {
        startRight = false
        if (isLocal()) {
            handler.post(timeRunnable)
            if (binding.switchBt.isChecked) {
                binding.textLl.isSelected = true
                binding.textRr.isSelected = true
                startAnima(binding.drcLeftVolume)
                startAnima(binding.drcRightVolume)
            }else {
                binding.stepText.text = getString(R.string.left_measuring)
                binding.textLl.isSelected = true
                binding.textRr.isSelected = false
                startAnima(binding.drcLeftVolume)
            }
        }
        var file = if (OrientationUtil.getOrientation()) {
            File(RECORD_FILE)
        }else {
            File(DrcMainFragment.RECORD_FILE)
        }
        if (file.exists()) {
            file.delete()
            file = if (OrientationUtil.getOrientation()) {
                File(RECORD_FILE)
            }else {
                File(DrcMainFragment.RECORD_FILE)
            }
        }
        val activity = getDrcActivity()
        if (activity != null) {
            if (activity.isLocalMics) {
                activity.initMic()
                val audioRecord = activity.audioRecord
                audioRecord?.let {
                    startListener(it, file)
                    // If the recorder cannot start, the UI is reset and the 10-second stop is
                    // never scheduled.
                    try {
                        it.start()
                    }catch (e: Exception) {
                        Log.d("2333", "startRecord: error")
                        resetUI()
                        return@let
                    }
                    handler.postDelayed(stopRunnable, 10000)
                }
            }else {
                showProgress()
                viewModel.startRecord(requireContext(), isAll(),false)
            }
        }

        val parent = getParent()
        if (parent != null) {
            if (parent.isLocalMics) {
                parent.initMic()
                val audioRecord = parent.audioRecord
                audioRecord?.let {
                    startListener(it, file)
                    try {
                        it.start()
                    }catch (e: Exception) {
                        Log.d("2333", "startRecord: error")
                        resetUI()
                        return@let
                    }
                    handler.postDelayed(stopRunnable, 10000)
                }
            }else {
                showProgress()
                viewModel.startRecord(requireContext(), isAll(),false)
            }
        }
    }

    /**
     * Posted to the view, so it is safe to call from recorder callbacks as well as the main
     * thread.
     */
    private fun changeState() {
        binding.nextTv.post {
            binding.nextTv.text = getString(if (isRecord) { R.string.stop_measuring }else { R.string.start_mesaure })
        }
    }

    /**
     * The activity is checked first; it falls back to the parent fragment and returns false when
     * there is no host.
     */
    private fun isLocal(): Boolean {
        val activity = getDrcActivity()
        activity?.let {
            return it.isLocalMics
        }

        val prent = getParent()
        prent?.let {
            return it.isLocalMics
        }

        return false
    }

    private fun getParent(): DrcMainFragment? {
        return mParent?.get()
    }

    /**
     * Throws if the fragment is not attached; returns null when the activity is of another type.
     */
    private fun getDrcActivity(): DrcMainActivity? {
        return requireActivity() as? DrcMainActivity
    }

    /**
     * The switch on means both channels are measured in one pass.
     */
    private fun isAll(): Boolean {
        return binding.switchBt.isChecked
    }

    /**
     * Wires a recorder to one output file. Each data chunk is appended to the file and its level
     * is added to the spectrum view. The start and stop callbacks flip isRecord and the controls.
     */
    private fun startListener(audioRecord: DAudioRecord, file: File) {
        audioRecord.setRecordCallback(object : DAudioRecord.RecordCallback {
            override fun onSuccess(data: ByteArray?) {
                try {
                    Log.i("zxs", "onSuccess: file = " + file.path)
                    // An IOException ends the run and resets the UI; any other error, such as a
                    // null chunk, is only logged, and writing continues with the next chunk.
                    writeByteArrayToFile(data!!, file)
                } catch (e: IOException) {
                    e.printStackTrace()
                    stopRecord()
                    resetUI()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The level is drawn as 0 once isRecord is false, so chunks arriving after a stop
                // flatten the spectrum.
                var d = data?.let { calculateVolume(it) }
                d?.let {
                    Log.d("23331", "onSuccess: $it")
                    binding.spectrumView.addSpectrum(
                        if (isRecord) { it.toInt() } else { 0 },
                        if (isRecord) R.color.room_volume_color_p
                        else R.color.room_volume_color_d
                    )
                }
            }

            override fun onError(code: Int, e: java.lang.Exception?) {}

        })
        audioRecord.setOnStateListener(object : DAudioRecord.OnStateListener {
            override fun onStart() {
                isRecord = true
                changeSwitch()
                changeState()
            }

            override fun onPause() {

            }

            override fun onResume() {
            }

            override fun onStop() {
                // Guarded by isRecord so a repeated stop cannot upload twice.
                if (!isRecord) {
                    return
                }
                isRecord = false
                changeSwitch()
                changeState()
                Log.d("23332", "onStop: " + file.absolutePath)
                // Uploads only on API 26 and later; below that, the run stops without sending the
                // file.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The right pass is the last step, so progress is shown at once. A left pass
                    // in one-channel mode is followed by the right pass, so progress waits, except
                    // in both-channel mode where nothing follows.
                    if (startRight) {
                        viewModel.uploadFile(requireContext(), file, false, isAll())
                        showProgress()
                    }else {
                        viewModel.uploadFile(requireContext(), file, true, isAll())
                        if (isAll()) {
                            showProgress()
                        }
                    }
                }
            }

        })
    }

    /**
     * Expects the view's background to be an AnimationDrawable; any other background throws a
     * ClassCastException.
     */
    private fun startAnima(imageView: ImageView) {
        imageView.post {
            imageView.visibility = View.VISIBLE
            (imageView.background as AnimationDrawable).start()
        }
    }

    private fun stopAnima(imageView: ImageView) {
        imageView.post {
            (imageView.background as AnimationDrawable).stop()
            imageView.visibility = View.GONE
        }
    }

    @Throws(IOException::class)
    fun writeByteArrayToFile(byteArray: ByteArray, outputFile: File) {
        FileOutputStream(outputFile, true).use { outputStream ->
            outputStream.write(byteArray)
        }
    }

    private fun pauseRecord() {
    }

    // Interprets the bytes as 16-bit little-endian PCM samples
    private fun bytesToShorts(byteArray: ByteArray): ShortArray {
        val shortArray = ShortArray(byteArray.size / 2)
        ByteBuffer.wrap(byteArray)
            .order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()[shortArray]
        return shortArray
    }

    /**
     * Mean of absolute sample values; an empty array gives 0/0, which is NaN.
     */
    private fun calculateAverageAmplitude(audioData: ShortArray): Double {
        var sum = 0.0
        for (sample in audioData) {
            sum += abs(sample.toDouble())
        }
        return sum / audioData.size
    }

    // Level of the average amplitude in dBFS, never above 0
    fun calculateVolume(audioData: ByteArray): Double {
        return minOf(0.0, 20 * log10(calculateAverageAmplitude(bytesToShorts(audioData)) / 32768.0))
    }

    /**
     * Drops pending work on both handlers so no runnable touches the binding after the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        childHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Launched on the lifecycle scope, so it runs after the current call returns. Only local runs
     * stop a host recorder here; for a remote run it just clears isRecord.
     */
    private fun stopRecord() {
        lifecycleScope.launch {
            isRecord = false
            if (isLocal()) {
                if (startRight) {
                    startRight = false
                    getDrcActivity()?.stopRecording()
                    getParent()?.stopRecording()
                }else {
                    getDrcActivity()?.stopRecording()
                    getParent()?.stopRecording()
                }
            }
        }
    }

    /**
     * Cancels every scheduled step of a run and returns the screen to its idle state. The
     * countdown length is taken again from the switch.
     */
    private fun resetUI() {
        lifecycleScope.launch {
            handler.removeCallbacks(volumeRunnable)
            handler.removeCallbacks(stopRunnable)
            handler.removeCallbacks(reRecordRunnable)
            handler.removeCallbacks(stopRunnableR)
            handler.removeCallbacks(timeRunnable)
            isRecord = false
            stopAnima(binding.drcLeftVolume)
            stopAnima(binding.drcRightVolume)
            changeSwitch()
            changeState()
            binding.textRr.isSelected = false
            binding.textLl.isSelected = false
            times = if (isAll()) { 10 }else { 20 }
            binding.time.text = "${times}s"
            binding.stepText.text = getString(R.string.click_measure)
            binding.spectrumView.clear()
        }
    }

    /**
     * Stops both indicators and then asks whichever host is present to show its progress overlay.
     */
    private fun showProgress() {
        lifecycleScope.launch {
            stopAnima(binding.drcLeftVolume)
            stopAnima(binding.drcRightVolume)
            val activity = requireActivity()
            when(activity) {
                is DrcMainActivity -> (activity as DrcMainActivity).showProgress(true)
                else -> {
                    getPrent()?.showProgress(true)

                }
            }
        }
    }

    private fun hideProgress() {
        lifecycleScope.launch {
            val activity = requireActivity()
            when(activity) {
                is DrcMainActivity -> {
                    (activity as DrcMainActivity).showProgress(false)
                }
                else -> {
                    getPrent()?.showProgress(false)
                }
            }
        }
    }

    /**
     * Stops and resets before asking the host to move to page 3.
     */
    private fun toNext() {
        stopRecord()
        resetUI()
        val activity = requireActivity()
        when(activity) {
            is DrcMainActivity -> (activity as DrcMainActivity).moveTo(3)
            else -> {
                getPrent()?.moveTo(3)
            }
        }
    }

    /**
     * Leaving the screen mid-run stops it and sends the view model the same request the next
     * button sends when stopping a run.
     */
    override fun onPause() {
        super.onPause()
        if (isRecord) {
            stopRecord()
            resetUI()
            if (isLocal()) {
                viewModel.testFrequencyResponse(requireContext(), isAll(), true)
            }else{
                viewModel.startRecord(requireContext(), isAll(), true)
            }
        }
    }

    /**
     * The channel mode must not change during a run, so the switch is disabled while isRecord is
     * true.
     */
    private fun changeSwitch() {
        binding.switchBt.post {
            binding.switchBt.isEnabled = !isRecord
        }
    }

    /**
     * Must be called by a DrcMainFragment host before a run; without it, and outside
     * DrcMainActivity, no host recorder or progress overlay is reached.
     */
    fun setParent(drcMainFragment: DrcMainFragment) {
        mParent = WeakReference(drcMainFragment)
    }

    private fun getPrent(): DrcMainFragment? {
        return mParent?.get()
    }
}
