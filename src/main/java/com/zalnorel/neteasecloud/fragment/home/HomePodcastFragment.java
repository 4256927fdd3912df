/*
 * Builds a podcast home screen out of three lists: a grid of recommended podcasts fetched 12 at a
 * time, a horizontally snapping carousel of scene FM channels, and a horizontal strip of voice
 * items for the selected scene. initView wires the adapters and listeners and then requests the
 * recommendations and the scene list. When the carousel is positioned or settles, the voices of
 * the centered scene are fetched; voice taps, user scrolls and later voice loads start playback
 * through an HTTP control request. Playback state flows back from MusicManager into
 * onStateChanged, which scrolls the voice strip to the playing item. The fields isNeedPlay,
 * lastIndex, lastCenterIndex and indexPosition decide whether a scroll came from the user and
 * should play something, or came from code and should not.
 */
package com.zalnorel.neteasecloud.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.Podcast;
import com.zalnorel.neteaseapi.bean.SceneVO;
import com.zalnorel.neteaseapi.bean.VoiceVO;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.activity.NeteaseCloudActivity;
import com.zalnorel.neteasecloud.activity.podcast.NeteasePodcastAllCategoryActivity;
import com.zalnorel.neteasecloud.activity.podcast.NeteasePodcastDetailActivity;
import com.zalnorel.neteasecloud.activity.podcast.NeteaseUserPodcastAcitivity;
import com.zalnorel.neteasecloud.adapter.podcast.PodcastGridAdapter;
import com.zalnorel.neteasecloud.adapter.podcast.PodcastScenceFmAdapter;
import com.zalnorel.neteasecloud.adapter.podcast.PodcastScenceFmVoiceAdapter;
import com.zalnorel.neteasecloud.base.NeteaseBaseFragment;
import com.zalnorel.neteasecloud.bean.NeteaseEvent;
import com.zalnorel.neteasecloud.databinding.NeteaseFragmentHomePodcastBinding;
import com.zalnorel.neteasecloud.fragment.netease.NeteasePodcastAllCategoryFragment;
import com.zalnorel.neteasecloud.fragment.netease.NeteasePodcastDetailFragment;
import com.zalnorel.neteasecloud.fragment.netease.NeteaseUserPodcastFragment;
import com.zalnorel.neteasecloud.util.Utils;
import com.selnolia.lautfm.view.CenterLinearLayoutManager;
import com.selnolia.view.SpaceItemDecoration;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * 云播客首页
 */
public class HomePodcastFragment extends NeteaseBaseFragment implements View.OnClickListener {
    /**
     * Kept across view recreation, so the layout is inflated and initView runs once per fragment
     * instance, not each time the view is rebuilt.
     */
    private NeteaseFragmentHomePodcastBinding mBinding;
    /**
     * Offset of the next recommendation page; it starts at 0 and setRecommendPodcastData moves it
     * forward after each response.
     */
    private int offset = 0;
    /**
     * Counts voice lists loaded; only the second and later loads start playback on their own.
     */
    private int times = 0;
    /**
     * Voice strip index last played or scrolled to; the strip's scroll listener plays only when
     * the settled index differs from it, so settling on the same item does not replay it.
     */
    private int lastIndex = 0;
    /**
     * Carousel position whose voices were last requested; stays 0 until the first selection.
     */
    private int lastCenterIndex = 0;
    /**
     * Gate checked by playSceneFmVoice: touches, taps and later voice loads set it true, and the
     * scroll issued by onStateChanged sets it false first so that scroll plays nothing.
     */
    private boolean isNeedPlay = false;

    private PodcastGridAdapter recommendLikeAdapter;
    private PodcastScenceFmAdapter scenceFmAdapter;
    private PodcastScenceFmVoiceAdapter voiceAdapter;
    private MusicState mMusicState;

    private CenterLinearLayoutManager centerLayoutManager;
    /**
     * Carousel position passed as the current position to
     * centerLayoutManager.smoothScrollToPosition, then replaced by the target.
     */
    private int indexPosition;
    private float oldY;
    /**
     * State last acted on by onStateChanged, compared against each new state by isNotChanged.
     */
    private MusicState lastState = null;
    private int lastPlayState = 0;


