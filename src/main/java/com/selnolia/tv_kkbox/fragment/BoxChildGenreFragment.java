/*
 * Shows two grids of categories fetched from KKBoxDataApi, each with its own BoxGenreAdapter:
 * featured playlist categories in a five-column vertical grid, and general categories in a two-row
 * horizontal staggered grid. The type codes 15 and 16 set on the adapters are the same codes the
 * two "more" buttons pass to KKBoxListActivity, so the full list opens in the matching mode. Both
 * requests share one progress bar, and each response hides it.
 */
package com.selnolia.tv_kkbox.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.selnolia.kkboxapi.api.KKBoxDataApi;
import com.selnolia.kkboxapi.bean.BoxGenreQuery;
import com.selnolia.tv_kkbox.R;
import com.selnolia.tv_kkbox.activity.KKBoxListActivity;
import com.selnolia.tv_kkbox.adapter.BoxGenreAdapter;
import com.selnolia.tv_kkbox.base.KKBoxBaseFragment;
import com.selnolia.tv_kkbox.databinding.FragmentBoxGenreBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BoxChildGenreFragment extends KKBoxBaseFragment implements View.OnClickListener {
    private BoxGenreAdapter genreAdapter;
    private BoxGenreAdapter moodAdapter;
    /**
     * Captured in onCreateView before initView runs; the adapters and both API calls use it.
     */
    private Context mContext;
    private FragmentBoxGenreBinding mBinding;

    public static BoxChildGenreFragment newInstance() {
        return new BoxChildGenreFragment();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView runs once per instance; a recreated view reuses this binding and the lists
        // already loaded into it.
        if (mBinding == null) {
            mBinding = FragmentBoxGenreBinding.inflate(getLayoutInflater());
            this.mContext = getContext();
            initView();
        }
        return mBinding.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    private void initView() {
        mBinding.genreMoreLayout.setOnClickListener(this);
        mBinding.moodMoreLayout.setOnClickListener(this);


        // Genre grid: five columns, scrolling vertically.
        GridLayoutManager genreLayout = new GridLayoutManager(mContext, 5, RecyclerView.VERTICAL, false);
        mBinding.recyclerGenre.setLayoutManager(genreLayout);
        genreAdapter = new BoxGenreAdapter(mContext);
        // Type 15 marks the genre adapter; onClick passes the same code to the full list.
        genreAdapter.setType(15);
        mBinding.recyclerGenre.setAdapter(genreAdapter);

        // Mood grid: two rows scrolling sideways, with items staggered.
        StaggeredGridLayoutManager moodLayout = new StaggeredGridLayoutManager(2, RecyclerView.HORIZONTAL);
        mBinding.recyclerMood.setLayoutManager(moodLayout);
        moodAdapter = new BoxGenreAdapter(mContext);
        moodAdapter.setType(16);
        mBinding.recyclerMood.setAdapter(moodAdapter);

        getGenre();
        getMood();
    }

    @Override
    public void currentFresh() {
        super.currentFresh();
        if (mBinding != null) {
            // Shows progress and returns to the top before both lists are fetched again.
            mBinding.pbLoad.setVisibility(View.VISIBLE);
            mBinding.scrollView.smoothScrollTo(0, 0);
        }
        getGenre();
        getMood();
    }

    private void getMood() {
        KKBoxDataApi.getInstance(mContext)
                .getCategories(0, 20).enqueue(new Callback<BoxGenreQuery>() {
            @Override
            public void onResponse(Call<BoxGenreQuery> call, Response<BoxGenreQuery> response) {
                BoxGenreQuery boxGenre = response.body();
                if (boxGenre != null && boxGenre.getData() != null) {
                    // The section header appears only after data arrives, so a failed first load
                    // leaves it hidden.
                    mBinding.tvMood.setVisibility(View.VISIBLE);
                    moodAdapter.setList(boxGenre.getData());
                }
                // With two requests in flight, the first response to arrive hides the shared
                // progress bar.
                mBinding.pbLoad.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<BoxGenreQuery> call, Throwable t) {
                mBinding.pbLoad.setVisibility(View.GONE);
            }
        });
    }

    private void getGenre() {
        KKBoxDataApi.getInstance(mContext).getFeaturedPlaylistCategories(0, 20).enqueue(new Callback<BoxGenreQuery>() {
            @Override
            public void onResponse(Call<BoxGenreQuery> call, Response<BoxGenreQuery> response) {
                BoxGenreQuery data = response.body();
                if (data != null && data.getData() != null) {
                    mBinding.tvGenre.setVisibility(View.VISIBLE);
                    genreAdapter.setList(data.getData());
                }
                mBinding.pbLoad.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<BoxGenreQuery> call, Throwable t) {
                mBinding.pbLoad.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.genre_more_layout) {
            // Opens the full list with the genre title and type 15, matching the genre adapter;
            // the mood branch below does the same with 16.
            getContext().startActivity(new Intent(getContext(), KKBoxListActivity.class).putExtra("title", getString(R.string.box_genre)).putExtra("type", 15));
        } else if (i == R.id.mood_more_layout) {
            getContext().startActivity(new Intent(getContext(), KKBoxListActivity.class).putExtra("title", getString(R.string.box_mood)).putExtra("type", 16));
        }
    }
}
