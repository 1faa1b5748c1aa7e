/*
 * Looks up one row of INV_CATEGORY, with its group's name joined in. getByName or getById fills
 * the shared category field and returns this, so get() is called after one of them.
 */
package px.tipple.db.inv.category;

import com.peasx.desktop.db2.query.DbLoader;

import px.tipple.db.models.InvCategory;

public class CategoryLoader {

    InvCategory category;

    public CategoryLoader getByName(String name) {
        // The name is trimmed and uppercased, then matched against the uppercased column, so " Rum
        // " finds "RUM". A null name throws.
        category = new DbLoader().setQuery("SELECT C.ID, C.CATEGORY_NAME, C.GROUP_ID, G.CATEGORY_NAME AS GROUP_NAME"
                + " FROM INV_CATEGORY C LEFT JOIN INV_CATEGORY G ON G.ID = C.GROUP_ID"
                + " WHERE UPPER(C.CATEGORY_NAME) = ? ORDER BY C.ID")
                .bindParam(1, name.trim().toUpperCase())
                .getBean(InvCategory.class);
        return this;
    }

    public CategoryLoader getById(long id) {
        category = new DbLoader().setQuery("SELECT C.ID, C.CATEGORY_NAME, C.GROUP_ID, G.CATEGORY_NAME AS GROUP_NAME"
                + " FROM INV_CATEGORY C LEFT JOIN INV_CATEGORY G ON G.ID = C.GROUP_ID WHERE C.ID = ?")
                .bindParam(1, id)
                .getBean(InvCategory.class);
        return this;
    }

    // The category found, or an empty one (id 0) when there is none.
    public InvCategory get() {
        return category == null ? new InvCategory() : category;
    }
}
