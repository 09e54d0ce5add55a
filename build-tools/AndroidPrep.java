/*
 * Build helper, run by maven-antrun-plugin in generate-sources (see pom.xml). Maven has no Android
 * plugin here, so this does the Android build's part by hand:
 *  1. runs Jetifier over ARouter 1.5.2 (compiler and api predate androidx);
 *  2. unpacks every AAR: its classes into target/classes (androidx.test ones into target/test-classes),
 *     its res/ into target/aars/NAME/res, rewriting two AAPT2-era forms that aapt 1 rejects;
 *  3. links src/main/res with the AARs' resources through Debian's aapt into the R classes and
 *     target/app.ap_ (read by Robolectric);
 *  4. drops the nested drawable class from the app's generated R, since the app package holds R$drawable.
 * Arguments: the project's base folder.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AndroidPrep {
    static Path base, target;

    /**
     * Order matters: jetify overwrites the arouter-api AAR in aar-files before unpack reads that
     * folder, and the main unpack fills resDirs and packages, which aapt then links. Test AARs
     * pass null for both, so they give classes only. With no argument, args[0] throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        jetify();
        List<Path> resDirs = new ArrayList<>();
        // The TreeSet drops duplicate package names and keeps them sorted, so two AARs that
        // declare one package add a single --extra-packages entry and the joined list is the same
        // on every run.
        Set<String> packages = new TreeSet<>();
        unpack(target.resolve("aar-files"), target.resolve("classes"), resDirs, packages);
        unpack(target.resolve("aar-test-files"), target.resolve("test-classes"), null, null);
        aapt(resDirs, packages);
    }

    static void jetify() {
        // The compiler jar is read from and written into the jetify folder under a new name. The
        // api AAR is read from aar-files and copied back over itself afterwards, so unpack then
        // extracts the jetified classes.
        Path in = target.resolve("jetify");
        Path api = target.resolve("aar-files/arouter-api-1.5.2.aar");
        Path apiOut = in.resolve("arouter-api-1.5.2.aar");
        Path compiler = in.resolve("arouter-compiler-1.5.2.jar");
        Path compilerOut = in.resolve("arouter-compiler-jetified.jar");
        Set<FileMapping> files = new HashSet<>();
        files.add(new FileMapping(compiler.toFile(), compilerOut.toFile()));
        files.add(new FileMapping(api.toFile(), apiOut.toFile()));
        Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, false, false, false, null).transform2(files, true, false);
        try {
            // jetify declares no checked exceptions, so the copy's IOException is rethrown
            // unchecked.
            Files.copy(apiOut, api, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void unpack(Path aarDir, Path classes, List<Path> resDirs, Set<String> packages) throws IOException {
        // A missing folder is skipped, so a build with no test AARs leaves test-classes as it is.
        if (!Files.isDirectory(aarDir)) return;
        List<Path> aars;
        try (var s = Files.list(aarDir)) {
            // Sorting makes the order repeatable. Every jar is extracted into the same classes
            // folder with REPLACE_EXISTING, so a class found in two AARs ends up as the copy from
            // the file that sorts last. The order of resDirs, and so of aapt's -S options, follows
            // this order too.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
        for (Path aar : aars) {
            // Only a trailing ".aar" is removed, so "foo-1.0.aar" unpacks into
            // target/aars/foo-1.0.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = target.resolve("aars").resolve(name);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // classes.jar and the jars under libs/ are nested zips. They are streamed
                    // straight out of the AAR, with no temporary jar on disk. Entries other than
                    // these and res/ or the manifest are ignored.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                            extract(jar, classes);
                        }
                    } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml")) {
                        Path out = dir.resolve(n);
                        Files.createDirectories(out.getParent());
                        try (InputStream is = zip.getInputStream(e)) {
                            Files.copy(is, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
            // Test AARs stop here: their res and manifest were still written under target/aars,
            // but they are neither rewritten nor linked.
            if (resDirs == null) continue;
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                // The rewrite runs before the folder is added, so aapt only ever reads the
                // rewritten values files.
                fixValues(res);
                resDirs.add(res);
            }
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                // A regex finds the first package="..." in the manifest text; the XML is not
                // parsed. Packages that start with com.android.support are left out, so aapt
                // writes no R class for them.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find() && !m.group(1).startsWith("com.android.support")) packages.add(m.group(1));
            }
        }
    }

    static void extract(ZipInputStream jar, Path to) throws IOException {
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            // META-INF entries are skipped, so the manifests and signature files of different jars
            // don't overwrite one another in the classes folder.
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
            Path out = to.resolve(e.getName());
            Files.createDirectories(out.getParent());
            // Files.copy on a ZipInputStream reads only up to the end of the current entry, so the
            // loop then moves on to the next entry.
            Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** aapt 1 rejects {@code <id name="x"/>} and format on {@code android:} attrs in declare-styleable. */
    static void fixValues(Path res) throws IOException {
        List<Path> values;
        try (var s = Files.walk(res)) {
            // Only XML files whose direct parent folder starts with "values" are rewritten, such
            // as values or values-v21. Layouts and drawables are left as they are.
            values = s.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                    && p.toString().endsWith(".xml")).toList();
        }
        for (Path p : values) {
            String xml = Files.readString(p, StandardCharsets.UTF_8);
            // Example: <id name="foo" /> becomes <item type="id" name="foo"/>, and <attr
            // name="android:text" format="string"/> becomes <attr name="android:text"/>. The third
            // pattern covers format written before name. Attrs outside the android: namespace keep
            // their format.
            String fixed = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                    .replaceAll("(<attr)\\s+format=\"[^\"]*\"(\\s+name=\"android:[^\"]+\")", "$1$2");
            // A file is written only when a pattern changed it, so files that need no rewrite keep
            // their timestamps.
            if (!fixed.equals(xml)) Files.writeString(p, fixed, StandardCharsets.UTF_8);
        }
    }

    static void aapt(List<Path> resDirs, Set<String> packages) throws Exception {
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // -m writes R.java under the -J folder. --auto-add-overlay lets the later -S folders add
        // resources that src/main/res does not define.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (Path r : resDirs) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        cmd.addAll(List.of("-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", gen.toString(), "-F", target.resolve("app.ap_").toString(),
                "--extra-packages", String.join(":", packages)));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO sends aapt's output to the build log. A non-zero exit stops the build before
        // R.java is edited.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Path r = gen.resolve("com/zallerix/bus/R.java");
        String src = Files.readString(r);
        // With (?s), the lazy match runs from the four-space-indented "public static final class
        // drawable {" to the first line that is exactly "    }", which is that class's closing
        // brace. The whole class is replaced by one newline. Only the app package's R is edited;
        // the extra packages' R classes keep their drawable class.
        Files.writeString(r, src.replaceAll("(?s)\\n    public static final class drawable \\{.*?\\n    }\\n", "\n"));
    }
}
