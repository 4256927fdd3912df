/*
 * Hosts a detail screen for a playlist, album, artist or podcast and sends playback requests for
 * its tracks to a device over HTTP. onCreate builds the binding and DetailVM, registers the
 * LiveData observers, then runs initView. initView calls initData, which reads the intent extras,
 * sets the type flags and calls the matching init hook for subclasses. Pages of tracks come back
 * through setTrackData into musicInfoList, which the play, shuffle and row-click handlers use.
 * Each play action becomes a GET built by Utils.toUrl(getDevice(), path), and a status of -2 in
 * the reply is shown as a toast.
 */
package com.zalnorel.neteasecloud.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.zalnorel.mylibrary.image.GlideApp
import com.zalnorel.mylibrary.musicmvp.MusicManager
import com.zalnorel.mylibrary.tool.Utils
import com.zalnorel.neteaseapi.bean.Album
import com.zalnorel.neteaseapi.bean.Artist
import com.zalnorel.neteaseapi.bean.MusicInfo
import com.zalnorel.neteaseapi.bean.Playlist
import com.zalnorel.neteaseapi.bean.Podcast
import com.zalnorel.neteasecloud.R
import com.zalnorel.neteasecloud.adapter.MusicListAdapter
import com.zalnorel.neteasecloud.adapter.NeteaseTabView2Adapter
import com.zalnorel.neteasecloud.base.NeteaseBaseAcitivity
import com.zalnorel.neteasecloud.bean.NeteaseEvent
import com.zalnorel.neteasecloud.databinding.NeteaseActivityDetailBinding
import com.selnolia.util.ImageUtils
import com.zalnorel.aurumix.util.NumberUtil
import com.zalnorel.neteasecloud.viewmodel.DetailVM
import com.zalnorel.neteasecloud.viewmodel.MyViewModelFactory
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.selnolia.evtool.ZalnorelTool
import java.util.Random
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.garrotec.tool.recycle.BaseRecyclerAdapter

/**
 * Abstract base for the detail screen: subclasses override the init hooks and
 * setSubscribePlaylistState, and feed pages of tracks in through setTrackData.
 */
abstract class NeteaseDetailActivity : NeteaseBaseAcitivity(), View.OnClickListener, View.OnTouchListener, BaseRecyclerAdapter.OnItemClickListener<MusicInfo> {

    /**
     * mPlaylist, mArtist, mPodcast and mAlbum are filled from intent extras in initData, and
     * checkType turns each one's presence into a flag; more than one may be set at the same time.
     */
    protected var mPlaylist: Playlist? = null

    protected var mArtist: Artist? = null

    protected var mPodcast: Podcast? = null

    protected var mAlbum: Album? = null

    protected lateinit var mLayoutManager: LinearLayoutManager

    lateinit var mBinding: NeteaseActivityDetailBinding
        protected set


    protected var type = 0

    protected var isUser = false

    protected var isTopList = false

    /**
     * Nothing in this class assigns it; the favor button reads it to choose between subscribe and
     * unsubscribe.
     */
    var isSubed = false
        protected set

    protected var userNickName: String? = null
    protected var musicListAdapter: MusicListAdapter? = null

    /**
     * offset and limit hold the values from the most recent setTrackData call.
     */
    protected var offset = 0
    protected lateinit var viewModel: DetailVM

    private var isArtist = false
    private var isPlaylist = false
    private var isPodcast = false
    private var isAlbum = false

    protected lateinit var tabView2Adapter: NeteaseTabView2Adapter

    /**
     * True when the last page passed to setTrackData was non-empty; a null page leaves it
     * unchanged.
     */
    protected var hasMore = false

    protected var limit = 100

    /**
     * Holds the tracks collected across pages and is handed to the adapter; the play and shuffle
     * buttons pick their starting track from it.
     */
    protected var musicInfoList = ArrayList<MusicInfo>()



