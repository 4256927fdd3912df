/*
 * Lists playlist search results from several music services in a RecyclerView and opens the
 * matching playlist detail screen when a row is tapped. onBindViewHolder fills each row with its
 * title, subtitle, cover and source logo, and binds a click handler to the row. handleClick turns
 * the item's stored result JSON into that service's own playlist type and then either starts an
 * Activity or builds a detail Fragment. Fragments go to fragmentListener, and Aurumix beans go to
 * onAurumixFragmentListener. Both listeners come from setters and may be null, and in that case
 * the fragment path of a click does nothing.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnorel.applemusic.ui.detail.DetailActivity;
import com.zalnorel.applemusic.ui.detail.DetailFragmentFactory;
import com.zalnorel.applemusic.utils.AppleUtils;
import com.zalnorel.applemusicapi.bean.DataDto;
import com.zalnorel.applemusicapi.bean.PlayParamsDto;
import com.zalnorel.aurumix.util.ExtensionsKt;
import com.zalnorel.aurumixapi.bean.PlaylistsBean;
import com.zalnorel.aurumixapi.bean.PlaylistsType;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.neteaseapi.bean.Playlist;
import com.zalnorel.neteasecloud.activity.playlist.NeteasePlaylistDetailActivity;
import com.zalnorel.neteasecloud.fragment.netease.NeteasePlaylistDetailFragment;
import com.zalnorel.qqmusic.activity.QQMusicFolderActivity;
import com.zalnorel.qqmusic.pad.QQPadFolderFragment;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qqmusic.openapisdk.model.Folder;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.allsearch.HandleClick;
import com.selnolia.control.phone.module.allsearch.OnAurumixFragmentListener;
import com.selnolia.control.phone.module.allsearch.OnFragmentListener;
import com.selnolia.control.phone.module.allsearch.bean.SearchContentBean;
import com.selnolia.control.phone.tool.JsonUtils;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.kkbox.activity.KKBoxPlayListActivity;
import com.selnolia.kkbox.fragment.pad.KKBoxPlayListFragment;
import com.selnolia.kkboxapi.bean.BoxPlaylist;
import com.selnolia.sonymusic.activity.SonyPlaylistActivity;
import com.selnolia.sonymusic.pad.SonyPlayListAcFragment;
import com.selnolia.sonymusiclibrary.bean.SonyPlaylistBean;
import com.selnolia.sonymusiclibrary.utils.DensityUtil;
import com.selnolia.soundcloud.activity.SoundPlaylistActivity;
import com.selnolia.soundcloudapi.bean.SoundTrackInfo;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class SearchPlaylistListAdapter extends BaseRecyclerAdapter<SearchContentBean.DataBean, SearchPlaylistListAdapter.SearchPlaylistListViewHolder> {
    /**
     * Receives the detail fragments built on the non-activity path; each use checks for null
     * first. It is also passed as both listener arguments when Airable items are handed to
     * HandleClick.
     */
    private OnFragmentListener fragmentListener;
    /**
     * Used only for Aurumix items on the non-activity path; it receives the converted
     * PlaylistsBean itself rather than a fragment.
     */
    private OnAurumixFragmentListener onAurumixFragmentListener;
    private Context context;

    public SearchPlaylistListAdapter(Context context) {
        this.context = context;
    }

    public void setOnAurumixFragmentListener(OnAurumixFragmentListener onAurumixFragmentListener) {
        this.onAurumixFragmentListener = onAurumixFragmentListener;
    }

    /**
     * The view type is the item's fromType, so RecyclerView keeps separate holder pools per source
     * even though onCreateViewHolder ignores viewType and inflates the same layout for every type.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).getFromType();
    }

    @Override
    public SearchPlaylistListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchPlaylistListViewHolder(LayoutInflater.from(context).inflate(R.layout.musicsearch_item_search_playlist_list, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchPlaylistListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SearchContentBean.DataBean dataBean = getItem(position);
        // Sony covers get square corners; every other source gets a 3dp radius, converted to
        // pixels for this context.
        holder.coverImage.setCornerRadius(dataBean.isSonyMusic() ? 0f : DensityUtil.dp2px(context, 3));
        holder.name.setText(dataBean.getTitle());
        // TextUtils.isEmpty is true for both null and "". The text is cleared as well as hidden so
        // that a recycled holder never keeps an earlier row's subtitle.
        if (TextUtils.isEmpty(dataBean.getSubtitle())) {
            holder.info.setText("");
            holder.info.setVisibility(View.GONE);
        } else {
            holder.info.setVisibility(View.VISIBLE);
            holder.info.setText(dataBean.getSubtitle());
        }
        // rid starts as a theme attribute, not a drawable, so the fallback branch has to resolve
        // it through ThemeManager. Netease and Apple use fixed drawables, while QQ resolves its
        // own attribute.
        int rid = R.attr.play_img_playlist_default_icon;
        if (dataBean.isNeteaseCloudMusic()) {
            rid = R.drawable.wyy_img_placeholder;
        } else if (dataBean.isAppleMusic()) {
            rid = R.drawable.applemusic__common__placeholder;
        } else if (dataBean.isQQMusic()) {
            rid = ThemeManager.getInstance().getResourceId(context, R.attr.qq_placeholder_default);
        } else {
            rid = ThemeManager.getInstance().getResourceId(context, rid);
        }
        GlideApp.with(context).load(dataBean.getAlbumUrl()).placeholder(rid).into(holder.coverImage);
        // A fromType of 0 uses the bundled internal logo. Any other source loads its icon URL with
        // both the disk and memory caches skipped, so every bind fetches the icon again.
        if (dataBean.getFromType() == 0){
            holder.fromIcon.setImageResource(R.drawable.playqueue_coverlogo_internal);
        }else {
            GlideApp.with(context).load(dataBean.getIconUrl()).placeholder(R.drawable.playqueue_coverlogo_d).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.fromIcon);
        }
        // The lambda captures the dataBean and position from this bind, and the click acts on
        // exactly that item.
        holder.itemView.setOnClickListener(v -> handleClick(holder, dataBean, position));
    }

    /**
     * The service checks run in a fixed order and only the first match acts; an item that matches
     * none of them does nothing. The bundle is filled only by the Netease, KKBOX and Sony fragment
     * paths.
     */
    private void handleClick(SearchPlaylistListViewHolder viewHolder, SearchContentBean.DataBean data, int position) {
        Bundle bundle = new Bundle();
        if (data.isNeteaseCloudMusic()) {
            Playlist playlist = JsonUtils.covert(data.getResultJson(), Playlist.class);
            // When getOrientation() is true a full Activity is started with the Playlist as an
            // extra; otherwise the same object goes into the fragment's arguments under the same
            // "playlist" key.
            if (OrientationUtil.getOrientation()) {
                Intent intent = new Intent(context, NeteasePlaylistDetailActivity.class);
                intent.putExtra("playlist", playlist);
                context.startActivity(intent);
            } else {
                bundle.putSerializable("playlist", playlist);
                NeteasePlaylistDetailFragment fragment = new NeteasePlaylistDetailFragment();
                fragment.setArguments(bundle);
                if (fragmentListener != null) {
                    fragmentListener.onClick(fragment);
                }
            }
        } else if (data.isAirableMusic()) {
            OnlineRootBean.ContentBean.EntriesBean bean = JsonUtils.covert(data.getResultJson(), OnlineRootBean.ContentBean.EntriesBean.class);
            // Airable entries are not routed here; HandleClick decides the target from the
            // converted entry.
            HandleClick.INSTANCE.init(context).onAirableItemClick(bean, fragmentListener, fragmentListener);
        } else if (data.isKkboxMusic()) {
            BoxPlaylist boxPlaylist = JsonUtils.covert(data.getResultJson(), BoxPlaylist.class);
            // With three images this picks the second image's URL; with zero or one image, or a
            // null list, the value is the empty string.
            String imageUrl = boxPlaylist.getImages() == null || boxPlaylist.getImages().size() < 2 ? "" : boxPlaylist.getImages().get(1).getUrl();
            if (OrientationUtil.getOrientation()) {
                // Activity extras and fragment arguments carry the same values: type 2, parentType
                // 22, and the URL of the image at index 1, or none when there is no such image.
                context.startActivity(new Intent(context, KKBoxPlayListActivity.class).putExtra("type", 2).putExtra("id", boxPlaylist.getId()).putExtra("title", boxPlaylist.getTitle()).putExtra("parentType", 22).putExtra("imageUrl", imageUrl));
            } else {
                bundle.putInt("type", 2);
                bundle.putString("id", boxPlaylist.getId());
                bundle.putString("title", boxPlaylist.getTitle());
                bundle.putInt("parentType", 22);
                bundle.putString("imageUrl", imageUrl);
                KKBoxPlayListFragment kkBoxPlayListFragment = new KKBoxPlayListFragment();
                kkBoxPlayListFragment.setArguments(bundle);
                if (fragmentListener != null) {
                    fragmentListener.onClick(kkBoxPlayListFragment);
                }
            }
        } else if (data.isSonyMusic()) {
            // Sony passes the whole bean plus its int id and type 3, both as activity extras and
            // as fragment arguments.
            SonyPlaylistBean bean = JsonUtils.covert(data.getResultJson(), SonyPlaylistBean.class);
            if (OrientationUtil.getOrientation()) {
                context.startActivity(new Intent(context, SonyPlaylistActivity.class).putExtra("playlist", bean).putExtra("id", bean.getId()).putExtra("type",3));
            } else {
                bundle.putSerializable("playlist", bean);
                bundle.putInt("id", bean.getId());
                bundle.putInt("type",3);
                SonyPlayListAcFragment acFragment = new SonyPlayListAcFragment();
                acFragment.setArguments(bundle);
                if (fragmentListener != null) {
                    fragmentListener.onClick(acFragment);
                }
            }
        } else if (data.isSoundCloudMusic()) {
            SoundTrackInfo trackInfo = JsonUtils.covert(data.getResultJson(), SoundTrackInfo.class);
            // SoundCloud always opens an Activity, whatever the orientation. The id becomes a
            // string through concatenation with "", and the type is fixed at 9.
            context.startActivity(new Intent(context, SoundPlaylistActivity.class).putExtra("playlistId", trackInfo.getId() + "").putExtra("title", trackInfo.getTitle()).putExtra("isLike", trackInfo.getUserFavorite()).putExtra("type", 9));
        } else if (data.isAppleMusic()) {
            // Apple items are skipped when conversion returns null. Orientation comes from
            // AppleUtils.isVertical rather than OrientationUtil.
            DataDto dataDto = JsonUtils.covert(data.getResultJson(), DataDto.class);
            if (dataDto != null) {
                PlayParamsDto paramsDto = dataDto.getAttributes().getPlayParams();
                // Without play params the playlist opens as non-library (false); with them, the
                // isLibrary flag is passed through to either the activity or the fragment factory.
                if (paramsDto == null) {
                    if (AppleUtils.isVertical()) {
                        DetailActivity.startPlaylistDetailActivity(context, dataDto.getId(), false);
                    } else {
                        if (fragmentListener != null) {
                            fragmentListener.onClick(DetailFragmentFactory.newPlaylistDetailFragment(dataDto.getId(), false));
                        }
                    }
                } else {
                    if (AppleUtils.isVertical()) {
                        DetailActivity.startPlaylistDetailActivity(context, dataDto.getId(), paramsDto.isLibrary());
                    } else {
                        if (fragmentListener != null) {
                            fragmentListener.onClick(DetailFragmentFactory.newPlaylistDetailFragment(dataDto.getId(), paramsDto.isLibrary()));
                        }
                    }
                }
            }
        } else if (data.isAurumixMusic()) {
            PlaylistsBean playlistsBean = JsonUtils.covert(data.getResultJson(), PlaylistsBean.class);
            // A null conversion ends the click here, before either the activity or the listener is
            // reached.
            if (playlistsBean == null) return;
            if (OrientationUtil.getOrientation()) {
                // The activity gets the id, image, name and intro, the DEFAULT playlist type, the
                // labels "SearchResult" and "PlaylistList", and the bean itself.
                ExtensionsKt.startPlayListDetail(context, playlistsBean.getPlaylist_id(), playlistsBean.getPlaylist_img(), playlistsBean.getPlaylist_name(), playlistsBean.getIntro(), PlaylistsType.DEFAULT, "SearchResult", "PlaylistList", playlistsBean);
            } else {
                if (onAurumixFragmentListener != null) {
                    onAurumixFragmentListener.onClick(playlistsBean);
                }
            }
        } else if (data.isQQMusic()) {
            // QQ folders return early on a null conversion. Both paths use type 8, and the pad
            // fragment also receives an empty string and true.
            Folder folder = JsonUtils.covert(data.getResultJson(), Folder.class);
            if (folder == null) return;
            if (OrientationUtil.getOrientation()) {
                context.startActivity(new Intent(context, QQMusicFolderActivity.class).putExtra("folderId", folder.getId()).putExtra("type", 8));
            } else {
                QQPadFolderFragment qqPadFolderFragment = QQPadFolderFragment.newInstance(8, folder.getId(), "", true);
                if (fragmentListener != null) {
                    fragmentListener.onClick(qqPadFolderFragment);
                }
            }
        }
    }

    public void setFragmentListener(OnFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    public void updateNeteasePlaylist(Playlist playlist) {

    }

    /**
     * Looks up the four row views once per holder so that later binds do not search the layout
     * again.
     */
    static class SearchPlaylistListViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private RoundedImageView coverImage;
        private TextView info;
        private RoundedImageView fromIcon;

        public SearchPlaylistListViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.title);
            coverImage = itemView.findViewById(R.id.coverImage);
            info = itemView.findViewById(R.id.info);
            fromIcon = itemView.findViewById(R.id.fromIcon);
        }
    }
}
