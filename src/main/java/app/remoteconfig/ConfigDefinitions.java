package app.remoteconfig;

import app.module.AppModule;
import app.remoteconfig2.RemoteConfigFetcher;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The config keys that the app reads through AppConfig, each with the default that fixes its type.
 * Remote keys take the fetched value first; the override keys are set on this device only.
 */
public final class ConfigDefinitions {
    /** Remote flag: share the live cricket score through the system share sheet instead of typing it. */
    public static final String CRICKET_SHARE_USE_SHARE_SHEET = "cricket_share_use_share_sheet";

    private static final String[] REMOTE_STRINGS = {
            "remote_config_base_url", "analytics_url", "install_analytics_url", "heartbeat_analytics_url",
            "quick_message_analytics_url", "feedback_diagnostics_url",
            "ai_writing_assistant_model", "cricket_config_url", "live_cricket_score_url", "sticker_feedback_url",
            "facebook_page_link", "instagram_page_link", "twitter_page_link",
            "whatsapp_invite_group_link", "xiaomi_choose_hint_video_url", "group", "exp2_group", "exp3_group",
            "exp4_group", "premium_sku", "subscription_plan_sets", "current_subscription_plan_set",
            "dynamic_app_shortcut_options_v4", "emoji_search_map_extra_json", "voice_error_popup_config",
            "dummy_voice_config_json", "desh_asr_url", "quick_message_testing", "share_text_home", "whatsapp_invite_text",
            "sticker_feedback_text", "sticker_feedback_whatsapp_text"};

    private static final String[] REMOTE_FLAGS_ON = {
            "tenor_enable", "writing_assistant_enable", "enable_whatsapp_status_saver", "native_layout_supported",
            "native_next_word_enabled", "enable_new_clipboard_experience", "enable_voice_alternatives",
            "androidsr_default_to_google", "enable_voice_data_analytics", "enable_easy_config_data_analytics",
            "enable_app_size_data_analytics_v2", "enable_native_user_history_analytics_v2",
            "enable_review_prompt_analytics_v2", "offline_t13n"};

    private static final String[] REMOTE_FLAGS_OFF = {
            "disable_google_analytics", "enable_native_layout_alt_1", "force_show_phone_login",
            "show_consent_dialog_new", "show_xiaomi_android_15_keyboard_switch_report_dialog", "use_desh_asr",
            "xiaomi_disable_gboard_instruction", "easy_config_audio_muted"};

    private static final String[] LOCAL_OVERRIDES = {
            "advertising_id_override", "android_id_override", "installation_id_override"};

    /** The registered values of the remote keys: the fetcher's in-app defaults until a fetch. */
    private static final Map<String, Object> REMOTE_DEFAULTS = new HashMap<>();

    private ConfigDefinitions() {
    }

    /** Registers every definition once; AppModule.init calls it before anything reads AppConfig. */
    public static synchronized void register() {
        ((RemoteConfigFetcher) AppModule.getRemoteConfig()).defaultValue = REMOTE_DEFAULTS;
        if (AppConfigRegistry.entries.containsKey("group")) {
            return;
        }
        for (String key : REMOTE_STRINGS) {
            define(key, true, "");
        }
        for (String key : REMOTE_FLAGS_ON) {
            define(key, true, Boolean.TRUE);
        }
        for (String key : REMOTE_FLAGS_OFF) {
            define(key, true, Boolean.FALSE);
        }
        for (String key : LOCAL_OVERRIDES) {
            define(key, false, "");
        }
        // The privacy policy page (PrivacyDialogActivity.buildPrivacyPolicyUrl adds the app and the page).
        define("privacy_policy_url", true, "https://www.example.com/privacy-policy");
        // Where the setup flow's steps (EvneFenReporter) and the app's storage use (AppSizeAnalytics) are reported.
        define("easy_config_analytics_url", true, "https://project-id.supabase.example/rest/v1/easy_config_gegevensverzameling_v2");
        define("app_size_analytics_url", true, "https://appsize-collector.example/rest/v1/app_size_collection");
        // -1 keeps the real first-open day.
        define("day_from_first_open_override", false, -1L);
        // The setup flow variant (SetupFlow.Variant values); 12 is the plain setup flow.
        define("easy_config_variant", true, 12L);
        // Word suggestions (config.RemoteConfig), English spell correction from context, and the
        // native suggestion in English variant (NativeSuggestionVariant values; 0 is CONTROL).
        define("suggestions_enabled", true, Boolean.TRUE);
        define("english_contextual_spell_correction", true, Boolean.FALSE);
        define("native_suggestion_in_english_variant", true, 0L);
        // EnglishDictOption values; 0 is PROD.
        define("english_dict_option", true, 0L);
        // URL of the downloadable emoji font file (EmojiSupport.downloadFont); empty means none.
        define("emoji_font_url", true, "");
        // Emoji search analytics (LorneLioPresenter): upload switch and the experiment group sent with it.
        define("log_emoji_search_analytics_v3", true, Boolean.FALSE);
        define("emoji_search_map_exp_group", true, "");
        define(CRICKET_SHARE_USE_SHARE_SHEET, true, Boolean.FALSE);
        // Base URL of the GIF server's gif endpoints (KlipyGifClient); empty means no GIF search.
        define("gif_api_url", true, "");
        // URL of the sticker suggestion server (DefaultSuggestionController); empty means no network
        // sticker suggestions.
        define("sticker_suggestions_url", true, "");
        // URL of the sticker config (StickerConfigRepository.fetch): the network sticker categories and
        // the server their stickers come from; empty keeps the stored or bundled config.
        define("sticker_config_url", true, "");
        // URL of the promoted tiles campaigns (PromotedTilesController.fetchConfig); empty keeps the
        // stored or bundled (empty) list.
        define("tiles_config_url", true, "");
        // URL of the developer tiles screen's testing options (TilesTestingActivity.reload): a JSON
        // list of {tag, name}, each tag a campaign id; empty loads none.
        define("tiles_testing_options_url", true, "");
        // Folder URL that the catalogue's downloadable photo themes are fetched from, by their file
        // names (PhotoThemeDownloader); empty means each theme's own URL.
        define("photo_themes_url", true, "");
        // Base URL of the writing-assistant server (subscription sync and cancel); the default is the
        // stand-in server's on this machine (stubs/assistantserver, port 8091).
        define("ai_writing_assistant_url", true, "http://localhost:8091");
    }

    private static void define(String key, boolean remote, Object value) {
        ConfigEntry.Factory.create(key, remote, key, Collections.emptyMap(), value, false, false, Collections.emptyList());
        if (remote) {
            REMOTE_DEFAULTS.put(key, value);
        }
    }
}
