/*
 * Keeps the keyboard's clipboard history and its SyreLor item in step with the system clipboard.
 * The constructor loads stored clips, saves the clip already on the clipboard and registers for
 * clip changes; each change is read and passed to saveClipMedia, which copies media into app
 * storage before handing the clip to a callback. Pasting goes through pasteClip, which sends GIFs
 * and JPEGs as media and commits other clips as text. The SyreLor item lives in
 * ClipboardHistory.primaryClip and the cache prefs, syreLorState and onSessionStarted decide when
 * it is cleared, and refreshSyreLorVisibility publishes a UiState to uiState and switches the top
 * view.
 */
package app.clipboard;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.view.inputmethod.InputConnection;

import analytics.AnalyticsLogger;

import kotlin.jvm.functions.Function1;

import com.ixtebex.clipboard.clipboardview.ClipboardView;
import com.ixtebex.media.senders.MediaSender;
import com.ixtebex.media.senders.MediaSendUtils;
import com.ixtebex.media.senders.PairMapperLambda;
import com.ixtebex.settings.KeyboardSettings;
import com.ixtebex.settings.SettingsStore;
import com.ixtebex.topview.TopViewController;
import com.ixtebex.topview.TopViewContent;

import utils.JsonUtils;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.dialog.DialogType;

import app.clipboard2.ClipboardDialog;

import com.ixtebex.settings.EditorState;

import text.entity.EntityDetector;

import app.eventname.AnalyticsEvent;

import gifsender.GifUrlSender;

import image.ImageSender;

import kotlinx.collections.immutable.ImmutableList;

import input.InputModes;

import timber.log.Timber;

import clipdata.ClipItem;
import clipmodel.ClipListItem;
import clipdata.ClipType;
import clipboard.ClipMatches;

import app.syrelor.KeyboardHolder;
import app.syrelor.UiState;

import app.clipboard3.ClipboardReader;

import app.remoteconfig.AppConfig;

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

public final class ClipboardController implements ClipboardManager.OnPrimaryClipChangedListener {

  public final KeyboardService ime;
  public final ClipboardManager clipboardManager;
  /**
   * Latest UiState for the SyreLor row; updateSyreLorState replaces it on every call, with an
   * empty list when there is nothing to offer.
   */
  public final MutableStateFlow uiState;
  public final ClipboardDialog addNewDialog;
  public final KeyboardHolder expandedDialog;
  /**
   * May be null; every reload or refresh below checks it first.
   */
  public ClipboardView clipboardView;
  /**
   * Moved by addSyreLor, onSyreLorClicked, onSessionStarted and clearSyreLor; only
   * onSessionStarted reads it.
   */
  public SyreLorState syreLorState;
  /**
   * Set to true by refreshSyreLorVisibility in fields that allow SyreLor; updateSyreLorState shows
   * the hint only while it is set and the current field still allows SyreLor.
   */
  public boolean syreLorHintPending;

  /**
   * Lifecycle: addSyreLor sets DO_NOT_CLEAR. Pasting an extracted item sets
   * WAIT_FOR_ONE_MORE_SESSION. The next onSessionStarted turns that into CLEAR_IN_NEXT_SESSION,
   * and the session after that clears it. clearSyreLor resets to NO_ACTIVE_QUICK_PASTE.
   */
  public enum SyreLorState {
    NO_ACTIVE_QUICK_PASTE,
    /**
     * onSessionStarted leaves this state unchanged, so an added item is cleared only by expiry,
     * needsRefresh, a primary paste or a direct clearSyreLor call.
     */
    DO_NOT_CLEAR,
    WAIT_FOR_ONE_MORE_SESSION,
    CLEAR_IN_NEXT_SESSION,
  }

  public ClipboardController(KeyboardService ime) {
    this.ime = ime;
    // getSystemService can return null, so the startup save, the listener registration and
    // onPrimaryClipChanged all check clipboardManager first.
    this.clipboardManager =
        (ClipboardManager) ime.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
    addNewDialog = new ClipboardDialog(ime, this);
    expandedDialog = new KeyboardHolder(ime);
    syreLorState = SyreLorState.NO_ACTIVE_QUICK_PASTE;
    uiState = StateFlowKt.MutableStateFlow(UiState.EMPTY);

    ClipboardHistory.InstanceHolder.getInstance().loadClips();
    // Save the clip that is already on the clipboard.
    if (clipboardManager != null) {
      ClipItem clipToSave = ClipboardReader.readClip(clipboardManager);
      // Clips with timestamp -1 are not saved at startup.
      if (clipToSave != null && clipToSave.timestamp != -1L) {
        saveClipMedia(clipToSave, new ClipboardSessionCallback(0, this));
      }
    }
    if (clipboardManager != null) {
      // From here on onPrimaryClipChanged runs for every change of the primary clip.
      clipboardManager.addPrimaryClipChangedListener(this);
    }
  }

