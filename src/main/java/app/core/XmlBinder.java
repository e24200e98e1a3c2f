/*
 * Converts Java objects to DOM elements and back by reflection, using a prototype object held in
 * target. Writing starts in serialize, which creates an element named after the target.
 * writeObject then walks each non-transient field up the class chain and each array, map or
 * collection element, and sends each value through writeProperty and writeValue. From there it
 * goes to writeEntry (attributes or add children) or writeNode (nested nodes built by the
 * serializer). Reading starts in readElement, which reuses or creates an instance, registers it in
 * the serializer's object map by its identifier attribute, and fills it from attributes and then
 * child elements. The includes, excludes and attributeNames settings steer both directions, and
 * the four hooks let subclasses adjust each step.
 */
package app.core;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;


/**
 * Subclasses can override the hooks, the include and exclude tests and newValue to change how a
 * particular type is bound.
 */
public class XmlBinder
{
    //----------------------------------------------------------------------------------------------
    // Static members

    private static Set<String> emptySet = new HashSet<String>();

    //----------------------------------------------------------------------------------------------
    // Members

    public Object target;
    /**
     * A name found here makes writeProperty, readAttribute and readChild ignore that property
     * entirely.
     */
    public Set<String> includes;
    /**
     * Names whose values are written as their text form and read back as object references
     * resolved through the serializer.
     */
    public Set<String> excludes;
    /**
     * Maps field names to the attribute names written to XML; an empty Hashtable is used when none
     * is given.
     */
    public Map<String, String> attributeNames;
    /**
     * Inverse of attributeNames, built once in the constructor and used by toFieldName when
     * reading; if two fields map to the same attribute name, only one of them survives here.
     */
    public Map<String, String> reverseNames;

    //----------------------------------------------------------------------------------------------
    // Constructors

    public XmlBinder(Object target) { this(target, null, null, null); }

    /**
     * The arrays are copied into fresh sets, so later changes to the caller's arrays have no
     * effect; a null array makes the field share the static emptySet, so adding to that set would
     * affect every binder built without that array.
     */
    public XmlBinder(Object target, String[] includes, String[] excludes, Map<String, String> attributeNames)
    {
        this.target = target;

        if (includes != null)
        {
            this.includes = new HashSet<String>();
            for (int index = 0; index < includes.length; index++) { this.includes.add(includes[index]); }
        }
        else { this.includes = emptySet; }

        if (excludes != null)
        {
            this.excludes = new HashSet<String>();
            for (int index = 0; index < excludes.length; index++) { this.excludes.add(excludes[index]); }
        }
        else { this.excludes = emptySet; }

        // A supplied map is kept as is, not copied, so later changes to it alter toAttributeName
        // but not the reverse table built below.
        if (attributeNames == null) { attributeNames = new Hashtable<String, String>(); }
        this.attributeNames = attributeNames;

        this.reverseNames = new Hashtable<String, String>();
        // Hashtable rejects null keys, so a supplied map with a null value throws
        // NullPointerException here. Example: {"userName" -> "user"} yields {"user" ->
        // "userName"}, making toAttributeName and toFieldName inverses for each mapped pair.
        for (Map.Entry<String, String> entry : attributeNames.entrySet()) { reverseNames.put(entry.getValue(), entry.getKey()); }
    }

    //----------------------------------------------------------------------------------------------
    // Methods

    public String getTargetName() { return BinderRegistry.getBinderName(getTarget()); }

    public Object getTarget() { return this.target; }

    //----------------------------------------------------------------------------------------------
    // Read methods

    public Object newValue(Node node)
    {
        Object value = null;

        try
        {
            // Enum targets yield their first constant instead of a new instance; other targets
            // need an accessible no-argument constructor, otherwise the exception is printed and
            // null is returned.
            if (target.getClass().isEnum())
            {
                // Enums cannot be instantiated, so the first constant is used.
                value = target.getClass().getEnumConstants()[0];
            }
            else { value = target.getClass().newInstance(); }

            // Check if we are in an indexed array or collection.
            if (value instanceof Collection)
            {
                // Skips text, comment and other non-element nodes to reach the first element child
                // of the node being read.
                node = node.getFirstChild();
                while (node != null && !(node instanceof Element)) { node = node.getNextSibling(); }
                // A first element child carrying the decoded attribute makes the collection be
                // read as a Hashtable keyed by name instead of the target's own collection type.
                if (node != null && (node instanceof Element) && ((Element)node).hasAttribute(Literals.decode("")))
                {
                    return new Hashtable<String, Object>();
                }
            }

            return value;
        }
        catch (InstantiationException ex) { ex.printStackTrace(); }
        catch (IllegalAccessException ex) { ex.printStackTrace(); }

        // Reached only when instantiation threw, so value is still null here.
        return value;
    }

