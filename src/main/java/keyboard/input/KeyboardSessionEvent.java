package keyboard.input;

import app.eventname.EventName;

import java.util.Collections;
import java.util.Map;

/**
 * An event of the keyboard session, for {@link Analytics#track(KeyboardSessionEvent)}: its type
 * and the one value that the type carries.
 */
public abstract class KeyboardSessionEvent {
    public final String type;
    public final Map<String, Object> params;

    KeyboardSessionEvent(String type, String key, Object value) {
        this.type = type;
        this.params = Collections.singletonMap(key, value);
    }

    /** A tap on, or the showing of, an element of the keyboard's UI. */
    public static final class UiEvent extends KeyboardSessionEvent {
        public UiEvent(String name) {
            super("ui_event", "name", name);
        }

        public UiEvent(EventName event) {
            this(event.getEventName());
        }
    }

    /** A tap on an icon. */
    public static final class IconClicked extends KeyboardSessionEvent {
        public IconClicked(String icon) {
            super("icon_clicked", "name", icon);
        }
    }

    /** Text entered by voice. */
    public static final class Voice extends KeyboardSessionEvent {
        public Voice(String text) {
            super("voice", "text", text);
        }
    }

    /** The cursor moved by swiping on the space bar, to the given selection start. */
    public static final class SpaceCursorControl extends KeyboardSessionEvent {
        public SpaceCursorControl(int selectionStart) {
            super("space_cursor_control", "selection_start", selectionStart);
        }
    }

    /** The language toggled on the Latin layout; isNative tells the new state. */
    public static final class LatinLanguageToggle extends KeyboardSessionEvent {
        public LatinLanguageToggle(boolean isNative) {
            super("latin_language_toggle", "is_native", isNative);
        }
    }

    /** The language toggled on the handwriting layout. */
    public static final class HandwritingLanguageToggle extends KeyboardSessionEvent {
        public HandwritingLanguageToggle(boolean isNative) {
            super("handwriting_language_toggle", "is_native", isNative);
        }
    }

    /** The language toggled on the native layout. */
    public static final class NativeLayoutLanguageToggle extends KeyboardSessionEvent {
        public NativeLayoutLanguageToggle(boolean isNative) {
            super("native_layout_language_toggle", "is_native", isNative);
        }
    }
}
