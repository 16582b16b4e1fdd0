package app.writingassistant;

import android.view.View;

/**
 * Set on the writing assistant's card so that taps on the card stop there instead of reaching the
 * list and buttons laid out under it.
 */
public final class CardClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // Handling the click is the whole job: a clickable view keeps the tap from passing through.
    }
}
