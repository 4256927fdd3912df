/*
 * QQHomeAdapter fills a RecyclerView home feed from a list of Shelf items. Position 0 is a
 * recommendation header built from up to four cards of its shelf. Every other row is a horizontal
 * nested list: a four-row song grid or a row of cards, chosen by the type of the shelf's first
 * card. The adapter-level fields for the current song id, playback state, play type and music are
 * updated by setCurrentMusic and setPlayState, which send payload notifications that the header
 * applies in place, while song rows push the same state into their nested QQTrackAdapter on each
 * bind. Clicks open an Activity when OrientationUtil.getOrientation() is true and otherwise push a
 * fragment through fragmentListener or QQPadMainFragment.
 */
package com.zalnorel.qqmusic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.session.PlaybackState;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.AnimatorUtil;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.activity.QQMusicFolderActivity;
import com.zalnorel.qqmusic.activity.QQMusicListActivity;
import com.zalnorel.qqmusic.databinding.QqmusicItemHomeListBinding;
import com.zalnorel.qqmusic.databinding.QqmusicItemHomeRecommendBinding;
import com.zalnorel.qqmusic.dialog.QQDialogClickListener;
import com.zalnorel.qqmusic.dialog.QQSwitchFragmentListener;
import com.zalnorel.qqmusic.pad.QQPadFolderFragment;
import com.zalnorel.qqmusic.pad.QQPadListFragment;
import com.zalnorel.qqmusic.pad.QQPadMainFragment;
import com.zalnorel.qqmusic.util.ColorUtils;
import com.zalnorel.qqmusic.util.QQMusicPlayTool;
import com.zalnorel.qqmusic.util.QQMusicVipUtils;
import com.zalnorel.qqmusic.util.QQNormalUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.qqmusic.openapisdk.model.Card;
import com.tencent.qqmusic.openapisdk.model.Shelf;
import com.tencent.qqmusic.openapisdk.model.SongInfo;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class QQHomeAdapter extends BaseRecyclerAdapter<Shelf, RecyclerView.ViewHolder> {

    /**
     * View types: TYPE_TITLE is returned only for position 0, and the other two are chosen from
     * the first card's type in getItemViewType.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_SONG = 1;
    private static final int TYPE_CARD = 2;

    /**
     * Payload codes sent with notifyItemRangeChanged; the payload bind unboxes each one as an int,
     * and only the header holder acts on them.
     */
    private static final int UPDATE_PLAT_STATE = 10001;
    private static final int UPDATE_YOU_LIKE_COVER = 10002;

    /**
     * May stay null; every navigation branch then falls back to
     * QQPadMainFragment.getInstance().addFragment instead of onSwitchFragment.
     */
    private QQSwitchFragmentListener fragmentListener;

    /**
     * Receives a boolean and a numeric code from the header's play buttons: code 27 from the first
     * card's play button (true only when its icon tag is 0) and code 26 with false from the second
     * card's button when that button is not idle.
     */
    private QQDialogClickListener<Integer> mListener;

    /**
     * Last music given to setCurrentMusic; the header reads its title, artist and album art when
     * the play type is 14.
     */
    private Music webMusic;

    /**
     * The -1 values mean nothing is known yet. currentTrackId and currentState are pushed into
     * nested track adapters, and currentType selects which header button shows the active icons.
     */
    private int currentTrackId = -1;
    private int currentState = -1;
    private int currentType = -1;
    private String currentParentId = "";

    /**
     * Cache of the last cover URL and extracted background color, shared by every header holder,
     * so a rebound header can repaint at once. -1 means no color has been extracted yet.
     */
    private int oldColor = -1;
    private String oldImageUrl = "";

    public void setFragmentListener(QQSwitchFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    public void setListener(QQDialogClickListener<Integer> listener) {
        mListener = listener;
    }

    /**
     * Notifies only when the state changes, and then all rows at once; the header re-evaluates
     * both play icons, and other rows take the base class's payload bind.
     */
    public void setPlayState(int state) {
        if (state != currentState) {
            currentState = state;
            notifyItemRangeChanged(0, getItemCount(), UPDATE_PLAT_STATE);
        }
    }

    /**
     * -1 clears the track and sends UPDATE_PLAT_STATE so the icons reset; a new id sends
     * UPDATE_YOU_LIKE_COVER instead. Example: calling with 123 twice sends one notification,
     * because the second call matches currentTrackId.
     */
    public void setCurrentPlayItem(int pos) {
        if (pos == -1) {
            currentTrackId = pos;
            notifyItemRangeChanged(0, getItemCount(), UPDATE_PLAT_STATE);
        } else {
            if (currentTrackId != pos) {
                currentTrackId = pos;
                notifyItemRangeChanged(0, getItemCount(), UPDATE_YOU_LIKE_COVER);
            }
        }
    }

    /**
     * A null music clears the track through setCurrentPlayItem(-1) but leaves currentType
     * unchanged. Otherwise the type check runs first, so a new type and a new song can both be
     * queued in one frame, which the payload loop below applies one by one.
     */
    public void setCurrentMusic(Music webMusic) {
        this.webMusic = webMusic;
        if (webMusic == null) {
            setCurrentPlayItem(-1);
        } else {
            // Another play type (the daily list after "you may like") repaints the play buttons
            // even when the song and state stay the same.
            if (currentType != webMusic.getQqmusicPlayType()) {
                currentType = webMusic.getQqmusicPlayType();
                notifyItemRangeChanged(0, getItemCount(), UPDATE_PLAT_STATE);
            }
            // Stored for the adapter; nothing in this class reads it back.
            currentParentId = webMusic.getQqmusicParentId();
            setCurrentPlayItem(webMusic.getQqmusicSongId());
        }
    }

    /**
     * Accepts positions 1 to getItemCount() - 1 only, so the header at 0 is never replaced.
     * notifyItemChanged without a payload triggers a full bind of that row.
     */
    public void setItem(int position, Shelf shelf) {
        if (position > 0 && position < getItemCount()) {
            getList().set(position, shelf);
            notifyItemChanged(position);
        }
    }

    /**
     * Example: a first card of type 25 gives TYPE_SONG, type 30 gives TYPE_CARD. Every shelf after
     * the header must hold at least one card, or get(0) throws.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_TITLE;
        Shelf item = getItem(position);
        Card card = item.getCardList().get(0);
        // 根据卡片类型判断元素类型
        int type = card.getType();
        boolean isSongType = type == 200 || type == 25 || type == 40;
        return isSongType ? TYPE_SONG : TYPE_CARD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header uses its own layout, while both shelf types inflate the same list layout and
        // differ only in how their holder configures the nested RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType == TYPE_TITLE ? R.layout.qqmusic_item_home_recommend : R.layout.qqmusic_item_home_list, parent, false);
        if (viewType == TYPE_TITLE) return new QQHomeRecommendViewHolder(view);
        if (viewType == TYPE_SONG) return new QQSongShelfViewHolder(view);
        return new QQCardShelfViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The header receives the shelf at position 0 as well, and reads its first four cards.
        Shelf item = getItem(position);
        if (holder.getItemViewType() == TYPE_TITLE) {
            ((QQHomeRecommendViewHolder) holder).bind(item);
        } else if (holder.getItemViewType() == TYPE_SONG) {
            ((QQSongShelfViewHolder) holder).bind(item);
        } else if (holder.getItemViewType() == TYPE_CARD) {
            ((QQCardShelfViewHolder) holder).bind(item);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list, or any row other than the header, goes to the base class bind.
        if (!payloads.isEmpty()) {
            // Each payload must be one of the Integer codes above. Notifications merged in one
            // frame (a new song and its play state) are each applied.
            if (holder.getItemViewType() == TYPE_TITLE) {
                QQHomeRecommendViewHolder itemHolder = ((QQHomeRecommendViewHolder) holder);
                for (Object type : payloads) {
                    if ((int) type == UPDATE_PLAT_STATE) {
                        itemHolder.updatePlayState();
                    } else if ((int) type == UPDATE_YOU_LIKE_COVER) {
                        itemHolder.updateYouLikeCover();
                    }
                }
                return;
            }
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Holds the header: card 0 drives the cover, song name and play button, card 1 the daily
     * entry, card 2 the new-song entry, and card 3 the chart entry. Each is looked up with
     * getOrNull, so a shorter card list simply leaves the later entries without click listeners.
     */
    public class QQHomeRecommendViewHolder extends RecyclerView.ViewHolder {

        private Context context;
        private QqmusicItemHomeRecommendBinding binding;
        private int defaultImage;

        public QQHomeRecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
            binding = QqmusicItemHomeRecommendBinding.bind(itemView);
        }

        @SuppressLint("SetTextI18n")
        void bind(Shelf shelf) {
            try {
                // Resolved from the current theme on each bind, so a theme change is picked up the
                // next time the header binds.
                defaultImage = ThemeManager.getInstance().getResourceId(context, R.attr.play_img_album_default_icon);
                List<Card> cardList = shelf.getCardList();
                Card youLikeCard = QQNormalUtils.getOrNull(cardList, 0);
                if (youLikeCard != null) {
                    // Reapplies the cached color and cover before anything new loads, so a
                    // recycled or re-created header does not flash empty while setCoverAndBg skips
                    // an unchanged URL.
                    if (oldColor != -1) {
                        GradientDrawable drawable = ImageUtils.getCornerDrawable(oldColor, DensityUtil.dp2px(6));
                        binding.ivYouLikeBg.setImageDrawable(drawable);
                        binding.ivYouLikeBg2.setImageDrawable(drawable);
                    }
                    if (!TextUtils.isEmpty(oldImageUrl)) {
                        GlideApp.with(context).load(oldImageUrl)
                                .placeholder(defaultImage)
                                .error(defaultImage)// 错误占位图
                                .centerCrop()
                                .into(binding.ivYouLikeCover);
                    }

                    // 如果正在播放的是猜你喜欢
                    if (currentType == 14 && webMusic != null && webMusic.isQQMusic()) {
                        // When the active play type is 14 (the same value updatePlayState uses for
                        // ivPlay), the live track replaces the card's stored song.
                        binding.youLikeSongName.setText(webMusic.getTitle() + " - " + webMusic.getArtist());
                        setCoverAndBg(context, webMusic.getAlbumArt(), defaultImage);
                    } else {
                        // 显示 最后听过一个专辑秀信息
                        SongInfo songInfo = youLikeCard.getSongInfo();
                        if (songInfo != null) {
                            binding.youLikeSongName.setText(songInfo.getSongName() + " - " + songInfo.getSingerTitle());
                            setCoverAndBg(context, QQNormalUtils.getSongPic(songInfo), defaultImage);
                        }
                    }

                    // Tag 0 is set before the listener; updatePlayState at the end of bind
                    // overwrites it with 0, 1 or 2. A click passes true only for tag 0, so both 1
                    // (playing) and 2 (paused) send false with code 27.
                    binding.ivPlay.setTag(0);
                    binding.playLayout.setOnClickListener(v -> {
                        int tag = (int) binding.ivPlay.getTag();
                        if (mListener != null) mListener.onClick(tag == 0, 27);
                    });
                }

                Card dailyCard = QQNormalUtils.getOrNull(cardList, 1);
                if (dailyCard != null) {
                    // Opens the folder screen with type 26 and the card title; the pad branch
                    // passes an empty folder id.
                    binding.dailyLayout.setOnClickListener(v -> {
                        if (OrientationUtil.getOrientation()) {
                            context.startActivity(new Intent(v.getContext(), QQMusicFolderActivity.class)
                                    .putExtra("title", dailyCard.getTitle())
                                    .putExtra("type", 26));
                        } else {
                            try {
                                if (fragmentListener == null) {
                                    QQPadMainFragment.getInstance().addFragment(QQPadFolderFragment.newInstance(26, "", dailyCard.getTitle()));
                                } else {
                                    fragmentListener.onSwitchFragment(QQPadFolderFragment.newInstance(26, "", dailyCard.getTitle()));
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    });
                    binding.ivDailyPlay.setOnClickListener(v -> {
                        // The tag comes from startPlayAnimation2. Tag 0 starts the daily list
                        // directly through QQMusicPlayTool, while 1 or 2 hands code 26 to
                        // mListener.
                        int playState = (int) binding.ivDailyPlay.getTag();
                        if (playState == 0) {
                            QQMusicPlayTool.playDailyRecommendSongList(context, null, -1);
                        } else {
                            if (mListener != null) mListener.onClick(false, 26);
                        }
                    });
                }

                Card newSongCard = QQNormalUtils.getOrNull(cardList, 2);
                if (newSongCard != null) {
                    // Unlike the daily entry, the card's id goes along as folderId, with type 8.
                    binding.newSongLayout.setOnClickListener(v -> {
                        if (OrientationUtil.getOrientation()) {
                            context.startActivity(new Intent(v.getContext(), QQMusicFolderActivity.class)
                                    .putExtra("folderId", newSongCard.getId())
                                    .putExtra("title", newSongCard.getTitle())
                                    .putExtra("type", 8));
                        } else {
                            try {
                                if (fragmentListener == null) {
                                    QQPadMainFragment.getInstance().addFragment(QQPadFolderFragment.newInstance(8, newSongCard.getId(), newSongCard.getTitle()));
                                } else {
                                    fragmentListener.onSwitchFragment(QQPadFolderFragment.newInstance(8, newSongCard.getId(), newSongCard.getTitle()));
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    });
                }

                Card chartCard = QQNormalUtils.getOrNull(cardList, 3);
                if (chartCard != null) {
                    // Only the chart card's presence is checked; the title comes from the qq_chart
                    // string and the type is fixed at 33.
                    binding.chartLayout.setOnClickListener(v -> {
                        if (OrientationUtil.getOrientation()) {
                            context.startActivity(new Intent(v.getContext(), QQMusicListActivity.class)
                                    .putExtra("title", context.getString(R.string.qq_chart))
                                    .putExtra("type", 33));
                        } else {
                            try {
                                if (fragmentListener == null) {
                                    QQPadMainFragment.getInstance().addFragment(QQPadListFragment.newInstance(33, 0, "", context.getString(R.string.qq_chart), ""));
                                } else {
                                    fragmentListener.onSwitchFragment(QQPadListFragment.newInstance(33, 0, "", context.getString(R.string.qq_chart), "").setListener(fragmentListener));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                // Runs last, so the icons and their tags match the adapter state even when some
                // cards are missing.
                updatePlayState();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void playOrPause(int state) {
        }

        /**
         * Called for the UPDATE_YOU_LIKE_COVER payload. It changes the header only while the play
         * type is 14; otherwise the cover from the last bind stays.
         */
        void updateYouLikeCover() {
            if (currentType == 14 && webMusic != null && webMusic.isQQMusic()) {
                binding.youLikeSongName.setText(webMusic.getTitle() + " - " + webMusic.getArtist());
                setCoverAndBg(context, webMusic.getAlbumArt(), defaultImage);
            }
        }

        /**
         * ivPlay follows play type 14 and ivDailyPlay follows play type 8, each with its own icon
         * set.
         */
        void updatePlayState() {
            startPlayAnimation(currentType == 14, binding.ivPlay);
            startPlayAnimation2(currentType == 8, binding.ivDailyPlay);
        }

        /**
         * Tag rule read by the click listeners: 0 means this button's source is not active, 1
         * means it is active and playing, 2 means active but not playing. Example: currentType 14
         * with currentState PlaybackState.STATE_PLAYING gives tag 1 and the pause icon; any other
         * state gives tag 2 and the play icon.
         */
        void startPlayAnimation(boolean isPlay, ImageView ivPlay) {
            if (isPlay) {
                if (currentState == PlaybackState.STATE_PLAYING) {
                    ivPlay.setTag(1);
                    ivPlay.setImageResource(ThemeManager.getInstance().getResourceId(context, R.attr.qq_home_pause_icon));
                } else {
                    ivPlay.setTag(2);
                    ivPlay.setImageResource(ThemeManager.getInstance().getResourceId(context, R.attr.qq_home_play_icon));
                }
            } else {
                ivPlay.setTag(0);
                ivPlay.setImageResource(ThemeManager.getInstance().getResourceId(context, R.attr.qq_home_play_icon));
            }
        }

        /**
         * Same tag scheme as startPlayAnimation, using the daily icon attributes.
         */
        void startPlayAnimation2(boolean isPlay, ImageView ivPlay) {
            if (isPlay) {
                if (currentState == PlaybackState.STATE_PLAYING) {
                    ivPlay.setTag(1);
                    ivPlay.setImageResource(ThemeManager.getInstance().getResourceId(context, R.attr.qq_home_daily_pause_icon));
                } else {
                    ivPlay.setTag(2);
                    ivPlay.setImageResource(ThemeManager.getInstance().getResourceId(context, R.attr.qq_home_daily_play_icon));
                }
            } else {
                ivPlay.setTag(0);
                ivPlay.setImageResource(ThemeManager.getInstance().getResourceId(context, R.attr.qq_home_daily_play_icon));
            }
        }

        /**
         * Compares against the shared oldImageUrl, so repeated calls with the same album art (from
         * bind and then updateYouLikeCover) neither reload the image nor extract a new color.
         */
        public void setCoverAndBg(Context context, String imageUrl, @DrawableRes int defaultImage) {
            if (!TextUtils.equals(imageUrl, oldImageUrl)) {
                // Updated before the load finishes, so a load that fails still counts as done for
                // this URL.
                oldImageUrl = imageUrl;

                // The drawable already shown becomes the placeholder and error image, so the old
                // cover stays visible until the new one arrives; the themed default is used only
                // when the view is empty.
                Drawable placeholder = binding.ivYouLikeCover.getDrawable();
                if (placeholder == null) {
                    placeholder = context.getDrawable(defaultImage);
                }

                GlideApp.with(context)
                        .load(imageUrl)
                        .placeholder(placeholder)
                        .error(placeholder)// 错误占位图
                        .centerCrop()
                        .into(binding.ivYouLikeCover);

                // The color arrives through a callback; only a changed color starts the 3000 ms
                // cross-fade between the two background views. Either way it is cached in oldColor
                // for the next bind.
                ColorUtils.getColorByBG(context, imageUrl, 0.7F, 0.7F, Color.parseColor("#828489"), new ColorUtils.OnColorLoadedListener() {
                    @Override
                    public void onColorLoaded(int color) {
                        if (oldColor != color) {
                            AnimatorUtil.switchDrawable(binding.ivYouLikeBg, binding.ivYouLikeBg2, ImageUtils.getCornerDrawable(color, DensityUtil.dp2px(6)), 3000);
                        }
                        oldColor = color;
                    }
                });
            }
        }

    }

    /**
     * Handles both shelf kinds in one holder: it lazily creates the track or card adapter and its
     * layout manager, and attaches them to the nested RecyclerView when the list differs.
     */
    public class QQHomeViewHolder extends RecyclerView.ViewHolder {

        private QqmusicItemHomeListBinding binding;
        private QQHomeCardAdapter cardAdapter;
        private QQTrackAdapter trackAdapter;
        private LinearLayoutManager linearLayoutManager;
        private GridLayoutManager gridLayoutManager;
        private Context context;

        public QQHomeViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
            binding = QqmusicItemHomeListBinding.bind(itemView);
        }

        void bind(Shelf shelf) {
            try {
                // An empty shelf title hides the title view; types 25 and 30 then overwrite the
                // text below.
                if (TextUtils.isEmpty(shelf.getTitle())) {
                    binding.title.setVisibility(View.GONE);
                } else {
                    binding.title.setVisibility(View.VISIBLE);
                    binding.title.setText(shelf.getTitle());
                }
                // 如果卡片列表为空不显示此条目
                if (!shelf.getCardList().isEmpty()) {
                    binding.getRoot().setVisibility(View.VISIBLE);
                    Card card = shelf.getCardList().get(0);
                    // 根据卡片类型判断元素类型
                    int type = card.getType();
                    boolean isSongType = type == 200 || type == 25 || type == 40;
                    // isMore shows the "view all" text and arrow and also gates the title click.
                    boolean isMore = type == 25 || type == 30 || type == 40;
                    binding.tvViewAll.setVisibility(isMore ? View.VISIBLE : View.GONE);
                    binding.ivArrow.setVisibility(isMore ? View.VISIBLE : View.GONE);
                    // 根据不同的 Shelf 类型更换标题
                    if (type == 25) {
                        // Replaces the shelf title set above; the title was already made visible
                        // or gone by then.
                        binding.title.setText(R.string.qq_new_song2);// 最新歌曲
                    } else if (type == 30) {
                        binding.title.setText(R.string.qq_new_album);// 最新专辑
                    }
                    if (isSongType) {
                        // 200. 歌曲  25.最新歌曲  40.歌单
                        if (trackAdapter == null) {
                            // Created once per holder; the click listener reads the clicked
                            // adapter's dataList at click time, so it stays valid after setList.
                            trackAdapter = new QQTrackAdapter();
                            trackAdapter.setShowImage(true);
                            trackAdapter.setShowAlbum(true);
                            trackAdapter.setGrid(true);
                            trackAdapter.setOnItemClickListener(new OnItemClickListener<SongInfo>() {
                                @Override
                                public void onItemClick(View v, List<SongInfo> dataList, int pos) {
                                    SongInfo songInfo = dataList.get(pos);
                                    // When QQMusicVipUtils.showMsg returns true for the clicked
                                    // song, the click ends there.
                                    if (QQMusicVipUtils.showMsg(context, songInfo)) {
                                        return;
                                    }
                                    // Only songs with unplayable code 0 go into the id lists.
                                    // Example: five songs where the second has a non-zero code
                                    // give four ids, while the clicked song is still passed
                                    // separately.
                                    List<Long> songIds = new ArrayList<>();
                                    List<String> songMids = new ArrayList<>();
                                    for (SongInfo item : dataList) {
                                        if (item.getUnPlayableCode() == 0) {
                                            songIds.add(item.getSongId());
                                            songMids.add(item.getSongMid());
                                        }
                                    }
                                    QQMusicPlayTool.playMusicList(context, songIds, songMids, dataList.get(pos), -1);
                                }
                            });
                        }
                        if (gridLayoutManager == null) {
                            gridLayoutManager = new GridLayoutManager(context, 4, LinearLayoutManager.HORIZONTAL, false);
                        }
                        List<SongInfo> songInfos = new ArrayList<>();
                        for (Card cardItem : shelf.getCardList()) {
                            if (cardItem.getSongInfo() != null) songInfos.add(cardItem.getSongInfo());
                        }
                        // The list, layout manager, padding and adapter are set only when
                        // isDiffTrackList reports a change, which avoids resetting the nested
                        // scroll on every rebind.
                        if (isDiffTrackList(songInfos, trackAdapter.getList())) {
                            trackAdapter.setList(songInfos);
                            binding.recyclerView.setLayoutManager(gridLayoutManager);
                            binding.recyclerView.setPadding((int) context.getResources().getDimension(R.dimen.sw_15dp), (int) context.getResources().getDimension(R.dimen.sw_15dp), 0, 0);
                            binding.recyclerView.setNestedScrollingEnabled(false);
                            binding.recyclerView.setAdapter(trackAdapter);
                        }
                        // Pushed on every bind, even when the list is unchanged, so the playing
                        // highlight follows the adapter state.
                        trackAdapter.setPlayState(currentState);
                        trackAdapter.setCurrentPlayItem(currentTrackId);
                    } else {
                        if (cardAdapter == null) {
                            cardAdapter = new QQHomeCardAdapter();
                            cardAdapter.setFragmentListener(fragmentListener);
                        }
                        if (linearLayoutManager == null) {
                            linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                            // Padding is set only when the layout manager is first created, which
                            // adds a small right inset to the card row.
                            binding.recyclerView.setPadding((int) context.getResources().getDimension(R.dimen.sw_15dp), (int) context.getResources().getDimension(R.dimen.sw_15dp), (int) context.getResources().getDimension(R.dimen.sw_5dp), 0);
                        }
                        if (isDiffCardList(shelf.getCardList(), cardAdapter.getList())) {
                            cardAdapter.setList(shelf.getCardList());
                            binding.recyclerView.setLayoutManager(linearLayoutManager);
                            binding.recyclerView.setNestedScrollingEnabled(false);
                            binding.recyclerView.setAdapter(cardAdapter);
                        }
                    }
                    // Replaced on each bind and captures this bind's type, first card and shelf; a
                    // click does nothing unless isMore.
                    binding.titleLayout.setOnClickListener(v -> {
                        if (!isMore) return;
                        if (type == 25 || type == 30) {
                            if (OrientationUtil.getOrientation()) {
                                context.startActivity(new Intent(context, QQMusicListActivity.class)
                                        .putExtra("type", type)
                                        .putExtra("title", shelf.getTitle()));
                            } else {
                                try {
                                    if (fragmentListener == null) {
                                        QQPadMainFragment.getInstance().addFragment(QQPadListFragment.newInstance(type, 0, "", shelf.getTitle(), ""));
                                    } else {
                                        fragmentListener.onSwitchFragment(QQPadListFragment.newInstance(type, 0, "", shelf.getTitle(), "").setListener(fragmentListener));
                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        } else if (type == 40) {
                            // For type 40 the first card's id becomes the folder id, with folder
                            // type 8.
                            if (OrientationUtil.getOrientation()) {
                                context.startActivity(new Intent(context, QQMusicFolderActivity.class)
                                        .putExtra("type", 8)
                                        .putExtra("folderId", card.getId())
                                        .putExtra("title", shelf.getTitle()));
                            } else {
                                try {
                                    if (fragmentListener == null) {
                                        QQPadMainFragment.getInstance().addFragment(QQPadFolderFragment.newInstance(8, card.getId(), shelf.getTitle()));
                                    } else {
                                        fragmentListener.onSwitchFragment(QQPadFolderFragment.newInstance(8, card.getId(), shelf.getTitle()));
                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    });
                } else {
                    binding.getRoot().setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets up the nested four-row horizontal song grid once in the constructor; bind only swaps
     * the data, the click listeners and the current play state.
     */
    public class QQSongShelfViewHolder extends RecyclerView.ViewHolder {

        private QqmusicItemHomeListBinding binding;
        private QQTrackAdapter adapter;
        private GridLayoutManager layoutManager;
        private Context context;

        public QQSongShelfViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = QqmusicItemHomeListBinding.bind(itemView);
            context = binding.getRoot().getContext();
            // 设置歌曲列表 Adapter
            adapter = new QQTrackAdapter();
            adapter.setGrid(true);
            adapter.setShowImage(true);
            adapter.setShowAlbum(true);
            // 设置歌曲列表的水平排列方式
            layoutManager = new GridLayoutManager(context, 4, LinearLayoutManager.HORIZONTAL, false);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.setNestedScrollingEnabled(false);
            binding.recyclerView.setPadding((int) context.getResources().getDimension(R.dimen.sw_15dp), (int) context.getResources().getDimension(R.dimen.sw_15dp), 0, 0);

        }

        public void bind(Shelf shelf) {
            // Requires a non-empty card list; the first card's type and id drive both the play
            // call and the navigation.
            Card card0 = shelf.getCardList().get(0);
            // 根据卡片类型判断元素类型
            int type = card0.getType();
            // Only the arrow is toggled here; the title click still navigates for types 25 and 40
            // whatever its visibility.
            boolean isMore = type == 25 || type == 40;
            binding.ivArrow.setVisibility(isMore ? View.VISIBLE : View.GONE);
            binding.title.setVisibility(TextUtils.isEmpty(shelf.getTitle()) ? View.GONE : View.VISIBLE);
            binding.title.setText(shelf.getTitle());
            List<SongInfo> songInfos = new ArrayList<>();
            for (Card card : shelf.getCardList()) {
                if (card.getSongInfo() != null) songInfos.add(card.getSongInfo());
            }
            // The item and title listeners are installed inside this branch, so they are replaced
            // only together with the list.
            if (isDiffTrackList(songInfos, adapter.getList())) {
                adapter.setList(songInfos);

                adapter.setOnItemClickListener(new OnItemClickListener<SongInfo>() {
                    @Override
                    public void onItemClick(View v, List<SongInfo> dataList, int pos) {
                        SongInfo songInfo = dataList.get(pos);
                        if (QQMusicVipUtils.showMsg(context, songInfo)) {
                            return;
                        }

                        // These id lists are used only by the fallback branch; types 25 and 40
                        // hand only the clicked song to their own play calls.
                        List<Long> songIds = new ArrayList<>();
                        List<String> songMids = new ArrayList<>();
                        for (SongInfo item : dataList) {
                            if (item.getUnPlayableCode() == 0) {
                                songIds.add(item.getSongId());
                                songMids.add(item.getSongMid());
                            }
                        }
                        // Type 25 plays through the newest-song list, type 40 plays the playlist
                        // named by the first card's id, and any other type plays the filtered id
                        // lists.
                        if (type == 25) {// 最新歌曲
                            QQMusicPlayTool.playNewestSongList(context, 1, dataList.get(pos), -1);
                        } else if (type == 40) {
                            QQMusicPlayTool.playPlaylistSongList(context, card0.getId(), dataList.get(pos), -1);
                        } else {
                            QQMusicPlayTool.playMusicList(context, songIds, songMids, dataList.get(pos), -1);
                        }
                    }
                });
                binding.titleLayout.setOnClickListener(v -> {
                    if (OrientationUtil.getOrientation()) {
                        if (type == 25) {
                            context.startActivity(new Intent(context, QQMusicListActivity.class)
                                    .putExtra("type", type)
                                    .putExtra("title", shelf.getTitle()));
                        } else if (type == 40) {
                            context.startActivity(new Intent(context, QQMusicFolderActivity.class)
                                    .putExtra("type", 8)
                                    .putExtra("folderId", card0.getId())
                                    .putExtra("title", shelf.getTitle()));
                        }
                    } else {
                        try {
                            if (type == 25) {
                                if (fragmentListener == null) {
                                    QQPadMainFragment.getInstance().addFragment(QQPadListFragment.newInstance(type, 0, "", shelf.getTitle(), ""));
                                } else {
                                    fragmentListener.onSwitchFragment(QQPadListFragment.newInstance(type, 0, "", shelf.getTitle(), "").setListener(fragmentListener));
                                }
                            } else if (type == 40) {
                                if (fragmentListener == null) {
                                    QQPadMainFragment.getInstance().addFragment(QQPadFolderFragment.newInstance(8, card0.getId(), shelf.getTitle()));
                                } else {
                                    fragmentListener.onSwitchFragment(QQPadFolderFragment.newInstance(8, card0.getId(), shelf.getTitle()));
                                }
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
            }
            // Pushed on every bind so the highlight stays current even when the list is unchanged.
            adapter.setPlayState(currentState);
            adapter.setCurrentPlayItem(currentTrackId);
        }
    }

    /**
     * Shows a horizontal row of cards through a QQHomeCardAdapter built once in the constructor;
     * only type 30 offers the list screen from its title.
     */
    public class QQCardShelfViewHolder extends RecyclerView.ViewHolder {
        private QQHomeCardAdapter adapter;
        private QqmusicItemHomeListBinding binding;
        private LinearLayoutManager layoutManager;
        private Context context;

        public QQCardShelfViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = QqmusicItemHomeListBinding.bind(itemView);
            context = binding.getRoot().getContext();

            adapter = new QQHomeCardAdapter();
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.setNestedScrollingEnabled(false);
            binding.recyclerView.setPadding((int) context.getResources().getDimension(R.dimen.sw_15dp), (int) context.getResources().getDimension(R.dimen.sw_15dp), (int) context.getResources().getDimension(R.dimen.sw_5dp), 0);
        }

        public void bind(Shelf shelf) {
            // 根据卡片类型判断元素类型
            int type = shelf.getCardList().get(0).getType();
            boolean isMore = type == 30;
            binding.ivArrow.setVisibility(isMore ? View.VISIBLE : View.GONE);
            binding.title.setVisibility(TextUtils.isEmpty(shelf.getTitle()) ? View.GONE : View.VISIBLE);
            binding.title.setText(shelf.getTitle());
            // Set on every bind, so a fragmentListener changed after construction still reaches
            // the nested card adapter.
            adapter.setFragmentListener(fragmentListener);
            // The list is replaced only when isDiffCardList reports a change; the adapter and
            // layout manager stay attached from the constructor.
            if (isDiffCardList(shelf.getCardList(), adapter.getList())) {
                adapter.setList(shelf.getCardList());
            }
            // Replaced on every bind, unlike the song row, so it always captures the current
            // shelf's type and title.
            binding.titleLayout.setOnClickListener(v -> {
                if (isMore) {
                    if (OrientationUtil.getOrientation()) {
                        context.startActivity(new Intent(context, QQMusicListActivity.class)
                                .putExtra("type", type)
                                .putExtra("title", shelf.getTitle()));
                    } else {
                        try {
                            if (fragmentListener == null) {
                                QQPadMainFragment.getInstance().addFragment(QQPadListFragment.newInstance(type, 0, "", shelf.getTitle(), ""));
                            } else {
                                fragmentListener.onSwitchFragment(QQPadListFragment.newInstance(type, 0, "", shelf.getTitle(), "").setListener(fragmentListener));
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Treats the lists as different when exactly one is empty or the sizes differ; two empty lists
     * count as equal. Otherwise only the first song ids are compared. Example: [a, b, c] against
     * [a, x, y] returns false, so the nested list is not reset.
     */
    public boolean isDiffTrackList(List<SongInfo> list1, List<SongInfo> list2) {
        if (list1.isEmpty() && !list2.isEmpty()) {
            return true;
        } else if (!list1.isEmpty() && list2.isEmpty()) {
            return true;
        } else if (list1.size() != list2.size()) {
            return true;
        } else if (list1.isEmpty()) {
            return false;
        } else {
            SongInfo item1 = list1.get(0);
            SongInfo item2 = list2.get(0);
            return item1.getSongId() != item2.getSongId();
        }
    }

    /**
     * Same rules as isDiffTrackList, but it compares the first cards' string ids with
     * TextUtils.equals, which also treats two null ids as equal.
     */
    public boolean isDiffCardList(List<Card> list1, List<Card> list2) {
        if (list1.isEmpty() && !list2.isEmpty()) {
            return true;
        } else if (!list1.isEmpty() && list2.isEmpty()) {
            return true;
        } else if (list1.size() != list2.size()) {
            return true;
        } else {
            Card item1 = list1.get(0);
            Card item2 = list2.get(0);
            return !TextUtils.equals(item1.getId(), item2.getId());
        }
    }
}
