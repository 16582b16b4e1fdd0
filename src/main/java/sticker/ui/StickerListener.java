/*
 * Receives sticker preview state changes such as Sent, Failed and Abort.
 */
package sticker.ui;

public interface StickerListener {
    void dispatch(StickerState state2);
}
