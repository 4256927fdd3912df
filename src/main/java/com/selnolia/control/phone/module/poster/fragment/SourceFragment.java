package com.selnolia.control.phone.module.poster.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.posterbean.SourceInfo;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.module.poster.tool.PosterTool;

import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The poster wall's sources (the folders the device scans for videos), one row each; a tap has
 * the device scan that source again.
 */
public class SourceFragment extends BaseFragment {
    private LinearLayout options;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_poster_options, container, false);
        ((TextView) root.findViewById(R.id.title_text)).setText(R.string.shell_poster_sources);
        root.findViewById(R.id.title_back).setVisibility(View.GONE);
        options = root.findViewById(R.id.options);
        addDisposable(Observable.just(0)
                .map(i -> {
                    List<SourceInfo> sources = new PosterTool(getDevice()).getSources();
                    return sources == null ? Collections.<SourceInfo>emptyList() : sources;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showSources, Throwable::printStackTrace));
        return root;
    }

    private void showSources(List<SourceInfo> sources) {
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        for (SourceInfo source : sources) {
            TextView row = (TextView) inflater.inflate(R.layout.item_poster_option, options, false);
            row.setText(source.getName());
            row.setOnClickListener(v -> scan(source));
            options.addView(row);
        }
    }

    private void scan(SourceInfo source) {
        addDisposable(Observable.just(source)
                .map(s -> new PosterTool(getDevice()).scanSource(s))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> toast(success ? R.string.operate_success : R.string.operate_fail), Throwable::printStackTrace));
    }
}
