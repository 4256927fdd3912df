/*
 * Shows podcast search results in a RecyclerView list, one row per PodcastSearchBean taken by
 * position from the base adapter's data. onCreateViewHolder inflates a row and caches its three
 * views in ViewHolder, and onBindViewHolder fills them with Glide-loaded artwork and trimmed title
 * and subtitle text. A keyword can be stored through setKeyword, and highlightText colors the
 * first case-insensitive match of a target inside a string.
 */
package com.selnolia.podcastui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.podcastui.R;
import com.selnolia.podcastui.bean.PodcastSearchBean;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PodcastSearchAdapter extends BaseRecyclerAdapter<PodcastSearchBean, PodcastSearchAdapter.ViewHolder> {

    /**
     * Context from which every Glide artwork load in onBindViewHolder is started.
     */
    private Context mContext;
    private String keyword;

    public PodcastSearchAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_podcast_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PodcastSearchBean bean = getItem(position);
        // The tag holds the position at bind time, so code that reads it later gets the index of
        // the item drawn in this row.
        holder.itemView.setTag(position);
        // The default track drawable shows while loading and also replaces the image if the load
        // fails.
        Glide.with(mContext).load(bean.getArtworkUrl())
                .error(R.drawable.music_track_default)
                .placeholder(R.drawable.music_track_default)
                .centerCrop()
                .into(holder.icon);

        // TextUtils.isEmpty is true for null and "", so those values reach setText unchanged and
        // trim is called only on a non-null string, e.g. "  Tech Talk " becomes "Tech Talk".
        holder.tv_title.setText(TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : bean.getTitle().trim());
        holder.tv_subtitle.setText(TextUtils.isEmpty(bean.getSubtitle()) ? bean.getSubtitle() : bean.getSubtitle().trim());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView icon;
        TextView tv_title;
        TextView tv_subtitle;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_subtitle = itemView.findViewById(R.id.tv_subtitle);
        }
    }

    private String getSearchKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Finds the first match on lowercase copies, then colors that range in the original text; for
     * "Daily News" and target "news" the index is 6, so characters 6 to 10 are colored.
     */
    private void highlightText(TextView textView, String text, String target) {
        int startIndex = text.toLowerCase().indexOf(target.toLowerCase());
        if (startIndex != -1) {
            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#9d7853"));
            // EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at either edge.
            spannableString.setSpan(foregroundColorSpan, startIndex, startIndex + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        } else {
            // 未找到目标内容的逻辑
            textView.setText(text);
        }
    }
}
