/*
 * Shows one online music directory as a grid, loading it through the presenter and turning its
 * entries into navigation or playback. Filter and sort dialogs build a new URL, save it with
 * SPUtil under the fixed baseUrl and call initData again. That call reads the saved URL back and
 * requests the first page. Scrolling near the end of the list requests the next page from the
 * latest response's pagination. Each request URL is recorded in mRequestKeyMap with its presenter
 * method name, so onForbidden can repeat the same call, up to a per-resume limit.
 */
package com.selnolia.control.phone.online.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.bean.OnlineFilterBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.bean.OnlineWebLoginUrlBean;
import com.zalnorel.mylibrary.bean.TidalLoginBean;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.AirAbleOnlinePlayTool;
import com.zalnorel.mylibrary.utils.OnlineUtils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.activity.OnlineArtistActivity;
import com.selnolia.control.phone.online.activity.OnlineDirectoryActivity;
import com.selnolia.control.phone.online.activity.OnlineLoginWebActivity;
import com.selnolia.control.phone.online.activity.OnlineRootActivity;
import com.selnolia.control.phone.online.activity.OnlineSearchActivity;
import com.selnolia.control.phone.online.adapter.OnlineHomeGenresAdapter;
import com.zalnorel.mylibrary.contract.OnlineContract;
import com.selnolia.control.phone.online.dialog.BottomMusicFilterDialog;
import com.selnolia.control.phone.online.dialog.BottomMusicSortDialog;
import com.selnolia.control.phone.online.dialog.OnlineAddToSongListDialog;
import com.zalnorel.mylibrary.model.OnlineModel;
import com.zalnorel.mylibrary.presenter.OnlinePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.widget.old.SnapRecyclerView;

/**
 * Presenter callbacks land in the onGet… methods, which replace or extend mOnlineRootBean and the
 * adapter's list; the click and attach listeners then read that latest response.
 */
public class OnlineGenresFragment extends OnlineBaseFragment<OnlinePresenter, OnlineModel> implements OnlineContract.OnlineIView {

    private RelativeLayout                           filter;
    private RelativeLayout                           sort;
    private SnapRecyclerView                         recyclerView;
    private OnlineHomeGenresAdapter                  mEntriesAdapter;
    /**
     * Taken from the last directory response that had a filter; the filter button only opens the
     * dialog while this is non-null.
     */
    private OnlineRootBean.ContentBean.FilterBean    mFilterBean;
    /**
     * Taken from the last directory response that had a sort; its title is shown on the sort
     * button.
     */
    private OnlineRootBean.ContentBean.SortBean      mSortBean;
    private LinearLayout                             no_data;
    /**
     * Highest 1-based adapter position attached so far; it is reset to zero on every reload so
     * load-more can fire again for the new list.
     */
    private double                                   focusPosition;
    private String                                   url;
    private String                                   label;
    /**
     * Fixed preference key for this list's saved filter or sort URL; unlike url it is not changed
     * by the filter or sort handlers.
     */
    private String                                   baseUrl = "";
    private List<String>                             mBackStack      = new ArrayList<>();
    private OnlineRootBean                           mOnlineRootBean;
    private List<String>                             mLoadDetailUrls = new ArrayList<>();
    private String                                   genresUrl;
    /**
     * Counts forbidden responses since the last onResume; retries stop once it passes 10.
     */
    private int                errorCount = 0;

    /**
     * 新建一页
     */
    public static OnlineGenresFragment newInstance(String label, String url) {
        // The three bundle keys are read back in onCreate; label must be "into" for initData to
        // load anything.
        OnlineGenresFragment fragment = new OnlineGenresFragment();
        Bundle bundle = new Bundle();
        bundle.putString("label", label);
        bundle.putString("url", url);
        // genresUrl starts equal to url but is never reassigned. url changes when a filter or sort
        // is chosen, while genresUrl keeps the original.
        bundle.putString("genresUrl", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, label stays null and baseUrl stays at its initial value.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.label = arguments.getString("label");
            // url and baseUrl start equal; only url is overwritten later, by a saved or newly
            // chosen filter or sort URL.
            this.baseUrl = this.url = arguments.getString("url");
            this.genresUrl = arguments.getString("genresUrl");
        }
    }

