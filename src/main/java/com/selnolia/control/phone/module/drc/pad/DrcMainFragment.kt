/*
 * Runs a five-page calibration flow in a ViewPager2 that cannot be swiped, and holds the state its
 * child pages share: the microphone lists, the recorded chart lines and the calibration parameters
 * kept in the companion object. On view creation it gets an activity-scoped DrcApiViewModel, sets
 * the record file paths, registers a USB attach/detach receiver and then builds the pager. Each
 * child page gets this fragment as its parent. USB state drives localMics: permitted microphone
 * devices become entries; otherwise a single local entry with id -2 is added. After such changes
 * it posts null to drcMicsLiveData. Navigation goes through moveTo and onBackPressed.
 */
package com.selnolia.control.phone.module.drc.pad

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.media.AudioDeviceInfo
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import com.zalnorel.mylibrary.dialog.DrcProgressDialog
import com.zalnorel.mylibrary.tool.DAudioRecord
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.selnolia.control.phone.R
import com.selnolia.control.phone.base.BaseFragment
import com.selnolia.control.phone.databinding.ActivityDrcMainBinding
import com.selnolia.control.phone.module.drc.activity.DrcMainActivity
import com.selnolia.control.phone.module.drc.adapter.ViewPager2Adapter
import com.selnolia.control.phone.module.drc.bean.DrcMicsBean
import com.selnolia.control.phone.module.drc.bean.SmoothData
import com.selnolia.control.phone.module.drc.bean.TargetData
import com.selnolia.control.phone.module.drc.fragment.DrcFragment
import com.selnolia.control.phone.module.drc.fragment.DrcSettingFragment
import com.selnolia.control.phone.module.drc.fragment.Mike2Fragment
import com.selnolia.control.phone.module.drc.fragment.RecordChartFragment
import com.selnolia.control.phone.module.drc.fragment.RecordFragment
import com.selnolia.control.phone.module.drc.fragment.TestFragment
import com.selnolia.control.phone.module.drc.util.UsbBroadcastReceiver
import com.selnolia.control.phone.module.drc.util.UsbDeviceUtil
import com.selnolia.control.phone.module.drc.viewmodel.DrcApiViewModel
import com.selnolia.control.phone.module.dsp.fragment.DspHelpFragment

import kotlinx.coroutines.launch

/**
 * The annotation limits use to Android 10 (API Q) and above, so lint flags calls from code that
 * does not check for that level.
 */
@RequiresApi(Build.VERSION_CODES.Q)
class DrcMainFragment : BaseFragment() {

    private lateinit var binding: ActivityDrcMainBinding

    /**
     * Set only in onActivityResult for openFileRequestCode, through postValue; the Intent can be
     * null when the picker returns no data.
     */
    val phoneFileData: MutableLiveData<Intent> = MutableLiveData()

    /**
     * Pages in fixed order: 0 Mike2Fragment, 1 TestFragment, 2 RecordFragment, 3
     * RecordChartFragment, 4 DrcFragment; moveTo casts index 4 to DrcFragment, so this order must
     * be kept.
     */
    private val fragments = ArrayList<Fragment>()
    private lateinit var viewModel: DrcApiViewModel

    /**
     * Each list holds at most one data set, because the setters clear it before adding; the R list
     * is the second channel's copy.
     */
    private val recordLineDataSets = ArrayList<ILineDataSet>()
    private val recordLineDataSetsR = ArrayList<ILineDataSet>()
    /**
     * True only after moveTo goes from page 2 straight to page 3.
     */
    var isToRecordChart = false
        private set

    var drcOutFolder: String? = null
    var isUsb = false

    //获取配置id
    internal var eqTypeId = -1

