package com.pellanix.forum.widget.recyclerview.helper;

import android.text.TextUtils;

import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.FooterStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerViewAdapter;

import java.util.List;

/**
 * Pages a list: asks the OnPageListener for the first page on start and on refresh, and for the
 * next page when the list is scrolled to its footer; the caller hands each page's result back
 * (loadSuccess / loadNext / loadEmpty / loadFailed / loadOver). The first page's state shows in
 * the ContentStatusView, later pages' state in the footer.
 *
 * @param <K> the page key
 * @param <T> the item type
 * @param <H> the holder type of the adapter
 */
public abstract class PageHelper<K, T, H> {
    private PageRecyclerViewAdapter<T, ?> adapter;
    private ContentStatusView csv;
    private PageSwipeRefreshLayout refreshLayout;
    private FooterStatusView footer;
    private OnPageListener<K> listener;

    private K firstPageKey;
    private K nextPageKey;
    private boolean loading;
    private boolean over;
    private int pageOneSize;
    private String loadingText;
    private String loadingNextText;
    private String emptyText;
    private String overText;
    private String statusText;

    protected abstract boolean isFirstPage(K pageKey, K firstPageKey);

    protected abstract boolean isPageOne(K pageKey);

    protected abstract boolean isSecondPage(K pageKey);

    protected abstract K getNextPageKey(K pageKey, List<T> dataList);

    public void init(PageRecyclerViewAdapter<T, ?> adapter, ContentStatusView csv, PageSwipeRefreshLayout refreshLayout,
                     FooterStatusView footer, OnPageListener<K> listener) {
        this.adapter = adapter;
        this.csv = csv;
        this.refreshLayout = refreshLayout;
        this.footer = footer;
        this.listener = listener;
        if (refreshLayout != null) {
            refreshLayout.setListener(() -> refresh(false));
        }
        if (footer != null) {
            adapter.setFooter(footer, this::onFooterShown);
        }
    }

    public void start(K firstPageKey, String loadingText, String loadingNextText, String emptyText, String overText) {
        this.firstPageKey = firstPageKey;
        this.loadingText = loadingText;
        this.loadingNextText = loadingNextText;
        this.emptyText = emptyText;
        this.overText = overText;
        over = false;
        loading = true;
        if (csv != null && adapter.list().isEmpty()) {
            csv.showLoading();
        }
        listener.loadPage(firstPageKey);
    }

    /** Reloads the first page; showRefreshing also turns the pull-to-refresh spinner on. */
    public void refresh(boolean showRefreshing) {
        if (showRefreshing && refreshLayout != null) {
            refreshLayout.showRefreshView(true);
        }
        over = false;
        loading = true;
        listener.loadPage(firstPageKey);
    }

    private boolean first(K pageKey) {
        return firstPageKey == null || pageKey == null || isFirstPage(pageKey, firstPageKey);
    }

    private void finished() {
        loading = false;
        if (refreshLayout != null) {
            refreshLayout.showRefreshView(false);
        }
    }

    /** A page arrived: the first page replaces the list, a later one is added to it. */
    public void loadSuccess(K pageKey, List<T> data) {
        if (first(pageKey)) {
            adapter.list().clear();
        }
        append(pageKey, data);
    }

    /** Adds a page to the list; the second page replaces the rows below page one's and pages on again. */
    public void loadNext(K pageKey, List<T> data) {
        if (isSecondPage(pageKey)) {
            adapter.list().subList(pageOneSize, adapter.list().size()).clear();
            over = false;
        }
        append(pageKey, data);
    }

    /** Replaces the list with a page. */
    public void refreshNext(K pageKey, List<T> data) {
        adapter.list().clear();
        append(pageKey, data);
    }

    private void append(K pageKey, List<T> data) {
        finished();
        if (data != null) {
            adapter.list().addAll(data);
        }
        if (isPageOne(pageKey)) {
            pageOneSize = adapter.list().size();
        }
        adapter.notifyDataSetChanged();
        nextPageKey = getNextPageKey(pageKey, data);
        if (csv != null) {
            csv.hide();
        }
        if (footer != null && !over) {
            footer.showText(null);
        }
    }

    /**
     * A page came back empty: an empty first page shows the empty text (the status text in the footer when
     * page one's rows stand above it), a later one ends the list.
     */
    public void loadEmpty(K pageKey) {
        finished();
        if (first(pageKey) && adapter.list().isEmpty()) {
            if (csv != null) {
                csv.showEmpty(!TextUtils.isEmpty(statusText) ? statusText : emptyText);
            }
            over = true;
            if (footer != null) {
                footer.showText(null);
            }
        } else if (first(pageKey) && !TextUtils.isEmpty(statusText)) {
            over = true;
            if (footer != null) {
                footer.showText(statusText);
            }
        } else {
            loadOver();
        }
        statusText = null;
    }

    /** A page failed: on the first page the failure shows with a retry, later the list ends with overText. */
    public void loadFailed(K pageKey, String failedText, String overText) {
        finished();
        if (first(pageKey) && adapter.list().isEmpty()) {
            if (csv != null) {
                csv.showFailed(TextUtils.isEmpty(failedText) ? "加载失败，点击重试" : failedText, v -> {
                    csv.showLoading();
                    refresh(false);
                });
            }
        } else {
            over = true;
            if (footer != null) {
                footer.showText(TextUtils.isEmpty(overText) ? this.overText : overText);
            }
        }
    }

    /** No more pages. */
    public void loadOver() {
        finished();
        over = true;
        if (footer != null) {
            footer.showText(adapter.list().isEmpty() ? null : overText);
        }
    }

    /** Empties the list when pageKey is page one, and the rows below page one's when it is the second (as loadNext replaces them). */
    public void cleanList(K pageKey) {
        if (isPageOne(pageKey)) {
            adapter.list().clear();
            adapter.notifyDataSetChanged();
        } else if (isSecondPage(pageKey)) {
            adapter.list().subList(pageOneSize, adapter.list().size()).clear();
            adapter.notifyDataSetChanged();
        }
    }

    /** The text the next empty page shows, if it is the list's first, instead of the empty text. */
    public void setFooterStatusView(String text) {
        statusText = text;
    }

    public boolean isLoading() {
        return loading;
    }

    private void onFooterShown() {
        if (loading || over || nextPageKey == null || adapter.list().isEmpty()) {
            return;
        }
        loading = true;
        footer.showLoading(loadingNextText);
        listener.loadPage(nextPageKey);
    }
}
