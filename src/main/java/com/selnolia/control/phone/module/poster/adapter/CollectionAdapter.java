/*
 * Lists the entries of a poster collection, one row per AggregationOfCollection. Each row shows
 * its title, rating, a details line, genres, a poster image and an optional label badge. The
 * poster comes through one shared Glide request from a URL built from the device's host and port.
 * A tap reports the tapped entry's Aggregation to an optional OnCollectionItemListener.
 */
package com.selnolia.control.phone.module.poster.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.posterbean.Aggregation;
import com.zalnorel.mylibrary.posterbean.CollectionInfo.AggregationOfCollection;
import com.zalnorel.mylibrary.posterbean.NavigationInfo;
import com.selnolia.control.phone.R;
import com.zalnorel.mylibrary.image.ImageSignatureKey;
import com.zalnorel.mylibrary.tool.PosterWall;
import com.selnolia.control.phone.module.poster.tool.PosterTool;
import com.selnolia.control.phone.tool.Utils;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.CollectionViewHolder> {
    /**
     * One decimal place with at least one integer digit, so 8 is shown as "8.0" and 7.46 as "7.5".
     */
    private final DecimalFormat FORMAT = new DecimalFormat("#0.0");
    private List<AggregationOfCollection> aggregations = Collections.emptyList();
    private int width;
    private int height;
    private Aggregation collectionAggregation;
    private OnCollectionItemListener onCollectionItemListener;
    private ZcpDevice device;
    private RequestBuilder<Bitmap> posterRequest;
    /**
     * True when the app language from Utils.getLanguage starts with "zh". It is passed to
     * PosterTool.getLabel to choose the label image.
     */
    private boolean isChinese;

    public CollectionAdapter(Context context, ZcpDevice device, Aggregation collectionAggregation) {
        width = context.getResources().getDimensionPixelOffset(R.dimen.collection_poster_width);
        height = context.getResources().getDimensionPixelOffset(R.dimen.collection_poster_width);
        this.device = device;
        this.collectionAggregation = collectionAggregation;
        // Read once, so a language change takes effect only when a new adapter is built.
        this.isChinese = Utils.getLanguage(context).startsWith("zh");
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .signature(new ImageSignatureKey(device.getHost(), PosterWall.sSignature))
                .placeholder(R.drawable.poster_placeholder)
                .error(R.drawable.poster_placeholder)
                .centerCrop();
        posterRequest = Glide.with(context).asBitmap().apply(options);
    }

    public void setOnCollectionItemListener(OnCollectionItemListener onCollectionItemListener) {
        this.onCollectionItemListener = onCollectionItemListener;
    }

    /**
     * Keeps the given list as is and rebinds all rows.
     */
    public void setAggregations(List<AggregationOfCollection> aggregations) {
        this.aggregations = aggregations;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CollectionAdapter.CollectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_poster, parent, false);
        return new CollectionAdapter.CollectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CollectionViewHolder holder, int position) {
        AggregationOfCollection collection = aggregations.get(position);
        Aggregation aggregation = collection.getAggregation();
        String name = aggregation.getName();
        // Only when the entry's type is 4 and the parent collection's type is not 3 is the title
        // prefixed with the TV name and a space.
        if (aggregation.getType() == 4 && collectionAggregation.getType() != 3) {
            name = collection.getTvName() + " " + name;
        }
        holder.name.setText(name);
        double voteAverage = aggregation.getVoteAverage();
        // Ratings outside the open range 0 to 10 leave the rating field blank, including exactly 0
        // or 10.
        if (voteAverage > 0 && voteAverage < 10) {
            holder.rating.setText(FORMAT.format(aggregation.getVoteAverage()));
        } else {
            holder.rating.setText("");
        }
        Context context = holder.itemView.getContext();
        String runtime = context.getString(R.string.runtime, collection.getRuntime());
        // Type 1 rows show country, runtime and certification. All other types put the episode
        // count first.
        if (aggregation.getType() == 1) {
            holder.info.setText(merge(collection.getCountry(), runtime, collection.getCertification()));
        } else {
            String episodeCount = context.getString(R.string.episode_s, collection.getEpisodeCount());
            holder.info.setText(merge(episodeCount, collection.getCountry(), runtime, collection.getCertification()));
        }
        holder.info2.setText(collection.getGenres());
        // Hides the divider under the last row only.
        holder.line.setVisibility(position == aggregations.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        // A new listener is attached on each bind. It reads the holder's position at click time,
        // so it follows moves without a rebind.
        holder.itemView.setOnClickListener(new ItemListener(holder));
        // The poster URL carries the device host and port, the aggregation id and the poster width
        // and height in pixels.
        posterRequest.load(String.format("http://%s:%s/ZidooPoster/v2/getPoster?id=%s&w=%s&h=%s", device.getHost(), device.getPort(), aggregation.getId(), width, height)).into(holder.icon);
        int label = PosterTool.getLabel(aggregation, NavigationInfo.Type.ALL, isChinese);
        // getLabel returns -1 when no badge applies, and the badge view is then removed from
        // layout.
        if (label == -1) {
            holder.label.setVisibility(View.GONE);
        } else {
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setImageResource(label);
        }
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showMenuDialog(holder.itemView.getContext(), aggregation);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    private void showMenuDialog(Context context, Aggregation aggregation) {

    }

    /**
     * Joins the non-null parts with " | " in argument order. For example, merge("US", null, "PG")
     * gives "US | PG". Empty strings are kept, and no arguments give "".
     */
    private String merge(String... strs) {
        StringBuilder builder = new StringBuilder();
        for (String str : strs) {
            if (str != null) {
                if (builder.length() == 0) {
                    builder.append(str);
                } else {
                    builder.append(" | ").append(str);
                }
            }
        }
        return builder.toString();
    }

    @Override
    public int getItemCount() {
        return aggregations.size();
    }

    class CollectionViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView name;
        private final TextView rating;
        private final TextView info;
        private final TextView info2;
        private final View line;
        private ImageView label;

        private CollectionViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            rating = itemView.findViewById(R.id.rating);
            info = itemView.findViewById(R.id.info);
            info2 = itemView.findViewById(R.id.info_2);
            line = itemView.findViewById(R.id.line);
            label = itemView.findViewById(R.id.label);
        }
    }

    private class ItemListener implements View.OnClickListener {
        private CollectionViewHolder holder;

        private ItemListener(CollectionViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            int adapterPosition = holder.getAdapterPosition();
            if (onCollectionItemListener != null && adapterPosition >= 0 && adapterPosition <= aggregations.size()) {
                onCollectionItemListener.onItem(aggregations.get(adapterPosition).getAggregation());
            }
        }
    }

    public interface OnCollectionItemListener {
        void onItem(Aggregation aggregation);

        /**
         * The default does nothing, so implementers need only onItem.
         */
        default void onChangeData(Aggregation aggregation) {

        }
    }
}