    /**
     * Merged view, with cloud entries first and then local ones; it is rebuilt only by
     * addCloudMics or addMics, not when localMics changes on its own.
     */
    private val micList: ArrayList<DrcMicsBean.MicsBean> = ArrayList()
    private var localMics: ArrayList<DrcMicsBean.MicsBean> = ArrayList()
    private var cloudMics: ArrayList<DrcMicsBean.MicsBean> = ArrayList()
    /**
     * Copies mics into cloudMics and then rebuilds micList; inserting at index 0 into the
     * just-cleared list is the same as appending.
     */
    fun addCloudMics(mics: ArrayList<DrcMicsBean.MicsBean>) {
        micList.clear()
        cloudMics.clear()
        cloudMics.addAll(mics)
        micList.addAll(0, cloudMics)
        micList.addAll(localMics)
    }

    /**
     * Rebuilds the merged list from the current cloud and local lists without changing them; call
     * it after localMics has been refreshed.
     */
    fun addMics() {
        micList.clear()
        micList.addAll(0, cloudMics)
        micList.addAll(localMics)
    }

    /**
     * Returns the backing list itself, so callers see later rebuilds, and any edits they make
     * change this fragment's list.
     */
    fun getMics(): ArrayList<DrcMicsBean.MicsBean> {
        return micList
    }

    fun getRecordLine(): ArrayList<ILineDataSet> {
        return recordLineDataSets
    }

    fun getRecordLineR(): ArrayList<ILineDataSet> {
        return recordLineDataSetsR
    }

    fun setRecordLine(set: ILineDataSet) {
        recordLineDataSets.clear()
        recordLineDataSets.add(set)
    }

    fun setRecordLineR(set: ILineDataSet) {
        recordLineDataSetsR.clear()
        recordLineDataSetsR.add(set)
    }

    /**
     * Does the same as the close button and as back on page 0.
     */
    fun finish() {
        remove()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ActivityDrcMainBinding.inflate(inflater, container, false)
        createView()
        return binding.root
    }

    /**
     * The view model must be fetched before initBroadcast, because the observer, initRecord and
     * initUsb all post to it.
     */
    private fun createView() {
        viewModel = ViewModelProvider(requireActivity())[DrcApiViewModel::class.java]
        initData()
        initBroadcast()
        initView()
    }


    private lateinit var usbBroadcastReceiver: UsbBroadcastReceiver

    private fun initBroadcast() {
        // 动态注册 BroadcastReceiver
        if (::usbBroadcastReceiver.isInitialized) {
            requireActivity().unregisterReceiver(usbBroadcastReceiver)
        }
        usbBroadcastReceiver = UsbBroadcastReceiver()
        val filter = IntentFilter().apply {
            addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
            addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        }
        requireActivity().registerReceiver(usbBroadcastReceiver, filter)

        // 监听设备列表的变化
        usbBroadcastReceiver.deviceLiveData.observe(viewLifecycleOwner) { deviceMap ->
            Log.d("1111", "onCreate: " + deviceMap.containsKey(0))
            // 只有在有设备时才初始化并重新初始化录音
            if (deviceMap.containsKey(0)) {
                // Clearing every pending callback also drops a pending onResume rescan, so only
                // this fresh initRecord runs.
                uiHandler.removeCallbacksAndMessages(null)
                // A delay of 0 still defers the scan to a later main-loop pass instead of running
                // it inside the observer callback.
                uiHandler.postDelayed({
                    initRecord()
                }, 0)
            } else {
                localMics.clear()
                localMics.add(
                    DrcMicsBean.MicsBean(
                        -2L,
                        getString(R.string.drc_mic_local),
                        true,
                        true
                    )
                )
                // The same null post follows every change to localMics here, in initUsb and in
                // onResume.
                viewModel.drcMicsLiveData.postValue(null)
            }
        }
    }

    fun getEqTypeId(): kotlin.Int {
        return eqTypeId
    }

    private fun initData() {
        // These paths sit in the app-specific external files directory and are stored on
        // DrcMainActivity, not in this class's companion fields of the same name.
        DrcMainActivity.RECORD_FILE =
            requireActivity().getExternalFilesDir(null)?.absolutePath + "/phone_rd.mp3"
        DrcMainActivity.RECORD_FILE_R =
            requireActivity().getExternalFilesDir(null)?.absolutePath + "/phone_rdr.mp3"
        arguments?.apply {
            // Falls back to -1 when the configId argument is missing.
            eqTypeId = getInt("configId", -1)
        }
        mFileName = Environment.getExternalStorageDirectory().absolutePath
        mFileName = "$mFileName/audiorecordtest.3gp"
    }

