/*
 * Supplies company profile details to JasperReports templates as a scriptlet, so report
 * expressions can call these getters while a report is filled. Every getter hands back a field of
 * the company held by Application, and afterPageInit clears the per-page text field at each new
 * page.
 */
package reports.scripts;

import conf.Application;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

public class Company extends JRDefaultScriptlet{
    
    /**
     * Jasper calls this after each page is initialized, so pageText starts empty on every page
     * instead of carrying over text from the previous page.
     */
    public void afterPageInit() throws JRScriptletException
    {
        this.pageText = "";
    }
    
    /**
     * Each getter reads Application.getCompany() again on every call, so a report shows whichever
     * company is current while it is being filled.
     */
    public String getCompanyName(){
        return Application.getCompany().getCompanyName();
    }
    
    public String getTagLine(){
        return Application.getCompany().getTagLine();
    }
    
    public String getAddress(){
        return Application.getCompany().getAddress();
    }
   
    public String getPhoneNo(){
        return Application.getCompany().getPhoneNo();
    }
    
    public String getEmail(){
        return Application.getCompany().getEmail();
    }
    
    public String getCity(){
       return Application.getCompany().getCity();
    }
    
    public String getState(){
       return Application.getCompany().getState();
    }
    
    public String getZip(){
       return Application.getCompany().getZip();
    }
    
    public String getGSTN(){
       return Application.getCompany().getGstn();
    }
    
    public String getPanNo(){
       return Application.getCompany().getPanNo();
    }
    
    public String getTINNo(){
       return Application.getCompany().getTinNo();
    }
    
    public String getCST(){
       return Application.getCompany().getCstNo();
    }
    
    public String getFssaiNo(){
       return Application.getCompany().getFssaiNo();
    }
    
    public String getLicenseNo(){
       return Application.getCompany().getLicenseNo();
    }
    
    
        String pageText = "";
}
