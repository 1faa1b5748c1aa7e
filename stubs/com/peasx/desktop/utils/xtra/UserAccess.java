// Stand-in for the maker's sign-in library com.peasx.desktop.utils.xtra UserAccess: PLAIN STAND-IN, no sign-in; the role is the setting tipple.access (Application.ACCESS).
package com.peasx.desktop.utils.xtra;

import com.peasx.desktop.conf.Application;

public class UserAccess {

    public static boolean isAdmin() {
        return "ADMIN".equals(Application.ACCESS);
    }
}
