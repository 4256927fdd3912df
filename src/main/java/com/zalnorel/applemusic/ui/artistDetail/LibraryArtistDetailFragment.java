/*
 * Shows one library artist's page: cover, title, a blurred colour-tinted background and a
 * three-column grid of albums. onViewCreated starts a LibraryArtistDetailLoader, and
 * onLoadFinished destroys it, fills the adapter and the activity-scoped DetailViewModel list, then
 * switches from the spinner to the content or empty view. The play and shuffle buttons read their
 * items from that ViewModel list rather than from the adapter. An album click opens the album
 * detail, and the description area opens the catalog artist page once a load has supplied a
 * catalog id.
 */
package com.zalnorel.applemusic.ui.artistDetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.AppleMusicBaseFragment;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.common.ItemAdapter;
import com.zalnorel.applemusic.common.vo.DataItemVo;
import com.zalnorel.applemusic.databinding.ApplemusicArtistDetailLibraryArtistFragmentBinding;
import com.zalnorel.applemusic.ui.detail.DetailActivity;
import com.zalnorel.applemusic.view.CommonItemDecoration;
import com.zalnorel.applemusicapi.bean.DataDto;
import com.zalnorel.applemusicapi.selnolia.SelnoliaApi;
import com.valbedex.androidx.adapter.OnItemClickListener;
import com.valbedex.androidx.util.TidySelnoliaUtils;
import com.valbedex.androidx.view.FocusGridLayoutManager;
import com.valbedex.androidx.view.FocusRecyclerView;
import com.selnolia.evtool.Utils;
import com.selnolia.util.AnimationUtil;
import com.selnolia.util.ImageUtil;

import java.util.List;
import java.util.Random;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * One instance serves as the click listener for the header views, the loader callback and the
 * album item listener, so every UI event and load result arrives on this fragment.
 */
public class LibraryArtistDetailFragment extends AppleMusicBaseFragment implements View.OnClickListener, LoaderManager.LoaderCallbacks<LibraryArtistDetailLoader.Result>, OnItemClickListener<BaseItemVo> {
    /**
     * Every load uses this single loader id. That is why onLoadFinished destroys the loader: the
     * next initLoader call then builds a new loader with the new arguments.
     */
    public static final int LOADER_LIST_DATA = 1;
    /**
     * Used both for the fragment arguments and for the loader argument bundle.
     */
    public static final String KEY_ID = "id";
    private static final String KEY_OFFSET = "offset";
    private static final String KEY_APPEND_DATA = "appendData";

    private String mId;
    private ProgressBar mProgressBar;
    private View mContentView;
    private ImageView mBackgroundImageView;
    private ImageView mCoverImageView;
    private TextView mTitleTextView;
    private TextView mDescriptionTextView;
    private View mPlayView;
    private View mShufflePlayView;
    private View mDescriptionView;
    private FocusRecyclerView mRecyclerView;
    private View mEmptyListView;
    private View mEmptyView;

    private DetailViewModel mViewModel;
    private ItemAdapter mAdapter;

    /**
     * Stays null until a successful load finds catalog data. Clicks on the description view are
     * ignored until then.
     */
    private String mCatalogId;
    /**
     * Next page offset from the last result. It changes only when that result reports another
     * page; otherwise it keeps its previous value.
     */
    private int mOffset;

