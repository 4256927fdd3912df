/*
 * Hosts a five-page calibration flow in a ViewPager2 whose swiping is disabled, so pages change
 * only through moveTo and back presses. Alongside it, it keeps the microphone list the pages read:
 * cloud entries supplied through addCloudMics, followed by local entries rebuilt from USB scans.
 * Scans run on every resume, on USB attach or detach broadcasts, and after a permission prompt;
 * each one ends by setting drcMicsLiveData to null so observers re-read the list. Companion fields
 * hold calibration settings shared with the fragments until resetData restores them. The activity
 * also keeps the recorded chart datasets, a lazily created progress dialog and an optional
 * settings overlay fragment.
 */
package com.selnolia.control.phone.module.drc.activity

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.media.AudioDeviceInfo
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.zalnorel.mylibrary.base.BaseActivity
import com.zalnorel.mylibrary.dialog.DrcProgressDialog
import com.zalnorel.mylibrary.tool.DAudioRecord
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.gyf.immersionbar.ImmersionBar
import com.selnolia.control.phone.R
import com.selnolia.control.phone.databinding.ActivityDrcMainBinding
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
import com.selnolia.control.phone.module.dsp.activity.DspHelpActivity
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

class DrcMainActivity : BaseActivity() {

    /**
     * Companion fields are static, so they outlive this activity instance and are shared with
     * every fragment; only resetData returns the calibration ones to their defaults.
     */
    companion object {
        /**
         * initData overwrites both record paths with absolute paths under the app's external files
         * directory.
         */
        var RECORD_FILE = "phone_rd.mp3"
        var RECORD_FILE_R = "phone_rdr.mp3"
        var isFresh = false

        /**
         * onActivityResult compares incoming results against this code and forwards matching ones
         * through phoneFileData.
         */
        var openFileRequestCode = 10086

        var f_smoothAll = 0
        var f_volumeGain: Double? = null
        var f_targetGain: Double? = null
        var f_currentChannel: SmoothData.Smooth? = null
        var f_currentChannelR: SmoothData.Smooth? = null
        /**
         * The defaults 20 and 20000 are the same values resetData writes back.
         */
        var f_hzStart = 20
        var f_hzEnd = 20000
        var f_currentFile: TargetData? = null
    }

    /**
     * Clearing drcSettingFragment only drops the reference: an overlay that is already added stays
     * on screen, but onBackPressed will no longer remove it.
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
        drcSettingFragment = null
    }

    private lateinit var viewModel: DrcApiViewModel
    lateinit var binding: ActivityDrcMainBinding
    private var drcSettingFragment: DrcSettingFragment? = null

    /**
     * onActivityResult passes the result Intent through unchanged, so it may be null, and posts it
     * with postValue so observers receive it on the main thread.
     */
    val phoneFileData = MutableLiveData<Intent>()

    var drcOutFolder: String? = null
    var hasDrcSmoothAll = false

    var ispeqFir=false

    // Mic
    var isUsb = false
    var isLocalMics = false
    var isAllChannel = false
    var defaultTarget = 0f
    var maxTarget = 0f
    var minTarget = 0f
    private var mDeviceInfo: AudioDeviceInfo? = null
    private var progressDialog: DrcProgressDialog? = null
    private lateinit var usbBroadcastReceiver: UsbBroadcastReceiver

    /**
     * Read once from the "configId" extra in initData, -1 when the extra is absent; only this
     * class can change it.
     */
    var eqTypeId = -1
        private set


    /**
     * List order fixes the page indexes: 0 Mike2Fragment, 1 TestFragment, 2 RecordFragment, 3
     * RecordChartFragment, 4 DrcFragment. moveTo casts index 4 to DrcFragment.
     */
    private val fragments: ArrayList<Fragment> = ArrayList<Fragment>()

    private var isToChart = false

    /**
     * Each list holds at most one dataset, because both setters clear the list before adding.
     */
    private val recordLineDataSets = ArrayList<ILineDataSet>()
    private val recordLineDataSetsR = ArrayList<ILineDataSet>()

