/*
 * Filled by Result through its three @Column setters, one object per PRINT_FORMATS row; callers
 * read back only the group and the name.
 */
package com.dordatix.desktop.print.db;

import app.db.schema.Column;

/**
 * One row of PRINT_FORMATS: the default format name of a format group.
 */
public class PrintFormats {

    /**
     * The defaults mean an object never holds null before a row fills it.
     */
    long id = 0;
    String formatGroup = "";
    String formatName = "";

    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    public String getFormatGroup() {
        return formatGroup;
    }

    @Column(name = "FORMAT_GROUP")
    public void setFormatGroup(String formatGroup) {
        this.formatGroup = formatGroup;
    }

    public String getFormatName() {
        return formatName;
    }

    @Column(name = "FORMAT_NAME")
    public void setFormatName(String formatName) {
        this.formatName = formatName;
    }
}
