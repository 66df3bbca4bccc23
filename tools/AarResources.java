/*
 * Unpacks each AAR from target/aar-files into target/aar, then reads every library's manifest
 * package and collects every macro definition before it rewrites any file, because a reference may
 * name a macro that another library defines. Each rewritten res tree goes to target/aar-res and is
 * added to one shared aapt command line, after the app's own res. framework.apk is built from the
 * two files in target/framework and given to aapt as the include. A nonzero aapt exit throws, so
 * the build stops.
 */
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Build step (run by the pom with the JDK's java): unpacks every AAR, copies its res/ through the
 * rewrites that Debian's aapt 10 needs, zips android-all 14's framework resources into an apk,
 * then runs aapt once for the app and every library, writing R for each package and the
 * resource apk that Robolectric loads.
 * Usage: java tools/AarResources.java TARGET_DIR [PROJECT_DIR]
 */
public class AarResources {

    /**
     * Group 1 is the macro name and group 2 its body, which cannot contain '<'. The trailing
     * whitespace is matched so removing a definition leaves no blank line.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
    /**
     * Lazy and DOTALL, so each declare-styleable block, even across lines, is matched separately,
     * with its opening tag, body and closing tag as groups 1 to 3.
     */
    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    /**
     * Matches either a self-closing attr or one with a body of enum or flag children.
     */
    static final Pattern ATTR = Pattern.compile("<attr\\b[^>]*?/>|<attr\\b[^>]*>.*?</attr>", Pattern.DOTALL);
    static final Pattern NAME = Pattern.compile("name=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path target = Path.of(args[0]).toAbsolutePath();
        Path base = args.length > 1 ? Path.of(args[1]) : target.getParent();
        Path rewritten = target.resolve("aar-res");
        // aapt takes the first match left to right among -S directories, so putting the app's res
        // first lets it override library resources.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        // Removes duplicate packages but keeps first-seen order for --extra-packages.
        Set<String> packages = new LinkedHashSet<>();
        // One map for all libraries, so a macro name defined twice keeps the value read last.
        Map<String, String> macros = new HashMap<>();
        List<Path> resDirs = new ArrayList<>();
        // listFiles gives null if target/aar-files does not exist, and this loop then throws.
        for (File file : target.resolve("aar-files").toFile().listFiles()) {
            unzip(file.toPath(), target.resolve("aar").resolve(file.getName().replaceAll("\\.aar$", "")));
        }
        File[] aars = target.resolve("aar").toFile().listFiles();
        // listFiles order is unspecified. Sorting fixes both the -S order and which duplicate
        // macro wins.
        java.util.Arrays.sort(aars);
        for (File aar : aars) {
            Path manifest = aar.toPath().resolve("AndroidManifest.xml");
            // A directory without a manifest is skipped whole, including its res.
            if (!Files.exists(manifest)) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            if (m.find()) packages.add(m.group(1));
            Path res = aar.toPath().resolve("res");
            if (!Files.isDirectory(res)) continue;
            resDirs.add(res);
            // Pass one only gathers macros. The rewrite happens in the next loop, once every
            // library has been read.
            for (Path f : xmlFiles(res)) {
                Matcher mm = MACRO.matcher(Files.readString(f));
                while (mm.find()) macros.put(mm.group(1), mm.group(2).trim());
            }
        }
        for (Path res : resDirs) {
            // Named after the AAR directory, so aar/x/res is written to aar-res/x.
            Path out = rewritten.resolve(res.getParent().getFileName());
            for (Path f : walk(res)) {
                Path dest = out.resolve(res.relativize(f).toString());
                Files.createDirectories(dest.getParent());
                // Only XML is rewritten. Images and other files are copied byte for byte,
                // replacing any earlier copy.
                if (f.toString().endsWith(".xml")) {
                    Files.writeString(dest, rewrite(Files.readString(f), macros), StandardCharsets.UTF_8);
                } else {
                    Files.copy(f, dest, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
            }
            command.add("-S");
            command.add(out.toString());
        }
        Path framework = target.resolve("framework.apk");
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(framework))) {
            for (String name : List.of("AndroidManifest.xml", "resources.arsc")) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(Files.readAllBytes(target.resolve("framework").resolve(name)));
                zip.closeEntry();
            }
        }
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // -J writes R.java under gen, --extra-packages repeats R for every library package, and -F
        // writes the packaged resources.
        command.addAll(List.of("-I", framework.toString(), "-J", gen.toString(),
                "--extra-packages", String.join(":", packages),
                "-F", target.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(command).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) throw new IllegalStateException("aapt failed: " + rc);
    }

    static String rewrite(String xml, Map<String, String> macros) {
        // Definitions are dropped because main already holds them in the map.
        xml = MACRO.matcher(xml).replaceAll("");
        Matcher refs = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (refs.find()) refs.appendReplacement(sb, Matcher.quoteReplacement(macros.get(refs.group(1))));
        refs.appendTail(sb);
        xml = sb.toString();
        // For example, <id name="a"/> becomes <item type="id" name="a"/>, "@id/ becomes "@+id/,
        // and <dimen name="w">50%</dimen> becomes a fraction item with body 50%.
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                .replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
                .replace("\"@id/", "\"@+id/")
                .replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                        "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        // For an attr tag naming an android: attribute, the format is stripped, so <attr
        // name="android:textColor" format="color"/> becomes <attr name="android:textColor"/>.
        Matcher tags = Pattern.compile("<attr\\b[^>]*name=\"android:[^>]*>").matcher(xml);
        sb = new StringBuilder();
        while (tags.find()) {
            tags.appendReplacement(sb, Matcher.quoteReplacement(tags.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
        }
        tags.appendTail(sb);
        xml = sb.toString();
        Matcher s = STYLEABLE.matcher(xml);
        sb = new StringBuilder();
        // Inside each styleable, only the first attr of each name is kept. Given two <attr
        // name="a"/>, the second is replaced with nothing, and an attr with no name is always
        // kept.
        while (s.find()) {
            Set<String> seen = new LinkedHashSet<>();
            Matcher a = ATTR.matcher(s.group(2));
            StringBuilder body = new StringBuilder();
            while (a.find()) {
                Matcher n = NAME.matcher(a.group());
                a.appendReplacement(body, n.find() && !seen.add(n.group(1)) ? "" : Matcher.quoteReplacement(a.group()));
            }
            a.appendTail(body);
            s.appendReplacement(sb, Matcher.quoteReplacement(s.group(1) + body + s.group(3)));
        }
        s.appendTail(sb);
        return sb.toString();
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // normalize plus startsWith skips entries whose path leads outside dir, such as
                // ../x.
                Path dest = dir.resolve(e.getName()).normalize();
                // Directory entries need no copy, since each file's parent directories are created
                // on demand.
                if (e.isDirectory() || !dest.startsWith(dir)) continue;
                Files.createDirectories(dest.getParent());
                Files.copy(in, dest, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static List<Path> walk(Path dir) throws IOException {
        try (Stream<Path> files = Files.walk(dir)) {
            // toList collects the paths before try-with-resources closes the walk stream.
            return files.filter(Files::isRegularFile).toList();
        }
    }

    static List<Path> xmlFiles(Path dir) throws IOException {
        return walk(dir).stream().filter(f -> f.toString().endsWith(".xml")).toList();
    }
}
