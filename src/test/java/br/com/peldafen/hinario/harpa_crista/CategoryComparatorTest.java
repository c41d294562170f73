/*
 * Checks CategoryComparator. Names that differ only in case and accents must compare equal.
 * Sorting must go by base letter, so "Ânimo" comes before "Batismo" and lowercase "louvor" sits
 * between "Batismo" and "Vitória".
 */
package br.com.peldafen.hinario.harpa_crista;

import static org.junit.Assert.assertEquals;

import br.com.peldafen.hinario.harpa_crista.comparator.CategoryComparator;
import br.com.peldafen.hinario.harpa_crista.model.Category;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CategoryComparatorTest {

    private static Category category( String name ) {
        Category category = new Category();
        category.setName( name );
        return category;
    }

    @Test
    public void ignoresCaseAndAccentsAndSortsByName() {
        CategoryComparator comparator = new CategoryComparator();
        // The result must be exactly 0 for "fé" and "Fe", so both case and accents are ignored.
        assertEquals( 0, comparator.compare( category( "fé" ), category( "Fe" ) ) );

        List<Category> categories = new ArrayList<>();
        for ( String name : Arrays.asList( "Vitória", "Ânimo", "louvor", "Batismo" ) ) categories.add( category( name ) );
        categories.sort( comparator );

        List<String> names = new ArrayList<>();
        for ( Category category : categories ) names.add( category.getName() );
        assertEquals( Arrays.asList( "Ânimo", "Batismo", "louvor", "Vitória" ), names );
    }
}
