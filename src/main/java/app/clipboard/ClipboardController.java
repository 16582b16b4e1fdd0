package app.clipboard;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.view.inputmethod.InputConnection;

import analytics.AnalyticsLogger;

import kotlin.jvm.functions.Function1;

import com.ixtebex.clipboard.clipboardview.ClipboardView;
import com.ixtebex.media.senders.MediaSendRequest;
import com.ixtebex.media.senders.MediaSendUtils;
import com.ixtebex.media.senders.PairMapperLambda;
import com.ixtebex.settings.KeyboardSettings;
import com.ixtebex.settings.Settings;
import com.ixtebex.topview.TopViewController;
import com.ixtebex.topview.TopViewContent;

import common.ClipCodec;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.dialog.DialogType;

import app.clipboard2.ClipboardDialog;

import com.ixtebex.settings.EditorState;

import text.entity.EntityDetector;

import app.eventname.AnalyticsEvent;

import gif.LinkSender;

import image.FileSender;

import kotlinx.collections.immutable.ImmutableList;

import input.InputModes;

import timber.log.Timber;

import clipdata.ClipItem;
import clipmodel.ClipListItem;
import clipdata.ClipType;
import model.DetectedEntities;

import app.syrelor.KeyboardHolder;
import syrelor.SyreLorUiState;

import app.clipboard3.ClipboardReader;

import app.remoteconfig.FeatureFlags;

import kotlinx.coroutines.Dispatchers;

import app.events.KeyboardService;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import timed.TimedState;

import keyboard.input.Analytics;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlinx.collections.immutable.ExtensionsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Watches the system clipboard, saves each new clip (media is copied into the app's files
 * directory first), keeps the recent history trimmed, and moves quick paste through its states
 * across input sessions.
 */
public final class ClipboardController implements ClipboardManager.OnPrimaryClipChangedListener {

  public final KeyboardService ime;
  public final ClipboardManager clipboardManager;
  public final MutableStateFlow uiState;
  public final ClipboardDialog addNewDialog;
  public final KeyboardHolder expandedDialog;
  public ClipboardView clipboardView;
  public SyreLorState syreLorState;
  public boolean syreLorHintPending;

  /**
   * Lifecycle: addSyreLor sets DO_NOT_CLEAR. Pasting an extracted item sets
   * WAIT_FOR_ONE_MORE_SESSION. The next onSessionStarted turns that into CLEAR_IN_NEXT_SESSION,
   * and the session after that clears it. clearSyreLor resets to NO_ACTIVE_QUICK_PASTE.
   */
  public enum SyreLorState {
    NO_ACTIVE_QUICK_PASTE,
    DO_NOT_CLEAR,
    WAIT_FOR_ONE_MORE_SESSION,
    CLEAR_IN_NEXT_SESSION,
  }

  public ClipboardController(KeyboardService ime) {
    this.ime = ime;
    this.clipboardManager =
        (ClipboardManager) ime.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
    addNewDialog = new ClipboardDialog(ime, this);
    expandedDialog = new KeyboardHolder(ime);
    syreLorState = SyreLorState.NO_ACTIVE_QUICK_PASTE;
    uiState = StateFlowKt.MutableStateFlow(SyreLorUiState.EMPTY);

    // History is loaded before the current clip is handed to saveClipMedia, so stored clips are
    // already in memory when it arrives.
    ClipboardHistory.Companion.getInstance().loadClips();
    // Save the clip that is already on the clipboard.
    if (clipboardManager != null) {
      ClipItem clipToSave = ClipboardReader.readClip(clipboardManager);
      // A clip with timestamp -1 is not saved at startup.
      if (clipToSave != null && clipToSave.timestamp != -1L) {
        saveClipMedia(clipToSave, new ClipboardSessionCallback(0, this));
      }
    }
    // The listener is added only after the clip already present has been handed off. Later changes
    // arrive through onPrimaryClipChanged.
    if (clipboardManager != null) {
      clipboardManager.addPrimaryClipChangedListener(this);
    }
  }

