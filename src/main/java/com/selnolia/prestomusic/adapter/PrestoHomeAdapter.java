/*
 * Builds a home screen of nine fixed rows from one PrestoHomeBean.Payload: rows 0 to 3 are the
 * classical record-of-the-week card, new releases, pre-releases and articles, row 4 is playlists,
 * and rows 5 to 8 repeat the card and lists for jazz. getItemViewType maps each position to a row
 * type, onCreateViewHolder inflates the matching holder, and onBindViewHolder passes that holder
 * the payload's data for the position. Each list row fills a fresh horizontal child RecyclerView.
 * Taps on a row either start an activity or push a fragment into PrestoMainFragment, depending on
 * OrientationUtil.getOrientation().
 */
package com.selnolia.prestomusic.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.prestoapi.api.PrestoDeviceApi;
import com.selnolia.prestoapi.bean.PrestoArticle;
import com.selnolia.prestoapi.bean.PrestoHomeBean;
import com.selnolia.prestoapi.bean.PrestoMyCollection;
import com.selnolia.prestoapi.bean.PrestoNewRelease;
import com.selnolia.prestoapi.bean.PrestoPlaylist;
import com.selnolia.prestoapi.bean.PrestoROTW;
import com.selnolia.prestoapi.devicebean.PrestoDeviceToken;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.activity.PrestoArticleActivity;
import com.selnolia.prestomusic.activity.PrestoListActivity;
import com.selnolia.prestomusic.databinding.ItemPrestoHomeListBinding;
import com.selnolia.prestomusic.databinding.ItemPrestoHomeRotwBinding;
import com.selnolia.prestomusic.pad.PrestoArticleFragment;
import com.selnolia.prestomusic.pad.PrestoListFragment;
import com.selnolia.prestomusic.pad.PrestoMainFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrestoHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row types returned by getItemViewType. Two positions share each type except the playlist
     * type, so onBindViewHolder reads the position again to pick classical or jazz data.
     */
    private static final int VIEW_TYPE_ROTW = 1;
    private static final int VIEW_TYPE_NEW_RELEASE = 2;
    private static final int VIEW_TYPE_PRE_RELEASE = 3;
    private static final int VIEW_TYPE_ARTICLE = 4;
    private static final int VIEW_TYPE_PLAYLIST = 5;

    /**
     * Payload shared by every row; while it is null the adapter reports no rows, so the getters
     * below are only reached once data is set.
     */
    private PrestoHomeBean.Payload data;

    public PrestoHomeAdapter(PrestoHomeBean.Payload data) {
        super();
        this.data = data;
    }

    /**
     * Leaves data null, so the list stays empty until setData is called.
     */
    public PrestoHomeAdapter() {
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(PrestoHomeBean.Payload data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return VIEW_TYPE_ROTW;
        else if (position == 1 && data.getClassicalNewReleases() != null && !data.getClassicalNewReleases().isEmpty())
            return VIEW_TYPE_NEW_RELEASE;
        else if (position == 2 && data.getClassicalPreReleases() != null && !data.getClassicalPreReleases().isEmpty())
            return VIEW_TYPE_PRE_RELEASE;
        else if (position == 3 && data.getClassicalArticles() != null && !data.getClassicalArticles().isEmpty())
            return VIEW_TYPE_ARTICLE;
        else if (position == 4 && data.getPlaylists() != null && !data.getPlaylists().isEmpty()) {
            return VIEW_TYPE_PLAYLIST;
        } else if (position == 5)
            return VIEW_TYPE_ROTW;
        else if (position == 6 && data.getJazzNewReleases() != null && !data.getJazzNewReleases().isEmpty())
            return VIEW_TYPE_NEW_RELEASE;
        else if (position == 7 && data.getJazzPreReleases() != null && !data.getJazzPreReleases().isEmpty())
            return VIEW_TYPE_PRE_RELEASE;
        else if (position == 8 && data.getJazzArticles() != null && !data.getJazzArticles().isEmpty())
            return VIEW_TYPE_ARTICLE;
        // -1 matches no case below, so onCreateViewHolder makes a placeholder holder and
        // onBindViewHolder's default branch binds it.
        return -1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The four list row types inflate the same item_presto_home_list layout and differ only in
        // their holder class. Any other type, including -1, is inflated as the explore
        // placeholder.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_ROTW: {
                View view = inflater.inflate(R.layout.item_presto_home_rotw, parent, false);
                return new ROTWViewHolder(view);
            }
            case VIEW_TYPE_NEW_RELEASE: {
                View view = inflater.inflate(R.layout.item_presto_home_list, parent, false);
                return new NewReleaseViewHolder(view);
            }
            case VIEW_TYPE_PRE_RELEASE: {
                View view = inflater.inflate(R.layout.item_presto_home_list, parent, false);
                return new PreReleaseViewHolder(view);

            }
            case VIEW_TYPE_ARTICLE: {
                View view = inflater.inflate(R.layout.item_presto_home_list, parent, false);
                return new ArticleViewHolder(view);
            }
            case VIEW_TYPE_PLAYLIST: {
                View view = inflater.inflate(R.layout.item_presto_home_list, parent, false);
                return new PlaylistViewHolder(view);

            }
        }
        View view = inflater.inflate(R.layout.item_presto_explore_null, parent, false);
        // The placeholder holder class is reused from PrestoAlbumExploreAdapter.
        return new PrestoAlbumExploreAdapter.NullViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The switch uses the holder's type instead of recomputing it from the position, so each
        // cast below matches the holder built in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_ROTW: {
                ROTWViewHolder rotwViewHolder = (ROTWViewHolder) holder;
                // Only position 5 also has the card type, so any position other than 0 takes the
                // jazz entry.
                rotwViewHolder.bind(position == 0 ? data.getClassicalROTW() : data.getJazzROTW());
                break;
            }
            case VIEW_TYPE_NEW_RELEASE: {
                NewReleaseViewHolder rotwViewHolder = (NewReleaseViewHolder) holder;
                // Only positions 1 and 6 have this type, so these branches cover every case, and
                // each bound list is known to be non-null and non-empty.
                if (position == 1) {
                    rotwViewHolder.bind(data.getClassicalNewReleases(), holder.itemView.getContext().getString(R.string.presto_classical_new_releases));
                } else if (position == 6) {
                    rotwViewHolder.bind(data.getJazzNewReleases(), holder.itemView.getContext().getString(R.string.presto_jazz_new_releases));
                }
                break;
            }
            case VIEW_TYPE_PRE_RELEASE: {
                PreReleaseViewHolder viewHolder = (PreReleaseViewHolder) holder;
                if (position == 2) {
                    viewHolder.bind(data.getClassicalPreReleases(), holder.itemView.getContext().getString(R.string.presto_classical_pre_releases));
                } else if (position == 7) {
                    viewHolder.bind(data.getJazzPreReleases(), holder.itemView.getContext().getString(R.string.presto_jazz_pre_releases));
                }
                break;
            }
            case VIEW_TYPE_ARTICLE: {
                ArticleViewHolder viewHolder = (ArticleViewHolder) holder;
                if (position == 3) {
                    viewHolder.bind(data.getClassicalArticles(), holder.itemView.getContext().getString(R.string.presto_classical_articles));
                } else if (position == 8) {
                    viewHolder.bind(data.getJazzArticles(), holder.itemView.getContext().getString(R.string.presto_jazz_articles));
                }
                break;
            }
            case VIEW_TYPE_PLAYLIST: {
                PlaylistViewHolder viewHolder = (PlaylistViewHolder) holder;
                viewHolder.bind(data.getPlaylists());
                break;
            }
            default:
                // Reached for every slot that getItemViewType marked -1.
                PrestoAlbumExploreAdapter.NullViewHolder viewHolder = (PrestoAlbumExploreAdapter.NullViewHolder) holder;
                viewHolder.bind(position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Guards the calls in getItemViewType, which read data without a null check.
        if (data == null) return 0;
        // All nine fixed slots, 0 to 8, are counted. A list slot whose list is null or empty keeps
        // its place as an empty placeholder row, so the slots after it still show.
        return 9;
    }

    /**
     * Card row showing one PrestoROTW entry, with a view-all link, a play control and a tap target
     * for the whole card.
     */
    private static class ROTWViewHolder extends RecyclerView.ViewHolder {

        private ItemPrestoHomeRotwBinding rotwBinding;

        ROTWViewHolder(@NonNull View itemView) {
            super(itemView);
            rotwBinding = ItemPrestoHomeRotwBinding.bind(itemView);
        }

        void bind(PrestoROTW rotw) {
            // Any exception here, such as from a null ROTW entry, is printed and ends the bind
            // early. The row's text, image and click listeners are then cleared, so a recycled
            // holder does not keep those from its previous bind.
            try {
                rotwBinding.tvTitle.setText(rotw.getArticleTitle());
                rotwBinding.tvCategory.setText(rotw.getArticleCategory());
                rotwBinding.tvArtist.setText(rotw.getArtistSummary());
                rotwBinding.tvSummary.setText(Html.fromHtml(rotw.getArticleSummary()));
                rotwBinding.tvFormat.setText(rotw.getFormatDescription());
                // A successful load replaces the previous image, and the catch below clears it
                // when binding fails.
                Glide.with(rotwBinding.getRoot().getContext()).load(rotw.getArticleImage()).into(rotwBinding.ivCover);
                // Made visible again on each successful bind, because a failed bind of a recycled
                // holder sets it to GONE.
                rotwBinding.tvPlay.setVisibility(View.VISIBLE);
                rotwBinding.tvViewAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time, not at bind time. Position 0 sends 29
                        // and any other position, including RecyclerView.NO_POSITION (-1) during
                        // removal, sends 30.
                        int type = getAdapterPosition();
                        // When getOrientation() is true the list opens as an activity with "title"
                        // and "type" extras. Otherwise the same title and type go to a list
                        // fragment added through the PrestoMainFragment singleton, and any
                        // exception is printed.
                        if (OrientationUtil.getOrientation()) {
                            rotwBinding.getRoot().getContext().startActivity(new Intent(rotwBinding.getRoot().getContext(), PrestoListActivity.class)
                                    .putExtra("title", rotw.getArticleCategory())
                                    .putExtra("type", type != 0 ? 30 : 29));
                        } else {
                            try {
                                PrestoMainFragment.getInstance().addFragment(PrestoListFragment.newInstance(rotw.getArticleCategory(), type != 0 ? 30 : 29, -1, ""));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

                rotwBinding.tvPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends a play request for the entry's presto code with the fixed
                        // arguments shown. The call is asynchronous, and neither callback acts on
                        // the result.
                        PrestoDeviceApi.getInstance(rotwBinding.getRoot().getContext()).playPrestoMusic(10, rotw.getPrestoCode(), false, false, "").enqueue(new Callback<PrestoDeviceToken>() {
                            @Override
                            public void onResponse(@NonNull Call<PrestoDeviceToken> call, @NonNull Response<PrestoDeviceToken> response) {

                            }

                            @Override
                            public void onFailure(@NonNull Call<PrestoDeviceToken> call, @NonNull Throwable t) {

                            }
                        });
                    }
                });
                // A tap on the whole card opens the article by its id, using the same activity or
                // fragment choice as the view-all link.
                rotwBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (OrientationUtil.getOrientation()) {
                            rotwBinding.getRoot().getContext().startActivity(new Intent(rotwBinding.getRoot().getContext(), PrestoArticleActivity.class).putExtra("id", rotw.getArticleId()));
                        } else {
                            try {
                                PrestoMainFragment.getInstance().addFragment(PrestoArticleFragment.newInstance(rotw.getArticleId()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } catch (Exception ignored) {
                ignored.printStackTrace();
                rotwBinding.tvTitle.setText(null);
                rotwBinding.tvCategory.setText(null);
                rotwBinding.tvArtist.setText(null);
                rotwBinding.tvSummary.setText(null);
                rotwBinding.tvFormat.setText(null);
                Glide.with(rotwBinding.getRoot().getContext()).clear(rotwBinding.ivCover);
                rotwBinding.tvPlay.setVisibility(View.GONE);
                rotwBinding.tvViewAll.setOnClickListener(null);
                rotwBinding.tvPlay.setOnClickListener(null);
                rotwBinding.getRoot().setOnClickListener(null);
            }
        }
    }

    /**
     * List row for new releases. It converts each release into PrestoMyCollection.Data so that the
     * shared PrestoAllCollectItemAdapter can show it.
     */
    private static class NewReleaseViewHolder extends RecyclerView.ViewHolder {

        private ItemPrestoHomeListBinding binding;

        NewReleaseViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemPrestoHomeListBinding.bind(itemView);
        }

        void bind(List<PrestoNewRelease> newReleases, String title) {
            // Every call sets a new layout manager and a new child adapter, so a recycled holder
            // drops the previous row's items instead of mixing them.
            binding.title.setText(title);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false));
            List<PrestoMyCollection.Data> datas = new ArrayList<>();
            // Assumes a non-null list; onBindViewHolder only calls this for a non-empty one. Only
            // the fields copied here reach the item adapter.
            for (PrestoNewRelease newRelease : newReleases) {
                PrestoMyCollection.Data albumData = new PrestoMyCollection.Data();
                albumData.setPrestoCode(newRelease.getPrestoCode());
                albumData.setTitle(newRelease.getTitle());
                albumData.setArtists(newRelease.getArtists());
                albumData.setImage(newRelease.getImage());
                albumData.setPreRelease(newRelease.isPreRelease());
                albumData.setHasAward(newRelease.isHasAward());
                albumData.setIsHighRes(newRelease.isIsHighRes());
                albumData.setHasBooklet(newRelease.isHasBooklet());
                datas.add(albumData);
            }
            // Type 27 and the album item layout are shared with PreReleaseViewHolder, so both
            // release rows render items the same way.
            PrestoAllCollectItemAdapter itemAdapter = new PrestoAllCollectItemAdapter();
            itemAdapter.setType(27);
            itemAdapter.setLayoutId(R.layout.item_presto_home_album_item);
            itemAdapter.setList(datas);
            binding.recyclerView.setAdapter(itemAdapter);
            // Replaced on each bind so the listener captures this row's title. Position 1 sends
            // 35, any other position sends 36, and the same activity or fragment choice applies.
            binding.tvViewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int type = getAdapterPosition();
                    if (OrientationUtil.getOrientation()) {
                        binding.getRoot().getContext().startActivity(new Intent(binding.getRoot().getContext(), PrestoListActivity.class).putExtra("title", title)
                                .putExtra("type", type != 1 ? 36 : 35));
                    } else {
                        try {
                            PrestoMainFragment.getInstance().addFragment(PrestoListFragment.newInstance(title, type != 1 ? 36 : 35, -1, ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * List row for pre-releases. It does the same mapping as NewReleaseViewHolder and differs only
     * in its view-all type values.
     */
    private static class PreReleaseViewHolder extends RecyclerView.ViewHolder {

        private ItemPrestoHomeListBinding binding;

        PreReleaseViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemPrestoHomeListBinding.bind(itemView);
        }

        /**
         * Items are still PrestoNewRelease values. Each item's own pre-release flag is copied
         * through, not forced to true.
         */
        void bind(List<PrestoNewRelease> preReleases, String title) {
            binding.title.setText(title);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false));
            List<PrestoMyCollection.Data> releases = new ArrayList<>();
            for (PrestoNewRelease preRelease : preReleases) {
                PrestoMyCollection.Data data = new PrestoMyCollection.Data();
                data.setPrestoCode(preRelease.getPrestoCode());
                data.setTitle(preRelease.getTitle());
                data.setArtists(preRelease.getArtists());
                data.setImage(preRelease.getImage());
                data.setPreRelease(preRelease.isPreRelease());
                data.setHasAward(preRelease.isHasAward());
                data.setIsHighRes(preRelease.isIsHighRes());
                data.setHasBooklet(preRelease.isHasBooklet());
                releases.add(data);
            }
            PrestoAllCollectItemAdapter itemAdapter = new PrestoAllCollectItemAdapter();
            itemAdapter.setType(27);
            itemAdapter.setLayoutId(R.layout.item_presto_home_album_item);
            itemAdapter.setList(releases);
            binding.recyclerView.setAdapter(itemAdapter);
            binding.tvViewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position 2 sends 33 and any other position, such as 7, sends 34.
                    int type = getAdapterPosition();
                    if (OrientationUtil.getOrientation()) {
                        binding.getRoot().getContext().startActivity(new Intent(binding.getRoot().getContext(), PrestoListActivity.class).putExtra("title", title)
                                .putExtra("type", type != 2 ? 34 : 33));
                    } else {
                        try {
                            PrestoMainFragment.getInstance().addFragment(PrestoListFragment.newInstance(title, type != 2 ? 34 : 33, -1, ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * List row for articles. The PrestoArticle list goes to PrestoHomeArticleAdapter unconverted.
     */
    private static class ArticleViewHolder extends RecyclerView.ViewHolder {

        private ItemPrestoHomeListBinding binding;

        ArticleViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemPrestoHomeListBinding.bind(itemView);
        }

        void bind(List<PrestoArticle> articles, String title) {
            binding.title.setText(title);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false));
            // A new adapter on each bind, as in the release rows, so a recycled holder never keeps
            // stale articles.
            PrestoHomeArticleAdapter itemAdapter = new PrestoHomeArticleAdapter();
            itemAdapter.setList(articles);
            binding.recyclerView.setAdapter(itemAdapter);
            binding.tvViewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position 3 sends 31 and any other position, such as 8, sends 32.
                    int type = getAdapterPosition();
                    if (OrientationUtil.getOrientation()) {
                        binding.getRoot().getContext().startActivity(new Intent(binding.getRoot().getContext(), PrestoListActivity.class).putExtra("title", title)
                                .putExtra("type", type != 3 ? 32 : 31));
                    } else {
                        try {
                            PrestoMainFragment.getInstance().addFragment(PrestoListFragment.newInstance(title, type != 3 ? 32 : 31, -1, ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * List row for playlists, the only list row with no jazz twin, so its title and view-all type
     * are fixed.
     */
    private static class PlaylistViewHolder extends RecyclerView.ViewHolder {

        private ItemPrestoHomeListBinding binding;

        PlaylistViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemPrestoHomeListBinding.bind(itemView);
        }

        void bind(List<PrestoPlaylist> playlists) {
            // The title comes from a string resource, not from a parameter, because only position
            // 4 uses this holder.
            binding.title.setText(binding.getRoot().getContext().getString(R.string.presto_playlists));
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false));
            List<PrestoMyCollection.Data> datas = new ArrayList<>();
            // Only id, title and image are copied, and the id is set instead of a presto code. The
            // item adapter's type 28 tells these items apart from the releases, which use 27.
            for (PrestoPlaylist playlist : playlists) {
                PrestoMyCollection.Data albumData = new PrestoMyCollection.Data();
                albumData.setId(playlist.getId());
                albumData.setTitle(playlist.getTitle());
                albumData.setImage(playlist.getImage());
                datas.add(albumData);
            }
            PrestoAllCollectItemAdapter itemAdapter = new PrestoAllCollectItemAdapter();
            itemAdapter.setType(28);
            itemAdapter.setLayoutId(R.layout.item_presto_home_album_item);
            itemAdapter.setList(datas);
            binding.recyclerView.setAdapter(itemAdapter);
            binding.tvViewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This position is never used: the type is always 37, whichever row was
                    // tapped.
                    int type = getAdapterPosition();
                    if (OrientationUtil.getOrientation()) {
                        binding.getRoot().getContext().startActivity(new Intent(binding.getRoot().getContext(), PrestoListActivity.class).putExtra("title", binding.getRoot().getContext().getString(R.string.presto_playlists))
                                .putExtra("type", 37));
                    } else {
                        try {
                            PrestoMainFragment.getInstance().addFragment(PrestoListFragment.newInstance(binding.getRoot().getContext().getString(R.string.presto_playlists), 37, -1, ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }
}
