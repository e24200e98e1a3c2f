package app.core;

import java.util.Arrays;

public class CubicSpline {
	private double [] xValues;
	private double [] yValues;
	private double [] constTerms;
	private double [] linearTerms;
	private double [] quadTerms;
	private double [] cubicTerms;
	private int lastIndex = 0;

	/**
	 * Create a new cubic spline with the given data.
	 *
	 * @param x
	 *            All X coordinates must be specified in increasing order.
	 * @param y
	 *            Each entry pairs up with the X coordinate at the same array
	 *            index.
	 */
	public CubicSpline(double[] x, double[] y) {
		setData(x, y);
	}

	public void setData(double[] x, double[] y) {
		xValues = x;
		yValues = y;
		if (x.length > 1) computeCoefficients();
	}

	/**
	 * Get the Interpolated Y value for a given X value.
	 *
	 * @param x
	 *            The X value.
	 * @return The interpolated Y value.
	 */
	public double evaluate(double x) {
		if (xValues.length == 0) return Double.NaN;
		if (xValues.length == 1) return (xValues[0] == x) ? yValues[0] : Double.NaN;
		int i = Arrays.binarySearch(xValues, x);
		if (i > 0) return yValues[i];
		i = -(i + 1) - 1;
		if (i < 0) {
			return yValues[0];
		}
		return constTerms[i] + linearTerms[i] * (x - xValues[i])
			+ quadTerms[i] * Math.pow(x - xValues[i], 2)
			+ cubicTerms[i] * Math.pow(x - xValues[i], 3);
	}

	public double evaluateCached(double x) {
		if (xValues.length < 2) return evaluate(x);
		if (lastIndex <= -1 || lastIndex >= xValues.length - 1 ||
				!(x > xValues[lastIndex] && x < xValues[lastIndex + 1])) {
			int i = Arrays.binarySearch(xValues, x);
			if (i > 0) return yValues[i];
			i = -(i + 1) - 1;
			lastIndex = i;
		}
		if (lastIndex < 0) {
			return yValues[0];
		}
		double d = x - xValues[lastIndex];
		return constTerms[lastIndex] + linearTerms[lastIndex] * d
			+ quadTerms[lastIndex] * (d * d)
			+ cubicTerms[lastIndex] * (d * d * d);
	}

	public boolean isInterpolable() {
		if (xValues.length < 2) return false;
		return true;
	}

	/**
	 * Get the first derivative at a given X value.
	 *
	 * @param x
	 *            The X value.
	 * @return The derivative.
	 */
	public double derivative(double x) {
		if (xValues.length == 0 || xValues.length == 1) return 0.0d;
		int i = Arrays.binarySearch(xValues, x);
		if (i < 0) {
			i = -(i + 1) - 1;
		}
		if (i < 0) return 0.0d;
		return linearTerms[i] + 2 * quadTerms[i] * (x - xValues[i]) + 3
			* cubicTerms[i] * Math.pow(x - xValues[i], 2);
	}

	private void computeCoefficients() {
		int length = yValues.length;
		constTerms = new double[length];
		linearTerms = new double[length];
		quadTerms = new double[length];
		cubicTerms = new double[length];

		if (length == 2) {
			constTerms[0] = yValues[0];
			linearTerms[0] = (yValues[1] - yValues[0]) / (xValues[1] - xValues[0]);
			return;
		}

		// compute h_i, a_i
		double[] h = new double[length - 1];

		for (int i = 0; i < length - 1; i++) {
			constTerms[i] = yValues[i];
			h[i] = (xValues[i + 1] - xValues[i]);
			if (h[i] == 0.0) {
				h[i] = 0.01;
			}
		}
		constTerms[length - 1] = yValues[length - 1];

		// solve system
		double[][] a = new double[length - 2][length - 2];
		double[] b = new double[length - 2];
		for (int i = 0; i < length - 2; i++) {
			b[i] = 3.0
				* ((yValues[i + 2] - yValues[i + 1]) / h[i + 1] - (yValues[i + 1] - yValues[i])
					/ h[i]);
			a[i][i] = 2.0 * (h[i] + h[i + 1]);
			if (i > 0) {
				a[i][i - 1] = h[i];
			}

			if (i < length - 3) {
				a[i][i + 1] = h[i + 1];
			}
		}

		solveLinearSystem(a, b);

		for (int i = 0; i < length - 2; i++) {
			quadTerms[i + 1] = b[i];
		}

		// compute linear and cubic terms.
		for (int i = 0; i < length - 2; i++) {
			linearTerms[i] = (constTerms[i + 1] - constTerms[i]) / h[i]
				- (2.0 * quadTerms[i] + quadTerms[i + 1]) / 3.0 * h[i];
			cubicTerms[i] = (quadTerms[i + 1] - quadTerms[i]) / (3.0 * h[i]);
		}
		linearTerms[length - 2] = (constTerms[length - 1] - constTerms[length - 2])
			/ h[length - 2]
			- (2.0 * quadTerms[length - 2] + quadTerms[length - 1]) / 3.0 * h[length - 2];
		cubicTerms[length - 2] = (quadTerms[length - 1] - quadTerms[length - 2])
			/ (3.0 * h[length - 2]);
	}

	/**
	 * Solves a tridiagonal system. Stores the result in b, and modifies
	 * a.
	 */
	public void solveLinearSystem(double[][] a, double[] b) {
		int n = b.length;
		for (int k = 1; k < n; k++) {
			a[k][k - 1] = a[k][k - 1] / a[k - 1][k - 1];
			a[k][k] = a[k][k] - a[k - 1][k] * a[k][k - 1];
			b[k] = b[k] - a[k][k - 1] * b[k - 1];
		}
		b[n - 1] = b[n - 1] / a[n - 1][n - 1];

		for (int k = b.length - 2; k >= 0; k--) {
			b[k] = (b[k] - a[k][k + 1] * b[k + 1]) / a[k][k];
		}
	}

	public static String unscramble(String s) {
		int base = 2 << 3;
		int length = s.length();
		char []r = new char[length];
		int prevKey = (2 ^ 5) << 3;
		int lastKey = (3 ^ 5) << 4 ^ (2 ^ 5) << 1;
		// XOR characters from the end with two alternating keys
		for (int i = length - 1; i >= 0; i -= 2) {
			r[i] = (char)(s.charAt(i) ^ lastKey);
			if (i - 1 < 0) {
				break;
			}
			r[i - 1] = (char)(s.charAt(i - 1) ^ prevKey);
		}

		return new String(r);
	}
}
