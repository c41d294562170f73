/*
 * Lists every title returned by DictionaryRepository in a filterable ListView and opens
 * DictionaryDetailActivity for a tapped item, sometimes after an interstitial ad. Typing in the
 * search box filters the adapter. The speech button first requests RECORD_AUDIO if needed, then
 * launches recognition; the first result, with accents stripped, is written into the search box
 * and so filters the list too. A tap stores the item's id in preferences and goes through
 * startActivityWithAd, which consults the persisted counter in maybeShowInterstitial. onResume
 * keeps its own separate once-per-day counter in preferences.
 */
package br.com.peldafen.hinario.harpa_crista.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import br.com.peldafen.hinario.harpa_crista.R;
import br.com.peldafen.hinario.harpa_crista.activity.DictionaryDetailActivity;
import br.com.peldafen.hinario.harpa_crista.adapter.SimpleFilterableAdapter;
import br.com.peldafen.hinario.harpa_crista.ads.AdFactory;
import br.com.peldafen.hinario.harpa_crista.model.Dictionary;
import br.com.peldafen.hinario.harpa_crista.repository.DictionaryRepository;
import br.com.apps.utils.ActivityUtils;
import br.com.apps.utils.DateUtils;
import br.com.apps.utils.InternetConnectionUtils;
import br.com.apps.utils.KeyboardUtils;
import br.com.apps.utils.SharedPreferencesUtils;

import dmax.dialog.SpotsDialog;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Fragmento de Item de Lista
 */
public class DictionaryItemListFragment extends Fragment {

    /**
     * Package-private. It is created in onCreateView and filtered by the search box's TextWatcher.
     */
    SimpleFilterableAdapter adapter;
    private View rootView;
    /**
     * Assigned in onCreateView. The clear button, the speech result and the item click handler all
     * use it.
     */
    private EditText searchInput = null;
    private ListView listView;
    private SharedPreferencesUtils preferences;
    private Button sttButton;
    private Button clearButton;

    private SharedPreferencesUtils getPreferences() {
        if( preferences == null ) preferences = new SharedPreferencesUtils( getActivity() );

        return preferences;
    }

    /**
     * Builds one Dictionary per title, with an id equal to the title's 1-based position in
     * findAllTitles' order. For example, the third title gets id "3"; if
     * showTitleNumbersbooleanDictionary is true, its title becomes "3 - " followed by the original
     * title. Returns a raw List of these objects for the adapter.
     */
    private List loadDictionaryItems(Context context){

        // The order of the repository's titles determines every item's id, and the click handler
        // reads those ids back.
        DictionaryRepository rep = new DictionaryRepository( context, "hinos_harpa_crista" );

        List<String> titles = rep.findAllTitles();

        int index = 1;

        Dictionary item;

        List itens = new ArrayList();


        // index advances on every pass, including when an item is skipped. Later ids therefore
        // always match their title's position.
        for (String title : titles) {

            item = new Dictionary();
            try {
                 item.setId( Integer.toString( index ) );

                StringBuilder sb = new StringBuilder();

                // Read once for each title. The default false leaves titles unnumbered.
                if (getPreferences().getBoolean("showTitleNumbersbooleanDictionary", false))
                    sb.append( Integer.toString( index ) ).append(" - ");

                item.setTitle( sb.append( title ).toString() );

                itens.add( item );
            }catch (StringIndexOutOfBoundsException e){
                e.fillInStackTrace();
            }


            index++;
        }
        return itens;

    }

    /**
     * Returns after a toast if no activity handles ACTION_RECOGNIZE_SPEECH. Otherwise it requests
     * free-form recognition in the default locale with the hearing prompt, under request code 100,
     * which onActivityResult matches.
     */
    private void launchSpeechRecognizer() {

        PackageManager pm = getActivity().getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);

