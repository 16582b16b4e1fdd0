package geometry;

/**
 * Operations on 4x4 matrices stored as 16 floats, row-major ({@code m[row * 4 + column]}), with
 * points as row vectors: the translation sits in row 3.
 */
public final class MatrixOps {
    public static final Companion Companion = new Companion();

    private MatrixOps() {}

    /** Sets m to the identity. */
    public static void reset(float[] m) {
        for (int i = 0; i < 16; i++) {
            m[i] = (i % 5 == 0) ? 1f : 0f;
        }
    }

    /** Applies a translation by (x, y) before m: m = T(x, y) * m. */
    public static void translate(float[] m, float x, float y) {
        for (int column = 0; column < 4; column++) {
            m[12 + column] += m[column] * x + m[4 + column] * y;
        }
    }

    /** Pre-multiplies: matrix = other * matrix. */
    public static void multiply(float[] matrix, float[] other) {
        float[] result = new float[16];
        for (int row = 0; row < 4; row++) {
            for (int column = 0; column < 4; column++) {
                float sum = 0f;
                for (int k = 0; k < 4; k++) {
                    sum += other[row * 4 + k] * matrix[k * 4 + column];
                }
                result[row * 4 + column] = sum;
            }
        }
        System.arraycopy(result, 0, matrix, 0, 16);
    }

    /** Copies an android.graphics.Matrix (3x3, 2D) into m as a 4x4 matrix. */
    public static void setFrom(float[] m, android.graphics.Matrix matrix) {
        float[] v = new float[9];
        matrix.getValues(v);
        m[0] = v[android.graphics.Matrix.MSCALE_X];
        m[1] = v[android.graphics.Matrix.MSKEW_Y];
        m[2] = 0f;
        m[3] = v[android.graphics.Matrix.MPERSP_0];
        m[4] = v[android.graphics.Matrix.MSKEW_X];
        m[5] = v[android.graphics.Matrix.MSCALE_Y];
        m[6] = 0f;
        m[7] = v[android.graphics.Matrix.MPERSP_1];
        m[8] = 0f;
        m[9] = 0f;
        m[10] = 1f;
        m[11] = 0f;
        m[12] = v[android.graphics.Matrix.MTRANS_X];
        m[13] = v[android.graphics.Matrix.MTRANS_Y];
        m[14] = 0f;
        m[15] = v[android.graphics.Matrix.MPERSP_2];
    }

    /** The same operations on an instance, for callers that hold the companion. */
    public static final class Companion {
        public void reset(float[] m) {
            MatrixOps.reset(m);
        }

        public void translate(float[] m, float x, float y) {
            MatrixOps.translate(m, x, y);
        }
    }
}
