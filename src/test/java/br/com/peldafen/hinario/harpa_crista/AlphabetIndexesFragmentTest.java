/*
 * Robolectric tests of the alphabet index and the per-letter list. A tapped letter button must
 * store its label and start AlphabeticListItemActivity. The letter list must match titles
 * regardless of accents and open the detail by collection position, and the digit label must list
 * titles that start with a digit. The first options menu item must start DictionaryActivity.
 */
package br.com.peldafen.hinario.harpa_crista;

import static br.com.peldafen.hinario.harpa_crista.DictionaryActivityTest.titlesOf;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.widget.ListView;

import br.com.peldafen.hinario.harpa_crista.activity.AlphabeticListItemActivity;
import br.com.peldafen.hinario.harpa_crista.activity.DictionaryActivity;
import br.com.peldafen.hinario.harpa_crista.activity.DictionaryDetailActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlphabetIndexesFragmentTest {

    /**
     * The static label is set before setup because AlphabeticListItemActivity reads it in
     * onCreate; the content view is the ListView that activity builds.
     */
    private static ListView letterList( String label ) {
        DictionaryActivity.selectedLetter = label;
        return (ListView) shadowOf( Robolectric.setupActivity( AlphabeticListItemActivity.class ) ).getContentView();
    }

    @Test
    public void letterButtonStoresLabelAndOpensLetterList() {
        Activity activity = Robolectric.setupActivity( DictionaryActivity.class );
        activity.findViewById( R.id.g ).performClick();

        // The label stored must be exactly "G", the text of the tapped button.
        assertEquals( "G", DictionaryActivity.selectedLetter );
        assertEquals( AlphabeticListItemActivity.class.getName(), shadowOf( activity ).getNextStartedActivity().getComponent().getClassName() );
    }

    @Test
    public void letterListIgnoresAccentsAndOpensDetailByCollectionPosition() {
        ListView list = letterList( "A" );
        assertEquals( Arrays.asList( "Amanhecer de Paz", "Água da Vida" ), titlesOf( list ) );

        // Row 1 is "Água da Vida", second in the collection, so the stored id must be 2 rather
        // than its row position 1.
        list.performItemClick( list.getAdapter().getView( 1, null, list ), 1, 1 );
        assertEquals( 2, PreferenceManager.getDefaultSharedPreferences( RuntimeEnvironment.getApplication() ).getInt( "currentIdIntDictionary", 0 ) );
        assertEquals( DictionaryDetailActivity.class.getName(), shadowOf( (Activity) list.getContext() ).getNextStartedActivity().getComponent().getClassName() );
    }

    @Test
    public void numericLabelListsTitlesStartingWithDigit() {
        // "0-9" begins with a digit, so only "100 Vozes em Coro", the one title starting with a
        // digit, remains.
        assertEquals( Arrays.asList( "100 Vozes em Coro" ), titlesOf( letterList( "0-9" ) ) );
    }

    @Test
    public void menuItemOpensDictionaryActivity() {
        Activity activity = Robolectric.setupActivity( DictionaryActivity.class );
        Menu menu = shadowOf( activity ).getOptionsMenu();

        assertEquals( "Início", menu.getItem( 0 ).getTitle().toString() );
        shadowOf( activity ).clickMenuItem( menu.getItem( 0 ).getItemId() );
        assertEquals( DictionaryActivity.class.getName(), shadowOf( activity ).getNextStartedActivity().getComponent().getClassName() );
    }
}
