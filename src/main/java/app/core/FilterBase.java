package app.core;

public abstract class FilterBase {

    private ModuleNode registry = null;
	private TreeNode node = null;
    private String name;
	private String value = null;

    public FilterBase(TreeNode node, ModuleNode registry, String name)
    {
        this.node = node;
        this.registry = registry;
        this.name = name;
        if (this.registry != null) {
        	this.registry.addChild(this);
        }
    }

    public abstract void evaluate(Context context)
        throws FilterException;

    public abstract void reset();

    
    public TreeNode getNode()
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
