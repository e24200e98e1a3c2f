/*
 * Base for named symbols that hold a source node, an owning registry and an optional string value;
 * subclasses supply evaluate and reset. The constructor registers the symbol with a non-null
 * registry, and this happens before any subclass constructor body runs.
 */
package app.core;

public abstract class MibSymbol {

    private ModuleNode registry = null;
	private FileLineReader node = null;
    private String name;
	/**
	 * Starts null and changes only through setValue.
	 */
	private String value = null;

    public MibSymbol(FileLineReader node, ModuleNode registry, String name)
    {
        this.node = node;
        this.registry = registry;
        this.name = name;
        // A symbol built with a null registry is never registered.
        if (this.registry != null) {
        	this.registry.addPlugin(this);
        }
    }

    public abstract void evaluate(Context context)
        throws FilterException;

    public abstract void reset();

    
    public FileLineReader getNode()
    {
        return this.node;
    }

    public ModuleNode getRegistry()
    {
        return this.registry;
    }

	public String getName() {
		return name;
	}
	
	public String getValue() {
		return value;
	}
	
    public void setValue(String value) {
		this.value=value;
	}
}
