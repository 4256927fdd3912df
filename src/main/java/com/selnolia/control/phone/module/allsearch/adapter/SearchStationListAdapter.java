/*
 * Shows station search results from several sources and marks the row that is currently playing.
 * setPlayState derives three cached fields from the player state: the playing Airable id, the
 * position of the playing Calm Radio row, and the play state. onBindViewHolder compares each row
 * against them. Airable rows match when the hash of their third id element equals the cached id,
 * and Calm Radio rows match by position. Taps branch on the row's source flags: Airable rows go to
 * HandleClick, Calm Radio rows open a channel detail, TuneIn rows follow a chain of type and URL
 * checks, and laut.fm rows open a station page by name. Depending on orientation, each screen
 * starts as an Activity or is passed as a Fragment to the OnFragmentListener.
 */
package com.selnolia.control.phone.module.allsearch.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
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
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.utils.ToastUtil;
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalnorel.calmradio.activity.CalmRadioChannelDetailActivity;
import com.selnolia.calmradio.fragment.CalmRadioChannelDetailFragment;
import com.selnolia.calmradioapi.bean.CalmRadioChannel;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.allsearch.HandleClick;
import com.selnolia.control.phone.module.allsearch.OnFragmentListener;
import com.selnolia.control.phone.module.allsearch.bean.SearchContentBean;
import com.selnolia.control.phone.tool.JsonUtils;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.kkboxapi.bean.BoxTrack;
import com.selnolia.lautfm.activity.LautStationDetailsActivity;
import com.selnolia.lautfm.bean.SearchStationBean;
import com.selnolia.lautfm.fragment.StationDetailsFragment;
import com.selnolia.sonymusiclibrary.bean.SonyTrackBean;
import com.selnolia.sonymusiclibrary.utils.DensityUtil;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * 电台
 */
public class SearchStationListAdapter extends BaseRecyclerAdapter<SearchContentBean.DataBean, SearchStationListAdapter.SearchStationListViewHolder> {

    private Context context;
    private TuneinHelper mTuneinHelper;
    private OnFragmentListener fragmentListener;

    /**
     * Empty when nothing is playing or the playing item is not Airable. Otherwise it holds the
     * playing music id as a decimal string, which notifyCurrentPlayItem compares to a row's hashed
     * id.
     */
    private String playMusicId = "";
    /**
     * Adapter position of the Calm Radio row whose channel is playing, or -1 when there is none.
     */
    private int selectPosition = -1;
    /**
     * The last play state seen. It starts at -1, so the first call rebinds unless the player also
     * reports -1.
     */
    private int playState = -1;

    public SearchStationListAdapter(Context context) {
        this.context = context;
        mTuneinHelper = new TuneinHelper();
    }

    /**
     * Takes the player state, which comes every second. The rows are rebound only when the playing
     * Airable id, the playing Calm Radio row or the play state changed.
     */
    public void setPlayState(MusicState musicState) {
        // If nothing is playing, playId stays empty and the loop below does not run, so position
        // stays -1.
        Music music = musicState.getPlayingMusic();
        String playId = music != null && music.isAirableMusic() ? "" + music.getId() : "";
        int position = -1;
        // The loop runs only while a Calm Radio item plays. Each Calm Radio row's result JSON is
        // decoded and its channel id compared as text, and because there is no break, the last
        // match wins. For example, with channel id "42" held by row 3, position becomes 3.
        for (int i = 0; music != null && music.isCalmRadio() && i < getItemCount(); i++) {
            if (getItem(i).isCalmRadioMusic() && TextUtils.equals("" + JsonUtils.covert(getItem(i).getResultJson(), CalmRadioChannel.class).getId(), music.getCalmRadioChannelId())) {
                position = i;
            }
        }
        // The whole list is rebound only if at least one of the three values changed. In that case
        // all three are stored first so that the binds read the new values.
        if (!playId.equals(playMusicId) || position != selectPosition || musicState.getState() != playState) {
            playMusicId = playId;
            selectPosition = position;
            playState = musicState.getState();
            notifyDataSetChanged();
        }
    }


