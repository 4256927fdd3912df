/*
 * Shows an artist's description page built from an Artist passed in the fragment arguments under
 * the key "artist". onCreateView inflates the binding and then runs initView once. initView reads
 * that argument and fills in the name, an optional nationality line, one tag per role, the cover
 * image, a blurred copy of the cover as background, and the brief description. Tags are built in
 * code by addTagView and appended to the artistTag container, and the cancel button calls
 * remove().
 */
package com.zalnorel.neteasecloud.fragment.netease;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.neteaseapi.bean.Artist;
import com.zalnorel.neteaseapi.bean.RolesDTO;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.base.NeteaseBaseFragment;
import com.zalnorel.neteasecloud.databinding.NeteaseFragmentArtistDescribleBinding;
import com.selnolia.util.ImageUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class NeteaseArtistDescribleFragment extends NeteaseBaseFragment {

    private NeteaseFragmentArtistDescribleBinding mBinding;
    private Artist mArtist;

    /**
     * The key "artist" must match the one initView reads. Arguments are kept by the fragment
     * manager, so the artist is read again if the fragment is recreated.
     */
    public static NeteaseArtistDescribleFragment newInstance(Artist artist) {
        Bundle args = new Bundle();
        args.putSerializable("artist", artist);
        NeteaseArtistDescribleFragment fragment = new NeteaseArtistDescribleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = NeteaseFragmentArtistDescribleBinding.inflate(inflater, container, false);
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        // The listener is wired before the argument checks, so cancel still works when no artist
        // was passed and the rest of the page stays empty.
        mBinding.cancel.setOnClickListener(v -> remove());
        Bundle bundle = getArguments();
        if (bundle != null) {
            mArtist = (Artist) bundle.getSerializable("artist");
            if (mArtist != null) {
                mBinding.name.setText(mArtist.getName());
                String nationality = mArtist.getNationality();
                // TextUtils.isEmpty is true for both null and "", so either value hides the row.
                // Otherwise the label string and the value are joined with no separator between
                // them.
                if (!TextUtils.isEmpty(nationality)) {
                    mBinding.nationality.setVisibility(View.VISIBLE);
                    mBinding.nationality.setText(String.format("%s%s", getString(R.string.netease_nationality), nationality));
                } else {
                    mBinding.nationality.setVisibility(View.GONE);
                }
                List<RolesDTO> roles = mArtist.getRoles();
                // A null or empty list hides the tag area. Otherwise there is one tag per role in
                // list order, and duplicate role names give duplicate tags.
                if (roles == null || roles.isEmpty()) {
                    mBinding.tagLayout.setVisibility(View.GONE);
                } else {
                    mBinding.tagLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < roles.size(); i++) {
                        addTagView(roles.get(i).getRoleName());
                    }
                }
                // The same URL is loaded twice: sharp into coverImage, and into artistBg with
                // BlurTransformation (radius 15, sampling 50) and a cross-fade.
                GlideApp.with(this).load(mArtist.getCoverImgUrl()).placeholder(R.drawable.wyy_img_placeholder).into(mBinding.coverImage);
                GlideApp.with(this).load(mArtist.getCoverImgUrl()).placeholder(R.drawable.wyy_img_placeholder)
                        .transform(new BlurTransformation(15, 50))
                        .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                        .into(mBinding.artistBg);
                String desc = mArtist.getBriefDesc();
                if (TextUtils.isEmpty(desc)) {
                    mBinding.description.setText("暂无描述");
                } else {
                    mBinding.description.setText(desc);
                }
            }
        }
    }

    /**
     * The text size of 12 is in scaled pixels, while the padding (25, 8), the height 58 and the
     * right margin 20 are raw pixels. Only the right margin spaces the tags, so the last tag also
     * carries it.
     */
    private void addTagView(String tag) {
        TextView tagView = new TextView(requireContext());
        tagView.setTextSize(12.0f);
        tagView.setGravity(Gravity.CENTER);
        tagView.setIncludeFontPadding(false);
        tagView.setTextColor(getResources().getColor(R.color.netease_white60));
        tagView.setBackgroundResource(R.drawable.netease_playlist_tag_bg);
        tagView.setText(tag);
        tagView.setPadding(25, 8, 25, 8);
        LinearLayout.LayoutParams tagViewLayoutParams
                = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 58);
        tagViewLayoutParams.setMargins(0, 0, 20, 0);
        tagView.setLayoutParams(tagViewLayoutParams);
        mBinding.artistTag.addView(tagView);
    }
}
