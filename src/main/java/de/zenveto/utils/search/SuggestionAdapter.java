package de.zenveto.utils.search;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import de.zenveto.utils.http.SearchArea;

import java.util.ArrayList;

/**
 * An adapter that provides suggestions for an autocompletion textview.
 */
public class SuggestionAdapter extends ArrayAdapter implements Filterable {

    /**
     * SuggestionFilter.publishResults replaces this whole list and can set it to null, which is
     * why getCount checks for null.
     */
    ArrayList<String> suggestions = new ArrayList<String>();
    SearchArea source;

    /**
     * Items come from the suggestion list, not from the ArrayAdapter's own storage, which stays
     * empty.
     */
    @Override
    public Object getItem(int i) {
        return getSuggestion(i);
    }

    /**
     * @param context         given context
     * @param textViewResorce ID of the text view resource
     * @param source          Area location should be searched in
     */
    public SuggestionAdapter(Context context, int textViewResorce, SearchArea source) {
        super(context, textViewResorce);
        this.source = source;
    }

    /**
     * @return how many entries the adapter has
     */
    @Override
    public int getCount() {
        if (suggestions != null) {
            return suggestions.size();
        } else {
            return 0;
        }
    }

    /**
     * @param index of suggestion
     * @return suggestion at index
     */
    public String getSuggestion(int index) {
        return suggestions.get(index);
    }

    @Override
    public Filter getFilter() {
        // Every call returns a new filter bound to this adapter.
        return new SuggestionFilter(this);
    }

}
