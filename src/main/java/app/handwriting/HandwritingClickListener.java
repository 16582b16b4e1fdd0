/*
 * Click listener that calls the controller's startRecognition on every click, whichever view was
 * clicked.
 */
package app.handwriting;

import android.view.View;

/** Starts handwriting recognition on click. */
public final class HandwritingClickListener implements View.OnClickListener {
    public final HandwritingController controller;

    public HandwritingClickListener(HandwritingController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        controller.startRecognition();
    }

}
