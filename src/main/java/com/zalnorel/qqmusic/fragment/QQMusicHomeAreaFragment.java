/*
 * Hosts one QQMusicAreaContentFragment per entry of the qq_area_enum array, with a horizontal tab
 * strip above it. Setup runs 300 ms after a resume, once per created view. Child fragments are
 * created only once and reused when the view is recreated. A tab click swaps the visible child by
 * hide/show and then scrolls the strip toward that tab.
 */
package com.zalnorel.qqmusic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.adapter.QQHallTabAdapter;
import com.zalnorel.qqmusic.base.QQMusicBaseFragment;
import com.zalnorel.qqmusic.databinding.QqmusicFragmentCategoryBinding;
import com.selnolia.lautfm.view.CenterLinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class QQMusicHomeAreaFragment extends QQMusicBaseFragment {

    private QqmusicFragmentCategoryBinding binding;
    private List<QQMusicBaseFragment> fragmentList = new ArrayList<>();
    private QQMusicBaseFragment currentFragment;
    private CenterLinearLayoutManager centerLayoutManager;
    /**
     * Tab the strip was last scrolled to; used as the scroll start.
     */
    private int indexPosition;
    /**
     * Survives view recreation, so setup reopens the last selected tab.
     */
    private int selectPos = 0;
    private boolean isLoadData = false;

    public static QQMusicHomeAreaFragment newInstance() {
        return new QQMusicHomeAreaFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = QqmusicFragmentCategoryBinding.inflate(getLayoutInflater());
        // Reset so that each new view gets set up on its next resume.
        isLoadData = false;
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, but isLoadData limits the tab and fragment setup to one pass per
        // view; the child fragments are built only once.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isLoadData) {
                    initView();
                }
            }
        }, 300);
    }

    private void initView() {
        try {
            List<String> areasName = new ArrayList<>();
            List<String> areaEnums = Arrays.asList(getContext().getResources().getStringArray(R.array.qq_area_enum));
            // Only an empty list gets fragments, so later setups reuse the existing instances and
            // only rebuild the tab strip.
            boolean addFragments = fragmentList.isEmpty();
            for (String areaEnum : areaEnums) {
                // Example: "12,Pop" gives area id 12 and the tab name "Pop"; an entry without a
                // comma is skipped. A non-numeric id throws and ends setup at that entry.
                String[] s = areaEnum.split(",");
                if (s.length > 1) {
                    areasName.add(s[1]);
                    if (addFragments) {
                        fragmentList.add(new QQMusicAreaContentFragment(Integer.parseInt(s[0])).setListener(listener));
                    }
                }
            }

            centerLayoutManager = new CenterLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            binding.recyclerTab.setLayoutManager(centerLayoutManager);
            QQHallTabAdapter tabAdapter = new QQHallTabAdapter(getLifecycleActivity());
            tabAdapter.setArea(true);
            tabAdapter.setList(areasName);
            binding.recyclerTab.setAdapter(tabAdapter);
            tabAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
                @Override
                public void onItemClick(View view, List<String> list, int position) {
                    selectPos = position;
                    tabAdapter.setSelectPos(position);
                    switchFragment(position);
                    // The scroll runs 50 ms later and is skipped when the tab is already the
                    // scroll target.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (position != indexPosition) {
                                centerLayoutManager.smoothScrollToPosition(binding.recyclerTab, new RecyclerView.State(), indexPosition, position);
                                indexPosition = position;
                            }
                        }
                    }, 50);
                }
            });
            tabAdapter.setSelectPos(selectPos);
            switchFragment(selectPos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set even after an exception, so a failed setup is not retried for this view.
        isLoadData = true;
    }

    public void switchFragment(int index) {
        QQMusicBaseFragment fragment = fragmentList.get(index);
        // Re-selecting the visible tab does nothing.
        if (currentFragment == fragment) {
            return;
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (fragment != null) {
            // hide/show keeps each child's view and data alive, so switching back does not reload;
            // a fragment is added to f_layout only the first time.
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(R.id.f_layout, fragment);
            }
            currentFragment = fragment;
        }
        transaction.commit();
    }

}
