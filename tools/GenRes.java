// Writes the placeholder binaries of src/main/res and src/main/assets: bitmap-font strips and their
// arrays, solid-colour images, silent sounds, the text font. Run from the repo root: java tools/GenRes.java
import java.awt.*;
import java.awt.image.*;
import java.io.*;
import java.nio.file.*;
import javax.imageio.ImageIO;

/**
 * Generates Android resources and assets with Java2D and ImageIO: three bitmap-font strips with
 * their XML arrays, flat one-colour PNGs, short silent WAVs and a copied TTF. All output goes
 * under src/main relative to the working directory, and the DejaVu fonts must exist at the fixed
 * system path. font() measures and lays out the glyph cells once, then renders that layout in each
 * colour, so several images share one set of arrays. solid() and silentWav() each write one file.
 */
public class GenRes {
	/**
	 * This is a fixed system path; if DejaVu is not installed there, main fails at createFont or
	 * at the copy.
	 */
	static final String RES = "src/main/res/", DEJAVU = "/usr/share/fonts/truetype/dejavu/";
	/**
	 * That makes 95 glyphs, each taking three ints in the data array.
	 */
	static final int FIRST = 32, LAST = 126; // glyphs ' '..'~'

	public static void main(String[] a) throws Exception {
		// Lets Java2D render and measure fonts without a display.
		System.setProperty("java.awt.headless", "true");
		Files.createDirectories(Paths.get(RES + "drawable-nodpi"));
		Files.createDirectories(Paths.get(RES + "raw"));
		Files.createDirectories(Paths.get("src/main/assets/fonts"));
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- Written by tools/GenRes.java -->\n<resources>\n");
		Font bold = Font.createFont(Font.TRUETYPE_FONT, new File(DEJAVU + "DejaVuSans-Bold.ttf"));
		font(xml, bold, "yellow_font", "font_yellow", 32, new int[] { 0xFFE040 }, "yellow_font_parsed");
		// cyan and darkcyan use the green arrays, so they are the green strip in other colours
		font(xml, bold, "green_font", "font_green", 26, new int[] { 0x60E060, 0x40E8E8, 0x006868 },
				"green_font_parsed", "cyan_font_parsed", "darkcyan_font_parsed");
		font(xml, bold, "large_font", "large_font", 40, new int[] { 0xFFFFFF }, "large_font_parsed");
		// Only the res subfolders above are created, so values/ must already exist.
		Files.writeString(Paths.get(RES + "values/font_arrays.xml"), xml.append("</resources>\n"));

		solid("button_normal", 16, 16, 0x1E3A2A);
		solid("button_highlight", 16, 16, 0x244A60);
		solid("button_press", 16, 16, 0xC8E0E0);
		solid("menu_plank", 16, 16, 0x7A4A1E);
		solid("menu_plank_highlight", 16, 16, 0xB07030);
		solid("menu_plank_press", 16, 16, 0x402008);
		solid("submenu_fullscreen_side", 24, 480, 0x806020);
		int[] masks = { 0x202020, 0x402060, 0x204060, 0x206040, 0x606020, 0x602020 };
		for (int i = 0; i < 6; i++)
			solid("mask" + (i + 1), 16, 16, masks[i]);
		solid("adventure_thumbnail_lock", 32, 32, 0x801010);
		solid("icon", 48, 48, 0x30A030);
		// Spreads 68 hues evenly around the wheel at i/68; the mask drops the alpha byte that
		// HSBtoRGB sets.
		for (int i = 0; i < 68; i++) // level backgrounds, one hue each
			solid("b" + i, 800, 480, Color.HSBtoRGB(i / 68f, 0.6f, 0.45f) & 0xFFFFFF);

		for (String s : new String[] { "theme", "boss01", "success", "game01", "game02", "game03", "game04" })
			silentWav(RES + "raw/sound_" + s + ".wav");
		Files.copy(Paths.get(DEJAVU + "DejaVuSans.ttf"), Paths.get("src/main/assets/fonts/shag-lounge.ttf"),
				StandardCopyOption.REPLACE_EXISTING);
	}

