package com.valvizo.zumas_revenge.j2me_hdpi;

import java.util.Arrays;

// Ascending in-place sort of an int range, used to order touch zones.
class QSort
{
	static void sort(int[] a, int from, int count)
	{
		Arrays.sort(a, from, from + count);
	}
}