    /**
     * Only the name is checked; the other arguments let subclasses override the test with more
     * context, and a null name matches only if null was listed.
     */
    public boolean isIncluded(Object parent, String name, Object value, boolean serialize)
    {
        return includes.contains(name);
    }

    /**
     * Same contract as isIncluded, tested against the excludes set.
     */
    public boolean isExcluded(Object parent, String name, Object value, boolean serialize)
    {
        return excludes.contains(name);
    }

    //----------------------------------------------------------------------------------------------
    // Write methods

    public Node serialize(XmlSerializer serializer, Object data)
    {
        // The element name comes from the registry lookup on the prototype target, not from the
        // runtime class of data.
        Element root = serializer.document.createElement(getTargetName());
        // prepareValue may replace data, and the replacement is what gets written and passed to
        // finishElement.
        data = prepareValue(serializer, data, root);
        writeObject(serializer, data, root);
        return finishElement(serializer, data, root);
    }

    public void writeObject(XmlSerializer serializer, Object data, Node node)
    {
        // The whole object's string form goes on the decoded attribute before its fields and
        // elements are written.
        XmlSerializer.setAttributeIfPresent(node, StringDecoder.decode(""), serializer.convertToString(data));
        writeFields(serializer, data, node);
        writeElements(serializer, data, node);
    }

    public void writeFields(XmlSerializer serializer, Object data, Node node)
    {
        // Walks from the runtime class up to Object so inherited fields are written too, subclass
        // fields first.
        for (Class type = data.getClass(); type != null; type = type.getSuperclass())
        {
            Field[] fields = type.getDeclaredFields();
            for (int index = 0; index < fields.length; index++)
            {
                Field field = fields[index];

                // Skip transient fields.
                if ((field.getModifiers() & Modifier.TRANSIENT) == Modifier.TRANSIENT) { continue; }

                String name = field.getName();
                // getFieldValue reads by name and falls back to the getter when the field itself
                // is not accessible.
                Object value = getFieldValue(data, name);

                writeProperty(serializer, data, name, value, node);
            }
        }
    }

    public void writeElements(XmlSerializer serializer, Object data, Node node)
    {
        // Array, map and collection elements are written after the fields; arrays and collections
        // pass a null name, which skips the default-value check and makes writeEntry add an add
        // child.
        if (data.getClass().isArray())
        {
            for (int index = 0; index < Array.getLength(data); index++) { writeProperty(serializer, data, null, Array.get(data, index), node); }
        }
        else if (data instanceof Map<?, ?>)
        {
            // Map keys become names through String.valueOf, so a null key is written as the text
            // null.
            for (Map.Entry<?, ?> entry : ((Map<?, ?>)data).entrySet()) { writeProperty(serializer, data, String.valueOf(entry.getKey()), entry.getValue(), node); }
        }
        else if (data instanceof Collection<?>)
        {
            // Linear type.
            for (Object element : (Collection<?>)data) { writeProperty(serializer, data, null, element, node); }
        }
    }

    /**
     * The property is dropped when its name is in includes; when its name is in excludes, its text
     * form is written in place of the value.
     */
    public void writeProperty(XmlSerializer serializer, Object data, String name, Object value, Node node)
    {
        // Null values are always suppressed.
        if (value == null) { return; }

        // Check if property is included.
        if (!isIncluded(data, name, value, true))
        {
            // Check if property is excluded.
            if (isExcluded(data, name, value, true))
            {
                // Convert value to text.
                String text = serializer.convertToString(value);
                // A value with no text form is reported on standard error and not written.
                if (text == null)
                {
                    System.err.println(Literals.decode("") + getTargetName() + "" + name + StringDecoder.decode("") + value);
                    return;
                }
                value = text;
            }

            // Check for default value (ignored in strict mode).
            if (name != null)
            {
                // The prototype target supplies defaults. Example: if the target's count field is
                // 0 and data's count is also 0, outside strict mode this returns early and no
                // count attribute is written.
                Object defaultValue = getFieldValue(this.target, name);
                if (!serializer.isStrictMode() && defaultValue != null && defaultValue.equals(value)) { return; }
            }

            // Only the outgoing name is mapped; the default lookup above uses the field name.
            writeValue(serializer, data, toAttributeName(name), value, node);
        }
    }

