/*
 * Models the writing-assistant reply as three variants chosen by a "status" field: Success, which
 * carries per-option inference results; MessageToLink; and MessageToPremiumPage. Adapter reads the
 * status from a peeked copy of the reader, then hands the untouched object to that variant's
 * adapter. When writing, it picks the adapter by runtime type. Every variant exposes a nullable
 * subscription state. buildSuggestions fills Success.suggestions from its results and does nothing
 * on the two message variants. Until buildSuggestions runs, suggestions holds an empty list.
 */
package com.ixtebex.writingassistant;

import com.ixtebex.billing.SubscriptionState;
import com.squareup.moshi.FromJson;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonClass;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.ToJson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import suggestions.SuggestionType;
import suggestions.WritingSuggestion;

public interface WritingAssistantApiResponse {
	@JsonClass(generateAdapter = false)
	enum AssistantResponseType {
		@Json(name = "success") SUCCESS("success"),
		@Json(name = "message_to_link") MESSAGE_TO_LINK("message_to_link"),
		@Json(name = "message_to_premium_page") MESSAGE_TO_PREMIUM_PAGE("message_to_premium_page");

		private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
		private final String value;

		AssistantResponseType(String value) {
			this.value = value;
		}

		public static EnumEntries<AssistantResponseType> getEntries() {
			return $ENTRIES;
		}

		public final String getValue() {
			return value;
		}
	}

	@JsonClass(generateAdapter = true)
	final class MessageToPremiumPage implements WritingAssistantApiResponse {
		public final String message;
		public final String buttonText;
		public final boolean showAiIcon;
		public final SubscriptionState subscriptionState;

		/**
		 * message and buttonText must be non-null. subscriptionState may be null: equals compares
		 * it with areEqual, and hashCode counts it as 0.
		 */
		public MessageToPremiumPage(
				@Json(name = "message") String message,
				@Json(name = "button_text") String buttonText,
				@Json(name = "show_ai_icon") boolean showAiIcon,
				@Json(name = "subscription_state") SubscriptionState subscriptionState) {
			message.getClass();
			buttonText.getClass();
			this.message = message;
			this.buttonText = buttonText;
			this.showAiIcon = showAiIcon;
			this.subscriptionState = subscriptionState;
		}

		/**
		 * This variant produces no suggestions, so the body is intentionally empty.
		 */
		@Override
		public final void buildSuggestions(String inputText, String source, WritingAssistantOption clickedOption) {

		}

		@Override
		public final SubscriptionState getSubscriptionState() {
			return this.subscriptionState;
		}

		public final MessageToPremiumPage copy(
				@Json(name = "message") String message,
				@Json(name = "button_text") String buttonText,
				@Json(name = "show_ai_icon") boolean showAiIcon,
				@Json(name = "subscription_state") SubscriptionState subscriptionState) {
			message.getClass();
			buttonText.getClass();
			return new MessageToPremiumPage(message, buttonText, showAiIcon, subscriptionState);
		}

		@Override
		public final boolean equals(Object other) {
			if (this == other) {
				return true;
			}
			if (!(other instanceof MessageToPremiumPage)) {
				return false;
			}
			MessageToPremiumPage messageToPremiumPage = (MessageToPremiumPage) other;
			return this.message.equals(messageToPremiumPage.message) && this.buttonText.equals(messageToPremiumPage.buttonText) && this.showAiIcon == messageToPremiumPage.showAiIcon && Intrinsics.areEqual(this.subscriptionState, messageToPremiumPage.subscriptionState);
		}

		@Override
		public final int hashCode() {
			// The boolean contributes 1231 or 1237, the same numbers Boolean.hashCode uses, and
			// each field is chained with the multiplier 31.
			int result = (((this.message.hashCode() * 31 + this.buttonText.hashCode()) * 31) + (this.showAiIcon ? 1231 : 1237)) * 31;
			SubscriptionState subscriptionState = this.subscriptionState;
			return result + (subscriptionState == null ? 0 : subscriptionState.hashCode());
		}