  /**
   * Duplicates are matched by path against both pinned and recent clips. Clips whose key is in the
   * consumed list are never re-added.
   */
  public final void addToHistory(ClipItem clipItem) {
    // Transient clips are not stored.
    if (clipItem.isTransient()) {
      return;
    }

    // Skip clips that are already in the history.
    ClipboardHistory clipboardHistory = ClipboardHistory.Companion.getInstance();
    if (!ClipboardHistory.containsClip(clipItem.path, clipboardHistory.pinnedClips)
        && !ClipboardHistory.containsClip(clipItem.path, clipboardHistory.recentClips)) {
      clipboardHistory = ClipboardHistory.Companion.getInstance();
      int primaryCount = 0;
      for (ClipItem item : clipboardHistory.recentClips) {
        if (item.isPrimary()) {
          primaryCount++;
        }
      }
      // With four or more primary clips, keep the recents up to the fourth primary clip.
      boolean recentClipsReplaced;
      // Recents are newest first. Example: [P1, e, P2, P3, e, P4, P5] is trimmed to [P1, e, P2,
      // P3, e], dropping the fourth primary and everything after it. With exactly three primaries
      // nothing is trimmed, so after the new primary is inserted there are at most four.
      if (primaryCount >= 4) {
        ArrayList<ClipItem> kept = new ArrayList<>();
        Iterator<ClipItem> iterator = clipboardHistory.recentClips.iterator();
        int keptPrimaryCount = 0;
        recentClipsReplaced = false;
        while (iterator.hasNext()) {
          ClipItem item = iterator.next();
          if (keptPrimaryCount == 3 && item.isPrimary()) {
            // Only the first dropped clip, the fourth primary, decides whether media cleanup runs
            // afterwards.
            recentClipsReplaced = item.isMedia();
            break;
          }
          kept.add(item);
          if (item.isPrimary()) {
            keptPrimaryCount++;
          }
        }
        clipboardHistory.recentClips = new ArrayList<>(kept);
      } else {
        recentClipsReplaced = false;
      }
      ArrayList<Long> consumed = Settings.instance.getLastConsumedRecents();
      DetectedEntities detected = EntityDetector.detectEntities(clipItem);
      ClipItem primary = detected.primaryItem;

      // Each entity is inserted at index 0, so entities end up in reverse detection order, and the
      // primary then goes above all of them.
      for (ClipItem item : detected.entities) {
        // Skip items that were already consumed.
        if (consumed.contains(item.getKey())) {
          continue;
        }
        // Skip items that are already in history
        boolean inRecents = ClipboardHistory.containsClip(item.path, clipboardHistory.recentClips);
        if (!ClipboardHistory.containsClip(item.path, clipboardHistory.pinnedClips) && !inRecents) {
          clipboardHistory.recentClips.add(0, item);
        }
      }

      // Put the primary item at the top.
      if (!consumed.contains(primary.getKey())) {
        clipboardHistory.recentClips.add(0, primary);
      }

      clipboardHistory.saveRecentClips();
      // Media cleanup runs only when trimming dropped a media clip.
      if (recentClipsReplaced) {
        clipboardHistory.cleanupMediaClips();
      }
      // Reload the clipboard view
      if (clipboardView != null) {
        clipboardView.reloadClips();
      }
    }
  }

