package app.util;

import androidx.media3.common.util.Consumer;
import androidx.media3.extractor.text.CuesWithTimingSubtitle;
import androidx.media3.extractor.text.SubtitleParser;

import com.google.common.collect.ImmutableList;

import java.util.Objects;

import sv.l0_2;
import sv.p_2;

public final class ByteArrayParser {

  public static void subscribeObserver(sv.c_2 source, l0_2 observer) {
    Objects.requireNonNull(observer);
    source.n(new uv.d_2<>(new p_2(observer)));
  }

  /**
   * Reads the whole array from offset 0; results reach a new builder through its c method, and the
   * built value is wrapped.
   */
  public static CuesWithTimingSubtitle parseProto(SubtitleParser set, byte[] read, int extensionRegistryLite) {
    ImmutableList.Builder builder = new ImmutableList.Builder<>();
    Consumer parsedType = builder::add;
    set.parse(read, 0, extensionRegistryLite, SubtitleParser.OutputOptions.allCues(), parsedType);
    CuesWithTimingSubtitle result = new CuesWithTimingSubtitle(builder.build());
    return result;
  }
}
