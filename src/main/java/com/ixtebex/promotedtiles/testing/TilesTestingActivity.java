package com.ixtebex.promotedtiles.testing;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.TilesConfigCache;
import app.remoteconfig.AppConfig;
import app.remoteconfig2.Flow;
import app.request.InstanceHolder;
import app.request.JsonArrayRequest;
import app.testing.OptionsParsedCallback;
import app.ui.binding.TilesTestingBinding;

import com.android.volley.Request;
import com.clusterdev.hindikeyboard.R;
import com.ixtebex.promotedtiles.PromotedTileCampaignModel;

import java.util.Collections;
import java.util.List;

import keyboard.listeners.DispatchClickListener;
import toast.ToastPresenter;

/**
 * Developer screen for promoted tiles: the testing options (a JSON list of {tag, name} from the
 * tiles_testing_options_url config key) fill a spinner, and the chosen option's campaign of the
 * tiles config the keyboard uses (the stored config, or the bundled default) is shown with where
 * the config came from. Reload fetches the options again.
 */
public final class TilesTestingActivity extends AppCompatActivity {

    public enum ViewState { LOADING, SUCCESS, ERROR }

    /** Tag of the chosen testing option, the id of the campaign it shows. */
    public static String selectedOption;

    public TilesTestingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TilesTestingBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.reloadButton.setOnClickListener(new DispatchClickListener(1, this));
        reload();
    }

    /** Fetches the testing options again; OptionsParsedCallback fills the spinner with them. */
    public void reload() {
        setState(ViewState.LOADING);
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET,
                AppConfig.getString2("tiles_testing_options_url"), null, new OptionsParsedCallback(this),
                error -> {
                    setState(ViewState.ERROR);
                    ToastPresenter.show("Error loading options", 0);
                }, Collections.emptyMap(), true);
        InstanceHolder.factory.getInstance().requestQueue.add(request);
    }

    /** The spinner shows once the options are in; the progress while they load. */
    public void setState(ViewState state) {
        binding.optionsProgress.setVisibility(state == ViewState.LOADING ? View.VISIBLE : View.GONE);
        binding.optionSpinner.setVisibility(state == ViewState.SUCCESS ? View.VISIBLE : View.GONE);
        if (state != ViewState.SUCCESS) {
            binding.optionOutput.setText("");
        }
    }

    /** Shows the campaign of the chosen option from the tiles config, and where the config came from. */
    public void showSelectedOption() {
        Flow<List<PromotedTileCampaignModel>> config = new TilesConfigCache().configCache;
        config.ensureLoaded();
        StringBuilder text = new StringBuilder();
        String url = config.getLastFetchedUrl();
        text.append(getString(R.string.tiles_testing_source, url != null ? url : getString(R.string.tiles_testing_bundled)))
                .append("\n\n");
        Flow.Snapshot snapshot = config.latest;
        Object value = snapshot != null ? snapshot.value : null;
        PromotedTileCampaignModel chosen = null;
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                if (((PromotedTileCampaignModel) item).id.equals(selectedOption)) {
                    chosen = (PromotedTileCampaignModel) item;
                }
            }
        }
        if (chosen == null) {
            text.append(getString(R.string.tiles_testing_no_campaigns));
        } else {
            text.append(chosen.id).append('\n')
                    .append("  url: ").append(chosen.url).append('\n')
                    .append("  packages: ").append(chosen.packages == null ? "all" : chosen.packages).append('\n')
                    .append("  minQueryLength: ").append(chosen.minQueryLength)
                    .append(", tileType: ").append(chosen.tileType);
        }
        binding.optionOutput.setText(text);
    }
}
