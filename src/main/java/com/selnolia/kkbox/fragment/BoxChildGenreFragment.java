package com.selnolia.kkbox.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.selnolia.kkbox.R;
import com.selnolia.kkbox.activity.KKBoxListActivity;
import com.selnolia.kkbox.adapter.BoxGenreAdapter;
import com.selnolia.kkbox.fragment.pad.KKBoxListFragment;
import com.selnolia.kkboxapi.api.KKBoxDataApi;
import com.selnolia.kkboxapi.bean.BoxGenreQuery;
import com.zalnorel.mylibrary.tool.OrientationUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home tab "genres": playlist categories (type 15) and album categories (type 16), the first
 * page of each; "more" opens the whole list.
 */
public class BoxChildGenreFragment extends BoxChildBaseFragment {

    @Override
    protected void loadData() {
        KKBoxDataApi api = KKBoxDataApi.getInstance(requireContext());
        section(api.getFeaturedPlaylistCategories(0, 20), 15, R.string.box_playlist_category);
        section(api.getCategories(0, 20), 16, R.string.box_album_category);
    }

    private void section(Call<BoxGenreQuery> call, int type, int title) {
        BoxGenreAdapter adapter = new BoxGenreAdapter(requireContext());
        adapter.setType(type);
        adapter.setFragmentListener(this::switchFragment);
        call.enqueue(new Callback<BoxGenreQuery>() {
            @Override
            public void onResponse(Call<BoxGenreQuery> call, Response<BoxGenreQuery> response) {
                BoxGenreQuery body = response.body();
                if (isAdded() && body != null && body.getData() != null && !body.getData().isEmpty()) {
                    adapter.setList(body.getData());
                    addSection(getString(title), adapter, new GridLayoutManager(requireContext(), 2),
                            v -> openAll(type, getString(title)));
                }
                loaded();
            }

            @Override
            public void onFailure(Call<BoxGenreQuery> call, Throwable t) {
                loaded();
            }
        });
    }

    /** The whole list of a section: its screen, or on the tablet its pad page. */
    private void openAll(int type, String title) {
        if (OrientationUtil.getOrientation()) {
            startActivity(new Intent(requireContext(), KKBoxListActivity.class).putExtra("type", type).putExtra("title", title));
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putString("title", title);
            KKBoxListFragment fragment = new KKBoxListFragment();
            fragment.setArguments(bundle);
            switchFragment(fragment);
        }
    }
}
