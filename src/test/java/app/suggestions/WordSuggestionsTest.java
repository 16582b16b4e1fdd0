/*
 * Drives the English layout through the service and reads what the suggestion controller offers.
 * Each test starts the keyboard with startEnglishKeyboardFor, which switches the process-wide
 * LanguageState. It then calls type, which taps the keys, reports the new selection, waits for the
 * loader and returns the candidate words in strip order. While a word is being typed, the first
 * entry is the typed text itself; after a space, it is the first prediction. The After method puts
 * LanguageState back, so other tests get the default layout and the stored Manglish setting.
 */
package app.suggestions;

import static app.events.KeyboardTypingTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import app.emoji.fontdownload.EmojiSupport;
import app.emoji.suggestions.EmojiSuggestionsMap;
import app.events.KeyboardService;
import app.events.KeyboardTypingTest;
import app.language2.KeyboardLayout;
import app.language2.LanguageState;

import candidates.CandidateList;

import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;
import com.ixtebex.settings.SettingsStore;
import com.ixtebex.topview.typing.CandidateView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Typing on the English keys fills the suggestion strip from the English dictionary: the typed
 * word's completions, the next word's predictions and the emoji for the words.
 */
@RunWith(RobolectricTestRunner.class)
public class WordSuggestionsTest {

    @After
    public void defaultLayout() {
        // LanguageState.INSTANCE outlives the test, so without this the Latin mode and the
        // Manglish-off setting from startEnglishKeyboardFor would carry into later tests.
        LanguageState.INSTANCE.setMode(KeyboardLayout.getDefault());
        LanguageState.INSTANCE.setManglishEnabled(SettingsStore.instance.isManglishMode());
    }

    @Test
    public void aTypedWordsCompletionIsPickedFromTheStripAndTheNextWordIsPredicted() throws Exception {
        EditText field = KeyboardTypingTest.newField();
        KeyboardService service = startEnglishKeyboardFor(field);
        List<String> words = type(service, field, "hel");
        assertEquals("hel", words.get(0));
        assertTrue(words.toString(), words.contains("hello") && words.contains("help"));

        CandidateView strip = service.candidateView;
        // The strip view shows the same list the controller holds, with the typed word in its
        // first cell.
        assertEquals(words.get(0), strip.candidates.get(0).word);
        // Clicking the "hello" cell commits it with a trailing space in place of the partly typed
        // "hel".
        strip.findViewHolderForAdapterPosition(words.indexOf("hello")).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("hello ", field.getText().toString());

        // The field is emptied, so "good " is typed into an empty field and the prediction depends
        // only on it.
        field.setText("");
        words = type(service, field, "good ");
        assertEquals("morning", words.get(0));
    }

    @Test
    public void aWordWithAnEmojiGetsItAfterTheFirstTwoWordsAndCapitalsStayCapitals() throws Exception {
        EditText field = KeyboardTypingTest.newField();
        // The emoji font was downloaded (EmojiPageTest), so every emoji can be shown.
        File font = new File(field.getContext().getFilesDir(), "emoji_font/emoji_font.ttf");
        font.getParentFile().mkdirs();
        Files.copy(new File("stubs/fileserver/fonts/emoji_font.ttf").toPath(), font.toPath(), StandardCopyOption.REPLACE_EXISTING);
        try {
            KeyboardService service = startEnglishKeyboardFor(field);
            // The emoji map fills in the background; until it has entries, no emoji can be
            // offered.
            waitFor(() -> !EmojiSuggestionsMap.suggestionsMap.isEmpty());
            List<String> words = type(service, field, "pizza");
            // The emoji sits at index 1, right after the typed word.
            assertEquals("\uD83C\uDF55", words.get(1));

            field.setText("");
            MainKeyboardView keys = service.mKeyboardSwitcher.getMainKeyboardView();
            // After the tap on key -1 the word comes out with a capital first letter, and the
            // completion at index 1 keeps that capital.
            KeyboardTypingTest.tap(service, keys, -1);
            words = type(service, field, "gam");
            assertEquals("Gam", words.get(0));
            assertEquals("Game", words.get(1));
        } finally {
            // The font's typeface is kept for the process; the next test's device has no font.
            font.delete();
            ReflectionHelpers.setStaticField(EmojiSupport.class, "fontTypeface", null);
        }
    }

    @Test
    public void aPredictionNeedsAWordOfTheSameSentenceAndTheNextWordPreference() throws Exception {
        EditText field = KeyboardTypingTest.newField();
        KeyboardService service = startEnglishKeyboardFor(field);
        // The full stop ends the sentence, so "good" is not used for a prediction and the list is
        // empty.
        assertEquals(Collections.emptyList(), type(service, field, "good. "));
        // The field is not cleared, so it now reads "good. good ". The second "good" is in the
        // current sentence, so "morning" comes first.
        assertEquals("morning", type(service, field, "good ").get(0));

        // commit writes the preference at once, so the lookup that follows already reads it as
        // off.
        SettingsStore.instance.prefs.edit().putBoolean("next_word_suggestions", false).commit();
        try {
            assertEquals(Collections.emptyList(), type(service, field, "good "));
        } finally {
            // Removing the key, rather than writing true, brings back whatever default the store
            // applies.
            SettingsStore.instance.prefs.edit().remove("next_word_suggestions").commit();
        }
    }

    /** Starts the keyboard for field on the Latin layout with Manglish off, which types English. */
    static KeyboardService startEnglishKeyboardFor(EditText field) {
        KeyboardService service = KeyboardTypingTest.startKeyboardFor(field);
        LanguageState.INSTANCE.setMode(KeyboardLayout.LATIN);
        LanguageState.INSTANCE.setManglishEnabled(false);
        return service;
    }

    /** Types text on the keys, reports the cursor as the system does and returns the words looked up for it. */
    static List<String> type(KeyboardService service, EditText field, String text) throws Exception {
        MainKeyboardView keys = service.mKeyboardSwitcher.getMainKeyboardView();
        for (char letter : text.toCharArray()) {
            KeyboardTypingTest.tap(service, keys, letter);
        }
        int end = field.getText().length();
        // Reports a move from end - 1 to end, as the system would after one typed character; with
        // "hel" typed, the old selection is 2 and the new one is 3. The last two arguments are -1,
        // meaning there is no composing region.
        service.onUpdateSelection(end - 1, end - 1, end, end, -1, -1);
        // The lookup finishes off the main thread. The test waits for pendingRequest to clear,
        // then idles the main looper so the posted result reaches candidates before it is read.
        waitFor(() -> service.suggestionController.loader.pendingRequest == null);
        ShadowLooper.idleMainLooper();
        List<String> words = new ArrayList<>();
        for (CandidateList.CandidateItem item : service.suggestionController.candidates.items) {
            words.add(item.word);
        }
        return words;
    }
}
