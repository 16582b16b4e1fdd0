/*
 * Wraps a delegate chosen by `kind`. Kind 0 wraps a factory for the suggestions view; other kinds
 * wrap a `ValueFilter`. Only kind 0 is built in the shown code.
 */
package app.autofill;

import android.content.Context;

import app.ui.extensions.ViewExtensionsKt;

import com.ixtebex.autofill.AutoFillSuggestionsView;

import filters.ValueFilter;

import functions.UnaryFunction;

public final class AutoFillViewFactory implements UnaryFunction {
  public final Object delegate;
  public final int kind;

  public AutoFillViewFactory(int kind, Object delegate) {
    this.kind = kind;
    this.delegate = delegate;
  }

  @Override
  public Object invoke(Object context) {
    switch (kind) {
      case 0:
        UnaryFunction factory = (UnaryFunction) delegate;
        ((Context) context).getClass();
        AutoFillSuggestionsView view = (AutoFillSuggestionsView) factory.invoke(context);
        // A reused view must be detached before it is attached again
        ViewExtensionsKt.removeFromParent(view);
        return view;
      default:
        ValueFilter predicate = (ValueFilter) delegate;
        // A null filter accepts everything; the result is a `Boolean`, not a view.
        return predicate != null ? predicate.accepts(context) : true;
    }
  }
}
