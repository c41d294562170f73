package br.com.peldafen.hinario.harpa_crista.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import br.com.peldafen.hinario.harpa_crista.R;

/**
 * Start screen: the alphabet index above the list of all items.
 */
public class DictionaryActivity extends FragmentActivity {

    /**
     * Label of the last index button tapped, read by AlphabeticListItemActivity.
     */
    public static String selectedLetter;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {

        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_dictionary );
    }
}
