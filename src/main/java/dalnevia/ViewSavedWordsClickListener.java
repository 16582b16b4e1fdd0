/*
 * Click listener with two modes chosen by kind. Kind 0 opens the saved-words list from the
 * word-entry activity, or shows a no-saved-words toast when the store is empty; any other kind
 * calls target as a no-argument Kotlin function.
 */
package dalnevia;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.suggestions.nativesuggestions.user.usernativewords.UserNativeWordEntryActivity;
import com.ixtebex.suggestions.nativesuggestions.user.usernativewords.UserNativeWordListActivity;
import com.ixtebex.suggestions.nativesuggestions.user.usernativewords.UserNativeWordStore;

import app.eventname.AnalyticsEvent;
import toast.ToastPresenter;
import kotlin.jvm.functions.Function0;
import keyboard.input.Analytics;

public final class ViewSavedWordsClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ViewSavedWordsClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Context context = (UserNativeWordEntryActivity) target;

                int requestCode = UserNativeWordEntryActivity.DEFAULT_REQUEST_CODE;

                // The click is tracked before the emptiness check, so it is logged in both
                // outcomes.
                Analytics.track(AnalyticsEvent.VIEW_SAVED_WORD_CLICKED);

                // getAll returns every entry in the store's preferences, so the list opens
                // whenever at least one key is stored there.
                boolean isEmpty = UserNativeWordStore.holder.getInstance().preferences.getAll().isEmpty();
                if (isEmpty) {
                    ToastPresenter.showResource(R.string.no_saved_words);
                } else {
                    Intent intent = new Intent(context, UserNativeWordListActivity.class);
                    context.startActivity(intent);
                }
                break;
            default:
                ((Function0) target).invoke();
        }
    }
}
