// Writes src/main/assets/pak/hdpi/lv from tools/data/levels.txt and prints Constants.LEVEL_OFFSETS.
// Run from the repo root: java tools/GenLevels.java
import java.io.*;
import java.nio.file.*;
import java.util.*;

/**
 * Parses a text file of sections, each opened by a keyword line, into named point curves, named
 * marker records tied to one curve each, and level names. It then serialises one binary level per
 * record and prints the byte offsets in level-name order. The loop sets section and current, and
 * the lines that follow fill them. Lines before any keyword count as level names, because an empty
 * section falls to the last branch. Records are written in the order the file names them, and each
 * offset is the stream size at the point its record starts.
 */
public class GenLevels {
	public static void main(String[] args) throws IOException {
		Map<String, List<int[]>> curves = new HashMap<>();
		Map<String, String> recordCurve = new LinkedHashMap<>();
		Map<String, List<int[]>> markers = new HashMap<>();
		List<String> levels = new ArrayList<>();
		List<int[]> current = null;
		String section = "";
		for (String line : Files.readAllLines(Paths.get("tools/data/levels.txt"))) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			String[] w = line.split("\\s+");
			if (w[0].equals("curve")) {
				curves.put(w[1], current = new ArrayList<>());
				section = "curve";
			} else if (w[0].equals("record")) {
				recordCurve.put(w[1], w[2]);
				markers.put(w[1], current = new ArrayList<>());
				section = "record";
			} else if (w[0].equals("levels")) {
				section = "levels";
			} else if (section.equals("curve")) {
				// Each word is an x,y pair such as 12,-40; a word without a comma throws.
				for (String p : w)
					current.add(new int[] { Integer.parseInt(p.split(",")[0]), Integer.parseInt(p.split(",")[1]) });
			} else if (section.equals("record")) {
				// A marker line is a hex value followed by three decimals; a line with fewer words
				// throws.
				current.add(new int[] { Integer.parseInt(w[0], 16), Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]) });
			} else {
				// Every word on a levels line is a level name, and duplicates are kept.
				levels.addAll(Arrays.asList(w));
			}
		}

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		Map<String, Integer> offsets = new HashMap<>();
		for (String name : recordCurve.keySet()) {
			offsets.put(name, out.size());
			// A record that names a curve the file never defines gets null here and fails at
			// curve.size().
			List<int[]> curve = curves.get(recordCurve.get(name));
			out.writeByte(0); // data type
			out.writeInt(9); // layers
			out.writeByte(3); // layer 0: geometry, one curve with its points relative to (0, 0)
			out.writeInt(800); out.writeInt(480); out.writeInt(1);
			out.writeByte(9); out.writeInt(0); out.writeInt(0); out.writeInt(curve.size()); out.writeBoolean(false);
			for (int[] p : curve) {
				out.writeInt(p[0]); out.writeInt(p[1]); out.writeInt(0);
			}
			for (int layer = 1; layer <= 8; layer++) {
				List<int[]> objects = layer == 7 ? markers.get(name) : Collections.emptyList();
				out.writeByte(2); // tile layer
				out.writeInt(800); out.writeInt(480); out.writeInt(objects.size()); out.writeInt(layer == 7 ? 4 : 0);
				// Writes the second and third values first, then the hex value, then the fourth
				// value cut to 16 bits.
				for (int[] m : objects) {
					out.writeByte(5); out.writeInt(m[1]); out.writeInt(m[2]); out.writeInt(m[0]); out.writeShort(m[3]);
				}
			}
		}
		Files.createDirectories(Paths.get("src/main/assets/pak/hdpi"));
		Files.write(Paths.get("src/main/assets/pak/hdpi/lv"), bytes.toByteArray());

		StringBuilder s = new StringBuilder();
		// The separator is a line break after a name starting with boss and a comma plus space
		// otherwise; a level name with no record prints as null.
		for (int i = 0; i < levels.size(); i++)
			s.append(i == 0 ? "" : levels.get(i - 1).startsWith("boss") ? ",\n" : ", ").append(offsets.get(levels.get(i)));
		System.out.println(levels.size() + " levels, " + bytes.size() + " bytes; LEVEL_OFFSETS:\n" + s);
	}
}
