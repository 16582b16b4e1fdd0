package analytics.install;

import android.view.View;

import assistant.CloseClickListener;
import listeners.LayoutClickListener;
import assistant.TooltipCallbacks;

import com.ixtebex.writingassistant.WritingAssistantFieldTooltipView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.common2.ViewConsumer;
import app.common2.ViewExtensions;

/**
 * Which type target must have depends on the caller. accept needs a TooltipCallbacks and d needs a
 * Function1 error handler; the wrong type throws ClassCastException.
 */
public final class TooltipBinder implements Response.ErrorListener, ViewConsumer {
    public final Object target;

    public TooltipBinder(Object obj) {
        this.target = obj;
    }

    @Override // app.common2.ViewConsumer
    public void accept(View view) {
        TooltipCallbacks tooltipCallbacks = (TooltipCallbacks) this.target;
        // The view must be a WritingAssistantFieldTooltipView. Both the body click and the close
        // button go to the same callbacks.
        WritingAssistantFieldTooltipView writingAssistantFieldTooltipView = (WritingAssistantFieldTooltipView) view;
        ViewExtensions.setClickListener(writingAssistantFieldTooltipView, new LayoutClickListener(0, tooltipCallbacks));
        writingAssistantFieldTooltipView.binding.root.setCloseButtonListener(new CloseClickListener(tooltipCallbacks));
    }

    /**
     * Hands a request error to the wrapped error handler. For the install sync that handler logs the
     * failure and clears the sync flag.
     */
    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError error) {
        ((kotlin.jvm.functions.Function1) this.target).invoke(error);
    }
}
