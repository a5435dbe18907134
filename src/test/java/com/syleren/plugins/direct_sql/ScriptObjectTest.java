/*
 * Runs the script object against in-memory H2 databases: one test checks that a connection set
 * once serves later queries, with bound parameters and a trailing count, and the other checks that
 * failures give false or null and leave a message for js_getLastError.
 */
package com.syleren.plugins.direct_sql;

import static org.junit.Assert.*;

import com.servoy.j2db.dataprocessing.BufferedDataSet;
import com.servoy.j2db.plugins.IClientPluginAccess;
import java.io.*;
import org.junit.Before;
import org.junit.Test;

public class ScriptObjectTest
{
    private static final String ROWS = "SELECT * FROM (VALUES (1, 'a'), (2, 'b'), (3, 'c')) AS T(ID, NAME)";

    private ClientPlugin plugin = new ClientPlugin();

    @Before
    public void initialize()
    {
        // The stub access interface declares no members, so an empty anonymous class is enough.
        plugin.initialize(new IClientPluginAccess() {});
    }

    private ScriptObject scriptObject()
    {
        return (ScriptObject)plugin.getScriptObject();
    }

    @Test
    public void runsQueriesOnTheConnectionSet()
    {
        assertTrue(scriptObject().js_setConnection("org.h2.Driver", "jdbc:h2:mem:", "sa", ""));
        // getScriptObject caches its instance, so this is the same object whose connection was
        // just set.
        ScriptObject so = scriptObject();
        BufferedDataSet set = so.js_getDataSetByQuery(ROWS + " WHERE ID > ?", new Object[] { 1 }).getDataSet();
        assertArrayEquals(new String[] { "ID", "NAME" }, set.getColumnNames());
        assertEquals(2, set.getRows().size());
        // Only IDs 2 and 3 pass the filter, so index 1 holds the (3, 'c') row.
        assertArrayEquals(new Object[] { 3, "c" }, set.getRows().get(1));
        assertEquals(1, so.js_getDataSetByQuery(ROWS + " WHERE ID > ?", new Object[] { 1 }, 1).getDataSet().getRows().size());
        assertEquals(3, so.js_getDataSetByQuery(ROWS).getDataSet().getRows().size());
    }

    @Test
    public void reportsErrorsThroughGetLastError()
    {
        ScriptObject so = scriptObject();
        assertFalse(so.js_setConnection("no.such.Driver", "jdbc:h2:mem:", "sa", ""));
        assertTrue(so.js_getLastError().contains("no.such.Driver"));
        ByteArrayOutputStream trace = new ByteArrayOutputStream();
        System.setOut(new PrintStream(trace));
        // TRACE_LEVEL_SYSTEM_OUT=3 makes H2 trace its JDBC calls to the redirected System.out, so
        // the final assertion can see a close() after the failed query.
        assertTrue(so.js_setConnection("org.h2.Driver", "jdbc:h2:mem:;TRACE_LEVEL_SYSTEM_OUT=3", "sa", ""));
        assertNull(so.js_getDataSetByQuery("SELECT * FROM MISSING"));
        assertTrue(so.js_getLastError().contains("MISSING"));
        assertTrue(trace.toString().contains(".close()"));
    }
}