		@Override
		public final String toString() {
			return new StringBuilder("MessageToPremiumPage(message=").append(this.message).append(", buttonText=").append(this.buttonText).append(", showAiIcon=")
					.append(this.showAiIcon)
					.append(", subscriptionState=")
					.append(this.subscriptionState)
					.append(")")
					.toString();
		}
	}

	@JsonClass(generateAdapter = true)
	final class MessageToLink implements WritingAssistantApiResponse {
		public final String message;
		public final String buttonText;
		public final boolean showAiIcon;
		public final String url;
		public final SubscriptionState subscriptionState;

		public MessageToLink(
				@Json(name = "message") String message,
				@Json(name = "button_text") String buttonText,
				@Json(name = "show_ai_icon") boolean showAiIcon,
				@Json(name = "url") String url,
				@Json(name = "subscription_state") SubscriptionState subscriptionState) {
			// url is required here as well, along with message and buttonText. Only
			// subscriptionState may be null.
			message.getClass();
			buttonText.getClass();
			url.getClass();
			this.message = message;
			this.buttonText = buttonText;
			this.showAiIcon = showAiIcon;
			this.url = url;
			this.subscriptionState = subscriptionState;
		}

		@Override
		public final void buildSuggestions(String inputText, String source, WritingAssistantOption clickedOption) {

		}

		@Override
		public final SubscriptionState getSubscriptionState() {
			return this.subscriptionState;
		}

		public final MessageToLink copy(
				@Json(name = "message") String message,
				@Json(name = "button_text") String buttonText,
				@Json(name = "show_ai_icon") boolean showAiIcon,
				@Json(name = "url") String url,
				@Json(name = "subscription_state") SubscriptionState subscriptionState) {
			message.getClass();
			buttonText.getClass();
			url.getClass();
			return new MessageToLink(message, buttonText, showAiIcon, url, subscriptionState);
		}

		@Override
		public final boolean equals(Object other) {
			if (this == other) {
				return true;
			}
			if (!(other instanceof MessageToLink)) {
				return false;
			}
			MessageToLink messageToLink = (MessageToLink) other;
			return this.message.equals(messageToLink.message) && this.buttonText.equals(messageToLink.buttonText) && this.showAiIcon == messageToLink.showAiIcon && this.url.equals(messageToLink.url) && Intrinsics.areEqual(this.subscriptionState, messageToLink.subscriptionState);
		}

		@Override
		public final int hashCode() {
			int result = (((((this.message.hashCode() * 31 + this.buttonText.hashCode()) * 31) + (this.showAiIcon ? 1231 : 1237)) * 31) + this.url.hashCode()) * 31;
			SubscriptionState subscriptionState = this.subscriptionState;
			return result + (subscriptionState == null ? 0 : subscriptionState.hashCode());
		}

		@Override
		public final String toString() {
			return new StringBuilder("MessageToLink(message=").append(this.message).append(", buttonText=").append(this.buttonText).append(", showAiIcon=")
					.append(this.showAiIcon)
					.append(", url=")
					.append(this.url)
					.append(", subscriptionState=")
					.append(this.subscriptionState)
					.append(")")
					.toString();
		}
	}

	@JsonClass(generateAdapter = true)
	final class Success implements WritingAssistantApiResponse {
		/**
		 * Filled from the JSON key "results", not "outputs".
		 */
		public final List<InferenceResult> outputs;
		public final SubscriptionState subscriptionState;
		public final String group;
		public Object suggestions;

		@JsonClass(generateAdapter = false)
		public enum InferenceStatus {
			@Json(name = "success") SUCCESS("success"),
			@Json(name = "couldnt_understand") COULDNT_UNDERSTAND("couldnt_understand"),
			@Json(name = "no_improvement_needed") NO_IMPROVEMENT_NEEDED("no_improvement_needed");

			private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
			private final String value;

			InferenceStatus(String value) {
				this.value = value;
			}

			public static EnumEntries<InferenceStatus> getEntries() {
				return $ENTRIES;
			}

			public final String getValue() {
				return value;
			}
		}

