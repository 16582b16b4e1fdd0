package photothemeupload;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/** Takes a ping's JSON response (the pinger hands it on as a Function1). */
public interface UploadFailureLogger extends Function1<JSONObject, Unit> {
}
