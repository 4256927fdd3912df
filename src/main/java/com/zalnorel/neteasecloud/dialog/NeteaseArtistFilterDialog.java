package com.zalnorel.neteasecloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.adapter.artist.ArtistFilterTypeAdapter;
import com.zalnorel.neteasecloud.bean.ArtistFilterType;

import java.util.ArrayList;
import java.util.List;

/**
 * The artist filter: an area and a gender (the ids of the artists-by-type API, -1 for all), the
 * current ones marked; confirm hands both to the listener.
 */
public class NeteaseArtistFilterDialog extends Dialog {

    private final Context context;
    private final int areaId;
    private final int gender;
    private final OnArtistFilterTypeSelectedListener listener;

    public NeteaseArtistFilterDialog(Context context, int areaId, int gender, OnArtistFilterTypeSelectedListener listener) {
        super(context, R.style.DefaultBottomDialog);
        this.context = context;
        this.areaId = areaId;
        this.gender = gender;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.netease_dialog_artist_filter);
        String[] areaNames = context.getResources().getStringArray(R.array.netease_artist_areas);
        int[] areaIds = context.getResources().getIntArray(R.array.netease_artist_area_ids);
        String[] genderNames = context.getResources().getStringArray(R.array.netease_artist_genders);
        int[] genderIds = context.getResources().getIntArray(R.array.netease_artist_gender_ids);
        ArtistFilterTypeAdapter areaAdapter = filterList(R.id.areaList, areaNames, areaIds, areaId);
        ArtistFilterTypeAdapter genderAdapter = filterList(R.id.genderList, genderNames, genderIds, gender);
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.confirm).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onFilterTypeSelected(areaAdapter.getSelectArtistType(), genderAdapter.getSelectArtistType());
            }
        });
    }

    private ArtistFilterTypeAdapter filterList(int listId, String[] names, int[] ids, int selectedId) {
        List<ArtistFilterType> types = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            types.add(new ArtistFilterType(ids[i], names[i]));
        }
        ArtistFilterTypeAdapter adapter = new ArtistFilterTypeAdapter(context);
        adapter.setList(types);
        adapter.setSelectFilterType(selectedId);
        adapter.setOnItemClickListener((view, datas, position) -> adapter.setSelectPosition(position));
        RecyclerView list = findViewById(listId);
        list.setLayoutManager(new GridLayoutManager(context, 4));
        list.setAdapter(adapter);
        return adapter;
    }

    public interface OnArtistFilterTypeSelectedListener {
        void onFilterTypeSelected(ArtistFilterType areaType, ArtistFilterType genderType);
    }
}
