/*
 * Lets the user pick a recording mic and a correction source for the DRC flow, under either a
 * DrcMainActivity host or a pad DrcMainFragment host given through setParent. Most actions are
 * applied to whichever host is present. Once RECORD_AUDIO is granted, a main-thread handler polls
 * viewModel.getDrcMics every two seconds. Mic lists arriving through the view model's LiveData go
 * to loadMics, which merges them into the host and settles currentMicBean; initCorrections then
 * rebuilds the correction entries for that mic. A chosen correction reaches the device through
 * setDrcCorrection with type "none", "default", "phone" or "device"; phone files are uploaded
 * first and device files come from browse.
 */
package com.selnolia.control.phone.module.drc.fragment

import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zalnorel.mylibrary.base.BaseFragment
import com.zalnorel.mylibrary.tool.Utils
import com.hjq.permissions.XXPermissions
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.selnolia.control.file.browse.BrowseFragment
import com.selnolia.control.file.browse.FileBrowse
import com.selnolia.control.file.browse.vm.BrowserVM
import com.selnolia.control.phone.R
import com.selnolia.control.phone.databinding.FragmentMike2Binding
import com.selnolia.control.phone.module.drc.activity.DrcMainActivity
import com.selnolia.control.phone.module.drc.bean.DrcMicsBean
import com.selnolia.control.phone.module.drc.dialog.DrcTipsDialog
import com.selnolia.control.phone.module.drc.dialog.ListDialog
import com.selnolia.control.phone.module.drc.pad.DrcMainFragment
import com.selnolia.control.phone.module.drc.viewmodel.DrcApiViewModel
import com.zalnorel.mylibrary.tool.OrientationUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Response