    /**
     * obData runs before initView, so the observers are registered before initView reaches the
     * subclass init hooks; MusicManager attach here pairs with detach in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = NeteaseActivityDetailBinding.inflate(layoutInflater)
        viewModel = ViewModelProvider(this, MyViewModelFactory(this)).get(DetailVM::class.java)
        setContentView(mBinding.root)
        MusicManager.getInstance().attach(this)
        obData()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        MusicManager.getInstance().detach(this)
    }

    override fun initView() {
        mBinding.play.setOnClickListener(this)
        mBinding.favor.setOnClickListener(this)
        mBinding.shufflePlay.setOnClickListener(this)
        mBinding.more.setOnClickListener(this)
        mBinding.info.setOnClickListener(this)
        mBinding.play.setOnTouchListener(this)
        mBinding.favor.setOnTouchListener(this)
        mBinding.shufflePlay.setOnTouchListener(this)
        setFocus(mBinding.play)
        setFocus(mBinding.favor)
        setFocus(mBinding.shufflePlay)
        setFocus(mBinding.more)
        setFocus(mBinding.info)
        // Starts the postponed enter transition 500 ms later on the main thread, whether or not
        // any content has loaded by then.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(500)
            withContext(Dispatchers.Main) { startPostponedEnterTransition() }
        }
        // Must run before getPlayCount, because the type flags it reads are set by checkType
        // inside initData.
        initData()
        val playCount = getPlayCount()
        // For example, a playlist with playCount 0 hides the count view, while 1200 shows whatever
        // NumberUtil formats for it.
        if (playCount > 0) {
            mBinding.playCount.visibility = View.VISIBLE
            mBinding.playCount.setText(NumberUtil.getAudioPlayCount(this, playCount))
        } else {
            mBinding.playCount.visibility = View.GONE
        }
    }

    /**
     * Adds stopFocusVertical to the base focus setup, so each header button keeps focus on D-pad
     * up and down.
     */
    override fun setFocus(view: View?) {
        super.setFocus(view)

        view?.let {
            stopFocusVertical(it)
        }
    }

    /**
     * Checks album first, then playlist, then podcast. An album always gives 0, and so does an
     * artist or a screen with no source.
     */
    private fun getPlayCount(): Long {
        if (isAlbum) {
            return 0
        } else if (isPlaylist) {
            return mPlaylist!!.playCount
        } else if (isPodcast) {
            return mPodcast!!.playCount
        } else if (isArtist) {
        }
        return 0
    }

    open fun obData() {
        viewModel.isSub.observe(this) { isSubscribe: Boolean -> setSubscribePlaylistState(isSubscribe)}
        // The progress bar is visible only when the value is exactly 1; null or any other number
        // hides it.
        viewModel.loading.observe(this) { integer: Int? ->
            lifecycleScope.launch {
                mBinding.progressBar.visibility = if(integer == null || integer != 1) View.GONE else View.VISIBLE
            }
        }

    }

