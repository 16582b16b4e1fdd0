package recognizer;

import android.content.ComponentName;

/**
 * Outcome of RecognitionComponents.resolve: either resolved, with the recognition service to use
 * (null when none is needed or none was found), or unresolved with what the user has to do first.
 */
public final class ComponentResolution {
    private final ComponentName component;
    private final PermissionRequest permissionRequest;

    private ComponentResolution(ComponentName component, PermissionRequest permissionRequest) {
        this.component = component;
        this.permissionRequest = permissionRequest;
    }

    public static ComponentResolution resolved(ComponentName component) {
        return new ComponentResolution(component, null);
    }

    public static ComponentResolution unresolved(PermissionRequest request) {
        request.getClass();
        return new ComponentResolution(null, request);
    }

    public boolean isResolved() {
        return permissionRequest == null;
    }

    public ComponentName getComponent() {
        return component;
    }

    /** Null when resolved. */
    public PermissionRequest getPermissionRequest() {
        return permissionRequest;
    }

    @Override
    public String toString() {
        return isResolved() ? "Resolved(" + component + ")" : "Unresolved(" + permissionRequest + ")";
    }
}
