/*
 * Holds token helpers for a JSON reader and a composable panel that keeps saveable state. The
 * panel reads the ambient state registry, restores a state holder and a registry holder through
 * their savers, and then provides the registry holder to nested content under the same local key.
 * tokenTypeOf maps a character to a token code through a lookup table, and describeToken turns
 * that code into readable text for messages. The shared INSTANCE also acts as a ValueSource.
 */
package app.json;

import com.google.android.gms.internal.measurement.n6_2;
import com.google.android.gms.internal.measurement.o6_2;

import functions.Supplier;

import holder.ValueHolder;

import java.util.List;

import lambdas.ComposableContent;
import lambdas.ComposableLambdas;

import runtime.ActiveComposer;
import runtime.Composer;
import runtime.LocalProviders;
import runtime.LocalValueKey;
import runtime.RestartScope;

import saveable.HolderFactory;
import saveable.SaveableLocals;
import saveable.Saveables;
import saveable.StateHolder;
import saveable.StateRegistry;
import saveable.StateSaver;

import source.SourceRegistry;
import source.ValueSource;

import state.HolderRegistry;
import state.RestartCallback;
import state.RestoreStateFunction;
import state.SaveStateFunction;
import state.ThemeCallback;
import state.ThemePickerBinding;

public final class JsonTokens implements ValueSource {

    public static final JsonTokens INSTANCE = new JsonTokens();

    /**
     * Builds the holder with the flag true, then explicitly sets its value to null before
     * returning it.
     */
    public static ValueHolder createEmptyState() {
        ValueHolder s = new ValueHolder<>(true);
        s.set(null);
        return s;
    }

    public static final void RenderTokenPanel(final ComposableContent modifier, Composer composer, final int $changed) {
        ActiveComposer $composer = composer.startRestartGroup(-709502251);
        // The body runs only if shouldExecute agrees, given the low changed bit and whether the
        // low two bits equal 2; otherwise the group is skipped.
        if ($composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
            LocalValueKey local = SaveableLocals.REGISTRY;
            // The outer registry is read here, before the provide call below replaces it for
            // nested content.
            final StateRegistry layoutDirection = (StateRegistry) $composer.consume(local);
            $composer.startReplaceGroup(1967008021);
            Object[] noInputs = new Object[0];
            // The holder factory is remembered once and reused on recomposition.
            Object factory = $composer.rememberedValue();
            Object empty = Composer.Markers.EMPTY;
            if (factory == empty) {
                factory = new HolderFactory();
                $composer.updateRememberedValue(factory);
            }
            StateHolder tabState = (StateHolder) Saveables.rememberSaveable(noInputs, StateHolder.SAVER, (Supplier) factory, $composer, 384);
            StateRegistry layoutDirection2 = (StateRegistry) $composer.consume(local);
            // Links the restored holder to the registry that is currently in scope.
            tabState.parentRegistry = layoutDirection2;
            $composer.endReplaceGroup(false);
            Object[] inputs = {layoutDirection};
            StateSaver tabListSaver = new StateSaver(new SaveStateFunction(0), new RestoreStateFunction(layoutDirection, tabState));
            // The ThemeCallback is rebuilt when either the registry or tabState changes, and is
            // reused otherwise.
            boolean invalid = $composer.changed(layoutDirection) | $composer.changed(tabState);
            Object value = $composer.rememberedValue();
            if (invalid || value == empty) {
                value = new ThemeCallback(layoutDirection, 0, tabState);
                $composer.updateRememberedValue(value);
            }
            // Because the outer registry is passed as an input, a different registry gives a fresh
            // holder instead of a restored one.
            HolderRegistry tabState2 = (HolderRegistry) Saveables.rememberSaveable(inputs, tabListSaver, (Supplier) value, $composer, 0);
            // Nested content sees tabState2 under the same key that the outer registry used.
            LocalProviders.provide(local.provides(tabState2), ComposableLambdas.create(-412824043, new ThemePickerBinding(modifier, tabState2), $composer), $composer, 56);
        } else {
            $composer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The callback captures modifier and $changed so that a restart can run this function
            // again with the same arguments.
            endRestartGroup.updateBlock = new RestartCallback(modifier, $changed);
        }
    }

    // Characters outside the lookup table map to token 0.
    public static final byte tokenTypeOf(char c) {
        // The comparison is strict, so '~' itself also gives 0, while '{' is looked up in the
        // table.
        return c < '~' ? InstalledAppsCache.TOKEN_TABLE[c] : (byte) 0;
    }

    /**
     * Codes without their own case, such as 3 or 11, fall through to "valid token".
     */
    public static final String describeToken(byte token) {
        switch (token) {
            case 1: return "quotation mark '\"'";
            case 2: return "string escape sequence '\\'";
            case 4: return "comma ','";
            case 5: return "colon ':'";
            case 6: return "start of the object '{'";
            case 7: return "end of the object '}'";
            case 8: return "start of the array '['";
            case 9: return "end of the array ']'";
            case 10: return "end of the input";
            case Byte.MAX_VALUE: return "invalid token";
            default: return "valid token";
        }
    }

    @Override
    public Object get() {
        List entries = SourceRegistry.entries;
        // The value comes from calling zza on n6_2.y.x.x after casting it to o6_2.
        return ((o6_2) n6_2.y.x.x).zza();
    }
}
