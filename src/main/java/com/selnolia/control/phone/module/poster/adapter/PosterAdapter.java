/*
 * Binds poster items from a device into grid cells. Each cell shows the title, a one-decimal
 * rating, a lock badge and a category label, plus a poster image fetched over HTTP from the
 * device's host and port. The constructor builds one Glide request with disk caching, a
 * placeholder and rounded corners, and every bind loads a per-item URL through it. changeItem
 * finds an item by id, optionally renames it and notifies its row with a payload. That payload
 * makes the next bind add a timestamp to the URL, so the poster is fetched again rather than
 * served from cache.
 */
package com.selnolia.control.phone.module.poster.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.Utils;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PosterAdapter extends BaseRecyclerAdapter<Aggregation, PosterAdapter.PosterViewHolder> {
    /**
     * Keeps one decimal and at least one integer digit, e.g. 7.36 becomes "7.4" and 0.5 becomes
     * "0.5".
     */
    private final DecimalFormat FORMAT = new DecimalFormat("#0.0");
    private RequestBuilder<Bitmap> posterRequest;
    private ZcpDevice device;
    /**
     * Only a weak reference to the activity is stored, so the adapter does not keep it reachable;
     * it is read once in the constructor while the caller still holds the activity.
     */
    private WeakReference<Activity> activityWeakReference;
    /**
     * True when the app language code starts with "zh"; passed to PosterTool.getLabel when picking
     * the label image.
     */
    private boolean isChinese;
    /**
     * Poster size in pixels, sent as the w and h query parameters; a nonzero width also resizes
     * the icon container in onCreateViewHolder.
     */
    private int width, height;
    private OnChangeDataFragmentListener fragmentListener;

    public PosterAdapter(Activity context, ZcpDevice device, int width, int height) {
        this.width = width;
        this.height = height;
        this.device = device;
        activityWeakReference = new WeakReference<>(context);
        isChinese = Utils.getLanguage(activityWeakReference.get()).startsWith("zh");
        // The placeholder doubles as the error image, so a failed load looks like one still in
        // progress; GlideRoundTransform(2) rounds the corners.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                // the host in the signature keeps cached posters of different servers apart
                .signature(new ImageSignatureKey(device.getHost(), PosterWall.sSignature))
                .placeholder(R.drawable.poster_placeholder)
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
    public PosterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_poster, parent, false);
        PosterViewHolder viewHolder = new PosterViewHolder(view);
        // Resizes only when OrientationUtil.getOrientation() is true and a width was supplied;
        // otherwise the inflated layout keeps its XML size.
        if (OrientationUtil.getOrientation() && width != 0) {
            view.findViewById(R.id.icon_layout).setLayoutParams(new LinearLayout.LayoutParams(width, height));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PosterViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        Aggregation aggregation = getItem(position);
        holder.name.setText(aggregation.getName());
        double voteAverage = aggregation.getVoteAverage();
        // A rating shows only when it is strictly between 0 and 10. A value of 0, 10 or above
        // leaves blank text, which also clears text left over from a recycled row.
        if (voteAverage > 0 && voteAverage < 10) {
            holder.rating.setText(FORMAT.format(aggregation.getVoteAverage()));
        } else {
            holder.rating.setText("");
        }
        holder.lock.setVisibility(aggregation.isLock() ? View.VISIBLE : View.GONE);
        // getLabel returns a drawable id, or -1 when the item has no label, in which case the
        // badge is hidden.
        int label = PosterTool.getLabel(aggregation, NavigationInfo.Type.ALL, isChinese);
        if (label == -1) {
            holder.label.setVisibility(View.GONE);
        } else {
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setImageResource(label);
        }
        // Empty payloads mean a full bind with the plain URL, so Glide can reuse its cached
        // poster. A payload comes from changeItem, and the t parameter then holds the current
        // time. That makes the URL, and so the cache key, new on every refresh, which forces a
        // fresh download.
        if (payloads.isEmpty()) {
            posterRequest.load(String.format("http://%s:%s/ZidooPoster/v2/getPoster?id=%s&w=%s&h=%s", device.getHost(), device.getPort(), aggregation.getId(), width, height))
                    .into(holder.icon);
        } else {
            posterRequest.load(String.format("http://%s:%s/ZidooPoster/v2/getPoster?id=%s&w=%s&h=%s&t=%d", device.getHost(), device.getPort(), aggregation.getId(), width, height, System.currentTimeMillis()))
                    .into(holder.icon);
        }
        // The listener is replaced on every bind, so it refers to this row's current item;
        // returning false leaves the long press unconsumed.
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
     * Searches linearly by id and stops at the first match. A null or empty newName keeps the old
     * name, but the row is still refreshed with payload 0, so its poster reloads. Exceptions
     * thrown while walking the items are printed and swallowed.
     */
    public void changeItem(int id, String newName) {
        try {
            for (int i = 0; i < getItemCount(); i++) {
                Aggregation aggregation = getItem(i);
                if (aggregation.getId() == id) {
                    if (!TextUtils.isEmpty(newName)) {
                        aggregation.setName(newName);
                    }
                    notifyItemChanged(i, 0);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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
}