  // Returns true if there are quick paste items to show.
  public final boolean updateSyreLorState() {
    Settings settings = Settings.instance;
    int inputFlags = settings.keyboardSettings.editorInfo.inputFlags;
    boolean syreLorAllowed =
        InputModes.isSyreLorAllowed(inputFlags) && !InputModes.isPasswordMode(inputFlags);
    boolean showHint = syreLorHintPending && syreLorAllowed;
    ClipboardHistory clipboardHistory = ClipboardHistory.Companion.getInstance();
    DetectedEntities syreLor = clipboardHistory.syreLor;
    ImmutableList clipList = null;
    if (syreLor != null) {
      EditorState editorInfo = settings.keyboardSettings.editorInfo;
      boolean numberField = editorInfo.numberField;
      boolean emailField = editorInfo.emailField;
      boolean urlField = editorInfo.urlField;
      InputConnection inputConnection = ime.getCurrentInputConnection();
      boolean jpegSupported =
          MediaSendUtils.isMimeTypeSupported(
              ime.getCurrentInputEditorInfo(), "image/jpeg", inputConnection);
      InputConnection gifInputConnection = ime.getCurrentInputConnection();
      boolean gifSupported =
          MediaSendUtils.isMimeTypeSupported(
              ime.getCurrentInputEditorInfo(), "image/gif", gifInputConnection);
      ClipItem primary = syreLor.primaryItem;
      if (numberField) {
        clipList = syreLor.numberItems;
      } else if (emailField) {
        clipList = syreLor.emailItems;
      } else if (urlField) {
        clipList = syreLor.urlItems;
      } else if ((jpegSupported || !primary.isJpeg()) && (gifSupported || !primary.isGif())) {
        clipList = syreLor.allItems;
      }
    }
    boolean hasItems = !(clipList == null || clipList.isEmpty());
    uiState.setValue(
        new SyreLorUiState(
            clipList == null ? ExtensionsKt.persistentListOf() : clipList, showHint, syreLorAllowed));
    return hasItems;
  }

  public final void clearSyreLor() {
    ClipboardHistory clipboardHistory = ClipboardHistory.Companion.getInstance();
    Settings settings = Settings.instance;
    // The old main is read before the pref is overwritten, so updateMainClip receives both old and
    // new.
    ClipItem previousMain = settings.getSyreLorMain();
    DetectedEntities syreLor = clipboardHistory.syreLor;
    if (syreLor != null) {
      ClipItem primary = syreLor.primaryItem;
      if (primary != null) {
        long key = primary.getKey();
        // The primary's key is recorded as consumed before quick paste is dropped.
        settings.prefs.edit().putLong("last_consumed_syrelor_v2", key).apply();
      }
    }
    String encoded = ClipCodec.INSTANCE.encode(null);
    settings.prefsStore.edit().putString("syrelor_main", encoded).apply();
    clipboardHistory.syreLor = null;
    clipboardHistory.updateMainClip(previousMain, null);
    syreLorState = SyreLorState.NO_ACTIVE_QUICK_PASTE;
    refreshSyreLorVisibility();
  }

  public final void dismissDialogs() {
    expandedDialog.ime.dialogs.dismiss(DialogType.SyreLorExpandedDialog);
    addNewDialog.ime.dialogs.dismiss(DialogType.ClipboardAddNewDialog);
    ime.onCodeInput(-20, -1, -1, 0);
  }

  public final void unpinClip(ClipItem clip) {
    ClipboardHistory clipboardHistory = ClipboardHistory.Companion.getInstance();
    // The path leaves protectedPaths before cleanup, so cleanupMediaClips no longer counts it as
    // protected. pasteClip is what adds paths here.
    clipboardHistory.protectedPaths.remove(clip.path);
    clipboardHistory.cleanupMediaClips();
    if (clipboardView != null) {
      clipboardView.refreshLists();
    }
  }

  /**
   * Return list of all pinned clip items currently loaded.
   *
   * @return A list of clip items with their detected entities.
   */
  public static ArrayList<ClipListItem> getClipItems() {
    // With the flag off, every item gets an empty entity list. With it on, media clips still get
    // none, and text clips get entities computed once per key and then reused from entityCache.
    boolean newExperience = FeatureFlags.isEnabled("enable_new_clipboard_experience");
    if (!newExperience) {
      ClipboardHistory clipboardHistory = ClipboardHistory.Companion.getInstance();
      ArrayList<ClipItem> pinnedItems = clipboardHistory.pinnedClips;
      ArrayList<ClipListItem> list = new ArrayList<>(pinnedItems.size());
      int size = pinnedItems.size();
      for (int i = 0; i < size; i++) {
        ClipItem clip = pinnedItems.get(i);
        list.add(new ClipListItem(clip, CollectionsKt.emptyList()));
      }
      return list;
    }
    ClipboardHistory clipboardHistory = ClipboardHistory.Companion.getInstance();
    ArrayList<ClipItem> pinnedItems = clipboardHistory.pinnedClips;
    ArrayList<ClipListItem> list = new ArrayList<>(pinnedItems.size());
    int size = pinnedItems.size();
    for (int i = 0; i < size; i++) {
      ClipItem clip = pinnedItems.get(i);
      List entities;
      if (clip.isMedia()) {
        entities = CollectionsKt.emptyList();
      } else {
        // Detected entities are cached by clip key.
        HashMap entityCache = clipboardHistory.entityCache;
        Long key = clip.getKey();
        Object cached = entityCache.get(key);
        if (cached == null) {
          cached = EntityDetector.detectEntities(clip).entities;
          entityCache.put(key, cached);
        }
        entities = (List) cached;
      }
      list.add(new ClipListItem(clip, entities));
    }
    return list;
  }

