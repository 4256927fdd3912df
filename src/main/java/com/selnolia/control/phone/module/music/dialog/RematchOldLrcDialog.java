/*
 * Builds a fixed-size dialog for a track passed as a serializable argument, registers it with
 * MusicManager, and searches lyrics by the track's id, title and artist as soon as the view
 * exists. Each search result replaces the RecyclerView's adapter, and a tip view is shown when
 * there are no rows. The search button searches again with whatever is typed in the name and
 * artist fields. Playback state updates drive the child LyricsFragment's play/pause flag and
 * progress. The previous state is kept in mState so that MusicUtils.compare can decide whether to
 * reload the lyrics.
 */
package com.selnolia.control.phone.module.music.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicbean.SearchLrcBean;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.module.music.adapter.SearchLrcAdapter;
import com.selnolia.control.phone.module.music.fragment.details.LyricsFragment;
import com.selnolia.control.phone.module.music.utils.MusicUtils;

import java.util.List;

/**
 * Older variant: results are shown in a vertical list, tapping a row saves that index at once, and
 * the embedded LyricsFragment follows the playback state.
 */
public class RematchOldLrcDialog extends DialogFragment implements View.OnClickListener {
    private ContentLoadingProgressBar progressBar;
    private View view;
    private MusicManager manager;
    private RecyclerView rlLrc;
    private Music mMusic;
    private MusicState mState;

    /**
     * The track goes into the arguments bundle, so it is restored with the fragment on recreation;
     * onCreate reads it back under the same "music" key.
     */
    public static RematchOldLrcDialog getInstance(Music music) {
        RematchOldLrcDialog dialog = new RematchOldLrcDialog();
        Bundle args = new Bundle();
        args.putSerializable("music", music);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable());
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // These are raw pixel sizes, not dp, so the dialog's physical size varies with screen
        // density.
        layoutParams.width = 1000;
        layoutParams.height = 1500;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        return view = inflater.inflate(R.layout.dialog_rematch_lrc, container);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Arguments are absent only when the dialog is not built by getInstance, and mMusic then
        // stays null.
        if (arguments != null) {
            mMusic = (Music) arguments.getSerializable("music");
        }
    }

    private LyricsFragment mLyricsFragment;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = view.findViewById(R.id.progress);
        // The child fragment is looked up by tag first, so a recreated dialog reuses the restored
        // LyricsFragment instead of adding a second one. commitAllowingStateLoss lets the add
        // proceed even after state has been saved.
        mLyricsFragment = (LyricsFragment) getChildFragmentManager().findFragmentByTag("lyrics");
        if (mLyricsFragment == null) {
            mLyricsFragment = new LyricsFragment();
            getChildFragmentManager().beginTransaction().add(R.id.fragment_lrc, mLyricsFragment, "lyrics").commitAllowingStateLoss();
        }
        manager = MusicManager.getInstance();
        manager.attach(this);
        ((TextView) view.findViewById(R.id.music_name)).setText(mMusic.getTitle());
        ((TextView) view.findViewById(R.id.music_artist)).setText(mMusic.getArtist());
        view.findViewById(R.id.search).setOnClickListener(this);
        rlLrc = view.findViewById(R.id.rl_lrc);
        // This local "manager" shadows the MusicManager field, which is why the search call below
        // uses this.manager.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayout.VERTICAL, false);
        rlLrc.setLayoutManager(manager);
        // Unlike onClick, this first search does not check for an empty title.
        this.manager.async().searchSongLyrics(mMusic.getId(), mMusic.getTitle(), mMusic.getArtist());
        progressBar.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MusicManager.getInstance().detach(this);
    }

    @MusicView
    public void saveSongLyrics() {
        if (mLyricsFragment != null) {
            mLyricsFragment.loadLyrics(mState);
        }
    }

    @MusicView
    public void onSearchLrc(SearchLrcBean bean) {
        progressBar.hide();
        List<SearchLrcBean.LyricsResultBean> _Beans = bean.getLyricsResult();
        SearchLrcAdapter adapter = new SearchLrcAdapter(_Beans);
        adapter.setSelection(bean.getSelectIndex());
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SearchLrcBean.LyricsResultBean>() {
            @Override
            public void onItemClick(View v, List<SearchLrcBean.LyricsResultBean> list, int position) {
                manager.async().saveSongLyrics(mMusic.getId(), position);
                adapter.setSelection(position);
            }
        });
        rlLrc.setAdapter(adapter);
        if (adapter.getItemCount() == 0) {
            view.findViewById(R.id.tip).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.tip).setVisibility(View.GONE);
        }
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        // The state goes to MusicManager first. All lyric updates, including storing mState, are
        // skipped while mLyricsFragment is null. Values 0 and 4 pause the lyrics view, 1 to 3 play
        // it, and any other value leaves it unchanged.
        MusicManager.getInstance().setMusicState(state);
        if (mLyricsFragment != null) {
            switch (state.getState()) {
                case 0:
                    mLyricsFragment.setPlayOrPause(false);
                    break;
                case 1:
                case 2:
                    mLyricsFragment.setPlayOrPause(true);
                    break;
                case 3:
                    mLyricsFragment.setPlayOrPause(true);
                    break;
                case 4:
                    mLyricsFragment.setPlayOrPause(false);
                    break;
            }
            // mState is null on the first call. A positive result switches mMusic to the playing
            // track and reloads the lyrics, and progress is updated on every call regardless.
            int compare = MusicUtils.compare(mState, state);
            Music music = state.getPlayingMusic();
            if (compare > 0) {
                mMusic = music;
                mLyricsFragment.loadLyric(state);
            }
            mLyricsFragment.updateProgress(state.getPosition());
            mState = state;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the search button has this listener. The name and artist views are read as EditText
        // here but set through TextView in onViewCreated, so they must be EditText in the layout.
        // An empty name sends nothing and leaves the tip as it is.
        String name = ((EditText) view.findViewById(R.id.music_name)).getText().toString();
        String artist = ((EditText) view.findViewById(R.id.music_artist)).getText().toString();
        if (!TextUtils.isEmpty(name)) {
            view.findViewById(R.id.tip).setVisibility(View.GONE);
            manager.async().searchSongLyrics(mMusic.getId(), name, artist);
            progressBar.show();
        }
    }
}
