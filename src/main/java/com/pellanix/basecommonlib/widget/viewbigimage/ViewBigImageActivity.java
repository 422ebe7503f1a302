package com.pellanix.basecommonlib.widget.viewbigimage;

/** Full-screen image viewer of the trading pages; same extras as {@link BmBigImageActivity}. */
public class ViewBigImageActivity extends BmBigImageActivity {
}
