/*
 * Runs the resource step in one pass of main, which first sets the base, target and frameworkRes
 * statics that aapt and writeTypePins read. AARs are unpacked once into target/aar and their
 * resources patched in place. Then aapt runs twice. A probe over the app resources without
 * public.xml yields an R.txt listing the resource types present. The real run adds the generated
 * type pins and produces resources.ap_ and R.java. The final R.txt supplies the ids for each
 * library R written from that library's own R.txt, and a properties file points Robolectric at the
 * results.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The Android part of the Maven build, run by exec-maven-plugin in generate-sources with
 * (project dir, framework-res.apk). There is no Android SDK here, so this step does what the Android
 * Gradle plugin would: it unpacks the AARs that the dependency plugin copied (their classes into the
 * class output, test-only ones into the test output), rewrites the few aapt2-only constructs of the
 * library resources for Debian's aapt v1, compiles all resources into target/resources.ap_, writes
 * the R classes, and tells Robolectric where the manifest and resources are.
 */
public class AndroidResources {
    /** Packages whose R class aapt writes in full; the others get an R from their own R.txt. */
    static final List<String> FULL_R = List.of("com.dotools.dtcommon", "androidx.loader", "com.luck.picture.lib");
    /** The project keeps its own androidx.cardview.R, whose numbers res/values/public.xml pins. */
    static final String OWN_R = "androidx.cardview";
    /** Type ids that the numbers written in the code fix (aapt2's alphabetical order). */
    static final Map<String, Integer> TYPE_IDS = Map.of("attr", 0x03, "color", 0x05, "dimen", 0x06,
            "drawable", 0x07, "id", 0x08, "layout", 0x0b, "style", 0x11);

    /**
     * Set only at the start of main; the helpers that read them must run after that.
     */
    static Path base, target;
    static String frameworkRes;

    public static void main(String[] args) throws Exception {
        base = Path.of(args[0]).toAbsolutePath();
        target = base.resolve("target");
        frameworkRes = args[1];
        Path aarRoot = target.resolve("aar");
        // Filled in order: main AARs before test AARs, each sorted by file name. That order is
        // kept in the -S list after the app and stubs/res directories.
        List<Path> resDirs = new ArrayList<>();
        // Insertion order decides the order in which library R classes are written; putIfAbsent
        // keeps the first AAR seen for a package.
        Map<String, Path> rTxt = new LinkedHashMap<>();
        for (String kind : List.of("main", "test")) {
            Path classes = target.resolve(kind.equals("main") ? "classes" : "test-classes");
            try (Stream<Path> aars = Files.list(target.resolve("aar-files").resolve(kind))) {
                for (Path aar : aars.sorted().toList()) {
                    String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
                    Path dir = aarRoot.resolve(name);
                    // Unpacking, jar extraction and fixLibraryRes happen only when the directory
                    // is new. A rerun reuses the already patched copy instead of patching it
                    // twice.
                    if (!Files.isDirectory(dir)) {
                        unzip(aar, dir, e -> true);
                        for (Path jar : jarsOf(dir)) {
                            // Keeps every entry outside META-INF, plus .kotlin_module and
                            // META-INF/services files. For example, META-INF/MANIFEST.MF is
                            // dropped and META-INF/services/x is kept.
                            unzip(jar, classes, e -> !e.startsWith("META-INF/") || e.endsWith(".kotlin_module")
                                    || e.startsWith("META-INF/services/"));
                        }
                        if (Files.isDirectory(dir.resolve("res"))) {
                            fixLibraryRes(dir.resolve("res"));
                        }
                    }
                    // Outside the unpack branch, so directories unpacked by an earlier run still
                    // count.
                    if (Files.isDirectory(dir.resolve("res"))) {
                        resDirs.add(dir.resolve("res"));
                    }
                    String pkg = packageOf(dir.resolve("AndroidManifest.xml"));
                    // Only main AARs get an R from R.txt. Packages in FULL_R get theirs from
                    // aapt's --extra-packages, and OWN_R is kept by the project.
                    if (kind.equals("main") && Files.exists(dir.resolve("R.txt")) && !FULL_R.contains(pkg)
                            && !pkg.equals(OWN_R)) {
                        rTxt.putIfAbsent(pkg, dir.resolve("R.txt"));
                    }
                }
            }
        }
        Path appRes = base.resolve("src/main/res");
        Path stubRes = base.resolve("stubs/res");
        List<Path> all = new ArrayList<>(List.of(appRes, stubRes));
        all.addAll(resDirs);

        // First run without the app's public.xml, only to learn which resource types exist.
        Path noPublic = target.resolve("res-nopublic");
        deleteTree(noPublic);
        // The probe works on a copy, so the app's own public.xml stays in place for the real run.
        copyTree(appRes, noPublic);
        Files.deleteIfExists(noPublic.resolve("values/public.xml"));
        Path probe = target.resolve("r-probe");
        List<Path> probeDirs = new ArrayList<>(all);
        // Index 0 holds appRes, so the probe sees the copy without public.xml in its place.
        probeDirs.set(0, noPublic);
        // apk false writes only R.txt and R.java into the probe directory; no package is built.
        aapt(probeDirs, probe, probe, false);
        writeTypePins(readSymbols(probe.resolve("R.txt")).keySet(), target.resolve("res-pins"));

        // Appended last, after the app, stubs/res and library directories.
        all.add(target.resolve("res-pins"));
        Path rJava = target.resolve("generated-sources/r");
        // Cleared first, so R files from an earlier run cannot outlive their resources.
        deleteTree(rJava);
        Path symbols = target.resolve("r-txt");
        aapt(all, symbols, rJava, true);
        // Final ids from the real run, the same ones stored in resources.ap_.
        Map<String, String> fin = readSymbols(symbols.resolve("R.txt"));
        for (Map.Entry<String, Path> lib : rTxt.entrySet()) {
            writeR(lib.getKey(), lib.getValue(), fin, rJava);
        }

        // Written under test-classes, on the test classpath where Robolectric looks for this file.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.vallelia.counting\n");
    }

