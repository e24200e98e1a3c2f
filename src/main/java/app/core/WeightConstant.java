/*
 * A weight function that gives every link the same weight, held in a public value field.
 */
package app.core;

public class WeightConstant implements WeightFunction {
    public double value=0;
    
    public WeightConstant(double value) {
        this.value=value;
    }
    
    public double getWeight(Object link) {
        return value;
    }
}
