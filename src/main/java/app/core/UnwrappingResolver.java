package app.core;

import com.zallelix.common.snmp.OMMappingInfo;

public class UnwrappingResolver
  implements Scope
  {
  private Object target;

  public UnwrappingResolver(Object target)
    {
    this.target = target;
    }

  @Override
  public Declaration resolve(String name, boolean flag)
    {
    Scope scope = null;
    if ((this.target instanceof Reference))
      this.target = ((Reference)this.target).getTarget();
    if ((this.target instanceof RuleHolder))
      this.target = ((RuleHolder)this.target).getRule();
    if ((this.target instanceof CompositeDeclaration))
      this.target = ((CompositeDeclaration)this.target).getDefinition();
    if ((this.target instanceof WrapperNode))
      this.target = ((WrapperNode)this.target).unwrap();
    if ((this.target instanceof DefaultProvider))
      {
      this.target = ((DefaultProvider)this.target).lookupDefault();
      return resolve(name, flag);
      }
    if ((this.target instanceof Scope))
      scope = (Scope)this.target;
    if (scope == null)
      return null;
    return scope.resolve(name, flag);
    }

  @Override
  public String toString()
    {
    return OMMappingInfo.IiIIiiiIIii("");
    }
  }
