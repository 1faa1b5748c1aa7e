// Stand-in for the maker's company model: the shop named by the tipple.company.* settings.
package com.peasx.desktop.company.db;

public class Company {

    private long id;
    private String name;
    private int smsBalance;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSmsBalance() {
        return smsBalance;
    }

    public void setSmsBalance(int smsBalance) {
        this.smsBalance = smsBalance;
    }
}