    public static HomePodcastFragment newInstance() {
        return new HomePodcastFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate only on the first call; later calls return the existing root, keeping adapters,
        // scroll positions and loaded data.
        if (mBinding == null) {
            mBinding = NeteaseFragmentHomePodcastBinding.inflate(inflater, container, false);
            initView();
        }
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Detaching before attaching gives a fresh registration on every resume; onPause and
        // onDetach detach again, so onStateChanged is fed only between resume and pause.
        MusicManager.getInstance().detach(this);
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    @Override
    @Subscribe
    public void onEvent(NeteaseEvent event) {
        // The message must be non-null. Subscribe and unsubscribe events take the same path: the
        // grid adapter receives the event's podcast to update its entry.
        String data = event.getMessage();
        if (data.equals("subscribePodcast")) {
            Podcast podcast = event.getPodcast();
            if (recommendLikeAdapter != null) {
                recommendLikeAdapter.updatePodcast(podcast);
            }
        } else if (data.equals("unSubscribePodcast")) {
            Podcast podcast = event.getPodcast();
            if (recommendLikeAdapter != null) {
                recommendLikeAdapter.updatePodcast(podcast);
            }
        }
    }

    private void initView() {
        mBinding.refresh.setOnClickListener(this);
        mBinding.myPodcast.setOnClickListener(this);
        mBinding.allCategory.setOnClickListener(this);
        mBinding.radioDrama.setOnClickListener(this);
        mBinding.audioBook.setOnClickListener(this);
        // The click listeners are set before this check; without a context the adapters, list
        // setup and first requests are all skipped.
        if (getContext() == null) {
            return;
        }

        mBinding.leftMask.setColorFilter(ThemeManager.getInstance().getColor(getContext(), R.attr.netease_podcast_scence_fm_color));
        mBinding.rightMask.setColorFilter(ThemeManager.getInstance().getColor(getContext(), R.attr.netease_podcast_scence_fm_color));
        mMusicState = MusicManager.getInstance().getMusicState();
        //推荐播客
        recommendLikeAdapter = new PodcastGridAdapter(getContext());
        int itemDecor;
        // The same boolean picks both spacing and columns: when true, a dimension resource and 3
        // columns; otherwise 10dp and 5 columns, or 6 when getPhoneSize reports more than 9.0.
        if (OrientationUtil.getOrientation()) {
            itemDecor = Utils.getDisplayPixelSize(getLifecycleActivity(), R.dimen.sw_10dp);
        } else {
            itemDecor = Utils.getDpSize(getLifecycleActivity(), 10);
        }

        int spanCount;
        if (OrientationUtil.getOrientation()) {
            spanCount = 3;
        } else {
            if (OrientationUtil.getPhoneSize(requireActivity()) > 9.0) {//长屏适配
                spanCount = 6;
            } else {
                spanCount = 5;
            }
        }

        mBinding.recommendList.setLayoutManager(new GridLayoutManager(getContext(), spanCount, RecyclerView.VERTICAL, false));
        mBinding.recommendList.addItemDecoration(new SpaceItemDecoration(0, itemDecor, 0, itemDecor));
        mBinding.recommendList.setAdapter(recommendLikeAdapter);
        recommendLikeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Podcast>() {
            @Override
            public void onItemClick(View view, List<Podcast> list, int position) {
                // Inside NeteaseCloudActivity the detail screen opens as an activity with the
                // podcast under "podcast"; in any other host the detail fragment is pushed through
                // this fragment's manager.
                Podcast podcast = list.get(position);
                if (requireActivity() instanceof NeteaseCloudActivity) {
                    Intent intent = new Intent(getLifecycleActivity(), NeteasePodcastDetailActivity.class);
                    intent.putExtra("podcast", podcast);
                    startActivity(intent);
                } else {
                    switchFragment(NeteasePodcastDetailFragment.newInstance(podcast).setFragmentManager(getMFragmentManager()));
                }
            }
        });


        //场景FM
        scenceFmAdapter = new PodcastScenceFmAdapter(getContext());
        // The centering layout manager and the snap helper below keep one scene in the middle
        // after each fling.
        centerLayoutManager = new CenterLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mBinding.scenceFmList.setLayoutManager(centerLayoutManager);
        mBinding.scenceFmList.setAdapter(scenceFmAdapter);

        LinearSnapHelper snapHelper1 = new LinearSnapHelper();
        snapHelper1.attachToRecyclerView(mBinding.scenceFmList);
        scenceFmAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SceneVO>() {
            @Override
            public void onItemClick(View view, List<SceneVO> list, int position) {
                // Scroll from indexPosition to the tapped position and select it. Adapter
                // positions run far beyond the list size, so the scene is found by modulo: with 5
                // scenes, position 1073741822 gives index 2. Setting lastCenterIndex afterwards
                // stops the idle listener from fetching the same scene's voices again once the
                // scroll settles.
                centerLayoutManager.smoothScrollToPosition(mBinding.scenceFmList, new RecyclerView.State(), indexPosition, position);
                if (indexPosition != position) {
                    indexPosition = position;
                }
                scenceFmAdapter.setSelectPosition(position);
                int newIndex = position % list.size();
                SceneVO vo = list.get(newIndex);
                getPodcastScenceFmVoice(vo.getSceneId());
                lastCenterIndex = position;
            }
        });

