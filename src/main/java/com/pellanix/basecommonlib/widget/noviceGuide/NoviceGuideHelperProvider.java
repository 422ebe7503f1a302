package com.pellanix.basecommonlib.widget.noviceGuide;

import android.app.Activity;
import android.view.View;

import com.pellanix.basecommonlib.widget.noviceGuide.bean.HighlightArea;
import com.pellanix.basecommonlib.widget.noviceGuide.support.HShape;

/** Ready-made novice guides of the app's screens. */
public class NoviceGuideHelperProvider {

    /**
     * One highlighted view with its guide picture offsetY px below it; the picture is at most
     * maxImageWidth wide; status picks how the area is padded (see HighlightArea).
     */
    public static NoviceGuideHelper provideOffNoviceGuideHelper(Activity activity, View view, int guideRes,
                                                                @HShape int shape, int maxImageWidth, int offsetY,
                                                                boolean outsideTouchDismiss, int status) {
        return new NoviceGuideHelper(activity)
                .addHighlightArea(new HighlightArea(view, shape, status), guideRes, offsetY)
                .setMaxImageWidth(maxImageWidth)
                .setOutsideTouchDismiss(outsideTouchDismiss);
    }

    /** The rebate form's guide: the time title and the amount title, each with its picture. */
    public static NoviceGuideHelper provideSlidingGuideRebate(Activity activity, View timeTitle, View amountTitle,
                                                              int timeGuideRes, int amountGuideRes, @HShape int shape) {
        return new NoviceGuideHelper(activity)
                .addHighlightArea(new HighlightArea(timeTitle, shape, 3), timeGuideRes, 0)
                .addHighlightArea(new HighlightArea(amountTitle, shape, 3), amountGuideRes, 0)
                .setOutsideTouchDismiss(true);
    }
}
