/*
 * Routes a click on an online catalogue entry to the matching screen or player. init must run
 * before any other call because the context is lateinit. Each navigation method chooses its path
 * by OrientationUtil.getOrientation(). When it is true, an activity is started with intent extras.
 * When it is false, a fragment carrying the same keys in a Bundle is passed to fragmentListener,
 * and nothing happens if that listener is null.
 */
package com.selnolia.control.phone.module.allsearch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zalnorel.mylibrary.bean.OnlineRootBean
import com.zalnorel.mylibrary.utils.AirAbleOnlinePlayTool
import com.zalnorel.mylibrary.utils.OnlineUtils
import com.selnolia.control.phone.R
import com.selnolia.control.phone.online.activity.OnlineAlbumActivity
import com.selnolia.control.phone.online.activity.OnlineArtistActivity
import com.selnolia.control.phone.online.activity.OnlineDirectoryActivity
import com.selnolia.control.phone.online.fragment.OnlineAlbumFragment
import com.selnolia.control.phone.online.fragment.OnlineArtistFragment
import com.selnolia.control.phone.online.fragment.OnlineDirectoryFragment
import com.zalnorel.mylibrary.tool.OrientationUtil
import com.selnolia.control.phone.tool.ThreadPoolFactory
import com.selnolia.control.phone.tool.ToastUtil
import java.lang.ref.WeakReference

object HandleClick {
    /**
     * Held weakly so this process-wide object does not keep an Activity alive. Reading it before
     * init throws UninitializedPropertyAccessException.
     */
    private lateinit var context: WeakReference<Context>

    fun init(context: Context): HandleClick {
        this.context = WeakReference(context)
        // Returning this allows chaining, as in HandleClick.init(ctx).onAirableItemClick(...).
        return this
    }

