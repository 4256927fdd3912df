/*
 * Hosts the favorites screen and imports podcast lists from OPML. onCreate places
 * FavoriteHomeFragment in the content frame, and setThemeStyle picks one of four styles from saved
 * preferences. onActivityResult routes returned intents by request code. With one code, the picked
 * URI goes straight to addOpmlPodcastList as a link. With the other, uploadFileFromUri copies the
 * file to the cache directory on a worker thread, posts it to the device as multipart, and on
 * success asks addOpmlPodcastList to import it by file name.
 */
package com.selnolia.control.phone.module.favorite;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import androidx.annotation.Nullable;

import com.zalnorel.mylibrary.base.BaseThemeActivity;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.ActivityFavoriteMainBinding;
import com.selnolia.podcastui.event.RefreshPodcastEvent;
import com.selnolia.podcastui.net.BaseObserver;
import com.selnolia.podcastui.net.PodcastRetrofitUtil;
import com.selnolia.podcastui.net.RxHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class FavoriteMainActivity extends BaseThemeActivity {

    private ActivityFavoriteMainBinding mBinding;

    public static final String URL = "/SelnoliaMusicControl/v2/UploadPodcast/UploadFile?fileName=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityFavoriteMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, FavoriteHomeFragment.newInstance()).commitAllowingStateLoss();
    }

    @Override
    protected void setThemeStyle() {
        // The checks run in order and the first matching preference wins; if none match, the
        // default style is used.
        if (SPUtil.isLightTheme(this)) {
            setTheme(R.style.FavoriteThemeLight);
        } else if (SPUtil.isDarkTheme(this)) {
            setTheme(R.style.FavoriteThemeDark);
        } else if (SPUtil.isBlackTheme(this)) {
            setTheme(R.style.FavoriteThemeBlack);
        } else {
            setTheme(R.style.FavoriteThemeDefault);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the request code and a non-null intent choose the branch; resultCode is not
        // checked. With 99834 the URI string is sent as the url argument and the file name is left
        // empty.
        if (data != null && requestCode == 99834) {
            Uri url = data.getData();
            if (url != null) {
                addOpmlPodcastList(url.toString(), "");
            }
        } else if (data != null && requestCode == 99835) {
            // This branch uploads first; the import call comes later from the upload callback,
            // with a file name instead of a URL.
            uploadFileFromUri(data.getData());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void uploadFileFromUri(Uri fileUri) {
        String fileName = getFileName(fileUri);
        // Only names ending in "xml" or "opml" are accepted, ignoring case, so "Feeds.OPML" passes
        // and "feeds.txt" gets the not-supported toast. An empty name from getFileName lands there
        // too.
        if (fileName.toLowerCase().endsWith("xml") || fileName.toLowerCase().endsWith("opml")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // getName keeps only the last path segment, so a display name "a/b.opml"
                        // becomes "b.opml" and the copy sits directly in the cache directory.
                        File target = new File(getCacheDir(), new File(fileName).getName());
                        try (InputStream inputStream = getContentResolver().openInputStream(fileUri)) {
                            writeInputStreamToFile(inputStream, target);
                        }
                        // Makes the name fit a query string; for example "my list.opml" becomes
                        // "my+list.opml".
                        String encodeName = URLEncoder.encode(fileName, "utf-8");
                        String url = Utils.toUrl(getDevice(), URL + encodeName);
                        ((PostRequest) OkGo.post(url).tag(this).isMultipart(true)
                                .params("file", target)).execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        // The import asks for the original display name, and the
                                        // cached copy is deleted whether the upload succeeds or
                                        // fails.
                                        addOpmlPodcastList("", fileName);
                                        target.delete();
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        target.delete();
                                    }
                                });
                    } catch (Exception e) {
                        // A failure while copying or building the request is only printed: no
                        // toast is shown and nothing is uploaded.
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            toast(R.string.not_support);
        }
    }

    private void addOpmlPodcastList(String url, String fileName) {
        PodcastRetrofitUtil.getInstance().getApiService()
                .addOpmlPodcastList(url, fileName)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<Object>(this, true) {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtil.showToast(FavoriteMainActivity.this, FavoriteMainActivity.this.getString(R.string.box_add_success));
                        EventBus.getDefault().post(new RefreshPodcastEvent("localPodcast"));
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.showToast(FavoriteMainActivity.this, msg);
                    }
                });
    }

    private String getFileName(Uri uri) {
        // The name stays empty when the query gives no cursor or no row, or when it throws, and
        // uploadFileFromUri then rejects the file.
        String name = "";
        // 获取Uri并查询内容提供程序以获取文件信息
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {

            // 使用查询结果获取文件名
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    // 将数据从输入流写入目标file
    private void writeInputStreamToFile(InputStream inputStream, File outputFile) throws IOException {
        try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
            // Copies in 1024-byte chunks and writes only the count read, so a 2500-byte file is
            // written as 1024, 1024 and 452 bytes. A read result of -1 ends the loop.
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
        }
    }
}