    public void writeValue(XmlSerializer serializer, Object data, String name, Object value, Node node)
    {
        // Booleans become one of two decoded text values first, so they are always written as
        // simple entries.
        value = booleanToText(value);

        // isSimpleValue needs a non-null value, which writeProperty has already ensured.
        if (isSimpleValue(value)) { writeEntry(serializer, data, name, value, node); }
        else { writeNode(serializer, data, name, value, node); }
    }

    public void writeEntry(XmlSerializer serializer, Object data, String name, Object value, Node node)
    {
        // Named simple values become attributes on the current node unless data is a Map; map
        // entries and unnamed array or collection elements become add children instead.
        if (name != null && !(data instanceof Map))
        {
            XmlSerializer.setAttributeIfPresent(node, name, value);
            return;
        }

        // Append the entry as a child node.
        Element entry = serializer.document.createElement("add");
        // The name attribute is set only for map entries; the value goes on the same attribute
        // that readChild reads back for add elements.
        if (name != null) { XmlSerializer.setAttributeIfPresent(entry, Literals.decode(""), name); }
        XmlSerializer.setAttributeIfPresent(entry, "", value);

        node.appendChild(entry);
    }

    public void writeNode(XmlSerializer serializer, Object data, String name, Object value, Node node)
    {
        // Append the node as a child node.
        Node child = serializer.toNode(value);
        // When the serializer cannot build a node, the value is reported on standard error and
        // nothing is appended.
        if (child != null)
        {
            // The property name is stored on the child under the attribute readChild reads, so the
            // child is routed back to the same field.
            if (name != null)
            {
                // Set the child node attribute name.
                XmlSerializer.setAttributeIfPresent(child, StringDecoder.decode(""), name);
            }

            node.appendChild(child);
        }
        else { System.err.println(Literals.decode("") + getTargetName() + "" + name + StringDecoder.decode("") + value); }
    }

    /**
     * Boolean.TRUE maps to one decoded text and FALSE to the other; non-Boolean values pass
     * through unchanged.
     */
    public Object booleanToText(Object value) { return (value instanceof Boolean) ? ((Boolean)value ? Literals.decode("") : "") : value; }

    /**
     * Only String input is converted, and only to primitive types or their wrappers; anything else
     * is returned as is. Example: "42" with int.class gives Integer 42; malformed numbers throw
     * NumberFormatException and empty text for a char throws StringIndexOutOfBoundsException.
     */
    public Object convertValue(Class<?> type, Object value)
    {
        // Try to convert String values to primitive values.
        if (value instanceof String)
        {
            String text = (String)value;
            // Two recognized words are swapped for decoded text before Boolean.valueOf, which
            // yields true only for "true" in any case and false for anything else.
            if (type.equals(boolean.class) || (type == Boolean.class))
            {
                // Convert user friendly text values to their boolean equivalent.
                if (text.equals(StringDecoder.decode("")) || text.equals("")) { text = text.equals(Literals.decode("")) ? StringDecoder.decode("") : Literals.decode(""); }
                return Boolean.valueOf(text);
            }
            else if (type.equals(char.class) || (type == Character.class)) { return text.charAt(0); }
            else if (type.equals(byte.class) || (type == Byte.class)) { return Byte.valueOf(text); }
            else if (type.equals(short.class) || (type == Short.class)) { return Short.valueOf(text); }
            else if (type.equals(int.class) || (type == Integer.class)) { return Integer.valueOf(text); }
            else if (type.equals(long.class) || (type == Long.class)) { return Long.valueOf(text); }
            else if (type.equals(float.class) || (type == Float.class)) { return Float.valueOf(text); }
            else if (type.equals(double.class) || (type == Double.class)) { return Double.valueOf(text); }
        }
        return value;
    }

    public String toAttributeName(String name)
    {
        Object mapped;
        // Unmapped and null names are returned unchanged.
        if (name != null && (mapped = attributeNames.get(name)) != null) { name = mapped.toString(); }
        return name;
    }

