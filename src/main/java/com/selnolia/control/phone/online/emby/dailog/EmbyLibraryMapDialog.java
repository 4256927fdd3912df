package com.selnolia.control.phone.online.emby.dailog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.emby.bean.EmbyLibraryFolderBean;

import java.util.List;

/**
 * The folders of one Emby / Jellyfin library on the settings screen, each with its path on the
 * server and, once mapped, the path it is mapped onto (the screen hands the path in as
 * "serverPath&&mappedPath"). Tapping a folder hands it to the listener (which then lets the user
 * pick the path to map it onto) and closes the dialog.
 */
public class EmbyLibraryMapDialog extends Dialog {
    private OnMapDialogClickListener listener;

    public EmbyLibraryMapDialog(Context context, String libraryName, List<EmbyLibraryFolderBean.Data.SubFolder> folders) {
        super(context, R.style.BottomDialog);
        setContentView(R.layout.dialog_emby_library_map);
        ((TextView) findViewById(R.id.title)).setText(libraryName);
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_emby_library, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                EmbyLibraryFolderBean.Data.SubFolder folder = folders.get(position);
                String[] paths = folder.getPath() == null ? new String[]{""} : folder.getPath().split("&&");
                ((TextView) holder.itemView.findViewById(R.id.text)).setText(paths[0]);
                ((TextView) holder.itemView.findViewById(R.id.info)).setText(paths.length > 1 ? paths[1] : "");
                holder.itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(folder);
                    }
                    dismiss();
                });
            }

            @Override
            public int getItemCount() {
                return folders.size();
            }
        });
    }

    public EmbyLibraryMapDialog setOnMapDialogClickListener(OnMapDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnMapDialogClickListener {
        void onClick(EmbyLibraryFolderBean.Data.SubFolder item);
    }
}
