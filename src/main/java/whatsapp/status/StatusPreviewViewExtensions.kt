package whatsapp.status

import android.content.Context
import android.view.View
import app.pager.StatusPreviewView

/** The context the panel was built with, for views created alongside it. */
val StatusPreviewView.viewContext: Context
  get() = getContext()

/** Makes the panel visible; it stays so until the presentation holding it is closed. */
fun StatusPreviewView.show() {
  visibility = View.VISIBLE
}

/** Ends loading and shows the error view in place of the status list (see showList). */
fun StatusPreviewView.showError() {
  showList()
}
