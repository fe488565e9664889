// Writes the image pak src/main/assets/pak/hdpi0, hdpi1, ... (32 KiB files), the fonts file pak/hdpi/f
// and the loading-screen images pak/hdpi/l*.png from tools/data/images.txt, fonts.txt and
// loadingbar.txt. Run from the repo root: java tools/ImagePak.java
import java.awt.*;
import java.awt.geom.*;
import java.awt.image.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.List;
import javax.imageio.ImageIO;

/**
 * Renders each listed image from a one-line description with Java2D, packs each one as a palette
 * PNG into a single byte stream, and splits that stream into numbered 32 KiB files. Font-sheet
 * images are drawn in the same pass and leave their glyph tables and row heights in the static
 * maps, which the font-file writer reads afterwards. So images.txt must list every sheet that
 * fonts.txt names, and the images must be drawn before the fonts are written. Loading-bar lines
 * reuse draw() by rearranging their fields into the image layout. png() picks the smallest palette
 * depth that holds the image's colours.
 */
public class ImagePak {
	static final String DATA = "tools/data/", OUT = "src/main/assets/pak/";
	static final Font BOLD = loadFont();
	static final int[][] GLYPH_RANGES = { { 33, 126 }, { 161, 255 } }; // the space is Fonts.SPACE_WIDTH
	static Map<Integer, String> glyphs = new HashMap<>(); // font sheet id -> glyph table (x, y, width per glyph)
	/**
	 * Maps a font sheet id to its row height in px; fontSheet sets it together with glyphs.
	 */
	static Map<Integer, Integer> heights = new HashMap<>();

	public static void main(String[] a) throws Exception {
		System.setProperty("java.awt.headless", "true");
		Files.createDirectories(Paths.get(OUT + "hdpi"));
		ByteArrayOutputStream pak = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(pak);
		int id = 0;
		for (String[] f : lines("images.txt")) {
			// Each id must equal its line's position, counting from 0.
			if (Integer.parseInt(f[0]) != id++)
				throw new IllegalStateException("ids must run 0..500 in order: " + f[0]);
			byte[] png = png(draw(f));
			// A bit mask built from the eighth field; it is written both in the packet header and
			// with the single transform.
			long sets = sets(f[7]);
			o.writeLong(sets); // one packet per image: its sets, the PNG, one plain transform, nothing derived
			o.writeInt(png.length);
			o.write(png);
			// One transform record follows, carrying the same sets.
			o.writeShort(1);
			o.writeLong(sets);
			o.writeByte(0); // no transform
			o.writeShort(0xFFFF); // no palette
			o.writeByte(0xFF); // no alpha palette
			o.writeShort(0);
		}
		// With 65536 bytes the pad gives 65537, so a third file of one byte is written.
		if (pak.size() % 32768 == 0) // a read ending on the last file's end would open one more file
			o.writeByte(0);
		byte[] all = pak.toByteArray();
		// Deletes hdpi0, hdpi1, ... up to the first missing file, so no file from a longer earlier
		// pak is left behind.
		for (int n = 0; Files.deleteIfExists(Paths.get(OUT + "hdpi" + n)); n++)
			;
		// 70000 bytes give hdpi0 and hdpi1 of 32768 bytes each and hdpi2 of 4464.
		for (int n = 0; n * 32768 < all.length; n++)
			Files.write(Paths.get(OUT + "hdpi" + n), Arrays.copyOfRange(all, n * 32768, Math.min(all.length, (n + 1) * 32768)));

		List<String[]> fonts = lines("fonts.txt");
		DataOutputStream f = new DataOutputStream(new FileOutputStream(OUT + "hdpi/f"));
		f.writeByte(fonts.size());
		for (String[] l : fonts) {
			// The sheet id must be an image drawn as a font sheet above; otherwise heights.get
			// returns null and unboxing throws.
			int sheet = Integer.parseInt(l[1]);
			f.writeShort(sheet);
			f.writeByte(heights.get(sheet));
			f.writeByte(Integer.parseInt(l[2]));
			// Three chars per glyph (x, y, width) in GLYPH_RANGES order; writeUTF throws past
			// 65535 encoded bytes.
			f.writeUTF(glyphs.get(sheet));
			StringBuilder hash = new StringBuilder();
			for (int[] r : GLYPH_RANGES)
				hash.append((char) r[0]).append((char) r[1]);
			// The range bounds as chars: 33, 126, 161, 255.
			f.writeUTF(hash.toString());
		}
		f.writeByte(0); // no system fonts
		f.close();

		// Places name, w, h, shape, colour and word into draw's field layout with one frame and no
		// id or sets; the name is also the output file name.
		for (String[] l : lines("loadingbar.txt"))
			Files.write(Paths.get(OUT + "hdpi/" + l[0]), png(draw(new String[] { "", l[0], l[1], l[2], "1", l[3], l[4], "", "" })));
		// Ceiling division gives the number of files written.
		System.out.println("pak: " + all.length + " bytes in " + ((all.length + 32767) / 32768) + " files");
	}