        if (activities == null || activities.size() == 0) {
            Toast.makeText(getActivity(), "Reconhecimento de voz não suportado neste dispositivo.", Toast.LENGTH_LONG).show();
            return;
        }

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.hearing));

        try {
            startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "App de voz não encontrado. Verifique se o Google Assistente está instalado.", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Normalising to NFD splits each accented letter into a base letter plus combining marks, and
     * the pattern then deletes those marks. For example, "Coração" becomes "Coracao". Characters
     * without a decomposition are left unchanged.
     */
    public static String removeAccents(String src)
    {
        Pattern diacriticalMarksPattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        String nfdForm = Normalizer.normalize(src, Normalizer.Form.NFD); // Decompõe acentos em caracteres combinados
        return diacriticalMarksPattern.matcher(nfdForm).replaceAll("");   // Remove os acentos
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 ties this branch to launchSpeechRecognizer. Only the first,
        // highest-ranked result is used, and setting it into searchInput triggers the TextWatcher,
        // which filters the list.
        if (requestCode == 100 && resultCode == getActivity().RESULT_OK && data != null) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            searchInput.setText(removeAccents(results.get(0)));
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {

        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate( R.layout.fragment_list, container, false );

        // Hides the status bar for the host activity's window.
        getActivity().getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        listView = rootView.findViewById( R.id.SCHEDULE );
        sttButton = rootView.findViewById( R.id.sttButton );
        sttButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 123 is matched in onRequestPermissionsResult, which starts
                // recognition once the permission is granted.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(
                            new String[]{Manifest.permission.RECORD_AUDIO},
                            123);
                } else {
                    launchSpeechRecognizer();
                }
            }
        });

        clearButton = rootView.findViewById( R.id.clearSearchCriteria );
        clearButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the text also clears the list filter through the TextWatcher.
                searchInput.setText("");
            }
        });

        // Titles are loaded synchronously while the view is being created, before the adapter is
        // built.
        List items = loadDictionaryItems( getActivity() );

        // The click handler later reads each row's id text back from the itemId view given here.
        adapter = new SimpleFilterableAdapter( getActivity() , R.layout.item_row, R.id.dictItemTitle, R.id.itemId, items );

        listView.setAdapter( adapter );

        searchInput = rootView.findViewById( R.id.inputSearch );
        searchInput.setHint(getString(R.string.type_search_criteria));
        searchInput.clearFocus();

        // A second availability check, this time with the default locale. It only shows a warning
        // toast and leaves the speech button enabled.
        Intent testIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        testIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());

        List<ResolveInfo> list = getActivity().getPackageManager().queryIntentActivities(testIntent, 0);

        if (list == null || list.size() == 0) {
            Toast.makeText(getActivity(), "Idioma de reconhecimento de voz não disponível. Altere o idioma ou instale o Gboard.", Toast.LENGTH_LONG).show();
        }

        /**
         * Listem para quando selecionar algum item da lista.
         * */
        listView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( final AdapterView parent, final View view, final int position, final long id ) {

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService( Context.INPUT_METHOD_SERVICE);

                // Hides the keyboard before leaving the screen.
                imm.hideSoftInputFromWindow( searchInput.getWindowToken(), 0);

                TextView txtIdentificacao = view.findViewById( R.id.itemId );


                // The text is the 1-based position assigned in loadDictionaryItems. Text that is
                // not numeric would throw NumberFormatException.
                int currentId = Integer.parseInt((String) txtIdentificacao.getText());

                Intent i = new Intent(getActivity(), DictionaryDetailActivity.class);

                // The selected id is passed through preferences rather than as an intent extra,
                // and it is written before the activity starts.
                getPreferences().putInt( "currentIdIntDictionary", currentId );

                i.putExtra("SOURCE_SCREEN", "ALL_ITEMS");
                // 4 is the interval handed to maybeShowInterstitial, so at most one navigation in
                // every four shows an ad.
                startActivityWithAd(DictionaryDetailActivity.class, 4, i);

                getFragmentManager().beginTransaction().commit();
            }
        });

        KeyboardUtils.hideKeyboard( getActivity() );

        searchInput.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged( Editable editable ){
                // Each edit passes the full current text to the adapter's Filter, which does its
                // filtering asynchronously.
                adapter.getFilter().filter( editable );
            }

            public void beforeTextChanged( CharSequence s, int start, int count, int after ){}

            public void onTextChanged(CharSequence s, int start, int before, int count){}
        });

        return rootView;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because a single permission was requested. An empty
        // array, as happens when the request is interrupted, counts as a denial.
        if (requestCode == 123) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) launchSpeechRecognizer();
            else Toast.makeText(getActivity(), "Permissão de áudio negada", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * While CONTADOR is below 6, the first resume on each new date stores that date and increments
     * the counter. The counter starts at 1, so this happens on at most five distinct days: values
     * 1 to 5 become 2 to 6, after which the condition stays false. Repeat resumes on the same date
     * change nothing, because the stored string matches DateUtils.getToday().
     */
    @Override
    public void onResume() {
        super.onResume();

        String diaExtenso;
        String hoje;

        int intCount = getPreferences().getInt("CONTADOR", 1 );

        diaExtenso = getPreferences().getString("DIA_POR_EXTENSO", "" );

        /** Data de hoje*/
        hoje = DateUtils.getToday();

        if (!hoje.equals(diaExtenso) && intCount < 6) {
            getPreferences().putString("DIA_POR_EXTENSO", hoje);
            if ( (intCount % 3) == 1 ) {
                if (getActivity() != null) {
                    getActivity().isFinishing();
                }
            }
            ++intCount;
            getPreferences().putInt("CONTADOR", intCount);
        }

    }

    /**
     * The persisted counter cycles from 1 to piWhenToShow. At 1 it preloads an interstitial; below
     * the limit it increments and returns false; at the limit it resets to 1 and returns true.
     * With 4, successive online calls see 1 (load, then 2), 2 (then 3), 3 (then 4) and 4 (reset,
     * true). When offline it returns false and leaves the counter untouched.
     */
    public boolean maybeShowInterstitial( int piWhenToShow ){

        if( !InternetConnectionUtils.isConnected( getActivity() ) ) return false;

        int counterValue = getPreferences().getInt("interstitial_counter", 1 );

        // if preferences has been reset, or there is something wrong,
        // set counterValue back to 1 and then move on
        if ( counterValue > piWhenToShow ) {
            getPreferences().putInt("interstitial_counter", 1);
            counterValue = 1;
        }

        // The load starts on the first call of each cycle, well before the call that reaches the
        // limit and requests the show.
        if ( counterValue == 1 ) {
            new AdFactory( getActivity() ).loadInterstitial();
        }

        // A counter above the limit was already reset to 1 just above, so at this point it lies
        // between 1 and piWhenToShow.
        if ( counterValue < piWhenToShow ) {
            // increment view counter and save it
            getPreferences().putInt("interstitial_counter", ++counterValue );
            return false;
        } else if ( counterValue == piWhenToShow ) {
            // if we've shown the ad the number of times desired, reset count
            getPreferences().putInt("interstitial_counter", 1);
            return true;
        }
        return false;
    }

    /**
     * When an ad is due, shows a non-cancelable loading dialog and passes it, the target class and
     * the intent to AdFactory. Otherwise it starts the intent directly. targetActivityClass is
     * used only on the ad path.
     */
    public void startActivityWithAd( Class targetActivityClass, int qtdAtividades, Intent intent ) {

        if ( maybeShowInterstitial( qtdAtividades ) ) {
            AlertDialog loadingDialog = new SpotsDialog.Builder().setContext( getActivity() ).setMessage( getString(R.string.wait) ).setCancelable(false).build();
            loadingDialog.show();

            new AdFactory( getActivity() ).showInterstitial( getActivity(), targetActivityClass, loadingDialog, intent );

        } else {
            ActivityUtils.startIntent(getActivity(), intent );
        }
    }
}
