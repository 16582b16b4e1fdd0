/*
 * Holds the views of a screen with a toolbar and a web view: the ConstraintLayout root, a
 * LinearLayout container, a DeshToolbar and a WebView. The constructor only stores the views it is
 * given, with no lookup or null checks. Callers therefore reach the toolbar and the page view
 * through these fields directly.
 */
package app.ui.binding;

import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixtebex.common.ui.toolbar.DeshToolbar;

public final class ToolbarWebBinding {
      public final ConstraintLayout root;

                                                                        public final LinearLayout linearContainer;

                                                                        public final DeshToolbar toolbar;

                                                                        public final WebView webView;

                                                             public ToolbarWebBinding(
      ConstraintLayout rootView,
                                                                                                 LinearLayout linearContainer,
                                                                                                 DeshToolbar toolbar,
                                                                                                 WebView webView
      ) {
        this.root = rootView;
        this.linearContainer = linearContainer;
        this.toolbar = toolbar;
        this.webView = webView;
      }


}
