/*
 * Shows the account settings screen: the user and server names stored under the jelly_* preference
 * keys, plus actions to pick another server, log in as another user, log out after a confirmation,
 * or go back. It also holds a flow that maps a library folder to a local location. A library item
 * click opens a dialog of that library's sub-folders, built from the cached folder and map-path
 * lists. Choosing a folder launches a file browser with request code 1, the returned URI is posted
 * as a map path, and both caches are then refetched. The chosen library and folder are kept in
 * fields between these asynchronous steps, so onItemClick and the dialog click must run before
 * onActivityResult.
 */
package com.selnolia.control.phone.online.emby.jellyfit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.file.browse.FileBrowse;
import com.selnolia.embytvmusic.R;
import com.selnolia.control.phone.online.emby.activity.EmbyLoginActivity;
import com.selnolia.control.phone.online.emby.activity.EmbyServerActivity;
import com.selnolia.control.phone.online.emby.adapter.EmbyLibraryAdapter;
import com.selnolia.control.phone.online.emby.api.EmbyApi;
import com.selnolia.control.phone.online.emby.bean.EmbyBaseBean;
import com.selnolia.control.phone.online.emby.bean.EmbyLibraryBean;
import com.selnolia.control.phone.online.emby.bean.EmbyLibraryFolderBean;
import com.selnolia.control.phone.online.emby.bean.EmbyLibraryMapPathBean;
import com.selnolia.control.phone.online.emby.dailog.EmbyLibraryMapDialog;
import com.selnolia.control.phone.online.databinding.ActivityEmbySettingBinding;
import com.selnolia.control.phone.online.emby.utils.ActivityManager;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements two listeners: onClick handles the screen's buttons and onItemClick handles rows of
 * the library list.
 */
public class JellySettingActivity extends BaseActivity implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener<EmbyLibraryBean.Data> {

    private ActivityEmbySettingBinding settingBinding;

