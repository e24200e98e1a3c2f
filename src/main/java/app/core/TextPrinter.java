/*
 * Writes a module to the PrintStream as MIB text: a DEFINITIONS header, an IMPORTS block from the
 * module's active children, a line for each symbol in the plugin list, then END. The recursive
 * type method prints a type that belongs to another symbol by that symbol's name. Otherwise it
 * spells out the type's structure. value prints an OID node as its parent's name and its own
 * number.
 */
package app.core;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Prints a loaded MIB module in MIB notation: its imports, then each symbol with its type
 * and value, OIDs given under their parent.
 */
public class TextPrinter {
    private PrintStream out;

    public TextPrinter(PrintStream out) {
        this.out = out;
    }

    public void print(ModuleNode module) {
        out.println(module.getName() + " DEFINITIONS ::= BEGIN");
        Iterator imports = module.getActiveChildren().iterator();
        // The IMPORTS block appears only when there is at least one import, and only the last
        // import line ends with the semicolon.
        if (imports.hasNext()) {
            out.println();
            out.println("IMPORTS");
            while (imports.hasNext()) {
                MibPathSelector selector = (MibPathSelector) imports.next();
                out.println("    " + join((List) selector.getChildren()) + " FROM " + selector.getPath()
                            + (imports.hasNext() ? "" : ";"));
            }
        }
        for (Iterator it = module.getPluginList().iterator(); it.hasNext();) {
            MibSymbol symbol = (MibSymbol) it.next();
            out.println();
            if (symbol instanceof ValueSymbol) {
                ValueSymbol node = (ValueSymbol) symbol;
                out.println(node.getName() + " " + type(node.getType()) + " ::= " + value(node.getMibValue()));
            } else if (symbol instanceof TypeSymbol) {
                out.println(symbol.getName() + " ::= " + type(((TypeSymbol) symbol).getRule()));
            } else {
                out.println(symbol.getName() + " MACRO");
            }
        }
        out.println();
        out.println("END");
    }

    private String type(MibType type) {
        // A type whose holder's rule is some other type is reached by reference, so the holder's
        // name is printed instead of the full definition.
        if (type != null && type.getHolder() != null && type.getHolder().getRule() != type) {
            return type.getHolder().getName();
        }
        if (type instanceof ObjectType) {
            ObjectType entry = (ObjectType) type;
            return "OBJECT-TYPE SYNTAX " + type(entry.getSyntax())
                + (entry.getIndex().isEmpty() ? "" : " INDEX { " + join(index(entry.getIndex())) + " }");
        }
        if (type instanceof TextualConvention) {
            return "TEXTUAL-CONVENTION SYNTAX " + type(((TextualConvention) type).getSource());
        }
        if (type instanceof SequenceType) {
            ElementType[] elements = ((SequenceType) type).getChildren();
            ArrayList list = new ArrayList();
            for (int i = 0; i < elements.length; i++) {
                list.add(elements[i].getName() + " " + type(elements[i].getType()));
            }
            return "SEQUENCE { " + join(list) + " }";
        }
        // keywords and classes are parallel arrays matched by position, and the first isInstance
        // hit wins. "SEQUENCE OF " keeps its trailing space because the element type is appended,
        // giving for example SEQUENCE OF IfEntry.
        String[] keywords = { "MODULE-IDENTITY", "NOTIFICATION-TYPE", "TRAP-TYPE", "OBJECT IDENTIFIER",
                              "INTEGER", "OCTET STRING", "SEQUENCE OF " };
        Class[] classes = { ModuleIdentity.class, NotificationType.class, TrapType.class,
                            ObjectIdentifierType.class, IntegerType.class, StringType.class, SequenceOfType.class };
        for (int i = 0; i < classes.length; i++) {
            if (classes[i].isInstance(type)) {
                return keywords[i] + ((type instanceof SequenceOfType) ? type(((SequenceOfType) type).getElement()) : "");
            }
        }
        // A null type prints as empty text; a type not listed above prints its own name.
        return (type == null) ? "" : type.getName();
    }

    /** The names of the objects an INDEX lists. */
    private static List index(List steps) {
        ArrayList names = new ArrayList();
        for (int i = 0; i < steps.size(); i++) {
            ChainStep step = (ChainStep) steps.get(i);
            Object target = step.getTarget();
            // Targets that are CompositeNode are added by name; any other target is added as it
            // is, and join prints it with its toString.
            names.add((target instanceof CompositeNode) ? ((CompositeNode) target).getName() : target);
        }
        return names;
    }

    private static String value(MibValue value) {
        // An OID node with a parent prints as braces around the parent's name and its own number,
        // e.g. { mib-2 1 } for node 1 under mib-2. A parentless node or other value goes through
        // String.valueOf, so null prints as "null".
        if (value instanceof CompositeNode && ((CompositeNode) value).getParent() != null) {
            CompositeNode node = (CompositeNode) value;
            return "{ " + node.getParent().getName() + " " + node.getNumber() + " }";
        }
        return String.valueOf(value);
    }

    private static String join(List list) {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            text.append(i > 0 ? ", " : "").append(list.get(i));
        }
        return text.toString();
    }
}
