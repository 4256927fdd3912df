/*
 * Shows reviews and awards for one album, or a "no reviews" message. onCreateView reads the album
 * id from the arguments, turns off refresh and paging, and sends one asynchronous request. A
 * payload gets a new adapter built from it; the message shows when the payload is missing, when it
 * has neither reviews nor awards, or when the request fails.
 */
package com.selnolia.prestomusic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.prestoapi.api.PrestoDataApi;
import com.selnolia.prestoapi.bean.PrestoAlbumReView;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.adapter.PrestoAlbumReViewAdapter;
import com.selnolia.prestomusic.base.PrestoBaseFragment;
import com.selnolia.prestomusic.databinding.FragmentPrestoGridBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrestoAlbumReviewFragment extends PrestoBaseFragment {
    private FragmentPrestoGridBinding binding;
    /**
     * -1 until set; onCreateView replaces it with the value from the arguments.
     */
    private int albumId = -1;

    public PrestoAlbumReviewFragment() {
    }

    /**
     * albumId is kept in the arguments too, which a fragment the system recreates through the
     * no-arg constructor keeps.
     */
    public PrestoAlbumReviewFragment(int albumId) {
        this.albumId = albumId;
        Bundle args = new Bundle();
        args.putInt("albumId", albumId);
        setArguments(args);
    }

    public static PrestoAlbumReviewFragment newInstance(int albumId) {
        return new PrestoAlbumReviewFragment(albumId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPrestoGridBinding.inflate(getLayoutInflater());
        // Throws if no arguments were set, as with the no-arg constructor alone.
        albumId = requireArguments().getInt("albumId");
        initView();
        return binding.getRoot();
    }

    private void initView() {
        // The shared grid layout is reused, so refresh and load-more are off since this tab loads
        // once.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));

        PrestoDataApi.getInstance(requireContext()).getAlbumReView(albumId).enqueue(new Callback<PrestoAlbumReView>() {
            @Override
            public void onResponse(Call<PrestoAlbumReView> call, Response<PrestoAlbumReView> response) {
                PrestoAlbumReView view = response.body();
                if (view != null && view.getPayload() != null) {
                    // The adapter is attached even when reviews and awards are both null, so the
                    // message below is shown over an empty list.
                    PrestoAlbumReViewAdapter adapter = new PrestoAlbumReViewAdapter(view.getPayload());
                    binding.recyclerView.setAdapter(adapter);
                    // Shown only when both are null; if either one is present, even as an empty
                    // list, the message stays hidden.
                    if (view.getPayload().getReviews() == null && view.getPayload().getAwards() == null) {
                        binding.tvNoContent.setVisibility(View.VISIBLE);
                        binding.tvNoContent.setText(R.string.presto_no_reviews);
                    }
                } else {
                    // No body or no payload counts as no reviews.
                    binding.tvNoContent.setVisibility(View.VISIBLE);
                    binding.tvNoContent.setText(R.string.presto_no_reviews);
                }
            }

            @Override
            public void onFailure(Call<PrestoAlbumReView> call, Throwable t) {
                // A failed request shows the same message as an empty result, so the user cannot
                // tell the two apart.
                binding.tvNoContent.setVisibility(View.VISIBLE);
                binding.tvNoContent.setText(R.string.presto_no_reviews);
            }
        });
    }
}
