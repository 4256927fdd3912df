/*
 * Shows a chart screen with a row of period tabs above a horizontal list of chart categories.
 * initView wires both lists and loads the first tab. Picking tab 0, 1 or 2 stores selectedPos and
 * requests the ranking with code "D", "W" or "M". onSuccess fills the category list only if that
 * code still matches selectedPos. Clicking a category opens SonyPlaylistActivity with a type of 8,
 * 9 or 10 taken from the same selectedPos, so the tab index links request, reply and navigation.
 * Playback state given to onStateChanged is stored and forwarded to the category adapter.
 */
package com.selnolia.sonymusic.fragment;

import androidx.fragment.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.AbsCallback;
import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.activity.SonyPlaylistActivity;
import com.selnolia.sonymusic.adapter.SonyChartAdapter;
import com.selnolia.sonymusic.adapter.SonyTabViewAdapter;
import com.selnolia.sonymusic.base.SonyBaseFragment;
import com.selnolia.sonymusic.base.SonyBaseRecyclerAdapter;
import com.selnolia.sonymusic.databinding.FragmentSonyChartBinding;
import com.selnolia.sonymusiclibrary.api.SonyApi;
import com.selnolia.sonymusiclibrary.bean.SonyBaseBean;
import com.selnolia.sonymusiclibrary.bean.SonyChartBean;
import com.selnolia.view.NoScrollLinearLayoutManager;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SonyChartFragment extends SonyBaseFragment<FragmentSonyChartBinding> {
    private SonyChartAdapter sonyChartAdapter;
    private SonyTabViewAdapter tabViewAdapter;
    /**
     * Kept across view recreation: onCreateView inflates it only once, so initView runs once per
     * fragment instance unless currentFresh calls it again.
     */
    private FragmentSonyChartBinding binding;
    /**
     * Selected period tab; positions 0, 1 and 2 map to request codes "D", "W" and "M" and to
     * adapter and playlist types 8, 9 and 10. currentFresh resets it to 0.
     */
    private int selectedPos = 0;
    public static SonyChartFragment newInstance() {
        SonyChartFragment shareFragment = new SonyChartFragment();
        return shareFragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = FragmentSonyChartBinding.inflate(getLayoutInflater());
            initView();
        }
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // Without an attached context neither the string array nor the adapters can be built, so
        // nothing is wired.
        if(getContext()==null){
            return;
        }
        List<String> sonyChartTabs= Arrays.asList(getResources().getStringArray(R.array.sony_chart_titles));
        tabViewAdapter = new SonyTabViewAdapter(getContext());
        sonyChartAdapter = new SonyChartAdapter(getContext());
        tabViewAdapter.setLayoutRes(R.layout.item_sony_chart_tab);
        tabViewAdapter.setList(sonyChartTabs);
        binding.tabRecycler.setAdapter(tabViewAdapter);

        tabViewAdapter.setItemClickListener(new SonyBaseRecyclerAdapter.ItemClickListener<String>() {
            @Override
            public void itemClick(String data, int position) {
                selectedPos = position;
                if(sonyChartAdapter!=null){
                    sonyChartAdapter.refreshInit();
                }
                tabViewAdapter.setSelectPos(selectedPos);
              // Only these three positions trigger a request; any further title in the string
              // array would change the selection without loading data.
              if (selectedPos == 0) {
                  getData("D");
                } else if (selectedPos== 1) {
                  getData("W");
                } else if (selectedPos == 2) {
                  getData("M");
                }
            }
        });
        NoScrollLinearLayoutManager layoutManager=new NoScrollLinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setAdapter(sonyChartAdapter);
        sonyChartAdapter.setItemClickListener(new SonyBaseRecyclerAdapter.ItemClickListener<SonyChartBean.Category>() {
            @Override
            public void itemClick(SonyChartBean.Category data, int position) {
                // Position 1 gives 9, position 2 overrides that to 10, and 0 or any other position
                // keeps 8; e.g. selectedPos 2 first yields 8, then 10. These are the same values
                // onSuccess passes to setType.
                int type= selectedPos ==1?9: 8;
                type= selectedPos ==2?10:type;
                // The selected tab's label is appended directly to the category name, with no
                // separator.
                String tabTitle=data.getAlbumCatetory().getName()+tabViewAdapter.getItem(selectedPos);
                requireActivity().startActivity(new Intent(getContext(),SonyPlaylistActivity.class).putExtra("type",type).putExtra("title",tabTitle).putExtra("id",data.getAlbumCatetory().getId()));
            }
        });
        sonyChartAdapter.setItemFocusedListener(new SonyBaseRecyclerAdapter.ItemFocusedListener<SonyChartBean.Category>() {
            @Override
            public void itemFocused(SonyChartBean.Category data, int position, boolean hasFocus) {
                if (hasFocus) {
                    // findViewByPosition looks up the attached view for the adapter position.
                    View view = layoutManager.findViewByPosition(position);
                    if (view != null) {
                        int[] viewL = new int[2];
                        view.getLocationInWindow(viewL);
                        int vW = view.getWidth();
                        int mW = binding.recyclerView.getWidth();
                        // Distance that centres the focused item: its left edge in window
                        // coordinates plus half its width, minus half the list width. E.g. left
                        // 900, width 200, list width 1600 gives 900 + 100 - 800 = 200, a 200 px
                        // scroll right; a negative result scrolls left.
                        int px1 = viewL[0] + vW / 2 - mW / 2;
                        binding.recyclerView.smoothScrollBy(px1, 0);
                    }
                }
            }
        });

        sonyChartAdapter.setItemKeyListener(new SonyBaseRecyclerAdapter.ItemKeyListener<SonyChartBean.Category>() {
            @Override
            public boolean itemKey(SonyChartBean.Category data, int position, int action, int keyCode) {
                    // A down press of up or left on the first category moves focus to the last
                    // attached child of the tab row and consumes the key. A failure there, such as
                    // a missing layout manager or child, is printed, and the key falls through
                    // unhandled.
                    if (action==KeyEvent.ACTION_DOWN && (keyCode==KeyEvent.KEYCODE_DPAD_UP||keyCode == KeyEvent.KEYCODE_DPAD_LEFT)&&position==0) {
                        try {
                            binding.tabRecycler.getLayoutManager().getChildAt(tabViewAdapter.getItemCount()-1).requestFocus();
                            return true;
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                return false;
            }
        });
        // The first load always asks for "D", matching the initial selectedPos of 0.
        getData("D");

    }

    private void getData(String type){

      SonyApi.getInstance(getContext()).getTrackRankingPlus(SonyChartFragment.this, type, 0, 3, new AbsCallback<SonyBaseBean<SonyChartBean>>() {
        @Override
        public SonyBaseBean<SonyChartBean> convertSuccess(Response response) throws Exception {
          // The TypeToken keeps the nested generic type for Gson; the whole body is read as one
          // string before parsing.
          Type type = new TypeToken<SonyBaseBean<SonyChartBean>>() {}.getType();
          String s = response.body().string();
          return new Gson().fromJson(s, type);
        }

        @Override
        public void onSuccess(SonyBaseBean<SonyChartBean> sonyBaseBean, Call call, Response response) {
          try {
            binding.pbLoad.setVisibility(View.GONE);
            // The loader is hidden before these checks, so an empty or missing ranking still
            // clears it.
            if (sonyBaseBean == null || sonyBaseBean.getBody() == null || sonyBaseBean.getBody().getRanking() == null || sonyBaseBean.getBody().getRanking().isEmpty()) {
              return;
            }
            // Drops replies that no longer match the selected tab. For example, a slow "D" reply
            // that arrives after the user switched to tab 1 ("W") is ignored, so an old period
            // cannot overwrite the list.
            String currentType = selectedPos == 0 ? "D" : selectedPos == 1 ? "W" : selectedPos == 2 ? "M" : null;
            if (!TextUtils.equals(type, currentType)) {
              return;
            }
            if (TextUtils.equals(type, "D")) {
              sonyChartAdapter.setType(8);
            } else if (TextUtils.equals(type, "W")) {
              sonyChartAdapter.setType(9);
            } else if (TextUtils.equals(type, "M")) {
              sonyChartAdapter.setType(10);
            }
            // Only the first ranking entry's category list is shown.
            sonyChartAdapter.setList(sonyBaseBean.getBody().getRanking().get(0).getCategoryList());
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      });
    }

    @Override
    public void currentFresh() {
      super.currentFresh();
      // Reset before the null check, so the next initView and its "D" request agree with
      // selectedPos.
      selectedPos=0;
      if(binding==null){
        return;
      }
      binding.pbLoad.setVisibility(View.VISIBLE);
      // Rebuilds both adapters and their listeners and reloads the first tab.
      initView();
    }

    @MusicView
    public void onStateChanged(MusicState musicState) {
        // The state is stored in the shared MusicManager first, then given to the adapter once it
        // exists.
        MusicManager.getInstance().setMusicState(musicState);
        if(sonyChartAdapter!=null){
             sonyChartAdapter.setPlayState(musicState);
        }
    }

    @Override
    public FragmentSonyChartBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentSonyChartBinding.inflate(inflater, container, false);
    }

    @Override
    public FragmentManager getFM() {
        return getFm();
    }

    public static SonyChartFragment newInstance(FragmentManager fm) {
        SonyChartFragment fragment = newInstance();
        // Stores the manager that getFM later returns.
        fragment.setFm(fm);
        return fragment;
    }
}
