// Stand-in for SmartRefreshLayout 1.x constants (com.scwang.smartrefresh, not served): the types the project names.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
}
