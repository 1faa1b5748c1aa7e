// Stand-in for the maker's company loader: the company of the settings as JSON.
package com.peasx.desktop.company.db;

import com.peasx.desktop.conf.Application;
import org.json.JSONObject;

public class Company_Loader {

    public JSONObject getJCompany() {
        return new JSONObject(Application.getCompany());
    }
}
