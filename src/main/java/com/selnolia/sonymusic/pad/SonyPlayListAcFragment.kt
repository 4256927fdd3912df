/*
 * Builds the detail screen for a playlist, a period entry or a generic titled list, and embeds a
 * SonyListFragment in right_layout that loads and plays the tracks. initView reads the arguments
 * first, fills the header according to type, and only then adds the list fragment, so any type
 * change made while filling the header reaches the list fragment. The list fragment reports the
 * track total and cover images back through a listener, which updates the play button and the
 * cover. The like, delete and menu actions go through base-class helpers and dialogs, and favorite
 * results come back through the overridden callbacks that keep isLike and the like button in step.
 */
package com.selnolia.sonymusic.pad

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnClickListener
import android.view.View.OnTouchListener
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.callback.AbsCallback
import com.selnolia.sonymusic.R
import com.selnolia.sonymusic.base.SonyBaseFragment
import com.selnolia.sonymusic.databinding.FragmentSonyAcPlaylistBinding
import com.selnolia.sonymusic.dialog.SonyAlbumMenuDialog
import com.selnolia.sonymusic.dialog.SonyQuestionDialog
import com.selnolia.sonymusic.fragment.SonyListFragment
import com.selnolia.sonymusic.utils.ImageUtil
import com.selnolia.sonymusic.utils.getStyleColor
import com.selnolia.sonymusic.utils.getStyleDrawableResId
import com.selnolia.sonymusiclibrary.api.SonyApi
import com.selnolia.sonymusiclibrary.bean.ResourcePage
import com.selnolia.sonymusiclibrary.bean.SonyAlbumBean
import com.selnolia.sonymusiclibrary.bean.SonyBaseBean
import com.selnolia.sonymusiclibrary.bean.SonyPeriodBean
import com.selnolia.sonymusiclibrary.bean.SonyPlaylistBean
import com.selnolia.sonymusiclibrary.bean.SonyPlaylistDetail
import com.selnolia.tv_kkbox.util.ToastUtils
import okhttp3.Call
import okhttp3.Response
import org.greenrobot.eventbus.EventBus

