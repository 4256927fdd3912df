/*
 * Shows the device's playlists in a grid with pull-to-refresh and paged loading, and offers
 * creating, sorting, importing M3U files into playlists and exporting all playlists. onCreateView
 * builds the view once, then refresh() asks MusicManager for the first page, and onSongLists
 * either replaces or extends the adapter depending on mOffset. More pages load from the refresh
 * footer or from the child-attach listener. Chosen import or export folders come back either
 * through onActivityResult or through the activity-scoped BrowserVM bundle; both paths show a
 * progress dialog that the matching @MusicView callback dismisses. isFromFavor decides how
 * sublists are stacked and what the back button does.
 */
package com.selnolia.control.phone.module.music.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.dialog.ProgressDialog;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.ListItemDecoration;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.selnolia.control.file.browse.BrowseFragment;
import com.selnolia.control.file.browse.FileBrowse;
import com.selnolia.control.file.browse.vm.BrowserVM;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.base.dialog.EditDialog;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.music.activity.MusicFavoriteActivity;
import com.selnolia.control.phone.module.music.adapter.SongListAdapter;
import com.selnolia.control.phone.module.music.dialog.BottomSelectImportM3uDialog;
import com.selnolia.control.phone.module.music.dialog.SongListMenuDialog;
import com.selnolia.control.phone.module.music.fragment.sub.SongListFragment;
import com.selnolia.control.phone.module.music.utils.OnBackTopListener;
import com.selnolia.control.phone.module.music.view.PlaylistWindow;
import com.selnolia.control.phone.module.music.view.SortWindow;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.SPUtil;
import com.zalnorel.mylibrary.utils.DensityUtil;

import java.util.List;

public class PlayListFragment extends BaseFragment implements OnBackTopListener, View.OnClickListener, BaseRecyclerAdapter.OnItemLongClickListener<SongList> {
    private View mContentView;
    private RecyclerView mList;
    private SongListAdapter mAdapter;
    private int mTotal = -1;
    /**
     * Page size sent with every request; a reply shorter than this is taken as the last page and
     * turns load-more off.
     */
    private int mPageSize = 50;
    /**
     * Zero means the next onSongLists reply replaces the list; any other value means it is
     * appended.
     */
    private int mOffset = 0;
    /**
     * Sort mode, read from and saved to SPUtil and passed with every getSongLists request.
     */
    private int mSort;
    private LinearLayout mProgress;
    private ImageView mHint;
    private SmartRefreshLayout mRefreshLayout;
    private int code;
    /**
     * These request codes are handled both by onActivityResult and by the BrowserVM observer, so
     * each code must stay distinct from the others.
     */
    public static final int REQUEST_CODE_M3U_IMPORT_SINGLE = 589;
    public static final int REQUEST_CODE_IMPORT_M3U_FOLDER = 367;
    public static final int REQUEST_CODE_M3U_EXPORT_ALL = 793;
    private BrowserVM browserVM;
    private ProgressDialog progressDialog;
    /**
     * When true, sublists are added into fragment_container_inner without a back stack, the back
     * button calls remove(), and the count title is not shown.
     */
    private boolean isFromFavor=false;
    /**
     * Optional custom heading; an empty or null value falls back to the song_sheet string.
     */
    private String title;

