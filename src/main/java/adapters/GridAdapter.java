package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import wellarel.in.up_mandi_bhav_apmc_hindi.R;

import config.AppState;

import java.util.List;

import models.CachedData;

/**
 * The grid's rows: the commodity (the market in marketMode), then its low and high price, per 20 kg
 * when weightMode and per 100 kg otherwise; digits as AppState.toLocalDigits writes them for language.
 */
public class GridAdapter extends RecyclerView.Adapter<GridAdapter.Row> {
    public final List<CachedData.Data> rows;
    public boolean marketMode, weightMode;
    public String language;

    public GridAdapter(List<CachedData.Data> rows) {
        this.rows = rows;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        CachedData.Data data = rows.get(position);
        String variety = data.Variety == null ? "" : data.Variety;
        row.name.setText(marketMode ? data.Market : (data.Commodity + " " + variety).trim());
        row.low.setText(price(data.Min_Price));
        row.high.setText(price(data.Max_Price));
    }

    /** The server's prices are per quintal (100 kg). */
    private String price(long perQuintal) {
        return AppState.toLocalDigits(String.valueOf(weightMode ? Math.round(perQuintal / 5.0) : perQuintal), language);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public static class Row extends RecyclerView.ViewHolder {
        final TextView name, low, high;

        Row(View view) {
            super(view);
            name = view.findViewById(R.id.row_name);
            low = view.findViewById(R.id.row_low);
            high = view.findViewById(R.id.row_high);
        }
    }
}
