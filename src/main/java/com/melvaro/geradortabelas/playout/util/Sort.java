/*
 * Sorts in place with a partition around the middle element. The order factor flips the sign of
 * each comparison, so one routine serves both directions.
 */
package com.melvaro.geradortabelas.playout.util;

/**
 * Sorts arrays of strings in place.
 */
public class Sort {

    /**
     * Quicksort by String.compareTo, ascending when ascending is true, descending otherwise.
     */
    public static void quickSort(String[] array, boolean ascending) {
        // An empty array gives last = -1, so the recursive call returns at once.
        quickSort(array, 0, array.length - 1, ascending ? 1 : -1);
    }

    private static void quickSort(String[] array, int first, int last, int order) {
        if (first >= last) {
            return;
        }
        String pivot = array[(first + last) / 2];
        int i = first, j = last;
        while (i <= j) {
            // Both scans stop on elements equal to the pivot, which keeps i and j inside the
            // range.
            while (order * array[i].compareTo(pivot) < 0) {
                i++;
            }
            while (order * array[j].compareTo(pivot) > 0) {
                j--;
            }
            if (i <= j) {
                String temp = array[i];
                array[i] = array[j];
                array[j] = temp;
                i++;
                j--;
            }
        }
        // After the loop j < i, and the two halves are sorted separately.
        quickSort(array, first, j, order);
        quickSort(array, i, last, order);
    }
}
