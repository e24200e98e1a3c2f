/*
 * Holds a name with an optional parent type and description, and offers no setters; the
 * one-argument constructor leaves parent and description null.
 */
package app.core;

public class NamedEntry
  {
  private String name;
  private MibType parent;
  private String description;

  public NamedEntry(String name)
    {
    this.name = name;
    this.parent = null;
    this.description = null;
    }

  public NamedEntry(String name, MibType parent, String description)
    {
    this.name = name;
    this.parent = parent;
    this.description = description;
    }

  public String getName()
    {
    return this.name;
    }

  public MibType getParent()
    {
    return this.parent;
    }

  public String getDescription()
    {
    return this.description;
    }
  }
