/*
 * Shows album search results from several music sources in one list and opens the tapped album's
 * detail screen. Binding fills title, subtitle, cover and source icon, picking a cover placeholder
 * by source, and sets a click handler on the row. A click decodes the row's result JSON into that
 * source's album class and, depending on an orientation check, either starts a detail Activity or
 * builds a detail Fragment and passes it to listener. Both callbacks are set after construction
 * and may be null; the branches that check them then show nothing.
 */
package com.selnolia.control.phone.module.allsearch.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnorel.applemusic.ui.detail.DetailActivity;
import com.zalnorel.applemusic.ui.detail.DetailFragmentFactory;
import com.zalnorel.applemusic.utils.AppleUtils;
import com.zalnorel.applemusicapi.bean.DataDto;
import com.zalnorel.applemusicapi.bean.PlayParamsDto;
import com.zalnorel.aurumix.util.ExtensionsKt;
import com.zalnorel.aurumixapi.bean.AlbumBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.neteaseapi.bean.Album;
import com.zalnorel.neteasecloud.activity.album.NeteaseAlbumDetailActivity;
import com.zalnorel.neteasecloud.fragment.netease.NeteaseAlbumDetailFragment;
import com.zalnorel.qqmusic.activity.QQMusicAlbumActivity;
import com.zalnorel.qqmusic.pad.QQPadAlbumFragment;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.allsearch.HandleClick;
import com.selnolia.control.phone.module.allsearch.OnAurumixFragmentListener;
import com.selnolia.control.phone.module.allsearch.OnFragmentListener;
import com.selnolia.control.phone.module.allsearch.bean.SearchContentBean;
import com.selnolia.control.phone.module.music.activity.AlbumActivity;
import com.selnolia.control.phone.module.music.fragment.sub.AlbumMusicFragment;
import com.selnolia.control.phone.tool.JsonUtils;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.kkbox.activity.KKBoxPlayListActivity;
import com.selnolia.kkbox.fragment.pad.KKBoxPlayListFragment;
import com.selnolia.kkboxapi.bean.BoxAlbum;
import com.selnolia.kkboxapi.bean.BoxImage;
import com.selnolia.prestoapi.bean.PrestoMyCollection;
import com.selnolia.prestomusic.activity.PrestoAlbumActivity;
import com.selnolia.prestomusic.pad.PrestoAlbumFragment;
import com.selnolia.sonymusic.activity.SonyAlbumActivity;
import com.selnolia.sonymusic.pad.SonyAlbumFragment;
import com.selnolia.sonymusiclibrary.bean.SonyAlbumBean;
import com.selnolia.sonymusiclibrary.utils.DensityUtil;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class SearchAlbumListAdapter extends BaseRecyclerAdapter<SearchContentBean.DataBean, SearchAlbumListAdapter.SearchALbumListViewHolder> {
    /**
     * Used to inflate rows, load images with Glide and start detail activities.
     */
    private Context context;
    /**
     * Receives the detail fragments built on the fragment paths; may stay null.
     */
    private OnFragmentListener listener;

    private FragmentManager fragmentManager;
    /**
     * Receives the decoded album from the isAurumixMusic branch instead of a fragment.
     */
    private OnAurumixFragmentListener onAurumixFragmentListener;

    /**
     * Returns this so setup calls can be chained after construction.
     */
    public SearchAlbumListAdapter setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public void setOnAurumixFragmentListener(OnAurumixFragmentListener onAurumixFragmentListener) {
        this.onAurumixFragmentListener = onAurumixFragmentListener;
    }

    public SearchAlbumListAdapter(Context context) {
        this.context = context;
    }

    /**
     * All rows share one layout, but returning fromType keeps separate recycling pools per source.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).getFromType();
    }

    @Override
    public SearchALbumListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.musicsearch_item_search_album_list, parent, false);
        return new SearchALbumListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchALbumListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SearchContentBean.DataBean data = getItem(position);
        // isSonyMusic covers get square corners; all others get 3 dp converted to pixels.
        holder.coverImage.setCornerRadius(data.isSonyMusic() ? 0 : DensityUtil.dp2px(context, 3));
        holder.title.setText(data.getTitle());
        String subtitle = data.getSubtitle();
        // Holders are recycled, so both branches set text and visibility to avoid showing a
        // previous row's subtitle.
        if (!TextUtils.isEmpty(subtitle)) {
            holder.artist.setText(subtitle);
            holder.artist.setVisibility(View.VISIBLE);
        } else {
            holder.artist.setText("");
            holder.artist.setVisibility(View.GONE);
        }
        // Local rows overwrite title and subtitle with the name and artist decoded from the result
        // JSON, and take their placeholder from a theme attribute.
        if (data.isLocalMusic()) {
            AlbumInfo albumInfo = JsonUtils.covert(data.getResultJson(), AlbumInfo.class);
            holder.title.setText(albumInfo.getName());
            holder.artist.setText(albumInfo.getArtist());
            GlideApp.with(context)
                    .load(data.getAlbumUrl())
                    .placeholder(ThemeManager.getInstance().getResourceId(holder.coverImage.getContext(), R.attr.play_img_album_default_icon))
                    .into(holder.coverImage);
        } else {
            // Sources without a case keep the generic album background as placeholder.
            int placeholder = R.drawable.img_album_bg;
            if (data.isNeteaseCloudMusic()) {
                placeholder = R.drawable.wyy_img_placeholder;
            } else if (data.isAppleMusic()) {
                placeholder = R.drawable.applemusic__common__placeholder;
            } else if (data.isQQMusic()) {
                // Resolved from a theme attribute, so this placeholder follows the current theme.
                placeholder = ThemeManager.getInstance().getResourceId(context, R.attr.qq_placeholder_default);
            }

            GlideApp.with(context)
                    .load(data.getAlbumUrl())
                    .placeholder(placeholder)
                    .into(holder.coverImage);
        }
        // fromType 0 shows a bundled logo; any other source loads getIconUrl with disk and memory
        // caching off, so the icon is requested again on every bind.
        if (data.getFromType() == 0) {
            holder.fromIcon.setImageResource(R.drawable.playqueue_coverlogo_internal);
        } else {
            GlideApp.with(context)
                    .load(data.getIconUrl())
                    .placeholder(R.drawable.playqueue_coverlogo_d)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(holder.fromIcon);
        }
        // Captures this bind's data and position; binding the recycled holder again installs a new
        // listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(holder, data, position);
            }
        });
    }

    /**
     * Tests the source predicates in a fixed order and acts only on the first match; a row
     * matching none does nothing. Each branch decodes getResultJson into the class that source's
     * screen takes before opening it.
     */
    private void handleClick(SearchALbumListViewHolder holder, SearchContentBean.DataBean data, int position) {
        // Filled only by branches that pass fragment arguments through setArguments; the others
        // ignore it.
        Bundle bundle = new Bundle();
        if (data.isNeteaseCloudMusic()) {
            Album album = JsonUtils.covert(data.getResultJson(), Album.class);
            // When getOrientation is true the album goes to an Activity as an Intent extra;
            // otherwise the same object is put in the Bundle under the same key "album" for a
            // fragment sent to listener.
            if (OrientationUtil.getOrientation()) {
                Intent intent = new Intent(context, NeteaseAlbumDetailActivity.class);
                intent.putExtra("album", album);
                context.startActivity(intent);
            } else {
                bundle.putSerializable("album", album);
                NeteaseAlbumDetailFragment fragment = new NeteaseAlbumDetailFragment();
                fragment.setArguments(bundle);
                // The fragment is built even with no listener but is then dropped.
                if (listener != null) {
                    listener.onClick(fragment);
                }
            }
        } else if (data.isAirableMusic()) {
            OnlineRootBean.ContentBean.EntriesBean entriesBean = JsonUtils.covert(data.getResultJson(), OnlineRootBean.ContentBean.EntriesBean.class);
            // isAirableMusic entries are handed to HandleClick, with the same listener passed as
            // both of the last two arguments.
            HandleClick.INSTANCE.init(context).onAirableItemClick(entriesBean, listener, listener);
        } else {
            if (data.isKkboxMusic()) {
                BoxAlbum album = JsonUtils.covert(data.getResultJson(), BoxAlbum.class);
                // An album without an artist opens with no artist id. An album without images
                // opens with no image URL.
                String artistId = album.getArtist() != null ? album.getArtist().getId() : null;
                String imageUrl = album.getImages() == null || album.getImages().isEmpty() ? "" : ((BoxImage) album.getImages().get(0)).getUrl();
                if (OrientationUtil.getOrientation()) {
                    // The Activity extras and the fragment Bundle carry the same keys and values:
                    // type 3, parentType 21, the album id, name, artist id, image URL and the
                    // album itself.
                    context.startActivity(new Intent(context, KKBoxPlayListActivity.class)
                            .putExtra("type", 3)
                            .putExtra("id", album.getId())
                            .putExtra("title", album.getName())
                            .putExtra("artistId", artistId)
                            .putExtra("imageUrl", imageUrl)
                            .putExtra("parentType", 21)
                            .putExtra("boxAlbum", album));
                } else {
                    bundle.putInt("type", 3);
                    bundle.putString("id", album.getId());
                    bundle.putString("title", album.getName());
                    bundle.putString("artistId", artistId);
                    bundle.putString("imageUrl", imageUrl);
                    bundle.putInt("parentType", 21);
                    bundle.putSerializable("boxAlbum", album);
                    // Here the fragment is only created when a listener is set.
                    if (listener!=null) {
                        KKBoxPlayListFragment fragment = new KKBoxPlayListFragment();
                        fragment.setArguments(bundle);
                        listener.onClick(fragment);
                    }
                }
            } else if (data.isSonyMusic()) {
                // Same Activity-or-fragment split as the first branch, with the decoded album
                // under key "album".
                SonyAlbumBean.Album album = JsonUtils.covert(data.getResultJson(), SonyAlbumBean.Album.class);
                if (OrientationUtil.getOrientation()) {
                    context.startActivity(new Intent(context, SonyAlbumActivity.class)
                            .putExtra("album", album));
                } else {
                    bundle.putSerializable("album", album);
                    SonyAlbumFragment fragment = new SonyAlbumFragment();
                    fragment.setArguments(bundle);
                    if (listener != null) {
                        listener.onClick(fragment);
                    }
                }
            } else if (data.isAppleMusic()) {
                DataDto album = JsonUtils.covert(data.getResultJson(), DataDto.class);
                // A result that fails to decode is ignored.
                if (album != null) {
                    PlayParamsDto playParams = album.getAttributes().getPlayParams();
                    // Without play parameters the album opens with the library flag false;
                    // otherwise the flag is playParams.isLibrary().
                    if (playParams == null) {
                        // This source asks AppleUtils.isVertical() rather than OrientationUtil
                        // which screen to use.
                        if (AppleUtils.isVertical()) {
                            DetailActivity.startAlbumDetailActivity(context, album.getId(), false);
                        } else {
                            if (listener != null) {
                                listener.onClick(DetailFragmentFactory.newAlbumDetailFragment(album.getId(), false));
                            }
                        }
                    } else {
                        if (AppleUtils.isVertical()) {
                            DetailActivity.startAlbumDetailActivity(context, album.getId(), playParams.isLibrary());
                        } else {
                            if (listener != null) {
                                listener.onClick(DetailFragmentFactory.newAlbumDetailFragment(album.getId(), playParams.isLibrary()));
                            }
                        }
                    }
                }
            } else if (data.isLocalMusic()) {
                AlbumInfo albumInfo = JsonUtils.covert(data.getResultJson(), AlbumInfo.class);
                if (OrientationUtil.getOrientation()) {
                    Intent intent = new Intent(context, AlbumActivity.class);
                    intent.putExtra("album", albumInfo);
                    intent.putExtra("fromTag", "seeAlbum");
                    context.startActivity(intent);
                } else {
                    // The fragment gets -1 for its four int arguments and false; the Activity gets
                    // fromTag "seeAlbum" instead.
                    AlbumMusicFragment fragment = AlbumMusicFragment.newInstance(albumInfo, -1, -1, -1, -1, false);
                    if (listener!=null) {
                        listener.onClick(fragment);
                    }
                }
            } else if (data.isPrestoMusic()) {
                PrestoMyCollection.Data store = JsonUtils.covert(data.getResultJson(), PrestoMyCollection.Data.class);
                // Only the getPrestoCode() value is passed on, as the Activity extra "albumId" or
                // the fragment's newInstance argument.
                if (store != null) {
                    if (OrientationUtil.getOrientation()) {
                        context.startActivity(new Intent(context, PrestoAlbumActivity.class)
                                .putExtra("albumId", store.getPrestoCode()));
                    } else {
                        if (listener!=null) {
                            listener.onClick(PrestoAlbumFragment.newInstance(store.getPrestoCode()));
                        }
                    }
                }
            } else if (data.isAurumixMusic()) {
                AlbumBean albumBean = JsonUtils.covert(data.getResultJson(), AlbumBean.class);
                // A result that fails to decode leaves the click with no effect.
                if (albumBean == null) return;
                if (OrientationUtil.getOrientation()) {
                    // Passes the album fields one by one, two empty strings and the origin labels
                    // "SearchResult" and "AlbumList", plus the bean itself.
                    ExtensionsKt.startAlbumDetail(context, albumBean.getAlbum_id(),
                            albumBean.getAlbum_img(),
                            albumBean.getAlbum_name(),
                            albumBean.getIntro(),
                            albumBean.getSingers(),
                            albumBean.getLanguage(),
                            albumBean.getPublish_time(),
                            "",
                            "",
                            albumBean.getQuality_label(),
                            "SearchResult",
                            "AlbumList",
                            albumBean);
                } else {
                    // The fragment path sends the whole bean to onAurumixFragmentListener, not
                    // listener, so no fragment is built here.
                    if (onAurumixFragmentListener != null) {
                        onAurumixFragmentListener.onClick(albumBean);
                    }
                }
            } else if (data.isQQMusic()) {
                com.tencent.qqmusic.openapisdk.model.Album qqAlbum = JsonUtils.covert(data.getResultJson(), com.tencent.qqmusic.openapisdk.model.Album.class);
                // As in the isAurumixMusic branch, a failed decode ends the click.
                if (qqAlbum == null) return;
                if (OrientationUtil.getOrientation()) {
                    context.startActivity(new Intent(context, QQMusicAlbumActivity.class)
                            .putExtra("albumId", qqAlbum.getId())
                            .putExtra("albumType",qqAlbum.getAlbumType()));
                } else {
                    // A null album type becomes 0 for the fragment, while the Activity extra takes
                    // getAlbumType() as returned.
                    QQPadAlbumFragment albumFragment = QQPadAlbumFragment.newInstance(qqAlbum.getAlbumType() !=null ? qqAlbum.getAlbumType() : 0, qqAlbum.getId(), qqAlbum.getMid(), true);
                    if (listener!=null) {
                        listener.onClick(albumFragment);
                    }
                }
            }
        }

    }

    /**
     * Returns this for chaining; a null listener switches off the fragment paths that check it.
     */
    public SearchAlbumListAdapter setListener(OnFragmentListener listener) {
        this.listener = listener;
        return this;
    }

    private String getMusicSourceFromIcon(int fromType) {
        return "";
    }

    /**
     * Finds the four row views once per holder so binding only sets content.
     */
    static class SearchALbumListViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView coverImage;
        private TextView title;
        private TextView artist;
        private RoundedImageView fromIcon;

        public SearchALbumListViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.coverImage);
            title = itemView.findViewById(R.id.title);
            artist = itemView.findViewById(R.id.artist);
            fromIcon = itemView.findViewById(R.id.fromIcon);
        }
    }
}
