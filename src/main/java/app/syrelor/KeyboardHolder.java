/*
 * Carries a KeyboardService so ClickHandler kind 0 can reach its dialogManager.
 */
package app.syrelor;

import app.events.KeyboardService;

public final class KeyboardHolder {
    public final KeyboardService viewModel;

    public KeyboardHolder(KeyboardService viewModel) {
        this.viewModel = viewModel;
    }
}