    /**
     * Rebuilds localMics from the attached USB devices. Permitted devices go through initUsb; for
     * the rest, permission is requested. With no devices only the local entry is added, and
     * nothing is posted to drcMicsLiveData.
     */
    private fun initRecord() {
        localMics.clear()
        val usbManager = requireActivity().getSystemService(Context.USB_SERVICE) as UsbManager
        // 获取USB设备列表
        val deviceList = usbManager.deviceList
        if (deviceList != null && deviceList.isNotEmpty()) {
            for (device in deviceList.values) {//有usb进入
                if (usbManager.hasPermission(device)) {
                    initUsb(device)
                    // The flag is written for every device, so after the loop it holds the value
                    // from the last device iterated.
                    isRegister = false
                } else {
                    // Request code 0 with a fixed action means every request reuses the same
                    // immutable PendingIntent; the user's answer is sent as a broadcast with that
                    // action.
                    val permissionIntent = PendingIntent.getBroadcast(
                        requireContext(),
                        0,
                        Intent("com.zalnorel.control.USB_PERMISSION"),
                        PendingIntent.FLAG_IMMUTABLE
                    )
                    // When this flag is set, the next onResume runs the delayed rescan instead of
                    // initRecord.
                    isRegister = true
                    usbManager.requestPermission(device, permissionIntent)
                }
            }
        } else {
            localMics.add(DrcMicsBean.MicsBean(-2, getString(R.string.drc_mic_local), true, true))
        }
    }