  public static HashMap getThumbnailCache() {
    ClipboardHistory clipboardHistory = ClipboardHistory.Companion.getInstance();
    return clipboardHistory.thumbnailCache;
  }

  public final void onItemClicked(ClipItem clip, boolean fromRecent) {
    AnalyticsLogger.logEventWithItem(AnalyticsEvent.CLIPBOARD_USED, null, null);
    if (clip.isMedia()) {
      AnalyticsLogger.logEventWithItem(AnalyticsEvent.CLIPBOARD_ITEM_MEDIA_CLICKED, null, null);
    } else {
      AnalyticsLogger.logEventWithItem(AnalyticsEvent.CLIPBOARD_ITEM_CLICKED, null, null);
    }

    String source = fromRecent ? "recent" : "pinned";
    Analytics.track(AnalyticsEvent.CLIPBOARD_PAGE_PASTE, "source", source);

    pasteClip(clip);
  }

  public final void pasteClip(ClipItem clip) {
    // Media paths are added to protectedPaths before sending.
    if (clip.isMedia()) {
      ClipboardHistory clipboardHistory = ClipboardHistory.Companion.getInstance();
      clipboardHistory.protectedPaths.add(clip.path);
    }
    // GIFs go out as a link with ignore_link_url set, JPEGs as a file. Anything else is text, and
    // its path field holds the text itself.
    if (clip.isGif()) {
      Map map = Collections.singletonMap("ignore_link_url", Boolean.TRUE);
      new LinkSender(
              Uri.fromFile(new File(clip.path)).toString(),
              new MediaSendRequest.Config(
                  ime,
                  MediaSendRequest.SendMode.INLINE,
                  null,
                  new PairMapperLambda(0),
                  new FontLoadCallback(this, 0, clip),
                  new EventItemSender(this, clip),
                  map))
          .send();
    } else if (clip.isJpeg()) {
      new FileSender(
              Uri.fromFile(new File(clip.path)).toString(),
              new MediaSendRequest.Config(
                  ime,
                  MediaSendRequest.SendMode.INLINE,
                  null,
                  new PairMapperLambda(0),
                  new BroadcastItemSender(this, clip),
                  new EventItemSenderAlt(this, clip),
                  MapsKt.emptyMap()))
          .send();
    } else {
      ime.textInput.commitText(clip.path);
    }
    // Update the keyboard for the new input state.
    KeyboardSettings settings = Settings.instance.keyboardSettings;
    KeyboardService service = ime;
    service.mKeyboardSwitcher.requestAutoShift(
        service.textInput.createInputState(settings), ime.textInput.getCurrentState());
    // Drop the cached suggestions
    ime.suggestionHolder.suggestions = null;
    // Reset any pending state
    TimedState.pending = null;
    Timber.d("onPasteClipIntoField");
    ime.finishInput();
  }

