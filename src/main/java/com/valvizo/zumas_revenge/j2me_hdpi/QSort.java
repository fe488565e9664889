package com.valvizo.zumas_revenge.j2me_hdpi;

// Ascending in-place quicksort of an int range, used to order touch zones.
class QSort
{
	static void sort(int[] a, int from, int count)
	{
		quickSort(a, from, from + count - 1);
	}

	static void quickSort(int[] a, int lo, int hi)
	{
		while (lo < hi)
		{
			int pivot = a[(lo + hi) >>> 1];
			int i = lo, j = hi;
			while (i <= j)
			{
				while (a[i] < pivot) ++i;
				while (a[j] > pivot) --j;
				if (i <= j)
				{
					int t = a[i];
					a[i] = a[j];
					a[j] = t;
					++i;
					--j;
				}
			}
			if (j - lo < hi - i)
			{
				quickSort(a, lo, j);
				lo = i;
			}
			else
			{
				quickSort(a, i, hi);
				hi = j;
			}
		}
	}
}
