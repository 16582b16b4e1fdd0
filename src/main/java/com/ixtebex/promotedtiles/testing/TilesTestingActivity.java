package com.ixtebex.promotedtiles.testing;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.TilesConfigCache;
import app.remoteconfig2.Flow;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.promotedtiles.PromotedTileCampaignModel;

import java.util.List;

import keyboard.listeners.DispatchClickListener;

/**
 * Developer screen for promoted tiles: lists the tiles campaigns the keyboard would use (the stored
 * config, or the bundled default) and where they came from. The reload button reads them again.
 */
public final class TilesTestingActivity extends AppCompatActivity {

    private TextView output;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        Button reloadButton = new Button(this);
        reloadButton.setText(R.string.tiles_testing_reload);
        reloadButton.setOnClickListener(new DispatchClickListener(1, this));
        root.addView(reloadButton, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        ScrollView scroll = new ScrollView(this);
        output = new TextView(this);
        output.setTextIsSelectable(true);
        scroll.addView(output);
        root.addView(scroll, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        setContentView(root);
        reload();
    }

    /** Reads the campaigns again from storage and shows them. */
    public void reload() {
        Flow<List<PromotedTileCampaignModel>> config = new TilesConfigCache().configCache;
        config.ensureLoaded();
        StringBuilder text = new StringBuilder();
        String url = config.getLastFetchedUrl();
        text.append(getString(R.string.tiles_testing_source, url != null ? url : getString(R.string.tiles_testing_bundled)))
                .append("\n\n");
        Flow.Snapshot snapshot = config.latest;
        Object value = snapshot != null ? snapshot.value : null;
        if (!(value instanceof List) || ((List<?>) value).isEmpty()) {
            text.append(getString(R.string.tiles_testing_no_campaigns));
        } else {
            for (Object item : (List<?>) value) {
                PromotedTileCampaignModel campaign = (PromotedTileCampaignModel) item;
                text.append(campaign.id).append('\n')
                        .append("  url: ").append(campaign.url).append('\n')
                        .append("  packages: ").append(campaign.packages == null ? "all" : campaign.packages).append('\n')
                        .append("  minQueryLength: ").append(campaign.minQueryLength)
                        .append(", tileType: ").append(campaign.tileType).append("\n\n");
            }
        }
        output.setText(text);
    }
}
