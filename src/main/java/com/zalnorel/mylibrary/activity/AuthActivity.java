/*
 * Runs a browser sign-in round trip in a Custom Tab and reports the outcome to the activity that
 * launched it. onCreate opens the URL. The redirect back into this activity arrives in
 * onNewIntent, whose "code" and "url" query parameters become an OK result. If the user returns
 * without a redirect, the onRestart flag and the onResume check finish with RESULT_CANCELED. Every
 * result carries the caller's optional bundle back unchanged.
 */
package com.zalnorel.mylibrary.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import com.zalnorel.mylibrary.R;

import java.util.List;

public class AuthActivity extends AppCompatActivity {
    private static final String TAG = "AuthActivity";
    public static final String KEY_URL = "url";
    public static final String RESULT_KEY_URL = "url";
    public static final String RESULT_KEY_CODE = "code";
    public static final String RESULT_KEY_SELF_DATA = "selfData";
    /**
     * Set only by onNewIntent from the redirect query. onResume treats mUrl and mCode both being
     * empty as the user leaving the tab without finishing.
     */
    private String mUrl;
    private String mCode;
    private Bundle mSelfData;
    /**
     * Becomes true when the activity comes back from being stopped. This tells a return from the
     * Custom Tab apart from the first onResume right after onCreate.
     */
    private boolean mRestart = false;

    public static void startActivityForResult(Activity activity, String url, int requestCode) {
        startActivityForResult(activity, new Intent(), url, requestCode, null);
    }

    public static void startActivityForResult(Activity activity, Intent intent, String url, int requestCode) {
        startActivityForResult(activity, intent, url, requestCode, null);
    }

    public static void startActivityForResult(Activity activity, String url, int requestCode, Bundle selfData) {
        startActivityForResult(activity, new Intent(), url, requestCode, selfData);
    }

    /**
     * selfData is sent as a "selfData" extra on the Intent. onCreate reads mSelfData
     * only from a "selfData" extra on the Intent.
     */
    public static void startActivityForResult(Activity activity, Intent intent, String url, int requestCode, Bundle selfData) {
        // setClass replaces any component already on an intent the caller passed in. The caller's
        // other extras are kept.
        intent.setClass(activity, AuthActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(RESULT_KEY_SELF_DATA, selfData);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts the activity without a request code or self data, so any result set later does not
     * reach the caller.
     */
    public static void startActivity(Context context, String url) {
        Intent intent = new Intent();
        intent.setClass(context, AuthActivity.class);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    /**
     * 是否支持TAB标签页
     *
     * @param context context
     * @return boolean
     */
    public static boolean isSupportCustomTab(@NonNull Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Builds a generic "http:" view intent with the browsable category. Any activity that
        // resolves it makes the method return true.
        intent.setData(Uri.fromParts("http", "", null));
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        return !list.isEmpty();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylibrary_activity_auth);
        Intent intent = getIntent();
        String url = intent.getStringExtra(KEY_URL);
        // With no URL the layout is shown but nothing is launched, and mSelfData stays null, so a
        // later cancel carries no bundle.
        if (TextUtils.isEmpty(url)) {
            Log.w(TAG, "onCreate: TextUtils.isEmpty(url)");
            return;
        }

        mSelfData = intent.getBundleExtra(RESULT_KEY_SELF_DATA);
        CustomTabsIntent intent1 = new CustomTabsIntent.Builder().setShowTitle(true).build();
        // The tab is a separate activity, so this one goes to the background behind it; coming
        // back later calls onRestart.
        intent1.launchUrl(this, Uri.parse(url));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mRestart = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mRestart) {
            // onNewIntent runs before onResume, so once a redirect has set mCode or mUrl this
            // cancel branch is skipped.
            if (TextUtils.isEmpty(mCode) && TextUtils.isEmpty(mUrl)) {
                Intent intent = new Intent();
                intent.putExtra(RESULT_KEY_SELF_DATA, mSelfData);
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent: " + intent.getAction());
        Uri uri = intent.getData();
        if (uri == null) {
            Log.w(TAG, "onNewIntent: uri == null");
            // The next setResult overrides this one, so the caller receives the cancel with the
            // self data bundle attached.
            setResult(Activity.RESULT_CANCELED);

            Intent intent1 = new Intent();
            intent1.putExtra(RESULT_KEY_SELF_DATA, mSelfData);
            setResult(Activity.RESULT_CANCELED, intent1);
            finish();
        } else {
            // For a redirect with query "?code=abc", code is "abc" and url is null. Both are put
            // into the result even when null.
            String code = uri.getQueryParameter(RESULT_KEY_CODE);
            String url = uri.getQueryParameter(RESULT_KEY_URL);
            mCode = code;
            mUrl = url;

            Intent intent1 = new Intent();
            intent1.putExtra(RESULT_KEY_CODE, code);
            intent1.putExtra(RESULT_KEY_URL, url);
            intent1.putExtra(RESULT_KEY_SELF_DATA, mSelfData);
            setResult(Activity.RESULT_OK, intent1);
            finish();
        }
    }
}
