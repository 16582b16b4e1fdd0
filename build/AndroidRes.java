// Run by pom.xml (maven-antrun-plugin, generate-sources) as a single-file Java program: `java AndroidRes.java ...`.
//
// 1. Unpacks every AAR that maven-dependency-plugin copied to target/aars/<scope>/ and puts its
//    classes.jar (and libs/*.jar) on the class path by extracting them into target/classes
//    (test-scoped AARs such as androidx.test:monitor: target/test-classes).
// 2. Runs Debian's aapt over src/main/res plus every AAR's res/ (as overlays) to generate R.java for
//    the app package and for each AAR package that has resources (--extra-packages), and packages
//    the resource APK that Robolectric loads.
// 3. Writes com/android/tools/test_config.properties (read by Robolectric) into target/test-classes.
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class AndroidRes {
    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]).toAbsolutePath();    // ${project.basedir}
        Path target = Path.of(args[1]).toAbsolutePath();  // ${project.build.directory}
        Path genDir = Path.of(args[2]).toAbsolutePath();  // where R.java files go (a compile source root)
        String frameworkRes = args[3];                    // framework-res.apk given to aapt -I
        Path aars = target.resolve("aars");
        Path unpacked = target.resolve("aars-unpacked");
        Path classes = target.resolve("classes");
        Path testClasses = target.resolve("test-classes");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");

        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        deleteTree(unpacked);
        for (Path scopeDir : list(aars)) {
            boolean test = scopeDir.getFileName().toString().equals("test");
            for (Path aar : list(scopeDir)) {
                String name = aar.getFileName().toString();
                if (!name.endsWith(".aar")) continue;
                Path dir = unpacked.resolve(name.substring(0, name.length() - 4));
                unzip(aar, dir);
                fixValuesForAapt1(dir.resolve("res"));
                expandMacros(dir.resolve("res"));
                fixForOldFramework(dir.resolve("res"));
                Path out = test ? testClasses : classes;
                unzipIfPresent(dir.resolve("classes.jar"), out);
                for (Path jar : list(dir.resolve("libs"))) unzipIfPresent(jar, out);
                if (test) continue;
                if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res").toString());
                Path rTxt = dir.resolve("R.txt");
                if (Files.exists(rTxt) && Files.size(rTxt) > 0) packages.add(packageOf(dir.resolve("AndroidManifest.xml")));
            }
        }

        Files.createDirectories(genDir);
        Path apk = target.resolve("resources.ap_");
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", frameworkRes, "-J", genDir.toString(), "-F", apk.toString()));
        cmd.add("-S"); cmd.add(base.resolve("src/main/res").toString()); // first -S wins over the overlays after it
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        System.out.println("[android-res] " + resDirs.size() + " AAR res dirs, R for " + packageOf(manifest) + " + " + packages);
        runAapt(cmd);
        // aapt1 numbers attributes in the order it meets them, aapt2 by name; a styleable lists its
        // attributes by id, and the views read them by index, so a second run pins the ids by name.
        Path publicRes = target.resolve("aapt-public");
        Path rJava = genDir.resolve(packageOf(manifest).replace('.', '/')).resolve("R.java");
        Matcher attrClass = Pattern.compile("class attr \\{(.*?)\\n    }", Pattern.DOTALL).matcher(Files.readString(rJava));
        if (!attrClass.find()) throw new IllegalStateException("no attr class in " + rJava);
        List<String> attrs = new ArrayList<>();
        Matcher field = Pattern.compile("int (\\w+)=0x").matcher(attrClass.group(1));
        while (field.find()) attrs.add(field.group(1));
        java.util.Collections.sort(attrs);
        StringBuilder publicXml = new StringBuilder("<resources>\n");
        for (int i = 0; i < attrs.size(); i++) {
            publicXml.append(String.format("<public type=\"attr\" name=\"%s\" id=\"0x7f01%04x\"/>\n", attrs.get(i), i));
        }
        Files.createDirectories(publicRes.resolve("values"));
        Files.writeString(publicRes.resolve("values/public.xml"), publicXml.append("</resources>\n"));
        cmd.add(cmd.indexOf(base.resolve("src/main/res").toString()) + 1, "-S");
        cmd.add(cmd.indexOf(base.resolve("src/main/res").toString()) + 2, publicRes.toString());
        runAapt(cmd);

        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config,
                "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + packageOf(manifest) + "\n");
    }

    static void runAapt(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed (exit " + p.exitValue() + "): " + String.join(" ", cmd));
    }

    // Debian's aapt is aapt1; AndroidX resources are written for aapt2. Two rewrites make them readable:
    //   <id name="x"/>                        ->  <item type="id" name="x"/>   (aapt1: "Found tag id where item is expected")
    //   <attr format="f" name="android:x"/>   ->  <attr name="android:x"/>     (aapt1: "Attribute android:x has already been defined")
    // A third one for framework attributes newer than the -I framework-res (API 29), which AndroidX asks for
    // in a <declare-styleable> (core 1.7+: ColorStateListItem wants android:lStar, API 31; aapt1: "unable to
    // find attribute android:lStar"). Each becomes a local attribute that gives the styleable the SAME
    // R field name (ColorStateListItem_android_lStar), which the AAR's classes read:
    //   <attr name="android:lStar"/>          ->  <attr name="android_lStar" format="float"/>
    // (a resource that SETS android:lStar still can't be compiled; the library only reads it.)
    static final Map<String, String> NEWER_FRAMEWORK_ATTRS = Map.of("lStar", "float");
    static final Pattern NEWER_ANDROID_ATTR = Pattern.compile("<attr\\s+name=\"android:(" + String.join("|", NEWER_FRAMEWORK_ATTRS.keySet()) + ")\"\\s*/>");
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([0-9.]+%)</dimen>");
    static final Pattern ID_TAG = Pattern.compile("<id(\\s+name=\"[^\"]+\")\\s*/>");
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")|<attr\\s+(name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"");

    static void fixValuesForAapt1(Path res) throws IOException {
        for (Path valuesDir : list(res)) {
            if (!valuesDir.getFileName().toString().startsWith("values")) continue;
            for (Path xml : list(valuesDir)) {
                String s = Files.readString(xml);
                String t = ID_TAG.matcher(s).replaceAll("<item type=\"id\"$1/>");
                t = ANDROID_ATTR_FORMAT.matcher(t).replaceAll(m -> "<attr " + (m.group(1) != null ? m.group(1) : m.group(2)));
                t = FRACTION_DIMEN.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                t = NEWER_ANDROID_ATTR.matcher(t).replaceAll(m -> "<attr name=\"android_" + m.group(1) + "\" format=\"" + NEWER_FRAMEWORK_ATTRS.get(m.group(1)) + "\"/>");
                if (!t.equals(s)) Files.writeString(xml, t);
            }
        }
    }

    // aapt2's <macro name="x">value</macro> (Material 1.7+): aapt1 has none, so each @macro/x is replaced
    // by its value (macros may name other macros) and the definitions are dropped.
    static final Pattern MACRO = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

    static void expandMacros(Path res) throws IOException {
        Map<String, String> macros = new java.util.HashMap<>();
        for (Path valuesDir : list(res)) {
            if (!valuesDir.getFileName().toString().startsWith("values")) continue;
            for (Path xml : list(valuesDir)) {
                String s = Files.readString(xml);
                Matcher m = MACRO.matcher(s);
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
                String t = MACRO.matcher(s).replaceAll("");
                if (!t.equals(s)) Files.writeString(xml, t);
            }
        }
        if (macros.isEmpty()) return;
        try (Stream<Path> files = Files.walk(res)) {
            for (Path xml : files.filter(f -> f.toString().endsWith(".xml")).toList()) {
                String s = Files.readString(xml), t = s;
                while (MACRO_REF.matcher(t).find()) t = MACRO_REF.matcher(t).replaceAll(m -> Matcher.quoteReplacement(macros.get(m.group(1))));
                if (!t.equals(s)) Files.writeString(xml, t);
            }
        }
    }

    // The -I framework-res is API 29: folders for newer APIs (values-v31, color-v31 …) name framework
    // resources it lacks, so they are dropped (Robolectric then takes the default folders). aapt1 also wants
    // an id declared before a layout names it: "@id/x" becomes "@+id/x" outside values/.
    static final Pattern NEWER_API_DIR = Pattern.compile(".*-v(\\d+)(-.*)?");
    static final int FRAMEWORK_API = 29;

    static void fixForOldFramework(Path res) throws IOException {
        for (Path dir : list(res)) {
            Matcher m = NEWER_API_DIR.matcher(dir.getFileName().toString());
            if (m.matches() && Integer.parseInt(m.group(1)) > FRAMEWORK_API) { deleteTree(dir); continue; }
            if (dir.getFileName().toString().startsWith("values")) continue;
            for (Path xml : list(dir)) {
                if (!xml.toString().endsWith(".xml")) continue;
                String s = Files.readString(xml), t = s.replace("\"@id/", "\"@+id/");
                if (!t.equals(s)) Files.writeString(xml, t);
            }
        }
    }

    static String packageOf(Path manifest) throws IOException {
        Matcher m = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) { return s.sorted().toList(); }
    }

    static void unzipIfPresent(Path zip, Path dest) throws IOException {
        if (Files.isRegularFile(zip)) unzip(zip, dest);
    }

    static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) throw new IOException("bad entry " + e.getName() + " in " + zip);
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                if (e.getName().startsWith("META-INF/") && e.getName().endsWith("MANIFEST.MF")) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }
}
