package com.ixtebex.gifs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

import app.events.KeyboardService;
import app.events.KeyboardTypingTest;
import app.remoteconfig.AppConfig;
import app.remoteconfig.AppConfigOverrides;
import com.clusterdev.hindikeyboard.R;
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;
import com.ixtebex.gifs.gifex.view.GifImageView;
import com.ixtebex.topview.FeatureBarTest;
import com.ixtebex.topview.unifiedmenu.FeatureIconsView;
import kotlin.jvm.internal.Reflection;

/** The GIF page shows the GIF server's GIFs for its category, and a tapped GIF is sent. */
@RunWith(RobolectricTestRunner.class)
public class GifsScreenTest {
    /** A 1x1 GIF. */
    private static final byte[] ONE_PIXEL_GIF = java.util.Base64.getDecoder().decode(
            "R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw==");

    /** A GIF server on this machine that answers every list with 3 GIFs and records what it was asked. */
    private static HttpServer startServer(List<String> asked) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().toString());
            if (exchange.getRequestURI().getPath().endsWith(".gif")) {
                exchange.sendResponseHeaders(200, ONE_PIXEL_GIF.length);
                exchange.getResponseBody().write(ONE_PIXEL_GIF);
                exchange.close();
                return;
            }
            StringBuilder items = new StringBuilder();
            for (int i = 0; i < 3; i++) {
                String media = "{\"url\":\"http://localhost:" + exchange.getLocalAddress().getPort() + "/" + i
                        + ".gif\",\"width\":100,\"height\":80,\"size\":10}";
                items.append(i == 0 ? "" : ",").append("{\"id\":\"g").append(i).append("\",\"slug\":\"g").append(i)
                        .append("\",\"title\":\"cat\",\"file\":{\"sm\":{\"gif\":").append(media).append("},\"hd\":{\"gif\":")
                        .append(media).append("}}}");
            }
            byte[] answer = ("{\"result\":true,\"data\":{\"data\":[" + items + "],\"current_page\":1,\"per_page\":50,"
                    + "\"has_next\":false}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        return server;
    }

    /** Starts the keyboard, online, for a new field with the GIF server set, and opens the GIF page. */
    private static KeyboardService openGifPage(HttpServer server) {
        // Glide's loader and FileProvider's roots are kept per process, so earlier tests' application
        // directories would stand in for this one's.
        ReflectionHelpers.setStaticField(Glide.class, "instance", null);
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        AppConfig.setValue("gif_api_url", Reflection.getOrCreateKotlinClass(String.class),
                "http://localhost:" + server.getAddress().getPort() + "/gifs");
        AppConfigOverrides.refresh(false);
        EditText field = KeyboardTypingTest.newField();
        // The device is online.
        ConnectivityManager connectivity = field.getContext().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        KeyboardService service = KeyboardTypingTest.startKeyboardFor(field);
        FeatureBarTest.tapIcon((FeatureIconsView) service.mKeyboardSwitcher.binding.topBar.menuView, "GIF");
        return service;
    }

    @Test
    public void theGifButtonShowsTheServersGifsAndATapSendsOne() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = startServer(asked);
        try {
            KeyboardService service = openGifPage(server);
            GifsScreen gifs = service.mKeyboardSwitcher.mediaController.keyboardBinding.gifsContainer
                    .findInflatedView(GifsScreen.class);
            RecyclerView grid = gifs.findViewById(R.id.gifsList);
            for (int i = 0; i < 50 && grid.getAdapter().getItemCount() == 0; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(3, grid.getAdapter().getItemCount());
            assertTrue(asked.get(0), asked.get(0).startsWith("/gifs/trending?"));

            // A tap on a loaded GIF sends it: the editor takes no images, so it is shared as a GIF file.
            RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
            GifImageView image = first.itemView.findViewById(R.id.gifImageView);
            for (int i = 0; i < 50 && !image.loadState.isLoaded; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            first.itemView.performClick();
            Intent shared = null;
            for (int i = 0; i < 50 && shared == null; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
                shared = shadowOf(service).getNextStartedActivity();
            }
            assertEquals(Intent.ACTION_SEND, shared.getAction());
            assertEquals("image/gif", shared.getType());
            assertTrue(asked.toString(), asked.stream().anyMatch(path -> path.startsWith("/gifs/share/g0")));
        } finally {
            server.stop(0);
            AppConfigOverrides.refresh(true);
        }
    }

    @Test
    public void theSearchBoxShowsTheGifsFoundForTheTypedWordsAndBackReturnsToThePage() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = startServer(asked);
        try {
            KeyboardService service = openGifPage(server);
            GifsScreen gifs = service.mKeyboardSwitcher.mediaController.keyboardBinding.gifsContainer
                    .findInflatedView(GifsScreen.class);
            gifs.findViewById(R.id.gifsSearchButton).performClick();
            // The keys come back for typing into the search box.
            MainKeyboardView keys = service.mKeyboardSwitcher.getMainKeyboardView();
            assertEquals(View.VISIBLE, keys.getVisibility());
            KeyboardTypingTest.tap(service, keys, 'c');
            KeyboardTypingTest.tap(service, keys, 'a');
            KeyboardTypingTest.tap(service, keys, 't');
            RecyclerView results = service.mKeyboardSwitcher.getRootView().findViewById(R.id.rvMediaSearchResults);
            for (int i = 0; i < 50 && results.getAdapter().getItemCount() != 3; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(3, results.getAdapter().getItemCount());
            assertTrue(asked.toString(), asked.stream().anyMatch(path -> path.startsWith("/gifs/search?q=cat&")));

            service.mKeyboardSwitcher.getRootView().findViewById(R.id.ivMediaSearchBack).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(View.GONE, service.mediaSearchPanel.lazyView.getVisibility());
            assertEquals(View.VISIBLE, service.mKeyboardSwitcher.binding.mediaContainer.getVisibility());
        } finally {
            server.stop(0);
            AppConfigOverrides.refresh(true);
        }
    }
}
