// Stand-in for BottomBar 2.x (com.roughike:bottom-bar) BottomBar: a bar of tabs read from the XML named by app:bb_tabXmlResource.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {
    private static final String STATE_SUPER = "STATE_SUPER";
    private static final String STATE_CURRENT_SELECTED_TAB = "STATE_CURRENT_SELECTED_TAB";

    private final List<BottomBarTab> tabs = new ArrayList<>();
    private int currentTabPosition;
    private OnTabSelectListener onTabSelectListener;
    private OnTabReselectListener onTabReselectListener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int tabXmlResource = 0;
        // Only bb_tabXmlResource is read here, matched by its raw attribute name, whereas
        // BottomBar also reads styling attributes such as bb_behavior.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("bb_tabXmlResource".equals(attrs.getAttributeName(i))) {
                tabXmlResource = attrs.getAttributeResourceValue(i, 0);
            }
        }
        if (tabXmlResource != 0) {
            setItems(tabXmlResource);
        }
    }

    /** Builds the tabs from a tab XML resource: {@code <tabs><tab id="@+id/x" icon="@drawable/y" title="z"/>...</tabs>}. */
    private void setItems(int xmlRes) {
        removeAllViews();
        tabs.clear();
        currentTabPosition = 0;
        try (XmlResourceParser parser = getContext().getResources().getXml(xmlRes)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
                    addTab(parser);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not read the BottomBar tabs XML", e);
        }
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setActive(i == currentTabPosition);
        }
    }

    private void addTab(XmlResourceParser parser) {
        int id = 0;
        int icon = 0;
        CharSequence title = null;
        // Only id, icon and title are read here, whereas the library's tab XML also takes per-tab
        // color attributes.
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String name = parser.getAttributeName(i);
            if ("id".equals(name)) {
                id = parser.getAttributeResourceValue(i, 0);
            } else if ("icon".equals(name)) {
                icon = parser.getAttributeResourceValue(i, 0);
            } else if ("title".equals(name)) {
                int res = parser.getAttributeResourceValue(i, 0);
                title = res != 0 ? getContext().getText(res) : parser.getAttributeValue(i);
            }
        }
        final BottomBarTab tab = new BottomBarTab(getContext(), id,
                icon != 0 ? getContext().getResources().getDrawable(icon, getContext().getTheme()) : null, title);
        final int position = tabs.size();
        tab.setOnClickListener(v -> selectTabAtPosition(position));
        tabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    /** Sets the listener and, as the library does, tells it the currently selected tab right away. */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
        if (listener != null && !tabs.isEmpty()) {
            listener.onTabSelected(getCurrentTabId());
        }
    }

    public void setOnTabReselectListener(OnTabReselectListener listener) {
        onTabReselectListener = listener;
    }

    public void selectTabAtPosition(int position) {
        if (position < 0 || position >= tabs.size()) {
            throw new IndexOutOfBoundsException("Can't select tab at position " + position + ". This BottomBar has "
                    + tabs.size() + " tabs.");
        }
        int newTabId = tabs.get(position).getId();
        if (position != currentTabPosition) {
            tabs.get(currentTabPosition).setActive(false);
            tabs.get(position).setActive(true);
            currentTabPosition = position;
            if (onTabSelectListener != null) {
                onTabSelectListener.onTabSelected(newTabId);
            }
        } else if (onTabReselectListener != null) {
            onTabReselectListener.onTabReSelected(newTabId);
        }
    }

    public void selectTabWithId(int tabId) {
        selectTabAtPosition(findPositionForTabWithId(tabId));
    }

    private int findPositionForTabWithId(int tabId) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getId() == tabId) {
                return i;
            }
        }
        return -1;
    }

    public BottomBarTab getTabWithId(int tabId) {
        int position = findPositionForTabWithId(tabId);
        return position < 0 ? null : tabs.get(position);
    }

    public int getCurrentTabId() {
        return tabs.get(currentTabPosition).getId();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable(STATE_SUPER, super.onSaveInstanceState());
        state.putInt(STATE_CURRENT_SELECTED_TAB, currentTabPosition);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable(STATE_SUPER));
            int position = bundle.getInt(STATE_CURRENT_SELECTED_TAB, currentTabPosition);
            if (position != currentTabPosition && position < tabs.size()) {
                selectTabAtPosition(position);
            }
        } else {
            super.onRestoreInstanceState(state);
        }
    }
}
