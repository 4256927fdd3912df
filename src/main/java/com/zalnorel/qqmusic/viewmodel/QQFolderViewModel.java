/*
 * Reads a folder's details and changes folders on the server, each through an asynchronous
 * QQDeviceApi call. Collect and both delete overloads report through one shared Boolean LiveData.
 * Both createFolder overloads report through one String LiveData. An observer attached to either
 * LiveData therefore sees the results of every operation that shares it. Start one such operation
 * at a time per LiveData when the screen must know which request a value belongs to.
 */
package com.zalnorel.qqmusic.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalnorel.qqmusicapi.connect.bean.EditFolderParam;
import com.zalnorel.qqmusicapi.connect.bean.OpenApiResponse;
import com.zalnorel.qqmusicapi.connect.device.QQDeviceApi;
import com.tencent.qqmusic.openapisdk.model.Folder;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QQFolderViewModel extends ViewModel {
    /**
     * Null when the detail call fails or returns no data.
     */
    private MutableLiveData<Folder> mFolderDetail = new MutableLiveData<>();
    /**
     * Shared by collectFolder and deleteFolder. False stands for a failed call, a missing body or
     * a false from the server alike.
     */
    private MutableLiveData<Boolean> mSuccessState = new MutableLiveData<>();
    /**
     * Written by both createFolder overloads; see each for what its strings hold.
     */
    private MutableLiveData<String> mCreateFolderId = new MutableLiveData<>();

    public MutableLiveData<Folder> getFolderDetailResult() {
        return mFolderDetail;
    }

    /**
     * Returns the same object as getDeleteFolderState, so an observer here also receives delete
     * results.
     */
    public MutableLiveData<Boolean> getCollectState() {
        return mSuccessState;
    }

    public MutableLiveData<String> getCreateFolderIdResult() {
        return mCreateFolderId;
    }

    /**
     * Same LiveData as getCollectState, so collect results arrive here too.
     */
    public MutableLiveData<Boolean> getDeleteFolderState() {
        return mSuccessState;
    }

    public void getFolderDetail(Context context, String folderId) {
        QQDeviceApi qqOpenApi = QQDeviceApi.getInstance(context);
        qqOpenApi.getQQMusicFolderDetail(folderId).enqueue(new Callback<OpenApiResponse<Folder>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<Folder>> call, Response<OpenApiResponse<Folder>> response) {
                OpenApiResponse<Folder> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getData() != null) {
                    // postValue delivers on the main thread, and several posts made before it runs
                    // collapse to the last.
                    mFolderDetail.postValue(apiResponse.getData());
                } else {
                    mFolderDetail.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<Folder>> call, Throwable t) {
                mFolderDetail.postValue(null);
            }
        });
    }

    /**
     * isCollect is sent with the single folderId, and the Boolean from the reply is posted to the
     * shared success state.
     */
    public void collectFolder(Context context, boolean isCollect, String folderId) {
        QQDeviceApi qqOpenApi = QQDeviceApi.getInstance(context);
        qqOpenApi.collectQQMusicFolder(isCollect, folderId).enqueue(new Callback<OpenApiResponse<Boolean>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<Boolean>> call, Response<OpenApiResponse<Boolean>> response) {
                OpenApiResponse<Boolean> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getData() != null) {
                    mSuccessState.postValue(apiResponse.getData());
                } else {
                    mSuccessState.postValue(false);
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<Boolean>> call, Throwable t) {
                mSuccessState.postValue(false);
            }
        });
    }

    public void createFolder(Context context, String folderName) {
        QQDeviceApi qqOpenApi = QQDeviceApi.getInstance(context);
        qqOpenApi.createQQMusicFolder(folderName).enqueue(new Callback<OpenApiResponse<String>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<String>> call, Response<OpenApiResponse<String>> response) {
                OpenApiResponse<String> apiResponse = response.body();
                if (apiResponse != null) {
                    if (!TextUtils.isEmpty(apiResponse.getData())) {
                        mCreateFolderId.postValue("");
                    } else if (!TextUtils.isEmpty(apiResponse.getErrorMsg())) {
                        mCreateFolderId.postValue(apiResponse.getErrorMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<String>> call, Throwable t) {
                mCreateFolderId.postValue(t.getMessage());
            }
        });
    }

    /**
     * Sends param to editQQMusicFolder and posts the returned string, or an empty string when the
     * call fails or returns no data.
     */
    public void createFolder(Context context, EditFolderParam param) {
        QQDeviceApi qqOpenApi = QQDeviceApi.getInstance(context);
        qqOpenApi.editQQMusicFolder(param).enqueue(new Callback<OpenApiResponse<String>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<String>> call, Response<OpenApiResponse<String>> response) {
                OpenApiResponse<String> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getData() != null) {
                    mCreateFolderId.postValue(apiResponse.getData());
                } else {
                    mCreateFolderId.postValue("");
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<String>> call, Throwable t) {
                mCreateFolderId.postValue("");
            }
        });
    }

    /**
     * Wraps the single id in a one-element list and otherwise behaves like the list overload
     * below.
     */
    public void deleteFolder(Context context, String folderId) {
        QQDeviceApi qqOpenApi = QQDeviceApi.getInstance(context);
        qqOpenApi.deleteQQMusicFolder(Collections.singletonList(folderId)).enqueue(new Callback<OpenApiResponse<Boolean>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<Boolean>> call, Response<OpenApiResponse<Boolean>> response) {
                OpenApiResponse<Boolean> apiResponse = response.body();
                // A missing body or data is reported as false, the same as a false from the server
                // or a network failure.
                if (apiResponse == null || apiResponse.getData() == null) {
                    mSuccessState.postValue(false);
                } else {
                    mSuccessState.postValue(apiResponse.getData());
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<Boolean>> call, Throwable t) {
                mSuccessState.postValue(false);
            }
        });
    }

    /**
     * All ids go in one request, so the single Boolean posted covers the whole list rather than
     * each folder.
     */
    public void deleteFolder(Context context, List<String> folderIdList) {
        QQDeviceApi qqOpenApi = QQDeviceApi.getInstance(context);
        qqOpenApi.deleteQQMusicFolder(folderIdList).enqueue(new Callback<OpenApiResponse<Boolean>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<Boolean>> call, Response<OpenApiResponse<Boolean>> response) {
                OpenApiResponse<Boolean> apiResponse = response.body();
                if (apiResponse == null || apiResponse.getData() == null) {
                    mSuccessState.postValue(false);
                } else {
                    mSuccessState.postValue(apiResponse.getData());
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<Boolean>> call, Throwable t) {
                mSuccessState.postValue(false);
            }
        });
    }
}
