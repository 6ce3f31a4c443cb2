import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Build step of the libs module: puts the classes of every AAR (classes.jar and libs/*.jar) into
 * the module's output folder, and beside them, under libres/, each library's R.txt (by package),
 * the AARs' resources (res/<aar>/, listed in res.txt) and, of the AARs whose resources aapt 1
 * can't compile, the simple values as one file (lib.xml). The app's build compiles them with its
 * own resources and writes the library R classes with the ids they get (app/LibR.java).
 * Usage: java AarTool.java <aar dir> <classes dir>
 */
public class AarTool {
    public static void main(String[] args) throws Exception {
        Path aars = Paths.get(args[0]), classes = Paths.get(args[1]);
        Files.createDirectories(classes);
        List<Path> files = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(aars, "*.aar")) {
            ds.forEach(files::add);
        }
        Collections.sort(files);
        Map<String, List<String>> rtxt = new TreeMap<>();
        List<org.w3c.dom.Element> values = new ArrayList<>();
        List<String> resFiles = new ArrayList<>();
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
                    } else if (n.startsWith("res/") && !n.endsWith("/") && !VALUES_ONLY.matcher(aar.getFileName().toString()).find()) {
                        // whole resources, for aapt; API 30+ folders refer to attributes that the
                        // API 29 framework lacks, and aapt 1 knows no <id> tag
                        if (NEWER_API.matcher(n).find()) continue;
                        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        if (n.endsWith(".xml")) {
                            data = new String(data, "UTF-8").replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item name=\"$1\" type=\"id\"/>").getBytes("UTF-8");
                        }
                        Path out = classes.resolve("libres/res").resolve(name).resolve(n);
                        Files.createDirectories(out.getParent());
                        Files.write(out, data);
                        resFiles.add(name + "/" + n);
                    } else if (n.equals("res/values/values.xml")) {
                        javax.xml.parsers.DocumentBuilderFactory dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance();
                        dbf.setNamespaceAware(true);
                        org.w3c.dom.Document doc = dbf.newDocumentBuilder().parse(zip.getInputStream(e));
                        org.w3c.dom.NodeList nodes = doc.getDocumentElement().getChildNodes();
                        for (int i = 0; i < nodes.getLength(); i++) {
                            if (nodes.item(i) instanceof org.w3c.dom.Element el) values.add(el);
                        }
                    } else if (n.equals("R.txt")) {
                        r = new BufferedReader(new InputStreamReader(zip.getInputStream(e), "UTF-8")).lines().toList();
                    }
                }
                if (pkg != null && r != null && !r.isEmpty()) rtxt.merge(pkg, new ArrayList<>(r), (a, b) -> { a.addAll(b); return a; });
            }
        }
        Path libres = classes.resolve("libres");
        Files.createDirectories(libres.resolve("rtxt"));
        for (Map.Entry<String, List<String>> e : rtxt.entrySet()) {
            Files.write(libres.resolve("rtxt").resolve(e.getKey() + ".txt"), e.getValue());
        }
        Files.write(libres.resolve("packages.txt"), rtxt.keySet());
        Files.write(libres.resolve("res.txt"), resFiles);
        Files.writeString(libres.resolve("lib.xml"), mergedValues(values));
    }

    /** AARs whose resources aapt 1 can't compile (material's <macro>s, constraintlayout's redefined android attrs): only their simple values are taken. */
    static final java.util.regex.Pattern VALUES_ONLY = java.util.regex.Pattern.compile("^(material|constraintlayout)-\\d");
    static final java.util.regex.Pattern NEWER_API = java.util.regex.Pattern.compile("^res/[^/]*-v(3\\d|[4-9]\\d)/");
    static final Set<String> SIMPLE = Set.of("string", "plurals", "bool", "integer", "dimen", "color", "id");

    /**
     * The libraries' simple values (strings, plurals, bools, integers, dimens, colours, ids) of
     * res/values, first one of a name wins, as one resource file that aapt can compile beside the
     * app's: values that refer to theme attributes or to resources left out are dropped.
     */
    static String mergedValues(List<org.w3c.dom.Element> values) throws Exception {
        Map<String, String[]> kept = new LinkedHashMap<>();
        for (org.w3c.dom.Element e : values) {
            String tag = e.getTagName(), type = tag.equals("item") ? e.getAttribute("type") : tag, name = e.getAttribute("name");
            String text = e.getTextContent().trim();
            if (!SIMPLE.contains(type) || kept.containsKey(type + "/" + name) || text.startsWith("?") || text.endsWith("%")) continue;
            String xml = type.equals("id") ? "<item name=\"" + name + "\" type=\"id\"/>" : write(e);
            kept.put(type + "/" + name, new String[] {text, xml});
        }
        for (boolean changed = true; changed; ) {
            changed = kept.values().removeIf(v -> v[0].matches("@\\w+/\\w+") && !kept.containsKey(v[0].substring(1)));
        }
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<resources xmlns:xliff=\"urn:oasis:names:tc:xliff:document:1.2\" xmlns:tools=\"http://schemas.android.com/tools\">\n");
        for (String[] v : kept.values()) out.append(v[1]).append('\n');
        return out.append("</resources>\n").toString();
    }

    /** The element as XML, with the xliff and tools namespaces under those prefixes. */
    static String write(org.w3c.dom.Node n) {
        if (!(n instanceof org.w3c.dom.Element e)) {
            return n.getNodeType() == org.w3c.dom.Node.TEXT_NODE ? n.getNodeValue().replace("&", "&amp;").replace("<", "&lt;") : "";
        }
        StringBuilder sb = new StringBuilder("<").append(qname(e));
        for (int i = 0; i < e.getAttributes().getLength(); i++) {
            org.w3c.dom.Node a = e.getAttributes().item(i);
            if (a.getNodeName().startsWith("xmlns")) continue;
            sb.append(' ').append(qname(a)).append("=\"").append(a.getNodeValue().replace("&", "&amp;").replace("\"", "&quot;")).append('"');
        }
        sb.append('>');
        for (int i = 0; i < e.getChildNodes().getLength(); i++) sb.append(write(e.getChildNodes().item(i)));
        return sb.append("</").append(qname(e)).append('>').toString();
    }

    static String qname(org.w3c.dom.Node n) {
        String uri = n.getNamespaceURI();
        String local = n.getLocalName();
        if (uri == null) return local;
        return (uri.contains("xliff") ? "xliff:" : uri.endsWith("/tools") ? "tools:" : "") + local;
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
