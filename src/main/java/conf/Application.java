package conf;

/**
 * Holds what the calling program sets for the whole application: the current company.
 */
public class Application {

    private static Company company = new Company();

    public static Company getCompany() {
        return company;
    }

    public static void setCompany(Company company) {
        Application.company = company;
    }
}
