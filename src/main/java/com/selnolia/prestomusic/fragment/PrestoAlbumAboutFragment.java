/*
 * Fills an album's "about" tab with catalogue number, label, release date, a formatted blurb, a
 * list of articles and the album length. onCreateView restores the album id from the arguments,
 * sets up the article list and sends one asynchronous request; showAbout fills the views when a
 * body with a payload comes back. The length can come from setAlbumLength at any time or, when
 * still empty, from the hosting album activity.
 */
package com.selnolia.prestomusic.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.prestoapi.api.PrestoDataApi;
import com.selnolia.prestoapi.bean.PrestoAlbumAbout;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.activity.PrestoAlbumActivity;
import com.selnolia.prestomusic.adapter.PrestoHomeArticleAdapter;
import com.selnolia.prestomusic.base.PrestoBaseFragment;
import com.selnolia.prestomusic.databinding.FragmentPrestoAlbumAboutBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrestoAlbumAboutFragment extends PrestoBaseFragment {
    private FragmentPrestoAlbumAboutBinding binding;
    private PrestoHomeArticleAdapter adapter;
    /**
     * -1 until the constructor or onCreateView sets it; the arguments value is the one the request
     * uses.
     */
    private int albumId = -1;
    /**
     * An empty string means no length is known yet, which makes showAbout ask the activity.
     */
    private String albumLength = "";

    public PrestoAlbumAboutFragment() {
    }

    /**
     * albumId is kept in the arguments too, which a fragment the system recreates through the
     * no-arg constructor keeps.
     */
    public PrestoAlbumAboutFragment(int albumId) {
        this.albumId = albumId;
        Bundle args = new Bundle();
        args.putInt("albumId", albumId);
        setArguments(args);
    }

    /**
     * Can be called before the view exists; the value is then held and written out by showAbout,
     * otherwise it is shown at once.
     */
    public void setAlbumLength(String length) {
        this.albumLength =  length;
        if (binding != null) {
            binding.tvLength.setText(this.albumLength);
        }
    }

    public static PrestoAlbumAboutFragment newInstance(int albumId) {
        return new PrestoAlbumAboutFragment(albumId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPrestoAlbumAboutBinding.inflate(getLayoutInflater());
        // Throws if the fragment was created without arguments, as with the no-arg constructor on
        // its own.
        albumId = requireArguments().getInt("albumId");
        initView();
        return binding.getRoot();
    }

    private void initView() {
        // Nested scrolling is off so the list does not scroll by itself inside the scrolling page
        // around it.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        adapter = new PrestoHomeArticleAdapter();
        adapter.setLayoutRes(R.layout.item_presto_album_article_item);
        binding.recyclerView.setAdapter(adapter);

        // Failures leave the views empty; nothing is retried or shown.
        PrestoDataApi.getInstance(requireContext()).getAlbumAbout(albumId).enqueue(new Callback<PrestoAlbumAbout>() {
            @Override
            public void onResponse(Call<PrestoAlbumAbout> call, Response<PrestoAlbumAbout> response) {
                PrestoAlbumAbout about = response.body();
                if (about != null && about.getPayload() != null) {
                    showAbout(about.getPayload());
                }
            }

            @Override
            public void onFailure(Call<PrestoAlbumAbout> call, Throwable t) {

            }
        });
    }

    private void showAbout(PrestoAlbumAbout.Payload info) {
        // Any exception here is only printed, e.g. if the fragment has been detached so
        // requireActivity throws, or the host is not a PrestoAlbumActivity and the cast fails.
        try {
            binding.tvNo.setText(info.getCat());
            binding.tvLabel.setText(info.getLabel());
            binding.tvDate.setText(info.getReleaseDate());
            // The blurb holds HTML markup, which fromHtml turns into styled text.
            binding.tvContent.setText(Html.fromHtml(info.getSalesblurb()));
            if (info.getArticles() != null && info.getArticles().size() > 0) {
                binding.recyclerView.setVisibility(View.VISIBLE);
                adapter.setList(info.getArticles());
            } else {
                // INVISIBLE rather than GONE, so the list still takes up its space in the layout.
                binding.recyclerView.setVisibility(View.INVISIBLE);
            }

            // Only asks the activity when setAlbumLength has not given a value, so a value set
            // earlier wins.
            if (TextUtils.isEmpty(albumLength)) {
                albumLength = ((PrestoAlbumActivity) requireActivity()).getAlbumDuration();
            }
            binding.tvLength.setText(albumLength);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