  /**
   * Adds a new clip and the entities detected in it to the front of the recent clips, trims old
   * primary clips, saves and reloads the view; nothing happens at all when the clip's text is
   * already pinned or recent.
   */
  public final void addToHistory(ClipItem clipItem) {
    // Transient clips are not stored.
    if (clipItem.isTransient()) {
      return;
    }

    // Skip clips that are already in the history.
    ClipboardHistory clipboardHistory = ClipboardHistory.InstanceHolder.getInstance();
    if (!ClipboardHistory.containsClip(clipItem.text, clipboardHistory.pinnedClips)
        && !ClipboardHistory.containsClip(clipItem.text, clipboardHistory.recentClips)) {
      clipboardHistory = ClipboardHistory.InstanceHolder.getInstance();
      int primaryCount = 0;
      for (ClipItem item : clipboardHistory.recentClips) {
        if (item.isPrimary()) {
          primaryCount++;
        }
      }
      // With four or more primary clips, keep the recents up to the fourth primary clip.
      boolean recentClipsReplaced;
      if (primaryCount >= 4) {
        ArrayList<ClipItem> kept = new ArrayList<>();
        Iterator<ClipItem> iterator = clipboardHistory.recentClips.iterator();
        int keptPrimaryCount = 0;
        recentClipsReplaced = false;
        while (iterator.hasNext()) {
          ClipItem item = iterator.next();
          // Example: recents [P1, e1, P2, P3, e2, P4, P5], with P marking primary clips, stop at
          // P4 after three primaries, leaving [P1, e1, P2, P3, e2]; the new primary added below
          // brings the count back to four.
          if (keptPrimaryCount == 3 && item.isPrimary()) {
            // Only the primary at the cut is checked for media, and cleanupMediaClips below runs
            // only when that one is media.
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
      // Entities and the primary whose key is in this consumed list are left out, even though the
      // clip itself is new.
      ArrayList<Long> consumed = SettingsStore.instance.getLastConsumedRecents();
      ClipMatches detected = EntityDetector.detectEntities(clipItem);
      ClipItem primary = detected.primaryItem;

      for (ClipItem item : detected.entities) {
        // Skip items that were already consumed.
        if (consumed.contains(item.getKey())) {
          continue;
        }
        // Skip items that are already in history
        boolean inRecents = ClipboardHistory.containsClip(item.text, clipboardHistory.recentClips);
        if (!ClipboardHistory.containsClip(item.text, clipboardHistory.pinnedClips) && !inRecents) {
          // Each entity goes to index 0, so they end up in reverse detection order: entities [a,
          // b] give [b, a, ...], and the primary then sits above them as [primary, b, a, ...].
          clipboardHistory.recentClips.add(0, item);
        }
      }

      // Put the primary item at the top.
      if (!consumed.contains(primary.getKey())) {
        clipboardHistory.recentClips.add(0, primary);
      }

      clipboardHistory.saveRecentClips();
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
    SettingsStore settings = SettingsStore.instance;
    int inputFlags = settings.keyboardSettings.editorInfo.inputFlags;
    // SyreLor is offered only when the flags allow it and the field is not a password field;
    // refreshSyreLorVisibility uses the same test for the hint flag.
    boolean syreLorAllowed =
        InputModes.isSyreLorAllowed(inputFlags) && !InputModes.isPasswordMode(inputFlags);
    boolean showHint = syreLorHintPending && syreLorAllowed;
    ClipboardHistory clipboardHistory = ClipboardHistory.InstanceHolder.getInstance();
    ClipMatches syreLor = clipboardHistory.primaryClip;
    ImmutableList clipList = null;
    if (syreLor != null) {
      EditorState editorInfo = settings.keyboardSettings.editorInfo;
      boolean numberField = editorInfo.numberField;
      boolean emailField = editorInfo.emailField;
      boolean urlField = editorInfo.urlField;
      InputConnection inputConnection = ime.getCurrentInputConnection();
      boolean jpegSupported =
          MediaSendUtils.acceptsMimeType(
              ime.getCurrentInputEditorInfo(), "image/jpeg", inputConnection);
      InputConnection gifInputConnection = ime.getCurrentInputConnection();
      boolean gifSupported =
          MediaSendUtils.acceptsMimeType(
              ime.getCurrentInputEditorInfo(), "image/gif", gifInputConnection);
      ClipItem primary = syreLor.primaryItem;
      // The first matching field type wins, in the order number, email, URL, and these typed lists
      // are offered whether or not the editor accepts images.
      if (numberField) {
        clipList = syreLor.numberItems;
      } else if (emailField) {
        clipList = syreLor.emailItems;
      } else if (urlField) {
        clipList = syreLor.urlItems;
      } else if ((jpegSupported || !primary.isJpeg()) && (gifSupported || !primary.isGif())) {
        // In other fields allItems is offered only if the editor accepts the primary's media type:
        // a GIF primary in an editor without image/gif support leaves clipList null, so the row is
        // empty and false is returned.
        clipList = syreLor.allItems;
      }
    }
    // uiState is set even when there are no items, so a stale list is replaced by an empty one.
    boolean hasItems = !(clipList == null || clipList.isEmpty());
    uiState.setValue(
        new UiState(
            clipList == null ? ExtensionsKt.persistentListOf() : clipList, showHint, syreLorAllowed));
    return hasItems;
  }

  public final void clearSyreLor() {
    ClipboardHistory clipboardHistory = ClipboardHistory.InstanceHolder.getInstance();
    SettingsStore settings = SettingsStore.instance;
    // Read before the cache entry is overwritten below, so cleanupClip gets the item being
    // cleared.
    ClipItem previousMain = settings.getSyreLorMain();
    ClipMatches syreLor = clipboardHistory.primaryClip;
    if (syreLor != null) {
      ClipItem primary = syreLor.primaryItem;
      if (primary != null) {
        long key = primary.getKey();
        // The cleared primary's key is remembered in prefs; nothing is stored when there is no
        // primary.
        settings.prefs.edit().putLong("last_consumed_syrelor_v2", key).apply();
      }
    }
    // The cache entry is overwritten with the converter's encoding of null instead of being
    // removed.
    String encoded = JsonUtils.clipConverter.toJson(null);
    settings.cachePrefs.edit().putString("syrelor_main", encoded).apply();
    clipboardHistory.primaryClip = null;
    clipboardHistory.cleanupClip(previousMain, null);
    syreLorState = SyreLorState.NO_ACTIVE_QUICK_PASTE;
    // With primaryClip now null, updateSyreLorState publishes an empty list and returns false, so
    // the top view is not switched to SyreLor.
    refreshSyreLorVisibility();
  }

  public final void dismissDialogs() {
    expandedDialog.viewModel.dialogManager.dismiss(DialogType.SyreLorExpandedDialog);
    addNewDialog.service.dialogManager.dismiss(DialogType.ClipboardAddNewDialog);
    ime.onCodeInput(-20, -1, -1, 0);
  }

  /**
   * The clip stays in pinnedClips; only its protection is dropped. pasteClip hands the GIF sender
   * a lambda that calls this method.
   */
  public final void unpinClip(ClipItem clip) {
    ClipboardHistory clipboardHistory = ClipboardHistory.InstanceHolder.getInstance();
    // The path leaves protectedKeys before cleanup, so cleanupMediaClips no longer counts it as
    // protected. pasteClip is what adds paths here.
    clipboardHistory.protectedKeys.remove(clip.text);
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
    // With the remote flag off, each pinned clip is listed with an empty entity list and no
    // detection runs.
    boolean newExperience = AppConfig.getBoolean("enable_new_clipboard_experience");
    if (!newExperience) {
      ClipboardHistory clipboardHistory = ClipboardHistory.InstanceHolder.getInstance();
      ArrayList<ClipItem> pinnedItems = clipboardHistory.pinnedClips;
      ArrayList<ClipListItem> list = new ArrayList<>(pinnedItems.size());
      int size = pinnedItems.size();
      for (int i = 0; i < size; i++) {
        ClipItem clip = pinnedItems.get(i);
        list.add(new ClipListItem(clip, CollectionsKt.emptyList()));
      }
      return list;
    }
    ClipboardHistory clipboardHistory = ClipboardHistory.InstanceHolder.getInstance();
    ArrayList<ClipItem> pinnedItems = clipboardHistory.pinnedClips;
    ArrayList<ClipListItem> list = new ArrayList<>(pinnedItems.size());
    int size = pinnedItems.size();
    for (int i = 0; i < size; i++) {
      ClipItem clip = pinnedItems.get(i);
      List entities;
      // Media clips never go through entity detection.
      if (clip.isMedia()) {
        entities = CollectionsKt.emptyList();
      } else {
        // Detected entities are cached by clip key.
        HashMap entityCache = clipboardHistory.clipsByGroup;
        Long key = clip.getKey();
        Object cached = entityCache.get(key);
        // Detection runs once per key; later calls reuse the cached list for as long as the entry
        // stays in clipsByGroup.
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

  /** Shortcut (label) to clip text index of the pinned clips, used to reject a shortcut in use. */
  public static HashMap getTextByShortcut() {
    ClipboardHistory clipboardHistory = ClipboardHistory.InstanceHolder.getInstance();
    // Returns the history's own map object, so callers share it and see its later changes.
    return clipboardHistory.textByLabel;
  }

  public final void onItemClicked(ClipItem clip, boolean fromRecent) {
    AnalyticsLogger.logEventWithItem(AnalyticsEvent.CLIPBOARD_USED, null, null);
    if (clip.isMedia()) {
      AnalyticsLogger.logEventWithItem(AnalyticsEvent.CLIPBOARD_ITEM_MEDIA_CLICKED, null, null);
    } else {
      AnalyticsLogger.logEventWithItem(AnalyticsEvent.CLIPBOARD_ITEM_CLICKED, null, null);
    }

    // fromRecent only picks the analytics source; the paste itself is the same.
    String source = fromRecent ? "recent" : "pinned";
    Analytics.track(AnalyticsEvent.CLIPBOARD_PAGE_PASTE, "source", source);

    pasteClip(clip);
  }

  /**
   * Sends the clip into the current field, then resets auto-shift, suggestions and pending timed
   * state, and ends with finishInput; onItemClicked and onSyreLorClicked both paste through here.
   */
  public final void pasteClip(ClipItem clip) {
    // Media paths are added to protectedKeys before sending.
    if (clip.isMedia()) {
      ClipboardHistory clipboardHistory = ClipboardHistory.InstanceHolder.getInstance();
      clipboardHistory.protectedKeys.add(clip.text);
    }
    // GIFs go out as a link with ignore_link_url set, JPEGs as a file (text holds the saved file's
    // path). Anything else is text and is committed as is.
    if (clip.isGif()) {
      Map map = Collections.singletonMap("ignore_link_url", Boolean.TRUE);
      // The file path is turned into a file URI; the lambda given to the config calls unpinClip,
      // which drops the path from protectedKeys again.
      new GifUrlSender(
              Uri.fromFile(new File(clip.text)).toString(),
              new MediaSender.Config(
                  ime,
                  MediaSender.SendMode.INLINE,
                  null,
                  new PairMapperLambda(0),
                  error -> { unpinClip(clip); return kotlin.Unit.INSTANCE; },
                  new EventItemSender(this, clip),
                  map))
          .start();
    } else if (clip.isJpeg()) {
      // JPEGs get no extra map, and their config carries BroadcastItemSender and
      // EventItemSenderAlt in place of the unpin lambda.
      new ImageSender(
              Uri.fromFile(new File(clip.text)).toString(),
              new MediaSender.Config(
                  ime,
                  MediaSender.SendMode.INLINE,
                  null,
                  new PairMapperLambda(0),
                  new BroadcastItemSender(this, clip),
                  new EventItemSenderAlt(this, clip),
                  MapsKt.emptyMap()))
          .start();
    } else {
      ime.suggestionController.commitText(clip.text);
    }
    // Update the keyboard for the new input state.
    KeyboardSettings settings = SettingsStore.instance.keyboardSettings;
    KeyboardService service = ime;
    // Auto-shift is recomputed from an input state built from the current settings together with
    // the suggestion controller's current state.
    service.mKeyboardSwitcher.requestAutoShift(
        service.suggestionController.createInputState(settings), ime.suggestionController.getCurrentState());
    // Drop the cached suggestions
    ime.suggestionController.clearSuggestions();
    // Reset any pending state
    TimedState.pending = null;
    Timber.d("onPasteClipIntoField");
    ime.finishInput();
  }

  public final void onSyreLorClicked(ClipItem clip) {
    AnalyticsLogger.logEventWithItem(AnalyticsEvent.CLIPBOARD_QUICK_PASTE_USED, null, null);
    // Media is checked before manual extraction and both before primary, so a media primary is
    // counted as media; the source string below keeps the same order.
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

    // Only a primary paste clears at once; after other pastes the list stays, and finishInput runs
    // again here, after pasteClip's own call, before the suggestions are refreshed.
    if (clip.isPrimary()) {
      clearSyreLor();
    } else {
      syreLorState = SyreLorState.WAIT_FOR_ONE_MORE_SESSION;
      KeyboardService service = ime;
      service.finishInput();
      service.refreshSuggestions();
    }
  }

  /**
   * Removes the clip from pinnedClips by equality and saves; media cleanup runs only for media
   * clips and only after the save.
   */
  public final void deleteClip(ClipItem clip) {
    AnalyticsLogger.logEvent(AnalyticsEvent.CLIPBOARD_ITEM_DELETED);
    ClipboardHistory clipboardHistory = ClipboardHistory.InstanceHolder.getInstance();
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
    ClipboardHistory clipboardHistory = ClipboardHistory.InstanceHolder.getInstance();
    SettingsStore settings = SettingsStore.instance;
    // Read before the cache is overwritten, so cleanupClip receives both the old and the new main
    // item.
    ClipItem current = settings.getSyreLorMain();
    // primaryClip holds the detection result for the new item, while the cache prefs hold the item
    // itself as JSON.
    clipboardHistory.primaryClip = EntityDetector.detectEntities(clipItem);
    String encoded = JsonUtils.clipConverter.toJson(clipItem);
    settings.cachePrefs.edit().putString("syrelor_main", encoded).apply();
    clipboardHistory.cleanupClip(current, clipItem);
    syreLorState = SyreLorState.DO_NOT_CLEAR;
    refreshSyreLorVisibility();
  }

  /**
   * Runs at each session start: reloads history when ClipboardHistory.refreshing is set, clears an
   * expired SyreLor, and otherwise advances syreLorState one step before refreshing the row.
   */
  public final void onSessionStarted() {
    ClipboardHistory.InstanceHolder.getInstance();
    // Reload and refresh happen before the expiry check, so the check sees the reloaded
    // primaryClip.
    if (ClipboardHistory.refreshing) {
      ClipboardHistory.InstanceHolder.getInstance().loadClips();
      if (clipboardView != null) {
        clipboardView.reloadClips();
      }
      refreshSyreLorVisibility();
    }
    ClipMatches syreLor = ClipboardHistory.InstanceHolder.getInstance().primaryClip;
    ClipItem primary;
    // Quick paste is cleared when expired, older than five minutes, or due this session.
    if ((syreLor == null || !syreLor.needsRefresh)
        && (syreLor == null
            || (primary = syreLor.primaryItem) == null
            || (System.currentTimeMillis() - primary.timestamp) / 60000L <= 5L)) {
      // Age is counted in whole minutes by integer division: an item 5 minutes 59 seconds old
      // gives 359000 / 60000 = 5 and is kept, while one 6 minutes old gives 6 and is cleared. A
      // missing primaryClip or primaryItem counts as not expired.
      SyreLorState state = syreLorState;
      SyreLorState clearState = SyreLorState.CLEAR_IN_NEXT_SESSION;
      // A session that starts already in CLEAR_IN_NEXT_SESSION falls through to clearSyreLor.
      if (state != clearState) {
        // DO_NOT_CLEAR and NO_ACTIVE_QUICK_PASTE stay unchanged; only WAIT_FOR_ONE_MORE_SESSION
        // moves on.
        if (state == SyreLorState.WAIT_FOR_ONE_MORE_SESSION) {
          syreLorState = clearState;
        }
        refreshSyreLorVisibility();
        return;
      }
    }
    // Reached on expiry or needsRefresh whatever the state, including DO_NOT_CLEAR, and when a
    // session starts in CLEAR_IN_NEXT_SESSION.
    clearSyreLor();
  }

  /**
   * Sets the hint flag for allowed fields, publishes the SyreLor list, and switches the top view
   * to SyreLor mode only when the list has items; with no items the top view is left as it was.
   */
  public final void refreshSyreLorVisibility() {
    int inputFlags = SettingsStore.instance.keyboardSettings.editorInfo.inputFlags;
    // Enable quick paste hint only for allowed fields.
    if (InputModes.isSyreLorAllowed(inputFlags) && !InputModes.isPasswordMode(inputFlags)) {
      syreLorHintPending = true;
    }
    // Show the quick paste items in the top view when there are any.
    if (updateSyreLorState()) {
      KeyboardService service = ime;
      TopViewController topView = service.topViewController;
      // topView may be null; updateTopViewVisibility is called either way.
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
      // Unlike the constructor, this path also saves clips whose timestamp is -1.
      ClipItem clip = ClipboardReader.readClip(clipboardManager);
      if (clip != null) {
        saveClipMedia(clip, new ItemSaveCallback(0, this));
      }
    }
  }

  /**
   * Text clips reach resume at once, unchanged. Media clips reach it through ItemConsumerAdapter:
   * with null when the save is skipped as a repeat, with savedClip when the main SyreLor item
   * already points at the file, and otherwise the consumer waits in pendingSaves while the copy
   * runs.
   */
  public static void saveClipMedia(ClipItem clip, Function1 resume) {
    if (!clip.isMedia()) {
      resume.invoke(clip);
      return;
    }
    ClipboardHistory clipboardHistory = ClipboardHistory.InstanceHolder.getInstance();
    ItemConsumerAdapter consumer = new ItemConsumerAdapter(resume);
    Map pendingSaves = clipboardHistory.pendingSaves;
    String ext;
    // Media that is neither GIF nor JPEG throws IllegalStateException before anything is recorded.
    if (clip.isGif()) {
      ext = ".gif";
    } else if (clip.isJpeg()) {
      ext = ".jpeg";
    } else {
      throw new IllegalStateException("Unknown media type");
    }
    long time = clip.timestamp;
    // Example: a GIF with timestamp 42 gives clipboard_media/42.gif under the app's files
    // directory; a timestamp of -1 uses the current time instead.
    String fileName = (time == -1L ? System.currentTimeMillis() : time) + ext;
    File file =
        new File(new File(clipboardHistory.context.getFilesDir(), "clipboard_media"), fileName);
    // A save already pending for this path means the same clip arrived again; its consumer gets
    // null and no second copy starts.
    if (pendingSaves.containsKey(file.getAbsolutePath())) {
      consumer.accept(null);
      return;
    }
    // A clip whose text equals the last one handled is skipped the same way; lastKey is only
    // updated once both checks pass.
    if (Objects.equals(clipboardHistory.lastKey, clip.text)) {
      consumer.accept(null);
      return;
    }
    clipboardHistory.lastKey = clip.text;
    String absolutePath = file.getAbsolutePath();
    // savedClip is the clip with its text replaced by the destination path, which pasteClip later
    // reads as the file path.
    ClipItem savedClip = ClipItem.copy$default(clip, absolutePath, 0L, null, 30);
    ClipItem main = SettingsStore.instance.getSyreLorMain();
    // When the main SyreLor item already points at this file, savedClip is handed on at once
    // without copying.
    if (main != null && main.isMedia() && Objects.equals(main.text, file.getAbsolutePath())) {
      consumer.accept(savedClip);
      return;
    }
    // The consumer is registered before the copy is launched, so the pending check above catches a
    // repeat that arrives while the copy runs.
    pendingSaves.put(file.getAbsolutePath(), consumer);
    // The copy runs on the IO dispatcher in the history's scope, with the original clip, the
    // target file and savedClip.
    BuildersKt.launch(
        clipboardHistory.scope,
        Dispatchers.getIO(),
        CoroutineStart.DEFAULT,
        (scope, continuation) ->
            new CopyMediaClipCoroutine(clipboardHistory, clip, file, savedClip)
                .copy(scope, continuation));
  }
}
