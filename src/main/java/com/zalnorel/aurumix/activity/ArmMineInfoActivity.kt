/*
 * Shows the user's avatar, nickname and default sound quality, and lets the user change each one
 * through dialogs. defaultQualityBean and selectQualityId are filled from the view model's
 * getDefaultQuality callbacks, then read by setQualityInfo to label the quality row and by
 * showQualityDialog to preselect an entry. Avatar images picked with request codes 99834 or 99835
 * come back through onActivityResult and are uploaded. After an upload succeeds, getUserInfo
 * reloads the profile and the refresh layout.
 */
package com.zalnorel.aurumix.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.base.ArmBaseActivity
import com.zalnorel.aurumix.databinding.ArmActivityMineInfoLayoutBinding
import com.zalnorel.aurumix.dialog.ArmCreatePlaylistDialog
import com.zalnorel.aurumix.dialog.ArmSelectPictureDialog
import com.zalnorel.aurumix.dialog.ArmSelectQualityDialog
import com.zalnorel.aurumix.dialog.OpenVipDialog
import com.zalnorel.aurumix.util.LoadingType
import com.zalnorel.aurumix.util.loadImage
import com.zalnorel.aurumixapi.bean.DefaultQualityBean
import com.zalnorel.mylibrary.utils.SPUtil
import com.gyf.immersionbar.ImmersionBar
import com.selnolia.control.file.browse.FileBrowse
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 我的界面
 */
class ArmMineInfoActivity: ArmBaseActivity<ArmActivityMineInfoLayoutBinding>() {

    /**
     * Quality entries from the last getDefaultQuality call, looked up by index and by quality id;
     * it stays null until the first callback arrives.
     */
    private var defaultQualityBean: DefaultQualityBean? = null
    /**
     * Quality id of the current choice; -1 means none is known, and setQualityInfo ignores it.
     */
    private var selectQualityId: Int = -1

    override fun initData() {
        getUserInfo(LoadingType.DIALOG)
        mViewModel.getDefaultQuality(false) {
            defaultQualityBean = it?.second
            val selectQualityPosition = it?.first
            // The callback gives a pair of (selected position, list). A null or -1 position keeps
            // the previous id, and an out-of-range position gives -1 through getOrNull. For
            // example, position 1 in a three-entry list takes the second entry's quality.
            if (selectQualityPosition != null && selectQualityPosition != -1) {
                selectQualityId = defaultQualityBean?.getOrNull(selectQualityPosition)?.quality ?: -1
            }
            setQualityInfo(selectQualityId, defaultQualityBean)
        }
    }

    override fun createViewBinding(): ArmActivityMineInfoLayoutBinding =
        ArmActivityMineInfoLayoutBinding.inflate(layoutInflater)


    override fun initView() {
        mBinding.llHeadImg.setOnClickListener {
            sendPageClickEvent("UploadAvatar")
            val selectPictureDialog = ArmSelectPictureDialog()
            // Value 0 opens the file browser and 1 opens the system content picker; any other
            // value does nothing.
            selectPictureDialog.onClickSelectImgAction = {
                if(it == 0) {
                    //文件选择
                    val intent = FileBrowse(this)
                        .setFilter(9)
                        .setTitle(getString(R.string.arm_the_file))
                        .setRequestCode(99834)
                        .setTargets(8)
                        .generateIntent()
                    // This request code must match the branch in onActivityResult that takes the
                    // result as a plain URI string.
                    startActivityForResult(intent, 99834)
                } else if(it == 1) {
                    //手机选择
                    val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                        type = "image/*"
                        addCategory(Intent.CATEGORY_OPENABLE)
                    }
                    // The chooser result is handled under 99835, where the content is first copied
                    // into cacheDir.
                    startActivityForResult(Intent.createChooser(intent, getString(R.string.arm_the_phone_file)), 99835)
                }
            }
            selectPictureDialog.show(supportFragmentManager)
        }

