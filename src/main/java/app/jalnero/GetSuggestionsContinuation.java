/*
 * Holds the saved state of a suspended getSuggestions call on a JalneroTransliteration. On
 * resumption it stores the incoming result, sets the top bit of labelFlags and calls
 * getSuggestions again with itself as the continuation.
 */
package app.jalnero;

import com.ixtebex.suggestions.nativesuggestions.transliteration.JalneroTransliteration;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    c = "com.ixtebex.suggestions.nativesuggestions.transliteration.JalneroTransliteration",
    f = "JalneroTransliteration.kt",
    l = {146},
    m = "getSuggestions",
    v = 1)
public final class GetSuggestionsContinuation extends ContinuationImpl {
  public Object result;
  public int labelFlags;
  public final JalneroTransliteration transliteration;

  public GetSuggestionsContinuation(JalneroTransliteration transliteration, ContinuationImpl continuation) {
    super(continuation);
    this.transliteration = transliteration;
  }

  @Override
  public final Object invokeSuspend(Object value) {
    this.result = value;
    // The top bit is set on each resumption, just before control re-enters getSuggestions.
    labelFlags |= 0x80000000;
    return JalneroTransliteration.getSuggestions(transliteration, null, null, null, null, null, this);
  }
}
