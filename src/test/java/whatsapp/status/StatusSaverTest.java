/*
 * Drives the keyboard's status saver from start to finish under Robolectric. The test writes a
 * status folder with fixed file times and registers SharedStorageProvider to serve it as
 * documents. It then opens the keyboard in an editor of package com.whatsapp, grants the folder
 * through the permission activity and the document picker, and checks the listing, preview, video
 * playback, download and share. Every step acts on the same KeyboardService, panel and controller,
 * so the steps must run in this order.
 */
package whatsapp.status;

import static app.events.KeyboardTypingTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.events.KeyboardService;
import app.events.KeyboardTypingTest;
import app.pager.StatusPreviewView;
import com.clusterdev.hindikeyboard.R;
import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.gifs.ui.GifsScreenTest;
import com.ixtebex.stickers.types.receivedsticker.DocumentUriWaStickerPermissionActivity;
import lookup.DocumentFileLookup;
import model.StatusEntry;
import status.StatusSource;
import utils.StorageFolder;

/** The status saver in a chat of the messaging app: the folder is granted, then its statuses are listed, previewed, saved and shared. */
@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {
    @Test
    public void statusesOfTheGrantedFolderAreListedNewestFirstPreviewedSavedAndShared() throws Exception {
        GifsScreenTest.forgetEarlierApps();
        StorageFolder folder = new StorageFolder(StatusSource.Whatsapp.INSTANCE, false, true, DocumentFileLookup.STATUS_FOLDER);
        File statuses = folder.getFile();
        statuses.mkdirs();
        // The times 1000, 2000 and 3000 for old.jpg, clip.mp4 and new.jpg fix the newest-first
        // order checked later: new.jpg, clip.mp4, old.jpg.
        writePicture(new File(statuses, "old.jpg"), 1000L);
        writePicture(new File(statuses, "new.jpg"), 3000L);
        File video = new File(statuses, "clip.mp4");
        new FileOutputStream(video).close();
        video.setLastModified(2000L);
        // The provider reports notes.txt with the directory MIME type, and the listing must leave
        // it out.
        new File(statuses, "notes.txt").createNewFile();
        // Content URIs with StorageFolder.EXTERNAL_STORAGE_AUTHORITY are answered from the files
        // written above.
        Robolectric.buildContentProvider(SharedStorageProvider.class).create(StorageFolder.EXTERNAL_STORAGE_AUTHORITY);

        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setInputType(InputType.TYPE_CLASS_TEXT);
        EditorInfo chat = new EditorInfo();
        // With the messaging app's package in this EditorInfo, the status button shows, as
        // asserted below.
        chat.packageName = "com.whatsapp";
        KeyboardService service = KeyboardTypingTest.startKeyboardFor(field.onCreateInputConnection(chat), chat);
        LazyView button = service.mKeyboardSwitcher.binding.inputView.findViewById(R.id.downloadStatusButton);
        assertEquals(View.VISIBLE, button.getVisibility());

        // Without the folder granted, the button asks for it through the document picker, with spoken instructions.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The media info set just above gives any MediaPlayer source a 3000 ms duration and no
        // preparation delay, so the spoken instructions have media to prepare.
        button.findInflatedView(View.class).performClick();
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DocumentUriWaStickerPermissionActivity.class.getName(), ask.getComponent().getClassName());
        DocumentUriWaStickerPermissionActivity permission =
                Robolectric.buildActivity(DocumentUriWaStickerPermissionActivity.class, ask).setup().get();
        Intent picker = shadowOf(permission).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // Returns the folder's tree URI with RESULT_OK, as the picker does when a folder is
        // chosen.
        shadowOf(permission).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(folder.getTreeUri()));
        assertTrue(permission.isFinishing());

        // Back in the chat, the statuses load: pictures and videos only, newest first.
        service.onStartInputView(chat, true);
        shadowOf(Looper.getMainLooper()).idle();
        StatusPreviewView panel = (StatusPreviewView) service.mKeyboardSwitcher.binding.fullScreenContainer.getChildAt(0);
        waitFor(() -> !panel.statuses.isEmpty());
        List<String> names = new ArrayList<>();
        for (StatusEntry entry : panel.statuses) {
            // The last segment ends with the document id, so dropping everything through its last
            // slash leaves the file name: a segment ending in /new.jpg gives new.jpg.
            names.add(entry.getUri().getLastPathSegment().replaceAll(".*/", ""));
        }
        assertEquals(List.of("new.jpg", "clip.mp4", "old.jpg"), names);
        assertEquals(5, panel.adapter.getItemCount());

        // A tap on a status opens it large.
        panel.adapter.listener.invoke(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, panel.binding.largePreview.root.getVisibility());
        WhatsAppStatusController controller = service.whatsAppStatusController;
        // Kept so the download check below can look for this entry in savedStatuses.
        StatusEntry shown = controller.currentStatus;
        assertEquals(panel.statuses.get(0), shown);

        // The next page is the video: the panel's player takes it and plays it at the ringer's volume.
        panel.binding.largePreview.statusPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(panel.statuses.get(1).getUri(), panel.player.getCurrentMediaItem().localConfiguration.uri);
        assertEquals(1f, panel.player.getVolume(), 0f);
        // Back to new.jpg, so download and share act on a picture, which the image/jpeg checks
        // rely on.
        panel.binding.largePreview.statusPager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();

        // Download saves it into Downloads and marks it saved.
        ShadowContentResolver resolver = shadowOf(service.getContentResolver());
        panel.binding.largePreview.downloadButton.root.performClick();
        waitFor(() -> controller.savedStatuses.contains(shown));
        assertTrue(controller.savedStatuses.contains(shown));
        assertEquals(MediaStore.Downloads.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
        assertEquals("image/jpeg", resolver.getInsertStatements().get(0).getContentValues().getAsString("mime_type"));
        assertEquals(View.VISIBLE, panel.binding.largePreview.lottieContainer.getVisibility());

        // Share hands the picture to another app and closes the panel.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        panel.binding.largePreview.shareButton.root.performClick();
        // A one-element array lets the lambda store the intent it finds, since captured locals
        // must be effectively final.
        Intent[] shared = new Intent[1];
        // The permission screen's delayed hint may start in between; the share is the SEND.
        waitFor(() -> {
            // Each poll takes the next activity the service started and keeps it only if it is a
            // SEND.
            Intent next = shadowOf(service).getNextStartedActivity();
            if (next != null && Intent.ACTION_SEND.equals(next.getAction())) {
                shared[0] = next;
            }
            return shared[0] != null;
        });
        assertEquals(Intent.ACTION_SEND, shared[0].getAction());
        assertEquals("image/jpeg", shared[0].getType());
        waitFor(() -> service.mKeyboardSwitcher.binding.fullScreenContainer.getChildCount() == 0);
        assertEquals(0, service.mKeyboardSwitcher.binding.fullScreenContainer.getChildCount());
    }

    /**
     * Writes a real 8 by 8 JPEG at quality 90, filled with one color.
     */
    private static void writePicture(File file, long modified) throws IOException {
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF2E7D32);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Set after the stream closes, because writing the file changes its modification time.
        file.setLastModified(modified);
    }

    /**
     * Primary shared storage as the system's documents provider shows it (document id "primary:" + path):
     * a document, a folder's children, and a document's bytes.
     */
    public static final class SharedStorageProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Drops the "primary:" prefix of the document id: primary:a/b.jpg gives a/b.jpg under the
         * external storage directory.
         */
        private static File fileOf(Uri uri) {
            String documentId = DocumentsContract.getDocumentId(uri);
            return new File(Environment.getExternalStorageDirectory(), documentId.substring("primary:".length()));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The row builder keeps only the columns named in the projection, so the caller picks
            // which of the five below it gets.
            MatrixCursor cursor = new MatrixCursor(projection);
            File file = fileOf(uri);
            String documentId = DocumentsContract.getDocumentId(uri);
            boolean children = "children".equals(uri.getLastPathSegment());
            // An empty name marks the document itself: a children query yields one row per entry
            // of file.list(), any other query one row if the file exists and none if it does not.
            for (String name : children ? file.list() : file.exists() ? new String[]{""} : new String[0]) {
                File document = name.isEmpty() ? file : new File(file, name);
                MatrixCursor.RowBuilder row = cursor.newRow();
                // Child ids append the name, so a child of the status folder gets the folder's id
                // plus /new.jpg.
                row.add(DocumentsContract.Document.COLUMN_DOCUMENT_ID, name.isEmpty() ? documentId : documentId + "/" + name);
                row.add(DocumentsContract.Document.COLUMN_DISPLAY_NAME, document.getName());
                row.add(DocumentsContract.Document.COLUMN_MIME_TYPE, getType(Uri.fromFile(document)));
                // The file times set by the test reach the app through this column.
                row.add(DocumentsContract.Document.COLUMN_LAST_MODIFIED, document.lastModified());
                row.add(DocumentsContract.Document.COLUMN_SIZE, document.length());
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            String path = uri.getPath();
            // Decides by extension only: clip.mp4 gives video/mp4, new.jpg gives image/jpeg, and
            // folders and notes.txt give the directory type.
            return path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".jpg") ? "image/jpeg" : DocumentsContract.Document.MIME_TYPE_DIR;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Opens read-only whatever mode is asked for.
            return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /**
         * Writes are not served: insert, update and delete each throw.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            throw new UnsupportedOperationException();
        }
    }
}
