/*
 * Turns a package name into a resource path and asks the class loader for every root holding that
 * path. For file roots it lists the directory, and for jar roots it walks all entries. Only .class
 * files directly in the package are kept, turned back into dotted names. Roots with other
 * protocols are skipped.
 */
package app.init.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Finds the names of the classes directly under a package among the app's classes, in the folders
 * and archives that the app's class loader reads them from.
 */
public final class ClassScanner {
    private ClassScanner() {
    }

    public static Set<String> scanClassNames(Context context, String packageName) throws IOException {
        Set<String> names = new HashSet<>();
        String path = packageName.replace('.', '/');
        Enumeration<URL> roots = ClassScanner.class.getClassLoader().getResources(path);
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if ("file".equals(root.getProtocol())) {
                // The URL path is percent-encoded, so it is decoded before use as a file path;
                // list returns null when the path is not a readable directory.
                String[] children = new File(URLDecoder.decode(root.getPath(), "UTF-8")).list();
                if (children != null) {
                    for (String child : children) {
                        addClass(names, path + "/" + child);
                    }
                }
            } else if ("jar".equals(root.getProtocol())) {
                JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                Enumeration<JarEntry> entries = jar.entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    // Keeps only entries directly under the package: for path a/b, a/b/C.class
                    // passes, while a/b/c/D.class fails because another slash follows.
                    if (name.startsWith(path + "/") && name.indexOf('/', path.length() + 1) < 0) {
                        addClass(names, name);
                    }
                }
            }
        }
        return names;
    }

    private static void addClass(Set<String> names, String classFile) {
        if (classFile.endsWith(".class")) {
            // Strips .class and turns slashes into dots, e.g. a/b/C.class becomes a.b.C; names
            // that do not end in .class, such as subdirectories, are ignored.
            names.add(classFile.substring(0, classFile.length() - ".class".length()).replace('/', '.'));
        }
    }
}
