/*
 * Runs the Spreaker sign-in screen. When its view is created, it loads saved login info through
 * GetLoginInfoLoader. The Auth button opens AuthActivity with the OAuth URL, and the code that
 * comes back is exchanged by GetTokenLoader. On success, both loads either finish the activity
 * with RESULT_OK when ScreenUtils.isVertical() is true, or post "authResult" to the parent and
 * swap in SpreakerMainFragment. On failure, the refresh view is shown. The progress bar covers
 * each load, and the login-info load is dropped on pause and started again on resume.
 */
package com.zalnorel.spreaker.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.zalnorel.mylibrary.activity.AuthActivity;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.spreaker.R;
import com.zalnorel.spreaker.base.SpreakerBaseFragment;
import com.zalnorel.spreaker.common.Result;
import com.zalnorel.spreaker.databinding.SpreakerAuthFragmentBinding;
import com.zalnorel.spreaker.ui.main.SpreakerMainFragment;
import com.zalnorel.spreaker.util.ScreenUtils;
import com.zalnorel.spreakerapi.SpreakerApi;
import com.gyf.immersionbar.ImmersionBar;

import org.garrotec.tool.net.UriParams;

public class SpreakerAuthFragment extends SpreakerBaseFragment implements View.OnClickListener,
        LoaderManager.LoaderCallbacks<GetLoginInfoLoader.Result> {
    /**
     * Loader ids within this fragment's LoaderManager; the two loads use separate ids so that one
     * never replaces the other.
     */
    public static final int LOADER_GET_LOGIN_INFO = 1;
    public static final int LOADER_GET_TOKEN = 2;
    /**
     * Request code for the AuthActivity launch, matched in onActivityResult.
     */
    public static final int REQUEST_CODE = 1551;
    public static final String KEY_AUTH_CODE = "authCode";
    private static final String TAG = "SpreakerAuthFragment";
    private View mBackView;
    private View mAuthView;
    private View mRefreshView;
    private ProgressBar mProgressBar;
    /**
     * True between an onPause that found a login-info loader still registered and the next
     * onResume.
     */
    private boolean mLoginInfoPending;

    public static Fragment newInstance() {
        return new SpreakerAuthFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // System bar styling is applied only when ScreenUtils.isVertical() is true; otherwise the
        // bars stay as the hosting activity set them.
        if (ScreenUtils.isVertical()) {
            setSystemUI();
        }
        SpreakerAuthFragmentBinding binding = SpreakerAuthFragmentBinding.inflate(inflater, container, false);
        mBackView = binding.layoutBack;
        mAuthView = binding.btnAuth;
        mRefreshView = binding.layoutRefresh;
        mProgressBar = binding.includeLoading.progressBar;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBackView.setOnClickListener(this);
        mRefreshView.setOnClickListener(this);
        mAuthView.setOnClickListener(this);
        // A login-info load starts every time the view is created, including when the view is
        // rebuilt later.
        getLoginInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A login-info load dropped in onPause is started again here.
        if (mLoginInfoPending) {
            mLoginInfoPending = false;
            getLoginInfo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LoaderManager loaderManager = LoaderManager.getInstance(this);
        // A loader still registered here has not finished, because the login finish handler
        // destroys it on completion; only the login-info loader is dropped, and a running token
        // loader is left alone.
        mLoginInfoPending = loaderManager.getLoader(LOADER_GET_LOGIN_INFO) != null;
        loaderManager.destroyLoader(LOADER_GET_LOGIN_INFO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: requestCode=" + requestCode + " resultCode=" + resultCode);
        if (requestCode == REQUEST_CODE) {
            if (resultCode != Activity.RESULT_OK) {
                Log.w(TAG, "onActivityResult: resultCode != Activity.RESULT_OK");
                return;
            }
            if (data == null) {
                Log.w(TAG, "onActivityResult: data == null");
                return;
            }
            String code;
            // AuthActivity may return either a whole redirect URL, whose parameter named code is
            // read with UriParams, or the bare code under the "code" extra; a missing or empty
            // code ends the flow with no message.
            String url = data.getStringExtra("url");
            if (!TextUtils.isEmpty(url)) {
                UriParams uriParams = new UriParams(url);
                code = uriParams.getString("code");
            } else {
                code = data.getStringExtra("code");
            }
            if (!TextUtils.isEmpty(code)) {
                getToken(code);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id, so the three views need distinct ids in the layout.
        if (v.getId() == mBackView.getId()) {
            requireActivity().finish();
        } else if (v.getId() == mRefreshView.getId()) {
            getLoginInfo();
        } else if (v.getId() == mAuthView.getId()) {
            auth();
        }
    }

    @NonNull
    @Override
    public Loader<GetLoginInfoLoader.Result> onCreateLoader(int id, @Nullable Bundle args) {
        return new GetLoginInfoLoader(requireContext());
    }

    @Override
    public void onLoadFinished(@NonNull Loader<GetLoginInfoLoader.Result> loader, GetLoginInfoLoader.Result data) {
        LoaderManager loaderManager = LoaderManager.getInstance(this);
        loaderManager.destroyLoader(LOADER_GET_LOGIN_INFO);
        if (data.isSuccess()) {
            mRefreshView.setVisibility(View.GONE);
            if (ScreenUtils.isVertical()) {
                requireActivity().setResult(Activity.RESULT_OK, null);
                requireActivity().overridePendingTransition(0, 0);
                requireActivity().finish();
            } else {
                Bundle result = new Bundle();
                result.putBoolean("autResult", true);
                getParentFragmentManager().setFragmentResult("authResult", result);
                getParentFragmentManager().beginTransaction()
                        .replace(R.id.fragmentContainerView, SpreakerMainFragment.newInstance(false))
                        .commit();
            }
        } else {
            mRefreshView.setVisibility(View.VISIBLE);
        }
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<GetLoginInfoLoader.Result> loader) {
        // nothing
    }

    /**
     * Makes the status and navigation bars transparent, with dark icons when the stored theme is
     * light; on Android 10 and later the navigation bar contrast scrim is also turned off.
     */
    private void setSystemUI() {
        boolean isLightTheme = SPUtil.isLightTheme(requireContext());
        ImmersionBar.with(requireActivity())
                .fitsSystemWindows(true)
                .transparentStatusBar()
                .statusBarDarkFont(isLightTheme)
                .transparentNavigationBar()
                .navigationBarDarkIcon(isLightTheme)
                .init();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requireActivity().getWindow().setNavigationBarContrastEnforced(false);
        }
    }

    /**
     * initLoader reuses a loader still registered under this id, so pressing refresh during a
     * running load does not start a second one; a new fetch begins only after the finish handler
     * has destroyed the old loader.
     */
    private void getLoginInfo() {
        mProgressBar.setVisibility(View.VISIBLE);
        LoaderManager loaderManager = LoaderManager.getInstance(this);
        loaderManager.initLoader(LOADER_GET_LOGIN_INFO, null, mGetLoginCallback);
    }

    LoaderManager.LoaderCallbacks<GetLoginInfoLoader.Result> mGetLoginCallback = new LoaderManager.LoaderCallbacks<GetLoginInfoLoader.Result>() {

        @NonNull
        @Override
        public Loader<GetLoginInfoLoader.Result> onCreateLoader(int id, @Nullable Bundle args) {
            return new GetLoginInfoLoader(requireContext());
        }

        @Override
        public void onLoadFinished(@NonNull Loader<GetLoginInfoLoader.Result> loader, GetLoginInfoLoader.Result data) {
            LoaderManager loaderManager = LoaderManager.getInstance(SpreakerAuthFragment.this);
            // Destroying the loader as soon as its result arrives makes the next getLoginInfo call
            // create a fresh GetLoginInfoLoader instead of being handed this finished one again.
            loaderManager.destroyLoader(LOADER_GET_LOGIN_INFO);
            if (data.isSuccess()) {
                mRefreshView.setVisibility(View.GONE);
                // There are two exits on success: when ScreenUtils.isVertical() is true, the
                // activity finishes with RESULT_OK and no transition animation; otherwise the
                // parent receives the "authResult" fragment result, and SpreakerMainFragment built
                // with false replaces this fragment in R.id.fragmentContainerView.
                if (ScreenUtils.isVertical()) {
                    requireActivity().setResult(Activity.RESULT_OK, null);
                    requireActivity().overridePendingTransition(0, 0);
                    requireActivity().finish();
                } else {
                    Bundle result = new Bundle();
                    result.putBoolean("autResult", true);
                    getParentFragmentManager().setFragmentResult("authResult", result);
                    getParentFragmentManager().beginTransaction()
                            .replace(R.id.fragmentContainerView, SpreakerMainFragment.newInstance(false))
                            .commit();
                }
            } else {
                // On failure, the refresh view lets the user start the load again through onClick.
                mRefreshView.setVisibility(View.VISIBLE);
            }
            mProgressBar.setVisibility(View.GONE);
        }

        @Override
        public void onLoaderReset(@NonNull Loader<GetLoginInfoLoader.Result> loader) {
            // nothing
        }
    };

    private void auth() {
        // AuthActivity is started only when isSupportCustomTab reports support; otherwise a
        // browser-not-found toast is shown and nothing is launched.
        if (AuthActivity.isSupportCustomTab(requireContext())) {
            Intent intent = new Intent();
            intent.setClass(requireContext(), AuthActivity.class);
            // The OAuth URL is built by SpreakerApi from the context and is read back by
            // AuthActivity under the "url" extra.
            intent.putExtra("url", SpreakerApi.getOAuthUrl(requireContext()));
            startActivityForResult(intent, REQUEST_CODE, null);
        } else {
            Log.w(TAG, "onCreate: not support custom tab");
            ToastUtil.showToast(requireContext(), getString(R.string.spreaker_browser_not_found));
        }
    }

    private void getToken(final String code) {
        mProgressBar.setVisibility(View.VISIBLE);
        Bundle args = new Bundle();
        args.putString(KEY_AUTH_CODE, code);
        LoaderManager loaderManager = LoaderManager.getInstance(SpreakerAuthFragment.this);
        // restart so that a new auth code is not ignored by a leftover loader
        loaderManager.restartLoader(LOADER_GET_TOKEN, args, mGetTokenCallback);
    }

    LoaderManager.LoaderCallbacks<Result> mGetTokenCallback = new LoaderManager.LoaderCallbacks<Result>() {

        @NonNull
        @Override
        public Loader<Result> onCreateLoader(int id, @Nullable Bundle args) {
            // args is always the bundle built in getToken, so the code is read from KEY_AUTH_CODE.
            String authCode = args.getString(KEY_AUTH_CODE);
            return new GetTokenLoader(requireContext(), authCode);
        }

        @Override
        public void onLoadFinished(@NonNull Loader<Result> loader, Result data) {
            // The outcomes match the login-info handler, but this loader is not destroyed here;
            // the restartLoader call in getToken replaces it when the next code arrives.
            if (data.isSuccess()) {
                mRefreshView.setVisibility(View.GONE);
                if (ScreenUtils.isVertical()) {
                    requireActivity().setResult(Activity.RESULT_OK, null);
                    requireActivity().overridePendingTransition(0, 0);
                    requireActivity().finish();
                } else {
                    Bundle result = new Bundle();
                    result.putBoolean("autResult", true);
                    getParentFragmentManager().setFragmentResult("authResult", result);
                    getParentFragmentManager().beginTransaction()
                            .replace(R.id.fragmentContainerView, SpreakerMainFragment.newInstance(false))
                            .commit();
                }
            } else {
                mRefreshView.setVisibility(View.VISIBLE);
            }
            mProgressBar.setVisibility(View.GONE);
        }

        @Override
        public void onLoaderReset(@NonNull Loader<Result> loader) {
            // nothing
        }
    };
}
