/*
 * Holds a FrameLayout root and the search button inside it. The static bind looks up the button by
 * its resource id and returns a holder only when the button is present. If it is absent, bind
 * throws a NullPointerException that names the missing view's resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.clusterdev.hindikeyboard.R;

public final class SearchBarBinding2 {
      public final FrameLayout searchContainer;

                                                                public final Button searchButton;

                                                             public SearchBarBinding2(
      FrameLayout rootView,
                                                                                                Button searchButton
      ) {
        this.searchContainer = rootView;
        this.searchButton = searchButton;
      }

                public static SearchBarBinding2 bind(View rootView) {
                                                          Button searchButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.btnSearch);
            if (searchButton != null) {
      // rootView must be a FrameLayout; any other type fails this cast with ClassCastException.
      return new SearchBarBinding2((FrameLayout) rootView,
              searchButton);
            }
              throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btnSearch)));
                }

}
