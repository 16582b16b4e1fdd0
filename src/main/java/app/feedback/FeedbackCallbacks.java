/*
 * Bundles three callbacks in one class around a single target object: running a settings switch
 * action, handling a picked image for the theme picker, and handling a Volley error while sending
 * feedback. Each method casts the target to the type it needs. An instance therefore only works
 * for the callback that matches the object it was built with.
 */
package app.feedback;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import app.common2.Callback;
import app.settings.SwitchValueAction;
import app.stickers.custom.CustomStickerStore;
import app.themes.ThemePickerFragment;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.feedback.FeedbackActivity;
import com.ixtebex.themes.custom.PhotoThemeCropActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.io.File;

import androidx.lifecycle.LifecycleOwnerKt;

import toast.ToastPresenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class FeedbackCallbacks implements Response.ErrorListener, ActivityResultCallback, Callback {

    public final Object target;

    public FeedbackCallbacks(Object obj) {
        this.target = obj;
    }

    @Override
    public void run() {
        ((SwitchValueAction) this.target).invoke();
    }

    @Override
    public void onActivityResult(Object obj) {
        ThemePickerFragment fragment = (ThemePickerFragment) this.target;
        Uri uri = (Uri) obj;
        // A null result means nothing was picked, so the method returns without any message.
        if (uri == null) {
            return;
        }
        Context context = fragment.requireContext();
        // The picked content is copied into one fixed cache file, which overwrites any earlier
        // copy. The crop screen then gets that file's URI instead of the original content URI.
        File file = new File(context.getCacheDir(), "theme_add_new_cache");
        ContentResolver contentResolver = context.getContentResolver();
        if (CustomStickerStore.copyToFile(uri, file, contentResolver) == null) {
            ToastPresenter.showResource(R.string.custom_sticker_cant_select_file);
            return;
        }
        Intent intent = new Intent(fragment.requireContext(), PhotoThemeCropActivity.class);
        intent.putExtra("extra_file_path", Uri.fromFile(file).toString());
        fragment.startActivityForResult(intent, 2);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        FeedbackActivity feedbackActivity = (FeedbackActivity) this.target;
        // A failed request takes the same path as a sent one. The thank-you coroutine runs on the
        // activity's lifecycle scope and finishes the activity.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(feedbackActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResponseSentCoroutine(feedbackActivity, null));
    }
}