    /**
     * The flag is stored in the field and in the arguments, so onCreate can read it back when the
     * fragment is recreated from its arguments.
     */
    public static PlayListFragment newInstance(boolean isFromFavor){
        PlayListFragment fragment = new PlayListFragment();
        fragment.setFromFavor(isFromFavor);
        Bundle bundle=new Bundle();
        bundle.putBoolean("fromFavor",isFromFavor);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Same as the other factory plus a title; the bundle carries only the flag, while the title
     * lives in the field.
     */
    public static PlayListFragment newInstance(boolean isFromFavor,String title){
        PlayListFragment fragment = new PlayListFragment();
        fragment.setFromFavor(isFromFavor);
        fragment.setTitle(title);
        Bundle bundle=new Bundle();
        bundle.putBoolean("fromFavor",isFromFavor);
        fragment.setArguments(bundle);
        return fragment;
    }
    public void setFromFavor(boolean fromFavor) {
        isFromFavor = fromFavor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing key defaults to false, so a fragment created without a factory behaves as the
        // non-favor screen.
        if (getArguments() != null) {
            isFromFavor = getArguments().getBoolean("fromFavor", false);
        }
    }

    /**
     * Called from onSongLists in the non-orientation layout to show the heading with the number of
     * loaded items, e.g. title "Mix" with 12 items gives "Mix(12)". The count is the adapter size,
     * so it only grows as pages load, not the server total.
     */
    private void setTitle(){
        if(!isFromFavor) {
            TextView title = mContentView.findViewById(R.id.title_text_land);
            title.setVisibility(View.VISIBLE);
            String str = requireContext().getResources().getString(R.string.song_sheet);
            String newTitleText=this.title;
            if (TextUtils.isEmpty(newTitleText)){
                newTitleText=str;
            }
            StringBuilder stringBuilder = new StringBuilder(newTitleText);
            stringBuilder.append("(");
            stringBuilder.append(mList.getAdapter().getItemCount());
            stringBuilder.append(")");
            title.setText(stringBuilder.toString());
        }
    }

    private BaseRecyclerAdapter.OnItemClickListener<SongList> mOnItemClickListener = (view, list, position) -> {
        // MusicFavoriteActivity (My music on the new home) opens the sublist over this list. Else,
        // with the orientation setting true, it is handed to MusicActivity; otherwise it goes
        // through switchFragment, which in favor mode stacks it inside this screen.
        if (requireActivity() instanceof MusicFavoriteActivity) {
            ((MusicFavoriteActivity) requireActivity()).enterFragment(SongListFragment.newInstance(list.get(position), true));
        } else if (OrientationUtil.getOrientation()) {
            ((MusicActivity) requireActivity()).enterSublist(SongListFragment.newInstance(list.get(position), true));
        } else {
            switchFragment(SongListFragment.newInstance(list.get(position), true));
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SPUtil.getAlbumViewMode(getContext());
        // The view is inflated and wired only once per instance; a later onCreateView returns the
        // same view, so listeners, the observer and the first refresh are not set up again.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_favorite_album, container, false);
            mProgress = mContentView.findViewById(R.id.album_progress);
            mAdapter = new SongListAdapter(this);
            mAdapter.setOnItemClickListener(mOnItemClickListener);
            mAdapter.setOnItemLongClickListener(this);
            mList = mContentView.findViewById(R.id.list);
            mHint = mContentView.findViewById(R.id.hint);
            // Column count follows getPhoneSize: below 7.0 gives 3, below 9.0 gives 5, below 12.0
            // gives 6, otherwise 7; e.g. 8.0 gives 5 columns.
            int gridNum = OrientationUtil.getPhoneSize(requireActivity()) < 7.0 ? 3 : OrientationUtil.getPhoneSize(requireActivity()) < 9.0 ? 5 : OrientationUtil.getPhoneSize(requireActivity()) < 12.0 ? 6 : 7;
            GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), gridNum, RecyclerView.VERTICAL, false);
            mList.setLayoutManager(layoutManager);
            mList.setAdapter(mAdapter);
            listItemDecoration = new ListItemDecoration(getContext(), RecyclerView.VERTICAL, R.color.gray_line);
            // Drives automatic paging as rows scroll into view; see
            // onChildAttachStateChangeListener.
            mList.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener);
            // In the non-orientation layout outside favor mode the screen is embedded, so its own
            // background is dropped and the icon row gets 15dp top padding.
            if(!OrientationUtil.getOrientation()&&!isFromFavor){
                mContentView.setBackgroundResource(0);
                mContentView.findViewById(R.id.icon_layout).setPadding(0, DensityUtil.dp2px(getContext(), 15), 0, 0);
            }
            mRefreshLayout = mContentView.findViewById(R.id.refresh_layout);
            ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
            classicsHeader.setEnableLastTime(false);
            classicsHeader.setAccentColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_subtitle_color));
            mRefreshLayout.setRefreshHeader(classicsHeader);
            ClassicsFooter classicsFooter = new ClassicsFooter(getContext());
            classicsFooter.setSpinnerStyle(SpinnerStyle.Scale);
            mRefreshLayout.setRefreshFooter(classicsFooter);
            mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
            mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());
            // Load-more stays off until refresh() turns it on, so the footer cannot fire before
            // the first page is requested.
            mRefreshLayout.setEnableLoadMore(false);
            // Same condition as above: the embedded screen hides its back button and top title,
            // while the other case shows them and routes back clicks to onClick.
            if(!OrientationUtil.getOrientation()&&!isFromFavor){
                mContentView.findViewById(R.id.title_back).setVisibility(View.GONE);
                TextView title = mContentView.findViewById(R.id.title_text);
                title.setVisibility(View.INVISIBLE);
            }else {
                mContentView.findViewById(R.id.title_back).setVisibility(View.VISIBLE);
                mContentView.findViewById(R.id.title_back).setOnClickListener(this);
                ((TextView) mContentView.findViewById(R.id.title_text)).setText(TextUtils.isEmpty(this.title) ? getString(R.string.song_sheet) : this.title);
            }
            ImageView sort = mContentView.findViewById(R.id.title_sort);
            sort.setVisibility(View.VISIBLE);
            mSort = SPUtil.getPlaylistSort(getContext());
            sort.setOnClickListener(v -> onSort(v));
            // The ViewModel is scoped to the activity so BrowseFragment, opened via
            // switchFragment, can hand its result back here.
            browserVM =new ViewModelProvider(requireActivity()).get(BrowserVM.class);
            browserVM.getBundle().observe(this,result->{
               // A missing key reads as 0, which matches no request code; after handling, the
               // bundle is replaced with an empty one so a later delivery to this observer does
               // nothing.
               int requestCode= result.getInt("requestCode");
                if (requestCode==REQUEST_CODE_M3U_IMPORT_SINGLE||requestCode==REQUEST_CODE_IMPORT_M3U_FOLDER){
                    String url=result.getString("url");
                    result.getString("name");
                    showProgressDialog();
                    MusicManager.getAsync().importM3uFileToPlaylist(url);
                    browserVM.setBundle(new Bundle());
                }else if (requestCode==REQUEST_CODE_M3U_EXPORT_ALL){
                    String url=result.getString("url");
                    Log.d("tyh", "onResume  false==========");
                    showProgressDialog();
                    MusicManager.getAsync().exportPlaylist(url, "0", false, false);
                    browserVM.setBundle(new Bundle());
                }
            });
            // The spinner replaces the list until the first onSongLists reply calls closeProgress.
            openProgress();
            clickPlaylistMenu();
            refresh();
        }
        return mContentView;
    }

    /**
     * The menu only opens when a device is present. Item tags map as 2 to create, 1 to export all
     * and 0 to import M3U.
     */
    private void clickPlaylistMenu(){
        ImageView more = mContentView.findViewById(R.id.title_more);
        more.setVisibility(View.VISIBLE);
        more.setOnClickListener(view->{
            if (getDevice()==null)return;
            PlaylistWindow playlistWindow = new PlaylistWindow(getContext(),getDevice());
            playlistWindow.setOnPlaylistMenuClickListener((item, i) -> {
                int tag = item.getTag();
                switch (tag) {
                    case 2:
                        addSongList();
                        break;
                    case 1:
                        exportPlayList();
                        break;
                    case 0:
                        addM3uToSongList();
                        break;
                }
            });
            playlistWindow.showAsDropDown(view);
        });
    }

    /**
     * The chosen sort is saved for later launches and the list reloads from offset 0 with it.
     */
    private void onSort(View sort) {
        SortWindow sortWindow = new SortWindow(getContext(), 13, mSort);
        sortWindow.setPlay(getContext(), sort);
        sortWindow.setListener(sort1 -> {
            mSort = sort1;
            SPUtil.setPlaylistSort(getContext(), mSort);
            refresh();
        });
        sortWindow.setPlaylist(true);
        sortWindow.showAsDropDown(sort);
    }

    /**
     * Input is rejected when empty, longer than 30 characters, or equal to the name of any
     * playlist already loaded in the adapter; only loaded pages are checked. On success the add
     * request goes out and onAddSongList refreshes on code 0.
     */
    private void addSongList() {
        new EditDialog<>(requireActivity()).setTitleRes(R.string.song_sheet_create).setCount(30).setOnEditListener(new EditDialog.OnEditListener<Object>() {
            @Override
            public boolean onEdit(Object o, String value) {
                if (value.isEmpty()) {
                    toast(R.string.msg_song_list_name_empty);
                    return false;
                } else if (value.length() > 30) {
                    toast(R.string.cannot_exceed_fifteen_characters);
                    return false;
                }
                for (SongList songList : mAdapter.getList()) {
                    if (songList.getName().equals(value)) {
                        toast(R.string.msg_song_list_exist);
                        return false;
                    }
                }
                MusicManager.getAsync().addSongList(value);
                return true;
            }

        }).show();
    }

    private void addM3uToSongList(){
        BottomSelectImportM3uDialog dialog = new BottomSelectImportM3uDialog(getLifecycleActivity(), getParentFragmentManager(), this);
        dialog.show();
    }

    /**
     * With getOrientation true a FileBrowse activity is started and the folder comes back in
     * onActivityResult; otherwise a BrowseFragment is pushed and the folder comes back through the
     * BrowserVM observer.
     */
    private void exportPlayList() {
        if (OrientationUtil.getOrientation()) {
            Intent intent = new FileBrowse(getLifecycleActivity())
                    .setFilter(1)
                    .setTitle(getString(R.string.play_list_select_output_folder))
                    .setTargets(1)
                    .generateIntent();
            startActivityForResult(intent, REQUEST_CODE_M3U_EXPORT_ALL);
        }else {
            Bundle bundle = new FileBrowse(requireActivity())
                    .setFilter(1)
                    .setTitle(getString(R.string.play_list_select_output_folder))
                    .setTargets(1)
                    .setRequestCode(REQUEST_CODE_M3U_EXPORT_ALL)
                    .browseFm();
            BrowseFragment browseFragment=new BrowseFragment();
            browseFragment.setArguments(bundle);
            switchFragment(browseFragment);
        }
    }

    /**
     * In favor mode the fragment slides into fragment_container_inner under the tag
     * "SongListFragment" with no back stack, so it must be removed by its own code. Otherwise it
     * is added to this view's parent container and put on the back stack, so back pops it. Both
     * commit allowing state loss.
     */
    @Override
    public void switchFragment(Fragment fragment) {
        if(isFromFavor)
            get_fragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.right_in,R.anim.right_out)
                    .add(R.id.fragment_container_inner,fragment,"SongListFragment")
                    .commitAllowingStateLoss();
        else
            getParentFragmentManager().beginTransaction()
                    .add(((View) requireView().getParent()).getId(), fragment)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();

    }

    @Override
    public void onResume() {
        super.onResume();

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==REQUEST_CODE_M3U_IMPORT_SINGLE||requestCode==REQUEST_CODE_IMPORT_M3U_FOLDER){
            // A null intent means the picker returned nothing, so no import starts and no dialog
            // is shown.
            if (data==null)return;
            String url = data.getStringExtra("url");
            showProgressDialog();
            MusicManager.getAsync().importM3uFileToPlaylist(url);
        }else if (requestCode==REQUEST_CODE_M3U_EXPORT_ALL){
            if (data==null)return;
            Log.d("tyh", "onActivityResult  false==========");
            showProgressDialog();
            String url = data.getStringExtra("url");
            MusicManager.getAsync().exportPlaylist(url, "0", false, false);
        }
    }

    /**
     * 200 counts as success; the list is reloaded either way so partial imports show up.
     */
    @MusicView
    public void onM3uFileToSong(int code){
        dismissProgressDialog();
        if (code==200){
            toast(getString(R.string.play_list_import_success));
        }else {
            toast(getString(R.string.play_list_import_failed));
        }
        refresh();
    }

    /**
     * Only code 0 reloads the list; every other code shows the same failure toast.
     */
    @MusicView
    public void onAddSongList(int code, SongList item) {
        switch (code) {
            case 0:
                refresh();
                break;
            case 1:
                toast(R.string.operate_fail);
                break;
            default:
                toast(R.string.operate_fail);
                break;
        }
    }

    /**
     * Export leaves the playlists unchanged, so the list is not reloaded.
     */
    @MusicView
    public void onExportPlaylist(int code){
        dismissProgressDialog();
        if (code==200){
            toast(R.string.play_list_export_successful);
        }else {
            toast(R.string.operate_fail);
        }
    }

    /**
     * Removes the item locally instead of reloading all pages.
     */
    @MusicView
    public void onSongListRemoved(SongList item) {
        mAdapter.remove(item);
    }

    /**
     * Code 0 renames the item in place by id; -2 means the name is already taken; any other code
     * shows a generic failure.
     */
    @MusicView
    public void onSongListRenamed(int code, SongList item, String name) {
        switch (code) {
            case 0:
                mAdapter.rename(item.getId(), name);
                break;
            case -2:
                toast(R.string.msg_song_list_exist);
                break;
            default:
                toast(R.string.rename_failed);
                break;
        }
    }

    /**
     * Resets paging state so the next reply replaces the list, and resets focusPosition so the
     * attach listener can trigger paging again from the top.
     */
    private void refresh() {
        focusPosition = 0;
        mTotal = -1;
        mOffset = 0;
        mRefreshLayout.setEnableLoadMore(true);
        MusicManager.getAsync().getSongLists(mOffset, mPageSize, mSort);
    }

    /**
     * The offset is the number of items already loaded, e.g. after a first page of 50 the next
     * request starts at 50.
     */
    private void loadMore() {
        mOffset = mAdapter.getItemCount();
        MusicManager.getAsync().getSongLists(mOffset, mPageSize, mSort);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    /**
     * On a first page the hint shows only when the result is empty and the list scrolls to the
     * top; later pages are appended. E.g. with 50 loaded and a reply of 23, 23 is below 50 so
     * load-more is disabled. Both refresh and load-more indicators are finished regardless of
     * which one started the request.
     */
    @MusicView
    public void onSongLists(List<SongList> result) {
        closeProgress();
        if (mOffset == 0) {
            if (result.size() > 0) {
                mHint.setVisibility(View.GONE);
            } else {
                mHint.setVisibility(View.VISIBLE);
            }
            mAdapter.setList(result);
            mList.scrollToPosition(0);
        } else {
            mAdapter.addAll(result);
        }
        if (result.size() < mPageSize) mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if(!OrientationUtil.getOrientation())
            setTitle();
    }

    @Override
    public void openProgress() {
        mProgress.setVisibility(View.VISIBLE);
        mList.setVisibility(View.GONE);
    }

    @Override
    public void closeProgress() {
        mProgress.setVisibility(View.GONE);
        mList.setVisibility(View.VISIBLE);
    }

    /**
     * Scrolls straight to the first item without animation.
     */
    @Override
    public void onBackTop() {
        mList.scrollToPosition(0);
    }

    /**
     * Back button: favor mode removes this fragment, otherwise the activity handles back.
     */
    @Override
    public void onClick(View view) {
        if(isFromFavor){
            remove();
        }else
            getLifecycleActivity().onBackPressed();
    }

    /**
     * Highest tagged position seen attached since the last refresh; it only grows, so each trigger
     * position fires at most once.
     */
    private int focusPosition;
    // Loads the next page once the item 15 positions before the end is attached
    private RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {

        // The item view's tag must hold its Integer position. Paging fires when a newly reached
        // position equals item count minus 15, e.g. with 50 loaded, attaching position 35 for the
        // first time loads the next page; with 100 loaded the trigger becomes 85.
        @Override
        public void onChildViewAttachedToWindow(View view) {
            if (view.getTag() != null) {
                int position = (int) view.getTag();
                if (focusPosition < position) {
                    focusPosition = position;
                    Log.i("zxs","onChildViewAttachedToWindow: focusPosition = " + focusPosition);
                    if (view.getTag() != null) {
                        if (mAdapter.getItemCount()-15 == position) {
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

    private ListItemDecoration listItemDecoration;

    /**
     * Opens the menu for the pressed playlist and returns true to consume the long click.
     */
    @Override
    public boolean onItemLongClick(View view, List<SongList> list, int position) {
        SongListMenuDialog dialog = new SongListMenuDialog(getContext(), getDevice(), list.get(position));
        dialog.show();
        return true;
    }


    /**
     * The dialog is created lazily once and reused, and is not shown a second time while already
     * visible.
     */
    public void showProgressDialog(){
        if (progressDialog==null)
            progressDialog = new ProgressDialog(requireActivity());
        if (!progressDialog.isShowing())
            progressDialog.show();
    }
    public void dismissProgressDialog(){
        if (progressDialog!=null)
            progressDialog.dismiss();
    }

    /**
     * Returns this fragment so the factory can set the title inline; call before the view is
     * created, since the heading is read in onCreateView and setTitle().
     */
    public Fragment setTitle(String title) {
        this.title = title;
        return this;
    }
}
