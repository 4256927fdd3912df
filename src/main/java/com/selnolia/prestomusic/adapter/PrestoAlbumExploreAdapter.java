/*
 * Lays out an album's explore details as six fixed rows, one per section: composers, genres,
 * works, conductors, groups and artists, and label, always in that row order. Each row shows
 * either a titled vertical list or, when its section is empty or absent, a blank placeholder row.
 * Every section is converted into PrestoAlbumExplore.Composer items (name, empty dates, id as a
 * string), so one item adapter and one click handler serve all of them. A click opens the matching
 * artist or list screen, either as an Activity or as a fragment pushed through PrestoMainFragment,
 * depending on OrientationUtil.getOrientation().
 */
package com.selnolia.prestomusic.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ScreenUtils;
import com.selnolia.prestoapi.bean.PrestoAlbumExplore;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.activity.PrestoArtistActivity;
import com.selnolia.prestomusic.activity.PrestoListActivity;
import com.selnolia.prestomusic.databinding.ItemPrestoExploreInfoListBinding;
import com.selnolia.prestomusic.databinding.ItemPrestoExploreNullBinding;
import com.selnolia.prestomusic.pad.PrestoArtistFragment;
import com.selnolia.prestomusic.pad.PrestoListFragment;
import com.selnolia.prestomusic.pad.PrestoMainFragment;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PrestoAlbumExploreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types double as section codes: LabelViewHolder's click handler switches on them to
     * choose the type extra and the target screen.
     */
    private static final int VIEW_COMPOSER = 1;
    private static final int VIEW_GENRE = 2;
    private static final int VIEW_CONDUCTOR = 3;
    private static final int VIEW_ARTIST = 4;
    private static final int VIEW_LABEL = 5;
    private static final int VIEW_WORK = 6;
    private static final int VIEW_DEFAULT = -1;
    /**
     * Payload read on every type lookup and bind; the row count never changes, but row contents
     * follow whatever the payload holds when a row is rebound.
     */
    private PrestoAlbumExplore.Payload data;

    public PrestoAlbumExploreAdapter(PrestoAlbumExplore.Payload data) {
        this.data = data;
    }

    @Override
    public int getItemViewType(int p) {
        // Row position fixes the section: 0 composers, 1 genres, 2 works, 3 conductors, 4 artists,
        // 5 label. Example: a payload with no works makes row 2 VIEW_DEFAULT, so a blank row takes
        // its place and later rows keep their positions. The label row needs only a non-null
        // label, not a non-empty list.
        if (p == 0 && data.getComposers() != null && !data.getComposers().isEmpty()) {
            return VIEW_COMPOSER;
        }
        if (p == 1 && data.getGenres() != null && !data.getGenres().isEmpty()) {
            return VIEW_GENRE;
        }
        if (p == 2 && data.getWorks() != null && !data.getWorks().isEmpty()) {
            return VIEW_WORK;
        }
        if (p == 3 && data.getConductors() != null && !data.getConductors().isEmpty()) {
            return VIEW_CONDUCTOR;
        }
        if (p == 4 && data.getGroupsAndArtists() != null && !data.getGroupsAndArtists().isEmpty()) {
            return VIEW_ARTIST;
        }
        if (p == 5 && data.getLabel() != null) {
            return VIEW_LABEL;
        }
        return VIEW_DEFAULT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // All six section types share one list layout and holder; only the placeholder differs,
        // and any unknown type also falls through to it.
        switch (viewType) {
            case VIEW_COMPOSER:
            case VIEW_GENRE:
            case VIEW_CONDUCTOR:
            case VIEW_ARTIST:
            case VIEW_LABEL:
            case VIEW_WORK:
                View v = inflater.inflate(R.layout.item_presto_explore_info_list, parent, false);
                holder = new LabelViewHolder(v);
                break;
            case VIEW_DEFAULT:
            default:
                View null_v = inflater.inflate(R.layout.item_presto_explore_null, parent, false);
                holder = new NullViewHolder(null_v);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's stored type, which getItemViewType derived from the same
        // position. Non-composer sections are copied into new Composer lists on each bind, with
        // the id as the third argument and an empty string as dates, so the item adapter hides
        // their date text.
        switch (holder.getItemViewType()) {
            case VIEW_COMPOSER:
                LabelViewHolder compose_holder = (LabelViewHolder) holder;
                compose_holder.bind(R.string.presto_album_composers, data.getComposers(), VIEW_COMPOSER);
                break;
            case VIEW_GENRE:
                LabelViewHolder genre_holder = (LabelViewHolder) holder;
                List<PrestoAlbumExplore.Composer> genre_list = new ArrayList<>();
                if (data.getGenres() != null) {
                    for (PrestoAlbumExplore.Genre genre : data.getGenres()) {
                        // The numeric genre id is turned into a string here and parsed back to an
                        // int on click: id 12 becomes "12", then 12 again.
                        genre_list.add(new PrestoAlbumExplore.Composer(genre.getName(), "", String.valueOf(genre.getGenreID())));
                    }
                }
                genre_holder.bind(R.string.presto_album_genres, genre_list, VIEW_GENRE);
                break;
            case VIEW_CONDUCTOR:
                LabelViewHolder conductors_holder = (LabelViewHolder) holder;
                List<PrestoAlbumExplore.Composer> conductors_list = new ArrayList<>();
                if (data.getConductors() != null) {
                    for (PrestoAlbumExplore.Conductor conductor : data.getConductors()) {
                        conductors_list.add(new PrestoAlbumExplore.Composer(conductor.getName(), "", conductor.getArtistId()));
                    }
                }
                conductors_holder.bind(R.string.presto_album_conductors, conductors_list, VIEW_CONDUCTOR);
                break;
            case VIEW_ARTIST:
                LabelViewHolder artist_holder = (LabelViewHolder) holder;
                List<PrestoAlbumExplore.Composer> artist_list = new ArrayList<>();
                if (data.getGroupsAndArtists() != null) {
                    for (PrestoAlbumExplore.GroupsAndArtist artist : data.getGroupsAndArtists()) {
                        artist_list.add(new PrestoAlbumExplore.Composer(artist.getName(), "", artist.getArtistId()));
                    }
                }
                artist_holder.bind(R.string.presto_album_artists, artist_list, VIEW_ARTIST);
                break;
            case VIEW_LABEL:
                LabelViewHolder label_holder = (LabelViewHolder) holder;
                List<PrestoAlbumExplore.Composer> label_list = new ArrayList<>();
                if (data.getLabel() != null) {
                    // The single label becomes a one-item list so it can use the same list row as
                    // the other sections.
                    label_list.add(new PrestoAlbumExplore.Composer(data.getLabel().getLabelName(), "", String.valueOf(data.getLabel().getLabelID())));
                }
                label_holder.bind(R.string.presto_album_label, label_list, VIEW_LABEL);
                break;
            case VIEW_WORK:
                LabelViewHolder work_holder = (LabelViewHolder) holder;
                List<PrestoAlbumExplore.Composer> work_list = new ArrayList<>();
                if (data.getWorks() != null) {
                    for (PrestoAlbumExplore.Work work : data.getWorks()) {
                        work_list.add(new PrestoAlbumExplore.Composer(work.getName(), "", work.getWorkId()));
                    }
                }
                work_holder.bind(R.string.presto_album_works, work_list, VIEW_WORK);
                break;
            case VIEW_DEFAULT:
            default:
                NullViewHolder nullViewHolder = (NullViewHolder) holder;
                nullViewHolder.bind(position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at six to match the six positions getItemViewType checks; empty sections still
        // take a row, as placeholders.
        return 6;
    }

    /**
     * 空布局
     */
    public static class NullViewHolder extends RecyclerView.ViewHolder {

        private ItemPrestoExploreNullBinding binding;

        NullViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemPrestoExploreNullBinding.bind(itemView);
        }

        /**
         * Placeholder rows carry no data, so binding leaves them untouched.
         */
        void bind(int position) {
        }
    }

    /**
     * 标签布局
     */
    public class LabelViewHolder extends RecyclerView.ViewHolder {

        private ItemPrestoExploreInfoListBinding binding;

        LabelViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemPrestoExploreInfoListBinding.bind(itemView);
        }

        /**
         * Resets the shared row layout for this use: no title padding, a 15sp title, view-all and
         * arrow hidden, and the list padded 5dp above and 25dp below. A new vertical layout
         * manager and item adapter are created on every bind, so a recycled row never keeps the
         * previous section's items or click handler. The click listener captures viewType to pick
         * the destination.
         */
        void bind(int resId, List<PrestoAlbumExplore.Composer> list, int viewType) {
            Context context = binding.getRoot().getContext();
            binding.titleLayout.setPadding(0, 0, 0, 0);
            binding.title.setTextSize(15);
            binding.tvViewAll.setVisibility(View.GONE);
            binding.ivArrow.setVisibility(View.GONE);
            binding.title.setText(context.getString(resId));
            binding.recyclerView.setPadding(0, ScreenUtils.dp2px(context, 5), 0, ScreenUtils.dp2px(context, 25));
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            PrestoAlbumExploreItemAdapter adapter = new PrestoAlbumExploreItemAdapter();
            adapter.setList(list);
            binding.recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<PrestoAlbumExplore.Composer>() {
                @Override
                public void onItemClick(View view, List<PrestoAlbumExplore.Composer> list, int position) {
                    PrestoAlbumExplore.Composer composer = list.get(position);
                    // When getOrientation() returns true, a new Activity is started with the
                    // parsed id: a work goes to PrestoListActivity with the int type 26 and its
                    // name as title, and every other section goes to PrestoArtistActivity with a
                    // string type naming the section.
                    if (OrientationUtil.getOrientation()) {
                        Intent intent = new Intent();
                        intent.setClass(context, PrestoArtistActivity.class);
                        intent.putExtra("id", Integer.parseInt(composer.getComposerId()));
                        switch (viewType) {
                            case VIEW_COMPOSER:
                                intent.putExtra("type", "composer");
                                break;
                            case VIEW_GENRE:
                                intent.putExtra("type", "genre");
                                break;
                            case VIEW_CONDUCTOR:
                                intent.putExtra("type", "conductor");
                                break;
                            case VIEW_ARTIST:
                                intent.putExtra("type", "artist");
                                break;
                            case VIEW_LABEL:
                                intent.putExtra("type", "label");
                                break;
                            case VIEW_WORK:
                                intent.setClass(context, PrestoListActivity.class);
                                intent.putExtra("type", 26);
                                intent.putExtra("title", composer.getName());
                                break;
                        }
                        context.startActivity(intent);
                    } else {
                        // Otherwise the destination is added as a fragment through
                        // PrestoMainFragment's shared instance, using the same ids and section
                        // names; any exception here, such as an id that does not parse, is only
                        // printed and nothing opens.
                        try {
                            switch (viewType) {
                                case VIEW_COMPOSER:
                                    PrestoMainFragment.getInstance().addFragment(PrestoArtistFragment.newInstance(Integer.parseInt(composer.getComposerId()), "composer"));
                                    break;
                                case VIEW_GENRE:
                                    PrestoMainFragment.getInstance().addFragment(PrestoArtistFragment.newInstance(Integer.parseInt(composer.getComposerId()), "genre"));
                                    break;
                                case VIEW_CONDUCTOR:
                                    PrestoMainFragment.getInstance().addFragment(PrestoArtistFragment.newInstance(Integer.parseInt(composer.getComposerId()), "conductor"));
                                    break;
                                case VIEW_ARTIST:
                                    PrestoMainFragment.getInstance().addFragment(PrestoArtistFragment.newInstance(Integer.parseInt(composer.getComposerId()), "artist"));
                                    break;
                                case VIEW_LABEL:
                                    PrestoMainFragment.getInstance().addFragment(PrestoArtistFragment.newInstance(Integer.parseInt(composer.getComposerId()), "label"));
                                    break;
                                case VIEW_WORK:
                                    // Works pass their name, 26, the parsed id and an empty last
                                    // argument to PrestoListFragment.
                                    PrestoMainFragment.getInstance().addFragment(PrestoListFragment.newInstance(composer.getName(), 26, Integer.parseInt(composer.getComposerId()), ""));
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }
}
