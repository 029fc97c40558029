// Stand-in for BottomBar 2.x (com.roughike:bottom-bar) BottomBarTab: one tab (icon, title) with a count badge.
package com.roughike.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Selecting a tab only sets its selected state and the content's opacity; the library's tab also
 * applies its active and inactive colours to icon and title.
 */
public class BottomBarTab extends FrameLayout {
    private final LinearLayout content;
    private final TextView badge;
    private final GradientDrawable badgeBackground = new GradientDrawable();

    BottomBarTab(Context context, int id, Drawable icon, CharSequence title) {
        super(context);
        setId(id);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        ImageView iconView = new ImageView(context);
        iconView.setImageDrawable(icon);
        content.addView(iconView, new LinearLayout.LayoutParams(dp(24), dp(24)));
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleView.setGravity(Gravity.CENTER);
        content.addView(titleView);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        badgeBackground.setShape(GradientDrawable.OVAL);
        badgeBackground.setColor(Color.RED);
        badge = new TextView(context);
        badge.setBackground(badgeBackground);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth(dp(18));
        badge.setVisibility(GONE);
        LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(18), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        badgeParams.leftMargin = dp(24);
        addView(badge, badgeParams);
        setClickable(true);
    }

    public void setBadgeBackgroundColor(int color) {
        badgeBackground.setColor(color);
    }

    /** Shows count on the tab's badge; zero or less hides the badge. */
    public void setBadgeCount(int count) {
        badge.setText(String.valueOf(count));
        badge.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    void setActive(boolean active) {
        setSelected(active);
        content.setAlpha(active ? 1f : 0.6f);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
