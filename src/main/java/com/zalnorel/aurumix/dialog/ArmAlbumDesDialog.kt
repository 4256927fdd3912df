/*
 * Shows the details of an album or a playlist in a dialog that fills the screen. Callers set
 * detailData and isAlbum, which init reads, so they must be set before it runs. init picks the
 * title and label strings from isAlbum, then copies each field of detailData into its row and
 * hides every row whose value is null or empty. Tapping outside the content panel or tapping the
 * close icon dismisses the dialog.
 */
package com.zalnorel.aurumix.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.databinding.ArmDialogAlbumDesLayoutBinding
import com.zalnorel.aurumixapi.bean.AlbumDetailBean
import com.zalnorel.mylibrary.tool.OrientationUtil

class ArmAlbumDesDialog : ArmBaseDialog<ArmDialogAlbumDesLayoutBinding>(){

    private var maskMainHeight: Int = 0
    var detailData: AlbumDetailBean? = null
    /**
     * When true, the album strings are used for the title and labels; when false, the playlist
     * strings are used.
     */
    var isAlbum = true
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ArmDialogAlbumDesLayoutBinding = ArmDialogAlbumDesLayoutBinding.inflate(inflater,container,false)

    override fun isWidthMatchParent(): Boolean {
        return true
    }

    override fun isHeightMatchParent(): Boolean {
        return true
    }

    override fun init() {
        // Tapping the full-screen root, outside the panel, closes the dialog.
        mBinding.root.setOnClickListener { dismiss() }
        // This empty listener consumes taps inside the panel, so they don't reach the root
        // listener and dismiss the dialog.
        mBinding.llContent.setOnClickListener {  }
        if (isAlbum){
            mBinding.tvTitleText.text = getString(R.string.arm_album_des)
            mBinding.tvAlbumName.text = getString(R.string.arm_album_title)
            mBinding.tvAlbumTypeName.text = getString(R.string.arm_album_type)
        }else{
            mBinding.tvTitleText.text = getString(R.string.arm_playlist_des)
            mBinding.tvAlbumName.text = getString(R.string.arm_playlist_title)
            mBinding.tvAlbumTypeName.text = getString(R.string.arm_playlist_type)
        }
        mBinding.tvDes.text = detailData?.intro
        // If detailData is null, intro is null, so the description is hidden as well as blank.
        mBinding.tvDes.visibility = if (detailData?.intro.isNullOrEmpty()) View.GONE else View.VISIBLE

        mBinding.tvAlbumTitle.text = detailData?.albumName
        mBinding.llAlbumName.visibility = if (detailData?.albumName.isNullOrEmpty()) View.GONE else View.VISIBLE

        // Keeps only singers that have a name and joins the names with "、". For example, the names
        // "A", null and "B" give "A、B". A null detailData or null singers list gives "", which
        // hides the row.
        val name = detailData?.singers?.filter { !it.singer_name.isNullOrEmpty() }?.joinToString("、") { it.singer_name!! } ?: ""
        mBinding.tvSingerName.text = name
        mBinding.llSingerName.visibility = if (name.isEmpty()) View.GONE else View.VISIBLE

        mBinding.tvLanguage.text = detailData?.language
        mBinding.llLanguage.visibility = if (detailData?.language.isNullOrEmpty()) View.GONE else View.VISIBLE
        mBinding.tvReleaseDate.text = detailData?.releaseDate
        mBinding.llReleaseDate.visibility = if (detailData?.releaseDate.isNullOrEmpty()) View.GONE else View.VISIBLE

        mBinding.tvAlbumType.text = detailData?.albumType
        mBinding.llAlbumType.visibility = if (detailData?.albumType.isNullOrEmpty()) View.GONE else View.VISIBLE
        mBinding.tvRecordCompany.text = detailData?.recordCompany
        mBinding.llRecordCompany.visibility = if (detailData?.recordCompany.isNullOrEmpty()) View.GONE else View.VISIBLE
        mBinding.ivClose.setOnClickListener {   dismiss() }
    }

    override fun viewGravity(): Int {
        // Anchors the dialog to the bottom when getOrientation is true and centers it otherwise.
        return if (OrientationUtil.getOrientation()) Gravity.BOTTOM else Gravity.CENTER
    }

}