		/**
		 * outputs must be non-null. subscriptionState and group may be null.
		 */
		public Success(
				@Json(name = "results") List<InferenceResult> outputs,
				@Json(name = "subscription_state") SubscriptionState subscriptionState,
				@Json(name = "group") String group) {
			outputs.getClass();
			this.outputs = outputs;
			this.subscriptionState = subscriptionState;
			this.group = group;
			this.suggestions = CollectionsKt.emptyList();
		}

		@JsonClass(generateAdapter = true)
		public static final class InferenceResult {
			public final WritingAssistantOption option;
			public final InferenceStatus inference;
			public final List<String> outputs;

			public InferenceResult(
					@Json(name = "option") WritingAssistantOption option,
					@Json(name = "inference") InferenceStatus inference,
					@Json(name = "outputs") List<String> outputs) {
				option.getClass();
				inference.getClass();
				outputs.getClass();
				this.option = option;
				this.inference = inference;
				this.outputs = outputs;
			}

			public final InferenceResult copy(
					@Json(name = "option") WritingAssistantOption option,
					@Json(name = "inference") InferenceStatus inference,
					@Json(name = "outputs") List<String> outputs) {
				option.getClass();
				inference.getClass();
				outputs.getClass();
				return new InferenceResult(option, inference, outputs);
			}

			@Override
			public final boolean equals(Object other) {
				if (this == other) {
					return true;
				}
				if (!(other instanceof InferenceResult)) {
					return false;
				}
				InferenceResult inferenceResult = (InferenceResult) other;
				// option and inference are enums, so identity comparison is sufficient.
				if (this.option == inferenceResult.option && this.inference == inferenceResult.inference && this.outputs.equals(inferenceResult.outputs)) {
					return true;
				}
				return false;
			}

			@Override
			public final int hashCode() {
				return this.outputs.hashCode() + ((this.inference.hashCode() + (this.option.hashCode() * 31)) * 31);
			}

			@Override
			public final String toString() {
				return "InferenceResult(option=" + this.option + ", inference=" + this.inference + ", outputs=" + this.outputs + ")";
			}
		}

		/**
		 * Wraps one text as a WritingSuggestion tagged with the response group and the result's
		 * option. It marks the suggestion long when the text has more than three newlines or more
		 * than 300 characters.
		 */
		public static final WritingSuggestion createSuggestion(Success success, String source, String inputText,
				String text, InferenceResult result, SuggestionType type) {
			WritingAssistantOption option = result.option;
			String group = success.group;
			int newlineCount = 0;
			// Example: a 120-character text with 4 newlines is long. A 300-character text with 3
			// newlines is not, because both tests are strict.
			for (int i = 0; i < text.length(); i++) {
				if (text.charAt(i) == '\n') {
					newlineCount++;
				}
			}
			// Long text: more than three line breaks or over 300 characters
			boolean isLong = newlineCount > 3 || text.length() > 300;
			return new WritingSuggestion(source, group, inputText, text, option, isLong, type);
		}

		@Json(ignore = true)
		public static void getSuggestions$annotations() {
		}

