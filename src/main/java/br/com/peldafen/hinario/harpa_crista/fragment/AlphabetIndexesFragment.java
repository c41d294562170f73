/*
 * Shows letter buttons a to z plus a numeric button, tints each with the user's theme colour, and
 * opens the alphabetic list screen for the button tapped. onCreateView resolves the theme colour
 * before it inflates the layout and wires the buttons, because the tint step reads the themeColor
 * field. A tap writes the button's text into the static DictionaryActivity.selectedLetter field
 * and then starts AlphabeticListItemActivity, so the two screens share the choice through that
 * field. The options menu adds one home entry, and selecting any item returns to
 * DictionaryActivity.
 */
package br.com.peldafen.hinario.harpa_crista.fragment;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import br.com.peldafen.hinario.harpa_crista.R;
import br.com.peldafen.hinario.harpa_crista.activity.AlphabeticListItemActivity;
import br.com.peldafen.hinario.harpa_crista.activity.DictionaryActivity;
import br.com.apps.utils.ActivityUtils;
import br.com.apps.utils.SharedPreferencesUtils;

public class AlphabetIndexesFragment extends Fragment {

    /**
     * Colour applied as a MULTIPLY filter to every button background. onCreateView sets it before
     * setupLetterButtons runs.
     */
    private int themeColor;
    private SharedPreferencesUtils preferences;
    private View rootView;

    /**
     * Built from getActivity() on the first call and reused after that.
     */
    private SharedPreferencesUtils getPreferences(){

        if( preferences == null ) preferences = new SharedPreferencesUtils( getActivity() );

        return preferences;

    }

