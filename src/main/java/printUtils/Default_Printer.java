package printUtils;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

public class Default_Printer {

    /**
     * The system's default printer, or null when none is set.
     */
    public static PrintService getDefaultPrinter() {
        return PrintServiceLookup.lookupDefaultPrintService();
    }
}
