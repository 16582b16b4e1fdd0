package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.clusterdev.hindikeyboard.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/** Views of quick_message_icon: one side's icon of the quick message pill and the shimmer shown while it loads. */
public final class QuickMessageIconBinding {
    public final View root;
    public final ImageView ivIcon;
    public final CardView cvShimmer;
    public final ShimmerFrameLayout shimmerLayout;

    private QuickMessageIconBinding(View root) {
        this.root = root;
        this.ivIcon = root.findViewById(R.id.ivIcon);
        this.cvShimmer = root.findViewById(R.id.cvShimmer);
        this.shimmerLayout = root.findViewById(R.id.shimmerLayout);
    }

    public static QuickMessageIconBinding bind(View root) {
        return new QuickMessageIconBinding(root);
    }
}