		/**
		 * Walks the results in order and adds at most one suggestion per result.
		 * COULDNT_UNDERSTAND results are skipped. NO_IMPROVEMENT_NEEDED yields only a LooksGood
		 * suggestion, and only for a preferred ProofRead result. SUCCESS yields the first usable
		 * text.
		 */
		@Override
		public final void buildSuggestions(String inputText, String source, WritingAssistantOption clickedOption) {
			final ArrayList arrayList = new ArrayList();
			// Records the texts already used across all results, so a text returned by two options
			// appears only once.
			Set<String> suggestions = new LinkedHashSet<>();
			for (InferenceResult inferenceResult : this.outputs) {
				// Preferred results go to the front of the list
				boolean isPreferred;
				boolean isSelectedOption;
				// If Professional or Friendly was clicked, both of those options count as
				// preferred, but neither is marked user-selected. Otherwise only the clicked
				// option is preferred, and it is also user-selected. A null clickedOption makes
				// nothing preferred, because every option is non-null.
				if (clickedOption != WritingAssistantOption.Professional && clickedOption != WritingAssistantOption.Friendly) {
					isPreferred = inferenceResult.option == clickedOption;
					isSelectedOption = isPreferred;
				} else {
					isPreferred = inferenceResult.option == WritingAssistantOption.Professional || inferenceResult.option == WritingAssistantOption.Friendly;
					isSelectedOption = false;
				}
				List<String> texts = inferenceResult.outputs;
				switch (inferenceResult.inference) {
					case COULDNT_UNDERSTAND:
						continue;
					case NO_IMPROVEMENT_NEEDED:
						if (isPreferred && inferenceResult.option == WritingAssistantOption.ProofRead) {
							// The suggestion reuses the input text unchanged and is placed at the
							// front of the list.
							arrayList.add(0, createSuggestion(this, source, inputText, inputText, inferenceResult, SuggestionType.LooksGoodSuggestion));
							// The input is recorded so the same exact string is not offered again
							// by a later result.
							suggestions.add(inputText);
						}
						continue;
					case SUCCESS:
						if (!texts.isEmpty()) {
							// Only the first new, non-empty output that differs from the input is used
							for (String str : texts) {
								// The comparison with the input trims both sides and ignores case,
								// so the input " Hello " rejects the output "hello". The set add
								// runs last, so only texts that pass the first two tests are
								// recorded.
								if (str.length() == 0
										|| StringsKt.equals(StringsKt.trim((CharSequence) inputText).toString(), StringsKt.trim((CharSequence) str).toString(), true)
										|| !suggestions.add(str)) {
									continue;
								}
								SuggestionType suggestionType = isSelectedOption ? SuggestionType.UserSelectedOptionSuggestion : SuggestionType.Normal;
								WritingSuggestion suggestion = createSuggestion(this, source, inputText, str, inferenceResult, suggestionType);
								if (isPreferred) {
									// Each preferred suggestion is inserted at index 0, so
									// preferred suggestions end up in reverse order. For example,
									// Professional followed by Friendly gives [Friendly,
									// Professional, ...], while non-preferred ones keep their
									// order at the end.
									arrayList.add(0, suggestion);
								} else {
									arrayList.add(suggestion);
								}
								break;
							}
						}
						continue;
					default:
						throw new NoWhenBranchMatchedException();
				}
			}
			// The whole list is replaced, so calling this again rebuilds it from scratch with the
			// new arguments.
			this.suggestions = arrayList;
		}

		@Override
		public final SubscriptionState getSubscriptionState() {
			return this.subscriptionState;
		}

		public final Success copy(
				@Json(name = "results") List<InferenceResult> outputs,
				@Json(name = "subscription_state") SubscriptionState subscriptionState,
				@Json(name = "group") String group) {
			outputs.getClass();
			return new Success(outputs, subscriptionState, group);
		}

		@Override
		public final boolean equals(Object other) {
			if (this == other) {
				return true;
			}
			if (!(other instanceof Success)) {
				return false;
			}
			Success success = (Success) other;
			// suggestions is left out, so two responses with different built suggestions can still
			// be equal.
			return this.outputs.equals(success.outputs) && Intrinsics.areEqual(this.subscriptionState, success.subscriptionState) && Intrinsics.areEqual(this.group, success.group);
		}

		@Override
		public final int hashCode() {
			int hashCode = this.outputs.hashCode() * 31;
			SubscriptionState subscriptionState = this.subscriptionState;
			int hashCode2 = (hashCode + (subscriptionState == null ? 0 : subscriptionState.hashCode())) * 31;
			String str = this.group;
			return hashCode2 + (str != null ? str.hashCode() : 0);
		}

		@Override
		public final String toString() {
			StringBuilder sb = new StringBuilder("Success(outputs=");
			sb.append(this.outputs);
			sb.append(", subscriptionState=");
			sb.append(this.subscriptionState);
			sb.append(", group=");
			sb.append(this.group);
			sb.append(")");
			return sb.toString();
		}
	}

