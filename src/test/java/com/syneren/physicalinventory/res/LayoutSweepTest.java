/*
 * Inflates every layout XML file under src/main/res/layout through one AppCompat activity themed
 * with AppTheme. For each owner class listed for that layout in layout_owners.txt that has a
 * generated ButterKnife binding, it binds an instance built without a constructor to the inflated
 * root. Failures of either step are collected instead of thrown, so one run reports every broken
 * layout. The test fails if any failure was collected or if 300 or fewer bindings ran. Layouts
 * with no owner line are only inflated.
 */
package com.syneren.physicalinventory.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.syneren.physicalinventory.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import butterknife.ButterKnife;

/**
 * Every screen, dialog and list row opens by inflating its layout and binding it through ButterKnife,
 * whose binding throws when a view it needs is missing or of another class. This sweep inflates each
 * layout under src/main/res/layout with an AppCompat activity as context, and binds it to every class
 * that uses it as its whole view (layout_owners.txt), as ButterKnife.bind does in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutSweepTest {

    /**
     * The pattern finds the first element name left after the prolog and comments are stripped: a
     * letter, then word characters or dots (fully qualified view classes), then whitespace, '>' or
     * '/'.
     */
    private static final Pattern ROOT_TAG = Pattern.compile("<([A-Za-z][\\w.]*)[\\s>/]");

    @Test
    public void everyLayoutInflatesAndBindsToItsOwners() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before create so AppCompat widgets in the layouts find an AppCompat
        // theme.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.create().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        Map<String, List<String>> owners = owners();
        // The path is relative, so the working directory must be the module directory; otherwise
        // listFiles returns null and the next assertion fails.
        File[] files = new File("src/main/res/layout").listFiles((dir, name) -> name.endsWith(".xml"));
        // Requiring more than 500 files keeps a wrong directory holding a few files from passing.
        assertTrue("the layouts are found", files != null && files.length > 500);
        // Sorting lists the faults in file-name order on every run.
        Arrays.sort(files);

        List<String> faults = new ArrayList<>();
        int bound = 0;
        for (File f : files) {
            // This drops ".xml" (4 characters); the rest must be a field of R.layout, or getField
            // throws and fails the whole test.
            String name = f.getName().substring(0, f.getName().length() - 4);
            int id = R.layout.class.getField(name).getInt(null);
            FrameLayout parent = new FrameLayout(activity);
            View root;
            try {
                // A <merge> root can only be inflated attached to a parent, and the parent is then
                // returned as the root; other layouts use the parent only for their layout params.
                root = isMerge(f) ? inflater.inflate(id, parent, true) : inflater.inflate(id, parent, false);
            } catch (RuntimeException e) {
                faults.add(name + ": inflate: " + rootCause(e));
                // With no root there is nothing to bind, so the owners of this layout are skipped.
                continue;
            }
            List<String> classes = owners.get(name);
            if (classes == null) {
                continue;
            }
            for (String owner : classes) {
                // An owner name that names no class throws here and fails the test instead of
                // being collected.
                Class<?> cls = Class.forName(owner);
                // A class with no binding anywhere up its hierarchy has no views to check.
                if (!hasBinding(cls)) {
                    continue;
                }
                try {
                    ButterKnife.bind(allocate(cls), root);
                    bound++;
                } catch (RuntimeException e) {
                    faults.add(name + ": bind " + cls.getSimpleName() + ": " + rootCause(e));
                }
            }
        }
        assertEquals("layouts that don't open:\n" + String.join("\n", faults), 0, faults.size());
        assertTrue("bindings were checked (" + bound + ")", bound > 300);
    }

    private static boolean isMerge(File f) throws Exception {
        // The prolog and comments are removed so the regex cannot match inside them; (?s) lets .*?
        // run across lines.
        String xml = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)
                .replaceAll("(?s)<\\?.*?\\?>", "").replaceAll("(?s)<!--.*?-->", "");
        Matcher m = ROOT_TAG.matcher(xml);
        // A file starting with "<merge xmlns:android=..." gives group "merge".
        return m.find() && m.group(1).equals("merge");
    }

    /** ButterKnife looks for Owner_ViewBinding, then for its base classes' bindings, up to the framework. */
    private static boolean hasBinding(Class<?> cls) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            String n = c.getName();
            // Reaching a framework or JDK class means no binding was found in the app's own
            // classes.
            if (n.startsWith("android.") || n.startsWith("androidx.") || n.startsWith("java.")) {
                return false;
            }
            try {
                // Passing false loads the class without running its static initialisers; only its
                // existence matters.
                Class.forName(n + "_ViewBinding", false, cls.getClassLoader());
                return true;
            } catch (ClassNotFoundException e) {
                // look at the base class
            }
        }
        return false;
    }

    /** The owner without running its constructor: the binding only sets its fields and listeners. */
    private static Object allocate(Class<?> cls) throws Exception {
        // allocateInstance builds the object with every field at its default and no constructor
        // run, so owners whose constructors need arguments or a Context can still be bound.
        Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        f.setAccessible(true);
        Object unsafe = f.get(null);
        return unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, cls);
    }

    private static String rootCause(Throwable e) {
        Throwable t = e;
        // The second condition stops at a throwable that names itself as its cause.
        while (t.getCause() != null && t.getCause() != t) {
            t = t.getCause();
        }
        return t.getClass().getSimpleName() + " " + t.getMessage();
    }

    private static Map<String, List<String>> owners() throws Exception {
        Map<String, List<String>> map = new HashMap<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(
                LayoutSweepTest.class.getResourceAsStream("layout_owners.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                // A line is a layout name followed by owner class names separated by whitespace; a
                // layout named on two lines keeps only the last line's owners.
                String[] parts = line.trim().split("\\s+");
                map.put(parts[0], new ArrayList<>(Arrays.asList(parts).subList(1, parts.length)));
            }
        }
        return map;
    }
}
