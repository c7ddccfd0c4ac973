import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Makes AAR res/ folders (written for aapt2 and a recent compileSdk) acceptable to Debian's aapt v1
 * linking against the API-29 framework-res.apk. Run as a single-file program:
 *
 * <pre>java AarResFilter.java FRAMEWORK_DUMP OUT_DIR RES_DIR...</pre>
 *
 * FRAMEWORK_DUMP is the output of `aapt dump resources framework-res.apk`. Each RES_DIR is copied
 * to OUT_DIR/NNN/ with these rewrites, each logged to OUT_DIR/filter-report.txt:
 *
 * <ul>
 *   <li>values: {@code <id name="x"/>} (aapt2 shorthand) becomes {@code <item type="id" name="x"/>}.
 *   <li>values: {@code <attr name="android:x" format=".."/>} loses its format (aapt v1 reads a
 *       format there as a redefinition of a framework attr).
 *   <li>values: a styleable's {@code <attr name="android:x"/>} whose x the API-29 framework lacks
 *       (android:lStar, ...) is renamed android_x. Its R.styleable field keeps the name
 *       Foo_android_x that the library's bytecode reads, so no NoSuchFieldError; the index just
 *       never has a value. android_x is declared once in OUT_DIR/compat/values/.
 *   <li>values: {@code <item name="android:x">} for an unknown framework attr, or whose value
 *       references an unknown framework resource, is dropped (styles in values-v31 and such).
 *   <li>other XML (layout, color, drawable, ...): an attribute android:x="" for an unknown x, or
 *       whose value references an unknown framework resource, is dropped; "@id/x" becomes "@+id/x".
 * </ul>
 *
 * Prints the output res dirs, one a line, compat dir last.
 */
public class AarResFilter {
  static final Set<String> framework = new TreeSet<>(); // "attr/lStar", "color/white", ...
  static final Set<String> renamedAttrs = new TreeSet<>();
  static final List<String> report = new ArrayList<>();

  static final Pattern FW_SPEC =
      Pattern.compile("spec resource 0x01[0-9a-f]{6} android:([a-z\\-]+)/([A-Za-z0-9_.]+):");
  static final Pattern ID_TAG = Pattern.compile("<id(\\s[^>]*?)\\s*(/>|>\\s*</id>)");
  static final Pattern ATTR_TAG = Pattern.compile("<attr(\\s[^>]*?)(/?)>");
  static final Pattern NAME_ATTR = Pattern.compile("\\bname=\"android:([A-Za-z0-9_]+)\"");
  static final Pattern FORMAT_ATTR = Pattern.compile("\\s+format=\"[^\"]*\"");
  static final Pattern ITEM_TAG =
      Pattern.compile("<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*?(/>|>(.*?)</item>)", Pattern.DOTALL);
  static final Pattern ANY_ITEM =
      Pattern.compile("<item\\b[^>]*?(/>|>(.*?)</item>)", Pattern.DOTALL);
  static final Pattern XML_ATTR =
      Pattern.compile("\\s+([A-Za-z_][\\w.-]*):([A-Za-z_][\\w.-]*)\\s*=\\s*\"([^\"]*)\"");
  static final Pattern FW_REF =
      Pattern.compile("[@?]\\*?android:(?:([a-z\\-]+)/)?([A-Za-z0-9_.]+)");

  public static void main(String[] args) throws IOException {
    Path dump = Paths.get(args[0]);
    Path out = Paths.get(args[1]);
    for (String line : Files.readAllLines(dump, StandardCharsets.UTF_8)) {
      Matcher m = FW_SPEC.matcher(line);
      if (m.find()) framework.add(m.group(1) + "/" + m.group(2));
    }
    if (framework.isEmpty()) throw new IllegalStateException("no framework resources in " + dump);
    deleteRecursively(out);
    Files.createDirectories(out);
    List<String> outDirs = new ArrayList<>();
    for (int i = 2; i < args.length; i++) {
      Path src = Paths.get(args[i]);
      Path dst = out.resolve(String.format("%03d", i - 1));
      copyFiltered(src, dst);
      outDirs.add(dst.toString());
    }
    if (!renamedAttrs.isEmpty()) {
      Path compat = out.resolve("compat/values/aar_filter_compat_attrs.xml");
      Files.createDirectories(compat.getParent());
      StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      for (String a : renamedAttrs) {
        sb.append("    <attr name=\"android_").append(a)
            .append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n");
      }
      sb.append("</resources>\n");
      Files.writeString(compat, sb.toString());
      outDirs.add(out.resolve("compat").toString());
    }
    Files.write(out.resolve("filter-report.txt"), report, StandardCharsets.UTF_8);
    outDirs.forEach(System.out::println);
  }