	/**
	 * Handles the whole interface by reading "status" to choose the concrete class. Each variant's
	 * own adapter reads and writes its fields.
	 */
	public static final class Adapter extends JsonAdapter<WritingAssistantApiResponse> {
		public final JsonReader.Options options;
		public final JsonAdapter<Success> successAdapter;
		public final JsonAdapter<MessageToLink> messageToLinkAdapter;
		public final JsonAdapter<MessageToPremiumPage> messageToPremiumPageAdapter;
		public final JsonAdapter<AssistantResponseType> statusAdapter;

		public Adapter(Moshi moshi) {
			moshi.getClass();
			this.successAdapter = moshi.adapter(Success.class);
			this.messageToLinkAdapter = moshi.adapter(MessageToLink.class);
			this.messageToPremiumPageAdapter = moshi.adapter(MessageToPremiumPage.class);
			this.statusAdapter = moshi.adapter(AssistantResponseType.class);
			// The only key recognized is "status", at index 0.
			JsonReader.Options optionNames = JsonReader.Options.of("status");
			this.options = optionNames;
		}

		@Override
		@FromJson
		public WritingAssistantApiResponse fromJson(JsonReader reader) {
			try {
				reader.getClass();
				// The status is read from a peeked copy so the full object stays for the delegate adapter
				JsonReader peeked = reader.peekJson();
				AssistantResponseType status;
				try {
					status = readStatus(peeked);
				} catch (Throwable e) {
					try {
						throw e;
					} finally {
						// On failure, closeFinally closes the copy while keeping e as the thrown
						// exception.
						CloseableKt.closeFinally(peeked, e);
					}
				}
				peeked.close();
				JsonAdapter adapter;
				switch (status) {
					case SUCCESS:
						adapter = this.successAdapter;
						break;
					case MESSAGE_TO_LINK:
						adapter = this.messageToLinkAdapter;
						break;
					case MESSAGE_TO_PREMIUM_PAGE:
						adapter = this.messageToPremiumPageAdapter;
						break;
					default:
						throw new NoWhenBranchMatchedException();
				}
				// The delegate adapter reads the complete object, including the status key.
				return (WritingAssistantApiResponse) adapter.fromJson(reader);
			} catch (Throwable thrown) {
				// Checked exceptions such as IOException pass through unchanged, without wrapping,
				// even though fromJson declares none.
				throw sneakyThrow(thrown);
			}
		}

		/**
		 * Scans keys until the first "status" and returns right away; the rest of the object stays
		 * unread on the peeked copy. A null result from the enum adapter throws "Invalid status
		 * value". The outer loop only runs once.
		 */
		public final AssistantResponseType readStatus(JsonReader reader) throws IOException {
			reader.beginObject();
			while (true) {
				while (reader.hasNext()) {
					if (reader.selectName(this.options) == -1) {
						reader.skipName();
						reader.skipValue();
					} else {
						AssistantResponseType readValue = this.statusAdapter.fromJson(reader);
						if (readValue != null) {
							return readValue;
						}
						throw new JsonDataException("Invalid status value");
					}
				}
				// Reached when the object ends without a "status" key.
				throw new JsonDataException("Missing status");
			}
		}

		@Override
		@ToJson
		public void toJson(JsonWriter writer, WritingAssistantApiResponse response) throws IOException {
			writer.getClass();
			// The adapter is picked by runtime type, not by a status field. A null response throws
			// NullPointerException, and any other implementation throws
			// NoWhenBranchMatchedException.
			if (response instanceof Success) {
				this.successAdapter.toJson(writer, (Success) response);
			} else if (response instanceof MessageToLink) {
				this.messageToLinkAdapter.toJson(writer, (MessageToLink) response);
			} else if (response instanceof MessageToPremiumPage) {
				this.messageToPremiumPageAdapter.toJson(writer, (MessageToPremiumPage) response);
			} else if (response == null) {
				throw new NullPointerException("value was null!");
			} else {
				throw new NoWhenBranchMatchedException();
			}
		}

		// Rethrows any throwable without declaring it
		private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}

	/**
	 * Fills the response's suggestions from the user's input, a source label and the option the
	 * user clicked. Only Success does anything here.
	 */
	void buildSuggestions(String inputText, String source, WritingAssistantOption clickedOption);

	/**
	 * May return null on every variant.
	 */
	SubscriptionState getSubscriptionState();
}
