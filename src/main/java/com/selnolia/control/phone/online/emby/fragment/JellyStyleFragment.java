package com.selnolia.control.phone.online.emby.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.neteasecloud.fragment.home.BaseFragment;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.databinding.ActivityJellyStyleBinding;
import com.selnolia.control.phone.online.emby.adapter.EmbyAlbumAdapter;
import com.selnolia.control.phone.online.emby.api.EmbyApi;
import com.selnolia.control.phone.online.emby.bean.EmbyMusicBean;
import com.selnolia.control.phone.online.emby.bean.EmbySortBean;
import com.selnolia.control.phone.online.emby.popup.EmbyLibraryWindow;
import com.selnolia.control.phone.online.emby.popup.OnWindowClickListener;
import com.selnolia.view.NoScrollGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Jellyfin genre's albums as a page of the tablet screens (JellyStyleActivity's screen): a paged
 * grid with a sort menu built from emby_music_sort_key. EmbyGenreAdapter makes it with
 * newInstance(id, name, type, imagePosition).
 */
public class JellyStyleFragment extends BaseFragment implements View.OnClickListener, OnWindowClickListener<String> {

    private ActivityJellyStyleBinding albumBinding;
    private EmbyAlbumAdapter albumAdapter;
    private String albumId = "", title = "";
    private int startIndex = 0;
    private int limit = 50;
    private int sortPosition = 0;
    private String sortBy = "SortName";
    private String sortOrder = "Ascending";
    private boolean isAll = false;
    private boolean isRequest = false;
    private Call<EmbyMusicBean> musicCall;

    private EmbyLibraryWindow sortWindow;
    private List<EmbySortBean> sortData;

    public static JellyStyleFragment newInstance(String albumId, String title, String type, int imagePosition) {
        Bundle bundle = new Bundle();
        bundle.putString("albumId", albumId);
        bundle.putString("title", title);
        bundle.putString("type", type);
        bundle.putInt("imagePosition", imagePosition);
        JellyStyleFragment fragment = new JellyStyleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        albumBinding = ActivityJellyStyleBinding.inflate(inflater, container, false);
        if (getArguments() != null) {
            albumId = getArguments().getString("albumId");
            title = getArguments().getString("title");
        }
        initView();
        getSortData();
        return albumBinding.getRoot();
    }

    private void getSortData() {
        sortData = new ArrayList<>();
        try {
            String[] array = getResources().getStringArray(R.array.emby_music_sort_key);
            for (String s : array) {
                String[] keyValue = s.split("\\|");
                EmbySortBean sortBean = new EmbySortBean();
                sortBean.setName(keyValue[0]);
                sortBean.setSortName(keyValue[1]);
                sortBean.setSortOrder(keyValue[2]);
                sortData.add(sortBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        albumBinding.back.setOnClickListener(this);
        albumBinding.ivSort.setOnClickListener(this);
        albumBinding.headerTitle.setText(title);
        albumAdapter = new EmbyAlbumAdapter(requireContext());
        albumAdapter.setPadClickListener(fragment -> {
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).setFragmentManager(getMFragmentManager());
            }
            switchFragment(fragment);
        });
        albumBinding.recyclerMusic.setLayoutManager(new NoScrollGridLayoutManager(requireContext(), 5, LinearLayoutManager.VERTICAL, false));
        albumBinding.recyclerMusic.setAdapter(albumAdapter);
        getMusicData();
        albumBinding.recyclerMusic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isAll) {
                    GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                    if (!isRequest && manager.findLastVisibleItemPosition() >= manager.getItemCount() - 2 * manager.getSpanCount()) {
                        startIndex += limit;
                        getMusicData();
                    }
                }
            }
        });
    }

    private void getMusicData() {
        isRequest = true;
        albumBinding.pbLoad.setVisibility(View.VISIBLE);
        musicCall = EmbyApi.getInstance(requireContext()).getEmbyQueryMusic(albumId, "GenreAlbum", true, startIndex, limit, sortBy, sortOrder,
                "", "", "", "");
        musicCall.enqueue(new Callback<EmbyMusicBean>() {
            @Override
            public void onResponse(Call<EmbyMusicBean> call, Response<EmbyMusicBean> response) {
                if (call != musicCall) {
                    return;
                }
                pullData(response.body());
                isRequest = false;
            }

            @Override
            public void onFailure(Call<EmbyMusicBean> call, Throwable t) {
                if (call != musicCall) {
                    return;
                }
                if (startIndex >= limit) {
                    startIndex -= limit;
                }
                if (albumBinding != null) {
                    albumBinding.pbLoad.setVisibility(View.GONE);
                }
                isRequest = false;
            }
        });
    }

    private void pullData(EmbyMusicBean embyMusicBean) {
        if (albumBinding == null) {
            return;
        }
        albumBinding.pbLoad.setVisibility(View.GONE);
        if (embyMusicBean != null && embyMusicBean.getData() != null && embyMusicBean.getData().getItems().size() != 0) {
            albumAdapter.addAll(embyMusicBean.getData().getItems());
            if (albumAdapter.getItemCount() == embyMusicBean.getData().getTotalRecordCount() || embyMusicBean.getData().getItems().size() < limit) {
                isAll = true;
            }
        }
        albumBinding.emptyLayout.setVisibility(albumAdapter.getItemCount() != 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            remove();
        } else if (view.getId() == R.id.iv_sort) {
            if (sortWindow == null) {
                List<String> sortString = new ArrayList<>();
                for (EmbySortBean sortBean : sortData) {
                    sortString.add(sortBean.getName());
                }
                sortWindow = new EmbyLibraryWindow(requireContext(), sortString, sortPosition);
                sortWindow.setArrowMarginEnd(getXOffset(view));
                sortWindow.setOnWindowClickListener(this);
            }
            sortWindow.setSelectPosition(sortPosition);
            sortWindow.show();
        }
    }

    private int getXOffset(View view) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((WindowManager) requireContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(outMetrics);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return outMetrics.widthPixels - location[0] - view.getWidth() / 2;
    }

    @Override
    public void onClick(String s, int position) {
        if (sortWindow != null && sortWindow.isShowing()) {
            sortPosition = position;
            EmbySortBean sortBean = sortData.get(position);
            sortBy = sortBean.getSortName();
            sortOrder = sortBean.getSortOrder();
            startIndex = 0;
            isAll = false;
            albumAdapter.setList(new ArrayList<>());
            albumBinding.emptyLayout.setVisibility(View.GONE);
            sortWindow.dismiss();
            getMusicData();
        }
    }
}
