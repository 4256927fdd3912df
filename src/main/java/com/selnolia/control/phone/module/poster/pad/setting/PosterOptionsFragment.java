package com.selnolia.control.phone.module.poster.pad.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.poster.pad.PosterPageFragment;
import com.selnolia.control.phone.module.poster.tool.PosterTool;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A poster setting page that offers a few choices: a tap sends the choice to the device's poster
 * wall off the main thread and tells whether it was taken.
 */
public abstract class PosterOptionsFragment extends PosterPageFragment {

    protected abstract String getTitle();

    protected abstract String[] getOptions();

    /**
     * Sends the choice to the device; runs off the main thread.
     */
    protected abstract boolean choose(PosterTool tool, int index);

    /**
     * The device took the choice.
     */
    protected void onChosen(int index) {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_poster_options, container, false);
        setupTitle(root, getTitle());
        LinearLayout options = root.findViewById(R.id.options);
        String[] names = getOptions();
        for (int i = 0; i < names.length; i++) {
            TextView option = (TextView) inflater.inflate(R.layout.item_poster_option, options, false);
            option.setText(names[i]);
            final int index = i;
            option.setOnClickListener(v -> send(index));
            options.addView(option);
        }
        return root;
    }

    protected void send(int index) {
        addDisposable(Observable.just(index)
                .map(i -> choose(new PosterTool(getDevice()), i))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    toast(success ? R.string.operate_success : R.string.operate_fail);
                    if (success) {
                        onChosen(index);
                    }
                }, Throwable::printStackTrace));
    }
}
