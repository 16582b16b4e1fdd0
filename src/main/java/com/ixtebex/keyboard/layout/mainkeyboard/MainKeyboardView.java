package com.ixtebex.keyboard.layout.mainkeyboard;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.keyboard.view.effects.EffectRenderView;
import com.ixtebex.settings.SettingsStore;

import java.util.Locale;

import app.events.KeyboardService;
import app.feedback.KeyFeedback;
import app.keyboard.input2.TextGestureHandler;
import app.ui.KeyboardSwitcher;

import flexlayout.KeyboardLayoutParser;
import flexlayout.LayoutCache;

import app.accessibility.AccessibilityState;
import app.accessibility.TouchExplorationHelper;
import app.detector.KeyDetector;
import keyboard.attrs.KeyboardKey;
import keyboard.geometry.KeyProximityLayout;

import tracking.ScreenTracker;

/**
 * Draws the keys of the loaded layout and sends the code of a tapped key to the keyboard service.
 * Layouts are built once per width and height setting and kept in KeyboardSwitcher.layoutCache.
 */
public final class MainKeyboardView extends MainKeyboard {
    /** Index of the primary key text colour in R.styleable.Keyboard_Key. */
    private static final int PRIMARY_TEXT_COLOR = 28;
    /** Gap between neighbouring keys, in dp. */
    private static final float KEY_GAP_DP = 3f;
    private static final float KEY_CORNER_DP = 6f;

    /** Shows the pressed key enlarged above it. */
    public final KeyPopupHandler keyPopupHandler;

    private KeyProximityLayout keyboard;
    private int layoutId = -1;
    private boolean nativeLayout;
    /** 0 unshifted, 1 automatic shift, 2 manual shift, 3 caps lock. */
    private int shiftMode;

    private KeyboardKey pressedKey;
    /** Draws the theme's key-press effect over the keys; set when the input view is bound. */
    public EffectRenderView effectView;
    /** Announces the keys under a touch-exploration finger; built on the first hover. */
    private TouchExplorationHelper<MainKeyboardView> touchExploration;
    private String hintText;
    /** The key a touch went down on, where the drag is measured from and how many steps it made. */
    private KeyboardKey gestureKey;
    private int gestureX;
    private int gestureSteps;
    /** True once a drag on the space bar or the delete key is a gesture rather than a key press. */
    private boolean sliding;

    private final Paint keyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The word drawn on each function key (shift, delete, enter, symbols, language), by key code. */
    private final android.util.SparseArray<String> functionLabels = new android.util.SparseArray<>();
    private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF keyRect = new RectF();
    private final float keyGap;
    private final float keyCorner;
    private final int textColor;

    public MainKeyboardView(Context context) {
        this(context, null);
    }

