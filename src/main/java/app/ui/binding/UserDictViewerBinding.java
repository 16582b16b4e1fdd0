/*
 * Inflates activity_user_dict_viewer and looks up its ten child views once, in the constructor,
 * keeping each in a final field. inflate is the only way to get an instance, so a layout lacking
 * any of these ids throws before a binding exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;

/** Views of activity_user_dict_viewer that UserDictViewerActivity uses. */
public final class UserDictViewerBinding {
    public final LinearLayout root;
    public final ScrollView headerScroll;
    public final EditText searchField;
    public final Button btnOptions;
    public final View optionsPanel;
    public final Button btnClear;
    public final Button btnWrite;
    public final CheckBox autoCapsCheck;
    public final EditText inputField;
    public final ScrollView contentScroll;
    public final TextView contentText;

    private UserDictViewerBinding(View root) {
        // The layout's top view must be a LinearLayout, or this cast throws ClassCastException.
        this.root = (LinearLayout) root;
        // find's type T is inferred from the field it is assigned to, so a view of the wrong class
        // fails with ClassCastException at this assignment rather than inside find.
        this.headerScroll = find(root, R.id.headerScroll);
        this.searchField = find(root, R.id.searchField);
        this.btnOptions = find(root, R.id.btnOptions);
        this.optionsPanel = find(root, R.id.optionsPanel);
        this.btnClear = find(root, R.id.btnClear);
        this.btnWrite = find(root, R.id.btnWrite);
        this.autoCapsCheck = find(root, R.id.autoCapsCheck);
        this.inputField = find(root, R.id.inputField);
        this.contentScroll = find(root, R.id.contentScroll);
        this.contentText = find(root, R.id.contentText);
    }

    public static UserDictViewerBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root is attached to nothing; the caller decides where it
        // goes, for example as an activity's content view.
        return new UserDictViewerBinding(inflater.inflate(R.layout.activity_user_dict_viewer, null, false));
    }

    /** A missing view is reported by its resource name. */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        // The first missing id in constructor order stops the binding, and the message gives its
        // resource name rather than its number.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
