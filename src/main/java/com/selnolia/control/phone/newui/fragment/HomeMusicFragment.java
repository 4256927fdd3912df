package com.selnolia.control.phone.newui.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.databinding.FragmentHomeMusicBinding;
import com.selnolia.control.phone.module.music.activity.MusicFavoriteActivity;
import com.selnolia.control.phone.module.music.fragment.AlbumArtistFragment;
import com.selnolia.control.phone.module.music.fragment.AlbumFragment;
import com.selnolia.control.phone.module.music.fragment.ArtistFragment;
import com.selnolia.control.phone.module.music.fragment.ComposerFragment;
import com.selnolia.control.phone.module.music.fragment.DeviceFragment;
import com.selnolia.control.phone.module.music.fragment.EraFragment;
import com.selnolia.control.phone.module.music.fragment.GenreFragment;
import com.selnolia.control.phone.module.music.fragment.MyMusicFragment;
import com.selnolia.control.phone.module.music.fragment.SongFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The new home's music page (HomeActivityV2's third tab): the device's library as MusicActivity
 * shows it, a tab per library view over a pager, and pages that the library opens over the tabs
 * in sublist_layout. The folders page calls refresh when folders change, the search page
 * exitSublist to close.
 */
public class HomeMusicFragment extends BaseFragment {
    private FragmentHomeMusicBinding binding;
    private final List<Fragment> pages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    /**
     * Pages opened over the tabs, the newest last.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private int selected;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeMusicBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pages.clear();
        titles.clear();
        addPage(new MyMusicFragment(), R.string.my_music);
        addPage(new SongFragment(), R.string.song);
        addPage(new AlbumFragment(), R.string.album);
        addPage(new ArtistFragment(), R.string.artist);
        addPage(new AlbumArtistFragment(), R.string.album_artist);
        addPage(new ComposerFragment(), R.string.composer);
        addPage(new GenreFragment(), R.string.genre);
        addPage(new EraFragment(), R.string.year);
        addPage(new DeviceFragment(), R.string.folder);
        binding.musicPager.setOffscreenPageLimit(1);
        binding.musicPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        TabAdapter tabAdapter = new TabAdapter();
        binding.tabRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        binding.tabRecycler.setAdapter(tabAdapter);
        binding.musicPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                tabAdapter.notifyDataSetChanged();
                binding.tabRecycler.scrollToPosition(position);
            }
        });
        View.OnClickListener search = v -> startActivity(new Intent(requireContext(), MusicFavoriteActivity.class).putExtra("tag", 5));
        binding.ivSearch.setOnClickListener(search);
        binding.ivSearchV1.setOnClickListener(search);
    }

    private void addPage(Fragment fragment, int title) {
        pages.add(fragment);
        titles.add(getString(title).replace(":%s", ""));
    }

    public void enterSublist(Fragment fragment) {
        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_in, 0)
                .add(R.id.sublist_layout, fragment).commitAllowingStateLoss();
        fragments.add(fragment);
    }

    /**
     * Closes the newest page over the tabs.
     */
    public void exitSublist() {
        if (!fragments.isEmpty()) {
            Fragment fragment = fragments.remove(fragments.size() - 1);
            getChildFragmentManager().beginTransaction().setCustomAnimations(0, R.anim.right_out)
                    .remove(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * The folders changed (added, removed, scanned): the other tabs are built again, so each reads
     * the library anew.
     */
    public void refresh() {
        for (Fragment page : pages) {
            if (page.isAdded() && !(page instanceof DeviceFragment)) {
                getChildFragmentManager().beginTransaction().detach(page).attach(page).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * The tab row: one title per library view, the page on screen in bold.
     */
    private class TabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            text.setGravity(Gravity.CENTER);
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            text.setPadding(padding, 0, padding, 0);
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView text = (TextView) holder.itemView;
            text.setText(titles.get(position));
            text.setTypeface(null, position == selected ? Typeface.BOLD : Typeface.NORMAL);
            text.setOnClickListener(v -> binding.musicPager.setCurrentItem(holder.getBindingAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }
    }
}
