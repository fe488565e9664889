/*
 * Checks the packaged resources against R: every R field whose id resolves in the package must
 * name that same type and entry. A menu opened by its action through the manifest must lay out its
 * title and show exactly two items.
 */
package com.valvizo.zumas_revenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The packaged resources against R.java, and a menu built from them. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	/** public.xml must pin each shipped resource to R.java's id; R fields not shipped are skipped. */
	@Test
	public void everyShippedRFieldNamesItsResource() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		StringBuilder wrong = new StringBuilder();
		int shipped = 0;
		for (Class<?> type : R.class.getClasses()) {
			for (Field f : type.getFields()) {
				if (!Modifier.isStatic(f.getModifiers()))
					continue; // Robolectric's instrumentation adds an instance field
				// The id is the value R holds, so a resource the package pins to another id shows
				// up as a name mismatch.
				int id = f.getInt(null);
				String found;
				try {
					found = res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id);
				} catch (Resources.NotFoundException e) {
					// Ids the package lacks are skipped and not counted as shipped.
					continue;
				}
				shipped++;
				String expected = type.getSimpleName() + "/" + f.getName();
				if (!expected.equals(found))
					wrong.append(String.format("0x%08x: R has %s, package has %s%n", id, expected, found));
			}
		}
		// Comparing against the empty string reports every mismatch at once in the failure
		// message.
		assertEquals("", wrong.toString());
		// Over 200 resolved ids are required, so a package in which almost nothing resolves cannot
		// pass with an empty mismatch list.
		assertTrue(shipped > 200);
	}

	/** The play menu action reaches Submenu through the manifest, which lays out its two items. */
	@Test
	public void playMenuShowsItsItems() {
		Intent intent = new Intent("com.valvizo.zuma_revenge.action.PLAY_MENU");
		assertEquals(Submenu.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
		// setup() runs the activity to visible, so its views are measured and have nonzero sizes.
		Activity menu = Robolectric.buildActivity(Submenu.class, intent).setup().get();
		View title = menu.findViewById(R.id.SubmenuTitle);
		Bitmap text = ((BitmapDrawable) title.getBackground()).getBitmap();
		// The title's background bitmap must contain at least one pixel that is not fully
		// transparent.
		assertTrue(title.getWidth() > 0 && hasInk(text));
		assertEquals(View.VISIBLE, menu.findViewById(R.id.SubmenuItem2).getVisibility());
		assertTrue(menu.findViewById(R.id.SubmenuItem2).getHeight() > 0);
		// Item 3 is gone, so only two items show.
		assertEquals(View.GONE, menu.findViewById(R.id.SubmenuItem3).getVisibility());
	}

	private static boolean hasInk(Bitmap b) {
		for (int x = 0; x < b.getWidth(); x++)
			for (int y = 0; y < b.getHeight(); y++)
				if (b.getPixel(x, y) >>> 24 != 0)
					return true;
		return false;
	}
}
