/*
 * Shows BoxMyBean entries as rows with an icon, a title and a count. It inflates item_box_my
 * unless setLayoutId has supplied another layout. The layout id is read each time a view holder is
 * created, so a new id affects only holders made after it is set.
 */
package com.selnolia.tv_kkbox.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnolia.kkboxapi.bean.BoxMyBean
import com.selnolia.tv_kkbox.R
import com.selnolia.tv_kkbox.base.BaseRecyclerAdapter

class BoxMyAdapter : BaseRecyclerAdapter<BoxMyBean, BoxMyAdapter.ViewHolder>() {
    /**
     * -1 means the default item_box_my layout is used.
     */
    private var layoutId = -1

    fun setLayoutId(layoutId: Int) {
        this.layoutId = layoutId
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val bean = getItem(position)
        holder.tvText.text = bean.title
        val count = bean.count
        // The count view is left unchanged only when count is -1; for example, a count of 3 shows
        // "3".
        if (count == null || count != -1) {
            holder.tvCount.text = "" + bean.count
        }
        val icon = bean.icon
        // A null icon leaves the image view unchanged.
        if (icon != null) {
            holder.ivIcon.setImageDrawable(holder.ivIcon.context.resources.getDrawable(icon))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(
            if (layoutId == -1) LayoutInflater.from(parent.context)
                .inflate(R.layout.item_box_my, parent, false) else
                LayoutInflater.from(parent.context)
                    .inflate(layoutId, parent, false)
        )
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon: ImageView
        val tvText: TextView
        val tvCount: TextView

        init {
            // Any custom layout must contain all three ids. The view types are spelled out and the
            // result asserted: this SDK's findViewById is @Nullable, so neither is inferred.
            ivIcon = itemView.findViewById<ImageView>(R.id.iv_icon)!!
            tvText = itemView.findViewById<TextView>(R.id.tv_text)!!
            tvCount = itemView.findViewById<TextView>(R.id.tv_count)!!
        }
    }
}
