/*
 * Lets JasperReports templates look up print parameters as a scriptlet, through two overloads that
 * read from different stores.
 */
package reports.scripts;

import app.sqlite.db.Db__PrintParam;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

import reports.db.PrintPref;

public class ParamReader extends JRDefaultScriptlet{
    
    public void afterPageInit() throws JRScriptletException
    {
        this.pageText = "";
    }
    
    public String getParamValue(String paramName){
        return new Db__PrintParam().getValue(paramName);
    }
    
    /**
     * Looks up a value by group and key through PrintPref, unlike the one-argument overload, which
     * creates a new Db__PrintParam on each call.
     */
    public String getParamValue(String configGroup, String configKey){
        return PrintPref.getValue(configGroup, configKey);
    }
    
    
        String pageText = "";
}
