/*
 * Home screen listing the current account's libraries, one pager page each. It fetches the
 * server's sections and syncs them into local PlexDeviceInfo rows scoped by client identifier and
 * account UUID. Rows whose uuid is no longer on the server are deleted, and "artist" sections are
 * inserted or updated. It then reloads the rows and builds one PlexCategoryMusicFragment per row.
 * selectPosition links the pager, the library chooser dialog, the sort button and setSortVisiable,
 * and back presses are offered to the fragments first.
 */
package com.zalnorel.plexmusic.activity;

import android.os.Bundle;
import android.view.View;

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
import com.zalnorel.plexmusic.base.PlexBaseActivity;
import com.zalnorel.plexmusic.base.PlexBaseFragment;
import com.zalnorel.plexmusic.bean.PlexEvent;
import com.zalnorel.plexmusic.databinding.ActivityPlexHomeBinding;
import com.zalnorel.plexmusic.dialog.PlexChooseSectionDialog;
import com.zalnorel.plexmusic.fragment.PlexCategoryMusicFragment;
import com.zalnorel.plexmusic.utils.PlexMediaTool;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlexHomeActivity extends PlexBaseActivity implements View.OnClickListener {
    private ActivityPlexHomeBinding mBinding;
    private ViewPager2 mViewPager;
    /**
     * Handed out by reference through the getters below.
     */
    private List<PlexResource> plexResourceList = new ArrayList<>();
    private List<UsersDTO> usersDTOList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentViewPagerAdapter homePagerAdapter;
    /**
     * Index into both deviceInfoList and the pager; the dialog callback keeps them in step, and it
     * is clamped after each reload.
     */
    private int selectPosition = 0;
    /**
     * Library rows for the current client and account in database query order; page i shows row i.
     */
    private List<PlexDeviceInfo> deviceInfoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The database must be initialised before initView starts the load whose result handler
        // opens a DAO session.
        DatabaseManager.init(this);
        initView();
    }

    @Override
    public void initView() {
        mBinding = ActivityPlexHomeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mProgressBar = mBinding.progressBar;
        mViewPager = mBinding.viewPager;

        mViewPager.setUserInputEnabled(false);
        mViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        mBinding.titleBack.setOnClickListener(this);
        mBinding.sort.setOnClickListener(this);
        mBinding.titleLibrary.setOnClickListener(this);

        // The shared API instance is reset before the sections request is made.
        PlexServerApi.getInstance(this).resetPlexServerApi();
        loadPlexServerSections();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_back) {
            onBackPressed();
        } else if (id == R.id.sort) {
            // Sort applies to the selected library by posting an event with its key; it does
            // nothing before any library has loaded.
            if (!deviceInfoList.isEmpty()) {
                PlexDeviceInfo deviceInfo = deviceInfoList.get(selectPosition);
                EventBus.getDefault().post(new PlexEvent("sortPlexMediaData", deviceInfo.getKey()));
            }
        } else if (id == R.id.title_library) {
            // A new dialog is built on each tap with the current list and position. Picking an
            // entry moves the position, the pager (without animation) and the library label
            // together.
            PlexChooseSectionDialog sectionDialog = new PlexChooseSectionDialog(this, mBinding.titleLibrary, deviceInfoList);
            sectionDialog.setSelectPosition(selectPosition);
            sectionDialog.setOnItemSectionSelectedListener(new PlexChooseSectionDialog.OnItemSectionSelectedListener() {
                @Override
                public void onSectionSelected(PlexDeviceInfo plexDeviceInfo, int position) {
                    selectPosition = position;
                    sectionDialog.setSelectPosition(selectPosition);
                    mViewPager.setCurrentItem(selectPosition, false);
                    mBinding.tvLibrary.setText(plexDeviceInfo.getTitle());
                }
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
     * Only the currently selected library can toggle the shared sort button; calls with any other
     * key are ignored.
     */
    public void setSortVisiable(String key, boolean visiable) {
        if (!deviceInfoList.isEmpty()) {
            PlexDeviceInfo deviceInfo = deviceInfoList.get(selectPosition);
            if (deviceInfo.getKey().equals(key)) {
                mBinding.sort.setVisibility(visiable ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void setPlexSectionListData(PlexSectionInfo plexSectionInfo) {
        try {
            mBinding.networkError.setVisibility(View.GONE);
            List<DirectoryDTO> directoryList = plexSectionInfo.getMediaContainer().getDirectory();
            PlexDeviceInfoDao plexDeviceInfoDao = DatabaseManager.getSession().getPlexDeviceInfoDao();

            // An empty section list is handled as an empty list, so the pruning below removes only
            // this client's and account's rows and the pager is rebuilt without pages.
            if (directoryList == null || directoryList.isEmpty()) {
                directoryList = new ArrayList<>();
            } else {
                mBinding.titleLibrary.setVisibility(View.VISIBLE);
            }

            String clientIdentifier = PlexConfig.getClientIdentifier(this);
            String plexAccountUUID = PlexConfig.getPlexAccountUUID(this);

            // 将数据库中服务器分区不存在表中的数据删除
            List<PlexDeviceInfo> list = plexDeviceInfoDao.queryBuilder().where(PlexDeviceInfoDao.Properties.ClientIdentifier.eq(clientIdentifier), PlexDeviceInfoDao.Properties.AccountUUID.eq(plexAccountUUID)).list();
            // Pruning compares each stored row against every server directory, of any type.
            for (PlexDeviceInfo plexDeviceInfo : list) {
                boolean exists = PlexMediaTool.findInServerSection(plexDeviceInfo.getUuid(), directoryList);
                if (!exists) {
                    plexDeviceInfoDao.delete(plexDeviceInfo);
                }
            }

            for (DirectoryDTO directoryDTO : directoryList) {
                String uuid = directoryDTO.getUuid();
                String key = directoryDTO.getKey();
                String title = directoryDTO.getTitle();
                String type = directoryDTO.getType();
                // The location list is stored in the row as JSON text.
                String locations = new Gson().toJson(directoryDTO.getLocation());

                // Only artist sections become rows. A row already matching by uuid, client and
                // account is updated in place; otherwise a new row is inserted.
                if (type.equals("artist")) {
                    PlexDeviceInfo exist = plexDeviceInfoDao.queryBuilder().where(PlexDeviceInfoDao.Properties.Uuid.eq(uuid), PlexDeviceInfoDao.Properties.ClientIdentifier.eq(clientIdentifier), PlexDeviceInfoDao.Properties.AccountUUID.eq(plexAccountUUID)).unique();
                    if (exist == null) {
                        PlexDeviceInfo deviceInfo = new PlexDeviceInfo();
                        deviceInfo.setKey(key);
                        deviceInfo.setLocations(locations);
                        deviceInfo.setTitle(title);
                        deviceInfo.setType(type);
                        deviceInfo.setClientIdentifier(clientIdentifier);
                        deviceInfo.setUuid(uuid);
                        deviceInfo.setAccountUUID(plexAccountUUID);
                        plexDeviceInfoDao.insert(deviceInfo);
                    } else {
                        exist.setTitle(title);
                        exist.setClientIdentifier(clientIdentifier);
                        exist.setLocations(locations);
                        exist.setKey(key);
                        plexDeviceInfoDao.update(exist);
                    }
                }
            }

            // Re-queried so the list reflects both the deletions and the inserts above; an empty
            // result shows the add-device tip.
            deviceInfoList = DatabaseManager.getSession().getPlexDeviceInfoDao().queryBuilder().where(PlexDeviceInfoDao.Properties.ClientIdentifier.eq(clientIdentifier), PlexDeviceInfoDao.Properties.AccountUUID.eq(plexAccountUUID)).list();
            if (deviceInfoList.isEmpty()) {
                mBinding.networkError.setText(R.string.plex_add_device_tips);
                mBinding.networkError.setVisibility(View.VISIBLE);
            }

            // Rebuilt so that fragment indexes match deviceInfoList; onBackPressed walks this same
            // list.
            fragmentList = new ArrayList<>();
            for (int position = 0; position < deviceInfoList.size(); position++) {
                PlexDeviceInfo deviceInfo = deviceInfoList.get(position);
                fragmentList.add(PlexCategoryMusicFragment.newInstance(deviceInfo));
            }

            homePagerAdapter = new FragmentViewPagerAdapter(this, fragmentList);
            mViewPager.setOffscreenPageLimit(1);
            mViewPager.setSaveEnabled(false);
            mViewPager.setAdapter(homePagerAdapter);
            // selectPosition survives reloads while that position still exists. If the new list is
            // empty, the get below throws, the catch ends the method, and the add-device tip set
            // above stays visible.
            selectPosition = Math.max(0, Math.min(selectPosition, deviceInfoList.size() - 1));
            // For example, a selectPosition of 3 with two rows gives max(0, min(3, 1)) = 1, and
            // the pager then jumps to page 1 without animation.
            mViewPager.setCurrentItem(selectPosition, false);

            mBinding.tvLibrary.setText(deviceInfoList.get(selectPosition).getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Fragments get the back press in page order, and the first one returning true consumes
        // it. Before any load the list is empty, so the press goes straight to the activity.
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof PlexBaseFragment) {
                boolean isIntercept = ((PlexBaseFragment) fragment).onBackPressed();
                if (isIntercept) return;
            }
        }

        super.onBackPressed();
    }

    public void loadPlexServerSections() {
        // onStart shows the progress bar, onNext syncs and rebuilds the pages, and onCompleted
        // hides the progress bar again.
        PlexServerApi.getInstance(this).getPlexServerSections(new PlexApiCallback<PlexSectionInfo>() {
            @Override
            public void onNext(PlexSectionInfo plexSectionInfo) {
                // A null response shows the add-device tip instead of syncing anything.
                if (plexSectionInfo != null) {
                    setPlexSectionListData(plexSectionInfo);
                } else {
                    mBinding.networkError.setText(R.string.plex_add_device_tips);
                    mBinding.networkError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On error the error view is shown with whatever text it currently holds, and both
                // the library chooser and the progress bar are hidden.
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
