/*
 * Shows a music "my page" with counts of favorite tracks, artists, albums and playlists, plus a
 * list of recently played tracks that is refreshed by polling. While the fragment is resumed or
 * visible, a runnable asks the presenter for page info every 5 seconds, and the result arrives in
 * onGetMusicPlayerMyPageInfo through MusicManager, to which the fragment attaches and detaches
 * itself. Clicks on the entries open sub-pages, either inside MusicActivity or as
 * MusicFavoriteActivity when hosted by HomeActivityV2. The heart-listen entry sends an HTTP GET to
 * the current device, and playback state changes are passed on to the list adapter.
 */
package com.selnolia.control.phone.module.music.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.dialog.ProgressDialog;
import com.zalnorel.mylibrary.musicbean.FavorRecentBean;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.IMusicPresenter;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.tool.ListItemDecoration;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.AnimatorUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.dialog.EditDialog;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.music.activity.MusicFavoriteActivity;
import com.selnolia.control.phone.module.music.adapter.MusicAdapterV2;
import com.selnolia.control.phone.module.music.dialog.MusicMenuDialog;
import com.selnolia.control.phone.module.music.fragment.sub.FavoriteFragment;
import com.selnolia.control.phone.module.music.fragment.sub.RecentPlayFragment;
import com.selnolia.control.phone.module.music.utils.PlayHelper;
import com.selnolia.control.phone.newui.activity.HomeActivityV2;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.ToastUtil;

