package recognizer;

/**
 * What the user has to do before voice typing can start. VoiceInputController.requestPermission
 * opens the RECORD_AUDIO permission screen for a Rationale and the voice typing explainer for
 * anything else.
 */
public abstract class PermissionRequest {

    private PermissionRequest() {
    }

    /** The app itself lacks RECORD_AUDIO; the system permission has to be asked for. */
    public static final class Rationale extends PermissionRequest {
        public static final Rationale INSTANCE = new Rationale();

        private Rationale() {
        }

        @Override
        public String toString() {
            return "Rationale";
        }
    }

    /**
     * No usable speech recognition service is installed and enabled on the device; the explainer
     * shows how to get one.
     */
    public static final class RecognizerMissing extends PermissionRequest {
        public static final RecognizerMissing INSTANCE = new RecognizerMissing();

        private RecognizerMissing() {
        }

        @Override
        public String toString() {
            return "RecognizerMissing";
        }
    }
}
