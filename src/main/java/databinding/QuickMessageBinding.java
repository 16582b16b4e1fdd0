package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.clusterdev.hindikeyboard.R;

/**
 * Views of quick_message, merged into its QuickMessageView (root): the pill, the message, an icon
 * on each side, the close button and the two end paddings.
 */
public final class QuickMessageBinding {
    public final View root;
    public final View clPill;
    public final TextView tvMessage;
    public final QuickMessageIconBinding clIconLeft;
    public final QuickMessageIconBinding clIconRight;
    public final ImageView ivClose;
    public final View end4dpPadding;
    public final View end12dpPadding;

    private QuickMessageBinding(View root) {
        this.root = root;
        this.clPill = root.findViewById(R.id.clPill);
        this.tvMessage = root.findViewById(R.id.tvMessage);
        this.clIconLeft = QuickMessageIconBinding.bind(root.findViewById(R.id.clIconLeft));
        this.clIconRight = QuickMessageIconBinding.bind(root.findViewById(R.id.clIconRight));
        this.ivClose = root.findViewById(R.id.ivClose);
        this.end4dpPadding = root.findViewById(R.id.end4dpPadding);
        this.end12dpPadding = root.findViewById(R.id.end12dpPadding);
    }

    /** Inflates the pill's views into parent, the QuickMessageView. */
    public static QuickMessageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.quick_message, parent, true);
        return new QuickMessageBinding(parent);
    }
}
