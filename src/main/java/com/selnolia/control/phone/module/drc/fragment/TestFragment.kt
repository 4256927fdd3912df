/*
 * Measures a microphone level and shows it on a bar from -100 to 0, either by recording locally
 * with AudioRecord or by polling a remote microphone volume through DrcApiViewModel. isLocal picks
 * the mode: it reads the host DrcMainActivity if there is one, and otherwise the weakly held
 * DrcMainFragment parent. In local mode, startRecording runs an IO coroutine that reads PCM
 * samples and posts the level to the views. In remote mode, the success observer starts
 * volumeRunnable, and the volumeData observer draws each polled value. The shared isRecord flag
 * starts and stops both paths, and stopRecord or onPause clear it.
 */
package com.selnolia.control.phone.module.drc.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.media.AudioDeviceInfo
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zalnorel.mylibrary.base.BaseFragment
import com.selnolia.control.phone.R
import com.selnolia.control.phone.databinding.FragmentTestBinding
import com.selnolia.control.phone.module.drc.activity.DrcMainActivity
import com.selnolia.control.phone.module.drc.pad.DrcMainFragment
import com.selnolia.control.phone.module.drc.viewmodel.DrcApiViewModel
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.log10
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TestFragment : BaseFragment() {
    private lateinit var viewModel: DrcApiViewModel
    private val SAMPLE_RATE = 48000
    /**
     * Size in bytes for 48 kHz mono 16-bit audio, but the read loop also uses it as a count of
     * shorts.
     */
    private val BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
    private var audioRecord: AudioRecord? = null
    /**
     * The IO read loop reads this flag while the UI thread clears it, so it must be volatile for
     * the loop to see the stop.
     */
    @Volatile
    private var isRecord = false
    private var handler: Handler? = null
    private val REQUEST_RECORD_AUDIO_PERMISSION = 200
    private lateinit var binding: FragmentTestBinding
    /**
     * getParent returns null once the referenced fragment has been collected.
     */
    private var mParent: WeakReference<DrcMainFragment>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTestBinding.inflate(inflater, container, false)
        return binding.root
    }

    private var mDeviceInfo: AudioDeviceInfo? = null

    /**
     * Returns without a recorder when RECORD_AUDIO is not granted. The local record button does
     * nothing while audioRecord is null, so this call in onResume is what enables it.
     */
    private fun initAudio() {
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        audioRecord?.release()
        audioRecord = AudioRecord.Builder()
            .setAudioSource(if (!isUsb()) MediaRecorder.AudioSource.MIC else MediaRecorder.AudioSource.DEFAULT)
            .setAudioFormat(AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setSampleRate(SAMPLE_RATE)
                .setChannelMask(AudioFormat.CHANNEL_IN_MONO)
                .build())
            .setBufferSizeInBytes(BUFFER_SIZE)
            .build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun isUsb(): Boolean {
        var isUsb = false
        val activity = getDrcActivity()
        if (activity != null) {
            isUsb = activity.isUsb
        } else {
            getParent()?.let {
                isUsb = it.isUsb
            }
        }
        return isUsb
    }

    override fun onResume() {
        super.onResume()
        initAudio()
    }

    private fun initView() {
        viewModel = ViewModelProvider(this)[DrcApiViewModel::class.java]
        // The handler is bound to the looper of the thread running onViewCreated, and the !!
        // throws if that thread has none.
        handler = Handler(Looper.myLooper()!!)
        // Each result re-arms hideRunnable, so the progress indicator hides 300 ms after the
        // latest response. Polling starts only on success in remote mode.
        viewModel.success.observe(viewLifecycleOwner) {
            handler?.removeCallbacks(hideRunnable)
            handler?.postDelayed(hideRunnable,300)
            if (it && !isLocal()) {
                changeButton()
                handler?.postDelayed(volumeRunnable, 0)
            } else {
                handler?.removeCallbacks(volumeRunnable)
            }
        }
        // The view model is told the test ended only if it was running, and the true isRecord
        // value is passed along. Both hosts are asked to move, because only one of them is
        // present.
        binding.next.setOnClickListener {
            if (isRecord) {
                viewModel.testVolume(requireContext(), !isLocal(), isRecord)
            }
            stopRecord()
            handler?.removeCallbacks(volumeRunnable)
            getDrcActivity()?.moveTo(2)
            getParent()?.moveTo(2)
        }
        // -100 is also the idle value that changeButton restores.
        binding.graProgress.min = -100
        binding.graProgress.max = 0
        binding.graProgress.progress = -100
        viewModel.volumeData.observe(viewLifecycleOwner) {
            if (isRecord) {
                binding.graProgress.post {
                    // Rounds to two decimals, e.g. -23.456 shows as -23.46, while toInt truncates
                    // toward zero, so the bar gets -23.
                    binding.volumeValue.text = (Math.round(it * 100) / 100.0).toString()
                    binding.graProgress.progress = it.toInt()
                }
            }
        }
        binding.recordButton.setOnClickListener {
            // Receives isRecord as it was before the toggle below.
            viewModel.testVolume(requireContext(), !isLocal(), isRecord)
            if (isLocal()) {
                if (audioRecord != null) {
                    if (isRecord) {
                        stopRecord()
                    } else {
                        startRecording()
                    }
                    changeButton()
                }
            } else {
                // Remote mode flips the flag itself and shows progress until the success observer
                // hides it.
                showProgress()
                isRecord = !isRecord
                changeButton()
                if (isRecord) {
                     viewModel.startMicListener(requireContext())
                } else {
                    handler?.removeCallbacks(volumeRunnable)
                }
            }
        }
    }

    private fun isLocal(): Boolean {
        var isLocal = false
        val activity = getDrcActivity()
        if (activity != null) {
            isLocal = activity.isLocalMics
        } else {
            getParent()?.let {
                isLocal = it.isLocalMics
            }
        }
        return isLocal
    }

    private fun startRecording() {
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        audioRecord?.release()
        audioRecord = AudioRecord(
            MediaRecorder.AudioSource.MIC,
            SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT, BUFFER_SIZE
        )
        audioRecord?.let {
            try {
                it.startRecording()
                isRecord = true
            } catch (e: Exception) {
                Log.d("2333", "startRecord: error")
            }
        }
        // Loops until isRecord becomes false; stopRecord clears the flag before it releases the
        // recorder.
        lifecycleScope.launch(Dispatchers.IO) {
            val audioBuffer = ShortArray(BUFFER_SIZE)
            while (isRecord) {
                val readSize = audioRecord!!.read(audioBuffer, 0, BUFFER_SIZE)
                if (readSize > 0) {
                    // Level in dB from the mean square of the samples
                    var sum = 0.0
                    for (i in 0 until readSize) {
                        // Short times Short is computed as an Int, and 32767 squared is
                        // 1073676289, which still fits.
                        sum += (audioBuffer[i] * audioBuffer[i]).toDouble()
                    }
                    // For a constant amplitude of 1000, the mean square is 1e6, so the level is
                    // 60. An all-zero buffer gives log10(0), which is -Infinity.
                    val dbFS = 10 * log10(sum / readSize)
                    binding.graProgress.post {
                        // Continuing that example, progress is 100 - 60 = 40.0, so the text shows
                        // "-40.0" and the bar is set to -40.
                        val progress = Math.round((100 - dbFS) * 100) / 100.0
                        val progress1 = progress * -1
                        var string = progress.toString()
                        // Text is cut to four characters, e.g. 37.25 becomes "37.2".
                        if (string.length > 4) {
                            val substring = string.substring(0, 4)
                            string = substring
                        }
                        binding.volumeValue.text = "-$string"
                        binding.graProgress.progress = Math.round(progress1).toInt()
                    }
                }
            }
        }
    }

    /**
     * Polls every 200 ms by re-posting itself until removeCallbacks cancels it.
     */
    private val volumeRunnable: Runnable = object : Runnable {
        override fun run() {
            viewModel.getMicVolume(requireContext())
            handler?.postDelayed(this, 200)
        }
    }

    private val hideRunnable: Runnable = Runnable {
           hideProgress()
    }

    /**
     * Acts only while a local recording is running. The progress indicator shown here is hidden
     * only by hideRunnable, which the success observer posts. Errors from stop or release are
     * ignored.
     */
    private fun stopRecord() {
        if (audioRecord != null && isRecord) {
            isRecord = false
            try {
                lifecycleScope.launch {
                    showProgress()
                }
                audioRecord?.stop()
                audioRecord?.release()
            } catch (_: Exception) {

            }
        }
    }

    /**
     * Launched on lifecycleScope, so it runs on the main thread. The activity host is preferred;
     * otherwise the parent fragment shows the indicator.
     */
    private fun showProgress() {
        lifecycleScope.launch {
            val activity = requireActivity()
            if (activity is DrcMainActivity) {
                activity.showProgress(true)
            } else {
                getParent()?.showProgress(true)
            }
        }
    }

    private fun hideProgress() {
        lifecycleScope.launch {
            val activity = requireActivity()
            if (activity is DrcMainActivity) {
                activity.showProgress(false)
            } else {
                getParent()?.showProgress(false)
            }
        }
    }

    /**
     * Posted so it reads isRecord when it runs on the UI thread. The idle state resets the bar to
     * -100 and the text to 0.0.
     */
    private fun changeButton() {
        binding.recordButton.post {
            binding.recordButton.setImageResource(if (!isRecord) R.drawable.room_flow2_button_play else R.drawable.room_flow2_button_stop)
            binding.recordText.text = getString(if (isRecord) R.string.stop_play  else R.string.play_sound)
            if (!isRecord) {
                binding.graProgress.progress = -100
                binding.volumeValue.text = "0.0"
            }
        }

    }

    /**
     * Joins byte pairs as little-endian shorts, and an odd trailing byte is dropped.
     */
    private fun bytesToShorts(byteArray: ByteArray): ShortArray {
        val shortArray = ShortArray(byteArray.size / 2)
        ByteBuffer.wrap(byteArray).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shortArray)
        return shortArray
    }

    /**
     * Mean absolute sample value; an empty array gives 0/0, which is NaN.
     */
    private fun calculateAverageAmplitude(audioData: ShortArray): Double {
        var sum = 0.0
        for (sample in audioData) {
            sum += Math.abs(sample.toDouble())
        }
        return sum / audioData.size
    }

    /**
     * 20·log10(mean/32768) is capped at 0, e.g. a mean of 3276.8 gives -20.
     */
    private fun calculateVolume(shortArray: ShortArray): Double {
        val averageAmplitude = calculateAverageAmplitude(shortArray)
        val dbFS = 20 * log10(averageAmplitude / 32768.0)
        return dbFS.coerceAtMost(0.0)
    }

    /**
     * Without this, the self-reposting volumeRunnable would keep polling after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler?.removeCallbacks(volumeRunnable)
    }

    fun setParent(drcMainFragment: DrcMainFragment) {
        mParent = WeakReference(drcMainFragment)
    }

    /**
     * requireActivity throws if the fragment is not attached.
     */
    private fun getDrcActivity(): DrcMainActivity? {
        return if (requireActivity() is DrcMainActivity) {
            requireActivity() as DrcMainActivity
        } else {
            null
        }
    }
    private fun getParent(): DrcMainFragment? {
        return if (mParent == null || mParent?.get() == null) null else mParent?.get()
    }

    /**
     * A running test is reported to the view model, then stopped in the mode's own way.
     * changeButton then resets the UI, whether or not a test was running.
     */
    override fun onPause() {
        super.onPause()
        if (isRecord) {
            viewModel.testVolume(requireContext(), !isLocal(), isRecord)
            if (isLocal()) {
                stopRecord()
            } else {
                handler?.removeCallbacks(volumeRunnable)
            }
            isRecord = false
        }
        changeButton()
    }
}
