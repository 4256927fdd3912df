/*
 * Drives a device card that shows the current volume, the output and input connection icons, the
 * decoder icon and sample rate, and the audio/output lines of a playing video. It registers with
 * MusicManager across the lifecycle and receives each MusicState through onStateChanged. For every
 * state it runs a blocking play-status lookup on a worker pool and posts the result back to the
 * main thread to switch between the video lines and the normal info layout. Unless the last
 * applied lookup reported video, it then updates the volume bar and source icons from the state's
 * volume data. Finally it sets the decoder icon and sample rate from the play info. Seekbar drags
 * are debounced on the main handler and sent as raw device volume through VolumeRunnable.
 */
package com.selnolia.control.phone.newui.home.v2.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zalnorel.mylibrary.musicbean.MusicState
import com.zalnorel.mylibrary.musicmvp.MusicManager
import com.zalnorel.mylibrary.musicmvp.MusicView
import com.zalnorel.mylibrary.play.ThemeManager
import com.zalnorel.mylibrary.remotemvp.ControlPresenter
import com.selnolia.control.phone.R
import com.selnolia.control.phone.base.BaseFragment
import com.selnolia.control.phone.databinding.FragmentDeviceCardBinding
import com.selnolia.control.phone.module.video.mvp.VideoPresenter
import com.zalnorel.mylibrary.tool.OrientationUtil
import com.selnolia.control.phone.tool.Utils

