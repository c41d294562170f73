package br.com.peldafen.hinario.harpa_crista.repository;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Reads a collection from the asset "<name>.json": an array of items, each with a title and a text.
 */
public class DictionaryRepository {

    private JSONArray items;

    public DictionaryRepository( Context context, String name ){

        try {
            Scanner scanner = new Scanner( context.getAssets().open( name + ".json" ), "UTF-8" );
            items = new JSONArray( scanner.useDelimiter( "\\A" ).next() );
            scanner.close();
        } catch ( IOException | JSONException e ) {
            throw new IllegalStateException( "Unreadable collection: " + name, e );
        }
    }

    /**
     * Every title, in file order.
     */
    public List<String> findAllTitles(){

        List<String> titles = new ArrayList<String>();

        for ( int index = 0; index < items.length(); index++ ) titles.add( items.optJSONObject( index ).optString( "title" ) );

        return titles;
    }

    /**
     * The text of the item at the 1-based position id.
     */
    public String findTextById( int id ){

        return items.optJSONObject( id - 1 ).optString( "text" );
    }
}
