/*
 * Shows the directors and actors of one poster entry as a single RecyclerView list, with all
 * directors first and then all actors. Each bound row gets its name and role text at once, while
 * its profile picture comes from a ProfileUriLoader. The loader resolves the picture path through
 * PosterTool on an I/O thread and hands the result to a shared Glide request on the main thread.
 * Each loader registers its subscription in the CompositeDisposable the owner passes in, so the
 * owner can cancel pending loads. The ImageView's R.id.icon tag links a row to its latest loader
 * and drops late results.
 */
package com.selnolia.control.phone.module.poster.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.base.BaseFragment;
import com.zalnorel.mylibrary.posterbean.ActorInfo;
import com.zalnorel.mylibrary.posterbean.DirectorInfo;
import com.zalnorel.mylibrary.utils.Optional;
import com.selnolia.control.phone.R;
import com.zalnorel.mylibrary.image.ImageSignatureKey;
import com.zalnorel.mylibrary.tool.PosterWall;
import com.selnolia.control.phone.module.poster.tool.PosterTool;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import org.garrotec.tool.Toolc;

public class ActorAdapter extends RecyclerView.Adapter<ActorAdapter.ActorViewHolder> {
    /**
     * Built once per adapter and reused for every row. Its options cache both source and decoded
     * images on disk and show the default profile drawable while loading and on error.
     */
    private RequestBuilder<Bitmap> iconRequest;
    /**
     * Never null after construction or setDirectorsAndActors. This lets binding and counting call
     * size() without checks.
     */
    private List<DirectorInfo> directors = Collections.emptyList();
    private List<ActorInfo> actors = Collections.emptyList();
    private PosterTool tool;
    private CompositeDisposable compositeDisposable;

    public ActorAdapter(BaseActivity activity, PosterTool tool, CompositeDisposable compositeDisposable) {
        this.tool = tool;
        this.compositeDisposable = compositeDisposable;
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .signature(new ImageSignatureKey(activity.getDevice().getHost(), PosterWall.sSignature))
                .placeholder(R.drawable.ic_profile_def)
                .error(R.drawable.ic_profile_def)
                .centerCrop();
        // Glide.with(activity) ties the requests to the activity's lifecycle.
        iconRequest = Glide.with(activity).asBitmap().apply(options);
    }

    public ActorAdapter(BaseFragment fragment, PosterTool tool, CompositeDisposable compositeDisposable) {
        this.tool = tool;
        this.compositeDisposable = compositeDisposable;
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .signature(new ImageSignatureKey(fragment.getDevice().getHost(), PosterWall.sSignature))
                .placeholder(R.drawable.ic_profile_def)
                .error(R.drawable.ic_profile_def)
                .centerCrop();
        // This path gets its Glide context through requireContext(). The fragment must be attached
        // when the adapter is built.
        iconRequest = Glide.with(fragment.requireContext()).asBitmap().apply(options);
    }

    /**
     * Replaces both lists and rebinds every row. If Toolc.isEmpty reports a list empty, the shared
     * immutable empty list takes its place.
     */
    public void setDirectorsAndActors(List<DirectorInfo> directors, List<ActorInfo> actors) {
        this.directors = directors;
        if (Toolc.isEmpty(this.directors)) {
            this.directors = Collections.emptyList();
        }
        this.actors = actors;
        if (Toolc.isEmpty(this.actors)) {
            this.actors = Collections.emptyList();
        }
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ActorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_actor, parent, false);
        return new ActorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ActorViewHolder holder, int position) {
        // Positions below the director count are directors. The rest map to actors offset by that
        // count. With 2 directors and 3 actors, position 3 shows actors[1].
        if (position < directors.size()) {
            DirectorInfo info = directors.get(position);
            if (info != null) {
                holder.name.setText(info.getName());
                holder.character.setText(R.string.director);
                loadProfilePath(info.getProfilePath(), info.getDataType(), holder.icon);
            } else {
                // A null director still takes a row. Clearing the tag makes any loader still
                // running for this recycled view drop its result.
                holder.name.setText("");
                holder.character.setText(R.string.director);
                holder.icon.setTag(R.id.icon, null);
                holder.icon.setImageResource(R.drawable.ic_profile_def);
            }
        } else {
            ActorInfo info = actors.get(position - directors.size());
            holder.name.setText(info.getName());
            if (TextUtils.isEmpty(info.getCharacter())) {
                holder.character.setText("");
            } else {
                holder.character.setText(info.getCharacter());
            }
            loadProfilePath(info.getProfilePath(), info.getDataType(), holder.icon);
        }
    }

    /**
     * A null path shows the default picture at once. Clearing the tag also cancels the effect of
     * an older load for this view.
     */
    private void loadProfilePath(String profileUri, int dataType, ImageView icon) {
        if (profileUri == null) {
            icon.setTag(R.id.icon, null);
            icon.setImageResource(R.drawable.ic_profile_def);
        } else {
            new ProfileUriLoader(profileUri, dataType, icon).start();
        }
    }

    /**
     * Yields 0 instead of throwing if either size() call fails.
     */
    @Override
    public int getItemCount() {
        try {
            return directors.size() + actors.size();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Caches the three child views of item_actor so binding skips repeated findViewById lookups.
     */
    class ActorViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView name;
        private final TextView character;

        public ActorViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            character = itemView.findViewById(R.id.character);
        }
    }


    /**
     * Each instance serves one lookup for one ImageView. A new one is made on every bind that has
     * a path.
     */
    private class ProfileUriLoader {
        private String profileUri;
        private int dataType;
        private ImageView icon;

        ProfileUriLoader(String profileUri, int dataType, ImageView icon) {
            this.profileUri = profileUri;
            this.dataType = dataType;
            this.icon = icon;
        }

        @SuppressLint("CheckResult")
        void start() {
            // The icon remembers its latest loader, so an older lookup for a recycled row is ignored.
            icon.setTag(R.id.icon, this);
            // Both sources emit a single value, so combineLatest emits once and completes. The
            // BiFunction runs tool.getProfilePath on the io scheduler. The Optional wrapper stops
            // a null path from turning into a null emission, which RxJava 2 rejects.
            Disposable disposable = Observable.combineLatest(
                            Observable.just(profileUri),
                            Observable.just(dataType),
                            new BiFunction<String, Integer, Optional<String>>() {
                                @Override
                                public Optional<String> apply(String profileUri, Integer dataType) {
                                    return new Optional<>(tool.getProfilePath(profileUri, dataType));
                                }
                            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Optional<String>>() {
                        @Override
                        public void accept(Optional<String> profilePath) {
                            // Compared by identity. A newer bind or a null-path bind of the same
                            // view has replaced or cleared the tag, so this result no longer
                            // belongs to the row.
                            if (icon.getTag(R.id.icon) != ProfileUriLoader.this) {
                                return;
                            }
                            iconRequest.load(profilePath.getIncludeNull()).into(icon);

                        }
                    });
            // Disposing the composite stops results that are still pending. Disposables that have
            // finished stay in it until it is cleared.
            compositeDisposable.add(disposable);
        }
    }
}
