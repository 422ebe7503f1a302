package com.torvenix.pellanix.widget;

import com.torvenix.pellanix.data.homepage.ApkListBean;

/**
 * Orders the installed apps of the share picker by their first letter, "#" (no letter) last, then by
 * name.
 */
public class PinyinComparator implements java.util.Comparator<ApkListBean> {

    @Override
    public int compare(ApkListBean o1, ApkListBean o2) {
        String l1 = o1.getLetters() == null ? "#" : o1.getLetters();
        String l2 = o2.getLetters() == null ? "#" : o2.getLetters();
        if (!l1.equals(l2)) {
            if ("#".equals(l1)) return 1;
            if ("#".equals(l2)) return -1;
            return l1.compareTo(l2);
        }
        return o1.compareTo(o2);
    }
}
