/*
 * Holds the printed company details as plain string properties. Application keeps one shared
 * instance of it; Example.setUp fills a new one and installs it, and tests change that instance in
 * place through the setters.
 */
package conf;

/**
 * The company the reports print: its name, address and registration numbers.
 */
public class Company {

    /**
     * Every field starts as an empty string, so a fresh Company reads as blank rather than null. A
     * setter can still store null, and the getter then returns it unchanged.
     */
    String companyName = "";
    String tagLine = "";
    String address = "";
    String phoneNo = "";
    String email = "";
    String city = "";
    String state = "";
    String zip = "";
    /**
     * The tax and registration numbers are stored exactly as given, with no format check.
     */
    String gstn = "";
    String panNo = "";
    String tinNo = "";
    String cstNo = "";
    String fssaiNo = "";
    String licenseNo = "";

    /**
     * Getters return the stored value as it is. A change made through Application.getCompany()
     * after setCompany shows in the next filled report, as SampleReportsTest checks.
     */
    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getTagLine() {
        return tagLine;
    }

    public void setTagLine(String tagLine) {
        this.tagLine = tagLine;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getGstn() {
        return gstn;
    }

    public void setGstn(String gstn) {
        this.gstn = gstn;
    }

    public String getPanNo() {
        return panNo;
    }

    public void setPanNo(String panNo) {
        this.panNo = panNo;
    }

    public String getTinNo() {
        return tinNo;
    }

    public void setTinNo(String tinNo) {
        this.tinNo = tinNo;
    }

    public String getCstNo() {
        return cstNo;
    }

    public void setCstNo(String cstNo) {
        this.cstNo = cstNo;
    }

    public String getFssaiNo() {
        return fssaiNo;
    }

    public void setFssaiNo(String fssaiNo) {
        this.fssaiNo = fssaiNo;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }
}
