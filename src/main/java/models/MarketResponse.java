package models;

import java.util.List;

/** Home's lists: the markets and the commodities, each with what the grid's extras need. */
public class MarketResponse {
    public List<Item> Market, Commodity;

    public static class Item {
        public String Name, Variety, District, Color, Arrival_Date;
    }
}