    /**
     * Flags are tested in a fixed order, and the first match wins. A directory that is also an
     * album takes the directory branch. Track-list directories open the album screen with isTrack
     * true. Other directories open the directory screen with label "into". Entries that match no
     * flag are ignored.
     */
    fun onAirableItemClick(
        entriesBean: OnlineRootBean.ContentBean.EntriesBean,
        fragmentListener: OnFragmentListener?,
        childListener: OnFragmentListener?
    ) {
        if (entriesBean.isDirectory) {
            if (entriesBean.isTrackList) {
                startOnlineAlbumActivity(
                    entriesBean.isAlbum, entriesBean.url,
                    OnlineUtils.findDirectoryImage(entriesBean.images, 500, true),
                    true,fragmentListener,childListener
                )
            } else {
                val url = entriesBean.url
                if (OrientationUtil.getOrientation()) {
                    val intent =
                        Intent(context.get(), OnlineDirectoryActivity::class.java)
                    intent.putExtra("title", entriesBean.title)
                    intent.putExtra("label", "into")
                    intent.putExtra("url", url)
                    context.get()?.startActivity(intent)
                } else {
                    if (fragmentListener != null) {
                        val onlineDirectoryFragment =
                            OnlineDirectoryFragment()
                        val bundle = Bundle()
                        bundle.putString("title", entriesBean.title)
                        bundle.putString("label", "into")
                        bundle.putString("url", url)
                        onlineDirectoryFragment.arguments = bundle
                        fragmentListener.onClick(onlineDirectoryFragment)
                    }
                }
            }
        } else if (entriesBean.isAlbum || entriesBean.isPlaylist) {
            startOnlineAlbumActivity(
                entriesBean.isAlbum, entriesBean.url,
                OnlineUtils.findDirectoryImage(entriesBean.images, 500, true),
                false,fragmentListener,childListener
            )
        } else if (entriesBean.isArtist) {
            val image = OnlineUtils.findDirectoryImage(entriesBean.images, 500, true)
            startOnlineArtistActivity(entriesBean.url, image,fragmentListener)
        } else if (entriesBean.isMix) {
            val finalContentBean = entriesBean
            // Mix playback runs on a pool thread rather than the caller's. Any exception is caught
            // and printed, so a failure ends only this task.
            ThreadPoolFactory.getInstance().threadPool.execute {
                try {
                    // Only a null streams value is rejected here. The track branch also rejects an
                    // empty list.
                    if (finalContentBean.streams == null) {
                        ToastUtil.showToast(
                            context.get(),
                            context.get()?.getString(R.string.netease_msg_not_play)
                        )
                        return@execute
                    }
                    AirAbleOnlinePlayTool.playAirAbleMixMusic(
                        finalContentBean.pagination,
                        finalContentBean,
                        finalContentBean.behaviour,
                        finalContentBean.message
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (entriesBean.isTrack) {
            // For example, a track whose streams is an empty list shows the not-playable toast and
            // returns without calling the player.
            if (entriesBean.streams == null || entriesBean.streams.isEmpty()) {
                ToastUtil.showToast(
                    context.get(),
                    context.get()?.getString(R.string.netease_msg_not_play)
                )
                return
            }
            // Unlike the mix branch, this call runs on the caller's thread.
            AirAbleOnlinePlayTool.playAirAbleMusicList(
                context.get(),
                0,
                "",
                entriesBean,
                entriesBean.streams,
                false,
                0,
                3
            )
        }
    }

    /**
     * This overload always starts the activity, whatever getOrientation() returns, and passes no
     * image.
     */
    fun startOnlineArtistActivity(url: String?) {
        val intent = Intent(context.get(), OnlineArtistActivity::class.java)
        intent.putExtra("url", url)
        context.get()?.startActivity(intent)
    }

    fun startOnlineArtistActivity(url:String?,image:String?,fragmentListener: OnFragmentListener?){
        if (OrientationUtil.getOrientation()) {
            val intent = Intent(context.get(), OnlineArtistActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("image", image)
            context.get()?.startActivity(intent)
        } else {
            // The bundle is built before the listener check, so a null fragmentListener simply
            // discards it.
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("image", image)
            if (fragmentListener != null) {
                val onlineArtistFragment = OnlineArtistFragment()
                onlineArtistFragment.arguments = bundle
                fragmentListener.onClick(onlineArtistFragment)
            }
        }
    }

    /**
     * This overload always starts the activity and sends no isAlbum extra, unlike the six-argument
     * version.
     */
    fun startOnlineAlbumActivity(url: String?, image: String?, isTrack: Boolean) {
        val intent = Intent(
            context.get(),
            OnlineAlbumActivity::class.java
        )
        intent.putExtra("url", url)
        intent.putExtra("image", image)
        intent.putExtra("isTrack", isTrack)
        context.get()?.startActivity(intent)
    }

    fun startOnlineAlbumActivity(isAlbum:Boolean,url:String?,image:String?,isTrack:Boolean,fragmentListener:OnFragmentListener?,childListener:OnFragmentListener?){
        if (OrientationUtil.getOrientation()) {
            val intent = Intent(context.get(),OnlineAlbumActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("image", image)
            intent.putExtra("isAlbum", isAlbum)
            intent.putExtra("isTrack", isTrack)
            context.get()?.startActivity(intent)
        } else {
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("image", image)
            bundle.putBoolean("isAlbum", isAlbum)
            bundle.putBoolean("isTrack", isTrack)
            if (fragmentListener != null) {
                val onlineAlbumFragment =
                    OnlineAlbumFragment()
                onlineAlbumFragment.arguments = bundle
                // The album fragment gets its own listener of a different interface type. That
                // listener forwards any fragment it opens to childListener, so nested screens go
                // there rather than to fragmentListener. A null childListener drops them.
                onlineAlbumFragment.setFragmentListener(object :
                    com.selnolia.kkbox.fragment.pad.OnFragmentListener {
                    override fun click(fragment: Fragment) {
                        childListener?.onClick(fragment)
                    }
                })
                fragmentListener.onClick(onlineAlbumFragment)
            }
        }
    }

}
