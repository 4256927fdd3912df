/*
 * Shows the signed-in user's name and email, a list of collection entries, and a logout action.
 * The entry titles come from a string array, and each row's position is passed on as its type when
 * it is opened. Whether a row opens a new activity or pushes a fragment into PrestoMainFragment
 * depends on OrientationUtil.getOrientation(), and logout uses the same test. Logout asks for
 * confirmation and calls the device API; only a body status of 200 clears the stored login and
 * leaves the screen.
 */
package com.selnolia.prestomusic.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.prestoapi.api.PrestoDataApi;
import com.selnolia.prestoapi.api.PrestoDeviceApi;
import com.selnolia.prestoapi.bean.PrestoUserInfo;
import com.selnolia.prestoapi.config.PrestoUserManager;
import com.selnolia.prestoapi.devicebean.PrestoDeviceToken;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.activity.PrestoListActivity;
import com.selnolia.prestomusic.adapter.PrestoTabAdapter;
import com.selnolia.prestomusic.base.PrestoBaseFragment;
import com.selnolia.prestomusic.databinding.FragmentPrestoMyBinding;
import com.selnolia.prestomusic.dialog.OnDialogClickListener;
import com.selnolia.prestomusic.dialog.PrestoQuestionDialog;
import com.selnolia.prestomusic.pad.PrestoListFragment;
import com.selnolia.prestomusic.pad.PrestoLoginFragment;
import com.selnolia.prestomusic.pad.PrestoMainFragment;

import java.util.Arrays;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrestoMyFragment extends PrestoBaseFragment implements View.OnClickListener {

    /**
     * Assigned in onCreateView; the click handlers and network callbacks read it.
     */
    private FragmentPrestoMyBinding binding;
    private PrestoTabAdapter tabAdapter;

    public static PrestoMyFragment newInstance() {
        return new PrestoMyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPrestoMyBinding.inflate(getLayoutInflater());
        initView();
        return binding.getRoot();
    }
    
    private void initView(){
        binding.tvLogout.setOnClickListener(this);
        // The array order sets the type numbers, because a row's position becomes the type passed
        // when it is opened.
        List<String> tabList = Arrays.asList(getResources().getStringArray(R.array.presto_collection_tabs));
        tabAdapter = new PrestoTabAdapter();
        tabAdapter.setList(tabList);
        // The adapter gets its item layout and mode before it is attached to the list.
        tabAdapter.setIsTab(false);
        tabAdapter.setLayoutId(R.layout.item_presto_collection);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, List<String> data, int position) {
                // A true result starts PrestoListActivity with the position as "type" and the
                // entry text as "title". Otherwise a PrestoListFragment is added with the same two
                // values plus -1 and an empty string.
                if (OrientationUtil.getOrientation()) {
                    startActivity(new Intent(requireContext(), PrestoListActivity.class)
                            .putExtra("type", position).putExtra("title", data.get(position)));
                } else {
                    try {
                        PrestoMainFragment.getInstance().addFragment(PrestoListFragment.newInstance(data.get(position), position, -1,""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // User details load once, when the view is created.
        getUserInfo();
    }

    /**
     * Only a body with a payload updates the two text views; otherwise, and on failure, they keep
     * whatever text they had.
     */
    public void getUserInfo(){
        PrestoDataApi.getInstance(requireContext()).getUserInfo().enqueue(new Callback<PrestoUserInfo>() {
            @Override
            public void onResponse(Call<PrestoUserInfo> call, Response<PrestoUserInfo> response) {
                PrestoUserInfo info = response.body();
                if (info != null && info.getPayload() != null) {
                    binding.tvName.setText(info.getPayload().getName());
                    binding.tvMail.setText(info.getPayload().getEmail());
                }
            }
            @Override
            public void onFailure(Call<PrestoUserInfo> call, Throwable t) {
                Log.i("2333", "initView getUserInfo t: " + t.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the logout text view registers this fragment as its click listener.
        if (v.getId() == R.id.tv_logout) {
            showLogoutDialog();
        }
    }

    private void showLogoutDialog() {
        new PrestoQuestionDialog(requireContext())
                .setTitleRes(R.string.box_logout).setContentRes(R.string.box_logout_tip)
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(boolean button, int type) {
                        // Only a true button value starts the logout request; any other choice
                        // just closes the dialog.
                        if (button) {
                            logout();
                        }
                    }
                }).show();
    }

    private void logout() {
        // The application context is captured now because the fragment may be detached when the
        // response arrives, and requireContext() would then throw.
        final Context appContext = requireContext().getApplicationContext();
        PrestoDeviceApi.getInstance(requireContext()).loginMusicServicePlatform("logout").enqueue(new Callback<PrestoDeviceToken>() {
            @Override
            public void onResponse(Call<PrestoDeviceToken> call, Response<PrestoDeviceToken> response) {
                PrestoDeviceToken token = response.body();
                // A null body, a status other than 200, or a failure leaves the user logged in
                // with no message.
                if (token != null && token.getStatus() == 200) {
                    PrestoUserManager.loginOut(appContext);
                    if (OrientationUtil.getOrientation()) {
                        // getActivity() can be null once the fragment is detached, so the finish
                        // call is guarded.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    } else {
                        try {
                            // On the other layout the main fragment swaps the whole content for a
                            // new login fragment; exceptions are only printed.
                            PrestoMainFragment.getInstance().replaceFragment(new PrestoLoginFragment());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PrestoDeviceToken> call, Throwable t) {

            }
        });
    }
}
