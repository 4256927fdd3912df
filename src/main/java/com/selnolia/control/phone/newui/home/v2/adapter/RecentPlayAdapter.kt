/*
 * Shows recently played Music entries as rows with a cover and a title. Covers that have an
 * albumArt value are loaded by Glide, and the rest go through a MusicImageLoader built from the
 * fragment. Both paths use a default icon taken from the theme.
 */
package com.selnolia.control.phone.newui.home.v2.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zalnorel.mylibrary.musicbean.Music
import com.zalnorel.mylibrary.play.ThemeManager
import com.selnolia.control.phone.R
import com.selnolia.control.phone.base.BaseFragment
import com.selnolia.control.phone.databinding.PlayItemRecentPlayBinding
import com.selnolia.control.phone.module.music.utils.MusicImageLoader
import org.garrotec.tool.recycle.BaseRecyclerAdapter
import java.lang.ref.WeakReference

class RecentPlayAdapter(context: Context, fragment: BaseFragment, musics: List<Music>) :
    BaseRecyclerAdapter<Music, RecentPlayAdapter.Holder>(musics) {
    /**
     * The context is held weakly so the adapter does not keep it alive; once it is gone, binding
     * does nothing.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)
    private val imageLoader: MusicImageLoader = MusicImageLoader.create(fragment)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = PlayItemRecentPlayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(holder)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Resolved from the theme attribute on every bind, using the item view's context.
        val defAlbumIcon = ThemeManager.getInstance()
            .getResourceId(holder.itemView.context, R.attr.play_img_track_default_icon)
        val music = list[position]
        val context = contextRef.get()
        // If the context has been collected, the row keeps whatever cover and title its recycled
        // view last showed.
        if (context != null) {
            // A non-empty albumArt is loaded directly with only a placeholder, so a failed load
            // sets no error image.
            if (!TextUtils.isEmpty(music.albumArt)) {
                Glide.with(holder.binding.cover.context)
                    .load(music.albumArt)
                    .placeholder(defAlbumIcon)
                    .into(holder.binding.cover)
            } else {
                // Without albumArt, the loader fetches the album image for this music and shows
                // the default icon while loading and on error.
                imageLoader.music(music)
                    .loadAlbum()
                    .placeholder(defAlbumIcon)
                    .error(defAlbumIcon)
                    .into(holder.binding.cover)
            }

            holder.binding.title.text = music.title
        }
    }

    inner class Holder(val binding: PlayItemRecentPlayBinding) : RecyclerView.ViewHolder(
        binding!!.root
    )
}