	/** One strip of glyphs FIRST..LAST, h px high, per colour; the arrays in BitmapFont's format. */
	static void font(StringBuilder xml, Font base, String dimen, String arr, int h, int[] colours, String... images)
			throws IOException {
		// A scratch graphics context, used only to get font metrics.
		Graphics2D g0 = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
		float size = h;
		FontMetrics fm;
		// Shrinks the font 0.5 pt at a time, starting at h - 0.5, until ascent plus descent fits
		// in h px.
		do
			fm = g0.getFontMetrics(base.deriveFont(size -= 0.5f));
		while (fm.getAscent() + fm.getDescent() > h);
		int n = LAST - FIRST + 1, x = 0;
		// data holds x, 0 and width for each glyph; left is how far the ink reaches left of the
		// origin, and it is never above 0.
		int[] data = new int[n * 3], left = new int[n];
		for (int i = 0; i < n; i++) { // a cell holds the whole glyph, overhangs too, so no neighbour shows in it
			Rectangle ink = fm.getFont().createGlyphVector(fm.getFontRenderContext(), String.valueOf((char) (FIRST + i)))
					.getGlyphPixelBounds(0, null, 0, 0);
			int ch = fm.charWidth((char) (FIRST + i));
			left[i] = Math.min(0, ink.x);
			// The cell covers both the advance and the ink, plus one px: an advance of 10 with ink
			// from -1 to 11 gives left -1 and width 11 + 1 + 1 = 13.
			int w = Math.max(ch, ink.x + ink.width) - left[i] + 1;
			data[i * 3] = x;
			data[i * 3 + 2] = w;
			x += w;
		}
		// Centres ascent plus descent within the strip height.
		int baseline = fm.getAscent() + (h - fm.getAscent() - fm.getDescent()) / 2;
		for (int c = 0; c < images.length; c++) {
			BufferedImage img = new BufferedImage(x, h, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = img.createGraphics();
			g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			g.setFont(fm.getFont());
			g.setColor(Color.WHITE);
			// Shifting by -left puts a glyph's left overhang inside its own cell.
			for (int i = 0; i < n; i++)
				g.drawString(String.valueOf((char) (FIRST + i)), data[i * 3] - left[i], baseline);
			// 16 levels of alpha over the one colour: a small indexed PNG
			byte[] r = new byte[16], gr = new byte[16], b = new byte[16], al = new byte[16];
			int rgb = colours[c];
			for (int k = 0; k < 16; k++) {
				r[k] = (byte) (rgb >> 16);
				gr[k] = (byte) (rgb >> 8);
				b[k] = (byte) rgb;
				// Alpha steps through 0, 17, ..., 255, and every entry carries the same colour.
				al[k] = (byte) (k * 17);
			}
			BufferedImage out = new BufferedImage(x, h, BufferedImage.TYPE_BYTE_BINARY,
					new IndexColorModel(4, 16, r, gr, b, al));
			// Rounds 8-bit alpha to the nearest of 16 levels: 255 gives (255 + 8) / 17 = 15, and
			// 128 gives 8.
			for (int yy = 0; yy < h; yy++)
				for (int xx = 0; xx < x; xx++)
					out.getRaster().setSample(xx, yy, 0, ((img.getRGB(xx, yy) >>> 24) + 8) / 17);
			// Each colour gets its own PNG with the same layout, so all of them share the arrays
			// written below.
			ImageIO.write(out, "png", new File(RES + "drawable-nodpi/" + images[c] + ".png"));
		}
		xml.append("\t<dimen name=\"" + dimen + "_height\">" + h + "px</dimen>\n");
		// [glyph count, upper-case only]
		array(xml, arr + "_int_data", new int[] { n, 0 });
		array(xml, arr + "_hash", new int[] { FIRST, LAST });
		// Only the first and third int of each triplet are set; the middle one stays 0.
		array(xml, arr + "_data", data);
	}

	static void array(StringBuilder xml, String name, int[] v) {
		xml.append("\t<integer-array name=\"" + name + "\">");
		// Arrays of more than three items break before every third item; shorter ones stay on one
		// line.
		for (int i = 0; i < v.length; i++)
			xml.append(i % 3 == 0 && v.length > 3 ? "\n\t\t" : "").append("<item>" + v[i] + "</item>");
		xml.append(v.length > 3 ? "\n\t</integer-array>\n" : "</integer-array>\n");
	}

	/** A w x h image of one colour, 1 bit per pixel. */
	static void solid(String name, int w, int h, int rgb) throws IOException {
		// Index 0 holds the colour, and a new image is all index 0, so every pixel gets that
		// colour without any drawing.
		byte[] r = { (byte) (rgb >> 16), 0 }, g = { (byte) (rgb >> 8), 0 }, b = { (byte) rgb, 0 };
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_BINARY, new IndexColorModel(1, 2, r, g, b));
		ImageIO.write(img, "png", new File(RES + "drawable-nodpi/" + name + ".png"));
	}

	/** 0.1 s of silence: 8 kHz, 8-bit mono PCM. */
	static void silentWav(String path) throws IOException {
		int n = 800;
		DataOutputStream o = new DataOutputStream(new FileOutputStream(path));
		o.writeBytes("RIFF");
		// DataOutputStream writes big-endian while WAV is little-endian, hence reverseBytes; 36 +
		// n is the RIFF size after its first 8 bytes.
		o.writeInt(Integer.reverseBytes(36 + n));
		o.writeBytes("WAVEfmt ");
		o.writeInt(Integer.reverseBytes(16));
		o.writeShort(Short.reverseBytes((short) 1)); // PCM
		o.writeShort(Short.reverseBytes((short) 1)); // mono
		// Sample rate and byte rate are equal because each frame is one byte.
		o.writeInt(Integer.reverseBytes(8000));
		o.writeInt(Integer.reverseBytes(8000));
		// Block align of 1 byte, and 8 bits per sample.
		o.writeShort(Short.reverseBytes((short) 1));
		o.writeShort(Short.reverseBytes((short) 8));
		o.writeBytes("data");
		o.writeInt(Integer.reverseBytes(n));
		// 128 is the midpoint of unsigned 8-bit PCM, so every sample is silence.
		for (int i = 0; i < n; i++)
			o.write(128);
		o.close();
	}
}