    public String toFieldName(String name)
    {
        Object mapped;
        // Reverse lookup applied to attribute and child names while reading.
        if (name != null && (mapped = reverseNames.get(name)) != null) { name = mapped.toString(); }
        return name;
    }

    /**
     * getDeclaredField throws NoSuchFieldException instead of returning null, so the catch moves
     * the search up to the superclass; null means no class in the chain declares the name.
     */
    public Field findField(Object data, String name)
    {
        for (Class type = data.getClass(); type != null; type = type.getSuperclass())
        {
            try
            {
                Field field = type.getDeclaredField(name);
                if (field != null) { return field; }
            }
            catch (Exception ex) { }
        }
        return null;
    }

    /**
     * Example: field count becomes Count and then gets a prefix; primitive boolean getters use a
     * different prefix from other getters and from setters. A setter must take exactly the field's
     * declared type.
     */
    public Method findAccessor(Object data, Field field, boolean getter)
    {
        String name = field.getName();

        // Convert to camel case.
        name = name.substring(0, 1).toUpperCase() + name.substring(1);

        // Generate accessor name
        if (!getter) { name = StringDecoder.decode("") + name; }
        else
        {
            if (boolean.class.isAssignableFrom(field.getType())) { name = Literals.decode("") + name; }
            else { name = StringDecoder.decode("") + name; }
        }

        try
        {
            // A null parameter array makes getDeclaredMethod look for a method with no parameters.
            if (getter) { return findMethod(data, name, null); }
            else { return findMethod(data, name, new Class[] { field.getType() }); }
        }
        catch (Exception ex) { }
        return null;
    }

    /**
     * Methods of any access are found, searching from the runtime class upward; the first class
     * declaring a matching signature wins, and null means none does.
     */
    public Method findMethod(Object data, String name, Class[] types)
    {
        for (Class type = data.getClass(); type != null; type = type.getSuperclass())
        {
            try
            {
                Method method = type.getDeclaredMethod(name, types);
                if (method != null) { return method; }
            }
            catch (Exception ex) { }
        }
        return null;
    }

    /**
     * Returns null for a null object or name, a field no class declares, or any failure; a
     * non-public field throws IllegalAccessException on get, which sends the read through the
     * getter.
     */
    public Object getFieldValue(Object data, String name)
    {
        Object value = null;

        if (data != null && name != null)
        {
            Field field = findField(data, name);

            try
            {
                if (field != null) { return field.get(data); }
            }
            catch (IllegalAccessException ex)
            {
                if (field != null)
                {
                    try
                    {
                        // Fall back to the getter when the field is not accessible.
                        Method method = findAccessor(data, field, true);
                        // A missing getter gives a null method, whose NullPointerException is
                        // caught and leaves the result null.
                        value = method.invoke(data, null);
                    }
                    catch (Exception exc) { }
                }
            }
            catch (Exception ex) { }
        }
        return value;
    }

    /**
     * Failures other than IllegalAccessException are ignored without a report, including a name no
     * class declares, since findField then returns null and the type check throws.
     */
    public void setFieldValue(Object data, String name, Object value)
    {
        Field field = null;
        try
        {
            field = findField(data, name);

            // If the field value is boolean (i.e. a reference to Boolean) and the value is text,
            // convert the text to the boolean equivalent.
            if (field.getType() == java.lang.Boolean.class)
            {
                // Only Boolean wrapper fields take this path: the value becomes true when it
                // equals one decoded text or matches the other ignoring case, and false otherwise;
                // primitive boolean fields go through convertValue instead.
                value = new Boolean((value.equals(Literals.decode("")) || String.valueOf(value).equalsIgnoreCase(StringDecoder.decode(""))));
            }

            // Try setting the field value, converted to the field's type.
            // Note that this will fail if the field is private.
            field.set(data, convertValue(field.getType(), value));
        }
        catch (IllegalAccessException ex)
        {
            if (field != null)
            {
                try
                {
                    // Fall back to the setter when the field is not accessible.
                    Method method = findAccessor(data, field, false);
                    // The setter's parameter type decides the conversion; findAccessor looked the
                    // setter up by the field type, so the two agree.
                    java.lang.Class parameter = method.getParameterTypes()[0];
                    value = convertValue(parameter, value);

                    // Example: a List of three Strings passed to a String[] setter becomes a new
                    // String[3] holding the same elements in iteration order.
                    if (parameter.isArray() && value instanceof Collection<?>)
                    {
                        // Compile an array from the collection using the element type.
                        Collection<?> collection = (Collection<?>)value;
                        Object[] array = (Object[])Array.newInstance(parameter.getComponentType(), collection.size());
                        value = collection.toArray(array);
                    }

                    method.invoke(data, value);
                }
                catch (Exception exc)
                {
                    // At this point the code can do nothing other than report errors.
                    System.err.println(Literals.decode("") + exc + StringDecoder.decode("") + data.getClass().getSimpleName() + "" + name + Literals.decode("") + field.getType().getSimpleName() + StringDecoder.decode("") + value + Literals.decode("") + value.getClass().getSimpleName() + StringDecoder.decode(""));
                }
            }
        }
        catch (Exception ex) { }
    }