  public final void onSyreLorClicked(ClipItem clip) {
    AnalyticsLogger.logEventWithItem(AnalyticsEvent.CLIPBOARD_QUICK_PASTE_USED, null, null);
    if (clip.isMedia()) {
      AnalyticsLogger.logEventWithItem(
          AnalyticsEvent.CLIPBOARD_QUICK_PASTE_MEDIA_CLICKED, null, null);
    } else if (clip.getType() == ClipType.MANUAL_TEXT_EXTRACTION) {
      AnalyticsLogger.logEventWithItem(AnalyticsEvent.CLIPBOARD_QUICK_PASTE_MANUAL, null, null);
    } else if (clip.isPrimary()) {
      AnalyticsLogger.logEventWithItem(AnalyticsEvent.CLIPBOARD_QUICK_PASTE_CLICKED, null, null);
    } else {
      AnalyticsLogger.logEventWithItem(
          AnalyticsEvent.CLIPBOARD_QUICK_PASTE_EXTRACTED_CLICKED, null, null);
    }
    // Log the kind of clip that was pasted.
    String source = clip.isMedia() ? "media" :
                    clip.getType() == ClipType.MANUAL_TEXT_EXTRACTION ? "manual" :
                    clip.isPrimary() ? "main" :
                    "extracted";
    Analytics.track(AnalyticsEvent.CLIPBOARD_QUICK_PASTE, "type", source);
    pasteClip(clip);

    // A primary paste ends quick paste at once. An extracted item stays for the rest of this
    // session and the next, and is cleared when the session after that starts.
    if (clip.isPrimary()) {
      clearSyreLor();
    } else {
      syreLorState = SyreLorState.WAIT_FOR_ONE_MORE_SESSION;
      KeyboardService service = ime;
      service.finishInput();
      service.refreshSuggestions();
    }
  }

  public final void deleteClip(ClipItem clip) {
    AnalyticsLogger.logEvent(AnalyticsEvent.CLIPBOARD_ITEM_DELETED);
    ClipboardHistory clipboardHistory = ClipboardHistory.Companion.getInstance();
    clipboardHistory.pinnedClips.remove(clip);
    clipboardHistory.savePinnedClips();
    if (clip.isMedia()) {
      clipboardHistory.cleanupMediaClips();
    }
    if (clipboardView != null) {
      clipboardView.reloadClips();
    }
  }

  public final void addSyreLor(final ClipItem clipItem) {
    AnalyticsLogger.logEvent(AnalyticsEvent.CLIPBOARD_QUICK_PASTE_ITEM_ADDED);
    ClipboardHistory clipboardHistory = ClipboardHistory.Companion.getInstance();
    Settings settings = Settings.instance;
    // The current main is read before the pref is overwritten, so updateMainClip receives both old
    // and new.
    ClipItem current = settings.getSyreLorMain();
    clipboardHistory.syreLor = EntityDetector.detectEntities(clipItem);
    String encoded = ClipCodec.INSTANCE.encode(clipItem);
    settings.prefsStore.edit().putString("syrelor_main", encoded).apply();
    clipboardHistory.updateMainClip(current, clipItem);
    // DO_NOT_CLEAR keeps the item across sessions until it expires or ages out in
    // onSessionStarted.
    syreLorState = SyreLorState.DO_NOT_CLEAR;
    refreshSyreLorVisibility();
  }

  public final void onSessionStarted() {
    ClipboardHistory.Companion.getInstance();
    // The reload happens only when the history flags it as pending.
    if (ClipboardHistory.reloadPending) {
      ClipboardHistory.Companion.getInstance().loadClips();
      if (clipboardView != null) {
        clipboardView.reloadClips();
      }
      refreshSyreLorVisibility();
    }
    DetectedEntities syreLor = ClipboardHistory.Companion.getInstance().syreLor;
    ClipItem primary;
    // Quick paste is cleared when expired, older than five minutes, or due this session.
    if ((syreLor == null || !syreLor.expired)
        && (syreLor == null
            || (primary = syreLor.primaryItem) == null
            || (System.currentTimeMillis() - primary.timestamp) / 60000L <= 5L)) {
      SyreLorState state = syreLorState;
      SyreLorState clearState = SyreLorState.CLEAR_IN_NEXT_SESSION;
      // A session that starts already in CLEAR_IN_NEXT_SESSION falls through to clearSyreLor.
      if (state != clearState) {
        if (state == SyreLorState.WAIT_FOR_ONE_MORE_SESSION) {
          syreLorState = clearState;
        }
        refreshSyreLorVisibility();
        return;
      }
    }
    clearSyreLor();
  }