        mBinding.scenceFmList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Center of the completely visible range: first 10 and last 14 give a count of
                    // 4, even, so the center is 12; first 10 and last 13 give 3, odd, so 10 + 1 +
                    // 1 = 12.
                    int firstIndex = centerLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastIndex = centerLayoutManager.findLastCompletelyVisibleItemPosition();
                    int visibleCount = lastIndex - firstIndex;
                    int center;
                    if (visibleCount % 2 == 0) {
                        center = firstIndex + (visibleCount / 2);
                    } else {
                        center = firstIndex + ((visibleCount / 2) + 1);
                    }
                    scenceFmAdapter.setSelectPosition(center);
                    List<SceneVO> list = scenceFmAdapter.getList();
                    // Fetch voices only when the centered position changed, or while
                    // lastCenterIndex is still 0, so the first settle after the carousel is
                    // positioned always loads a voice list.
                    if (!list.isEmpty() && (lastCenterIndex != center || lastCenterIndex == 0)) {
                        centerLayoutManager.smoothScrollToPosition(mBinding.scenceFmList, new RecyclerView.State(), indexPosition, center);
                        if (indexPosition != center) {
                            indexPosition = center;
                        }
                        int newIndex = center % list.size();
                        SceneVO vo = list.get(newIndex);
                        getPodcastScenceFmVoice(vo.getSceneId());
                        lastCenterIndex = center;
                    }
                }
            }

        });

        //场景FM声音
        int itemDecor2;
        // Same spacing rule as the recommendation grid.
        if (OrientationUtil.getOrientation()) {
            itemDecor2 = Utils.getDisplayPixelSize(getLifecycleActivity(), R.dimen.sw_10dp);
        } else {
            itemDecor2 = Utils.getDpSize(getLifecycleActivity(), 10);
        }

        voiceAdapter = new PodcastScenceFmVoiceAdapter(getContext());
        mBinding.scenceFmVoiceList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mBinding.scenceFmVoiceList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, itemDecor2));
        mBinding.scenceFmVoiceList.setAdapter(voiceAdapter);

        LinearSnapHelper snapHelper2 = new LinearSnapHelper();
        snapHelper2.attachToRecyclerView(mBinding.scenceFmVoiceList);

        voiceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<VoiceVO>() {
            @Override
            public void onItemClick(View view, List<VoiceVO> list, int position) {
                // A tap counts as a user choice, so the gate is opened before playing.
                isNeedPlay = true;
                VoiceVO voiceVO = list.get(position);
                playSceneFmVoice(voiceVO);
            }
        });
        mBinding.scenceFmVoiceList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // When the strip settles, the first completely visible item is taken as the chosen
                // voice. It plays only if it differs from lastIndex and isNeedPlay is set, so a
                // scroll made by onStateChanged moves the strip without starting anything.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 判断当前是否已经滑到了指定的位置
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager != null) {
                    int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                    List<VoiceVO> list = voiceAdapter.getList();
                    if (!list.isEmpty() && firstVisibleItem != -1 && lastIndex != firstVisibleItem) {
                        lastIndex = firstVisibleItem;
                        VoiceVO voiceVO = list.get(firstVisibleItem);
                        playSceneFmVoice(voiceVO);
                    }
                }
            }
        });

        mBinding.scenceFmVoiceList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // Down and move events mark the coming scroll as user-driven; returning false
                // leaves the touch to the RecyclerView so scrolling still works.
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                    isNeedPlay = true;
                }
                return false;
            }
        });

        // First load: the recommendation page at offset 0 and the scene list; the scene response
        // then triggers the first voice request.
        getRecommendPodcast(offset);
        getPodcastScenceFm();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.refresh) {
            // Each refresh asks for the page at the current offset, which setRecommendPodcastData
            // has already moved past the page on screen.
            getRecommendPodcast(offset);
        } else if (v.getId() == R.id.myPodcast) {
            // Each destination opens as an activity inside NeteaseCloudActivity and as a fragment
            // otherwise. The category, radio drama and audiobook buttons open the same category
            // screen, with type 0, 1 and 2.
            if (requireActivity() instanceof NeteaseCloudActivity) {
                Intent intent = new Intent(getLifecycleActivity(), NeteaseUserPodcastAcitivity.class);
                startActivity(intent);
            } else {
                switchFragment(new NeteaseUserPodcastFragment().setFragmentManager(getMFragmentManager()));
            }
        } else if (v.getId() == R.id.allCategory) {
            if (requireActivity() instanceof NeteaseCloudActivity) {
                Intent intent = new Intent(getLifecycleActivity(), NeteasePodcastAllCategoryActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            } else {
                switchFragment(NeteasePodcastAllCategoryFragment.newInstance(0).setFragmentManager(getMFragmentManager()));
            }
        } else if (v.getId() == R.id.radioDrama) {
            if (requireActivity() instanceof NeteaseCloudActivity) {
                Intent intent = new Intent(getLifecycleActivity(), NeteasePodcastAllCategoryActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            } else {
                switchFragment(NeteasePodcastAllCategoryFragment.newInstance(1).setFragmentManager(getMFragmentManager()));
            }
        } else if (v.getId() == R.id.audioBook) {
            if (requireActivity() instanceof NeteaseCloudActivity) {
                Intent intent = new Intent(getLifecycleActivity(), NeteasePodcastAllCategoryActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            } else {
                switchFragment(NeteasePodcastAllCategoryFragment.newInstance(2).setFragmentManager(getMFragmentManager()));
            }
        }
    }

    /**
     * Builds a relative control URL with playType 8, the scene id as listId, the URL-encoded voice
     * JSON, isOpenDetail=true and the given play mode, resolves it against getDevice() and sends a
     * GET. Only a status of -2 is acted on, by showing the returned message as a toast; unparsable
     * replies only print a stack trace.
     */
    private void playNeteasePodcastFm(String listId, String voiceJson, int playModel) {
        String url;
        try {
            url = "/SelnoliaMusicControl/v2/playNeteaseCloudMusicList?playType=8&listId=" + listId + "&voiceJson=" + URLEncoder.encode(voiceJson, "UTF-8") + "&isOpenDetail=true&playMode=" + playModel;
            OkGo.get(com.zalnorel.mylibrary.tool.Utils.toUrl(getDevice(), url)).execute(new StringCallback() {
                @Override
                public void onSuccess(String result, Call call, Response response) {
                    try {
                        JSONObject resultData = new JSONObject(result);
                        if (resultData.getInt("status") == -2) {
                            String message = resultData.getString("message");
                            ToastUtil.showToast(getLifecycleActivity(), message);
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
     * True only when a previous state exists, the track index is unchanged, and both playing items
     * are non-null with equal non-null voice ids and the same type. Any missing piece counts as a
     * change.
     */
    private boolean isNotChanged(MusicState musicState) {
        if (lastState == null) {
            return false;
        }

        if (lastState.getTrackIndex() != musicState.getTrackIndex()) {
            return false;
        }

        Music oldMusic = lastState.getPlayingMusic();
        Music playingMusic = musicState.getPlayingMusic();
        boolean result = false;

        if (playingMusic != null && oldMusic != null) {
            if (oldMusic.getNeteaseVoiceId() != null && playingMusic.getNeteaseVoiceId() != null) {
                if (oldMusic.getNeteaseVoiceId().equals(playingMusic.getNeteaseVoiceId()) && playingMusic.getType() == oldMusic.getType()) {
                    result = true;
                }
            }
        }
        return result;
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        // The state is stored and handed to the voice adapter on every call, repeats included; the
        // de-duplication below only guards the scrolling.
        MusicManager.getInstance().setMusicState(state);
        mMusicState = state;

        if (voiceAdapter == null) {
            return;
        }
        voiceAdapter.setMusicState(state);

        if (isNotChanged(state)) {
            return;
        }
        // Recorded before the scene FM check, so a later state for the same item is skipped even
        // when this one led to no scroll.
        lastState = state;
        Music playingMusic = state.getPlayingMusic();
        // Only scene FM playback moves the strip; other music and an empty list leave it as it is.
        if (playingMusic == null || !playingMusic.isNeteasePodcastSceneFM()) {
            return;
        }
        String nowPlayId = playingMusic.getNeteaseVoiceId();
        List<VoiceVO> list = voiceAdapter.getList();
        if (list.isEmpty()) {
            return;
        }
        // Linear search matching the playing voice id against each item's program id; -1 means the
        // playing voice is not in this strip.
        int rightIndex = -1;
        for (int index = 0; index < list.size(); index++) {
            if (nowPlayId.equals(list.get(index).getProgramId())) {
                rightIndex = index;
                break;
            }
        }
        if (rightIndex != -1) {
            // lastIndex is set before the delayed scroll so that when the strip settles on that
            // item the listener sees no change. The 500 ms delayed runnable clears isNeedPlay
            // first, so even a settle on another item starts no playback.
            if (lastIndex != rightIndex) {
                lastIndex = rightIndex;
                int finalPlayIndex = rightIndex;
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isNeedPlay = false;
                        mBinding.scenceFmVoiceList.smoothScrollToPosition(finalPlayIndex);
                    }
                }, 500);
            }
        }
    }

    private void setRecommendPodcastData(List<Podcast> list, int offset) {
        // Each refresh requests the next page. The offset advances by 12 even when the result is
        // empty. A null or empty page leaves the current grid as it is.
        this.offset = offset + 12;
        if (recommendLikeAdapter != null && list != null && !list.isEmpty()) {
            recommendLikeAdapter.setList(list);
        }
    }

    private void playSceneFmVoice(VoiceVO voiceVO) {
        // Does nothing unless the gate is open. The selected scene supplies the list id, and
        // getSelectSceneVO must return a scene here. If a podcast is playing and its voice id
        // matches the chosen program, playback is toggled; in every other case the voice is
        // serialized and sent with play mode -1.
        if (scenceFmAdapter != null && isNeedPlay) {
            SceneVO vo = scenceFmAdapter.getSelectSceneVO();
            String listId = vo.getSceneId();
            Music nowMusic = MusicManager.getInstance().getMusicState().getPlayingMusic();
            if (nowMusic != null && nowMusic.isNeteaseCloudPodcast()) {
                String nowPlayId = nowMusic.getNeteaseVoiceId();
                if (nowPlayId.equals(voiceVO.getProgramId())) {
                    MusicManager.getAsync().playOrPause();
                } else {
                    String voiceData = new Gson().toJson(voiceVO);
                    playNeteasePodcastFm(listId, voiceData, -1);
                }
            } else {
                String voiceData = new Gson().toJson(voiceVO);
                playNeteasePodcastFm(listId, voiceData, -1);
            }
        }
    }

    private void setPodcastScenceFmData(List<SceneVO> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        scenceFmAdapter.setList(list);
        // Initial positioning runs only when a music state is known, and after a 200 ms delay on
        // mHandler.
        if (mMusicState != null) {
            Music playingMusic = mMusicState.getPlayingMusic();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Start on a multiple of the list size close to this count, so that position
                    // maps to the first scene: with 5 scenes, 1073741823 % 5 = 3 and the start is
                    // 1073741820. If scene FM is playing, the index of its scene is added, or 0
                    // when it is not found.
                    int count = 1073741823;
                    int initialPosition = count - ((count) % list.size());
                    int selectPosition = initialPosition;
                    if (playingMusic != null && playingMusic.isNeteasePodcastSceneFM()) {
                        String listId = playingMusic.getNeteaseListId();
                        int newPosition = 0;
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getSceneId().equals(listId)) {
                                newPosition = i;
                                break;
                            }
                        }
                        selectPosition = initialPosition + newPosition;
                    }
                    scenceFmAdapter.setSelectPosition(selectPosition);
                    // Jump straight to the position, then smooth-scroll from indexPosition to
                    // center it; the settle that follows makes the idle listener fetch this
                    // scene's voices.
                    mBinding.scenceFmList.scrollToPosition(selectPosition);
                    centerLayoutManager.smoothScrollToPosition(mBinding.scenceFmList, new RecyclerView.State(), indexPosition, selectPosition);
                    if (indexPosition != selectPosition) {
                        indexPosition = selectPosition;
                    }
                }
            }, 200);
        }
    }

    private void setPodcastScenceFmVoiceData(List<VoiceVO> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Reset the strip to its first item for the new scene.
        voiceAdapter.setList(list);
        mBinding.scenceFmVoiceList.scrollToPosition(0);
        times++;
        // The first voice list loaded only fills the strip; each later load opens the gate and
        // plays its first voice.
        if (times > 1) {
            isNeedPlay = true;
            VoiceVO voiceVO = list.get(0);
            playSceneFmVoice(voiceVO);
        }
        // Reset after the play call, so the settle at index 0 from the scroll above does not play
        // the first voice a second time.
        lastIndex = 0;
    }

    private void getRecommendPodcast(int offset) {
        // Shows the progress bar when the request starts and hides it on completion; a non-null
        // result is passed on with the offset it was requested with. Errors go only to the base
        // callback.
        NeteaseCloudApiCallback<ApiResult<List<Podcast>>> callback = new NeteaseCloudApiCallback<ApiResult<List<Podcast>>>() {
            @Override
            public void onNext(ApiResult<List<Podcast>> result) {
                if (result != null) {
                    setRecommendPodcastData(result.getData(), offset);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onStart() {
                super.onStart();
                mBinding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mBinding.progressBar.setVisibility(View.GONE);
            }
        };
        // Page size 12, matching the step setRecommendPodcastData adds to the offset.
        NeteaseApi.getInstance(getContext()).getPodCastApiModel().getRecommendPodcast(callback, 12, offset);
    }

    private void getPodcastScenceFm() {
        // A non-null result goes to setPodcastScenceFmData, which ignores a null or empty scene
        // list.
        NeteaseCloudApiCallback<ApiResult<List<SceneVO>>> callback = new NeteaseCloudApiCallback<ApiResult<List<SceneVO>>>() {
            @Override
            public void onNext(ApiResult<List<SceneVO>> result) {
                if (result != null) {
                    setPodcastScenceFmData(result.getData());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        };
        NeteaseApi.getInstance(getContext()).getPodCastApiModel().getRecommendFmScenes(callback);
    }

    private void getPodcastScenceFmVoice(String sceneId) {
        // A non-null result replaces the voice strip; a null or empty list leaves the current
        // voices on screen.
        NeteaseCloudApiCallback<ApiResult<List<VoiceVO>>> callback = new NeteaseCloudApiCallback<ApiResult<List<VoiceVO>>>() {
            @Override
            public void onNext(ApiResult<List<VoiceVO>> result) {
                if (result != null) {
                    setPodcastScenceFmVoiceData(result.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        NeteaseApi.getInstance(getContext()).getPodCastApiModel().getRecommendVoiceFromScene(callback, sceneId);
    }
}
