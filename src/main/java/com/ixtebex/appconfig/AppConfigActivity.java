package com.ixtebex.appconfig;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.ActivityUtils;
import app.remoteconfig.AppConfig;
import app.remoteconfig.AppConfigAdapter;
import app.remoteconfig.AppConfigModel;
import app.remoteconfig.AppConfigOverrides;
import app.remoteconfig.AppConfigRegistry;
import app.remoteconfig.ConfigEntry;

import com.clusterdev.hindikeyboard.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.jvm.internal.Reflection;

/**
 * Lists every config key with its current value. A value set here overrides the remote and
 * registered ones on this device until it is reset. The query of an app-config link sets the keys
 * it names.
 */
public final class AppConfigActivity extends AppCompatActivity {
    /** Sets a row's value; the position is the row to redraw. */
    public interface ConfigEditListener {
        void changeValue(AppConfigModel item, String value, Integer position);
    }

    public interface EditListener extends ConfigEditListener {
    }

    /** Drops the value set on this device for a key. */
    public interface SwitchListener {
        void reset(String key, int position);
    }

    public AppConfigAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityUtils.setupWindow(this, true, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_config);
        applyLink(getIntent().getData());

        adapter = new AppConfigAdapter(
                (item, value, position) -> {
                    AppConfig.setValue(item.key, item.type, value);
                    AppConfigOverrides.refresh(false);
                    adapter.notifyItemChanged(position);
                },
                (key, position) -> {
                    AppConfig.getPrefs().edit().remove(key).apply();
                    AppConfigOverrides.refresh(false);
                    adapter.notifyItemChanged(position);
                });
        List<ConfigEntry<?>> entries = new ArrayList<>(AppConfigRegistry.entries.values());
        entries.sort(Comparator.comparing(entry -> entry.key));
        adapter.items.addAll(entries);
        RecyclerView list = findViewById(R.id.rvAppConfig);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    /** Each query parameter of the link whose name is a config key sets that key. */
    private static void applyLink(Uri link) {
        if (link == null || link.isOpaque()) {
            return;
        }
        for (String key : link.getQueryParameterNames()) {
            ConfigEntry<?> entry = AppConfigRegistry.entries.get(key);
            String value = link.getQueryParameter(key);
            if (entry != null && value != null) {
                AppConfig.setValue(key, Reflection.getOrCreateKotlinClass(entry.value.getClass()), value);
            }
        }
        AppConfigOverrides.refresh(false);
    }
}
