/*
 * Shows an info page for an artist, conductor, composer, label or genre, picked by an integer id
 * and a type string from the fragment arguments. onCreateView inflates the binding, then
 * onViewCreated reads the arguments and initView wires the clicks and chooses a PrestoDataApi
 * request by type. requestCall enqueues that request, and showInfo fills the header, cover, blurb
 * and a list adapter from the payload. A view-all click in the list opens a PrestoListFragment
 * through PrestoMainFragment, passing either the payload's works or a module type and method name.
 * The like button toggles the collection state using the cached isCollect, and getCollectionState
 * keeps that value in step.
 */
package com.selnolia.prestomusic.pad;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.selnolia.prestoapi.api.PrestoDataApi;
import com.selnolia.prestoapi.config.PrestoContract;
import com.selnolia.prestoapi.bean.PrestoComposer;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.adapter.PrestoExploreInfoAdapter;
import com.selnolia.prestomusic.base.PrestoBaseFragment;
import com.selnolia.prestomusic.databinding.ActivityPrestoArtistBinding;
import com.selnolia.prestomusic.view.ImageBgUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrestoArtistFragment extends PrestoBaseFragment implements View.OnClickListener {

    /**
     * Read from the arguments and compared with TextUtils.equals, which treats null and "" as
     * distinct from every known type.
     */
    private String type = "";
    /**
     * -1 marks "no arguments", and initView then stops before sending any request.
     */
    private int infoId;
    private PrestoExploreInfoAdapter infoAdapter;
    private ActivityPrestoArtistBinding binding;
    /**
     * Last known collection state; onClick uses it to choose between removing and adding.
     */
    private boolean isCollect = false;

    /**
     * The "id" and "type" keys written here are the ones onViewCreated reads back.
     */
    public static PrestoArtistFragment newInstance(int id, String type) {
        PrestoArtistFragment fragment = new PrestoArtistFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments bundle, infoId becomes -1. A bundle without the "id" key gives 0
        // instead, which still sends a request.
        infoId = getArguments() != null ? getArguments().getInt("id") : -1;
        type = getArguments() != null ? getArguments().getString("type") : "";
        // binding is set in onCreateView, which runs before this method, so initView can rely on
        // it.
        if (binding == null)
            return;
        initView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActivityPrestoArtistBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    private void initView() {
        binding.ivBack.setOnClickListener(this);
        binding.ivLike.setOnClickListener(this);
        binding.rLayout.setOnClickListener(this);
        // The layout manager is set first so the list can render as soon as showInfo attaches an
        // adapter.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        if (infoId == -1) {
            return;
        }
        // Each known type maps to its own endpoint, and all of them return a PrestoComposer. An
        // unknown type sends nothing, and the progress bar is never shown.
        if (TextUtils.equals(type, "artist")) {
            Call<PrestoComposer> call = PrestoDataApi.getInstance(requireContext()).getArtist(infoId);
            requestCall(call);
        } else if (TextUtils.equals(type, "conductor")) {
            Call<PrestoComposer> call = PrestoDataApi.getInstance(requireContext()).getConductor(infoId);
            requestCall(call);
        } else if (TextUtils.equals(type, "composer")) {
            Call<PrestoComposer> call = PrestoDataApi.getInstance(requireContext()).getComposer(infoId);
            requestCall(call);
        } else if (TextUtils.equals(type, "label")) {
            Call<PrestoComposer> call = PrestoDataApi.getInstance(requireContext()).getLabel(infoId);
            requestCall(call);
        } else if (TextUtils.equals(type, "genre")) {
            Call<PrestoComposer> call = PrestoDataApi.getInstance(requireContext()).getGenre(infoId);
            requestCall(call);
        }
    }

    public void requestCall(Call<PrestoComposer> call) {
        if (call == null) return;
        // The progress bar is shown before enqueueing and is hidden again in both callbacks.
        binding.progressBar.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<PrestoComposer>() {
            @Override
            public void onResponse(@NonNull Call<PrestoComposer> call, @NonNull Response<PrestoComposer> response) {
                binding.progressBar.setVisibility(View.GONE);
                final PrestoComposer composer = response.body();
                // Retrofit gives a null body for unsuccessful HTTP responses, so those responses
                // end here too and leave the page as laid out.
                if (composer == null || composer.getPayload() == null) return;
                PrestoComposer.Payload info = composer.getPayload();
                showInfo(info);
            }

            @Override
            public void onFailure(@NonNull Call<PrestoComposer> call, @NonNull Throwable t) {
                // A failed request only hides the progress bar; no error is shown.
                binding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void showInfo(PrestoComposer.Payload info) {
        // Any exception while binding is printed, and the fields not yet set keep their previous
        // content.
        try {
            if (TextUtils.isEmpty(info.getInstrument())) {
                binding.tvTitle.setText(info.getName());
            } else {
                // For example, name "A" with instrument "piano" gives the title "A (piano)".
                binding.tvTitle.setText(info.getName() + " (" + info.getInstrument() + ")");
            }
            if (info.getComposerDates() != null) {
                // Index 0 holds the born text and index 1 the died text, each rendered as HTML
                // only when present and non-empty. With size 1, only tvBorn is set. The time row
                // shows for any non-empty list and hides for an empty or null list.
                int size = info.getComposerDates().size();
                if (size > 1 && !TextUtils.isEmpty(info.getComposerDates().get(1))) {
                    binding.tvDied.setText(Html.fromHtml(info.getComposerDates().get(1)));
                }
                if (size > 0 && !TextUtils.isEmpty(info.getComposerDates().get(0))) {
                    binding.tvBorn.setText(Html.fromHtml(info.getComposerDates().get(0)));
                }
                binding.timeLayout.setVisibility(View.VISIBLE);
                if (size == 0) {
                    binding.timeLayout.setVisibility(View.GONE);
                }
            } else {
                binding.timeLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(info.getNationality())) {
                binding.tvNature.setVisibility(View.VISIBLE);
                // The nationality is formatted into the presto_nationality string resource.
                binding.tvNature.setText(getString(R.string.presto_nationality, info.getNationality()));
            } else {
                binding.tvNature.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(info.getBlurb())) {
                binding.tvContent.setVisibility(View.GONE);
            } else {
                binding.tvContent.setVisibility(View.VISIBLE);
                binding.tvContent.setText(Html.fromHtml(info.getBlurb()));
            }

            // Labels get a backing ivCoverBg and a rectangular cover with 40px side padding and
            // centerInside, so the whole image fits. Other types get an oval, unpadded cover with
            // centerCrop.
            boolean isLabel = TextUtils.equals(type, "label");
            binding.ivCoverBg.setVisibility(isLabel ? View.VISIBLE : View.GONE);
            binding.ivCover.setBackground(getResources().getDrawable(R.drawable.oval_presto_artist_bg));
            if (isLabel) {
                binding.ivCover.setOval(false);
                binding.ivCover.setPadding(40, 0, 40, 0);
                Glide.with(this)
                        .load(info.getImage())
                        .placeholder(R.drawable.presto_placeholder)
                        .centerInside()
                        .into(binding.ivCover);
            } else {
                binding.ivCover.setOval(true);
                binding.ivCover.setPadding(0, 0, 0, 0);
                Glide.with(this)
                        .load(info.getImage())
                        .placeholder(R.drawable.presto_placeholder)
                        .centerCrop()
                        .into(binding.ivCover);
            }
            // The same image URL also drives the ivBg background through ImageBgUtil.loadVagueBg.
            ImageBgUtil.loadVagueBg(requireContext(), info.getImage(), R.drawable.presto_placeholder, binding.ivBg);
            // Genres have no like button. Every other type takes its starting like state from the
            // payload.
            if (!TextUtils.equals(type, "genre")) {
                binding.ivLike.setVisibility(View.VISIBLE);
                isCollect = info.isIsInCollection();
                binding.ivLike.setSelected(isCollect);
            } else {
                binding.ivLike.setVisibility(View.GONE);
            }
            // A new adapter is built for each response and replaces any earlier one.
            infoAdapter = new PrestoExploreInfoAdapter(info);
            binding.recyclerView.setAdapter(infoAdapter);
            infoAdapter.setViewAllListener(new PrestoExploreInfoAdapter.ViewAllListener() {
                @Override
                public void onViewAllClick(int moduleType) {
                    // Module 2 maps to "new_releases" and 3 to "articles". Module 4 opens the
                    // works list directly. Any other value falls back to "recommended"; for
                    // example, 1 gives "recommended".
                    String methodName = "recommended";
                    if (moduleType == 2) {
                        methodName = "new_releases";
                    } else if (moduleType == 3) {
                        methodName = "articles";
                    } else if (moduleType == 4) {
                        startWork(info.getAllWorks());
                        return;
                    }
                    startIntent(methodName);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a list with the page title, module 0, this id, an empty method name and the payload's
     * works. Any exception is printed, and the current page stays.
     */
    private void startWork(List<PrestoComposer.Work> allWorks) {
        try {
            PrestoListFragment listFragment = PrestoListFragment.newInstance(binding.tvTitle.getText().toString(), 0, infoId, "", allWorks);
            PrestoMainFragment.getInstance().addFragment(listFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the page type to its PrestoContract constant; an unknown type keeps -1.
     */
    private void startIntent(String methodName) {
        // List module type for each kind of info page
        int moduleType = -1;
        if (TextUtils.equals(type, "composer")) {
            moduleType = PrestoContract.PRESTO_EXPLORE_INFO_COMPOSER;
        } else if (TextUtils.equals(type, "artist")) {
            moduleType = PrestoContract.PRESTO_EXPLORE_INFO_ARTIST;
        } else if (TextUtils.equals(type, "label")) {
            moduleType = PrestoContract.PRESTO_EXPLORE_INFO_LABEL;
        } else if (TextUtils.equals(type, "genre")) {
            moduleType = PrestoContract.PRESTO_EXPLORE_INFO_GENRE;
        } else if (TextUtils.equals(type, "conductor")) {
            moduleType = PrestoContract.PRESTO_EXPLORE_INFO_CONDUCTOR;
        }
        try {
            // The list header is taken from tvTitle, so it includes any instrument suffix added in
            // showInfo.
            PrestoListFragment listFragment = PrestoListFragment.newInstance(binding.tvTitle.getText().toString(), moduleType, infoId, methodName);
            PrestoMainFragment.getInstance().addFragment(listFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            try {
                // Removal goes through PrestoMainFragment, and any exception is printed.
                PrestoMainFragment.getInstance().removeFragment(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (viewId == R.id.iv_like) {
            // Conductors are collected as artists (collectType).
            // Toggles based on the last known state. The icon is not flipped here; it changes only
            // when getCollectionState reports back.
            if (isCollect) {
                removeCollectItem(collectType(), infoId);
            } else {
                addCollectItem(collectType(), infoId);
            }
        }
    }

    @Override
    public void getCollectionState(boolean isCollect, String type, Object id) {
        // Results whose id is not an Integer are ignored. The type and id checks below stop
        // results for other items from changing this page's button.
        if (!(id instanceof Integer)) return;
        int intId = (Integer) id;
        if (TextUtils.equals(collectType(), type) && this.infoId == intId) {
            this.isCollect = isCollect;
            binding.ivLike.setSelected(isCollect);
        }
    }

    /**
     * Conductors are collected as artists; every other page type is collected under its own type.
     */
    private String collectType() {
        return TextUtils.equals(type, "conductor") ? "artist" : type;
    }
}
