/*
 * Shows the signed-in user's library: avatar, name and email above a list filled from
 * LibraryLoader, with pull-to-refresh, a sign-out flow and navigation to full lists. Data loading
 * goes through LoaderManager with id LOADER_DATA. Sign-out goes through a second loader,
 * LOADER_SIGN_OUT, with its own callbacks object. Each loader is destroyed when it finishes, so
 * the next initLoader with that id creates a fresh loader and loads again. The fragment is
 * attached to MusicManager from onCreateView until onDestroyView, and onSpreakerUserChanged
 * reloads the data. When ScreenUtils.isVertical() is true, navigation and sign-out start
 * activities; otherwise they swap fragments in the parent fragment's container.
 */
package com.zalnorel.spreaker.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.adapter.common.OnItemActionListener;
import com.zalnorel.mylibrary.adapter.common.OnItemClickListener;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.spreaker.R;
import com.zalnorel.spreaker.SpreakerMainActivity;
import com.zalnorel.spreaker.base.SpreakerBaseFragment;
import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreaker.common.SpreakerAdapter;
import com.zalnorel.spreaker.common.vo.LibraryItemVo;
import com.zalnorel.spreaker.databinding.SpreakerMainFragmentLibraryBinding;
import com.zalnorel.spreaker.dialog.ConfirmDialog;
import com.zalnorel.spreaker.ui.auth.SpreakerAuthFragment;
import com.zalnorel.spreaker.ui.more.MoreActivity;
import com.zalnorel.spreaker.ui.more.MoreFragment;
import com.zalnorel.spreaker.util.ScreenUtils;
import com.zalnorel.spreaker.util.ViewUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class LibraryFragment extends SpreakerBaseFragment implements View.OnClickListener,
        LoaderManager.LoaderCallbacks<LibraryResult>, OnRefreshListener,
        OnItemClickListener<SpreakerItemVo>, OnItemActionListener<SpreakerItemVo> {
    /**
     * Ids in this fragment's LoaderManager; they must differ because a sign-out can start while a
     * data load is still running.
     */
    public static final int LOADER_DATA = 1;
    public static final int LOADER_SIGN_OUT = 2;

    private static final String TAG = "LibraryFragment";
    private View mContentView;
    private ProgressBar mProgressBar;
    private RoundedImageView mAvatarImageView;
    private TextView mNameTextView, mEmailTextView;
    private Button mSignOutButton;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    private SpreakerAdapter mAdapter;
    private View mListEmptyView;
    private ProgressBar mListLoadingView;

    public static LibraryFragment newInstance() {
        return new LibraryFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final SpreakerMainFragmentLibraryBinding binding = SpreakerMainFragmentLibraryBinding.inflate(inflater, container, false);

        mContentView = binding.layoutContent;
        mProgressBar = binding.includeLoading.progressBar;

        mAvatarImageView = binding.ivAvatar;
        mNameTextView = binding.tvName;
        mEmailTextView = binding.tvEmail;
        mSignOutButton = binding.btnSignOut;

        mSmartRefreshLayout = binding.smartRefreshLayout;
        mRecyclerView = binding.recyclerView;
        mListEmptyView = binding.includeListEmpty.layoutEmpty;
        mListLoadingView = binding.includeListLoading.progressBar;

        // Registration lasts from here to the detach in onDestroyView, matching the lifetime of
        // the views that onSpreakerUserChanged touches.
        MusicManager.getInstance().attach(this);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSignOutButton.setOnClickListener(this);

        final ClassicsHeader classicsHeader = new ClassicsHeader(requireContext());
        classicsHeader.setEnableLastTime(false);
        mSmartRefreshLayout.setRefreshHeader(classicsHeader);
        final ClassicsFooter classicsFooter = new ClassicsFooter(requireContext());
        // A zero finish duration closes the footer without delay.
        classicsFooter.setFinishDuration(0);
        mSmartRefreshLayout.setRefreshFooter(classicsFooter);
        // Pull-to-refresh stays off until the first load finishes, so a refresh cannot overlap the
        // first load; load-more is never turned on here.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        // Keeps the list usable while a refresh runs.
        mSmartRefreshLayout.setDisableContentWhenLoading(false);
        mSmartRefreshLayout.setEnableOverScrollDrag(true);
        mSmartRefreshLayout.setEnableOverScrollBounce(true);
        mSmartRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        mRecyclerView.addItemDecoration(ViewUtils.getVerticalItemDivider(requireContext(), 10));
        mAdapter = new SpreakerAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemActionListener(this);
        mRecyclerView.setAdapter(mAdapter);

        // The full-screen progress stays visible until onLoadFinished hides it.
        mProgressBar.setVisibility(View.VISIBLE);
        getData();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == mSignOutButton.getId()) {
            // Sign-out goes through a confirm dialog before any loader starts.
            showSignOutConfirmDialog();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void switchFragment(Fragment fragment) {
        // Needs a parent fragment; without one the call does nothing. The new fragment is added in
        // the parent's container and the parent is hidden. The back stack entry lets Back undo
        // both steps.
        final Fragment parent = getParentFragment();
        if (null == parent) {
            return;
        }

        parent.getParentFragmentManager()
                .beginTransaction()
                .add(R.id.fragmentContainerView, fragment)
                .hide(parent)
                .addToBackStack(null)
                .commit();
    }

    @NonNull
    @Override
    public Loader<LibraryResult> onCreateLoader(int id, @Nullable Bundle args) {
        return new LibraryLoader(requireContext());
    }

    @Override
    public void onLoadFinished(@NonNull Loader<LibraryResult> loader, LibraryResult data) {
        // Destroying the loader right away means the next getData call builds a new LibraryLoader,
        // instead of initLoader handing back this finished one.
        LoaderManager.getInstance(this).destroyLoader(LOADER_DATA);

        // On failure the views keep what they showed before, so a failed refresh leaves the old
        // list in place.
        if (data.isSuccess()) {
            Glide.with(requireContext()).load(data.getUserImageUrl()).into(mAvatarImageView);
            mNameTextView.setText(data.getUserName());
            mEmailTextView.setText(data.getEmail());

            mAdapter.setList(data.getList());
        }

        // Ends the pull gesture only when this load came from a refresh.
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        }
        mContentView.setVisibility(View.VISIBLE);
        // The empty view depends on the adapter's count, so it appears after a failed first load
        // that left nothing to show.
        mListEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        // Turned on here so pull-to-refresh is available from the first finished load onward.
        mSmartRefreshLayout.setEnableRefresh(true);
        mListLoadingView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<LibraryResult> loader) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void onItemClick(@NonNull View view, @NonNull List<SpreakerItemVo> list, int position) {
        final SpreakerItemVo itemVo = list.get(position);
        if (itemVo instanceof LibraryItemVo) {
            final LibraryItemVo itemVo1 = (LibraryItemVo) itemVo;
            // Data types 2, 3 and 5 each open their own More screen; any other type, or an item
            // that is not a LibraryItemVo, is ignored. When ScreenUtils.isVertical() is true a
            // MoreActivity is started; otherwise a MoreFragment is switched in through
            // switchFragment.
            if (itemVo1.getDataType() == 2) {
                if (ScreenUtils.isVertical()) {
                    MoreActivity.startMoreUserShow(requireContext());
                } else {
                    final Fragment fragment = MoreFragment.newMoreUserShowFragment();
                    switchFragment(fragment);
                }
            } else if (itemVo1.getDataType() == 3) {
                if (ScreenUtils.isVertical()) {
                    MoreActivity.startMoreUserFavoriteShow(requireContext());
                } else {
                    final Fragment fragment = MoreFragment.newMoreUserFavoriteShowFragment();
                    switchFragment(fragment);
                }
            } else if (itemVo1.getDataType() == 5) {
                if (ScreenUtils.isVertical()) {
                    MoreActivity.startMoreUserLikeEpisode(requireContext());
                } else {
                    final Fragment fragment = MoreFragment.newMoreUserLikeEpisodeFragment();
                    switchFragment(fragment);
                }
            }
        }
    }

    @Override
    public void onItemAction(@NonNull View view,
                             @NonNull List<SpreakerItemVo> list,
                             int position,
                             int action,
                             @Nullable Object extra) {

    }

    @MusicView
    public void onSpreakerUserChanged(int dataType) {
        // mAdapter is set in onViewCreated, so a call before then finds no list to reload into and
        // is ignored.
        if (null == mAdapter) {
            return;
        }
        mProgressBar.setVisibility(View.VISIBLE);
        getData();
    }

    private void getData() {
        // initLoader reuses a loader that still exists under this id, which is why onLoadFinished
        // destroys it. A call while a load is still running joins that load instead of starting
        // another.
        LoaderManager.getInstance(this).initLoader(LOADER_DATA, null, this);
    }

    private void showSignOutConfirmDialog() {
        final ConfirmDialog dialog = ConfirmDialog.newInstance(requireContext(),
                getString(R.string.spreaker_sign_out_tips));
        dialog.setCallback(new ConfirmDialog.Callback() {
            @Override
            public void onCancel(ConfirmDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(ConfirmDialog dialog) {
                dialog.dismiss();

                // The full-screen progress stays visible until the sign-out loader reports back.
                mProgressBar.setVisibility(View.VISIBLE);

                // Uses mSignOutCallback instead of this fragment, because the fragment's own
                // callbacks build a LibraryLoader.
                LoaderManager.getInstance(LibraryFragment.this).initLoader(LOADER_SIGN_OUT,
                        null, mSignOutCallback);
            }
        });
        dialog.show();
    }

    /**
     * Callbacks for the sign-out loader, kept apart from the fragment's own because they handle a
     * different result type.
     */
    private final LoaderManager.LoaderCallbacks<SignOutLoader.Result> mSignOutCallback = new LoaderManager.LoaderCallbacks<SignOutLoader.Result>() {
        @NonNull
        @Override
        public Loader<SignOutLoader.Result> onCreateLoader(int id, @Nullable Bundle args) {
            return new SignOutLoader(requireContext());
        }

        @Override
        public void onLoadFinished(@NonNull Loader<SignOutLoader.Result> loader, SignOutLoader.Result data) {
            // Destroyed at once so a later sign-out attempt runs a new SignOutLoader.
            LoaderManager.getInstance(LibraryFragment.this).destroyLoader(LOADER_SIGN_OUT);
            mProgressBar.setVisibility(View.GONE);
            if (data.isSuccess()) {
                // When vertical, the activity is finished and SpreakerMainActivity is started
                // again. Otherwise the parent's container is replaced with SpreakerAuthFragment
                // without a back stack entry, so Back cannot return to the library. Without a
                // parent fragment nothing is navigated.
                if (ScreenUtils.isVertical()) {
                    requireActivity().finish();
                    SpreakerMainActivity.startActivity(requireContext());
                } else {
                    final Fragment parent = getParentFragment();
                    if (null == parent) {
                        return;
                    }
                    parent.getParentFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragmentContainerView, SpreakerAuthFragment.newInstance())
                            .commit();
                }
            } else {
                // A failed sign-out leaves the user on this screen and only shows a toast.
                Toast.makeText(requireContext(), getString(R.string.spreaker_check_connection_status_tips),
                        Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onLoaderReset(@NonNull Loader<SignOutLoader.Result> loader) {

        }
    };
}
