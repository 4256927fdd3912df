/*
 * Shows search suggestion keywords, with the part the server marks drawn in a highlight colour,
 * plus an optional tag icon loaded with Glide. The highlight information arrives as a JSON string
 * on each keyword. It is parsed during binding, and the first highlighted segment is passed to
 * Utils.highLight.
 */
package com.zalnorel.neteasecloud.adapter.search;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.neteaseapi.bean.SearchSuggestKeyword;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.bean.SearchHighlightInfo;
import com.zalnorel.neteasecloud.util.Utils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class SearchSuggestWordsAdapter extends BaseRecyclerAdapter<SearchSuggestKeyword, SearchSuggestWordsAdapter.SearchHotWordsViewHolder> {
    private Context context;

    public SearchSuggestWordsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public SearchHotWordsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchHotWordsViewHolder(LayoutInflater.from(context).inflate(R.layout.netease_item_search_tips, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchHotWordsViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SearchSuggestKeyword keyword = getItem(position);
        String title = keyword.getKeyword();
        String json = keyword.getHighLightInfo();

        // A keyword with no highlight information is shown as plain text.
        if (TextUtils.isEmpty(json))
            holder.title.setText(title);
        else {
            try {
                Gson gson = new Gson();
                // The regex removes every single backslash, so escaped quotes such as \" become
                // plain quotes before Gson parses the list.
                json = json.replaceAll("\\\\", "");
                List<SearchHighlightInfo> infos = gson.fromJson(json, new TypeToken<List<SearchHighlightInfo>>() {
                }.getType());
                // Only the first segment flagged as highlighted is used. It stays empty when no
                // segment is flagged or the list is empty.
                String highLightStr = "";
                if (infos != null && !infos.isEmpty()) {
                    for (SearchHighlightInfo info : infos) {
                        if (info.isHighLighted()) {
                            highLightStr = info.getText();
                            break;
                        }
                    }
                }
                SpannableString spanText = Utils.highLight(context, title, highLightStr, ThemeManager.getInstance().getColor(context, R.attr.play_item_title_color), 0, 0);
                holder.title.setText(spanText);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                holder.title.setText(title);
            }
        }
        String tagUrl = keyword.getTagUrl();
        if (!TextUtils.isEmpty(tagUrl)) {
            GlideApp.with(context).load(tagUrl).into(holder.tagIcon);
        } else {
            // Cancels any pending load and empties the icon, so a recycled row does not show a tag
            // from the keyword it held before.
            GlideApp.with(context).clear(holder.tagIcon);
            holder.tagIcon.setImageDrawable(null);
        }
    }

    static class SearchHotWordsViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView tagIcon;

        public SearchHotWordsViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            tagIcon = itemView.findViewById(R.id.tagIcon);
        }
    }
}
