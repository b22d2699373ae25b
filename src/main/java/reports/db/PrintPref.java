/*
 * Holds print preferences in one static list and looks them up by group, by group and key, or by
 * key alone. loadPrintPrefs fills the list through Db_PrintPref; before that call every lookup
 * sees an empty list.
 */
package reports.db;

import java.util.ArrayList;

import reports.models.PrintPreference;

public class PrintPref {

    public static ArrayList<PrintPreference> prefList = new ArrayList<>();

    public static void loadPrintPrefs() {
        new Db_PrintPref().loadAll();
    }

    /**
     * Builds a new list on each call, which is empty when no preference has that group.
     */
    public static ArrayList<PrintPreference> getByGroup(String groupName) {
        ArrayList<PrintPreference> grpList = new ArrayList<>();
        for (PrintPreference prf : prefList) {
            if (prf.getConfigGroup().equals(groupName)) {
                grpList.add(prf);
            }
        }
        return grpList;
    }

    /**
     * The first match in list order wins; when nothing matches, the result is an empty string
     * rather than null.
     */
    public static String getValue(String configGroup, String configKey) {
        String valu = "";

        for (PrintPreference prf : prefList) {
            if (prf.getConfigGroup().equals(configGroup)
                    && prf.getConfigKey().equals(configKey)) {
                valu = prf.getConfigValue();
                break;
            }
        }

        return valu;
    }

    /**
     * Matches the key in any group, so if two groups share a key, the value from whichever comes
     * first in the list is returned.
     */
    public static String getValueByName(String name) {
        String valu = "";
        for (PrintPreference prf : prefList) {
            if (prf.getConfigKey().equals(name)) {
                valu = prf.getConfigValue();
                break;
            }
        }
        return valu;
    }
}
