/*
 * Runs a ViewPager adapter that shows one preview page per lyric search result, loads that
 * result's lyric text from the device over HTTP and marks which result is selected. Each page is a
 * LyricsPreview cached in a SparseArray under its adapter position; instantiateItem builds or
 * refreshes pages, and destroyItem drops them. setSelect and updatePlayState push the selection
 * and the playback position into every cached page. getItemPosition keeps a page only while its
 * position still maps to the same result object.
 */
package com.selnolia.control.phone.module.music.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicbean.SearchLrcBean;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.utils.MusicUtils;
import com.selnolia.streamer.player.view.MyManyLrcView;
import com.zlm.hp.lyrics.LyricsReader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class LrcPagerAdapter extends PagerAdapter {
    private List<SearchLrcBean.LyricsResultBean> results = new ArrayList<>();
    /**
     * -1 matches no page position, so no page shows its selected icon until a real index is set.
     */
    private int selectedPosition = -1;
    private OnLrcApplyListener onLrcApplyListener;
    /**
     * Holds only pages the pager currently keeps: entries are added in instantiateItem and removed
     * in destroyItem.
     */
    private SparseArray<LyricsPreview> views = new SparseArray<>();
    private ZcpDevice mDevice;
    private Context mContext;

    public LrcPagerAdapter(Context context, ZcpDevice device) {
        mDevice = device;
        mContext = context;
    }

    /**
     * Keeps the caller's list reference; notifyDataSetChanged makes the pager ask getItemPosition
     * about each live page.
     */
    public void setResults(List<SearchLrcBean.LyricsResultBean> results) {
        this.results = results;
        notifyDataSetChanged();
    }

    /**
     * Only stores the index, so already built pages keep their icon state; pages created later
     * read it in createView.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Each cached page compares its own key with the new index, so exactly the page at that
     * position turns selected.
     */
    public void setSelect(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        for (int i = 0; i < views.size(); i++) {
            LyricsPreview lyricsPreview = views.valueAt(i);
            int key = views.keyAt(i);
            lyricsPreview.update(key);
        }
        notifyDataSetChanged();
    }

    /**
     * Previews follow playback only when the given music equals the manager's playing music and it
     * is playing or preparing. For example, if another track is playing, position stays -1 and
     * every page pauses.
     */
    public void updatePlayState(Music playingMusic) {
        MusicState musicState = MusicManager.getInstance().getMusicState();
        Music state = musicState.getPlayingMusic();
        boolean isPlaying = musicState.isPlayingOrPreparing();
        // -1 pauses the previews; otherwise they follow the current playback position
        int position = -1;
        if (playingMusic.equals(state) && isPlaying) {
            position = musicState.getPosition();
        }

        for (int i = 0; i < views.size(); i++) {
            LyricsPreview lyricsPreview = views.valueAt(i);
            lyricsPreview.seekToPosition(position);
        }
    }

    @Override
    public int getCount() {
        return results == null ? 0 : results.size();
    }

    /**
     * Result objects are compared by reference. After setResults with a fresh list,
     * results.get(key) is a different object, so POSITION_NONE is returned and the pager destroys
     * and rebuilds the page, which reloads its lyrics.
     */
    @Override
    public int getItemPosition(Object object) {
        for (int i = 0; i < views.size(); i++) {
            LyricsPreview lyricsPreview = views.valueAt(i);
            if (lyricsPreview.getContentView() == object) {
                int key = views.keyAt(i);
                if (results != null && key < results.size() && results.get(key) == lyricsPreview.lyricsResult) {
                    return POSITION_UNCHANGED;
                }
                break;
            }
        }
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // A cached page only has its selected icon refreshed; its lyrics are not fetched again.
        LyricsPreview lyricsPreview = views.get(position);
        if (lyricsPreview == null) {
            // position must be a valid index into results, or get throws.
            lyricsPreview = new LyricsPreview(results.get(position));
            lyricsPreview.createView(container, position);
            views.put(position, lyricsPreview);
        } else {
            lyricsPreview.update(position);
        }
        return lyricsPreview.getContentView();
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Dropping the cache entry means a later instantiateItem for this position inflates a new
        // view and loads its lyrics again.
        views.remove(position);
    }

    /**
     * Keeps the result it was built from, so getItemPosition can tell whether the list changed
     * under it.
     */
    private class LyricsPreview {
        private final SearchLrcBean.LyricsResultBean lyricsResult;
        private MyManyLrcView lyricsView;
        private View contentView;

        LyricsPreview(SearchLrcBean.LyricsResultBean lyricsBean) {
            this.lyricsResult = lyricsBean;
        }

        private void createView(ViewGroup container, int position) {
            Context context = container.getContext();
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // Not attached here; createView adds the view to the container only after the view is
            // fully set up.
            contentView = layoutInflater.inflate(R.layout.item_lyrics_preview, container, false);
            lyricsView = contentView.findViewById(R.id.lyrics);
            TextView name = contentView.findViewById(R.id.tv_title);
            TextView duration = contentView.findViewById(R.id.tv_duration);
            name.setText(lyricsResult.getSong() + " - " + lyricsResult.getSinger());
            duration.setText(MusicUtils.formatTime(lyricsResult.getDuration()));
            // Sizes are scaled by density, so with density 2 the 15 font size becomes 30 pixels.
            float density = context.getResources().getDisplayMetrics().density;
            lyricsView.setExtraLrcSpaceLineHeight(5 * density);
            lyricsView.setPaintColor(new int[]{
                    Color.parseColor("#80FFFFFF"),
                    Color.parseColor("#80FFFFFF"),
                    Color.parseColor("#80FFFFFF")
            }); // 行间歌词
            lyricsView.setPaintLineColor(0xFF0000FF);
            lyricsView.setFontSize(15 * density);
            lyricsView.setExtraLrcFontSize(15 * density);
            lyricsView.setPaintHLColor(new int[]{
                    mContext.getResources().getColor(R.color.white),
                    mContext.getResources().getColor(R.color.white),
                    mContext.getResources().getColor(R.color.white)
            });
            lyricsView.setDefText(mContext.getString(R.string.no_lyric));
            lyricsView.setSpaceLineHeight(density * 20);
            lyricsView.setTouchAble(false);
            // The view has no width before layout, so the max text width is set on the first
            // layout pass. The listener is then removed so this runs once. A width of 1000 pixels
            // gives 900.
            lyricsView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    lyricsView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    lyricsView.setTextMaxWidth(lyricsView.getWidth() * 0.9f);
                }
            });
            ImageView selectedView = contentView.findViewById(R.id.iv_selected);
            selectedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onLrcApplyListener != null) {
                        onLrcApplyListener.onLyricsChoose();
                    }
                }
            });
            // The icon reflects the selection at build time; setSelect and instantiateItem refresh
            // it later.
            selectedView.setSelected(position == selectedPosition);
            //加载数据
            loadLyrics(position);
            container.addView(contentView);
        }

        /**
         * The adapter position is sent as the search index, so page order must match the device's
         * result order. An empty body is ignored and parse errors are only printed, which leaves
         * the view's default no-lyric text.
         */
        public void loadLyrics(int index) {
            OkGo.get(Utils.toUrl(mDevice, String.format("/SelnoliaMusicControl/v2/getSearchLyricByIndex?index=%s", index)))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                if (TextUtils.isEmpty(s)) {
                                    return;
                                }
                                JSONObject object = new JSONObject(s);
                                String lyricsStr = object.getString("lyric");
                                boolean isKrc = object.getBoolean("isKrc");
                                LyricsReader reader = new LyricsReader();
                                // KRC text is passed as a String, while LRC text is passed as
                                // bytes from getBytes(), which uses the platform default charset.
                                if (isKrc) {
                                    reader.loadLrc(lyricsStr, null, "lyricFile.krc");
                                } else {
                                    reader.loadLrc(lyricsStr.getBytes(), null, "lyricFile.lrc");
                                }
                                lyricsView.setLyricsReader(reader);
                                MusicState musicState = MusicManager.getInstance().getMusicState();
                                // Starts the preview at the manager's current playback position
                                // once the lyrics are loaded.
                                seekToPosition(musicState.getPosition());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

        public void update(int position) {
            // Looks up the icon on every call instead of keeping a field for it.
            ImageView selectedView = contentView.findViewById(R.id.iv_selected);
            selectedView.setSelected(position == selectedPosition);
        }

        public View getContentView() {
            return contentView;
        }

        /**
         * -1 is the pause value that updatePlayState sends when the music is not playing.
         */
        public void seekToPosition(int position) {
            if (position == -1) {
                lyricsView.pause();
            } else {
                lyricsView.play(position);
            }
        }
    }

    public void setOnLrcApplyListener(OnLrcApplyListener listener) {
        this.onLrcApplyListener = listener;
    }

    /**
     * Fired when the icon on any page is tapped; the call carries no position.
     */
    public interface OnLrcApplyListener {
        void onLyricsChoose();
    }
}
