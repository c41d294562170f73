/*
 * Backs a ListView of Dictionary items and filters them. The adapter displays a copy of the items,
 * while allItems keeps the full list that every filter pass searches. performFiltering builds the
 * matching list from allItems, and publishResults replaces the displayed rows with it, so the list
 * can shrink and grow again as the text changes. getView lets ArrayAdapter bind the title through
 * toString and fills the id view by hand.
 */
package br.com.peldafen.hinario.harpa_crista.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import br.com.peldafen.hinario.harpa_crista.fragment.DictionaryItemListFragment;
import br.com.peldafen.hinario.harpa_crista.model.Dictionary;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each Dictionary's title and hidden id in a row; the filter keeps the items whose title
 * contains the typed text, ignoring case and accents.
 */
public class SimpleFilterableAdapter extends ArrayAdapter<Dictionary> {

    private int idViewId;
    /**
     * Each filter pass starts from this full list, not from the rows currently shown.
     */
    private List<Dictionary> allItems;

    private Filter filter = new Filter() {

        @Override
        protected FilterResults performFiltering( CharSequence constraint ) {

            String criteria = normalize( constraint );
            List<Dictionary> found = new ArrayList<Dictionary>();

            for ( Dictionary item : allItems ) {
                // An empty search normalizes to "", which every title contains, so clearing the
                // search restores all items.
                if ( normalize( item.getTitle() ).contains( criteria ) ) found.add( item );
            }

            FilterResults results = new FilterResults();
            results.values = found;
            results.count = found.size();
            return results;
        }

        @Override
        protected void publishResults( CharSequence constraint, FilterResults results ) {

            clear();
            addAll( (List<Dictionary>) results.values );
        }
    };

    public SimpleFilterableAdapter( Context context, int rowLayout, int titleViewId, int idViewId, List<Dictionary> items ) {

        // The title view shows each item's toString(), its title.
        super( context, rowLayout, titleViewId, new ArrayList<Dictionary>( items ) );
        this.idViewId = idViewId;
        this.allItems = items;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {

        View row = super.getView( position, convertView, parent );
        ( (TextView) row.findViewById( idViewId ) ).setText( getItem( position ).getId() );
        return row;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private static String normalize( CharSequence text ) {
        return DictionaryItemListFragment.removeAccents( text.toString() ).toLowerCase();
    }
}
