/*
 * Gives two layouts one shape: a ViewGroup container and an Object contentHolder. For the photo
 * editor layout, the container is the PhotoEditorView and the holder is the e_2 argument. For the
 * autofill layout, the container is the LinearLayout of suggestions and the holder is the inline
 * horizontal scroll view. The AutoFillSuggestionsView root is not stored, and callers must cast
 * contentHolder to the type used.
 */
package app.ui.binding;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixtebex.autofill.AutoFillSuggestionsView;
import com.ixtebex.autofill.InlineContentViewHorizontalScrollView;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

public final class SuggestionsHolder {
                 public final ViewGroup container;

                 public final Object contentHolder;

                                                                                   public SuggestionsHolder(
                                 PhotoEditorView photoEditorView,
                                 ja.burhanrashid52.photoeditor.e_2 drawingView
      ) {
        
        this.container = photoEditorView;
        this.contentHolder = drawingView;
      }

                        public SuggestionsHolder(AutoFillSuggestionsView root, InlineContentViewHorizontalScrollView inlineContentView, LinearLayout qSuggestionsHolder) {
                              contentHolder =inlineContentView;
                              container=qSuggestionsHolder;
      }


      
}
