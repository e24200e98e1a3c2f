package app.core;

import java.util.ArrayList;

import net.sf.lipermi.handler.CallHandler;

import uk.co.westhawk.snmp.stack.varbind;

public class SnmpVarbindGroup extends AbstractSyntaxNode
  {
  private String name;
  private String type;
  private String label;
  private ArrayList children;

  public SnmpVarbindGroup(String name, String type, String label, String identifier, ArrayList children)
    {
    super(CallHandler.IiIIiiiIIii(""), identifier);
    this.name = name;
    this.type = type;
    this.label = label;
    this.children = children;
    }

  @Override
  public SyntaxNode accept(Declaration declaration, ResolveContext context)
    throws SemanticException
    {
    if (!(declaration instanceof CompositeDeclaration))
      throw new SemanticException(declaration.getNode(), varbind.IiIIiiiIIii("") + getIdentifier() + CallHandler.IiIIiiiIIii(""));
    for (int i = 0; i < this.children.size(); i++)
      ((GroupMember)this.children.get(i)).bind(context);
    return this;
    }

  @Override
  public boolean supports(Target target)
    {
    return target instanceof GroupTarget;
    }

  public String getName()
    {
    return this.name;
    }

  public String getType()
    {
    return this.type;
    }

  public String getDedentedLabel()
    {
    return dedent(this.label);
    }

  public String getLabel()
    {
    return this.label;
    }

  public ArrayList getChildren()
    {
    return this.children;
    }

  @Override
  public String toString()
    {
    StringBuffer buffer = new StringBuffer();
    buffer.append(super.toString());
    buffer.append(varbind.IiIIiiiIIii(""));
    buffer.append(CallHandler.IiIIiiiIIii(""));
    buffer.append(this.name);
    buffer.append(varbind.IiIIiiiIIii(""));
    buffer.append(this.type);
    buffer.append(CallHandler.IiIIiiiIIii(""));
    buffer.append(this.label);
    buffer.append(varbind.IiIIiiiIIii(""));
    buffer.append(prefixLines(CallHandler.IiIIiiiIIii("")));
    for (int i = 0; i < this.children.size(); i++)
      {
      buffer.append(varbind.IiIIiiiIIii(""));
      buffer.append(this.children.get(i));
      }
    buffer.append(CallHandler.IiIIiiiIIii(""));
    return buffer.toString();
    }
  }
