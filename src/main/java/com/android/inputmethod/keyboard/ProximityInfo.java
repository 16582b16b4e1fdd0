package com.android.inputmethod.keyboard;

import flexitem.FlexItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import keyboard.attrs.KeyboardKey;

import measure.Measurer;

/**
 * Splits the keyboard into a grid of cells and keeps, for each cell, the keys near enough to its
 * centre to be meant by a touch in it. Cell index = row * mGridWidth + column.
 */
public final class ProximityInfo {
    public static final List<KeyboardKey> EMPTY_KEY_LIST = Collections.emptyList();
    /** A key is near a cell when its edge is within this many most common key widths of the cell centre. */
    private static final float SEARCH_DISTANCE = 1.2f;

    public final int mGridWidth;
    public final int mGridHeight;
    public final int mGridSize;
    public final int mCellWidth;
    public final int mCellHeight;
    public final int mKeyboardMinWidth;
    public final int mKeyboardHeight;
    public final int mMostCommonKeyWidth;
    public final int mMostCommonKeyHeight;
    public final List<KeyboardKey> mKeys;
    public final List<KeyboardKey>[] mGridNeighbors;

    @SuppressWarnings("unchecked")
    public ProximityInfo(int gridWidth, int gridHeight, int minWidth, int height, int mostCommonKeyWidth,
            int mostCommonKeyHeight, List<KeyboardKey> keys, Measurer measurer) {
        mGridWidth = Math.max(gridWidth, 1);
        mGridHeight = Math.max(gridHeight, 1);
        mGridSize = mGridWidth * mGridHeight;
        // Cells are rounded up so the grid covers the whole keyboard.
        mCellWidth = Math.max((minWidth + mGridWidth - 1) / mGridWidth, 1);
        mCellHeight = Math.max((height + mGridHeight - 1) / mGridHeight, 1);
        mKeyboardMinWidth = minWidth;
        mKeyboardHeight = height;
        mMostCommonKeyWidth = mostCommonKeyWidth;
        mMostCommonKeyHeight = mostCommonKeyHeight;
        mKeys = keys;
        mGridNeighbors = new List[mGridSize];
        computeNearestNeighbors(measurer);
    }

    private void computeNearestNeighbors(Measurer measurer) {
        int threshold = (int) (mMostCommonKeyWidth * SEARCH_DISTANCE);
        long thresholdSquared = (long) threshold * threshold;
        for (int row = 0; row < mGridHeight; row++) {
            int centerY = row * mCellHeight + mCellHeight / 2;
            for (int column = 0; column < mGridWidth; column++) {
                int centerX = column * mCellWidth + mCellWidth / 2;
                ArrayList<KeyboardKey> neighbors = null;
                for (KeyboardKey key : mKeys) {
                    // Spacers take room but cannot be typed.
                    if (key instanceof FlexItem.Spacer) {
                        continue;
                    }
                    if (measurer.squaredDistanceToEdge(key, centerX, centerY) < thresholdSquared) {
                        if (neighbors == null) {
                            neighbors = new ArrayList<>();
                        }
                        neighbors.add(key);
                    }
                }
                mGridNeighbors[row * mGridWidth + column] =
                        neighbors == null ? EMPTY_KEY_LIST : Collections.unmodifiableList(neighbors);
            }
        }
    }
}
