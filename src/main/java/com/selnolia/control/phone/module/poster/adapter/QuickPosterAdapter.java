/*
 * Binds poster items from a device into rows of a fixed pixel size read from dimension resources.
 * Each row shows the title, rating, lock badge, category label and a poster loaded over HTTP from
 * the device. The initial list is handed to the base adapter, and one configured Glide request
 * serves every bind. changeItem renames an item by id and refreshes its row with a payload. With a
 * payload, the bind uses a timestamped URL, so the poster bypasses the cache.
 */
package com.selnolia.control.phone.module.poster.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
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
import com.selnolia.control.phone.tool.GlideRoundTransform;
import com.selnolia.control.phone.tool.Utils;

import java.text.DecimalFormat;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class QuickPosterAdapter extends BaseRecyclerAdapter<Aggregation, QuickPosterAdapter.QuickPosterViewHolder> {

    private ZcpDevice device;
    private RequestBuilder<Bitmap> posterRequest;
    /**
     * Pattern with one decimal and at least one integer digit: 8.04 becomes "8.0" and 0.5 becomes
     * "0.5".
     */
    private final DecimalFormat FORMAT = new DecimalFormat("#0.0");
    private boolean isChinese;
    private OnChangeDataFragmentListener fragmentListener;
    /**
     * Read from quick_poster_width and quick_poster_height; used only as w and h in the poster
     * URL, while the row keeps its layout size.
     */
    private int width, height;

    public QuickPosterAdapter(Context context, ZcpDevice device, List<Aggregation> aggregations) {
        super(aggregations);
        this.device = device;
        isChinese = Utils.getLanguage(context).startsWith("zh");
        width = context.getResources().getDimensionPixelOffset(R.dimen.quick_poster_width);
        height = context.getResources().getDimensionPixelOffset(R.dimen.quick_poster_height);
        // Caches everything on disk and uses the placeholder also on error. Signing with the host
        // plus PosterWall.sSignature gives posters from different devices different cache keys.
        // GlideRoundTransform(2) rounds the corners.
        final RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.poster_placeholder)
                .signature(new ImageSignatureKey(device.getHost(), PosterWall.sSignature))
                .error(R.drawable.poster_placeholder)
                .transform(new GlideRoundTransform(2));
        posterRequest = Glide.with(context)
                .asBitmap()
                .apply(options);
    }

    public void setOnChangeDataFragmentListener(OnChangeDataFragmentListener listener) {
        this.fragmentListener = listener;
    }

    @Override
    public QuickPosterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new QuickPosterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_quick_poster, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(QuickPosterViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        Aggregation aggregation = getItem(position);
        holder.name.setText(aggregation.getName());
        double voteAverage = aggregation.getVoteAverage();
        // Only ratings strictly between 0 and 10 are shown; anything else blanks the text, which
        // also clears a recycled row.
        if (voteAverage > 0 && voteAverage < 10) {
            holder.rating.setText(FORMAT.format(aggregation.getVoteAverage()));
        } else {
            holder.rating.setText("");
        }
        holder.lock.setVisibility(aggregation.isLock() ? View.VISIBLE : View.GONE);
        // A label value of -1 means the item has no label drawable, so the badge is hidden.
        int label = PosterTool.getLabel(aggregation, NavigationInfo.Type.ALL, isChinese);
        if (label == -1) {
            holder.label.setVisibility(View.GONE);
        } else {
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setImageResource(label);
        }
        // A payload, sent by changeItem, adds the current time as t. That gives a URL Glide has
        // not cached, so the poster is downloaded again; full binds keep the stable URL and reuse
        // the cache.
        if (payloads.isEmpty()) {
            posterRequest.load(String.format("http://%s:%s/ZidooPoster/v2/getPoster?id=%s&w=%s&h=%s", device.getHost(), device.getPort(), aggregation.getId(), width, height))
                    .into(holder.icon);
        } else {
            posterRequest.load(String.format("http://%s:%s/ZidooPoster/v2/getPoster?id=%s&w=%s&h=%s&t=%d", device.getHost(), device.getPort(), aggregation.getId(), width, height, System.currentTimeMillis()))
                    .into(holder.icon);
        }
        // The listener is rebuilt on every bind to capture this row's item; returning false leaves
        // the long press unconsumed.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showMenuDialog(holder.itemView.getContext(), aggregation);
                return false;
            }
        });
    }

    private void showMenuDialog(Context context, final Aggregation aggregation) {
    }

    /**
     * This overload only logs the position and defers to the base adapter; it sets no view content
     * itself.
     */
    @Override
    public void onBindViewHolder(QuickPosterViewHolder holder, int position) {
        Log.i("2333", "onBindViewHolder position:" + position);
        super.onBindViewHolder(holder, position);
    }

    /**
     * Finds the first item with the given id. A null or empty newName leaves the name as is, but
     * the row is still refreshed with payload 0 and its poster reloads. Exceptions during the scan
     * are printed and swallowed.
     */
    public void changeItem(int id, String newName) {
        try {
            for (int position = 0; position < getItemCount(); position++) {
                Aggregation aggregation = getItem(position);
                if (aggregation.getId() == id) {
                    if (!TextUtils.isEmpty(newName)) {
                        aggregation.setName(newName);
                    }
                    notifyItemChanged(position, 0);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class QuickPosterViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final ImageView lock;
        private final ImageView label;
        private final TextView name;
        private final TextView rating;

        private QuickPosterViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            rating = itemView.findViewById(R.id.rating);
            lock = itemView.findViewById(R.id.lock);
            label = itemView.findViewById(R.id.label);
        }
    }
}
