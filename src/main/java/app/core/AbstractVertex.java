/*
 * Abstract graph vertex with value arrays, costs, edge lists and counters for each direction.
 * Subclasses supply neighbors, direction tests and counter access. The value accessors map a
 * global index onto the local arrays.
 */
package app.core;

import java.util.List;

public abstract class AbstractVertex {

	/**
	 * Sets both indices to -1 and gives the value arrays and counters one slot each, which is the
	 * single slot a backward vertex uses. Edge lists stay null.
	 */
	private void init() { 
			this.backwardIndex = -1;
			this.baseIndex = -1;
			this.forwardValues = new double[1];
			this.backwardValues = new double[1];
			this.forwardCost = 0;
			this.backwardCost = 0;
			this.forwardEdges = null;
			this.backwardEdges = null;
			this.counters = new int[1];
		} 

	public int backwardIndex;
	public int baseIndex;
	public double[] forwardValues;
	public double[] backwardValues;
	public double forwardCost, backwardCost;
	public List<AbstractVertex>[] forwardEdges, backwardEdges;
	public int[] counters;

	public abstract List<AbstractVertex> forwardNeighbors(int depth);

	public abstract List<AbstractVertex> backwardNeighbors(int depth);

	public abstract boolean isForward();

	public abstract boolean isBackward();

	public abstract int getCounter(int edgeIsForward);

	public abstract void setCounter(int edgeIsForward, int counter);

	/**
	 * A backward vertex always uses slot 0, and a forward one offsets by baseIndex: with baseIndex
	 * 4, index 6 writes slot 1. A vertex that is neither ignores the call.
	 */
	public void setForwardValue(int index, double value) {
		if (isBackward())
			forwardValues[0] = value;
		else if (isForward())
			forwardValues[index - baseIndex - 1] = value;
	}

	/**
	 * Reads follow the same slot rule as setForwardValue; a vertex that is neither forward nor
	 * backward reads 0.
	 */
	public double getForwardValue(int index) {
		if (isBackward())
			return forwardValues[0];
		else if (isForward())
			return forwardValues[index - baseIndex - 1];
		else
			return 0;
	}

	public void setBackwardValue(int index, double value) {
		if (isBackward())
			backwardValues[0] = value;
		else if (isForward())
			backwardValues[index - baseIndex - 1] = value;
	}

	// XORs the characters with two alternating keys, starting from the last one
	public static String decryptString(String str)
	{
		int i1 = 2 ^ 5;
		int i2 = 3 ^ 5;
		int i3 = 1;
		int i4 = 3 << 2;
		int i5 = 4 << 4;
		int i6 = i4 ^ i3;
		i5 = i5 ^ i6;
		i1 = i1 << 3;
		i1 = i1 ^ 1;
		i2 = i2 << 3;
		i2 = i2 ^ 2;

		char[] c;

		c=new String(str).toCharArray();

		for(int i=c.length-1;i>=0;i=i-2)
				c[i]=(char)(c[i]^i5);

		for(int i=c.length-2;i>=0;i=i-2)
				c[i]=(char)(c[i]^i2);

		return new String(c);
	}

	{
	init();
	}

}
