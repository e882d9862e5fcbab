/*
 * Stand-in for RefreshListenerAdapter of TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout),
 * which no registry reachable here serves. Callers override both methods.
 */
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    /** Called when the user has pulled down far enough at the top. */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /** Called when the user has pulled up far enough at the end. */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
