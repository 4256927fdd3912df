/*
 * Shows details for an album or a playlist whose payload arrives as a JSON string in the fragment
 * arguments. newInstance stores the type and the JSON. onViewCreated parses the JSON with
 * JsonUtils.fromJson2 into the album payload (type 0) or the playlist payload (type 1) and calls
 * the matching setter. It then wires the back button to remove the fragment through
 * PrestoMainFragment. Both setters fill the same DialogPrestoAlbumDetailBinding, and the playlist
 * setter hides the fields a playlist lacks.
 */
package com.selnolia.prestomusic.pad;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.utils.JsonUtils;
import com.selnolia.prestoapi.bean.PrestoAlbumBean;
import com.selnolia.prestoapi.bean.PrestoPlaylistBean;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.base.PrestoBaseFragment;
import com.selnolia.prestomusic.databinding.DialogPrestoAlbumDetailBinding;
import com.selnolia.prestomusic.view.ImageBgUtil;

public class PrestoDetailFragment extends PrestoBaseFragment {

    /**
     * Only one of these two payloads is filled, chosen by the "type" argument.
     */
    private PrestoPlaylistBean.Payload playlistInfo;
    private PrestoAlbumBean.Payload albumInfo;
    private DialogPrestoAlbumDetailBinding binding;

    public static PrestoDetailFragment newInstance(int type, String jsonString) {
        PrestoDetailFragment fragment = new PrestoDetailFragment();
        Log.i("2333", "onViewCreated PrestoDetailFragment: " + jsonString);
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("jsonString", jsonString);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the type is -1. Then neither payload is parsed, and only the back
        // button gets wired.
        int type = getArguments() != null ? getArguments().getInt("type") : -1;
        String jsonSting = getArguments() != null ? getArguments().getString("jsonString") : "";
        Log.i("2333", "onViewCreated jsonSting: " + jsonSting);
        // binding comes from onCreateView, which runs before this method.
        if (binding == null) {
            return;
        }
        // Any type other than 0 or 1 leaves every field as laid out.
        if (type == 0) {
            albumInfo = JsonUtils.fromJson2(jsonSting, PrestoAlbumBean.Payload.class);
            setAlbumInfo();
        } else if (type == 1) {
            playlistInfo = JsonUtils.fromJson2(jsonSting, PrestoPlaylistBean.Payload.class);
            setPlaylistInfo();
        }
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    PrestoMainFragment.getInstance().removeFragment(PrestoDetailFragment.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogPrestoAlbumDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A null album payload leaves the view unchanged, and any exception during binding is printed.
     */
    public void setAlbumInfo() {
        try {
            if (albumInfo != null) {
                // Only the first image is used, for both the cover and the blurred background.
                // With no images, both views keep their layout defaults.
                if (albumInfo.getImages() != null && albumInfo.getImages().size() > 0) {
                    String image = albumInfo.getImages().get(0).getImage();
                    Glide.with(requireContext())
                            .load(image)
                            .placeholder(R.drawable.presto_placeholder)
                            .centerCrop()
                            .into(binding.ivCover);
                    ImageBgUtil.loadVagueBg(requireContext(), image, R.drawable.presto_placeholder, binding.ivBg);
                }
                binding.tvTitle.setText(albumInfo.getTitle());
                binding.tvFormat.setText(albumInfo.getFormatDescription());
                // CRLF-separated names are joined on one line, e.g. "A\r\nB" becomes "A, B". A
                // null summary leaves the artist line empty.
                binding.tvArtist.setText(albumInfo.getArtistSummary() != null ? albumInfo.getArtistSummary().replaceAll("\\r\\n", ", ") : "");
                // The date and length lines each join a string resource label, ": " and the
                // payload value.
                binding.tvDate.setText(requireActivity().getString(R.string.presto_album_date) + ": " + albumInfo.getReleaseDate());
                binding.tvLength.setText(requireActivity().getString(R.string.presto_album_length) + ": " + albumInfo.getDuration());
                // The booklet section shows only when the booklet value is non-empty.
                binding.bookletLayout.setVisibility(TextUtils.isEmpty(albumInfo.getBooklet()) ? View.GONE : View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPlaylistInfo() {
        try {
            if (playlistInfo != null) {
                Glide.with(requireContext())
                        .load(playlistInfo.getImage())
                        .placeholder(R.drawable.presto_placeholder)
                        .centerCrop()
                        .into(binding.ivCover);
                ImageBgUtil.loadVagueBg(requireContext(), playlistInfo.getImage(), R.drawable.presto_placeholder, binding.ivBg);
                binding.tvTitle.setText(playlistInfo.getTitle());
                binding.tvArtist.setText(playlistInfo.getDescription());
                // The curated line is hidden when there is no curator. Otherwise the curator is
                // formatted into presto_playlist_curated.
                if (TextUtils.isEmpty(playlistInfo.getCuratedBy())) {
                    binding.tvDate.setVisibility(View.GONE);
                } else {
                    binding.tvDate.setVisibility(View.VISIBLE);
                    binding.tvDate.setText(requireActivity().getString(R.string.presto_playlist_curated, playlistInfo.getCuratedBy()));
                }

                binding.tvLength.setText(requireActivity().getString(R.string.presto_album_length) + ": " + playlistInfo.getDuration());
                // Playlists carry no booklet or format, so both views are hidden.
                binding.bookletLayout.setVisibility(View.GONE);
                binding.tvFormat.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
