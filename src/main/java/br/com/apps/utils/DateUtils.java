package br.com.apps.utils;

import java.text.DateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * Today's date written out in full in the default locale, e.g. "quarta-feira, 16 de dezembro de 2026".
     */
    public static String getToday(){

        return DateFormat.getDateInstance( DateFormat.FULL ).format( new Date() );
    }
}
