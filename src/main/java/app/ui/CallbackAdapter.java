/*
 * Holds one target object and serves four unrelated callback interfaces. Each method casts target
 * to the type its own callback needs, so an instance works only through the interface that matches
 * what it was built with. Any other call throws ClassCastException.
 */
package app.ui;

import android.view.View;

import app.common2.ViewConsumer;
import app.fonts.FontCallbacks;

import com.ixtebex.topview.unifiedmenu.UnifiedMenuView;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import java.util.concurrent.CountDownLatch;

import com.android.volley.Response;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import org.json.JSONObject;

public final class CallbackAdapter implements ViewConsumer, Response.Listener, ListenerSet.Event, Continuation {

    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    /**
     * Forwards the wrapped player's current error to the listener that the listener set hands in.
     */
    @Override
    public void invoke(Object result) {
        Player player = (Player) target;
        ((Player.Listener) result).onPlayerError(player.getPlayerError());
    }

    /**
     * Counting down lets a thread waiting on the latch resume once the count reaches zero. The
     * continuation's result is always null.
     */
    @Override
    public Object then(Task task) {
        ((CountDownLatch) target).countDown();
        return null;
    }

    @Override
    public void accept(View view) {
        KeyboardSwitcher host = (KeyboardSwitcher) target;
        ((UnifiedMenuView) view).setViewModel(host.service.unifiedMenuViewModel);
    }

    @Override
    public void onResponse(Object json) {
        ((FontCallbacks) target).invoke((JSONObject) json);
    }
}
