/*
 * Builds the composer explore page from one PrestoComposer.Payload: getItemCount counts one row
 * per non-null section list, getItemViewType maps each position back to its section, and
 * onBindViewHolder hands that section's list to its holder. Every section holder reuses the same
 * list layout, sets its title and fills a nested RecyclerView with a fresh adapter on each bind.
 * Album and work entries are copied into PrestoMyCollection.Data so that
 * PrestoAllCollectItemAdapter can show them, while articles go straight to
 * PrestoHomeArticleAdapter. "View all" taps are reported through ViewAllListener with the
 * section's view type.
 */
package com.selnolia.prestomusic.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.prestoapi.bean.PrestoArticle;
import com.selnolia.prestoapi.bean.PrestoComposer;
import com.selnolia.prestoapi.bean.PrestoMyCollection;
import com.selnolia.prestoapi.bean.PrestoNewRelease;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.databinding.ItemPrestoExploreInfoListBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Composer explore page with up to four fixed sections, each a titled strip. Sections appear in
 * the order recommended albums, new releases, related articles and works, skipping absent ones.
 */
public class PrestoExploreInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The payload is read afresh on every count, type and bind call, and a null payload would
     * throw in getItemCount.
     */
    private PrestoComposer.Payload data;
    /**
     * The section codes also serve as the value passed to ViewAllListener, so callers can tell
     * which section's "view all" was tapped; -1 marks the placeholder row.
     */
    private static final int VIEW_RECOMMEND = 1;
    private static final int VIEW_NEW = 2;
    private static final int VIEW_ARTICLE = 3;
    private static final int VIEW_WORK = 4;

    public PrestoExploreInfoAdapter(PrestoComposer.Payload data) {
        this.data = data;
    }

    @Override
    public int getItemViewType(int position) {
        Log.i("2333", "PrestoExploreInfoAdapter getItemViewType position: " + position);
        // Each position maps to its section by order among the sections counted in getItemCount.
        // A section whose list is empty yields -1 and the placeholder row.
        int section = position;
        // Shifts the position past each null section before it. Example: with recommended albums
        // and related articles null but new releases and works present, getItemCount is 2.
        // Position 0 becomes section 1 (VIEW_NEW), and position 1 becomes section 2, then 3
        // because related articles are null, giving VIEW_WORK.
        if (data.getRecommendedAlbums() == null) section++;
        if (section >= 1 && data.getNewReleases() == null) section++;
        if (section >= 2 && data.getRelatedArticles() == null) section++;
        if (section == 0 && data.getRecommendedAlbums() != null && !data.getRecommendedAlbums().isEmpty()) {
            return VIEW_RECOMMEND;
        } else if (section == 1 && data.getNewReleases() != null && !data.getNewReleases().isEmpty()) {
            return VIEW_NEW;
        } else if (section == 2 && data.getRelatedArticles() != null && !data.getRelatedArticles().isEmpty()) {
            return VIEW_ARTICLE;
        } else if (section == 3 && ((data.getTopWorks() != null && data.getTopWorks().size() > 0) || (data.getAllWorks() != null && data.getAllWorks().size() > 0))) {
            return VIEW_WORK;
        }
        return -1;
    }

    /**
     * All four sections inflate the same list layout and differ only in holder class; -1 gets the
     * placeholder holder from PrestoAlbumExploreAdapter.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case VIEW_WORK:
                view = inflater.inflate(R.layout.item_presto_explore_info_list, parent, false);
                holder = new WorkViewHolder(view);
                break;
            case VIEW_ARTICLE:
                view = inflater.inflate(R.layout.item_presto_explore_info_list, parent, false);
                holder = new ArticleViewHolder(view);
                break;
            case VIEW_NEW:
                view = inflater.inflate(R.layout.item_presto_explore_info_list, parent, false);
                holder = new NewReleaseViewHolder(view);
                break;
            case VIEW_RECOMMEND:
                view = inflater.inflate(R.layout.item_presto_explore_info_list, parent, false);
                holder = new CommendViewHolder(view);
                break;
            default:
                view = inflater.inflate(R.layout.item_presto_explore_null, parent, false);
                holder = new PrestoAlbumExploreAdapter.NullViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is read from the holder so that each cast matches the holder created for it.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case VIEW_WORK:
                ((WorkViewHolder) holder).bind(data.getTopWorks(), data.getAllWorks());
                break;
            case VIEW_ARTICLE:
                ((ArticleViewHolder) holder).bind(data.getRelatedArticles());
                break;
            case VIEW_NEW:
                ((NewReleaseViewHolder) holder).bind(data.getNewReleases());
                break;
            case VIEW_RECOMMEND:
                ((CommendViewHolder) holder).bind(data.getRecommendedAlbums());
                break;
            default:
                ((PrestoAlbumExploreAdapter.NullViewHolder) holder).bind(position);
                break;
        }
    }

    /**
     * Counts one row per section whose list is non-null, even if that list is empty; works count
     * once when either works list exists. getItemViewType uses the same null checks to shift
     * positions, so the two methods must change together.
     */
    @Override
    public int getItemCount() {
        int size = 0;
        if (data.getRecommendedAlbums() != null) {
            size++;
        }
        if (data.getNewReleases() != null) {
            size++;
        }
        if (data.getRelatedArticles() != null) {
            size++;
        }
        if (data.getTopWorks() != null || data.getAllWorks() != null) {
            size++;
        }
        return size;
    }

    public class CommendViewHolder extends RecyclerView.ViewHolder {
        private ItemPrestoExploreInfoListBinding binding;

        CommendViewHolder(View view) {
            super(view);
            binding = ItemPrestoExploreInfoListBinding.bind(view);
        }

        /**
         * Copies each recommended album into a PrestoMyCollection.Data with its code, title,
         * artists, image and the pre-release, award, high-res and booklet flags, then shows them
         * in a horizontal strip. Every bind creates a new layout manager and adapter, replacing
         * any left from an earlier row.
         */
        void bind(List<PrestoNewRelease> list) {
            final Context context = binding.getRoot().getContext();
            binding.title.setText(context.getString(R.string.presto_recommended_albums));
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            List<PrestoMyCollection.Data> datas = new ArrayList<>();
            // The list is non-null and non-empty here, because this holder is bound only when
            // getItemViewType returned VIEW_RECOMMEND.
            for (PrestoNewRelease item : list) {
                PrestoMyCollection.Data cData = new PrestoMyCollection.Data();
                cData.setPrestoCode(item.getPrestoCode());
                cData.setTitle(item.getTitle());
                cData.setArtists(item.getArtists());
                cData.setImage(item.getImage());
                cData.setPreRelease(item.isPreRelease());
                cData.setHasAward(item.isHasAward());
                cData.setIsHighRes(item.isIsHighRes());
                cData.setHasBooklet(item.isHasBooklet());
                datas.add(cData);
            }
            PrestoAllCollectItemAdapter adapter = new PrestoAllCollectItemAdapter();
            // The new releases strip uses the same type 44 and home album item layout.
            adapter.setType(44);
            adapter.setLayoutId(R.layout.item_presto_home_album_item);
            adapter.setList(datas);
            binding.recyclerView.setAdapter(adapter);
            // The listener is looked up at click time, so a listener set after binding still
            // receives the tap.
            binding.tvViewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewAllListener != null) {
                        viewAllListener.onViewAllClick(VIEW_RECOMMEND);
                    }
                }
            });
        }
    }

    public class NewReleaseViewHolder extends RecyclerView.ViewHolder {
        private ItemPrestoExploreInfoListBinding binding;

        NewReleaseViewHolder(View view) {
            super(view);
            binding = ItemPrestoExploreInfoListBinding.bind(view);
        }

        /**
         * Builds the same conversion and album strip as recommended albums, with the new releases
         * title, and reports VIEW_NEW.
         */
        void bind(List<PrestoNewRelease> list) {
            final Context context = binding.getRoot().getContext();
            binding.title.setText(context.getString(R.string.presto_new_releases));
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            List<PrestoMyCollection.Data> datas = new ArrayList<>();
            for (PrestoNewRelease item : list) {
                PrestoMyCollection.Data cData = new PrestoMyCollection.Data();
                cData.setPrestoCode(item.getPrestoCode());
                cData.setTitle(item.getTitle());
                cData.setArtists(item.getArtists());
                cData.setImage(item.getImage());
                cData.setPreRelease(item.isPreRelease());
                cData.setHasAward(item.isHasAward());
                cData.setIsHighRes(item.isIsHighRes());
                cData.setHasBooklet(item.isHasBooklet());
                datas.add(cData);
            }
            PrestoAllCollectItemAdapter adapter = new PrestoAllCollectItemAdapter();
            adapter.setType(44);
            adapter.setLayoutId(R.layout.item_presto_home_album_item);
            adapter.setList(datas);
            binding.recyclerView.setAdapter(adapter);
            binding.tvViewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewAllListener != null) {
                        viewAllListener.onViewAllClick(VIEW_NEW);
                    }
                }
            });
        }
    }

    public class ArticleViewHolder extends RecyclerView.ViewHolder {
        private ItemPrestoExploreInfoListBinding binding;

        ArticleViewHolder(View view) {
            super(view);
            binding = ItemPrestoExploreInfoListBinding.bind(view);
        }

        /**
         * Articles need no conversion; the list goes to a new PrestoHomeArticleAdapter in a
         * horizontal strip.
         */
        void bind(List<PrestoArticle> list) {
            Context context = binding.getRoot().getContext();
            binding.title.setText(context.getString(R.string.presto_related_articles));
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            PrestoHomeArticleAdapter adapter = new PrestoHomeArticleAdapter();
            adapter.setList(list);
            binding.recyclerView.setAdapter(adapter);
            binding.tvViewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewAllListener != null) {
                        viewAllListener.onViewAllClick(VIEW_ARTICLE);
                    }
                }
            });
        }
    }

    public class WorkViewHolder extends RecyclerView.ViewHolder {
        private ItemPrestoExploreInfoListBinding binding;

        WorkViewHolder(View view) {
            super(view);
            binding = ItemPrestoExploreInfoListBinding.bind(view);
        }

        /**
         * Shows top works when that list is non-empty and all works otherwise; "view all" and its
         * arrow appear only for top works. Example: an empty topWorks list with five entries in
         * allWorks gives the all-works title, five rows and no view-all link.
         */
        void bind(List<PrestoComposer.Work> topWorks, List<PrestoComposer.Work> allWorks) {
            final Context context = binding.getRoot().getContext();
            boolean isTopWork = topWorks != null && topWorks.size() > 0;
            binding.title.setText(context.getString(isTopWork ? R.string.presto_top_work : R.string.presto_all_work));
            binding.tvViewAll.setVisibility(isTopWork ? View.VISIBLE : View.GONE);
            binding.ivArrow.setVisibility(isTopWork ? View.VISIBLE : View.GONE);

            // Works are listed vertically, unlike the horizontal album and article strips.
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            List<PrestoComposer.Work> work = isTopWork ? topWorks : allWorks;
            List<PrestoMyCollection.Data> datas = new ArrayList<>();
            // Each work keeps only its name and work id for the item adapter.
            for (PrestoComposer.Work item : work) {
                PrestoMyCollection.Data cData = new PrestoMyCollection.Data();
                cData.setName(item.getName());
                cData.setId(item.getWorkId());
                datas.add(cData);
            }
            PrestoAllCollectItemAdapter adapter = new PrestoAllCollectItemAdapter();
            // Type 52 with the work item layout sets this adapter apart from the album strips,
            // which use type 44.
            adapter.setType(52);
            adapter.setLayoutId(R.layout.item_presto_work);
            adapter.setList(datas);
            binding.recyclerView.setAdapter(adapter);
            binding.tvViewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewAllListener != null) {
                        viewAllListener.onViewAllClick(VIEW_WORK);
                    }
                }
            });
        }
    }

    /**
     * This field may stay null; each "view all" click checks it and does nothing when it is unset.
     */
    private ViewAllListener viewAllListener;

    public void setViewAllListener(ViewAllListener listener) {
        this.viewAllListener = listener;
    }

    /**
     * Receives the section's view type constant, from 1 to 4, when that section's "view all" is
     * tapped.
     */
    public interface ViewAllListener {
        void onViewAllClick(int viewType);
    }
}