    private fun initView() {

        set_fragmentManager(childFragmentManager)

        binding.titleLayout.titleBack.setOnClickListener { onBackPressed() }
        binding.titleLayout.help.setOnClickListener {
            switchFragment(DspHelpFragment.newInstance(2))
        }
        binding.titleLayout.titleText.text = getString(R.string.drc_calibration)

        val pager = binding.pager
        // Pages change only through setCurrentItem in moveTo, never by swiping.
        pager.isUserInputEnabled = false
        Mike2Fragment().apply {
            setParent(this@DrcMainFragment)
            fragments.add(this)
        }
        TestFragment().apply {
            setParent(this@DrcMainFragment)
            fragments.add(this)
        }
        RecordFragment().apply {
            setParent(this@DrcMainFragment)
            fragments.add(this)
        }
        RecordChartFragment().apply {
            setParent(this@DrcMainFragment)
            fragments.add(this)
        }
        DrcFragment().apply {
            setParent(this@DrcMainFragment)
            fragments.add(this)
        }
        pager.adapter = ViewPager2Adapter(requireActivity()).apply {
            setModels(fragments)
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Help shows only on page 0; close and menu show only on page 4, through
                // showTitleSet.
                binding.titleLayout.help.visibility = if (position == 0) View.VISIBLE else View.GONE
                lifecycleScope.launch {
                    showTitleSet(position == 4)
                    when (position) {
                        0 -> binding.titleLayout.titleText.text =
                            pager.context.getString(R.string.drc_radio)

                        1 -> binding.titleLayout.titleText.text =
                            pager.context.getString(R.string.drc_test)

                        2 -> binding.titleLayout.titleText.text =
                            pager.context.getString(R.string.drc_sound)

                        3 -> binding.titleLayout.titleText.text =
                            pager.context.getString(R.string.drc_chart)

                        4 -> binding.titleLayout.titleText.text =
                            pager.context.getString(R.string.drc_design)
                    }
                }
            }
        })

        binding.titleLayout.titleClose.setOnClickListener {
            remove()
        }

        binding.titleLayout.titleMenu.setImageResource(R.drawable.st_drc_chart_setting)
        binding.titleLayout.titleMenu.setOnClickListener {
            val drcSettingFragment = DrcSettingFragment()
            // The key is spelled exactly as DrcSettingFragment must read it.
            val bundle = bundleOf("defualTarget" to defaultTarget)
            drcSettingFragment.arguments = bundle
            // The reference lets onBackPressed remove the overlay. Each tap adds a new instance
            // into fragment_container_inner.
            this.drcSettingFragment = drcSettingFragment
            childFragmentManager.beginTransaction()
                    .setCustomAnimations(0, R.anim.right_out)
                    .add(R.id.fragment_container_inner, this.drcSettingFragment!!).commit()
        }

    }

    private var isRegister = false
    override fun onResume() {
        super.onResume()
        // After a permission request, the rescan waits 200 ms; otherwise initRecord runs at once.
        if (isRegister) {
            uiHandler.postDelayed({
                localMics.clear()
                val usbManager = requireActivity().getSystemService(Context.USB_SERVICE) as UsbManager
                // 获取USB设备列表
                val deviceList = usbManager.deviceList
                if (deviceList != null && deviceList.isNotEmpty()) {
                    // Ensures at most one local entry is added even when several devices lack
                    // permission.
                    var hasLocal = false
                    for (device in deviceList.values) {//有usb进入
                        if (usbManager.hasPermission(device)) {
                            initUsb(device)
                        } else if (!hasLocal) {
                            hasLocal = true
                            localMics.add(
                                DrcMicsBean.MicsBean(
                                    -2L,
                                    getString(R.string.drc_mic_local),
                                    true,
                                    true
                                )
                            )
                            viewModel.drcMicsLiveData.postValue(null)
                        }
                    }
                } else {
                    localMics.add(
                        DrcMicsBean.MicsBean(
                            -2L,
                            getString(R.string.drc_mic_local),
                            true,
                            true
                        )
                    )
                    viewModel.drcMicsLiveData.postValue(null)
                }

                // Reset here, so later resumes go back to calling initRecord directly.
                isRegister = false
                Log.d("1111", "onResume: " + localMics.size)
            }, 200)

        } else {
            initRecord()
        }

    }

    override fun onPause() {
        super.onPause()
        // This also cancels a pending 200 ms rescan. isRegister then stays true, so the rescan is
        // tried again on the next resume.
        uiHandler.removeCallbacksAndMessages(null)
    }

    private var drcSettingFragment: DrcSettingFragment? = null
    private var progressDialog: DrcProgressDialog? = null

    //是否是脉冲频率导入修正
    var ispeqFir = false

    //获得使用设备信息
    private var mDeviceInfo: AudioDeviceInfo? = null
    private var mFileName: String? = null
    var audioRecord: DAudioRecord? = null

    private val uiHandler = Handler(Looper.getMainLooper())

    /**
     * Reads mDeviceInfo and isUsb at call time, so isUsb must be set before calling this; each
     * call builds a new recorder and replaces the reference.
     */
    fun initMic() {
        audioRecord = DAudioRecord.Builder()
            .setAudioPlaybackCaptureConfig(mDeviceInfo)
            .setIsUsbMic(isUsb)
            .build()
    }



    /**
     * 停止录音
     */
    fun stopRecording() {
        // Does nothing when no recorder has been built.
        audioRecord?.stop()
    }


    fun moveTo(position: Int) {
        // Computed from the page shown before the move. Example: currentItem 2 and position 3 give
        // true; going from 1 to 3 gives false.
        isToRecordChart = binding.pager.currentItem == 2
        //简单实现，3为曲线分析
        isToRecordChart = isToRecordChart && position == 3
        // Posted to the pager so the change runs after the current frame; for page 4,
        // DrcFragment.resetApply runs before the page is shown.
        binding.pager.post {
            if (position == 4) {
                (fragments[position] as DrcFragment).resetApply()
            }
            binding.pager.setCurrentItem(position, true)
        }

    }

    /**
     * These are process-wide static values, shared by all instances and kept after this fragment
     * is gone. resetData restores 20, 20000, 0 and nulls, but leaves isFresh and the file names
     * unchanged.
     */
    companion object {
        var RECORD_FILE = "phone_rd.mp3"
        var RECORD_FILE_R = "phone_rdr.mp3"
        var f_hzStart = 20
        var f_hzEnd = 20000
        var f_smoothAll = 0
        var f_volumeGain: Double? = null
        public var f_targetGain: Double? = null
        var f_currentChannel: SmoothData.Smooth? = null
        var f_currentChannelR: SmoothData.Smooth? = null
        var f_currentFile: TargetData? = null
        var isFresh = false
    }

    var hasDrcSmoothAll = false

    /**
     * Drops only the reference to the settings fragment; a settings fragment already added stays
     * in childFragmentManager.
     */
    fun resetData() {
        f_hzStart = 20
        f_hzEnd = 20000
        f_smoothAll = 0
        f_volumeGain = null
        f_targetGain = null
        f_currentChannel = null
        f_currentChannelR = null
        f_currentFile = null
        if (drcSettingFragment != null) drcSettingFragment = null
    }

    var defaultTarget = 0f

    var isAllChannel = false

    var isLocalMics = false

    /**
     * Creates the dialog once with the current context; show and dismiss run only when the state
     * differs, so repeated calls with the same flag do nothing.
     */
    fun showProgress(show: Boolean) {
        if (progressDialog == null) progressDialog = DrcProgressDialog(requireContext())
        if (show && !progressDialog!!.isShowing) progressDialog!!.show()
        if (!show && progressDialog!!.isShowing) progressDialog!!.dismiss()
    }

    fun showTitleSet(isShow: Boolean) {
        // When called from the coroutine in onPageSelected, this starts a second, nested coroutine
        // on lifecycleScope.
        lifecycleScope.launch {
            binding.titleLayout.titleClose.visibility = if (isShow) View.VISIBLE else View.GONE
            binding.titleLayout.titleMenu.visibility = if (isShow) View.VISIBLE else View.GONE
        }

    }

    /**
     * Back closes the settings overlay first if it is added, then steps back one page. Example:
     * currentItem 3 calls moveTo(2); page 0 removes the fragment.
     */
    fun onBackPressed() {
        if (drcSettingFragment != null && drcSettingFragment!!.isAdded) {
            childFragmentManager.beginTransaction()
                .setCustomAnimations(0, R.anim.right_out)
                .remove(this.drcSettingFragment!!).commit()
            return
        }
        var position = binding.pager.currentItem
        if (position > 0) moveTo(--position)
        else if (position == 0) remove()
    }

    var minTarget = 0f
    var maxTarget = 0f

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so a cancelled pick still posts whatever data came back,
        // which can be null.
        if (requestCode == DrcMainActivity.openFileRequestCode) {
            phoneFileData.postValue(data)
        }
    }

    /**
     * Adds an entry only for devices that UsbDeviceUtil.isMicrophoneDevice accepts; the name joins
     * manufacturer and product, and either can print as null. The null post happens even when
     * nothing was added.
     */
    private fun initUsb(device: UsbDevice) {
        val productName = device.productName
        // 制造商是EVERSOLO表示此usb为eversolo的设备（通用）
        val manufacturerName = device.manufacturerName
        // Exact, case-sensitive match; a null manufacturerName gives false through Kotlin's
        // nullable equals.
        var isZalnorel = manufacturerName.equals("ZALNOREL", ignoreCase = false)
        if (UsbDeviceUtil.isMicrophoneDevice(device)) {
            var serialNumber = device.serialNumber
            Log.d("23331", "initRecord: $productName--$serialNumber--$manufacturerName")
            localMics.add(
                DrcMicsBean.MicsBean(
                    10086L,
                    "$manufacturerName $productName",
                    true,
                    serialNumber,
                    isZalnorel,
                    true
                )
            )
        }

        viewModel.drcMicsLiveData.postValue(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration on the activity made in initBroadcast.
        requireActivity().unregisterReceiver(usbBroadcastReceiver)
    }

    fun saveSettings(st: String) {
        val context = context
        // When the fragment is detached, the save is skipped silently; otherwise the string is
        // passed on unchanged.
        if (context != null) {
            viewModel.saveSettings(context, st.toString())
        }
    }

}
