// Stand-in for AHBottomNavigation's AHBottomNavigationItem (the served 2.2.0 needs the refused support library).
// One tab: its title, icon and colour (both resource ids).
package com.aurelhubert.ahbottomnavigation;

public class AHBottomNavigationItem {

    final String title;
    final int drawableRes;
    final int colorRes;

    public AHBottomNavigationItem(String title, int drawableRes, int colorRes) {
        this.title = title;
        this.drawableRes = drawableRes;
        this.colorRes = colorRes;
    }
}