    //----------------------------------------------------------------------------------------------
    // Write hooks

    public Object prepareValue(XmlSerializer serializer, Object value, Node node) { return value; }

    /**
     * prepareValue and finishElement return their input here; serialize uses whatever they return.
     */
    public Node finishElement(XmlSerializer serializer, Object value, Node node) { return node; }

    //----------------------------------------------------------------------------------------------
    // Read methods

    public Object readValue(XmlSerializer serializer, Node node) { return readElement(serializer, node, null); }

    /**
     * Non-element nodes yield null. DOM returns an empty string for a missing identifier
     * attribute, and such objects are built but not registered, so only identified objects can be
     * shared by later references.
     */
    public Object readElement(XmlSerializer serializer, Node node, Object value)
    {
        Object result = null;

        if (node instanceof Element)
        {
            Element element = (Element)node;

            // Check if node is cached.
            String id = element.getAttribute(Literals.decode(""));
            Object cached = serializer.objectMap.get(id);
            // An object already registered under this identifier is reused and refilled, and any
            // passed-in value is ignored, so repeated elements with one identifier update a single
            // instance.
            if (cached == null)
            {
                // A caller-supplied value, such as an existing field object from readChild, is
                // filled in place instead of creating a new one.
                if (value == null) { value = newValue(node); }

                // Map the cache key to the object.
                if (id != null && id.length() > 0) { serializer.putObject(id, value); }
            }
            else { value = cached; }

            // beforeRead may substitute the node whose content is read, and afterRead decides the
            // returned object.
            node = beforeRead(serializer, node, value);
            readContent(serializer, node, value);
            result = afterRead(serializer, node, value);
        }

        return result;
    }

    public void readContent(XmlSerializer serializer, Node node, Object value)
    {
        if (node != null)
        {
            // Attributes are applied before child elements, so a child naming the same field
            // overwrites the attribute's value.
            readAttributes(serializer, node, value);
            readChildNodes(serializer, node, value);
        }
    }

    public void readAttributes(XmlSerializer serializer, Node node, Object value)
    {
        // Only element nodes have attributes; other nodes return null and are skipped.
        NamedNodeMap attributes = node.getAttributes();
        if (attributes != null)
        {
            for (int index = 0; index < attributes.getLength(); index++) { readAttribute(serializer, attributes.item(index), value); }
        }
    }

    public void readAttribute(XmlSerializer serializer, Node attribute, Object value)
    {
        // Reserved attributes are not properties.
        String name = attribute.getNodeName();
        // The two reserved names are matched ignoring case.
        if (name.equalsIgnoreCase(StringDecoder.decode("")) || name.equalsIgnoreCase(Literals.decode(""))) { return; }

        String text = attribute.getNodeValue();
        // Attribute names are mapped back to field names before the include and exclude tests.
        String field = toFieldName(name);
        Object data = text;

        // Check if property is excluded.
        if (isExcluded(value, field, data, false))
        {
            // Resolve the value as an object reference.
            data = serializer.readObject(String.valueOf(data));
            // An unresolved reference is reported and the field is left untouched.
            if (data == null)
            {
                System.err.println(StringDecoder.decode("") + getTargetName() + "" + field + Literals.decode("") + text);
                return;
            }
        }

        // Check if property is included.
        if (!isIncluded(value, field, data, false)) { setFieldValue(value, field, data); }
    }

