package com.selnolia.sonymusic.pad

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.callback.AbsCallback
import com.selnolia.sonymusic.R
import com.selnolia.sonymusic.adapter.SonyAlbumTrackAdapter
import com.selnolia.sonymusic.base.SonyBaseFragment
import com.selnolia.sonymusic.databinding.FragmentSonyAlbumBinding
import com.selnolia.sonymusic.dialog.SonyAlbumMenuDialog
import com.selnolia.sonymusic.utils.CheckGradeUtil
import com.selnolia.sonymusic.utils.ImageUtil
import com.selnolia.sonymusiclibrary.api.SonyApi
import com.selnolia.sonymusiclibrary.bean.SonyAlbumBean
import com.selnolia.sonymusiclibrary.bean.SonyAlbumDetail
import com.selnolia.sonymusiclibrary.bean.SonyBaseBean
import com.selnolia.sonymusiclibrary.bean.SonyPeriodBean
import com.zalnorel.mylibrary.musicbean.MusicState
import com.zalnorel.mylibrary.musicmvp.MusicManager
import com.zalnorel.mylibrary.musicmvp.MusicView
import okhttp3.Call
import okhttp3.Response

/**
 * An album on the tablet screens (SonyAlbumActivity's page as a fragment): cover, facts, its
 * tracks, play, favourite and the album menu. It takes the album, its detail or only its id
 * (arguments "album", "albumDetail", "albumId").
 */
class SonyAlbumFragment : SonyBaseFragment<FragmentSonyAlbumBinding>(), View.OnClickListener {
    private var album: SonyAlbumBean.Album? = null
    private var albumDetail: SonyAlbumDetail? = null
    private var albumId = 0
    private var isLike = false
    private var trackAdapter: SonyAlbumTrackAdapter? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSonyAlbumBinding {
        return FragmentSonyAlbumBinding.inflate(inflater, container, false)
    }

