/*
 * Kotlin Function1 with three behaviours chosen by kind. Kind 0 takes recognition candidates for a
 * HandwritingController, strips their spaces when required, and shows them as handwriting
 * suggestions, or clears the suggestions when none are left. Kind 1 renders an element as a
 * string, naming the target collection itself "(this Collection)". Any other kind reads the state
 * of a WorkManager work item, by id, from a SQLite connection.
 */
package app.handwriting;

import candidates.CandidateList;
import candidates.HandwritingCandidateEntry;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkTypeConverters;

import com.ixtebex.settings.SettingsStore;
import com.ixtebex.topview.TopViewController;
import com.ixtebex.topview.TopViewState;
import com.ixtebex.settings.ScriptLetters;
import app.language.LanguageScripts;

import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import app.events.KeyboardService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;


/** Single-argument callback whose behaviour is chosen by {@link #kind}. */
public final class HandwritingJobRunner implements Function1 {
    public final int kind;
    public final Object target;

    public HandwritingJobRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The name argument is ignored; this constructor always builds a kind-0 runner for the
     * controller.
     */
    public HandwritingJobRunner(String name, HandwritingController controller) {
        this.kind = 0;
        this.target = controller;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                {
                    HandwritingController controller = (HandwritingController) target;
                    List candidates = (List) value;
                    // Only the one character before the cursor is read, and a null result is
                    // treated as no text.
                    CharSequence textBefore = controller.service.suggestionController.inputConnection.getTextBeforeCursor(1);
                    if (textBefore == null) {
                        textBefore = "";
                    }

                    // Spaces are removed from the candidates unless the check is enabled and the
                    // preceding character does not belong to the keyboard's script.
                    if (!controller.enabled
                            || (textBefore.length() > 0
                                    && ScriptLetters.isLetter(textBefore.charAt(0), LanguageScripts.getScriptIndex()))) {
                        // Example: ["a b", "ab", " "] becomes ["ab", "ab", ""]. distinct keeps
                        // first-seen order, giving ["ab", ""], and removing the empty string
                        // leaves ["ab"].
                        ArrayList stripped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(candidates, 10));
                        Iterator iterator = candidates.iterator();
                        while (iterator.hasNext()) {
                            stripped.add(StringsKt.replace((String) iterator.next(), " ", "", false));
                        }
                        Collection unique = (Collection) CollectionsKt.distinct(stripped);
                        ArrayList cleaned = new ArrayList<>(unique);
                        cleaned.remove("");
                        candidates = cleaned;
                    }

                    KeyboardService service = controller.service;
                    // When no stripping applied, the list is used as given, so an empty
                    // recognition result clears the suggestions.
                    if (candidates.isEmpty()) {
                        service.clearSuggestions();
                    } else {
                        ArrayList entries = new ArrayList<>();
                        int index = 0;
                        for (String word : (List<String>) candidates) {
                            HandwritingCandidateEntry source = CandidateList.CandidateItem.createEntry("handwriting", word, word, false);
                            // Scores fall from Integer.MAX_VALUE by position, so the recognizer's
                            // first candidate ranks highest: index 0 scores 2147483647 and index 1
                            // scores 2147483646.
                            entries.add(new CandidateList.CandidateItem(word, word, Integer.MAX_VALUE - index, 8, "handwriting",
                                    source, null, false, false));
                            index++;
                        }

                        CandidateList candidateList = new CandidateList(entries);
                        // Handwriting has been used, so ModelManager keeps its model past the preload window.
                        SettingsStore.instance.cachePrefs.edit().putBoolean("handwriting_used", true).apply();
                        service.suggestionController.setSuggestions(SettingsStore.instance.keyboardSettings, candidateList,
                                service.mKeyboardSwitcher);
                        service.showSuggestionStrip();
                        service.setCandidates(candidateList);
                        TopViewController topView = service.topViewController;
                        // The top view is switched to handwriting mode before refresh, so the
                        // redraw uses that mode.
                        topView.mode = TopViewState.Suggestions.Kind.HANDWRITING;
                        topView.refresh();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                // The comparison is by reference, so only the target collection itself gets the
                // placeholder; null becomes "null".
                return value == (AbstractCollection) target ? "(this Collection)" : String.valueOf(value);
            default:
                {
                    // Reads the stored state of the work item with the given id.
                    String workId = (String) target;
                    SQLiteConnection database = (SQLiteConnection) value;
                    SQLiteStatement statement = database.prepare("SELECT state FROM workspec WHERE id=?");
                    WorkInfo.State status;
                    // The statement is closed in finally, even if binding or stepping throws.
                    try {
                        statement.bindText(1, workId);
                        boolean hasRow = statement.step();
                        // With no row for the id, or a null state column, the result stays null.
                        status = null;
                        if (hasRow) {
                            Integer stateValue;
                            if (statement.isNull(0)) {
                                stateValue = null;
                            } else {
                                // The column is read as a long and narrowed to int before
                                // conversion to a WorkInfo.State.
                                stateValue = (int) statement.getLong(0);
                            }
                            if (stateValue != null) {
                                status = WorkTypeConverters.intToState(stateValue);
                            }
                        }
                    } finally {
                        statement.close();
                    }
                    return status;
                }
        }
    }
}
