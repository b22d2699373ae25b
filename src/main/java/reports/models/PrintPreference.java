/*
 * Holds one print preference row, a key and value inside a group plus an id; each setter's @Column
 * names the database column for its field.
 */
package reports.models;

import app.db.schema.Column;

public class PrintPreference {
    
    /**
     * Defaults of 0 and empty strings mean getters return null only if a setter was given null;
     * PrintPreview.setUp calls equals on the value.
     */
    long id = 0;
    String configGroup = "";
    String configKey = "";
    String configValue = "";

    public long getId() {
        return id;
    }

    @Column(name="ID")
    public void setId(long id) {
        this.id = id;
    }

    public String getConfigGroup() {
        return configGroup;
    }

    @Column(name="CONFIG_GROUP")
    public void setConfigGroup(String configGroup) {
        this.configGroup = configGroup;
    }

    public String getConfigKey() {
        return configKey;
    }

    @Column(name="CONFIG_KEY")
    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public String getConfigValue() {
        return configValue;
    }

    @Column(name="CONFIG_VALUE")
    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

}