    public MainKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray keyAttrs = context.obtainStyledAttributes(
                attrs, R.styleable.Keyboard_Key, R.attr.keyboardViewStyle, R.style.KeyboardView);
        try {
            textColor = keyAttrs.getColor(PRIMARY_TEXT_COLOR, Color.BLACK);
        } finally {
            keyAttrs.recycle();
        }
        keyGap = dp(KEY_GAP_DP);
        keyCorner = dp(KEY_CORNER_DP);
        // Keys are the text colour at low alpha, so they follow the theme's contrast.
        keyPaint.setColor((textColor & 0x00FFFFFF) | 0x1F000000);
        labelPaint.setColor(textColor);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        hintPaint.setTextAlign(Paint.Align.CENTER);
        hintPaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 14f, getResources().getDisplayMetrics()));
        keyPopupHandler = new KeyPopupHandler(this);
        functionLabels.put(-1, context.getString(R.string.key_label_shift));
        functionLabels.put(-5, context.getString(R.string.key_label_delete));
        functionLabels.put(10, context.getString(R.string.key_label_enter));
        functionLabels.put(-31, context.getString(R.string.key_label_symbols));
        functionLabels.put(-16, context.getString(R.string.key_label_language));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // ---- Layout ----

    /**
     * Loads the layout of layoutId for the current width, from the cache when it was built before,
     * and shows it. Returns the loaded layout.
     */
    public KeyProximityLayout loadLayout(int layoutId, boolean nativeLayout) {
        this.layoutId = layoutId;
        this.nativeLayout = nativeLayout;
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        width -= getPaddingLeft() + getPaddingRight();
        SettingsStore settings = SettingsStore.instance;
        // The bottom space setting (0 when off, else dp) stays free below the keys.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(),
                Math.round(dp(settings.prefs.getInt("keyboard_bottom_padding", 0))));
        LayoutCache cache = KeyboardSwitcher.layoutCache;
        boolean numberRow = settings.keyboardSettings.numberRow;
        LayoutCache.Key key = new LayoutCache.Key(layoutId, nativeLayout, numberRow, width,
                settings.getKeyboardHeightMultiplier(getResources()));
        KeyProximityLayout layout = cache.get(key);
        if (layout == null) {
            layout = new KeyProximityLayout(
                    KeyboardLayoutParser.parse(getContext(), layoutId, nativeLayout, numberRow, width, cache.interner));
            cache.put(key, layout);
        }
        setKeyboard(layout);
        return layout;
    }

    private void setKeyboard(KeyProximityLayout layout) {
        KeyProximityLayout previous = keyboard;
        keyboard = layout;
        pressedKey = null;
        keyPopupHandler.dismiss();
        if (effectView != null) {
            effectView.updateKeys(layout, keyOffsets());
        }
        if (previous == null || previous.keyboardHeight != layout.keyboardHeight) {
            requestLayout();
        }
        invalidate();
    }

    /** The loaded layout, or null before the first loadLayout. */
    @Override
    public KeyProximityLayout getKeyboard() {
        return keyboard;
    }

    @Override
    public void invalidateKey(KeyboardKey key) {
        invalidate();
    }

    /** Under touch exploration a hovered key is announced, and lifting the finger over it types it. */
    @Override
    public boolean dispatchHoverEvent(MotionEvent event) {
        if (keyboard == null || !AccessibilityState.instance.isTouchExplorationActive()) {
            return super.dispatchHoverEvent(event);
        }
        if (touchExploration == null) {
            touchExploration = new TouchExplorationHelper<>(this, new KeyDetector(keyboard));
        }
        touchExploration.keyDetector.layout = keyboard;
        touchExploration.dispatchHoverEvent(event);
        return true;
    }

    /** 0 unshifted, 1 automatic shift, 2 manual shift, 3 caps lock; letters show in capitals when shifted. */
    public void setShiftMode(int shiftMode) {
        if (this.shiftMode != shiftMode) {
            this.shiftMode = shiftMode;
            invalidate();
        }
    }

    /**
     * Shows text in a bubble over the keys until the next touch. hintKey names the hint for the
     * caller's bookkeeping.
     */
    public void showHint(String text, ScreenTracker.Key hintKey) {
        hintText = text;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        KeyProximityLayout layout = keyboard;
        int height = layout != null
                ? layout.keyboardHeight + getPaddingTop() + getPaddingBottom()
                : getSuggestedMinimumHeight();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Layouts are built for one width, so a new width needs the layout built again.
        if (w != oldw && layoutId != -1) {
            loadLayout(layoutId, nativeLayout);
        }
    }

    // ---- Drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        KeyProximityLayout layout = keyboard;
        if (layout != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            labelPaint.setTextSize(layout.keyHeight * 0.4f);
            for (KeyboardKey key : layout.allKeys) {
                drawKey(canvas, key);
            }
            canvas.restore();
        }
        if (hintText != null) {
            drawHint(canvas, hintText);
        }
    }

    private void drawKey(Canvas canvas, KeyboardKey key) {
        float half = keyGap / 2;
        keyRect.set(key.left + half, key.top + half, key.left + key.width - half, key.top + key.height - half);
        int alpha = keyPaint.getAlpha();
        if (key == pressedKey) {
            keyPaint.setAlpha(Math.min(255, alpha * 3));
        }
        canvas.drawRoundRect(keyRect, keyCorner, keyCorner, keyPaint);
        keyPaint.setAlpha(alpha);
        String label = labelOf(key);
        if (label == null) {
            label = functionLabels.get(key.code);
        }
        if (label != null) {
            // Centre the text vertically on the key.
            float baseline = keyRect.centerY() - (labelPaint.descent() + labelPaint.ascent()) / 2;
            canvas.drawText(label, keyRect.centerX(), baseline, labelPaint);
        }
    }

    /** The character of the key's code, in capitals while shifted; null for function keys. */
    String labelOf(KeyboardKey key) {
        int code = key.code;
        if (code <= 32 || !Character.isValidCodePoint(code)) {
            return null;
        }
        String label = new String(Character.toChars(code));
        return shiftMode != 0 ? label.toUpperCase(Locale.getDefault()) : label;
    }

    private void drawHint(Canvas canvas, String text) {
        float padding = dp(12f);
        float textWidth = Math.min(hintPaint.measureText(text), getWidth() - 4 * padding);
        float centerX = getWidth() / 2f;
        float top = getPaddingTop() + padding;
        float bottom = top + hintPaint.getTextSize() + 2 * padding;
        keyRect.set(centerX - textWidth / 2 - padding, top, centerX + textWidth / 2 + padding, bottom);
        hintPaint.setColor(textColor);
        canvas.drawRoundRect(keyRect, keyCorner, keyCorner, hintPaint);
        // The bubble is the text colour, so the text takes the inverse of it.
        hintPaint.setColor((~textColor & 0x00FFFFFF) | 0xFF000000);
        float baseline = keyRect.centerY() - (hintPaint.descent() + hintPaint.ascent()) / 2;
        canvas.drawText(text, 0, hintPaint.breakText(text, true, textWidth, null), centerX, baseline, hintPaint);
    }

    // ---- Touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        KeyProximityLayout layout = keyboard;
        if (layout == null) {
            return false;
        }
        int x = (int) event.getX() - getPaddingLeft();
        int y = (int) event.getY() - getPaddingTop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                hintText = null;
                pressKey(findKey(layout, x, y));
                gestureKey = pressedKey;
                gestureX = x;
                sliding = false;
                if (pressedKey != null) {
                    // Key press vibration and the pressed key's own sound, as the settings ask.
                    KeyFeedback feedback = KeyFeedback.INSTANCE;
                    feedback.vibrate(this);
                    feedback.playKeySound(pressedKey.code, feedback.settings.soundLevel);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (slide(x)) {
                    return true;
                }
                KeyboardKey key = findKey(layout, x, y);
                if (key != pressedKey) {
                    pressKey(key);
                }
                return true;
            case MotionEvent.ACTION_UP:
                KeyboardService gestureService = findService(getContext());
                if (sliding && gestureService != null) {
                    sliding = false;
                    if (gestureKey.code == ' ') {
                        gestureService.textGestures.onSpaceBarCursorMovement();
                    } else {
                        gestureService.textGestures.onBackspaceSwipe();
                    }
                    return true;
                }
                KeyboardKey released = pressedKey;
                pressKey(null);
                if (released != null) {
                    KeyboardService service = findService(getContext());
                    if (service != null) {
                        service.onCodeInput(released.code, x, y, 0);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressKey(null);
                return true;
            default:
                return true;
        }
    }

    /**
     * A drag from the space bar moves the cursor a character per step; one from the delete key
     * selects a word per step to the left (and lets go of one to the right), and lifting deletes
     * the selection. The drag turns into a gesture after 30 dp. Returns whether it is one.
     */
    private boolean slide(int x) {
        KeyboardService service = findService(getContext());
        if (service == null || gestureKey == null || (gestureKey.code != ' ' && gestureKey.code != -5)) {
            return false;
        }
        if (!sliding) {
            if (Math.abs(x - gestureX) < TextGestureHandler.THIRTY_DP) {
                return false;
            }
            sliding = true;
            gestureX = x;
            gestureSteps = 0;
            pressKey(null);
            return true;
        }
        boolean space = gestureKey.code == ' ';
        int steps = (x - gestureX) / (space ? TextGestureHandler.TEN_DP : TextGestureHandler.FORTY_DP);
        if (steps != gestureSteps) {
            if (space) {
                service.textGestures.moveCursorByCharacters(steps - gestureSteps);
            } else {
                service.textGestures.selectWordsToDelete(steps - gestureSteps);
            }
            gestureSteps = steps;
        }
        return true;
    }

    private void pressKey(KeyboardKey key) {
        pressedKey = key;
        if (key != null) {
            keyPopupHandler.show(key);
            if (effectView != null) {
                effectView.onKeyPressed(new PointF(key.getCenterX(), key.top + key.height / 2f), keyOffsets());
            }
        } else {
            keyPopupHandler.dismiss();
        }
        invalidate();
    }

    /** Where the keys start in this view: x in the high 32 bits and y in the low, as float bits (EffectRenderer). */
    private long keyOffsets() {
        return ((long) Float.floatToRawIntBits(getPaddingLeft()) << 32)
                | (Float.floatToRawIntBits(getPaddingTop()) & 0xFFFFFFFFL);
    }

    /** The key under x, y, or else the nearby key whose centre is closest. */
    private static KeyboardKey findKey(KeyProximityLayout layout, int x, int y) {
        return new KeyDetector(layout).detectKey(x, y);
    }

    private static KeyboardService findService(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof KeyboardService) {
                return (KeyboardService) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The preview of the pressed key: its label, enlarged, in a popup just above the key. */
    public static final class KeyPopupHandler {
        private final MainKeyboardView keyboardView;
        private final PopupWindow popup;
        private final TextView preview;

        KeyPopupHandler(MainKeyboardView keyboardView) {
            this.keyboardView = keyboardView;
            preview = new TextView(keyboardView.getContext());
            preview.setGravity(Gravity.CENTER);
            preview.setTextColor(keyboardView.textColor);
            popup = new PopupWindow(preview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setClippingEnabled(false);
            popup.setTouchable(false);
        }

        /** Shows key; keys without a label (space, function keys) show no preview. */
        public void show(KeyboardKey key) {
            String label = keyboardView.labelOf(key);
            if (label == null || keyboardView.getWindowToken() == null) {
                dismiss();
                return;
            }
            preview.setText(label);
            preview.setTextSize(TypedValue.COMPLEX_UNIT_PX, key.height * 0.6f);
            preview.setMinimumWidth(key.width);
            preview.setMinimumHeight(key.height);
            preview.setBackgroundColor((keyboardView.textColor & 0x00FFFFFF) | 0x1F000000);
            int[] location = new int[2];
            keyboardView.getLocationInWindow(location);
            int x = location[0] + keyboardView.getPaddingLeft() + key.left;
            int y = location[1] + keyboardView.getPaddingTop() + key.top - key.height;
            if (popup.isShowing()) {
                popup.update(x, y, key.width, key.height);
            } else {
                popup.setWidth(key.width);
                popup.setHeight(key.height);
                popup.showAtLocation(keyboardView, Gravity.NO_GRAVITY, x, y);
            }
        }

        public void dismiss() {
            if (popup.isShowing()) {
                popup.dismiss();
            }
        }
    }
}