  /**
   * This only ever sets the hint flag to true. The top view is switched to quick paste only when
   * there are items; otherwise it is left as is.
   */
  public final void refreshSyreLorVisibility() {
    int inputFlags = Settings.instance.keyboardSettings.editorInfo.inputFlags;
    // Enable quick paste hint only for allowed fields.
    if (InputModes.isSyreLorAllowed(inputFlags) && !InputModes.isPasswordMode(inputFlags)) {
      syreLorHintPending = true;
    }
    // Show the quick paste items in the top view when there are any.
    if (updateSyreLorState()) {
      KeyboardService service = ime;
      TopViewController topView = service.topViewController;
      if (topView != null) {
        topView.suggestionsVisible = false;
        topView.syreLorVisible = true;
        topView.content = TopViewContent.Mode.SyreLor.INSTANCE;
        topView.refresh();
        topView.updateViews();
      }
      service.updateTopViewVisibility();
    }
  }

  @Override
  public final void onPrimaryClipChanged() {
    if (clipboardManager != null) {
      ClipItem clip = ClipboardReader.readClip(clipboardManager);
      // A clip that reads as null is ignored.
      if (clip != null) {
        saveClipMedia(clip, new ItemSaveCallback(0, this));
      }
    }
  }

  /**
   * Text clips call resume immediately on the same thread. Media clips get a file in
   * files/clipboard_media named from the timestamp, or from the current time when the timestamp is
   * -1. For example, timestamp 1234 on a jpeg gives "1234.jpeg".
   */
  public static void saveClipMedia(ClipItem clip, Function1 resume) {
    if (!clip.isMedia()) {
      resume.invoke(clip);
      return;
    }
    ClipboardHistory clipboardHistory = ClipboardHistory.Companion.getInstance();
    ItemConsumerAdapter consumer = new ItemConsumerAdapter(resume);
    Map pendingSaves = clipboardHistory.pendingSaves;
    String ext;
    if (clip.isGif()) {
      ext = ".gif";
    } else if (clip.isJpeg()) {
      ext = ".jpeg";
    } else {
      // resume is never invoked for an unknown media type.
      throw new IllegalStateException("Unknown media type");
    }
    long time = clip.timestamp;
    String fileName = (time == -1L ? System.currentTimeMillis() : time) + ext;
    File file =
        new File(new File(clipboardHistory.context.getFilesDir(), "clipboard_media"), fileName);
    // A save already pending for the same target file answers null.
    if (pendingSaves.containsKey(file.getAbsolutePath())) {
      consumer.invoke(null);
      return;
    }
    // Repeating the last source path answers null. lastKey is set before the copy starts, so a
    // repeat during the copy is dropped too.
    if (Objects.equals(clipboardHistory.lastKey, clip.path)) {
      consumer.invoke(null);
      return;
    }
    clipboardHistory.lastKey = clip.path;
    String absolutePath = file.getAbsolutePath();
    ClipItem savedClip = ClipItem.copy$default(clip, absolutePath, 0L, null, 30);
    ClipItem main = Settings.instance.getSyreLorMain();
    // If the quick paste main already points at this file, no copy is made and the saved clip is
    // returned.
    if (main != null && main.isMedia() && Objects.equals(main.path, file.getAbsolutePath())) {
      consumer.invoke(savedClip);
      return;
    }
    // The file is registered as pending before the coroutine launches, so a concurrent call for
    // the same file sees it.
    pendingSaves.put(file.getAbsolutePath(), consumer);
    BuildersKt.launch(
        clipboardHistory.scope,
        Dispatchers.getIO(),
        CoroutineStart.DEFAULT,
        new CopyMediaClipCoroutine(clipboardHistory, clip, file, savedClip, null));
  }
}
