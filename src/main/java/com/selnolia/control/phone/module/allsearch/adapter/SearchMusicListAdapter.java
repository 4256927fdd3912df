/*
 * Turns a mixed list of search results into RecyclerView rows and starts playback when a row is
 * tapped. Each result is a DataBean holding a source predicate (isNeteaseCloudMusic, isKkboxMusic
 * and so on) and a raw JSON payload; every bind and every click converts that payload with
 * JsonUtils.covert into the bean type of its source. The host sends playback changes through
 * setPlayState, which drops repeats and passes the Music to setPlayMusic. setPlayMusic builds a
 * source-specific id string, finds the matching row and refreshes the old and new rows. While
 * binding, a row shows the playing indicator either by comparing ids (notifyCurrentPlayItem) or by
 * checking its position against selectPosition (notifyCurrentPlayItem2).
 */
package com.selnolia.control.phone.module.allsearch.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnorel.applemusicapi.ApiUtils;
import com.zalnorel.applemusicapi.bean.DataDto;
import com.zalnorel.applemusicapi.selnolia.SelnoliaApi;
import com.zalnorel.aurumix.util.AurumixUtils;
import com.zalnorel.aurumix.vm.ArmViewModel;
import com.zalnorel.aurumixapi.bean.SongData;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.AirAbleOnlinePlayTool;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.neteaseapi.bean.Album;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.util.MusicUtil;
import com.zalnorel.qqmusic.util.QQMusicPlayTool;
import com.zalnorel.qqmusic.util.QQMusicVipUtils;
import com.zalnorel.qqmusic.util.QQNormalUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.qqmusic.openapisdk.model.SongInfo;
import com.zalnorel.mylibrary.bean.OnlineAlbumBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.client.tool.LandMenuManager;
import com.selnolia.control.phone.module.allsearch.bean.SearchContentBean;
import com.selnolia.control.phone.tool.JsonUtils;
import com.selnolia.kkboxapi.api.KKBoxDeviceApi;
import com.selnolia.kkboxapi.bean.BoxDeviceBase;
import com.selnolia.kkboxapi.bean.BoxTrack;
import com.selnolia.sonymusic.utils.CheckGradeUtil;
import com.selnolia.sonymusiclibrary.api.SonyDeviceApi;
import com.selnolia.sonymusiclibrary.bean.SonyAlbumBean;
import com.selnolia.sonymusiclibrary.bean.SonyTrackBean;
import com.selnolia.sonymusiclibrary.devicebean.SonyDeviceBase;
import com.selnolia.soundcloudapi.api.SoundCloudPlayApi;
import com.selnolia.soundcloudapi.bean.SoundBaseBean;
import com.selnolia.soundcloudapi.bean.SoundTrackInfo;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Callback;

/**
 * Adapter over SearchContentBean.DataBean items. Row appearance, the play indicator and the click
 * action all depend on which source predicate the item answers true to. Because the payload is
 * parsed again on every bind and click, no parsed bean is kept between calls.
 */
public class SearchMusicListAdapter extends BaseRecyclerAdapter<SearchContentBean.DataBean, SearchMusicListAdapter.SearchMusicListViewHolder> {

    /**
     * Used for layout inflation, Glide loads, theme colour lookups, toasts and the device play
     * requests, so it must outlive the adapter's use.
     */
    private Context mContext;
    /**
     * Created here and recreated on demand in handleClick; only the isAurumixMusic click path uses
     * it.
     */
    private ArmViewModel armViewModel;

    public SearchMusicListAdapter(Context context){
        this.mContext = context;
        armViewModel = new ArmViewModel();
    }

    /**
     * Receives taps on a row's "more" button; when null, those taps do nothing.
     */
    private OnItemMenuListener onItemMenuListener;

    public void setOnItemMenuListener(OnItemMenuListener onItemMenuListener) {
        this.onItemMenuListener = onItemMenuListener;
    }

    /**
     * Adapter position of the row currently marked as playing, or -1 when none. It is set only by
     * setPlayMusic and read by the position-based indicator rows.
     */
    private int selectPosition = -1;
    /**
     * Id string of the playing track in the form used for its source; empty means nothing is
     * playing. Rows compare their own id against it in notifyCurrentPlayItem.
     */
    private String playMusicId = "";
    /**
     * Music id from the last accepted state. Together with currentState it lets setPlayState skip
     * updates that change neither the track nor the play state.
     */
    private long currentMusicId = -1;
    /**
     * Last accepted MusicState; null until the first update. Both indicator methods read
     * isPlayingOrPreparing from it to choose between the animated and the static icon.
     */
    private MusicState currentState = null;