    /**
     * The id goes into the argument bundle, so it survives fragment recreation and is read back in
     * onAttach.
     */
    public static Fragment newInstance(String id) {
        LibraryArtistDetailFragment libraryArtistDetailFragment = new LibraryArtistDetailFragment();

        Bundle args = new Bundle();
        args.putString(KEY_ID, id);

        libraryArtistDetailFragment.setArguments(args);

        return libraryArtistDetailFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Arguments are dereferenced without a null check, so the fragment must be created through
        // newInstance.
        mId = getArguments().getString(KEY_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ApplemusicArtistDetailLibraryArtistFragmentBinding binding = ApplemusicArtistDetailLibraryArtistFragmentBinding.inflate(inflater, container, false);
        mBackgroundImageView = binding.ivBackground;
        mContentView = binding.layoutContent;
        mCoverImageView = binding.ivCover;
        mTitleTextView = binding.tvTitle;
        mDescriptionTextView = binding.tvDescription;
        mPlayView = binding.layoutPlay;
        mShufflePlayView = binding.layoutShufflePlay;
        mDescriptionView = binding.layoutDescription;
        mRecyclerView = binding.recyclerView;
        mEmptyListView = binding.layoutEmptyList;
        mEmptyView = binding.layoutEmpty;
        mProgressBar = binding.progressBar;

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPlayView.setOnClickListener(this);
        mShufflePlayView.setOnClickListener(this);
        mDescriptionView.setOnClickListener(this);

        mAdapter = new ItemAdapter();
        mAdapter.setOnItemClickListener(this);

        // Three items per row. The decoration type 24 matches the view type 24 that the loader
        // gives each album item.
        mRecyclerView.setLayoutManager(new FocusGridLayoutManager(requireContext(), 3));
        mRecyclerView.addItemDecoration(CommonItemDecoration.builder()
                .type(24)
                .prop(Utils.dp2px(28f), Utils.dp2px(40f), false, false)
                .buildType()
                .build());
        // The list container itself takes no focus, so focus lands on its items.
        mRecyclerView.setFocusable(false);
        mRecyclerView.setAdapter(mAdapter);

        // The spinner stays up until the post-focus callback in onLoadFinished hides it, on
        // success and on failure alike.
        mProgressBar.setVisibility(View.VISIBLE);

        // Scoped to the activity, so the stored item list outlives this fragment's view and is
        // shared with anything else in the activity that asks for DetailViewModel.
        mViewModel = new ViewModelProvider(requireActivity()).get(DetailViewModel.class);

        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, mId);

        // The first load starts at offset zero and replaces the list rather than appending to it.
        mOffset = 0;
        loadData(0, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mPlayView.getId()) {
            playAll();
        } else if (v.getId() == mShufflePlayView.getId()) {
            shufflePlay();
        } else if (v.getId() == mDescriptionView.getId()) {
            // Null while loading, or when the catalog request returned no data.
            if (mCatalogId == null) {
                return;
            }

            ArtistDetailActivity.startActivity(requireContext(), mCatalogId, false);
        }
    }

