package com.selnolia.control.phone.module.poster.pad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.posterbean.Aggregation;
import com.zalnorel.mylibrary.posterbean.CollectionInfo;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.poster.adapter.CollectionAdapter;
import com.selnolia.control.phone.module.poster.tool.PosterTool;

import java.util.Collections;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A collection of the poster wall (the "aggregation" argument) and its entries, read from the
 * device; a tap opens the entry.
 */
public class CollectionFragment extends PosterPageFragment {
    private CollectionAdapter adapter;
    private View noData;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_poster_sb, container, false);
        Aggregation collection = (Aggregation) requireArguments().getSerializable("aggregation");
        setupTitle(root, collection.getName());
        noData = root.findViewById(R.id.no_data);
        RecyclerView list = root.findViewById(R.id.poster_list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new CollectionAdapter(requireContext(), getDevice(), collection);
        adapter.setOnCollectionItemListener(aggregation -> {
            if (OrientationUtil.getOrientation()) {
                PosterTool.openAggregation(getLifecycleActivity(), aggregation);
            } else {
                PosterTool.openAggregation(get_fragmentManager(), aggregation);
            }
        });
        list.setAdapter(adapter);
        addDisposable(Observable.just(collection.getId())
                .map(id -> {
                    CollectionInfo info = new PosterTool(getDevice()).getCollection(id);
                    return info == null || info.getAggregations() == null
                            ? Collections.<CollectionInfo.AggregationOfCollection>emptyList() : info.getAggregations();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entries -> {
                    adapter.setAggregations(entries);
                    noData.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
                }, error -> {
                    error.printStackTrace();
                    noData.setVisibility(View.VISIBLE);
                }));
        return root;
    }
}