	static List<String[]> lines(String file) throws IOException {
		List<String[]> r = new ArrayList<>();
		// Splits into at most nine fields, so the last one (the word) keeps its spaces; copyOf
		// pads missing fields with null.
		for (String l : Files.readAllLines(Paths.get(DATA + file)))
			if (!l.isBlank() && !l.startsWith("#"))
				r.add(Arrays.copyOf(l.trim().split("\\s+", 9), 9));
		return r;
	}

	static long sets(String s) {
		long bits = 0;
		// b* sets bits 6 to 13, bN sets bit 6+N, and any other token sets its index in -FUMBG, so
		// F,b2 gives 2 | 256 = 258. A token not in that string gives index -1, which Java's shift
		// masking turns into bit 63.
		for (String t : s.split(","))
			if (t.equals("b*"))
				bits |= 0xFFL << 6;
			else if (t.startsWith("b"))
				bits |= 1L << (6 + Integer.parseInt(t.substring(1)));
			else
				bits |= 1L << ("-FUMBG".indexOf(t));
		return bits;
	}

	/** f: id name w h frames shape colour sets word */
	static BufferedImage draw(String[] f) {
		int w = Integer.parseInt(f[2]), h = Integer.parseInt(f[3]);
		String shape = f[5];
		String[] colours = f[6].split(",");
		// A shape of the form fontNN draws a glyph sheet with rows NN px high instead of frames.
		if (shape.startsWith("font"))
			return fontSheet(Integer.parseInt(f[0]), Integer.parseInt(shape.substring(4)), argb(colours[0]));
		// A frames field of n lays the frames side by side; vn stacks them vertically.
		boolean vertical = f[4].startsWith("v");
		int n = Integer.parseInt(f[4].replace("v", ""));
		BufferedImage img = new BufferedImage(vertical ? w : w * n, vertical ? h * n : h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		for (int i = 0; i < n; i++) {
			// Each frame gets its own graphics, translated to its cell and clipped to w x h.
			Graphics2D fg = (Graphics2D) g.create(vertical ? 0 : i * w, vertical ? i * h : 0, w, h);
			// Frame i takes colour i; frames beyond the list reuse the last colour.
			fg.setColor(new Color(argb(colours[Math.min(i, colours.length - 1)]), true));
			double s = 1;
			String base = shape;
			// A prefix counts only when the dash comes before the last two chars, so tri-u stays a
			// plain shape: its dash is at index 3 of a length-5 string.
			if (shape.contains("-") && shape.indexOf('-') < shape.length() - 2) {
				String kind = shape.substring(0, shape.indexOf('-'));
				if (kind.equals("grow") || kind.equals("shrink") || kind.equals("anim")) {
					base = shape.substring(kind.length() + 1);
					// With n = 4, grow gives .25 .5 .75 1, shrink gives 1 .75 .5 .25, and anim
					// gives .7 .8 .9 1.
					s = kind.equals("grow") ? (i + 1.0) / n : kind.equals("shrink") ? (double) (n - i) / n
							: n == 1 ? 1 : 0.7 + 0.3 * i / (n - 1);
				}
			}
			// Keeps the scaled shape centred in its frame.
			fg.translate(w * (1 - s) / 2, h * (1 - s) / 2);
			fg.scale(s, s);
			// Digit frames show 9 down to 0.
			shape(fg, base, w, h, base.equals("digits") ? String.valueOf(9 - i) : f[8]);
			fg.dispose();
		}
		g.dispose();
		return img;
	}

	static void shape(Graphics2D g, String shape, int w, int h, String word) {
		switch (shape) {
		case "rect" -> g.fillRect(0, 0, w, h);
		case "oval" -> g.fill(new Ellipse2D.Double(0, 0, w, h));
		case "ring" -> {
			Area a = new Area(new Ellipse2D.Double(0, 0, w, h));
			a.subtract(new Area(new Ellipse2D.Double(w / 6.0, h / 6.0, w * 2 / 3.0, h * 2 / 3.0)));
			g.fill(a);
		}
		case "diamond" -> g.fill(poly(w, h, .5, 0, 1, .5, .5, 1, 0, .5));
		case "tri-u" -> g.fill(poly(w, h, .5, 0, 1, 1, 0, 1));
		case "tri-d" -> g.fill(poly(w, h, 0, 0, 1, 0, .5, 1));
		case "tri-l" -> g.fill(poly(w, h, 0, .5, 1, 0, 1, 1));
		case "tri-r" -> g.fill(poly(w, h, 0, 0, 1, .5, 0, 1));
		case "frog" -> g.fill(poly(w, h, .5, 1, .95, .55, .8, 0, .2, 0, .05, .55)); // the mouth down, at angle 0
		// An ellipse twice the frame's width, of which the clip keeps the left half; halfr and the
		// q- shapes shift it in the same way to keep another half or quarter.
		case "halfl" -> g.fill(new Ellipse2D.Double(0, 0, 2 * w, h));
		case "halfr" -> g.fill(new Ellipse2D.Double(-w, 0, 2 * w, h));
		case "q-tl" -> g.fill(new Ellipse2D.Double(0, 0, 2 * w, 2 * h));
		case "q-tr" -> g.fill(new Ellipse2D.Double(-w, 0, 2 * w, 2 * h));
		case "q-bl" -> g.fill(new Ellipse2D.Double(0, -h, 2 * w, 2 * h));
		case "q-br" -> g.fill(new Ellipse2D.Double(-w, -h, 2 * w, 2 * h));
		case "button" -> {
			g.fill(new RoundRectangle2D.Double(0, 0, w, h, h / 2.0, h / 2.0));
			Color c = g.getColor();
			// Uses dark text on fills whose channels sum to more than 450, and white otherwise.
			g.setColor(c.getRed() + c.getGreen() + c.getBlue() > 450 ? new Color(0x202020) : Color.WHITE);
			text(g, word, w, h, h * 0.45f, 0);
		}
		case "word" -> text(g, word, w, h, h * 0.9f, 0);
		case "digits" -> text(g, word, w, h - 4, h - 6, 4); // rows show 9..0; HUDView clips y 4..28
		default -> throw new IllegalArgumentException(shape);
		}
	}

	static Polygon poly(int w, int h, double... p) {
		Polygon r = new Polygon();
		// Points are given as fractions of w and h and rounded to px.
		for (int i = 0; i < p.length; i += 2)
			r.addPoint((int) Math.round(p[i] * w), (int) Math.round(p[i + 1] * h));
		return r;
	}

	static void text(Graphics2D g, String s, int w, int h, float size, int top) {
		g.setFont(BOLD.deriveFont(size));
		FontMetrics fm = g.getFontMetrics();
		// Centres the text across w, and its ascent plus descent within h, measured from top.
		g.drawString(s, (w - fm.stringWidth(s)) / 2, top + (h - fm.getAscent() - fm.getDescent()) / 2 + fm.getAscent());
	}

	/** Glyphs 33..126 and 161..255 in rows rowH px high, in colour with a dark outline. */
	static BufferedImage fontSheet(int id, int rowH, int argb) {
		Graphics2D g0 = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
		float size = rowH;
		FontMetrics fm;
		// Leaves two px for the one-px outline above and below.
		do
			fm = g0.getFontMetrics(BOLD.deriveFont(size -= 0.5f));
		while (fm.getAscent() + fm.getDescent() + 2 > rowH);
		int sheetW = 512, x = 0, y = 0;
		List<int[]> cells = new ArrayList<>();
		for (int[] r : GLYPH_RANGES)
			for (int c = r[0]; c <= r[1]; c++) {
				Rectangle ink = fm.getFont().createGlyphVector(fm.getFontRenderContext(), String.valueOf((char) c))
						.getGlyphPixelBounds(0, null, 0, 0);
				// The cell covers advance and ink, plus two px for the outline.
				int left = Math.min(0, ink.x), w = Math.max(fm.charWidth(c), ink.x + ink.width) - left + 2;
				// A glyph that would pass 512 px starts a new row.
				if (x + w > sheetW) {
					x = 0;
					y += rowH;
				}
				cells.add(new int[] { c, x, y, w, left });
				// One px gap between cells.
				x += w + 1;
			}
		BufferedImage mask = new BufferedImage(sheetW, y + rowH, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = mask.createGraphics();
		g.setFont(fm.getFont());
		g.setColor(Color.WHITE);
		StringBuilder table = new StringBuilder();
		// The baseline sits below a one-px margin, with the glyph height centred in the rest of
		// the row.
		int baseline = 1 + fm.getAscent() + (rowH - 2 - fm.getAscent() - fm.getDescent()) / 2;
		for (int[] c : cells) {
			g.drawString(String.valueOf((char) c[0]), c[1] + 1 - c[4], c[2] + baseline);
			// Adds each glyph's x, y and width to the table as chars, in drawing order.
			table.append((char) c[1]).append((char) c[2]).append((char) c[3]);
		}
		glyphs.put(id, table.toString());
		heights.put(id, rowH);
		BufferedImage out = new BufferedImage(sheetW, mask.getHeight(), BufferedImage.TYPE_INT_ARGB);
		// The outline colour is the fill colour's alpha over black.
		int outline = argb & 0xFF000000;
		for (int yy = 0; yy < out.getHeight(); yy++)
			for (int xx = 0; xx < sheetW; xx++)
				if (mask.getRGB(xx, yy) != 0)
					out.setRGB(xx, yy, argb);
				else
					for (int d = 0; d < 9; d++) {
						// d runs through the 3x3 neighbourhood; any inked neighbour turns an empty
						// pixel into outline, giving each glyph a one-px border.
						int nx = xx + d % 3 - 1, ny = yy + d / 3 - 1;
						if (nx >= 0 && ny >= 0 && nx < sheetW && ny < out.getHeight() && mask.getRGB(nx, ny) != 0) {
							out.setRGB(xx, yy, outline);
							break;
						}
					}
		return out;
	}

	static int argb(String s) {
		long v = Long.parseLong(s, 16);
		// Six hex digits become an opaque colour; eight are taken as ARGB.
		return (int) (s.length() == 6 ? v | 0xFF000000L : v);
	}

	/** A PNG with a palette of the image's colours: these flat shapes then take a few hundred bytes. */
	static byte[] png(BufferedImage img) throws IOException {
		LinkedHashMap<Integer, Integer> pal = new LinkedHashMap<>();
		// Index 0 is reserved for full transparency.
		pal.put(0, 0);
		for (int y = 0; y < img.getHeight(); y++)
			for (int x = 0; x < img.getWidth(); x++) {
				int c = img.getRGB(x, y);
				// Every pixel with alpha 0 maps to key 0 whatever its colour, so all transparent
				// pixels share one entry.
				pal.putIfAbsent((c >>> 24) == 0 ? 0 : c, pal.size());
			}
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// More than 256 colours fit no palette, so the image is written as ImageIO encodes it.
		if (pal.size() > 256) {
			ImageIO.write(img, "png", b);
			return b.toByteArray();
		}
		// Chooses the smallest depth that holds the palette: 3 colours need 2 bits, and 17 need 8.
		int bits = pal.size() <= 2 ? 1 : pal.size() <= 4 ? 2 : pal.size() <= 16 ? 4 : 8;
		int n = pal.size();
		byte[] r = new byte[n], gr = new byte[n], bl = new byte[n], al = new byte[n];
		for (Map.Entry<Integer, Integer> e : pal.entrySet()) {
			int c = e.getKey(), i = e.getValue();
			r[i] = (byte) (c >> 16);
			gr[i] = (byte) (c >> 8);
			bl[i] = (byte) c;
			al[i] = (byte) (c >>> 24);
		}
		IndexColorModel cm = new IndexColorModel(bits, n, r, gr, bl, al);
		// Depth 8 needs TYPE_BYTE_INDEXED; the binary type packs 1, 2 or 4 bits per pixel.
		BufferedImage out = bits == 8 ? new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_BYTE_INDEXED, cm)
				: new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_BYTE_BINARY, cm);
		for (int y = 0; y < img.getHeight(); y++)
			for (int x = 0; x < img.getWidth(); x++) {
				int c = img.getRGB(x, y);
				out.getRaster().setSample(x, y, 0, pal.get((c >>> 24) == 0 ? 0 : c));
			}
		ImageIO.write(out, "png", b);
		return b.toByteArray();
	}

	static Font loadFont() {
		try {
			// Called from BOLD's initialiser, so a missing font stops the class from loading.
			return Font.createFont(Font.TRUETYPE_FONT, new File("/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf"));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
