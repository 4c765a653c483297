// Stand-in for the outside SmartRefreshLayout library's OnRefreshListener (not on Maven Central
// under this package): told when the layout starts refreshing.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
