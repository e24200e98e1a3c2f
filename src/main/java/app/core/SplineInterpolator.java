package app.core;

import java.util.Arrays;

/**
 * Spline interpolation class that "connects" the set of given data points using polynomials. 
 */
public class SplineInterpolator {

	public double[] xs;
	public double[] ys;
	public double[] coeffA;
	public double[] coeffB;
	public double[] coeffC;
	public double[] coeffD;
	private int lastIndex = 0;

	/**
	 * Creates a spline interpolator
	 * @param XValues x-values data
	 * @param YValues y-values data
	 */
	public SplineInterpolator(double[] XValues, double[] YValues) {
		setData(XValues, YValues);
	}

	/**
	 * Connects all the given data points
	 * @param xValues x-values data
	 * @param yValues y-values data
	 */
	public void setData(double[] xValues, double[] yValues) {
		xs = xValues;
		ys = yValues;
		// at least two points?
		if (xValues.length > 1)
			computeCoefficients();
	}

	/**
	 * Interpolates the y value for the point with the specified x value. If point provided
	 * is out of the range of data points it returns the first or the last y value.
	 * @param x x to which find the corresponding y
	 * @return double - the interpolated value
	 */
	public double interpolate(double x) {
		// cannot return a value, no points given
		if (xs.length == 0) {
			return Double.NaN;
		}
		// only one point, return it if x matches
		if (xs.length == 1) {
			if (xs[0] == x) {
				return ys[0];
			} else {
				return Double.NaN;
			}
		}
		// search for the x value
		int idx;
		// is the x value exactly a grid points?
		if ((idx = Arrays.binarySearch(xs, x)) > 0) {
			return ys[idx];
		}
		// get the index if before or inside the grid 
		// (if insertionpoint=length, use last element)
		idx = -(idx + 1) - 1;
		// asked, for a point before the first
		if (idx < 0) {
			return ys[0];
		}
		// or does extra polation on the upper end.
		else {
			return coeffA[idx] + coeffB[idx] * (x - xs[idx]) + coeffC[idx] * Math.pow((x - xs[idx]), 2) + coeffD[idx] * Math.pow((x - xs[idx]), 3);
		}
	}

	/**
	 * Interpolates the y value for the point with the specified x value, reusing the
	 * last polynomial segment when x still falls inside it.
	 * @param x x to which find the corresponding y
	 * @return double - the interpolated value
	 */
	public double interpolateCached(double x) {
		int idx;
		if (xs.length < 2) return interpolate(x);

		// can we reuse the last polynomial or is x no where near?
		if (lastIndex <= -1 || lastIndex >= xs.length - 1 || !(x > xs[lastIndex]) || !(x < xs[lastIndex + 1])) {
			// search for the x value
			// is the x value exactly a grid points?
			if ((idx = Arrays.binarySearch(xs, x)) > 0) {
				return ys[idx];
			}

			// get the index if before or inside the grid
			// (if insertionpoint=length, use last element)
			lastIndex = -(idx + 1) - 1;
		}

		// asked, for a point before the first
		if (lastIndex < 0) {
			return ys[0];
		}
		// or does extra polation on the upper end.
		else {
			double dx = x - xs[lastIndex];
			return coeffA[lastIndex] + coeffB[lastIndex] * dx + coeffC[lastIndex] * (dx * dx) + coeffD[lastIndex] * (dx * dx * dx);
		}
	}

	/**
	 * Checks if this interpolator has at least two data points 
	 * @return boolean - true if at least two points have been provided, otherwise false
	 */	
	public boolean isValid() {
		if (xs.length < 2) {
			return false;
		}
		return true;
	}

