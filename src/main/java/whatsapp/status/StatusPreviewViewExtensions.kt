package whatsapp.status

import android.content.Context
import app.pager.StatusPreviewView

/** The context the panel was built with, for views created alongside it. */
val StatusPreviewView.viewContext: Context
  get() = getContext()

/** Makes the panel visible with a new player for its video statuses (StatusPreviewView.initPlayer). */
fun StatusPreviewView.show() {
  initPlayer()
}

/** Ends loading and shows the error view in place of the status list (see showErrorView). */
fun StatusPreviewView.showError() {
  showErrorView()
}