    private EmbyLibraryAdapter libraryAdapter;
    /**
     * Library chosen in onItemClick; addMapPath sends its server id and id.
     */
    private EmbyLibraryBean.Data selectLibrary;
    /**
     * Sub-folder chosen in the folder dialog; addMapPath reads its id and path, so it must be set
     * before the file browser result arrives.
     */
    private EmbyLibraryFolderBean.Data.SubFolder selectFolder;
    /**
     * Cached folder tree, replaced as a whole on each successful getLibraryFolder; getFolderList
     * filters it by library id.
     */
    private List<EmbyLibraryFolderBean.Data> libraryFolderList = new ArrayList<>();
    /**
     * Cached folder-to-mapped-path entries, replaced on each successful getLibraryMapPath and
     * searched by getMapPath.
     */
    private List<EmbyLibraryMapPathBean.Data> libraryMapPathList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingBinding = ActivityEmbySettingBinding.inflate(getLayoutInflater());
        setContentView(settingBinding.getRoot());
        // Registers this screen so the closeAllActivities call in logout reaches it too.
        ActivityManager.getInstance().addActivity(this);
        initView();
    }

    /**
     * Fetches the libraries and hands them to the list adapter; a null body, null data or a
     * failure leaves the adapter as it was.
     */
    private void getLibrary() {
        EmbyApi.getInstance(this).getEmbyLibraryList().enqueue(new Callback<EmbyLibraryBean>() {
            @Override
            public void onResponse(Call<EmbyLibraryBean> call, Response<EmbyLibraryBean> response) {
                EmbyLibraryBean bean = response.body();
                if (bean != null && bean.getData() != null) {
                    libraryAdapter.setList(bean.getData());
                }
            }

            @Override
            public void onFailure(Call<EmbyLibraryBean> call, Throwable t) {

            }
        });
    }

    private void getLibraryFolder() {
        EmbyApi.getInstance(this).getEmbyLibraryFolder().enqueue(new Callback<EmbyLibraryFolderBean>() {
            @Override
            public void onResponse(Call<EmbyLibraryFolderBean> call, Response<EmbyLibraryFolderBean> response) {
                EmbyLibraryFolderBean bean = response.body();
                // Only a status of 200 replaces the cache; clearing first keeps repeated refreshes
                // from piling up duplicate entries.
                if (bean != null && bean.getStatus() == 200) {
                    libraryFolderList.clear();
                    libraryFolderList.addAll(bean.getData());
                }
            }

            @Override
            public void onFailure(Call<EmbyLibraryFolderBean> call, Throwable t) {

            }
        });
    }

    private void getLibraryMapPath() {
        EmbyApi.getInstance(this).getEmbyMapPathList().enqueue(new Callback<EmbyLibraryMapPathBean>() {
            @Override
            public void onResponse(Call<EmbyLibraryMapPathBean> call, Response<EmbyLibraryMapPathBean> response) {
                EmbyLibraryMapPathBean bean = response.body();
                // Same replace-on-200 rule as the folder cache, so getMapPath sees only the latest
                // set rather than accumulated entries.
                if (bean != null && bean.getStatus() == 200) {
                    libraryMapPathList.clear();
                    libraryMapPathList.addAll(bean.getData());
                }
            }

            @Override
            public void onFailure(Call<EmbyLibraryMapPathBean> call, Throwable t) {

            }
        });
    }

    private void initData() {
    }

    private void initView() {
        settingBinding.serverLayout.setOnClickListener(this);
        settingBinding.tvChangeUser.setOnClickListener(this);
        settingBinding.tvLogout.setOnClickListener(this);
        settingBinding.back.setOnClickListener(this);
        // Both labels come from the "config" preferences and show empty text when nothing is
        // stored.
        String userName = SPUtil.getString(this, "config", "jelly_user_name", "");
        settingBinding.tvUserName.setText(userName);
        String serverName = SPUtil.getString(this, "config", "jelly_server_name", "");
        settingBinding.tvChangeServer.setText(serverName);
        // Focus is requested through post, after the view is laid out, so the change-user button
        // starts focused; any exception is printed rather than thrown.
        settingBinding.tvChangeUser.post(new Runnable() {
            @Override
            public void run() {
                try {
                    settingBinding.tvChangeUser.requestFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.server_layout) {
            // The server screen gets choose=true, the same extra that logout passes.
            startActivity(new Intent(this, EmbyServerActivity.class).putExtra("choose", true));
        } else if (view.getId() == R.id.tv_change_user) {
            // The login screen gets the stored server address, or an empty string if none was
            // saved.
            String serverIp = SPUtil.getString(this, "config", "jelly_server_ip", "");
            startActivity(new Intent(this, EmbyLoginActivity.class).putExtra("serverIp", serverIp));
        } else if (view.getId() == R.id.tv_logout) {
            showLogoutDialog();
        } else if (view.getId() == R.id.back) {
            finish();
        }
    }

    private void showLogoutDialog() {
        new ConfirmDialog<>(this)
                .setTip(R.string.emby_logout)
                .setMessage(R.string.emby_logout_tip)
                .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<Object>() {
                    @Override
                    public void onConform(View confirmBtn, Object object) {
                        logout();
                    }
                }).show();
    }

    /**
     * On status 200, opens the server-choosing screen and shows a toast before asking
     * ActivityManager to close the registered activities, so the new screen is started before this
     * one goes away; other statuses and failures do nothing.
     */
    private void logout() {
        EmbyApi.getInstance(this).logoutEmbyUser().enqueue(new Callback<EmbyBaseBean>() {
            @Override
            public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                EmbyBaseBean bean = response.body();
                if (bean != null && bean.getStatus() == 200) {
                    Intent intent = new Intent(JellySettingActivity.this, EmbyServerActivity.class);
                    startActivity(intent.putExtra("choose", true));
                    ToastUtil.showToast(JellySettingActivity.this, R.string.logged_out);
                    ActivityManager.getInstance().closeAllActivities();
                }
            }

            @Override
            public void onFailure(Call<EmbyBaseBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void onItemClick(View view, List<EmbyLibraryBean.Data> list, int position) {
        // Saved so that addMapPath can send this library's server id and id after the browser
        // returns.
        selectLibrary = list.get(position);
        showFolderDialog(selectLibrary);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1, the code browse uses, with a non-null Intent and URI leads to
        // addMapPath, which receives the URI in string form.
        if (data != null && requestCode == 1) {
            Uri uri = data.getData();
            if (uri != null) {
                addMapPath(uri.toString());
            }
        }
    }

    /**
     * Posts the mapping for the chosen folder and library, using selectFolder and selectLibrary
     * set earlier in the flow. The folder path sent is its current path, which may already carry a
     * "&&" suffix added by getFolderList. On status 200 both caches are refetched so the next
     * dialog shows the new mapping; the two requests are independent and may finish in either
     * order.
     */
    private void addMapPath(String url) {
        EmbyApi.getInstance(this).addEmbyMapPath(selectFolder.getId(), selectLibrary.getServerId(), selectLibrary.getId(), url,
                selectFolder.getPath()).enqueue(new Callback<EmbyBaseBean>() {
            @Override
            public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                EmbyBaseBean bean = response.body();
                if (bean != null && bean.getStatus() == 200) {
                    ToastUtil.showToast(JellySettingActivity.this, getString(R.string.operate_success));
                    getLibraryMapPath();
                    getLibraryFolder();
                } else {
                    ToastUtil.showToast(JellySettingActivity.this, getString(R.string.operate_fail));
                }
            }

            @Override
            public void onFailure(Call<EmbyBaseBean> call, Throwable t) {
                ToastUtil.showToast(JellySettingActivity.this, getString(R.string.operate_fail));
            }
        });
    }

    /**
     * Builds the file-browser Intent with request code 1 and starts it for a result under the same
     * code, matching the check in onActivityResult.
     */
    private void browse(String title) {
        Intent intent = new FileBrowse(this)
                .setFilter(3)
                .setTitle(title)
                .setTargets(1)
                .setRequestCode(1)
                .generateIntent();
        startActivityForResult(intent, 1);
    }

    /**
     * The dialog is titled with the library name; picking a folder stores it in selectFolder
     * before opening the browser, which is titled with the folder name.
     */
    private void showFolderDialog(EmbyLibraryBean.Data library) {
        List<EmbyLibraryFolderBean.Data.SubFolder> folderList = getFolderList(library.getId());
        new EmbyLibraryMapDialog(this, library.getName(), folderList).setOnMapDialogClickListener(new EmbyLibraryMapDialog.OnMapDialogClickListener() {
            @Override
            public void onClick(EmbyLibraryFolderBean.Data.SubFolder folder) {
                selectFolder = folder;
                browse(folder.getName());
            }
        }).show();
    }

    /**
     * Collects the sub-folders of every cached folder entry whose id equals libraryId;
     * TextUtils.equals treats two nulls as equal. The list holds the same SubFolder objects as the
     * cache, so setPath below changes the cached folders too.
     */
    private List<EmbyLibraryFolderBean.Data.SubFolder> getFolderList(String libraryId) {
        List<EmbyLibraryFolderBean.Data.SubFolder> folderList = new ArrayList<>();
        for (EmbyLibraryFolderBean.Data data : libraryFolderList) {
            if (TextUtils.equals(data.getId(), libraryId)) {
                folderList.addAll(data.getSubFolders());
            }
        }
        // Append the mapped path to the folder path, separated by "&&"
        for (EmbyLibraryFolderBean.Data.SubFolder folder : folderList) {
            String mapPath = getMapPath(folder.getId());
            // The endsWith check keeps a path from gaining the suffix twice across dialog
            // openings: "/music" with map path "uri" becomes "/music&&uri" once, and a second pass
            // finds it already ends with "&&uri".
            if (!TextUtils.isEmpty(mapPath) && !folder.getPath().endsWith("&&" + mapPath)) {
                folder.setPath(folder.getPath() + "&&" + mapPath);
            }
        }
        return folderList;
    }

    /**
     * Scans every map-path entry and keeps the last one whose item id matches, so a later
     * duplicate wins; returns the empty string when none matches.
     */
    private String getMapPath(String folderId) {
        String mapPath = "";
        for (EmbyLibraryMapPathBean.Data data : libraryMapPathList) {
            if (TextUtils.equals(data.getItemId(), folderId)) {
                mapPath = data.getMapPath();
            }
        }
        return mapPath;
    }
}