	/**
	 * Returns interpolation function derivative for the point x, the value
	 * must be on the range of data
	 * @param x - the x to which find the specific y
	 * @return double - the derivative for the point x
	 */
	public double derivative(double x) {
		// no points loaded
		if (xs.length == 0 || xs.length == 1) {
			return 0;
		}

		// search for the x value
		int idx = Arrays.binarySearch(xs, x);

		// unknown point, extrpolates?
		if (idx < 0) {
			// get the index if before or inside the grid
			// (if insertionpoint=length, use last element)
			idx = -(idx + 1) - 1;
		}
		if (idx < 0) return 0;

		return coeffB[idx] + 2 * coeffC[idx] * (x - xs[idx]) + 3 * coeffD[idx] * Math.pow((x - xs[idx]), 2);
	}

	/**
	 * Computes the polynomial coefficients
	 */
	private void computeCoefficients() {
		// clear previous computations
		int n = ys.length;
		coeffA = new double[n];
		coeffB = new double[n];
		coeffC = new double[n];
		coeffD = new double[n];

		// only two points, no complicated polynomials
		if (n == 2) {
			// get the linear interpolation
			coeffA[0] = ys[0];
			coeffB[0] = (ys[1] - ys[0]) / (xs[1] - xs[0]);
			coeffA[1] = ys[1];

			return;
		}

		// initialize Varibales
		double[] h = new double[n - 1];

		for (int i = 0; i < n - 1; i++) {
			coeffA[i] = ys[i];
			h[i] = (xs[i + 1] - xs[i]);

			// there is no difference between the provided x points, so add a little one
			if (h[i] == 0) {
				h[i] = 0.01;
			}
		}

		coeffA[n - 1] = ys[n - 1];

		// build the trydiagonal matrix
		double[][] m = new double[n - 2][n - 2];
		double[] u = new double[n - 2];

		for (int i = 0; i < n - 2; i++) {
			// right side
			u[i] = 3 * ((ys[i + 2] - ys[i + 1]) / h[i + 1] - (ys[i + 1] - ys[i]) / h[i]);
			// diagonal
			m[i][i] = 2 * (h[i] + h[i + 1]);
			// from the left side
			if (i > 0) {
				m[i][i - 1] = h[i];
			}
			// from the right side
			if (i < n - 3) {
				m[i][i + 1] = h[i + 1];
			}
		}

		// solve it
		solveTridiagonal(m, u);

		// copy results to c coefficients
		for (int i = 0; i < n - 2; i++) {
			coeffC[i + 1] = u[i];
		}
		// and calc b0 and d coefficients
		for (int i = 0; i < n - 2; i++) {
			coeffB[i] = (coeffA[i + 1] - coeffA[i]) / h[i] - (2 * coeffC[i] + coeffC[i + 1]) / 3.0 * h[i];
			coeffD[i] = (coeffC[i + 1] - coeffC[i]) / (3 * h[i]);
		}

		// calc b for the last value
		coeffB[n - 2] = (coeffA[n - 1] - coeffA[n - 2]) / h[n - 2] - (2 * coeffC[n - 2] + coeffC[n - 1]) / 3.0 * h[n - 2];
		coeffD[n - 2] = (coeffC[n - 1] - coeffC[n - 2]) / (3 * h[n - 2]);
	}

	/**
	 * Solves a tridiagonal system in place; the solution is written into rightPart.
	 * @param matrix - trydiagonal matrix, modified during elimination
	 * @param rightPart - right part of the equation
	 */
	public void solveTridiagonal(double[][] matrix, double[] rightPart) {
		int n = rightPart.length;

		for (int i = 1; i < n; i++) {
			matrix[i][i - 1] = matrix[i][i - 1] / matrix[i - 1][i - 1];
			matrix[i][i] = matrix[i][i] - matrix[i - 1][i] * matrix[i][i - 1];
			rightPart[i] = rightPart[i] - matrix[i][i - 1] * rightPart[i - 1];
		}

		rightPart[n - 1] = rightPart[n - 1] / matrix[n - 1][n - 1];

		for (int i = rightPart.length - 2; i >= 0; i--) {
			rightPart[i] = (rightPart[i] - matrix[i][i + 1] * rightPart[i + 1]) / matrix[i][i];
		}
	}
} // public class SplineInterpolator
