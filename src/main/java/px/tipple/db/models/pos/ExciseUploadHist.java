/*
 * Records one upload entry as an id, a month and year as ints, and an upload time as a long, with
 * plain getters and setters.
 */
package px.tipple.db.models.pos;

public class ExciseUploadHist {

    private long id;
    /**
     * There is no range check, so any int is stored for month and year.
     */
    private int month;
    private int year;
    private long uploadTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }
}
