package app.whatsappstatus;

import app.events.KeyboardService;

/**
 * Reads and saves WhatsApp statuses for the keyboard: GetStatusesCoroutine lists the statuses of
 * a WhatsApp variant and SaveStatusCoroutine copies one into Downloads, both through the
 * keyboard service's content resolver.
 */
public final class WhatsAppStatusRepository {
    public final KeyboardService service;

    public WhatsAppStatusRepository(KeyboardService service) {
        this.service = service;
    }
}