    // 录制参数
    private val micList: CopyOnWriteArrayList<DrcMicsBean.MicsBean> = CopyOnWriteArrayList()
    private var localMics: ArrayList<DrcMicsBean.MicsBean> = ArrayList()
    private var cloudMics: ArrayList<DrcMicsBean.MicsBean> = ArrayList()

    fun getMics(): CopyOnWriteArrayList<DrcMicsBean.MicsBean> {
        return micList
    }

    /**
     * Replaces the stored cloud entries and rebuilds micList with cloud entries first, then local
     * ones. For example, cloud [c1, c2] and local [usb] give [c1, c2, usb].
     */
    fun addCloudMics(mics: ArrayList<DrcMicsBean.MicsBean>) {
        micList.clear()
        cloudMics.clear()
        cloudMics.addAll(mics)
        micList.addAll(0, cloudMics)
        micList.addAll(localMics)
    }

    /**
     * Rebuilds micList from the stored cloud and local lists in the same order. It sends no
     * LiveData signal of its own.
     */
    fun addMics() {
        micList.clear()
        micList.addAll(0, cloudMics)
        micList.addAll(localMics)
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

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(false)
            .init()
    }

    /**
     * viewModel must exist before initBroadcast, because the receiver observer and initRecord both
     * write drcMicsLiveData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDrcMainBinding.inflate(layoutInflater)

        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(DrcApiViewModel::class.java)
        initData()
        initBroadcast()
        initView()
    }

    private fun initBroadcast() {
        usbBroadcastReceiver = UsbBroadcastReceiver()
        val filter = IntentFilter()
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        registerReceiver(usbBroadcastReceiver, filter)
        // When key 0 is in the map, pending handler work is dropped, including a delayed onResume
        // rescan, and one initRecord is posted, so bursts of attach events collapse into one scan.
        // Otherwise the local list becomes the single built-in entry with id -2.
        usbBroadcastReceiver.deviceLiveData.observe(this) { map: Map<Int, UsbDevice> ->
            Log.d("1111", "onCreate: " + map.containsKey(0))
            if (map.containsKey(0)) {
                uiHandler.removeCallbacksAndMessages(null)
                uiHandler.post { initRecord() }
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
                viewModel.drcMicsLiveData.postValue(null)
            }
        }
    }

    /**
     * Property initializers run at construction, so this handler already exists when onCreate
     * calls initBroadcast, even though it is declared later.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    private fun initData() {
        RECORD_FILE = getExternalFilesDir(null)?.absolutePath + "/phone_rd.mp3"
        RECORD_FILE_R = getExternalFilesDir(null)?.absolutePath + "/phone_rdr.mp3"

        val intent = intent

        intent?.let {
            eqTypeId = it.getIntExtra("configId",-1)
        }

        mFileName = Environment.getExternalStorageDirectory().absolutePath
        mFileName += "/audiorecordtest.3gp"
    }

    /**
     * Rebuilds localMics from the devices currently attached. Devices with permission go to
     * initUsb; for the others a permission request is made and isRegister is set so the next
     * onResume rescans. With no devices, only the built-in entry is listed. The value is set
     * synchronously, so this must run on the main thread.
     */
    private fun initRecord() {
        localMics.clear()
        val usbManager = getSystemService(Context.USB_SERVICE) as UsbManager
        val deviceList = usbManager.deviceList
        if (deviceList != null && deviceList.size > 0) {
            for (device in deviceList.values) {
                if (usbManager.hasPermission(device)) {
                    initUsb(device)
                } else {
                    // The activity registers no receiver for this permission action; it relies on
                    // the rescan in onResume once isRegister is true.
                    val mPermissionIntent = PendingIntent.getBroadcast(
                        this,
                        0,
                        Intent("com.zalnorel.control.USB_PERMISSION"),
                        PendingIntent.FLAG_IMMUTABLE
                    )
                    isRegister = true
                    usbManager.requestPermission(device, mPermissionIntent)
                }
            }
        } else {
            localMics.add(
                DrcMicsBean.MicsBean(-2L, getString(R.string.drc_mic_local), true, true)
            )
            viewModel.drcMicsLiveData.value = null
        }
    }

