// Writes the game texts src/main/assets/pak/hdpi/t (strings 0-9) and t-<suffix> (strings 10-252, one
// file per language) from tools/data/texts.txt and texts-<suffix>.txt: DataOutputStream.writeUTF
// records, as Text.LoadTexts reads them. Run from the repo root: java tools/Texts.java
import java.io.*;
import java.nio.file.*;
import java.util.*;

public class Texts {
	public static void main(String[] a) throws IOException {
		String[] common = read("texts.txt", 0, 10);
		write("t", common);
		for (int lang = 0; lang < 5; lang++)
			write("t-" + common[5 + lang], read("texts-" + common[5 + lang] + ".txt", 10, 243));
	}

	/** Lines "id<TAB>text"; \n in a text is a line break. Every id first..first+count-1 once. */
	static String[] read(String file, int first, int count) throws IOException {
		String[] s = new String[count];
		for (String l : Files.readAllLines(Paths.get("tools/data/" + file))) {
			if (l.isEmpty() || l.startsWith("#"))
				continue;
			int tab = l.indexOf('\t'), id = Integer.parseInt(l.substring(0, tab)) - first;
			String t = l.substring(tab + 1).replace("\\n", "\n");
			if (s[id] != null || t.isEmpty() || t.replace("%d", "").contains("%"))
				throw new IllegalStateException(file + ": id " + (id + first) + " twice, empty or with a bare %");
			for (char c : t.toCharArray()) // the fonts hold ' ', 33-126 and 161-255; ^ and 182 are markup
				if (c != '\n' && c != ' ' && (c < 33 || c > 255 || (c > 126 && c < 161) || c == '^' || c == 182))
					throw new IllegalStateException(file + ": id " + (id + first) + " has '" + c + "'");
			s[id] = t;
		}
		for (int i = 0; i < count; i++)
			if (s[i] == null)
				throw new IllegalStateException(file + ": no id " + (i + first));
		return s;
	}

	static void write(String name, String[] s) throws IOException {
		DataOutputStream o = new DataOutputStream(new FileOutputStream("src/main/assets/pak/hdpi/" + name));
		for (String t : s)
			o.writeUTF(t);
		o.close();
	}
}
