/*
 * Fetches name suggestions for the typed text through NameListLoader, using the adapter's context
 * and search area, and hands them to the adapter. Android's Filter runs performFiltering on a
 * worker thread and publishResults on the UI thread, so the adapter's list is replaced only on the
 * UI thread.
 */
package de.zenveto.utils.search;

import android.widget.Filter;

import de.zenveto.utils.storage.NameListLoader;

import java.util.ArrayList;

/**
 * Filter used by the suggestions adapters to retrieve new search results.
 */
class SuggestionFilter extends Filter {
    final SuggestionAdapter adapter;

    SuggestionFilter(SuggestionAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
        FilterResults results = new FilterResults();
        ArrayList<String> suggestions = new ArrayList<String>();

        // For null input, results keeps its default null values and zero count. publishResults
        // passes these on as a null list, which SuggestionAdapter.getCount treats as empty.
        if (charSequence != null) {
            //load suggestions
            NameListLoader loader = new NameListLoader(adapter.getContext());
            try {
                suggestions = loader.loadNames(charSequence.toString(), adapter.source);
            } catch (Exception e) {
                //Ignore exceptions.
                //Suggestions will be empty anyway.
            }

            results.values = suggestions;
            results.count = suggestions.size();
        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        if (filterResults != null) {
            adapter.suggestions = (ArrayList<String>) filterResults.values;
        }

        if (filterResults != null && filterResults.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }
}
