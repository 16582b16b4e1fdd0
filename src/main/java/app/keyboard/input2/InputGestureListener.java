/*
 * Declares the gesture callbacks the keyboard sends for cursor and deletion gestures. NO_OP
 * ignores every call, so a caller can hold a non-null listener when gestures need no action.
 */
package app.keyboard.input2;

public interface InputGestureListener {
    InputGestureListener NO_OP = new InputGestureListener() {
        @Override
        public void onSpaceBarCursorMovement() {
        }

        @Override
        public void selectWordsToDelete(int i) {
        }

        @Override
        public void onBackspaceSwipe() {
        }

        @Override
        public void moveCursorByCharacters(int i) {
        }

        @Override
        public void moveCursorToEnd() {
        }
    };

    void onSpaceBarCursorMovement();

    /**
     * In TextGestureHandler the sign gives the direction and the size gives the word count.
     */
    void selectWordsToDelete(int i);

    void onBackspaceSwipe();

    /**
     * In TextGestureHandler the sign gives the direction and the size gives the character count.
     */
    void moveCursorByCharacters(int i);

    void moveCursorToEnd();
}
