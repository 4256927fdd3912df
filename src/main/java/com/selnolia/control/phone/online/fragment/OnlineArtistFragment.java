/*
 * Shows an artist's page, or a radio station's page when built with an entry, as a header with
 * cover, backdrop and title above a vertical list of entry rows. initView reads the url and image
 * arguments, asks the presenter for the page and wires the adapter's listeners; onGetAlbum then
 * fills the list with "Albums" and "Singles" rows first and attaches the adapter. As rows attach,
 * their contents are fetched lazily, and reaching the last loaded row requests the next page. Each
 * presenter request records its url in mRequestKeyMap, so onForbidden can repeat getAlbum,
 * getMoreAlbum and clickButton calls up to ten times per resume.
 */
package com.selnolia.control.phone.online.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.bean.ActionsBean;
import com.zalnorel.mylibrary.bean.OnlineAlbumBean;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.utils.AirAbleOnlinePlayTool;
import com.zalnorel.mylibrary.utils.MyListItemDecoration;
import com.zalnorel.mylibrary.utils.OnlineUtils;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.adapter.OnlineEntriesAdapter;
import com.selnolia.control.phone.online.adapter.OnlineHomeEntriesAdapter;
import com.zalnorel.mylibrary.contract.OnlineAlbumContract;
import com.selnolia.control.phone.online.dialog.OnlineAddToSongListDialog;
import com.selnolia.control.phone.online.dialog.OnlineAlbumActionsListDialog;
import com.selnolia.control.phone.online.dialog.OnlineTrackActionsListDialog;
import com.zalnorel.mylibrary.model.OnlineAlbumModel;
import com.zalnorel.mylibrary.presenter.OnlineAlbumPresenter;
import com.zalnorel.aurumix.util.AlbumBgdTransformation;
import com.selnolia.kkbox.fragment.pad.OnFragmentListener;
import com.selnolia.soundcloud.interfaces.OnPadListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class OnlineArtistFragment extends OnlineBaseFragment<OnlineAlbumPresenter, OnlineAlbumModel> implements OnlineAlbumContract.OnlineAlbumIView {

    RoundedImageView albumCover;
    TextView albumName;
    ImageView info;
    ImageView favorite;
    private ImageView backdrop;
    RecyclerView trackList;
    ImageView menu;
    private OnlineHomeEntriesAdapter mEntriesAdapter;
    /**
     * Urls whose row contents were already requested; loadItemDetail checks this list so a row
     * that detaches and attaches again while scrolling is not fetched a second time.
     */
    private List<String> mLoadDetailUrls = new ArrayList<>();
    /**
     * Same value as url once initView runs; used as the source url when a track from this page is
     * played from its More action or from Play All.
     */
    private String artistUrl = "";
    /**
     * Actions last passed to setButton, handed to the page menu dialog; it becomes null if a
     * response carries no actions.
     */
    private ActionsBean mActions;
    /**
     * Most recent page response; each loaded page replaces it, so loadMore and the end-of-list
     * size check read the latest pagination and collection.
     */
    private OnlineRootBean mOnlineRootBean;
    /**
     * Url reported by the first page response; onButtonSuccess compares against it to tell a
     * header button result from a track row result.
     */
    private String mAlbumPageUrl;
    /**
     * Re-read from the bottom of the header title on every scroll, so it follows the header's
     * current layout.
     */
    private int toolbarHeight;
    /**
     * Running sum of vertical scroll deltas, which stands for how far the list has scrolled from
     * its top.
     */
    private int mDistanceY;
    private OnFragmentListener fragmentListener;
    private String mImage;
    private String url;
    /**
     * Forbidden responses seen since the last onResume; past ten, onForbidden stops retrying.
     */
    private int errorCount = 0;
    /**
     * Receives the adapter position, which counts the header as row 0. The header itself is
     * ignored and other positions drop by one, so with a header position 3 reads list index 2.
     */
    OnlineHomeEntriesAdapter.OnMoreClickListener onMoreClickListener=(v,list,position)-> {
        if (mEntriesAdapter.isHasHeader()) {
            if (position == 0) {
                return;
            }
            position = position - 1;
        }
        OnlineRootBean.ContentBean.EntriesBean entriesBean = list.get(position);
        if (entriesBean.isDirectory()) {
            String directoryUrl = entriesBean.getUrl();
            if (!TextUtils.isEmpty(directoryUrl)) {
                // A directory with an empty url does nothing.
                switchFragment(OnlineDirectoryFragment.newInstance("into",directoryUrl).setFragmentManager(fragmentManager));
            }
        } else if (entriesBean.isAlbum() || entriesBean.isPlaylist()) {
            OnlineAlbumFragment fragment = OnlineAlbumFragment.startOnlineAlbumFragment(entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true));
            switchFragment(fragment.setFragmentManager(fragmentManager));
        } else if (entriesBean.isArtist()) {
            switchFragment(newInstance(entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true)).setFragmentManager(fragmentManager));
        } else if (entriesBean.isTrack()) {//音乐
            List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streamsBeans = entriesBean.getStreams();
            if (streamsBeans != null && !streamsBeans.isEmpty()) {
                // Mix tracks go to the mix player with their pagination, behaviour and message.
                // Other tracks play as a list sourced from artistUrl, with index / 20 + 1 as the
                // second argument: index 45 gives 3.
                if(entriesBean.isMix()){
                    AirAbleOnlinePlayTool.playAirAbleMixMusic(entriesBean.getPagination(), entriesBean, entriesBean.getBehaviour(), entriesBean.getMessage());
                }else{
                    AirAbleOnlinePlayTool.playAirAbleMusicList(requireContext(), position / 20 + 1, artistUrl, entriesBean, streamsBeans, -1, false);
                }


            } else {
                // A track with no streams cannot play, so its server message is shown along with a
                // toast.
                showMessage(entriesBean.getMessage());
                ToastUtil.showToast(requireContext(), getString(R.string.msg_current_music_cannot_be_played));
            }
        }
    };
    /**
     * entriesBean is the grouping row and entriesBeans its children; the stream list comes from
     * the tapped child, while the mix check, behaviour, message and source url come from the
     * grouping row. Position 0 passes 1 as the second player argument.
     */
    OnlineHomeEntriesAdapter.OnItemPlayMusicListener onPlayMusicListener = (entriesBean, entriesBeans, position) -> {
        String entriesUrl = entriesBean.getUrl();
        Log.i("lgh", "艺术家歌曲列表url：" + entriesUrl);
        OnlineRootBean.ContentBean.EntriesBean bean = entriesBeans.get(position);
        List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streamsBeans = bean.getStreams();
        if (streamsBeans != null && !streamsBeans.isEmpty()) {
            if(entriesBean.isMix()){
                AirAbleOnlinePlayTool.playAirAbleMixMusic(entriesBean.getPagination(), bean, entriesBean.getBehaviour(), entriesBean.getMessage());
            }else{
                AirAbleOnlinePlayTool.playAirAbleMusicList(requireContext(), position / 20 + 1, entriesUrl, bean, streamsBeans, -1, false);
            }
        } else {
            showMessage(bean.getMessage());
            ToastUtil.showToast(requireContext(), getString(R.string.msg_current_music_cannot_be_played));
        }
    };
    /**
     * Grid positions index the list directly, with no header offset. Unlike onMore, the fragment
     * manager is not set here, because switchFragment itself passes it on to any
     * OnlineBaseFragment.
     */
    OnlineHomeEntriesAdapter.OnItemEntriesGrideClickListener onItemEntriesGrideClickListener=(v,list,position)->{
        OnlineRootBean.ContentBean.EntriesBean entriesBean = list.get(position);
        if (entriesBean.isDirectory()) {
            String directoryUrl = entriesBean.getUrl();
            if (!TextUtils.isEmpty(directoryUrl)) {
                switchFragment(OnlineDirectoryFragment.newInstance("into", directoryUrl));
            }
        } else if (entriesBean.isAlbum() || entriesBean.isPlaylist()) {
            switchFragment(OnlineAlbumFragment.startOnlineAlbumFragment(entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true)));
        } else if (entriesBean.isArtist()) {
            // Tracks have no branch, so tapping a track cell in a grid does nothing.
            switchFragment(newInstance(entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true)));
        } else if (!entriesBean.isTrack()) {
            // Radio entries reopen this fragment through the entry constructor, which switches to
            // the radio header and enables Play All; other kinds only toast their id.
            if(entriesBean.isRadio()){
                switchFragment(newInstance(entriesBean.getUrl(),"",entriesBean));
            }else{
                ToastUtil.showToast(requireContext(), entriesBean.getId().toString());
            }

        }


    };
    /**
     * Highest position seen by the attach listener; only an attach past this mark can reach the
     * load-more check, so scrolling back up never requests another page.
     */
    private double focusPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_online_album;
    }

    @Override
    public void initPresenter() {
        // Binds the presenter to this view and model before any request in initView uses it.
        mPresenter.setVM(this, mModel);
        MusicManager.reset(getDevice());
    }

    /**
     * Arguments are stored under "url" and "image" and read back in initView; this variant uses
     * the no-argument constructor, so the page shows the artist header.
     */
    public static OnlineArtistFragment newInstance(String songListApi, String image) {
        Bundle bundle = new Bundle();
        bundle.putString("url", songListApi);
        bundle.putString("image", image);
        OnlineArtistFragment fragment = new OnlineArtistFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The fragment framework needs a public no-argument constructor; built this way isRadio stays
     * false and temEntriesBean stays null.
     */
    public OnlineArtistFragment() {
    }


    /**
     * Radio variant: same arguments, but the entry is kept in a field, since only the url and
     * image go into the bundle.
     */
    public static OnlineArtistFragment newInstance(String songListApi, String image, OnlineRootBean.ContentBean.EntriesBean entriesBean) {
        Bundle bundle = new Bundle();
        bundle.putString("url", songListApi);
        bundle.putString("image", image);
        OnlineArtistFragment fragment = new OnlineArtistFragment(entriesBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Station entry whose streams the radio header's Play All plays; set only by the entry
     * constructor.
     */
    private OnlineRootBean.ContentBean.EntriesBean temEntriesBean;
    private boolean isRadio;


    /**
     * Marks the page as radio, which picks the radio header, rounded-square cover and Play All
     * handler in initView and lets onGetAlbum continue without content.
     */
    public OnlineArtistFragment(OnlineRootBean.ContentBean.EntriesBean entriesBean) {
        temEntriesBean = entriesBean;
        isRadio = true;
    }

    /**
     * Nothing to prepare here; all setup, including the first request, happens in initView.
     */
    @Override
    protected void initData() {

    }

    /**
     * Assumes newInstance arguments: without a bundle getArguments returns null and reading "url"
     * throws. The adapter is created here but attached to the list only in onGetAlbum, so no rows
     * attach before data arrives.
     */
    @Override
    public void initView() {
        Bundle arguments = getArguments();
        url = arguments.getString("url");
        mImage = arguments.getString("image");
        artistUrl = url;
        // The page request goes out before the views are looked up; its result comes back in
        // onGetAlbum.
        mPresenter.getAlbum(url);
        mRequestKeyMap.put(url,"getAlbum");
        trackList = mView.findViewById(R.id.trackList);
        mView.findViewById(R.id.title_back).setOnClickListener(v -> {
            remove();
        });
        // The header is inflated without a parent and added as the adapter's header row, which is
        // why listeners and loadItemDetail subtract one from adapter positions.
        View headerView = LayoutInflater.from(requireContext()).inflate(isRadio ? R.layout.activity_online_radio_header : R.layout.activity_online_artist_header, null, false);
        albumName = headerView.findViewById(R.id.albumName);
        albumCover = headerView.findViewById(R.id.albumCover);
        // The url serves as the shared-element transition name, matching the cover of whichever
        // page opened this one.
        albumCover.setTransitionName(url);
        favorite = mView.findViewById(R.id.favorite);
        info = mView.findViewById(R.id.info);
        menu = mView.findViewById(R.id.menu);
        backdrop = headerView.findViewById(R.id.backdrop);
        albumName.setSelected(true);
        // Station covers are a rounded square with radius 20 instead of the oval the artist header
        // uses.
        if (isRadio) {
            albumCover.setOval(false);
            albumCover.setCornerRadius(20);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        trackList.setLayoutManager(linearLayoutManager);
        MyListItemDecoration myListItemDecoration = new MyListItemDecoration(requireContext());
        trackList.addItemDecoration(myListItemDecoration);
        mEntriesAdapter = new OnlineHomeEntriesAdapter(requireActivity());
        mEntriesAdapter.addHeader(headerView);
        mEntriesAdapter.setOnItemClickListener(onItemClickListener);
        mEntriesAdapter.setOnMoreClickListener(onMoreClickListener);
        mEntriesAdapter.setOnMenuClickListener(onMenuClickListener);
        mEntriesAdapter.setOnItemEntriesGrideClickListener(onItemEntriesGrideClickListener);
        trackList.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener);
        mEntriesAdapter.setOnItemPlayMusicListener(onPlayMusicListener);

        // Shows the argument image right away; onGetAlbum swaps in the response's own image when
        // it has one.
        Glide.with(this).load(mImage).placeholder(R.drawable.img_artist_bg).into(albumCover);
        Glide.with(this).load(mImage).transform(new AlbumBgdTransformation(requireContext())).into(backdrop);
        // The favourite button's tag holds the collection button url set by setButton, and the
        // request is keyed by that url for retries.
        favorite.setOnClickListener(v -> {
            String tag = (String) v.getTag();
            mPresenter.clickButton(tag);
            mRequestKeyMap.put(tag,"clickButton");
        });
        menu.setOnClickListener(v -> {
            // The dialog receives the current title, the loaded page, the image and the last
            // actions, so its contents depend on what onGetAlbum and setButton have stored.
            OnlineAlbumActionsListDialog dialog = new OnlineAlbumActionsListDialog(requireContext(), getDevice(), albumName.getText().toString(), mOnlineRootBean, mImage, mActions, new OnlineAlbumActionsListDialog.OnSelectListener() {
                @Override
                public void onSelected(String url, int action, int localPlaylistId) {
                    // A server action reports its own url; an entry without one (the play-all
                    // rows) sends the page url.
                    String buttonUrl = TextUtils.isEmpty(url) ? OnlineArtistFragment.this.url : url;
                    mPresenter.clickButton(buttonUrl);
                    mRequestKeyMap.put(buttonUrl,"clickButton");
                }

                @Override
                public void onEdit(String name) {
                }
            });
            dialog.setPadListener(new OnPadListener(){
                @Override
                public void toFragment(Fragment fragment) {
                    // Same routing as switchFragment: an attached listener takes the fragment,
                    // otherwise it is added locally.
                    if(fragmentListener != null) {
                        fragmentListener.click(fragment);
                    } else {
                        switchFragment(fragment);
                    }
                }
            }).show();

        });
        trackList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The title bar fades from transparent to opaque over the distance from the list
                // top to the bottom of the header title. Example: toolbarHeight 200 and mDistanceY
                // 50 give scale 0.25 and alpha 63, a quarter-opaque bar.
                toolbarHeight = albumName.getBottom();
                mDistanceY += dy;
                if (mDistanceY <= toolbarHeight) {
                    mView.findViewById(R.id.title_text).setVisibility(View.GONE);
                    // If the header title bottom is still 0 at distance 0, the float division
                    // yields NaN, which casts to alpha 0, a fully transparent bar.
                    float scale = (float) mDistanceY / toolbarHeight;
                    float alpha = scale * 255;
                    mView.findViewById(R.id.title_layout).setBackgroundColor(Color.argb((int) alpha, 33, 33, 37));
                } else {
                    // Past the title the bar is fully opaque in the same color, since #212125 is
                    // argb 255, 33, 33, 37, and the title text appears.
                    mView.findViewById(R.id.title_layout).setBackgroundColor(Color.parseColor("#212125"));
                    mView.findViewById(R.id.title_text).setVisibility(View.VISIBLE);
                }
            }
        });
        if (isRadio) {
            // Radio Play All plays the station entry's own streams with 0 as the second player
            // argument, where row clicks pass index / 20 + 1.
            headerView.findViewById(R.id.playAll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streamsBeans=  temEntriesBean.getStreams();
                    if (streamsBeans != null && !streamsBeans.isEmpty()) {
                        AirAbleOnlinePlayTool.playAirAbleMusicList(getContext(), 0, artistUrl, temEntriesBean, streamsBeans, -1, false);
                    } else {
                        showMessage(temEntriesBean.getMessage());
                        ToastUtil.showToast(getContext(), getString(R.string.msg_current_music_cannot_be_played));
                    }
                }
            });
        }
    }

    /**
     * Lazy loader for row contents and the trigger for the next page. Each tagged row's tag is
     * read as an int position; views without a tag are skipped.
     */
    private RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            if (view.getTag() != null) {
                int position = (int) view.getTag();
                final int finalPosition = position;
                // Idagio rows are never fetched; their content is cleared in a posted runnable so
                // the adapter is not changed while the list is in layout.
                if (mEntriesAdapter.getItem(finalPosition).isIdagio()) {
                    trackList.post(new Runnable() {
                        @Override
                        public void run() {
                            mEntriesAdapter.setHomeAdapterNullData(finalPosition);
                        }
                    });
                    return;
                }
                // Loads the row after the attached one as well, so content is usually ready before
                // it scrolls in. Example: with a header, tag 4 becomes 5 and loadItemDetail(5)
                // fetches list index 4.
                position = position + 1;
                // The first row also loads its neighbour. With a header, tag 0 loads list indexes
                // 0 and 1 and then counts as position 2, so focusPosition starts at 2.
                if (position == 1) {
                    if (mEntriesAdapter.isHasHeader()) {
                        loadItemDetail(1);
                        loadItemDetail(2);
                        position = position + 1;
                    } else {
                        loadItemDetail(0);
                        loadItemDetail(1);
                    }
                } else {
                    loadItemDetail(position);
                }
                if (focusPosition < position) {
                    focusPosition = position;
                } else {
                    return;
                }
                // Without a collection there is no total to compare with, so no more pages are
                // requested.
                if (mOnlineRootBean.getContent() == null || mOnlineRootBean.getContent().getCollection() == null) {
                    return;
                }
                // Loaded entries exclude the header; when they match the collection size every
                // entry is present and paging stops.
                int itemCount = mEntriesAdapter.getItemCount();
                if (mEntriesAdapter.isHasHeader()) {
                    itemCount = itemCount - 1;
                }
                if (mOnlineRootBean.getContent().getCollection().getSize() == itemCount) {
                    return;
                }
                // Only the attach that reaches the last loaded index asks for more. Example: 21
                // adapter items with a header give itemCount 20 and end 19, so attaching tag 18
                // makes position 19 and calls loadMore.
                int end = itemCount - 1;
                if (position == end) {
                    loadMore();
                }
            }

        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
        }
    };

    /**
     * Reads the next-page url from the latest response; with no pagination nothing is requested.
     * The result arrives in onGetMoreAlbum.
     */
    private void loadMore() {
        OnlineRootBean.ContentBean.PaginationBean pagination = mOnlineRootBean.getContent().getPagination();
        if (pagination != null) {
            String nextApi = pagination.getNext();
            mPresenter.getMoreAlbum(nextApi);
            mRequestKeyMap.put(nextApi,"getMoreAlbum");
        }
    }

    /**
     * Per-row menu. The dialog reports an action code and, where needed, a url or local playlist
     * id, and the switch routes each code to playback, a server button or a new page.
     */
    OnlineEntriesAdapter.OnMenuClickListener onMenuClickListener = new OnlineEntriesAdapter.OnMenuClickListener() {
        @Override
        public void onMenuClick(OnlineRootBean.ContentBean.EntriesBean entriesBean, String image) {
            OnlineTrackActionsListDialog dialog = new OnlineTrackActionsListDialog(requireContext(), getDevice(),
                    entriesBean.getTitle(), image, entriesBean, new OnlineTrackActionsListDialog.OnSelectListener() {
                @Override
                public void onSelected(String url, int action, int localPlaylistId) {
                    // Case labels are matched by value, so the default placed in the middle still
                    // runs only for codes not listed in any case.
                    switch (action) {
                        case 100:
                        case 101:
                        case 102:
                            List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streamsBeans = entriesBean.getStreams();
                            if (streamsBeans != null && !streamsBeans.isEmpty()) {
                                // Codes 100, 101 and 102 play the single row through the overload
                                // that takes the action code, with an empty source url.
                                AirAbleOnlinePlayTool.playAirAbleMusicList(requireContext(), 0, "", entriesBean, streamsBeans, false, action);

                            } else {
                                showMessage(entriesBean.getMessage());
                                ToastUtil.showToast(requireContext(), getString(R.string.msg_current_music_cannot_be_played));
                            }
                            break;
                        case 0:
                            // Code 0 is a server button; its url is keyed so onForbidden can retry
                            // it.
                            mPresenter.clickButton(url);
                            mRequestKeyMap.put(url,"clickButton");
                            break;
                        default:
                            // Any unlisted code opens an artist-style page for the returned url,
                            // with no image.
                            switchFragment(newInstance(url, "").setFragmentManager(fragmentManager));
                            break;
                        case 103:
                            // Code 103 plays the row's url into the local playlist whose id the
                            // dialog returned.
                            AirAbleOnlinePlayTool.playAirAbleMusicList(requireContext(), "", entriesBean.getUrl(), localPlaylistId);
                            break;
                        case 2:
                            switchFragment(OnlineAlbumFragment.startOnlineAlbumFragment(url, "").setFragmentManager(fragmentManager));
                            break;
                    }
                }

                @Override
                public void onEdit(String name) {
                }
            });
            // switchFragment itself checks fragmentListener, so this listener gets the same
            // routing as the page menu's.
            dialog.setPadListener(target -> switchFragment(target)).show();
        }

        @Override
        public void onWorkClick(OnlineRootBean.ContentBean.EntriesBean entriesBean) {
            // Works open as a directory of the work's url; the row must carry a work, or
            // getWork().getUrl() throws.
            OnlineDirectoryFragment directoryFragment = OnlineDirectoryFragment.newInstance("into",entriesBean.getWork().getUrl());
            switchFragment(directoryFragment);
        }
    };

    /**
     * Idagio and Deezer rows, and track rows (a station's stream), handle every index as their More
     * does (a track plays). Other rows act only from list index 1 upward, and only for mix or radio
     * entries. Any exception, such as an out-of-range index, is printed and
     * the click is ignored.
     */
    BaseRecyclerAdapter.OnItemClickListener onItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<OnlineRootBean.ContentBean.EntriesBean>() {
        @Override
        public void onItemClick(View v, List<OnlineRootBean.ContentBean.EntriesBean> list, int position) {
            try {
                // onMore applies the header offset itself, so it gets the raw adapter position
                int clickedPosition = position;
                if (mEntriesAdapter.isHasHeader()) {
                    position = position - 1;
                }
                OnlineRootBean.ContentBean.EntriesBean entriesBean = list.get(position);
                if (list.get(position).isIdagio() || list.get(position).isDeezer() || entriesBean.isTrack()) {
                    if(entriesBean.isMix()){
                        // Mix rows fetch their directory first; onGetDirectoryContent starts
                        // playback when the response arrives.
                        mPresenter.getDirectoryContent(list.get(position).getUrl());
                        mRequestKeyMap.put(list.get(position).getUrl(),"getDirectoryContent");
                    }else{
                        onMoreClickListener.onMore( v,  list,  clickedPosition);
                    }

                    return;
                }
                // Index 0 after the header offset never reaches this branch, and neither does an
                // index beyond the list.
                if (position > 0 && list.size() > position) {
                    if(entriesBean.isMix()){
                        mPresenter.getDirectoryContent(list.get(position).getUrl());
                        mRequestKeyMap.put(list.get(position).getUrl(),"getDirectoryContent");
                    }else if(entriesBean.isRadio()){
                        switchFragment(newInstance(entriesBean.getUrl(),"",entriesBean));
                    }
                }
            }catch (Exception e){
              e.printStackTrace();
            }

        }
    };

    /**
     * Takes an adapter-style position and converts it to a list index. A row inside the list with
     * a url is requested once per url; an out-of-range index or empty url marks that index as
     * empty, posted so the adapter is not changed during layout.
     */
    private void loadItemDetail(int position) {
        if (mEntriesAdapter.isHasHeader()) {
            position = position - 1;
        }
        if (mEntriesAdapter.getList().size() > position) {
            OnlineRootBean.ContentBean.EntriesBean entriesBean = mEntriesAdapter.getList().get(position);
            if (!TextUtils.isEmpty(entriesBean.getUrl())) {
                if (!mLoadDetailUrls.contains(entriesBean.getUrl())) {
                    // The list index travels with the request and comes back in
                    // onGetHomeDirectoryContent, which fills that same row.
                    mPresenter.getHomeDirectoryContent(position, entriesBean.getUrl());
                    mLoadDetailUrls.add(entriesBean.getUrl());
                    mRequestKeyMap.put(entriesBean.getUrl(),"getHomeDirectoryContent");
                }
            } else {
                final int finalPosition = position;
                trackList.post(new Runnable() {
                    @Override
                    public void run() {
                        mEntriesAdapter.setHomeAdapterNullData(finalPosition);
                    }
                });
            }
        } else {
            final int finalPosition = position;
            trackList.post(new Runnable() {
                @Override
                public void run() {
                    mEntriesAdapter.setHomeAdapterNullData(finalPosition);
                }
            });
        }

    }

    @Override
    public void showErrorTip(String text) {
        // Presenter errors are shown as a toast and change no state.
        ToastUtil.showToast(requireContext(), text);
    }


    /**
     * A playlist-selection response opens a dialog that builds the follow-up button url. Example:
     * button url U with a new name "Road" sends U?title=Road; choosing existing playlist P sends
     * U?playlist=P.
     */
    @Override
    public void onButtonSuccess(OnlineAlbumButtonBean bean) {
        showMessage(bean);

        if (bean.getId().contains("playlist-selection")) {

            List<OnlineAlbumButtonBean.FieldsBean> fields = bean.getFields();
            OnlineAddToSongListDialog dialog = new OnlineAddToSongListDialog(requireContext(), fields, new OnlineAddToSongListDialog.OnSelectListener() {
                @Override
                public void onEdit(String name) {
                    String playlistUrl = bean.getUrl() + "?title=" + name;
                    mPresenter.clickButton(playlistUrl);
                    mRequestKeyMap.put(playlistUrl,"clickButton");
                }

                @Override
                public void onSelected(String playlistUrl) {
                    playlistUrl = bean.getUrl() + "?playlist=" + playlistUrl;
                    mPresenter.clickButton(playlistUrl);
                    mRequestKeyMap.put(playlistUrl,"clickButton");
                }
            });
            dialog.show();
            return;
        }
        // Other responses carry the changed actions: the page's own url refreshes the header
        // buttons, any other url updates the matching track row.
        OnlineRootBean.ContextBean contextBean = bean.getContext();
        ActionsBean actions = contextBean.getActions();
        String url = contextBean.getUrl();
        if (url.equals(mAlbumPageUrl)) {
            setButton(actions);
        } else {
            mEntriesAdapter.updateTrack(url, actions);
        }

        // Idagio responses reload the whole page so every row reflects the change.
        if (bean.isIdagio()) {
            mPresenter.getAlbum(this.url);
            mRequestKeyMap.put(this.url,"getAlbum");
        }
    }

    /**
     * A redirect response plays its url directly. Without content an artist page stops here, but a
     * radio page continues with an empty list: reading the entries throws, and the exception is
     * caught.
     */
    @Override
    public void onGetAlbum(OnlineRootBean bean) {
        showMessage(bean);

        if (bean.getId().contains("redirect")) {
            MusicManager.getAsync().playWebMusic(bean.getUrl());
            return;
        }
        if (bean.getContent() == null && !isRadio) {
            return;
        }
        mOnlineRootBean = bean;
        mAlbumPageUrl = bean.getUrl();
        List<OnlineRootBean.ContentBean.EntriesBean> albumList = new ArrayList<>();
        List<OnlineRootBean.ContentBean.EntriesBean> otherList = new ArrayList<>();
        // Moves "Albums" and "Singles" rows ahead of the rest, keeping each group's order.
        // Example: Top Tracks, Albums, Related, Singles become Albums, Singles, Top Tracks,
        // Related.
        try {
            List<OnlineRootBean.ContentBean.EntriesBean> entriesBeanList = bean.getContent().getEntries();
            entriesBeanList.forEach(entriesBean -> {
                String title = entriesBean.getTitle();
                if ("Albums".equals(title) || "Singles".equals(title)) {
                    albumList.add(entriesBean);
                } else {
                    otherList.add(entriesBean);
                }
            });
            albumList.addAll(otherList);
        }catch (Exception e){
            e.printStackTrace();
        }


        mEntriesAdapter.setList(albumList);
        String title = bean.getTitle();
        bean.getCaption();
        String description = bean.getDescription();
        bean.getReleased();
        bean.getDuration();
        // The info button appears only when there is a description, and opens it with the title
        // and the first element of the page id.
        if (!TextUtils.isEmpty(description)) {
            info.setVisibility(View.VISIBLE);
            info.setOnClickListener(v -> {
                OnlineDescriptionFragment fragment = OnlineDescriptionFragment.newInstance(title, description, mOnlineRootBean.getId().get(0));
                switchFragment(fragment);
            });
        }
        List<OnlineRootBean.ImagesBean> images = bean.getImages();
        // Replaces the argument image with the response's image chosen by
        // OnlineUtils.findDirectoryImage, for both cover and blurred backdrop.
        if (images != null && !images.isEmpty()) {
            Glide.with(this).load(OnlineUtils.findDirectoryImage(images, 500, true)).placeholder(R.drawable.img_artist_bg).into(albumCover);
            Glide.with(this).load(OnlineUtils.findDirectoryImage(images, 500, true)).transform(new AlbumBgdTransformation(requireContext())).into(backdrop);
        }
        String subtitle = "";
        final List<OnlineAlbumBean.GenresBean> genresBeans = bean.getGenres();
        if (genresBeans != null) {
            for (OnlineAlbumBean.GenresBean genresBean : genresBeans) {
                String genresTitle = genresBean.getTitle();
                if (!TextUtils.isEmpty(genresTitle)) {
                    if (TextUtils.isEmpty(subtitle)) {
                        subtitle = genresTitle;
                    } else {
                        subtitle += "/" + genresTitle;
                    }
                }
            }
        }
        TextView titleText = mView.findViewById(R.id.title_text);
        titleText.setText(title);
        albumName.setText(title);
        setButton(bean.getActions());
        // Attaching the adapter only now means the first row attaches happen with data present,
        // starting the lazy detail loads.
        trackList.setAdapter(mEntriesAdapter);

    }

    @Override
    public void onGetMoreAlbum(OnlineRootBean bean) {
        // Replacing the stored page means the next loadMore follows this page's pagination; new
        // entries are appended without the Albums-first reordering.
        mOnlineRootBean = bean;
        List<OnlineRootBean.ContentBean.EntriesBean> entriesBeanList = bean.getContent().getEntries();
        mEntriesAdapter.addAll(entriesBeanList);
    }

    @Override
    public void onGetHomeDirectoryContent(int position, OnlineRootBean bean) {
        // A response without a url is dropped; otherwise the row is filled or marked empty on the
        // list's thread after the current layout pass.
        if (bean.getUrl() != null) {
            trackList.post(() -> {
                if (bean.getContent() != null) {
                    mEntriesAdapter.setHomeAdapterData(position, bean);
                } else {
                    mEntriesAdapter.setHomeAdapterNullData(position);
                }

            });
        }
    }


    /**
     * Stores the actions for the page menu. With null actions the favourite button keeps its
     * current state; without a collection it is hidden, and its icon follows the collection's
     * status.
     */
    private void setButton(ActionsBean actions) {
        mActions = actions;
        if (actions != null) {
            ActionsBean.CollectionBean collection = actions.getCollection();
            actions.getPlaylist();
            favorite.setVisibility(collection == null ? View.GONE : View.VISIBLE);
            if (collection != null) {
                favorite.setTag(collection.getButtonUrl());
            }
            if (collection != null && collection.isStatus()) {
                favorite.setImageResource(R.drawable.tid_album_favourite_selected);
            } else {
                favorite.setImageResource(R.drawable.tid_album_favourite_default);
            }
        }


    }

    /**
     * Only mix responses play, starting from the first entry. If there are no entries the
     * exception is caught, and the user is told the music cannot be played.
     */
    @Override
    public void onGetDirectoryContent(OnlineRootBean bean) {
        if (bean.getId().contains("redirect")) {
            MusicManager.getAsync().playWebMusic(bean.getUrl());
            return;
        }
        if (bean.isMix()) {
            try {
                List<OnlineRootBean.ContentBean.EntriesBean> entriesBeans = bean.getContent().getEntries();
                AirAbleOnlinePlayTool.playAirAbleMixMusic(bean.getContent().getPagination(), entriesBeans.get(0), bean.getBehaviour(), bean.getMessage());

                if (bean.getMessage() != null) {
                    showMessage(bean.getMessage());
                } else {
                    toast(R.string.operate_success);
                }
            }catch (Exception e){
              e.printStackTrace();
              ToastUtil.showToast(requireContext(), getString(R.string.msg_current_music_cannot_be_played));
            }

        }
    }

    /**
     * Returns this so it can be chained after newInstance; once set, switchFragment and the page
     * menu hand every new page to the listener.
     */
    public OnlineArtistFragment setFragmentListener(OnFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
        return this;
    }

    /**
     * An attached listener takes precedence. Otherwise the fragment is added, not replaced, so
     * this page stays underneath. The inner container gets a timestamp-unique tag with no back
     * stack and a commit that tolerates lost state. Otherwise it is added to fl_content on the
     * parent's back stack, as it is when the parent holds fl_content (the tablet's online hub).
     */
    private void switchFragment(Fragment fragment) {
        if (fragmentListener != null) {
            fragmentListener.click(fragment);
        } else {
            if (fragment instanceof OnlineBaseFragment) {
                ((OnlineBaseFragment) fragment).setFragmentManager(fragmentManager);
            }
            if (fragmentManager != null && opensInInnerContainer()) {
                fragmentManager.beginTransaction()
                        .setCustomAnimations(com.zalnorel.mylibrary.R.anim.right_in,com.zalnorel.mylibrary.R.anim.left_out)
                        .add(R.id.fragment_container_inner, fragment, "olFragment-" + System.currentTimeMillis()).commitAllowingStateLoss();
            } else {
                getParentFragmentManager().beginTransaction()
                        .setCustomAnimations(com.zalnorel.mylibrary.R.anim.right_in,com.zalnorel.mylibrary.R.anim.left_out)
                        .add(R.id.fl_content, fragment).addToBackStack("myBackStack").commit();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Gives each return to the screen a fresh budget of ten forbidden retries.
        errorCount = 0;
    }

    @Override
    public void onForbidden(long timeMillis, String publicIp, String url) {
        super.onForbidden(timeMillis, publicIp, url);
        String method = mRequestKeyMap.get(url);
        errorCount++;
        if (errorCount > 10) {
            return;
        }
        if (!TextUtils.isEmpty(method)) {
            switch (method) {
                case "getAlbum" ->
                        mPresenter.getAlbum(url);
                case "getMoreAlbum" ->
                        mPresenter.getMoreAlbum(url);
                case "clickButton" ->
                        mPresenter.clickButton(url);
            }
        }
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        mEntriesAdapter.setMusicState(state);
    }

    @Override
    public void remove() {
        if(requireActivity().findViewById(R.id.fragment_container_inside) != null && fragmentManager != null){
            List<Fragment> fragments = fragmentManager.getFragments();
            if(fragments.size() > 1){
                AtomicInteger integer = new AtomicInteger();
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    fragments.forEach((Consumer<Fragment>) fragment -> {
                        if(fragment instanceof OnlineBaseFragment){
                            integer.getAndIncrement();
                        }
                    });
                }
                if (integer.get() <= 2) {
                    requireActivity().findViewById(R.id.fragment_container_inside).setVisibility(View.GONE);
                }
            }else{
                requireActivity().findViewById(R.id.fragment_container_inside).setVisibility(View.GONE);
            }
        }
        super.remove();
    }

}
