package app.logging.parsing;

/**
 * A logged action written as "category.action=value", e.g. "sticker.crop=failed". name is the
 * part before '=', category the part of the name before its first '.', value the part after '='.
 * A part that is missing or empty is null.
 */
public final class LogAction {
    public final String name;
    public final String category;
    public final String value;

    public LogAction(String action) {
        int eq = action.indexOf('=');
        String key = (eq >= 0 ? action.substring(0, eq) : action).trim();
        this.name = key.isEmpty() ? null : key;
        int dot = key.indexOf('.');
        this.category = dot > 0 ? key.substring(0, dot) : null;
        String rest = eq >= 0 ? action.substring(eq + 1).trim() : "";
        this.value = rest.isEmpty() ? null : rest;
    }

    @Override
    public String toString() {
        return "LogAction(name=" + name + ", category=" + category + ", value=" + value + ")";
    }
}