    /**
     * Entry point for playback updates. It returns early on an empty list or a null state. It also
     * returns when the playing Music has the same id as before and the state value matches the
     * stored one, so repeated identical updates cause no row refreshes.
     */
    public void setPlayState(MusicState musicState) {
        if (getItemCount() == 0){
            return;
        }
        if (musicState == null){
            return;
        }
        Music music = musicState.getPlayingMusic();
        // Both the id and the state must match to skip. If only the state changes (for example
        // playing to paused on the same track), the update still goes through so the icon can
        // switch.
        if (music != null && music.getId() == currentMusicId) {
            if (currentState != null && currentState.getState() == musicState.getState()){
                return;
            }
        }
        // A state with no playing Music resets the id to -1. The state is stored before
        // setPlayMusic runs, so the indicator methods see the new state during the rebinds it
        // triggers.
        if (music != null){
            currentMusicId = music.getId();
        }else{
            currentMusicId = -1;
        }
        this.currentState = musicState;
        setPlayMusic(music);
    }

    /**
     * 设置正在播放的
     *
     * @param music
     */
    public void setPlayMusic(Music music) {
        // The id form depends on the source, so that each format can be compared with what the
        // row's payload gives. Airable and unmatched sources use the numeric Music id as text, QQ
        // uses its numeric song id as text, and the others use their own string ids. A null Music
        // clears the id.
        if (music == null) {
            playMusicId = "";
        } else if (music.isNeteaseCloudMusic()) {
            playMusicId = music.getNeteaseSongId();
        } else if (music.isAirableMusic()) {
            playMusicId = music.getId() + "";
        } else if (music.isKkBoxMusic()) {
            playMusicId = music.getKkBoxMusicId();
        } else if (music.isSonyMusic()){
            playMusicId = music.getSonyMusicId();
        } else if (music.isSoundCloudMusic()){
            playMusicId = music.getSoundCloudMusicId();
        } else if (music.isAppleMusic()){
            playMusicId = music.getAppleMusicId();
        } else if (music.isAurumixMusic()) {
            playMusicId = music.getAurumixSongId();
        } else if (music.isQQMusic()){
            playMusicId = music.getQqmusicSongId() + "";
        }else {
            playMusicId = music.getId() + "";
        }
        // Only a non-empty id is searched for. An empty id falls through to the else branch at the
        // end, which clears the highlight.
        if (!TextUtils.isEmpty(playMusicId)) {
            int playPosition = -1;
            // A linear scan that parses each row's JSON until the first row whose id equals
            // playMusicId; later duplicates of the same track are never selected. Rows whose
            // source matches no branch below are skipped.
            for (int i = 0; i < getList().size(); i++) {
                SearchContentBean.DataBean dataBean = getItem(i);
                if (dataBean.isNeteaseCloudMusic()){
                    MusicInfo musicInfo = JsonUtils.covert(dataBean.getResultJson(), MusicInfo.class);
                    if (playMusicId.equals(musicInfo.getId())){
                        playPosition = i;
                        break;
                    }
                }else if (dataBean.isKkboxMusic()){
                    BoxTrack track = JsonUtils.covert(dataBean.getResultJson(), BoxTrack.class);
                    if (TextUtils.equals(track.getId(), playMusicId)){
                        playPosition = i;
                        break;
                    }
                } else if (dataBean.isSonyMusic()) {
                    SonyTrackBean sonyTrackBean = JsonUtils.covert(dataBean.getResultJson(), SonyTrackBean.class);
                    if (TextUtils.equals(sonyTrackBean.getId()+"", playMusicId)){
                        playPosition = i;
                        break;
                    }
                } else if (dataBean.isSoundCloudMusic()){
                    SoundTrackInfo trackInfo = JsonUtils.covert(dataBean.getResultJson(), SoundTrackInfo.class);
                    if (TextUtils.equals(trackInfo.getId() + "", playMusicId)) {
                        playPosition = i;
                        break;
                    }
                } else if (dataBean.isAirableMusic()) {
                    // An isAirableMusic row is matched through the hashCode of the third element
                    // of its id list, written as a decimal string. This means the playing Music's
                    // numeric id must equal that hash: a Music id of 12345 matches an entry whose
                    // third id string hashes to 12345. Entries with fewer than three id elements
                    // can never match.
                    OnlineRootBean.ContentBean.EntriesBean bean = JsonUtils.covert(dataBean.getResultJson(), OnlineRootBean.ContentBean.EntriesBean.class);
                    List<String> id = bean.getId();
                    if (id.size() > 2) {
                        String trackId = id.get(2);
                        if (playMusicId.equals(trackId.hashCode()+"")) {
                            playPosition = i;
                            break;
                        }
                    }
                }else if (dataBean.isLocalMusic()){
                    Music localMusic = JsonUtils.covert(dataBean.getResultJson(), Music.class);
                    if (playMusicId.equals(localMusic.getId() + "")){
                        playPosition = i;
                        break;
                    }
                }else if (dataBean.isAppleMusic()){
                    DataDto dataDto = JsonUtils.covert(dataBean.getResultJson(), DataDto.class);
                    String appleMusicId = ApiUtils.getPlayId(dataDto);
                    if (playMusicId.equals(appleMusicId)){
                        playPosition = i;
                        break;
                    }
                } else if (dataBean.isAurumixMusic()) {
                    SongData bean = JsonUtils.covert(dataBean.getResultJson(), SongData.class);
                    if (playMusicId.equals(bean.getSong_id())) {
                        playPosition = i;
                        break;
                    }
                }else if (dataBean.isQQMusic()){
                    SongInfo songInfo = JsonUtils.covert(dataBean.getResultJson(), SongInfo.class);
                    if (playMusicId.equals(songInfo.getSongId()+"")){
                        playPosition = i;
                        break;
                    }
                }
            }
            // Refreshes only the rows that change. For example, moving from row 3 to row 5 rebinds
            // rows 3 and 5, and losing the match (playPosition -1) rebinds only row 3. When the
            // position is unchanged, that one row is still rebound so its icon follows a play or
            // pause change.
            if (selectPosition != playPosition) {
                int oldLocation = selectPosition;
                selectPosition = playPosition;
                if (oldLocation != -1) {
                    notifyItemChanged(oldLocation);
                }
                if (selectPosition != -1) {
                    notifyItemChanged(selectPosition);
                }
            } else {
                notifyItemChanged(playPosition);
            }
        } else {
            // No playing id: the previously highlighted row is rebound and the position is cleared
            // to -1.
            if (selectPosition != -1){
                notifyItemChanged(selectPosition);
            }
            selectPosition = -1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the item's fromType as the view type, so every distinct source value gets its own
        // recycling pool.
        return getItem(position).getFromType();
    }

    @Override
    public SearchMusicListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type uses the default row layout except 27, which gets the alternate layout.
        // Both layouts must contain every id that SearchMusicListViewHolder looks up.
        int resId = R.layout.musicsearch_item_search_music_list;
        if (viewType == 18){
        }else if (viewType == 27){
            resId = R.layout.musicsearch_item_search_sony_music_list;
        }
        View itemView = LayoutInflater.from(mContext).inflate(resId, parent, false);
        return new SearchMusicListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SearchMusicListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SearchContentBean.DataBean data = getItem(position);
        // The default cover placeholder comes from a theme attribute, so it follows the current
        // theme. QQ rows replace it with their own themed placeholder. The isNeteaseCloudMusic and
        // isAppleMusic branches use fixed drawables instead.
        int placeholderResId = ThemeManager.getInstance().getResourceId(holder.itemView.getContext(), R.attr.play_img_track_default_icon);
        if (data.isQQMusic()) {
            placeholderResId = ThemeManager.getInstance().getResourceId(holder.itemView.getContext(), R.attr.qq_placeholder_default);
        }
        // The isNeteaseCloudMusic row takes everything from the parsed MusicInfo rather than from
        // the DataBean's title and subtitle fields.
        if (data.isNeteaseCloudMusic()){
            MusicInfo musicInfo = JsonUtils.covert(data.getResultJson(), MusicInfo.class);
            String playId = musicInfo.getId();

            holder.name.setText(musicInfo.getName());

            // A track that is neither visible nor playable gets the dimmed play_color20 colour for
            // both lines; otherwise the theme's normal title and subtitle colours are set. Both
            // cases are set on each bind because holders are recycled.
            if (musicInfo.isVisible() || musicInfo.isCanPlay()){
                holder.name.setTextColor(ThemeManager.getInstance().getColor(mContext, R.attr.rb_item_title_color));
                holder.artist.setTextColor(ThemeManager.getInstance().getColor(mContext, R.attr.rb_item_subTitle_color));
            }else{
                holder.name.setTextColor(ThemeManager.getInstance().getColor(mContext, R.attr.play_color20));
                holder.artist.setTextColor(ThemeManager.getInstance().getColor(mContext, R.attr.play_color20));
            }

            // Artist text falls back from the artists list, to artistName, to the fixed text "未知".
            // With an empty list, artistName "A", no Album object and albumName "B", the line
            // reads "A - B"; with no album name at all it reads just "A".
            String name = MusicUtil.getArtistName(musicInfo.getArtists());
            if (TextUtils.isEmpty(name)) {
                name = musicInfo.getArtistName();
                if (TextUtils.isEmpty(name)) {
                    name = "未知";
                }
            }

            Album album = musicInfo.getAlbum();
            if (album != null) {
                holder.artist.setText(String.format("%s - %s", name, album.getName()));
            }else{
                String albumName = musicInfo.getAlbumName();
                if (!TextUtils.isEmpty(albumName)){
                    holder.artist.setText(String.format("%s - %s", name, albumName));
                }else{
                    holder.artist.setText(name);
                }
            }

            // Visible tracks show the liked badge, the VIP badge when isCanVipPlay is true, and at
            // most one quality badge. Each line sets the badge's visibility explicitly, so nothing
            // left over from a recycled row remains.
            if (musicInfo.isVisible()){//正常歌曲
                holder.isFavored.setVisibility(musicInfo.isLiked() ? View.VISIBLE : View.GONE);
                holder.isVip.setImageResource(R.drawable.track_tag_vip);
                holder.isVip.setVisibility(musicInfo.isCanVipPlay() ? View.VISIBLE : View.GONE);

                String brlevel = musicInfo.getMaxBrLevel();
                holder.maxQuality.setVisibility(View.GONE);
                // maxQuality is hidden before the switch; only the listed level strings make it
                // visible with their matching badge, and any other level leaves it hidden.
                switch (brlevel) {
                    case "lossless":
                        holder.maxQuality.setVisibility(View.VISIBLE);
                        holder.maxQuality.setImageResource(R.drawable.wyyphone_track_tag_sq);
                        break;
                    case "hires":
                        holder.maxQuality.setVisibility(View.VISIBLE);
                        holder.maxQuality.setImageResource(R.drawable.wyyphone_track_tag_hires);
                        break;
                    case "jyeffect":
                        holder.maxQuality.setVisibility(View.VISIBLE);
                        holder.maxQuality.setImageResource(R.drawable.wyyphone_track_tag_surround);
                        break;
                    case "jymaster":
                        holder.maxQuality.setVisibility(View.VISIBLE);
                        holder.maxQuality.setImageResource(R.drawable.wyyphone_track_tag_master);
                        break;
                    case "dolby":
                        holder.maxQuality.setVisibility(View.VISIBLE);
                        holder.maxQuality.setImageResource(R.drawable.wyyphone_track_tag_dolby);
                        break;
                    case "sky":
                        holder.maxQuality.setVisibility(View.VISIBLE);
                        holder.maxQuality.setImageResource(R.drawable.wyyphone_track_tag_spatial);
                        break;
                    default:
                        holder.maxQuality.setVisibility(View.GONE);
                        break;
                }
            }else {//无版权歌曲
                holder.isFavored.setVisibility(View.GONE);
                holder.isVip.setVisibility(View.GONE);
                holder.maxQuality.setVisibility(View.VISIBLE);
                holder.maxQuality.setImageResource(R.drawable.track_tag_not);
            }
            // The cover uses a fixed placeholder here rather than the themed placeholderResId
            // computed above.
            GlideApp.with(mContext)
                    .load(musicInfo.getCoverImgUrl())
                    .placeholder( R.drawable.wyy_img_placeholder)
                    .into(holder.coverImage);
            notifyCurrentPlayItem(holder, playId);
        }else if (data.isAirableMusic()){
            OnlineRootBean.ContentBean.EntriesBean bean = JsonUtils.covert(data.getResultJson(), OnlineRootBean.ContentBean.EntriesBean.class);

            holder.name.setText(bean.getTitle());
            GlideApp.with(mContext)
                    .load(data.getAlbumUrl())
                    .placeholder( placeholderResId)
                    .into(holder.coverImage);

            OnlineAlbumBean.ArtistBean artistObj = bean.getArtist();
            String artist = "";
            if (artistObj != null){
                artist = bean.getArtist().getTitle();
            }
            if (!TextUtils.isEmpty(artist)){
                holder.artist.setText(artist);
            }else{
                holder.artist.setVisibility(View.GONE);
            }

            // The id passed here is built the same way as in setPlayMusic's isAirableMusic branch
            // (hash of the third id element). This keeps the id comparison in
            // notifyCurrentPlayItem consistent, and rows with fewer than three ids never update
            // the indicator.
            List<String> id = bean.getId();
            if (id.size() > 2) {
                notifyCurrentPlayItem(holder, id.get(2).hashCode()+"");
            }
        }else if (data.isKkboxMusic()){
            holder.name.setText(data.getTitle());
            holder.artist.setText(data.getSubtitle());
            GlideApp.with(mContext)
                    .load(data.getAlbumUrl())
                    .placeholder( placeholderResId)
                    .into(holder.coverImage);
            // isKkboxMusic, isSonyMusic and isSoundCloudMusic rows use the position-based
            // indicator. They show as playing only when setPlayMusic has set selectPosition to
            // this row.
            notifyCurrentPlayItem2(holder, position == selectPosition);
        }else if (data.isSonyMusic()){
            holder.name.setText(data.getTitle());
            holder.artist.setText(data.getSubtitle());
            GlideApp.with(mContext)
                    .load(data.getAlbumUrl())
                    .placeholder( placeholderResId)
                    .into(holder.coverImage);
            // The three badge views are reused for this source: isFavored for "HiRes", isVip for
            // "membershipPremium", maxQuality for "192kHz". Each label in the loop sets all three,
            // so the last label in the list decides what they show; an empty label list leaves
            // them as the recycled view had them.
            SonyTrackBean sonyTrackBean = JsonUtils.covert(data.getResultJson(), SonyTrackBean.class);
            if (sonyTrackBean != null){
                SonyAlbumBean.Album album = sonyTrackBean.getAlbum();
                if (album != null){
                    List<SonyAlbumBean.Label> labelList = album.getLabelList();
                    for (SonyAlbumBean.Label label : labelList) {
                        String labelName = label.getName();
                        holder.isFavored.setVisibility(TextUtils.equals(labelName, "HiRes") ? View.VISIBLE : View.GONE);
                        holder.isVip.setVisibility(TextUtils.equals(labelName, "membershipPremium") ? View.VISIBLE : View.GONE);
                        holder.maxQuality.setVisibility(TextUtils.equals(labelName, "192kHz") ? View.VISIBLE : View.GONE);
                    }
                }
            }
            notifyCurrentPlayItem2(holder, position == selectPosition);
        }else if (data.isSoundCloudMusic()){
            holder.name.setText(data.getTitle());
            holder.artist.setText(data.getSubtitle());
            GlideApp.with(mContext)
                    .load(data.getAlbumUrl())
                    .placeholder( placeholderResId)
                    .into(holder.coverImage);
            notifyCurrentPlayItem2(holder, position == selectPosition);
        }else if (data.isAppleMusic()){
            holder.name.setText(data.getTitle());
            holder.artist.setText(data.getSubtitle());
            GlideApp.with(mContext)
                    .load(data.getAlbumUrl())
                    .placeholder(R.drawable.applemusic__common__placeholder)
                    .into(holder.coverImage);
            DataDto dataDto = JsonUtils.covert(data.getResultJson(), DataDto.class);
            String appleMusicId = ApiUtils.getPlayId(dataDto);
            notifyCurrentPlayItem(holder, appleMusicId);
        } else if (data.isAurumixMusic()) {
            holder.name.setText(data.getTitle());
            holder.artist.setText(data.getSubtitle());
            GlideApp.with(mContext)
                    .load(data.getAlbumUrl())
                    .placeholder( placeholderResId)
                    .into(holder.coverImage);
            // The quality label maps to a drawable id, with -1 meaning no badge. The indicator is
            // updated only when the payload parses to a non-null SongData.
            SongData songData = JsonUtils.covert(data.getResultJson(), SongData.class);
            if (songData != null) {
                int resId = AurumixUtils.getAurumixQualityLabel(songData.getQuality_label());
                if (resId != -1) {
                    holder.maxQuality.setVisibility(View.VISIBLE);
                    ThemeManager.getInstance().setImageResource(holder.maxQuality, resId);
                } else {
                    holder.maxQuality.setVisibility(View.GONE);
                }
                notifyCurrentPlayItem(holder, songData.getSong_id());
            }
        }else if (data.isQQMusic()){
            holder.name.setText(data.getTitle());
            holder.artist.setText(data.getSubtitle());
            GlideApp.with(mContext)
                    .load(data.getAlbumUrl())
                    .placeholder( placeholderResId)
                    .into(holder.coverImage);

            SongInfo songInfo = JsonUtils.covert(data.getResultJson(), SongInfo.class);
            if (songInfo != null) {
                //不可播放的歌曲半透明显示
                int unPlayableCode = songInfo.getUnPlayableCode();
                // Rows with unPlayableCode 0, 2 or 110 stay fully opaque; any other code draws the
                // whole row at 65% opacity.
                holder.itemView.setAlpha((unPlayableCode == 0 ||
                        unPlayableCode == 2 ||
                        unPlayableCode == 110) ? 1.0f : 0.65f);

                //是朗听书
                boolean isBook = songInfo.getSongVersion()!=null && songInfo.getSongVersion()==7;
                // A songVersion of exactly 7 switches the VIP slot to the book badge, shown only
                // when longAudioVip is 1. Both nullable fields are checked for null before
                // unboxing. The drawable variant is chosen by the light-theme flag.
                if(isBook){
                    holder.isVip.setVisibility((songInfo.getLongAudioVip()!=null && songInfo.getLongAudioVip()==1) ? View.VISIBLE:
                            View.GONE);
                    if(SPUtil.isLightTheme(mContext)){
                        holder.isVip.setImageResource(R.drawable.qqmusic_tag_book);
                    }else {
                        holder.isVip.setImageResource(R.drawable.qqmusic_tag_book_light);
                    }
                }else{
                    //是否开通音乐VIP
                    holder.isVip.setVisibility(songInfo.isVip() ? View.VISIBLE : View.GONE);
                    if(SPUtil.isLightTheme(mContext)){
                        holder.isVip.setImageResource(R.drawable.qqmusic_tag_vip);
                    }else {
                        holder.isVip.setImageResource(R.drawable.qqmusic_tag_vip_light);
                    }
                }

                // Book rows skip the quality badge update; for other rows a resource id of 0 from
                // getTimbreResId hides the badge.
                if(!isBook){
                    int resId = QQNormalUtils.getTimbreResId(songInfo, SPUtil.isLightTheme(mContext));
                    if(resId==0){
                        holder.maxQuality.setVisibility(View.GONE);
                    }else {
                        holder.maxQuality.setVisibility(View.VISIBLE);
                        holder.maxQuality.setImageResource(resId);
                    }
                }
                notifyCurrentPlayItem(holder, songInfo.getSongId() + "");
            }
        } else {
            // Any source not matched above, such as local music, is parsed as a Music and matched
            // by its numeric id as text, the same form setPlayMusic uses in its default case.
            Music music = JsonUtils.covert(data.getResultJson(), Music.class);

            holder.name.setText(music.getTitle());
            holder.artist.setText(music.getArtist());

            GlideApp.with(mContext)
                    .load(data.getAlbumUrl())
                    .placeholder( placeholderResId)
                    .into(holder.coverImage);

            notifyCurrentPlayItem(holder, music.getId()+"");
        }

        // QQ rows may change alpha, so every other row resets it to fully opaque; otherwise a
        // recycled holder could keep the 65% opacity of an earlier QQ row.
        if (!data.isQQMusic()){
            holder.itemView.setAlpha(1.0f);
        }

        // fromType 0 shows the built-in logo. Any other source loads its icon URL with both disk
        // and memory caching turned off, so the icon is fetched again on each bind.
        if (data.getFromType() == 0){
            holder.fromIcon.setImageResource(R.drawable.playqueue_coverlogo_internal);
        }else{
            GlideApp.with(mContext)
                    .load(data.getIconUrl())
                    .placeholder(R.drawable.playqueue_coverlogo_d)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(holder.fromIcon);
        }

        // Listeners are set again on each bind, so a recycled holder always acts on the current
        // item. The position captured here is the one from this bind.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemMenuListener != null) {
                    onItemMenuListener.onItemMenuClick(view, getList(), position);
                }
            }
        });

        // Row taps run handleClick with the item and holder captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleClick(holder, data, position);
            }
        });
    }

    /**
     * Id-based indicator: shows the playing layout when musicId equals playMusicId, with the
     * animated drawable started while playing or preparing and the static play icon otherwise. Any
     * other row hides the layout. A null musicId simply does not match.
     */
    private void notifyCurrentPlayItem(SearchMusicListViewHolder holder, String musicId) {
        if (playMusicId != null && playMusicId.equals(musicId)) {
            holder.playingLayout.setVisibility(View.VISIBLE);
            // The animated drawable is set before the cast, so the cast to AnimationDrawable
            // depends on netease_playing_music being an animation-list resource.
            if (currentState != null && currentState.isPlayingOrPreparing()) {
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
            holder.playingLayout.setVisibility(View.GONE);
            holder.playing.clearAnimation();
        }
    }

    /**
     * Position-based indicator for sources whose ids are not compared at bind time. The selected
     * row always gets the animated drawable, started while playing or preparing and stopped
     * otherwise, so a paused row shows a still frame instead of the static play icon.
     */
    private void notifyCurrentPlayItem2(SearchMusicListViewHolder holder, boolean isSelect){
        if (isSelect) {
            holder.playingLayout.setVisibility(View.VISIBLE);
            holder.playing.setVisibility(View.VISIBLE);
            holder.playing.setImageResource(R.drawable.netease_playing_music);
            AnimationDrawable drawable = (AnimationDrawable) holder.playing.getDrawable();
            if (currentState != null && currentState.isPlayingOrPreparing()) {
                drawable.start();
            } else {
                drawable.stop();
            }
        }else{
            // Unselected rows hide both the layout and the icon itself, which differs from the
            // id-based variant that hides only the layout.
            holder.playing.clearAnimation();
            holder.playingLayout.setVisibility(View.GONE);
            holder.playing.setVisibility(View.GONE);
        }
    }

    @SuppressLint("CheckResult")
    private void handleClick(SearchMusicListViewHolder holder, SearchContentBean.DataBean data, int position) {
        // An unplayable track never reaches the device. Its toast is chosen in order: song fee 4
        // first, then the VIP-playable message, then the generic not-playable message from the
        // app's own ToastUtil.
        if (data.isNeteaseCloudMusic()){
            MusicInfo musicInfo = JsonUtils.covert(data.getResultJson(), MusicInfo.class);
            if (!musicInfo.isCanPlay()){
                if (musicInfo.getSongFee() == 4) {
                    ToastUtil.showToast(mContext, LandMenuManager.getString(R.string.no_pay_digital_album));
                } else if (musicInfo.isCanVipPlay()) {
                    ToastUtil.showToast(mContext, LandMenuManager.getString(R.string.netease_vip_canplay));
                } else {
                    com.selnolia.control.phone.tool.ToastUtil.showToast(mContext, R.string.netease_msg_not_play);
                }
                return;
            }
            String musicId = musicInfo.getId();
            String playLevel = musicInfo.getPlLevel();
            Gson gson = new Gson();
            // Builds a device control URL for the current device. musicIds is a one-element JSON
            // array made by Gson, so id "123" becomes ["123"]; the same id goes in songId together
            // with the track's plLevel.
            String url = Utils.toUrl(SPUtil.getDevice(mContext), "/ZidooMusicControl/v2/playNeteaseCloudMusicList" + "?playType=9&musicIds=" + gson.toJson(Collections.singletonList(musicId)) + "&songId=" + musicId + "&plLevel=" + playLevel + "&isShufflePlay=false&isOpenDetail=true");
            OkGo.get(url).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int status = jsonObject.getInt("status");
                        // Only a status of -2 is reported, by showing the server's message; other
                        // statuses and network failures are not surfaced. Malformed JSON is only
                        // printed to the log.
                        if (status == -2){
                            String message = jsonObject.getString("message");
                            ToastUtil.showToast(mContext, message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }else if (data.isAirableMusic()){
            // An entry without streams shows the cannot-play dialog and stops, since the play call
            // below needs the stream list.
            com.zalnorel.mylibrary.bean.OnlineRootBean.ContentBean.EntriesBean bean = JsonUtils.covert(data.getResultJson(), com.zalnorel.mylibrary.bean.OnlineRootBean.ContentBean.EntriesBean.class);
            List<com.zalnorel.mylibrary.bean.OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = bean.getStreams();
            if (streams == null || streams.isEmpty()){
                ToastUtil.showNotPlayDialog(mContext, LandMenuManager.getString(R.string.msg_current_music_cannot_be_played));
                return;
            }
            // Hands the single entry and its streams to the shared play tool, which decides how
            // playback starts.
            AirAbleOnlinePlayTool.playAirAbleMusicList(mContext, 0, "", bean, bean.getStreams(), false, 3);

        }else if (data.isKkboxMusic()){
            BoxTrack track = JsonUtils.covert(data.getResultJson(), BoxTrack.class);
            // Fire-and-forget request: both Retrofit callbacks are empty, so the user gets no
            // feedback on success or failure.
            KKBoxDeviceApi.getInstance(mContext)
                    .playKKBoxMusic(0, "", false, false, track.getId())
                    .enqueue(new Callback<BoxDeviceBase>() {
                        @Override
                        public void onResponse(retrofit2.Call<BoxDeviceBase> call, retrofit2.Response<BoxDeviceBase> response) {
                        }

                        @Override
                        public void onFailure(retrofit2.Call<BoxDeviceBase> call, Throwable t) {

                        }
                    });
        }else if (data.isSonyMusic()){
            SonyTrackBean sonyTrackBean = JsonUtils.covert(data.getResultJson(), SonyTrackBean.class);
            // Playback is requested only when CheckGradeUtil.checkGrade returns true for this
            // track.
            if (CheckGradeUtil.checkGrade(mContext, sonyTrackBean)) {
                SonyDeviceApi.getInstance(mContext)
                        .playSonyMusic(0, 0, false, false, sonyTrackBean.getId(), new AbsCallback<SonyDeviceBase>() {

                            @Override
                            public SonyDeviceBase convertSuccess(Response response) throws Exception {
                                return null;
                            }

                            @Override
                            public void onSuccess(SonyDeviceBase sonyDeviceBase, Call call, Response response) {

                            }
                        });
            }
        } else if (data.isLocalMusic()) {
            Music music = JsonUtils.covert(data.getResultJson(), Music.class);
            // Local tracks go straight to the shared MusicManager by numeric id, with -1 passed as
            // the second argument.
            MusicManager.getAsync().addAndPlay(music.getId(), -1);
        } else if (data.isSoundCloudMusic()) {
            SoundTrackInfo trackInfo = JsonUtils.covert(data.getResultJson(), SoundTrackInfo.class);
            SoundCloudPlayApi.getInstance(mContext)
                    .playSoundCloudMusic(0, "", false, false, trackInfo.getId() + "")
                    .enqueue(new Callback<SoundBaseBean>() {
                        @Override
                        public void onResponse(retrofit2.Call<SoundBaseBean> call, retrofit2.Response<SoundBaseBean> response) {
                        }

                        @Override
                        public void onFailure(retrofit2.Call<SoundBaseBean> call, Throwable t) {

                        }
                    });
        }else if (data.isAppleMusic()){
            DataDto dataDto = JsonUtils.covert(data.getResultJson(), DataDto.class);
            // Playback is requested only when the payload parses to a non-null DataDto.
            if (dataDto != null) {
                SelnoliaApi.playAppleMusicSong(dataDto, "", 5, -1);
            }
        }else if (data.isAurumixMusic()){
            SongData songData = JsonUtils.covert(data.getResultJson(), SongData.class);
            // A track with a null or empty support_quality list is refused with a toast before any
            // request is made.
            if (songData.getSupport_quality() == null || songData.getSupport_quality().isEmpty()) {
                ToastUtil.showToast(mContext, LandMenuManager.getString(R.string.arm_track_cannot_be_played));
                return;
            }
            // Recreates the view model when it is null, so this branch does not depend on the
            // constructor having created it.
            if (armViewModel == null) {
                armViewModel = new ArmViewModel();
            }
            // Passes "7" as the first argument and the song id, or "" when it is null; the other
            // string arguments are empty. The callback shows a success toast only while mContext
            // is still set, and returns null as the Function0 result.
            armViewModel.playMusicList("7", "",
                    songData.getSong_id() != null ? songData.getSong_id() : "",
                    "", "", "", "", "", new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            if (mContext != null) {
                                ToastUtil.showToast(mContext, LandMenuManager.getString(R.string.arm_operation_successful));
                            }
                            return null;
                        } });
        }else if (data.isQQMusic()){
            SongInfo songInfo = JsonUtils.covert(data.getResultJson(), SongInfo.class);
            // When QQMusicVipUtils.showMsg returns true the click ends here; only a false result
            // lets QQMusicPlayTool start the search result.
            if (QQMusicVipUtils.showMsg(mContext, songInfo)) {
                return;
            }
            QQMusicPlayTool.playSearchMusic(mContext, songInfo);
        }
    }

    /**
     * Looks up each child view once per inflated row. The same badge views serve different
     * meanings depending on the source bound into them, so every bind branch must set the
     * visibility it relies on.
     */
    static class SearchMusicListViewHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private TextView artist;
        private ImageView coverImage;
        private ImageView isVip;
        private ImageView maxQuality;
        private ImageView isFavored;
        private View imageLayout;
        private ImageView playing;
        private View playingLayout;
        private ImageView more;
        private ImageView fromIcon;


        public SearchMusicListViewHolder(View itemView) {
            super(itemView);
            name =  itemView.findViewById(R.id.title);
            artist = itemView.findViewById(R.id.artist);
            coverImage = itemView.findViewById(R.id.coverImage);
            isVip =  itemView.findViewById(R.id.isVip);
            maxQuality = itemView.findViewById(R.id.maxQuality);
            isFavored = itemView.findViewById(R.id.isFavor);
            imageLayout =itemView.findViewById(R.id.image_layout);
            playing = itemView.findViewById(R.id.playing);
            playingLayout = itemView.findViewById(R.id.playingLayout);
            more = itemView.findViewById(R.id.more);
            fromIcon = itemView.findViewById(R.id.fromIcon);


        }
    }

    /**
     * Callback for the "more" button. It receives the adapter's full list and the position
     * captured at bind time, so the listener can read the tapped item and its neighbours.
     */
    public interface OnItemMenuListener {
        void onItemMenuClick(View view, List<SearchContentBean.DataBean> songInfoList, int position);
    }
}
