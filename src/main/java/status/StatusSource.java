package status;

/**
 * A WhatsApp variant whose shared media folders (stickers, statuses) the keyboard reads.
 * {@code displayName} is the variant's folder name ("WhatsApp", "WhatsApp Business") and
 * {@code rootPath} its package name, which is also the name of its folder under Android/media.
 */
public abstract class StatusSource {
    public final String displayName;
    public final String rootPath;

    private StatusSource(String displayName, String rootPath) {
        this.displayName = displayName;
        this.rootPath = rootPath;
    }

    @Override
    public String toString() {
        return displayName;
    }

    /** The regular WhatsApp app, com.whatsapp. */
    public static final class Whatsapp extends StatusSource {
        public static final Whatsapp INSTANCE = new Whatsapp();

        private Whatsapp() {
            super("WhatsApp", "com.whatsapp");
        }
    }

    /** WhatsApp Business, com.whatsapp.w4b. */
    public static final class WhatsappBusiness extends StatusSource {
        public static final WhatsappBusiness INSTANCE = new WhatsappBusiness();

        private WhatsappBusiness() {
            super("WhatsApp Business", "com.whatsapp.w4b");
        }
    }
}
