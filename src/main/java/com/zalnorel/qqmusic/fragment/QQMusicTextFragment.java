/*
 * Shows one text string, rendering it as HTML when it contains a <br> tag and showing an
 * empty-state view when it is null or empty, and reports the height that text needs.
 */
package com.zalnorel.qqmusic.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnorel.qqmusic.base.QQMusicBaseFragment;
import com.zalnorel.qqmusic.databinding.QqmusicFragmentTextBinding;

public class QQMusicTextFragment extends QQMusicBaseFragment {

    public QQMusicTextFragment() {
    }

    /**
     * content is kept only in this field, not in arguments, so an instance built with the no-arg
     * constructor shows the empty view.
     */
    public QQMusicTextFragment(String content) {
        this.content = content;
    }

    public static QQMusicTextFragment newInstance(String content) {
        return new QQMusicTextFragment(content);
    }

    private QqmusicFragmentTextBinding binding;
    private String content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = QqmusicFragmentTextBinding.inflate(getLayoutInflater());
        initView();
        return binding.getRoot();
    }

    /**
     * Measures the root at its current width exactly with unbounded height and returns the
     * resulting height; returns 0 before the view exists, and a root not yet laid out measures at
     * width 0.
     */
    public int getContentHeight() {
        if (binding == null) {
            return 0;
        }
        binding.getRoot().measure(
                View.MeasureSpec.makeMeasureSpec(binding.getRoot().getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        return binding.getRoot().getMeasuredHeight();
    }

    private void initView() {
        if (!TextUtils.isEmpty(content)) {
            // Only text containing <br> is parsed as HTML; any other text, including other markup,
            // is shown as written.
            if (content.contains("<br>")) {
                binding.tvContent.setText(Html.fromHtml(content));
            } else {
                binding.tvContent.setText(content);
            }
        } else {
            binding.tvEmpty.setVisibility(View.VISIBLE);
        }
    }
}
