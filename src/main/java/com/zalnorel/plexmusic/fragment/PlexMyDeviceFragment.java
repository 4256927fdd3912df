/*
 * Settings page for one library and its account: shows the server name, user name and library
 * title, and lists every stored library of the current client identifier and account UUID, each
 * with a mapping dialog. Change account and choose server only post a PlexEvent with a fixed
 * string on EventBus for the host to handle. Sign out clears the stored Plex settings after
 * confirmation and restarts at PlexLoginActivity. The library and server resource travel in the
 * arguments bundle, so both fields are restored in onCreate when the system recreates the
 * fragment.
 */
package com.zalnorel.plexmusic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.plexapi.bean.PlexDeviceInfo;
import com.zalnorel.plexapi.bean.PlexDeviceInfoDao;
import com.zalnorel.plexapi.bean.PlexResource;
import com.zalnorel.plexapi.config.PlexConfig;
import com.zalnorel.plexapi.database.DatabaseManager;
import com.zalnorel.plexmusic.R;
import com.zalnorel.plexmusic.activity.PlexHomeActivity;
import com.zalnorel.plexmusic.activity.PlexLoginActivity;
import com.zalnorel.plexmusic.adapter.PlexDeviceListAdapter;
import com.zalnorel.plexmusic.base.PlexBaseFragment;
import com.zalnorel.plexmusic.bean.PlexEvent;
import com.zalnorel.plexmusic.databinding.FragmentPlexMyDeviceBinding;
import com.zalnorel.plexmusic.dialog.PlexConfirmDialog;
import com.zalnorel.plexmusic.dialog.PlexDeviceMappingDialog;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlexMyDeviceFragment extends PlexBaseFragment implements View.OnClickListener, View.OnTouchListener {
    /**
     * Bundle keys for the serialized library and resource; both values must be Serializable for
     * putSerializable.
     */
    private static final String KEY_DIRECTORY = "plex_device";
    private static final String KEY_RESOURCE = "plex_resource";

    private FragmentPlexMyDeviceBinding mBinding;
    private PlexDeviceListAdapter deviceAdapter;
    private PlexResource mPlexResource;
    private PlexDeviceInfo mPlexDevice;

    /**
     * Sets both the arguments and the fields; onCreate reads the arguments again, so the fields
     * are also filled after the system recreates the fragment without calling this method.
     */
    public static PlexMyDeviceFragment newInstance(PlexResource plexResource, PlexDeviceInfo plexDeviceInfo) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_DIRECTORY, plexDeviceInfo);
        args.putSerializable(KEY_RESOURCE, plexResource);
        PlexMyDeviceFragment fragment = new PlexMyDeviceFragment();
        fragment.setArguments(args);
        fragment.setPlexDevice(plexDeviceInfo);
        fragment.setPlexResource(plexResource);
        return fragment;
    }

    public void setPlexDevice(PlexDeviceInfo mPlexDevice) {
        this.mPlexDevice = mPlexDevice;
    }

    public void setPlexResource(PlexResource plexResource) {
        this.mPlexResource = plexResource;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPlexDevice = (PlexDeviceInfo) getArguments().getSerializable(KEY_DIRECTORY);
            mPlexResource = (PlexResource) getArguments().getSerializable(KEY_RESOURCE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept for the life of the fragment instance, so only the first
        // onCreateView inflates and wires listeners, and later calls return the same root.
        if (mBinding == null) {
            mBinding = FragmentPlexMyDeviceBinding.inflate(inflater, container, false);
            initView();
        }
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.signOut.setOnClickListener(this);
        mBinding.changeAccount.setOnClickListener(this);
        mBinding.choosePlexServer.setOnClickListener(this);
        //这里可以处理点击更改颜色，方法是处理触摸
        mBinding.signOut.setOnTouchListener(this);
        mBinding.changeAccount.setOnTouchListener(this);
        mBinding.sectionLayout.setVisibility(View.VISIBLE);
        // Requires a non-null mPlexDevice, which comes from newInstance or the restored arguments.
        mBinding.sectionName.setText(mPlexDevice.getTitle());
        initAccountInfo(mPlexResource);
        mBinding.plexSectionList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        deviceAdapter = new PlexDeviceListAdapter(getLifecycleActivity());
        mBinding.plexSectionList.setAdapter(deviceAdapter);
        // Without a server resource the list stays empty and the no-data layout shows, even if
        // libraries are stored.
        if (null != mPlexResource) {
            //如果plexResource，那么也就存在服务关联的设备列表
            String clientIdentifier = PlexConfig.getClientIdentifier(getLifecycleActivity());
            String plexAccountUUID = PlexConfig.getPlexAccountUUID(getLifecycleActivity());
            // Only rows with a uuid are listed, using the same client identifier and account scope
            // as the home page.
            List<PlexDeviceInfo> plexDeviceInfos = DatabaseManager.getSession().getPlexDeviceInfoDao().queryBuilder().where(PlexDeviceInfoDao.Properties.Uuid.isNotNull(),
                    PlexDeviceInfoDao.Properties.ClientIdentifier.eq(clientIdentifier),
                    PlexDeviceInfoDao.Properties.AccountUUID.eq(plexAccountUUID)).list();
            if (!plexDeviceInfos.isEmpty()) {
                mBinding.plexSectionList.setVisibility(View.VISIBLE);
                mBinding.noDataLayout.setVisibility(View.GONE);
                deviceAdapter.setList(plexDeviceInfos);
            } else {
                mBinding.plexSectionList.setVisibility(View.GONE);
                mBinding.noDataLayout.setVisibility(View.VISIBLE);
                // The adapter always gets a list, never null, so it can be bound in both states.
                deviceAdapter.setList(Collections.emptyList());
            }
        } else {
            mBinding.plexSectionList.setVisibility(View.GONE);
            mBinding.noDataLayout.setVisibility(View.VISIBLE);
            deviceAdapter.setList(Collections.emptyList());
        }
        deviceAdapter.setOnItemMappingClickListener(new PlexDeviceListAdapter.OnItemMappingClickListener() {
            @Override
            public void onDeviceMapping(PlexDeviceInfo data, int position) {
                PlexDeviceMappingDialog plexDeviceMappingDialog = new PlexDeviceMappingDialog(
                        PlexMyDeviceFragment.this.getLifecycleActivity(), data);
                // The row is redrawn when the dialog closes so a changed mapping appears at once.
                plexDeviceMappingDialog.setOnDismissListener(dialog -> {
                    PlexMyDeviceFragment.this.deviceAdapter.notifyItemChanged(position);
                });
                plexDeviceMappingDialog.show();
            }
        });
    }

    private void initAccountInfo(PlexResource plexResource) {
        if (null != plexResource) {
            String name = plexResource.getName();
            mBinding.choosePlexServer.setVisibility(View.VISIBLE);
            mBinding.serverName.setText(name);
        }
        mBinding.changeAccount.setVisibility(View.VISIBLE);
        String userName = PlexConfig.getUserName(getLifecycleActivity());
        mBinding.userName.setText(userName);
        // Requires the host activity to be a PlexHomeActivity; the arrow only shows when more than
        // one server resource is available to choose from.
        List<PlexResource> plexResourceList = ((PlexHomeActivity) getLifecycleActivity()).getPlexResourceList();
        mBinding.arrow.setVisibility(plexResourceList.size() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.changeAccount) {
            EventBus.getDefault().post(new PlexEvent("changeAccount"));
        } else if (id == R.id.signOut) {
            PlexConfirmDialog plexConfirmDialog = new PlexConfirmDialog(getLifecycleActivity(),
                    getString(R.string.msg_sign_out), v -> {
                // Clears the account, tokens, client identifier and server addresses, resets the
                // category to "track" and HTTPS to off, then opens the login screen and finishes
                // this activity so back does not return to it.
                PlexConfig.setPlexAccountUUID(getLifecycleActivity(), "");
                PlexConfig.setUserName(getLifecycleActivity(), "");
                PlexConfig.setPlexServerName(getLifecycleActivity(), "");
                PlexConfig.setUserToken(getLifecycleActivity(), "");
                PlexConfig.setPlexAuthToken(getLifecycleActivity(), "");
                PlexConfig.setClientIdentifier(getLifecycleActivity(), "");
                PlexConfig.setRemoteServerAddress(getLifecycleActivity(), "");
                PlexConfig.setLocalServerAddress(getLifecycleActivity(), "");
                PlexConfig.setCategoryType(getLifecycleActivity(), "track");
                PlexConfig.setHttpsRequired(getLifecycleActivity(), false);
                Intent main = new Intent(getLifecycleActivity(), PlexLoginActivity.class);
                startActivity(main);
                getLifecycleActivity().finish();
            });
            plexConfirmDialog.show();
        } else if (id == R.id.choosePlexServer) {
            EventBus.getDefault().post(new PlexEvent("choosePlexServer"));
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Press feedback: the pressed label dims to alpha 0.6 on down and returns to full alpha on
        // up or cancel.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            //按下去就更改颜色，改变字体的透明度
            if (view.getId() == R.id.signOut) {
                mBinding.signOut.setAlpha(0.6f);
            } else if (view.getId() == R.id.changeAccount) {
                mBinding.changeAccount.setAlpha(0.6f);
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP
                || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if (view.getId() == R.id.signOut) {
                mBinding.signOut.setAlpha(1f);
            } else if (view.getId() == R.id.changeAccount) {
                mBinding.changeAccount.setAlpha(1f);
            }
        }
        // Returning false leaves the event unconsumed, so the click listeners set in initView
        // still receive the tap.
        return false;
    }
}
