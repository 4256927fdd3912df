/*
 * Binds ModelBean entries to cover-and-title rows, using the list held by BaseRecyclerAdapter.
 * Each bind takes the cover from a remote icon URL, a themed add icon for tag -1, or sortIcon with
 * a placeholder. The title comes either from a fixed string table keyed by tag or from the bean's
 * own title.
 */
package com.selnolia.control.phone.newui.home.v2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zalnorel.mylibrary.appbase.App
import com.zalnorel.mylibrary.bean.ModelBean
import com.zalnorel.mylibrary.play.ThemeManager
import com.selnolia.control.phone.R
import com.selnolia.control.phone.databinding.PlayItemCommonBinding
import org.garrotec.tool.recycle.BaseRecyclerAdapter

class CommonAdapter(context: Context, modelBeans: List<ModelBean>) : BaseRecyclerAdapter<ModelBean, CommonAdapter.Holder>(modelBeans) {

    private val mContextRef : Context = context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = PlayItemCommonBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        super.onBindViewHolder(holder, position)
        val itemBean = list[position]
        // The fallback after ?: runs only when iconUrl is null, since the Glide chain returns a
        // non-null target.
        itemBean.iconUrl?.let { url ->
            Glide.with(holder.binding.cover).load(url).override(dpToPx(44f)).into(holder.binding.cover)
        } ?: if (itemBean.tag == -1) {
            ThemeManager.getInstance().setImageResource(holder.binding.cover, R.attr.play_home_playlist_add)
        } else {
            Glide.with(holder.itemView.context).load(itemBean.sortIcon).placeholder(R.drawable.app_place_holder).into(holder.binding.cover)
        }
        // A non-zero localTitle means the tag is read as a source type and turned into a localized
        // string; tags outside 0 to 7 give a null title.
        if (itemBean.localTitle != 0){
            holder.binding.title.text = getLocalTitle(itemBean.tag,mContextRef)
        }else{
            holder.binding.title.text = itemBean.title
        }
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }


    inner class Holder(val binding : PlayItemCommonBinding) : RecyclerView.ViewHolder(binding.root)

    private fun dpToPx(dp: Float): Int {
        /**
         * Multiplies dp by screen density and rounds; for example, 44 dp at density 2.75 gives 121
         * px, used as the override size for remote covers.
         */
        return Math.round(dp * App.context.resources.displayMetrics.density)
    }

    private fun getLocalTitle(sourceType: Int, context: Context): String? {
        // This cast requires the application object to be App.
        val device = (context.applicationContext as App).device
        return when (sourceType) {
            0 -> {
                // For source type 0, a different output label is shown when the device is present
                // and reports output only.
                if (device != null && device.isOnlyOutput) context.getString(R.string.source_output_t8) else context.getString(R.string.source_output)
            }
            1 -> context.getString(R.string.music)
            2 -> context.getString(R.string.file)
            3 -> context.getString(R.string.music_server)
            4  -> context.getString(R.string.home_cast)
            5 -> context.getString(R.string.system_setting)
            6 -> context.getString(R.string.drc_title)
            7 -> context.getString(R.string.favorite_center_title)
            else -> null
        }
    }
}
