/*
 * Holds a category's name as a plain mutable bean.
 */
package br.com.peldafen.hinario.harpa_crista.model;

public class Category {

    private String name;

    public String getName() {
        return name;
    }

    public void setName( String name ) {
        this.name = name;
    }
}