    @Override
    protected void initData() {
        // Clears the load-more threshold and the retry keys so a reload starts with no stale
        // page-trigger state or request mapping.
        this.focusPosition =0d;
        this.mRequestKeyMap.clear();
        this.mLoadDetailUrls.clear();
        if (this.label.equals("into")) {
            // The lookup uses baseUrl, the key the filter and sort handlers save under. Those
            // handlers then call initData, and this is the point where a saved URL is read back.
            this.url = SPUtil.getSortUrl(mContext,baseUrl,baseUrl);
            // The presenter answers through onGetDirectoryContent, which replaces the list; the
            // key lets onForbidden repeat this same request.
            this.mPresenter.getDirectoryContent(this.url);
            this.mRequestKeyMap.put(this.url,"getDirectoryContent");
            this.mBackStack.add(this.url);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tidal_genres;
    }

    @Override
    public void initPresenter() {
        this.mPresenter.setVM(this, this.mModel);
        // Resets the music manager for the current device before any directory request or playback
        // starts.
        MusicManager.reset(getDevice());
    }

    @Override
    public void initView() {
        this.recyclerView = this.mView.findViewById(R.id.rv_list);
        this.filter = this.mView.findViewById(R.id.filter);
        this.sort = this.mView.findViewById(R.id.sort);
        this.no_data = this.mView.findViewById(R.id.no_data);
        // Grid of 2 columns when OrientationUtil reports true, otherwise 3.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.mContext,OrientationUtil.getOrientation() ? 2 : 3,RecyclerView.VERTICAL,false));
        this.mEntriesAdapter = new OnlineHomeGenresAdapter();
        this.mEntriesAdapter.setOnItemClickListener(this.onItemClickListener);
        this.recyclerView.addOnChildAttachStateChangeListener(this.onChildAttachStateChangeListener);
        this.recyclerView.setAdapter(this.mEntriesAdapter);
        this.filter.setOnClickListener(v -> {
            // Filter data only exists after a directory response supplied it, so taps before that
            // do nothing.
            if (this.mFilterBean != null) {
                TextView textView = this.filter.findViewById(R.id.filter_title);
                textView.setTextColor(ThemeManager.getInstance().getColor(getContext(),R.attr.play_main_color));
                ImageView imageView = this.filter.findViewById(R.id.filter_image);
                imageView.setImageResource(ThemeManager.getInstance().getResourceId(getContext(),R.attr.tid_icon_list_selected));
                final BottomMusicFilterDialog dialog = new BottomMusicFilterDialog(this.filter,getContext(),this.mFilterBean, new BottomMusicFilterDialog.OnFilterConfirmListener() {
                    @Override
                    public void onFilterConfirm(HashMap<String, List<OnlineFilterBean>> genres) {
                        // The filter URL minus its replace token becomes the prefix; the built
                        // selection string is appended in its place.
                        String appendUrl = OnlineGenresFragment.this.mFilterBean.getUrl().replace(OnlineGenresFragment.this.mFilterBean.getReplace(), "");
                        String replaceUrl = "";
                        // Key order comes from the HashMap's key set, so the group order in the
                        // URL follows hash iteration, not the order the user picked.
                        Set<String> strings = genres.keySet();
                        int index = 0;
                        for (String key : strings) {
                            index++;
                            StringBuilder sb = new StringBuilder();
                            sb.append(key).append(":");
                            List<OnlineFilterBean> value = genres.get(key);
                            // Ids of one group are joined with commas, none after the last: a
                            // group "g" with ids 1 and 2 gives "g:1,2".
                            for (int i = 0; i < value.size(); i++) {
                                sb.append(value.get(i).getId());
                                if (value.size() > 1 && value.size() - 1 != i) {
                                    sb.append(",");
                                }
                            }
                            // Groups are separated by semicolons, none after the last: groups
                            // a:[1] and b:[2,3] give "a:1;b:2,3". An empty map leaves url as the
                            // bare prefix.
                            if (strings.size() > 1 && strings.size() != index) {
                                sb.append(";");
                            }
                            replaceUrl += sb;
                        }
                        OnlineGenresFragment.this.url = appendUrl + replaceUrl;
                        // The filter result is saved under baseUrl, then initData reloads the
                        // list.
                        SPUtil.putSortUrl(OnlineGenresFragment.this.mContext,OnlineGenresFragment.this.baseUrl,OnlineGenresFragment.this.url);
                        OnlineGenresFragment.this.initData();
                    }
                });
                // The listener is attached after the dialog is shown; it only restores the
                // button's default colour and icon when the dialog closes.
                dialog.showAsDropDown(this.filter);
                dialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Undoes the highlighted colour and icon set when the filter dialog
                        // opened.
                        TextView textView = OnlineGenresFragment.this.filter.findViewById(R.id.filter_title);
                        textView.setTextColor(ThemeManager.getInstance().getColor(getContext(),R.attr.tid_filter_title_text_color));
                        ImageView imageView = OnlineGenresFragment.this.filter.findViewById(R.id.filter_image);
                        imageView.setImageResource(ThemeManager.getInstance().getResourceId(getContext(),R.attr.tid_icon_list_default));
                    }
                });
            }
        });
        this.sort.setOnClickListener(v -> {
            // Like the filter button, this only works once a response has supplied sort data.
            if (this.mSortBean != null) {
                TextView textView = this.sort.findViewById(R.id.sort_title);
                textView.setTextColor(ThemeManager.getInstance().getColor(getContext(),R.attr.play_main_color));
                ImageView imageView = this.sort.findViewById(R.id.sort_image);
                imageView.setImageResource(ThemeManager.getInstance().getResourceId(getContext(),R.attr.tid_icon_list_selected));
                final BottomMusicSortDialog dialog = new BottomMusicSortDialog(getContext(),this.sort,this.mSortBean, new BottomMusicSortDialog.OnSortConfirmListener() {
                    @Override
                    public void onSortConfirm(String url) {
                        // The chosen URL is used directly, with no building step, and is saved
                        // under the same baseUrl key as a filter result, so the later choice of
                        // the two wins.
                        OnlineGenresFragment.this.url = url;
                        SPUtil.putSortUrl(OnlineGenresFragment.this.mContext,OnlineGenresFragment.this.baseUrl,url);
                        OnlineGenresFragment.this.initData();
                    }
                });
                dialog.showAsDropDown(this.sort);
                dialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        TextView textView = OnlineGenresFragment.this.sort.findViewById(R.id.sort_title);
                        textView.setTextColor(ThemeManager.getInstance().getColor(getContext(),R.attr.tid_filter_title_text_color));
                        ImageView imageView = OnlineGenresFragment.this.sort.findViewById(R.id.sort_image);
                        imageView.setImageResource(ThemeManager.getInstance().getResourceId(getContext(),R.attr.tid_icon_list_default));
                    }
                });
            }
        });
    }

    /**
     * Drives paging: as each grid cell attaches, it checks whether the cell is far enough down to
     * request the next page.
     */
    private RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // The view tag must hold the adapter position as an Integer; adding 1 makes it
            // 1-based.
            int position = (int) view.getTag() + 1;
            // Only a new furthest position continues, so scrolling back over cells already seen
            // never triggers another page request.
            if (OnlineGenresFragment.this.focusPosition < position) {
                OnlineGenresFragment.this.focusPosition = position;
                if (OnlineGenresFragment.this.mOnlineRootBean.getContent() != null && OnlineGenresFragment.this.mOnlineRootBean.getContent().getCollection() != null) {
                    // When the collection size equals the number of items shown, every entry is
                    // loaded and no further page is requested.
                    if (OnlineGenresFragment.this.mOnlineRootBean.getContent().getCollection().getSize() == OnlineGenresFragment.this.mEntriesAdapter.getItemCount()) {
                        return;
                    }
                    if (view.getTag() != null) {
                        // Fires when the second-to-last cell attaches: with 40 items, tag 38 gives
                        // position 39, which equals 40 - 1.
                        if (OnlineGenresFragment.this.mEntriesAdapter.getItemCount() - 1 == position) {
                            loadMore();
                        }
                    }

                }
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {

        }
    };

    /**
     * Pagination comes from the latest response, which onGetDirectoryMoreContent replaces, so each
     * call moves one page on.
     */
    private void loadMore() {
        OnlineRootBean.ContentBean.PaginationBean pagination = this.mOnlineRootBean.getContent().getPagination();
        if (pagination != null) {
            String nextUrl = pagination.getNext();
            // A missing or empty next URL means no further pages, so nothing is requested.
            if (!TextUtils.isEmpty(nextUrl)) {
                this.mPresenter.getDirectoryMoreContent(nextUrl);
                this.mRequestKeyMap.put(nextUrl,"getDirectoryMoreContent");
            }
        }
    }

    /**
     * Chooses what a tap does from the entry's kind: directory, album or playlist, artist, or
     * track; other kinds do nothing.
     */
    BaseRecyclerAdapter.OnItemClickListener onItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<OnlineRootBean.ContentBean.EntriesBean>() {
        @Override
        public void onItemClick(View v, List<OnlineRootBean.ContentBean.EntriesBean> list, int position) {
            OnlineRootBean.ContentBean.EntriesBean entriesBean = list.get(position);
            // A directory opens as a new directory list with label "into", which makes its
            // initData load the URL.
            if (entriesBean.isDirectory()) {
                String url = entriesBean.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    // In the root or search activity screens open as new activities; elsewhere
                    // they are stacked as fragments in this container.
                    if (isActivity()) {
                        Intent intent1 = new Intent(OnlineGenresFragment.this.mContext,OnlineDirectoryActivity.class);
                        intent1.putExtra("title",entriesBean.getTitle());
                        intent1.putExtra("label","into");
                        intent1.putExtra("url",url);
                        OnlineGenresFragment.this.startActivity(intent1);
                    } else {
                        switchFragment(OnlineDirectoryFragment.newInstance("into",url,entriesBean.getTitle(),OnlineGenresFragment.this.fragmentManager));
                    }
                }
            } else if (entriesBean.isAlbum() || entriesBean.isPlaylist()) {
                String url = entriesBean.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    if (isActivity()) {
                        // The image view is passed along with the album flag and a 500-size
                        // directory image URL, so the album screen can show the picture at once.
                        startOnlineAlbumActivity(v.findViewById(R.id.image),entriesBean.isAlbum(),url,OnlineUtils.findDirectoryImage(entriesBean.getImages(),500,true));
                    } else {
                        switchFragment(OnlineAlbumFragment.startOnlineAlbumFragment(v.findViewById(R.id.image),entriesBean.isAlbum(),url,OnlineUtils.findDirectoryImage(entriesBean.getImages(),500,true)));
                    }
                }
            } else if(entriesBean.isArtist()){
                String url = entriesBean.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    if (isActivity()) {
                        Intent intent1 = new Intent(OnlineGenresFragment.this.mContext,OnlineArtistActivity.class);
                        intent1.putExtra("url",url);
                        intent1.putExtra("image", OnlineUtils.findDirectoryImage(entriesBean.getImages(),500, true));
                        OnlineGenresFragment.this.startActivity(intent1);
                    } else {
                        switchFragment(OnlineArtistFragment.newInstance(url, OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true)));
                    }
                }
            } else if (entriesBean.isTrack()) {
                // A track can only be played if it has at least one stream.
                List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = entriesBean.getStreams();
                if (streams != null && !streams.isEmpty()) {
                    // Mix responses are played with the response's pagination, behaviour and
                    // message instead of a page number and list URL.
                    if (OnlineGenresFragment.this.mOnlineRootBean.isMix()) {
                        AirAbleOnlinePlayTool.playAirAbleMixMusic(OnlineGenresFragment.this.mOnlineRootBean.getContent().getPagination(),entriesBean,OnlineGenresFragment.this.mOnlineRootBean.getBehaviour(),OnlineGenresFragment.this.mOnlineRootBean.getMessage());
                    } else {
                        // The page number is 1-based with 20 entries per page. For example,
                        // position 45 gives 45 / 20 + 1 = 3. url is the current filtered or
                        // sorted URL of the list shown.
                        AirAbleOnlinePlayTool.playAirAbleMusicList(OnlineGenresFragment.this.getLifecycleActivity(),position / 20 + 1,OnlineGenresFragment.this.url,entriesBean,streams,-1,false);
                    }
                } else {
                    // Shows the entry's own message and then a generic cannot-play toast.
                    showMessage(entriesBean.getMessage());
                    ToastUtil.showToast(OnlineGenresFragment.this.getLifecycleActivity(),OnlineGenresFragment.this.getString(R.string.msg_current_music_cannot_be_played));
                }
            }
        }
    };

    @Override
    public void onGetMusicInfo(OnlineRootBean.ContentBean.EntriesBean onlineAlbumButtonBean) {

    }

    @Override
    public void onGetHomeDirectoryContent(int index, OnlineRootBean onlineRootBean) {

    }

    @Override
    public void onGetAccount(OnlineRootBean onlineRootBean) {
        // The list is replaced only when the authentication actions include a logout action;
        // otherwise the response is ignored.
        boolean isAccount = onlineRootBean.getActions().getAuthentication().getActions().getLogout() != null;
        if (isAccount) {
            this.mOnlineRootBean = onlineRootBean;
            this.mEntriesAdapter.setList(onlineRootBean.getContent().getEntries());
        }
    }

    @Override
    public void onLogin(TidalLoginBean tidalLoginBean) {
        // Only the first OAuth button is used for the login URL.
        TidalLoginBean.OauthBean.ButtonsBean buttonsBean = tidalLoginBean.getOauth().getButtons().get(0);
        String loginUrl = buttonsBean.getUrl();
        // The %return% placeholder is replaced before the request. The retry key is stored under
        // the URL after this substitution.
        String webUrl = loginUrl.replace("%return%","http://return.example");
        this.mPresenter.getLoginWebUrl(webUrl);
        this.mRequestKeyMap.put(webUrl,"getLoginWebUrl");
        Log.i("devlog", "onLogin: "+tidalLoginBean.toString());
    }

    @Override
    public void onQobuzLogin(TidalLoginBean tidalLoginBean) {

    }

    @Override
    public void onGetLoginWebUrl(OnlineWebLoginUrlBean webLoginUrlBean) {
        // From the root or search activity the login page opens as an activity with request code
        // 100; otherwise it is stacked as a fragment.
        if (isActivity()) {
            Intent intent = new Intent(mContext, OnlineLoginWebActivity.class);
            intent.putExtra("url",webLoginUrlBean.getUrl());
            startActivityForResult(intent,100);
        } else {
            switchFragment(OnlineLoginWebFragment.newInstance(webLoginUrlBean.getUrl()));
        }
    }

    @Override
    public void onGetDirectoryContent(OnlineRootBean onlineRootBean) {
        List<String> id = onlineRootBean.getId();
        // A redirect response is not a list: its URL is passed to the music manager for web
        // playback and the grid is left unchanged.
        if (id.contains("redirect")) {
            String url = onlineRootBean.getUrl();
            MusicManager.getAsync().playWebMusic(url);
            return;
        } else {
            // Any response that is not a redirect hides the empty-data view, even if it carries no
            // entries.
            this.no_data.setVisibility(View.GONE);
            showMessage(onlineRootBean);
            // The filter button is shown only when this response has a filter; mFilterBean keeps
            // its older value when hidden.
            if (onlineRootBean.getContent() != null && onlineRootBean.getContent().getFilter() != null) {
                this.mFilterBean = onlineRootBean.getContent().getFilter();
                this.filter.setVisibility(View.VISIBLE);
            } else {
                this.filter.setVisibility(View.GONE);
            }
            if (onlineRootBean.getContent() != null && onlineRootBean.getContent().getSort() != null) {
                this.mSortBean = onlineRootBean.getContent().getSort();
                TextView textView = this.sort.findViewById(R.id.sort_title);
                textView.setText(this.mSortBean.getTitle());
                this.sort.setVisibility(View.VISIBLE);
            } else {
                this.sort.setVisibility(View.GONE);
            }
            // Without entries, the previous list and mOnlineRootBean stay in place, so paging
            // keeps using the older response.
            if (onlineRootBean.getContent() != null && onlineRootBean.getContent().getEntries() != null) {
                this.mOnlineRootBean = onlineRootBean;
                this.mEntriesAdapter.setList(onlineRootBean.getContent().getEntries());
            }

        }
    }

    @Override
    public void onGetDirectoryMoreContent(OnlineRootBean onlineRootBean) {
        // Replacing the stored response moves pagination on, so the next loadMore asks for the
        // page after this one.
        this.mOnlineRootBean = onlineRootBean;
        // Entries are appended, not replaced, so earlier pages stay in the grid.
        this.mEntriesAdapter.addAll(onlineRootBean.getContent().getEntries());
    }

    @Override
    public void onClickButton(OnlineAlbumButtonBean onlineAlbumButtonBean) {
        showMessage(onlineAlbumButtonBean);
        List<String> id = onlineAlbumButtonBean.getId();
        // Only a playlist-selection button opens the add-to-playlist dialog.
        if (id.contains("playlist-selection")) {
            List<OnlineAlbumButtonBean.FieldsBean> fields = onlineAlbumButtonBean.getFields();
            new OnlineAddToSongListDialog(this.mContext,fields, new OnlineAddToSongListDialog.OnSelectListener() {
                @Override
                public void onEdit(String playlist) {
                    // Editing sends the typed playlist as a title query parameter; the click URL
                    // is also recorded for retry.
                    String clickUrl = onlineAlbumButtonBean.getUrl() + "?title=" + playlist;
                    OnlineGenresFragment.this.mPresenter.clickButton(clickUrl);
                    OnlineGenresFragment.this.mRequestKeyMap.put(clickUrl,"clickButton");
                }

                @Override
                public void onSelected(String playlist) {
                    // Choosing an existing playlist sends it as a playlist query parameter
                    // instead.
                    String clickUrl = onlineAlbumButtonBean.getUrl() + "?playlist=" + playlist;
                    OnlineGenresFragment.this.mPresenter.clickButton(clickUrl);
                    OnlineGenresFragment.this.mRequestKeyMap.put(clickUrl,"clickButton");
                }
            }).show();
        } else {
            onlineAlbumButtonBean.getContext().getActions();
        }
    }

    @Override
    public void showErrorTip(String message) {
        ToastUtil.showToast(mContext,message);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen allows a fresh run of up to 10 retries.
        this.errorCount = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any playback started by the music manager is stopped when the fragment leaves the
        // foreground.
        MusicManager.stop();
    }

    @Override
    public void onForbidden(long time, String jsonObject, String url) {
        super.onForbidden(time, jsonObject,url);
        // The URL that failed is looked up to find which presenter call made it; unknown URLs are
        // not retried.
        String key = mRequestKeyMap.get(url);
        // The count is shared by every request type and grows before the check, so the eleventh
        // forbidden response since resume stops all retries.
        this.errorCount++;
        if (errorCount > 10) {
            return;
        }
        // Each case repeats the original call with the same URL; getHomeDirectoryContent is
        // retried with index 0.
        if (!TextUtils.isEmpty(key)) {
            switch (key) {
                case "getHomeDirectoryContent":
                    this.mPresenter.getHomeDirectoryContent(0,url);
                    break;
                case "getDirectoryContent":
                    this.mPresenter.getDirectoryContent(url);
                    break;
                case "getDirectoryMoreContent":
                    this.mPresenter.getDirectoryMoreContent(url);
                    break;
                case "getLoginWebUrl":
                    this.mPresenter.getLoginWebUrl(url);
                    break;
                case "clickButton":
                    this.mPresenter.clickButton(url);
                    break;
            }
        }
    }



    private boolean isActivity() {
        // requireActivity throws if the fragment is not attached.
        return requireActivity() instanceof OnlineRootActivity || requireActivity() instanceof OnlineSearchActivity;
    }

    private void switchFragment(Fragment targetFragment) {
        try {
            // Passes this fragment's manager down so the new page can stack further pages the same
            // way.
            if (targetFragment instanceof OnlineBaseFragment) {
                ((OnlineBaseFragment) targetFragment).setFragmentManager(fragmentManager);
            }
            // add, not replace, keeps this page under the new one; the random UUID tag keeps each
            // added fragment's tag distinct.
            this.fragmentManager
                    .beginTransaction()
                    .setCustomAnimations(com.zalnorel.mylibrary.R.anim.right_in,com.zalnorel.mylibrary.R.anim.left_out)
                    .add(R.id.fl_content,targetFragment,"olFragment" + UUID.randomUUID())
                    .commit();
        } catch (Exception e) {
            // A failed transaction, such as a commit after state is saved, is logged and
            // swallowed, so the tap simply does nothing.
            e.printStackTrace();
            Log.d(TAG,"switchFragment: e." + e.getMessage());
        }
    }
}