import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class MyMusicFragment extends MusicThemeBaseFragment implements View.OnClickListener {
    /**
     * Bound to the main looper, so the polling runnable and its reposts run on the UI thread,
     * where it updates views.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private View mContentView;
    private TextView mHint;
    private RecyclerView mListView;
    private LinearLayout mProgress;
    private ImageView emptyView;
    private IMusicPresenter presenter;
    private ProgressDialog progressDialog;
    /**
     * Last recent-play list handed to the adapter. It stays null until the first page info
     * arrives, and later responses compare against it to decide whether the adapter list is reset.
     */
    private List<Music> recenltPlayMusics;
    /**
     * Reread from SPUtil in every onCreateView. It picks the layout, and only the view for the
     * chosen theme is looked up: mViewAll in the default theme, tvHistory otherwise, so the other
     * field stays null.
     */
    private boolean isDefaultTheme = true;
    private TextView tvHistory;
    private MusicAdapterV2 mAdapter;
    private TextView mViewAll;
    private TextView tvHistoryCount;

    /**
     * Self-rescheduling poll: each run requests page info and posts itself again 5 s later on
     * mHandler. It keeps running until removeCallbacks is called, and posting it again without
     * removing it first would start a second chain, so every caller removes it before posting.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            presenter.getMusicPlayerMyPageInfo();
            mHandler.postDelayed(this, 5000);//设置延迟时间，此处是5秒
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isDefaultTheme = SPUtil.isDefaultTheme(getContext());
        // The view is inflated once and reused on later onCreateView calls, so the adapter and
        // listeners are set up only on first creation, while presenter is reassigned every time.
        if (mContentView == null) {
            // When the orientation flag is true the layout depends on the theme; otherwise the
            // single land layout is used whatever the theme.
            if (OrientationUtil.getOrientation()) {
                mContentView = inflater.inflate(isDefaultTheme ? R.layout.fragment_my_music : R.layout.play_fragment_my_music_new2, container, false);
            } else {
                mContentView = inflater.inflate(R.layout.fragment_my_music_land, container, false);
            }
            mHint = (TextView) mContentView.findViewById(R.id.my_hint);
            emptyView = (ImageView) mContentView.findViewById(R.id.empty_reminds);
            mProgress = (LinearLayout) mContentView.findViewById(R.id.my_progress);
            mListView = (RecyclerView) mContentView.findViewById(R.id.my_sheet_view);
            tvHistoryCount = (TextView) mContentView.findViewById(R.id.tv_history_count);
            mAdapter = new MusicAdapterV2(this);
            mAdapter.setOnItemClickListener(onItemClickListener);
            mAdapter.setOnItemLongClickListener(onItemLongClickListener);
            mListView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
            // Both themes reach the same recent-play case in onClick, through view_all in the
            // default theme or tv_history in the other. Only the default theme adds row dividers,
            // and only the other theme calls setIsPlay(true) on the adapter.
            if (isDefaultTheme) {
                mListView.addItemDecoration(new ListItemDecoration(getContext(), LinearLayoutManager.VERTICAL, R.color.gray_line));
                mViewAll = (TextView) mContentView.findViewById(R.id.view_all);
                mViewAll.setOnClickListener(this);
            } else {
                mAdapter.setIsPlay(true);
                tvHistory = (TextView) mContentView.findViewById(R.id.tv_history);
                tvHistory.setOnClickListener(this);
            }
            mListView.setAdapter(mAdapter);
            mContentView.findViewById(R.id.favorite_layout).setOnClickListener(this);
            mContentView.findViewById(R.id.favorite_album_layout).setOnClickListener(this);
            mContentView.findViewById(R.id.favorite_artist_layout).setOnClickListener(this);
            mContentView.findViewById(R.id.favorite_song_list_layout).setOnClickListener(this);
            mContentView.findViewById(R.id.heart_listen_layout).setOnClickListener(this);
            // The heart-listen entry is hidden on Selnolia devices and when the device app code is
            // below 7858.
            mContentView.findViewById(R.id.heart_listen_layout).setVisibility(SPUtil.isSelnolia(getContext()) || getDevice().getAppCode() < 7858 ? View.GONE : View.VISIBLE);
        }
        // The runnable calls this presenter, so it has to be set before onResume posts the first
        // poll.
        presenter = MusicManager.getAsync();
        return mContentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MusicManager.getInstance().attach(this);
        // The first run is posted through the view's queue and later runs through mHandler, so
        // both queues are cleared to avoid a second polling chain after resuming again.
        mHandler.removeCallbacks(runnable);
        mContentView.removeCallbacks(runnable);
        mContentView.post(runnable);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            MusicManager.getInstance().attach(this);
            mHandler.removeCallbacks(runnable);
            mHandler.post(runnable);
        } else {
            MusicManager.getInstance().detach(this);
            if (mHandler != null) {
                mHandler.removeCallbacks(runnable);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @MusicView
    public void onGetMusicPlayerMyPageInfo(FavorRecentBean name) {
        // The progress dialog is closed before the null check, so a dialog opened by openProgress
        // goes away even when no info arrives.
        closeProgress();
        if (name == null) return;
        // Any exception while updating is printed, and the rest of the update is skipped.
        try {
            Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/Bebas-Regular.otf");
            ((TextView) mContentView.findViewById(R.id.my_collection_size)).setText(name.getFavoriteTrackCount() + "");
            ((TextView) mContentView.findViewById(R.id.my_artist_size)).setText(name.getFavoriteArtistCount() + "");
            ((TextView) mContentView.findViewById(R.id.my_album_size)).setText(name.getFavoriteAlbumCount() + "");
            ((TextView) mContentView.findViewById(R.id.my_song_list_size)).setText(name.getPlaylistCount() + "");
            // The first response always sets the list. After that, a non-empty current list is
            // replaced only when the new list is empty or its first id differs. Example: current
            // [A,B,C] and new [A,D,C] keeps the old list; new [D,A,B] replaces it. An empty
            // current list is always replaced.
            if (recenltPlayMusics == null) {
                recenltPlayMusics = name.getRecenltPlayMusics();
                mAdapter.setList(recenltPlayMusics);
            } else {
                if (recenltPlayMusics.size() > 0) {
                    // Sets type 1 on the items of the current list before comparing, which changes
                    // the objects the adapter already holds.
                    for (Music music : recenltPlayMusics) {
                        music.setType(1);
                    }
                    if (name.getRecenltPlayMusics().size() != 0) {
                        if (!Objects.equals(recenltPlayMusics.get(0).getId(), name.getRecenltPlayMusics().get(0).getId())) {
                            recenltPlayMusics = name.getRecenltPlayMusics();
                            mAdapter.setList(recenltPlayMusics);
                        }
                    } else {
                        recenltPlayMusics = name.getRecenltPlayMusics();
                        mAdapter.setList(recenltPlayMusics);
                    }
                } else {
                    recenltPlayMusics = name.getRecenltPlayMusics();
                    mAdapter.setList(recenltPlayMusics);
                }
            }
            if (isDefaultTheme) {
                tvHistoryCount.setText("(" + name.getRecntlyPlayedCount() + ")");
                // "View all" shows only when exactly five recent tracks are held and the
                // orientation flag is true. For example, four tracks hide it.
                mViewAll.setVisibility(recenltPlayMusics != null && recenltPlayMusics.size() == 5 && OrientationUtil.getOrientation() ? View.VISIBLE : View.GONE);
            }
            // Decided by the new response's list: with no recent tracks, the list is hidden and
            // the hint and empty image are shown.
            if (name.getRecenltPlayMusics().isEmpty()) {
                mListView.setVisibility(View.GONE);
                mHint.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                mListView.setVisibility(View.VISIBLE);
                mHint.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        // The state is stored in MusicManager and given to the adapter, so rows can reflect
        // current playback.
        MusicManager.getInstance().setMusicState(state);
        mAdapter.setMusicState(state);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops polling in both queues. The view check covers a fragment whose view was never
        // created.
        MusicManager.getInstance().detach(this);
        mHandler.removeCallbacks(runnable);
        if (mContentView != null) {
            mContentView.removeCallbacks(runnable);
        }
    }

    @Override
    public void onClick(View view) {
        // Each entry branches on the host activity. MusicActivity gets a sub-fragment through
        // enterSublist. HomeActivityV2 starts MusicFavoriteActivity with an animation from
        // music_control_tag_layout and an index: 0 favorites, 1 albums, 2 artists, 3 playlists, 4
        // recent. Any other host does nothing.
        switch (view.getId()) {
            case R.id.favorite_layout:
                if (requireActivity() instanceof MusicActivity) {
                    ((MusicActivity) requireActivity()).enterSublist(new FavoriteFragment());
                } else if (requireActivity() instanceof HomeActivityV2) {
                    View viewTag = requireActivity().findViewById(R.id.music_control_tag_layout);
                    AnimatorUtil.startMusicFavoriteActivity(getLifecycleActivity(), MusicFavoriteActivity.class, viewTag, 0);
                }
                break;
            case R.id.favorite_album_layout:
                if (requireActivity() instanceof MusicActivity) {
                    ((MusicActivity) requireActivity()).enterSublist(new FavoriteAlbumFragment());
                } else if (requireActivity() instanceof HomeActivityV2) {
                    View viewTag0 = requireActivity().findViewById(R.id.music_control_tag_layout);
                    AnimatorUtil.startMusicFavoriteActivity(getLifecycleActivity(), MusicFavoriteActivity.class, viewTag0, 1);
                }
                break;
            case R.id.tv_history:
            case R.id.view_all:
                if (requireActivity() instanceof MusicActivity) {
                    ((MusicActivity) requireActivity()).enterSublist(new RecentPlayFragment());
                } else if (requireActivity() instanceof HomeActivityV2) {
                    View viewTag1 = requireActivity().findViewById(R.id.music_control_tag_layout);
                    AnimatorUtil.startMusicFavoriteActivity(getLifecycleActivity(), MusicFavoriteActivity.class, viewTag1, 4);
                }
                break;
            case R.id.favorite_artist_layout:
                if (requireActivity() instanceof MusicActivity) {
                    ((MusicActivity) requireActivity()).enterSublist(new FavoriteArtistFragment());
                } else if (requireActivity() instanceof HomeActivityV2) {
                    View viewTag1 = requireActivity().findViewById(R.id.music_control_tag_layout);
                    AnimatorUtil.startMusicFavoriteActivity(getLifecycleActivity(), MusicFavoriteActivity.class, viewTag1, 2);
                }
                break;
            case R.id.favorite_song_list_layout:
                if (requireActivity() instanceof MusicActivity) {
                    ((MusicActivity) requireActivity()).enterSublist(new PlayListFragment());
                } else if (requireActivity() instanceof HomeActivityV2) {
                    View viewTag1 = requireActivity().findViewById(R.id.music_control_tag_layout);
                    AnimatorUtil.startMusicFavoriteActivity(getLifecycleActivity(), MusicFavoriteActivity.class, viewTag1, 3);
                }
                break;
            case R.id.heart_listen_layout:
                // Fires a GET on a URL built from the current device. A status of 200 in the JSON
                // reply shows one toast and any other status shows another, while a body that is
                // not valid JSON is only printed.
                OkGo.get(Utils.toUrl(getDevice(), "/ZidooMusicControl/v2/playHeartListeningMusicList")).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // The reply can come after the fragment has left its activity, where
                            // getString would throw, so it is dropped.
                            if (!isAdded()) {
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(s);
                            int status = jsonObject.getInt("status");
                            if (status == 200) {
                                ToastUtil.showToast(getLifecycleActivity(), getString(R.string.msg_has_shuffle_play_tracks));
                            } else {
                                ToastUtil.showToast(getLifecycleActivity(), getString(R.string.msg_no_tracks_can_play));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Errors only get the default callback handling, with no toast.
                        super.onError(call, response, e);
                    }
                });
                break;
        }
    }

    /**
     * Same host dispatch as onClick, but HomeActivityV2 also receives the fragment through its own
     * enterSublist instead of starting an activity.
     */
    private void enterFragment(Fragment fragment) {
        if (requireActivity() instanceof MusicActivity) {
            ((MusicActivity) requireActivity()).enterSublist(fragment);
        } else if (requireActivity() instanceof HomeActivityV2) {
            ((HomeActivityV2) requireActivity()).enterSublist(fragment);
        }
    }

    private void addSongList() {
        new EditDialog<>(requireActivity())
                .setTitleRes(R.string.song_sheet_create)
                .setOnEditListener((dialog, value) -> {
                    // Returns false for a rejected name after a toast: empty, or longer than 30
                    // characters (31 is rejected, 30 accepted). Otherwise it returns true after
                    // asking the async manager to add the list.
                    if (value.isEmpty()) {
                        toast(R.string.msg_song_list_name_empty);
                        return false;
                    } else if (value.length() > 30) {
                        toast(R.string.cannot_exceed_fifteen_characters);
                        return false;
                    }
                    MusicManager.getAsync().addSongList(value);
                    return true;
                })
                .show();
    }

    @Override
    public void openProgress() {
        // Created once and reused. It is shown only when not already showing, so repeated calls
        // don't stack dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void closeProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    BaseRecyclerAdapter.OnItemClickListener onItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<Music>() {
        @Override
        public void onItemClick(View view, List<Music> mDatas, int position) {
            // Tapping a row plays that recent track through PlayHelper.
            PlayHelper.helper(mDatas.get(position)).playRecentMusic();
        }
    };

    BaseRecyclerAdapter.OnItemLongClickListener onItemLongClickListener = new BaseRecyclerAdapter.OnItemLongClickListener<Music>() {
        @Override
        public boolean onItemLongClick(View view, List<Music> mDatas, int position) {
            // A long press opens the track menu for the pressed row, and returning true consumes
            // the long click.
            new MusicMenuDialog(getContext(), MyMusicFragment.this, mDatas.get(position))
                    .setOnDialogMenuListener(info -> {
                        // When the menu reports type 7, the row at the position captured on the
                        // long press is removed from the adapter.
                        if (info.getType() == 7) {
                            mAdapter.removeItem(position);
                        }
                    }).setFragmentListener(fragment -> getParentFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitNow())
                    .show();
            return true;
        }
    };

}
