package app.core;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import net.percederberg.grammatica.parser.ParseException;
import net.percederberg.grammatica.parser.ParserCreationException;
import net.percederberg.grammatica.parser.ParserLogException;

/**
 * The MIB loader. It reads MIB modules from files and URLs, finds the modules they import
 * in its directories and among the base SMI modules it ships (resources under /mibs/),
 * resolves their imports, symbols and OIDs, and holds the loaded modules and the OID tree.
 */
public class MibManager implements Matchable {
    /**
     * Tried in this order within each directory, the bare name first: for IF-MIB that is IF-MIB,
     * then IF-MIB.txt, IF-MIB.mib and IF-MIB.my.
     */
    private static final String[] EXTENSIONS = { "", ".txt", ".mib", ".my" };

    private ArrayList dirs = new ArrayList();
    private ArrayList modules = new ArrayList();
    /**
     * Top-level OID nodes keyed by Long number, created on first use and shared by all modules.
     */
    private HashMap roots = new HashMap();
    private HashMap builtins = new HashMap();

    public MibManager() {
        // The three root arcs, so an OID can start from one of these names.
        addBuiltin("ccitt", 0);
        addBuiltin("iso", 1);
        addBuiltin("joint-iso-ccitt", 2);
    }

    private void addBuiltin(String name, long number) {
        // No location and no module, so the symbol is not registered with any module.
        builtins.put(name, new ValueSymbol(null, null, name, new ObjectIdentifierType(), getRootNode(number, name)));
    }

    /** The top-level OID tree node with this number. */
    public CompositeNode getRootNode(long number, String label) {
        CompositeNode root = (CompositeNode) roots.get(Long.valueOf(number));
        if (root == null) {
            root = new CompositeNode(null, number, label);
            roots.put(Long.valueOf(number), root);
        }
        return root;
    }

    /** The built-in OID root symbols. */
    public MibSymbol resolve(String name, boolean child) {
        // Only the built-in roots are found here; child is ignored and an unknown name gives null.
        return (MibSymbol) builtins.get(name);
    }

    public void addSearchDir(File dir) {
        // Null and duplicate directories are ignored; the search follows the order of adding.
        if (dir != null && !dirs.contains(dir)) {
            dirs.add(dir);
        }
    }

    /** Forgets the search directories. */
    public void init() {
        // Only the search directories are dropped; loaded modules stay.
        dirs.clear();
    }

    /** Unloads every module. */
    public void prepare() {
        // Each module is released before the list is cleared.
        for (int i = 0; i < modules.size(); i++) {
            ((ModuleNode) modules.get(i)).release();
        }
        modules.clear();
    }

    public ModuleNode[] getModules() {
        ModuleNode[] result = new ModuleNode[modules.size()];
        modules.toArray(result);
        return result;
    }

    public ModuleNode findModule(String name) {
        for (int i = 0; i < modules.size(); i++) {
            if (((ModuleNode) modules.get(i)).getName().equals(name)) {
                return (ModuleNode) modules.get(i);
            }
        }
        return null;
    }

    /** Loads a module by name from the search directories or the base SMI modules. */
    public ModuleNode load(String name) throws IOException, LoadException {
        return load(name, new Context());
    }

    public ModuleNode loadFile(File file) throws IOException, LoadException {
        return load(new FileReader(file), file, new Context());
    }

    public ModuleNode loadUrl(URL url) throws IOException, LoadException {
        return load(new InputStreamReader(url.openStream()), new File(url.getPath()), new Context());
    }

    private ModuleNode load(String name, Context log) throws IOException, LoadException {
        // An already loaded module is returned as is; because modules register before their
        // imports load, an import cycle stops here too.
        ModuleNode module = findModule(name);
        if (module != null) {
            return module;
        }
        // Directories are searched before the shipped modules, so a local file overrides a base
        // module of the same name.
        for (int i = 0; i < dirs.size(); i++) {
            for (int j = 0; j < EXTENSIONS.length; j++) {
                File file = new File((File) dirs.get(i), name + EXTENSIONS[j]);
                if (file.isFile()) {
                    return load(new FileReader(file), file, log);
                }
            }
        }
        // Only the .txt name is tried among the shipped modules.
        URL url = MibManager.class.getResource("/mibs/" + name + ".txt");
        if (url == null) {
            throw new FileNotFoundException(name);
        }
        return load(new InputStreamReader(url.openStream()), new File(url.getPath()), log);
    }

    /**
     * Parses the modules of one file, loads what they import, then resolves their imports and
     * evaluates their symbols. Returns the first module of the file.
     */
    private ModuleNode load(Reader reader, File file, Context log) throws IOException, LoadException {
        ModuleAnalyzer analyzer = new ModuleAnalyzer(this, file, log);
        try {
            new SourceParser(reader, analyzer).parse();
        } catch (ParserCreationException e) {
            // Failing to build the parser is a program error, not a bad MIB.
            throw new IllegalStateException(e);
        } catch (ParserLogException e) {
            // Every parse error is logged before the single LoadException is thrown.
            for (int i = 0; i < e.getErrorCount(); i++) {
                ParseException error = e.getError(i);
                log.addError(new FileLineReader(file, error.getLine(), error.getColumn()),
                             error.getErrorMessage());
            }
            throw new LoadException(log);
        } finally {
            // The reader is closed in every case, parse failure included.
            reader.close();
        }
        ArrayList loaded = new ArrayList();
        for (int i = 0; i < analyzer.getModules().size(); i++) {
            ModuleNode module = (ModuleNode) analyzer.getModules().get(i);
            // A duplicate only gets a warning; the module loaded first stays.
            if (findModule(module.getName()) != null) {
                log.addWarning(new FileLineReader(file), "module already loaded: " + module.getName());
            } else {
                // Registered before its imports load, so a module importing this one back finds it
                // instead of reading the file again.
                modules.add(module);
                loaded.add(module);
            }
        }
        try {
            for (int i = 0; i < loaded.size(); i++) {
                ModuleNode module = (ModuleNode) loaded.get(i);
                ArrayList imports = analyzer.getImports(module);
                for (int j = 0; j < imports.size(); j++) {
                    loadImport(((MibPathSelector) imports.get(j)).getPath(), log);
                }
                // Children and symbols are set up only after all the module's imports are loaded.
                module.initChildren();
                module.initPlugins();
                module.setLoaded(true);
            }
        } catch (LoadException e) {
            // Removes only this file's modules; modules its imports loaded stay loaded.
            modules.removeAll(loaded);
            throw e;
        }
        // Looked up by name, so when the file's first module was a duplicate, the module loaded
        // earlier is returned.
        return findModule(((ModuleNode) analyzer.getModules().get(0)).getName());
    }

    /** Loads an imported module; one that is not found is reported when imports resolve. */
    private void loadImport(String name, Context log) throws IOException, LoadException {
        try {
            load(name, log);
        } catch (FileNotFoundException e) {
            return;
        }
    }
}
