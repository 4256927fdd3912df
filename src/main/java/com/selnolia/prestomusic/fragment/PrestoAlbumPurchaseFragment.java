/*
 * Lists the purchase options for one album. onCreateView reads the album id from the arguments and
 * attaches an adapter that starts empty, then sends one asynchronous request. A response with a
 * non-empty payload list replaces the adapter's list; an empty list, a missing body or a failure
 * leaves the list empty.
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
import com.selnolia.prestoapi.bean.PrestoAlbumPurchase;
import com.selnolia.prestomusic.adapter.PrestoAlbumPurchaseItemAdapter;
import com.selnolia.prestomusic.base.PrestoBaseFragment;
import com.selnolia.prestomusic.databinding.FragmentPrestoPurchaseBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrestoAlbumPurchaseFragment extends PrestoBaseFragment {
    private FragmentPrestoPurchaseBinding binding;
    private PrestoAlbumPurchaseItemAdapter adapter;
    /**
     * -1 until set; the value from the arguments is the one used for the request.
     */
    private int albumId = -1;

    public PrestoAlbumPurchaseFragment() {
    }

    /**
     * albumId is kept in the arguments too, which a fragment the system recreates through the
     * no-arg constructor keeps.
     */
    public PrestoAlbumPurchaseFragment(int albumId) {
        this.albumId = albumId;
        Bundle args = new Bundle();
        args.putInt("albumId", albumId);
        setArguments(args);
    }

    public static PrestoAlbumPurchaseFragment newInstance(int albumId) {
        return new PrestoAlbumPurchaseFragment(albumId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPrestoPurchaseBinding.inflate(getLayoutInflater());
        // Throws if no arguments were set, as with the no-arg constructor alone.
        albumId = requireArguments().getInt("albumId");
        initView();
        return binding.getRoot();
    }

    private void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        // The adapter is attached empty first, so the list exists before the request returns and
        // is later filled through setList.
        adapter = new PrestoAlbumPurchaseItemAdapter();
        binding.recyclerView.setAdapter(adapter);

        PrestoDataApi.getInstance(requireContext()).getAlbumPurchase(albumId).enqueue(new Callback<PrestoAlbumPurchase>() {
            @Override
            public void onResponse(Call<PrestoAlbumPurchase> call, Response<PrestoAlbumPurchase> response) {
                PrestoAlbumPurchase purchase = response.body();
                // Both a null and an empty payload are skipped, so setList only ever gets at least
                // one item.
                if (purchase != null && purchase.getPayload() != null && purchase.getPayload().size() != 0) {
                    adapter.setList(purchase.getPayload());
                }
            }

            @Override
            public void onFailure(Call<PrestoAlbumPurchase> call, Throwable t) {

            }
        });
    }
}
