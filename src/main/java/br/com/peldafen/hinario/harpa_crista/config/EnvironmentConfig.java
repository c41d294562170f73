/*
 * Public mutable static environment settings: enabled flag, app name, test-mode flag and
 * debug-mode flag.
 */
package br.com.peldafen.hinario.harpa_crista.config;

public class EnvironmentConfig {

    public static boolean enabled = true;
    public static String appName = "HARPA";
    public static boolean testMode = true;
    public static boolean debugMode = false;

}
