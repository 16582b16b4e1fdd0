package com.ixtebex.handwriting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;

import androidx.core.content.ContextCompat;

import app.handwriting.HandwritingController;
import app.handwriting.HandwritingJobRunner;
import app.handwriting.HandwritingRecognizer;
import app.handwriting.ModelManager;

import com.clusterdev.hindikeyboard.R;
import com.google.mlkit.vision.digitalink.Ink;
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;
import com.ixtebex.settings.SettingsStore;

import java.util.ArrayList;
import java.util.List;

import ink.InkDrawing;
import ink.WritingBounds;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The handwriting pad. It draws the user's strokes and collects them and, once the pen has rested
 * for the delay of the chosen handwriting speed, hands the ink to the controller's recognizer and
 * clears the pad for the next word. While a drawing is in progress the controller's inkRequest is
 * set and lastX/lastY hold the pen's last point. controller and keyboardView are set by
 * KeyboardSwitcher when it binds the handwriting layout; until then touches are ignored.
 */
public final class HandwritingCanvas extends View {
    /** Text before the cursor sent with the ink, so the recognizer can continue the sentence. */
    private static final int PRE_CONTEXT_LENGTH = 20;
    /** Message code the recognizer's handler takes a recognition job with. */
    private static final int MSG_RECOGNIZE = 0;

    public HandwritingController controller;
    public MainKeyboardView keyboardView;

    private final Paint inkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable recognizeTask = this::recognize;
    /** Finished strokes of the current drawing. */
    private final List<InkDrawing.Stroke> strokes = new ArrayList<>();
    /** Points of the stroke being drawn, or null while the pen is up. */
    private List<InkDrawing.Point> strokePoints;

    public HandwritingCanvas(Context context) {
        this(context, null);
    }

    public HandwritingCanvas(Context context, AttributeSet attrs) {
        super(context, attrs);
        inkPaint.setColor(ContextCompat.getColor(context, R.color.handwriting_ink));
        inkPaint.setStyle(Paint.Style.STROKE);
        inkPaint.setStrokeJoin(Paint.Join.ROUND);
        inkPaint.setStrokeCap(Paint.Cap.ROUND);
        inkPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.handwriting_stroke_width));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, inkPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        HandwritingController handwriting = controller;
        if (handwriting == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new stroke belongs to the word being written, so its recognition waits.
                handler.removeCallbacks(recognizeTask);
                if (keyboardView != null) {
                    keyboardView.keyPopupHandler.dismiss();
                }
                if (handwriting.inkRequest == null) {
                    handwriting.inkRequest = Ink.builder();
                }
                strokePoints = new ArrayList<>();
                addPoint(handwriting, x, y, event.getEventTime());
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (strokePoints == null) {
                    return true;
                }
                for (int i = 0; i < event.getHistorySize(); i++) {
                    lineTo(handwriting, event.getHistoricalX(i), event.getHistoricalY(i),
                            event.getHistoricalEventTime(i));
                }
                lineTo(handwriting, x, y, event.getEventTime());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (strokePoints == null) {
                    return true;
                }
                lineTo(handwriting, x, y, event.getEventTime());
                strokes.add(new InkDrawing.Stroke(strokePoints));
                strokePoints = null;
                handler.postDelayed(recognizeTask, currentSpeed().getDelayMs());
                break;
            default:
                return true;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ink written before the pad went away is recognized now rather than lost.
        if (controller != null && !strokes.isEmpty()) {
            handler.removeCallbacks(recognizeTask);
            recognize();
        }
    }

    /** Removes the drawn strokes and the ink that was not handed on yet. */
    private void clear() {
        handler.removeCallbacks(recognizeTask);
        strokes.clear();
        strokePoints = null;
        path.reset();
        if (controller != null) {
            controller.inkRequest = null;
        }
        invalidate();
    }

    /** Clears the pad, dropping the ink that was not recognized yet (as when voice input starts). */
    public void reset() {
        clear();
    }

    private void lineTo(HandwritingController handwriting, float x, float y, long time) {
        path.quadTo(handwriting.lastX, handwriting.lastY, (x + handwriting.lastX) / 2, (y + handwriting.lastY) / 2);
        addPoint(handwriting, x, y, time);
    }

    private void addPoint(HandwritingController handwriting, float x, float y, long eventTime) {
        // Event times count from boot; the recognizer wants wall-clock milliseconds.
        long time = System.currentTimeMillis() - (SystemClock.uptimeMillis() - eventTime);
        strokePoints.add(new InkDrawing.Point(x, y, time));
        handwriting.lastX = x;
        handwriting.lastY = y;
    }

    /**
     * Hands the collected ink to the recognizer, which shows its candidates in the suggestion
     * strip, and clears the pad.
     */
    private void recognize() {
        HandwritingController handwriting = controller;
        if (handwriting == null || strokes.isEmpty()) {
            return;
        }
        InkDrawing ink = new InkDrawing(strokes);
        clear();
        HandwritingRecognizer recognizer = handwriting.listener;
        if (recognizer == null) {
            recognizer = new HandwritingRecognizer(ModelManager.Companion.getInstance());
            handwriting.listener = recognizer;
        }
        InputConnection connection = handwriting.service.getCurrentInputConnection();
        CharSequence before = connection != null ? connection.getTextBeforeCursor(PRE_CONTEXT_LENGTH, 0) : null;
        HandwritingRecognizer.PendingJob job = new HandwritingRecognizer.PendingJob(ink,
                before != null ? before.toString() : "", new WritingBounds(getWidth(), getHeight()),
                new HandwritingJobRunner("handwriting", handwriting));
        // Only the newest ink matters; an older job still waiting is dropped.
        recognizer.cancelPending();
        recognizer.pendingJob = job;
        Handler recognizerHandler = (Handler) recognizer.handlerLazy.getValue();
        recognizerHandler.sendMessage(recognizerHandler.obtainMessage(MSG_RECOGNIZE, job));
    }

    private static HandwritingSpeed currentSpeed() {
        return HandwritingSpeed.Companion.fromId(SettingsStore.instance.prefs.getInt("handwriting_speed", -1));
    }

    /**
     * How long the pen must rest before the ink is recognized. The id is the stored
     * "handwriting_speed" value and the position on the settings seek bar, so ids run from 0
     * without gaps.
     */
    public enum HandwritingSpeed {
        SLOW(0, "Slow", 1000L),
        NORMAL(1, "Normal", 600L),
        FAST(2, "Fast", 300L);

        private static final EnumEntries<HandwritingSpeed> $ENTRIES = EnumEntriesKt.enumEntries(values());

        /** The speed used while none is stored. */
        public static final HandwritingSpeed DEFAULT = NORMAL;

        public static final Companion Companion = new Companion();

        private final int id;
        private final String title;
        private final long delayMs;

        HandwritingSpeed(int id, String title, long delayMs) {
            this.id = id;
            this.title = title;
            this.delayMs = delayMs;
        }

        public static EnumEntries<HandwritingSpeed> getEntries() {
            return $ENTRIES;
        }

        public final int getId() {
            return id;
        }

        public final String getTitle() {
            return title;
        }

        public final long getDelayMs() {
            return delayMs;
        }

        public static final class Companion {
            private Companion() {
            }

            /** The speed with the given id, or DEFAULT for an unknown id (-1 when nothing is stored). */
            public final HandwritingSpeed fromId(int id) {
                List<HandwritingSpeed> entries = getEntries();
                for (HandwritingSpeed speed : entries) {
                    if (speed.id == id) {
                        return speed;
                    }
                }
                return DEFAULT;
            }
        }
    }
}
