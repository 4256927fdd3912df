/*
 * Shows and edits the user's profile in a pad fragment: the avatar, the nickname and the default
 * sound quality. initData loads the user info and the quality list. Click listeners in initView
 * open dialogs, and their callbacks call the view model and then refresh the screen. The two
 * avatar sources return through onActivityResult under separate request codes. defaultQualityBean
 * and selectQualityId are shared by setQualityInfo, showQualityDialog and getUserInfo, and -1
 * means no quality has been chosen.
 */
package com.zalnorel.aurumix.pad

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.databinding.ArmActivityMineInfoLayoutBinding
import com.zalnorel.aurumix.dialog.ArmCreatePlaylistDialog
import com.zalnorel.aurumix.dialog.ArmSelectPictureDialog
import com.zalnorel.aurumix.dialog.ArmSelectQualityDialog
import com.zalnorel.aurumix.dialog.OpenVipDialog
import com.zalnorel.aurumix.util.LoadingType
import com.zalnorel.aurumix.util.loadImage
import com.zalnorel.aurumixapi.bean.DefaultQualityBean
import com.selnolia.control.file.browse.FileBrowse
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ArmPadMineInfoFragment(fragmentManager: FragmentManager) : ArmBasePadFragment<ArmActivityMineInfoLayoutBinding>(fragmentManager) {

    /**
     * Quality list from the latest getDefaultQuality response; it is read by position and searched
     * by quality id.
     */
    var defaultQualityBean: DefaultQualityBean? = null
    /**
     * Quality id of the current choice; it stays -1 until a response gives a usable position, and
     * setQualityInfo ignores -1.
     */
    var selectQualityId: Int = -1

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ArmActivityMineInfoLayoutBinding {
        return ArmActivityMineInfoLayoutBinding.inflate(inflater, container, false)
    }

    override fun getReportPageName(): String {
        return "Setting"
    }

    override fun initData() {
        getUserInfo(LoadingType.DIALOG)

        // The callback's pair holds a position first and the list second, and position -1 leaves
        // the id unchanged. For example, first = 2 with a three-item list takes item 2's quality,
        // while first = 5 makes getOrNull return null, so the id becomes -1.
        mViewModel.getDefaultQuality(false) {
            defaultQualityBean = it?.second
            it?.first?.let { position -> if (position != -1) selectQualityId = defaultQualityBean?.getOrNull(position)?.quality ?: -1 }
            setQualityInfo(selectQualityId, defaultQualityBean)
        }
    }

    override fun initView() {
        mBinding.llHeadImg.setOnClickListener {
            sendPageClickEvent("UploadAvatar")
            val dialog = ArmSelectPictureDialog()
            dialog.onClickSelectImgAction = {
                when(it) {
                    // Choice 0 opens the device file browser, and its result arrives under
                    // REQUEST_CODE_CHANGE_AVATAR.
                    0-> {
                        val intent = FileBrowse(requireActivity())
                            .setFilter(9)
                            .setTitle(getString(R.string.arm_the_file))
                            .setRequestCode(REQUEST_CODE_CHANGE_AVATAR)
                            .setTargets(8).generateIntent()
                        startActivityForResult(intent, REQUEST_CODE_CHANGE_AVATAR)
                    }
                    // Choice 1 opens the system chooser for any openable image, handled under
                    // REQUEST_CODE_CHANGE_AVATAR1.
                    1-> {
                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.setType("image/*")
                        intent.addCategory(Intent.CATEGORY_OPENABLE)
                        startActivityForResult(Intent.createChooser(intent,
                            getString(R.string.arm_the_phone_file)), REQUEST_CODE_CHANGE_AVATAR1)
                    }
                }
            }
            dialog.show(childFragmentManager)
        }
        mBinding.llNickName.setOnClickListener {
            sendPageClickEvent("ModifyNickname")
            val dialog = ArmCreatePlaylistDialog()
            dialog.hintText = getString(R.string.arm_input_name)
            dialog.titleText = getString(R.string.arm_update_nick_name)
            dialog.confirmBtnText = getString(R.string.arm_confirm)
            // Prefills the dialog with the nickname currently shown.
            dialog.editText = mBinding.tvNickName.text.toString()
            dialog.onclickConfirm = { nickName->
                mViewModel.updateUserName(nickName) {
                    // The label changes only inside the success callback, so a failed update
                    // leaves the old name on screen.
                    mBinding.tvNickName.text = nickName
                    toast(getString(R.string.arm_operation_successful))
                }
            }
            dialog.show(childFragmentManager)
        }

        mBinding.ivBack.setOnClickListener {
            remove()
        }

        mBinding.llQuality.setOnClickListener {
            sendPageClickEvent("DefaultQuality")
            // The list is fetched again, with true as the first argument, before each opening and
            // stored in the shared fields. A null or empty list shows a failure toast instead of
            // the dialog.
            mViewModel.getDefaultQuality(true) { result ->
                defaultQualityBean = result?.second
                result?.first?.let { position -> if (position != -1) selectQualityId = defaultQualityBean?.getOrNull(position)?.quality ?: -1 }
                if (result?.second.isNullOrEmpty()) {
                    showToast(getString(R.string.arm_data_acquisition_failed))
                } else {
                    showQualityDialog()
                }
            }
        }

        mBinding.smartRefreshLayout.setOnRefreshListener {
            // getUserInfo ends the refresh animation in its callback.
            getUserInfo()
        }
    }

    fun showQualityDialog() {
        // index is null when the list is null and -1 when no item matches; in both cases the
        // dialog receives -1.
        val index = defaultQualityBean?.indexOfFirst { it.quality == selectQualityId }
        val dialog = ArmSelectQualityDialog()
        dialog.defaultQualityBean = defaultQualityBean
        dialog.device = device
        dialog.selectPosition = index ?: -1
        dialog.onItemSelectAction = { quality ->
            val item = defaultQualityBean?.firstOrNull { it.quality == quality }
            var subTitle = item?.subTitle ?: ""
            sendPageClickEvent("SoundQuality", subTitle)
            if (item?.isSupport == true) {
                setQualityInfo(quality, defaultQualityBean)
                selectQualityId = quality
                mViewModel.setDefaultQuality(quality.toString())
            }
            if (item?.showVipPage == true) {
                val vipDialog = OpenVipDialog()
                vipDialog.vipSourceType = "4"
                vipDialog.show(childFragmentManager)
            }
        }
        dialog.show(childFragmentManager)
    }

    private fun setQualityInfo(selectId: Int?, defaultQualityBean: DefaultQualityBean?) {
        // Without a valid id and a list, the label keeps its current text.
        if (selectId == null || selectId == -1 || defaultQualityBean == null) {
            return
        }
        val item = defaultQualityBean.firstOrNull { it.quality == selectId }
        // If no item has this quality id, the label is left unchanged.
        item?.apply {
            mBinding.tvQualityValue.text = title
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing result Intent ends handling, even when the result is OK.
        if (data == null) {
            return
        }

        if (requestCode == REQUEST_CODE_CHANGE_AVATAR && resultCode == Activity.RESULT_OK) {
            // The browser's URI is passed on as a string with an empty second argument, and no
            // file is copied.
            data.data?.let { uri ->
                val imageUrl = uri.toString()
                Log.i("TAG", "onActivityResult: $imageUrl")
                mViewModel.updateUserPicWithStringPath(imageUrl, "") {
                    getUserInfo()
                    toast(getString(R.string.arm_operation_successful))
                }
            }
        } else if (requestCode == REQUEST_CODE_CHANGE_AVATAR1 && resultCode == Activity.RESULT_OK) {
            data.data?.let { uri ->
                lifecycleScope.launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main) {
                        showLoading(LoadingType.DIALOG)
                    }

                    // If the name lookup, opening the stream or copying throws, onFailure hides
                    // the loading dialog. If safeContext is null, nothing inside runs.
                    runCatching {
                        safeContext?.let { ctx ->
                            val fileName = getFileName(uri)
                            val inputStream = ctx.contentResolver?.openInputStream(uri)
                            // File(fileName).name strips any directory parts from the display
                            // name, so the copy lands directly in cacheDir.
                            val tempFile = File(ctx.cacheDir, File(fileName).name)
                            // use closes the stream after copying; a null stream writes nothing.
                            inputStream.use { writeInputStreamToFile(it, tempFile) }

                            mViewModel.uploadFile(tempFile) {
                                getUserInfo()
                                toast(getString(R.string.arm_operation_successful))
                            }
                        }
                    }.onFailure {
                        withContext(Dispatchers.Main) {
                            hideLoading(LoadingType.DIALOG)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the provider's display name. Query errors are printed rather than thrown, and the
     * method then returns the initial result.
     */
    private fun getFileName(uri: Uri): String {
        var cursor: Cursor? = null
        var result = ""
        try {
            cursor = safeContext?.contentResolver?.query(uri, null, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                // If the column is absent, getColumnIndex gives -1 and getString throws, which the
                // catch below absorbs.
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                result = cursor.getString(index)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                // Closing is guarded separately, so a failing close cannot escape after a result
                // was read.
                cursor?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. For example, a 2500-byte stream is written
     * as 1024, 1024 and then 452 bytes.
     */
    private fun writeInputStreamToFile(inputStream: InputStream?, file: File) {
        inputStream?.let { input ->
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(1024)
                var size = input.read(buffer)
                while (size != -1) {
                    output.write(buffer, 0, size)
                    size = input.read(buffer)
                }
                output.flush()
            }
        }
    }

    /**
     * Pull-to-refresh and the upload callbacks use the default NULL loading type, while initData
     * passes DIALOG.
     */
    private fun getUserInfo(loadingType: LoadingType = LoadingType.NULL) {
        mViewModel.getUserInfo(true, loadingType) {
            it?.let {
                safeContext.loadImage(it.avatar, mBinding.ivHeadImg)
                mBinding.tvNickName.text = it.nickName
                // Reapplies the quality label, because the quality request and this request can
                // finish in either order.
                setQualityInfo(selectQualityId, defaultQualityBean)
            }
            // The refresh is finished even when no user info came back.
            mBinding.smartRefreshLayout.finishRefresh()
        }
    }

    /**
     * These request codes tell the two avatar sources apart in onActivityResult.
     */
    companion object {
        // Avatar picked through the device file browser
        private const val REQUEST_CODE_CHANGE_AVATAR = 99834
        // Avatar picked through the system content chooser
        private const val REQUEST_CODE_CHANGE_AVATAR1 = 99835
    }
}
