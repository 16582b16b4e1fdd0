package app.common2;

import android.app.Activity;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.settings.SettingsStore;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.module.AppModule;
import okhttp3.HttpUrl;
import timber.log.Timber;

/**
 * Static helpers shared by activities, fragments and the keyboard: soft keyboard, window and
 * inset set-up, input method state, links and a few device facts.
 */
public final class ActivityUtils {

    public static final String GBOARD_PACKAGE = "com.google.android.inputmethod.latin";
    public static final String PLAY_STORE_PACKAGE = "com.android.vending";

    private static final String[] WHATSAPP_HOSTS = {
            "wa.me", "api.whatsapp.com", "chat.whatsapp.com", "whatsapp.com", "www.whatsapp.com"
    };
    private static final String[] PLAY_STORE_HOSTS = {"play.google.com", "market.android.com"};

    private ActivityUtils() {
    }

    // ----- Soft keyboard

    /** Focuses the field and asks for the soft keyboard on it. A null field does nothing. */
    public static void showKeyboard(Context context, EditText editText) {
        if (editText == null) {
            return;
        }
        final InputMethodManager imm = inputMethodManager(context);
        editText.requestFocus();
        if (imm == null) {
            return;
        }
        // Posted so the request is made once the field's window has focus.
        editText.post(() -> imm.showSoftInput(editText, 0));
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        View target = focused != null ? focused : activity.getWindow().getDecorView();
        InputMethodManager imm = inputMethodManager(activity);
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    /** Hides the keyboard and clears the focus, so it does not come back on its own. */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        hideKeyboard(activity);
        if (focused != null) {
            focused.clearFocus();
        }
    }

    /** Restarts input on the field so the keyboard reloads its content, then shows it again. */
    public static void refreshKeyboard(Activity activity, View field) {
        InputMethodManager imm = inputMethodManager(activity);
        if (imm == null || field == null) {
            return;
        }
        field.requestFocus();
        imm.restartInput(field);
        field.post(() -> imm.showSoftInput(field, 0));
    }

    public static boolean isKeyboardVisible(View view) {
        if (view == null) {
            return false;
        }
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
        return insets != null && insets.isVisible(WindowInsetsCompat.Type.ime());
    }

    // ----- Window and insets

    /**
     * Draws the activity edge to edge behind transparent system bars. Dark bar icons are used
     * for a bar whose flag is true, unless the app is in night mode.
     */
    public static void setupWindow(Activity activity, boolean lightStatusBar, boolean lightNavigationBar) {
        applyEdgeToEdge(activity, lightStatusBar, lightNavigationBar);
    }

    /** Window set-up for short-lived overlay screens: edge to edge with light bar icons. */
    public static void configureOverlay(Activity activity) {
        applyEdgeToEdge(activity, false, false);
    }

    /** Pads the view by the system bar, cutout and keyboard insets, on top of its own padding. */
    public static void applyInsets(View view) {
        padForInsets(view);
    }

