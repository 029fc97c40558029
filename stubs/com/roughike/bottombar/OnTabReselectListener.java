// Stand-in for BottomBar 2.x (com.roughike:bottom-bar) OnTabReselectListener: told when the selected tab is tapped again.
package com.roughike.bottombar;

public interface OnTabReselectListener {
    void onTabReSelected(int tabId);
}
