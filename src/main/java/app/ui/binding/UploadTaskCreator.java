/*
 * Provides, on demand, an s1_2 upload task built from seven inputs: a() takes the context, target
 * Uri, model, job, clock and file groups from their providers, assembles a request, and hands it
 * to a factory held in the config. Each call to a() asks every provider again and builds the
 * request anew.
 */
package app.ui.binding;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.internal.mlkit_vision_digital_ink.b80;
import com.google.android.gms.internal.mlkit_vision_digital_ink.c80;
import com.google.android.gms.internal.mlkit_vision_digital_ink.i1_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.j1_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.kl0;
import com.google.android.gms.internal.mlkit_vision_digital_ink.ll0;
import com.google.android.gms.internal.mlkit_vision_digital_ink.m_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.rn0;
import com.google.android.gms.internal.mlkit_vision_digital_ink.ro0;
import com.google.android.gms.internal.mlkit_vision_digital_ink.s1_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.t5_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.ti_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.u1_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.uq0;
import com.google.android.gms.internal.mlkit_vision_digital_ink.w1_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.z90;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zp0;

import providers.ProviderChecks;

public final class UploadTaskCreator implements c80 {

  public final Object config;
  public final Object context;
  public final Object uri;
  public final Object model;
  public final Object job;
  public final Object clock;
  public final Object fileGroups;

  public UploadTaskCreator(
      Object config,
      Object context,
      Object uri,
      Object model,
      Object job,
      Object clock,
      Object fileGroups) {
    this.config = config;
    this.context = context;
    this.uri = uri;
    this.model = model;
    this.job = job;
    this.clock = clock;
    this.fileGroups = fileGroups;
  }

  @Override
  public Object a() {
    // Each field is cast to the type a() expects, so construction must pass an rn0 context, b80
    // providers for uri, model, job and file groups, an ll0 clock and an ro0 config.
    Context appContext = ((rn0) this.context).b();
    Uri fileUri = (Uri) ((b80) this.uri).a();
    m_2 modelValue = (m_2) ((b80) this.model).a();
    zp0 jobValue = (zp0) ((b80) this.job).a();
    kl0 clockValue = ((ll0) this.clock).a();
    t5_2 fileGroupValue = (t5_2) ((b80) this.fileGroups).a();
    ro0 configValue = (ro0) this.config;
    // The request carries the file Uri, the value from z90.B(), a false flag, and a value that
    // uq0.a derives from the context, the config's ti_2, the clock and the file groups.
    i1_2 builder = u1_2.g();
    builder.g(fileUri);
    builder.f(z90.B());
    builder.h(false);
    builder.e(uq0.a(appContext, (ti_2) configValue.a, clockValue, fileGroupValue));
    j1_2 request = builder.i();
    // configValue.b must be a w1_2, which turns the request into the task; a null task fails the
    // check before returning.
    s1_2 uploadTask = ((w1_2) configValue.b).a(request);
    ProviderChecks.checkNotNull(uploadTask);
    return uploadTask;
  }
}
