/*
 * Holds the file browser's edit state and runs file operations on a device through HTTP GET
 * requests sent with OkGo. Each URL is built with Utils.toUrl from SPUtil.getDevice(context) and
 * an endpoint path. Results reach the UI through LiveData: status gets an EditStatus holding the
 * operation name and 0 for a success reply, 401 for a failed reply or 404 for a transport error.
 * Copy and delete progress arrive in fileCopyStates and deleteState through separate polling
 * calls. Selection and clipboard lists live here too, and cut or delete replies empty the
 * clipboard without notifying its observers.
 */
package com.selnolia.control.file.viewmodel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalnorel.mylibrary.bean.filebean.bean.FileItem;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.file.bean.DeleteState;
import com.selnolia.control.file.bean.EditStatus;
import com.selnolia.control.file.bean.FileCopyStates;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FileEditViewModel extends ViewModel {
    // UI 状态
    private final MutableLiveData<List<FileItem>> fileListData = new MutableLiveData<>();
    private final MutableLiveData<OperationStatus> operationStatus = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isEditMode = new MutableLiveData<>();
    /**
     * Holds FileItem objects, not ids. The put, remove, all and clear methods below each set a
     * list on it.
     */
    private final MutableLiveData<List<FileItem>> selectedFileIds = new MutableLiveData<>();
    /**
     * Observers tell operations apart by the name inside EditStatus. A reply that cannot be parsed
     * as JSON posts nothing, so no status arrives for it.
     */
    private final MutableLiveData<EditStatus> status = new MutableLiveData<>();
    private final MutableLiveData<String> currentFolder = new MutableLiveData<>();
    private final MutableLiveData<Boolean> hasWrite = new MutableLiveData<>();

    public MutableLiveData<FileCopyStates> getFileCopyStates() {
        return fileCopyStates;
    }

    /**
     * Observers must subscribe through getLiveData of the returned object. Silent updates stay
     * hidden from them until the next setValue or postValue.
     */
    public SilentMutableLiveData<List<FileItem>> getClipboard() {
        return clipboard;
    }

    public MutableLiveData<DeleteState.NameValuePairs> getDeleteState() {
        return deleteState;
    }

    /**
     * Filled by getCopyState. Null means the last poll failed or got a failed reply.
     */
    private final MutableLiveData<FileCopyStates> fileCopyStates = new MutableLiveData<>();

    /**
     * Using SilentMutableLiveData lets cut and delete replies empty the clipboard through
     * setSilentValue without firing observers. Readers still see the empty list through getValue.
     */
    private final SilentMutableLiveData<List<FileItem>> clipboard = new SilentMutableLiveData<>();
    /**
     * Only setCut writes this flag. copyFile takes its own isCut argument and does not read it.
     */
    private boolean isCut = false;


    /**
     * Filled by getDeleteState with the nameValuePairs from the reply's data, or with null on any
     * failure.
     */
    private final MutableLiveData<DeleteState.NameValuePairs> deleteState = new MutableLiveData<>();

    public MutableLiveData<List<FileItem>> getFileListData() {
        return fileListData;
    }

    public MutableLiveData<List<FileItem>> getSelectedFileIds() {
        return selectedFileIds;
    }

    /**
     * Stores a copy, so later changes to the caller's list do not reach the clipboard, then
     * notifies observers.
     */
    public void putClipboard(List<FileItem> clipboard) {
        List<FileItem> newClipboard = new ArrayList<>(clipboard);
        this.clipboard.setValue(newClipboard);
    }

    public void clearClipboard() {
        List<FileItem> clipboard = this.clipboard.getValue();
        if (clipboard == null) {
            clipboard = new ArrayList<>();
        }
        // Empties the stored list in place and sets that same instance, so anyone holding the
        // previous value also sees it emptied.
        clipboard.clear();
        this.clipboard.setValue(clipboard);
    }

    private void clearClipboardSilently() {
        List<FileItem> clipboard = this.clipboard.getValue();
        if (clipboard == null) {
            clipboard = new ArrayList<>();
        }
        clipboard.clear();
        this.clipboard.setSilentValue(clipboard);
    }


    public void putSelectedFileIds(List<FileItem> selectedFileIds) {
        List<FileItem> selectedFiles = this.selectedFileIds.getValue();
        if (selectedFiles == null) {
            selectedFiles = new ArrayList<>();
        }
        // Appends to a new list built from the current selection. Duplicates are not filtered, so
        // adding an item twice selects it twice.
        List<FileItem> newSelectedFileIds = new ArrayList<>(selectedFiles);
        newSelectedFileIds.addAll(selectedFileIds);
        this.selectedFileIds.setValue(newSelectedFileIds);
    }

    public void removeSelectedFileIds(FileItem selectedFileIds) {
        try {
            List<FileItem> selectedFileIdsList = this.selectedFileIds.getValue();
            if (selectedFileIdsList != null) {
                // List.remove uses equals and drops only the first matching entry. The same
                // instance is set back, which still notifies observers because LiveData dispatches
                // on every setValue.
                selectedFileIdsList.remove(selectedFileIds);
            } else {
                selectedFileIdsList = new ArrayList<>();
            }
            this.selectedFileIds.setValue(selectedFileIdsList);
        }catch (Exception e){
        }

    }

    public void allSelectedFileIds() {
        if (fileListData.getValue() == null) {
            return;
        }
        List<FileItem> allSelectedFileIds = new ArrayList<>(fileListData.getValue());
        // Only the first entry is checked: when its getType() is 141101 it is left out of the
        // selection. The copy leaves fileListData unchanged.
        if (!allSelectedFileIds.isEmpty() && allSelectedFileIds.get(0)
                .getType() == 141101
        ) {
            allSelectedFileIds.remove(0);
        }
        this.selectedFileIds.setValue(allSelectedFileIds);
    }

    /**
     * Clears the current list in place, or creates an empty one when none exists, and sets it so
     * observers see no selection.
     */
    public void clearSelectedFileIds() {
        List<FileItem> selectedFileIds = this.selectedFileIds.getValue();
        if (selectedFileIds != null) {
            selectedFileIds.clear();
        } else {
            selectedFileIds = new ArrayList<>();
        }
        this.selectedFileIds.setValue(selectedFileIds);
    }


    public MutableLiveData<OperationStatus> getOperationStatus() {
        return operationStatus;
    }


    public MutableLiveData<Boolean> getIsEditMode() {
        return isEditMode;
    }


    public void copyFile(Context context, List<String> fileIds, String folderId, boolean isCut) {
        // Cut and copy share one endpoint and differ only in the isCut query parameter, so this
        // tag lets observers tell their replies apart.
        String functionName = isCut ? "cutFile" : "copyFile";
        String url = Utils.toUrl(SPUtil.getDevice(context), "/ZidooFileControl/v2/copy");
        Gson gson = new Gson();
        String json = gson.toJson(fileIds);
        try {
            // URLEncoder uses form encoding, which turns a space into "+", so each "+" is replaced
            // with "%20". A literal plus is already "%2B" at that point and is unaffected.
            // Example: ["/a b"] encodes to "%5B%22%2Fa%20b%22%5D".
            url = url + "?isCopyToSSD=false&copyFiles=" + URLEncoder.encode(json, "utf-8").replace("+", "%20") + "&srcDir=" + URLEncoder.encode(folderId, "utf-8").replace("+", "%20") + "&isCut=" + isCut;
            Log.d("23331", "copyFile: " + url);
            OkGo.get(url).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        Log.d("23331", "copyFile: " + s);
                        JSONObject jsonObject = new JSONObject(s);
                        if (FileEditViewModel.this.isSuccess(jsonObject)) {
                            status.postValue(new EditStatus(functionName, 0));
                        } else {
                            status.postValue(new EditStatus(functionName, 401));
                        }
                        // For a cut, any parsed reply empties the clipboard, failed replies
                        // included, and it does so silently.
                        if (isCut) {
                            FileEditViewModel.this.clearClipboardSilently();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    status.postValue(new EditStatus(functionName, 404));
                }
            });
        } catch (Exception e) {
            // Reached when encoding fails; the request is then never sent and no status is posted.
            e.printStackTrace();
        }

    }


    /**
     * Reports under "cancelCopyFile" with the same 0, 401 and 404 codes. Copy progress is still
     * read separately through getCopyState.
     */
    public void cancelCopyFile(Context context) {
        String url = Utils.toUrl(SPUtil.getDevice(context), "/ZidooFileControl/v2/cancelCopy");
        OkGo.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (FileEditViewModel.this.isSuccess(jsonObject)) {
                        status.postValue(new EditStatus("cancelCopyFile", 0));
                    } else {
                        status.postValue(new EditStatus("cancelCopyFile", 401));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                status.postValue(new EditStatus("cancelCopyFile", 404));
            }

        });
    }


    /**
     * Each call posts either a FileCopyStates parsed from the reply or null, so observers must
     * accept null.
     */
    public void getCopyState(Context context) {
        String url = Utils.toUrl(SPUtil.getDevice(context), "/ZidooFileControl/v2/copyState");
        Log.d("23331", "getCopyState: " + url);
        OkGo.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // The whole body is URL-decoded before parsing, so a "+" becomes a space. A
                    // malformed "%" sequence throws into the catch, which posts nothing.
                    s = URLDecoder.decode(s, "UTF-8");
                    JSONObject jsonObject = new JSONObject(s);
                    Log.d("23331", "onSuccess: " + s);
                    if (FileEditViewModel.this.isSuccess(jsonObject)) {
                        // getString accepts "data" either as a nested JSON string or as an object
                        // rendered to text, which Gson then parses.
                        String data = jsonObject.getString("data");
                        FileCopyStates copyState = new Gson().fromJson(data, FileCopyStates.class);
                        fileCopyStates.postValue(copyState);
                    } else {
                        fileCopyStates.postValue(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                fileCopyStates.postValue(null);
            }

        });
    }


    /**
     * Posts its result under "deleteFile". Progress is read separately through getDeleteState.
     */
    public void deleteFile(Context context, List<String> fileIds) {
        String url = Utils.toUrl(SPUtil.getDevice(context), "/ZidooFileControl/v2/delete");
        Gson gson = new Gson();
        String json = gson.toJson(fileIds);

        try {
            url = url + "?deleteFiles=" + URLEncoder.encode(json, "utf-8").replace("+", "%20");
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGo.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (FileEditViewModel.this.isSuccess(jsonObject)) {
                        status.postValue(new EditStatus("deleteFile", 0, false));
                    } else {
                        status.postValue(new EditStatus("deleteFile", 401, false));
                    }
                    // Any parsed reply, success or not, empties the clipboard without notifying
                    // observers.
                    FileEditViewModel.this.clearClipboardSilently();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The transport-error path uses the two-argument EditStatus constructor, unlike
                // the success and failure paths above.
                status.postValue(new EditStatus("deleteFile", 404));
            }
        });
    }


    public void cancelDeleteFile(Context context) {
        String url = Utils.toUrl(SPUtil.getDevice(context), "/ZidooFileControl/v2/cancelDelete");

        OkGo.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (FileEditViewModel.this.isSuccess(jsonObject)) {
                        status.postValue(new EditStatus("cancelDeleteFile", 0, false));
                    } else {
                        status.postValue(new EditStatus("cancelDeleteFile", 401, false));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                status.postValue(new EditStatus("cancelDeleteFile", 404));

            }
        });
    }

    /**
     * Unlike the other handlers, this one does not check isSuccess: it posts the nameValuePairs of
     * whatever the data field holds. A missing or null data field throws into the catch, which
     * posts null.
     */
    public void getDeleteState(Context context) {
        String url = Utils.toUrl(SPUtil.getDevice(context), "/ZidooFileControl/v2/deleteState");
        OkGo.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    Gson gson = new Gson();
                    DeleteState.StateData deleteState = gson.fromJson(jsonObject.getString("data"), DeleteState.StateData.class);
                    FileEditViewModel.this.deleteState.postValue(deleteState.getNameValuePairs());
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("23331", "onSuccess: " + e.getMessage());
                    FileEditViewModel.this.deleteState.postValue(null);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.d("23331", "onSuccess: " + e.getMessage());
                FileEditViewModel.this.deleteState.postValue(null);
            }
        });
    }


    /**
     * The reply is judged on code == 0 alone, not on isSuccess. A "Success" msg with a nonzero
     * code counts as failed, and a reply without code throws and posts nothing.
     */
    public void createFolder(Context context, String folderId, String folderName) {
        String url = Utils.toUrl(SPUtil.getDevice(context), "/ZidooFileControl/v2/createFolder");
        try {
            url = url + "?url=" + URLEncoder.encode(folderId, "utf-8").replace("+", "%20") + "&name=" + URLEncoder.encode(folderName, "utf-8").replace("+", "%20");
        } catch (Exception e) {
            e.printStackTrace();
        }

        OkGo.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    Log.d("23331", "onSuccess: " + folderId + code);
                    if (code == 0) {
                        status.postValue(new EditStatus("createFolder", 0));
                    } else {
                        status.postValue(new EditStatus("createFolder", 401));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                status.postValue(new EditStatus("createFolder", 404));

            }
        });
    }

    /**
     * Same request and reporting pattern as createFolder, but judged by isSuccess and tagged
     * "deleteFolder".
     */
    public void deleteFolder(Context context, String folderId) {
        String url = Utils.toUrl(SPUtil.getDevice(context), "/ZidooFileControl/v2/deleteFolder");

        try {
            url = url + "?url=" + URLEncoder.encode(folderId, "utf-8").replace("+", "%20");
        } catch (Exception e) {
            e.printStackTrace();
        }

        OkGo.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (FileEditViewModel.this.isSuccess(jsonObject)) {
                        status.postValue(new EditStatus("deleteFolder", 0));
                    } else {
                        status.postValue(new EditStatus("deleteFolder", 401));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                status.postValue(new EditStatus("deleteFolder", 404));

            }
        });
    }

    /**
     * folderId is sent as the url parameter and newName as name. The result is tagged "rename".
     */
    public void rename(Context context, String folderId, String newName) {
        String url = Utils.toUrl(SPUtil.getDevice(context), "/ZidooFileControl/v2/rename");

        try {
            url = url + "?url=" + URLEncoder.encode(folderId, "utf-8").replace("+", "%20") + "&name=" + URLEncoder.encode(newName, "utf-8").replace("+", "%20");
        } catch (Exception e) {
            e.printStackTrace();
        }

        OkGo.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (FileEditViewModel.this.isSuccess(jsonObject)) {
                        status.postValue(new EditStatus("rename", 0));
                    } else {
                        status.postValue(new EditStatus("rename", 401));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                status.postValue(new EditStatus("rename", 404));
            }
        });
    }

    /**
     * Example: isFolder true, way 2 and isSaveP同名 false build
     * "?isDir=true&dirWay=2&keepDir=false". With isFolder false, the same values go into fileWay
     * and keepFile.
     */
    public void setDirOrFileWay(Context context, boolean isFolder, int way, boolean isSaveP同名) {
        String url = Utils.toUrl(SPUtil.getDevice(context), "/ZidooFileControl/v2/setDirOrFileWay");
        String name = (isFolder ? "&keepDir=" : "&keepFile=") + isSaveP同名;
        String wayStr = (isFolder ? "&dirWay=" : "&fileWay=") + way;

        try {
            url = url + "?isDir=" + isFolder + wayStr + name;
        } catch (Exception e) {
            e.printStackTrace();
        }

        OkGo.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (FileEditViewModel.this.isSuccess(jsonObject)) {
                        status.postValue(new EditStatus("setDirOrFileWay", 0));
                    } else {
                        status.postValue(new EditStatus("setDirOrFileWay", 401));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                status.postValue(new EditStatus("setDirOrFileWay", 404));

            }
        });
    }

    public MutableLiveData<EditStatus> getStatus() {
        return status;
    }

    public MutableLiveData<String> getCurrentFolder() {
        return currentFolder;
    }


    public boolean isCut() {
        return isCut;
    }

    public void setCut(boolean cut) {
        isCut = cut;
    }

    /**
     * Returns true when code is 0, or when code is nonzero and msg equals "Success". Because code
     * is always read first, a reply holding only msg throws and yields false. {"code":1} alone
     * also yields false once getString("msg") throws.
     */
    private boolean isSuccess(JSONObject jsonObject) {
        try {
            if (jsonObject.has("code") || jsonObject.has("msg")) {
                return (jsonObject.getInt("code") == 0) || (jsonObject.getString("msg").equals("Success"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;

    }

    public MutableLiveData<Boolean> getHasWrite() {
        return hasWrite;
    }
}
