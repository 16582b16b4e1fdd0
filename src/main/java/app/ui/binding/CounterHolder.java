/*
 * Keeps one value in an Object field: a new AtomicInteger starting at zero, or a given
 * LinearLayout. Callers must cast counter to the type that matches the constructor used.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import java.util.concurrent.atomic.AtomicInteger;

public final class CounterHolder {
      public final Object counter;

                                public CounterHolder(){
                              counter =new AtomicInteger();
                }
                public CounterHolder(LinearLayout counter){
                              this.counter=counter;
      }
          }
