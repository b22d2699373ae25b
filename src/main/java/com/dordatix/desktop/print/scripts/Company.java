/*
 * Jasper scriptlet that exposes the company's details to report expressions. Each getter reads
 * Application.getCompany() at the moment it is called, so reports show whatever company that call
 * currently returns.
 */
package com.dordatix.desktop.print.scripts;

import conf.Application;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

public class Company extends JRDefaultScriptlet {

    @Override
    public void afterPageInit() throws JRScriptletException {
        // Runs at the start of every page, so pageText never carries over from one page to the
        // next.
        pageText = "";
    }

    public String getCompanyName() {
        return Application.getCompany().getCompanyName();
    }

    public String getTagLine() {
        return Application.getCompany().getTagLine();

    }

    public String getAddress() {
        return Application.getCompany().getAddress();

    }

    public String getPhoneNo() {
        return Application.getCompany().getPhoneNo();

    }

    public String getEmail() {
        return Application.getCompany().getEmail();
    }

    public String getCity() {
        return Application.getCompany().getCity();

    }

    public String getState() {
        return Application.getCompany().getState();
    }

    public String getZip() {
        return Application.getCompany().getZip();
    }

    /**
     * Report expressions use these uppercase names: getGSTN, getTINNo and getCST map to getGstn,
     * getTinNo and getCstNo on the company object.
     */
    public String getGSTN() {
        return Application.getCompany().getGstn();
    }

    public String getPanNo() {
        return Application.getCompany().getPanNo();
    }

    public String getTINNo() {
        return Application.getCompany().getTinNo();
    }

    public String getCST() {
        return Application.getCompany().getCstNo();
    }

    String pageText = "";

}
