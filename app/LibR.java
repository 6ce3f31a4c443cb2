import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

/**
 * Build step of the app module: compiles the app's resources with the libraries' (the libs jar's
 * libres/, read from the class path) by Debian's aapt into one resource table, then writes each
 * library's R class with the ids that aapt gave, the way a real Android build gives libraries the
 * app's ids. Ids of package 0x7e stand for the few that aapt can't compile against the API 29
 * framework (API 30+ folders, material's and constraintlayout's non-simple resources).
 */
public class LibR {
    static final Map<String, Integer> ids = new TreeMap<>();
    static final Map<String, Integer> nextPerType = new HashMap<>();
    static final List<String> typeOrder = new ArrayList<>();

    /** Usage: java LibR.java <manifest> <app res> <framework apk> <R source dir> <resources.ap_> <work dir> */
    public static void main(String[] args) throws Exception {
        Path work = Paths.get(args[5]);
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
                "-J", args[3], "-M", args[0], "-S", args[1]));
        // the app's resources first: aapt takes the first of a name, left to right
        Set<String> dirs = new LinkedHashSet<>();
        for (String f : lines("libres/res.txt")) {
            Path out = work.resolve(f);
            Files.createDirectories(out.getParent());
            Files.write(out, read("libres/res/" + f));
            dirs.add(f.substring(0, f.indexOf("/res/") + 4));
        }
        Path values = work.resolve("values-only/values/lib.xml");
        Files.createDirectories(values.getParent());
        Files.write(values, read("libres/lib.xml"));
        dirs.add("values-only");
        for (String d : dirs) command.addAll(List.of("-S", work.resolve(d).toString()));
        command.addAll(List.of("-I", args[2], "-F", args[4]));
        Files.createDirectories(Paths.get(args[3]));
        // styleables may name framework attributes newer than API 29 (android:lStar): aapt can't
        // write R for those, so such an attribute leaves the libraries' styleables and aapt runs again
        for (int tries = 0; ; tries++) {
            Process aapt = new ProcessBuilder(command).redirectErrorStream(true).start();
            String out = new String(aapt.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (aapt.waitFor() == 0 && !out.contains("ERROR")) break;
            Matcher newer = Pattern.compile("unable to find attribute android:(\\w+)").matcher(out);
            if (tries > 20 || !newer.find()) throw new IllegalStateException("aapt failed:\n" + out);
            String attr = "<attr name=\"android:" + newer.group(1) + "\"/>";
            for (String f : lines("libres/res.txt")) {
                Path p = work.resolve(f);
                if (f.endsWith(".xml") && Files.readString(p).contains(attr)) Files.writeString(p, Files.readString(p).replace(attr, ""));
            }
        }
        Matcher m = Pattern.compile("class (\\w+) \\{|int (\\w+)=(0x[0-9a-f]+);").matcher(Files.readString(Paths.get(args[3], "com/galtaza/R.java")));
        String type = null;
        while (m.find()) {
            if (m.group(1) != null) type = m.group(1);
            else ids.put(type + "/" + m.group(2), Integer.decode(m.group(3)));
        }
        for (String pkg : lines("libres/packages.txt")) {
            writeR(Paths.get(args[3]), pkg, lines("libres/rtxt/" + pkg + ".txt"));
        }
    }

    static List<String> lines(String name) throws IOException {
        List<String> out = new ArrayList<>();
        for (String l : new String(read(name), StandardCharsets.UTF_8).split("\n")) if (!l.isBlank()) out.add(l);
        return out;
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
        // styleables: each entry's attr id (the table's for library attrs, the framework's as given),
        // the array sorted by id as the framework needs it, and the index fields following that order
        Map<String, String[]> arrays = new LinkedHashMap<>();
        Map<String, Map<Integer, String>> entries = new HashMap<>();
        for (String l : lines) {
            String[] p = l.trim().split(" ", 4);
            if (p.length < 4) continue;
            if (p[0].equals("int[]")) {
                arrays.put(p[2], p[3].replaceAll("[{}]", "").trim().split("\\s*,\\s*"));
            } else if (p[1].equals("styleable")) {
                entries.computeIfAbsent(p[2], k -> new HashMap<>()).put(Integer.decode(p[3]), p[2]);
            } else {
                byType.computeIfAbsent(p[1], k -> new TreeSet<>())
                        .add("public static final int " + p[2] + " = 0x" + Integer.toHexString(id(p[1], p[2])) + ";");
            }
        }
        Map<String, Set<String>> styleables = new HashMap<>();
        for (Map.Entry<String, String[]> a : arrays.entrySet()) {
            String name = a.getKey();
            String[] vals = a.getValue().length == 1 && a.getValue()[0].isEmpty() ? new String[0] : a.getValue();
            List<long[]> order = new ArrayList<>();
            List<String> fields = new ArrayList<>();
            for (int i = 0; i < vals.length; i++) {
                String field = fieldAt(lines, name, i);
                String attr = field == null ? null : field.substring(name.length() + 1);
                long id = attr == null || attr.startsWith("android_") ? Long.decode(vals[i]) : id("attr", attr);
                order.add(new long[] {id, i});
                fields.add(field);
            }
            order.sort(Comparator.comparingLong(o -> o[0]));
            StringBuilder sb = new StringBuilder();
            Set<String> out = byType.computeIfAbsent("styleable", k -> new TreeSet<>());
            for (int pos = 0; pos < order.size(); pos++) {
                sb.append(pos > 0 ? ", " : "").append("0x").append(Long.toHexString(order.get(pos)[0]));
                String field = fields.get((int) order.get(pos)[1]);
                if (field != null) out.add("public static final int " + field + " = " + pos + ";");
            }
            out.add("public static final int[] " + name + " = { " + sb + " };");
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

    /** The index field (Styleable_attr) that R.txt gives for position index of the styleable. */
    static String fieldAt(List<String> lines, String styleable, int index) {
        String prefix = "int styleable " + styleable + "_";
        for (String l : lines) {
            l = l.trim();
            if (l.startsWith(prefix) && l.endsWith(" " + index) && l.indexOf(' ', prefix.length()) == l.lastIndexOf(' ')) {
                return l.substring("int styleable ".length(), l.lastIndexOf(' '));
            }
        }
        return null;
    }
}
