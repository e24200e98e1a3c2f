package app.core;

/**
 * A root cell: the graph model's (BindingScope), and the one above the cells of a temporary view
 * (ElementBuilder).
 */
public class RootCell {
}
