/*
 * A godown's id and code; the stock loaders treat a godown id of 0 as every godown.
 */
package px.tipple.db.models;

public class InvGodown {

    private long id;
    private String code;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
