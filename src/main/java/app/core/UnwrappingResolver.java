/*
 * Resolves a name by stripping an object down to a Matchable scope and asking that scope,
 * returning null when none is reached.
 */
package app.core;

import com.zallelix.common.snmp.OMMappingInfo;

public class UnwrappingResolver
  implements Matchable
  {
  private Object target;

  public UnwrappingResolver(Object target)
    {
    this.target = target;
    }

  /**
   * The steps run once each per pass, in order: reference to target, type symbol to rule, value
   * symbol to type, wrapper to unwrapped node. A Reference to a ValueSymbol thus passes two steps,
   * and the stripped object is written back to the field, so later calls start from it.
   */
  @Override
  public MibSymbol resolve(String name, boolean flag)
    {
    Matchable scope = null;
    if ((this.target instanceof Reference))
      this.target = ((Reference)this.target).getTarget();
    if ((this.target instanceof TypeSymbol))
      this.target = ((TypeSymbol)this.target).getRule();
    if ((this.target instanceof ValueSymbol))
      this.target = ((ValueSymbol)this.target).getType();
    if ((this.target instanceof WrapperNode))
      this.target = ((WrapperNode)this.target).unwrap();
    if ((this.target instanceof DefaultProvider))
      {
      // A DefaultProvider is swapped for its default and the whole chain runs again on that.
      this.target = ((DefaultProvider)this.target).lookupDefault();
      return resolve(name, flag);
      }
    if ((this.target instanceof Matchable))
      scope = (Matchable)this.target;
    if (scope == null)
      return null;
    return scope.resolve(name, flag);
    }

  @Override
  public String toString()
    {
    return OMMappingInfo.unscramble("");
    }
  }