    /**
     * Finds all 27 buttons (26 letters plus numeric) in rootView, gives them one shared listener
     * and tints each one. rootView must already be inflated, and every id must exist in the
     * alphabet_index layout, or the setOnClickListener calls throw NullPointerException.
     */
    private void setupLetterButtons(){

        Button a = rootView.findViewById( R.id.a );
        Button b = rootView.findViewById( R.id.b );
        Button c = rootView.findViewById( R.id.c );
        Button d = rootView.findViewById( R.id.d );
        Button e = rootView.findViewById( R.id.e );
        Button f = rootView.findViewById( R.id.f );
        Button g = rootView.findViewById( R.id.g );
        Button h = rootView.findViewById( R.id.h );
        Button i = rootView.findViewById( R.id.i );
        Button j = rootView.findViewById( R.id.j );
        Button k = rootView.findViewById( R.id.k );
        Button l = rootView.findViewById( R.id.l );
        Button m = rootView.findViewById( R.id.m );
        Button n = rootView.findViewById( R.id.n );
        Button o = rootView.findViewById( R.id.o );
        Button p = rootView.findViewById( R.id.p );
        Button q = rootView.findViewById( R.id.q );
        Button r = rootView.findViewById( R.id.r );
        Button s = rootView.findViewById( R.id.s );
        Button t = rootView.findViewById( R.id.t );
        Button u = rootView.findViewById( R.id.u );
        Button w = rootView.findViewById( R.id.w );
        Button v = rootView.findViewById( R.id.v );
        Button x = rootView.findViewById( R.id.x );
        Button y = rootView.findViewById( R.id.y );
        Button z = rootView.findViewById( R.id.z );
        Button numeric = rootView.findViewById( R.id.numeric );

        // One listener instance serves every button and tells them apart only by the clicked
        // button's text. The activity argument is ignored by its constructor.
        CharButtonOnClickListenner charButtonOnClickListenner = new CharButtonOnClickListenner( getActivity() );

        a.setOnClickListener( charButtonOnClickListenner );
        b.setOnClickListener( charButtonOnClickListenner );
        c.setOnClickListener( charButtonOnClickListenner );
        d.setOnClickListener( charButtonOnClickListenner );
        e.setOnClickListener( charButtonOnClickListenner );
        f.setOnClickListener( charButtonOnClickListenner );
        g.setOnClickListener( charButtonOnClickListenner );
        h.setOnClickListener( charButtonOnClickListenner );
        i.setOnClickListener( charButtonOnClickListenner );
        j.setOnClickListener( charButtonOnClickListenner );
        k.setOnClickListener( charButtonOnClickListenner );
        l.setOnClickListener( charButtonOnClickListenner );
        m.setOnClickListener( charButtonOnClickListenner );
        n.setOnClickListener( charButtonOnClickListenner );
        o.setOnClickListener( charButtonOnClickListenner );
        p.setOnClickListener( charButtonOnClickListenner );
        q.setOnClickListener( charButtonOnClickListenner );
        r.setOnClickListener( charButtonOnClickListenner );
        s.setOnClickListener( charButtonOnClickListenner );
        t.setOnClickListener( charButtonOnClickListenner );
        u.setOnClickListener( charButtonOnClickListenner );
        w.setOnClickListener( charButtonOnClickListenner );
        v.setOnClickListener( charButtonOnClickListenner );
        x.setOnClickListener( charButtonOnClickListenner );
        y.setOnClickListener( charButtonOnClickListenner );
        z.setOnClickListener( charButtonOnClickListenner );
        numeric.setOnClickListener( charButtonOnClickListenner );

        // Each tint reads themeColor, so onCreateView must resolve the colour before calling this
        // method.
        applyThemeColor( a );
        applyThemeColor( b );
        applyThemeColor( c );
        applyThemeColor( d );
        applyThemeColor( e );
        applyThemeColor( f );
        applyThemeColor( g );
        applyThemeColor( h );
        applyThemeColor( i );
        applyThemeColor( j );
        applyThemeColor( k );
        applyThemeColor( l );
        applyThemeColor( m );
        applyThemeColor( n );
        applyThemeColor( o );
        applyThemeColor( p );
        applyThemeColor( q );
        applyThemeColor( r );
        applyThemeColor( s );
        applyThemeColor( t );
        applyThemeColor( u );
        applyThemeColor( w );
        applyThemeColor( v );
        applyThemeColor( x );
        applyThemeColor( y );
        applyThemeColor( z );
        applyThemeColor( numeric );
    }
    private void applyThemeColor( Button b ){

        // MULTIPLY multiplies each colour channel of the existing background drawable by
        // themeColor. This tints the drawable while keeping its shading, instead of replacing it.
        b.getBackground().setColorFilter( themeColor, PorterDuff.Mode.MULTIPLY );
    }
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {

        super.onCreateView(inflater, container, savedInstanceState);

        // Fallback colour from the app's theme resource, used when no colour is stored in
        // preferences.
        int themeColorResourceId = getResources().getColor(R.color.theme );

        // 0 serves as the "unset" marker because it is the preference default. A stored colour of
        // exactly 0 (fully transparent black) is therefore also treated as unset and replaced by
        // the resource colour.
        themeColor = getPreferences().getInt("THEME_COLOR", 0 );

        if ( themeColor == 0 ) themeColor = themeColorResourceId;

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.alphabet_index, container, false);


        setupLetterButtons();

        // Without this call, onCreateOptionsMenu is never invoked for this fragment and the home
        // entry does not appear.
        setHasOptionsMenu( true );

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu( Menu menu, MenuInflater inflater ) {
        // Adds one item titled with the home string. It gets no id, so onOptionsItemSelected
        // cannot distinguish it and does not try.
        menu.add( R.string.home );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item that reaches this method starts DictionaryActivity. Returning true marks the
        // selection as consumed, so no other handler receives it.
        ActivityUtils.startActivity( this.getActivity(), DictionaryActivity.class );
        return true;
    }

    /**
     * Non-static inner class, so it can reach the enclosing fragment's current activity when a
     * click happens.
     */
    private class CharButtonOnClickListenner implements View.OnClickListener{

        public CharButtonOnClickListenner( Activity activity ){}

        @Override
        public void onClick( View v ) {

            // Stores the tapped label, either a letter or the numeric button's text, in a static
            // field. It is written before the start call, so the field already holds the new value
            // when the next screen launches.
            DictionaryActivity.selectedLetter = ((Button) v ).getText().toString();

            // Uses the fragment's activity at click time, not the one passed to the constructor.
            ActivityUtils.startActivity( AlphabetIndexesFragment.this.getActivity() , AlphabeticListItemActivity.class );
        }
    }

}