        mBinding.llNickName.setOnClickListener {
            sendPageClickEvent("ModifyNickname")
            //显示对话框,修改昵称
            val dialog = ArmCreatePlaylistDialog()
            dialog.hintText = getString(R.string.arm_input_name)
            dialog.titleText = getString(R.string.arm_update_nick_name)
            dialog.confirmBtnText = getString(R.string.arm_confirm)
            dialog.editText = mBinding.tvNickName.text.toString()
            // Runs with the entered text, and the nickname label changes only inside the update's
            // success callback.
            dialog.onclickConfirm = {
                mViewModel.updateUserName(it) {
                    //修改成功则进行刷新
                    mBinding.tvNickName.text = it
                    toast(getString(R.string.arm_operation_successful))
                }
            }
            dialog.show(supportFragmentManager)
        }

        mBinding.ivBack.setOnClickListener {
            finish()
        }

        mBinding.llQuality.setOnClickListener {
            sendPageClickEvent("DefaultQuality")
            // Fetches again on every tap so the dialog uses the current list. It opens only when
            // the list is non-empty; otherwise a failure toast is shown.
            mViewModel.getDefaultQuality(true) {
                defaultQualityBean = it?.second
                val selectQualityPosition = it?.first
                if (selectQualityPosition != null && selectQualityPosition != -1) {
                    selectQualityId = defaultQualityBean?.getOrNull(selectQualityPosition)?.quality ?: -1
                }
                if(!it?.second.isNullOrEmpty()) {
                    showQualityDialog()
                } else {
                    showToast(getString(R.string.arm_data_acquisition_failed))
                }
            }
        }

