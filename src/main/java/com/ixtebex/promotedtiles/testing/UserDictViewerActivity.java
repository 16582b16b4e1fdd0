package com.ixtebex.promotedtiles.testing;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.TextViewKt;

import app.common2.ActivityUtils;
import app.common2.MainThreadUtils;
import app.common2.ViewExtensions;
import app.testing.AutoCapsCheckedListener;
import app.testing.ClearDictionaryClickListener;
import app.testing.DictStateHandler;
import app.testing.NextOptionEditorListener;
import app.testing.ToggleVisibilityClickListener;
import app.testing.WriteDictionaryClickListener;
import app.ui.binding.UserDictViewerBinding;

import dictionaries.UserDictionaryProvider;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import userdict.UserHistoryDictionary;

/**
 * Developer screen with the words that the user history dictionary has learnt, a search over them
 * (next match on the keyboard's action key), and options to clear the dictionary, write it to its
 * file, and type into a testing field.
 */
public final class UserDictViewerActivity extends AppCompatActivity {
    public UserDictViewerBinding binding;
    /** The progress dialog of a running clear or write. */
    public Dialog dialog;
    /** Offsets in the shown words where the search text starts. */
    public List<Integer> matchOffsets = new ArrayList<>();
    /** Index into matchOffsets of the match scrolled to, -1 with no match. */
    public int selectedIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityUtils.setupWindow(this, true, true);
        super.onCreate(savedInstanceState);
        binding = UserDictViewerBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        ViewExtensions.setClickListener(binding.btnOptions, new ToggleVisibilityClickListener(this));
        binding.autoCapsCheck.setOnCheckedChangeListener(new AutoCapsCheckedListener(this));
        binding.searchField.setOnEditorActionListener(new NextOptionEditorListener(this));
        TextViewKt.doAfterTextChanged(binding.searchField, text -> {
            findMatches();
            return Unit.INSTANCE;
        });
        UserDictionaryProvider provider = UserDictionaryProvider.getInstance();
        new DictStateHandler(this, provider).invoke(provider);
    }

    /** Shows the words of the provider's user history dictionary and points the options at it. */
    public final void bindDictionary(UserDictionaryProvider provider) {
        ViewExtensions.setClickListener(binding.btnClear, new ClearDictionaryClickListener(this, provider));
        ViewExtensions.setClickListener(binding.btnWrite, new WriteDictionaryClickListener(this, provider));
        UserHistoryDictionary dictionary = provider.getUserHistoryDictionary();
        if (dictionary == null) {
            binding.contentText.setText("No user dictionary is loaded.");
            findMatches();
            return;
        }
        dictionary.open();
        // Read on the dictionary's thread, after its words are loaded.
        dictionary.execute(() -> {
            String words = dictionary.dumpWords();
            MainThreadUtils.mainHandler.post(() -> {
                binding.contentText.setText(words);
                findMatches();
            });
        });
    }

    /** Finds every place of the search text in the shown words and selects the first. */
    public final void findMatches() {
        String query = binding.searchField.getText().toString();
        String content = binding.contentText.getText().toString();
        matchOffsets = new ArrayList<>();
        if (!query.isEmpty()) {
            for (int at = content.indexOf(query); at >= 0; at = content.indexOf(query, at + 1)) {
                matchOffsets.add(at);
            }
        }
        selectedIndex = matchOffsets.isEmpty() ? -1 : 0;
    }
}
