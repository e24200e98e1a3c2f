/*
 * Models an integer MIB type that can carry a value constraint and a set of named value bindings,
 * and checks MIB values against them. Every constructor and copy method goes through the private
 * constructor, which always leaves the bindings map non-null and sets the INTEGER tag. addBindings
 * turns each binding into a ValueConstraint chained onto the root filter. evaluate visits that
 * filter and checks each binding's value in a context, while matches accepts only non-Float
 * numeric values that the filter, if any, also accepts.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;



public class IntegerType extends MibType
    implements Matchable
{
    /**
     * Null when neither a filter nor any binding was given; matches and evaluate then skip it.
     */
    private Constraint rootFilter;
    /**
     * Maps each binding name to its ValueSymbol; LinkedHashMap keeps insertion order, which
     * getBindings and toString follow.
     */
    private LinkedHashMap bindings;

    public IntegerType()
    {
        this(true, null, null);
    }

    public IntegerType(Constraint rootFilter)
    {
        this(true, rootFilter, null);
    }

    /**
     * Entries that are not ValueSymbol instances are skipped; each binding also becomes a value
     * constraint on the root filter.
     */
    public IntegerType(ArrayList bindings)
    {
        this(true, null, null);

        addBindings(bindings);
    }

    /**
     * mutable goes straight to the MibType constructor: public constructors pass true, copy
     * methods pass false.
     */
    private IntegerType(boolean mutable, Constraint rootFilter, LinkedHashMap bindings)
    {
        super(StringDecoder.decode(""), mutable);

        // Defaults come first, so a null argument leaves no filter and an empty map rather than a
        // null map.
        this.rootFilter = null;
        this.bindings = new LinkedHashMap();

        if (rootFilter != null) {
            this.rootFilter = rootFilter;
        }

        if (bindings != null) {
            this.bindings = bindings;
        }

        setTag(true, TypeTag.INTEGER);
    }

    /**
     * The root filter is visited before any binding is evaluated. The first binding whose
     * evaluated value is not a non-Float number stops the loop with a FilterException at that
     * binding's node; otherwise this same instance is returned.
     */
    @Override
	public MibType evaluate(MibSymbol symbol, final Context context)
        throws FilterException
    {
        final Iterator iter = this.bindings.values().iterator();

        if (this.rootFilter != null) {
            this.rootFilter.visit(this, context);
        }

        while (iter.hasNext()) {
            final ValueSymbol binding = (ValueSymbol) iter.next();

            binding.evaluate(context);

            if (!isNonFloatNumber(binding.getMibValue())) {
                String message = StringDecoder.decode("");

                throw new FilterException(binding.getNode(), message);
            }
        }

        return this;
    }

    @Override
	public MibType copy()
    {
        // The copy gets the same filter and the very same bindings map object, so entries added to
        // one are seen by the other.
        IntegerType type = new IntegerType(false, this.rootFilter,
                    this.bindings);

        // Carries over the current tag, replacing the INTEGER tag the constructor set.
        type.setTag(true, getTag());
        return type;
    }

    @Override
	public MibType copyWithFilter(Constraint filter)
    {
        // Keeps only the given filter; any bindings of this type are dropped.
        IntegerType type = new IntegerType(false, filter, null);

        type.setTag(true, getTag());
        return type;
    }

    @Override
	public MibType copyWithBindings(ArrayList bindings)
    {
        // Starts with no filter, so the root filter is built only from the new bindings.
        IntegerType result = new IntegerType(false, null, null);

        result.addBindings(bindings);
        result.setTag(true, getTag());
        return result;
    }

    // Registers each binding by name and chains a validator for its value onto the root filter
    private void addBindings(ArrayList bindingList)
    {
        for (int i = 0; i < bindingList.size(); ++i) {
            if (bindingList.get(i) instanceof ValueSymbol) {
                ValueSymbol binding = (ValueSymbol) bindingList.get(i);

                // A repeated name replaces the earlier symbol but keeps its original map position,
                // while a second constraint is still chained below.
                this.bindings.put(binding.getName(), binding);

                ValueConstraint filter = new ValueConstraint(null, binding.getMibValue());
                // For bindings a, b, c the filter becomes Composite(Composite(Value(a), Value(b)),
                // Value(c)); each new constraint wraps the previous chain on the left.
                if (this.rootFilter == null) {
                    this.rootFilter = filter;
                } else {
                	CompositeConstraint resultFilter = new CompositeConstraint(this.rootFilter, filter);
                    this.rootFilter = resultFilter;
                }
            }
        }
    }

    public boolean hasRootFilter()
    {
        return this.rootFilter != null;
    }

    public boolean hasBindings()
    {
        return this.bindings.size() > 0;
    }

    /**
     * Example: a NumericValue holding 5 with no root filter matches, while a Float value or a
     * non-numeric value never matches, whatever the filter says.
     */
    @Override
	public boolean matches(final MibValue loopError)
    {
        if (this.isNonFloatNumber(loopError)
                && (this.rootFilter == null || this.rootFilter.matches(loopError))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Also false for null, since instanceof fails on null.
     */
    private boolean isNonFloatNumber(final MibValue context)
    {
        return context instanceof NumericValue && !(context.getValue() instanceof Float);
    }

    public Constraint getRootFilter()
    {
        return this.rootFilter;
    }

    public ValueSymbol getBinding(String bindingName)
    {
        return (ValueSymbol) this.bindings.get(bindingName);
    }

    /**
     * Fills a fresh array in insertion order; yields an empty array when there are no bindings.
     */
    public ValueSymbol[] getBindings()
    {
        final Iterator iter = this.bindings.values().iterator();
        final ValueSymbol[] filterList = new ValueSymbol[this.bindings.size()];
        int i = 0;

        while (iter.hasNext()) {
            final ValueSymbol filter = (ValueSymbol) iter.next();

            filterList[i] = filter;
            ++i;
        }

        return filterList;
    }

    /**
     * Searches only the bindings; toCreate is ignored and an unknown name yields null.
     */
    @Override
	public MibSymbol resolve(String name, boolean toCreate)
    {
        return this.getBinding(name);
    }

    @Override
	public String toString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append(super.toString());
        // Bindings take precedence: when any exist, the root filter is not printed even though it
        // is set.
        if (this.bindings.size() > 0) {
            sb.append(StringDecoder.decode(""));

            final Iterator iter = this.bindings.values().iterator();

            while (iter.hasNext()) {
                final ValueSymbol binding = (ValueSymbol) iter.next();

                sb.append(binding.getName());
                sb.append(StringDecoder.decode(""));
                sb.append(binding.getMibValue());
                sb.append(StringDecoder.decode(""));
                // The separator goes only between entries, not after the last one.
                if (iter.hasNext()) {
                    sb.append(StringDecoder.decode(""));
                }
            }

            sb.append(StringDecoder.decode(""));
        } else if (this.rootFilter != null) {
            sb.append(StringDecoder.decode(""));
            sb.append(this.rootFilter.toString());
            sb.append(StringDecoder.decode(""));
        }

        return sb.toString();
    }
}
