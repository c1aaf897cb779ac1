/*
 * Binary search over a list sorted so that all elements whose toString compares equal to the key
 * under the comparator form one contiguous run, and select returns that run. Two recursive
 * searches find its first and last index. An empty list or no match gives a new empty list.
 */
package de.ralvitro.android;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class BinarySearch<T> {

	protected Comparator<String> mComparator;
	protected List<T> mList;

	public BinarySearch(List<T> sortedList, Comparator<String> comparator) {
		mList = sortedList;
		mComparator = comparator;
	}

	public List<T> select(String prefixString) {
		int firstIndex = findFirstIndex(0, mList.size() - 1, prefixString);
		List<T> result;

		if (-1 == firstIndex) {
			result = new ArrayList<T>();
		} else {
			int lastIndex = findLastIndex(0, mList.size() - 1, prefixString);
			// subList is a view backed by mList, so later changes to mList show through the
			// result.
			result = mList.subList(firstIndex, lastIndex + 1);
		}

		return result;
	}

	private int findFirstIndex(int first, int last, String prefixString) {
		int result;

		int range = last - first;
		if (range < 0) {
			result = -1;
		} else if (range == 0) {
			String s = mList.get(first).toString();
			if (0 != mComparator.compare(s, prefixString)) {
				result = -1;
			} else {
				result = first;
			}
		} else {
			int middle = (first + last) / 2;
			T e = mList.get(middle);
			String s = e.toString();
			int comp = mComparator.compare(s, prefixString);
			if (comp > 0) {
				result = findFirstIndex(first, middle - 1, prefixString);
			} else if (comp < 0) {
				result = findFirstIndex(middle + 1, last, prefixString);
			} else {
				// On a match, middle stays in the range, so the search keeps heading for the
				// leftmost equal element.
				result = findFirstIndex(first, middle, prefixString);
			}
		}

		return result;
	}

	private int findLastIndex(int first, int last, String prefixString) {
		int result;
		int range = last - first;
		if (range < 0) {
			result = -1;
		} else if (range == 0) {
			String s = mList.get(first).toString();
			if (0 != mComparator.compare(s, prefixString)) {
				result = -1;
			} else {
				result = first;
			}
		} else {
			// Rounding up is needed here: with first 2, last 3 and both matching, a floor middle
			// of 2 would recurse on 2 to 3 forever, while middle 3 narrows the range to 3 to 3.
			int middle = (first + last + 1) / 2;
			T e = mList.get(middle);
			String s = e.toString();
			int comp = mComparator.compare(s, prefixString);
			if (comp > 0) {
				result = findLastIndex(first, middle - 1, prefixString);
			} else if (comp < 0) {
				result = findLastIndex(middle + 1, last, prefixString);
			} else {
				result = findLastIndex(middle, last, prefixString);
			}
		}

		return result;
	}
}
