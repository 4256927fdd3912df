/*
 * Shows the current account's Plex music libraries as pages of a ViewPager2, one
 * PlexCategoryMusicFragment per library, with a dialog to pick the library and a shared sort
 * button. On view creation it prepares the database, resets the server API and requests the
 * server's sections. A non-null result goes to setPlexSectionListData, which brings the stored
 * PlexDeviceInfo rows for the current client identifier and account UUID in line with the server's
 * directory list. It then rebuilds the pages from those rows. selectPosition indexes both
 * deviceInfoList and the pager, so the dialog, the sort click and setSortVisiable all act on the
 * same library.
 */
package com.zalnorel.plexmusic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.plexapi.PlexServerApi;
import com.zalnorel.plexapi.bean.PlexDeviceInfo;
import com.zalnorel.plexapi.bean.PlexDeviceInfoDao;
import com.zalnorel.plexapi.bean.PlexResource;
import com.zalnorel.plexapi.bean.PlexSectionInfo;
import com.zalnorel.plexapi.bean.dto.DirectoryDTO;
import com.zalnorel.plexapi.bean.dto.UsersDTO;
import com.zalnorel.plexapi.callback.PlexApiCallback;
import com.zalnorel.plexapi.config.PlexConfig;
import com.zalnorel.plexapi.database.DatabaseManager;
import com.zalnorel.plexmusic.R;
import com.zalnorel.plexmusic.adapter.FragmentViewPagerAdapter;
import com.zalnorel.plexmusic.base.PlexBaseFragment;
import com.zalnorel.plexmusic.databinding.FragmentPlexHomeBinding;
import com.zalnorel.plexmusic.dialog.PlexChooseSectionDialog;
import com.zalnorel.plexmusic.utils.PlexMediaTool;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PlexHomeFragment extends PlexBaseFragment implements View.OnClickListener {
    private List<PlexResource> plexResourceList = new ArrayList<>();
    private List<UsersDTO> usersDTOList = new ArrayList<>();
    private FragmentViewPagerAdapter homePagerAdapter;
    private ViewPager2 mViewPager;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Index into deviceInfoList and into the pager pages at the same time; it is clamped after
     * every reload so it stays a valid index, or 0 when there are no libraries.
     */
    private int selectPosition = 0;
    /**
     * Listeners are only ever added, never removed, so a listener registered twice is notified
     * twice per sort click; null entries are skipped in onClick.
     */
    private List<PlexHomeFragment.OnPlexHomeSortListener> onPlexHomeSortListenerList = new ArrayList<>();

    /**
     * Receives the key of the library selected when the sort button is clicked, so each page can
     * check whether the sort is meant for it.
     */
    public interface OnPlexHomeSortListener {
        void onCategorySort(String categoryType);
    }

    public void setOnPlexHomeSortListener(PlexHomeFragment.OnPlexHomeSortListener onPlexHomeSortListener) {
        this.onPlexHomeSortListenerList.add(onPlexHomeSortListener);
    }

    private FragmentPlexHomeBinding mBinding;
    private List<PlexDeviceInfo> deviceInfoList = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is not attached here (attachToRoot false) because the fragment framework adds
        // the returned view to the container itself.
        mBinding = FragmentPlexHomeBinding.inflate(inflater, container, false);
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        mProgressBar = mBinding.progressBar;
        mViewPager = mBinding.viewPager;
        // Swiping is off, so pages change only through setCurrentItem, either from the library
        // dialog or after a reload; this keeps the page and selectPosition aligned.
        mViewPager.setUserInputEnabled(false);
        mViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        mBinding.titleBack.setVisibility(View.GONE);
        mBinding.sort.setOnClickListener(this);
        mBinding.titleLibrary.setOnClickListener(this);
        // Initialized before the section request, whose result handling reads
        // DatabaseManager.getSession() for the device DAO.
        DatabaseManager.init(requireContext());
        PlexServerApi.getInstance(requireContext()).resetPlexServerApi();
        loadPlexServerSections();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.title_back) {

        } else if (i == R.id.sort) {
            // Without this guard, get(selectPosition) would throw when no library is stored yet.
            if (!deviceInfoList.isEmpty()) {
                PlexDeviceInfo plexDeviceInfo = deviceInfoList.get(selectPosition);
                for (PlexHomeFragment.OnPlexHomeSortListener onPlexHomeSortListener : onPlexHomeSortListenerList) {
                    if (null != onPlexHomeSortListener) {
                        onPlexHomeSortListener.onCategorySort(plexDeviceInfo.getKey());
                    }
                }
            }
        } else if (i == R.id.title_library) {
            // The dialog gets the same deviceInfoList, so a picked position maps one to one onto a
            // pager page.
            PlexChooseSectionDialog plexChooseSectionDialog = new PlexChooseSectionDialog(requireContext(), mBinding.titleLibrary, deviceInfoList);
            plexChooseSectionDialog.setSelectPosition(selectPosition);
            plexChooseSectionDialog.setOnItemSectionSelectedListener((plexDeviceInfo, position) -> {
                // Selection, dialog highlight, pager page and library label are updated together
                // so they stay consistent for later sort clicks.
                selectPosition = position;
                plexChooseSectionDialog.setSelectPosition(position);
                mViewPager.setCurrentItem(position,false);
                mBinding.tvLibrary.setText(plexDeviceInfo.getTitle());
            });
        }
    }

    public List<PlexResource> getPlexResourceList() {
        return plexResourceList;
    }

    public List<UsersDTO> getUsersDTOList() {
        return usersDTOList;
    }

    /**
     * Only the currently selected library may change the shared sort button: a call whose pageType
     * differs from that library's key is ignored, so background pages cannot hide or show it.
     */
    public void setSortVisiable(String pageType, boolean visiable) {
        if (!deviceInfoList.isEmpty()) {
            PlexDeviceInfo plexDeviceInfo = deviceInfoList.get(selectPosition);
            if (plexDeviceInfo.getKey().equals(pageType)) {
                mBinding.sort.setVisibility(visiable ? View.VISIBLE : View.GONE);
            }
        }
   }

    /**
     * Runs in three steps: delete stored libraries the server no longer lists, insert or update
     * the artist libraries it does list, then re-read the rows and rebuild the pages from them.
     */
    private void setPlexSectionListData(PlexSectionInfo plexSectionInfo) {
        try {
            mBinding.networkError.setVisibility(View.GONE);
            List<DirectoryDTO> directory = plexSectionInfo.getMediaContainer().getDirectory();
            PlexDeviceInfoDao plexDeviceInfoDao = DatabaseManager.getSession().getPlexDeviceInfoDao();
            // Replacing a null list with an empty one keeps both loops below valid, and the title
            // selector is only made visible when there is at least one directory.
            if (null == directory || directory.isEmpty()) {
                //无数据了，那么就直接将库删除
                directory = new ArrayList<>();
            } else {
                mBinding.titleLibrary.setVisibility(View.VISIBLE);
            }
            String clientIdentifier = PlexConfig.getClientIdentifier(requireContext());
            String plexAccountUUID = PlexConfig.getPlexAccountUUID(requireContext());
            // Every query here is scoped to the current client identifier and account UUID, so
            // libraries stored for another server or account are neither deleted nor shown.
            List<PlexDeviceInfo> list = plexDeviceInfoDao.queryBuilder().where(PlexDeviceInfoDao.Properties.ClientIdentifier.eq(clientIdentifier),
                    PlexDeviceInfoDao.Properties.AccountUUID.eq(plexAccountUUID)).list();
            for (PlexDeviceInfo plexDeviceInfo : list) {
                //如果在接口最新数据中找不到当前存储的库数据，那么就移除库
                if (!PlexMediaTool.findInServerSection(plexDeviceInfo.getUuid(), directory)) {
                    plexDeviceInfoDao.delete(plexDeviceInfo);
                }
            }
            for (DirectoryDTO directoryDTO : directory) {
                String uuid = directoryDTO.getUuid();
                String key = directoryDTO.getKey();
                String title = directoryDTO.getTitle();
                String type = directoryDTO.getType();
                String locationGson = new Gson().toJson(directoryDTO.getLocation());
                // Only "artist" directories become library rows; for example, a response with one
                // artist and one photo directory yields a single page.
                if (type.equals("artist")) {
                    // unique() expects at most one row per uuid, client identifier and account
                    // UUID; the insert branch below only runs when none exists, which keeps that
                    // rule.
                    PlexDeviceInfo deviceInfo = plexDeviceInfoDao.queryBuilder().where(PlexDeviceInfoDao.Properties.Uuid.eq(uuid),
                            PlexDeviceInfoDao.Properties.ClientIdentifier.eq(clientIdentifier),
                            PlexDeviceInfoDao.Properties.AccountUUID.eq(plexAccountUUID)).unique();
                    if (null == deviceInfo) {
                        deviceInfo = new PlexDeviceInfo();
                        deviceInfo.setKey(key);
                        deviceInfo.setLocations(locationGson);
                        deviceInfo.setTitle(title);
                        deviceInfo.setType(type);
                        deviceInfo.setClientIdentifier(clientIdentifier);
                        deviceInfo.setUuid(uuid);
                        deviceInfo.setAccountUUID(plexAccountUUID);
                        plexDeviceInfoDao.insert(deviceInfo);
                    } else {
                        // Title, key, locations and client identifier are refreshed from the
                        // server; type, uuid and account UUID already matched the query and are
                        // left as stored.
                        deviceInfo.setTitle(title);
                        deviceInfo.setClientIdentifier(clientIdentifier);
                        deviceInfo.setLocations(locationGson);
                        deviceInfo.setKey(key);
                        plexDeviceInfoDao.update(deviceInfo);
                    }
                }
            }

            // Re-read after the writes so the list reflects both the deletions and the inserts of
            // this pass.
            deviceInfoList = com.zalnorel.plexapi.database.DatabaseManager.getSession().getPlexDeviceInfoDao().queryBuilder().where(PlexDeviceInfoDao.Properties.ClientIdentifier.eq(clientIdentifier),
                    PlexDeviceInfoDao.Properties.AccountUUID.eq(plexAccountUUID)).list();
            if (deviceInfoList.isEmpty()) {
                mBinding.networkError.setText(R.string.plex_add_device_tips);
                mBinding.networkError.setVisibility(View.VISIBLE);
            }
            // A new list and adapter are built on every reload, so previous pages are replaced
            // rather than appended to.
            this.fragmentList = new ArrayList<>();
            for (int i = 0; i < deviceInfoList.size(); i++) {
                PlexDeviceInfo plexDeviceInfo = deviceInfoList.get(i);
                PlexCategoryMusicFragment plexCategoryMusicFragment = PlexCategoryMusicFragment.newInstance(PlexHomeFragment.this, plexDeviceInfo);
                // The lambda parameter shadows the field: it is the value reported by the child
                // fragment, and value 3 hides the sort button while any other value shows it; the
                // field selectPosition is not changed here.
                plexCategoryMusicFragment.setOnCategoryMusicListener(selectPosition -> {
                    if (selectPosition == 3) {
                        mBinding.sort.setVisibility(View.GONE);
                    } else {
                        mBinding.sort.setVisibility(View.VISIBLE);
                    }
                });
                plexCategoryMusicFragment.setMFragmentManager(fragmentManager);
                fragmentList.add(plexCategoryMusicFragment);
            }
            homePagerAdapter = new FragmentViewPagerAdapter(requireActivity(), fragmentList);
            // Keeping all library pages offscreen avoids recreating them when switching;
            // ViewPager2 rejects 0, so an empty list falls back to the default limit.
            mViewPager.setOffscreenPageLimit(fragmentList.isEmpty() ? ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT : fragmentList.size());
            mViewPager.setAdapter(homePagerAdapter);
            // selectPosition survives reloads, so a reload reopens the previously chosen library
            // while that position still exists.
            selectPosition = Math.max(0, Math.min(selectPosition, deviceInfoList.size() - 1));
            mViewPager.setCurrentItem(selectPosition,false);
            if (!deviceInfoList.isEmpty()) {
                mBinding.tvLibrary.setText(deviceInfoList.get(selectPosition).getTitle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public so the section list can be requested again; each successful response rebuilds the
     * pages while keeping the clamped selection.
     */
    public void loadPlexServerSections() {
        PlexServerApi.getInstance(requireContext()).getPlexServerSections(new PlexApiCallback<PlexSectionInfo>() {
            @Override
            public void onNext(PlexSectionInfo plexSectionInfo) {
                if (plexSectionInfo != null) {
                    setPlexSectionListData(plexSectionInfo);
                } else {
                    // A null result is treated as "no libraries" and shows the add-device tip
                    // rather than a network error.
                    mBinding.networkError.setText(R.string.plex_add_device_tips);
                    mBinding.networkError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable tx) {
                super.onError(tx);
                // On failure the error text stays as laid out or last set, the library selector is
                // hidden, and the progress bar is cleared because completion may not follow an
                // error.
                mBinding.networkError.setVisibility(View.VISIBLE);
                mBinding.titleLibrary.setVisibility(View.GONE);
                mBinding.progressBar.setVisibility(View.GONE);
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
        });
    }
}
