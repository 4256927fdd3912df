/*
 * Runs as a foreground Android service that mirrors the connected device's playback in a
 * media-style notification and turns taps on that notification into player commands. onCreate
 * resets MusicManager for the current device, attaches this service to it and shows notification
 * id 1. Each MusicState given to onStateChanged is reduced, under a mutex and on the IO
 * dispatcher, to a title, album, art, button flags and volume data. These are compared with the
 * cached MediaStyleMusicState, and notification 1 is posted again only when something differs.
 * onStartCommand maps the intent action to a SongAction, and favorite sends a service-specific
 * favour request before updating MusicManager.
 */
package com.selnolia.control.phone.mediastylenotification

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.bumptech.glide.Glide
import com.zalnorel.mylibrary.appbase.App
import com.zalnorel.mylibrary.bean.ZcpDevice
import com.zalnorel.mylibrary.bean.rb.FavorBean
import com.zalnorel.mylibrary.bean.rb.RBHomeListDetailBean
import com.zalnorel.mylibrary.musicbean.MusicState
import com.zalnorel.mylibrary.musicbean.WebMusicType
import com.zalnorel.mylibrary.musicmvp.MusicManager
import com.zalnorel.mylibrary.musicmvp.MusicView
import com.zalnorel.mylibrary.tool.Utils
import com.zalnorel.spreakerapi.selnolia.SelnoliaApi
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.selnolia.calmradioapi.api.CalmRadioApi
import com.selnolia.calmradioapi.bean.CalmRadioBaseBean
import com.selnolia.control.phone.R
import com.zalnorel.mylibrary.remotemvp.ControlPresenter
import com.selnolia.kkboxapi.api.KKBoxDeviceApi
import com.selnolia.kkboxapi.bean.BoxDeviceBase
import com.selnolia.lautfm.net.LAutFmApiUtils
import com.selnolia.lautfm.net.RequestCallback
import com.selnolia.sonymusiclibrary.api.SonyDeviceApi
import com.selnolia.sonymusiclibrary.utils.SPUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import retrofit2.Callback

class MediaPlayerService : Service() {

    /**
     * Caches what the notification last showed and keeps the newest raw MusicState, which the skip
     * check in Next and favorite read back.
     */
    private var musicState = MediaStyleMusicState()
    /**
     * Stays true for one second after a play/pause tap; during that window incoming states do not
     * overwrite musicState.isPlaying, so the locally toggled icon is not undone by a state sent
     * before the device reacted.
     */
    private var isClickPlay = false

    override fun onCreate() {
        super.onCreate()
        // The device getter falls back to the saved device when the App has none, so MusicManager
        // is reset even on a fresh process.
        MusicManager.reset(device)
        MusicManager.getInstance().attach(this)
        // Has to be set before any updateMusicState call, because the lateinit field throws when
        // read unset.
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Uses id 1, the same id that updateMusicState notifies and onDestroy cancels, so each
        // later update replaces this first notification.
        startForeground(1, NotificationUtil.notificationMediaPlayer(this))
    }

    private lateinit var notificationManager: NotificationManager

