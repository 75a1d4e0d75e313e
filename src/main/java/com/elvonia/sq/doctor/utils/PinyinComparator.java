/*
 * Orders SortModel entries by their sort-letter strings. Any entry whose letter is "#" goes after
 * all others, and two "#" entries compare equal.
 */
package com.elvonia.sq.doctor.utils;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SortModel> {
    @Override
    public int compare(SortModel lhs, SortModel rhs) {
        if ("#".equals(rhs.getSortLetters())) {
            return "#".equals(lhs.getSortLetters()) ? 0 : -1;
        }
        if("#".equals(lhs.getSortLetters())){
            return 1;
        }
        return lhs.getSortLetters().compareTo(rhs.getSortLetters());
    }
}
