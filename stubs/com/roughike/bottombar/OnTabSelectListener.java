// Stand-in for BottomBar 2.x (com.roughike:bottom-bar) OnTabSelectListener: told when another tab is selected.
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