    /**
     * offset 0 replaces the list, and any other offset appends to it. For example, 20 rows at
     * offset 0 leave 20, and then 20 more at offset 100 make 40. An empty page shows noData only
     * at offset 0, and null data changes nothing but the stored limit and offset. musicListAdapter
     * must be set before the first non-empty page arrives.
     */
    fun setTrackData(data: List<MusicInfo>?, limit: Int, offset: Int) {
        mBinding.trackList.setLoadingMore(false)
        this.limit = limit
        this.offset = offset
        if (data != null) {
            hasMore = data.isNotEmpty()
            if (data.isNotEmpty()) {
                mBinding.noData.visibility = View.GONE
                if (offset == 0) {
                    if (musicInfoList.isNotEmpty()) musicInfoList.clear()
                    musicInfoList.addAll(data)
                } else {
                    musicInfoList.addAll(data)
                }
                musicListAdapter!!.setList(musicInfoList)
            } else {
                if (offset == 0) {
                    mBinding.noData.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun checkType(){
        isAlbum = mAlbum != null
        isArtist = mArtist != null
        isPlaylist = mPlaylist != null
        isPodcast = mPodcast != null
    }

    /**
     * The hooks run in the order playlist, album, artist, podcast, once for each extra that is
     * present.
     */
    private fun initData() {
        val intent = intent
        mPlaylist = intent.getSerializableExtra("playlist") as Playlist?
        mArtist = intent.getSerializableExtra("artist") as Artist?
        mPodcast = intent.getSerializableExtra("podcast") as Podcast?
        mAlbum = intent.getSerializableExtra("album") as Album?
        checkType()
        if (isPlaylist){
            initPlaylist()
        }
        if (isAlbum) {
            initAlbum()
        }
        if (isArtist) {
            initArtist()
        }
        if (isPodcast) {
            initPodcast()
        }
    }

    open fun initPlaylist() {

    }

    open fun initAlbum() {

    }

    open fun initArtist() {
    }

    open fun initPodcast() {

    }

    /**
     * Loads the same URL twice: once plain into the cover with a placeholder, and once blurred
     * with a cross-fade into the background.
     */
    fun initCover(url: String) {
        GlideApp.with(this)
            .load(url)
            .placeholder(R.drawable.wyy_img_placeholder)
            .into(mBinding.albumCover)
        GlideApp.with(this)
            .load(url)
            .transform(BlurTransformation(15, 50))
            .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
            .into(mBinding.albumBg)
    }

    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.back) {
            finish()
        } else if (id == R.id.play) {
            // A podcast never reaches the track list; play is sent as an event and handled
            // elsewhere.
            if (isPodcast){
                EventBus.getDefault().post(NeteaseEvent("playPodcastVoice"))
                return
            }
            // checkMusic returns null unless a playlist or album is set, so when it is non-null
            // and this is not an album, mPlaylist is non-null.
            val musicInfo = checkMusic(0)
            if (musicInfo != null) {
                val songId = musicInfo.id
                val plLevel = musicInfo.plLevel
                if (isAlbum) {
                    val albumId = mAlbum!!.id
                    playNeteaseAlbumTracks(albumId, songId, plLevel, false, 3)
                }else{
                    val playlistId = mPlaylist!!.id
                    playNeteasePlaylistTracks(playlistId, songId, plLevel, false, 3)
                }
            } else {
                toast(getString(R.string.netease_msg_not_play))
            }
        } else if (id == R.id.favor) {
            // The playlist and podcast blocks are independent, so if both extras were present,
            // both subscription calls would run.
            if (isPlaylist){
                if (isSubed) {
                    viewModel.unSubscribePlaylist(mPlaylist!!.id)
                } else {
                    viewModel.subscribePlaylist(mPlaylist!!.id)
                }
            }
            if (isPodcast){
                if (isSubed) {
                    viewModel.unSubscribePodcast(mPodcast!!.id)
                } else {
                    viewModel.subscribePodcast(mPodcast!!.id)
                }
            }
        } else if (id == R.id.shuffle_play) {
            // Only the starting track is random: the index falls in [0, size), and isShufflePlay
            // is still sent as false. With neither album nor playlist set, it only shows the
            // toast.
            if (musicInfoList.isNotEmpty()) {
                val i = Random().nextInt(musicInfoList.size)
                val songId = musicInfoList[i].id
                val plLevel = musicInfoList[i].plLevel
                if (isAlbum) {
                    playNeteaseAlbumTracks(mAlbum!!.id, songId, plLevel, false, 3)
                } else if (isPlaylist) {
                    val playlistId = mPlaylist!!.id
                    playNeteasePlaylistTracks(playlistId, songId, plLevel, false, 3)
                } else {
                    toast(getString(R.string.netease_msg_not_play))
                }
            } else {
                toast(getString(R.string.netease_msg_not_play))
            }
        }
    }

    /**
     * Album requests use playType=2 and playlist requests use playType=1; the other query values
     * are interpolated straight into the path.
     */
    private fun playNeteaseAlbumTracks(
        albumId: String,
        songId: String,
        plLevel: String,
        isShufflePlay: Boolean,
        playMode: Int
    ) {
        val path = "/SelnoliaMusicControl/v2/playNeteaseCloudMusicList?playType=2&listId=$albumId&songId=$songId&plLevel=$plLevel&isShufflePlay=$isShufflePlay&isOpenDetail=true&playMode=$playMode"
        OkGo.get<String>(Utils.toUrl(getDevice(), path))
            .execute(object : StringCallback() {
                // Only a reply with status -2 reaches the user, as its message; other statuses are
                // ignored, and unparsable bodies are only printed.
                override fun onSuccess(body: String, call: Call, response: Response) {
                    try {
                        val result = JSONObject(body)
                        val status = result.getInt("status")
                        if (status == -2) {
                            val message = result.getString("message")
                            toast(message)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Same request and reply handling as playNeteaseAlbumTracks, except playType=1 and the path is
     * built by concatenation.
     */
    private fun playNeteasePlaylistTracks(
        playlistId: String,
        songId: String,
        plLevel: String,
        isShufflePlay: Boolean,
        playMode: Int
    ) {
        val path = ("/SelnoliaMusicControl/v2/playNeteaseCloudMusicList?playType=1"
                + "&listId=" + playlistId
                + "&songId=" + songId
                + "&plLevel=" + plLevel
                + "&isShufflePlay=" + isShufflePlay
                + "&isOpenDetail=true"
                + "&playMode=" + playMode)
        OkGo.get<String>(Utils.toUrl(getDevice(), path))
            .execute(object : StringCallback() {
                override fun onSuccess(body: String, call: Call, response: Response) {
                    try {
                        val result = JSONObject(body)
                        val status = result.getInt("status")
                        if (status == -2) {
                            val message = result.getString("message")
                            toast(message)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Returns item i whenever the list is non-empty and the screen is a playlist or album; index i
     * itself is not range-checked, and the only caller passes 0.
     */
    private fun checkMusic(i: Int): MusicInfo? {
        if (isPlaylist && musicInfoList.size > 0) return musicInfoList[i]
        if (isAlbum && musicInfoList.size > 0) return musicInfoList[i]
        return null
    }

    /**
     * Returns the id of the first source found in the order playlist, artist, album, podcast; the
     * podcast id is converted to a string, and with no source it returns an empty string.
     */
    private fun checkListId(): String {
        if (isPlaylist)return mPlaylist!!.id
        if (isArtist) return mArtist!!.id
        if (isAlbum) return mAlbum!!.id
        if (isPodcast) return mPodcast!!.id.toString()
        return ""
    }

    /**
     * Dims a pressed header button to 0.6 alpha on ACTION_DOWN and restores it on ACTION_UP;
     * returning false lets the click still reach onClick.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (v.id == R.id.play) {
                mBinding.play.alpha = 0.6f
            } else if (v.id == R.id.favor) {
                mBinding.favor.alpha = 0.6f
            } else if (v.id == R.id.shufflePlay) {
                mBinding.shufflePlay.alpha = 0.6f
            }
        } else if (event.action == MotionEvent.ACTION_UP) {
            if (v.id == R.id.play) {
                mBinding.play.alpha = 1.0f
            } else if (v.id == R.id.favor) {
                mBinding.favor.alpha = 1.0f
            } else if (v.id == R.id.shufflePlay) {
                mBinding.shufflePlay.alpha = 1.0f
            }
        }
        return false
    }

    /**
     * Tracks that can't play get one of three messages: songFee 4 gives the digital-album message,
     * VIP-playable gives the VIP message, and anything else gives the generic one. Playable rows
     * send playMode -1, where the header buttons send 3.
     */
    override fun onItemClick(v: View, list: List<MusicInfo>, position: Int) {
        val info = list[position]
        if (!info.isCanPlay) {
            if (info.songFee == 4) {
                ZalnorelTool.toast(this, getString(R.string.no_pay_digital_album))
            } else if (info.isCanVipPlay) {
                ZalnorelTool.toast(
                    this, getString(R.string.netease_vip_canplay)
                )
            } else {
                toast(getString(R.string.netease_msg_not_play))
            }
        } else {
            val songId = info.id
            val plLevel = info.plLevel
            if (isAlbum) {
                val albumId = mAlbum!!.id
                playNeteaseAlbumTracks(albumId, songId, plLevel, false, -1)
            }else if (isPlaylist) {
                val playlistId = mPlaylist!!.id
                playNeteasePlaylistTracks(playlistId, songId, plLevel, false, -1)
            } else {
                toast(getString(R.string.netease_msg_not_play))
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Hook called with each isSub value from the view model; the base version does nothing.
     */
    open fun setSubscribePlaylistState(isSubscribe: Boolean) {
    }

    // Swallows D-pad up/down so focus does not leave the view vertically
    fun stopFocusVertical(v: View) {
        // Returns true only for D-pad up and down; every other key returns false and is handled as
        // usual.
        v.setOnKeyListener { view, keyCode, keyEvent ->
            (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
        }
    }

}
