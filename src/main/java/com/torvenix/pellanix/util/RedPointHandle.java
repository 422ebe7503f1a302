package com.torvenix.pellanix.util;

import android.content.Context;

import com.torvenix.pellanix.data.model.task.RedNumberInfo;
import com.torvenix.pellanix.data.model.task.RedPointInfo;
import com.torvenix.pellanix.mvp.contract.BmMyContract;

import java.util.ArrayList;
import java.util.List;

/**
 * The red dots and number badges of the user center, as the task center last listed them: a dot
 * is known by its type (menu, VIP, activity) and code; clearing one tells the server.
 */
public class RedPointHandle {
    public static final String CODE_MENU = "menu";
    public static final String CODE_VIP = "vip";
    public static final String CODE_ACTIVITY = "activity";

    private final Context context;
    private final BmMyContract.Presenter presenter;
    private final List<RedPointInfo> points = new ArrayList<>();
    private final List<RedNumberInfo> numbers = new ArrayList<>();

    public RedPointHandle(Context context, BmMyContract.Presenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    public void setRedPoints(List<RedPointInfo> list) {
        points.clear();
        if (list != null) points.addAll(list);
    }

    public void setRedNumbers(List<RedNumberInfo> list) {
        numbers.clear();
        if (list != null) numbers.addAll(list);
    }

    public boolean isShowRedPoint(String code) {
        return isShowRedPoint(CODE_MENU, code);
    }

    public boolean isShowRedPoint(String type, String code) {
        for (RedPointInfo p : points) {
            if (equals(type, p.getType()) && equals(code, p.getCode())) return true;
        }
        return false;
    }

    public void unShowRedPoint(String type, String code) {
        for (int i = points.size() - 1; i >= 0; i--) {
            RedPointInfo p = points.get(i);
            if (equals(type, p.getType()) && equals(code, p.getCode())) points.remove(i);
        }
        if (presenter != null) presenter.redPointCancel(context, code);
    }

    public int getRedNumber(String code) {
        for (RedNumberInfo n : numbers) {
            if (equals(code, n.getCode())) return n.getNumber();
        }
        return 0;
    }

    private static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
