package app.core;



/**
 * A value symbol: a named value with its type. The symbols of OID values form a tree,
 * each with references to its parent and its children.
 */
public class ValueSymbol extends MibSymbol {
    /**
     * Evaluator of this node 
     */
    private MibType evaluator;

    /**
     * Handler evaluated after the evaluator 
     */
    private MibValue errorHandler;

    /**
     * Constructs the filtered evaluator. Assigns a name to this node.<br><br> 
     *
     * @param reg <code>FileLineReader</code> identifying the location of the 
     * evaluator
     * @param node <code>ModuleNode</code> representation of the context to 
     * which the filter belongs
     * @param name name of this node
     * @param evaluator access network
     * @param errorHandler <code>MibValue</code> 
     */
    public ValueSymbol(FileLineReader reg, ModuleNode node, String name, MibType evaluator, MibValue errorHandler) {
        super(reg, node, name);
        this.evaluator = evaluator;
        this.errorHandler = errorHandler;
    }

    /**
     * Evaluates data from <code>Context</code> by both the evaluator and 
     * error handler.<br><br>
     *
     * @param context context for executing.
     * @throws FilterException if an error occurs
     */
    @Override
    public void evaluate(Context context) throws FilterException {
        // The evaluator goes first because the error handler is evaluated against its result. A
        // failure is recorded rather than thrown and drops the evaluator, so the handler is then
        // evaluated against null.
        if (evaluator != null) {
            try {
                evaluator = evaluator.evaluate(this, context);
            } catch (FilterException e) {
                context.addError(e.getCode(), e.getMessage());
                evaluator = null;
            }
        }
        if (errorHandler != null) {
            try {
                errorHandler = errorHandler.evaluate(context, evaluator);
            } catch (FilterException e) {
                context.addError(e.getCode(), e.getMessage());
                errorHandler = null;
            }
        }
        // The type check runs only when both survived evaluation.
        if (evaluator != null && errorHandler != null && !evaluator.accepts(errorHandler)) {
            context.addError(getNode(), StringDecoder.decode(""));
        }
        // Claims an unowned composite node for this symbol. The parent and child lookups read
        // owners, and a node already owned keeps its first owner.
        if (errorHandler instanceof CompositeNode) {
            CompositeNode node = (CompositeNode) errorHandler;
            if (node.getOwner() == null) {
                node.setOwner(this);
            }
        }
    }

    /**
     * Resets this node, closing the error handler.
     */
    @Override
    public void reset() {
        // After reset the symbol has neither, so the tree getters return null, zero or an empty
        // array.
        evaluator = null;
        if (errorHandler != null) {
            errorHandler.close();
        }
        errorHandler = null;
    }

    /**
     * Return true if this subtree can be evaluated.
     * @return boolean - true or false
     */
    public boolean isReady() {
        // Ready means an object type whose syntax is neither a sequence-of nor a sequence, and
        // whose parent has no sequence syntax.
        return (evaluator instanceof ObjectType && !hasValueChild() && 
                !hasListChild() && !isParentReady());
    }

    /**
     * Returns true if the evaluator's node is a <code>SequenceOfType</code>.
     * @return boolean - true or false
     */
    public boolean hasValueChild() {
        return (evaluator instanceof ObjectType ? 
                (((ObjectType) evaluator).getSyntax() instanceof 
                SequenceOfType) : false);
    }

    /**
     * Returns true if the evaluator's node is a <code>SequenceType</code>.
     * @return boolean - true or false
     */	
    public boolean hasListChild() {
        return (evaluator instanceof ObjectType ? 
                (((ObjectType) evaluator).getSyntax() instanceof 
                SequenceType) : false);
    }

    /**
     * Returns true if a parent node exists and has a list child.
     * @return boolean value - true or false
     */
    public boolean isParentReady() {
        // Only an object type asks its parent; any other evaluator gives false even when a parent
        // exists.
        ValueSymbol node = getParentNode();
        return (evaluator instanceof ObjectType ? 
                (node != null && node.hasListChild()) : false);
    }

    /**
     * Returns reference to the <code>MibType</code> evaluator.
     * @return the evaluator of this module
     * @see app.core.MibType
     */
    public MibType getType() {
        return evaluator;
    }

    /**
     * Return <code>MibValue</code>.
     * @return error handler
     */    
    public MibValue getMibValue() {
        return errorHandler;
    }

    /**
     * Returns the parent node.
     * @return parent node or <code>null</code> if this node is a root 
     * node of the tree
     */    
    public ValueSymbol getParentNode() {
        // The tree lives in the composite node: the parent is the owner of the node's parent
        // entry. The result is null when the handler is not composite or has no parent.
        if (errorHandler instanceof CompositeNode) {
            CompositeNode node = (CompositeNode) errorHandler;
            CompositeNode entry = node.getParent();
            if (entry != null) {
                return entry.getOwner();
            }
        }
        return null;
    }

    /**
     * Return the number of children of the node.
     * @return number of children
     */
    public int getChildCount() {
        return (errorHandler instanceof CompositeNode) ? 
                ((CompositeNode) errorHandler).size() : 0;
    }

    /**
     * Returns the child at the specified index.
     * @param param index of the child node
     * @return child node or <code>null</code>
     * @see ValueSymbol
     */  
    public ValueSymbol getChild(int param) {
        if (errorHandler instanceof CompositeNode) {
            CompositeNode node = (CompositeNode) errorHandler;
            // Index checks are left to getEntry, and a null entry gives null here.
            CompositeNode obj = node.getEntry(param);
            if (obj != null) {
                return obj.getOwner();
            }
        }
        return null;
    }

    /**
     * Returns all existing children of the node.
     * @return array of children of this node, empty if there are 
     * no children
     * @see ValueSymbol
     */
    public ValueSymbol[] getChildren() {
        if (errorHandler instanceof CompositeNode) {
            CompositeNode node = (CompositeNode) errorHandler;
            int ii = 0;
            // Slots follow the entry order, one per entry.
            ValueSymbol[] obj = new ValueSymbol[node.size()];
            for (int i = 0; i < node.size(); i++) {
                obj[ii++] = node.getEntry(i).getOwner();
            }
            return obj;
        } else {
            return new ValueSymbol[0];
        }
    }

    /**
     * Prints the name, the evaluator and the error handler.
     * @return formatted print
     */    
    @Override
    public String toString() {
        StringBuffer buff = new StringBuffer();
        buff.append(StringDecoder.decode(""));
        buff.append(getName());
        buff.append(" ");
        buff.append(getType());
        buff.append(StringDecoder.decode(""));
        buff.append(getMibValue());
        return buff.toString();
    }
}