        mBinding.smartRefreshLayout.setOnRefreshListener {
            getUserInfo()
        }
    }


    /**
     * Turns selectQualityId back into a list index. selectPosition stays -1 when no entry has that
     * id.
     */
    private fun showQualityDialog() {
        var selectPosition = -1
        defaultQualityBean?.let {
            for (i in it.indices) {
                if (it[i].quality == selectQualityId) {
                    selectPosition = i
                    break
                }
            }
        }
        val qualityDialog = ArmSelectQualityDialog()
        qualityDialog.defaultQualityBean = defaultQualityBean
        qualityDialog.device = device
        qualityDialog.selectPosition = selectPosition
        // Receives the chosen quality id. The choice is applied and saved only when that entry has
        // isSupport set, while showVipPage is checked separately, so both actions can happen for
        // one tap.
        qualityDialog.onItemSelectAction = {
            val selectBean = defaultQualityBean?.find { bean -> bean.quality == it }
            val subTitle = selectBean?.subTitle ?: ""
            sendPageClickEvent("SoundQuality", subTitle)

            if(selectBean?.isSupport == true) {
                setQualityInfo(it, defaultQualityBean)
                selectQualityId = it

                mViewModel.setDefaultQuality(it.toString())
            }
            if(selectBean?.showVipPage == true) {
                val openDialog = OpenVipDialog()
                openDialog.vipSourceType = "4"
                openDialog.show(supportFragmentManager)
            }

        }
        qualityDialog.show(supportFragmentManager)
    }


    /**
     * Returns early when the id is null or -1 or the list is null. If no entry matches, the label
     * keeps its earlier text.
     */
    private fun setQualityInfo(selectId: Int?, defaultQualityBean: DefaultQualityBean?) {
        if(selectId == null || selectId == -1 || defaultQualityBean == null) {
            return
        }
        val selectBean = defaultQualityBean.find { it.quality == selectId }
        selectBean?.let {
            mBinding.tvQualityValue.text = it.title
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result Intent ends handling for both request codes.
        if (data == null) {
            return
        }
        if(requestCode == 99834 && resultCode == Activity.RESULT_OK) {
            data.data?.let {
                //文件选择的逻辑
                val path = data.data.toString()
                Log.i("TAG", "onActivityResult: "+path )
                mViewModel.updateUserPicWithStringPath(path,"") {
                    getUserInfo()
                    toast(getString(R.string.arm_operation_successful))
                }
            }
        } else if(requestCode == 99835 && resultCode == Activity.RESULT_OK) {
            //手机选择文件逻辑
            data.data?.let {uri ->
                lifecycleScope.launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main) {
                        showLoading(LoadingType.DIALOG)
                    }
                    // Wraps name lookup, copy and the upload call. Any exception, including one
                    // thrown by require, lands in onFailure, which hides the loading dialog.
                    val result = runCatching {
                        // 获取文件名称
                        val fileName = getFileName(uri)

                        val inputStream = contentResolver.openInputStream(uri)
                        // 将文件保存为新的 File 对象
                        val newFile = File(cacheDir, fileName)
                        try {
                            // Compares canonical parents, so a display name that resolves outside
                            // cacheDir throws before anything is written.
                            require(newFile.canonicalFile.parentFile == cacheDir.canonicalFile)
                            writeInputStreamToFile(inputStream, newFile)
                        } finally {
                            // The finally block closes the input even when require or the copy
                            // throws.
                            inputStream?.close()
                        }

                        // Called from the IO coroutine, and its callback reloads the profile and
                        // shows a toast.
                        mViewModel.uploadFile(newFile) {
                            getUserInfo()
                            toast(getString(R.string.arm_operation_successful))
                        }
                    }
                    result.onFailure {
                        withContext(Dispatchers.Main) {
                            hideLoading(LoadingType.DIALOG)
                        }
                    }
                }
            }
        }
    }


    /**
     * Reads DISPLAY_NAME from the first cursor row and keeps only its last path component through
     * File.name. It returns an empty string when the cursor is null or empty, or when any
     * exception is caught; a missing column gives index -1, so getString throws and is caught
     * here.
     */
    private fun getFileName(uri: Uri): String {
        var result = ""
        try {
            // 通过 ContentResolver 获取文件名称
            val cursor = contentResolver.query(uri, null, null, null, null)
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)

                    result = File(cursor.getString(nameIndex)).name
                }
            } finally {
                cursor?.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * A null stream writes nothing and creates no file. Otherwise the data is copied in 1024-byte
     * chunks, and use closes the output stream.
     */
    private fun writeInputStreamToFile(inputStream: InputStream?, file: File) {
        inputStream?.let { input ->
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(1024)
                var bytesRead: Int
                // read returns -1 at end of stream, which ends the loop.
                while (input.read(buffer).also { bytesRead = it } != -1) {
                    output.write(buffer, 0, bytesRead)
                }
                output.flush()
            }
        }
    }


    /**
     * Pull-to-refresh and post-upload reloads use the default LoadingType.NULL, while initData
     * passes DIALOG.
     */
    private fun getUserInfo(loadingType: LoadingType = LoadingType.NULL) {
        mViewModel.getUserInfo(true, loadingType) {
            it?.let {
                loadImage(this, it.avatar, mBinding.ivHeadImg)
                mBinding.tvNickName.text = it.nickName
                // Labels the quality row again, but only with the state already held.
                setQualityInfo(selectQualityId, defaultQualityBean)
            }
            // Runs even when the profile is null, so the refresh indicator always stops.
            mBinding.smartRefreshLayout.finishRefresh()
        }
    }


    /**
     * Page name passed to the base class for page reporting.
     */
    override fun getReportPageName(): String = "Setting"

    /**
     * Light theme picks white and dark theme picks play_nav_color, with bg_color otherwise.
     * getFuntionTheme() returning false forces bg_color. Dark status-bar font and navigation icons
     * are used only when the light theme and getFuntionTheme() are both true.
     */
    override fun initStatusBar() {
        var statusColor = R.color.bg_color
        // 当前为浅色模式
        if (SPUtil.isLightTheme(this)) {
            statusColor = R.color.white
        } else if (SPUtil.isDarkTheme(this)) {
            statusColor = R.color.play_nav_color
        }
        if (!getFuntionTheme() ) {
            statusColor = R.color.bg_color
        }
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .titleBar(mBinding.llTitle)
            .statusBarDarkFont(getFuntionTheme() && SPUtil.isLightTheme(this))
            .navigationBarColor(statusColor)
            .navigationBarDarkIcon(SPUtil.isLightTheme(this) && getFuntionTheme())
            .init()
    }
}
