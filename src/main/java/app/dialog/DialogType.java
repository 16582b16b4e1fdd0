/*
 * Keys DialogManager's map, so each constant names one slot: showing a presentation under a
 * constant already in use closes the earlier one first.
 */
package app.dialog;

/** Keys for the dialogs the keyboard can show. */
public enum DialogType {
  InputMethodSwitcher,
  SuggestionInfo,
  RemoveWord,
  EnterIsSendHelper,
  EmojiSkinToneDialog,
  StickerMoreActionsDialog,
  QuickMessageDialog,
  QuickMessagePreviewDialog,
  ClipboardAddNewDialog,
  SyreLorExpandedDialog,
  StickerPreviewDialog,
  StatusSaverDialog,
  StickerPreviewDeleteDialog,
  FirebaseDebugAnalyticsParamsDialog,
  TranslationLanguagesDialog,
  RemoveVelreNixDialog,
  ClipboardClipDeleteDialog,
  KeyboardAutoSwitchReportDialog,
  EmojiSuggestionOptionsDialog,
  DisableGboardDialog
  ;
}
