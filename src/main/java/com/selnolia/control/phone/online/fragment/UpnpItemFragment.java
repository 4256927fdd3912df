/*
 * Lists one folder of a network drive held by a remote device, fetched over HTTP as JSON in pages
 * of 50 rows and shown in a RecyclerView. initData requests the first page and replaces the
 * adapter list, adding a back row first for every netType but 36. As rows attach near the end of
 * the list, the attach listener calls loadMore, which appends the next page. Paging is steered by
 * shared state: startCount, focusPosition and the last parsed response in upnpItemBean. The
 * fragment can sit in UpnpActivity or in a parent UpnpFragment, so progress, menu, navigation and
 * playback calls go to whichever host is present.
 */
package com.selnolia.control.phone.online.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.bean.MenuInfo;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.SpaceItemDecoration;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.activity.UpnpActivity;
import com.selnolia.control.phone.online.activity.UpnpSearchActivity;
import com.selnolia.control.phone.online.adapter.UpnpFileItemAdapter;
import com.zalnorel.mylibrary.bean.UpnpDeviceBean;
import com.selnolia.control.phone.online.dialog.WebDiskMenuDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.garrotec.widget.old.SnapRecyclerView;

/**
 * Each instance shows one directory; opening a subfolder is handed to the host's intoItem rather
 * than reloading this fragment.
 */
public class UpnpItemFragment extends OnlineBaseFragment  {

    private UpnpFileItemAdapter mUpnpDeviceListAdapter;
    private String directoryUrl;
    private String driveId;
    private String title;
    private String url;
    private String label;
    private int netType;
    private int mSort;
    private long mId;
    private LinearLayout no_data;
    private List<String> mBackStack = new ArrayList<>();
    private List<String> mLoadDetailUrls = new ArrayList<>();
    private SnapRecyclerView recyclerView;
    private boolean isRoot;
    private UpnpDeviceBean upnpItemBean;
    private SpaceItemDecoration spaceItemDecoration;
    /**
     * The drive argument is stored under "url" and read back as directoryUrl in onCreate; an empty
     * or null value makes initData request the root listing.
     */
    public static UpnpItemFragment newInstance(String drive,String title,int netType,long id,String driveId){
        UpnpItemFragment fragment = new UpnpItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url",drive);
        bundle.putString("title",title);
        bundle.putString("driveId",driveId);
        bundle.putInt("netType",netType);
        bundle.putLong("id",id);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments every field keeps its default, so directoryUrl is null and the root is
        // listed.
        if (bundle!=null){
            directoryUrl = bundle.getString("url");
            driveId = bundle.getString("driveId");
            title = bundle.getString("title");
            netType = bundle.getInt("netType");
            mId = bundle.getLong("id");
        }
    }

