package app.core;

/**
 * A holder for a data object and its associated values.
 */
public class ValueHolder {

    /** The owner of the data. */
    public final ValueStore owner;

    /** The first int values. */
    public int[] ints;

    /** The index values. */
    public int[] indexes;

    /** The minimum value. */
    public double minimum;

    /** The maximum value. */
    public double maximum;

    /** The mean value. */
    public double mean;

    /** The deviation value. */
    public double deviation;

    /** The count value. */
    public int count;

    /** The offset value. */
    public int offset;

    /** The data object. */
    public Object data;

    /**
     * Creates a new value holder.
     *
     * @param owner        the owner of the data
     * @param obj          the data object
     */
    public ValueHolder(ValueStore owner, Object obj) {
        this.owner = owner;
        ints = null;
        indexes = null;
        data = obj;
    }

    /**
     * Returns the int values.
     *
     * @return the int values
     */
    public int[] getInts() {
        return ints;
    }

    /**
     * Sets the int values.
     *
     * @param ints         the ints
     */
    public void setInts(int[] ints) {
        this.ints = ints;
    }

    /**
     * Returns the index values.
     *
     * @return the index values
     */
    public int[] getIndexes() {
        return indexes;
    }

    /**
     * Sets the indexes.
     *
     * @param indexes      the indexes
     */
    public void setIndexes(int[] indexes) {
        this.indexes = indexes;
    }

    /**
     * Returns the minimum value.
     *
     * @return the minimum value
     */
    public double getMinimum() {
        return minimum;
    }

    /**
     * Sets the minimum.
     *
     * @param minimum      the minimum
     */
    public void setMinimum(double minimum) {
        this.minimum = minimum;
    }

    /**
     * Returns the maximum value.
     *
     * @return the maximum value
     */
    public double getMaximum() {
        return maximum;
    }

    /**
     * Sets the maximum.
     *
     * @param maximum      the maximum
     */
    public void setMaximum(double maximum) {
        this.maximum = maximum;
    }

    /**
     * Returns the mean value.
     *
     * @return the mean value
     */
    public double getMean() {
        return mean;
    }

    /**
     * Sets the mean.
     *
     * @param mean         the mean
     */
    public void setMean(double mean) {
        this.mean = mean;
    }

    /**
     * Returns the deviation value.
     *
     * @return the deviation value
     */
    public double getDeviation() {
        return deviation;
    }

    /**
     * Sets the deviation.
     *
     * @param deviation    the deviation
     */
    public void setDeviation(double deviation) {
        this.deviation = deviation;
    }

    /**
     * Returns the count value.
     *
     * @return the count value
     */
    public int getCount() {
        return count;
    }

    /**
     * Sets the count.
     *
     * @param count        the count
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the offset value.
     *
     * @return the offset value
     */
    public int getOffset() {
        return offset;
    }

    /**
     * Sets the offset.
     *
     * @param offset       the offset
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Returns the data object.
     *
     * @return the data object
     */
    public Object getData() {
        return data;
    }
}