    @Override
    public SearchStationListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchStationListViewHolder(LayoutInflater.from(context).inflate(R.layout.musicsearch_item_search_voice_list, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchStationListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SearchContentBean.DataBean appInfo = getItem(position);
        holder.title.setText(appInfo.getTitle());
        if(TextUtils.isEmpty(appInfo.getSubtitle())){
            holder.info.setText("");
            holder.info.setVisibility(View.GONE);
        }else{

            holder.info.setVisibility(View.VISIBLE);
            holder.info.setText(appInfo.getSubtitle());
        }
        // For Airable rows, the third element of the decoded id list is hashed and the result is
        // turned into a string for comparison. For example, a list of "a", "b", "c" compares "" +
        // "c".hashCode() with playMusicId. notifyCurrentPlayItem is called only when the list has
        // at least three elements.
        if (appInfo.isAirableMusic()) {
            OnlineRootBean.ContentBean.EntriesBean trackInfo = JsonUtils.covert(appInfo.getResultJson(), OnlineRootBean.ContentBean.EntriesBean.class);
            List<String> songId = trackInfo.getId();
            if (songId.size() > 2) {
                notifyCurrentPlayItem(holder, "" + songId.get(2).hashCode());
            }
        } else if (appInfo.isCalmRadioMusic()) {
            // Calm Radio rows match by adapter position against the cached selectPosition, not by
            // id.
            notifyCurrentPlayItem2(holder, position == selectPosition);
        }

        // Each property is set in both branches because holders are recycled between TuneIn rows
        // and other rows.
        holder.bg.setVisibility(appInfo.isTuneinRadio() ? View.VISIBLE : View.GONE);
        holder.coverImage.setScaleType(appInfo.isTuneinRadio() ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        holder.coverImage.setBorderWidth(appInfo.isTuneinRadio() ? 0.0F : DensityUtil.dp2px(context, 1));
        // TuneIn rows get their own placeholder, and every other source shares the track
        // background.
        int placeholder = appInfo.isTuneinRadio() ? R.drawable.tunein_placeholder : R.drawable.img_track_bg;
        GlideApp.with(context).load(appInfo.getAlbumUrl()).placeholder(placeholder).into(holder.coverImage);
        // fromType 0 shows the bundled internal logo. Other values load iconUrl with the disk and
        // memory caches both skipped.
        if (appInfo.getFromType() == 0) {
            holder.fromIcon.setImageResource(R.drawable.playqueue_coverlogo_internal);
        } else {
            GlideApp.with(context).load(appInfo.getIconUrl()).placeholder(R.drawable.playqueue_coverlogo_d).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.fromIcon);
        }
        // Re-set on every bind so that the recycled row's listener captures the bean and position
        // it shows now.
        holder.itemView.setOnClickListener(view -> {
            handleClick(holder, appInfo, position);
        });

    }

    /**
     * Checks the source flags in this order and acts on the first one that is true, so a row
     * carrying two flags takes the earlier branch.
     */
    private void handleClick(SearchStationListViewHolder holder, SearchContentBean.DataBean appInfo, int position) {
        if (appInfo.isNeteaseCloudMusic()) {
            // Netease items have no click action here
        } else if (appInfo.isAirableMusic()) {
            // The adapter's listener is passed twice into HandleClick's Airable click handling,
            // after HandleClick has been initialised with this context.
            OnlineRootBean.ContentBean.EntriesBean data = JsonUtils.covert(appInfo.getResultJson(), OnlineRootBean.ContentBean.EntriesBean.class);
            HandleClick handleClick = HandleClick.INSTANCE.init(context);
            handleClick.onAirableItemClick(data, fragmentListener, fragmentListener);
        } else if (appInfo.isKkboxMusic()) {
            BoxTrack data = JsonUtils.covert(appInfo.getResultJson(), BoxTrack.class);
        } else if (appInfo.isSonyMusic()) {
            SonyTrackBean data = JsonUtils.covert(appInfo.getResultJson(), SonyTrackBean.class);
        } else if (appInfo.isCalmRadioMusic()) {
            CalmRadioChannel data = JsonUtils.covert(appInfo.getResultJson(), CalmRadioChannel.class);
            // When getOrientation() is true, the activity gets the channel as the "channel" extra.
            // Otherwise the fragment gets it as a Serializable argument under the same key.
            if (OrientationUtil.getOrientation()) {
                context.startActivity(new Intent(context, CalmRadioChannelDetailActivity.class)
                        .putExtra("channel", data));
            } else {
                CalmRadioChannelDetailFragment calmRadioChannelDetailFragment = new CalmRadioChannelDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("channel", data);
                calmRadioChannelDetailFragment.setArguments(bundle);
                fragmentListener.onClick(calmRadioChannelDetailFragment);
            }
        } else if (appInfo.isTuneinRadio()) {
            // Runs the same order of checks as SearchProgramListAdapter.handleClick. "Prompt" does
            // nothing. A "Link" layout or a browseUrl opens the category. After that come a "Url"
            // stream, a profile URL, a guide id, and finally a subtitle search, with a toast shown
            // when nothing applies.
            ChildrenDTO data = JsonUtils.covert(appInfo.getResultJson(), ChildrenDTO.class);
            String layout = data.getPresentationLayout();
            String browseUrl = data.getBrowseUrl();
            if ("Prompt".equals(data.getType())) {
                return;
            }
            if ("Link".equals(layout)) {
                if (TuneinUtils.isVertical()) {
                    TuneinCategoryActivity.start(context, data);
                } else {
                    fragmentListener.onClick(TuneinCategoryFragment.newInstance(data));
                }
            } else if (!TextUtils.isEmpty(browseUrl)) {
                if (TuneinUtils.isVertical()) {
                    TuneinCategoryActivity.start(context, data);
                } else {
                    fragmentListener.onClick(TuneinCategoryFragment.newInstance(data));
                }
            } else {

                if ("Url".equals(data.getType())) {
                    String streamUrl = data.getStreamUrl();
                    if (!TextUtils.isEmpty(streamUrl)) {
                        TuneinCustomStream tuneinCustomStream = new TuneinCustomStream();
                        tuneinCustomStream.setTitle(data.getTitle());
                        tuneinCustomStream.setImage(data.getImage());
                        tuneinCustomStream.setUrl(streamUrl);
                        mTuneinHelper.playCustomUrl(context, tuneinCustomStream);
                    } else {
                        ToastUtil.showToast(context, context.getString(R.string.tunein_msg_not_support_play));
                    }
                } else if (!TextUtils.isEmpty(data.getProfileUrl())) {
                    if (TuneinUtils.isVertical()) {
                        TuneinCategoryDetailActivity.start(context, data);
                    } else {
                        fragmentListener.onClick(TuneinCategoryDetailFragment.newInstance(data));
                    }
                } else if (!TextUtils.isEmpty(data.getPlayGuideId())) {
                    Log.i("lgh", "playGuideId：" + data.getPlayGuideId());
                    mTuneinHelper.play(context, data.getPlayGuideId());
                } else {
                    if (TextUtils.isEmpty(data.getSubtitle())) {
                        ToastUtil.showToast(context, context.getString(R.string.tunein_msg_not_support_play));
                    } else {
                        if (TuneinUtils.isVertical()) {
                            TuneinSearchActivity.startActivity(context, data.getSubtitle());
                        } else {
                            fragmentListener.onClick(TuneinSearchFragment.newInstance(data.getSubtitle()));
                        }
                    }
                }
            }
        } else if (appInfo.isLautFmStation()) {
            // Only the station name from the decoded result is passed on.
            // TuneinUtils.isVertical(), not OrientationUtil, chooses between the activity and the
            // fragment here.
            SearchStationBean.ResultsBean data = JsonUtils.covert(appInfo.getResultJson(), SearchStationBean.ResultsBean.class);
            if (TuneinUtils.isVertical()) {
                Intent intent = new Intent(context, LautStationDetailsActivity.class);
                intent.putExtra("stationName", data.getStation().getName());
                context.startActivity(intent);
            } else {
                fragmentListener.onClick(StationDetailsFragment.newInstance(data.getStation().getName()));
            }
        }

    }


    /**
     * playMusicId is empty unless an Airable item plays. A number turned into a string is never
     * empty, so in that case no Airable row matches.
     */
    private void notifyCurrentPlayItem(SearchStationListViewHolder holder, String trackId) {
        notifyCurrentPlayItem2(holder, playMusicId.equals(trackId));
    }

    /**
     * For the current row, the live state from MusicManager is read rather than the cached
     * playState. Playing or preparing shows the netease_playing_music drawable, cast to
     * AnimationDrawable and started. Any other state shows the static wyy_play1 image. A row that
     * is not current hides the indicator layout.
     */
    private void notifyCurrentPlayItem2(SearchStationListViewHolder holder, boolean currentPlaying) {
        if (currentPlaying) {
            MusicState musicState = MusicManager.getInstance().getMusicState();
            holder.playingLayout.setVisibility(View.VISIBLE);
            if (musicState.isPlayingOrPreparing()) {
                holder.playing.setImageResource(R.drawable.netease_playing_music);
                ((AnimationDrawable) holder.playing.getDrawable()).start();
                holder.playing.setVisibility(View.VISIBLE);
            } else {
                holder.playing.clearAnimation();
                holder.playing.setVisibility(View.VISIBLE);
                holder.playing.setImageResource(R.drawable.wyy_play1);
            }
        } else {
            holder.playingLayout.setVisibility(View.GONE);
            holder.playing.clearAnimation();
        }
    }

    /**
     * Required before any tap in a non-vertical layout, because the Calm Radio, TuneIn and laut.fm
     * fragment paths call this listener without checking it.
     */
    public void setFragmentListener(OnFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    /**
     * Caches the row's views once, including the playing indicator and its container that
     * notifyCurrentPlayItem2 toggles.
     */
    static class SearchStationListViewHolder extends RecyclerView.ViewHolder {
        TextView info, title;
        private RoundedImageView coverImage;
        private ImageView playing;
        private View playingLayout;
        private ImageView fromIcon;

        private ImageView bg;

        public SearchStationListViewHolder(View itemView) {
            super(itemView);

            info = itemView.findViewById(R.id.info);
            title = itemView.findViewById(R.id.title);


            coverImage = itemView.findViewById(R.id.coverImage);

            playing = itemView.findViewById(R.id.playing);
            playingLayout = itemView.findViewById(R.id.playingLayout);
            fromIcon = itemView.findViewById(R.id.fromIcon);


            bg = itemView.findViewById(R.id.bg);
        }
    }
}