    /**
     * Locks on the activity instance. Only devices that UsbDeviceUtil.isMicrophoneDevice accepts
     * are added, with id 10086L, a "manufacturer product" label, the serial number and an
     * exact-case manufacturer match. drcMicsLiveData is set for every device passed in, even when
     * nothing was added.
     */
    @Synchronized
    private fun initUsb(device: UsbDevice) {
        val productName = device.productName
        val manufacturerName = device.manufacturerName
        val isZalnorel = manufacturerName.equals("ZALNOREL", ignoreCase = false)
        if (UsbDeviceUtil.isMicrophoneDevice(device)) {
            val serialNumber = device.serialNumber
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
        viewModel.drcMicsLiveData.value = null
        Log.d("1111", "initUsb: " + localMics.size)
    }

    private fun initView() {

        binding.titleLayout.titleBack.setOnClickListener {
            onBackPressed()
        }

        binding.titleLayout.help.setOnClickListener {
            val intent = Intent(this, DspHelpActivity::class.java)
            intent.putExtra("type", 2)
            startActivity(intent)
        }

        binding.titleLayout.titleText.setText(getString(R.string.drc_calibration))

        val pager = binding.pager

        // With user input off, page changes come only from moveTo and onBackPressed.
        pager.setUserInputEnabled(false)
        pager.setOffscreenPageLimit(1)

        fragments.add(Mike2Fragment())
        fragments.add(TestFragment())
        fragments.add(RecordFragment())
        fragments.add(RecordChartFragment())
        fragments.add(DrcFragment())

        val viewPager2Adapter = ViewPager2Adapter(this)
        viewPager2Adapter.setModels(fragments)
        pager.setAdapter(viewPager2Adapter)

        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Help is shown only on page 0, and showTitleSet shows close and menu only on page 4.
            // Each index maps to its own title string.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.titleLayout.help.visibility = if (position == 0) View.VISIBLE else View.GONE
                lifecycleScope.launch {
                    showTitleSet(position == 4)
                    when (position) {
                        0 -> binding.titleLayout.titleText.text = pager.context.getString(R.string.drc_radio)
                        1 -> binding.titleLayout.titleText.text = pager.context.getString(R.string.drc_test)
                        2 -> binding.titleLayout.titleText.text = pager.context.getString(R.string.drc_sound)
                        3 -> binding.titleLayout.titleText.text = pager.context.getString(R.string.drc_chart)
                        4 -> binding.titleLayout.titleText.text = pager.context.getString(R.string.drc_design)
                    }
                }
            }
        })

        binding.titleLayout.titleClose.setOnClickListener {
            finish()
        }

        binding.titleLayout.titleBack.setImageResource(R.drawable.app_nav_back_default)
        binding.titleLayout.titleMenu.setImageResource(R.drawable.st_drc_chart_setting)

        // Each tap creates a new DrcSettingFragment and passes defaultTarget under the key
        // "defualTarget", which the fragment has to read by that exact spelling. It is added over
        // fragment_container_inner rather than replacing it.
        binding.titleLayout.titleMenu.setOnClickListener {
            drcSettingFragment = DrcSettingFragment()
            val args = Bundle()
            args.putFloat("defualTarget", defaultTarget)
            drcSettingFragment!!.arguments = args
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(0, R.anim.right_out)
                .add(R.id.fragment_container_inner, drcSettingFragment!!)
                .commit()
        }
    }

    /**
     * Set when a USB permission request is made, and cleared by the delayed rescan in onResume, so
     * each prompt triggers that rescan only once.
     */
    private var isRegister = false
    override fun onResume() {
        super.onResume()
        if (isRegister) {
            // Returning from the USB permission prompt: rescan devices after a short delay
            uiHandler.postDelayed({
                localMics.clear()
                val usbManager = getSystemService(Context.USB_SERVICE) as UsbManager
                val deviceList = usbManager.deviceList
                if (deviceList != null && deviceList.size > 0) {
                    // At most one built-in entry is added, however many devices lack permission.
                    // For example, two devices without permission and one permitted microphone
                    // give one USB entry and one built-in entry, in the map's iteration order.
                    var hasLocal = false
                    for (device in deviceList.values) {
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
                            viewModel.drcMicsLiveData.value = null
                        }
                    }
                } else {
                    localMics.add(
                        DrcMicsBean.MicsBean(-2L, getString(R.string.drc_mic_local), true, true)
                    )
                    viewModel.drcMicsLiveData.value = null
                }
                isRegister = false
                Log.d("1111", "onResume: " + localMics.size)
            }, 200)
        } else {
            // Without a pending permission prompt, every resume rescans, including the first one
            // after onCreate.
            initRecord()
        }
    }

    var audioRecord: DAudioRecord? = null

    /**
     * Must run before any recording starts. stopRecording does nothing while audioRecord is still
     * null.
     */
    fun initMic() {
        audioRecord = DAudioRecord.Builder()
            .setAudioPlaybackCaptureConfig(mDeviceInfo)
            .setIsUsbMic(isUsb)
            .build()
    }

    fun stopRecording() {
        audioRecord?.stop()
    }

    /**
     * isToChart is true only for the step from page 2 to page 3: current 2 with target 3 gives
     * true, while current 1 with target 3 gives false. The switch is posted to the pager's queue,
     * and moving to page 4 first calls resetApply on DrcFragment.
     */
    fun moveTo(position: Int) {
        isToChart = binding.pager.currentItem == 2 && position == 3
        binding.pager.post {
            if (position == 4) (fragments[position] as DrcFragment).resetApply()
            binding.pager.setCurrentItem(position, true)
        }
    }

    val isToRecordChart: Boolean
        get() = isToChart

    /**
     * Creates the dialog on first use. Showing when already shown, or dismissing when hidden, does
     * nothing.
     */
    fun showProgress(show: Boolean) {
        if (progressDialog == null) progressDialog = DrcProgressDialog(this)
        if (show && !progressDialog!!.isShowing()) progressDialog!!.show()
        if (!show && progressDialog!!.isShowing()) progressDialog!!.dismiss()
    }

    fun showTitleSet(isShow: Boolean) {
        lifecycleScope.launch {
            binding.titleLayout.titleClose.visibility = if (isShow) View.VISIBLE else View.GONE
            binding.titleLayout.titleMenu.visibility = if (isShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * Back first closes the settings overlay, then steps back one page (for example, page 3 moves
     * to 2), and leaves the activity only from page 0.
     */
    override fun onBackPressed() {
        if (drcSettingFragment != null && drcSettingFragment?.isAdded!!) {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(0, R.anim.right_out)
                .remove(drcSettingFragment!!)
                .commit()
            return
        }
        var nowItem = binding.pager.currentItem
        if (nowItem > 0) {
            moveTo(--nowItem)
            return
        }
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        super.onActivityResult(requestCode, resultCode, result)
        Log.d("1111", "onActivityResult: $requestCode")
        if (requestCode == openFileRequestCode) {
            phoneFileData.postValue(result)
        }
    }

    /**
     * Pending handler callbacks are removed so a delayed rescan cannot run after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(usbBroadcastReceiver)
        uiHandler.removeCallbacksAndMessages(null)
        destroy()
    }

    override fun destroy() {
        lifecycleScope.launch {
        }
    }

    private var mFileName: String? = null

    /**
     * Hands the string to the view model, with this activity as the context.
     */
    fun saveSettings(st: String) {
        viewModel.saveSettings(this, st.toString())
    }
}
