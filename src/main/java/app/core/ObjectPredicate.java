/*
 * Single-method callback that decides, for any object passed in, whether it matches.
 */
package app.core;

public interface ObjectPredicate {

	boolean test(Object element);

}
