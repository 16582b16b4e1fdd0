/*
 * One class serves four unrelated callback interfaces, and each method casts the single target to
 * the type it needs. consume expects a SeiReader, onErrorResponse a StickerConfigRepository,
 * onResponse a byte array, and construct a Constructor. A method whose cast does not fit the
 * target throws ClassCastException, so each instance works only in the role its target matches.
 */
package stickers.config;

import app.module.AppModule;
import app.request.InstanceHolder;
import app.upload.UploadRequest;
import app.util.ResponseHandler;

import cea.CeaUtil;

import com.google.gson.internal.ObjectConstructor;

import extractor.ReorderingSeiMessageQueue;

import helpers.StringBuilderHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import logging.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

import reflection.ReflectionHelper;

import reporting.ErrorLogger;

import requests.RequestErrorListener;

import ts.SeiReader;

import util.ParsableByteArray;

import volley.Response;
import volley.VolleyError;

public class ConfigCallbackAdapter implements Response.ErrorListener, ObjectConstructor,
    Response.ResponseListener, ReorderingSeiMessageQueue.SeiConsumer {
  public final Object target;

  public ConfigCallbackAdapter(Object target) {
    this.target = target;
  }

  @Override
  public void consume(long presentationTimeUs, ParsableByteArray seiBuffer) {
    // The SEI payload and its time are passed on to CeaUtil together with the reader's outputs.
    CeaUtil.consume(presentationTimeUs, seiBuffer, ((SeiReader) this.target).outputs);
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    StickerConfigRepository repository = (StickerConfigRepository) target;
    // Clearing the flag lets a later fetch start; the error is then only logged.
    repository.isFetching = false;
    AppLogger.INSTANCE.e(error);
  }

  @Override
  public void onResponse(Object response) {
    // The target holds the bytes to upload when the server asks for them.
    byte[] bytes = (byte[]) target;
    JSONObject data = (JSONObject) response;

    try {
      // Only status true together with data.needs_update true starts an upload. A missing or
      // mistyped key throws JSONException, which is logged, and nothing is uploaded.
      if (data.getBoolean("status")) {
        JSONObject jsonData = data.getJSONObject("data");
        boolean needsUpdate = jsonData.getBoolean("needs_update");
        if (needsUpdate) {
          String uploadUrl = data.getJSONObject("data").getString("upload_url");
          RequestErrorListener errorListener = new RequestErrorListener(4);
          ResponseHandler listener = new ResponseHandler(4);
          UploadRequest request = new UploadRequest(uploadUrl, bytes, errorListener, listener);
          // The upload goes onto the shared request queue; its outcome is handled by the listeners
          // built with 4.
          InstanceHolder.FACTORY.getInstance().requestQueue.add(request);
        }
      }
    } catch (JSONException e) {
      ((ErrorLogger) AppModule.getErrorLogger()).log(e);
    }
  }

  @Override
  public Object construct() {
    Constructor<?> constructor = (Constructor<?>) this.target;
    try {
      return constructor.newInstance();
    }
    catch (InstantiationException e) {
      String exceptionDescription = ReflectionHelper.constructorToString(constructor);
      // InstantiationException, for example from an abstract class, is wrapped with the
      // constructor's description.
      throw new RuntimeException(
          "Failed to invoke constructor '"
          + exceptionDescription
          + "' with no args",
          e
      );
    }
    catch (InvocationTargetException e) {
      String exceptionDescription = ReflectionHelper.constructorToString(constructor);
      // The exception thrown by the constructor itself (the cause) is passed on, not the
      // reflection wrapper.
      StringBuilderHelper.raise(
          "Failed to invoke constructor '" + exceptionDescription + "' with no args", e.getCause());
    }
    catch (IllegalAccessException e) {
      ReflectionHelper.RecordHelper recordHelper = ReflectionHelper.RECORD_HELPER;
      StringBuilderHelper.raise(
          "Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain"
          + " ReflectionAccessFilter features require Java >= 9 to work"
          + " correctly. If you are not using ReflectionAccessFilter,"
          + " report this to the Gson maintainers.", e);
    }
    // Reached only if StringBuilderHelper.raise returns without throwing.
    return null;
  }
}
