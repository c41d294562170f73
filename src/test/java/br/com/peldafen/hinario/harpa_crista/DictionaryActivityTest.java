/*
 * Robolectric tests of the start screen and the list it hosts. They cover launching, numbered
 * titles, accent-insensitive search and its reset, voice search with permission denied, granted or
 * no recogniser, the daily counter, opening a detail, and the interstitial path online and
 * offline. Tests seed and read the default SharedPreferences directly, so the keys here must match
 * those the app code uses. TITLES is the collection's full order, shared with
 * AlphabetIndexesFragmentTest along with titlesOf. Filtering runs off the main thread, so every
 * check after typing or a voice result calls awaitFilter first.
 */
package br.com.peldafen.hinario.harpa_crista;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import br.com.apps.utils.DateUtils;
import br.com.peldafen.hinario.harpa_crista.activity.DictionaryActivity;
import br.com.peldafen.hinario.harpa_crista.activity.DictionaryDetailActivity;
import br.com.peldafen.hinario.harpa_crista.fragment.DictionaryItemListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DictionaryActivityTest {

    /**
     * These titles are in file order, which findAllTitles keeps, so the title at index n here has
     * id n + 1.
     */
    static final List<String> TITLES = Arrays.asList( "Amanhecer de Paz", "Água da Vida", "Caminho de Luz",
            "Grande Louvação", "Nova Manhã", "Rocha Firme", "Sob as Asas", "100 Vozes em Coro" );

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences( app );

    /** The titles the list's adapter shows, row by row. */
    static List<String> titlesOf( ListView list ) {
        List<String> titles = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for ( int i = 0; i < adapter.getCount(); i++ ) {
            // Reads the title view rather than toString, so it sees what a row shows, including
            // any number prefix.
            titles.add( ( (TextView) adapter.getView( i, null, list ).findViewById( R.id.dictItemTitle ) ).getText().toString() );
        }
        return titles;
    }

    /** Waits for the filter's own thread, then runs what it published on the main looper. */
    private static void awaitFilter() {
        for ( Looper looper : ShadowLooper.getAllLoopers() ) shadowOf( looper ).idle();
        // The main looper goes last because the filter's published results reach the adapter there
        // only after the background filtering ends.
        shadowOf( getMainLooper() ).idle();
    }

    private static DictionaryItemListFragment listFragment( Activity activity ) {
        // Finds the fragment by its id so tests can call its methods directly.
        return (DictionaryItemListFragment) ( (DictionaryActivity) activity ).getSupportFragmentManager().findFragmentById( R.id.dictionaryItemList );
    }

    /** Taps the row at position, as a user would. */
    private static void tapRow( Activity activity, int position ) {
        ListView list = activity.findViewById( R.id.SCHEDULE );
        // Passes a freshly built row view and uses the row index as both position and id.
        list.performItemClick( list.getAdapter().getView( position, null, list ), position, position );
    }

    @Test
    public void launcherShowsIndexAndAllTitles() throws Exception {
        // Resolves the launcher through the package manager, so the test follows whichever
        // activity is registered as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage( app.getPackageName() );
        Class<? extends Activity> launcher = Class.forName( launch.getComponent().getClassName() ).asSubclass( Activity.class );
        Activity activity = Robolectric.buildActivity( launcher, launch ).setup().get();

        // Counts the siblings of the numeric button, which checks the whole index row at once.
        assertEquals( 27, ( (ViewGroup) activity.findViewById( R.id.numeric ).getParent() ).getChildCount() );
        List<String> titles = titlesOf( activity.findViewById( R.id.SCHEDULE ) );
        // Prints the titles for inspection; the assertion does not depend on the output.
        for ( String title : titles ) System.out.println( title );
        assertEquals( TITLES, titles );
    }

    @Test
    public void numberedTitlesKeepPositionIds() {
        // Numbered titles are turned on before the activity starts, so the list is built with
        // them.
        preferences.edit().putBoolean( "showTitleNumbersbooleanDictionary", true ).commit();
        ListView list = Robolectric.setupActivity( DictionaryActivity.class ).findViewById( R.id.SCHEDULE );

        // The third row shows "3 - Caminho de Luz" while its id view holds the plain "3", so
        // numbering changes only the displayed text.
        assertEquals( "3 - Caminho de Luz", titlesOf( list ).get( 2 ) );
        assertEquals( "3", ( (TextView) list.getAdapter().getView( 2, null, list ).findViewById( R.id.itemId ) ).getText().toString() );
    }

    @Test
    public void searchIgnoresCaseAndAccentsAndClearBringsAllBack() {
        Activity activity = Robolectric.setupActivity( DictionaryActivity.class );
        ListView list = activity.findViewById( R.id.SCHEDULE );

        ( (EditText) activity.findViewById( R.id.inputSearch ) ).setText( "louvacao" );
        awaitFilter();
        // "louvacao" matches "Grande Louvação" only when both sides are lowercased and stripped of
        // accents.
        assertEquals( Arrays.asList( "Grande Louvação" ), titlesOf( list ) );

        activity.findViewById( R.id.clearSearchCriteria ).performClick();
        awaitFilter();
        // Clearing must bring back every title in the original order.
        assertEquals( TITLES, titlesOf( list ) );
    }

    @Test
    public void voiceSearchDeniedGivesToast() {
        Activity activity = Robolectric.setupActivity( DictionaryActivity.class );
        activity.findViewById( R.id.sttButton ).performClick();

        ShadowActivity.PermissionsRequest request = shadowOf( activity ).getLastRequestedPermission();
        // Answers the permission request made by the tap with a denial, as the system would.
        activity.onRequestPermissionsResult( request.requestCode, request.requestedPermissions, new int[]{ PackageManager.PERMISSION_DENIED } );
        assertEquals( "Permissão de áudio negada", ShadowToast.getTextOfLatestToast() );
    }

    @Test
    public void voiceSearchGrantedStartsRecogniserAndFiltersWithoutAccents() {
        ResolveInfo recogniser = new ResolveInfo();
        recogniser.activityInfo = new ActivityInfo();
        recogniser.activityInfo.packageName = "voz.teste";
        recogniser.activityInfo.name = "Reconhecedor";
        // Registers an activity for the speech intent so the device appears to have a recogniser.
        shadowOf( app.getPackageManager() ).addResolveInfoForIntent( new Intent( RecognizerIntent.ACTION_RECOGNIZE_SPEECH ), recogniser );
        Activity activity = Robolectric.setupActivity( DictionaryActivity.class );

        activity.findViewById( R.id.sttButton ).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf( activity ).getLastRequestedPermission();
        activity.onRequestPermissionsResult( request.requestCode, request.requestedPermissions, new int[]{ PackageManager.PERMISSION_GRANTED } );

        Intent started = shadowOf( activity ).getNextStartedActivityForResult().intent;
        assertEquals( RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.getAction() );

        Intent result = new Intent().putStringArrayListExtra( RecognizerIntent.EXTRA_RESULTS, new ArrayList<>( Arrays.asList( "Grande Louvação" ) ) );
        // Feeds back an accented recogniser result. The search box is expected to hold it without
        // accents, "Grande Louvacao", and the filter must still find the accented title.
        shadowOf( activity ).receiveResult( started, Activity.RESULT_OK, result );
        awaitFilter();
        assertEquals( "Grande Louvacao", ( (EditText) activity.findViewById( R.id.inputSearch ) ).getText().toString() );
        assertEquals( Arrays.asList( "Grande Louvação" ), titlesOf( activity.findViewById( R.id.SCHEDULE ) ) );
    }

    @Test
    public void voiceSearchWithoutRecogniserGivesToast() {
        // With audio permission granted up front, the tap skips the request and reaches the
        // recogniser check, which fails because none is registered in this test.
        shadowOf( app ).grantPermissions( Manifest.permission.RECORD_AUDIO );
        Activity activity = Robolectric.setupActivity( DictionaryActivity.class );

        activity.findViewById( R.id.sttButton ).performClick();
        assertEquals( "Reconhecimento de voz não suportado neste dispositivo.", ShadowToast.getTextOfLatestToast() );
    }

    @Test
    public void dailyCounterCountsEachNewDayOnceAndStopsAtSix() {
        // A stored day that differs from DateUtils.getToday() makes this opening count as a new
        // day.
        preferences.edit().putString( "DIA_POR_EXTENSO", "ontem" ).commit();
        ActivityController<DictionaryActivity> controller = Robolectric.buildActivity( DictionaryActivity.class ).setup();
        assertEquals( 2, preferences.getInt( "CONTADOR", 0 ) );
        assertEquals( DateUtils.getToday(), preferences.getString( "DIA_POR_EXTENSO", "" ) );

        controller.pause().resume();
        // A pause and resume on the same day must leave the counter at 2.
        assertEquals( 2, preferences.getInt( "CONTADOR", 0 ) );

        // Even on a new day a counter of 6 stays 6, and the stored day stays unchanged, so
        // counting stops there.
        preferences.edit().putString( "DIA_POR_EXTENSO", "ontem" ).putInt( "CONTADOR", 6 ).commit();
        controller.pause().resume();
        assertEquals( 6, preferences.getInt( "CONTADOR", 0 ) );
        assertEquals( "ontem", preferences.getString( "DIA_POR_EXTENSO", "" ) );
    }

    @Test
    public void tappingSecondRowOpensItsDetail() {
        Activity activity = Robolectric.setupActivity( DictionaryActivity.class );
        tapRow( activity, 1 );

        // Tapping row 1 stores 2, its 1-based collection position, which the detail turns back
        // into "Água da Vida".
        assertEquals( 2, preferences.getInt( "currentIdIntDictionary", 0 ) );
        Intent started = shadowOf( activity ).getNextStartedActivity();
        assertEquals( DictionaryDetailActivity.class.getName(), started.getComponent().getClassName() );

        // The detail is built from the intent the tap started, and its first content child is the
        // TextView inside the ScrollView.
        Activity detail = Robolectric.buildActivity( DictionaryDetailActivity.class, started ).setup().get();
        assertEquals( "Água da Vida", detail.getTitle() );
        TextView text = (TextView) ( (ViewGroup) shadowOf( detail ).getContentView() ).getChildAt( 0 );
        assertTrue( text.getText().toString().startsWith( "Quem tem sede venha beber" ) );
    }

    @Test
    public void fourthOnlineOpeningGoesThroughWaitDialogAndRestartsCount() {
        // With the counter seeded at 4 and the network left online, the tap must go through the
        // wait dialog, open the detail and reset the counter to 1.
        preferences.edit().putInt( "interstitial_counter", 4 ).commit();
        Activity activity = Robolectric.setupActivity( DictionaryActivity.class );
        tapRow( activity, 0 );

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals( "Aguarde…", shadowOf( dialog ).getMessage().toString() );
        // By the time the detail starts, the dialog has been created and already dismissed.
        assertFalse( dialog.isShowing() );
        assertEquals( DictionaryDetailActivity.class.getName(), shadowOf( activity ).getNextStartedActivity().getComponent().getClassName() );
        assertEquals( 1, preferences.getInt( "interstitial_counter", 0 ) );
    }

    @Test
    public void offlineShowsNoAdAndLeavesCounter() {
        preferences.edit().putInt( "interstitial_counter", 4 ).commit();
        Activity activity = Robolectric.setupActivity( DictionaryActivity.class );
        // Setting a null active NetworkInfo after setup is the offline case.
        shadowOf( app.getSystemService( ConnectivityManager.class ) ).setActiveNetworkInfo( null );

        // Called directly with 4, false means the ad path is skipped, and the stored counter must
        // stay 4.
        assertFalse( listFragment( activity ).maybeShowInterstitial( 4 ) );
        assertEquals( 4, preferences.getInt( "interstitial_counter", 0 ) );
    }
}
