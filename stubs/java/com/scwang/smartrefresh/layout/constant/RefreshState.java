// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.constant): the states that the stand-in layout takes.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, Refreshing, Loading
}
