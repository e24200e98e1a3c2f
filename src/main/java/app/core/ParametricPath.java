/*
 * Fits a smooth curve through a sequence of points, parameterized by cumulative chord length
 * scaled to run from 0 to 1. Separate CubicSplines for x and y share that parameter, so pointAt
 * and the derivative methods take a fraction of the path rather than a distance. At least two
 * points are required, with equal x and y counts.
 */
package app.core;


import java.awt.geom.Point2D;


public class ParametricPath {
	public ParametricPath(Point2D[] pts) {
		double[] x = new double[pts.length];
		double[] y = new double[pts.length];
		for (int i = 0; i < pts.length; ++i) {
			x[i] = pts[i].getX();
			y[i] = pts[i].getY();
		}

		initialize(x, y);
	}

	public ParametricPath(double[] x, double[] y) {
		initialize(x, y);
	}

	private void initialize(double[] x, double[] y) {
		if (x.length != y.length)
			throw new IllegalArgumentException(
					StringDecoder.decode(""));

		if (x.length < 2) {
			throw new IllegalArgumentException(
					StringDecoder.decode(""));
		}

		arcLengths = new double[x.length];
		arcLengths[0] = 0.0D;
		for (int i = 1; i < arcLengths.length; ++i) {
			double deltaX = x[i] - x[(i - 1)];
			double deltaY = y[i] - y[(i - 1)];
			// Axis-aligned segments skip the square root.
			if (0.0D == deltaX)
				arcLengths[i] = Math.abs(deltaY);
			else if (0.0D == deltaY)
				arcLengths[i] = Math.abs(deltaX);
			else {
				arcLengths[i] = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
			}
			totalLength += arcLengths[i];
			// Turns segment lengths into running totals; totalLength keeps the unscaled sum.
			arcLengths[i] += arcLengths[(i - 1)];
		}

		// For (0,0), (3,4) and (3,10), the segments are 5 and 6, the running totals are 0, 5 and
		// 11, and the scaled totals are 0, 5/11 and 1.
		for (int i = 1; i < arcLengths.length - 1; ++i) {
			arcLengths[i] /= totalLength;
		}

		// The end parameter is set to exactly 1.0 instead of being divided, so rounding cannot
		// leave it short of 1.
		arcLengths[(arcLengths.length - 1)] = 1.0D;

		xSpline = new CubicSpline(arcLengths, x);
		ySpline = new CubicSpline(arcLengths, y);
	}

	public double[] pointAt(double arcLength) {
		double[] results = new double[2];
		results[0] = xSpline.evaluate(arcLength);
		results[1] = ySpline.evaluate(arcLength);
		return results;
	}

	/**
	 * True only when both coordinate splines report that they can interpolate.
	 */
	public boolean isValid() {
		if ((xSpline.isInterpolable()) && (ySpline.isInterpolable())) {
			return true;
		}
		return false;
	}

	public double dxAt(double arcLength) {
		return xSpline.derivative(arcLength);
	}

	public double dyAt(double arcLength) {
		return ySpline.derivative(arcLength);
	}

	public CubicSpline getXSpline() {
		return xSpline;
	}

	public CubicSpline getYSpline() {
		return ySpline;
	}

	public double getTotalLength() {
		return totalLength;
	}

	private double[] arcLengths;
	private CubicSpline xSpline;
	private CubicSpline ySpline;
	private double totalLength;
}
