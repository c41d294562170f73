/*
 * Displays one item full-screen. It reads the 1-based position saved under currentIdIntDictionary,
 * defaulting to 1, and loads the collection. It then sets the window title from the title list and
 * puts the item's text in a scrolling TextView.
 */
package br.com.peldafen.hinario.harpa_crista.activity;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import br.com.peldafen.hinario.harpa_crista.repository.DictionaryRepository;
import br.com.apps.utils.SharedPreferencesUtils;

/**
 * Shows the title and the text of the item whose 1-based position is stored under
 * currentIdIntDictionary.
 */
public class DictionaryDetailActivity extends FragmentActivity {

    @Override
    protected void onCreate( Bundle savedInstanceState ) {

        super.onCreate( savedInstanceState );

        int currentId = new SharedPreferencesUtils( this ).getInt( "currentIdIntDictionary", 1 );

        DictionaryRepository rep = new DictionaryRepository( this, "hinos_harpa_crista" );

        // Subtracting 1 turns the stored position into a list index, so position 2 reads
        // titles.get(1).
        setTitle( rep.findAllTitles().get( currentId - 1 ) );

        TextView text = new TextView( this );
        text.setText( rep.findTextById( currentId ) );
        text.setTextSize( 18 );
        text.setPadding( 32, 32, 32, 32 );

        ScrollView scroll = new ScrollView( this );
        scroll.addView( text );
        setContentView( scroll );
    }
}
