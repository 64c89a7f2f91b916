/*
 * Binds location search results, each a JSONObject, to rows of the locations_searchresult layout.
 * getView inflates a row only when none is passed in, caches its three text views in a ViewHolder
 * stored as the row's tag, and reuses them for recycled rows. Each bind fills a name line, an
 * optional zip-code line and a state line from the JSON fields. A JSONException while reading a
 * required field hides that row.
 */
package de.zenveto.utils.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.zenveto.utils.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationResultAdapter extends ArrayAdapter<JSONObject> {
    private Context context;
    ArrayList<JSONObject> locations;

    public LocationResultAdapter(Context context, ArrayList<JSONObject> objects) {
        super(context, R.layout.locations_searchresult, objects);
        this.context = context;
        locations = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = null;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.locations_searchresult, parent, false);
            ViewHolder holder = new ViewHolder();

            holder.nameView = (TextView) row.findViewById(R.id.searchresult_txt_locationname);
            holder.zipView = (TextView) row.findViewById(R.id.searchresult_txt_zip);
            holder.stateView = (TextView) row.findViewById(R.id.searchresult_txt_statename);
            row.setTag(holder);
        } else {
            row = convertView;
        }

        ViewHolder holder = (ViewHolder) row.getTag();
        try {
            // A recycled row may have been hidden by an earlier failed bind, so its visibility is
            // restored before it is filled.
            row.setVisibility(View.VISIBLE);
            JSONObject loc = locations.get(position);

            //Set location name and subname
            if (loc.isNull("subLocationName")) {
                holder.nameView.setText(loc.getString("locationName"));
            } else {
                // Example: subLocationName "Mitte" and locationName "Berlin" are shown as "Mitte
                // (Berlin)". locationName is read with getString in both branches, so a missing
                // value hides the row.
                holder.nameView.setText(loc.getString("subLocationName") + " (" + loc.getString("locationName") + ")");
            }

            //Set zip code for German results from the zip code server
            if (loc.optString("stateName", "").equals("Deutschland") && loc.getString("server").contains("plzsrv")) {
                // This is reached only when stateName is Deutschland and the server field contains
                // plzsrv; a missing server field throws and hides the row. The zip line shows
                // serverKey after the localized label and a colon.
                if (!loc.isNull("serverKey")) {
                    holder.zipView.setText(context.getResources().getString(R.string.search_searchresult_txt_zipcode) + ": " + loc.getString("serverKey"));
                    holder.zipView.setVisibility(View.VISIBLE);
                } else {
                    holder.zipView.setVisibility(View.GONE);
                }
            } else {
                holder.zipView.setVisibility(View.GONE);
            }

            //Set state name, if not null
            if (loc.isNull("subStateName")) {
                //if state name isn't set, set it to empty string
                holder.stateView.setText(loc.optString("stateName", ""));
            } else {
                // Example: subStateName "Bayern" with stateName "Deutschland" gives "Bayern,
                // Deutschland". A missing stateName becomes an empty string, leaving the comma and
                // space at the end.
                holder.stateView.setText(loc.getString("subStateName") + ", " + loc.optString("stateName", ""));
            }

        } catch (JSONException e) {
            row.setVisibility(View.GONE);
        }
        return row;
    }

    public void refresh(int index)
    {
        // This redraws every row from the list given to the constructor, which both this class and
        // the ArrayAdapter base hold by reference.
        this.notifyDataSetChanged();
    }
}
