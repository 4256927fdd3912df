/*
 * Shows the signed-in Emby account and server, read from the "config" preferences, and lets the
 * user switch server, switch user or log out. It also maps library sub-folders to local paths. A
 * library tap opens a dialog of that library's sub-folders, and a folder tap starts a file browser
 * with request code 1. The chosen URI comes back through onActivityResult to addMapPath.
 * selectLibrary and selectFolder carry the choice across that round trip. libraryFolderList and
 * libraryMapPathList cache the server data that getFolderList merges, and both are fetched again
 * after each successful mapping.
 */
package com.selnolia.control.phone.online.emby.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.file.browse.FileBrowse;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.databinding.ActivityEmbySettingBinding;
import com.selnolia.control.phone.online.dialog.ConfirmDialog;
import com.selnolia.control.phone.online.emby.adapter.EmbyLibraryAdapter;
import com.selnolia.control.phone.online.emby.api.EmbyApi;
import com.selnolia.control.phone.online.emby.bean.EmbyBaseBean;
import com.selnolia.control.phone.online.emby.bean.EmbyLibraryBean;
import com.selnolia.control.phone.online.emby.bean.EmbyLibraryFolderBean;
import com.selnolia.control.phone.online.emby.bean.EmbyLibraryMapPathBean;
import com.selnolia.control.phone.online.emby.dailog.EmbyLibraryMapDialog;
import com.selnolia.control.phone.online.emby.utils.ActivityManager;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmbySettingActivity extends BaseActivity implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener<EmbyLibraryBean.Data> {

    private ActivityEmbySettingBinding settingBinding;
    private EmbyLibraryAdapter libraryAdapter;
    /**
     * Set in onItemClick and read by addMapPath after the browser returns; a tap on another
     * library replaces it.
     */
    private EmbyLibraryBean.Data selectLibrary;
    /**
     * Set from the dialog just before browse; addMapPath uses its id and path.
     */
    private EmbyLibraryFolderBean.Data.SubFolder selectFolder;

    /**
     * Library entries with their sub-folders; the contents are replaced only when a fetch returns
     * status 200, otherwise the old contents stay.
     */
    private List<EmbyLibraryFolderBean.Data> libraryFolderList = new ArrayList<>();
    /**
     * Entries linking a folder item id to a mapped path; read by getMapPath.
     */
    private List<EmbyLibraryMapPathBean.Data> libraryMapPathList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingBinding = ActivityEmbySettingBinding.inflate(getLayoutInflater());
        setContentView(settingBinding.getRoot());
        ActivityManager.getInstance().addActivity(this);
        initView();
    }
    private void getLibrary() {
        Call<EmbyLibraryBean> call = EmbyApi.getInstance(this).getEmbyLibraryList();
        call.enqueue(new Callback<EmbyLibraryBean>() {
            @Override
            public void onResponse(Call<EmbyLibraryBean> call, Response<EmbyLibraryBean> response) {
                EmbyLibraryBean libraryBean = response.body();
                // A null body or null data leaves the adapter's list as it was; unlike the other
                // fetches, status is not checked here.
                if (libraryBean != null) {
                    if (libraryBean.getData() != null) {
                        libraryAdapter.setList(libraryBean.getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<EmbyLibraryBean> call, Throwable t) {

            }
        });
    }

    private void getLibraryFolder() {
        Call<EmbyLibraryFolderBean> call = EmbyApi.getInstance(this).getEmbyLibraryFolder();
        call.enqueue(new Callback<EmbyLibraryFolderBean>() {
            @Override
            public void onResponse(Call<EmbyLibraryFolderBean> call, Response<EmbyLibraryFolderBean> response) {
                EmbyLibraryFolderBean libraryFolderBean = response.body();
                if (libraryFolderBean != null) {
                    if (libraryFolderBean.getStatus() == 200) {
                        libraryFolderList.clear();
                        libraryFolderList.addAll(libraryFolderBean.getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<EmbyLibraryFolderBean> call, Throwable t) {

            }
        });
    }

    private void getLibraryMapPath() {
        Call<EmbyLibraryMapPathBean> call = EmbyApi.getInstance(this).getEmbyMapPathList();
        call.enqueue(new Callback<EmbyLibraryMapPathBean>() {
            @Override
            public void onResponse(Call<EmbyLibraryMapPathBean> call, Response<EmbyLibraryMapPathBean> response) {
                EmbyLibraryMapPathBean libraryMapPathBean = response.body();
                if (libraryMapPathBean != null) {
                    if (libraryMapPathBean.getStatus() == 200) {
                        libraryMapPathList.clear();
                        libraryMapPathList.addAll(libraryMapPathBean.getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<EmbyLibraryMapPathBean> call, Throwable t) {

            }
        });
    }


    private void initView() {
        settingBinding.serverLayout.setOnClickListener(this);
        settingBinding.tvChangeUser.setOnClickListener(this);
        settingBinding.tvLogout.setOnClickListener(this);
        settingBinding.back.setOnClickListener(this);
        // Missing preferences give empty strings, so the labels show blank.
        String userName = SPUtil.getString(this, "config", "emby_user_name", "");
        settingBinding.tvUserName.setText(userName);
        String serverName = SPUtil.getString(this, "config", "emby_server_name", "");
        settingBinding.tvChangeServer.setText(serverName);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.server_layout) {
            startActivity(new Intent(this, EmbyServerActivity.class).putExtra("choose", true));
        } else if (id == R.id.tv_change_user) {
            // Reuses the stored server address under the same "serverIp" extra key that
            // EmbyServerActivity passes after a successful ping.
            String serverIp = SPUtil.getString(this, "config", "emby_server_ip", "");
            startActivity(new Intent(this, EmbyLoginActivity.class).putExtra("serverIp", serverIp));
        } else if (id == R.id.tv_logout) {
            showLogoutDialog();
        } else if (id == R.id.back) {
            finish();
        }
    }

    private void showLogoutDialog() {
        new ConfirmDialog<>(this)
                .setTip(R.string.emby_logout)
                .setMessage(R.string.emby_logout_tip)
                .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<Object>() {
                    @Override
                    public void onConform(View view, Object item) {
                        logout();
                    }
                })
                .show();
    }

    private void logout() {
        Call<EmbyBaseBean> call = EmbyApi.getInstance(this).logoutEmbyUser();
        call.enqueue(new Callback<EmbyBaseBean>() {
            @Override
            public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                EmbyBaseBean baseBean = response.body();
                // Only a 200 status acts. The server chooser is started first, and then
                // ActivityManager is asked to close all registered activities, which include this
                // one. A null body, any other status or a failure changes nothing and shows no
                // message.
                if (baseBean != null) {
                    if (baseBean.getStatus() == 200) {
                        startActivity(new Intent(EmbySettingActivity.this, EmbyServerActivity.class).putExtra("choose", true));
                        ToastUtil.showToast(EmbySettingActivity.this, R.string.logged_out);
                        ActivityManager.getInstance().closeAllActivities();
                    }
                }
            }

            @Override
            public void onFailure(Call<EmbyBaseBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void onItemClick(View view, List<EmbyLibraryBean.Data> data, int position) {
        selectLibrary = data.get(position);
        showFolderDialog(selectLibrary);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1, the code browse uses, is handled; the decision rests on a non-null
        // data Intent carrying a URI, not on resultCode.
        if (data != null && requestCode == 1) {
            Uri uri = data.getData();
            if(uri != null){
                addMapPath(uri.toString());
            }
        }
    }

    private void addMapPath(String path) {
        // The folder path sent last may already carry an "&&" map suffix added by getFolderList.
        // After success, map paths and folders are fetched again so that the next dialog reflects
        // the new mapping.
        Call<EmbyBaseBean> call = EmbyApi.getInstance(this).addEmbyMapPath(selectFolder.getId(), selectLibrary.getServerId(), selectLibrary.getId(), path, selectFolder.getPath());
        call.enqueue(new Callback<EmbyBaseBean>() {
            @Override
            public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                EmbyBaseBean baseBean = response.body();
                if (baseBean != null &&baseBean.getStatus() == 200) {
                    ToastUtil.showToast(EmbySettingActivity.this, getString(R.string.operate_success));
                    getLibraryMapPath();
                    getLibraryFolder();
                } else {
                    ToastUtil.showToast(EmbySettingActivity.this, getString(R.string.operate_fail));
                }
            }

            @Override
            public void onFailure(Call<EmbyBaseBean> call, Throwable t) {
                ToastUtil.showToast(EmbySettingActivity.this, getString(R.string.operate_fail));
            }
        });
    }

    /**
     * Request code 1 here must match the check in onActivityResult.
     */
    private void browse(String name){
        Intent intent = new FileBrowse(this)
                .setFilter(3)
                .setTitle(name)
                .setTargets(1)
                .setRequestCode(1)
                .generateIntent();
        startActivityForResult(intent, 1);
    }

    private void showFolderDialog(EmbyLibraryBean.Data library){
        // Built from the cached lists at tap time, so the folders reflect whatever the last
        // successful fetches returned.
        List<EmbyLibraryFolderBean.Data.SubFolder> folderList = getFolderList(library.getId());
        new EmbyLibraryMapDialog(this, library.getName(), folderList).setOnMapDialogClickListener(new EmbyLibraryMapDialog.OnMapDialogClickListener() {
            @Override
            public void onClick(EmbyLibraryFolderBean.Data.SubFolder item) {
                selectFolder = item;
                browse(item.getName());
            }
        }).show();
    }
    private List<EmbyLibraryFolderBean.Data.SubFolder> getFolderList(String libraryId) {
        List<EmbyLibraryFolderBean.Data.SubFolder> folderList = new ArrayList<>();
        for (EmbyLibraryFolderBean.Data data : libraryFolderList) {
            if (TextUtils.equals(data.getId(), libraryId)) {
                folderList.addAll(data.getSubFolders());
            }
        }
        for (EmbyLibraryFolderBean.Data.SubFolder subFolder: folderList) {
            String mapPath = getMapPath(subFolder.getId());
            if (!TextUtils.isEmpty(mapPath) && !subFolder.getPath().endsWith("&&" + mapPath)) {
                subFolder.setPath(subFolder.getPath() + "&&" + mapPath);
            }
        }
        return folderList;
    }

    /**
     * Scans all entries and keeps the last match, so with duplicate item ids the later entry wins.
     * No match returns an empty string, which getFolderList treats as unmapped.
     */
    private String getMapPath(String folderId) {
        String mapPath = "";
        for (EmbyLibraryMapPathBean.Data pathBean : libraryMapPathList) {
            if (TextUtils.equals(pathBean.getItemId(), folderId)) {
                mapPath = pathBean.getMapPath();
            }
        }
        return mapPath;
    }

    private void initData() {
    }
}
