package com.fennonor.widgets;

import com.fennonor.vs.AppInfo;

import java.util.Comparator;

/**
 * Orders the app list by first letter with "#" last, then by the apps' own pinyin order.
 */
public class PinyinComparator implements Comparator<AppInfo> {

    @Override
    public int compare(AppInfo o1, AppInfo o2) {
        String l1 = o1.getLetters() == null ? "#" : o1.getLetters();
        String l2 = o2.getLetters() == null ? "#" : o2.getLetters();
        if (!l1.equals(l2)) {
            if ("#".equals(l1)) {
                return 1;
            }
            if ("#".equals(l2)) {
                return -1;
            }
            return l1.compareTo(l2);
        }
        return o1.compareTo(o2);
    }
}