    static List<Path> jarsOf(Path dir) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) {
            jars.add(dir.resolve("classes.jar"));
        }
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (Stream<Path> libs = Files.list(dir.resolve("libs"))) {
                libs.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        return jars;
    }

    static String packageOf(Path manifest) throws IOException {
        // Takes the first package attribute in the file, or "" when there is none.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : "";
    }

    /** Rewrites what aapt v1 (API 29) cannot read; the app's own resources are left as written. */
    static void fixLibraryRes(Path res) throws IOException {
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) {
            dirs = s.toList();
        }
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        for (Path dir : dirs) {
            // A version qualifier above 29 drops the whole directory; values-v31 and
            // values-night-v31 are deleted, and drawable-v21 is kept.
            Matcher v = Pattern.compile("-v(\\d+)(-|$)").matcher(dir.getFileName().toString());
            if (v.find() && Integer.parseInt(v.group(1)) > 29) {
                deleteTree(dir);
                continue;
            }
            for (Path f : files(dir)) {
                // All macros are collected before any file is rewritten, so a use can come before
                // its definition in another file.
                Matcher m = macro.matcher(Files.readString(f));
                while (m.find()) {
                    macros.put(m.group(1), m.group(2).trim());
                }
            }
        }
        for (Path f : files(res)) {
            String xml = Files.readString(f);
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            // Definitions are removed; each use is replaced below by its value.
            String out = macro.matcher(xml).replaceAll("");
            for (Map.Entry<String, String> e : macros.entrySet()) {
                // Covers a use as element text and as a quoted attribute value; with foo defined
                // as bar, <string>@macro/foo</string> becomes <string>bar</string>.
                out = out.replace("@macro/" + e.getKey() + "<", e.getValue() + "<")
                        .replace("\"@macro/" + e.getKey() + "\"", "\"" + e.getValue() + "\"");
            }
            // In order: id tags become id items, format is dropped from android: attributes,
            // percent dimens become fraction items, and lStar declarations and attributes are
            // removed.
            out = out.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                    .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1")
                    .replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                            "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>")
                    .replaceAll("<attr name=\"android:lStar\"\\s*/>", "")
                    .replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
            // Outside values directories, each @id reference becomes @+id, so the reference
            // declares the id itself.
            if (!values) {
                out = out.replaceAll("\"@id/", "\"@+id/");
            }
            // Files that need no change are not rewritten.
            if (!out.equals(xml)) {
                Files.writeString(f, out);
            }
        }
    }

    /** Pins one entry of each type the app does not pin, so attr can sit at 0x03 as in the code. */
    static void writeTypePins(Set<String> symbols, Path pins) throws IOException {
        // Types come from the "type name" keys; styleable is skipped. TreeSet keeps them in
        // alphabetical order.
        Set<String> types = new TreeSet<>();
        for (String key : symbols) {
            String type = key.substring(0, key.indexOf(' '));
            if (!type.equals("styleable")) {
                types.add(type);
            }
        }
        Set<String> pinned = new TreeSet<>();
        // Types that the app's own public.xml already pins.
        Matcher m = Pattern.compile("<public type=\"([a-z]+)\"").matcher(
                Files.readString(base.resolve("src/main/res/values/public.xml")));
        while (m.find()) {
            pinned.add(m.group(1));
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Types missing from TYPE_IDS take the next free id from 0x04, skipping every TYPE_IDS
        // value. With anim, attr and bool: anim gets 0x04, attr keeps 0x03, and bool skips 0x05 to
        // 0x08 to get 0x09.
        int next = 0x04;
        for (String type : types) {
            Integer id = TYPE_IDS.get(type);
            if (id == null) {
                while (TYPE_IDS.containsValue(next)) {
                    next++;
                }
                id = next++;
            }
            // Pins one entry of the type, its first symbol, at entry 0 of the chosen type id; attr
            // x becomes 0x7f030000.
            if (!pinned.contains(type)) {
                String name = symbols.stream().filter(k -> k.startsWith(type + " ")).findFirst().get()
                        .substring(type.length() + 1);
                xml.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x7f%02x0000\"/>%n", type, name, id));
            }
        }
        deleteTree(pins);
        Files.createDirectories(pins.resolve("values"));
        Files.writeString(pins.resolve("values/public.xml"), xml.append("</resources>\n"));
    }

    static void aapt(List<Path> resDirs, Path symbols, Path rJava, boolean apk) throws Exception {
        deleteTree(symbols);
        Files.createDirectories(symbols);
        // --auto-add-overlay lets later -S directories add resources that the earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes,
                "--output-text-symbols", symbols.toString()));
        Files.createDirectories(rJava);
        // -m places R.java in package directories under -J.
        cmd.addAll(List.of("-m", "-J", rJava.toString()));
        if (apk) {
            // Colon-separated packages that also get a full R from this run.
            cmd.addAll(List.of("--extra-packages", String.join(":", FULL_R)));
            cmd.addAll(List.of("-F", target.resolve("resources.ap_").toString(),
                    "-A", base.resolve("src/main/assets").toString()));
        }
        for (Path dir : resDirs) {
            cmd.addAll(List.of("-S", dir.toString()));
        }
        // aapt's output goes to the build log; a nonzero exit stops the build.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
    }

    /** "type name" -> value, read from an R.txt ("int color x 0x7f050000", "int[] styleable X { .. }"). */
    static Map<String, String> readSymbols(Path rTxt) throws IOException {
        Map<String, String> symbols = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            // A limit of 4 keeps a styleable array whole in f[3]. "int[] styleable X { 0x1, 0x2 }"
            // becomes key "styleable X[]", and "int color x 0x7f050000" becomes "color x". Shorter
            // lines are skipped.
            String[] f = line.split(" ", 4);
            if (f.length == 4) {
                symbols.put(f[1] + " " + f[2] + (f[0].equals("int[]") ? "[]" : ""), f[3]);
            }
        }
        return symbols;
    }

    /** A library's R with the library's own symbols and the final ids, as Gradle writes it. */
    static void writeR(String pkg, Path libRTxt, Map<String, String> fin, Path out) throws IOException {
        Map<String, StringBuilder> classes = new LinkedHashMap<>();
        for (String key : readSymbols(libRTxt).keySet()) {
            String type = key.substring(0, key.indexOf(' '));
            String name = key.substring(type.length() + 1);
            // The id always comes from the final table, so it matches resources.ap_; symbols
            // absent there are left out.
            String value = fin.get(key);
            // Retries an android-attribute index under the name without android; Foo_android_text
            // is looked up as Foo_text.
            if (value == null && type.equals("styleable") && name.contains("_android_")) {
                value = fin.get(key.replace("_android_", "_"));
            }
            if (value == null) {
                continue;
            }
            // The "[]" suffix that readSymbols adds marks an int[] entry.
            boolean array = name.endsWith("[]");
            // One nested class per type, in the order the types first appear.
            classes.computeIfAbsent(type, t -> new StringBuilder()).append(String.format(
                    "    public static final int%s %s = %s;%n", array ? "[]" : "",
                    array ? name.substring(0, name.length() - 2) : name, value));
        }
        StringBuilder java = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        classes.forEach((type, body) -> java.append("  public static final class ").append(type)
                .append(" {\n").append(body).append("  }\n"));
        Path file = out.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, java.append("}\n"));
    }

    static List<Path> files(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            // Walks all subdirectories and keeps only .xml files.
            return s.filter(p -> p.toString().endsWith(".xml")).toList();
        }
    }

    static void unzip(Path zip, Path to, Predicate<String> keep) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = to.resolve(e.getName()).normalize();
                // Skips entries that would land outside the target directory after normalizing,
                // such as ../x.
                if (e.isDirectory() || !out.startsWith(to) || !keep.test(e.getName())) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                // Later entries overwrite earlier files of the same name.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.toList()) {
                Path dest = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(dest);
                } else {
                    Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order deletes children before their parents: a/b/c, then a/b, then a.
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) {
                Files.delete(p);
            }
        }
    }
}
