/*
 * Shows podcast-voice and episode search results in a RecyclerView and marks the row that matches
 * what the player is playing. Player updates arrive through setMusicState, which turns the playing
 * music into an id string and scans the list for the matching row. It then refreshes the old and
 * new rows so that onBindViewHolder can redraw them. Binding compares each row's parsed id with
 * that string, reads the live state from MusicManager and records the state code, which
 * setMusicState uses to skip repeated updates. Tapping a row starts playback. The menu button
 * opens an episode dialog whose style depends on orientation.
 */
package com.selnolia.control.phone.module.allsearch.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.neteaseapi.bean.VoiceVO;
import com.zalnorel.spreaker.dialog.DialogInfo;
import com.zalnorel.spreaker.dialog.SpreakerEpisodeMenuBottomDialog;
import com.zalnorel.spreaker.dialog.SpreakerEpisodeMenuDialog;
import com.zalnorel.spreaker.util.PlayUtils;
import com.zalnorel.spreakerapi.bean.Episode;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.allsearch.bean.SearchContentBean;
import com.selnolia.control.phone.tool.JsonUtils;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.kkboxapi.bean.BoxTrack;
import com.selnolia.sonymusiclibrary.bean.SonyTrackBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class SearchVoiceListAdapter extends BaseRecyclerAdapter<SearchContentBean.DataBean, SearchVoiceListAdapter.SearchVoiceVOListViewHolder> {
    /**
     * Id of the playing item as a string, or empty when the playing music is neither kind this
     * adapter can match; every bind compares rows against it.
     */
    private String playVoiceId = "";
    /**
     * Adapter position of the highlighted row, or -1 when no row matches.
     */
    private int selectPosition = -1;
    /**
     * Last state accepted by setMusicState, kept only so isNotChanged can compare the next one
     * against it.
     */
    private MusicState lastState = null;
    private final Gson mGson;
    /**
     * Player state code seen when the playing row was last bound; it is written in
     * onBindViewHolder, not in setMusicState, and starts at 0.
     */
    private int lastPlayState = 0;
    private Context context;

    public SearchVoiceListAdapter(Context context) {
        mGson = new Gson();
        this.context = context;
    }

    /**
     * Returns true only when a previous state exists and both states have the same track index,
     * the same voice id and the same music type. A null lastState, or a null voice id on either
     * side, yields false, so that update is processed.
     */
    private boolean isNotChanged(final MusicState state) {
        if (lastState == null) {
            return false;
        }
        if (lastState.getTrackIndex() != state.getTrackIndex()) {
            return false;
        }
        final Music playingMusic = lastState.getPlayingMusic();
        final Music musicPlay  = state.getPlayingMusic();
        return musicPlay != null && playingMusic != null && playingMusic.getNeteaseVoiceId() != null && musicPlay.getNeteaseVoiceId() != null && playingMusic.getNeteaseVoiceId().equals(musicPlay.getNeteaseVoiceId()) && musicPlay.getType() == playingMusic.getType();
    }

    public void setMusicState(MusicState state) {
        // An update is dropped only when both the state code and the playing item are unchanged;
        // any play or pause change still reaches the rows.
        if (lastPlayState == state.getState() && isNotChanged(state)) {
            return;
        }
        lastState = state;

        // The previously highlighted row is refreshed before the new id is worked out, whether or
        // not the match moves.
        if (selectPosition != -1) {
            notifyItemChanged(selectPosition);
        }

        Music playingMusic = state.getPlayingMusic();

        if (playingMusic != null && playingMusic.isNeteaseCloudPodcast()) {
            playVoiceId = playingMusic.getNeteaseVoiceId();
        } else if (playingMusic != null && playingMusic.isSpreaker()) {
            playVoiceId = playingMusic.getSpreakerEpisodeId();
        } else {
            playVoiceId = "";
        }

        // Linear scan that parses each row's JSON; the first row whose id equals playVoiceId wins,
        // and rows of other kinds are passed over.
        if (!TextUtils.isEmpty(playVoiceId)) {
            List<SearchContentBean.DataBean> list = this.getList();
            int findPosition = -1;
            for (int i = 0; i < list.size(); i++) {
                SearchContentBean.DataBean mVoiceVO = list.get(i);
                if (mVoiceVO.isNeteaseCloudMusic()) {
                    VoiceVO mVoice = JsonUtils.covert(mVoiceVO.getResultJson(), VoiceVO.class);
                    // Numeric ids are compared as decimal text, so an id of 123 matches a
                    // playVoiceId of "123".
                    if (playVoiceId.equals(mVoice.getId() + "")) {
                        findPosition = i;
                        break;
                    }
                } else if (mVoiceVO.isSpreaker()) {
                    Episode mVoice =  JsonUtils.covert(mVoiceVO.getResultJson(), Episode.class);
                    if (playVoiceId.equals(String.valueOf(mVoice.getEpisodeId()))) {
                        findPosition = i;
                        break;
                    }
                }
            }


            // When the match moves, both the old and the new row redraw. When it stays, that row
            // redraws anyway so its icon follows play or pause.
            if (selectPosition != findPosition) {
                if (selectPosition != -1) {
                    notifyItemChanged(selectPosition);
                }

                if (findPosition != -1) {
                    notifyItemChanged(findPosition);
                }
                selectPosition = findPosition;
            } else {
                notifyItemChanged(findPosition);
            }
        } else {
            // Nothing matchable is playing, so any highlight is cleared.
            if (selectPosition!=-1){
                notifyItemChanged(selectPosition);
            }
            selectPosition = -1;
        }
    }

    @NonNull
    @Override
    public SearchVoiceVOListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.musicsearch_item_search_voice_list, viewGroup, false);
        return new SearchVoiceVOListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchVoiceVOListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SearchContentBean.DataBean item = getItem(position);

        holder.title.setText(item.getTitle());
        // An empty subtitle hides the info line instead of leaving a blank gap.
        if (TextUtils.isEmpty(item.getSubtitle())) {
            holder.info.setText("");
            holder.info.setVisibility(View.GONE);
        } else {
            holder.info.setVisibility(View.VISIBLE);
            holder.info.setText(item.getSubtitle());
        }

        // Voice rows are parsed with JsonUtils and episode rows with Gson; the same parsing is
        // repeated on each bind and on each click.
        if (item.isNeteaseCloudMusic()) {
            VoiceVO voiceVO = JsonUtils.covert(item.getResultJson(), VoiceVO.class);
            long mRadioId = voiceVO.getId();

            GlideApp.with(context)
                    .load(voiceVO.getCoverUrl())
                    .placeholder(R.drawable.wyy_img_placeholder)
                    .into(holder.coverImage);

            // The playing row reads the current state from MusicManager rather than from
            // lastState, and stores its code for the next setMusicState check.
            if (playVoiceId.equals(mRadioId + "")) {
                MusicState musicState = MusicManager.getInstance().getMusicState();
                lastPlayState = musicState.getState();
                holder.playingLayout.setVisibility(View.VISIBLE);
                // Playing or preparing shows the animated icon and starts it; the cast needs that
                // drawable resource to be an AnimationDrawable. Any other state shows the static
                // icon.
                if (musicState.isPlayingOrPreparing()) {
                    holder.playing.setImageResource(R.drawable.netease_playing_music);
                    AnimationDrawable drawable = (AnimationDrawable) holder.playing.getDrawable();
                    drawable.start();
                    holder.playing.setVisibility(View.VISIBLE);
                } else {
                    holder.playing.clearAnimation();
                    holder.playing.setVisibility(View.VISIBLE);
                    holder.playing.setImageResource(R.drawable.wyy_play1);
                }
            } else {
                // Holders are reused, so rows that are not playing must hide the playing indicator
                // explicitly.
                holder.playingLayout.setVisibility(View.GONE);
                holder.playing.clearAnimation();
            }
            // Only episode rows show the menu button.
            holder.menu.setVisibility(View.GONE);
        } else if (item.isSpreaker()) {
            Episode voiceVO = mGson.fromJson(item.getResultJson(), Episode.class);
            GlideApp.with(context)
                    .load( voiceVO.getImageUrl())
                    .placeholder(R.drawable.wyy_img_placeholder)
                    .into(holder.coverImage);

            if (playVoiceId.equals(String.valueOf(voiceVO.getEpisodeId()))) {
                MusicState musicState = MusicManager.getInstance().getMusicState();
                lastPlayState = musicState.getState();
                holder.playingLayout.setVisibility(View.VISIBLE);
                if (musicState.isPlayingOrPreparing()) {
                    holder.playing.setImageResource(R.drawable.spreaker__common__play_state);
                    AnimationDrawable drawable = (AnimationDrawable) holder.playing.getDrawable();
                    drawable.start();
                    holder.playing.setVisibility(View.VISIBLE);
                } else {
                    holder.playing.clearAnimation();
                    holder.playing.setVisibility(View.VISIBLE);
                    holder.playing.setImageResource(R.drawable.spreaker__common__play_state_01);
                }
            } else {
                holder.playingLayout.setVisibility(View.GONE);
                holder.playing.clearAnimation();
            }
            holder.menu.setVisibility(View.VISIBLE);

        } else {
            holder.playingLayout.setVisibility(View.GONE);
            holder.playing.clearAnimation();
            holder.menu.setVisibility(View.GONE);
        }

        // A source type of 0 uses the bundled logo. Other types load the icon URL with disk and
        // memory caching turned off, so each bind fetches it again.
        if (item.getFromType() == 0) {
            holder.fromIcon.setImageResource(R.drawable.playqueue_coverlogo_internal);
        } else {
            GlideApp.with(context)
                    .load(item.getIconUrl())
                    .placeholder(R.drawable.playqueue_coverlogo_d)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(holder.fromIcon);
        }

        // Listeners capture the item and position from this bind; they are replaced on the next
        // bind of the holder.
        holder.itemView.setOnClickListener(v -> handleClick(holder, item, position));
        holder.menu.setOnClickListener(v -> handleMenu(holder, item, position));
    }



    /**
     * Voice rows ask the device to play, using the voice's radio id as the list id, offset 0 and
     * isASC false; episode rows play through PlayUtils.
     */
    private void handleClick(SearchVoiceVOListViewHolder holder, SearchContentBean.DataBean item, int position) {
        if (item.isNeteaseCloudMusic()) {
            VoiceVO voiceVO = JsonUtils.covert(item.getResultJson(), VoiceVO.class);
            playNeteasePodcastVoice(voiceVO.getRadioId()+"", new Gson().toJson(voiceVO), 0, false);
        } else if(item.isAirableMusic()) {
            OnlineRootBean.ContentBean.EntriesBean entriesBean = JsonUtils.covert(item.getResultJson(), OnlineRootBean.ContentBean.EntriesBean.class);
        }else if(item.isKkboxMusic()) {
            BoxTrack boxTrack = JsonUtils.covert(item.getResultJson(), BoxTrack.class);
        } else if(item.isSonyMusic()){
            SonyTrackBean boxTrack = JsonUtils.covert(item.getResultJson(), SonyTrackBean.class);
        } else if (item.isSpreaker()) {
            Episode voiceVO = mGson.fromJson(item.getResultJson(), Episode.class);
            PlayUtils.playEpisode(voiceVO);
        }
    }

    /**
     * Only episode rows react. The dialog allows adding to the queue; a true orientation picks the
     * bottom-sheet variant, and the dialog uses the menu view's context.
     */
    private void handleMenu(SearchVoiceVOListViewHolder holder, SearchContentBean.DataBean item, int position) {
        if (item.isSpreaker()) {
            Episode voiceVO = mGson.fromJson(item.getResultJson(), Episode.class);
            DialogInfo dialogInfo = new DialogInfo();
            dialogInfo.setEpisode(voiceVO);
            dialogInfo.setShowSpreakerAddToQueue(true);
            if(OrientationUtil.getOrientation()) {
                SpreakerEpisodeMenuBottomDialog dialog = new SpreakerEpisodeMenuBottomDialog(holder.menu.getContext(), dialogInfo);
                dialog.show();
            }else {
                SpreakerEpisodeMenuDialog dialog = new SpreakerEpisodeMenuDialog(holder.menu.getContext(), dialogInfo);
                dialog.show();
            }
        }
    }

    private void playNeteasePodcastVoice(final String listId, final String voiceJson, final long listoffset, final boolean isASC) {
        try {
            // The voice JSON is URL-encoded so that its braces, quotes and ampersands stay inside
            // one query parameter.
            final String s = "/SelnoliaMusicControl/v2/playNeteaseCloudMusicList?playType=7&listId=" + listId + "&listOffset=" + listoffset + "&voiceJson=" + URLEncoder.encode(voiceJson, "UTF-8") + "&isAsc=" + isASC + "&isOpenDetail=true";
            // Utils.toUrl turns the device saved in SPUtil and this path into the request URL; the
            // request runs asynchronously.
            OkGo.get(Utils.toUrl(SPUtil.getDevice(context), s)).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        final int status = jsonObject.getInt("status");
                        // Only status -2 gets feedback, with the server's message shown as a
                        // toast; other statuses are ignored and unparsable replies are only
                        // logged.
                        if (status == -2) {
                            String message = jsonObject.getString("message");
                            ToastUtil.showToast(context, message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the row's views once per holder; the menu button is the view with id more.
     */
    static class SearchVoiceVOListViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage;
        private ImageView playing;
        private ImageView fromIcon;
        private View playingLayout;
        private View menu;
        TextView title;
        TextView info;

        public SearchVoiceVOListViewHolder(@NonNull View itemView) {
            super(itemView);
            info = itemView.findViewById(R.id.info);
            title = itemView.findViewById(R.id.title);
            coverImage = itemView.findViewById(R.id.coverImage);
            playing = itemView.findViewById(R.id.playing);
            playingLayout = itemView.findViewById(R.id.playingLayout);
            fromIcon = itemView.findViewById(R.id.fromIcon);
            menu = itemView.findViewById(R.id.more);
        }
    }
}
