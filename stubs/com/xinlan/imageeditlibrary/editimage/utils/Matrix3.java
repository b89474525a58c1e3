// Stand-in for the com.xinlan imageeditlibrary: a 3x3 matrix (row-major, as Matrix.getValues).
package com.xinlan.imageeditlibrary.editimage.utils;

public class Matrix3 {
    private final float[] v;

    public Matrix3(float[] values) {
        v = values.clone();
    }

    /** The inverse, worked in double so that mapping back lands on whole pixels. */
    public Matrix3 inverseMatrix() {
        double a = v[0], b = v[1], c = v[2], d = v[3], e = v[4], f = v[5], g = v[6], h = v[7], i = v[8];
        double A = e * i - f * h, B = f * g - d * i, C = d * h - e * g, det = a * A + b * B + c * C;
        double[] r = {A, c * h - b * i, b * f - c * e, B, a * i - c * g, c * d - a * f, C, b * g - a * h, a * e - b * d};
        float[] out = new float[9];
        for (int k = 0; k < 9; k++) out[k] = (float) (r[k] / det);
        return new Matrix3(out);
    }

    public float[] getValues() {
        return v.clone();
    }
}
