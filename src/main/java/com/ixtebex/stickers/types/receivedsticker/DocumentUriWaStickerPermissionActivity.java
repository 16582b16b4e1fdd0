/*
 * Gets persistent read access to a WhatsApp folder, either the status folder (when the is_status
 * extra is set) or a sticker folder. On first creation it locates the folder and builds a document
 * URI for the folder's tree root. It then plays spoken instructions and opens the OpenDocumentTree
 * picker at that location. When media volume is low, it also shows StickerPermissionToastActivity
 * with written hints. The picker result persists the granted permission and finishes. hasLaunched
 * survives recreation, so the picker opens once per flow. If the folder or a file manager is
 * missing, the flow ends with a toast and finishAffinity().
 */
package com.ixtebex.stickers.types.receivedsticker;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import android.provider.DocumentsContract;

import app.ui3.FeatureTracker;

import app.evnefen.EmptySupplier;

import com.clusterdev.hindikeyboard.R;

import app.common2.ActivityUtils;
import utils.StorageFolder;


import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import app.stickers.received.WhatsAppStickerUtils;

import toast.ToastPresenter;

import status.StatusSource;

public class DocumentUriWaStickerPermissionActivity extends AppCompatActivity {
    public static final Set<String> FILE_MANAGER_PACKAGES;
    /**
     * Posts the delayed hint screen; pending posts are cleared before a new one is queued.
     */
    public final Handler handler;
    public final ActivityResultLauncher filePickerLauncher;
    public FeatureTracker audioInstructionsController;
    /**
     * Read from the is_status extra, which defaults to false. It picks the status folder over a
     * sticker folder and is passed on to the hint screen.
     */
    public boolean isStatus;
    /**
     * Saved under has_launched in onSaveInstanceState, so a recreated activity does not open the
     * picker a second time.
     */
    public boolean hasLaunched = false;

    static {
        FILE_MANAGER_PACKAGES = SetsKt.setOf(new String[]{
                "com.google.android.apps.nbu.files",
                "com.google.android.documentsui"
        });
    }

    public DocumentUriWaStickerPermissionActivity() {
        handler = new Handler();
        // Registered in the constructor, because registration must happen before the activity
        // starts.
        filePickerLauncher = (ActivityResultLauncher) registerForActivityResult(
                new ActivityResultContracts.OpenDocumentTree(),
                // A picked folder's read access is kept across restarts; either way the flow ends.
                uri -> {
                    if (uri != null) {
                        getContentResolver().takePersistableUriPermission(
                                uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    finish();
                });
    }

    @Override
    public final void finish() {
        // Started with FLAG_ACTIVITY_CLEAR_TASK: close the whole task
        if ((getIntent().getFlags() & 0x8000) != 0) {
            finishAffinity();
            return;
        }
        super.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityUtils.setupWindow(this, false, false);
        super.onCreate(savedInstanceState);

        View rootView = getLayoutInflater().inflate(
                R.layout.activity_wa_sticker_permission,
                null,
                false);

        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout frameLayoutRoot = (FrameLayout) rootView;
        setContentView(frameLayoutRoot);
        ActivityUtils.applyInsets(frameLayoutRoot);

        audioInstructionsController = new FeatureTracker(this);
        isStatus = getIntent().getBooleanExtra("is_status", false);

        if (savedInstanceState != null) {
            hasLaunched = savedInstanceState.getBoolean(
                    "has_launched",
                    false
            );
        }

        if (!hasLaunched) {
            Uri selectedDirectoryUri = null;
            if (isStatus) {
                // Required when is_status is set; equals() is called on it, so a missing extra
                // throws a NullPointerException.
                String hostPackageName = getIntent().getStringExtra("host_package_name");

                StorageFolder directory = null;
                String StatusStringId = "Statuses";
                // Gives the folder name ".Statuses".
                String chosenStatusStringId = "." + StatusStringId;

                // Only "com.whatsapp.w4b" selects the business source; any other package uses the
                // regular source.
                boolean isBusiness = hostPackageName.equals("com.whatsapp.w4b");
                StatusSource statusSource = isBusiness ?
                        StatusSource.WhatsappBusiness.INSTANCE :
                        StatusSource.Whatsapp.INSTANCE;

                // Use the first existing status folder
                for (Boolean secondary : CollectionsKt.listOf(new Boolean[]{true, false})) {
                    // The secondary location (true) is tried before the primary one (false). If
                    // neither exists, directory stays null and the not-found path below runs.
                    StorageFolder dir = new StorageFolder(
                            statusSource,
                            secondary,
                            false,
                            chosenStatusStringId
                    );

                    if (dir.exists()) { directory = dir; break; }
                }

                if (directory != null) {
                    selectedDirectoryUri = directory.toUri();
                }
            } else {
                StorageFolder directory = WhatsAppStickerUtils.findAnyStickerFolder();

                if (directory != null) {
                    // Rebuilt from the found folder's source, secondary flag and name, but with
                    // false as the third argument, before it is turned into a URI.
                    StorageFolder dir = new StorageFolder(
                            directory.source,
                            directory.secondary,
                            false,
                            directory.folderName
                    );
                    selectedDirectoryUri = dir.toUri();
                }
            }

            if (selectedDirectoryUri == null) {
                // For example, a status request builds "Can't find a Status directory in your
                // phone, have you installed WhatsApp ? ".
                String missingStickerUriMsg = new StringBuilder()
                        .append("Can't find a ")
                        .append(isStatus ? "Status" : "Stickers")
                        .append(" directory in your phone, have you installed WhatsApp ? ")
                        .toString();

                int toastDuration = 1;
                ToastPresenter.show(missingStickerUriMsg, toastDuration);
                finishAffinity();
                return;
            }
            // OpenDocumentTree takes this URI as its starting location, so the picker opens on the
            // target folder's root document.
            Uri filePickerLaunchUri = DocumentsContract.buildDocumentUriUsingTree(
                    selectedDirectoryUri,
                    DocumentsContract.getTreeDocumentId(selectedDirectoryUri)
            );

            audioInstructionsController.play(
                    FeatureTracker.Event.WH_PERMISSION_INSTRUCTION,
                    new EmptySupplier(1)
            );

            try {
                // Set before launch so that a save during the picker records it. The catch block
                // resets it if the launch fails.
                hasLaunched = true;
                filePickerLauncher.launch(filePickerLaunchUri);
                Handler handler = this.handler;
                AudioManager audioManager = (AudioManager) getSystemService("audio");
                // Media volume at or below 30 percent
                if ((float) audioManager.getStreamVolume(3) / audioManager.getStreamMaxVolume(3) * 100 <= 30) {
                    // Drops any earlier queued hint, so at most one is pending.
                    handler.removeCallbacksAndMessages(null);
                    // The spoken instructions may not be heard, so the written hint is shown too.
                    handler.postDelayed(() -> {
                        Intent hintIntent = new Intent(this, StickerPermissionToastActivity.class);
                        hintIntent.putExtra("is_status", isStatus);
                        startActivity(hintIntent);
                    }, 250L);
                }
            } catch (ActivityNotFoundException exception) {
                hasLaunched = false;
                ToastPresenter.show(
                        "Can't find a file manager in your phone, have you installed Google files?",
                        1
                );
                finishAffinity();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Frees the audio tracker that onCreate created.
        audioInstructionsController.release();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBoolean("has_launched", hasLaunched);
    }
}