    /** Offset of the first view's top-left corner from the second's, in screen pixels. */
    public static Point getRelativePosition(View view, View relativeTo) {
        int[] viewLocation = new int[2];
        int[] otherLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        relativeTo.getLocationOnScreen(otherLocation);
        return new Point(viewLocation[0] - otherLocation[0], viewLocation[1] - otherLocation[1]);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isDarkMode(Context context) {
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Two-state text colours from the keyboard theme: the colour at defaultIndex normally, the one
     * at selectedIndex while the view is selected. Indices are into R.styleable.Keyboard_Key.
     */
    public static ColorStateList resolveColors(Context context, AttributeSet attrs, int defaultIndex, int selectedIndex) {
        TypedArray keyAttrs = context.obtainStyledAttributes(
                attrs, R.styleable.Keyboard_Key, R.attr.keyboardViewStyle, R.style.KeyboardView);
        try {
            int defaultColor = keyAttrs.getColor(defaultIndex, Color.TRANSPARENT);
            int selectedColor = keyAttrs.getColor(selectedIndex, defaultColor);
            return new ColorStateList(
                    new int[][] {new int[] {android.R.attr.state_selected}, new int[0]},
                    new int[] {selectedColor, defaultColor});
        } finally {
            keyAttrs.recycle();
        }
    }

    // ----- Input methods

    /** Input methods the user has enabled in the system settings. */
    public static List<InputMethodInfo> getInputMethods(Context context) {
        InputMethodManager imm = inputMethodManager(context);
        if (imm == null) {
            return Collections.emptyList();
        }
        List<InputMethodInfo> enabled = imm.getEnabledInputMethodList();
        return enabled != null ? enabled : Collections.emptyList();
    }

    public static boolean isKeyboardEnabled(Context context) {
        return isInputMethodEnabled(context, context.getPackageName());
    }

    /** True when this app's keyboard is the current default input method. */
    public static boolean isKeyboardSelected(Context context) {
        return context.getPackageName().equals(getPreviousKeyboard(context));
    }

    public static boolean isKeyboardSetUp(Context context) {
        return isKeyboardEnabled(context) && isKeyboardSelected(context);
    }

    public static boolean isGboardInstalled(Context context) {
        return isPackageInstalled(context, GBOARD_PACKAGE);
    }

    public static boolean isGboardEnabled(Context context) {
        return isInputMethodEnabled(context, GBOARD_PACKAGE);
    }

    /** Package of the current default input method, or null when none is set. */
    public static String getPreviousKeyboard(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        ComponentName component = ComponentName.unflattenFromString(id);
        return component != null ? component.getPackageName() : null;
    }

    /**
     * Language tag of the subtype in use by the input method of the given package: the current
     * subtype when it is the default input method, else its first enabled subtype. "UNKNOWN" when
     * the input method is not enabled or has no subtype.
     */
    public static String getKeyboardSubtype(Context context, String imePackage) {
        InputMethodManager imm = inputMethodManager(context);
        if (imm == null || imePackage == null) {
            return "UNKNOWN";
        }
        for (InputMethodInfo imi : getInputMethods(context)) {
            if (!imePackage.equals(imi.getPackageName())) {
                continue;
            }
            InputMethodSubtype subtype = null;
            if (imePackage.equals(getPreviousKeyboard(context))) {
                subtype = imm.getCurrentInputMethodSubtype();
            }
            if (subtype == null) {
                List<InputMethodSubtype> subtypes = imm.getEnabledInputMethodSubtypeList(imi, true);
                if (subtypes != null && !subtypes.isEmpty()) {
                    subtype = subtypes.get(0);
                }
            }
            if (subtype != null) {
                String tag = subtype.getLanguageTag();
                if (TextUtils.isEmpty(tag)) {
                    tag = subtype.getLocale();
                }
                if (!TextUtils.isEmpty(tag)) {
                    return tag;
                }
            }
        }
        return "UNKNOWN";
    }

    // ----- Text

    /**
     * Letters of the chosen script in the text: non-Latin script letters when nativeScript is
     * true, Latin letters otherwise.
     */
    public static int countScriptLetters(CharSequence text, boolean nativeScript) {
        if (text == null) {
            return 0;
        }
        int count = 0;
        int i = 0;
        int length = text.length();
        while (i < length) {
            int codePoint = Character.codePointAt(text, i);
            i += Character.charCount(codePoint);
            if (!Character.isLetter(codePoint)) {
                continue;
            }
            Character.UnicodeScript script = Character.UnicodeScript.of(codePoint);
            boolean latin = script == Character.UnicodeScript.LATIN;
            boolean isNative = !latin
                    && script != Character.UnicodeScript.COMMON
                    && script != Character.UnicodeScript.INHERITED;
            if (nativeScript ? isNative : latin) {
                count++;
            }
        }
        return count;
    }

    /** Whitespace-separated words that contain at least one letter of the chosen script. */
    public static int countWords(CharSequence text, boolean nativeScript) {
        if (text == null) {
            return 0;
        }
        String trimmed = text.toString().trim();
        if (trimmed.isEmpty()) {
            return 0;
        }
        int count = 0;
        for (String word : trimmed.split("\\s+")) {
            if (countScriptLetters(word, nativeScript) > 0) {
                count++;
            }
        }
        return count;
    }

    // ----- Links

    public static boolean isWhatsAppTarget(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        if (scheme != null && scheme.equalsIgnoreCase("whatsapp")) {
            return true;
        }
        return hostMatches(uri.getHost(), WHATSAPP_HOSTS);
    }

    /**
     * Links that belong in another app rather than a WebView: WhatsApp and Play Store links, and
     * app schemes such as intent: or market:.
     */
    public static boolean shouldOpenExternally(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        if (scheme == null) {
            return false;
        }
        scheme = scheme.toLowerCase(Locale.ROOT);
        switch (scheme) {
            case "http":
            case "https":
                return isWhatsAppTarget(url) || hostMatches(uri.getHost(), PLAY_STORE_HOSTS);
            case "about":
            case "javascript":
            case "data":
            case "blob":
            case "file":
                return false;
            default:
                return true;
        }
    }

    /** Adds the installation id, Android id and app version, replacing any earlier values. */
    public static void addCommonParams(HttpUrl.Builder builder) {
        SettingsStore settings = SettingsStore.instance;
        setQueryParameter(builder, "installation_id", settings.getInstallationId());
        setQueryParameter(builder, "android_id", settings.getAndroidId());
        Context context = AppModule.getAppContext();
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            setQueryParameter(builder, "app_version", versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Timber.Forest.w(e, "Own package not found");
        }
    }

    /**
     * The help page url (R.string.help_url) with the common params, the source that opens it
     * ("about", "premium", "shortcut") and the click id added. The click id lets the page visit be
     * matched with the diagnostics log entry written under the same id.
     */
    public static String buildHelpUrl(Context context, String source, String clickId) {
        HttpUrl.Builder builder = HttpUrl.get(context.getString(com.clusterdev.hindikeyboard.R.string.help_url)).newBuilder();
        addCommonParams(builder);
        setQueryParameter(builder, "source", source);
        setQueryParameter(builder, "click_id", clickId);
        return builder.build().toString();
    }

    /** Opens the url in whatever app handles it. Returns false when nothing could open it. */
    public static boolean openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        return startActivitySafely(context, intent);
    }

    /**
     * Opens a link this app received but does not route itself, in the default browser or the
     * first other handler, never in this app, so the link cannot come back here.
     */
    public static void openUri(Activity activity, String uriString) {
        if (TextUtils.isEmpty(uriString)) {
            return;
        }
        PackageManager pm = activity.getPackageManager();
        String ownPackage = activity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString.trim()));
        String target = null;
        ResolveInfo browser = pm.resolveActivity(browserProbe(), PackageManager.MATCH_DEFAULT_ONLY);
        if (browser != null && browser.activityInfo != null) {
            String browserPackage = browser.activityInfo.packageName;
            // "android" is the system chooser, shown when no default browser is set.
            if (!"android".equals(browserPackage) && !ownPackage.equals(browserPackage)) {
                target = browserPackage;
            }
        }
        if (target == null) {
            for (ResolveInfo info : pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                if (info.activityInfo != null && !ownPackage.equals(info.activityInfo.packageName)) {
                    target = info.activityInfo.packageName;
                    break;
                }
            }
        }
        if (target != null) {
            intent.setPackage(target);
        }
        startActivitySafely(activity, intent);
    }

    /**
     * Opens the url in a native app that handles it, never a browser. Returns false when no such
     * app is installed, so the caller can fall back to the browser.
     */
    public static boolean tryOpenInApp(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        addNewTaskIfNeeded(context, intent, false);
        if (Build.VERSION.SDK_INT >= 30) {
            intent.addFlags(Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER);
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }
        PackageManager pm = context.getPackageManager();
        Set<String> browsers = new HashSet<>();
        for (ResolveInfo info : pm.queryIntentActivities(browserProbe(), 0)) {
            browsers.add(info.activityInfo.packageName);
        }
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            String handler = info.activityInfo.packageName;
            if (!browsers.contains(handler) && !handler.equals(context.getPackageName())) {
                intent.setPackage(handler);
                return startActivitySafely(context, intent);
            }
        }
        return false;
    }

    /**
     * Opens the app with the given package when it is installed, else its store listing with the
     * extra as install referrer.
     */
    public static void openAppLink(Context context, String packageName, String extra, boolean newTask) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            addNewTaskIfNeeded(context, launch, newTask);
            if (startActivitySafely(context, launch)) {
                return;
            }
        }
        openStoreListing(context, packageName, extra, newTask);
    }

    /**
     * Opens the Play Store page of the package, in the store app when present and on the web
     * otherwise. A non-empty referrer is passed on for install attribution.
     */
    public static void openStoreListing(Context context, String packageName, String referrer, boolean newTask) {
        Uri.Builder market = new Uri.Builder()
                .scheme("market")
                .authority("details")
                .appendQueryParameter("id", packageName);
        Uri.Builder web = new Uri.Builder()
                .scheme("https")
                .authority("play.google.com")
                .path("store/apps/details")
                .appendQueryParameter("id", packageName);
        if (!TextUtils.isEmpty(referrer)) {
            market.appendQueryParameter("referrer", referrer);
            web.appendQueryParameter("referrer", referrer);
        }
        Intent storeIntent = new Intent(Intent.ACTION_VIEW, market.build());
        if (isPackageInstalled(context, PLAY_STORE_PACKAGE)) {
            storeIntent.setPackage(PLAY_STORE_PACKAGE);
        }
        addNewTaskIfNeeded(context, storeIntent, newTask);
        try {
            context.startActivity(storeIntent);
        } catch (ActivityNotFoundException e) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, web.build());
            addNewTaskIfNeeded(context, webIntent, newTask);
            startActivitySafely(context, webIntent);
        }
    }

    /** Starts the intent, logging instead of crashing when no app can handle it. */
    public static boolean startActivitySafely(Context context, Intent intent) {
        addNewTaskIfNeeded(context, intent, false);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Timber.Forest.w(e, "No activity for %s", intent);
            return false;
        }
    }

    /** Exit hook for screens that close themselves: logs the exit and shows a non-empty message. */
    public static void onActivityExit(Activity activity, String message) {
        Timber.Forest.i("Leaving %s", activity.getClass().getSimpleName());
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    // ----- Device and storage

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        Network network = cm.getActiveNetwork();
        if (network == null) {
            return false;
        }
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** From Android 11, WhatsApp's media folder is reached through a granted document tree. */
    public static boolean usesDocumentTree() {
        return Build.VERSION.SDK_INT >= 30;
    }

    /** Statuses are saved to Downloads through MediaStore, which needs Android 10. */
    public static boolean canSaveStatuses() {
        return Build.VERSION.SDK_INT >= 29;
    }

    /**
     * Sharing straight into the app being typed in needs that app's share screen to be visible
     * to this one; otherwise the any-app chooser is used.
     */
    public static boolean canShareToSameApp() {
        Context context = AppModule.getAppContext();
        Intent share = new Intent(Intent.ACTION_SEND).setType("*/*");
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(share, 0)) {
            if (info.activityInfo != null && !context.getPackageName().equals(info.activityInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    /** The XML file that backs the named private SharedPreferences. */
    public static File getInternalFile(Context context, String prefsName) {
        return new File(new File(context.getDataDir(), "shared_prefs"), prefsName + ".xml");
    }

    /** App code plus user data (cache included) in bytes, as the system reports it; -1 if unknown. */
    public static Long getTotalAppSize(Context context) {
        StorageStats stats = queryOwnStorageStats(context);
        return stats != null ? stats.getAppBytes() + stats.getDataBytes() : -1L;
    }

    /** User data (cache included) in bytes, as the system reports it; -1 if unknown. */
    public static Long getPmAppUserDataSize(Context context) {
        StorageStats stats = queryOwnStorageStats(context);
        return stats != null ? stats.getDataBytes() : -1L;
    }

    // ----- Internals

    private static InputMethodManager inputMethodManager(Context context) {
        return context != null
                ? (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)
                : null;
    }

    private static boolean isInputMethodEnabled(Context context, String packageName) {
        for (InputMethodInfo imi : getInputMethods(context)) {
            if (packageName.equals(imi.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    private static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void applyEdgeToEdge(Activity activity, boolean lightStatusBar, boolean lightNavigationBar) {
        Window window = activity.getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= 29) {
            window.setStatusBarContrastEnforced(false);
            window.setNavigationBarContrastEnforced(false);
        }
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(attributes);
        }
        boolean dark = isDarkMode(activity);
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(lightStatusBar && !dark);
        controller.setAppearanceLightNavigationBars(lightNavigationBar && !dark);
    }

    private static void padForInsets(View view) {
        if (view == null) {
            return;
        }
        final int left = view.getPaddingLeft();
        final int top = view.getPaddingTop();
        final int right = view.getPaddingRight();
        final int bottom = view.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
            v.setPadding(
                    left + bars.left,
                    top + bars.top,
                    right + bars.right,
                    bottom + Math.max(bars.bottom, ime.bottom));
            return WindowInsetsCompat.CONSUMED;
        });
        ViewCompat.requestApplyInsets(view);
    }

    private static void addNewTaskIfNeeded(Context context, Intent intent, boolean newTask) {
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    /** A bare web intent, resolved to find the installed browsers. */
    private static Intent browserProbe() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
    }

    private static boolean hostMatches(String host, String[] hosts) {
        if (host == null) {
            return false;
        }
        String lower = host.toLowerCase(Locale.ROOT);
        for (String candidate : hosts) {
            if (lower.equals(candidate) || lower.endsWith("." + candidate)) {
                return true;
            }
        }
        return false;
    }

    private static void setQueryParameter(HttpUrl.Builder builder, String name, String value) {
        builder.removeAllQueryParameters(name);
        if (value != null) {
            builder.addQueryParameter(name, value);
        }
    }

    private static StorageStats queryOwnStorageStats(Context context) {
        if (Build.VERSION.SDK_INT < 26) {
            return null;
        }
        try {
            StorageStatsManager manager = context.getSystemService(StorageStatsManager.class);
            if (manager == null) {
                return null;
            }
            return manager.queryStatsForPackage(
                    StorageManager.UUID_DEFAULT, context.getPackageName(), Process.myUserHandle());
        } catch (Exception e) {
            Timber.Forest.w(e, "Storage stats unavailable");
            return null;
        }
    }
}