  static void copyFiltered(Path src, Path dst) throws IOException {
    try (Stream<Path> walk = Files.walk(src)) {
      for (Path p : (Iterable<Path>) walk::iterator) {
        Path target = dst.resolve(src.relativize(p).toString());
        if (Files.isDirectory(p)) {
          Files.createDirectories(target);
          continue;
        }
        String dirName = p.getParent().getFileName().toString();
        if (!p.toString().endsWith(".xml")) {
          Files.copy(p, target);
          continue;
        }
        String text = Files.readString(p, StandardCharsets.UTF_8);
        String where = p.toString();
        String filtered = dirName.startsWith("values") ? filterValues(text, where) : filterXml(text, where);
        Files.writeString(target, filtered, StandardCharsets.UTF_8);
      }
    }
  }

  static boolean known(String type, String name) {
    return framework.contains((type == null ? "attr" : type) + "/" + name);
  }

  /** First unknown framework reference in s, or null. */
  static String unknownRef(String s) {
    Matcher m = FW_REF.matcher(s);
    while (m.find()) {
      String type = m.group(1);
      if (type == null && m.group(0).startsWith("@")) continue; // "@android:" alone is odd; leave it
      if (!known(type, m.group(2))) return m.group(0);
    }
    return null;
  }

  static String filterValues(String text, String where) {
    // <id name="x"/> -> <item type="id" name="x"/>
    text = replaceAll(ID_TAG, text, m -> {
      report.add(where + ": <id" + m.group(1) + "/> -> <item type=\"id\" .../>");
      return "<item type=\"id\"" + m.group(1) + "/>";
    });
    // <attr name="android:x" .../>
    text = replaceAll(ATTR_TAG, text, m -> {
      String attrs = m.group(1);
      Matcher n = NAME_ATTR.matcher(attrs);
      if (!n.find()) return m.group(0);
      String name = n.group(1);
      String fixed = attrs;
      if (FORMAT_ATTR.matcher(fixed).find()) {
        fixed = FORMAT_ATTR.matcher(fixed).replaceAll("");
        report.add(where + ": dropped format on <attr name=\"android:" + name + "\">");
      }
      if (!known("attr", name)) {
        renamedAttrs.add(name);
        fixed = fixed.replace("name=\"android:" + name + "\"", "name=\"android_" + name + "\"");
        report.add(where + ": styleable attr android:" + name + " (not in API-29 framework) -> android_" + name);
      }
      return "<attr" + fixed + m.group(2) + ">";
    });
    // <item name="android:x">...</item> with an unknown attr, or any <item> whose value names an
    // unknown framework resource
    text = replaceAll(ANY_ITEM, text, m -> {
      String whole = m.group(0);
      Matcher it = ITEM_TAG.matcher(whole);
      if (it.lookingAt() && !known("attr", it.group(1))) {
        report.add(where + ": dropped <item name=\"android:" + it.group(1) + "\">");
        return "";
      }
      String body = m.group(2);
      String bad = body == null ? null : unknownRef(body);
      if (bad != null) {
        report.add(where + ": dropped item referencing " + bad + ": " + whole.replaceAll("\\s+", " "));
        return "";
      }
      return whole;
    });
    return text;
  }

  static String filterXml(String text, String where) {
    // aapt2 resolves a forward "@id/x" reference to an id declared later in the file; aapt v1 needs "@+id/x"
    if (text.contains("\"@id/")) {
      report.add(where + ": \"@id/\" -> \"@+id/\"");
      text = text.replace("\"@id/", "\"@+id/");
    }
    return replaceAll(XML_ATTR, text, m -> {
      String ns = m.group(1), name = m.group(2), value = m.group(3);
      if (ns.equals("xmlns")) return m.group(0);
      if (ns.equals("android") && !known("attr", name)) {
        report.add(where + ": dropped attribute android:" + name);
        return "";
      }
      String bad = unknownRef(value);
      if (bad != null) {
        report.add(where + ": dropped attribute " + ns + ":" + name + " referencing " + bad);
        return "";
      }
      return m.group(0);
    });
  }

  interface Rewriter { String apply(Matcher m); }

  static String replaceAll(Pattern p, String text, Rewriter r) {
    Matcher m = p.matcher(text);
    StringBuilder sb = new StringBuilder();
    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(r.apply(m)));
    m.appendTail(sb);
    return sb.toString();
  }

  static void deleteRecursively(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> walk = Files.walk(p)) {
      walk.sorted((a, b) -> b.compareTo(a)).forEach(q -> {
        try { Files.delete(q); } catch (IOException e) { throw new UncheckedIOException(e); }
      });
    }
  }
}
