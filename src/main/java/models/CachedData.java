package models;

import java.util.List;

/** The grid's rows as the server sends them and the cache keeps them. */
public class CachedData {
    public List<Data> Data;

    public static class Data {
        public String Market, District, Commodity, Variety, Arrival_Date;
        /** Prices per quintal (100 kg). */
        public long Min_Price, Max_Price, Modal_Price;
    }
}