import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class DeviceCardFragment : BaseFragment() {
    /**
     * Main-looper handler used for two jobs: delaying and cancelling volume sends, and carrying
     * play-status results from the worker pool back to the UI thread so views are only touched
     * there.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Each state change submits a new lookup here, and none is ever cancelled, so several lookups
     * can be in flight and their results are applied in whatever order they finish.
     */
    private val videoThreadPool: ExecutorService = Executors.newCachedThreadPool()
    /**
     * Volume step size from the latest volume data. The seekbar counts steps while the device
     * expects raw units, so values are divided by this on the way in and multiplied on the way
     * out.
     */
    private var mMargin = 0
    /**
     * The pending debounced volume send, kept so the next drag event can remove it before it
     * fires.
     */
    private var mVolumeRunnable: VolumeRunnable? = null

    private lateinit var binding: FragmentDeviceCardBinding
    
    /**
     * These view references are copied from the binding in initView and stay null until then, so
     * any state delivered after onAttach but before the view exists passes over them through the
     * null-safe calls.
     */
    private var source_from: ImageView? = null
    private var source_from_in: ImageView? = null
    private var source_from_arrow: ImageView? = null
    private var source_from_rl: LinearLayout? = null
    private var video_info: TextView? = null
    private var video_info2: TextView? = null
    private var volume_seek: SeekBar? = null
    private var volume_icon: ImageView? = null
    private var tv_volum: TextView? = null
    private var decodecIcon: ImageView? = null
    private var output_info: TextView? = null
    private var ll_volume: LinearLayout? = null
    private var info_layout: LinearLayout? = null
    
    /**
     * Created in onViewCreated. Until then the null-safe call in onStateChanged skips the
     * play-status lookup.
     */
    private var mPresenter: VideoPresenter? = null
    private var contains = false
    /**
     * Replaced on every state change, so it only ever refers to the most recently submitted
     * lookup.
     */
    private var videoRunnable: Runnable? = null
    /**
     * Keys are exact decoder names, case-sensitive. Values are theme attribute ids, not drawables,
     * and ThemeManager resolves them against the active theme.
     */
    private val mDecoderIconMap: HashMap<String, Int> = HashMap()

    init {
        mDecoderIconMap.clear()
        mDecoderIconMap["PCM"] = R.attr.music_decod_pcm
        mDecoderIconMap["AAC"] = R.attr.music_decod_aac
        mDecoderIconMap["DSD64"] = R.attr.music_decod_dsd64
        mDecoderIconMap["DSD128"] = R.attr.music_decod_dsd128
        mDecoderIconMap["DSD256"] = R.attr.music_decod_dsd256
        mDecoderIconMap["DOP64"] = R.attr.music_decod_dop64
        mDecoderIconMap["DOP128"] = R.attr.music_decod_dop128
        mDecoderIconMap["DOP256"] = R.attr.music_decod_dop256
        mDecoderIconMap["DSD512"] = R.attr.music_decod_dsd512
        mDecoderIconMap["SBC"] = R.attr.music_decod_sbc
        mDecoderIconMap["LDAC"] = R.attr.music_decod_ldac
        mDecoderIconMap["APTX"] = R.attr.music_decod_aptx
        mDecoderIconMap["APTXHD"] = R.attr.music_decod_aptxhd
        mDecoderIconMap["ATMOS"] = R.attr.icon_atmos
    }

    /**
     * False while the user's finger is on the seekbar, so incoming device state does not move the
     * thumb out from under the drag.
     */
    private var isCanChangeProgress = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root itself.
        // The container only supplies layout params.
        binding = FragmentDeviceCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are bound before the presenter exists, and both happen after onAttach has already
        // registered for state callbacks.
        initView()
        mPresenter = VideoPresenter(device)
    }

    private fun initView() {
        source_from = binding.sourceFrom
        source_from_in = binding.sourceFromIn
        source_from_arrow = binding.sourceFromArrow
        source_from_rl = binding.sourceFromLayout
        video_info = binding.videoInfo
        video_info2 = binding.videoInfo2
        volume_seek = binding.volumeSeek
        volume_icon = binding.volumeIcon
        tv_volum = binding.tvVolum
        decodecIcon = binding.outputDecodde
        output_info = binding.outputInfo
        ll_volume = binding.llVolume
        info_layout = binding.infoLayout

        // The listener only reacts to user changes, so the programmatic progress updates in
        // onStateChanged do not send volume back to the device.
        volume_seek!!.setOnSeekBarChangeListener(onSeekBarChangeListener)
        
        // Each tap builds a new ControlPresenter and sends one key command right away, with none
        // of the debouncing the seekbar uses.
        binding.volumeDown.setOnClickListener {
            ControlPresenter(device).controlKey("VolumeDown")
        }
        
        binding.volumeUp.setOnClickListener {
            ControlPresenter(device).controlKey("VolumeUp")
        }
    }

    var onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(
            seekBar: SeekBar,
            progress: Int,
            fromUser: Boolean
        ) {
            // Setting progress from code in onStateChanged also fires this callback. This check
            // keeps those updates from being echoed back to the device.
            if (fromUser) {
                if (mVolumeRunnable != null) {
                    mHandler.removeCallbacks(mVolumeRunnable!!)
                }
                // Debounce volume changes while dragging
                mVolumeRunnable = VolumeRunnable(progress * mMargin)
                // Every new drag position cancels the previous pending send and restarts the 50 ms
                // delay, so only a position held for 50 ms is sent. For example, with mMargin 5,
                // stopping on step 8 sends volume 40 once.
                mHandler.postDelayed(mVolumeRunnable!!, 50)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            isCanChangeProgress = false
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // Re-enables state-driven thumb updates, so the next state snaps the bar to the
            // device's reported volume.
            isCanChangeProgress = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Together with onAttach, this keeps the fragment registered from attach until pause and
        // again after every resume.
        MusicManager.getInstance().attach(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        MusicManager.getInstance().attach(this)
    }

    override fun onPause() {
        super.onPause()
        // Detaching here stops state delivery while the fragment is not in the foreground.
        // onDestroy detaches again as a final step.
        MusicManager.getInstance().detach(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        MusicManager.getInstance().detach(this)
    }

    /**
     * Works in a fixed order: store the state, start the async video lookup, return early if the
     * last applied result was video, then update volume and source icons, and finally the decoder
     * icon and sample rate.
     */
    @MusicView
    fun onStateChanged(state: MusicState) {
        MusicManager.getInstance().setMusicState(state)
        val info = state.getZalnoRelPlayInfo()

        // The lookup blocks, so it runs on the pool. Only a non-null status is posted to the main
        // thread, and a null status leaves the views as they were.
        videoRunnable = Runnable {
            mPresenter?.getPlayStatus()?.let { status ->
                mHandler.post(Runnable {
                    // The result can arrive after the fragment has been removed. Without this
                    // check, requireContext below would throw.
                    if (!isAdded) return@Runnable
                    if (status.video != null) {
                        val audioInfo: String = status.video!!.audioInfo
                        if (audioInfo.isNotEmpty()) {
                            video_info?.visibility = View.VISIBLE
                            video_info2?.visibility = View.VISIBLE
                            info_layout?.visibility = View.GONE
                            // The three leading spaces leave room for the icon. The first space is
                            // replaced by the image span, and the other two separate the icon from
                            // the text.
                            val audioinfotext = "   " + status.video!!.audioInfo
                            val outputinfo = "   " + status.video!!.output
                            val span = SpannableString(audioinfotext)
                            val output_span = SpannableString(outputinfo)
                            val aduio_drawable = ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.video_home_output_audio
                            )
                            val output_drawable = ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.video_home_output_img
                            )
                            // ImageSpan draws the drawable within its bounds, so without explicit
                            // bounds the icon would not show. The intrinsic size keeps it at its
                            // natural dimensions.
                            aduio_drawable!!.setBounds(
                                0,
                                0,
                                aduio_drawable.intrinsicWidth,
                                aduio_drawable.intrinsicHeight
                            )
                            output_drawable!!.setBounds(
                                0,
                                0,
                                output_drawable.intrinsicWidth,
                                output_drawable.intrinsicHeight
                            )
                            val imageSpan = ImageSpan(aduio_drawable, ImageSpan.ALIGN_BASELINE)
                            val outputSpan = ImageSpan(output_drawable, ImageSpan.ALIGN_BASELINE)
                            // The span covers only the first character, one space, which the
                            // drawable replaces. It is aligned to the text baseline.
                            span.setSpan(imageSpan, 0, "1".length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            output_span.setSpan(outputSpan, 0, "1".length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            // Marks video mode so later state changes skip the volume and source
                            // updates while a video's audio info is shown.
                            isVideo = true
                            video_info?.text = span
                            video_info2?.text = output_span
                            source_from?.visibility = View.VISIBLE
                        } else {
                            // An empty audio string counts as no video: both video lines are
                            // cleared and hidden and the normal info layout returns.
                            isVideo = false
                            video_info?.visibility = View.GONE
                            video_info2?.visibility = View.GONE
                            video_info?.text = ""
                            video_info2?.text = ""
                            info_layout?.visibility = View.VISIBLE
                        }
                    } else {
                        isVideo = false
                        video_info?.visibility = View.GONE
                        video_info2?.visibility = View.GONE
                        video_info?.text = ""
                        video_info2?.text = ""
                        info_layout?.visibility = View.VISIBLE
                    }
                })
            }
        }

        // The posted result cannot be relied on to have run yet, so the isVideo check below can
        // reflect an earlier lookup rather than this one.
        videoThreadPool.execute(videoRunnable!!)

        if (isVideo) return

        // With no volume data, the volume bar and source icons keep their previous contents.
        state.volumeData?.let { data ->
            val maxVolume = data.maxVolume
            val currenttVolume = data.currenttVolume
            data.minVolume
            mMargin = data.mMargin
            val isMute = data.isIsMute
            data.isIsLock
            val display = data.display
            val volumeTag = data.volumeTag
            val intputTag = data.intputTag
            
            if (source_from_rl != null) {
                // INVISIBLE rather than GONE keeps the source row's space in the layout, so the
                // card does not shift when the tag comes and goes.
                if (TextUtils.isEmpty(volumeTag)) {
                    source_from_rl!!.visibility = View.INVISIBLE
                } else {
                    source_from_rl!!.visibility = View.VISIBLE
                    // Matching uses the default-locale lowercase form. A tag matching no case
                    // leaves whatever output icon was set before. "usb" and "usbdac" share one
                    // icon.
                    when (volumeTag!!.lowercase(Locale.getDefault())) {
                        "speaker" -> ThemeManager.getInstance()
                            .setImageResource(source_from, R.attr.play_home_output_speaker)

                        "xlrrca" -> ThemeManager.getInstance()
                            .setImageResource(source_from, R.attr.play_home_output_xlrrca)

                        "av" -> ThemeManager.getInstance()
                            .setImageResource(source_from, R.attr.play_home_output_lr)

                        "rca" -> ThemeManager.getInstance()
                            .setImageResource(source_from, R.attr.play_home_output_rca)

                        "hdmi" -> ThemeManager.getInstance()
                            .setImageResource(source_from, R.attr.play_home_output_hdmi)

                        "usbdac" -> ThemeManager.getInstance()
                            .setImageResource(source_from, R.attr.play_home_output_usbdac)

                        "usb" -> ThemeManager.getInstance()
                            .setImageResource(source_from, R.attr.play_home_output_usbdac)

                        "coax" -> ThemeManager.getInstance()
                            .setImageResource(source_from, R.attr.play_home_output_coax)

                        "iis" -> ThemeManager.getInstance()
                            .setImageResource(source_from, R.attr.play_home_output_iis)

                        "spdif" -> ThemeManager.getInstance()
                            .setImageResource(source_from, R.attr.play_home_output_spdif)

                        "xlr" -> ThemeManager.getInstance()
                            .setImageResource(source_from, R.attr.play_home_output_xlr)

                        "hdmi2" -> ThemeManager.getInstance()
                            .setImageResource(source_from, R.attr.play_home_output_hdmiaudio)
                    }
                    // The input icon and its arrow are shown or hidden together. They only exist
                    // when an output tag is present.
                    if (TextUtils.isEmpty(intputTag)) {
                        source_from_in?.visibility = View.GONE
                        source_from_arrow?.visibility = View.GONE
                    } else {
                        source_from_in?.visibility = View.VISIBLE
                        source_from_arrow?.visibility = View.VISIBLE
                        // Input tags combine two names joined by a dash, matched exactly after
                        // lowercasing.
                        when (intputTag!!.lowercase(Locale.getDefault())) {
                            "rca_a2-phono" -> ThemeManager.getInstance()
                                .setImageResource(source_from_in, R.attr.play_home_input_icon_phono)
                            "rca_a2-rca_a" -> ThemeManager.getInstance()
                                .setImageResource(source_from_in, R.attr.play_home_input_icon_rca2)
                            "spdif1-spdif" -> ThemeManager.getInstance().setImageResource(
                                source_from_in,
                                R.attr.play_home_input_icon_optical2
                            )
                            "spdif-spdif" -> ThemeManager.getInstance()
                                .setImageResource(source_from_in, R.attr.play_home_input_icon_optical)
                            "rca_a-line" -> ThemeManager.getInstance()
                                .setImageResource(source_from_in, R.attr.play_home_input_icon_rca)
                            "xlr_a-xlr_a" -> ThemeManager.getInstance()
                                .setImageResource(source_from_in, R.attr.play_home_input_icon_xlr)
                            "rca_a-rca_a" -> ThemeManager.getInstance()
                                .setImageResource(source_from_in, R.attr.play_home_input_icon_rca)
                            "usb-usbb" -> ThemeManager.getInstance()
                                .setImageResource(source_from_in, R.attr.play_home_input_icon_usb_b)
                            "usb-usb" -> ThemeManager.getInstance()
                                .setImageResource(source_from_in, R.attr.play_home_input_icon_usb)
                            "bt-bt" -> ThemeManager.getInstance()
                                .setImageResource(source_from_in, R.attr.play_home_input_icon_bt)
                            "earc-earc" -> ThemeManager.getInstance()
                                .setImageResource(source_from_in, R.attr.play_home_input_icon_arc)
                            "rca-rca" -> ThemeManager.getInstance().setImageResource(
                                source_from_in,
                                R.attr.play_home_input_icon_coaxial
                            )
                            "rca0-rca" -> ThemeManager.getInstance().setImageResource(
                                source_from_in,
                                R.attr.play_home_input_icon_coaxial2
                            )
                            "xmos-xmos" -> ThemeManager.getInstance().setImageResource(
                                source_from_in,
                                R.attr.play_home_input_icon_internal
                            )
                            else -> {
                                // An unknown input tag hides both the input icon and the arrow
                                // instead of leaving a stale input icon.
                                source_from_in!!.visibility = View.GONE
                                source_from_arrow!!.visibility = View.GONE
                            }
                        }
                    }
                }
            }
            // INVISIBLE keeps the volume row's space when volume control is disabled.
            if (data.isVolumeEnable) {
                ll_volume?.visibility = View.VISIBLE
            } else {
                ll_volume?.visibility = View.INVISIBLE
            }

            // The device-supplied display text is shown as given, independent of the seekbar's
            // step scaling.
            tv_volum?.text = display
            if (isCanChangeProgress) {
                // Integer division truncates. With maxVolume 99 and mMargin 5, max becomes 19, so
                // the top reachable volume is 95. A current volume of 37 shows as step 7.
                volume_seek?.max = maxVolume / mMargin
                volume_seek?.progress = currenttVolume / mMargin
            }
            volume_icon?.let {
                ThemeManager.getInstance().setImageResource(volume_icon, R.attr.play_device_volume_icon)
                // The icon's selected state means not muted.
                volume_icon?.isSelected = !isMute
            }
        }

        // With no play info, the decoder icon and sample rate keep their previous values.
        info?.let { zalnoRelPlayInfo ->
            val zalnoRelPlayOutputInfo = zalnoRelPlayInfo.zalnoRelPlayOutputInfo
            val isPlaying = zalnoRelPlayInfo.isPlaying
            
            // A positive MQA type takes priority over the decoder name. Types 1 and 2 and any
            // larger value each have their own MQA icon while playing. When not playing, all three
            // show the PCM icon.
            when (zalnoRelPlayOutputInfo.outPutMqaType) {
                1 -> {
                    if (isPlaying) {
                        ThemeManager.getInstance().setImageResource(decodecIcon, R.attr.music_decod_mqa_mqa)
                    } else {
                        ThemeManager.getInstance().setImageResource(decodecIcon, R.attr.music_decod_pcm)
                    }
                }
                2 -> {
                    if (isPlaying) {
                        ThemeManager.getInstance().setImageResource(decodecIcon, R.attr.music_decod_mqa_sduio)
                    } else {
                        ThemeManager.getInstance().setImageResource(decodecIcon, R.attr.music_decod_pcm)
                    }
                }
                else -> if (zalnoRelPlayOutputInfo.outPutMqaType > 0) {
                    if (isPlaying) {
                        ThemeManager.getInstance().setImageResource(decodecIcon, R.attr.music_decod_mqa_ofs)
                    } else {
                        ThemeManager.getInstance().setImageResource(decodecIcon, R.attr.music_decod_pcm)
                    }
                } else {
                    val decodec = zalnoRelPlayInfo.zalnoRelPlayOutputInfo.outPutDecodec
                    if (decodec != null) {
                        // Trimming is used only for the emptiness test. The map lookup uses the
                        // untrimmed string, so " PCM" would not match. An unmatched name leaves
                        // the current icon unchanged.
                        if (!TextUtils.isEmpty(decodec.trim { it <= ' ' })) {
                            if (mDecoderIconMap.containsKey(decodec)) {
                                val id = mDecoderIconMap[decodec]!!
                                ThemeManager.getInstance().setImageResource(decodecIcon, id)
                            }
                        }
                    }
                }
            }
            // The info layout's visibility is only driven from play info when OrientationUtil
            // reports true.
            if (OrientationUtil.getOrientation()) {
                info_layout?.visibility = if (zalnoRelPlayInfo.isOutInfoEnabel) View.VISIBLE else View.INVISIBLE
            }
            // A zero or negative rate leaves the last formatted rate on screen rather than
            // clearing it.
            if (zalnoRelPlayOutputInfo.outPutSampleRate > 0) {
                output_info?.text = Utils.formatSampleRate(zalnoRelPlayOutputInfo.outPutSampleRate)
            }
        }
    }

    /**
     * Written only inside the main-thread result runnable and read in onStateChanged to skip the
     * volume section while video info is shown.
     */
    private var isVideo = false

    /**
     * Carries a raw device volume, already multiplied by the step size, captured when the drag
     * event happened.
     */
    inner class VolumeRunnable(var volume: Int) : Runnable {
        override fun run() {
            // The send goes through MusicManager's async instance. The runnable itself runs on the
            // main handler.
            MusicManager.getAsync().setDevicesVolume(volume)
        }
    }
}
