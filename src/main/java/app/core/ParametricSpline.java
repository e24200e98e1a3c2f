/*
 * Fits a smooth 2D curve through ordered points by interpolating x and y separately as
 * SplineInterpolators over one shared parameter, the cumulative chord length scaled to [0, 1]. The
 * constructor and setPoints both route through initSplines, which must have built the splines
 * before pointAt, dxAt, dyAt, isValid or the getters give usable results. A static helper XORs
 * string characters with two alternating keys.
 */
package app.core;

import java.util.List;

public class ParametricSpline
{
    private double[] arcFractions;

    private SplineInterpolator xSpline;

    private SplineInterpolator ySpline;
    
    private double totalLength;

    public ParametricSpline(List<CurvePoint> points)
    {
        // A null list leaves every field unset, so later spline calls would fail.
        if (points == null)
            return;
        
        double[] xArray = new double[points.size()], 
            yArray = new double[points.size()];

        int i = 0;
        for (CurvePoint point : points)
        {
            xArray[i] = point.getX();
            yArray[i] = point.getY();
            i++;
        }
        this.initSplines(xArray, yArray);
    }

    public void setPoints(double[] x, double[] y)
    {
        this.initSplines(x, y);
    }
    
    public void initSplines(
        double[] x, double[] y)
    {
        // Mismatched lengths or fewer than two points return silently, keeping any earlier splines
        // and length.
        if (x.length != y.length)
            return;

        if (x.length < 2)
            return;

        arcFractions = new double[x.length];

        arcFractions[0] = 0.0;
        totalLength = 0.0;

        // cumulative chord lengths, later normalized to [0, 1]
        for (int i = 1; i < arcFractions.length; i++)
        {
            double dx = x[i] - x[i - 1], 
                dy = y[i] - y[i - 1];

            // Axis-aligned segments skip the square root; for example dx = 0, dy = -3 gives a
            // segment length of 3.
            if (0.0 == dx)
                arcFractions[i] = Math.abs(dy);
            else if (0.0 == dy)
                arcFractions[i] = Math.abs(dx);
            else
                arcFractions[i] = Math.sqrt( dx * dx + dy * dy);
            
            totalLength += arcFractions[i];
            // Adding the previous entry makes the array cumulative; segments 3 and 4 give 0, 3, 7
            // with totalLength 7.
            arcFractions[i] += arcFractions[i - 1];
        }

        // Only interior entries are divided; the last is set to exactly 1.0 so rounding cannot
        // leave it short, giving 0, 3/7, 1.
        for (int i = 1; i < arcFractions.length - 1; i++)
            arcFractions[i] = arcFractions[i] / this.totalLength;

        arcFractions[arcFractions.length - 1] = 1.0;

        xSpline = new SplineInterpolator(arcFractions, x);
        ySpline = new SplineInterpolator(arcFractions, y);
    }

    /**
     * arcFract is the normalized parameter: 0 at the first point, 1 at the last.
     */
    public CurvePoint pointAt(double arcFract)
    {
        return new CurvePoint(
            xSpline.interpolate(arcFract), 
            ySpline.interpolate(arcFract));
    }

    public boolean isValid()
    {
        if (xSpline.isValid() && ySpline.isValid())
            return true;

        return false;
    }

    /**
     * The derivative is taken with respect to the normalized parameter, not raw length.
     */
    public double dxAt(double arcFract)
    {
        return xSpline.derivative(arcFract);
    }

    public double dyAt(double arcFract)
    {
        return ySpline.derivative(arcFract);
    }

    public SplineInterpolator getXSpline()
    {
        return xSpline;
    }

    public SplineInterpolator getYSpline()
    {
        return ySpline;
    }

    public double getTotalLength()
    {
        return totalLength;
    }

    // XORs characters from the end, alternating between two keys
    public static String xorDecode(String source)
    {
        final char xorhi = (char) ((2 ^ 5) << 4 ^ 1 << 1);
        final char xorlo = (char) (1 << 3 ^ 1);

        final int len = source.length();
        final char[] data = new char[len];

        // Walking backwards from the last index, the final character gets xorhi, the one before
        // xorlo, and so on, so a character's key depends on its distance from the end.
        int left = len - 1;
        while (left >= 0)
        {
            data[left] = (char) (source.charAt(left) ^ xorhi);
            left--;
            if (left < 0)
                break;
            data[left] = (char) (source.charAt(left) ^ xorlo);
            left--;
        }
        return new String(data);
    }
}
