package com.zalnorel.plexmusic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalnorel.plexapi.bean.PlexDeviceInfo;
import com.zalnorel.plexapi.bean.dto.LocationDTO;
import com.zalnorel.plexapi.database.DatabaseManager;
import com.zalnorel.plexmusic.R;

/**
 * Maps one music section of the Plex server to a folder on the device: shows the section's
 * folders on the server and edits the device folder; Save stores it with the section.
 */
public class PlexDeviceMappingDialog extends Dialog {
    private final PlexDeviceInfo deviceInfo;

    public PlexDeviceMappingDialog(Context context, PlexDeviceInfo deviceInfo) {
        super(context);
        this.deviceInfo = deviceInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_plex_device_mapping);
        ((TextView) findViewById(R.id.plex_mapping_title)).setText(deviceInfo.getTitle());
        ((TextView) findViewById(R.id.plex_mapping_locations)).setText(locationText());
        EditText path = findViewById(R.id.plex_mapping_path);
        path.setText(deviceInfo.getMappingPath());
        findViewById(R.id.plex_mapping_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.plex_mapping_save).setOnClickListener(v -> {
            deviceInfo.setMappingPath(path.getText().toString().trim());
            DatabaseManager.getSession().getPlexDeviceInfoDao().update(deviceInfo);
            dismiss();
        });
    }

    /** The server folders of the section, one a line, from its stored JSON. */
    private String locationText() {
        StringBuilder text = new StringBuilder();
        try {
            LocationDTO[] locations = new Gson().fromJson(deviceInfo.getLocations(), LocationDTO[].class);
            if (locations != null) {
                for (LocationDTO location : locations) {
                    if (text.length() > 0) {
                        text.append('\n');
                    }
                    text.append(location.getPath());
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return text.toString();
    }
}
