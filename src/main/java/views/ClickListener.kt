package views

import android.view.View

/** Sets [onClick] as this view's click listener; it receives the clicked view. */
fun View.setClickListener(onClick: (View) -> Unit) {
    setOnClickListener { view -> onClick(view) }
}
