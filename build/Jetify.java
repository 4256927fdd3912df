import java.io.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Build step: rewrites an AAR's classes.jar that was built on the old support library so that it
 * names the androidx classes the app's class path holds (what Android's "jetifier" does). Only the
 * classes that the served SmartRefreshLayout v2 jars name are mapped.
 * Usage: java -cp asm.jar:asm-commons.jar build/Jetify.java in.jar out.jar
 */
public class Jetify {
    static final Map<String, String> MAP = new LinkedHashMap<>();
    static {
        String[][] m = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
            {"android/support/v4/content/", "androidx/core/content/"},
            {"android/support/v4/app/", "androidx/fragment/app/"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        };
        for (String[] e : m) MAP.put(e[0], e[1]);
    }

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (Map.Entry<String, String> e : MAP.entrySet()) {
                    if (name.startsWith(e.getKey())) return e.getValue() + name.substring(e.getKey().length());
                }
                return name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                byte[] bytes = in.readAllBytes();
                if (entry.getName().endsWith(".class")) {
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                    bytes = writer.toByteArray();
                }
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(bytes);
                out.closeEntry();
            }
        }
    }
}
