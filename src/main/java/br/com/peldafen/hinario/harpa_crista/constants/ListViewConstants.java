/*
 * Empty class that declares no fields, methods or constants of any kind.
 */
package br.com.peldafen.hinario.harpa_crista.constants;

public class ListViewConstants {
}
