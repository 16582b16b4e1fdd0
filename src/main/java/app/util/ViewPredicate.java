/*
 * A single-method condition on a View. The nested classes extend an empty base and declare no
 * members, so they add no behavior of their own.
 */
package app.util;

import android.view.View;

/**
 * A condition on a {@link View}.
 */
public interface ViewPredicate {
  boolean matches(View view);

  abstract class ViewPredicateBase {
  }

  final class ViewPredicateImplB extends ViewPredicateBase { }

  final class ViewPredicateImplC extends ViewPredicateBase { }

  final class ViewPredicateImplD extends ViewPredicateBase { }

  final class ViewPredicateImplE extends ViewPredicateBase { }

  final class ViewPredicateImplF extends ViewPredicateBase { }

  final class ViewPredicateImplG extends ViewPredicateBase { }

  final class ViewPredicateImplH extends ViewPredicateBase { }
}
