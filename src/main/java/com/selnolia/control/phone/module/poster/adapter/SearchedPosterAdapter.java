/*
 * Shows search hits as poster rows. Each hit is a MatchOptional pairing an item with the parts of
 * its name that matched. The adapter holds the list itself and replaces it whole through
 * setAggregations. A bind highlights the matched characters of the title, fills the rating, lock
 * and label, and loads the poster from the device over HTTP with a center-cropped Glide request. A
 * tap reports the row's item to OnSearchedPosterListener, looked up by the holder's position at
 * tap time.
 */
package com.selnolia.control.phone.module.poster.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.posterbean.Aggregation;
import com.zalnorel.mylibrary.posterbean.NavigationInfo;
import com.selnolia.control.phone.R;
import com.zalnorel.mylibrary.image.ImageSignatureKey;
import com.selnolia.control.phone.module.poster.dialog.OnChangeDataFragmentListener;
import com.zalnorel.mylibrary.tool.PosterWall;
import com.selnolia.control.phone.module.poster.tool.PosterTool;
import com.selnolia.control.phone.tool.Utils;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

import org.garrotec.tool.match.KeyArray;
import org.garrotec.tool.match.KeyName;
import org.garrotec.tool.match.MatchOptional;

public class SearchedPosterAdapter extends RecyclerView.Adapter<SearchedPosterAdapter.PosterViewHolder> {
    /**
     * Starts as an empty list, so getItemCount is 0 until setAggregations is called.
     */
    private List<MatchOptional<Aggregation>> aggregations = Collections.emptyList();
    private ZcpDevice device;
    private int width, height;
    private RequestBuilder<Bitmap> posterRequest;
    /**
     * Formats ratings to one decimal with at least one integer digit, e.g. 6.48 becomes "6.5".
     */
    private final DecimalFormat FORMAT = new DecimalFormat("#0.0");
    private boolean isChinese;
    private OnChangeDataFragmentListener fragmentListener;
    private OnSearchedPosterListener onPosterListener;

    public void setOnChangeDataFragmentListener(OnChangeDataFragmentListener listener) {
        this.fragmentListener = listener;
    }

    public void setOnPosterListener(OnSearchedPosterListener onPosterListener) {
        this.onPosterListener = onPosterListener;
    }

    public SearchedPosterAdapter(Context context, ZcpDevice device, int width, int height) {
        this.width = width;
        this.height = height;
        this.device = device;
        isChinese = Utils.getLanguage(context).startsWith("zh");
        // The image is center-cropped to the view, and the placeholder also serves as the error
        // image.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                // the host in the signature keeps cached posters of different servers apart
                .signature(new ImageSignatureKey(device.getHost(), PosterWall.sSignature))
                .placeholder(R.drawable.poster_placeholder)
                .error(R.drawable.poster_placeholder)
                .centerCrop();
        posterRequest = Glide.with(context)
                .asBitmap()
                .apply(options);
    }


    /**
     * Stores the given list reference and rebinds every row; nothing is diffed, so every visible
     * poster is requested again.
     */
    public void setAggregations(List<MatchOptional<Aggregation>> aggregations) {
        this.aggregations = aggregations;
        notifyDataSetChanged();
    }

    @Override
    public PosterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_poster, parent, false);
        return new PosterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PosterViewHolder holder, int position) {
        final MatchOptional<Aggregation> optional = aggregations.get(position);
        final Aggregation aggregation = optional.getResult();
        // The title is a span built from the match data, so the matched characters appear in the
        // highlight color.
        holder.name.setText(toSpan(aggregation.getName(), optional.getKeyName()));
        double voteAverage = aggregation.getVoteAverage();
        // Only ratings strictly between 0 and 10 are shown; other values blank the text of a
        // recycled row.
        if (voteAverage > 0 && voteAverage < 10) {
            holder.rating.setText(FORMAT.format(aggregation.getVoteAverage()));
        } else {
            holder.rating.setText("");
        }
        holder.lock.setVisibility(aggregation.isLock() ? View.VISIBLE : View.GONE);
        // Each bind gets a new ItemListener, which reads the position when clicked rather than
        // now.
        holder.itemView.setOnClickListener(new ItemListener(holder));
        // A label value of -1 means no label drawable, and the badge is hidden.
        int label = PosterTool.getLabel(aggregation, NavigationInfo.Type.ALL, isChinese);
        if (label == -1) {
            holder.label.setVisibility(View.GONE);
        } else {
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setImageResource(label);
        }
        // This per-request placeholder replaces the constructor's for these rows, while the error
        // image stays poster_placeholder.
        posterRequest.load(String.format("http://%s:%s/ZidooPoster/v2/getPoster?id=%s&w=%s&h=%s", device.getHost(), device.getPort(), aggregation.getId(), width, height))
                .placeholder(R.drawable.ic_poster_def)
                .into(holder.icon);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showMenuDialog(holder.itemView.getContext(), aggregation);
                return false;
            }
        });

    }

    /**
     * Colors each matched range with a fixed color. A KeyArray covers count characters from start,
     * so start 2 and count 3 colors indices 2, 3 and 4, with the end index exclusive. A null stack
     * leaves the name unstyled.
     */
    private SpannableString toSpan(String string, KeyName keyName) {
        SpannableString spannableString = new SpannableString(string);
        Stack<KeyArray> keyArrays = keyName.getKeyArrays();
        if (keyArrays != null) {
            for (KeyArray array : keyArrays) {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#29a73b")), array.getStart(),
                        array.getStart() + array.getCount(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    @Override
    public int getItemCount() {
        return aggregations.size();
    }

    private void showMenuDialog(Context context, final Aggregation aggregation) {
    }

    class PosterViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final ImageView label;
        private final ImageView lock;
        private final TextView name;
        private final TextView rating;

        private PosterViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            rating = itemView.findViewById(R.id.rating);
            lock = itemView.findViewById(R.id.lock);
            label = itemView.findViewById(R.id.label);
        }
    }

    private class ItemListener implements View.OnClickListener {
        private PosterViewHolder holder;

        private ItemListener(PosterViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the holder's current place in the list, or -1 (NO_POSITION)
            // while it is not settled, e.g. right after notifyDataSetChanged. A negative position
            // or a missing listener makes the tap do nothing.
            int position = holder.getAdapterPosition();
            if (onPosterListener != null && position >= 0 && position <= aggregations.size()) {
                onPosterListener.onSearchedPoster(aggregations.get(position).getResult());
            }
        }
    }

    /**
     * Receives the item of the row that was tapped.
     */
    public interface OnSearchedPosterListener {
        void onSearchedPoster(Aggregation aggregation);
    }
}
