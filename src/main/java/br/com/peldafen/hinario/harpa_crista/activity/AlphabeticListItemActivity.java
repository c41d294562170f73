/*
 * Builds the list screen for one index label. It reads the label from
 * DictionaryActivity.selectedLetter, loads every title of the collection, and keeps those whose
 * accent-stripped first character matches. The kept items are shown through
 * SimpleFilterableAdapter. Tapping a row stores that item's collection position under
 * currentIdIntDictionary and opens DictionaryDetailActivity, which reads the same key.
 * selectedLetter must be set and non-empty before this activity starts.
 */
package br.com.peldafen.hinario.harpa_crista.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import br.com.peldafen.hinario.harpa_crista.R;
import br.com.peldafen.hinario.harpa_crista.adapter.SimpleFilterableAdapter;
import br.com.peldafen.hinario.harpa_crista.fragment.DictionaryItemListFragment;
import br.com.peldafen.hinario.harpa_crista.model.Dictionary;
import br.com.peldafen.hinario.harpa_crista.repository.DictionaryRepository;
import br.com.apps.utils.ActivityUtils;
import br.com.apps.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the items whose title starts with DictionaryActivity.selectedLetter, ignoring case and
 * accents; a label that starts with a digit (the numeric button) lists the titles that start with
 * a digit.
 */
public class AlphabeticListItemActivity extends FragmentActivity {

    @Override
    protected void onCreate( Bundle savedInstanceState ) {

        super.onCreate( savedInstanceState );

        String letter = DictionaryActivity.selectedLetter;
        // Only the label's first character picks the mode: for "0-9" it is '0', so the digit
        // branch is taken.
        boolean numeric = Character.isDigit( letter.charAt( 0 ) );

        List<String> titles = new DictionaryRepository( this, "hinos_harpa_crista" ).findAllTitles();

        final List<Dictionary> items = new ArrayList<Dictionary>();

        // Counting from 1 makes index the 1-based position the detail screen expects, and
        // titles.get(index - 1) maps it back to the list slot.
        for ( int index = 1; index <= titles.size(); index++ ) {

            String title = titles.get( index - 1 );
            // Stripping accents first lets "Água da Vida" fall under the label "A".
            char first = DictionaryItemListFragment.removeAccents( title ).charAt( 0 );

            // Letters compare without case, so the label "A" matches both "Amanhecer de Paz" and
            // "água…".
            if ( numeric ? Character.isDigit( first ) : letter.equalsIgnoreCase( String.valueOf( first ) ) ) {
                // The id stays the position in the whole collection, as in the full list.
                Dictionary item = new Dictionary();
                item.setId( Integer.toString( index ) );
                item.setTitle( title );
                items.add( item );
            }
        }

        ListView listView = new ListView( this );
        listView.setAdapter( new SimpleFilterableAdapter( this, R.layout.item_row, R.id.dictItemTitle, R.id.itemId, items ) );
        listView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView parent, View view, int position, long id ) {

                // The id string is parsed back to an int because the detail screen reads this key
                // with getInt.
                new SharedPreferencesUtils( AlphabeticListItemActivity.this ).putInt( "currentIdIntDictionary", Integer.parseInt( items.get( position ).getId() ) );

                ActivityUtils.startActivity( AlphabeticListItemActivity.this, DictionaryDetailActivity.class );
            }
        });

        // The window title is the raw label, for example "0-9" for the numeric button.
        setTitle( letter );
        setContentView( listView );
    }
}
