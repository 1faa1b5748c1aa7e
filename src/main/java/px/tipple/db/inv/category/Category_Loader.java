/*
 * Lists INV_CATEGORY rows as InvCategory beans, each with its group's name joined in, sorted by
 * name.
 */
package px.tipple.db.inv.category;

import com.peasx.desktop.db2.query.DbLoader;

import java.util.ArrayList;

import px.tipple.db.models.InvCategory;

// INV_CATEGORY holds groups (GROUP_ID 0) and categories (GROUP_ID = their group's id).
public class Category_Loader {

    /**
     * COALESCE gives an empty GROUP_NAME instead of null wherever the self-join finds no group
     * row.
     */
    private static final String SELECT = "SELECT C.ID, C.CATEGORY_NAME, C.GROUP_ID, COALESCE(G.CATEGORY_NAME, '') AS GROUP_NAME"
            + " FROM INV_CATEGORY C LEFT JOIN INV_CATEGORY G ON G.ID = C.GROUP_ID ";

    public ArrayList<InvCategory> loadAllGroups() {
        return new DbLoader().setQuery(SELECT + "WHERE C.GROUP_ID = 0 ORDER BY C.CATEGORY_NAME")
                .getList(InvCategory.class);
    }

    public ArrayList<InvCategory> loadAllCategories() {
        return new DbLoader().setQuery(SELECT + "ORDER BY C.CATEGORY_NAME")
                .getList(InvCategory.class);
    }

    public ArrayList<InvCategory> loadSearchResult(String str) {
        // Matches the text anywhere in the name, ignoring case. The text is not trimmed, and a
        // null str throws.
        return new DbLoader().setQuery(SELECT + "WHERE UPPER(C.CATEGORY_NAME) LIKE ? ORDER BY C.CATEGORY_NAME")
                .bindParam(1, "%" + str.toUpperCase() + "%")
                .getList(InvCategory.class);
    }
}