    override fun getFM(): FragmentManager {
        return fm ?: parentFragmentManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MusicManager.getInstance().attach(this)
        arguments?.let {
            album = it.getSerializable("album") as SonyAlbumBean.Album?
            albumDetail = it.getSerializable("albumDetail") as SonyAlbumDetail?
            albumId = it.getInt("albumId", 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MusicManager.getInstance().detach(this)
    }

    override fun initView() {
        if (albumDetail != null) {
            album = albumDetail!!.resource
        }
        binding.ivBack.setOnClickListener(this)
        binding.ivLike.setOnClickListener(this)
        binding.ivMenu.setOnClickListener(this)
        binding.llPlay.setOnClickListener(this)
        binding.llDetail.setOnClickListener(this)
        binding.detailClose.setOnClickListener(this)
        binding.detailLayout.setOnClickListener(this)
        val adapter = SonyAlbumTrackAdapter(requireContext())
        trackAdapter = adapter
        adapter.setOnSwitchFragmentListener { fragment -> switchFragment(fragment) }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        adapter.setItemClickListener { data, _ ->
            if (CheckGradeUtil.checkGrade(requireContext(), data)) {
                playMusic(2, albumId, false, false, data.id)
            }
        }
        loadAlbum()
        when {
            albumDetail != null -> setTracks(albumDetail!!)
            album != null -> getTracks(album!!.id)
            else -> getTracks(albumId)
        }
    }

    private fun loadAlbum() {
        val album = album ?: return
        albumId = album.id
        isFavoriteItem(1, album.id)
        binding.tvTitle.text = album.name
        binding.tvTitle2.text = album.name
        val time = if (!TextUtils.isEmpty(album.createTime) && album.createTime.length >= 10) album.createTime.substring(0, 10) else ""
        binding.tvArtist.text = if (time.isNotEmpty()) time + " \u00b7 " + album.artist else album.artist
        binding.tvFormat.text = album.format + " | " + album.bitrate
        binding.tvPlay.text = getString(R.string.sony_play2, album.musicNum)
        album.icons?.normal?.let { url ->
            Glide.with(this).load(url).into(binding.ivCover)
            Glide.with(this).load(url).into(binding.detailCover)
            ImageUtil.loadVagueBg(requireContext(), url, binding.ivBg)
            ImageUtil.loadVagueBg(requireContext(), url, binding.detailBg)
        }
        binding.detailTitle.text = album.name
        binding.detailArtist.text = album.artist
        binding.detailDescription.text = getString(R.string.detail_description, album.description)
    }

    private fun setTracks(detail: SonyAlbumDetail) {
        val resource = detail.resource ?: return
        trackAdapter?.setAlbum(resource)
        trackAdapter?.setList(resource.trackList)
    }

    private fun getTracks(id: Int) {
        binding.pbLoad.visibility = View.VISIBLE
        SonyApi.getInstance(requireContext()).getAlbumDetail(this, id, object : AbsCallback<SonyBaseBean<SonyAlbumDetail>>() {
            override fun convertSuccess(response: Response): SonyBaseBean<SonyAlbumDetail> {
                return Gson().fromJson(response.body!!.string(), object : TypeToken<SonyBaseBean<SonyAlbumDetail>>() {}.type)
            }

            override fun onSuccess(data: SonyBaseBean<SonyAlbumDetail>?, call: Call?, response: Response?) {
                if (view == null) return
                binding.pbLoad.visibility = View.GONE
                val detail = data?.body ?: return
                if (detail.resource == null) return
                if (album == null) {
                    album = detail.resource
                    loadAlbum()
                }
                setTracks(detail)
            }

            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                if (view == null) return
                binding.pbLoad.visibility = View.GONE
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> remove()
            R.id.ll_play -> {
                val track = trackAdapter?.getItem(0) ?: return
                track.album = album
                if (CheckGradeUtil.checkGrade(requireContext(), track)) {
                    playMusic(2, albumId, false, false, track.id)
                }
            }
            R.id.ll_detail -> binding.detailLayout.visibility = View.VISIBLE
            R.id.detail_close -> binding.detailLayout.visibility = View.GONE
            R.id.iv_like -> {
                val album = album ?: return
                if (CheckGradeUtil.isLoginAndDialog(requireContext())) {
                    if (isLike) removeFavoriteItem(1, album.id) else addFavoriteItem(1, album.id)
                }
            }
            R.id.iv_menu -> {
                val track = trackAdapter?.getItem(0) ?: return
                SonyAlbumMenuDialog(requireContext()).setSonyAlbum(album, 2).setSonyTopTrack(track).show()
            }
        }
    }

    override fun favoriteItemCallback(isFavorite: Boolean, isSuccess: Boolean) {
        if (isSuccess) {
            isLike = isFavorite
        }
        if (isFavorite) {
            showToast(if (isSuccess) R.string.collect_success else R.string.collect_fail)
        } else {
            showToast(if (isSuccess) R.string.cancel_collect_success else R.string.cancel_collect_fail)
        }
        binding.ivLike.isSelected = isLike
    }

    override fun isFavoriteItemCallback(isFavorite: Boolean) {
        isLike = isFavorite
        if (view != null) {
            binding.ivLike.isSelected = isLike
        }
    }

    @MusicView
    fun onStateChanged(state: MusicState?) {
        MusicManager.getInstance().setMusicState(state)
        if (state != null) {
            trackAdapter?.setPlayState(state)
        }
    }

    companion object {
        /** A period of a column may open an album; it is kept as "sonyBean". */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            album: SonyAlbumBean.Album?,
            albumDetail: SonyAlbumDetail?,
            albumId: Int,
            sonyBean: SonyPeriodBean? = null,
        ): Fragment {
            val fragment = SonyAlbumFragment()
            val bundle = Bundle()
            album?.let { bundle.putSerializable("album", it) }
            albumDetail?.let { bundle.putSerializable("albumDetail", it) }
            bundle.putInt("albumId", albumId)
            sonyBean?.let { bundle.putSerializable("sonyBean", it) }
            fragment.arguments = bundle
            return fragment
        }
    }
}
