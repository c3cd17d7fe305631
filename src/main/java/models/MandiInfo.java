package models;

/** What the grid asks the server for: a market (Category 0) or a commodity (1) on one date. */
public class MandiInfo {
    public String Name, Variety, Arrival_Date, Language, State;
    public int Category;

    public MandiInfo(int kind) {
    }
}
