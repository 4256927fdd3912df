/*
 * Lists podcast, radio and show search results from several services and opens the matching detail
 * screen, or starts playback, when a row is tapped. onBindViewHolder fills the title, subtitle,
 * cover and source logo. It adds a category tag for Netease items and changes the cover styling
 * for TuneIn items. handleClick converts the item's result JSON into the service's own type and
 * then starts an Activity or passes a Fragment to fragmentListener. The fragment paths call
 * fragmentListener without a null check, and mTuneinHelper exists only after setFragmentListener
 * has run, so setFragmentListener must be called before rows can be tapped.
 */
package com.selnolia.control.phone.module.allsearch.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.neteaseapi.bean.Podcast;
import com.zalnorel.neteasecloud.activity.podcast.NeteasePodcastDetailActivity;
import com.zalnorel.neteasecloud.fragment.netease.NeteasePodcastDetailFragment;
import com.zalnorel.spreaker.land.SpreakerLandFragment;
import com.zalnorel.spreaker.ui.detail.DetailActivity;
import com.zalnorel.spreaker.ui.detail.DetailFragment;
import com.zalnorel.spreakerapi.bean.Show;
import com.zalnorel.tunein.activity.TuneinCategoryActivity;
import com.zalnorel.tunein.activity.TuneinCategoryDetailActivity;
import com.zalnorel.tunein.activity.TuneinSearchActivity;
import com.zalnorel.tunein.base.TuneinHelper;
import com.zalnorel.tunein.fragment.TuneinCategoryDetailFragment;
import com.zalnorel.tunein.fragment.TuneinCategoryFragment;
import com.zalnorel.tunein.fragment.TuneinSearchFragment;
import com.zalnorel.tunein.util.TuneinUtils;
import com.zalnorel.tuneinapi.bean.ChildrenDTO;
import com.zalnorel.tuneinapi.bean.TuneinCustomStream;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.view.text.config.TagConfig;
import com.view.text.config.Type;
import com.view.text.view.TagTextView;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.allsearch.HandleClick;
import com.selnolia.control.phone.module.allsearch.OnFragmentListener;
import com.selnolia.control.phone.module.allsearch.bean.SearchContentBean;
import com.selnolia.control.phone.tool.JsonUtils;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.podcastui.bean.PodcastSearchBean;
import com.selnolia.podcastui.ui.activity.PodcastDetailsActivity;
import com.selnolia.podcastui.ui.fragment.PodcastDetailsFragment;
import com.selnolia.sonymusiclibrary.utils.DensityUtil;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class SearchPodcastListAdapter extends BaseRecyclerAdapter<SearchContentBean.DataBean, SearchPodcastListAdapter.SearchPodcastListViewHolder> {
    /**
     * Used only for Spreaker items; every other service is converted through JsonUtils.covert.
     */
    private final Gson mGson = new Gson();
    /**
     * Plays TuneIn stream URLs and guide ids. It stays null until setFragmentListener is called.
     */
    private TuneinHelper mTuneinHelper;
    private Context context;
    private OnFragmentListener fragmentListener;

    public SearchPodcastListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Each call replaces the listener and also creates a fresh TuneinHelper.
     */
    public void setFragmentListener(OnFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
        mTuneinHelper = new TuneinHelper();
    }

    @Override
    public SearchPodcastListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is no getItemViewType override, so every source shares one view type and this
        // single layout.
        return new SearchPodcastListViewHolder(LayoutInflater.from(context).inflate(R.layout.musicsearch_item_search_podcast_list, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchPodcastListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SearchContentBean.DataBean dataBean = getItem(position);
        holder.title.setText(dataBean.getTitle());
        // The text is cleared as well as hidden so that a recycled row never shows an earlier
        // item's subtitle.
        if (TextUtils.isEmpty(dataBean.getSubtitle())) {
            holder.info.setText("");
            holder.info.setVisibility(View.GONE);
        } else {
            holder.info.setVisibility(View.VISIBLE);
            holder.info.setText(dataBean.getSubtitle());
        }
        // Netease items are parsed a second time, as Podcast, only to read their category. A
        // non-empty category becomes an outlined text tag with a transparent background, added to
        // the info TagTextView.
        if (dataBean.isNeteaseCloudMusic()) {
            String category = JsonUtils.covert(dataBean.getResultJson(), Podcast.class).getCategory();
            if (!TextUtils.isEmpty(category)){
                TagConfig config = new TagConfig(Type.TEXT);
                config.setText(category);
                config.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                config.setRadius(4.0f);
                config.setStrokeColor(context.getResources().getColor(R.color.netease_tag_border_color));
                config.setTextColor(context.getResources().getColor(R.color.netease_tag_text_color));
                config.setMarginRight(10);
                config.setLeftPadding(8);
                config.setRightPadding(8);
                config.setTopPadding(3);
                config.setBottomPadding(5);
                config.setTextSize(22);
                config.setStrokeWidth(2);
                holder.info.addTag(config);
            }
        }
        // TuneIn rows show the bg view behind a fit-centered cover with no border; all others get
        // a center-cropped cover with a 1dp border.
        holder.bg.setVisibility(dataBean.isTuneinRadio() ? View.VISIBLE : View.GONE);
        holder.coverImage.setScaleType(dataBean.isTuneinRadio() ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        holder.coverImage.setBorderWidth(dataBean.isTuneinRadio() ? 0f : DensityUtil.dp2px(context, 1));
        // img_playlist_bg is the placeholder for any source not matched below, for example Airable
        // or generic podcast items.
        int rid = R.drawable.img_playlist_bg;
        if (dataBean.isNeteaseCloudMusic()) {
            rid = R.drawable.wyy_img_placeholder;
        } else if (dataBean.isAppleMusic()) {
            rid = R.drawable.applemusic__common__placeholder;
        } else if (dataBean.isSpreaker()) {
            rid = R.drawable.spreaker__common__placeholder;
        } else if (dataBean.isTuneinRadio()) {
            rid = R.drawable.tunein_placeholder;
        }
        GlideApp.with(context).load(dataBean.getAlbumUrl()).placeholder(rid).into(holder.coverImage);
        // A fromType of 0 uses the bundled internal logo; other sources load their icon URL with
        // disk and memory caching turned off.
        if (dataBean.getFromType() == 0){
            holder.fromIcon.setImageResource(R.drawable.playqueue_coverlogo_internal);
        }else {
            GlideApp.with(context).load(dataBean.getIconUrl()).placeholder(R.drawable.playqueue_coverlogo_d).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.fromIcon);
        }
        holder.itemView.setOnClickListener(view -> handleClick(holder, dataBean, position));
    }

    private void handleClick(SearchPodcastListViewHolder viewHolder, SearchContentBean.DataBean data, int position) {
        // Only the first matching service branch runs; an item that matches none of them is
        // ignored.
        if (data.isNeteaseCloudMusic()) {
            Podcast podcast = JsonUtils.covert(data.getResultJson(), Podcast.class);
            if (OrientationUtil.getOrientation()) {
                Intent intent = new Intent(context, NeteasePodcastDetailActivity.class);
                intent.putExtra("podcast", podcast);
                context.startActivity(intent);
            } else {
                // On the non-activity path the Netease podcast goes through
                // NeteasePodcastDetailFragment.newInstance and straight to the listener.
                fragmentListener.onClick(NeteasePodcastDetailFragment.newInstance(podcast));
            }
        } else if (data.isAirableMusic()) {
            OnlineRootBean.ContentBean.EntriesBean bean = JsonUtils.covert(data.getResultJson(), OnlineRootBean.ContentBean.EntriesBean.class);
            HandleClick.INSTANCE.init(context).onAirableItemClick(bean, fragmentListener, fragmentListener);
        } else if (data.isPodcast()) {
            // The same bundle serves as the Activity's extras or as the fragment's arguments. The
            // "form" key always carries "onlinePodcast".
            PodcastSearchBean podcastSearchBean = JsonUtils.covert(data.getResultJson(), PodcastSearchBean.class);
            Bundle bundle = new Bundle();
            bundle.putString("feedUrl", podcastSearchBean.getFeedUrl());
            bundle.putString("title", podcastSearchBean.getTitle());
            bundle.putString("imageUrl", podcastSearchBean.getArtworkUrl());
            bundle.putString("description", podcastSearchBean.getDescription());
            bundle.putString("form", "onlinePodcast");
            if (OrientationUtil.getOrientation()) {
                Intent intent = new Intent(context, PodcastDetailsActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else {
                PodcastDetailsFragment podcastDetailsFragment = new PodcastDetailsFragment();
                podcastDetailsFragment.setArguments(bundle);
                fragmentListener.onClick(podcastDetailsFragment);
            }
        } else if (data.isTuneinRadio()) {
            // TuneIn items go through a decision tree. Type "Prompt" is ignored. A presentation
            // layout of "Link", or a non-empty browseUrl, opens the category screen. Type "Url"
            // plays its stream URL directly. Otherwise a profile URL opens the detail screen, a
            // guide id starts playback, and a subtitle starts a search. Example: layout not
            // "Link", empty browseUrl, type not "Url", empty profileUrl and guide id "g1" leads to
            // mTuneinHelper.play with "g1".
            ChildrenDTO dto = JsonUtils.covert(data.getResultJson(), ChildrenDTO.class);
            String imageScale = dto.getPresentationLayout();
            String browseUrl = dto.getBrowseUrl();
            // Prompt entries return before any screen is opened or any playback starts.
            if ("Prompt".equals(dto.getType())) {
                return;
            }
            // The "Link" check and the browseUrl check lead to the same category activity or
            // fragment; TuneinUtils.isVertical picks between the two.
            if ("Link".equals(imageScale)) {
                if (TuneinUtils.isVertical()) {
                    TuneinCategoryActivity.start(context, dto);
                } else {
                    fragmentListener.onClick(TuneinCategoryFragment.newInstance(dto));
                }
            } else if (!TextUtils.isEmpty(browseUrl)) {
                if (TuneinUtils.isVertical()) {
                    TuneinCategoryActivity.start(context, dto);
                } else {
                    fragmentListener.onClick(TuneinCategoryFragment.newInstance(dto));
                }
            } else if ("Url".equals(dto.getType())) {
                // A custom stream needs a non-empty URL; it is built from the title, image and URL
                // and played without opening any screen. An empty URL shows the not-supported
                // toast instead.
                String streamUrl = dto.getStreamUrl();
                if (!TextUtils.isEmpty(streamUrl)) {
                    TuneinCustomStream customStream = new TuneinCustomStream();
                    customStream.setTitle(dto.getTitle());
                    customStream.setImage(dto.getImage());
                    customStream.setUrl(streamUrl);
                    mTuneinHelper.playCustomUrl(context, customStream);
                } else {
                    ToastUtil.showToast(context, context.getString(R.string.tunein_msg_not_support_play));
                }
            } else {
                String profileUrl = dto.getProfileUrl();
                String playGuideId = dto.getPlayGuideId();
                // profileUrl takes precedence over playGuideId, so an item that has both opens the
                // detail screen and does not start playing.
                if (!TextUtils.isEmpty(profileUrl)) {
                    if (TuneinUtils.isVertical()) {
                        TuneinCategoryDetailActivity.start(context, dto);
                    } else {
                        fragmentListener.onClick(TuneinCategoryDetailFragment.newInstance(dto));
                    }
                } else if (!TextUtils.isEmpty(playGuideId)) {
                    Log.i("lgh","playGuideId："+playGuideId);
                    mTuneinHelper.play(context, playGuideId);
                } else {
                    // The subtitle is reused as the search keyword; when it is also empty, the
                    // not-supported toast is the only outcome.
                    String searchKeyword = dto.getSubtitle();
                    if (!TextUtils.isEmpty(searchKeyword)) {
                        if (TuneinUtils.isVertical()) {
                            TuneinSearchActivity.startActivity(context, searchKeyword);
                        } else {
                            fragmentListener.onClick(TuneinSearchFragment.newInstance(searchKeyword));
                        }
                    } else {
                        ToastUtil.showToast(context, context.getString(R.string.tunein_msg_not_support_play));
                    }
                }
            }
        } else if (data.isSpreaker()) {
            // Spreaker results are parsed with this adapter's Gson. The showId opens
            // DetailActivity, or a DetailFragment wrapped by SpreakerLandFragment on the fragment
            // path.
            Show show = mGson.fromJson(data.getResultJson(), Show.class);
            if (OrientationUtil.getOrientation()) {
                DetailActivity.startShowDetailActivity(context, show.getShowId());
            } else {
                fragmentListener.onClick(SpreakerLandFragment.wrapFragment(DetailFragment.newDetailFragment(show.getShowId())));
            }
        }
    }

    static class SearchPodcastListViewHolder extends RecyclerView.ViewHolder {
        /**
         * A TagTextView rather than a plain TextView, so that bind can attach the Netease category
         * tag next to the subtitle.
         */
        TagTextView info;
        TextView title;
        RoundedImageView coverImage;
        ImageView bg;
        ImageView fromIcon;

        public SearchPodcastListViewHolder(View itemView) {
            super(itemView);
            info = itemView.findViewById(R.id.info);
            title = itemView.findViewById(R.id.title);
            coverImage = itemView.findViewById(R.id.coverImage);
            bg = itemView.findViewById(R.id.bg);
            fromIcon = itemView.findViewById(R.id.fromIcon);
        }
    }
}
