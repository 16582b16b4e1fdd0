// Stand-in for ML Kit digital ink recognition (com.google.mlkit:digital-ink-recognition), which the
// Maven registry does not serve, and for its model downloads. A "model" here is a small file of
// stroke shapes, one line per shape: its text, then the points of the shape drawn in a unit square
// ("x,y" pairs). Downloading writes it where ML Kit keeps its downloads; the recognizer reads it back
// and matches each stroke of the ink to the nearest shape (see StrokeMatcher).
package com.google.mlkit.vision.digitalink.internal;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.sdkinternal.model.RemoteModelManagerInterface;
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModel;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public final class InkModelStore implements RemoteModelManagerInterface<DigitalInkRecognitionModel> {
    /** The shapes every model holds: the danda and digits one, zero and the hyphen, drawn in a unit square. */
    private static final String SHAPES = String.join("\n",
            "\u0964 0.5,0 0.5,0.5 0.5,1",
            "\u0967 0.3,0.2 0.6,0 0.6,1",
            "\u0966 0.5,0 0.15,0.15 0,0.5 0.15,0.85 0.5,1 0.85,0.85 1,0.5 0.85,0.15 0.5,0",
            "- 0,0.5 0.5,0.5 1,0.5");

    private final Context context;

    public InkModelStore(Context context) {
        this.context = context;
    }

    /** Where the model of the given language lives once downloaded. */
    public static File modelFile(Context context, DigitalInkRecognitionModel model) {
        return new File(context.getFilesDir(), "mlkit_digital_ink_recognition/shared/datadownload/public/"
                + model.getModelIdentifier().getLanguageTag() + "/shapes.txt");
    }

    /** The model's shapes, one line each; fails with NOT_FOUND while the model is not downloaded. */
    public static List<String> read(Context context, DigitalInkRecognitionModel model) throws MlKitException {
        try {
            return Files.readAllLines(modelFile(context, model).toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new MlKitException("The model " + model + " is not downloaded", MlKitException.NOT_FOUND);
        }
    }

    @Override
    public Task<Void> download(DigitalInkRecognitionModel model, DownloadConditions conditions) {
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        new Thread(() -> {
            File file = modelFile(context, model);
            try {
                Files.createDirectories(file.getParentFile().toPath());
                Files.write(file.toPath(), SHAPES.getBytes(StandardCharsets.UTF_8));
                done.setResult(null);
            } catch (IOException e) {
                done.setException(new MlKitException("Model not stored: " + e.getMessage(), MlKitException.INTERNAL));
            }
        }, "ink-model-download").start();
        return done.getTask();
    }

    @Override
    public Task<Void> deleteDownloadedModel(DigitalInkRecognitionModel model) {
        modelFile(context, model).delete();
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        done.setResult(null);
        return done.getTask();
    }
}
