// Stand-in for the Servoy host's API: the column names and rows that a query returned.
package com.servoy.j2db.dataprocessing;

import java.util.List;

public class BufferedDataSet
{
    private String[] columnNames;
    private List<Object[]> rows;

    public BufferedDataSet(String[] columnNames, List<Object[]> rows)
    {
        this.columnNames = columnNames;
        this.rows = rows;
    }

    public String[] getColumnNames()
    {
        return columnNames;
    }

    public List<Object[]> getRows()
    {
        return rows;
    }
}
