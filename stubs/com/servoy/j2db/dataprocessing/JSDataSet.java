// Stand-in for the Servoy host's API: the dataset that solution scripting receives.
package com.servoy.j2db.dataprocessing;

public class JSDataSet
{
    private BufferedDataSet set;

    public JSDataSet(BufferedDataSet set)
    {
        this.set = set;
    }

    public BufferedDataSet getDataSet()
    {
        return set;
    }
}
