package com.zalnorel.neteasecloud.fragment.netease;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.neteaseapi.bean.Podcast;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.base.NeteaseBaseFragment;
import com.zalnorel.neteasecloud.databinding.NeteaseActivityPodcastDescribleBinding;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * A podcast's description, as NeteasePodcastDescribleActivity shows it, for the screens that
 * stack fragments.
 */
public class NeteasePodcastDescribleFragment extends NeteaseBaseFragment {

    private NeteaseActivityPodcastDescribleBinding mBinding;

    public static NeteasePodcastDescribleFragment newInstance(Podcast podcast) {
        Bundle args = new Bundle();
        args.putSerializable("podcast", podcast);
        NeteasePodcastDescribleFragment fragment = new NeteasePodcastDescribleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = NeteaseActivityPodcastDescribleBinding.inflate(inflater, container, false);
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.cancel.setOnClickListener(v -> remove());
        Podcast podcast = getArguments() == null ? null : (Podcast) getArguments().getSerializable("podcast");
        if (podcast == null) {
            return;
        }
        mBinding.name.setText(podcast.getName());
        String cat1 = podcast.getCategory();
        String cat2 = podcast.getSecondCategory();
        if (TextUtils.isEmpty(cat1) && TextUtils.isEmpty(cat2)) {
            mBinding.categoryLayout.setVisibility(View.GONE);
        } else {
            mBinding.categoryLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(cat1)) {
                addTagView(cat1);
            }
            if (!TextUtils.isEmpty(cat2)) {
                addTagView(cat2);
            }
        }
        GlideApp.with(this).load(podcast.getPicUrl()).placeholder(R.drawable.wyy_img_placeholder).into(mBinding.coverImage);
        GlideApp.with(this).load(podcast.getPicUrl()).placeholder(R.drawable.wyy_img_placeholder)
                .transform(new BlurTransformation(15, 50)).into(mBinding.podcastBg);
        String desc = podcast.getDesc();
        mBinding.description.setText(TextUtils.isEmpty(desc) ? "暂无描述" : desc);
    }

    private void addTagView(String name) {
        TextView textView = new TextView(requireContext());
        textView.setTextSize(11);
        textView.setGravity(Gravity.CENTER);
        textView.setIncludeFontPadding(false);
        textView.setTextColor(ThemeManager.getInstance().getColor(requireContext(), R.attr.play_item_subtitle_color));
        textView.setBackgroundResource(R.drawable.netease_playlist_tag_bg);
        textView.setText(name);
        textView.setPadding(25, 8, 25, 8);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 60);
        layoutParams.setMargins(0, 0, 20, 0);
        textView.setLayoutParams(layoutParams);
        mBinding.podcastCategory.addView(textView);
    }
}
