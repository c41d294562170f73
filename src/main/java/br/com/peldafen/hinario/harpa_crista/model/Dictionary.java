package br.com.peldafen.hinario.harpa_crista.model;

/**
 * One item of the list: its 1-based position as text and its title.
 */
public class Dictionary {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId( String id ) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle( String title ) {
        this.title = title;
    }

    /**
     * The title, which the adapter's row shows.
     */
    @Override
    public String toString() {
        return title;
    }
}
