package px.tipple.db.inv.entr;

import com.peasx.desktop.db2.query.AutoIncrement;
import com.peasx.desktop.db2.query.DbUpdater;

import java.util.HashMap;
import java.util.Map;

import px.tipple.db.models.InvCategory;

public class Save_Category {

    InvCategory category;

    public Save_Category(InvCategory category) {
        this.category = category;
    }

    // Inserts the category (a group when it has no group) and returns its new id.
    public long insertAndReturn() {
        long id = AutoIncrement.get().getId();
        Map<String, Object> row = new HashMap<>();
        row.put("ID", id);
        row.put("CATEGORY_NAME", category.getCategoryName().trim().toUpperCase());
        row.put("GROUP_ID", category.getGroupId());
        new DbUpdater().insert("INV_CATEGORY", row);
        category.setId(id);
        return id;
    }

    // Renames the category (by its id) and moves it to its group.
    public void update() {
        Map<String, Object> set = new HashMap<>();
        set.put("CATEGORY_NAME", category.getCategoryName().trim().toUpperCase());
        set.put("GROUP_ID", category.getGroupId());
        Map<String, Object> where = new HashMap<>();
        where.put("ID", category.getId());
        new DbUpdater().update("INV_CATEGORY", set, where);
    }
}
