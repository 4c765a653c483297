package com.fenrofen.baseutils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Set difference of string lists.
 */
public class ListStringDifferenceSetUtil {

    private ListStringDifferenceSetUtil() {
    }

    /**
     * The entries of list1 that are not in list2, in list1's order and without repeats:
     * {A,B,C} minus {B} gives {A,C}. A null list counts as empty.
     */
    public static ArrayList<String> getDiffrent(List<String> list1, List<String> list2) {
        ArrayList<String> result = new ArrayList<>();
        if (list1 == null) {
            return result;
        }
        Set<String> exclude = list2 == null ? new HashSet<String>() : new HashSet<>(list2);
        Set<String> seen = new HashSet<>();
        for (String s : list1) {
            if (!exclude.contains(s) && seen.add(s)) {
                result.add(s);
            }
        }
        return result;
    }
}
