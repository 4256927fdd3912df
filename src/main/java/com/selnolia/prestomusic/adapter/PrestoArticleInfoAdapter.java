/*
 * Renders an article as a vertical list of segments, choosing one of three row layouts or a
 * placeholder row for each segment. getItemViewType reads each segment's type and content to pick
 * the layout, onCreateViewHolder inflates the matching holder, and onBindViewHolder casts the
 * holder back by the same view type and fills it. Track rows open an album or a product page,
 * either as an activity or as a fragment added to the main fragment, depending on
 * OrientationUtil.getOrientation(). Album rows also toggle the collection state through
 * PrestoDataApi, and the segment's own flag changes only after the server reports success.
 */
package com.selnolia.prestomusic.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.prestoapi.api.PrestoDataApi;
import com.selnolia.prestoapi.bean.PrestoArticleInfo;
import com.selnolia.prestoapi.bean.PrestoBaseBean;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.activity.PrestoAlbumActivity;
import com.selnolia.prestomusic.activity.PrestoWebActivity;
import com.selnolia.prestomusic.databinding.ItemPrestoArticleAlbumBinding;
import com.selnolia.prestomusic.databinding.ItemPrestoArticleWebAlbumBinding;
import com.selnolia.prestomusic.databinding.ItemPrestoArticleWebBinding;
import com.selnolia.prestomusic.pad.PrestoAlbumFragment;
import com.selnolia.prestomusic.pad.PrestoMainFragment;
import com.selnolia.prestomusic.pad.PrestoWebFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrestoArticleInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this initial list with the caller's list reference, so that list is
     * the one counted and bound, and a null list would throw in getItemCount.
     */
    private List<PrestoArticleInfo.Segment> data = new ArrayList<>();
    /**
     * These view type codes are shared by getItemViewType, onCreateViewHolder and
     * onBindViewHolder; any other value, including -1, falls to the placeholder row.
     */
    private static final int VIEW_WEB = 1;
    private static final int VIEW_WEB_ALBUM = 2;
    private static final int VIEW_ALBUM = 3;

    public PrestoArticleInfoAdapter(List<PrestoArticleInfo.Segment> data) {
        this.data = data;
    }

    /**
     * A "content" segment gets VIEW_WEB unless its HTML holds the c-video-container marker, and a
     * "track" segment gets VIEW_WEB_ALBUM when display-only and VIEW_ALBUM otherwise. Any other
     * type string keeps -1. Any exception is caught and also yields -1, such as a null type (a
     * switch on a null String throws NullPointerException) or an out-of-range position.
     */
    @Override
    public int getItemViewType(int position) {
        try {
            int viewType = -1;
            PrestoArticleInfo.Segment segment = data.get(position);
            switch (segment.getType()) {
                case "content":
                    String content = segment.getContent();
                    // Empty or null content still gets a web row; WebViewHolder then skips its
                    // wrapping and loads the content unchanged.
                    if (!TextUtils.isEmpty(content)) {
                        // A segment with the video container marker gets no web row, so the
                        // placeholder layout is used instead.
                        if (content.contains("c-video-container")) {
                            viewType = -1;
                        } else {
                            viewType = VIEW_WEB;
                        }
                    } else {
                        viewType = VIEW_WEB;
                    }
                    break;
                case "track":
                    if (segment.isDisplayOnly()) {
                        viewType = VIEW_WEB_ALBUM;
                    } else {
                        viewType = VIEW_ALBUM;
                    }
                    break;
            }
            return viewType;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Each known view type inflates its own layout and holder class; unknown types, including -1,
     * reuse the placeholder holder from PrestoAlbumExploreAdapter.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case VIEW_ALBUM:
                view = inflater.inflate(R.layout.item_presto_article_album, parent, false);
                holder = new AlbumViewHolder(view);
                break;
            case VIEW_WEB:
                view = inflater.inflate(R.layout.item_presto_article_web, parent, false);
                holder = new WebViewHolder(view);
                break;
            case VIEW_WEB_ALBUM:
                view = inflater.inflate(R.layout.item_presto_article_web_album, parent, false);
                holder = new WebAlbumViewHolder(view);
                break;
            default:
                view = inflater.inflate(R.layout.item_presto_explore_null, parent, false);
                holder = new PrestoAlbumExploreAdapter.NullViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Reading the type back from the holder keeps each cast matched to the class that
        // onCreateViewHolder built for that type.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case VIEW_ALBUM:
                ((AlbumViewHolder) holder).bind(data.get(position));
                break;
            case VIEW_WEB:
                ((WebViewHolder) holder).bind(data.get(position));
                break;
            case VIEW_WEB_ALBUM:
                ((WebAlbumViewHolder) holder).bind(data.get(position));
                break;
            default:
                ((PrestoAlbumExploreAdapter.NullViewHolder) holder).bind(position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class WebViewHolder extends RecyclerView.ViewHolder {
        private ItemPrestoArticleWebBinding binding;

        WebViewHolder(View view) {
            super(view);
            binding = ItemPrestoArticleWebBinding.bind(view);
        }

        /**
         * Wraps the segment HTML with a style block that sets grey text on a transparent
         * background and shrinks images to the row width. A full document starting with
         * <html><body> gets the style inserted after <html>, a fragment is wrapped in a complete
         * document, and content with the video marker is blanked.
         */
        void bind(PrestoArticleInfo.Segment info) {
            String html = info.getContent();
            if (!TextUtils.isEmpty(html)) {
                if (html.contains("<html><body>")) {
                    html = html.replace("<html><body>", "<html><style>body { background-color: transparent; color: #999999; } img {max-width: 100%; height: auto;}</style><body>");
                } else if (html.contains("c-video-container")) {
                    html = "";
                } else {
                    html = "<html><style>body { background-color: transparent; color: #999999; }img {max-width: 100%; height: auto;}</style><body>" + html + "</body></html>";
                }
            }
            // A background colour of 0 is fully transparent, so the row's own background shows
            // through, which matches the transparent body style.
            binding.webView.setBackgroundColor(0);
            // A null base URL gives the page no base for resolving relative links or image paths
            // in the content.
            binding.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }

    public class WebAlbumViewHolder extends RecyclerView.ViewHolder {
        private ItemPrestoArticleWebAlbumBinding binding;

        WebAlbumViewHolder(View view) {
            super(view);
            binding = ItemPrestoArticleWebAlbumBinding.bind(view);
        }

        /**
         * Shows the title, the HTML-formatted description and the cover image. A tap opens the
         * product link in PrestoWebActivity when OrientationUtil.getOrientation() returns true,
         * and otherwise adds a PrestoWebFragment to the main fragment.
         */
        void bind(PrestoArticleInfo.Segment info) {
            final Context context = binding.getRoot().getContext();
            binding.name.setText(info.getTitle());
            binding.artist.setText(Html.fromHtml(info.getDescription()));
            Glide.with(context).load(info.getImage()).centerCrop().into(binding.image);
            binding.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OrientationUtil.getOrientation()) {
                        context.startActivity(new Intent(context, PrestoWebActivity.class).putExtra("url", info.getProductLink()));
                    } else {
                        // Exceptions from getting the main fragment or adding the page are caught
                        // and printed, so the tap then has no visible effect.
                        try {
                            PrestoMainFragment.getInstance().addFragment(PrestoWebFragment.newInstance("", info.getProductLink(), ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        private ItemPrestoArticleAlbumBinding binding;

        AlbumViewHolder(View view) {
            super(view);
            binding = ItemPrestoArticleAlbumBinding.bind(view);
        }

        /**
         * The like icon follows isInCollection, the format text is hidden when empty, and the
         * booklet and award icons appear only when their flags are set. A row tap opens the album
         * by its Presto code, as an activity or a fragment.
         */
        void bind(PrestoArticleInfo.Segment info) {
            final Context context = binding.getRoot().getContext();
            binding.name.setText(info.getTitle());
            binding.artist.setText(Html.fromHtml(info.getDescription()));
            binding.ivLike.setSelected(info.isIsInCollection());
            if (TextUtils.isEmpty(info.getFormatDescription())) {
                binding.format.setVisibility(View.GONE);
            } else {
                binding.format.setVisibility(View.VISIBLE);
                binding.format.setText(info.getFormatDescription());
            }
            binding.ivBooklet.setVisibility(info.isHasBooklet() ? View.VISIBLE : View.GONE);
            binding.ivAward.setVisibility(info.isHasAward() ? View.VISIBLE : View.GONE);
            Glide.with(context).load(info.getImage()).centerCrop().into(binding.image);
            binding.rLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (OrientationUtil.getOrientation()) {
                        context.startActivity(new Intent(context, PrestoAlbumActivity.class).putExtra("albumId", info.getPrestoCode()));
                    } else {
                        try {
                            PrestoMainFragment.getInstance().addFragment(PrestoAlbumFragment.newInstance(info.getPrestoCode()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            binding.ivLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is read at click time, not at bind time, so after a successful
                    // toggle the next tap sends the opposite request.
                    if (info.isIsInCollection()) {
                        setNoFavorite(binding.ivLike, info);
                    } else {
                        setFavorite(binding.ivLike, info);
                    }
                }
            });
        }

    }

    /**
     * Only a non-null body with code 0 counts as success; the icon is then selected and the
     * segment flag set, so a recycled row rebinds with the new state. A non-zero code, an empty
     * body or a network failure leaves both unchanged and shows the failure toast.
     */
    private void setFavorite(ImageView ivLike, PrestoArticleInfo.Segment item) {
        final Context context = ivLike.getContext();
        PrestoDataApi.getInstance(context).addMyCollect("album", item.getPrestoCode())
                .enqueue(new Callback<PrestoBaseBean>() {
                    @Override
                    public void onResponse(Call<PrestoBaseBean> call, Response<PrestoBaseBean> response) {
                        final PrestoBaseBean bean = response.body();
                        if (bean != null && bean.getCode() == 0) {
                            ToastUtil.showToast(context, context.getString(R.string.box_collect_success));
                            ivLike.setSelected(true);
                            item.setIsInCollection(true);
                        } else {
                            ToastUtil.showToast(context, context.getString(R.string.box_collect_fail));
                        }
                    }

                    @Override
                    public void onFailure(Call<PrestoBaseBean> call, Throwable t) {
                        ToastUtil.showToast(context, context.getString(R.string.box_collect_fail));
                    }
                });
    }

    /**
     * Works like setFavorite but removes the album: the icon is deselected and the flag cleared
     * only on code 0, and every other outcome shows the cancel-failure toast.
     */
    private void setNoFavorite(ImageView ivLike, PrestoArticleInfo.Segment item) {
        final Context context = ivLike.getContext();
        PrestoDataApi.getInstance(context).removeMyCollect("album", item.getPrestoCode())
                .enqueue(new Callback<PrestoBaseBean>() {
                    @Override
                    public void onResponse(Call<PrestoBaseBean> call, Response<PrestoBaseBean> response) {
                        final PrestoBaseBean bean = response.body();
                        if (bean != null && bean.getCode() == 0) {
                            ivLike.setSelected(false);
                            item.setIsInCollection(false);
                            ToastUtil.showToast(context, context.getString(R.string.box_cancel_collect_success));
                        } else {
                            ToastUtil.showToast(context, context.getString(R.string.box_cancel_collect_fail));
                        }
                    }

                    @Override
                    public void onFailure(Call<PrestoBaseBean> call, Throwable t) {
                        ToastUtil.showToast(context, context.getString(R.string.box_cancel_collect_fail));
                    }
                });
    }
}
