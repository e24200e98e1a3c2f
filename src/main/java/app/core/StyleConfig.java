/*
 * Keeps named style sections, each a map from style keys to values, and merges style specification
 * strings onto a base style. The constructor registers a shape section and a connector section
 * built by the two create methods. mergeSection copies the base, applies key=value entries and
 * pulls in whole sections named in the spec. sharedSettings is a static map common to all
 * instances.
 */
package app.core;

import java.util.Hashtable;
import java.util.Map;


public class StyleConfig
{
  public static final Map<String, Object> sharedSettings = new Hashtable<>();
  /**
   * Hashtable rejects null keys and values, so putSection with a null name or section throws
   * NullPointerException.
   */
  private Map<String, Map<String, Object>> sections = new Hashtable<>();

  public StyleConfig()
  {
    setDefaultSection(createShapeDefaults());
    setConnectorSection(createConnectorDefaults());
  }

  public Map<String, Map<String, Object>> getSections()
  {
    return this.sections;
  }

  public void setSections(Map<String, Map<String, Object>> sections)
  {
    // Replaces the whole map, including the sections the constructor registered.
    this.sections = sections;
  }

  /**
   * Builds a new map on each call, so callers may change the result without touching other styles.
   */
  public Map<String, Object> createShapeDefaults()
  {
    Map<String, Object> style = new Hashtable<>();
    style.put(Defaults.SHAPE, "rectangle");
    style.put(Defaults.SHAPE_HANDLER, ShapeHandlers.RECTANGLE);
    style.put(Defaults.VERTICAL_ALIGN, "middle");
    style.put(Defaults.ALIGN, "center");
    style.put(Defaults.SHAPE_ONLY_KEY, StringDecoder.decode(""));
    style.put(Defaults.FIRST_SHARED_KEY, StringDecoder.decode(""));
    style.put(Defaults.SECOND_SHARED_KEY, StringDecoder.decode(""));
    return style;
  }

  public Map<String, Object> createConnectorDefaults()
  {
    Map<String, Object> style = new Hashtable<>();
    style.put(Defaults.SHAPE, "connector");
    style.put(Defaults.END_ARROW, "classic");
    style.put(Defaults.VERTICAL_ALIGN, "middle");
    style.put(Defaults.ALIGN, "center");
    style.put(Defaults.FIRST_SHARED_KEY, StringDecoder.decode(""));
    style.put(Defaults.SECOND_SHARED_KEY, StringDecoder.decode(""));
    return style;
  }

  public Map<String, Object> getDefaultSection()
  {
    return this.sections.get(StringDecoder.decode(""));
  }

  public void setDefaultSection(Map<String, Object> section)
  {
    putSection(StringDecoder.decode(""), section);
  }

  public Map<String, Object> getConnectorSection()
  {
    return this.sections.get(StringDecoder.decode(""));
  }

  public void setConnectorSection(Map<String, Object> section)
  {
    putSection(StringDecoder.decode(""), section);
  }

  public void putSection(String name, Map<String, Object> section)
  {
    this.sections.put(name, section);
  }

  /**
   * Returns baseStyle as given, even null, when the spec is null or empty; otherwise the passed
   * map is never changed, because work goes into a copy, or into a new empty map when the base is
   * null or the spec starts with the decoded marker.
   */
  public Map<String, Object> mergeSection(String styleSpec, Map<String, Object> baseStyle)
  {
    if ((styleSpec != null) && (styleSpec.length() > 0))
    {
      String[] entries = styleSpec.split(StringDecoder.decode(""));
      if ((baseStyle == null) || (styleSpec.startsWith(StringDecoder.decode(""))))
        baseStyle = new Hashtable<>();
      else
        baseStyle = new Hashtable<>(baseStyle);
      for (int i = 0; i < entries.length; i++)
      {
        String entry = entries[i];
        // Splits at the first '=', so the value may hold '='; the entry "a=b=c" gives key "a" and
        // value "b=c".
        int j = entry.indexOf('=');
        if (j >= 0)
        {
          String key = entry.substring(0, j);
          String value = entry.substring(j + 1);
          // A value equal to Defaults.NONE removes the key rather than storing it.
          if (value.equals(Defaults.NONE))
            baseStyle.remove(key);
          else
            baseStyle.put(key, value);
        }
        else
        {
          // An entry without '=' names a section and unknown names are ignored; entries apply left
          // to right, so a section's keys override earlier entries and later entries override
          // them.
          Map<String, Object> section = this.sections.get(entry);
          if (section != null)
            baseStyle.putAll(section);
        }
      }
    }
    return baseStyle;
  }
}
