/*
 * Checks the Apple Music login state by running AuthLoader and sends the user on according to the
 * result. onViewCreated initialises the managers and starts the loader. onLoadFinished destroys
 * the loader and then either opens the main screen or shows a message with a refresh control that
 * reruns the check. The main screen is a new activity when AppleUtils.isVertical is true;
 * otherwise it is an AppleMusicMainFragment swapped into the parent's container. The loader is
 * also destroyed in onPause, so a check still running when the page pauses delivers no result.
 */
package com.zalnorel.applemusic.ui.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.databinding.ApplemusicAuthFragmentBinding;
import com.zalnorel.applemusic.ui.main.AppleMusicMainActivity;
import com.zalnorel.applemusic.ui.main.AppleMusicMainFragment;
import com.zalnorel.applemusic.utils.AppleUtils;
import com.zalnorel.applemusicapi.AppleMusicManager;
import com.zalnorel.applemusicapi.selnolia.SelnoliaManager;

/**
 * Apple Music 登录状态检查页面
 */

public class AppleMusicAuthFragment extends Fragment implements LoaderManager.LoaderCallbacks<AuthLoader.Result> {

    /**
     * A single loader id, shared by every initLoader and destroyLoader call in this class.
     */
    private static final int LOADER = 1;

    private ProgressBar mProgressBar;
    private View mRefreshView;
    private TextView mMessageTextView;
    private View mTipsView;
    private boolean isFromFavor = false;
    /**
     * Called only when the main fragment's remove callback fires while isFromFavor is true.
     */
    private OnRemoveListener onRemoveListener;

    /**
     * The flag is stored in both the field and the arguments. onCreate reads it back from the
     * arguments, so it survives re-creation of the fragment, which setFromFavor alone would not.
     */
    public static AppleMusicAuthFragment newInstance(boolean isFromFavor) {

        Bundle args = new Bundle();

        AppleMusicAuthFragment fragment = new AppleMusicAuthFragment();
        fragment.setFromFavor(isFromFavor);
        args.putBoolean("fromFavor", isFromFavor);
        fragment.setArguments(args);
        return fragment;
    }

    public void setFromFavor(boolean fromFavor) {
        isFromFavor = fromFavor;
    }

    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isFromFavor = getArguments().getBoolean("fromFavor", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ApplemusicAuthFragmentBinding binding = ApplemusicAuthFragmentBinding.inflate(inflater, container, false);
        binding.layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().finish();
            }
        });
        mRefreshView = binding.layoutRefresh;
        mRefreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress bar is shown before the rerun. Because onLoadFinished or onPause
                // has already destroyed the loader, initLoader starts a new check.
                mProgressBar.setVisibility(View.VISIBLE);
                LoaderManager.getInstance(AppleMusicAuthFragment.this).initLoader(LOADER, null, AppleMusicAuthFragment.this);
            }
        });
        mTipsView = binding.layoutTips;
        mMessageTextView = binding.tvMessage;
        mProgressBar = binding.progressBar;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mProgressBar.setVisibility(View.VISIBLE);
        // Both managers are initialised before the loader starts, because the load calls SelnoliaApi
        // and writes into AppleMusicManager.
        SelnoliaManager.getInstance().init(requireContext());
        AppleMusicManager.getInstance().init();
        LoaderManager.getInstance(this).initLoader(LOADER, null, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        LoaderManager.getInstance(this).destroyLoader(LOADER);
    }

    @NonNull
    @Override
    public Loader<AuthLoader.Result> onCreateLoader(int id, @Nullable Bundle args) {
        return new AuthLoader(requireContext());
    }

    @Override
    public void onLoadFinished(@NonNull Loader<AuthLoader.Result> loader, AuthLoader.Result data) {
        // Destroying the loader first means a later initLoader, from refresh or a new
        // onViewCreated, runs a new request instead of delivering this result again.
        LoaderManager.getInstance(this).destroyLoader(LOADER);
        // If the request failed, the connection message is shown. If it succeeded but the user is
        // not logged in, the login tip is shown. If the user is logged in but the session has
        // expired, the expired tip is shown. All three cases show the refresh control; only a
        // logged-in, unexpired result leaves this page.
        if (data.isSuccess()) {
            if (data.isLogged()) {
                if (data.isExpired()) {
                    mMessageTextView.setText(getString(R.string.applemusic_auth_expired_tips));
                    mRefreshView.setVisibility(View.VISIBLE);
                    mTipsView.setVisibility(View.VISIBLE);
                } else {
                    mRefreshView.setVisibility(View.GONE);
                    mTipsView.setVisibility(View.GONE);
                    if(AppleUtils.isVertical()) {
                        AppleMusicMainActivity.startActivity(requireContext());
                        // Calling overridePendingTransition(0, 0) right after startActivity
                        // removes the switch animation, and finish keeps this page out of the back
                        // stack.
                        requireActivity().overridePendingTransition(0, 0);
                        requireActivity().finish();
                    }else {
                        // Passes isFromFavor on to the main fragment; its remove callback acts
                        // here only when that flag is true.
                        AppleMusicMainFragment fragment = AppleMusicMainFragment.newInstance(isFromFavor);
                        fragment.setOnRemoveListener(new AppleMusicMainFragment.OnRemoveListener() {
                            @Override
                            public void onRemove() {
                                if(isFromFavor) {
                                    remove();
                                    if(onRemoveListener != null) {
                                        onRemoveListener.onRemove();
                                    }
                                }
                            }
                        });
                        // Uses the parent manager, so the main fragment replaces this auth
                        // fragment in the shared container. It is also made the primary navigation
                        // fragment, so back navigation in that manager goes to its child fragments
                        // first.
                        getParentFragmentManager().beginTransaction()
                                .setPrimaryNavigationFragment(fragment)
                                .replace(R.id.fragmentContainerView, fragment)
                                .commit();
                    }
                }
            } else {
                mMessageTextView.setText(getString(R.string.applemusic_auth_tips));
                mRefreshView.setVisibility(View.VISIBLE);
                mTipsView.setVisibility(View.VISIBLE);
            }

        } else {
            mMessageTextView.setText(getString(R.string.applemusic_check_connection_status_tips));
            mRefreshView.setVisibility(View.VISIBLE);
            mTipsView.setVisibility(View.VISIBLE);
        }
        // Runs after every branch, including the branches that navigate away.
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<AuthLoader.Result> loader) {

    }

    protected void remove() {
        // Does nothing when the fragment has no manager. commitNow removes the fragment
        // synchronously with the right_out exit animation, before the callback above notifies
        // onRemoveListener.
        if (getFragmentManager() != null) {
            getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(0, com.zalnorel.mylibrary.R.anim.right_out)
                    .remove(this)
                    .commitNow();
        }
    }


    public interface OnRemoveListener {
        void onRemove();
    }

}
