/*
 * Runs one of two jobs picked by taskType. 0 reveals the top bar's menu view, its root and the
 * divider on a KeyboardPanel. Any other value sets e0 on an x5.n_2 target before calling its F, so
 * F runs with e0 already true.
 */
package app.ui;

import android.view.View;

public final class ViewRevealTask implements Runnable {

    public final int taskType;
    public final Object target;

    public ViewRevealTask(
            int taskType,
            Object target
    ) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0 -> {
                KeyboardPanel host = (KeyboardPanel) target;
                host.binding.topBar.menuView.setVisibility(View.VISIBLE);
                host.binding.topBar.root.setVisibility(View.VISIBLE);
                host.binding.topBarDivider.setVisibility(View.VISIBLE);
            }
            default -> {
                x5.n_2 pending = (x5.n_2) target;
                pending.e0 = true;
                pending.F();
            }
        }
    }
}
