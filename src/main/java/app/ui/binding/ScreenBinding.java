/*
 * Groups a ConstraintLayout root with three nested binding objects, a LogoBinding, a StepBinding
 * and an IntroPageBinding, held as headerSection, bodySection and footerSection. The constructor
 * only stores them. Each nested binding gives access to its own views, so callers reach the inner
 * views through these fields.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ScreenBinding {
      public final ConstraintLayout root;

                                                                public final LogoBinding headerSection;

                                                                public final StepBinding bodySection;

                                                                public final IntroPageBinding footerSection;

                                                             public ScreenBinding(
      ConstraintLayout rootView,
                                                                                                 LogoBinding headerSection,
                                                                                                 StepBinding bodySection,
                                                                                                 IntroPageBinding footerSection
      ) {
        this.root = rootView;
        this.headerSection = headerSection;
        this.bodySection = bodySection;
        this.footerSection = footerSection;
      }
}
