package app.ui;

import android.view.View;

import app.common2.ViewConsumer;
import app.fonts.FontCallbacks;

import com.ixtebex.topview.unifiedmenu.UnifiedMenuView;

import i5.a0_2;

import java.util.concurrent.CountDownLatch;

import l5.p_2;

import na.q_2;

import org.json.JSONObject;

import r5.d1_2;

/**
 * One adapter for four callback interfaces. Each method casts target to the type its own callback
 * needs, so an instance works only through the interface that its target was built for.
 */
public final class CallbackAdapter implements ViewConsumer, q_2.b_2, p_2.a_2, wo.b_2 {

    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void b(Object result) {
        d1_2 player = (d1_2) target;
        ((a0_2.c_2) result).j(player.f);
    }

    @Override
    public Object c(wo.j task) {
        ((CountDownLatch) target).countDown();
        return null;
    }

    @Override
    public void accept(View view) {
        KeyboardPanel host = (KeyboardPanel) target;
        ((UnifiedMenuView) view).setViewModel(host.service.unifiedMenuViewModel);
    }

    @Override
    public void f(Object json) {
        ((FontCallbacks) target).handleResponse((JSONObject) json);
    }
}
