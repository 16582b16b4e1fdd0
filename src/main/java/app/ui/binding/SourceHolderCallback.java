/*
 * Forwards a result as a completion signal: onResult ignores the value it receives. It casts
 * sourceHolder to ko0, casts that object's x field to callbacks.PendingCall, and calls
 * notifyComplete on its target. onResult therefore works only after the ko0 constructor; with the
 * view constructor the cast fails.
 */
package app.ui.binding;

import com.ixtebex.emoji.fontdownload.ui.CustomEmojiTextView;
import com.google.android.gms.internal.mlkit_vision_digital_ink.ko0;
import com.google.android.gms.internal.mlkit_vision_digital_ink.un0;

import j$.util.Objects;

public final class SourceHolderCallback implements callbacks.ResultCallback {
      public final Object sourceHolder;
                                public SourceHolderCallback(un0 owner, ko0 sourceHolder) {
              this.sourceHolder = sourceHolder;
              // owner is checked only for null and is not kept, and the check comes after
              // sourceHolder is set. A null owner throws NullPointerException out of the
              // constructor.
              Objects.requireNonNull(owner);
    }
              public SourceHolderCallback(CustomEmojiTextView view, CustomEmojiTextView sourceView){
                              this.sourceHolder=sourceView;
      }
    @Override
    public  void onResult(Object result) {
          ((callbacks.PendingCall) ((ko0) sourceHolder).x).target.notifyComplete();

      }

                          }
