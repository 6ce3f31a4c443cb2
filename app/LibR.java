import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

/**
 * Build step of the app module, for the libraries' resources (the libs jar's libres/, read from
 * the class path):
 * - `res <dir>` writes the libraries' simple values as <dir>/values/lib.xml, for aapt to compile
 *   beside the app's own resources, so that they are in the app's resource table at run time;
 * - `r <app R.java> <source dir>` writes each library's R class with the ids that aapt gave those
 *   resources, and ids of package 0x7e for the rest (styles, attrs, layouts that aapt can't compile
 *   against the API 29 framework), the same way a real Android build gives libraries the app's ids.
 */
public class LibR {
    static final Map<String, Integer> ids = new TreeMap<>();
    static final Map<String, Integer> nextPerType = new HashMap<>();
    static final List<String> typeOrder = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        if (args[0].equals("res")) {
            Path out = Paths.get(args[1], "values", "lib.xml");
            Files.createDirectories(out.getParent());
            Files.write(out, read("libres/lib.xml"));
            return;
        }
        Matcher m = Pattern.compile("class (\\w+) \\{|int (\\w+)=(0x[0-9a-f]+);").matcher(Files.readString(Paths.get(args[1])));
        String type = null;
        while (m.find()) {
            if (m.group(1) != null) type = m.group(1);
            else ids.put(type + "/" + m.group(2), Integer.decode(m.group(3)));
        }
        for (String pkg : new String(read("libres/packages.txt"), StandardCharsets.UTF_8).split("\n")) {
            if (pkg.isBlank()) continue;
            List<String> lines = Arrays.asList(new String(read("libres/rtxt/" + pkg + ".txt"), StandardCharsets.UTF_8).split("\n"));
            writeR(Paths.get(args[2]), pkg, lines);
        }
    }

    static byte[] read(String name) throws IOException {
        try (InputStream in = LibR.class.getClassLoader().getResourceAsStream(name)) {
            if (in == null) throw new FileNotFoundException(name + " (is the libs jar on the class path?)");
            return in.readAllBytes();
        }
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
            String[] p = l.trim().split(" ", 4);
            if (p.length < 4) continue;
            String value;
            if (p[0].equals("int[]")) {
                // styleable arrays list attr ids: library attrs get the table's ids, framework ones stay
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
                value = "public static final int " + p[2] + " = 0x" + Integer.toHexString(id(p[1], p[2])) + ";";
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
            l = l.trim();
            if (l.startsWith(prefix) && l.endsWith(" " + index)) {
                String name = l.substring(prefix.length(), l.lastIndexOf(' '));
                return name.startsWith("android_") ? null : name;
            }
        }
        return null;
    }
}
