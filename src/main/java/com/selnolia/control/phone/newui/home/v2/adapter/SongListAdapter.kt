/*
 * Shows playlists in a RecyclerView for a fragment, with each row bound from a SongList entry. An
 * entry with id -1 is drawn as a "create playlist" row. Every other entry shows its name, track
 * count and artwork loaded by Glide from a URL built by Utils.toUrl for the fragment's device.
 * remove and rename change the backing list directly and notify only the affected row, not the
 * whole list.
 */
package com.selnolia.control.phone.newui.home.v2.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zalnorel.mylibrary.musicbean.SongList
import com.zalnorel.mylibrary.play.ThemeManager
import com.zalnorel.mylibrary.tool.Utils
import com.selnolia.control.phone.R
import com.selnolia.control.phone.base.BaseFragment
import com.selnolia.control.phone.databinding.PlayItemSongListBinding
import org.garrotec.tool.recycle.BaseRecyclerAdapter

class SongListAdapter(
    val fragment: BaseFragment,
    songs: List<SongList>
) : BaseRecyclerAdapter<SongList, SongListAdapter.Holder>(songs) {
    /**
     * 20 dp converted to pixels and truncated, for example 20 * 2.75 = 55.
     */
    private var width = (20 * fragment.resources.displayMetrics.density).toInt()
    private var height = width

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = PlayItemSongListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        // Id -1 marks the create entry. The size label's visibility is set in both branches
        // because a holder can be bound again to a different item.
        if (item.id == -1) {
            holder.binding.icon.setImageResource(ThemeManager.getInstance().getResourceId(fragment.context, R.attr.play_home_playlist_add))
            holder.binding.sheetName.text = fragment.getString(R.string.song_sheet_create)
            holder.binding.sheetSize.visibility = View.GONE
        } else {
            holder.binding.sheetName.text = item.name
            holder.binding.sheetSize.visibility = View.VISIBLE
            holder.binding.sheetSize.text = String.format(
                fragment.getString(R.string.sony_tracks_count),
                item.getM3uMusicSize()
            )
            // id -100 has no artwork to load
            val url = if (item.id == -100) {
                ""
            } else {
                // The query uses the playlist id, with the fixed value 8 for musicType, type and
                // target.
                Utils.toUrl(fragment.device, String.format(
                    "/SelnoliaMusicControl/v2/getImage?id=%s&musicType=%s&type=%s&target=%s",
                    item.id, 8, 8, 8
                ))
            }
            // Disk and memory caching are both turned off, so the artwork is requested again on
            // every bind. The themed placeholder shows while the image loads.
            Glide.with(holder.binding.icon)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(ThemeManager.getInstance().getResourceId(holder.itemView.context, R.attr.play_img_playlist_default_icon))
                .centerCrop()
                .into(holder.binding.icon)
        }
        holder.itemView.setTag(position)
    }


    inner class Holder(val binding: PlayItemSongListBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Giving each position its own view type means a pooled holder is only reused for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
    /**
     * Builds a new list without the entries that match the id and swaps it in without a full
     * refresh. If ids repeat, index ends on the last match. If nothing matches, nothing changes.
     */
    fun remove(songList: SongList) {
        val list = list
        val newList = ArrayList<SongList>()
        var index = -1
        for (i in list.indices) {
            val item = list[i]
            if (item.id == songList.id) {
                index = i
                continue
            } else {
                newList.add(item)
            }
        }
        if (index != -1) {
            setListWithoutRefresh(newList)
            notifyItemRemoved(index)
        }
    }

    /**
     * Renames only the first entry with the matching id, in place, and refreshes just that row. If
     * no id matches, nothing changes.
     */
    fun rename(id: Int, name: String?) {
        val list = list
        for (i in list.indices) {
            val item = list[i]
            if (item.id == id) {
                item.setName(name)
                notifyItemChanged(i)
                break
            }
        }

    }
}
