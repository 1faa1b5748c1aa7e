package inventory.parts.filters;

// What Filter_GroupCategory calls with the id of the group or category picked.
public interface CategoryFilters {

    void LoadByGroup(long groupId);

    void LoadByCategory(long categoryId);
}