/*
* 歌单界面
* */
class SonyPlayListAcFragment : SonyBaseFragment<FragmentSonyAcPlaylistBinding>(), OnClickListener, OnTouchListener {
    private var title: String? = null
    /**
     * Chooses the header branch: 3 is a playlist, 7 is a period entry with a playlist fallback,
     * and any other value is a plain titled list. initPlaylist can rewrite it to 5, and the final
     * value is passed to the list fragment and the menu dialog.
     */
    private var type = 0
    /**
     * Read from the "id" argument with -1 as the default, and used for the list fragment, the like
     * toggle and deletion.
     */
    private var playlistId = 0
    private var sonyPeriodBean: SonyPeriodBean? = null
    private var playlistBean: SonyPlaylistBean? = null
    private var playlistDetail: SonyPlaylistDetail? = null
    private var trackResource: ResourcePage? = null
    /**
     * Scroll offset at which the title bar becomes fully opaque, computed lazily on the first
     * scroll event.
     */
    private var toolbarHeight = 0f
    private var listFragment: SonyListFragment? = null
    private var isLike = false
    /**
     * Last URL handed to showImage, kept so the menu dialog can show the same cover.
     */
    private var currentLoadImageUrl:String? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSonyAcPlaylistBinding {
        return FragmentSonyAcPlaylistBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        initIntent()
        binding.ivBack.setOnClickListener(this)
        binding.ivLike.setOnClickListener(this)
        binding.ivDelete.setOnClickListener(this)
        binding.llPlay.setOnClickListener(this)
        binding.llShufflePlay.setOnClickListener(this)
        binding.llPlay.setOnTouchListener(this)
        binding.llShufflePlay.setOnTouchListener(this)
        binding.descriptionLayout.setOnClickListener(this)
        binding.detailClose.setOnClickListener(this)
        binding.ivMenu.setOnClickListener(this)
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (toolbarHeight <= 0) {
                val location = IntArray(2)
                binding.tvTitle.getLocationInWindow(location)
                toolbarHeight = (location.get(1) - binding.tvTitle.getHeight() * 2).toFloat()
            }
            // Below the threshold the bar fades in with alpha scrollY*255/toolbarHeight; for
            // example, a threshold of 400 and scrollY of 200 give 127.5, truncated to 127.
            if (scrollY < this.toolbarHeight) {
                binding.tvTitle2.setVisibility(View.INVISIBLE)
                binding.titleLayout.setBackgroundColor(
                    Color.argb(
                        ((scrollY * 255) / this.toolbarHeight).toInt(),
                        33, 33, 37
                    )
                )
            } else {
                binding.titleLayout.setBackgroundColor(
                    getStyleColor(
                        requireContext(),
                        R.attr.sony_title_bg_color
                    )
                )
                binding.tvTitle2.setVisibility(View.VISIBLE)
            }
        })
        when (type) {
            3 -> {
                initPlaylist()
            }

            7 -> {
                showNormalLayout(false)
                // Set whenever a period bean exists, even if filling the views throws, so an
                // exception here never falls through to initPlaylist.
                var handled = false
                if (sonyPeriodBean != null) {
                    try {
                        val name = sonyPeriodBean!!.name
                        binding.tvTitle.setText(name)
                        binding.tvTitle2.setText(name)
                        binding.detailTitle.setText(name)
                        if (!TextUtils.isEmpty(sonyPeriodBean!!.createTime)) {
                            binding.detailInfo.setText(
                                getString(
                                    R.string.sony_playlist_detail_info,
                                    sonyPeriodBean!!.createTime
                                )
                            )
                        }
                        binding.tvDescription.setText(sonyPeriodBean!!.description)
                        binding.detailDescription.setText(
                            getString(
                                R.string.sony_playlist_detail_description,
                                sonyPeriodBean!!.description
                            )
                        )
                        showImage(sonyPeriodBean!!.icon)
                        if (TextUtils.isEmpty(name)) {
                            binding.ivLike.setVisibility(View.GONE)
                        } else {
                            binding.ivLike.setVisibility(View.VISIBLE)
                        }
                        // No favorite check is started in this branch, so the button shows
                        // whatever isLike already holds, which starts as false.
                        binding.ivLike.setSelected(isLike)
                    } catch (ignored: Exception) {
                        ignored.printStackTrace()
                    }
                    handled = true
                }
                if (!handled) {
                    initPlaylist()
                }
            }

            else -> {
                showNormalLayout(true)
                binding.tvTitle.setText(title)
                binding.tvTitle2.setText(title)
            }
        }
        // Must run after the header branch, because initPlaylist may have changed type to 5.
        addFragment()
    }

    private fun initPlaylist() {
        showNormalLayout(false)
        // A playlist bean takes priority over a playlist detail, and with neither one the header
        // keeps its inflated defaults.
        if (playlistBean != null) {
            setDetail(playlistBean!!)
            // Starts an asynchronous favorite check (kind 2) on the bean's own id; the answer
            // arrives in isFavoriteItemCallback, so the next line only shows the current value.
            isFavoriteItem(2, playlistBean!!.id)
            binding.ivLike.setSelected(
                isLike
            )
            var title = playlistBean!!.title
            // A bean with no title is handled as the user's own playlist: its name is shown,
            // delete replaces like, and type becomes 5.
            if (TextUtils.isEmpty(title)) {
                title = playlistBean!!.name
                binding.ivLike.setVisibility(View.GONE)
                binding.ivDelete.setVisibility(View.VISIBLE)
                type = 5
            } else {
                binding.ivLike.setVisibility(View.VISIBLE)
                binding.ivDelete.setVisibility(View.GONE)
            }
            binding.tvTitle.setText(title)
            binding.tvTitle2.setText(title)
            binding.tvDescription.setText(playlistBean!!.description)
            var iconUrl = playlistBean!!.icon
            // The icon field is preferred, and iconUrl is used only when icon is empty.
            if (TextUtils.isEmpty(iconUrl)) {
                iconUrl = playlistBean!!.iconUrl
            }
            showImage(iconUrl)
        } else if (playlistDetail != null) {
            setDetail(playlistDetail!!.resource)
            // This branch sets both titles and leaves the like button visible only when a title
            // exists.
            val title: CharSequence? = playlistDetail!!.resource.title
            if (TextUtils.isEmpty(title)) {
                binding.ivLike.setVisibility(View.GONE)
            } else {
                binding.ivLike.setVisibility(View.VISIBLE)
            }
            binding.tvTitle.setText(title)
            binding.tvTitle2.setText(title)
            binding.tvDescription.setText(playlistDetail!!.resource.description)
            showImage(playlistDetail!!.resource.icon)
        }
    }

    /**
     * The plain layout hides both the like button and the description strip, while the playlist
     * and period layouts show both.
     */
    private fun showNormalLayout(isNormal: Boolean) {
        if (isNormal) {
            binding.ivLike.setVisibility(View.GONE)
            binding.descriptionLayout.setVisibility(View.GONE)
        } else {
            binding.ivLike.setVisibility(View.VISIBLE)
            binding.descriptionLayout.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Missing arguments leave type and playlistId at -1 and the beans null. A failing cast is
     * caught and printed, which leaves any later fields unread.
     */
    private fun initIntent() {
        try {
            val arguments: Bundle? = this.arguments
            if (arguments != null) {
                title = arguments.getString("title")
                type = arguments.getInt("type", -1)
                playlistId = arguments.getInt("id", -1)
                playlistBean = arguments.getSerializable("playlist") as SonyPlaylistBean?
                playlistDetail = arguments.getSerializable("playlistDetail") as SonyPlaylistDetail?
                trackResource = arguments.getSerializable("trackResource") as ResourcePage?
                sonyPeriodBean = arguments.getSerializable("sonyBean") as SonyPeriodBean?
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * Precedence: an explicit track page comes first, then a type-only list when no id was given,
     * and otherwise a list for playlistId.
     */
    private fun addFragment() {
        // If fm is null, no transaction runs, but the list fragment is still created and given its
        // listener.
        val ft = fm?.beginTransaction()
        if (trackResource != null) {
            listFragment = SonyListFragment(type, trackResource!!)
        } else if (playlistId == -1) {
            listFragment = SonyListFragment(type)
        } else {
            listFragment = SonyListFragment(type, playlistId)
        }
        listFragment?.setMfragmentManager(this.fm)
        ft?.replace(R.id.right_layout, listFragment!!)
        ft?.commit()
        // FragmentManager commits run asynchronously, so setting the listener right after commit
        // still happens before the transaction executes.
        listFragment!!.setTrackDataListener(object : SonyListFragment.TrackDataListener {
            override fun getTotal(total: Int) {
                binding.tvPlay.setText(getString(R.string.sony_play2, total))
            }

            override fun getTrackImage(imageUrl: String) {
                // For non-playlist types, every reported track image replaces the cover. For type
                // 3, a track image is used only when the playlist's own icon is empty; a bean that
                // showed iconUrl instead still gets replaced.
                if (type != 3) {
                    showImage(imageUrl)
                } else if ((playlistBean != null && TextUtils.isEmpty(playlistBean!!.icon))
                    || playlistDetail != null && TextUtils.isEmpty(playlistDetail!!.resource.icon)
                ) {
                    showImage(imageUrl)
                }
            }
        })
    }

    /**
     * Loads the same URL into the header cover and the detail-overlay cover, plus blurred
     * backgrounds for both, with a theme-defined empty-track image on error.
     */
    fun showImage(imageUrl: String?) {
        currentLoadImageUrl = imageUrl
        Glide.with(requireContext()).load(imageUrl).centerCrop()
            .error(getStyleDrawableResId(requireContext(), R.attr.sony_empty_track))
            .into(binding.ivCover)
        Glide.with(requireContext()).load(imageUrl).centerCrop()
            .error(getStyleDrawableResId(requireContext(), R.attr.sony_empty_track))
            .into(binding.detailCover)
        ImageUtil.loadVagueBg(requireContext(), imageUrl, binding.ivBg)
        ImageUtil.loadVagueBg(requireContext(), imageUrl, binding.detailBg)
    }

    /**
     * Fills the detail overlay; a formatting failure is printed and leaves any remaining fields
     * unchanged.
     */
    private fun setDetail(resource: SonyPlaylistDetail.Resource) {
        try {
            binding.detailTitle.setText(resource.title)
            binding.detailInfo.setText(
                getString(
                    R.string.sony_playlist_detail_info,
                    resource.createTime
                )
            )
            binding.detailDescription.setText(
                getString(
                    R.string.sony_playlist_detail_description,
                    resource.description
                )
            )
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * Same overlay filling as the Resource overload, but for a playlist bean.
     */
    private fun setDetail(resource: SonyPlaylistBean) {
        try {
            binding.detailTitle.setText(resource.title)
            binding.detailInfo.setText(
                getString(
                    R.string.sony_playlist_detail_info,
                    resource.createTime
                )
            )
            binding.detailDescription.setText(
                getString(
                    R.string.sony_playlist_detail_description,
                    resource.description
                )
            )
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.iv_back) {
            remove()
        } else if (id == R.id.ll_play) {
            // Play and shuffle require a login and do nothing before the list fragment exists.
            if (isLogin()) {
                if (listFragment != null) {
                    listFragment!!.play()
                }
            }
        } else if (id == R.id.ll_shuffle_play) {
            if (isLogin()) {
                if (listFragment != null) {
                    listFragment!!.shufflePlay()
                }
            }
        } else if (id == R.id.iv_like) {
            if (isLogin()) {
                // Toggles the favorite (kind 2) for playlistId according to the current isLike;
                // isLike itself changes only in favoriteItemCallback, once the request succeeds.
                if (isLike) {
                    removeFavoriteItem(2, playlistId)
                } else {
                    addFavoriteItem(2, playlistId)
                }
            }
        } else if (id == R.id.iv_delete) {
            if (isLogin()) {
                showDeleteDialog()
            }
        } else if (id == R.id.description_layout) {
            binding.detailLayout.visibility = View.VISIBLE
        } else if (id == R.id.detail_close) {
            binding.detailLayout.visibility = View.GONE
        } else if(id == R.id.iv_menu) {
            if(listFragment == null) {
                return
            }
            // The dialog receives a placeholder album with id -1, named after the visible title
            // and with the description text as its artist.
            val album = SonyAlbumBean.Album()
            album.id = -1
            album.name = binding.tvTitle.text.toString()
            album.artist = binding.tvDescription.text.toString()
            SonyAlbumMenuDialog(requireContext()).setAlbumImageUrl(currentLoadImageUrl).setSonyAlbum(album, type).setOnDialogClickListener { isConfirm, args ->
                if (isConfirm) {
                    // One argument means insert at that position with no next-track id, passed as
                    // -1, and two arguments add a next-track id. Other sizes are ignored, and a
                    // non-numeric argument throws from toInt.
                    when (args.size) {
                        1 -> {
                            val position = args[0]!!.toInt()
                            listFragment!!.addAllSonyMusicToPlayQueue(position, -1)
                        }

                        2 -> {
                            val nextTrackId = args[1]!!.toInt()
                            val position = args[0]!!.toInt()
                            listFragment!!.addAllSonyMusicToPlayQueue(position, nextTrackId)
                        }
                    }
                }
            }.show()
        }
    }

    private fun showDeleteDialog() {
        SonyQuestionDialog(requireContext()).setTitleRes(R.string.sony_tip)
            .setContentRes(R.string.sony_delete_playlist_tip)
            .setOnDialogClickListener { isConfirm, args ->
                if (isConfirm) {
                    deletePlaylist()
                }
            }.show()
    }

    private fun deletePlaylist() {
        // Deletes the playlist identified by playlistId, passed as a string, with this fragment as
        // the first argument.
        SonyApi.getInstance(requireContext()).deletePlaylist(
            this,
            playlistId.toString(),
            object : AbsCallback<SonyBaseBean<*>?>() {
                @SuppressLint("MissingSuperCall")
                override fun onSuccess(objectSonyBaseBean: SonyBaseBean<*>?, call: Call, response: Response) {
                    // Only a non-null bean whose header code is "1" counts as success; a bean with
                    // a null header throws at the !! dereference.
                    if (objectSonyBaseBean != null && TextUtils.equals(
                            objectSonyBaseBean.header!!.code,
                            "1"
                        )
                    ) {
                        ToastUtils.toastLong(requireContext(), R.string.delete_success)
                        // Posts the integer 13 on the default EventBus before closing this screen.
                        EventBus.getDefault().post(13)
                        remove()
                    } else {
                        ToastUtils.toastLong(requireContext(), R.string.delete_fail)
                    }
                }

                @Throws(Exception::class)
                override fun convertSuccess(response: Response): SonyBaseBean<*> {
                    // The anonymous TypeToken subclass keeps the generic type so Gson can build
                    // SonyBaseBean<*> from the response body.
                    val typeToken: TypeToken<SonyBaseBean<*>> = object : TypeToken<SonyBaseBean<*>>() {

                    }
                    return Gson().fromJson(response.body!!.string(), typeToken.getType())
                }
            })
    }

    @SuppressLint("ClickableViewAccessibility", "Range")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Dims the pressed view to half opacity on ACTION_DOWN, and any other action, including
        // moves, restores it.
        if (event.action == MotionEvent.ACTION_DOWN) {
            v.setAlpha(0.5f)
        } else {
            v.setAlpha(1.0f)
        }
        // Returning false leaves the event unconsumed, so the click listener on the same view
        // still fires.
        return false
    }

    override fun favoriteItemCallback(isFavorite: Boolean, isSuccess: Boolean) {
        super.favoriteItemCallback(isFavorite, isSuccess)
        // isFavorite says whether the request was an add or a remove; a failed request leaves
        // isLike unchanged, but the button is still refreshed and a matching toast is shown.
        if (isFavorite) {
            if (isSuccess) {
                isLike = true
            }
            showToast(if (isSuccess) R.string.collect_success else R.string.collect_fail)
        } else {
            if (isSuccess) {
                isLike = false
            }
            showToast(if (isSuccess) R.string.cancel_collect_success else R.string.cancel_collect_fail)
        }
        binding.ivLike.setSelected(
            isLike
        )
    }

    override fun isFavoriteItemCallback(isFavorite: Boolean) {
        super.isFavoriteItemCallback(isFavorite)
        // Result of the check started in initPlaylist, taken as-is.
        isLike = isFavorite
        binding.ivLike.setSelected(
            isLike
        )
    }

    override fun getFM(): FragmentManager {
        // Throws if the fragment manager was never set.
        return fm!!
    }
}
