// Stand-in for the outside SmartRefreshLayout library's RefreshLayout interface (not on Maven
// Central under this package): what a refresh listener may do with the layout that called it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Shows the refreshing header and calls the refresh listener; false if already refreshing. */
    boolean autoRefresh();

    /** Ends the refreshing state and hides the header. */
    RefreshLayout finishRefresh();
}
