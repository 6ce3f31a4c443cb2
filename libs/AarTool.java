import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Build step of the libs module: puts the classes of every AAR (classes.jar and libs/*.jar) into
 * the module's output folder, and writes each library's R class from its R.txt, with one shared
 * id table (package 0x7e) so that library ids agree and don't collide with the app's (0x7f).
 * Usage: java AarTool.java <aar dir> <classes dir> <R source dir>
 */
public class AarTool {
    static final Map<String, Integer> ids = new TreeMap<>();
    static final Map<String, Integer> nextPerType = new HashMap<>();
    static final List<String> typeOrder = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        Path aars = Paths.get(args[0]), classes = Paths.get(args[1]), rsrc = Paths.get(args[2]);
        Files.createDirectories(classes);
        Files.createDirectories(rsrc);
        List<Path> files = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(aars, "*.aar")) {
            ds.forEach(files::add);
        }
        Collections.sort(files);
        Map<String, List<String>> rtxt = new TreeMap<>();
        for (Path aar : files) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                String pkg = null;
                List<String> r = null;
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(zip.getInputStream(e), classes);
                    } else if (n.equals("AndroidManifest.xml")) {
                        String m = new String(zip.getInputStream(e).readAllBytes(), "UTF-8");
                        java.util.regex.Matcher mm = java.util.regex.Pattern.compile("package=\"([^\"]+)\"").matcher(m);
                        if (mm.find()) pkg = mm.group(1);
                    } else if (n.equals("R.txt")) {
                        r = new BufferedReader(new InputStreamReader(zip.getInputStream(e), "UTF-8")).lines().toList();
                    }
                }
                if (pkg != null && r != null && !r.isEmpty()) rtxt.merge(pkg, new ArrayList<>(r), (a, b) -> { a.addAll(b); return a; });
            }
        }
        for (List<String> lines : rtxt.values()) {
            for (String l : lines) {
                String[] p = l.split(" ", 4);
                if (p.length == 4 && p[0].equals("int") && !p[1].equals("styleable")) id(p[1], p[2]);
            }
        }
        for (Map.Entry<String, List<String>> e : rtxt.entrySet()) writeR(rsrc, e.getKey(), e.getValue());
    }

    static int id(String type, String name) {
        return ids.computeIfAbsent(type + "/" + name, k -> {
            if (!typeOrder.contains(type)) typeOrder.add(type);
            int t = typeOrder.indexOf(type) + 1;
            int n = nextPerType.merge(type, 1, Integer::sum) - 1;
            return 0x7e000000 | (t << 16) | n;
        });
    }

    static void writeR(Path dir, String pkg, List<String> lines) throws IOException {
        Map<String, Set<String>> byType = new TreeMap<>();
        for (String l : lines) {
            String[] p = l.split(" ", 4);
            if (p.length < 4) continue;
            String value;
            if (p[0].equals("int[]")) {
                // styleable arrays list attr ids: library attrs get the shared ids, framework ones stay
                String[] vals = p[3].replaceAll("[{}]", "").trim().split(",");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < vals.length && !vals[0].isBlank(); i++) {
                    String v = vals[i].trim(), attr = attrAt(lines, p[2], i);
                    if (v.startsWith("0x7f") && attr != null) v = "0x" + Integer.toHexString(id("attr", attr));
                    sb.append(i > 0 ? ", " : "").append(v);
                }
                value = "public static final int[] " + p[2] + " = { " + sb + " };";
            } else if (p[1].equals("styleable")) {
                value = "public static final int " + p[2] + " = " + p[3] + ";";
            } else {
                value = "public static final int " + p[2] + " = 0x" + Integer.toHexString(ids.get(p[1] + "/" + p[2])) + ";";
            }
            byType.computeIfAbsent(p[1], k -> new TreeSet<>()).add(value);
        }
        StringBuilder out = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, Set<String>> e : byType.entrySet()) {
            out.append("  public static final class ").append(e.getKey()).append(" {\n");
            for (String v : e.getValue()) out.append("    ").append(v).append("\n");
            out.append("  }\n");
        }
        Path f = dir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, out.append("}\n"));
    }

    static String attrAt(List<String> lines, String styleable, int index) {
        String prefix = "int styleable " + styleable + "_";
        for (String l : lines) {
            if (l.startsWith(prefix) && l.endsWith(" " + index)) {
                String name = l.substring(prefix.length(), l.lastIndexOf(' '));
                return name.startsWith("android_") ? null : name;
            }
        }
        return null;
    }

    static void unjar(InputStream in, Path to) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || (n.startsWith("META-INF/") && !n.startsWith("META-INF/services/") && !n.endsWith(".kotlin_module"))) continue;
            Path p = to.resolve(n);
            if (Files.exists(p)) continue;
            Files.createDirectories(p.getParent());
            Files.copy(z, p);
        }
    }
}
