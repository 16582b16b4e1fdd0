/*
 * Lists the word pairs saved in the user native word store, with a selection mode and a delete
 * button. onCreate registers a back handler, binds the layout, wires the back, cancel and delete
 * buttons and the list's layout manager, then calls loadWords. loadWords either builds the adapter
 * or closes the screen when nothing is saved. exitSelectionMode turns selection off and hides
 * delete and cancel, and both the back press and loadWords use it.
 */
package com.ixtebex.suggestions.nativesuggestions.user.usernativewords;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.purchase.ActivityClickListener;
import app.billing.purchase.ClearWordsClickListener;

import androidx.activity.OnBackPressedCallback;

import selection.SelectionCallback;

import app.insets.WindowInsetsHandler;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.view.ViewCompat;

import databinding.ListViewState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import toast.ToastPresenter;

import app.common2.ActivityUtils;
import app.common2.ViewExtensions;

import userwords.BackClickListener;
import dalnevia.UserNativeWordItem;
import dalnevia.UserNativeWordAdapter;

import androidx.viewbinding.ViewBindings;

public final class UserNativeWordListActivity extends AppCompatActivity {
  public static final int DEFAULT_REQUEST_CODE = 0;
  public ListViewState listBinding;
  /**
   * Set in loadWords; it stays null if the screen closes because nothing is saved.
   */
  public UserNativeWordAdapter adapter;

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    ActivityUtils.setupWindow(this, true, true);
    super.onCreate(savedInstanceState);
    // Back first leaves selection mode if the adapter is in it, and finishes the activity only
    // when it is not.
    final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
      @Override
      public final void handleOnBackPressed() {
        if (adapter.selectionMode) {
          exitSelectionMode();
        } else {
          UserNativeWordListActivity.this.finish();
        }
      }
    };
    // Tied to this activity's lifecycle, so the callback is removed when the activity is
    // destroyed.
    getOnBackPressedDispatcher().addCallback(this, backCallback);

    View view = getLayoutInflater()
        .inflate(com.clusterdev.hindikeyboard.R.layout.activity_native_word_list, null, false);
    // missingId tracks the view being looked up, so the exception below names the first one
    // absent.
    int missingId = com.clusterdev.hindikeyboard.R.id.btnDelete;
    Button btnDelete = (Button) ViewBindings.findChildViewById(view, com.clusterdev.hindikeyboard.R.id.btnDelete);
    if (btnDelete != null) {
      missingId = com.clusterdev.hindikeyboard.R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, com.clusterdev.hindikeyboard.R.id.ivBack);
      if (ivBack != null) {
        missingId = com.clusterdev.hindikeyboard.R.id.rvUserDalneVia;
        RecyclerView rvUserDalneVia = (RecyclerView) ViewBindings.findChildViewById(view,
            com.clusterdev.hindikeyboard.R.id.rvUserDalneVia);
        if (rvUserDalneVia != null) {
          missingId = com.clusterdev.hindikeyboard.R.id.tvCancel;
          TextView tvCancel = (TextView) ViewBindings.findChildViewById(view, com.clusterdev.hindikeyboard.R.id.tvCancel);
          if (tvCancel != null) {
            LinearLayout root = (LinearLayout) view;
            listBinding = new ListViewState(root, btnDelete, ivBack, rvUserDalneVia, tvCancel);
            setContentView(root);

            final LinearLayout rootView = listBinding.root;

            WindowInsetsHandler listener = new WindowInsetsHandler(655, new RootPaddingInsets(rootView));

            ViewCompat.setOnApplyWindowInsetsListener(rootView, listener);

            ViewExtensions.setClickListener(listBinding.ivBack, new BackClickListener(0, UserNativeWordListActivity.this));
            ViewExtensions.setClickListener(listBinding.tvCancel, new ActivityClickListener(1, UserNativeWordListActivity.this));
            ViewExtensions.setClickListener(listBinding.btnDelete, new ClearWordsClickListener(1, UserNativeWordListActivity.this));
            RecyclerView recyclerView = listBinding.rvUserDalneVia;
            // RecyclerView lays out nothing without a layout manager; this one gives a vertical
            // list by default.
            LinearLayoutManager layoutManager = new LinearLayoutManager(UserNativeWordListActivity.this);
            recyclerView.setLayoutManager(layoutManager);
            loadWords();
            return;
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }

  public final void loadWords() {
      ArrayList<UserNativeWordItem> items = new ArrayList<>();

      // Reads every preference entry, and only String values become items, so entries of any other
      // type are skipped.
      Map<String, ?> all = UserNativeWordStore.holder.getInstance().preferences.getAll();
      all.getClass();

      // Items follow the map's iteration order; nothing here sorts them.
      for (Map.Entry<String, ?> entry : all.entrySet())
      {
        String key = (String)entry.getKey();
        Object value = entry.getValue();

      if (value instanceof String)
      {
        items.add(new UserNativeWordItem(Objects.requireNonNull(key), (String) value));

      }
    }

      // With no saved words the user sees a toast and the screen closes before any adapter is
      // created.
      if (items.isEmpty()) {
      ToastPresenter.show(com.clusterdev.hindikeyboard.R.string.no_saved_words);
      finish();
      return;
    }

      final UserNativeWordAdapter adapter;
      // The field is assigned before exitSelectionMode below, which reads it.
      UserNativeWordListActivity.this.adapter = (adapter = new UserNativeWordAdapter(items, (new SelectionCallback(1, this))));

      listBinding.rvUserDalneVia.setAdapter(adapter);
      // The list starts outside selection mode with delete and cancel hidden.
      exitSelectionMode();
  }

  public final void exitSelectionMode() {
    // Requires adapter to be set; if called before loadWords creates it, this throws
    // NullPointerException.
    adapter.setSelectionMode(false);
    listBinding.btnDelete.setVisibility(View.GONE);
      listBinding.tvCancel.setVisibility(View.GONE);
  }
}
