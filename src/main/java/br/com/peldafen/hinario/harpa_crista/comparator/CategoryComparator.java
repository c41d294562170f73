/*
 * Sorts Category objects by name with the default-locale Collator at primary strength, so
 * differences in case and accents are ignored when ordering.
 */
package br.com.peldafen.hinario.harpa_crista.comparator;

import br.com.peldafen.hinario.harpa_crista.model.Category;

import java.text.Collator;
import java.util.Comparator;

public class CategoryComparator implements Comparator<Category> {

    private Collator collator = Collator.getInstance();

    @Override
    public int compare( Category category1 , Category category2 ) {
        collator.setStrength( Collator.PRIMARY );
        return collator.compare( category1.getName(),category2.getName() );
    }

}
