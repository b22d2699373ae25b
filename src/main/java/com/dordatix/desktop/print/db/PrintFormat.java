package com.dordatix.desktop.print.db;

import java.util.ArrayList;

public class PrintFormat {

    /**
     * In-memory copy of PRINT_FORMATS. It stays empty until Db_PrintFormats.loadAll has run.
     */
    public static ArrayList<PrintFormats> printFormats = new ArrayList<>();
}