        override fun onBind(intent: Intent?): IBinder? {
            return null
        }
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val types = SongAction.entries
        // The action has to be the decimal ordinal of a SongAction, for example "2" selects
        // entries[2]; a null intent or action selects Nothing and falls into the empty else
        // branch.
        val type = types[(intent?.action?.toInt() ?: SongAction.Nothing.ordinal)]
        when (type) {
            SongAction.Pause -> {
                // Pause and Resume behave alike: playOrPause toggles on the device, and the local
                // flag is flipped straight away so the button changes before any state arrives.
                isClickPlay = true
                MusicManager.getAsync().playOrPause()
                musicState.isPlaying = !musicState.isPlaying
                updateMusicState()
                // Clears the guard 1000 ms later on the main looper; from then on states from the
                // device decide isPlaying again.
                Handler(Looper.getMainLooper()).postDelayed({
                    isClickPlay = false
                }, 1000)
            }

            SongAction.Resume -> {
                isClickPlay = true
                MusicManager.getAsync().playOrPause()
                musicState.isPlaying = !musicState.isPlaying
                updateMusicState()
                Handler(Looper.getMainLooper()).postDelayed({
                    isClickPlay = false
                }, 1000)
            }

            SongAction.Next -> {
                musicState.musicState?.playingMusic?.let {
                    try {
                        val amazonMusicMsg = it.amazonMusicMsg
                        // Skip is withheld only when the Amazon message has an idX containing
                        // "skip-limit" and a type of "info"; with type "info" and idX
                        // "track-skip-limit" nothing is sent, while any other message or none
                        // sends next. A thrown error is swallowed and sends nothing.
                        if (amazonMusicMsg == null || (!amazonMusicMsg.idX.contains("skip-limit") || amazonMusicMsg.type != "info")) {
                            MusicManager.getAsync().next()
                        }
                    } catch (_: Throwable) {
                    }
                } ?: let {
                    // Without a playingMusic there is nothing to check, so next is always sent.
                    MusicManager.getAsync().next()
                }
            }

            SongAction.Previous -> {
                MusicManager.getAsync().last()
            }

            // Volume is changed through a remote-control key sent to the current device by a new
            // ControlPresenter on each tap.
            SongAction.AddVolume -> ControlPresenter(device).controlKey("VolumeUp")
            SongAction.ReduceVolume -> ControlPresenter(device).controlKey("VolumeDown")
            SongAction.Collected -> favorite(this)
            else -> {

            }
        }
        // After the process is killed the service is not restarted with a null intent.
        return START_NOT_STICKY
    }

    private fun updateMusicState() {
        // Builds the notification from the whole cached musicState, so each field has to be
        // updated before this call.
        val notification = NotificationUtil.notificationMediaPlayer(this, musicState)
        notificationManager.notify(1, notification)
    }

    /**
     * Runs on Main with its own Job, so onDestroy can cancel every pending state job at once.
     */
    private val handleDataScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())

    /**
     * Lets only one state be built at a time, so the musicState fields are never written by two
     * jobs together.
     */
    private val stateMutex = Mutex()

    private val gson by lazy {
        Gson()
    }

    @MusicView
    fun onStateChanged(state: MusicState) {
        // The newest state is stored before the lock is taken; the identity check inside the lock
        // compares against it to drop states that have been replaced.
        musicState.musicState = state
        // UNDISPATCHED runs the body in the caller up to its first suspension, so jobs reach the
        // lock in the order states arrive and not in dispatch order.
        handleDataScope.launch(start = CoroutineStart.UNDISPATCHED) { stateMutex.withLock {
            // A state that a newer one replaced while it waited for the lock is skipped, so slow
            // states do not queue up behind each other.
            if (musicState.musicState !== state) return@withLock
            withContext(Dispatchers.IO) {
            try {
                var title = ""
                var artist = ""
                var album = ""
                // The default album image, used whenever no other source is found below.
                var albumArt: Any? = R.drawable.img_album_bg
                val zalnoRelPlayInfo = state.zalnoRelPlayInfo
                val zcpPlayType: Int? = zalnoRelPlayInfo?.playTypeX
                var canShowSeekBar = state.zalnoRelPlayInfo?.isIsCanShowSeekBar ?: false
                val canChangePlayStatus = state.zalnoRelPlayInfo?.isIsCanChangePlayStatus ?: false
                val canNextPlay = state.zalnoRelPlayInfo?.isIsCanNextPlay ?: false
                // Previous is switched off for RP stations even when the play info allows it.
                val canLastPlay = (state.zalnoRelPlayInfo?.isIsCanLastPlay ?: false) &&
                        !WebMusicType.isRPStation(state.playingMusic?.sourceType ?: 0)
                var showDuration = state.zalnoRelPlayInfo?.isIShowDuration ?: false
                var showCurrentPosition = state.zalnoRelPlayInfo?.isIShowCurrentPosition ?: false
                // The favourite button is only offered in VU mode or for play type 5
                val showFavorite = when (state.playingMusic?.type) {
                    // For music types 2, 3 and 4 the source decides: RB and KKBox always, Netease,
                    // SoundCloud, LautFm and Spreaker by state.isHasFavor, CalmRadio only when
                    // calmVip is above 0, Sony yes, and any other source no. Other types, and a
                    // null playingMusic, give true before the mode check.
                    2, 3, 4 -> {
                        val music = state.playingMusic
                        if (WebMusicType.isRBStation(music.sourceType)) true else
                            if (WebMusicType.isNeteaseCloudMusic(music.sourceType) ||
                                WebMusicType.isSoundCloudMusic(music.sourceType) ||
                                WebMusicType.isLautFmStation(music.sourceType) ||
                                WebMusicType.isSpreaker(music.sourceType)) {
                                state.isHasFavor
                            } else {
                                if (WebMusicType.isCalmRadio(music.sourceType)) {
                                    music.calmVip > 0
                                } else if (WebMusicType.isKKBoxMusic(music.sourceType)) {
                                    true
                                } else WebMusicType.isSonyMusic(music.sourceType)
                            }
                    }
                    else -> true
                }.takeIf { zalnoRelPlayInfo?.isIsVuMode == true || zcpPlayType == 5 } ?: false

                zalnoRelPlayInfo?.let {
                    // In VU mode the song and artist from the audio info are used when the song
                    // name is set, and otherwise the subtitle is used as the title; returning Unit
                    // keeps the fallback run below from running.
                    if (it.isIsVuMode) {
                        it.zalnoRelPlayAudioInfo?.takeIf { audioInfo -> !audioInfo.songName.isNullOrEmpty() }?.let { audioInfo ->
                            title = audioInfo.songName
                            album = audioInfo.artistName
                        } ?: run {
                            title = it.playTypeSubtitle
                        }
                        // An icon path is made absolute, and a null icon keeps the default art.
                        albumArt = toUrlOrSelf(it.icon) ?: albumArt
                        return@let Unit
                    }
                    if (zcpPlayType == 5) {
                        // Returning null here makes the elvis run below take over. Play type 5
                        // therefore takes its title, album and art from playingMusic, not from
                        // zalnoRelPlayInfo.
                        return@let null
                    }
                    // Any other play type prefers the audio info and falls back to the subtitle
                    // for the title, while the album keeps its empty value.
                    title = it.zalnoRelPlayAudioInfo?.songName ?: it.playTypeSubtitle
                    album = it.zalnoRelPlayAudioInfo?.artistName ?: album
                    // An icon wins when present; with no icon, play type 4 reads the Bluetooth
                    // input info and every other type uses the generic track image.
                    albumArt = when {
                        !it.icon.isNullOrEmpty() -> {
                            toUrlOrSelf(it.icon)
                        }
                        zcpPlayType != 4 -> {
                            R.drawable.img_track_bg
                        }
                        else -> {
                            // With no connected Bluetooth name the title becomes a no-device tip.
                            // When connected but with no audio title, the device name becomes the
                            // title and the artist fills both album and artist. Otherwise the
                            // audio title and artist are shown.
                            it.zalnoRelBtInInfo?.let { btInInfo ->
                                if (btInInfo.connectBTName.isNullOrEmpty()) {
                                    title = getString(R.string.no_device_connect_tip)
                                    album = btInInfo.localBtName
                                } else {
                                    if (btInInfo.audioTitle.isNullOrEmpty()) {
                                        title = btInInfo.connectBTName
                                        album = btInInfo.audioArtist
                                        artist = btInInfo.audioArtist
                                    } else {
                                        title = btInInfo.audioTitle
                                        album = btInInfo.audioArtist
                                    }
                                }
                                R.drawable.input_ic_blue
                            } ?: R.drawable.img_track_bg
                        }
                    }
                    // A non-null result here keeps the fallback run from replacing what this block
                    // set.
                    Unit
                } ?: run {
                    // Reached when zalnoRelPlayInfo is null or the play type is 5; a music with an
                    // empty title shows a no-info tip.
                    state.playingMusic?.let {
                        title = it.title.ifEmpty { getString(R.string.no_play_info_tips) }
                        album = it.artist ?: ""
                        val icon = it.albumArt ?: ""
                        // With no art string, an id and type map is stored, and later becomes an
                        // image URL on the device.
                        albumArt = if (icon.isEmpty()) {
                            mapOf(
                                "id" to it.id,
                                "type" to it.type
                            )
                        } else icon
                    }
                }

                // Source type 51 hides the seek bar, position and duration whatever the play info
                // says.
                if (state.playingMusic?.sourceType == 51) {
                    canShowSeekBar = false
                    showCurrentPosition = false
                    showDuration = false
                }

                // Kept as a map so the change check compares the volume values by content against
                // the cached map.
                val volumeDataMap = mapOf<Any, Any>(
                    "isVolumeEnable" to state.volumeData.isVolumeEnable,
                    "display" to state.volumeData.display,
                    "maxVolume" to state.volumeData.maxVolume,
                    "mMargin" to state.volumeData.mMargin,
                    "currenttVolume" to state.volumeData.currenttVolume,
                )

                // Each derived value is compared with the cache; if all match, nothing is rebuilt
                // and the notification is not posted again.
                if (musicState.duration != state.duration ||
                    musicState.title != title ||
                    musicState.artist != artist ||
                    musicState.album != album ||
                    musicState.albumArtObj != albumArt ||
                    musicState.canShowSeekBar != canShowSeekBar ||
                    musicState.canChangePlayStatus != canChangePlayStatus ||
                    musicState.canLastPlay != canLastPlay ||
                    musicState.canNextPlay != canNextPlay ||
                    musicState.showDuration != showDuration ||
                    musicState.showCurrentPosition != showCurrentPosition ||
                    musicState.volumeDataMap != volumeDataMap ||
                    musicState.isPlaying != state.zalnoRelPlayInfo?.isPlaying ?: false ||
                    musicState.showFavorite != showFavorite ||
                    musicState.isFavored != state.playingMusic?.isFavor ?: false
                ) {
                    musicState.duration = state.duration
                    musicState.title = title
                    musicState.artist = artist
                    musicState.album = album
                    musicState.canShowSeekBar = canShowSeekBar
                    musicState.canChangePlayStatus = canChangePlayStatus
                    musicState.canLastPlay = canLastPlay
                    musicState.canNextPlay = canNextPlay
                    musicState.showDuration = showDuration
                    musicState.showCurrentPosition = showCurrentPosition
                    musicState.showFavorite = showFavorite
                    musicState.isFavored = state.playingMusic?.isFavor ?: false
                    musicState.volumeDataMap = volumeDataMap
                    // During the click window the optimistic isPlaying set by onStartCommand is
                    // kept.
                    if (!isClickPlay) {
                        musicState.isPlaying = state.zalnoRelPlayInfo?.isPlaying ?: false
                    }

                    //数据发生变化,刷新图片
                    if (albumArt != musicState.albumArtObj) {
                        // albumArtObj is stored here, so the bitmap is fetched again only when
                        // the art source changes or the last device image failed, not on every state.
                        musicState.albumArtObj = albumArt
                        // The art is loaded from the kind of value chosen: a map becomes a device
                        // image URL, an Int is a local drawable, and anything else is given to
                        // Glide as it stands. The blocking get() is done here because this code
                        // runs on the IO dispatcher.
                        val bitmap = when (albumArt) {
                            is Map<*, *> -> {
                                val albumArtObj = albumArt as Map<*, *>
                                // For id 12 and type 3 this gives
                                // "/SelnoliaMusicControl/v2/getImage?id=12&musicType=3&type=4&target=16".
                                val apiUrl = String.format("/SelnoliaMusicControl/v2/getImage?id=%s&musicType=%s&type=%s&target=%s",
                                        albumArtObj["id"], albumArtObj["type"], 4, 16)
                                // With no device known, imgUrl is null and Glide loads the default
                                // drawable.
                                val imgUrl = device?.let { String.format("http://%s:%s%s", it.host, it.port, apiUrl) }
                                runCatching {
                                    Glide.with(this@MediaPlayerService)
                                            .asBitmap()
                                            .load(imgUrl ?: R.drawable.img_album_bg)
                                            .submit()
                                            .get()
                                }.getOrElse {
                                    musicState.albumArtObj = null
                                    BitmapFactory.decodeResource(resources, R.drawable.img_album_bg)
                                }
                            }

                            is Int -> {
                                BitmapFactory.decodeResource(resources, albumArt as Int)
                            }
                            else -> {
                                // The fallback bitmap is decoded before the load runs, and it is
                                // used only if the load fails.
                                runCatching {
                                    Glide.with(this@MediaPlayerService)
                                            .asBitmap()
                                            .load(albumArt)
                                            .submit()
                                            .get()
                                }.getOrDefault(BitmapFactory.decodeResource(resources, R.drawable.img_album_bg))
                            }
                        }
                        // The bitmap is replaced only when the art source changed; otherwise the
                        // previous bitmap stays in the cache.
                        bitmap?.let { b ->
                            musicState.albumArtBitmap = b.conversionMediaBitmap(this@MediaPlayerService)
                        }
                    }
                    // Posting goes back to Main, which is also where onStartCommand calls
                    // updateMusicState.
                    withContext(Dispatchers.Main) {
                        updateMusicState()
                    }
                }
            } catch (e: Throwable) {
                // Any error while building is logged and the state is dropped; the next state is
                // compared against whatever fields were already written.
                Log.e("notification_media_style_music","onStateChanged: ${e}")
            }
        } } }
    }

    private fun toUrlOrSelf(url: String?): String? {
        // Strings starting with "http", which includes "https", are returned as they are; other
        // paths are joined to the device address by Utils.toUrl, and null stays null.
        return url?.let { if (!it.startsWith("http")) Utils.toUrl(device, it) else it }
    }

    /**
     * The device is read again on each access, taken from the App first and from saved preferences
     * second.
     */
    private val device: ZcpDevice?
        get() {
            val app = application as App
            val device = app.device
            return device ?: com.zalnorel.mylibrary.utils.SPUtil.getDevice(this)
        }

    private fun favorite(context: Context) {
        // Does nothing unless the notification is currently offering the favourite button.
        if (!musicState.showFavorite) {
            return
        }
        // Uses playingTrack before playingMusic, and returns when neither is set.
        val music = musicState.musicState?.playingTrack ?: musicState.musicState?.playingMusic ?: return
        // Only these type codes get a service-specific request; for other types only
        // MusicManager.favor is called. Every request sends the toggled value, !isFavor.
        if (music.type == 4369 || music.type == 4354 || music.type == 4625 || music.type == 4610
                || music.type == 3) {
            if (WebMusicType.isRBStation(music.sourceType)) {
                // For stationId 7 that is not favoured, this gives
                // "/SelnoliaMusicControl/v2/favorRBStation?id=7&favor=true".
                val url = String.format("/SelnoliaMusicControl/v2/favorRBStation?id=%s&favor=%s", music.stationId, !music.isFavor)
                OkGo.get<String>(Utils.toUrl(device, url)).execute(object : StringCallback() {
                    override fun onSuccess(s: String, call: Call, response: Response) {
                        // The reply is parsed into a FavorBean, and any station it carries is
                        // posted on EventBus for subscribers.
                        val favorBean: FavorBean = Gson().fromJson(s, FavorBean::class.java)
                        val dataRadioStation: RBHomeListDetailBean.DataRadioStation? = favorBean.dataRadioStation
                        dataRadioStation?.let { EventBus.getDefault().post(it) }
                    }

                    override fun onError(call: Call, response: Response, e: Exception) {
                        super.onError(call, response, e)
                    }
                })
                // The RB, Netease and SoundCloud branches return here, so MusicManager.favor is
                // not called for them.
                return
            } else if (WebMusicType.isNeteaseCloudMusic(music.sourceType)) {
                val url = String.format("/SelnoliaMusicControl/v2/favorNeteaseCloudSong?neteaseSongId=%s&favor=%s", music.neteaseSongId, !music.isFavor)
                // Sent without a callback, so the result is not read.
                OkGo.get<Any?>(Utils.toUrl(device, url)).execute(null)
                return
            } else if (WebMusicType.isSoundCloudMusic(music.sourceType)) {
                val url = String.format("/SelnoliaMusicControl/v2/favorMusicServiceMusic?tag=soundcloud&songId=%s&favor=%s", music.soundCloudMusicId, !music.isFavor)
                OkGo.get<Any?>(Utils.toUrl(device, url)).execute(null)
                return
            } else if (WebMusicType.isCalmRadio(music.sourceType)) {
                // This branch and the ones after it, up to Aurumix, go on to MusicManager.favor
                // once the request is queued.
                val call = CalmRadioApi.getInstance(context).favorMusicServiceMusic(music.calmRadioChannelId,!music.isFavor)
                call.enqueue(object : Callback<CalmRadioBaseBean>{
                    override fun onResponse(call: retrofit2.Call<CalmRadioBaseBean>, response: retrofit2.Response<CalmRadioBaseBean>) {

                    }

                    override fun onFailure(call: retrofit2.Call<CalmRadioBaseBean>, t: Throwable) {

                    }

                })
            } else if (WebMusicType.isKKBoxMusic(music.sourceType)) {
                val call = KKBoxDeviceApi.getInstance(context).favorMusicServiceMusic(music.kkBoxMusicId,!music.isFavor)
                call.enqueue(object : Callback<BoxDeviceBase>{
                    override fun onResponse(call: retrofit2.Call<BoxDeviceBase>, response: retrofit2.Response<BoxDeviceBase>) {

                    }

                    override fun onFailure(call: retrofit2.Call<BoxDeviceBase>, t: Throwable) {

                    }

                })
            } else if (WebMusicType.isSonyMusic(music.sourceType)) {
                // When no one is logged in, the method returns before both the Sony request and
                // MusicManager.favor.
                if (!SPUtil.isLogin(context)) return
                SonyDeviceApi.getInstance(context).sonyFavoriteItemOrCancelSync(music.sonyMusicId, !music.isFavor, null)
            } else if (WebMusicType.isLautFmStation(music.sourceType)) {
                val lautFmPath = music.path
                val fmName = music.fmName
                // A LautFm station with no path or name is skipped entirely, with no MusicManager
                // call either.
                if (TextUtils.isEmpty(lautFmPath) || TextUtils.isEmpty(fmName)) {
                    return
                }

                // Only the path and station name are passed here; unlike the other branches, no
                // favour flag is sent.
                LAutFmApiUtils.getInstance().getLAutFmFavoriteOrCancel(lautFmPath, fmName, object : RequestCallback<String?> {
                    override fun onSuccess(data: String?) {}

                    override fun onError(msg: String?) {}
                })
            } else if (WebMusicType.isSpreaker(music.sourceType)) {
                SelnoliaApi.setEpisodeLikeStateAsync(music.spreakerEpisodeId, !music.isFavor)
            } else if (WebMusicType.isHotMixMusic(music.sourceType)) {
                OkGo.get<String>(Utils.toUrl(device, "/SelnoliaMusicControl/v2/favoriteHotMixRadio?id=${music.id}&isFavorite=${!music.isFavor}")).execute(object : StringCallback(){
                    override fun onSuccess(s: String, call: Call, response: Response) {

                    }
                })
            } else if (WebMusicType.isBBCMusic(music.sourceType)) {
                OkGo.get<String>(Utils.toUrl(device, "/SelnoliaMusicControl/v2/favoriteBBCRadio?id=${music.id}&isFavorite=${!music.isFavor}")).execute(object : StringCallback(){
                    override fun onSuccess(s: String, call: Call, response: Response) {

                    }
                })
            } else if (WebMusicType.isAurumixMusic(music.sourceType)) {
                OkGo.get<String>(Utils.toUrl(device, "/SelnoliaMusicControl/v2/favoriteAurumixSong?songId=${music.aurumixSongId}&isFavorite=${!music.isFavor}")).execute(object : StringCallback(){
                    override fun onSuccess(s: String, call: Call, response: Response) {

                    }
                })
            } else {
                // A source that is not listed is not favoured at all.
                return
            }
        }
        // Sends the toggled favour state for the same music object through MusicManager.
        MusicManager.getAsync().favor(music, !music.isFavor)
    }

    override fun onDestroy() {
        // STOP_FOREGROUND_REMOVE exists only from API 24, so older versions rely on the cancel
        // that follows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE)
        }
        // Removes notification 1 on every version, including any update posted after
        // startForeground.
        notificationManager.cancel(1)
        super.onDestroy()
        // Stops any state job still waiting on the mutex or loading art, so none of them posts to
        // the notification after destroy.
        handleDataScope.cancel()
        MusicManager.getInstance().detach(this)
    }
}
