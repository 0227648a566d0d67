// The Android steps of the Maven build (no Android SDK here): run by exec-maven-plugin as
// `java buildtool/AndroidBuild.java <basedir>` after the AARs are copied to target/aar/{main,test}.
// 1. unpacks each AAR's classes.jar and libs/*.jar into target/classes (test AARs: target/test-classes);
// 2. turns src/main/aidl into Java with Debian's aidl;
// 3. builds one resource table from the app's res and the AARs' res with Debian's aapt2, pinning the ids
//    of the committed R.java files through a generated public.xml, and writes the AARs' R classes;
// 4. writes com/android/tools/test_config.properties so that Robolectric finds the manifest and resources.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Every method is static and shares base and target, which main sets before any step runs, so the
 * steps cannot be called on their own before main.
 */
public class AndroidBuild {
    /**
     * The framework resource APK is passed to aapt2 link with -I, so that android: attributes and
     * styles used by the app and AAR resources resolve.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static Path base, target;

    /**
     * args[0] must be the project folder, and an empty array throws before any step. testConfig
     * only writes paths, so resources must run first for resources.ap_ to exist.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        // Main AARs are unpacked and also feed the resource link. Test AARs only have their
        // classes unpacked.
        List<Path> mainAars = aars("main"), testAars = aars("test");
        for (Path aar : mainAars) unpackClasses(aar, target.resolve("classes"));
        for (Path aar : testAars) unpackClasses(aar, target.resolve("test-classes"));
        aidl();
        resources(mainAars);
        testConfig();
    }

    /**
     * A missing scope folder gives an empty list rather than an error. Sorting by path makes the
     * unpack order the same on every run, so with duplicate class files the alphabetically last
     * AAR's copy stays.
     */
    static List<Path> aars(String scope) throws IOException {
        Path dir = target.resolve("aar").resolve(scope);
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    /**
     * The nested jars are streamed straight from the AAR without being extracted first. Other AAR
     * entries are ignored here.
     */
    static void unpackClasses(Path aar, Path out) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                        unzip(jar, out);
                    }
                }
            }
        }
    }

    static void unzip(ZipInputStream in, Path out) throws IOException {
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            // Directory entries are skipped because createDirectories builds every parent anyway.
            // Each jar's MANIFEST.MF is dropped so the jars do not overwrite one another's.
            if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
            Path p = out.resolve(e.getName());
            Files.createDirectories(p.getParent());
            // Service files are merged so that ServiceLoader sees providers from every jar. The
            // new text is appended after a newline unless its trimmed content already occurs in
            // the file. For example, a second jar listing the same single provider adds nothing.
            if (e.getName().startsWith("META-INF/services/") && Files.exists(p)) {
                byte[] more = in.readAllBytes();
                if (!new String(Files.readAllBytes(p)).contains(new String(more).trim()))
                    Files.write(p, ("\n" + new String(more)).getBytes(), StandardOpenOption.APPEND);
            } else {
                // Any other file replaces an earlier copy, so the jar unpacked last wins for a
                // duplicate path.
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * All .aidl files under src/main/aidl go to one aidl call, with that folder as the -I root so
     * that imports between them resolve. Files.walk throws if the folder is absent.
     */
    static void aidl() throws Exception {
        Path src = base.resolve("src/main/aidl");
        List<String> cmd = new ArrayList<>(List.of("aidl", "--lang=java", "-I", src.toString(),
                "-o", target.resolve("generated-sources/aidl").toString()));
        try (Stream<Path> s = Files.walk(src)) {
            s.filter(p -> p.toString().endsWith(".aidl")).forEach(p -> cmd.add(p.toString()));
        }
        run(cmd);
    }

    /**
     * Each main AAR's res is staged and compiled into its own archive, then the app's res is
     * compiled last, and all are linked over the framework. Because aapt2 lets the last -R with a
     * conflicting resource win, the app's values override the AARs'.
     */
    static void resources(List<Path> aars) throws Exception {
        Path stage = target.resolve("res-stage"), compiled = target.resolve("res-compiled");
        // Both work trees are cleared so files from an AAR no longer present do not reach the
        // link.
        deleteTree(stage);
        deleteTree(compiled);
        Files.createDirectories(compiled);
        // --non-final-ids keeps the generated R fields non-final, so library code reading them is
        // not constant-folded at compile time.
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "-o", target.resolve("resources.ap_").toString(),
                "-I", FRAMEWORK, "--manifest", base.resolve("src/main/AndroidManifest.xml").toString(),
                "--auto-add-overlay", "--non-final-ids", "--java", target.resolve("generated-sources/r").toString()));
        // A TreeSet keeps the extra packages sorted and drops duplicates when two AARs share a
        // manifest package.
        Set<String> packages = new TreeSet<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replace(".aar", "");
            Path dir = stage.resolve(name);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                ZipEntry rtxt = zip.getEntry("R.txt");
                boolean hasRes = false;
                for (ZipEntry e : Collections.list(zip.entries())) {
                    // Only files exactly one folder below res/ match, such as
                    // res/values-v21/values.xml. Deeper paths and non-res entries are skipped.
                    Matcher m = Pattern.compile("res/([^/]+)/([^/]+)").matcher(e.getName());
                    if (e.isDirectory() || !m.matches() || tooNew(m.group(1))) continue;
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    if (m.group(1).startsWith("values")) data = rewriteValues(new String(data, "UTF-8")).getBytes("UTF-8");
                    Path p = dir.resolve(m.group(1)).resolve(m.group(2));
                    Files.createDirectories(p.getParent());
                    Files.write(p, data);
                    hasRes = true;
                }
                // An AAR gets an R class only when its R.txt is non-empty. Its package is taken
                // from the first package attribute in its manifest, which must then exist.
                if (rtxt != null && zip.getInputStream(rtxt).readAllBytes().length > 0) {
                    String manifest = new String(zip.getInputStream(zip.getEntry("AndroidManifest.xml")).readAllBytes(), "UTF-8");
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                    if (m.find()) packages.add(m.group(1));
                }
                // AARs without staged res are left out of compile and link, but their package may
                // still join --extra-packages.
                if (hasRes) link.addAll(List.of("-R", compile(dir, compiled.resolve(name + ".zip"))));
            }
        }
        Path app = stage.resolve("app");
        // The app's res is copied so that the generated public.xml can sit beside it without
        // touching src.
        copyTree(base.resolve("src/main/res"), app);
        Files.createDirectories(app.resolve("values"));
        // public.xml pins the ids already held by the committed R.java files, so those classes
        // stay valid against the new table.
        Files.write(app.resolve("values/public.xml"), publicXml(app).getBytes("UTF-8"));
        link.addAll(List.of("-R", compile(app, compiled.resolve("app.zip"))));
        // The app's own package is removed because its generated R.java is deleted after the link.
        // The remaining packages get R classes through --extra-packages, joined with colons.
        packages.remove("com.ys.payserver");
        if (!packages.isEmpty()) link.addAll(List.of("--extra-packages", String.join(":", packages)));
        // Old R sources are removed so a package no longer listed leaves no stale R.java.
        deleteTree(target.resolve("generated-sources/r"));
        run(link);
        // the app's own R classes are committed (src/main/java/com/ys/**/R.java) and keep their ids
        Files.deleteIfExists(target.resolve("generated-sources/r/com/ys/payserver/R.java"));
        try (Stream<Path> s = Files.walk(target.resolve("generated-sources/r"))) {
            for (Path r : s.filter(p -> p.toString().endsWith("R.java")).collect(Collectors.toList())) {
                // android:lStar (API 31) is dropped for aapt2 of API 29; androidx.core still reads its index
                String java = new String(Files.readAllBytes(r), "UTF-8").replaceAll(
                        "(public static int ColorStateListItem_lStar=[^;]+;)",
                        "$1\n    public static int ColorStateListItem_android_lStar=ColorStateListItem_lStar;");
                Files.write(r, java.getBytes("UTF-8"));
            }
        }
    }

    /**
     * This is true when the first -vNN is 30 or more. For example, values-v31 gives 31 and is
     * skipped, while values-v21 and values-night are kept. It is applied to AAR res only.
     */
    static boolean tooNew(String folder) {
        Matcher m = Pattern.compile("-v(\\d+)").matcher(folder);
        return m.find() && Integer.parseInt(m.group(1)) >= 30;
    }

    /**
     * <id name=…> elements become the equivalent <item type="id" name=…> form. Declarations of the
     * android:lStar attr are removed, per the lStar note below.
     */
    static String rewriteValues(String xml) {
        return xml.replaceAll("<id\\s+name=", "<item type=\"id\" name=")
                .replaceAll("</id>", "</item>")
                .replaceAll("<attr\\s+name=\"android:lStar\"\\s*/>", "");
    }

    /**
     * The archive path is returned so the caller can hand it straight to -R. A failed compile
     * aborts through run.
     */
    static String compile(Path dir, Path zip) throws Exception {
        run(List.of("aapt2", "compile", "--dir", dir.toString(), "-o", zip.toString()));
        return zip.toString();
    }

    // <public> entries for each resource of the app's res that a committed R.java declares, at its id
    static String publicXml(Path app) throws IOException {
        // Keys have the form R class/R field, so committed fields can be matched against the
        // resources that really exist in the app's res.
        Map<String, String> defined = new HashMap<>(); // type/R field -> resource name
        try (Stream<Path> s = Files.walk(app)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // The qualifier is cut at the first dash, so layout-land/main.xml counts as
                // layout/main. File resources are named up to the first dot, so bg.9.png becomes
                // bg.
                String folder = p.getParent().getFileName().toString().split("-")[0];
                if (!folder.equals("values")) {
                    String name = p.getFileName().toString().replaceAll("\\..*", "");
                    defined.put(folder + "/" + name, name);
                    continue;
                }
                // Only these value types are pinned. A dotted name maps to its underscored R
                // field, so style Theme.App gets the key style/Theme_App while keeping its real
                // name for the tag.
                Matcher m = Pattern.compile("<(string-array|string|color|style|dimen|array)\\s+name=\"([^\"]+)\"")
                        .matcher(new String(Files.readAllBytes(p), "UTF-8"));
                while (m.find())
                    defined.put(m.group(1).replace("string-array", "array") + "/" + m.group(2).replace('.', '_'), m.group(2));
            }
        }
        // The TreeMap sorts entries so public.xml is identical on every run. A field found in two
        // R.java files keeps the last one read.
        Map<String, String> ids = new TreeMap<>();
        try (Stream<Path> s = Files.walk(base.resolve("src/main/java"))) {
            for (Path r : s.filter(p -> p.getFileName().toString().equals("R.java")).collect(Collectors.toList())) {
                // Each field is keyed by the last class declaration seen. For example, inside
                // class string, "public static final int title = 0x7f0b0001;" gives the key
                // string/title.
                String type = null;
                for (String line : Files.readAllLines(r)) {
                    Matcher c = Pattern.compile("class (\\w+)").matcher(line);
                    Matcher f = Pattern.compile("public static (?:final )?int (\\w+) = (\\w+);").matcher(line);
                    if (c.find()) type = c.group(1);
                    else if (f.find() && defined.containsKey(type + "/" + f.group(1)))
                        ids.put(type + "/" + f.group(1), "0x" + Integer.toHexString(Integer.decode(f.group(2))));
                }
            }
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        ids.forEach((k, id) -> {
            String[] tn = k.split("/");
            xml.append("  <public type=\"").append(tn[0]).append("\" name=\"").append(defined.get(k))
                    .append("\" id=\"").append(id).append("\"/>\n");
        });
        return xml.append("</resources>\n").toString();
    }

    /**
     * These are the properties Robolectric reads from the test classpath. The assets folder is
     * created empty so its path exists even without merged assets.
     */
    static void testConfig() throws IOException {
        Path p = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(p.getParent());
        Files.createDirectories(target.resolve("assets"));
        Files.write(p, String.join("\n",
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml"),
                "android_merged_assets=" + target.resolve("assets"),
                "android_resource_apk=" + target.resolve("resources.ap_"),
                "android_custom_package=com.ys.payserver", "").getBytes("UTF-8"));
    }

    /**
     * Child output goes straight to the build console. A non-zero exit stops the build with the
     * first two arguments in the message, such as "failed: aapt2 link".
     */
    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + cmd.get(0) + " " + cmd.get(1));
    }

    /**
     * The walk visits a folder before its contents, so target folders exist before files are
     * copied into them. A missing source does nothing.
     */
    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.collect(Collectors.toList())) {
                Path q = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(q);
                else Files.copy(p, q, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Reverse path order puts children before their parent, so each folder is already empty when
     * it is deleted.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