    @NonNull
    @Override
    public Loader<LibraryArtistDetailLoader.Result> onCreateLoader(int id, @Nullable Bundle args) {
        String artistId = args.getString(KEY_ID);
        int offset = args.getInt(KEY_OFFSET);
        boolean appendData = args.getBoolean(KEY_APPEND_DATA);
        return new LibraryArtistDetailLoader(requireContext(), artistId, offset, appendData);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<LibraryArtistDetailLoader.Result> loader, LibraryArtistDetailLoader.Result data) {
        // Destroying the loader keeps a later initLoader with the same id from handing back this
        // finished loader and ignoring the new offset.
        LoaderManager.getInstance(this).destroyLoader(LOADER_LIST_DATA);

        if (data.isSuccess()) {
            mCatalogId = data.getCatalogId();

            Glide.with(mCoverImageView)
                    .load(data.getCoverUrl())
                    .placeholder(R.drawable.applemusic__common__placeholder)
                    .into(mCoverImageView);

            // A second request for the same URL, blurred and center-cropped. The drawable is never
            // placed on a view; it is only used to extract a colour for the background.
            Glide.with(this)
                    .load(data.getCoverUrl())
                    .transform(new BlurTransformation(15, 50))
                    .transition(DrawableTransitionOptions.with(ImageUtil.getDrawableCrossFadeFactory()))
                    .centerCrop()
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
                            if (bitmap != null) {
                                ImageUtil.getColorFromImage(bitmap, new ImageUtil.ColorExtractionListener() {
                                    @Override
                                    public void onColorExtracted(int color, int color50) {
                                        // The extracted colour is passed through get30Color before
                                        // use. The background view is then animated in with the
                                        // value 1500.
                                        mBackgroundImageView.setBackgroundColor(ImageUtil.get30Color(color));
                                        AnimationUtil.showViewAnimate(mBackgroundImageView, 1500);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });

            // TextUtils.isEmpty treats null as empty, so a missing title hides the view.
            mTitleTextView.setVisibility(TextUtils.isEmpty(data.getTitle()) ? View.GONE : View.VISIBLE);
            mTitleTextView.setText(data.getTitle());

            // Appended pages go only into the adapter. The ViewModel list is replaced only on a
            // fresh load, so play and shuffle see the latest fresh page.
            if (data.isAppendData()) {
                mAdapter.addList(data.getList());
            } else {
                mViewModel.setItemVoList(data.getList());
                mAdapter.setList(mViewModel.getItemVoList());
            }

            // Without a next page the old offset is kept, not reset.
            if (data.hasNext()) {
                mOffset = data.getNextOffset();
            }

            // Checked against the adapter's total after replace or append, so the placeholder
            // shows only when no album is listed at all.
            mEmptyListView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }

        // The visibility switch waits until the list has tried to focus position 0, so the content
        // appears with focus already placed. This callback also runs on failure, which shows the
        // empty view.
        mRecyclerView.postFocusLayoutPosition(0, new FocusRecyclerView.OnPostFocusListener() {
            @Override
            public void onPostFocus(boolean focused) {
                mContentView.setVisibility(data.isSuccess() ? View.VISIBLE : View.GONE);
                mEmptyView.setVisibility(data.isSuccess() ? View.GONE : View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onLoaderReset(@NonNull Loader<LibraryArtistDetailLoader.Result> loader) {

    }

    @Override
    public void onItemClick(View itemView, @NonNull List<BaseItemVo> list, int pos) {
        // Entries that are not DataItemVo are ignored.
        BaseItemVo model = list.get(pos);
        if (!(model instanceof DataItemVo)) {
            return;
        }

        DataItemVo itemVo = (DataItemVo) model;
        String id = itemVo.getId();
        // Passes the item's library flag along, so the detail screen is opened for either a
        // library or a catalog album.
        DetailActivity.startAlbumDetailActivity(requireContext(), id, itemVo.isLibrary());
    }

    /**
     * Hands the id, offset and append flag to onCreateLoader through the loader argument bundle.
     */
    private void loadData(int offset, boolean appendData) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, mId);
        bundle.putInt(KEY_OFFSET, offset);
        bundle.putBoolean(KEY_APPEND_DATA, appendData);

        // initLoader returns an existing loader with this id unchanged and ignores the new bundle,
        // so this call only starts a fresh load if the previous loader was destroyed.
        LoaderManager.getInstance(this).initLoader(LOADER_LIST_DATA, bundle, this);
    }

    /**
     * Sends the underlying DataDto id of the first stored item to the device with mode value 3. An
     * empty list or a non-DataItemVo first entry does nothing.
     */
    private void playAll() {
        if (mViewModel.getItemVoList().size() == 0) {
            return;
        }

        BaseItemVo baseItemVo = mViewModel.getItemVoList().get(0);
        if (!(baseItemVo instanceof DataItemVo)) {
            return;
        }

        DataItemVo dataItemVo = (DataItemVo) baseItemVo;
        DataDto dataDto = dataItemVo.getDataDto();
        SelnoliaApi.playLibraryArtistSong(TidySelnoliaUtils.getDevice(requireContext()), dataDto.getId(), 3);
    }

    /**
     * Chooses a random index below the list size. For example, with 5 items nextInt(5) yields 0 to
     * 4, and that item's id is sent with mode value 2.
     */
    private void shufflePlay() {
        if (mViewModel.getItemVoList().size() == 0) {
            return;
        }

        int index = new Random().nextInt(mViewModel.getItemVoList().size());

        BaseItemVo baseItemVo = mViewModel.getItemVoList().get(index);
        // A pick that is not a DataItemVo plays nothing; no other index is tried.
        if (!(baseItemVo instanceof DataItemVo)) {
            return;
        }

        DataItemVo dataItemVo = (DataItemVo) baseItemVo;
        DataDto dataDto = dataItemVo.getDataDto();
        SelnoliaApi.playLibraryArtistSong(TidySelnoliaUtils.getDevice(requireContext()), dataDto.getId(), 2);
    }
}
