/*
 * Public mutable static settings for the dictionary feature: enable flag, app name and debug flag.
 */
package br.com.peldafen.hinario.harpa_crista.config;

public class DictionaryConfig {

    public static boolean dictionaryEnabled = true;
    public static String appName = "HARPA";
    public static boolean debugMode = false;

}