    public void readChildNodes(XmlSerializer serializer, Node node, Object value)
    {
        // Children are visited in document order, and only elements are considered.
        for (Node childNode = node.getFirstChild(); childNode != null; childNode = childNode.getNextSibling())
        {
            if (childNode.getNodeType() != Node.ELEMENT_NODE) { continue; }

            // Attempt to process an XML include node.
            if (processInclude(serializer, childNode, value)) { continue; }

            // Process normal child node.
            readChild(serializer, childNode, value);
        }
    }

    /**
     * DOM yields an empty name when the naming attribute is missing; such unnamed children land
     * only in a collection target, or in a map target under an empty key.
     */
    public void readChild(XmlSerializer serializer, Node childNode, Object value)
    {
        String name = ((Element)childNode).getAttribute(StringDecoder.decode(""));
        name = toFieldName(name);
        if (name == null || !isIncluded(value, name, childNode, false))
        {
            Object data;
            // The current field value serves both as the target for nested reads and as the
            // baseline for the change test below.
            Object defaultValue = getFieldValue(value, name);

            if (childNode.getNodeName().equals("add"))
            {
                // Retrieve the value or text content from the element.
                data = ((Element)childNode).getAttribute("");
                // Text content is used when that attribute is empty or absent, so a value may be
                // stored either way.
                if ("".equals(data)) { data = childNode.getTextContent(); }
            }
            else
            {
                if (defaultValue != null && defaultValue.getClass().isArray())
                {
                    // Arrays are rebuilt rather than reused.
                    defaultValue = null;
                }
                else if (defaultValue instanceof Collection<?>)
                {
                    // Child objects are destructively read into existing collections.
                    ((Collection<?>)defaultValue).clear();
                }
                // A reused object or collection comes back as the same instance, so the equality
                // test below skips reassigning it while its contents were still updated.
                data = serializer.deserialize(childNode, defaultValue);
            }

            // Check if the child object value changed.
            if (data != null && !data.equals(defaultValue))
            {
                // A Map target takes the entry under the name; otherwise a named child sets the
                // field and an unnamed one is appended to a collection target, while anything else
                // is dropped.
                if ((name != null) && (value instanceof Map<?, ?>)) { ((Map<String, Object>)value).put(name, data); }
                else if ((name != null) && (name.length() > 0)) { setFieldValue(value, name, data); }
                else if (value instanceof Collection<?>) { ((Collection<Object>)value).add(data); }
            }
        }
    }

    /**
     * An include element is reported as handled even when loading fails, so it is never read as an
     * ordinary child.
     */
    public boolean processInclude(XmlSerializer serializer, Node node, Object value)
    {
        Element element = null;
        if ((node.getNodeType() == Node.ELEMENT_NODE) && node.getNodeName().equalsIgnoreCase(Literals.decode("")))
        {
            // Resolve the referenced resource.
            String href = ((Element)node).getAttribute(StringDecoder.decode(""));
            if (href != null)
            {
                try
                {
                    // Class.getResource resolves the reference relative to this class's package
                    // unless it starts with a slash; a missing resource gives a null URL, whose
                    // exception is caught and reported with the reference.
                    java.net.URL url = XmlBinder.class.getResource(href);
                    org.w3c.dom.Document include = Deduplicator.parseDocument(url.toString());
                    element = include.getDocumentElement();
                    // The included root is read into the same value, so its properties merge with
                    // those of the including element.
                    if (element != null) { serializer.deserialize(element, value); }
                }
                catch (Exception ex) { System.err.println(Literals.decode("") + href); }
            }

            // Return true to indicate that the child was processed as an XML include element.
            return true;
        }
        return false;
    }

    /**
     * beforeRead and afterRead return their input here; readElement reads the node the first
     * returns and hands back the object the second returns.
     */
    public Node beforeRead(XmlSerializer serializer, Node node, Object value) { return node; }

    public Object afterRead(XmlSerializer serializer, Node node, Object value) { return value; }

    /**
     * Strings, Booleans, Characters and the numeric wrappers are simple and are written inline;
     * all other values go through writeNode.
     */
    public boolean isSimpleValue(Object value)
    {
        if ((value instanceof String) ||
            (value instanceof Boolean) ||
            (value instanceof Character) ||
            (value instanceof Byte) ||
            (value instanceof Short) ||
            (value instanceof Integer) ||
            (value instanceof Long) ||
            (value instanceof Float) ||
            (value instanceof Double) ||
            value.getClass().isPrimitive()) { return true; }

        return false;
    }
}
