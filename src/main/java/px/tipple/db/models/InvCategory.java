/*
 * Holds a category with the group it belongs to. The stock queries read a group's name from the
 * CATEGORY_NAME column of the joined group table, and group reports filter on each item's own
 * GROUP_ID.
 */
package px.tipple.db.models;

public class InvCategory {

    private long id;
    private String categoryName;
    private long groupId;
    private String groupName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
