/*
 * Shows a dialog that lists the playlists parsed by XmlParserUtils and either adds tracks to the
 * chosen one or builds a new playlist from them. The constructor inflates the layout and starts
 * loading playlists at once. The load callback puts a create entry first and sizes the list.
 * Callers set the track keys with setTrackInfo or setTrackList before a row is tapped, since both
 * server calls send the keys string as it stands. A tap on a playlist calls addFilesToPlaylist, a
 * tap on the create entry opens a name editor that calls buildPlaylist, and either success
 * dismisses the dialog.
 */
package com.selnolia.jriver.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.dialog.BaseThemeBottomDialog;
import com.zalnorel.mylibrary.dialog.EditDialog;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.jriver.R;
import com.selnolia.jriver.adapter.JRiverAddPlaylistAdapter;
import com.selnolia.jriver.databinding.DialogJriverAddPlaylistBinding;
import com.selnolia.jriver.utils.XmlParserUtils;
import com.selnolia.jriverapi.api.JRiverApi;
import com.selnolia.jriverapi.bean.JRiverBuildPlaylistResponse;
import com.selnolia.jriverapi.bean.JRiverItemBean;
import com.selnolia.jriverapi.bean.JRiverPlaylistBean;
import com.selnolia.jriverapi.bean.JRiverResponse;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JRiverAddToPlaylistDialog extends BaseThemeBottomDialog {
    private DialogJriverAddPlaylistBinding binding;
    private JRiverAddPlaylistAdapter adapter;
    /**
     * Comma-separated track keys sent to both server calls; set by setTrackInfo or setTrackList
     * and read only when a row is tapped.
     */
    private String keys;
    public JRiverAddToPlaylistDialog(@NonNull Context context){
        this(context, 0);
    }

    public JRiverAddToPlaylistDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        binding = DialogJriverAddPlaylistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        binding.title.setText(getContext().getString(R.string.tidal_add_to_playlist));
        binding.cancel.setOnClickListener(v -> dismiss());
        // The progress bar stays visible until parsePlaylists reports its result.
        binding.pbLoad.setVisibility(View.VISIBLE);
        XmlParserUtils.parsePlaylists(getContext(), true, new XmlParserUtils.ParsePlaylistCallback() {
            @Override
            public void onResult(List<JRiverPlaylistBean> playlists) {
                binding.pbLoad.setVisibility(View.GONE);
                JRiverPlaylistBean bean = new JRiverPlaylistBean();
                bean.setName(getContext().getString(R.string.tidal_dialog_create_playlist));
                // The ID "-100" marks this entry as the create row. The click listener checks for
                // exactly this string, so a real playlist must not use it.
                bean.setId("-100");
                // Inserted at index 0 so the create row always comes first; this requires the list
                // given to the callback to be modifiable.
                playlists.add(0, bean);
                initRecyclerView(playlists);
                ViewGroup.LayoutParams layoutParams = binding.list.getLayoutParams();
                float density = getContext().getResources().getDisplayMetrics().density;
                // Each row is given 76 dp, and at most six rows fit before the list scrolls; the
                // count includes the create row. With three playlists and density 2.0, size is 4
                // and the height is 76 * 4 * 2 = 608 px. With ten playlists the cap gives 76 * 6 =
                // 456 dp.
                layoutParams.height = (int) (76 * Math.min(playlists.size(), 6) * density);
                binding.list.setLayoutParams(layoutParams);
            }
        });
    }

    public JRiverAddToPlaylistDialog setTrackInfo(JRiverItemBean trackInfo) {
        // A single track replaces any earlier keys; concatenating with an empty string turns the
        // key into its text form.
        this.keys = trackInfo.getKey() + "";
        return this;
    }

    public JRiverAddToPlaylistDialog setTrackList(List<JRiverItemBean> trackList) {
        StringBuilder sb = new StringBuilder();
        for (JRiverItemBean item : trackList) {
            // Every key gets a leading comma, and substring(1) drops the first one: keys 5 and 9
            // become ",5,9" and then "5,9". An empty list leaves an empty string, which is kept
            // as it is.
            sb.append(",").append(item.getKey());
        }
        this.keys = sb.length() > 0 ? sb.substring(1) : "";
        return this;
    }

    private void initRecyclerView(List<JRiverPlaylistBean> playlists) {
        adapter = new JRiverAddPlaylistAdapter();
        adapter.setList(playlists);
        binding.list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<JRiverPlaylistBean>() {
            @Override
            public void onItemClick(View view, List<JRiverPlaylistBean> modelList, int position) {
                JRiverPlaylistBean bean = modelList.get(position);
                // TextUtils.equals handles null, so a playlist without an ID falls through to the
                // add branch.
                if (TextUtils.equals(bean.getId(), "-100")){
                    showCreateDialog();
                } else {
                    addFilesToPlaylist(bean);
                }
            }
        });
    }

    private void addFilesToPlaylist(JRiverPlaylistBean item) {
        JRiverApi.getInstance(getContext()).addFilesToPlaylist(item.getId(), keys).enqueue(new Callback<JRiverResponse>() {
            @Override
            public void onResponse(Call<JRiverResponse> call, Response<JRiverResponse> response) {
                JRiverResponse result = response.body();
                // Success means a non-null body whose status is exactly "OK". A non-2xx HTTP
                // response leaves body null and counts as a failure.
                if (result != null && TextUtils.equals(result.getStatus(), "OK")){
                    ToastUtil.showToast(getContext(), R.string.box_add_success);
                    dismiss();
                } else {
                    ToastUtil.showToast(getContext(), R.string.box_add_fail);
                }
            }

            @Override
            public void onFailure(Call<JRiverResponse> call, Throwable throwable) {
                // Network or conversion errors land here and show the same failure toast, leaving
                // the dialog open so another playlist can be tried.
                ToastUtil.showToast(getContext(), R.string.box_add_fail);
            }
        });
    }
    private void showCreateDialog() {
        new EditDialog<String>(getContext())
                .setTitleRes(R.string.tidal_dialog_create_playlist)
                .setCount(30)
                .setOnEditListener((view, text) -> {
                    // The new playlist is built from the same keys and the name typed in the
                    // editor.
                    JRiverApi.getInstance(getContext()).buildPlaylist(keys, text)
                            .enqueue(new Callback<JRiverBuildPlaylistResponse>() {
                                @Override
                                public void onResponse(Call<JRiverBuildPlaylistResponse> call, Response<JRiverBuildPlaylistResponse> response) {
                                    JRiverBuildPlaylistResponse result = response.body();
                                    if (result != null && TextUtils.equals(result.getStatus(), "OK")){
                                        ToastUtil.showToast(getContext(), R.string.box_create_success);
                                        // Two toasts are shown in turn, one for the creation and
                                        // one for the add.
                                        ToastUtil.showToast(getContext(), R.string.box_add_success);
                                        dismiss();
                                    } else {
                                        ToastUtil.showToast(getContext(), R.string.box_create_fail);
                                    }
                                }
                                @Override
                                public void onFailure(Call<JRiverBuildPlaylistResponse> call, Throwable throwable) {
                                    ToastUtil.showToast(getContext(), R.string.box_create_fail);
                                }
                            });
                    return true;
                })
                .show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // When getOrientation returns true, the window spans the full width at the bottom;
            // otherwise it wraps its content in the centre.
            if (OrientationUtil.getOrientation()){
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
            } else {
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
            }
            window.setAttributes(lp);
        }
    }
}
