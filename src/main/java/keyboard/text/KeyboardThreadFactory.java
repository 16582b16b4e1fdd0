/*
 * Creates threads named "keyboard-executor" for the keyboard's executor.
 */
package keyboard.text;

import java.util.concurrent.ThreadFactory;

public final class KeyboardThreadFactory implements ThreadFactory {
    public Thread newThread(Runnable r) {
        // Every thread gets the same name; priority and daemon status are inherited from the
        // thread that calls this method.
        return new Thread(r, "keyboard-executor");
    }
}