    /**
     * Holds the adapter position that triggered the last successful loadMore; a row must attach
     * below it to start another load.
     */
    private double focusPosition;
    @Override
    public void initData() {
        try {
            // Paging state is reset so that a reload, for example from setSort, starts again at
            // offset 0 with the duplicate guard cleared.
            focusPosition = 0;
            startCount = -1;
            if (requireActivity() instanceof UpnpActivity){
                ((UpnpActivity)requireActivity()).showProgress();
            }else{
                ((UpnpFragment) getParentFragment()).showProgress();
            }
            // The saved sort is kept per drive type, e.g. netType 4 reads key "cloud_drive4" with
            // 0 as default.
            mSort = (int)SPUtil.get(getContext(),"config","cloud_drive"+netType,0);
            // The first request always asks for start=0 and count=50; later pages come from
            // loadMore.
            String url = "/SelnoliaMusicControl/v2/getWebServerFileInfoList?netType="+ netType +"&isRoot=false&start=0&count=50";
            url = Utils.toUrl(getDevice(),url);
            if (!TextUtils.isEmpty(directoryUrl)){
                String encode = null;
                try {
                    // UTF-8 is always supported by Java, so the catch does not run in practice.
                    encode = URLEncoder.encode(directoryUrl,"utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // isRoot only steers whether the menu is offered after loading; the query itself
                // always carries isRoot=false.
                isRoot = false;
                url = url+ "&pathUrl="  + encode +  "&isNewVersion=1&&driveId="+driveId;
            }else{
                isRoot = true;
            }
            if (getLifecycleActivity() instanceof UpnpActivity){
                url = url+ "&mode=" +((UpnpActivity)getLifecycleActivity()).mode+"&sort="+mSort;
            }else{
                url = url+ "&mode=" +((UpnpFragment)getParentFragment()).mode+"&sort="+mSort;
            }
            // Type 5 needs the id on the first request, while loadMore adds the id for every type.
            if (netType == 5){
                url = url+ "&id="+mId;
            }
            // Types 38 and 45 are also paged by page number; loadMore asks for the previous
            // response's page plus one, so this first request is page 1.
            if (netType == 45){
                url += "&page=1";
            }
            Log.i("zxs", "initData: url = " + url);
            // The callback runs after the request finishes, so the fragment may already be
            // detached; the progress handling below is wrapped in try for that reason.
            OkGo.<String>get(url).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (response.isSuccessful()){
                        upnpItemBean = new Gson().fromJson(s, UpnpDeviceBean.class);
                        // A status of -2 hides search and the menu and shows the login_on_device
                        // text in place of the list.
                        if (upnpItemBean.getStatus() == -2) {
                            if (getLifecycleActivity() instanceof UpnpActivity){
                                ((UpnpActivity)getLifecycleActivity()).showMenu(false);
                            }else{
                                if(getUpnpFragment() != null && getUpnpFragment() instanceof UpnpFragment) {
                                    ((UpnpFragment) getUpnpFragment()).showMenu(false);
                                }
                            }
                            mView.findViewById(R.id.search_layout).setVisibility(View.GONE);
                            mView.findViewById(R.id.no_data).setVisibility(View.VISIBLE);
                            ((TextView) mView.findViewById(R.id.error)).setText(R.string.login_on_device);
                        } else {
                            List<UpnpDeviceBean.FileListBean> fileList = upnpItemBean.getFileList();
                            if (fileList == null) {
                                fileList = new ArrayList<>();
                            }
                            if (netType != 36) {
                                // The back row goes in before setList, so adapter index 0 is the
                                // back entry and the file at adapter index n has tag n-1 in the
                                // attach listener.
                                fileList.add(0, new UpnpDeviceBean.FileListBean(true));
                            }

                            mUpnpDeviceListAdapter.setList(fileList);
                            // With no files the no-data branch runs; the back row of the other
                            // types does not count as a file.
                            if (fileList.size() > (netType != 36 ? 1 : 0)) {
                                // Only drive types 4 and 7 offer the search bar.
                                if (netType == 4 || netType == 7) {
                                    mView.findViewById(R.id.search_layout).setVisibility(View.VISIBLE);
                                } else {
                                    mView.findViewById(R.id.search_layout).setVisibility(View.GONE);
                                }
                                no_data.setVisibility(View.GONE);
                                // Because && binds tighter than ||, type 45 always gets the menu:
                                // at the root with netType 45 the result is true, while netType 4
                                // at the root gives false.
                                if (getLifecycleActivity() instanceof UpnpActivity){
                                    ((UpnpActivity) getLifecycleActivity()).showMenu(
                                            !isRoot && getDevice().getAppCode() > 135 &&
                                                    (4 == netType || 7 == netType
                                                            || 36 == netType || 38 == netType)||(45==netType));
                                }else{
                                    if(getUpnpFragment() != null && getUpnpFragment() instanceof UpnpFragment){
                                        ((UpnpFragment) getUpnpFragment()).showMenu(
                                                !isRoot && getDevice().getAppCode() > 135 &&
                                                        (4 == netType || 7 == netType ||
                                                                36 == netType || 38 == netType)||(45==netType));
                                    }
                                }
                            } else {
                                if (getLifecycleActivity() instanceof UpnpActivity){
                                    ((UpnpActivity)getLifecycleActivity()).showMenu(false);
                                }else{
                                    if( getUpnpFragment() != null && getUpnpFragment() instanceof UpnpFragment){
                                        ((UpnpFragment)getUpnpFragment()).showMenu(false);
                                    }
                                }
                                no_data.setVisibility(View.VISIBLE);
                                ((TextView) mView.findViewById(R.id.error)).setText(R.string.online_no_data);
                            }
                        }
                    }
                    // Progress is hidden after every response, successful or not.
                    try{
                        if (getLifecycleActivity() instanceof UpnpActivity){
                            ((UpnpActivity)getLifecycleActivity()).hideProgress();
                        }else{
                            if( getUpnpFragment() != null && getUpnpFragment() instanceof UpnpFragment){
                                ((UpnpFragment) getUpnpFragment()).hideProgress();
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                // A failed first load only hides progress; the adapter keeps whatever it held
                // before.
                @Override
                public void onError(Call call, Response response, Exception e) {
                    try{
                        if (getLifecycleActivity() instanceof UpnpActivity){
                            ((UpnpActivity)getLifecycleActivity()).hideProgress();
                        }else{
                            if( getUpnpFragment() != null && getUpnpFragment() instanceof UpnpFragment){
                                ((UpnpFragment) getUpnpFragment()).hideProgress();
                            }
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_upnp_device;
    }

    @Override
    public void initPresenter() {
        MusicManager.reset(getDevice());
    }

    @Override
    public void initView() {
        ((TextView)mView.findViewById(R.id.title_text)).setText(title);
        // With no host activity the click does nothing; otherwise the activity handles back
        // itself, or this fragment's own remove() runs.
        mView.findViewById(R.id.title_back).setOnClickListener(v->{
            if(getLifecycleActivity() == null){
                return;
            }
            if (getLifecycleActivity() instanceof UpnpActivity){
                getLifecycleActivity().onBackPressed();
            }else{
                remove();
            }
        });
        // The host's mode is read once here and copied into the final local mode, so the search
        // click uses the value from view creation even if the host changes it later.
        int tmpMode =0;
        if(requireActivity() instanceof UpnpActivity){
            tmpMode = ((UpnpActivity)requireActivity()).mode;
        }else if((getParentFragment() != null)){
            tmpMode = ((UpnpFragment)getParentFragment()).mode;
        }
        View view = mView.findViewById(R.id.edit_search);
        // initData's success handler sets this visibility again after each load, for types 4 and 7
        // making it visible.
        if(requireActivity() instanceof UpnpActivity && ((UpnpActivity)requireActivity()).isInSearch()){
            mView.findViewById(R.id.search_layout).setVisibility(View.GONE);
        }
        if(getParentFragment() != null && getParentFragment() instanceof  UpnpFragment && ((UpnpFragment)getParentFragment()).isInSearch()){
            mView.findViewById(R.id.search_layout).setVisibility(View.GONE);
        }

        int mode = tmpMode;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the vertical orientation the search opens as its own activity; otherwise a
                // UpnpSearchFragment is added over this one in fl_content, given the same values
                // as arguments.
                boolean isVertical = OrientationUtil.getOrientation();
                if (isVertical) {
                    Intent intent = new Intent(requireActivity(), UpnpSearchActivity.class);
                    intent.putExtra("directoryUrl", directoryUrl);
                    intent.putExtra("netType", netType);
                    intent.putExtra("driveId", driveId);
                    intent.putExtra("mId", mId);
                    intent.putExtra("mode", mode);
                    requireActivity().startActivity(intent);
                } else {
                    UpnpSearchFragment fragment = new UpnpSearchFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("directoryUrl", directoryUrl);
                    bundle.putInt("netType", netType);
                    bundle.putString("driveId", driveId);
                    bundle.putLong("mId", mId);
                    bundle.putInt("mode",mode);
                    fragment.setArguments(bundle);
                    fragment.setFm(fragmentManager);
                    switchFragment(fragment);
                }
            }
        });
        recyclerView = (SnapRecyclerView)mView.findViewById(R.id.rv_list);
        no_data = (LinearLayout)mView.findViewById(R.id.no_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL,false));
        // initView can run again on the same instance, so the old decoration is removed first to
        // keep spacing from adding up.
        if (spaceItemDecoration != null) {
            recyclerView.removeItemDecoration(spaceItemDecoration);
        }
        spaceItemDecoration = new SpaceItemDecoration(getContext(),0,5,0,0, R.color.transparent);
        recyclerView.addItemDecoration(spaceItemDecoration);
        mUpnpDeviceListAdapter = new UpnpFileItemAdapter();
        // A row click pops this level for the back row, opens a folder through the host's
        // intoItem, or plays a supported file with the current directory; unsupported files show
        // the not_support toast.
        mUpnpDeviceListAdapter.setOnItemClickListener((v, data, position)->{
            try {
                if (data.get(position).isBack()) {
                    if (getLifecycleActivity() instanceof UpnpActivity){
                        ((UpnpActivity)getLifecycleActivity()).onBackPressed();
                    }else{
                        remove();
                    }
                } else if (data.get(position).isIsDir()) {
                    if (getLifecycleActivity() instanceof UpnpActivity){
                        ((UpnpActivity)getLifecycleActivity()).intoItem(data.get(position));
                    }else{
                        if(getParentFragment() instanceof UpnpFragment){
                            ((UpnpFragment)getParentFragment()).intoItem(data.get(position));
                        }
                    }
                } else {
                    if (data.get(position).isSupported()){
                        UpnpDeviceBean.FileListBean fileListBean = data.get(position);
                        if (getLifecycleActivity() instanceof UpnpActivity){
                            ((UpnpActivity)getLifecycleActivity()).playAudio(directoryUrl,fileListBean);
                        }else{
                            if(getParentFragment() instanceof UpnpFragment){
                                ((UpnpFragment)getParentFragment()).playAudio(directoryUrl,fileListBean);
                            }
                        }
                    } else {
                        toast(com.zalnorel.mylibrary.R.string.not_support);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });
        // This listener is what drives paging: loadMore is only started from row attach events.
        recyclerView.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener);
        recyclerView.setAdapter(mUpnpDeviceListAdapter);
        // The row menu dialog is built with the file name; the chosen menu type goes with the file
        // and current directory to the host's addPlayAudio.
        mUpnpDeviceListAdapter.setOnMenuClickListener(new UpnpFileItemAdapter.OnMenuClickListener() {
            @Override
            public void onMenuClick(UpnpDeviceBean.FileListBean fileListBean) {
                WebDiskMenuDialog dialog = new WebDiskMenuDialog(getContext(), fileListBean.getName(), true);
                dialog.setOnDialogMenuListener(new WebDiskMenuDialog.OnDialogMenuListener() {
                    @Override
                    public void onDialogMenu(MenuInfo menuInfo) {
                        if (getLifecycleActivity() instanceof UpnpActivity){
                            ((UpnpActivity)getLifecycleActivity()).addPlayAudio(directoryUrl,fileListBean,menuInfo.getType());
                        }else{
                            if(getParentFragment() instanceof UpnpFragment){
                                ((UpnpFragment)getParentFragment()).addPlayAudio(directoryUrl,fileListBean,menuInfo.getType());
                            }
                        }
                    }
                }).show();
            }
        });
        // Before any data arrives, the menu needs app code above 135 and one of five drive types;
        // unlike initData there is no root check, and type 45 also needs the app code.
        boolean showMenu = false;
        if(getDevice().getAppCode() > 135){
            if(4 == netType || 7 == netType || 36 == netType ||38 == netType||45 == netType){
                showMenu = true;
            }
        }
        if(getLifecycleActivity() instanceof UpnpActivity){
            ((UpnpActivity)getLifecycleActivity()).showMenu(showMenu);
        }else if(getUpnpFragment() instanceof UpnpFragment){
            ((UpnpFragment)getUpnpFragment()).showMenu(showMenu);
        }

        mUpnpDeviceListAdapter.setShowMenu(showMenu);
    }

    /**
     * Adapter item count at the time of the last loadMore request; -1 means no request has been
     * made since initData.
     */
    private int startCount = -1;
    private RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // The tag is read as the row's index in the file list; adding one for the back row
            // turns it into an adapter position.
            int position = (int)view.getTag();
            // lists other than type 36 start with a back entry
            if (netType != 36){
                position += 1;
            }
            if (focusPosition < position) {
                if (view.getTag() != null){
                    // Loading starts when the second-to-last adapter row attaches: with 50 files
                    // plus the back row there are 51 items, so it fires at position 49, i.e. tag
                    // 48.
                    if (mUpnpDeviceListAdapter.getItemCount() - 1 - 1 == position){
                        loadMore(position);
                    }
                }
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {

        }
    };

    /**
     * position is the adapter position that triggered the load; it becomes focusPosition once the
     * page arrives.
     */
    private void loadMore(int position){
        try {
            // skip if the previous page request did not add any items
            if (startCount != -1) {
                // startCount is set before the request returns, so while a page is in flight, or
                // after one that added nothing, the count is unchanged and further triggers return
                // here.
                if (startCount == mUpnpDeviceListAdapter.getItemCount()) {
                    return;
                }
            }
            // The next offset is the current item count without the back row, which all types but
            // 36 hold.
            startCount = mUpnpDeviceListAdapter.getItemCount();
            // With 51 items (50 files plus back row) the next request starts at 50; for type 36
            // with 50 items it also starts at 50.
            String url = "/SelnoliaMusicControl/v2/getWebServerFileInfoList?netType="+ netType +"&isRoot=false&start="+(netType != 36 ? startCount - 1 : startCount)+"&count=50&driveId=&isNewVersion=1";
            url = Utils.toUrl(getDevice(),url);
            if (!TextUtils.isEmpty(directoryUrl)){
                String encode = null;
                try {
                    encode = URLEncoder.encode(directoryUrl,"utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                url = url+ "&pathUrl="  + encode +  "&isNewVersion=1&driveId="+driveId;
            }
            if (upnpItemBean == null || TextUtils.isEmpty(upnpItemBean.getNextLink())) {
                Log.i("zxs", "loadMore: 下一页为空");
                // Without a nextLink, only types 1, 4, 5, 36, 38 and 45 carry on, requesting by
                // the start offset (and page number for 38 and 45).
                if (netType != 4 && netType != 1 && netType != 5 && netType != 36 && netType != 38 && netType!=45) {
                    return;
                }
            } else {
                url = url +"&nextLink="+ UpnpFragment.encodeParam(upnpItemBean.getNextLink());
            }
            if (netType == 38 || netType == 45) {
                // The page number comes from the most recent response, e.g. after page 1 the
                // request asks for page 2.
                url = url + "&page=" + (upnpItemBean.getPage() + 1);
            }
            if (getLifecycleActivity() instanceof UpnpActivity){
                url = url+ "&mode=" +((UpnpActivity)getLifecycleActivity()).mode+"&sort="+mSort;
            }else{
                url = url+ "&mode=" +((UpnpFragment)getUpnpFragment()).mode+"&sort="+mSort;
            }
            url = url+ "&id="+mId;
            OkGo.<String>get(url).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (response.isSuccessful()){
                        // The stored response is replaced, so the next loadMore reads nextLink and
                        // page from this latest page.
                        upnpItemBean = new Gson().fromJson(s, UpnpDeviceBean.class);
                        List<UpnpDeviceBean.FileListBean> list = upnpItemBean.getFileList();
                        if (list != null) {
                            // New rows are appended after the existing ones; no back row is added
                            // for later pages.
                            mUpnpDeviceListAdapter.addAll(list);
                            // focusPosition moves only when rows arrived, so only rows further
                            // down can trigger the next page.
                            focusPosition = position;
                        }
                    }
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    public void showErrorTip(String error) {
        ToastUtil.showToast(mContext, error);
    }

    @Override
    public void onPause() {
        super.onPause();
        MusicManager.getInstance().detach(this);
    }

    /**
     * initData resets paging and requests the first page again.
     */
    public void setSort(int sort){
        mSort = sort;
        initData();
    }
    public void onMenuClick(){
        // The folder menu is built with the folder title; the chosen type goes to the host's
        // addAndPlay for the whole directoryUrl and driveId.
        WebDiskMenuDialog dialog = new WebDiskMenuDialog(getContext(), title, false);
        dialog.setOnDialogMenuListener(new WebDiskMenuDialog.OnDialogMenuListener() {
            @Override
            public void onDialogMenu(MenuInfo menuInfo) {
                if (getLifecycleActivity() instanceof UpnpActivity){
                    ((UpnpActivity)getLifecycleActivity()).addAndPlay(directoryUrl,"",-1,menuInfo.getType(),1,driveId);
                }else{
                    ((UpnpFragment)getUpnpFragment()).addAndPlay(directoryUrl,"",-1,menuInfo.getType(),1,driveId);
                }
            }
        });
        dialog.show();
    }

    private void switchFragment(Fragment selectFragment){
        // The fragment is added on top of the current one in fl_content rather than replacing it.
        fragmentManager.beginTransaction().add(R.id.fl_content,selectFragment).commit();
    }
    @Override
    public void remove(){
        // While the parent UpnpFragment is in search and its manager holds more than one fragment,
        // only this fragment is removed; if it is the last one, the parent removes itself. Outside
        // search, this fragment is removed and the parent's back() is called.
        if(getUpnpFragment() != null && getUpnpFragment() instanceof UpnpFragment &&((UpnpFragment)getUpnpFragment()).isInSearch()){
            if(fragmentManager.getFragments().size()>1){
                super.remove();
            }else {
                ((UpnpFragment)getUpnpFragment()).remove();
            }
        }else {
            super.remove();
            ((UpnpFragment)getUpnpFragment()).back();
        }

    }

}