class Mike2Fragment : BaseFragment() {
    private lateinit var binding: FragmentMike2Binding
    /**
     * Mic shown in mikeValue. It stays null until the first mic list arrives, and loadMics treats
     * null as "pick the first host mic".
     */
    private var currentMicBean: DrcMicsBean.MicsBean? = null
    /**
     * Chosen correction entry. A mic change sets it to null so that initCorrections falls back to
     * the "none" entry.
     */
    private var currentCorrection: DrcMicsBean.MicsBean? = null
    /**
     * Entries shown by the target dialog, refilled in place by initCorrections. Index 0 is always
     * the "none" entry, which the upload error path relies on.
     */
    private val currentCorrections = arrayListOf<DrcMicsBean.MicsBean>()
    /**
     * Created in initView on the creating thread's looper; micsRunnable, the upload toast and
     * onDestroy all use it.
     */
    private lateinit var handler: Handler
    private lateinit var viewModel: DrcApiViewModel
    private var browserVM: BrowserVM? = null
    /**
     * Set to 1 only when browse opens BrowseFragment inline. From then on, BrowserVM bundles are
     * read as device correction paths.
     */
    private var code = 0
    private val permissions = arrayOf("android.permission.RECORD_AUDIO")
    // 保存 DrcMainFragment 的引用
    private var mParent: WeakReference<DrcMainFragment>? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMike2Binding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    private fun initView() {
        // myLooper is non-null on the main thread that runs onCreateView; the !! would throw on a
        // thread without a looper.
        handler = Handler(Looper.myLooper()!!)
        Log.d("23331", "initView: ")
        // getData assigns the lateinit viewModel, so it has to run before any listener or observer
        // below can use it.
        getData()
        binding.mikeHelp.setOnClickListener {
            DrcTipsDialog(requireContext(),"").show()
        }
        binding.targetHelp.setOnClickListener {
            DrcTipsDialog(requireContext(),"").show()
        }
        binding.mikeClick.setOnClickListener {
            val dialog = ListDialog<DrcMicsBean.MicsBean>(requireContext())
            getDrcActivity()?.apply {
                // Inside apply the host is searched first, so getMics() here is the host's mic
                // list and does not restart polling. setId marks the current mic by micId.
                dialog.setList(getMics())
                currentMicBean?.let {
                    dialog.setId(it.micId)
                }
                dialog.setTitle(getString(R.string.select_mic))
                dialog.setListener {
                    changeMics(it,this)
                    dialog.dismiss()
                }
            }
            getParent()?.apply {
                dialog.setList(getMics())
                currentMicBean?.let {
                    dialog.setId(it.micId)
                }
                dialog.setTitle(getString(R.string.select_mic))
                dialog.setListener {
                    changeMicsPad(it,this)
                    dialog.dismiss()
                }
            }
            dialog.show()

        }
        // Activity-scoped, so the same BrowserVM instance is shared by fragments of this activity.
        // Bundles are ignored until browse has set code to 1.
        browserVM = ViewModelProvider(requireActivity())[BrowserVM::class.java]
        browserVM?.bundle?.observe(viewLifecycleOwner) {
            if (code == 1) {
                val path = it.getString("url")
                if (path != null) {
                    viewModel.setDrcCorrection(requireContext(),"device", path)
                    setTargetPath(path)
                }
            }
        }
        binding.targetClick.setOnClickListener {
            // The target picker opens only for a non-phone mic; for a phone mic the tap does
            // nothing, matching the row that selectPhone dims.
            currentMicBean?.let {
                if (!it.isPhone){
                    val dialog = ListDialog<DrcMicsBean.MicsBean>(requireContext())
                    getDrcActivity()?.apply {
                        // currentCorrections is the list initCorrections built for the current
                        // mic, so the dialog always offers "none" first.
                        dialog.setList(currentCorrections)
                        currentCorrection?.let {
                            dialog.setId(it.micId)
                        }
                        dialog.setTitle(getString(R.string.select_correction))
                        dialog.setListener {
                            this@Mike2Fragment.currentCorrection = it
                            clickCorrection()
                        }
                    }
                    getParent()?.apply {
                        dialog.setList(currentCorrections)
                        currentCorrection?.let {
                            dialog.setId(it.micId)
                        }
                        dialog.setTitle(getString(R.string.select_correction))
                        dialog.setListener {
                            this@Mike2Fragment.currentCorrection = it
                            clickCorrection()
                        }
                    }
                    dialog.show()
                }
            }
        }
        binding.next.setOnClickListener {
            // Whichever host exists moves the flow to its next step; the other call is a no-op
            // through the safe call.
            getDrcActivity()?.moveTo(1)
            getParent()?.moveTo(1)
        }
    }
    /**
     * Phone-host path: copies the mic's USB and local flags onto the activity, then swaps the
     * image and description by isLocal. It resets the correction and rebuilds the entries. Only a
     * non-local mic is registered with setRecordMic.
     */
    private fun changeMics(data:DrcMicsBean.MicsBean,activity: DrcMainActivity) {
        activity.isUsb = data.isUsb
        activity.isLocalMics = data.isLocal
        if (data.isLocal){
            binding.mikeImg.setImageResource(R.drawable.room_flow1_img_phone)
            binding.title2.setText(R.string.drc_mic_desc2)
        }else{
            binding.mikeImg.setImageResource(R.drawable.room_flow1_img_mic)
            binding.title2.setText(R.string.drc_mic_desc)
        }
        // lifecycleScope dispatches on the main thread and is cancelled with the fragment.
        // Clearing currentCorrection first makes initCorrections select "none" for the new mic.
        lifecycleScope.launch {
            currentMicBean = data
            currentCorrection = null
            binding.mikeValue.text = currentMicBean?.micName
            initCorrections()
        }
        if (!data.isLocal){
            viewModel.setRecordMic(requireContext(), data.micId)

        }
    }
    /**
     * Pad-host twin of changeMics with the same steps, writing the flags onto the DrcMainFragment
     * instead.
     */
    private fun changeMicsPad(data:DrcMicsBean.MicsBean,activity: DrcMainFragment) {
        activity.isUsb = data.isUsb
        activity.isLocalMics = data.isLocal
        if (data.isLocal){
            binding.mikeImg.setImageResource(R.drawable.room_flow1_img_phone)
            binding.title2.setText(R.string.drc_mic_desc2)
        }else{
            binding.mikeImg.setImageResource(R.drawable.room_flow1_img_mic)
            binding.title2.setText(R.string.drc_mic_desc)
        }
        lifecycleScope.launch {
            currentMicBean = data
            currentCorrection = null
            binding.mikeValue.text = currentMicBean?.micName
            initCorrections()
        }

        if (!data.isLocal){
            viewModel.setRecordMic(requireContext(), data.micId)
        }
    }
    // 每 2 秒刷新一次麦克风列表
    private val micsRunnable = object : Runnable {
        // Each run asks for a fresh mic list and then reschedules itself, so one post keeps
        // polling until onDestroy clears the handler.
        override fun run() {
            viewModel.getDrcMics(requireContext())
            handler.postDelayed(this,2000)
        }
    }
    private fun getMics(){
        // Removing first keeps a repeat call, such as after the permission grant, from starting a
        // second polling chain.
        handler.removeCallbacks(micsRunnable)
        handler.post(micsRunnable)
    }
    /**
     * Picks the action by entry. Name "none" clears the correction. An isZalnorel cloud entry
     * sends "default" with serialNumber plus ".txt", so serial "A1" gives "A1.txt". An isLocal
     * entry opens the system text picker. Anything else goes to browse.
     */
    private fun clickCorrection(){
        currentCorrection?.let {
            if (it.micName=="none"){
                setTargetPath(it.micName)
                viewModel.setDrcCorrection(requireContext(), "none", "")
            }else if (it.isZalnorel){
                setTargetPath(it.serialNumber+".txt")
                viewModel.setDrcCorrection(requireContext(), "default", it.serialNumber+".txt")
            }else if (it.isLocal){
                // CATEGORY_OPENABLE limits the picker to content that openInputStream can read,
                // which the upload path in getData needs.
                val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "text/plain"
                    addCategory(Intent.CATEGORY_OPENABLE)
                }
                // Started from the activity with its request code, so the result goes to the
                // activity rather than to this fragment's onActivityResult. The chosen file comes
                // back through phoneFileData.
                requireActivity().startActivityForResult(
                    Intent.createChooser(intent, getString(R.string.select_correction)),
                    DrcMainActivity.openFileRequestCode )
            }else{
                browse()
            }
        }
    }

    /**
     * This sends "none" to the device and shows the none label only while the "none" entry is the
     * current correction, whatever the phone flag is, so a chosen correction outlives a mic list
     * update. The flag only dims the target row: 0.3 alpha for a phone mic, 1 otherwise.
     */
    private fun selectPhone(phone:Boolean){
        // Compared by micName, so this matches the "none" entry of any rebuilt list as well as the
        // original object.
        if (currentCorrection?.micName=="none"){
            binding.targetValue.text = getString(R.string.none)
            viewModel.setDrcCorrection(requireContext(), "none", "")
        }
        binding.targetTitle.alpha = if (phone) 0.3f else 1f
        binding.targetValue.alpha = if (phone) 0.3f else 1f
        binding.iconArrow.alpha = if (phone) 0.3f else 1f
    }
    /**
     * Needs a non-null currentMicBean. For an isZalnorel mic it builds "none", a cloud entry,
     * "phone" and "device"; for any other mic it builds "none", "phone" and "device". The cloud
     * entry's id and last argument differ between USB (10086, true) and non-USB (-1, false) mics.
     */
    private fun initCorrections(){
        val list = arrayListOf<DrcMicsBean.MicsBean>()
        list.add(DrcMicsBean.MicsBean(0,"none",false))
        if (currentMicBean!!.isZalnorel&&!currentMicBean!!.isUsb){
            list.add(DrcMicsBean.MicsBean(-1,getString(R.string.drc_cloud),false,currentMicBean!!.serialNumber,true,false))
        }
        if (currentMicBean!!.isZalnorel&&currentMicBean!!.isUsb){
            list.add(DrcMicsBean.MicsBean(10086,getString(R.string.drc_cloud),false,currentMicBean!!.serialNumber,true,true))
        }
        list.add(DrcMicsBean.MicsBean(-2,getString(R.string.phone),true))
        list.add(DrcMicsBean.MicsBean(-3, getString(R.string.device),false))
        currentCorrections.clear()
        currentCorrections.addAll(list)
        // An existing choice survives a list rebuild. Only a null currentCorrection, as a mic
        // change leaves it, is reset to "none".
        if (currentCorrection==null){
            currentCorrection = currentCorrections[0]
        }
        // Runs after the list swap so the none label and the dimming reflect the mic just set.
        selectPhone(currentMicBean!!.isPhone)
    }

    /**
     * When getOrientation is true, the FileBrowse activity is opened with request code 1 and its
     * result lands in onActivityResult. Otherwise BrowseFragment is added inline and the result
     * arrives through BrowserVM.
     */
    fun browse() {
        if (OrientationUtil.getOrientation()) {
            val intent = FileBrowse(requireActivity())
                .setFilter(17)
                .setTitle(getString(R.string.browsing_title))
                .setTargets(16)
                .setRequestCode(1)
            startActivityForResult(intent.generateIntent(), 1)
        } else {
            val intent = FileBrowse(requireActivity())
                .setFilter(17)
                .setTitle(getString(R.string.browsing_title))
                .setTargets(16)
                .browseFm()
            code = 1
            val fragment = BrowseFragment()
            fragment.arguments = intent
            // switchFragment acts only with a pad parent, so on the phone host this branch adds
            // nothing.
            switchFragment(fragment)
        }
    }
    fun setTargetPath(path:String) {
        // Posting to the view lets callers on any thread change the label; the text is set on the
        // main thread's next turn.
        binding.targetValue.post {
            binding.targetValue.text = path
        }
    }

    /**
     * Only request code 1 from browse is handled. The "url" extra is sent as a device correction
     * while the "name" extra is shown. A null intent does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            var url = it.getStringExtra("url")
            val filterName = it.getStringExtra("name")
            when (requestCode) {
                1 -> {
                    if (url != null) {
                        viewModel.setDrcCorrection(requireContext(),"device", url)
                    }
                    if (filterName != null) {
                        setTargetPath(filterName)
                    }
                }
            }
        }
    }
    /**
     * Copies in 1024-byte chunks until read returns -1. use closes the output stream even when a
     * write throws; the input stream stays with the caller.
     */
    private fun writeInputStreamToFile(inputStream: InputStream, file: File) {
        FileOutputStream(file).use { output ->
            val buffer = ByteArray(1024) // 缓冲区
            var bytesRead: Int
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                output.write(buffer, 0, bytesRead) // 写入文件
            }
            output.flush()
        }
    }
    /**
     * Keeps only the last path segment of name, then requires the canonical parent to be cacheDir.
     * "dir/a.txt" becomes cacheDir/a.txt, while ".." resolves above cacheDir and throws
     * IOException.
     */
    private fun cacheFileFor(name: String): File {
        val dir = requireActivity().cacheDir
        val file = File(dir, File(name).name)
        if (file.canonicalFile.parentFile != dir.canonicalFile) {
            throw IOException("Invalid file name: $name")
        }
        return file
    }
    /**
     * Returns DISPLAY_NAME from the first row, or "" when there is no row. A missing column makes
     * getColumnIndex return -1, getString then throws, and the catch also yields "".
     */
    private fun getFileName(uri: Uri): String {
        var result = ""
        var cursor: Cursor? = null
        try {
            cursor = requireActivity().contentResolver.query(uri, null, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                result = cursor.getString(columnIndex)
                cursor.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }
    /**
     * commitNow adds BrowseFragment into the pad parent's inner container synchronously; with no
     * pad parent nothing is added.
     */
    private fun switchFragment(fragment: Fragment) {
        getParent()?.apply {
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(R.id.fragment_container_inner, fragment).commitNow()
        }
    }
    private fun getData(){
        //获取活动的ViewModel
        viewModel = ViewModelProvider(requireActivity())[DrcApiViewModel::class.java]
        // Fires on every poll. After merging, it rebuilds the corrections for the current mic
        // (keeping an existing choice), re-syncs the image, host flag and description, and
        // re-registers a non-local mic with setRecordMic.
        viewModel.drcMicsLiveData.observe(viewLifecycleOwner){
            loadMics(it)
            currentMicBean?.apply {
                initCorrections()
                binding.mikeImg.setImageResource(if(isLocal) R.drawable.room_flow1_img_phone else R.drawable.room_flow1_img_mic)
                getDrcActivity()?.isLocalMics = isLocal
                getParent()?.isLocalMics = isLocal
                if (isLocal){
                    binding.title2.setText(R.string.drc_mic_desc2)
                }else{
                    binding.title2.setText(R.string.drc_mic_desc)
                }
                if (!isLocal){
                    viewModel.setRecordMic(requireContext(), micId)
                }
            }
        }
        // Cloud lists are only merged into the host; the correction entries are not rebuilt here.
        viewModel.cloudMicsLiveData.observe(viewLifecycleOwner){
            loadMics(it)
        }
        // Polling starts only once RECORD_AUDIO is granted. On denial a toast is shown and no mic
        // list is requested.
        if (XXPermissions.isGranted(requireActivity(), permissions)){
            getMics()
        }else{
            XXPermissions.with(requireActivity())
                .permission(permissions)
                .request { permission, all ->
                    if (XXPermissions.isGranted(requireActivity(), permission)){
                        getMics()
                    }else{
                        toast(getString(R.string.msg_permission_denied))
                    }
                }
        }
        // Only the activity host exposes phoneFileData. The picked Uri is copied into the cache on
        // the IO dispatcher, then posted as a multipart upload to the device with the URL-encoded
        // display name as fileName.
        getDrcActivity()?.phoneFileData?.observe(viewLifecycleOwner){
            it?.apply {
                data?.let {
                    val fileName = getFileName(it)
                    Log.d("23331", "onActivityResult: $fileName")
                    lifecycleScope.launch(Dispatchers.IO) {
                        try {
                            // showProgress relaunches on lifecycleScope's main dispatcher, so
                            // calling it from this IO coroutine is allowed.
                            showProgress(true)
                            val contentResolver = requireActivity().contentResolver
                            val inputStream: InputStream? = contentResolver.openInputStream(it)
                            val tempFile = cacheFileFor(fileName)
                            inputStream?.let {
                                writeInputStreamToFile(inputStream, tempFile)
                            }
                            OkGo.post(Utils.toUrl(device, "/SelnoliaMusicControl/v2/uploadDrcMicCorrection/UploadFile?fileName="+URLEncoder.encode(fileName,"utf-8")))
                                .tag(this)
                                .isMultipart(true)
                                .params("file", tempFile)
                                .execute(object : StringCallback(){
                                    override fun onSuccess(body: String, call: Call, response: Response) {
                                        // After a successful upload the device is told to use the
                                        // uploaded name as a "phone" correction, and the temp copy
                                        // is removed.
                                        viewModel.setDrcCorrection(requireContext(), "phone", fileName)
                                        setTargetPath(fileName)
                                        tempFile.delete()
                                    }
                                    override fun onError(
                                        call: Call,
                                        response: Response?,
                                        e: Exception
                                    ) {
                                        super.onError(call, response, e)
                                        tempFile.delete()
                                        // The toast is posted to the main-thread handler so it is
                                        // shown there.
                                        handler.post {
                                            toast(R.string.operate_fail)
                                        }
                                        setTargetPath("none")
                                        // Falls back to the "none" entry at index 0, matching the
                                        // "none" label and the "none" correction sent to the
                                        // device.
                                        currentCorrection = currentCorrections[0]
                                        viewModel.setDrcCorrection(requireContext(), "none", "")
                                    }
                                })
                        }catch (e:Exception){
                            e.printStackTrace()
                        }finally {
                            showProgress(false)
                        }
                    }
                }
            }
        }
    }
    /**
     * A non-null list is merged as cloud mics; null triggers addMics, after which a USB mic at the
     * end of the host list becomes current. Then a missing current mic selects the first one.
     * Otherwise the current mic is matched by micName. If it is gone, e.g. "A" with list [B, C], B
     * becomes current and the correction is cleared.
     */
    private fun loadMics(mics:ArrayList<DrcMicsBean.MicsBean>?){
        getDrcActivity()?.apply {
            if (mics != null) {
                addCloudMics(mics)
            } else {
                addMics()
                if (this.getMics().size>=1){
                    if (this.getMics()[this.getMics().size-1].isUsb) {
                        currentMicBean = this.getMics()[this.getMics().size-1]
                    }
                }
            }
            // changeMics also runs initCorrections and setRecordMic, so a first load fully
            // configures the chosen mic.
            if (currentMicBean==null&&this.getMics().size>0) changeMics(this.getMics()[0], this)
            else if (currentMicBean != null) {
                var name:String? = null
                this.getMics().forEach {
                    if (currentMicBean!!.micName == it.micName){
                        name = it.micName
                    }

                }
                if (name==null&&this.getMics().isNotEmpty()){
                    name = this.getMics()[0].micName
                    currentMicBean = this.getMics()[0]
                    currentCorrection=null
                }
                this@Mike2Fragment.binding.mikeValue.text = name
            }
            Log.d("1111", "loadMics: ${this.getMics().size}")

        }
        // Pad-host twin of the block above, applying the same selection rules to the
        // DrcMainFragment's mic list.
        getParent()?.apply {
            if (mics != null) {
                addCloudMics(mics)
            } else {
                addMics()
                if (this.getMics().size>=1){
                    if (this.getMics()[this.getMics().size-1].isUsb) {
                        currentMicBean = this.getMics()[this.getMics().size-1]
                    }
                }
            }
            if (currentMicBean==null&&this.getMics().size>0) changeMicsPad(this.getMics()[0], this)
            else if (currentMicBean != null) {
                var name:String? = null
                this.getMics().forEach {
                    if (currentMicBean!!.micName == it.micName){
                        name = it.micName
                    }

                }
                if (name==null&&this.getMics().size>0){
                    name = this.getMics()[0].micName
                    currentMicBean = this.getMics()[0]
                    currentCorrection=null
                }
                binding.mikeValue.text = name
            }
        }
    }
    /**
     * The pad host calls this so dialogs, moveTo, progress and inline browsing reach it.
     */
    fun setParent(drcMainFragment: DrcMainFragment) {
        this.mParent = WeakReference(drcMainFragment)
    }
    private fun getParent(): DrcMainFragment? {
        if (mParent != null) {
            if (mParent!!.get() != null) {
                return mParent!!.get()
            }
        }
        return null
    }
    /**
     * Null unless the hosting activity is a DrcMainActivity. requireActivity throws if the
     * fragment is detached.
     */
    private fun getDrcActivity()=if (requireActivity() is DrcMainActivity) requireActivity() as DrcMainActivity else null

    /**
     * Launched on lifecycleScope so callers on IO threads can toggle progress; both hosts are
     * told, and a missing one is skipped.
     */
    private fun showProgress(show:Boolean){
        lifecycleScope.launch {
            getParent()?.showProgress(show)
            getDrcActivity()?.showProgress(show)
        }
    }
    /**
     * micsRunnable reschedules itself forever, so clearing all callbacks here is what stops
     * polling and the requireContext calls after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }
}
